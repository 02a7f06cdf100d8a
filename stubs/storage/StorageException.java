// Stand-in: failure of a shrunk transport runtime's event store, carrying its cause.
package storage;

public class StorageException extends RuntimeException {
    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
