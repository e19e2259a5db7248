// Stand-in for the Facebook SDK's on-device processing service: there is no service, so nothing is sent.
package z1;

import java.util.List;

public class c_2 {
    public static final c_2 a = new c_2();

    public void b(a_2 type, String applicationId, List<?> events) {
    }

    public enum a_2 {
        MOBILE_APP_INSTALL
    }
}
