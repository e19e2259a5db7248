// Stand-in for Firebase's component container (R8-renamed; a type only here).
package j4;

public interface ComponentContainer {
}
