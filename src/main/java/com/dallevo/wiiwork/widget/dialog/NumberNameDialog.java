/*
 * Shows a dialog from R.layout.custom_distribution_dailog as soon as it is constructed, fills its
 * number and name labels through setters, and is dismissed with close. It attaches no listeners of
 * its own.
 */
package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

public class NumberNameDialog {
    Context context;
    Dialog dialog;
    TextView numberView;
    TextView nameView;

    public NumberNameDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.alarm_alert);
        // Shown before the labels are found, so text set later appears in the visible dialog.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.custom_distribution_dailog);
        numberView=(TextView)window.findViewById(R.id.number);
        nameView=(TextView)window.findViewById(R.id.name);
    }
    public void setNumber(String pNumber){
        numberView.setText(pNumber);
    }

    public void setName(String pName){
        nameView.setText(pName);
    }

    public void close(){
        dialog.dismiss();
    }

}
