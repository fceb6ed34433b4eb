// Stand-in for the EaseUI kit's EaseSwitchButton: an on/off switch drawn as a track and knob; only openSwitch/closeSwitch change it.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EaseSwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean open;

    /**
     * Unlike EaseUI's EaseSwitchButton, which reads its open and close images and its initial
     * status from XML attributes, this stub ignores attrs. It draws its own track and knob and
     * always starts closed.
     */
    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isSwitchOpen() {
        return open;
    }

    public void openSwitch() {
        open = true;
        invalidate();
    }

    public void closeSwitch() {
        open = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float pad = h * 0.1f;
        rect.set(pad, pad, w - pad, h - pad);
        float r = rect.height() / 2;
        paint.setColor(!isEnabled() ? Color.LTGRAY : open ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xCC, 0xCC, 0xCC));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float cx = open ? rect.right - r : rect.left + r;
        canvas.drawCircle(cx, rect.centerY(), r - pad, paint);
    }
}
