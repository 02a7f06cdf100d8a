// Stand-in: event store of a shrunk transport runtime: its default payload encoding and callback type.
package storage;

import encoding.Encoding;

public interface EventStore {
    Encoding DEFAULT_ENCODING = new Encoding();

    interface Transform {
        Object apply(Object input);
    }
}
