// Stand-in for AndroidX FragmentManager: adds fragments at once into their container views and drives them with the host activity's lifecycle.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    final FragmentActivity host;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    int state;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    void add(Fragment fragment, ViewGroup container) {
        if (fragments.contains(fragment)) throw new IllegalStateException("Fragment already added");
        fragment.host = host;
        fragment.manager = this;
        fragment.container = container;
        fragments.add(fragment);
        fragment.moveTo(state);
    }

    void remove(Fragment fragment) {
        if (fragments.remove(fragment)) fragment.moveTo(0);
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) fragment.moveTo(newState);
    }
}
