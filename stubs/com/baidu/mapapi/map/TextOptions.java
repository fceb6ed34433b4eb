// Stand-in for the Baidu Map SDK's TextOptions: a text label at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    int bgColor;
    int fontSize = 12;
    int fontColor = 0xFF000000;
    String text;
    float rotate;
    LatLng position;

    public TextOptions bgColor(int color) {
        this.bgColor = color;
        return this;
    }

    /** Text size in pixels. */
    public TextOptions fontSize(int size) {
        this.fontSize = size;
        return this;
    }

    public TextOptions fontColor(int color) {
        this.fontColor = color;
        return this;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    /** Rotation in degrees, counter-clockwise. */
    public TextOptions rotate(float degrees) {
        this.rotate = degrees;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (position == null) {
            throw new IllegalArgumentException("text's position can not be null");
        }
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException("text can not be null or empty");
        }
        return new Text(this);
    }
}
