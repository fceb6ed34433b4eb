/*
 * Shows the voucher images whose paths arrive as one comma-separated string in the "images" intent
 * extra, in a horizontal scrolling list. onCreate splits that string into ImageItem entries before
 * initview runs, so the list is already filled when setShowImage builds the adapter. Tapping an
 * image opens GalleryShowActivity with the tapped position and the whole list. When there are no
 * images, the list is hidden and a hint layout reading "暂无凭证" is shown instead.
 */
package com.dallevo.wiiwork.activity.financial;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.activity.BaseActivity;
import com.dallevo.wiiwork.activity.financial.adapter.VoucherImageAdapter;
import com.dallevo.wiiwork.utils.ImageItem;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;

public class PingZhengActivity extends BaseActivity {

    private TopBarView top_title;

    private RelativeLayout tishi_layout;
    private TextView TEXT_TISHI;

    private TextView image_tishi;
    //凭证图片列表
    public ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    private RecyclerView recyclerView;
    private VoucherImageAdapter madapter;
    private Context context;
    /*RecyclerView的间隔*/
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, read from the space dimension resource in initview.
         */
        private int space;
        public SpaceItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The right offset stays zero, so neighbouring items are split by one left gap. For
            // example, space 8 puts 8px before each item and 8px above and below it.
            outRect.left = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }
    private String imgURL = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fukuanpingzheng);
        // A null or empty extra skips the split and leaves images empty. "a.jpg,b.jpg" yields two
        // items, and String.split drops trailing empty pieces, so "a.jpg," yields one.
        imgURL = getIntent().getStringExtra("images");
        //无图片时保持列表为空，显示提示
        if (imgURL != null && imgURL.length() > 0) {
            String[] img=imgURL.split(",");
            for(int i=0;i<img.length;i++){
                ImageItem item=new ImageItem();
                item.setImagePath(img[i]);
                images.add(item);
            }
        }
        initview();
    }

    private void initview(){
        // Must be set before setShowImage, whose adapter and click listener both use context.
        context=this;
        top_title = (TopBarView) findViewById(R.id.title);
        top_title.mTopBack.setVisibility(View.VISIBLE);
        top_title.mTvTitle.setText("收款凭证");
        top_title.setActivity(this);

        tishi_layout=(RelativeLayout)findViewById(R.id.tishi_layout);

        TEXT_TISHI=(TextView)findViewById(R.id.TEXT_TISHI);
        TEXT_TISHI.setText("暂无凭证");
        image_tishi=(TextView)findViewById(R.id.image_tishi);
        image_tishi.setText(R.string.downarrow_icon);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_field);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.canScrollHorizontally();
        // Pixel size is resolved from the dimension resource, so it scales with screen density.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        setShowImage();
    }
    private void setShowImage(){
        // The adapter is built only on the first call; later calls reuse it and just refresh its
        // rows from the shared images list.
        if (madapter==null) {
            madapter=new VoucherImageAdapter(context,R.layout.item_show, images);
            madapter.setOnItemClickLitener(new VoucherImageAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, GalleryShowActivity.class);
                    intent.putExtra("position", position);
                    // The list goes through the Serializable putExtra overload, so every ImageItem
                    // must be serializable when the intent is marshalled.
                    intent.putExtra("images", images);
                    startActivity(intent);
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }

            });
            recyclerView.setAdapter(madapter);
        }else{
            madapter.notifyDataSetChanged();
        }
        // The visibility check runs on every call, so the hint and the list stay in step with
        // images after a refresh.
        if (images.size()==0) {
            recyclerView.setVisibility(View.GONE);
            tishi_layout.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            tishi_layout.setVisibility(View.GONE);
        }
    }
}
