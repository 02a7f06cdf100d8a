// Stand-in: turns an event payload into the bytes to send (shrunk transport library).
package transport;

public interface Transformer {
    Object apply(Object payload);
}
