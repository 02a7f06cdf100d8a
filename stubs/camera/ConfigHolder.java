// Stand-in for the shrunk camera-library type that holds a Config.
package camera;

public interface ConfigHolder {
    Config getConfig();
}
