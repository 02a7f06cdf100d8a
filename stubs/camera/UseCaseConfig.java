// Stand-in for a use case's configuration (CameraX UseCaseConfig).
package camera;

public class UseCaseConfig {
}
