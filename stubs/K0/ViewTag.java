// Stand-in for a library view-tag value (R8-renamed; a type only here).
package K0;

public class ViewTag {
}
