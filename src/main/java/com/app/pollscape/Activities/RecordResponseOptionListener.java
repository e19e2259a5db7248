package com.app.pollscape.Activities;

import android.widget.CompoundButton;

/**
 * Radio buttons of a single-choice poll: the checked option replaces the selection. A button's id
 * is its option's index, and the stored option text is what gets counted.
 */
public final class RecordResponseOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final RecordResponseActivity activity;

    public RecordResponseOptionListener(RecordResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (!isChecked) return;
        activity.selectedOptions.clear();
        activity.selectedOptions.add(activity.getPoll().getOptionList().get(button.getId()));
    }
}
