/*
 * Shows the images of a chat one per page in a swipeable pager, starting at a chosen page, with an
 * "n/total" counter in the title bar. Each page's image comes from the content of one message
 * parsed from a JSON extra. The adapter creates an ImageView for each page and removes it again
 * when the pager drops that page. The page listener and the setup at the end both write the
 * counter, so it stays in step with the visible page.
 */
package com.sk.weichat.ui.message;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.R;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天里的图片一张张翻看。extras: imageChatMessageList（图片消息的 JSON 数组）,
 * imageChatMessageList_current_position（先显示第几张）。
 */
public class ChatOverviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_overview);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.iv_title_left).setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.tv_title_center);
        List<ChatMessage> parsed = JSON.parseArray(getIntent().getStringExtra("imageChatMessageList"), ChatMessage.class);
        // If parsing yields null, an empty list stands in, so getCount returns 0 and the pager
        // shows no pages.
        final List<ChatMessage> messages = parsed != null ? parsed : new ArrayList<>();
        // Defaults to the first page when the extra is absent.
        int current = getIntent().getIntExtra("imageChatMessageList_current_position", 0);

        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Each message's content is passed as the image URL, with R.drawable.fez as the
                // default image.
                AvatarHelper.getInstance().displayUrl(messages.get(position).getContent(), image, R.drawable.fez);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Without this removal, discarded pages would stay attached to the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                title.setText((position + 1) + "/" + messages.size());
            }
        });
        pager.setCurrentItem(current);
        // The counter is set here because selecting the starting item need not raise
        // onPageSelected, for example when current is 0; with current 2 and five messages it shows
        // "3/5".
        title.setText((current + 1) + "/" + messages.size());
    }
}
