// Stand-in for the Baidu Map SDK's BaiduMap: the state of one MapView (centre, zoom, overlays, listeners).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps one map's centre, zoom, overlays and listeners in plain fields, and asks its MapView to
 * redraw after each change to the view state or overlays.
 */
public class BaiduMap {
    static final float DEFAULT_ZOOM = 12f;
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Called while the user drags the map. */
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng target;
    private float zoom = DEFAULT_ZOOM;
    private MyLocationConfiguration myLocationConfiguration;
    OnMarkerClickListener markerClickListener;
    OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view, MapStatus start) {
        this.view = view;
        if (start != null) {
            target = start.target;
            zoom = clampZoom(start.zoom);
        }
    }

    public MapStatus getMapStatus() {
        return new MapStatus(center(), zoom);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = clampZoom(update.zoom);
        }
        view.invalidate();
    }

    /** Moves at once: the stand-in does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void clear() {
        overlays.clear();
        view.invalidate();
    }

    /**
     * The configuration is only stored here and nothing in this stub reads it, whereas the real
     * BaiduMap uses it to draw the my-location layer.
     */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.myLocationConfiguration = configuration;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** The set centre, else the first overlay's point, else 0,0. */
    LatLng center() {
        if (target != null) {
            return target;
        }
        return overlays.isEmpty() ? new LatLng(0, 0) : overlays.get(0).position;
    }

    float zoom() {
        return zoom;
    }

    void moveTo(LatLng newTarget) {
        target = newTarget;
        view.invalidate();
    }

    /** Overlays in drawing order (lowest zIndex first). */
    List<Overlay> overlaysInOrder() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return sorted;
    }

    private static float clampZoom(float z) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z));
    }
}
