/*
 * Pairs the circle feed View with the Presenter actions that change it. The View shows pages of
 * CircleItem, updates a single item's favort or comment, removes an item, opens or hides a comment
 * box and shows photos. The Presenter uploads photos and praises, deletes and comments on items.
 * Both sides name a feed item by its int position in the list.
 */
package com.dallevo.wiiwork.mvp.contract;

import com.dallevo.wiiwork.mvp.modle.entity.CircleItem;
import com.dallevo.wiiwork.mvp.modle.entity.CommentConfig;
import com.dallevo.wiiwork.mvp.modle.entity.CommentItem;
import com.dallevo.wiiwork.mvp.modle.entity.FavortItem;
import com.dallevo.wiiwork.mvp.modle.entity.PhotoInfo;

import java.util.List;

public interface CircleContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * flag, index and pageSize arrive with the page of items and tell the view how to place
         * them.
         */
        public void showCircles(int flag, List<CircleItem> datas, int index, int pageSize);
        public void showCommentSuccess(int position, String content);
        public void showCommentError(int position, String content);
        /**
         * Updates only the item at position with the given FavortItem, so the rest of the list is
         * left as it is.
         */
        public void updateFavort(int position, FavortItem time);
        public void updateComment(int position, CommentItem item);
        public void removeCircle(int position);
        public void hideCommentBox();
        public void showCommentBox(int circlePosition, CommentConfig config);
        public void showPhotos(List<PhotoInfo> photos);
    }

    interface Presenter extends IPresenter {
        /**
         * Takes the full list of PhotoInfo to share in one call.
         */
        public void uploadPhotos(List<PhotoInfo> photos); // 分享photo
        public void praiseCircle(int circlePosition, int action); // 点赞
        /**
         * Takes both the circle's String id and its int list position.
         */
        public void deleteCircle(String circleId, int circlePostion); // 删除
        public void commentCircle(int circlePosition, String content); // 对某条朋友圈进行评论
        public void replyComment(int circlePosition, String content); // 对评论进行回复
        public void deleteComment(int circlePosition, String id); // 删除自己的评论
    }
}
