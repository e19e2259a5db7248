package com.app.pollscape.Activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.app.pollscape.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The status screen's results chart, in the type chosen in Settings (pref_chart_type): a line
 * through one point per option, or one bar per option, each as high as its share of the most votes.
 */
public class ResultsChartView extends View {
    public boolean bar;
    // Vote counts in the order of the poll's options.
    public final List<Long> counts = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ResultsChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(context.getColor(R.color.colorPrimary));
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void show(List<Long> counts, boolean bar) {
        this.counts.clear();
        this.counts.addAll(counts);
        this.bar = bar;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long most = 1;
        for (long count : counts) most = Math.max(most, count);
        float slot = getWidth() / (float) Math.max(1, counts.size());
        float height = getHeight();
        // The top keeps room for a point's circle.
        float top = paint.getStrokeWidth();
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < counts.size(); i++) {
            float x = slot * i + slot / 2;
            float y = height - (height - top) * counts.get(i) / most;
            if (bar) {
                canvas.drawRect(x - slot / 4, y, x + slot / 4, height, paint);
            } else {
                canvas.drawCircle(x, y, paint.getStrokeWidth(), paint);
                if (i > 0) canvas.drawLine(lastX, lastY, x, y, paint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
