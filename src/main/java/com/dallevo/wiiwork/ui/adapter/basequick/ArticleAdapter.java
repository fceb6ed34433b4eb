/*
 * Binds Article items into tutorial-list rows: title and time text, a pin marker when the top flag
 * is "1", and an image loaded through CustomFace when an image path is present.
 */
package com.dallevo.wiiwork.ui.adapter.basequick;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.mvp.modle.entity.Article;
import com.dallevo.wiiwork.widget.custom.CustomFace;

public class ArticleAdapter extends BaseQuickAdapter {

    public ArticleAdapter() {
        super(R.layout.item_use_tutor);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        renderArticle(helper, (Article) item);
    }

    protected void renderArticle(BaseViewHolder helper, Article bean) {
        CustomFace face= helper.getView(R.id.face);
        helper.setText(R.id.title,bean.getTitle());
        helper.setText(R.id.time,bean.getTime());
        // The flag is compared with the string "1". Any other value hides the marker with GONE, so
        // it takes no space in the row.
        if(bean.getIs_top().equals("1")){
            helper.getView(R.id.ding).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.ding,R.drawable.icon_ding);
        }else{
            helper.getView(R.id.ding).setVisibility(View.GONE);
        }

        // A non-empty path is joined to a fixed URL prefix before loading. A null or empty path
        // hides the image view.
        if(!TextUtils.isEmpty(bean.getImages())){
            helper.getView(R.id.img).setVisibility(View.VISIBLE);
            face.SetFace("http://cdn.example/"+bean.getImages());
        }else{
            helper.getView(R.id.img).setVisibility(View.GONE);
        }

    }

}
