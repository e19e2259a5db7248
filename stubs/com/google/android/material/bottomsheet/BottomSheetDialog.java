// Stand-in for Material's BottomSheetDialog: the same dialog as its obfuscated name b.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class BottomSheetDialog extends b {
    public BottomSheetDialog(Context context) {
        super(context);
    }
}
