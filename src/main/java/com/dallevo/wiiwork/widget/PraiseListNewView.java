/*
 * Shows a like list as one line of text: an icon followed by the comma-separated names of
 * Employees. Each name is a colored clickable span that reports its list index to the
 * OnItemClickListener. Setting the data rebuilds the whole text and installs a SpanClickMovement
 * so the spans receive taps.
 */
package com.dallevo.wiiwork.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.span.ColoredClickableSpan;
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.activity.circlefriends.text.SpanClickMovement;

import common.MyApplication;

import java.util.List;

public class PraiseListNewView extends AppCompatTextView {

    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<Employee> datas;
    private int itemColor;// item字体颜色
    private int itemSelectorColor;// item点击后的背景颜色

    public PraiseListNewView(Context context) {
        super(context);
    }

    public PraiseListNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public PraiseListNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * 初始化属性集
     */
    private void initAttrs(AttributeSet attrs) {
        // Reads attributes the same way as the comment list: index 0 gives the name color and
        // index 1 the selector color. The one-argument constructor leaves both at 0.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.PraiseListView, 0, 0);

        try {
            itemColor = typedArray.getColor(0, getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = typedArray.getColor(1, getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            typedArray.recycle();
        }
    }

    public List<Employee> getDatas() {
        return datas;
    }

    public void setDatas(List<Employee> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // A null or empty list gives empty text with no icon. Null entries and null names are
        // skipped, but the index given to each span stays its position in datas. For example, [A,
        // null, C] gives the icon then "A, C", and tapping C reports position 2.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (datas != null && datas.size() > 0) {
            stringBuilder.append(setImageSpan());

            for (int i = 0; i < datas.size(); i++) {
            Employee bean = datas.get(i);
            if(bean == null){
                continue;
            }
            String name = bean.getName();
            if(name == null){
                continue;
            }
                //把点赞人的名字、点击事件，设置进stringBuilder
                stringBuilder.append(setClickableSpan(name,i));
                if (i != datas.size() - 1){
                    stringBuilder.append(", ");
                }
            }
        }
        // A new movement replaces the old one on every rebuild, so no touch state from the
        // previous text carries over.
        setText(stringBuilder);
        // 设置局部点击属性
        setMovementMethod(new SpanClickMovement(itemSelectorColor));
    }

    private SpannableString setImageSpan() {
        // The string is two spaces: the ImageSpan covers only the first, and the second leaves a
        // gap before the first name. The drawable is loaded with the application context from
        // MyApplication.
        SpannableString imageSpan = new SpannableString("  ");
        imageSpan.setSpan(new ImageSpan(MyApplication.getContext(), R.drawable.icon_fabuloused, ImageSpan.ALIGN_BASELINE),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return imageSpan;
    }

    @NonNull
    private SpannableString setClickableSpan(String name,final int position) {

        SpannableString userSpan = new SpannableString(name);

        // position is captured per span, so each name reports its own index when tapped.
        userSpan.setSpan(new ColoredClickableSpan(itemColor) {
            @Override
            public void onClick(View widget) {
                if(onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        }, 0, userSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return userSpan;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
