/*
 * Shows a bottom popup where the user moves through a tree of nodes, ticks any of them and then
 * gets back every ticked node. The constructor clones the caller's top-level nodes under a root
 * node. listTop holds the breadcrumb path from that root, and listBody holds the children of the
 * path's last entry. The two adapters drive each other through callbacks: a body tap adds to the
 * path, a path tap cuts it back, and both hand the new listBody to the body adapter before
 * notifying. The confirm button puts the cloned nodes back into the caller's list and reports the
 * selected ones.
 */
package com.selmeria.widget.select.treeselect;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.frame.R;

import java.util.ArrayList;
import java.util.List;

public class TreeSelectPopWindow {
    private Activity mActivity;
    PopupWindow popupWindow;
    View rootView;
    SelectCallback mCallback;
    List<BaseTreeNode> listBeans= new ArrayList<>();
    List<BaseTreeNode> listTop = new ArrayList<>();
    List<BaseTreeNode> listBody = new ArrayList<>();
    RecyclerView rv_top_list;
    RecyclerView rv_body_list;
    RelativeLayout rl_top;
    TextView tv_title;
    BaseTreeNode rootNode;
    TreeSelectTopAdapter topAdapter;
    TreeSelectAdapter bodyAdapter;

    public TreeSelectPopWindow(Activity activity, List<BaseTreeNode> list, final SelectCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
        this.listBeans = list;
        // With a null or empty list no root is made, both lists stay empty, and confirming only
        // dismisses the popup.
        if (list != null && list.size() > 0){
            List<BaseTreeNode> childNodes = new ArrayList<>();
            for (BaseTreeNode treeNode:
                 list) {
                try {
                    // Only the top level is cloned. Children are shared with the caller's nodes,
                    // so ticking them changes the caller's tree even before confirming.
                    childNodes.add((BaseTreeNode) treeNode.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            // The root is the first breadcrumb entry, and its children form the first body list.
            rootNode = new RootTreeNode("所有",childNodes);
            listTop.add(rootNode);
            listBody = rootNode.get_childrenList();
        }

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.layout_dialog_tree_select, null);
        TextView tv_right = rootView.findViewById(R.id.tv_right);
        rv_top_list = (RecyclerView) rootView.findViewById(R.id.rv_top_list);
        rv_body_list = (RecyclerView) rootView.findViewById(R.id.rv_body_list);
        rl_top = (RelativeLayout) rootView.findViewById(R.id.rl_top);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);

        rv_top_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rv_body_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        topAdapter = new TreeSelectTopAdapter(activity, listTop, new TreeSelectTopAdapter.Callback() {
            @Override
            public void callback(BaseTreeNode bean) {
                if (bean != null){
                    List<BaseTreeNode> top = new ArrayList<>();
                    // Keeps the path up to and including the tapped entry. For example, with
                    // [root, A, B], tapping A gives [root, A], and the body then shows A's
                    // children.
                    int currentPositon = listTop.indexOf(bean);
                    for (int i = 0; i <= currentPositon; i++) {
                        top.add(listTop.get(i));
                    }
                    listBody = bean.get_childrenList();
                    listTop = top;
                    bodyAdapter.setListBeans(listBody);
                    // listTop now refers to a new list, so the top adapter must be handed it or it
                    // would keep drawing the old path.
                    topAdapter.setListBeans(listTop);
                    topAdapter.notifyDataSetChanged();
                    bodyAdapter.notifyDataSetChanged();
                }

            }
        });
        rv_top_list.setAdapter(topAdapter);
        bodyAdapter = new TreeSelectAdapter(activity, listBody, new TreeSelectAdapter.Callback() {
            @Override
            public void callback(BaseTreeNode bean) {
                if (bean != null) {
                    // Appends to the same list the top adapter holds, so notifying is enough
                    // there. The tapped node always has children because the body adapter checks
                    // that first.
                    listTop.add(bean);
                    listBody = bean.get_childrenList();
                    bodyAdapter.setListBeans(listBody);
                    topAdapter.notifyDataSetChanged();
                    bodyAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_body_list.setAdapter(bodyAdapter);

        popupWindow = new PopupWindow(rootView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rootNode != null) {
                    // Replaces the caller's list contents with the cloned top-level nodes, so the
                    // list passed in must be mutable, and its old node objects are dropped from
                    // it.
                    listBeans.clear();
                    listBeans.addAll(rootNode.get_childrenList());
                    List<BaseTreeNode> list = new ArrayList<>();
                    if (callback != null) {
                        getSelectNode(rootNode.get_childrenList(), list);
                        callback.callback(list);
                    }
                }
                popupWindow.dismiss();
            }
        });
        setOutsideTouchable(true);
    }
    /**
     * Depth-first walk that adds each selected node before visiting its children. A ticked parent
     * with a ticked child comes out as [parent, child], and unticked parents are still searched.
     */
    private void getSelectNode(List<BaseTreeNode> listBeans, List<BaseTreeNode> list) {
        for (BaseTreeNode bean : listBeans) {
            if (bean.isSelect()) {
                list.add(bean);
            }
            if (bean.hasChildren()){
                getSelectNode(bean.get_childrenList(),list);
            }
        }
    }

    /**
     * Clicks that reach the root view itself dismiss the popup. Passing false adds nothing and
     * leaves any earlier listener in place.
     */
    public void setOutsideTouchable(boolean touchable) {
        if (touchable) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    public void setTitle(String title) {
        // A null or empty title leaves the header unchanged.
        if (!TextUtils.isEmpty(title)) {
            rl_top.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }

    public interface SelectCallback<T extends BaseTreeNode> {
        void callback(List<T> list);
    }

    public void showPopupWindow(View v) {
        if (popupWindow != null) {
            // Shows the popup full width at the bottom of the window that holds v, with no offset.
            popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
