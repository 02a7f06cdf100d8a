// Stand-in: crash report of a shrunk crash-reporting library: its threads and key/value entries.
package reports;

import reportmodel.ThreadInfo;

import java.util.List;
import java.util.Map;

public record Report(List<ThreadInfo> threads, List<Map.Entry<String, String>> entries) {}
