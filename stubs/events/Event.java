// Stand-in: event value of a shrunk transport runtime; type only.
package events;

public class Event {}
