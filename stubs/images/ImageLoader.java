// Plain stand-in for the ad SDK's image loader.
package images;

public class ImageLoader {
}
