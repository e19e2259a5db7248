// Stand-in for AndroidX ViewPager: holds every page's fragment view and shows the current page.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Creates all pages' fragments at setAdapter and shows the current one; ViewPager creates only
 * pages near it.
 */
public class ViewPager extends FrameLayout {
    private FragmentPagerAdapter adapter;
    private Fragment[] pages;
    private int current;
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        pages = new Fragment[adapter.getCount()];
        for (int i = 0; i < pages.length; i++) pages[i] = adapter.instantiateItem(this, i);
        showCurrent();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored; ViewPager clamps them to the first or last page.
        if (item < 0 || item >= pages.length || item == current) return;
        current = item;
        showCurrent();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showCurrent() {
        for (int i = 0; i < pages.length; i++) {
            View view = pages[i].getView();
            if (view != null) view.setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
