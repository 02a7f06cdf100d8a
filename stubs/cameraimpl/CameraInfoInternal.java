// Stand-in for the camera library's camera info: session capture callbacks can be added and removed.
package cameraimpl;

import java.util.concurrent.Executor;

public interface CameraInfoInternal {
    void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback);

    void removeSessionCaptureCallback(CameraCaptureCallback callback);
}
