// Stand-in for a capture failure value.
package cameraimpl;

public class CaptureFailure {
}
