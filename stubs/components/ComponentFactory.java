// Stand-in for the shrunk component-runtime factory interface (Firebase-style): makes a component from a container.
package components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
