/*
 * Paints a one-pixel line in R.color.darker_grey at the bottom edge of each visible row, spanning
 * the list's width inside its padding and drawn over the rows.
 */
package com.Evromex.CeatPJP.App.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.Evromex.CeatPJP.App.R;

/**
 * Draws a thin line under each row of a list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.darker_grey));
        mPaint.setStrokeWidth(1);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Visits only the children attached now, so the lines follow the rows on screen as the
        // list scrolls.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float bottom = child.getBottom();
            c.drawLine(left, bottom, right, bottom, mPaint);
        }
    }
}
