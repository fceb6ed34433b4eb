/*
 * Holds one dragged item's id, its touch start and anchor points, and a live position, and answers
 * the edge tests that decide whether to auto-scroll.
 */
package com.dallevo.wiiwork.widget.dragsort;

import android.graphics.Point;
import android.graphics.PointF;

public final class DragItemInfo {


    private final long itemId;


    private final Point startPoint;


    private final Point anchorPoint;


    private final PointF position;


    public DragItemInfo(long itemId,
                        Point startPoint,
                        Point anchorPoint,
                        PointF position) {
        this.itemId = itemId;
        // startPoint and anchorPoint are copied, so later changes to the caller's points do not
        // reach here. position is kept by reference and changed in place by setPosition.
        this.startPoint = new Point(startPoint);
        this.anchorPoint = new Point(anchorPoint);
        this.position = position;
    }


    long getItemId() {
        return itemId;
    }


    public boolean isLeftOfAnchor() {
        return position.x < anchorPoint.x;
    }


    public boolean exceedsRightEdge(int width) {
        // The right edge is pulled in by start minus anchor. With a width of 1000, a start x of
        // 300 and an anchor x of 100, any x above 800 counts.
        return position.x > width - (startPoint.x - anchorPoint.x);
    }


    public boolean isAboveAnchor() {
        return position.y < anchorPoint.y;
    }


    public boolean exceedsBottomEdge(int height) {
        // Same rule on the vertical axis, using start y minus anchor y.
        return position.y > height - (startPoint.y - anchorPoint.y);
    }


    void setPosition(float x, float y) {
        position.set(x, y);
    }
}
