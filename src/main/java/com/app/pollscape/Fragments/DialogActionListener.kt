/*
 * Handles a click on a dialog button according to actionType. With 0, the parent is cast to
 * RateAppDialogFragment and its activity is finished. With any other value, the parent is cast to
 * DeviceAuthDialog, its content view is replaced with a freshly built one, and p is called with
 * its stored request when that request exists.
 */
package com.app.pollscape.Fragments

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.LoginClient

class DialogActionListener(
    val parentFragment: DialogFragment,
    val actionType: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionType) {
            // The cast below throws ClassCastException if actionType 0 is paired with a parent of
            // another type; the else branch has the same requirement for DeviceAuthDialog.
            0 -> {
                val rateAppDialogFragment: RateAppDialogFragment =
                    parentFragment as RateAppDialogFragment
                // activity!! throws if the fragment has already been detached when the button is
                // pressed.
                rateAppDialogFragment.activity!!.finish()
            }

            else -> {
                val deviceAuthDialog: DeviceAuthDialog = parentFragment as DeviceAuthDialog
                val view: View = deviceAuthDialog.i(false)
                deviceAuthDialog.n?.setContentView(view)
                val request: LoginClient.Request? = deviceAuthDialog.C
                if (request != null) {
                    deviceAuthDialog.p(request)
                }
            }
        }
    }
}
