// Stand-in for the Facebook SDK's CallbackManagerImpl: routes activity results to the callback
// registered under their request code.
package com.facebook.internal;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public final Map<Integer, a_2> a = new HashMap<>();

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        a_2 callback = a.get(requestCode);
        return callback != null && callback.a(resultCode, data);
    }

    // A callback for one request code.
    public interface a_2 {
        boolean a(int resultCode, Intent data);
    }

    // The request codes the SDK's activities are started with.
    public enum c_2 {
        Login;

        public int a() {
            return 0xface + ordinal();
        }
    }
}
