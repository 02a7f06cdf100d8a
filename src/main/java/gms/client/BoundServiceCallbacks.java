package gms.client;

/**
 * Marks the connection that one binding shares among the clients of a ServiceKey.
 */
public interface BoundServiceCallbacks {
}
