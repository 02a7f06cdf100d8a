// Stand-in for the camera library's image capture use case type, shrunk name.
package androidx.camera.core;

public class o_2 {
}
