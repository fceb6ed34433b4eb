/*
 * Draws a post's likes as a single spannable line: an icon, then one clickable span for each named
 * liker. setDatas stores the list and rebuilds the text through notifyDataSetChanged, and each
 * name's span carries that entry's index in the list. When a name is tapped, its span calls the
 * listener set at that moment. Entries with no item, no user or no name are left out, but the
 * indexes of the remaining entries stay unchanged.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.FavortItem;
import com.dallevo.wiiwork.span.ColoredClickableSpan;
import com.dallevo.wiiwork.ui.activity.circlefriends.text.SpanClickMovement;

import java.util.List;

/**
 * The likes of a circle post in one line: a like icon and the names, separated by ", ". Tapping a
 * name reports its index.
 */
public class PraiseListView extends AppCompatTextView {

    public interface ItemClickListener {
        /**
         * position is the index into the list given to setDatas, not the order in which the name
         * appears.
         */
        void onClick(int position);
    }

    private ItemClickListener onItemClickListener;
    private List<FavortItem> datas;
    private int itemColor;
    private int itemSelectorColor;

    public PraiseListView(Context context) {
        super(context);
        initAttrs(null);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public PraiseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * With null attrs both colours fall back to their resource defaults; the styled array is
     * recycled in finally, even if reading a colour throws.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // The styleable's first entry is the name colour and its second is the colour of a
            // pressed name.
            itemColor = typedArray.getColor(0, getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = typedArray.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            typedArray.recycle();
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<FavortItem> getDatas() {
        return datas;
    }

    public void setDatas(List<FavortItem> datas) {
        this.datas = datas;
        // A caller that changes the list in place must call notifyDataSetChanged itself, since
        // only setDatas and that method rebuild the text.
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null or empty list gives empty text, with no icon.
        if (datas != null && datas.size() > 0) {
            // The image covers only the first space; the second space stays as a gap between the
            // icon and the first name.
            SpannableString icon = new SpannableString("  ");
            icon.setSpan(new ImageSpan(getContext(), R.drawable.icon_fabuloused, ImageSpan.ALIGN_BASELINE),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(icon);
            boolean first = true;
            for (int i = 0; i < datas.size(); i++) {
                FavortItem item = datas.get(i);
                String name = item == null || item.getUser() == null ? null : item.getUser().getName();
                if (name == null) {
                    continue;
                }
                // The separator goes only between names that are shown. For example, [Ann, entry
                // without user, Bo] gives "icon Ann, Bo", and tapping Bo reports 2.
                if (!first) {
                    builder.append(", ");
                }
                builder.append(setClickableSpan(name, i));
                first = false;
            }
        }
        setText(builder);
        // Taps reach the name spans through this movement method, which is set again on every
        // rebuild, including an empty one.
        setMovementMethod(new SpanClickMovement(itemSelectorColor, Color.TRANSPARENT));
    }

    private SpannableString setClickableSpan(String name, final int position) {
        SpannableString userSpan = new SpannableString(name);
        userSpan.setSpan(new ColoredClickableSpan(itemColor) {
            @Override
            public void onClick(View widget) {
                // The listener is read at tap time, so one set after setDatas still receives the
                // taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        }, 0, userSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return userSpan;
    }
}
