// Stand-in: JSON encoder of crash reports (shrunk library); type only.
package encoding;

public interface Encoder {}
