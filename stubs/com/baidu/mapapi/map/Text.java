// Stand-in for the Baidu Map SDK's Text: a label on the map, centred on its point.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Text extends Overlay {
    private final String text;
    private final int bgColor;
    private final int fontColor;
    private final int fontSize;
    private final float rotate;

    Text(TextOptions options) {
        this.text = options.text;
        this.position = options.position;
        this.bgColor = options.bgColor;
        this.fontColor = options.fontColor;
        this.fontSize = options.fontSize;
        this.rotate = options.rotate;
        this.zIndex = options.zIndex;
    }

    @Override
    void draw(Canvas canvas, MapView map) {
        float[] p = map.toScreen(position);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(fontSize);
        Rect box = new Rect();
        paint.getTextBounds(text, 0, text.length(), box);
        float w = paint.measureText(text);
        canvas.save();
        canvas.rotate(-rotate, p[0], p[1]);
        paint.setColor(bgColor);
        canvas.drawRect(p[0] - w / 2 - 4, p[1] - box.height() / 2f - 4, p[0] + w / 2 + 4, p[1] + box.height() / 2f + 4, paint);
        paint.setColor(fontColor);
        canvas.drawText(text, p[0] - w / 2, p[1] - box.exactCenterY(), paint);
        canvas.restore();
    }
}
