/*
 * Builds a drag shadow by drawing the dragged view itself. Any FrameLayout foreground is taken off
 * for the draw and put back afterwards. The view is held weakly; if it is gone, only an error is
 * logged and nothing is drawn.
 */
package com.dallevo.wiiwork.widget.dragsort;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class ViewDragShadowBuilder extends DragShadowBuilder {


    private final WeakReference<View> viewRef;


    public ViewDragShadowBuilder(View view, Point touch) {
        // The superclass gets the view and touch point, and this class keeps its own weak
        // reference to use while drawing.
        super(view, touch);
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onDrawShadow(@NonNull Canvas canvas) {
        View draggedView = viewRef.get();
        if (draggedView != null) {
            Drawable foreground = null;

            // Temporarily remove the item view's foreground if it has one
            if (draggedView instanceof FrameLayout && ((FrameLayout) draggedView).getForeground() != null) {
                foreground = ((FrameLayout) draggedView).getForeground();
                ((FrameLayout) draggedView).setForeground(null);
            }

            draggedView.draw(canvas);

            // Put the foreground back if we removed it
            if (foreground != null) {
                ((FrameLayout) draggedView).setForeground(foreground);
            }
        } else {
            // Reached when the view has been garbage-collected, which leaves the canvas untouched.
            Log.e(tag,
                    "Asked to draw drag shadow but no view");
        }
    }
}
