// Stand-in for the camera library's session config error listener and error kinds.
package cameraimpl;

public class SessionConfig {
    public interface ErrorListener {
        void onError();
    }

    public enum SessionError { SESSION_ERROR_SURFACE_NEEDS_RESET }
}
