// Stand-in: event store of a shrunk transport runtime: its default payload encoding and callback type.
package eventstore;

import transport.Encoding;

public interface EventStore {
    Encoding ENCODING = Encoding.of("proto");

    interface StoreFunction {
        Object apply(Object input);
    }
}
