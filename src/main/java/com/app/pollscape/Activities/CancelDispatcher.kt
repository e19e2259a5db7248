/*
 * Handles a dialog cancel for one of two targets chosen by kind. Kind 0 undoes
 * CreatePollActivity's group choice: it stops the group adapter, hides the chip, clears groupId
 * and selects the open poll type. Any other kind calls cancel on an A_2 target.
 */
package com.app.pollscape.Activities

import android.content.DialogInterface
import android.view.View
import com.app.pollscape.R
import com.facebook.internal.A_2

class CancelDispatcher(val target: Any, val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) { when(this.kind){
            0 -> {
                val activity = target as CreatePollActivity
                with(activity){
                    groupAdapter.stopListening()
                    groupChip.visibility = View.GONE
                    groupId = null
                    pollTypeGroup.check(R.id.createPollTypeOpen)
                }
            }
            else -> {
                (target as A_2).cancel()
            }
        }
    }
}
