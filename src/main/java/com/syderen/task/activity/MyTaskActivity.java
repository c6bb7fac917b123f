/*
 * Shows the signed-in user's tasks for one selected post, switching the screen between a manager
 * layout and an executor layout based on that post's property value. onCreate first wires the
 * views and listeners, then loadData fetches the user's posts. The chosen post is the saved one if
 * it is still in the list, otherwise the first, and it drives changePostView, which installs the
 * matching fragment adapter, page listener and tab control on the shared ViewPager. Tapping the
 * avatar opens a bottom popup listing the posts; picking one saves it and then either rebuilds the
 * layout or refreshes the current adapter. The selected post also feeds the create and score
 * navigation.
 */
package com.syderen.task.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syderen.task.adapter.ChangePostAdapter;
import com.syderen.task.adapter.ExecutorFragmentAdapter;
import com.syderen.task.adapter.ManagerFragmentAdapter;
import com.syderen.task.bean.PostBean;
import com.selmeria.attendance.R;
import com.selmeria.bean.UserInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.utils.DensityUtil;
import com.selmeria.frame.StringTabEntity;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.photo_picker.widget.ViewPagerFixed;
import com.selmeria.utils.imageutil.ImageUtil;
import com.sk.weichat.helper.AvatarHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyTaskActivity extends BaseNActivity {
    private ImageView ivTitleLeft;
    private ImageView ivSearch;
    private ImageView ivCreateTask;
    private ImageView ivAvatar;
    private LinearLayout llPost;
    private LinearLayout llExecutorNav;
    private RadioGroup rgTaskBox;
    private TextView tvAssignToMe;
    private CommonTabLayout tlTaskType;
    private TextView tvPost;
    private TextView tvScore;
    private TextView tvTaskPool;
    private ViewPagerFixed viewPager;
    /**
     * These two listeners keep the tab controls in step with swipes; initManageView and
     * initExecutorView each detach one and attach the other.
     */
    private ViewPager.SimpleOnPageChangeListener managerVPPageChangeListener;
    private ViewPager.SimpleOnPageChangeListener executorVPPageChangeListener;
    private String avatarUrl;
    private UserInfoBean userInfoBean;
    /**
     * Posts returned by loadData; null until the request succeeds, which is why the avatar click
     * checks it before opening the popup.
     */
    private List<PostBean> list;
    /**
     * True while the popup is marked as shown; showPostSelectBox and dismissPopupWindow check it
     * before showing or dismissing.
     */
    private boolean isShow;
    private ManagerFragmentAdapter managerFragmentAdapter;
    private ExecutorFragmentAdapter executorFragmentAdapter;
    private PopupWindow popupWindow;
    /**
     * Post that last decided the layout; while it is null, the create and score actions show a
     * toast instead of navigating.
     */
    PostBean selectPostBean;

    @Override
    protected int getContentViewId() {
        return R.layout.gwy_activity_my_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView because the avatar URL built there depends on the user's id.
        userInfoBean = UserInfoBean.getInstance();
        initView();
        initEvent();
        // Runs last because its callback calls changePostView, which needs the views and page
        // listeners set up by the two calls above.
        loadData();
    }

    private void initView() {
        ivTitleLeft = findViewById(R.id.iv_title_left);
        rgTaskBox = findViewById(R.id.rg_task_box);
        tvAssignToMe = findViewById(R.id.tv_assign_to_me);
        llExecutorNav = findViewById(R.id.ll_executor_nav);
        tlTaskType = findViewById(R.id.tl_task_type);
        ivSearch = findViewById(R.id.iv_search);
        viewPager = findViewById(R.id.view_pager);

        ivCreateTask = findViewById(R.id.iv_create_task);
        llPost = findViewById(R.id.ll_post);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvPost = findViewById(R.id.tv_post);
        tvScore = findViewById(R.id.tv_score);
        tvTaskPool = findViewById(R.id.tv_task_pool);
        if (userInfoBean != null) {
            avatarUrl = AvatarHelper.getAvatarUrl(userInfoBean.getSkUserId(), true);
            if (avatarUrl != null && !avatarUrl.isEmpty()) {
                ImageUtil.loadCircle(MyTaskActivity.this, ivAvatar, avatarUrl, R.drawable.ic_attendance_head);
            }
        }
        // Keeps up to three pages on each side of the current one alive, so all three task pages
        // stay created while switching between them.
        viewPager.setOffscreenPageLimit(3);
    }

    private void initEvent() {
        ivTitleLeft.setOnClickListener(v -> finish());
        ivAvatar.setOnClickListener(v -> {
            if (list != null && !list.isEmpty()) {
                showPostSelectBox();
            }
        });
        ivCreateTask.setOnClickListener(v -> toCreateTaskPage());
        // Maps page index 0, 1 and 2 to the three radio buttons; any other index leaves the group
        // unchanged.
        managerVPPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rgTaskBox.check(R.id.rb_tab_1);
                        break;
                    case 1:
                        rgTaskBox.check(R.id.rb_tab_2);
                        break;
                    case 2:
                        rgTaskBox.check(R.id.rb_tab_3);
                        break;
                }
            }
        };
        // Executor tabs use the page index directly, so page 2 selects the third tab.
        executorVPPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tlTaskType.setCurrentTab(position);
            }
        };
        ivSearch.setOnClickListener(v -> toTaskSearchPage());
        tvScore.setOnClickListener(v -> toTaskScorePage());
        tvTaskPool.setOnClickListener(v -> toTaskPoolPage());
    }

    /**
     * Hides the executor nav and the assign-to-me label, shows the radio tabs, the create button
     * and the task pool entry, then installs a fresh ManagerFragmentAdapter.
     */
    private void initManageView() {
        llExecutorNav.setVisibility(View.GONE);
        tvAssignToMe.setVisibility(View.GONE);
        rgTaskBox.setVisibility(View.VISIBLE);
        ivCreateTask.setVisibility(View.VISIBLE);
        tvTaskPool.setVisibility(View.VISIBLE);
        // Runs before setAdapter, so the fragments held for the previous adapter are cleared from
        // the fragment manager's lists before the new adapter adds its own.
        removeAdapterCache();
        managerFragmentAdapter = new ManagerFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(managerFragmentAdapter);
        // Swapping listeners leaves only the manager listener attached, so swipes drive the radio
        // group and not the tab layout.
        viewPager.removeOnPageChangeListener(executorVPPageChangeListener);
        viewPager.addOnPageChangeListener(managerVPPageChangeListener);
        // Marks the first radio button to match page 0 of the newly set adapter.
        rgTaskBox.check(R.id.rb_tab_1);
        rgTaskBox.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_tab_1) {
                viewPager.setCurrentItem(0);
            } else if (checkedId == R.id.rb_tab_2) {
                viewPager.setCurrentItem(1);
            } else if (checkedId == R.id.rb_tab_3) {
                viewPager.setCurrentItem(2);
            }
        });
        // Removing CENTER_HORIZONTAL lets the post label take its default horizontal position;
        // initExecutorView adds the rule back.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPost.getLayoutParams();
        params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    /**
     * Mirrors initManageView, but shows the executor nav with a three-tab CommonTabLayout whose
     * tab positions are used directly as page indexes.
     */
    private void initExecutorView() {
        rgTaskBox.setVisibility(View.GONE);
        ivCreateTask.setVisibility(View.GONE);
        tvTaskPool.setVisibility(View.GONE);
        tvAssignToMe.setVisibility(View.VISIBLE);
        llExecutorNav.setVisibility(View.VISIBLE);
        llPost.setHorizontalGravity(Gravity.CENTER);
        removeAdapterCache();
        executorFragmentAdapter = new ExecutorFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(executorFragmentAdapter);
        viewPager.removeOnPageChangeListener(managerVPPageChangeListener);
        viewPager.addOnPageChangeListener(executorVPPageChangeListener);
        // One title per tab; selecting tab n sets page n.
        String[] titles = {"进行中的", "已结束的", "已拒绝的"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : titles) {
            tabEntities.add(new StringTabEntity(title));
        }
        tlTaskType.setTabData(tabEntities);
        tlTaskType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llPost.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    // Clears the fragment manager's cached fragments via reflection before a new adapter is set
    private void removeAdapterCache() {
        // Only when an adapter was already set, meaning a layout switch rather than the first
        // load.
        if (viewPager.getAdapter() != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            final Class<? extends FragmentManager> fragmentManagerClass = fragmentManager.getClass();
            try {
                // Reads the fragment manager's private fields mAdded and mActive by name and
                // empties them; if the runtime class declares no such field or a cast fails, the
                // exception is printed and the remaining lists are left as they are.
                final Field mAdded = fragmentManagerClass.getDeclaredField("mAdded");
                mAdded.setAccessible(true);
                ArrayList<Fragment> mActives = (ArrayList<Fragment>) mAdded.get(getSupportFragmentManager());
                // The added list is cleared before the active one is looked up, so a failure on
                // mActive leaves only the added list emptied.
                mActives.clear();
                Field mActive = fragmentManagerClass.getDeclaredField("mActive");
                mActive.setAccessible(true);
                SparseArray<Fragment> mActiveList = (SparseArray<Fragment>) mActive.get(getSupportFragmentManager());
                mActiveList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadData() {
        HttpManager.doGet("ideal-new-org/api/org/task/myIdentity", new HashMap<>(), new RxCallback(MyTaskActivity.this, true) {
            @Override
            public void onSuccess(RxResult result) {
                // Example: saved post B with list [A, B] keeps B; saved post C with list [A, B]
                // picks A and saves it, so the next launch starts from A. Matching goes through
                // contains, so it depends on PostBean equality.
                list = result.getList(PostBean[].class);
                if (!list.isEmpty()) {
                    PostBean postBean = PostBean.getPost(MyTaskActivity.this);
                    if (list.contains(postBean)) {
                        selectPostBean = postBean;
                    } else {
                        selectPostBean = list.get(0);
                        PostBean.savePost(MyTaskActivity.this, selectPostBean);
                    }
                    // Example: post name "Sales" and user name "Lee" with two posts gives
                    // "Sales-Lee...", and with one post gives "Sales-Lee".
                    String post = selectPostBean.getPostName() + "-" + userInfoBean.getUserName() + (list.size() > 1 ? "..." : "");
                    tvPost.setText(post);
                    // When the list is empty, this step is skipped, so no layout is chosen and no
                    // adapter is set on the pager.
                    changePostView(selectPostBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure, only a toast is shown; list stays null, so tapping the avatar does
                // nothing.
                getToastHelper().showToast(msg);
            }
        });
    }

    /**
     * Property value 1 selects the manager layout; any other value selects the executor layout.
     */
    private void changePostView(PostBean postBean) {
        this.selectPostBean = postBean;
        if (postBean.getPostProperty() == 1) {
            initManageView();
        } else {
            initExecutorView();
        }
    }

    /**
     * Builds the popup once, sized to the full display width and half the display height, and
     * shown later at the bottom of root_layout.
     */
    private void generatePopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_select_post, findViewById(R.id.root_layout), false);
        popupWindow = new PopupWindow(contentView, DensityUtil.getDisplayWidth(this), DensityUtil.getDisplayHeight(this) / 2);
        popupWindow.setOutsideTouchable(true);
        // When the window is dismissed by an outside touch, this listener runs dismissPopupWindow,
        // so isShow is reset and the dimming is reversed.
        popupWindow.setOnDismissListener(this::dismissPopupWindow);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getDrawable(R.color.white));
        popupWindow.setAnimationStyle(R.style.anim_bottom_popup_window);

        View btnClose = contentView.findViewById(R.id.tv_close);
        btnClose.setOnClickListener(v -> dismissPopupWindow());
        RecyclerView rvPostList = contentView.findViewById(R.id.rv_post_list);
        // The adapter gets the list as it stands when the popup is first built; later calls reuse
        // this popup.
        ChangePostAdapter adapter = new ChangePostAdapter(this, list, avatarUrl);
        adapter.setOnItemClickListener(postBean -> {
            String post = postBean.getPostName() + "-" + userInfoBean.getUserName() + (list.size() > 1 ? "..." : "");
            tvPost.setText(post);
            // Compares against the saved post, which loadData and every earlier pick keep in step
            // with the current layout.
            PostBean selectPost = PostBean.getPost(MyTaskActivity.this);
            // The layout is rebuilt only when the kind changes, from manager (1) to executor or
            // the other way. A pick of the same kind only saves the post and asks the live adapter
            // to refresh from the current page, keeping the layout and page position.
            if (selectPost.getPostProperty() == 1 && postBean.getPostProperty() != 1) {
                PostBean.savePost(MyTaskActivity.this, postBean);
                changePostView(postBean);
            } else if (selectPost.getPostProperty() != 1 && postBean.getPostProperty() == 1) {
                PostBean.savePost(MyTaskActivity.this, postBean);
                changePostView(postBean);
            } else {
                PostBean.savePost(MyTaskActivity.this, postBean);
                if (postBean.getPostProperty() == 1) {
                    managerFragmentAdapter.notifyFragmentsPostChanged(viewPager.getCurrentItem());
                } else {
                    executorFragmentAdapter.notifyFragmentsPostChanged(viewPager.getCurrentItem());
                }
            }
            // Closes the popup after any pick.
            dismissPopupWindow();
        });
        rvPostList.setAdapter(adapter);
    }

    private void showPostSelectBox() {
        if (popupWindow == null) {
            generatePopupWindow();
        }
        // Fades the whole window to half opacity over 500 ms as a dim behind the popup; the fade
        // runs even if the popup is already showing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getWindow().getDecorView(), "alpha", 1f, 0.5f);
        animator.setDuration(500);
        animator.start();
        if (!isShow) {
            // The popup is shown only if it is not already marked as shown.
            popupWindow.showAtLocation((View) findViewById(R.id.root_layout), Gravity.BOTTOM, 0, 0);
            isShow = true;
        }
    }

    private void dismissPopupWindow() {
        // Reverses the dim from 0.5 back to 1 over 500 ms, and only when the popup is marked as
        // shown.
        if (isShow) {
            popupWindow.dismiss();
            ObjectAnimator animator = ObjectAnimator.ofFloat(getWindow().getDecorView(), "alpha", 0.5f, 1f);
            animator.setDuration(500);
            animator.start();
            isShow = false;
        }
    }

    private void toCreateTaskPage() {
        // Without a selected post there is nothing to pass to the create page.
        if (selectPostBean == null) {
            showToast("请选择岗位");
            return;
        }
        // Sends the selected post as a Parcelable extra under "User_Post" to the create-page
        // route.
        ARouter.getInstance()
                .build("/gwyattend/activity_task_create_new")
                .withParcelable("User_Post", selectPostBean)
                .navigation();
    }

    private void toTaskSearchPage() {
        Intent intent = new Intent(MyTaskActivity.this, TaskSearchActivity.class);
        // The search type follows the current page index 0, 1 or 2; any other index leaves the
        // extra unset.
        switch (viewPager.getCurrentItem()) {
            case 0:
                intent.putExtra("search_type", "executor_doing");
                break;
            case 1:
                intent.putExtra("search_type", "executor_end");
                break;
            case 2:
                intent.putExtra("search_type", "executor_reject");
                break;
        }
        startActivity(intent);
    }

    private void toTaskScorePage() {
        if (selectPostBean == null) {
            showToast("请选择岗位");
            return;
        }
        Intent intent = new Intent(MyTaskActivity.this, TaskScoreActivity.class);
        // The score page receives only the selected post's id.
        intent.putExtra("postId", selectPostBean.getPostId());
        startActivity(intent);
    }

    private void toTaskPoolPage() {

    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-open popup before the activity goes away; isShow is cleared first, so
        // when the dismiss listener calls dismissPopupWindow it skips the fade-back.
        if (popupWindow != null && popupWindow.isShowing()) {
            isShow = false;
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
