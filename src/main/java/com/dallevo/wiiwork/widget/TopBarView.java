/*
 * Builds a fixed 48dp title bar in code, with no layout file: a primary-colored RelativeLayout
 * holding a back area on the left, a centered single-line title, and two slots on the right (a
 * text and an icon) that sit on top of each other. Screens reach every part through the public
 * fields and set texts, visibility and listeners directly. A click anywhere on the back area is
 * passed on to mTvBack, so whatever listener mTvBack has is what runs. That listener is either the
 * screen's own or the one setActivity adds, and setActivity adds one only when none is present
 * yet.
 */
package com.dallevo.wiiwork.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

/**
 * The title bar of a screen: back button on the left, title in the middle, a text or an icon
 * action on the right. setActivity makes the back button close the screen.
 */
public class TopBarView extends RelativeLayout {

    public RelativeLayout mTitleBackground;
    public LinearLayout mTopBack;
    public TextView mTvBack;
    public TextView mTvTitle;
    public TextView mTvRight;
    public ImageView mIvRight;

    public TopBarView(Context context) {
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // All sizes are dp converted to pixels by dp(), so this 12dp padding is 36 px at density
        // 3.
        int pad = dp(12);
        mTitleBackground = new RelativeLayout(context);
        mTitleBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        addView(mTitleBackground, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        mTopBack = new LinearLayout(context);
        mTopBack.setOrientation(LinearLayout.HORIZONTAL);
        mTopBack.setGravity(Gravity.CENTER_VERTICAL);
        mTopBack.setPadding(pad, 0, pad, 0);
        mTvBack = new TextView(context); // the back arrow itself, so a screen that hides mTvBack hides the arrow
        SpannableString arrow = new SpannableString("‹"); // the arrow large; a word a screen sets instead (取消) at the bar's size
        // The span covers index 0 to 1, the single arrow character, and scales it to 28/15 of the
        // 15sp size set below, about 28sp.
        arrow.setSpan(new RelativeSizeSpan(28f / 15f), 0, 1, 0);
        mTvBack.setText(arrow);
        mTvBack.setTextColor(Color.WHITE);
        mTvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTopBack.addView(mTvBack);
        LayoutParams backParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        mTitleBackground.addView(mTopBack, backParams);
        // The whole back area acts as mTvBack, so a listener set on mTvBack covers its padding too.
        mTopBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick runs mTvBack's listener if one is set and does nothing otherwise,
                // so the area stays inert until a screen or setActivity gives mTvBack a listener.
                mTvBack.performClick();
            }
        });

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title is centered in the whole bar, not in the space between the back area and the
        // right slot, so it stays at the screen's middle whatever widths the sides have.
        titleParams.addRule(CENTER_IN_PARENT);
        mTitleBackground.addView(mTvTitle, titleParams);

        mTvRight = new TextView(context);
        mTvRight.setTextColor(Color.WHITE);
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvRight.setGravity(Gravity.CENTER);
        mTvRight.setPadding(pad, 0, pad, 0);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        mTitleBackground.addView(mTvRight, rightParams);

        mIvRight = new ImageView(context);
        mIvRight.setPadding(pad, dp(8), pad, dp(8));
        // Both right views align to the parent's right edge and would overlap, so the icon starts
        // GONE and only mTvRight takes the right side until a screen shows the icon.
        mIvRight.setVisibility(View.GONE);
        LayoutParams iconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iconParams.addRule(ALIGN_PARENT_RIGHT);
        mTitleBackground.addView(mIvRight, iconParams);
    }

    /** The back button finishes activity. */
    public void setActivity(final Activity activity) {
        // Calling setActivity after the screen's own setOnClickListener changes nothing. Calling
        // it before lets a later setOnClickListener on mTvBack replace finish.
        if (mTvBack.hasOnClickListeners()) {    // a back action the screen set first stays
            return;
        }
        mTvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates it, so 12dp at density 2.625
        // (31.5) gives 31 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
