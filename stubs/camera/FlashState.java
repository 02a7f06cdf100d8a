// Stand-in for the shrunk camera-library flash state of a capture.
package camera;

public enum FlashState {
    UNKNOWN, NONE, READY, FIRED
}
