// Stand-in for the shrunk immutable byte string (okio-like) that the JSON codec calls; base64 by java.util.Base64.
package bytes;

import java.util.Base64;

public final class ByteString {
    private final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString of(byte... data) {
        return new ByteString(data.clone());
    }

    /** Standard alphabet, padded. */
    public String base64() {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}
