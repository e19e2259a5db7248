package com.app.pollscape.Activities;

import android.widget.CompoundButton;

/**
 * Check boxes of a multiple-choice poll: each box adds or removes its option (id = option index).
 */
public final class RecordResponseCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    public final RecordResponseActivity activity;

    public RecordResponseCheckBoxListener(RecordResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String option = activity.getPoll().getOptionList().get(button.getId());
        if (isChecked) activity.selectedOptions.add(option);
        else activity.selectedOptions.remove(option);
    }
}
