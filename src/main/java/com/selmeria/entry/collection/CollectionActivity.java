/*
 * Shows the user's saved collection items from a list endpoint, filtered by a search name and a
 * file-type group, either as a list or as a four-column grid. Both adapters and every click
 * handler index into the shared mList, whose per-row flags isSelect, isCanSelect and isCanSwape
 * drive selection. A long press enters multi-select mode, and changeTopUI then rebuilds the title
 * bar and delete button from isMultSelectMode and the selected count. Deleting gathers the
 * selected message ids, asks for confirmation in a full-screen popup, posts them to a remove
 * endpoint and reloads. Each successful load leaves multi-select mode through cancel().
 */
package com.selmeria.entry.collection;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.common.view.flowlayout.FlowLayout;
import com.selmeria.entry.collection.adapter.CollectionAdapter;
import com.selmeria.entry.collection.adapter.CollectionImageAdapter;
import com.selmeria.entry.collection.bean.CollectionBean;
import com.selmeria.entry.common.utils.RVEmptyUtils;
import com.selmeria.entry.common.widget.CollectLongClickPpWindow;
import com.selmeria.http.HttpManager;
import com.selmeria.http.RxResult;
import com.selmeria.http.callback.RxCallback;
import com.selmeria.utils.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sk.weichat.audio.VoicePlayer;
import com.sk.weichat.bean.message.ChatMessage;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.util.ViewPiexlUtil;

import io.realm.react.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CollectionActivity extends BaseNActivity {


    /**
     * Supplies the layout resource for the base activity; every view looked up in initView must
     * exist in it.
     */
    @Override
    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.activity_collection;
    }

    /**
     * List adapter for non-image filters; it is built over the first mList but gets each reloaded
     * list through setList in getData.
     */
    CollectionAdapter mAdapter;

    RecyclerView rv;
    RecyclerView rvImage;

    /**
     * Sent as the page index; every assignment in this class sets it to 0, so each load replaces
     * mList instead of appending to it.
     */
    int currentPage = 0;
    int pageSize = 90000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run first because getData reads the search field and the refresh layouts
        // it assigns.
        initView();
        // Only the first load passes true as the callback's loading flag; refreshes, searches and
        // filter changes pass false.
        getData(true);
    }

    private void initView() {
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_left = findViewById(R.id.tv_title_left);
        tvDelete = findViewById(com.selmeria.affair.R.id.tv_delete);
        et_search_key = findViewById(com.selmeria.common.R.id.et_search_key);
        swLayout = findViewById(com.selmeria.entry.gwy.R.id.refresh_layout);
        swImageLayout = findViewById(com.selmeria.entry.gwy.R.id.refresh_layout2);
        tv_back = findViewById(com.selmeria.entry.gwy.R.id.tv_back);
        layout_flow = findViewById(com.selmeria.entry.gwy.R.id.layout_flow);
        setPreTitle("");
        setTitle("我的收藏");
        // Hides the search hint while the field has focus; on focus loss showTvSearch decides
        // again, since typed text or a filter tag also keeps it hidden.
        et_search_key.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {

                findViewById(com.selmeria.entry.gwy.R.id.tv_search).setVisibility(View.GONE);
            } else {

                showTvSearch();
            }
        });
        // The search action reloads with the current text as the name filter; returning true
        // consumes every editor action, not only search.
        et_search_key.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentPage = 0;
                getData(false);
            }
            return true;

        });
        // The four category buttons map to file-type groups 1 to 4 in setFileType.
        findViewById(com.selmeria.entry.gwy.R.id.tv_file).setOnClickListener(view -> {
            setFileType(1);
        });
        findViewById(com.selmeria.entry.gwy.R.id.tv_image_video).setOnClickListener(view -> {
            setFileType(2);
        });
        findViewById(com.selmeria.affair.R.id.tv_text).setOnClickListener(view -> {
            setFileType(3);
        });
        findViewById(com.selmeria.entry.gwy.R.id.tv_other).setOnClickListener(view -> {
            setFileType(4);
        });

        // mList must exist before the adapter below is built on it and before any listener reads
        // it.
        mList = new ArrayList<>();


        rv = findViewById(com.sk.weichat.R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectionAdapter(mList);
        mAdapter.setEmptyView(RVEmptyUtils.getView(this, 2));

        rv.setAdapter(mAdapter);

        // Child clicks are registered on transfer, delete, row content and checkbox; only the
        // content area also takes long presses, which enter multi-select.
        mAdapter.addChildClickViewIds(com.selmeria.entry.gwy.R.id.tv_transfer, com.selmeria.affair.R.id.tv_delete,
                com.necer.R.id.content, com.selmeria.affair.R.id.checkbox_select);
        mAdapter.addChildLongClickViewIds(com.necer.R.id.content);
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // Position i indexes mList directly, so the adapter must be showing mList for the row
            // to match.
            CollectionBean.RecordsBean recordsBean = mList.get(i);
            if (isMultSelectMode) {
                int id = view.getId();
                // In multi-select a tap on the checkbox or the row body toggles that row, while
                // transfer or delete taps do nothing.
                if (id == com.selmeria.affair.R.id.checkbox_select || id == com.necer.R.id.content) {

                    recordsBean.isSelect = !recordsBean.isSelect;
                    mAdapter.notifyDataSetChanged();
                    changeTopUI();
                }
            } else {

                int id = view.getId();
                if (id == com.selmeria.entry.gwy.R.id.tv_transfer) {
                    // The tapped row is marked only while the transfer is built and is cleared
                    // again afterwards, so no row stays selected outside multi-select.
                    recordsBean.isSelect = true;
                    gotoTransfer(recordsBean);
                    recordsBean.isSelect = false;
                } else if (id == com.selmeria.affair.R.id.tv_delete) {
                    // Marks the row so showDelectPopuWindows, which collects ids from isSelect
                    // flags, includes its messageId.
                    recordsBean.isSelect = true;
                    showDelectPopuWindows();
                } else {
                    // Any other child tap, such as on the row body, opens the detail page.
                    gotoNext(recordsBean);
                }
            }
        });
        mAdapter.setOnItemChildLongClickListener((baseQuickAdapter, view, i) -> {

            // A long press that arrives while already in multi-select changes nothing and is not
            // consumed.
            if (isMultSelectMode) {

                return false;
            }
            // Example: a long press on row 2 of 5 gives every row isCanSelect true and isCanSwape
            // false, clears all isSelect, then selects row 2, so the title counts one selected
            // item.
            isMultSelectMode = true;
            CollectionBean.RecordsBean bean = mList.get(i);
            for (CollectionBean.RecordsBean s : mList) {
                s.isCanSwape = !isMultSelectMode;
                s.isCanSelect = isMultSelectMode;
                s.isSelect = false;
            }
            bean.isSelect = true;
            changeTopUI();
            mAdapter.notifyDataSetChanged();
            return true;
        });

        //----------------图片布局-----------------------

        rvImage = findViewById(com.selmeria.entry.gwy.R.id.rv2);
        // Image and video results use a four-column grid fed from the same mList.
        rvImage.setLayoutManager(new GridLayoutManager(this, 4));
        mImageAdapter = new CollectionImageAdapter();
        rvImage.setAdapter(mImageAdapter);
        // No child views are registered on grid cells, so a tap anywhere on a cell toggles it in
        // multi-select or opens the detail page otherwise.
        mImageAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            CollectionBean.RecordsBean recordsBean = mList.get(i);
            if (isMultSelectMode) {
                {

                    recordsBean.isSelect = !recordsBean.isSelect;

                    mImageAdapter.notifyDataSetChanged();
                    changeTopUI();
                }
            } else {

                gotoNext(recordsBean);
            }
        });
        // Enters multi-select the same way as the list long press, but refreshes the grid adapter
        // instead.
        mImageAdapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> {

            if (isMultSelectMode) {

                return false;
            }
            isMultSelectMode = true;
            CollectionBean.RecordsBean bean = mList.get(i);
            for (CollectionBean.RecordsBean s : mList) {
                s.isCanSwape = !isMultSelectMode;
                s.isCanSelect = isMultSelectMode;
                s.isSelect = false;
            }
            bean.isSelect = true;
            changeTopUI();
            mImageAdapter.notifyDataSetChanged();
            return true;
        });


        // The left title text reads cancel only in multi-select, where tapping it leaves the mode
        // and clears every selection.
        tv_title_left.setOnClickListener(view -> {
            cancel();
        });


        tvDelete.setOnClickListener(view -> {
            showDelectPopuWindows();
        });
        // Hidden until changeTopUI shows it in multi-select.
        tvDelete.setVisibility(View.GONE);

        // Both pull-to-refresh layouts reload from page 0 with the current search text and filter;
        // getData ends the refresh animation on both, on success or error.
        swLayout.setOnRefreshListener(refreshLayout -> {

            currentPage = 0;
            getData(false);
        });
        swImageLayout.setOnRefreshListener(refreshLayout -> {

            currentPage = 0;
            getData(false);
        });

    }

    /**
     * Opens the detail route with the whole bean as the DATA parcelable for the listed file types;
     * any other type does nothing, and a null fileType would throw NullPointerException in the
     * string switch.
     */
    private void gotoNext(CollectionBean.RecordsBean recordsBean) {
        String type = recordsBean.fileType;
        switch (type) {
            case "image":
            case "video":
            case "amr":
            case "pdf":
            case "excel":
            case "ppt":
            case "word":
            case "txt":
            case "text":
            case "other":
            case "conf":
                {
                    ARouter.getInstance().build("/collect/detail").withParcelable("DATA", recordsBean).navigation(this);
                }
                break;
        }
    }

    /**
     * The search hint is visible only when the field is unfocused, holds no text and layout_flow
     * shows no filter tag.
     */
    private void showTvSearch() {
        if (!et_search_key.hasFocus() && TextUtils.isEmpty(et_search_key.getText()) && layout_flow.getChildCount() == 0) {

            findViewById(com.selmeria.entry.gwy.R.id.tv_search).setVisibility(View.VISIBLE);
        } else {
            findViewById(com.selmeria.entry.gwy.R.id.tv_search).setVisibility(View.GONE);

        }
    }

    /**
     * Sets the fileTypes request parameter, a JSON array string, shows the matching tag and
     * reloads. Example: type 2 sets the image-and-video array, which getData matches to show the
     * grid; type 0 removes the tag and restores an empty array.
     */
    private void setFileType(int type) {
        switch (type) {
            case 0:
                addFlow("");
                fileTypes = "[]";
                break;
            case 1:
                fileTypes = "[\"ppt\",\"excel\",\"pdf\",\"txt\",\"word\"]";
                addFlow("文件");

                break;
            case 2:
                fileTypes = "[\"image\",\"video\"]";
                addFlow("图片与视频");

                break;
            case 3:
                addFlow("文字");
                fileTypes = "[\"text\"]";

                break;
            case 4:
                addFlow("其他");
                fileTypes = "[\"other\",\"conf\",\"amr\"]";

                break;
        }
        showTvSearch();
        // Runs after fileTypes changes so the reload already uses the new filter.
        getData(false);
    }

    /**
     * Keeps at most one tag: existing views are always removed first, and an empty label leaves
     * layout_flow empty, which lets showTvSearch show the hint again.
     */
    private void addFlow(String s) {
        layout_flow.removeAllViews();
        if (!TextUtils.isEmpty(s)) {
            View view = LayoutInflater.from(this).inflate(com.selmeria.entry.gwy.R.layout.item_tag_collection_type, null);
            TextView tvTag = view.findViewById(R.id.tv_name);
            tvTag.setText(s);
            Drawable drawableLeft = getResources().getDrawable(com.selmeria.entry.gwy.R.drawable.icon_collection_selection);
            // The tag icon is sized to 14 dp square; setCompoundDrawables draws it with these
            // bounds.
            drawableLeft.setBounds(0, 0, ViewUtils.dp2px(this, 14), ViewUtils.dp2px(this, 14));
            tvTag.setCompoundDrawables(drawableLeft, null, null, null);
            View ivDelete = view.findViewById(com.lzf.easyfloat.R.id.iv_delete);
            // The tag's delete icon resets the filter to group 0, which removes this tag and
            // reloads every type.
            ivDelete.setOnClickListener(v -> {
                {

                    setFileType(0);
                }
            });
            layout_flow.addView(view);
        }
    }


    /**
     * Builds a ChatMessage from the bean and opens the forwarding route with it; rapid repeat taps
     * are dropped by the isFastClick check.
     */
    private void gotoTransfer(CollectionBean.RecordsBean recordsBean) {
        if (ViewUtils.isFastClick()) {
            return;
        }

        ChatMessage message = new ChatMessage();
        message.setUpload(true);
        // The bean's item type picks the message type code and which fields carry url and name;
        // any type without a case falls to the default, which sends the name as content.
        int itemType = recordsBean.getItemType();
        switch (itemType) {
            case 1:
                {
                    message.setType(9);
                    message.setContent(recordsBean.url);
                    message.setFilePath(recordsBean.name);
                }
                break;

            case 2:
                // For item type 2 only the image and video file types set a message type; any
                // other file type leaves it unset by this method.
                if (recordsBean.fileType.equals("image")) {
                    message.setType(2);
                }
                if (recordsBean.fileType.equals("video")) {
                    message.setType(6);
                }
                message.setContent(recordsBean.url);
                message.setFilePath(recordsBean.name);
                break;

            case 4:
                {
                    message.setType(1006);
                    message.setContent(recordsBean.name);
                }
                break;
            case 5:
                {
                    message.setType(3);
                    message.setContent(recordsBean.url);
                    // timeLen must be an integer string or Integer.parseInt throws
                    // NumberFormatException.
                    message.setTimeLen(Integer.parseInt(recordsBean.timeLen));
                }
                break;

            default:
                {
                    message.setType(1);
                    message.setContent(recordsBean.name);
                }
        }
        // Runs for every item type, so fileSize must also parse as an int.
        message.setFileSize(Integer.parseInt(recordsBean.fileSize));
        ARouter.getInstance().build("/org/transmit").withBoolean("is_true", true).withParcelable("shareMsg", message).withInt("selectType", 0).navigation();

    }


    /**
     * Rebuilds the title bar and delete button from isMultSelectMode and the count of selected
     * rows; call it after any change to either.
     */
    void changeTopUI() {
        int isSelectNum = 0;
        for (CollectionBean.RecordsBean s : mList) {
            if (s.isSelect) {
                isSelectNum++;
            }
        }

        // The delete button is reset to its enabled red look first and only greyed below when
        // nothing is selected, so each call starts from the same state.
        tvDelete.setEnabled(true);
        tvDelete.setTextColor(Color.parseColor("#EB4D3D"));


        Drawable drawable = getDrawable(com.selmeria.entry.gwy.R.drawable.ic_delete_red);
        drawable.setBounds(0, 0, ViewPiexlUtil.dp2px(this, 20), ViewPiexlUtil.dp2px(this, 20));
        Drawable drawableDark = getDrawable(com.selmeria.entry.gwy.R.drawable.ic_delete_dark);
        drawableDark.setBounds(0, 0, ViewPiexlUtil.dp2px(this, 20), ViewPiexlUtil.dp2px(this, 20));
        // Both drawables are 20 dp square; the dark one is used only when the count is zero.
        tvDelete.setCompoundDrawables(null, drawable, null, null);

        if (isMultSelectMode) {
            getTitleView().showRightText();
            tv_title_right.setText("全选");
            tv_title_left.setText("取消");


            tv_title_right.setVisibility(View.VISIBLE);
            tv_title_left.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.VISIBLE);

            tv_back.setVisibility(View.GONE);
            // Example: with 3 of 5 rows selected the title shows 3, delete stays enabled and the
            // right text offers select-all.
            setTitle("已选择" + isSelectNum + "条收藏");
            if (isSelectNum == 0) {
                tvDelete.setEnabled(false);
                tvDelete.setTextColor(Color.parseColor("#999999"));
                tvDelete.setCompoundDrawables(null, drawableDark, null, null);
            }
            // When every row is selected the right text switches to deselect-all; with an empty
            // mList a count of 0 also equals the size, so that label shows then too.
            if (isSelectNum == mList.size()) {
                tv_title_right.setText("取消全选");
                tv_title_right.setTextColor(Color.parseColor("#ffffff"));
                tv_title_right.setEnabled(true);
                // The click listener is replaced on each call, so it always matches the label just
                // set.
                tv_title_right.setOnClickListener(view -> {
                    cancelSelect(false);
                });
            } else {

                tv_title_right.setText("全选");
                tv_title_right.setTextColor(Color.parseColor("#ffffff"));


                tv_title_right.setEnabled(true);

                tv_title_right.setOnClickListener(view -> {
                    cancelSelect(true);
                });
            }
        } else {
            tv_title_left.setVisibility(View.GONE);
            tv_title_right.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            setTitle("我的收藏");
        }

    }

    /**
     * Sets every row's isSelect to the given value, refreshes both adapters and recounts through
     * changeTopUI.
     */
    private void cancelSelect(boolean isAllSelect) {
        for (CollectionBean.RecordsBean s : mList) {
            s.isSelect = isAllSelect;
        }
        mAdapter.notifyDataSetChanged();
        mImageAdapter.notifyDataSetChanged();
        changeTopUI();
    }

    /**
     * Copies isMultSelectMode into each row's isCanSelect and its inverse into isCanSwape, then
     * refreshes both adapters so checkboxes and swiping follow the mode.
     */
    void changeSelectMode() {
        for (CollectionBean.RecordsBean s : mList) {
            s.isCanSwape = !isMultSelectMode;
            s.isCanSelect = isMultSelectMode;
        }
        mAdapter.notifyDataSetChanged();
        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * JSON array of file types sent with each request; it starts as an empty array, the same value
     * setFileType(0) restores.
     */
    String fileTypes = "[]";

    /**
     * The one list shared by both adapters and all click handlers; getData replaces the instance
     * on each page-0 load.
     */
    List<CollectionBean.RecordsBean> mList;

    /**
     * Requests the collection with page index, access token, page size, trimmed search text and
     * the file-type filter.
     */
    void getData(boolean isLoading) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage + "");
        map.put("access_token", CoreManager.requireSelfStatus(this).accessToken);
        map.put("pageSize", pageSize + "");
        map.put("name", et_search_key.getText().toString().trim());

        map.put("fileTypes", fileTypes);

        HttpManager.doGet("ideal-new-imapi/api/file/collectListApp", map, new RxCallback(this, isLoading) {
            @Override
            public void onSuccess(RxResult rxResult) {
                CollectionBean collectionBean = rxResult.getData(CollectionBean.class);
                // On page 0 a new list replaces mList, so selection flags from the old list are
                // dropped; other pages append.
                if (currentPage == 0) {
                    mList = new ArrayList<>();
                    mList.addAll(collectionBean.records);
                } else {

                    mList.addAll(collectionBean.records);
                }
                // Every row is made swipeable; cancel() below also sets this through
                // changeSelectMode.
                for (CollectionBean.RecordsBean s : mList) {

                    s.isCanSwape = true;
                }

                // Only the image-and-video filter set by setFileType(2) shows the grid; every
                // other filter, including none, uses the list.
                if (fileTypes == "[\"image\",\"video\"]") {
                    swImageLayout.setVisibility(View.VISIBLE);
                    swLayout.setVisibility(View.GONE);
                    mImageAdapter.setList(mList);
                } else {
                    swImageLayout.setVisibility(View.GONE);
                    swLayout.setVisibility(View.VISIBLE);

                    mAdapter.setList(mList);
                }


                swLayout.finishRefresh();
                swImageLayout.finishRefresh();
                // Each successful load leaves multi-select and clears selections, so a reload
                // after deleting returns to normal mode.
                cancel();
            }

            @Override
            public void onError(int i, String s) {

                // On error only the refresh animations stop; mList and the adapters keep their
                // previous content.
                swLayout.finishRefresh();
                swImageLayout.finishRefresh();
            }
        });
    }

    /**
     * Set of quoted messageIds built by showDelectPopuWindows and read by delete().
     */
    HashSet ids;

    void delete() {
        HashMap<String, String> map = new HashMap<>();
        // HashSet.toString joins the elements as "[a, b]", so ids holding "7" and "9" in quotes
        // become a JSON-style array such as ["7", "9"], in hash order.
        map.put("messageIds", ids + "");
        map.put("access_token", CoreManager.requireSelfStatus(this).accessToken);

        HttpManager.doPostForm("ideal-new-imapi/api/file/collect/remove", map, new RxCallback(this, false) {
            @Override
            public void onSuccess(RxResult rxResult) {

                // Success reloads, and getData's success path calls cancel() to clear the
                // selection.
                getData(false);
            }

            @Override
            public void onError(int i, String s) {
                // On failure the selections are cleared here before reloading, because a failed
                // reload would not reach cancel().
                cancel();
                getData(false);
            }
        });
    }

    /**
     * Leaves multi-select: the title bar is updated first, then every isSelect is cleared, then
     * changeSelectMode refreshes both adapters with the normal-mode flags.
     */
    void cancel() {
        isMultSelectMode = false;
        changeTopUI();
        for (CollectionBean.RecordsBean s : mList) {

            s.isSelect = false;
        }
        changeSelectMode();
    }

    PopupWindow popupWindow;

    /**
     * Snapshots the selected messageIds into ids; if none are selected it shows a toast and stops,
     * otherwise it leaves multi-select in the title bar and shows the confirmation popup.
     */
    private void showDelectPopuWindows() {
        ids = new HashSet();
        for (CollectionBean.RecordsBean s : mList) {

            if (s.isSelect) {
                ids.add("\"" + s.messageId + "\"");
            }
        }
        if (ids.size() < 1) {
            showToast("请选择删除的文件");
            return;
        }
        // Only the mode and the title change here; isSelect flags stay set until delete reloads or
        // cancel clears them, and ids is already captured.
        isMultSelectMode = false;
        changeTopUI();
        // A popup still showing from an earlier call is dismissed before the reference is
        // replaced.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(com.selmeria.entry.gwy.R.layout.popuwindow_layout_delect_collection, null);
        popupWindow.setContentView(view);
        // Confirm sends the captured ids; the cancel button clears the selections instead.
        view.findViewById(com.selmeria.entry.gwy.R.id.tv_confirmed).setOnClickListener(view1 -> {
            delete();
            popupWindow.dismiss();
        });
        view.findViewById(com.selmeria.affair.R.id.cancel).setOnClickListener(view2 -> {
            cancel();
            popupWindow.dismiss();
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen and is shown on root_view with bottom gravity.
        popupWindow.showAtLocation((View) findViewById(com.selmeria.affair.R.id.root_view), Gravity.BOTTOM, 0, 0);

    }

    TextView tv_title_right, tv_title_left;
    /**
     * Read by every click handler to choose between toggling a selection and acting on a single
     * row.
     */
    private boolean isMultSelectMode = false;
    EditText et_search_key;
    TextView tvDelete;
    SmartRefreshLayout swLayout;
    SmartRefreshLayout swImageLayout;
    CollectionImageAdapter mImageAdapter;

    TextView tv_back;
    FlowLayout layout_flow;
    CollectLongClickPpWindow ppWindow;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops playback on the VoicePlayer singleton when the screen is destroyed.
        VoicePlayer.instance().stop();

    }


}
