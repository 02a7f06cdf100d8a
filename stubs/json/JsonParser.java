// Stand-in: JSON value reader of a shrunk library over android.util.JsonReader: reads one whole value of any type.
package json;

import android.util.JsonReader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonParser {
    public interface ValueReader {
        Object parseJson(JsonReader reader);
    }

    /** Objects become LinkedHashMaps, arrays ArrayLists, whole numbers Longs and other numbers Doubles. */
    public static Object readValue(JsonReader reader) {
        try {
            switch (reader.peek()) {
                case BEGIN_OBJECT: {
                    Map<String, Object> map = new LinkedHashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) map.put(reader.nextName(), readValue(reader));
                    reader.endObject();
                    return map;
                }
                case BEGIN_ARRAY: {
                    List<Object> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) list.add(readValue(reader));
                    reader.endArray();
                    return list;
                }
                case NUMBER: {
                    String number = reader.nextString();
                    try {
                        return Long.valueOf(number);
                    } catch (NumberFormatException e) {
                        return Double.valueOf(number);
                    }
                }
                case BOOLEAN:
                    return reader.nextBoolean();
                case NULL:
                    reader.nextNull();
                    return null;
                default:
                    return reader.nextString();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
