/*
 * Splits the images extra on commas, puts the image host before each name, and shows the resulting
 * pictures in a grid through DeptAdapter. A missing or empty extra gives an empty grid.
 */
package com.dallevo.wiiwork.activity.financial;

import com.dallevo.wiiwork.Constants;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.adapter.DeptAdapter;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

//收款凭证: the pictures of one payment, given as one comma-separated string of names on the image host
public class ProofPaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proof_payment);
        TopBarView top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("收款凭证");
        top_title.setActivity(this);
        List<ImageItem> images = new ArrayList<>();
        String names = getIntent().getStringExtra("images");
        if (!TextUtils.isEmpty(names)) {
            // For example, "a.jpg,b.jpg" gives two items, each IMAGE_SERV_IP followed by the name.
            // split drops trailing empty parts, so "a.jpg," gives one item, while ",a.jpg" gives
            // an empty first name and spaces are kept as they are.
            for (String name : names.split(",")) {
                ImageItem item = new ImageItem();
                item.setImagePath(Constants.IMAGE_SERV_IP + name);
                images.add(item);
            }
        }
        ((GridView) findViewById(R.id.gridview)).setAdapter(new DeptAdapter(this, images));
    }
}
