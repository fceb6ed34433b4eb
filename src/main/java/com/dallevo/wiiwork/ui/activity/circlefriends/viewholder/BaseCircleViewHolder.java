/*
 * Base feed-item holder for a RecyclerView. The constructor stores viewType and hands the item's
 * ViewStub to the subclass's inflateBody. Only then does it look up the header and footer views
 * shared by every item type, and it creates one SnsPopupWindow per holder. inflateBody runs inside
 * this constructor, before the subclass's field initializers execute. Any subclass field assigned
 * in inflateBody must therefore have no initializer, or that initializer would overwrite it.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.widget.CommentListView;
import com.dallevo.wiiwork.widget.ExpandTextView;
import com.dallevo.wiiwork.widget.PraiseListView;
import com.dallevo.wiiwork.widget.SnsPopupWindow;

public abstract class BaseCircleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Type codes passed up by subclasses: the URL holder passes 1 and the image holder passes 2.
     */
    public static final int TYPE_URL = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TEXT = 3;

    public int viewType;

    public ImageView headImage;
    public TextView nameText;
    public ExpandTextView contentText;
    public View digLayout;
    public TextView urlTipText;
    public TextView timeText;
    public TextView deleteButton;
    public ImageView snsButton;
    public PraiseListView praiseListView;//点赞列表
    public CommentListView commentListView;
    public LinearLayout digCommentBody;
    public SnsPopupWindow snsPopupWindow;


    public BaseCircleViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        // Subclasses throw IllegalArgumentException if this lookup returns null.
        ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.viewStub);
        // Runs before the other lookups, so it sees the item view before the body is fully wired.
        inflateBody(viewType, viewStub);
        headImage = (ImageView) itemView.findViewById(R.id.headIv);
        nameText = (TextView) itemView.findViewById(R.id.nameTv);
        digLayout = itemView.findViewById(R.id.lin_dig);
        contentText = (ExpandTextView) itemView.findViewById(R.id.contentTv);
        urlTipText = (TextView) itemView.findViewById(R.id.urlTipTv);
        timeText = (TextView) itemView.findViewById(R.id.timeTv);
        deleteButton = (TextView) itemView.findViewById(R.id.deleteBtn);
        snsButton = (ImageView) itemView.findViewById(R.id.snsBtn);
        praiseListView = (PraiseListView) itemView.findViewById(R.id.praiseListView);
        digCommentBody = (LinearLayout) itemView.findViewById(R.id.digCommentBody);
        commentListView = (CommentListView) itemView.findViewById(R.id.commentList);

        // Each holder owns its own popup, built with the item view's context.
        snsPopupWindow = new SnsPopupWindow(itemView.getContext());
    }

    /**
     * 子类需要重写该方法，并调用viewStub.inflate()
     */
    public abstract void inflateBody(int viewType, ViewStub viewStub);

}
