// Stand-in: JSON parsers of a shrunk crash-reporting library; FRAMES reads one stack-frame object.
package camera;

import reportjson.ReportJsonParser;
import reportmodel.ThreadInfo;

public final class Parsers {
    public static final ReportJsonParser.ObjectParser FRAMES = reader -> {
        long pc = 0, offset = 0;
        int importance = 0;
        String symbol = null, file = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "pc": pc = reader.nextLong(); break;
                case "symbol": symbol = reader.nextString(); break;
                case "file": file = reader.nextString(); break;
                case "offset": offset = reader.nextLong(); break;
                case "importance": importance = reader.nextInt(); break;
                default: reader.skipValue();
            }
        }
        reader.endObject();
        if (symbol == null) throw new IllegalStateException("Missing required properties: symbol");
        return new ThreadInfo.Frame(pc, symbol, file, offset, importance);
    };
}
