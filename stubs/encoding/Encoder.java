// Stand-in: JSON encoder of crash reports (shrunk library).
package encoding;

public interface Encoder {
    String encode(Object value);
}
