// Stand-in for Material's Chip: a platform button whose optional close icon, drawn at its end, has its own click listener.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.CompoundButton;

public class Chip extends Button {
    // The library's internal checked listener, read by CheckedDispatcher.
    public CompoundButton.OnCheckedChangeListener k;
    private boolean closeIconVisible;
    private OnClickListener closeIconListener;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("closeIconVisible".equals(attrs.getAttributeName(i))) {
                setCloseIconVisible(attrs.getAttributeBooleanValue(i, false));
            }
        }
    }

    public void setCloseIconVisible(boolean visible) {
        closeIconVisible = visible;
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                visible ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
    }

    public void setOnCloseIconClickListener(OnClickListener listener) {
        closeIconListener = listener;
    }

    public boolean performCloseIconClick() {
        if (closeIconListener == null) {
            return false;
        }
        closeIconListener.onClick(this);
        return true;
    }

    // A touch on the icon at the end goes to the close listener instead of the chip's click.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeIconVisible && event.getX() > getWidth() - getTotalPaddingEnd()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performCloseIconClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
