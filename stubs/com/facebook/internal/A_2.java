// Stand-in for the Facebook SDK's web dialog: a plain platform dialog (only cancel() is called).
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class A_2 extends Dialog {
    public A_2(Context context) {
        super(context);
    }
}
