// Stand-in: value holder of a shrunk library; returns what it was given.
package records;

public final class Record {
    private final Object value;

    public Record(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
