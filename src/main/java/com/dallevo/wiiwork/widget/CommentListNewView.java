/*
 * Renders a comment list as a vertical LinearLayout with one inflated TextView row per PingLunNew,
 * and rebuilds every row whenever the data is set. Each row's text starts with a colored span for
 * the commenter and, when present, one for the person replied to, followed by the linkified,
 * formatted content. Each row has its own SpanClickMovement, and the row's click and long-click
 * listeners forward the position only when that movement reports pass-through.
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
import com.dallevo.wiiwork.span.ColoredClickableSpan;
import com.dallevo.wiiwork.mvp.modle.entity.PingLunNew;
import com.dallevo.wiiwork.ui.activity.circlefriends.text.SpanClickMovement;
import com.dallevo.wiiwork.util.TextLinkifier;
import com.dallevo.wiiwork.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CommentListNewView extends LinearLayout {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private List<PingLunNew> mDatas;

    /**
     * A null list is replaced by an empty one, so after this call getDatas does not return null,
     * and the rows are rebuilt at once.
     */
    public void setDatas(List<PingLunNew> mDatas ) {
        if(mDatas == null){
            mDatas = new ArrayList<>();
        }
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public List<PingLunNew> getDatas() {
        return mDatas;
    }

    private int itemColor;// item字体颜色
    private int itemSelectorColor;// item点击后的背景颜色

    public CommentListNewView(Context context) {
        super(context);
    }

    public CommentListNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CommentListNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * 初始化属性集
     */
    protected void initAttrs(AttributeSet attrs) {
        // Reads colors from the PraiseListView styleable by index: 0 is the name color and 1 the
        // selector color, and each falls back to a color resource. The one-argument constructor
        // skips this method, leaving both colors at 0. recycle runs in finally, so the TypedArray
        // is returned even if a read throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.PraiseListView, 0, 0);

        try {
            itemColor = typedArray.getColor(0, getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = typedArray.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            typedArray.recycle();
        }
    }

    private LayoutInflater layoutInflater;

    /**
     * Removes every child first, so a null or empty list leaves the view blank. It then adds one
     * row per comment in list order at its own index, matching the positions passed to the
     * listeners.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            View v = getView(i);
            if (v == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            addView(v, i, layoutParams);
        }
    }


    /**
     * 获取view
     */
    private View getView(final int position) {
        // The inflater is created lazily and kept for later rows. Each row gets its own
        // SpanClickMovement, so pass-through state belongs to that row only.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_friends_comment, null, false);
        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        final SpanClickMovement movement = new SpanClickMovement(itemSelectorColor, itemSelectorColor);
        PingLunNew bean = mDatas.get(position);
        String name =  bean.getName();
        String cname = "";

        if (bean.getCname() != null && !("").equals(bean.getCname())){
            cname =bean. getCname();
        }

        String content = bean.getContent();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String uid = bean.getUid();
        String ruid = bean.getReplyuid();
        // With name Ann, cname Bob and content hi this builds "Ann 回复 Bob: hi"; without a cname it
        // builds "Ann: hi". A null name falls back to 匿名, and only the name parts get a
        // ColoredClickableSpan.
        stringBuilder.append(setClickableSpan((name == null ? "匿名" : name), uid ));

        if (!TextUtils.isEmpty(cname)) {
            stringBuilder.append(" 回复 ");
            stringBuilder.append(setClickableSpan(cname, ruid));
        }
        stringBuilder.append(": ");
        stringBuilder.append(TextLinkifier.linkify(UserSession.formatContent(content)));

        commentTv.setText(stringBuilder);
        commentTv.setMovementMethod(movement);

        commentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(movement.isPassThrough()){

                    if(onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            }
        });

        commentTv.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true, consuming the long press, only in the pass-through case. Otherwise
                // false lets the event go on to other handlers.
                if(movement.isPassThrough()){
                    if(onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    @NonNull
    private SpannableString setClickableSpan(String name, String uid) {
        // Colors the whole string with itemColor, for example 0 to 3 for Ann. The span's onClick
        // body is empty, so tapping a name runs nothing from this span.
        SpannableString userSpan = new SpannableString(name);
        userSpan.setSpan(new ColoredClickableSpan(itemColor) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, userSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return userSpan;
    }
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
    public interface OnItemLongClickListener {
        void onItemLongClick(int pos);
    }
}
