package com.app.pollscape.Activities

import android.view.KeyEvent
import android.view.View

/**
 * Enter in an option field starts the next option instead of a new line.
 */
class EnterKeyListener(val activity: CreatePollActivity) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        // The key comes down and up; only one of them adds a row.
        if (event.action == KeyEvent.ACTION_DOWN) activity.addOptionView(null, true)
        return true
    }
}
