// Stand-in for the shrunk library-version entry (name and version) of the component runtime.
package registry;

public final class RegisteredEntry {
    public final String name;
    public final String version;

    public RegisteredEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return name + "/" + version;
    }
}
