/*
 * Click handler that hides a given LinearLayout with GONE, so the layout stops taking up space as
 * well as becoming invisible.
 */
package com.app.pollscape.Fragments;

import android.view.View;
import android.widget.LinearLayout;

public final class HideLayoutListener implements View.OnClickListener {
    public final LinearLayout layout;

    public HideLayoutListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
    }
}
