package com.app.pollscape.Activities

import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Marks a form field left empty with the given message, and clears the mark otherwise.
 */
class FocusErrorListener(val editText: EditText, val layout: TextInputLayout, val message: String) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        layout.setError(if (!hasFocus && editText.text.toString().isBlank()) message else null)
    }
}
