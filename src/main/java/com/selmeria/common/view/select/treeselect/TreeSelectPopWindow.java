/*
 * Builds a bottom popup that lets the user walk a tree of nodes and pick from it, either one leaf
 * at a time or many nodes by checkbox. The given list is wrapped in a root node. listTop holds the
 * path from that root to the current level and feeds the horizontal breadcrumb adapter, while
 * listBody holds the current level's children and feeds the vertical body adapter. Clicking a
 * branch appends it to the path, clicking a breadcrumb cuts the path back to it, and both then
 * swap the body list. Selections live in the nodes themselves and are collected by walking the
 * caller's whole list.
 */
package com.selmeria.common.view.select.treeselect;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.common.R;
import com.selmeria.common.view.select.multipleselect.BaseMultipleItemBean;

import java.util.ArrayList;
import java.util.List;

public class TreeSelectPopWindow {

    private Activity mActivity;
    SelectCallback mCallback;
    Toast mToast;

    View rootView;
    PopupWindow popupWindow;
    RecyclerView rv_top_list;
    RecyclerView rv_body_list;
    RelativeLayout rl_top;
    TextView tv_title;
    List<BaseMultipleItemBean> listBeans = new ArrayList<>();//所有的原始数据
    TreeSelectTopAdapter topAdapter;
    TreeSelectAdapter bodyAdapter;
    /**
     * Path from the root to the shown level; the children of its last node are the ones in
     * listBody.
     */
    List<BaseMultipleItemBean> listTop = new ArrayList<>();
    List<BaseMultipleItemBean> listBody = new ArrayList<>();

    /**
     * Stays null when the given list is null or empty, which makes submit close the popup without
     * reporting.
     */
    BaseMultipleItemBean rootNode;
    boolean isSingleSelect = false;

    public TreeSelectPopWindow(Activity activity, String title, List listBeans, SelectCallback callback) {
        // Shadows the field and is always false, so this constructor builds a multi-select popup.
        boolean isSingleSelect = false;
        init(activity, title, listBeans, isSingleSelect, callback);
    }

    public TreeSelectPopWindow(Activity activity, String title, List listBeans, boolean isSingleSelect, SelectCallback callback) {
        init(activity, title, listBeans, isSingleSelect, callback);
    }

    private void init(Activity activity, String title, List<BaseMultipleItemBean> listBeans, boolean isSingleSelect, SelectCallback callback) {
        this.isSingleSelect = isSingleSelect;
        this.mActivity = activity;
        this.mCallback = callback;
        this.listBeans = listBeans;

        // With no data there is no root, the breadcrumb stays empty and the body shows the initial
        // empty list.
        if (this.listBeans != null && this.listBeans.size() > 0) {
            if (TextUtils.isEmpty(title)) {
                title = "所有";
            }
            rootNode = new RootTreeNode(title, this.listBeans);
            listTop.add(rootNode);
            // The body adapter receives the caller's list object, so the root level shows exactly
            // the given nodes.
            listBody = rootNode.get_childrenList();
        }

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_dialog_tree_select, null);
        RelativeLayout rl_bottom = rootView.findViewById(R.id.rl_bottom);
        rl_top = rootView.findViewById(R.id.rl_top);
        tv_title = rootView.findViewById(R.id.tv_title);
        TextView tv_back = rootView.findViewById(R.id.tv_back);
        TextView tv_right = rootView.findViewById(R.id.tv_right);
        TextView tv_total = rootView.findViewById(R.id.tv_total);
        TextView tv_submit = rootView.findViewById(R.id.tv_submit);
        rv_top_list = rootView.findViewById(R.id.rv_top_list);
        rv_body_list = rootView.findViewById(R.id.rv_body_list);
        rv_top_list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_body_list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        topAdapter = new TreeSelectTopAdapter(mActivity, listTop, new TreeSelectTopAdapter.Callback() {
            @Override
            public void callback(BaseMultipleItemBean bean) {
                // Cuts the path back to the tapped node by copying the entries up to its index.
                // With [root, A, B] and A tapped, index 1 gives [root, A] and the body shows A's
                // children. The new list becomes both the field and the top adapter's list, so
                // later appends from the body callback reach the adapter.
                if (bean != null) {
                    List<BaseMultipleItemBean> list = new ArrayList<>();
                    int index = listTop.indexOf(bean);
                    for (int i = 0; i <= index; i++) {
                        list.add(listTop.get(i));
                    }
                    listBody = bean.get_childrenList();
                    listTop = list;
                    bodyAdapter.setListBeans(listBody);
                    topAdapter.setListBeans(listTop);
                    topAdapter.notifyDataSetChanged();
                    bodyAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_top_list.setAdapter(topAdapter);

        bodyAdapter = new TreeSelectAdapter(mActivity, listBody, isSingleSelect, new TreeSelectAdapter.Callback() {
            @Override
            public void callback(BaseMultipleItemBean bean) {
                if (bean != null) {
                    // In single-select mode a leaf ends the dialog at once and is reported as a
                    // one-element list.
                    if (TreeSelectPopWindow.this.isSingleSelect == true && bean.hasChildren() == false) {
                        if (mCallback != null) {
                            List list = new ArrayList();
                            list.add(bean);
                            mCallback.callback(list);
                        }
                        popupWindow.dismiss();
                    } else if (bean.get_childrenList() != null && bean.get_childrenList().size() > 0) {
                        listTop.add(bean);
                        listBody = bean.get_childrenList();
                        bodyAdapter.setListBeans(listBody);
                        topAdapter.notifyDataSetChanged();
                        bodyAdapter.notifyDataSetChanged();
                    } else {
                        showToast("无下级列表");
                    }
                }
            }

            @Override
            public void onAdd(BaseMultipleItemBean addBean) {
                // Recounts over the whole tree rather than adjusting a counter, so the total stays
                // right after select-all or after changes made on other levels.
                List<BaseMultipleItemBean> list = new ArrayList<>();
                getSelectNode(listBeans, list);
                tv_total.setText("已选择:(" + list.size() + ")");
            }

            @Override
            public void onDelete(BaseMultipleItemBean deleteBean) {
                List<BaseMultipleItemBean> list = new ArrayList<>();
                getSelectNode(listBeans, list);
                tv_total.setText("已选择:(" + list.size() + ")");
            }
        });
        rv_body_list.setAdapter(bodyAdapter);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        if(isSingleSelect){
            tv_right.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
        }else{
            tv_right.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.VISIBLE);

        }
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit reports every selected node of the tree, parents before their children,
                // then closes the popup even when nothing was reported.
                if (rootNode != null) {
                    if (mCallback != null) {
                        ArrayList<BaseMultipleItemBean> list = new ArrayList<>();
                        getSelectNode(listBeans, list);
                        mCallback.callback(list);
                    }
                }
                popupWindow.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's text is its state. When it shows the first literal, every node is
                // selected and the text switches to the other literal; otherwise every node is
                // cleared and the text switches back.
                if ("全选".equals(tv_right.getText().toString())) {
                    tv_right.setText("取消全选");
                    int total = setAllSelect(listBeans, true);
                    tv_total.setText("已选择:(" + total + ")");
                    bodyAdapter.notifyDataSetChanged();

                } else {
                    tv_right.setText("全选");
                    int total = setAllSelect(listBeans, false);
                    tv_total.setText("已选择:(" + total + ")");
                    bodyAdapter.notifyDataSetChanged();

                }
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Lets a tap that reaches the popup's root view itself close the popup.
        setOutsideTouchable(true);
    }

    private void showToast(String message){
        if (mToast == null) {
            mToast = Toast.makeText(mActivity, message, Toast.LENGTH_SHORT);
        }
        // One Toast is reused, so a repeated message replaces the shown one instead of queuing
        // another.
        mToast.setText(message);
        mToast.show();
    }

    /**
     * 全选或者全部取消
     * @return 返回当前有多少选择，且选择全部/取消
     */
    private int setAllSelect(List<BaseMultipleItemBean> listBeans,boolean isChecked){
        // Counts a node once when selecting and adds the counts of its subtree. Two top nodes
        // where the first has three children give 2 + 3 = 5. When clearing, the result is 0.
        int total = 0 ;//统计选择的多少
        if (listBeans == null) {
            return total;
        }
        for(BaseMultipleItemBean bean : listBeans){
            bean.setSelect(isChecked);
            if(isChecked){
                total ++;
            }
            if(bean.hasChildren()){
                int totalChild = setAllSelect(bean.get_childrenList(), isChecked);
                if(isChecked){
                    total = total + totalChild;
                }
            }
        }
        return total;
    }
    /**
     * Depth-first walk that appends each selected node before visiting its children, so parents
     * come ahead of their descendants. listAll must not be null. The root node is not visited, so
     * it never appears in the result.
     */
    private void getSelectNode(List<BaseMultipleItemBean> listAll, List<BaseMultipleItemBean> listSelect) {
        for (BaseMultipleItemBean bean : listAll) {
            if (bean.isSelect()) {
                listSelect.add(bean);
            }
            if (bean.hasChildren()) {
                getSelectNode(bean.get_childrenList(), listSelect);
            }
        }
    }

    /**
     * 点击空白处消失
     */
    public void setOutsideTouchable(boolean isOutsideTouch) {
        // Passing false adds nothing and leaves any earlier listener in place.
        if (isOutsideTouch) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public void setTitle(String title) {
        // The header stays as laid out until a non-empty title is set. This text is separate from
        // the root node's label, which comes from the constructor.
        if (!TextUtils.isEmpty(title)) {
            rl_top.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }

    public void showPopupWindow(View view) {
        if (popupWindow != null) {
            // Pins the popup to the bottom of the window that holds the given view, with no
            // offset.
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isSingleSelect() {
        return isSingleSelect;
    }

    public void setSingleSelect(boolean singleSelect) {
        // Only the field changes. The body adapter's mode and the visibility of the select-all
        // button and bottom bar stay as init set them, while the body click handling reads this
        // field on each click.
        isSingleSelect = singleSelect;
    }

    public interface SelectCallback<T extends BaseMultipleItemBean> {
        void callback(List<T> listResult);
    }
}
