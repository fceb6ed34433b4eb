// Stand-in for the Baidu Map SDK's Marker: an icon on the map, anchored at its bottom centre.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final BitmapDescriptor icon;
    private String title;

    Marker(MarkerOptions options) {
        this.position = options.position;
        // The map keeps its own copy of the image: callers may recycle their descriptor once the marker is added.
        Bitmap image = options.icon.getBitmap();
        this.icon = new BitmapDescriptor(image == null ? null : image.copy(Bitmap.Config.ARGB_8888, false));
        this.zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The marker's area on screen, or null when its image is gone. */
    RectF bounds(MapView map) {
        Bitmap bitmap = icon.getBitmap();
        if (bitmap == null) {
            return null;
        }
        float[] p = map.toScreen(position);
        return new RectF(p[0] - bitmap.getWidth() / 2f, p[1] - bitmap.getHeight(), p[0] + bitmap.getWidth() / 2f, p[1]);
    }

    @Override
    void draw(Canvas canvas, MapView map) {
        RectF r = bounds(map);
        if (r != null) {
            canvas.drawBitmap(icon.getBitmap(), r.left, r.top, null);
        }
    }
}
