// Stand-in for Firebase's component factory interface (R8-renamed): builds a component from a container.
package j4;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
