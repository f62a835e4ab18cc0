/*
 * Spaces grid cells: every item gets space pixels below it, and each item that does not start a
 * row gets space pixels on its left. It assumes that rows hold spanCount items and start at
 * positions divisible by spanCount.
 */
package com.fendatix.p2p.ui.order.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int space;//传入的间隔高度值
    private int spanCount;

    public RecyclerItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.bottom = space; //item的底部偏移一个间隔高度
        // With spanCount 3, positions 0 and 3 get a left offset of 0, while positions 1, 2 and 4
        // get space. A spanCount of 0 makes this modulo throw ArithmeticException.
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            outRect.left = 0;
        } else {
            outRect.left = space;
        }
    }
}
