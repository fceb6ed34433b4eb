// Stand-in for citypickerview (com.lljjcoder) CityPicker: province/city/district wheels in a dialog.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    /** One province: its name, its cities, and the districts of each city. */
    private static final class Province {
        String name;
        List<String> cities = new ArrayList<>();
        List<String[]> districts = new ArrayList<>();
    }

    private static List<Province> sProvinces;

    private final Builder b;
    private OnCityItemClickListener listener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    private CityPicker(Builder builder) {
        this.b = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final List<Province> provinces = provinces();
        final Context context = b.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor(b.cancelTextColor));
        cancel.setBackgroundColor(Color.TRANSPARENT);
        TextView title = new TextView(context);
        title.setText(b.title);
        title.setTextColor(Color.parseColor(b.titleTextColor));
        title.setGravity(Gravity.CENTER);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor(b.confirmTextColor));
        confirm.setBackgroundColor(Color.TRANSPARENT);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setPadding(0, b.itemPadding, 0, b.itemPadding);
        provinceWheel = wheel(context, b.provinceCyclic);
        cityWheel = wheel(context, b.cityCyclic);
        districtWheel = wheel(context, b.districtCyclic);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, lp);
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(lp));
        if (!b.onlyShowProvinceAndCity) {
            wheels.addView(districtWheel, new LinearLayout.LayoutParams(lp));
        }
        root.addView(wheels);

        String[] names = new String[provinces.size()];
        int provinceIndex = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).name;
            if (names[i].equals(b.province)) {
                provinceIndex = i;
            }
        }
        values(provinceWheel, names, provinceIndex);
        fillCities(provinces.get(provinceIndex), b.city, b.district);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(provinces.get(newVal), null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(provinces.get(provinceWheel.getValue()).districts.get(newVal), null);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Province p = provinces.get(provinceWheel.getValue());
                String city = p.cities.get(cityWheel.getValue());
                String[] districts = p.districts.get(cityWheel.getValue());
                String district = b.onlyShowProvinceAndCity || districts.length == 0
                        ? "" : districts[districtWheel.getValue()];
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(p.name, city, district);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(Color.alpha(b.backgroundPop) / 255f);
        }
        dialog.show();
    }

    private void fillCities(Province p, String city, String district) {
        int index = Math.max(0, city == null ? 0 : p.cities.indexOf(city));
        values(cityWheel, p.cities.toArray(new String[0]), index);
        fillDistricts(p.districts.get(index), district);
    }

    private void fillDistricts(String[] districts, String district) {
        int index = Math.max(0, district == null ? 0 : Arrays.asList(districts).indexOf(district));
        values(districtWheel, districts.length == 0 ? new String[]{""} : districts, index);
    }

    private NumberPicker wheel(Context context, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        // Text colour and size are applied only on Android 10 and later in this stub, as older
        // NumberPicker has no setters for them; the library's own wheels use them on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(b.textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    private static void values(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(selected);
    }

    /** Reads regions.txt: a line per province, tab-separated "city:district,district,...". */
    private static synchronized List<Province> provinces() {
        if (sProvinces == null) {
            List<Province> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    CityPicker.class.getResourceAsStream("regions.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.isEmpty()) {
                        continue;
                    }
                    String[] parts = line.split("\t");
                    Province p = new Province();
                    p.name = parts[0];
                    for (int i = 1; i < parts.length; i++) {
                        int colon = parts[i].indexOf(':');
                        p.cities.add(parts[i].substring(0, colon));
                        String rest = parts[i].substring(colon + 1);
                        p.districts.add(rest.isEmpty() ? new String[0] : rest.split(","));
                    }
                    list.add(p);
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read regions.txt", e);
            }
            sProvinces = list;
        }
        return sProvinces;
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "";
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#585858";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        /**
         * The count is stored but never read in this stub, so each NumberPicker shows its own
         * fixed number of rows, while the library sets how many items each wheel shows from it.
         */
        private int visibleItems = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder backgroundPop(int color) {
            this.backgroundPop = color;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean flag) {
            this.onlyShowProvinceAndCity = flag;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
