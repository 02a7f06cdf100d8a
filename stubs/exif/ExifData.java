// Stand-in for the shrunk camera-library EXIF data; its Builder collects attributes by tag.
package exif;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExifData {

    public static class Builder {
        public final Map<String, String> attributes = new LinkedHashMap<>();

        /** Sets the LightSource tag. */
        public void setValue(String lightSource) {
            putAttribute("LightSource", lightSource, attributes);
        }

        public void putAttribute(String tag, String value, Map<String, String> attributes) {
            attributes.put(tag, value);
        }
    }
}
