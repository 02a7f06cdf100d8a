// Stand-in for a capture result value.
package cameraimpl;

public class CaptureResultInfo {
}
