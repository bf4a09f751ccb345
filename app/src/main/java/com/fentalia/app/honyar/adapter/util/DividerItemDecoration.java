/*
 * Draws a divider drawable between RecyclerView items and reserves room for it in each item's
 * layout. The orientation chosen at construction decides both parts. In vertical mode it draws a
 * horizontal line under each child and adds bottom space. In horizontal mode it draws a vertical
 * bar right of each child and adds right space. The drawable's intrinsic height or width sets both
 * the painted thickness and the reserved gap.
 */
package com.fentalia.app.honyar.adapter.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentalia.app.honyar.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
        android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    /**
     * Always the line_divider drawable from app resources, loaded in the constructor and shared by
     * every draw and offset call.
     */
    private Drawable mDivider;
    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.mDivider = context.getResources().getDrawable(R.drawable.line_divider);
        ta.recycle();
        // Goes through setOrientation, so a bad value fails here in the constructor rather than
        // later during drawing.
        this.setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only HORIZONTAL_LIST and VERTICAL_LIST are accepted; any other value throws, so
        // mOrientation never holds anything else.
        if (orientation == HORIZONTAL_LIST || orientation == VERTICAL_LIST) {
            this.mOrientation = orientation;
        } else {
            throw new IllegalArgumentException("invalid orientation");
        }
    }

    /**
     * Any orientation other than VERTICAL_LIST takes the horizontal branch, and setOrientation
     * leaves HORIZONTAL_LIST as the only other value.
     */
    public void onDraw(Canvas c, RecyclerView parent) {
        if (this.mOrientation == VERTICAL_LIST) {
            this.drawVertical(c, parent);
        } else {
            this.drawHorizontal(c, parent);
        }

    }

    /**
     * Spans the padded width of the parent under every visible child except the last, so no line
     * follows the final child on screen. For example, a child bottom of 200, a bottomMargin of 4
     * and a divider height of 2 give bounds from top 204 to bottom 206.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount - 1; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView recyclerView = new RecyclerView(parent.getContext());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + this.mDivider.getIntrinsicHeight();
            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(c);
        }

    }

    /**
     * Unlike drawVertical, this loop also covers the last visible child. For example, a child
     * right edge of 300, a rightMargin of 0 and a divider width of 3 give a bar from 300 to 303
     * across the padded height.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + this.mDivider.getIntrinsicWidth();
            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(c);
        }

    }

    /**
     * Reserves the divider's size for every position, including the last. Items end with a gap
     * even where drawVertical paints no line.
     */
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (this.mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, this.mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.mDivider.getIntrinsicWidth(), 0);
        }

    }
}
