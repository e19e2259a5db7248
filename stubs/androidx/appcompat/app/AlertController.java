// Stand-in for AndroidX AlertController: only its parameter holder, AlertParams, which the dialog builders fill.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public final Context a;
        public CharSequence d;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public View o;

        public AlertParams(Context context) {
            a = context;
        }
    }
}
