// Stand-in: writes a crash report as JSON text with the names that reportjson.ReportJsonParser reads,
// handing on to android.util.JsonWriter.
package encoding;

import android.util.JsonWriter;

import reportmodel.ThreadInfo;
import reports.Report;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.Map;

public final class ReportEncoder implements Encoder {
    public static final ReportEncoder ENCODER = new ReportEncoder();

    public String encode(Report report) {
        StringWriter out = new StringWriter();
        try (JsonWriter w = new JsonWriter(out)) {
            w.beginObject().name("threads").beginArray();
            for (ThreadInfo thread : report.threads()) {
                w.beginObject().name("name").value(thread.name()).name("importance").value(thread.importance());
                w.name("frames").beginArray();
                for (ThreadInfo.Frame f : thread.frames()) {
                    w.beginObject().name("pc").value(f.pc()).name("symbol").value(f.symbol());
                    if (f.file() != null) w.name("file").value(f.file());
                    w.name("offset").value(f.offset()).name("importance").value(f.importance()).endObject();
                }
                w.endArray().endObject();
            }
            w.endArray().name("entries").beginArray();
            for (Map.Entry<String, String> e : report.entries()) {
                w.beginObject().name("key").value(e.getKey()).name("value").value(e.getValue()).endObject();
            }
            w.endArray().endObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toString();
    }
}
