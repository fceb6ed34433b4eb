/*
 * Builds and immediately shows a themed dialog from the custom_dailog layout, then lets callers
 * fill in a title, a message, an optional hinted text field, an optional item list and a row of
 * buttons. Because the dialog is already visible, every setter changes it on screen. The list
 * adapter receives the private handler, so a message with what 1 makes the list redraw. Buttons
 * are added at run time, and the order of the two button calls decides where the divider goes.
 */
package com.dallevo.wiiwork.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.TempItem;

import java.util.List;

public class CustomAlertDialog {
    TextView titleView, messageView;
    LinearLayout view;
    EditText edit;
    /**
     * Static and public, so one value is shared by every instance and can be written from
     * anywhere; getItemText only reads it.
     */
    public static String item = "";
    Dialog ad;
    Context context;
    ListView listView;
    LinearLayout buttonLayout;
    AlertDialogAdapter adapter;
    public CustomAlertDialog(Context context) {
        this.context = context;
        ad = new Dialog(context, R.style.alarm_alert);
        // The dialog is shown here, before any setter runs, so all later calls update a dialog
        // already on screen.
        ad.show();
        Window window = ad.getWindow();
        window.setContentView(R.layout.custom_dailog);
        titleView = (TextView) window.findViewById(R.id.title);
        messageView = (TextView) window.findViewById(R.id.message);
        edit = (EditText) window.findViewById(R.id.edit);
        listView = (ListView) window.findViewById(R.id.item_list);
        buttonLayout = (LinearLayout) window.findViewById(R.id.buttonLayout);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(int id) {
        messageView.setText(id);
    }
    /**
     * Sets only the hint, not the text, and makes the field visible; getEditText returns what the
     * user typed, an empty string if nothing.
     */
    public void setEditText(String text){
        edit.setHint(text);
        edit.setVisibility(View.VISIBLE);
    }

    public String getEditText(){
        return edit.getText().toString();
    }
    public String getItemText(){
        return item;
    }

    public void setListView(List<TempItem> list){
        listView.setVisibility(View.VISIBLE);
        setAdapter(list);
    }
    /**
     * Only the first call builds the adapter from the given list; later calls keep that adapter
     * and just ask it to redraw, so later changes must go into that same list object.
     */
    private void setAdapter(List<TempItem> list) {
        if (adapter == null) {
            adapter = new AlertDialogAdapter(context,list, handler);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Made with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the dialog; codes other than 1 are ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg){
            super.handleMessage(msg);;
            switch (msg.what){
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public void setMessage(String message) {
        messageView.setText(message);
    }


    public void setPositiveButton(String text,View.OnClickListener ocl) {
        Button button = new Button(context);
        // Width 0 with weight 1 gives each button an equal share of the row's free width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        button.setLayoutParams(params);
        button.setBackgroundResource(R.drawable.white_button_corners_left);
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(context, R.color.green));
        button.setTextSize(18);
        button.setOnClickListener(ocl);
        buttonLayout.addView(button);
    }

    public void setNegativeButton(String text, View.OnClickListener ocl) {
        Button button = new Button(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        button.setLayoutParams(params);
        button.setBackgroundResource(R.drawable.white_button_corners_right);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setTextSize(18);
        button.setOnClickListener(ocl);
        // With a button already present, such as a positive one at index 0, a 1-pixel divider goes
        // to index 1 and this button to index 2, giving positive, divider, negative; in an empty
        // row the button is appended with no divider.
        if (buttonLayout.getChildCount() > 0) {
            button.setLayoutParams(params);
            View lineView = new View(context);
            LinearLayout.LayoutParams lineparams = new LinearLayout.LayoutParams(
                    1, LinearLayout.LayoutParams.MATCH_PARENT);
            lineView.setLayoutParams(lineparams);
            lineView.setBackgroundResource(R.color.grgray);
            buttonLayout.addView(lineView, 1);
            buttonLayout.addView(button, 2);
        } else {
            button.setLayoutParams(params);
            buttonLayout.addView(button);
        }
    }

    public void dismiss(){
        ad.dismiss();
    }

}
