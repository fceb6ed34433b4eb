package com.dallevo.wiiwork.widget.dragsort;

import android.graphics.Point;
import android.view.View;

/**
 * Drag shadow of a row, the size of the row, held at the point where the finger touched it.
 */
public class DragShadowBuilder extends View.DragShadowBuilder {

    protected final String tag = getClass().getSimpleName();

    private final Point touchPoint;

    public DragShadowBuilder(View view, Point touchPoint) {
        super(view);
        this.touchPoint = new Point(touchPoint);
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        View view = getView();
        if (view != null) {
            shadowSize.set(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()));
        } else {
            shadowSize.set(1, 1);
        }
        shadowTouchPoint.set(
                Math.max(0, Math.min(touchPoint.x, shadowSize.x)),
                Math.max(0, Math.min(touchPoint.y, shadowSize.y)));
    }
}
