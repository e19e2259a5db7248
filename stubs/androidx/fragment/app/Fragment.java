// Stand-in for AndroidX Fragment: a piece of an activity's screen whose view is placed in its container and whose lifecycle follows the host's.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3;

    int state;
    FragmentActivity host;
    FragmentManager manager;
    ViewGroup container;
    // Set when a layout's <fragment> tag made it: the inflater then adds the view itself.
    boolean inLayout;
    View view;
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Resources getResources() {
        return host.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final FragmentManager getFragmentManager() {
        return manager;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        host.startActivity(intent, options);
    }

    // The host keeps the request code so that the result comes back to this fragment.
    public void startActivityForResult(Intent intent, int requestCode) {
        host.startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    void performCreateView() {
        view = onCreateView(host.getLayoutInflater(), container, null);
        if (view == null) return;
        if (container != null && !inLayout) container.addView(view);
    }

    // DialogFragment shows and hides its dialog here.
    void performStart() {
    }

    void performStop() {
    }

    void performDestroyView() {
        onDestroyView();
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    // Walks the lifecycle one step at a time up or down to the target state.
    void moveTo(int target) {
        while (state < target) {
            state++;
            if (state == CREATED) {
                performCreateView();
            } else if (state == ACTIVITY_CREATED) {
                onActivityCreated(null);
            } else {
                performStart();
            }
        }
        while (state > target) {
            if (state == STARTED) {
                performStop();
            } else if (state == ACTIVITY_CREATED) {
                performDestroyView();
            } else {
                onDestroy();
            }
            state--;
        }
    }
}
