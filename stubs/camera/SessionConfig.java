// Stand-in for a use case's session configuration (CameraX SessionConfig).
package camera;

public class SessionConfig {
}
