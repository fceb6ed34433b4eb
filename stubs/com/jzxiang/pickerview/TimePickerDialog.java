// Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview): date/time wheels in a DialogFragment.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};
    private static final long HUNDRED_YEARS = 100L * 365 * 24 * 3600 * 1000;

    private Builder b = new Builder();
    private final NumberPicker[] wheels = new NumberPicker[5];

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(b.themeColor);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.WHITE);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        TextView title = new TextView(context);
        title.setText(b.title);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setTextColor(Color.WHITE);
        sure.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        long min = b.minMillseconds;
        long max = b.maxMillseconds > 0 ? b.maxMillseconds : min + HUNDRED_YEARS;
        long current = Math.max(min, Math.min(max, System.currentTimeMillis()));
        Calendar minCal = Calendar.getInstance();
        minCal.setTimeInMillis(min);
        Calendar maxCal = Calendar.getInstance();
        maxCal.setTimeInMillis(max);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(current);
        int[][] ranges = {{minCal.get(Calendar.YEAR), maxCal.get(Calendar.YEAR)}, {0, 11}, {1, 31}, {0, 23}, {0, 59}};

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 5; i++) {
            final int offset = i == 1 ? 1 : 0;
            final String label = LABELS[i];
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheel.setMinValue(ranges[i][0]);
            wheel.setMaxValue(ranges[i][1]);
            wheel.setValue(now.get(FIELDS[i]));
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format("%02d", value + offset) + label;
                }
            });
            // Text colour and size reach the wheels only on Android 10 and later here, as older
            // NumberPicker has no setters for them; the library draws its own wheels and applies
            // both on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextColor(b.selectorColor);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize,
                        context.getResources().getDisplayMetrics()));
            }
            wheels[i] = wheel;
            if (b.type.shows(i)) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        wheels[0].setOnValueChangedListener(days);
        wheels[1].setOnValueChangedListener(days);
        updateDays();
        root.addView(row);

        final long minMillis = min;
        final long maxMillis = max;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(),
                        wheels[3].getValue(), wheels[4].getValue());
                long millis = Math.max(minMillis, Math.min(maxMillis, picked.getTimeInMillis()));
                dismiss();
                if (b.callBack != null) {
                    b.callBack.onDateSet(TimePickerDialog.this, millis);
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue(), 1);
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public static class Builder {
        private String title = "";
        private int themeColor = 0xFFE60012;
        /**
         * This colour is stored but never applied in this stub, while the library paints the
         * unselected wheel items with it.
         */
        private int normalColor = 0xFF999999;
        private int selectorColor = 0xFF404040;
        private int textSize = 12;
        private Type type = Type.ALL;
        private long minMillseconds;
        private long maxMillseconds;
        private OnDateSetListener callBack;

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            this.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            this.selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            this.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            this.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            this.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.b = this;
            return dialog;
        }
    }
}
