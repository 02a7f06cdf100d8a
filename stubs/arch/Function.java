// Stand-in: one-argument function of a shrunk support library.
package arch;

public interface Function {
    Object apply(Object input);
}
