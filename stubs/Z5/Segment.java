// Stand-in for kotlinx.coroutines' segment (R8-renamed; a type only here).
package Z5;

public class Segment<S> {
}
