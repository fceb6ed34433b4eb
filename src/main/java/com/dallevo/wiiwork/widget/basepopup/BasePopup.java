/*
 * Gives a popup's whole view and the view it animates.
 */
package com.dallevo.wiiwork.widget.basepopup;

import android.view.View;

public interface BasePopup {
    View getAnimaView();
    View getPopupView();
}
