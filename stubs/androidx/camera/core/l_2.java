// Stand-in for CameraX's ImageProxy (shrunk name): a camera frame handed to image analysis.
package androidx.camera.core;

public interface l_2 {
}
