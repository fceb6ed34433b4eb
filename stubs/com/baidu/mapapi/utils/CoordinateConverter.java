// Stand-in for the Baidu Map SDK's CoordinateConverter: converts points to the map's own (bd09ll) coordinates.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType {
        /** GCJ-02, the coordinates of the common Chinese map services. */
        COMMON
    }

    private LatLng source;
    private CoordType from;

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    /** The converted point, or null when no point or type was given. */
    public LatLng convert() {
        if (source == null || from == null) {
            return null;
        }
        // GCJ-02 to BD-09 (the published transform).
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = source.longitude;
        double y = source.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
