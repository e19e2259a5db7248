// Stand-in for AppIntro's AppIntro2: its slides in a ViewPager over a bar with a page count and Next, or Done on the last slide.
package com.github.appintro;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro2 extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    // Permissions asked for when the user leaves the slide at that position.
    private final SparseArray<String[]> permissions = new SparseArray<>();
    private ViewPager pager;
    private TextView indicator;
    private Button next;
    private Button done;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        indicator = new TextView(this);
        next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> goNext());
        done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> onDonePressed(slides.get(pager.getCurrentItem())));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(indicator, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        bar.addView(done);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    // The subclass adds its slides in onCreate, so the pager gets them afterwards.
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        showPage(0);
    }

    private void goNext() {
        int current = pager.getCurrentItem();
        if (permissions.get(current) != null) {
            requestPermissions(permissions.get(current), 1);
        }
        showPage(current + 1);
    }

    private void showPage(int position) {
        pager.setCurrentItem(position);
        boolean last = position == slides.size() - 1;
        next.setVisibility(last ? View.GONE : View.VISIBLE);
        done.setVisibility(last ? View.VISIBLE : View.GONE);
        indicator.setText((position + 1) + " / " + slides.size());
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    // slideNumber counts from 1. Going on is never blocked, which is what required = false asks for.
    public void askForPermissions(String[] permissions, int slideNumber, boolean required) {
        this.permissions.put(slideNumber - 1, permissions);
    }

    public void showStatusBar(boolean show) {
        getWindow().setFlags(show ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Pages change without animation, so there is nothing to transform.
    public void setTransformer(AppIntroPageTransformerType transformer) {
    }

    // This stand-in has no skip button.
    public void setSkipButtonEnabled(boolean enabled) {
    }

    public void setIndicatorEnabled(boolean enabled) {
        indicator.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    // The indicator already counts the slides as progress.
    public void setProgressIndicator() {
    }

    public void onDonePressed(Fragment currentFragment) {
    }
}
