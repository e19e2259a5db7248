// Stand-in for AndroidX FragmentPagerAdapter under its obfuscated name: gives a ViewPager one fragment per page.
package androidx.fragment.app;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class E_2 {
    private final FragmentManager manager;
    private final ArrayList<DataSetObserver> observers = new ArrayList<>();

    public E_2(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    // The pager adds the pages that are new since it last looked.
    public void notifyDataSetChanged() {
        for (DataSetObserver observer : new ArrayList<>(observers)) observer.onChanged();
    }

    // Adds the page's fragment, whose view goes into the pager.
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        manager.add(fragment, container);
        return fragment;
    }
}
