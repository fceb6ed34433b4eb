// Stand-in for the Baidu Map SDK's MapView: a plain view that draws the map's overlays on a grid and pans by drag.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * No map tiles are drawn: a light grid (one cell per 256 dp tile of the Web Mercator world at the
 * current zoom) stands for the ground, and the overlays are drawn at their projected points.
 * Dragging pans the map and reports to the OnMapStatusChangeListener; a tap on a marker goes to the
 * OnMarkerClickListener.
 */
public class MapView extends FrameLayout {
    private static final float TILE_DP = 256f;

    private final BaiduMap map;
    private final Paint gridPaint = new Paint();
    private boolean scaleControl = true;
    private boolean zoomControls = true;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(this, options != null ? options.mapStatus : null);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this, null);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        gridPaint.setColor(Color.rgb(0xDD, 0xD8, 0xCE));
        gridPaint.setStrokeWidth(1f);
    }

    public final BaiduMap getMap() {
        return map;
    }

    /**
     * Only stores the flag, which nothing here reads, so no scale bar is ever drawn; in the SDK
     * this shows or hides the map's scale bar.
     */
    public void showScaleControl(boolean show) {
        scaleControl = show;
    }

    /**
     * Only stores the flag, which nothing here reads, so no zoom buttons are ever drawn; in the
     * SDK this shows or hides them.
     */
    public void showZoomControls(boolean show) {
        zoomControls = show;
    }

    /**
     * This and onPause have empty bodies here; the SDK's MapView uses these lifecycle calls to
     * resume and pause its own rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    private double worldSize() {
        return TILE_DP * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom());
    }

    /** Web Mercator position of a point in pixels of the whole world at the current zoom. */
    private double[] worldPixel(LatLng p) {
        double size = worldSize();
        double lat = Math.max(-85.05112878, Math.min(85.05112878, p.latitude));
        double sin = Math.sin(Math.toRadians(lat));
        double x = (p.longitude + 180.0) / 360.0 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    private LatLng fromWorldPixel(double x, double y) {
        double size = worldSize();
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        lng = ((lng + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        return new LatLng(lat, lng);
    }

    /** Screen position of a point: the centre of the map is the centre of the view. */
    float[] toScreen(LatLng p) {
        double[] c = worldPixel(map.center());
        double[] w = worldPixel(p);
        return new float[]{(float) (w[0] - c[0] + getWidth() / 2.0), (float) (w[1] - c[1] + getHeight() / 2.0)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double tile = worldSize() / Math.pow(2, map.zoom());
        double[] c = worldPixel(map.center());
        double left = c[0] - getWidth() / 2.0;
        double top = c[1] - getHeight() / 2.0;
        for (double x = Math.ceil(left / tile) * tile - left; x < getWidth(); x += tile) {
            canvas.drawLine((float) x, 0, (float) x, getHeight(), gridPaint);
        }
        for (double y = Math.ceil(top / tile) * tile - top; y < getHeight(); y += tile) {
            canvas.drawLine(0, (float) y, getWidth(), (float) y, gridPaint);
        }
        for (Overlay overlay : map.overlaysInOrder()) {
            overlay.draw(canvas, this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        BaiduMap.OnMapStatusChangeListener listener = map.statusChangeListener;
        // Only a one-finger drag and a tap are handled; the SDK's map view also zooms on pinch and
        // double tap, which this stub ignores.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    if (listener != null) {
                        listener.onMapStatusChangeStart(map.getMapStatus());
                    }
                }
                if (dragging) {
                    double[] c = worldPixel(map.center());
                    map.moveTo(fromWorldPixel(c[0] - (event.getX() - lastX), c[1] - (event.getY() - lastY)));
                    lastX = event.getX();
                    lastY = event.getY();
                    if (listener != null) {
                        listener.onMapStatusChange(map.getMapStatus());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onMapStatusChangeFinish(map.getMapStatus());
                    }
                } else {
                    performClick();
                    tapAt(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging && listener != null) {
                    listener.onMapStatusChangeFinish(map.getMapStatus());
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Gives a tap to the topmost marker under it. */
    private void tapAt(float x, float y) {
        if (map.markerClickListener == null) {
            return;
        }
        List<Overlay> overlays = map.overlaysInOrder();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker) {
                Marker marker = (Marker) overlays.get(i);
                RectF r = marker.bounds(this);
                if (r != null && r.contains(x, y)) {
                    map.markerClickListener.onMarkerClick(marker);
                    return;
                }
            }
        }
    }
}
