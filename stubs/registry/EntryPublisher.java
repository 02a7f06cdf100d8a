// Stand-in for the shrunk user-agent publisher: joins the component's entries and the global registry's.
package registry;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.StringJoiner;

public final class EntryPublisher {
    private final Set<RegisteredEntry> entries;
    private final GlobalRegistry registry;

    public EntryPublisher(Set<RegisteredEntry> entries, GlobalRegistry registry) {
        this.entries = entries;
        this.registry = registry;
    }

    /** "name/version" of each entry, the component's first, separated by spaces. */
    public String getUserAgent() {
        Set<RegisteredEntry> all = new LinkedHashSet<>(entries);
        all.addAll(registry.getEntries());
        StringJoiner joiner = new StringJoiner(" ");
        for (RegisteredEntry entry : all) {
            joiner.add(entry.toString());
        }
        return joiner.toString();
    }
}
