// Stand-in for the camera library's frame size interface (renamed package camera).
package camera;

public interface CameraFrame {
    int getWidth();

    int getHeight();
}
