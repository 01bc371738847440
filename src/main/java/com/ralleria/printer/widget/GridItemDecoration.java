/*
 * Computes the space around each cell from its column and its row, so a grid of n columns ends up
 * with n columns of the same width.
 */
package com.ralleria.printer.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of {@code spacing} pixels between the cells of a GridLayoutManager grid, so every
 * column keeps the same width. With includeEdge the grid's outer edges get the same gap too.
 * Rows that span the whole width (an empty view, a header, a load-more footer) get no gap.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public GridItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Cleared first because the Rect is reused between calls.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position and gets no gap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Defaults for any other layout manager: one column, and every item is its own row.
        int spanCount = 1;
        int column = 0;
        int row = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            // Any item that spans every column gets no gap.
            if (spanCount > 1 && lookup.getSpanSize(position) >= spanCount) {
                return;
            }
            // Column and row come from the span lookup, so items spanning several cells are placed
            // correctly.
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        if (includeEdge) {
            // Each cell gives away part of its left gap to the right, so all cells lose the same
            // width: spacing * (spanCount + 1) / spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            // Example with spacing 10 and 3 columns: column 0 gets left 10, right 3; column 1 gets
            // left 7, right 6; column 2 gets left 4, right 10. Each column loses about 13 pixels,
            // and integer division makes the last one 14.
            outRect.right = (column + 1) * spacing / spanCount;
            if (row == 0) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example with spacing 10 and 3 columns: column 0 gets left 0, right 7; column 1 gets
            // left 3, right 4; column 2 gets left 6, right 0. Outer edges stay flush and only the
            // first row has no top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (row > 0) {
                outRect.top = spacing;
            }
        }
    }
}
