// Stand-in for the camera library's capture request option builder.
package options;

public class CaptureOptions {
    public static class Builder {
    }
}
