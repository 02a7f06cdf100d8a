// Stand-in for an event value delivered to event handlers.
package events;

public class Event {
}
