/*
 * Builds one editable family-member card inside a form and binds its widgets to a
 * FamilyInfoListBean that the constructor receives or creates. The constructor looks up the views,
 * sends the relation label and delete icon to onClick, and fills the widgets through updateUI. The
 * relation popup writes its choice straight into the bean, while name, phone, workplace and the
 * checkbox reach the bean only through getInputInfo, which returns the bean or null after its
 * checks. The owner numbers the card with setId and handles deletes through setOnClick.
 */
package com.syderen.contacts.fragment.outreach.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.contacts.bean.OutReachFillInfoBean;
import com.selmeria.base.ViewContainer;
import com.selmeria.widget.GLItemDefaultBean;
import com.selmeria.widget.GLPopAdapter;
import com.selmeria.widget.GLPopWindow;
import com.sk.weichat.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyInfoView extends ViewContainer implements View.OnClickListener {
    /**
     * Zero-based index of this card, set by setId and returned by getId.
     */
    int position;
    TextView tv_title;
    ImageView iv_delete;
    EditText et_name;
    TextView tv_qsgx;
    EditText et_phone;
    EditText et_gzdw;
    CheckBox cb_is_jjlxr;
    OnClickOutReachCallback modeCallback;

    OutReachFillInfoBean.FamilyInfoListBean infoBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.view_out_reach_fill_info_family_item;
    }

    /**
     * Views must be looked up before updateUI writes into them; a null bean is replaced by an
     * empty one.
     */
    public FamilyInfoView(Context context, OutReachFillInfoBean.FamilyInfoListBean infoBean) {
        super(context);
        tv_title = rootView.findViewById(R.id.tv_title);
        iv_delete = rootView.findViewById(R.id.iv_delete);
        et_name = rootView.findViewById(R.id.et_name);
        tv_qsgx = rootView.findViewById(R.id.tv_qsgx);
        et_phone = rootView.findViewById(R.id.et_phone);
        et_gzdw = rootView.findViewById(R.id.et_gzdw);
        cb_is_jjlxr = rootView.findViewById(R.id.cb_is_jjlxr);
        tv_qsgx.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        this.infoBean = infoBean;
        if (infoBean == null) {
            this.infoBean = new OutReachFillInfoBean.FamilyInfoListBean();
        }
        updateUI();
    }

    /**
     * Calling this after the constructor matters: for pos 0 it checks the box even if the bean
     * held false, and for other positions it leaves the box as it was.
     */
    public void setId(int pos) {
        this.position = pos;
        tv_title.setText("家庭信息" + (pos + 1));
        if (pos == 0) {
            cb_is_jjlxr.setChecked(true);
        }
    }

    public void hideDeleteBtn() {
        iv_delete.setVisibility(View.INVISIBLE);
    }

    public void showDeleteBtn() {
        iv_delete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A delete tap does nothing until setOnClick has supplied a callback.
        if (viewId == R.id.iv_delete) {
            if (modeCallback != null) {
                modeCallback.onDelete();
            }
        } else if (viewId == R.id.tv_qsgx) {
            qsgx();
        }
    }

    /**
     * Offers four choices with ids 1 to 4 in the same order as DATA_QSGX; the context must be an
     * Activity for the cast.
     */
    private void qsgx() {
        List<GLItemDefaultBean> list = new ArrayList<>();
        list.add(new GLItemDefaultBean("配偶", 1));
        list.add(new GLItemDefaultBean("子女", 2));
        list.add(new GLItemDefaultBean("父母", 3));
        list.add(new GLItemDefaultBean("其他", 4));
        GLPopWindow popWindow = new GLPopWindow(((Activity) context), list, new GLPopAdapter.GLPopCallback() {
            @Override
            public void callback(int position) {
                // The popup reports a list position and the bean gets the item's id, so position 0
                // stores id 1.
                GLItemDefaultBean bean = list.get(position);
                tv_qsgx.setText(bean.getShowName());
                infoBean.setRelationType(bean.getId());
            }
        });
        popWindow.showPopupWindow(tv_qsgx);
    }

    /**
     * Entry i holds the label for relation id i + 1, read by updateUI.
     */
    private static final String[] DATA_QSGX = new String[]{"配偶", "子女", "父母", "其他"};

    public void updateUI() {
        if (infoBean == null) {
            infoBean = new OutReachFillInfoBean.FamilyInfoListBean();
        }
        et_name.setText(infoBean.getKinsfolk());
        // relation ids start at 1
        if (infoBean.getRelationType() > 0
         && infoBean.getRelationType() <= DATA_QSGX.length) {
            // For example, relation type 2 reads index 1; ids of 0 or above 4 leave the label as
            // it was.
            tv_qsgx.setText(DATA_QSGX[infoBean.getRelationType() - 1]);
        }
        et_phone.setText(infoBean.getPhone());
        et_gzdw.setText(infoBean.getWorkAddress());
        cb_is_jjlxr.setChecked(infoBean.isEmergency());
    }

    /**
     * Checks fields in form order and returns null at the first empty one after a toast; values
     * checked before it are already written into infoBean.
     */
    public OutReachFillInfoBean.FamilyInfoListBean getInputInfo() {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入亲属姓名");
            return null;
        }
        infoBean.setKinsfolk(name);
        // An id of 0 means no relation has been picked.
        if (infoBean.getRelationType() == 0) {
            showToast("请选择亲属关系");
            return null;
        }
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系方式");
            return null;
        }
        infoBean.setPhone(phone);
        String wkpos = et_gzdw.getText().toString().trim();
        if (TextUtils.isEmpty(wkpos)) {
            showToast("请输入工作单位");
            return null;
        }
        infoBean.setWorkAddress(wkpos);
        // The checkbox has no check of its own and is copied only once all text fields have
        // passed.
        infoBean.setEmergency(cb_is_jjlxr.isChecked());
        return infoBean;
    }

    public int getId() {
        return position;
    }

    /**
     * Receives the callback whose onDelete runs when the delete icon is tapped.
     */
    public void setOnClick(OnClickOutReachCallback modeCallback) {
        this.modeCallback = modeCallback;
    }
}
