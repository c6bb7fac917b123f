/*
 * Shows a three-page intro carousel. initView inflates one page per image, title and description,
 * hands the pages to a pager adapter, and wires the indicator and buttons. Selecting a page moves
 * the indicator and shows the enter button only on the last page. Both the skip text and the enter
 * button call gotoLogin. It records that the intro was seen, opens the login screen and closes
 * this one.
 */
package com.selmeria.entry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selmeria.common.utils.DensityUtil;
import com.selmeria.common.view.IndicatorTorusPagerView;
import com.selmeria.entry.account.LoginActivity;
import com.selmeria.entry.gwy.R;
import com.selmeria.helper.PreferHelper;
import com.selmeria.photo_picker.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class LinkActivity extends Activity {

    private static final String TAG = "LinkActivity";

    /**
     * Page count. It must not exceed the length of the three resource arrays in initView, which
     * the same loop counter indexes.
     */
    private int mCount = 3;

    private Button gotomainpage;
    private TextView link1exitbtn;

    private ViewPagerFixed viewpager;
    private IndicatorTorusPagerView indicatorpagerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_page_layout);

        gotomainpage = (Button) findViewById(R.id.goto_main_page);
        link1exitbtn = (TextView) findViewById(R.id.link1_exit_btn);
        viewpager = (ViewPagerFixed) findViewById(R.id.viewpager);
        indicatorpagerview = (IndicatorTorusPagerView) findViewById(R.id.indicator_pagerview);

        initView();
    }

    private void initView() {

        // Parallel arrays: index i of each one supplies page i.
        int[] images = {
            R.drawable.pic_splash_chat,
            R.drawable.pic_splash_review,
            R.drawable.pic_splash_library
        };
        int[] titles = {
            R.string.splash_title1,
            R.string.splash_title2,
            R.string.splash_title3
        };
        int[] describes = {
            R.string.splash_describe1,
            R.string.splash_describe2,
            R.string.splash_describe3
        };

        List<View> views = new ArrayList<>();
        for (int i = 0; i < mCount; i++) {
            // Inflated without a parent because the adapter attaches each page to the pager
            // itself.
            View view = LayoutInflater.from(this).inflate(R.layout.link_page_view, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv_splash);
            TextView title = (TextView) view.findViewById(R.id.tv_splash_title);
            TextView describe = (TextView) view.findViewById(R.id.tv_splash_describe);

            iv.setImageResource(images[i]);
            title.setText(titles[i]);
            describe.setText(describes[i]);
            views.add(view);
        }

        // Passes the page count, the selected and unselected colors, and 4 dp converted to pixels
        // for this screen's density.
        indicatorpagerview.initView(mCount,
            ContextCompat.getColor(this, com.sk.weichat.R.color.white_color1),
            ContextCompat.getColor(this, com.sk.weichat.R.color.link_unselected), DensityUtil.dp2px(this, 4.0F));

        viewpager.setAdapter(new ViewPagerAdapter(views));

        link1exitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });

        gotomainpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });

        // 绑定回调
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // 页面滚动状态
            @Override
            public void onPageScrollStateChanged(int page) {
            }

            // 页面滚动时回调
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // 新的页面被选中时调用
            @Override
            public void onPageSelected(int position) {

                indicatorpagerview.setSelection(position);
                // Position 2 is the last page only while mCount is 3, so changing the count needs
                // this check changed too.
                if (position == 2) {
                    gotomainpage.setVisibility(View.VISIBLE);
                } else {
                    gotomainpage.setVisibility(View.INVISIBLE);
                }

            }

        });

    }

    /**
     * Serves prebuilt page views. Each view is also the key object for its page, and pages go
     * directly into and out of the viewpager field.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        // 当前页面是否由instantiateItem方法返回的值关联
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        // 销毁页卡
        @Override
        public void destroyItem(View container, int position, Object object) {
            // Removes the stored view for this position from the viewpager field, which is the
            // pager this adapter is set on.
            viewpager.removeView(views.get(position));
        }

        // 添加页卡
        @Override
        public Object instantiateItem(View container, int position) {
            // The same stored view is both added and returned, which keeps isViewFromObject's
            // identity check true.
            viewpager.addView(views.get(position));
            return views.get(position);
        }
    }

    private void gotoLogin() {
        // Writes IS_SHOW_LINK as false in the "ideal_link1" store. The application reads its
        // agreement flag from that same store.
        PreferHelper.saveInfo(this, "ideal_link1", "IS_SHOW_LINK", false);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
        // Called after startActivity and finish so the slide animations apply to this switch.
        overridePendingTransition(com.selmeria.affair.R.anim.in_right, com.selmeria.affair.R.anim.out_left);
    }

}
