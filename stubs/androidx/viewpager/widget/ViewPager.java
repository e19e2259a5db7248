// Stand-in for AndroidX ViewPager: holds every page's fragment view and shows the current page.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.E_2;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

public class ViewPager extends FrameLayout {
    private E_2 adapter;
    private Fragment[] pages = new Fragment[0];
    private int current;
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(E_2 adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages = new Fragment[0];
        current = 0;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                addPages();
            }
        });
        addPages();
    }

    private void addPages() {
        int start = pages.length;
        pages = Arrays.copyOf(pages, adapter.getCount());
        for (int i = start; i < pages.length; i++) pages[i] = adapter.instantiateItem(this, i);
        showCurrent();
    }

    public E_2 getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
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

    // A page view may come later, when its fragment's view is made.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < pages.length; i++) {
            View view = pages[i] == null ? null : pages[i].getView();
            if (view != null) view.setVisibility(i == current ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
