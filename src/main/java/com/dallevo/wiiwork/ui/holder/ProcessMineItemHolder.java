/*
 * Shows one application in a list row as its creation time, rule name and progress text, and
 * colors the progress text by the application's state code. The constructor casts the application
 * context to MyApplication and keeps it in a field. setData casts the list item to Apply and
 * passes it to bindApply.
 */
package com.dallevo.wiiwork.ui.holder;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Apply;

import common.MyApplication;

import rx.Observable;

public class ProcessMineItemHolder extends BaseHolder {

    @Nullable
    @BindView(R.id.time)
    TextView time;

    @Nullable
    @BindView(R.id.task)
    TextView task;

    @Nullable
    @BindView(R.id.state)
    TextView state;

    /**
     * Set once in the constructor from the item view's context.
     */
    private final MyApplication application;

    @Override
    public void setData(Object data) {
        bindApply((Apply) data);
    }

    public ProcessMineItemHolder(View itemView) {
        super(itemView);
        // The application context must be a MyApplication, or the cast throws.
        application = (MyApplication) itemView.getContext().getApplicationContext();
    }

    /**
     * State "0" uses the primary color, "1" green, "-1" and "-3" red, and "-2" text_zi. Any other
     * state leaves the color the view already had. getState must be non-null.
     */
    public void bindApply(Apply apply) {
        Observable.just(apply.getCtime()).subscribe(RxTextView.text(time));
        Observable.just(apply.getRule_name()).subscribe(RxTextView.text(task));
        Observable.just(apply.getProcess()).subscribe(RxTextView.text(state));

        //根据状态来显示不同颜色
        if (apply.getState().equals("0")) {
            state.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));

        } else if (apply.getState().equals("1")) {
            state.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.green));

        } else if (apply.getState().equals("-1")) {
            state.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));

        } else if (apply.getState().equals("-2")) {
            state.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_zi));

        } else if (apply.getState().equals("-3")) {
            state.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));

        }


    }


}
