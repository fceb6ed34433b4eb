/*
 * Renders comment rows as inflated item views placed directly in a vertical LinearLayout, and
 * rebuilds all of them whenever the data changes instead of recycling them. Each row's text is one
 * spannable made of clickable colored name spans, the reply marker and linkified content. A
 * SpanClickMovement for each row decides whether a tap hit a span, and the row's click and
 * long-click handlers report the index only when it did not. Colors are read from theme attributes
 * once, at construction.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.CommentItem;
import com.dallevo.wiiwork.span.ColoredClickableSpan;
import com.dallevo.wiiwork.ui.activity.circlefriends.text.SpanClickMovement;
import com.dallevo.wiiwork.util.TextLinkifier;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments under a circle post, one row each: "name: content", or "name 回复 other: content"
 * for a reply. Tapping or long-pressing a row (outside a link) reports its index.
 */
public class CommentListView extends LinearLayout {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }

    private ItemClickListener onItemClickListener;
    private ItemLongClickListener onItemLongClickListener;
    /**
     * Holds the caller's list itself, not a copy; changes made through getDatas show only after
     * notifyDataSetChanged.
     */
    private List<CommentItem> mDatas = new ArrayList<>();
    private int itemColor;
    private int itemSelectorColor;
    private LayoutInflater layoutInflater;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        initAttrs(null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initAttrs(attrs);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initAttrs(attrs);
    }

    /** Colors from the PraiseListView attributes: 0 is the name color, 1 the pressed background. */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.PraiseListView, 0, 0);
        try {
            // An attribute missing from the layout or theme falls back to the color resource.
            itemColor = typedArray.getColor(0, getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = typedArray.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            // TypedArray objects are pooled, so this one is recycled even if reading a color
            // throws.
            typedArray.recycle();
        }
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<CommentItem> getDatas() {
        return mDatas;
    }

    public void setDatas(List<CommentItem> datas) {
        mDatas = datas == null ? new ArrayList<CommentItem>() : datas;
        notifyDataSetChanged();
    }

    /** Rebuilds every row. */
    public void notifyDataSetChanged() {
        // Old rows are dropped, so each call inflates every row again and the cost grows with the
        // list size.
        removeAllViews();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            addView(getView(i), i, layoutParams);
        }
    }

    private View getView(final int position) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        // With a null parent the row's root layout params are not applied here; addView supplies a
        // match_parent width instead.
        View view = layoutInflater.inflate(R.layout.item_friends_comment, null, false);
        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        // Each row gets a new movement, so its pass-through state reflects only taps on this row's
        // text.
        final SpanClickMovement movement = new SpanClickMovement(itemSelectorColor, itemSelectorColor);

        CommentItem bean = mDatas.get(position);
        String name = bean.getUser().getName();
        // The reply target is optional; an empty or missing name gives the plain "name: content"
        // form.
        String replyName = bean.getToReplyUser() != null ? bean.getToReplyUser().getName() : null;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null poster name shows as "匿名"; the user object itself must not be null.
        builder.append(setClickableSpan(name == null ? "匿名" : name));
        if (!TextUtils.isEmpty(replyName)) {
            builder.append(" 回复 ");
            builder.append(setClickableSpan(replyName));
        }
        builder.append(": ");
        String content = bean.getContent();
        // Null content becomes empty text, which leaves the row as "name: ".
        builder.append(TextLinkifier.linkify(content == null ? "" : content));

        commentTv.setText(builder);
        commentTv.setMovementMethod(movement);
        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is built; after the list changes, the rows
                // must be rebuilt for the indexes to stay right.
                if (movement.isPassThrough() && onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (movement.isPassThrough()) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                    }
                    // Returning true consumes the long press even with no listener; returning
                    // false for a press on a span lets normal handling continue.
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @NonNull
    private SpannableString setClickableSpan(String name) {
        SpannableString userSpan = new SpannableString(name);
        // Names are clickable so that taps on them go to the movement instead of the row click,
        // but the click itself does nothing.
        userSpan.setSpan(new ColoredClickableSpan(itemColor) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, userSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return userSpan;
    }
}
