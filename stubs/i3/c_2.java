// Stand-in for Google Identity's GoogleIdTokenCredential: the ID token read from a credential's data.
package i3;

import android.os.Bundle;

public final class c_2 {
    public static final String ID_TOKEN = "id_token";

    public final String b;

    private c_2(String idToken) {
        b = idToken;
    }

    public static c_2 a(Bundle data) {
        return new c_2(data.getString(ID_TOKEN));
    }
}
