// Stand-in for the shrunk camera-library capture result: carries the flash state.
package camera;

public class CaptureResultInfo implements ExifSource {
    private FlashState flashState = FlashState.UNKNOWN;

    public CaptureResultInfo() {
    }

    public CaptureResultInfo(FlashState flashState) {
        this.flashState = flashState;
    }

    @Override
    public FlashState getFlashState() {
        return flashState;
    }
}
