/*
 * Image-post holder. It passes TYPE_IMAGE to the base constructor and, from inside that
 * constructor, inflates viewstub_imgbody into the stub and keeps its MultiImageView.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends.viewholder;

import android.view.View;
import android.view.ViewStub;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.MultiImageView;

public class ImageBodyViewHolder extends BaseCircleViewHolder {

    public MultiImageView multiImageView;


    public ImageBodyViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    public void inflateBody(int viewType, ViewStub viewStub) {
        // A missing stub fails fast instead of causing a NullPointerException on inflate.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View inflate = viewStub.inflate();
        MultiImageView multiImagView = (MultiImageView) inflate.findViewById(R.id.multiImagView);
        // multiImageView stays null if the inflated layout has no multiImagView.
        if (multiImagView != null) {
            multiImageView = multiImagView;
        }

    }
}
