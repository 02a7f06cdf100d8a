// Stand-in for an event subscriber.
package events;

public interface EventHandler {
    void handle(Event event);
}
