/*
 * Shows each employee as an avatar. When the employee has a face path, a circular photo is loaded
 * with Glide; otherwise a text badge shows the first character of the name. The list comes from
 * RecyclerListAdapter, and each row is read as an Employee.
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
import com.dallevo.wiiwork.mvp.modle.entity.Employee;
import com.dallevo.wiiwork.ui.adapter.base.RecyclerListAdapter;
import com.dallevo.wiiwork.util.CircleTransform;

public class EmployeeFaceAdapter extends RecyclerListAdapter {

    private Context mContext;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for Glide and CircleTransform in onBindViewHolder, which only runs after a holder
        // has been created.
        mContext = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_face, parent, false);
        return new FaceHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaceHolder faceHolder = (FaceHolder) holder;
        Employee employee = (Employee) mData.get(position);
        // An empty or null face path selects the text badge. A name starting with "Z" gives a
        // badge reading "Z", and a fixed placeholder character is used when the name is empty too.
        if (TextUtils.isEmpty(employee.getFace())) {
            if (!TextUtils.isEmpty(employee.getName())) {
                String statusHint = employee.getName().substring(0, 1);
                faceHolder.iconView.setText(statusHint);
            } else {
                faceHolder.iconView.setText("匿");
            }
            // Both branches set the visibility of both views because holders are recycled and may
            // still show the other mode from an earlier row.
            faceHolder.iconView.setVisibility(View.VISIBLE);
            faceHolder.faceView.setVisibility(View.GONE);
        } else {
            faceHolder.iconView.setVisibility(View.GONE);
            faceHolder.faceView.setVisibility(View.VISIBLE);
            // The face path is appended to a fixed base address. All versions of the image are
            // disk-cached, the default photo shows while it loads, and CircleTransform crops the
            // result to a circle.
            Glide.with(mContext).load("http://files.example/" + employee.getFace())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_default_photo)
                    .transform(new CircleTransform(mContext))
                    .into(faceHolder.faceView);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the photo view and the text badge; after binding, exactly one of them is visible.
     */
    static class FaceHolder extends RecyclerView.ViewHolder {

        ImageView faceView;
        TextView iconView;


        FaceHolder(View itemView) {
            super(itemView);
            faceView = (ImageView) itemView.findViewById(R.id.face);
            iconView = (TextView) itemView.findViewById(R.id.icon);
        }
    }
}
