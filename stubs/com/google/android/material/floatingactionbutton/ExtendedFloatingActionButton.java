// Stand-in for Material's ExtendedFloatingActionButton: a platform button that always shows its label.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The label is never hidden, so the button is always extended.
    public void extend() {
    }
}
