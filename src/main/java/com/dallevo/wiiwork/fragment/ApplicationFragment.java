/*
 * Shows the app's home screen: a banner of four remote images that advances on its own, with one
 * dot per image, and a grid of modules that open by intent action. onCreateView builds the views
 * and starts the banner timer, and mHandler then moves the pager every PHOTO_CHANGE_TIME
 * milliseconds and reschedules itself. onResume restarts that timer and reloads the module list on
 * a background thread, publishing it to actions and the grid on the UI thread. onPause stops the
 * timer.
 */
package com.dallevo.wiiwork.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dallevo.wiiwork.CustomerHelper;
import com.dallevo.wiiwork.R;
import com.dallevo.wiiwork.adapter.MyGridAdapter;
import com.dallevo.wiiwork.adapter.ViewPagerAdapter;
import com.dallevo.wiiwork.bean.Module;
import com.dallevo.wiiwork.utils.CommonUtils;
import com.dallevo.wiiwork.widget.MyGridView;
import com.dallevo.wiiwork.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ApplicationFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * mImageViews are the banner pages and tips the indicator dots; both have one entry per URL in
     * imgIdArray.
     */
    private ImageView[] mImageViews, tips;
    // 顶部自定义标题栏
    private TopBarView top_title;
    // 区域主要用于存放一些简单的应用
    private MyGridView gridview;
    // 区域主要用于存放ViewPager
    private ViewPager viewPager;
    // 区域主要用于存放圆点
    ViewGroup group;
    // 图片链接地址
    private String[] imgIdArray;
    // Fragment
    private View m_yingyongFragment;
    private Context context;
    private final int AUTO_MSG = 1;
    private static final int PHOTO_CHANGE_TIME = 4000;
    private int index = 0;
    ImageOptions imageOptions;
    /**
     * Modules shown in the grid, indexed by grid position on click and replaced only on the UI
     * thread in onResume.
     */
    private List<Module> actions = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        m_yingyongFragment = inflater.inflate(R.layout.fragment_yingyong, container, false);
        context = m_yingyongFragment.getContext();
        initView();
        imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.MATRIX)
                .setLoadingDrawableId(R.drawable.custom_progress)
                .setIgnoreGif(false)
                .setImageScaleType(ImageView.ScaleType.CENTER)//设置图片显示位置
                .build();

        // onResume runs after this, removes this message and sends a new one, so only one timer
        // chain is active.
        mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);

        return m_yingyongFragment;
    }

    private void initView() {
        top_title = (TopBarView) m_yingyongFragment.findViewById(R.id.title);
        top_title.mTvTitle.setText("WIIWORK");
        top_title.mTopBack.setVisibility(View.INVISIBLE);

        viewPager = (ViewPager) m_yingyongFragment.findViewById(R.id.viewPager);
        group = (ViewGroup) m_yingyongFragment.findViewById(R.id.viewGroup);
        // 图片链接地址
        imgIdArray = new String[]{
                "http://203.0.113.58/Uploads/ad/1.jpg",
                "http://203.0.113.58/Uploads/ad/2.jpg",
                "http://203.0.113.58/Uploads/ad/3.jpg",
                "http://203.0.113.58/Uploads/ad/4.jpg"
        };
        tips = new ImageView[imgIdArray.length];
        // One dot per banner image; addView applies the wrap-content LinearLayout params with
        // 5-pixel side margins.
        for (int i = 0; i < tips.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
            tips[i] = imageView;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(imageView, layoutParams);
        }
        mImageViews = new ImageView[imgIdArray.length];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews[i] = imageView;
            // Each page image is loaded asynchronously from its URL by the xUtils image loader.
            x.image().bind(mImageViews[i],imgIdArray[i],imageOptions);
        }
        viewPager.setAdapter(new ViewPagerAdapter(context, mImageViews));
        viewPager.addOnPageChangeListener(this);
        // Pager positions are reduced modulo the image count in onPageSelected. Starting at 4 ×
        // 100 = 400 therefore lights dot 400 % 4 = 0, and position 401 would light dot 1.
        viewPager.setCurrentItem(mImageViews.length*100);

        gridview = (MyGridView) m_yingyongFragment.findViewById(R.id.gridview);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {



                Intent intent = new Intent();
                // The grid position indexes actions, so the adapter and actions must stay in the
                // same order; the module's action string becomes the intent action.
                intent.setAction(actions.get(position).getAction());
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent,
                        0);
                // startActivity throws when no activity handles the intent, so the action is
                // resolved first, and a toast is shown instead when nothing matches.
                boolean isIntentSafe = activities.size() > 0;
                if (isIntentSafe) {
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "该功能暂未开放", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        setImageBackground(arg0 % mImageViews.length);
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    // 控制圆点
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.poster_dot_select);
            } else {
                tips[i].setBackgroundResource(R.drawable.poster_dot_unselect);
            }
        }
    }

    // 定时切换广告图片
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_MSG:
                    if (index == mImageViews.length) {
                        index = 0;
                    }
                    // Each tick moves one page forward from wherever the user left the pager and
                    // schedules the next tick, a loop that only removeMessages stops.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);

                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending tick so the banner stops while paused; 1 is the value of AUTO_MSG.
        mHandler.removeMessages(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps a single pending tick, even when resume follows onCreateView's own
        // scheduling or an earlier resume.
        mHandler.removeMessages(AUTO_MSG);
        mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Module> loaded = new ArrayList<>();
                List<Module> lists = CustomerHelper.getInstance().GetModularList();
                // A null list leaves the current grid untouched.
                if (lists != null) {
                    for (int i = 0; i < lists.size(); i++) {
                        // Only available modules are kept. The one with the name checked below is
                        // kept only when CommonUtils.GetJurisdiction returns true for "3" or "4";
                        // every other available module is kept unconditionally.
                        if (lists.get(i).getAvailable()) {
                            if (lists.get(i).getName().equals("财务管理")) {
                                if(CommonUtils.GetJurisdiction("3")||
                                        CommonUtils.GetJurisdiction("4")) {
                                    loaded.add(lists.get(i));
                                }
                            } else {
                                loaded.add(lists.get(i));
                            }
                        }
                    }
                    FragmentActivity activity = getActivity();
                    // The thread can outlive the fragment's attachment; with no activity there is
                    // no UI thread to post to, so the result is dropped.
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // actions is swapped on the UI thread, where grid clicks also read it,
                            // and a new adapter is set over the refreshed list.
                            actions.clear();
                            actions.addAll(loaded);
                            gridview.setAdapter(new MyGridAdapter(context,
                                    actions));
                        }
                    });
                }
            }
        }).start();
    }
}
