// Stand-in for the Baidu Map SDK's Overlay: something drawn on the map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

public abstract class Overlay {
    int zIndex;
    LatLng position;
    BaiduMap map;

    /** Draws the overlay; the map view turns coordinates into pixels. */
    abstract void draw(Canvas canvas, MapView map);

    public void remove() {
        map.remove(this);
    }

    public int getZIndex() {
        return zIndex;
    }
}
