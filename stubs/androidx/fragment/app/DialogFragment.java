// Stand-in for AndroidX DialogFragment: a fragment that shows the dialog made by onCreateDialog while it is started; f/g/d are the obfuscated setCancelable/show/dismiss.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    private Dialog dialog;
    private boolean cancelable = true;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return e(savedInstanceState);
    }

    public Dialog e(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    public void show(FragmentManager manager, String tag) {
        manager.add(this, null);
    }

    public final void g(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    public final void f(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void dismiss() {
        if (manager != null) manager.remove(this);
    }

    public final void d(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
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
