package com.dallevo.wiiwork.widget.bottommenu;

import android.util.Log;
import android.view.View;

/**
 * Click handler that closes the owning BottomMenuDialog before passing the click on to
 * onItemClicked.
 */
public abstract class MenuItemClickListener implements View.OnClickListener
{
    private final String TAG = "MenuItemOnClickListener";

    private BottomMenuDialog style;
    private BottomMenuItem item;

    public MenuItemClickListener(BottomMenuDialog style, BottomMenuItem item)
    {
        this.style = style;
        this.item = item;
    }

    public BottomMenuDialog getStyle()
    {
        return style;
    }

    public void setStyle(BottomMenuDialog style)
    {
        this.style = style;
    }

    public BottomMenuItem getItem()
    {
        return item;
    }

    public void setItem(BottomMenuItem item)
    {
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        Log.i(TAG, "onClick: ");
        // Dismisses only a fragment that exists and is showing; otherwise the click is still
        // forwarded.
        if(this.style != null && this.style.isVisible()){
            this.style.dismiss();
        }

        this.onItemClicked(v,this.item);
    }

    /**
     * Gets the item from construction or setItem, which may be null. Screens override this or
     * onClickMenuItem, which it hands over to.
     */
    public void onItemClicked(View v,BottomMenuItem item) {
        onClickMenuItem(v, item);
    }

    public void onClickMenuItem(View v, BottomMenuItem item) {
    }
}
