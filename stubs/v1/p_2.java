// Stand-in for a Facebook SDK in-app-purchase internal: the billing client version (a type only here).
package v1;

public class p_2 {
    public static class a_2 {
    }
}
