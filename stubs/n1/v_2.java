// Stand-in for the Facebook SDK's graph response (a type only here).
package n1;

public class v_2 {
}
