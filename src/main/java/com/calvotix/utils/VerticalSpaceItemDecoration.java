/*
 * Pads the bottom of each RecyclerView row by a fixed pixel count, so consecutive rows sit that
 * far apart.
 */
package com.calvotix.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space, in pixels, below every row.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpaceHeight;

    public VerticalSpaceItemDecoration(float verticalSpaceHeight) {
        // Offsets are whole pixels, so the float is rounded to the nearest one: 7.6f becomes 8 and
        // 7.4f becomes 7.
        this.verticalSpaceHeight = Math.round(verticalSpaceHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = verticalSpaceHeight;
    }
}
