// Stand-in for AndroidX ViewCompat under an invented name: the platform View does it.
package compat;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewPropertiesHelper {
    public static final WeakHashMap<View, ViewMetadata> viewMetadata = new WeakHashMap<>();

    public static final class Compat {
        public static void setOnApplyWindowInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
            view.setOnApplyWindowInsetsListener(listener);
        }
    }
}
