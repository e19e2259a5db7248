// Stand-in for an R8-merged lambda under an invented name: kind 1 shows the soft keyboard for a dialog fragment's text field.
package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

public final class PostRunnable implements Runnable {
    private final EditText editText;

    public PostRunnable(int kind, DialogFragment fragment, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
