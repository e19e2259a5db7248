// Stand-in for AndroidX DialogFragment: a fragment that shows the dialog made by onCreateDialog while it is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    private Dialog dialog;
    private boolean cancelable = true;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void show(FragmentManager manager, String tag) {
        manager.add(this, null);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public void dismiss() {
        if (manager != null) manager.remove(this);
    }

    // A button or a cancel closed the dialog: the fragment goes away with it.
    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }

    @Override
    void performCreateView() {
        super.performCreateView();
        dialog = onCreateDialog(null);
        if (view != null) dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(this);
    }

    @Override
    void performStart() {
        super.performStart();
        dialog.show();
    }

    @Override
    void performStop() {
        super.performStop();
        dialog.hide();
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        dialog.dismiss();
        dialog = null;
    }
}
