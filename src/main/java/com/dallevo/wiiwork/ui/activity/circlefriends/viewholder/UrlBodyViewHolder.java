/*
 * Link-post holder. It passes TYPE_URL to the base constructor and, during that constructor,
 * inflates viewstub_urlbody and keeps its container, image and text views.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends.viewholder;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;

public class UrlBodyViewHolder extends BaseCircleViewHolder {

    public LinearLayout urlBody;
    public ImageView urlImage;
    public TextView urlContent;

    public UrlBodyViewHolder(View itemView) {
        super(itemView, TYPE_URL);
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
        // A missing stub fails fast instead of causing a NullPointerException on inflate.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_urlbody);
        View inflate = viewStub.inflate();
        LinearLayout urlBody = (LinearLayout) inflate.findViewById(R.id.urlBody);
        // The image and text views are looked up only when urlBody exists; otherwise all three
        // fields stay null.
        if (urlBody != null) {
            this.urlBody = urlBody;
            urlImage = (ImageView) inflate.findViewById(R.id.urlImageIv);
            urlContent = (TextView) inflate.findViewById(R.id.urlContentTv);
        }

    }
}
