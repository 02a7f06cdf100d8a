// Stand-in: thread record of a crash report (shrunk crash-reporting library), built from parsed JSON.
package reportmodel;

import java.util.List;

public record ThreadInfo(String name, int importance, List<Frame> frames) {
    /** One stack frame; file may be null. */
    public record Frame(long pc, String symbol, String file, long offset, int importance) {}

    public static final class Builder {
        public List<Frame> frames;
        public Integer importance;
        public String name;

        public ThreadInfo build() {
            String missing = (name == null ? " name" : "") + (importance == null ? " importance" : "")
                    + (frames == null ? " frames" : "");
            if (!missing.isEmpty()) throw new IllegalStateException("Missing required properties:" + missing);
            return new ThreadInfo(name, importance, List.copyOf(frames));
        }
    }
}
