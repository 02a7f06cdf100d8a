// Stand-in for the camera library's preview view stream states, shrunk name (h = StreamState).
package androidx.camera.view;

public class PreviewView {
    public enum h { IDLE, STREAMING }
}
