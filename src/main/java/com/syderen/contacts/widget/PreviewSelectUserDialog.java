/*
 * Bottom-anchored dialog that shows selected users or groups in a grid, each with avatar, name and
 * a delete button, and keeps a 已选择(n人) count in its title. The one-argument constructor chains to
 * the themed one, which inflates the layout and wires the close button, and then sizes the window.
 * setListView builds the adapter from the caller's list. A delete removes the item from that list,
 * refreshes the grid and title, and reports through the listener stored by setListViewOnItemClick.
 */
package com.syderen.contacts.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.contacts.bean.ContactFriendBean;
import com.syderen.contacts.bean.ContactRoomBean;
import com.syderen.contacts.bean.ContactRoomUserBean;
import com.selmeria.common.adapter.CommonPosAdapter;
import com.selmeria.common.utils.CommonViewHolder;
import com.selmeria.common.utils.DensityUtil;
import com.sk.weichat.R;
import com.sk.weichat.bean.Friend;
import com.sk.weichat.helper.AvatarHelper;

import java.util.List;

public class PreviewSelectUserDialog extends Dialog {
    private static final int WHITE_COLOR = Color.parseColor("#ffffff");

    private TextView titleTv;
    private GridView listView;
    private Context context;

    /**
     * context must be an Activity because of the cast used for the display height. The field is
     * only assigned here, after the chained constructor returns, so a dialog built with the
     * two-argument constructor keeps a null context for setListView.
     */
    public PreviewSelectUserDialog(Context context) {
        this(context, R.style.Theme_dialog);
        this.context = context;
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half the display height: for example, a 1920-pixel-tall display gives a 960-pixel dialog
        // anchored to the bottom edge across the full width.
        lp.height = DensityUtil.getDisplayHeight((Activity) context) / 2;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
    }

    public PreviewSelectUserDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.gwy_dialog_preview_select_user);
        titleTv = findViewById(R.id.dialog_title);
        listView = findViewById(R.id.list_listView);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleTv(String title) {
        titleTv.setText(title);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * The title becomes the item count, replacing any earlier title: for example, three entries
     * give 已选择(3人).
     */
    public void setListView(List<Object> data) {
        listView.setAdapter(new MyAdapter(context, data));
        titleTv.setText(String.format("已选择(%d人)", data.size()));
    }

    /**
     * Storing listener here also turns on delete callbacks, which are skipped while it is null.
     * Tapping an item reports its grid position.
     */
    public void setListViewOnItemClick(final OnDialogClickListener listener) {
        this.listener = listener;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onDialogClick(PreviewSelectUserDialog.this, position);
            }
        });
    }

    OnDialogClickListener listener;

    public interface OnDialogClickListener {

        void onDeleteClick(Dialog dialog, Object object);

        void onDialogClick(Dialog dialog, int item);
    }

    private class MyAdapter extends CommonPosAdapter<Object> {

        /**
         * Same list object that was passed to setListView, so removals here change the caller's
         * list as well.
         */
        List<Object> list;

        /**
         * @param datas   数据
         */
        private MyAdapter(Context context, List<Object> datas) {
            super(context, datas, R.layout.gwy_item_dialog_preview_select_user);
            list = datas;
        }

        @Override
        public void convert(CommonViewHolder holder, int position, Object item) {
            // Items of any other type keep both values empty, which shows a blank name and passes
            // empty strings to the avatar helper.
            String name = "";
            String id = "";
            if (item instanceof ContactFriendBean) {
                ContactFriendBean bean = (ContactFriendBean) item;
                name = bean.getUserName();
                id = bean.getUserId();
            } else if (item instanceof ContactRoomBean) {
                ContactRoomBean bean = (ContactRoomBean) item;
                name = bean.getName();
                id = bean.getId();
            } else if (item instanceof ContactRoomUserBean) {
                ContactRoomUserBean bean = (ContactRoomUserBean) item;
                name = bean.getNickname();
                id = bean.getUserId();
            } else if (item instanceof Friend) {
                Friend bean = (Friend) item;
                name = bean.getNickName();
                id = bean.getUserId();
            }
            holder.setText(R.id.group_name, name)
                    .setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // item is typed Object, so this calls remove(Object) and drops the
                            // first equal element rather than treating the value as an index.
                            list.remove(item);
                            notifyDataSetChanged();
                            titleTv.setText(String.format("已选择(%d人)", list.size()));
                            if (listener != null) {
                                listener.onDeleteClick(PreviewSelectUserDialog.this, item);
                            }
                        }
                    });

            AvatarHelper.getInstance().displayAvatar(name, id, (ImageView) holder.getView(R.id.iv_head), true, true);
        }
    }
}
