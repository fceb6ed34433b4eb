/*
 * Immutable pair of doubles: both coordinates are fixed at construction and can only be read
 * afterward.
 */
package com.dallevo.wiiwork.geo;

/**
 * A map point: x is the latitude, y the longitude.
 */
public class GeoPoint {

    private final double x;
    private final double y;

    /**
     * There is no range check, so any double, including NaN, is stored exactly as given.
     */
    public GeoPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
