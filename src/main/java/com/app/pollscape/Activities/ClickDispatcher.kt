/*
 * Routes a click by kind. Kind 0 opens CreatePollActivity's group picker, and 1 sets the poll
 * status with false, where ActionClickDispatcher kind 1 passes true. Kind 2 calls a_2.b with the
 * view, and any other kind cancels an A_2 target.
 */
package com.app.pollscape.Activities

import android.view.View
import com.applovin.impl.mediation.debugger.ui.testmode.a_2
import com.facebook.internal.A_2

class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) { when(this.kind){
            0 -> {
                (target as CreatePollActivity).showGroupPickerDialog()
            }
            1 -> {
                (target as PollStatusActivity.PollStatusToggleListener).activity.updatePollStatus(false)
            }
            2 -> {
                a_2.b(target as a_2, view)
            }
            else -> {
                (target as A_2).cancel()
            }
        }
    }
}
