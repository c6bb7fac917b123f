/*
 * Shows the user's organizations in a bottom dialog and reports the one tapped. The list is read
 * from OrgInfoBean when the fragment is created and shown in a ListView. A tap passes the chosen
 * OrgInfoBean to the listener and dismisses the dialog. The listener comes from the host in
 * onAttach if the host implements it, or from setOrgSelectListener, whichever is set last. The
 * dialog cannot be cancelled, and onResume resizes its window to full width and half the screen
 * height, anchored to the bottom.
 */
package com.selmeria.entry.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selmeria.bean.OrgInfoBean;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.entry.gwy.R;

import java.util.List;

public class OrgListFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = "OrgListFragment";
    /**
     * May stay null, in which case a tap just closes the dialog.
     */
    private OrgSelectListener mListener;

    private List<OrgInfoBean> mValueList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mValueList = OrgInfoBean.getOrgList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_org_list, container, false);
        // Back press and outside taps do not close the dialog, so it ends only when an
        // organization is picked.
        setCancelable(false);
        ListView mListView = (ListView) view.findViewById(com.selmeria.affair.R.id.lv_org);
        // Each row shows the organization name with the company icon on its left.
        mListView.setAdapter(new ReuseAdapter<OrgInfoBean>(getContext(), R.layout.item_org_list, mValueList) {
            @Override
            public void convert(int i, OrgInfoBean fileCatalogBean, ViewHolder viewHolder) {
                TextView textView = (TextView) viewHolder.getView(R.id.tv_org_name);
                textView.setText(fileCatalogBean.getName());
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_company, 0, 0, 0);
            }
        });
        mListView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's items are the OrgInfoBean entries from mValueList, so the cast holds.
        OrgInfoBean value = (OrgInfoBean) parent.getItemAtPosition(position);
        if (mListener != null) {
            mListener.onOrgSelected(value);
        }
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Picks up the host as listener only if it implements OrgSelectListener; a listener set
        // earlier through the setter is replaced.
        if (context != null && context instanceof OrgSelectListener) {
            mListener = (OrgSelectListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
                WindowManager.LayoutParams p = window.getAttributes();  // 获取对话框当前的参数值
                // For example, a screen 1920 pixels high gives a dialog 960 pixels high.
                p.height = (int) (d.heightPixels * 0.5); // 高度设置是屏幕的0.5
                p.width = d.widthPixels; // 宽度设置是屏幕宽度
                p.gravity = Gravity.BOTTOM;
                window.setAttributes(p);     // 设置生效
            }
        }
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window;
        // request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = dialog.getWindow();
        if (window != null) {
            // set a transparent background drawable
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }


    public interface OrgSelectListener {
        void onOrgSelected(OrgInfoBean orgInfoBean);
    }

    /**
     * Sets the listener directly, for hosts that do not implement OrgSelectListener themselves.
     */
    public void setOrgSelectListener(@NonNull OrgSelectListener listener) {
        this.mListener = listener;
    }
}
