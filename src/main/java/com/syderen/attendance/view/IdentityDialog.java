/*
 * Bottom, full-width dialog listing IdentityBean choices through IdentityAdapter in a
 * single-column layout. The list and the position passed to the constructor go to the adapter
 * once, in onCreate, so both are fixed at construction. Tapping an item dismisses the dialog and
 * then reports that item's position and bean to OnChooseBackInfoListener. The cancel text only
 * dismisses.
 */
package com.syderen.attendance.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.adapter.IdentityAdapter;
import com.syderen.attendance.bean.IdentityBean;
import com.selmeria.attendance.R;
import com.selmeria.widget.gwyrefresh.GWYGridLayoutManager;

import java.util.List;

public class IdentityDialog extends Dialog {

    private RecyclerView rv_identity_list;
    Context mContext;
    private TextView tv_cancel_dialog;
    private List<IdentityBean> list;
    private IdentityAdapter adapter;

    public IdentityDialog(Context mContext, List<IdentityBean> list, int position) {
        super(mContext, R.style.choose_dialog);
        this.mContext = mContext;
        this.list = list;
        this.position = position;
    }


    /**
     * Set in the constructor even though it is declared after it, and handed to the adapter in
     * initView.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_identity_change);
        initView();

    }


    private void initView() {
        tv_cancel_dialog = findViewById(R.id.tv_cancel_dialog);
        rv_identity_list = findViewById(R.id.rv_identity_list);
        // 1.创建布局管理器
        GWYGridLayoutManager manager = new GWYGridLayoutManager(mContext, 1);
        manager.setScrollEnabled(false);
        // Tells RecyclerView that adapter changes do not change its own size, so it skips
        // re-measuring on updates.
        rv_identity_list.setHasFixedSize(true);
        // 设置布局管理器
        rv_identity_list.setLayoutManager(manager);

        // 2.创建适配器
        adapter = new IdentityAdapter(mContext, list, position);
        // 3.设置适配器
        rv_identity_list.setAdapter(adapter);

        adapter.setOnClickItemListener(new IdentityAdapter.OnClickItemListener() {
            @Override
            public void OnClickItemRV(int position, IdentityBean bean) {
                // The position here is the adapter's argument, not the field. The dialog closes
                // before the listener is called.
                dismiss();
                onChooseBackInfoListener.onChooseBackInfo(position, bean);
            }
        });


        //设置window属性
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);//设置底部显示
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        // Full width with content-driven height, shown at the bottom.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//根据视图大小来设置
        dialogWindow.setAttributes(lp);

        tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    // 设置自定义的接口的回调
    public void setOnChooseBackInfoListener(OnChooseBackInfoListener onChooseBackInfoListener) {
        // Must be set before the user taps an item, because the item callback calls it directly.
        this.onChooseBackInfoListener = onChooseBackInfoListener;
    }

    OnChooseBackInfoListener onChooseBackInfoListener;

    //1.创建自定义回调接口
    public interface OnChooseBackInfoListener {
        void onChooseBackInfo(int position, IdentityBean bean);
    }


}
