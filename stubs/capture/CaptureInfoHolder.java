// Stand-in for the camera library's holder of the last AF and auxiliary states.
package capture;

public class CaptureInfoHolder {
    public final Object lock = new Object();
    public int auxState;
    public int afState;
}
