// Stand-in: event store of a shrunk transport runtime: its default payload encoding and callback type.
package eventstore;

import transport.Encoding;

public interface EventStore {
    Encoding ENCODING = new Encoding();

    interface StoreFunction {
        Object apply(Object input);
    }
}
