// Stand-in: crash-report JSON reader of a shrunk crash-reporting library. A report's "threads" are read by
// ChainedCallback and its "entries" by KeyedFunction.
package reportjson;

import android.util.JsonReader;

import app.support.ChainedCallback;
import app.support.KeyedFunction;
import encoding.Encoder;
import encoding.ReportEncoder;
import reports.Report;

import java.io.IOException;
import java.io.StringReader;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Reads a crash-report JSON object into a Report: the "threads" and "entries" arrays go through
 * parseArray with one ObjectParser call per element, other names are skipped, and an absent array
 * stays empty. parseEntry needs both key and value strings.
 */
public final class ReportJsonParser {
    public static final Encoder ENCODER = ReportEncoder.ENCODER;

    public interface ObjectParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static Report parse(String json) throws IOException {
        List threads = List.of(), entries = List.of();
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "threads": threads = parseArray(reader, ChainedCallback.INSTANCE_0); break;
                    case "entries": entries = parseArray(reader, KeyedFunction.INSTANCE_0); break;
                    default: reader.skipValue();
                }
            }
            reader.endObject();
        }
        return new Report(threads, entries);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        List<Object> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) list.add(parser.parse(reader));
        reader.endArray();
        return (List<T>) Collections.unmodifiableList(list);
    }

    /** One {"key": ..., "value": ...} object; other names are skipped. */
    public static Object parseEntry(JsonReader reader) throws IOException {
        String key = null, value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "key": key = reader.nextString(); break;
                case "value": value = reader.nextString(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        return new AbstractMap.SimpleImmutableEntry<>(Objects.requireNonNull(key, "Null key"),
                Objects.requireNonNull(value, "Null value"));
    }
}
