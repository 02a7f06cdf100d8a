// Stand-in: one-argument mapping of a shrunk future library.
package mapping;

public interface Mapper {
    Object apply(Object input);
}
