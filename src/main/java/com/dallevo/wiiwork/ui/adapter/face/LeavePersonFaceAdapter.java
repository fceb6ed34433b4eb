/*
 * RecyclerView adapter that draws an avatar for each LeavePerson held in the base class's mData. A
 * person with a face path gets a circular photo loaded with Glide; otherwise a one-character text
 * badge is shown. onCreateViewHolder inflates item_face and records the parent's context, which
 * onBindViewHolder later uses for Glide. Each row holds both an ImageView and a TextView, and
 * every bind shows exactly one of them.
 */
package com.dallevo.wiiwork.ui.adapter.face;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.LeavePerson;
import com.dallevo.wiiwork.ui.adapter.base.RecyclerListAdapter;
import com.dallevo.wiiwork.util.CircleTransform;

/**
 * Same text-or-photo avatar as EmployeeFaceAdapter, but for LeavePerson items held in the raw base
 * list.
 */
public class LeavePersonFaceAdapter extends RecyclerListAdapter {

    /**
     * Assigned in onCreateViewHolder and null until the first holder is created.
     */
    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Needed later by Glide in onBindViewHolder. Creation always comes before binding.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face, parent, false);
        return new PersonHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonHolder personHolder = (PersonHolder) holder;
        // mData is untyped in the base adapter, so any element that is not a LeavePerson fails
        // here with a ClassCastException.
        LeavePerson person = (LeavePerson) mData.get(position);
        if (TextUtils.isEmpty(person.getFace())) {
            if (!TextUtils.isEmpty(person.getName())) {
                // The first character of a non-empty name is used as the avatar text.
                String statusHint = person.getName().substring(0, 1);
                personHolder.iconView.setText(statusHint);
            } else {
                // Shown when the person has neither a face path nor a name.
                personHolder.iconView.setText("匿");
            }
            // Visibility is reset on every bind because recycled rows keep whatever the previous
            // item set.
            personHolder.iconView.setVisibility(View.VISIBLE);
            personHolder.faceView.setVisibility(View.GONE);
        } else {
            // In the photo branch the text badge is hidden and the image view shown before the
            // load starts, so a recycled text row does not show through.
            personHolder.iconView.setVisibility(View.GONE);
            personHolder.faceView.setVisibility(View.VISIBLE);
            // The face value is treated as a path under a fixed host prefix.
            Glide.with(mContext).load("http://files.example/" + person.getFace())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_default_photo)
                    .transform(new CircleTransform(mContext))
                    .into(personHolder.faceView);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the two views of item_face so that each bind skips findViewById.
     */
    static class PersonHolder extends RecyclerView.ViewHolder {

        ImageView faceView;
        TextView iconView;

        PersonHolder(View itemView) {
            super(itemView);
            faceView = (ImageView) itemView.findViewById(R.id.face);
            iconView = (TextView) itemView.findViewById(R.id.icon);
        }
    }
}
