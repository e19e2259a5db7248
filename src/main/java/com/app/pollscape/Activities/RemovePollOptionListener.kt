package com.app.pollscape.Activities

import android.view.View

/**
 * The delete button of an option row. The button carries its row's key as its id, and the row
 * itself has the same id, so the container finds the row by it.
 */
class RemovePollOptionListener(val activity: CreatePollActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            optionsContainer.removeView(optionsContainer.findViewById<View>(view.id))
            optionInputs.remove(view.id)
            optionCount--
            // Below two options there is nothing to submit, the reverse of addOptionView.
            if (optionCount < 2) submitButton.setVisibility(View.GONE)
        }
    }
}
