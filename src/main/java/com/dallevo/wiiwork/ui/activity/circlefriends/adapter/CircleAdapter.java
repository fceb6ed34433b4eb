/*
 * Feeds a RecyclerView with one header row followed by one row per entry of mData. Adapter
 * position 0 is the current user's header, and every later position p maps to mData.get(p - 1).
 * getItemViewType picks the row kind from the item's type string, getAdapterHolder inflates the
 * matching holder, and bindData fills it: avatar, name, expandable content, delete button, like
 * and comment lists, and a popup with like and comment actions. User actions go to the
 * CommentPresenter given to setPresenter, tagged with the mData index rather than the adapter
 * position, so the presenter's positions line up with mData.
 */
package com.dallevo.wiiwork.ui.activity.circlefriends.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.ActionItem;
import com.dallevo.wiiwork.mvp.modle.entity.CircleItem;
import com.dallevo.wiiwork.mvp.modle.entity.CommentConfig;
import com.dallevo.wiiwork.mvp.modle.entity.CommentItem;
import com.dallevo.wiiwork.mvp.modle.entity.FavortItem;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;
import com.dallevo.wiiwork.mvp.presenter.CommentPresenter;
import com.dallevo.wiiwork.ui.activity.circlefriends.CircleFriendsHelper;
import com.dallevo.wiiwork.ui.activity.circlefriends.MyDynamicActivity;
import com.dallevo.wiiwork.ui.activity.circlefriends.viewholder.BaseCircleViewHolder;
import com.dallevo.wiiwork.ui.activity.circlefriends.viewholder.ImageBodyViewHolder;
import com.dallevo.wiiwork.ui.activity.circlefriends.viewholder.UrlBodyViewHolder;
import com.dallevo.wiiwork.ui.adapter.base.RecyclerListAdapter;
import com.dallevo.wiiwork.util.CircleTransform;
import com.dallevo.wiiwork.util.TextLinkifier;
import com.dallevo.wiiwork.util.UserSession;
import com.dallevo.wiiwork.widget.CommentListView;
import com.dallevo.wiiwork.widget.ExpandTextView;
import com.dallevo.wiiwork.widget.MultiImageView;
import com.dallevo.wiiwork.widget.PraiseListView;
import com.dallevo.wiiwork.widget.SnsPopupWindow;
import com.dallevo.wiiwork.widget.dialog.CommentDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CircleAdapter extends RecyclerListAdapter {
    /**
     * Row kinds returned by getItemViewType for body rows; TYPE_LINK_ALT and TYPE_PHOTO are also
     * the cases getAdapterHolder and bindData switch on.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_LINK_ALT = 1;//网页
    private static final int TYPE_PHOTO = 2;//图片

    /**
     * Receives delete, like and comment actions; it stays null until setPresenter is called, and
     * the direct calls below check for null first.
     */
    private CommentPresenter presenter;

    private Context context;

    private int pendingPosition = 0;

    int activePosition = -1;
    /**
     * When true, the photo preview is given storageDir; when false it is given null instead.
     */
    private boolean useStorageDir = true;
    /**
     * Reassigned to the "Wiiwork" folder under external storage on every body-row bind, so every
     * row shares the same value.
     */
    private File storageDir = null;
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_LINK = 1;

    /**
     * The context is reused for Glide loads, for starting activities and for building dialogs, so
     * it must be able to start activities.
     */
    public CircleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Can be set after construction; until then the null checks in bindData and
     * PopupActionListener make delete, like and comment-box actions do nothing.
     */
    public void setPresenter(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever mData holds.
        if (position == 0) {
            return TYPE_HEAD;
        }
        // Shifts past the header, e.g. adapter position 3 reads mData index 2; type "1" gives
        // TYPE_LINK, "2" gives TYPE_PHOTO, "3" gives 3, and any other value gives TYPE_TEXT.
        CircleItem item = (CircleItem) mData.get(position - 1);
        if ("1".equals(item.getType())) {
            return TYPE_LINK;
        }
        if ("2".equals(item.getType())) {
            return TYPE_PHOTO;
        }
        if ("3".equals(item.getType())) {
            return 3;
        }
        return TYPE_TEXT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getAdapterHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty mData still shows one row.
        return mData.size() + 1;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Inflates head_circle for the header and adapter_circle_item for every other type, then wraps
     * the body view by viewType; a type that matches no case leaves viewHolder null.
     */
    private RecyclerView.ViewHolder getAdapterHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_circle, parent, false);
            viewHolder = new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);

            switch (viewType) {
                case TYPE_LINK_ALT:
                    viewHolder = new UrlBodyViewHolder(view);
                    break;
                case TYPE_PHOTO:
                    viewHolder = new ImageBodyViewHolder(view);
                    break;
            }
        }

        return viewHolder;
    }

    private void bindData(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the computed view type again rather than on the holder's class, so this must
        // agree with getItemViewType.
        if (getItemViewType(position) == TYPE_HEAD) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Shows the employee's name, falling back to the account when the name is empty.
            if (!TextUtils.isEmpty(UserSession.getCurrentEmployee().getName())) {
                headViewHolder.nameText.setText(UserSession.getCurrentEmployee().getName());
            } else {
                headViewHolder.nameText.setText(UserSession.getCurrentEmployee().getAccount());
            }
            // Builds the avatar address by appending the employee's face value to a fixed base,
            // caches it on disk, and crops it to a circle.
            Glide.with(context)
                    .load("http://files.example/" + UserSession.getCurrentEmployee().getFace())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.logo)
                    .transform(new CircleTransform(context))
                    .into(headViewHolder.headImage);

            // Tapping the header avatar opens MyDynamicActivity.
            headViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MyDynamicActivity.class);
                    context.startActivity(intent);
                }
            });

        } else {

            // mData index of this row, so adapter position 5 reads item 4. Delete, comment and
            // popup actions below carry this index.
            final int cursorPosition = position - 1;
            final BaseCircleViewHolder viewHolder = (BaseCircleViewHolder) holder;
            final CircleItem circleItem = (CircleItem) mData.get(cursorPosition);
            // bind data
            final String id = circleItem.getId();
            String queueName = circleItem.getUser().getName();
            String photoUrl = "http://files.example/" + circleItem.getUser().getFace();

            final String content = circleItem.getContent();
            String timeContent = circleItem.getCreateTime();

            // The favort and comment lists are captured once here; the click listeners below index
            // into these same list objects.
            final List<FavortItem> favorters = circleItem.getFavorters();
            final List<CommentItem> comments = circleItem.getComments();

            final boolean hasFavort = circleItem.hasFavort();
            final boolean hasComment = circleItem.hasComment();

            // The poster's avatar is loaded the same way as the header's, but with a colour
            // placeholder.
            Glide.with(context)
                    .load(photoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.bg_no_photo)
                    .transform(new CircleTransform(context))
                    .into(viewHolder.headImage);

            viewHolder.nameText.setText(queueName);
            viewHolder.timeText.setText(timeContent);

            if (!TextUtils.isEmpty(content)) {
                // The expand state lives on the CircleItem, so a recycled holder restores each
                // post's collapsed or expanded text on rebind.
                viewHolder.contentText.setExpand(circleItem.isExpand());
                viewHolder.contentText.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        circleItem.setExpand(isExpand);
                    }
                });
                viewHolder.contentText.setText(TextLinkifier.linkify(content));
            }
            // Text is set only when content is non-empty, and the view is hidden otherwise, so a
            // recycled holder never shows a stale post's text.
            viewHolder.contentText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            // The delete button appears only when the poster's uid is non-null and equals
            // CircleFriendsHelper.currentUser's id.
            if (circleItem.getUser().getUid() != null && circleItem.getUser().getUid().equals(CircleFriendsHelper.currentUser.getId())) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
            // The listener is attached even while the button is hidden, and sends the post id
            // together with the mData index.
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.deleteCircle(id, cursorPosition);
                    }
                }
            });
            // 动态评论
            if (hasFavort || hasComment) {
                if (hasFavort) {// 动态点赞列表
                    viewHolder.praiseListView.setOnItemClickListener(new PraiseListView.ItemClickListener() {
                        @Override
                        public void onClick(int position) {
                            String userName = favorters.get(position).getUser().getName();
                            String userId = favorters.get(position).getUser().getUid();
                        }
                    });
                    // Hands the favort list to the praise view, then shows it.
                    viewHolder.praiseListView.setDatas(favorters);
                    viewHolder.praiseListView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.praiseListView.setVisibility(View.GONE);
                }
                if (hasComment) {
                    viewHolder.commentListView.setOnItemClickListener(new CommentListView.ItemClickListener() {
                        @Override
                        public void onItemClick(int commentPosition) {
                            // Tapping one's own comment opens CommentDialog; tapping anyone else's
                            // opens the reply box, addressed to that comment's author.
                            CommentItem commentItem = comments.get(commentPosition);
                            if (CircleFriendsHelper.currentUser.getId().equals(commentItem.getUser().getUid())) {
                                CommentDialog dialog = new CommentDialog(context,
                                        presenter, commentItem, cursorPosition);
                                dialog.show();
                            } else {// 评论或回复评论
                                if (presenter != null) {
                                    // A reply config carries the post id, the comment id, both
                                    // positions and the user being replied to.
                                    CommentConfig config = new CommentConfig();
                                    config.rid = circleItem.getId();
                                    config.commentid = commentItem.getId();
                                    config.circlePosition = cursorPosition;
                                    config.commentPosition = commentPosition;
                                    config.commentType = CommentConfig.Type.REPLY;
                                    config.replyUser = commentItem.getUser();
                                    presenter.showCommentBox(config);
                                }
                            }

                        }
                    });
                    // A long press opens CommentDialog for any comment, whoever wrote it.
                    viewHolder.commentListView.setOnItemLongClickListener(new CommentListView.ItemLongClickListener() {
                        @Override
                        public void onItemLongClick(int commentPosition) {
                            CommentItem commentItem = comments.get(commentPosition);
                            CommentDialog dialog = new CommentDialog(context, presenter, commentItem, cursorPosition);
                            dialog.show();
                        }
                    });
                    viewHolder.commentListView.setDatas(comments);
                    viewHolder.commentListView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.commentListView.setVisibility(View.GONE);
                }
                // The combined block shows when at least one of the two lists has entries.
                viewHolder.digCommentBody.setVisibility(View.VISIBLE);
            } else {
                viewHolder.digCommentBody.setVisibility(View.GONE);
            }
            // digLayout shows only when the post has both favorts and comments.
            viewHolder.digLayout.setVisibility(hasFavort && hasComment ? View.VISIBLE : View.GONE);
            // 点赞、评论弹窗
            final SnsPopupWindow snsPopupWindow = viewHolder.snsPopupWindow;
            // Looks up the current employee's favort id on this post; an empty result means this
            // user hasn't liked it yet.
            String curUserFavortId = circleItem.getCurUserFavortId(UserSession.getCurrentEmployee().getUid());

            if (!TextUtils.isEmpty(curUserFavortId)) {
                // The first action's title doubles as state: PopupActionListener sends a like only
                // when it reads the unliked label, so on an already liked post the like action
                // does nothing.
                snsPopupWindow.getmActionItems().get(0).mTitle = "已赞";
            } else {
                snsPopupWindow.getmActionItems().get(0).mTitle = "赞";
            }
            // Refreshes the popup so the changed title is shown.
            snsPopupWindow.update();
            // A fresh listener is built on each bind, capturing this row's index, item and favort
            // id.
            snsPopupWindow.setmItemClickListener(new PopupActionListener(cursorPosition, circleItem, curUserFavortId));
            viewHolder.snsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snsPopupWindow.showPopupWindow(v);
                }
            });


            // The tip text is hidden by default and only the link case shows it again, so recycled
            // rows of other kinds don't keep it.
            viewHolder.urlTipText.setVisibility(View.GONE);
            storageDir = new File(Environment.getExternalStorageDirectory(), "Wiiwork");

            // Switches on the holder's own viewType; the instanceof checks guard each cast.
            switch (viewHolder.viewType) {
                case TYPE_LINK_ALT:
                    if(viewHolder instanceof UrlBodyViewHolder){
                        String linkImg = circleItem.getLinkImg();
                        String linkTitle = circleItem.getLinkTitle();
                        Glide.with(context).load(linkImg).into(((UrlBodyViewHolder) viewHolder).urlImage);
                        ((UrlBodyViewHolder) viewHolder).urlContent.setText(linkTitle);
                        ((UrlBodyViewHolder) viewHolder).urlBody.setVisibility(View.VISIBLE);
                        ((UrlBodyViewHolder) viewHolder).urlTipText.setVisibility(View.VISIBLE);
                    }
                    break;
                case TYPE_PHOTO:
                    if (viewHolder instanceof ImageBodyViewHolder) {
                        final List<PhotoInfo> photos = circleItem.getPhotos();
                        // A null or empty photo list hides the grid.
                        if (photos != null && photos.size() > 0) {
                            ((ImageBodyViewHolder) viewHolder).multiImageView.setVisibility(View.VISIBLE);
                            ((ImageBodyViewHolder) viewHolder).multiImageView.setList(photos);
                            ((ImageBodyViewHolder) viewHolder).multiImageView.setOnItemClickListener(new MultiImageView.ItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Collects every photo's url in order and opens the preview at
                                    // the tapped index, e.g. tapping the third of five photos
                                    // opens index 2 of a five-item list.
                                    ArrayList<String> photoStrUrls = new ArrayList<>();
                                    for (PhotoInfo photoUrl : photos) {
                                        photoStrUrls.add(photoUrl.url);
                                    }
                                    Intent photoPickerPreviewIntent = BGAPhotoPreviewActivity.newIntent(context, useStorageDir ? storageDir : null, photoStrUrls, position);
                                    context.startActivity(photoPickerPreviewIntent);
                                }
                            });
                        } else {
                            ((ImageBodyViewHolder) viewHolder).multiImageView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Handles the popup's action items for one post: index 0 sends a like, index 1 opens a public
     * comment box.
     */
    private class PopupActionListener implements SnsPopupWindow.ActionItemListener {

        private String curFavortId;
        private int circlePosition;
        private CircleItem circleItem;

        public PopupActionListener(int circlePosition, CircleItem circleItem, String curFavortId) {
            this.curFavortId = curFavortId;
            this.circlePosition = circlePosition;
            this.circleItem = circleItem;
        }

        /**
         * Kept per listener instance and starting at 0, so the first tap always passes the
         * debounce.
         */
        private long lastClickTime = 0;

        @Override
        public void onItemClick(ActionItem actionItem, int position) {
            switch (position) {
                case 0:// 点赞
                    // Drops like taps that come within 700 ms of the last accepted one, e.g. after
                    // an accepted tap at t=1000, a tap at t=1500 is dropped (500 ms) and one at
                    // t=1800 passes (800 ms).
                    if (System.currentTimeMillis() - lastClickTime < 700) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // The like is sent through commentCircle with the mData index and the post id.
                    if (presenter != null && "赞".equals(actionItem.mTitle.toString())) {
                        presenter.commentCircle(circlePosition, circleItem.getId());
                    }
                    break;
                case 1:// 评论
                    if (presenter != null) {
                        // A public comment config sets no comment id and no reply user, unlike the
                        // reply config built in bindData.
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = circlePosition;
                        config.rid = circleItem.getId();
                        config.commentType = CommentConfig.Type.PUBLIC;
                        presenter.showCommentBox(config);
                    }
                    break;
            }
        }
    }

    /**
     * Holds the header row's views, found by id in head_circle.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgImage;
        public ImageView headImage;
        public TextView nameText;

        public HeadViewHolder(View itemView) {
            super(itemView);
            bgImage = (ImageView) itemView.findViewById(R.id.circle_bg);
            headImage = (ImageView) itemView.findViewById(R.id.circle_head);
            nameText = (TextView) itemView.findViewById(R.id.circle_name);
        }
    }
}
