// Stand-in for AndroidX CardView's delegate interface (R8-renamed; a type only here).
package u;

public interface CardViewDelegate {
}
