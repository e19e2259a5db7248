// Stand-in for the Facebook SDK's in-app-purchase logger: nothing is sent.
package v1;

public class g_2 {
    public static final g_2 a = new g_2();

    public void a(p_2.a_2 billingClientVersion, String packageName) {
    }
}
