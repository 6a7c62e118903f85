/*
 * Finds which attached child of a RecyclerView spans the RecyclerView's midpoint along one axis.
 * Each finder walks the attached children in child order and returns the first one that
 * isInHorizontalCenter or isInVerticalCenter accepts, either as the view or as its adapter
 * position. Both tests compare on-screen coordinates of the RecyclerView and the child, so scroll
 * offset and nesting do not shift the result. Only children currently attached are examined, so an
 * item that has been scrolled off and recycled is never found.
 */
package com.oblabex.renter.maps.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//计算某一个Item是否在整个RecyclerView的居中位置
public class CenterItemUtils {

    /**
     * 查找水平居中的view，找不到时返回null
     */
    public static View findHorizontalCenterView(RecyclerView recycler) {
        int childCount = recycler.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = recycler.getChildAt(i);
                if (isInHorizontalCenter(recycler, child)) {
                    return child;
                }
            }
        }
        // Null is returned when no child spans the midpoint, for example when a gap or item
        // decoration sits exactly at the center.
        return null;
    }

    /**
     * 查找水平居中的view的adapter位置，找不到时返回子view数量
     */
    public static int findHorizontalCenterPosition(RecyclerView recycler) {
        int childCount = recycler.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = recycler.getChildAt(i);
                if (isInHorizontalCenter(recycler, child)) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION for a child
                    // whose adapter position is not yet known, such as one being removed.
                    return recycler.getChildAdapterPosition(child);
                }
            }
        }
        // When nothing is centered, the result is the number of attached children rather than an
        // adapter position, e.g. 3 when three children are attached.
        return childCount;
    }

    /**
     * 查找垂直居中的view，找不到时返回null
     */
    public static View findVerticalCenterView(RecyclerView recycler) {
        int childCount = recycler.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = recycler.getChildAt(i);
                if (isInVerticalCenter(recycler, child)) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * 查找垂直居中的view的adapter位置，找不到时返回子view数量
     */
    public static int findVerticalCenterPosition(RecyclerView recycler) {
        int childCount = recycler.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = recycler.getChildAt(i);
                if (isInVerticalCenter(recycler, child)) {
                    return recycler.getChildAdapterPosition(child);
                }
            }
        }
        return childCount;
    }

    /**
     * 判断某个view 是否在 水平中间
     */
    public static boolean isInHorizontalCenter(RecyclerView rv, View v) {
        int childCount = rv.getChildCount();

        int[] pointRv = new int[2];
        int[] pointV = new int[2];

        rv.getLocationOnScreen(pointRv);

        // The midpoint is taken from the full width, with padding ignored: a RecyclerView at
        // screen x=0 and 1080 wide gives center 540.
        int center = pointRv[0] + (rv.getWidth() / 2);

        // The test only checks that the RecyclerView has children, not that v is one of them.
        if (childCount > 0) {
            v.getLocationOnScreen(pointV);
            // Both edges are inclusive. A child at x=300 and 240 wide spans 300..540 and matches
            // center 540, and so does a neighbour starting at 540, in which case the finders
            // return whichever comes first in child order.
            if (pointV[0] <= center && (pointV[0] + v.getWidth()) >= center) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个view 是否在 垂直中间
     */
    public static boolean isInVerticalCenter(RecyclerView rv, View v) {
        int childCount = rv.getChildCount();

        int[] pointRv = new int[2];
        int[] pointV = new int[2];

        rv.getLocationOnScreen(pointRv);

        // Same rule on the y axis: a RecyclerView at screen y=200 and 1000 high gives center 700.
        int center = pointRv[1] + (rv.getHeight() / 2);

        if (childCount > 0) {
            v.getLocationOnScreen(pointV);
            if (pointV[1] <= center && (pointV[1] + v.getHeight()) >= center) {
                return true;
            }
        }
        return false;
    }
}
