// Stand-in: named payload encoding of a shrunk transport runtime; type only.
package transport;

public final class Encoding {}
