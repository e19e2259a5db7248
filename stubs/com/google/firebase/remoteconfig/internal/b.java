// Stand-in for Remote Config's config container: one set of string values, and its builder.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    public final JSONObject a;

    b(JSONObject configs) {
        a = configs;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static final class a_2 {
        public JSONObject a = new JSONObject();

        public b a() throws JSONException {
            // A copy, so later changes to the builder's object do not reach the container.
            return new b(new JSONObject(a.toString()));
        }
    }
}
