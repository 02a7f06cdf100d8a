// Stand-in: named payload encoding of a shrunk transport runtime; type only.
package encoding;

public final class Encoding {}
