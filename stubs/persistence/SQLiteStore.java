// Stand-in: SQLite event store of a shrunk transport runtime; only its per-cursor callback type.
package persistence;

public final class SQLiteStore {
    public interface Function {
        Object apply(Object input);
    }
}
