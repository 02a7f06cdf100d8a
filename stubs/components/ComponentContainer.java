// Stand-in for the shrunk component-runtime container interface (Firebase-style) that factories are handed.
package components;

public interface ComponentContainer {
}
