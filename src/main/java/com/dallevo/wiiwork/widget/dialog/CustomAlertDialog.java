/*
 * Builds and immediately shows a dialog from R.layout.custom_dailog in its constructor, then lets
 * the caller fill in a title, a message, an optional input field, an optional item list and
 * buttons created in code. Because the dialog is already showing, each setter changes visible
 * content directly. The list uses an AlertDialogAdapter that is given this class's Handler, and a
 * message with what 1 makes the adapter refresh on the handler's thread. Buttons are added to
 * buttonLayout in call order, and addRightButton checks what is already there to decide where it
 * goes.
 */
package com.dallevo.wiiwork.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.TempItem;
import com.dallevo.wiiwork.widget.AlertDialogAdapter;

import java.util.List;

public class CustomAlertDialog {

    Context context;
    Dialog dialog;
    TextView titleView;
    TextView messageView;
    EditText editText;
    ListView listView;
    AlertDialogAdapter adapter;
    LinearLayout buttonLayout;
    /**
     * Static, so one value is shared by every instance; getDefaultText returns it.
     */
    public static String defaultText="";
    LinearLayout containerLayout;
    // refreshes the list when the adapter sends message 1
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    // The adapter is already assigned here, because the handler is handed out only
                    // to the adapter and messages are processed after its constructor returns.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    public CustomAlertDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.alarm_alert);
        // The window's content is set only after show; every findViewById below searches the
        // layout set on the next line.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.custom_dailog);
        titleView=(TextView)window.findViewById(R.id.title);
        messageView=(TextView)window.findViewById(R.id.message);
        editText=(EditText)window.findViewById(R.id.edit);
        listView=(ListView)window.findViewById(R.id.item_list);
        buttonLayout=(LinearLayout)window.findViewById(R.id.buttonLayout);
    }

    public void setTitle(int pTitleId){
        titleView.setText(pTitleId);
    }

    public void setTitle(String pTitle){
        titleView.setText(pTitle);
    }

    public void setMessage(int pMessageId){
        messageView.setText(pMessageId);
    }

    /**
     * The edit field becomes visible only through this call, so callers that want input must set a
     * hint.
     */
    public void setEditHint(String pHint){
        editText.setHint(pHint);
        editText.setVisibility(View.VISIBLE);
    }

    public String getInputText(){
        // Returns the field's current text, an empty string if nothing was typed.
        return editText.getText().toString();
    }

    public String getDefaultText(){
        return defaultText;
    }

    public void showList(List<TempItem> pTempItemList){
        // Made visible before filling, so the list appears even if it is empty.
        listView.setVisibility(View.VISIBLE);
        updateList(pTempItemList);
    }

    private void updateList(List<TempItem> pTempItemList){
        // Only the first call creates the adapter and binds it to the given list.
        if(adapter==null){
            adapter=new AlertDialogAdapter(context,pTempItemList,handler);
            listView.setAdapter(adapter);
        }else {
            // Later lists are not passed to the adapter; it keeps the list from the first call, so
            // callers change contents by changing that same list.
            adapter.notifyDataSetChanged();
        }

    }

    public void setMessage(String pMessage){
        messageView.setText(pMessage);
    }

    public void addLeftButton(String pButtonText, View.OnClickListener pClickListener){
        Button leftButton=new Button(context);
        // Width 0 with weight 1 makes the buttons share the row equally, e.g. two buttons take
        // half each.
        LinearLayout.LayoutParams lp_button=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_button.weight=1f;
        leftButton.setLayoutParams(lp_button);
        leftButton.setBackgroundResource(R.drawable.white_button_corners_left);
        leftButton.setTextColor(Color.BLACK);
        leftButton.setText(pButtonText);
        leftButton.setTextSize(18);
        leftButton.setOnClickListener(pClickListener);
        // Appended at the end of the row, so a left button should be added before the right one.
        buttonLayout.addView(leftButton);
    }

    public void addRightButton(String pButtonText, View.OnClickListener pClickListener){
        Button rightButton=new Button(context);
        LinearLayout.LayoutParams lp_button=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_button.weight=1f;
        rightButton.setLayoutParams(lp_button);
        rightButton.setBackgroundResource(R.drawable.white_button_corners_right);
        rightButton.setText(pButtonText);
        rightButton.setTextColor(ContextCompat.getColor(context,R.color.colorPrimary));
        rightButton.setTextSize(18);
        rightButton.setOnClickListener(pClickListener);

        // with a left button present, put a divider between the two buttons
        if(buttonLayout.getChildCount()>0){
            rightButton.setLayoutParams(lp_button);
            View view=new View(context);
            LinearLayout.LayoutParams lp_view=new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp_view);
            view.setBackgroundResource(R.color.grgray);
            // The divider goes to index 1 and the button to index 2, e.g. [left] becomes [left,
            // divider, right]; these indexes are used whatever the child count.
            buttonLayout.addView(view,1);
            buttonLayout.addView(rightButton,2);
        }else {
            rightButton.setLayoutParams(lp_button);
            // With no existing children, the right button takes the whole row alone.
            buttonLayout.addView(rightButton);

        }

    }

    public void dismissDialog(){
        dialog.dismiss();
    }
}
