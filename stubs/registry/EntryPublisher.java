// Stand-in for the shrunk user-agent publisher over a component's library-version entries.
package registry;

import java.util.Set;
import java.util.StringJoiner;

public final class EntryPublisher {
    private final Set<RegisteredEntry> entries;

    /** Nothing registers into the global registry here, so only the component's entries are published. */
    public EntryPublisher(Set<RegisteredEntry> entries, GlobalRegistry registry) {
        this.entries = entries;
    }

    /** "name/version" of each entry, separated by spaces. */
    public String getUserAgent() {
        StringJoiner joiner = new StringJoiner(" ");
        for (RegisteredEntry entry : entries) {
            joiner.add(entry.toString());
        }
        return joiner.toString();
    }
}
