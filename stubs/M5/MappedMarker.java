// Stand-in for the Kotlin standard library's mapped-collection marker (R8-renamed).
package M5;

public interface MappedMarker {
}
