// Stand-in for the shrunk camera-library capture result as EXIF data reads it: gives the flash state.
package camera;

public interface ExifSource {
    FlashState getFlashState();
}
