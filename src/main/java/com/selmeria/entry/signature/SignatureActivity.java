/*
 * Screen for editing the user's personal signature. It prefills the text box from the cached login
 * info, saves through the title-bar button, and lists earlier signatures that can be tapped to
 * reuse or deleted. The activity is the view side of SignaturePresent: it forwards user actions to
 * the presenter, and the presenter answers through the SignatureView methods to refresh the list,
 * show messages or close. The history adapter reads its rows straight from the presenter's list,
 * so the screen always shows whatever the presenter last loaded.
 */
package com.selmeria.entry.signature;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.bean.LoginInfoBean;
import com.selmeria.common.base.BaseNActivity;
import com.selmeria.entry.signature.entity.SignatureHistoryModel;

import io.realm.react.R;

public class SignatureActivity extends BaseNActivity implements SignatureView {

    TextView tvTitleRight;
    FrameLayout layoutTitleRightText;
    ListView lvSignatureHistory;
    EditText etSignature;
    private SignaturePresent mSignaturePresent;
    private SignatureHisAdaptor mSignatureHisAdaptor;

    @Override
    protected int getContentViewId() {
        return com.selmeria.entry.gwy.R.layout.activity_signature;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitleRight = findViewById(R.id.tv_title_right);
        layoutTitleRightText = findViewById(com.selmeria.affair.R.id.layout_title_right_text);
        lvSignatureHistory = findViewById(com.selmeria.entry.gwy.R.id.lv_signature_history);
        etSignature = findViewById(com.selmeria.entry.gwy.R.id.et_signature);
        setTitle("个性签名");
        layoutTitleRightText.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        // Prefills only when a cached signature exists and puts the cursor at its end; for
        // example, "Hello" gives selection 5.
        if (!TextUtils.isEmpty(LoginInfoBean.getInstance().getAutograph())) {
            etSignature.setText(LoginInfoBean.getInstance().getAutograph());
            etSignature.setSelection(LoginInfoBean.getInstance().getAutograph().length());
        }
        // The presenter must exist before the listeners fire and before showHistory runs, because
        // the adapter reads its data from it.
        mSignaturePresent = new SignaturePresent(this);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current text as typed, even when empty; on success the presenter
                // closes this page.
                mSignaturePresent.saveSignature(etSignature.getText().toString());

            }
        });
        // Tapping a row only copies its text into the edit box; nothing is saved until the user
        // presses save.
        lvSignatureHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SignatureHistoryModel signatureHistoryModel = mSignatureHisAdaptor.getItem(position);
                etSignature.setText(signatureHistoryModel.getAutograph());
                etSignature.setSelection(signatureHistoryModel.getAutograph().length());
            }
        });
        // History loading starts last, once the views and presenter are ready; the result comes
        // back through showHistory.
        mSignaturePresent.getHistorySignature();
    }

    /**
     * The presenter calls this after each save, history or delete request finishes, whether it
     * succeeds or fails.
     */
    @Override
    public void dismissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The presenter calls this only after a successful save.
     */
    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showHistory() {
        // The first result creates and attaches the adapter. Later results, such as the reload
        // after a delete, only notify it, because the adapter reads the presenter's list on every
        // pass.
        if (mSignatureHisAdaptor == null) {
            mSignatureHisAdaptor = new SignatureHisAdaptor();
            lvSignatureHistory.setAdapter(mSignatureHisAdaptor);
        } else {
            mSignatureHisAdaptor.notifyDataSetChanged();
        }
    }

    private class SignatureHisAdaptor extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 while the presenter has no list yet, for example before the first response
            // arrives.
            return mSignaturePresent.getSignatureHistoryModels() == null ? 0 : mSignaturePresent.getSignatureHistoryModels().size();
        }

        @Override
        public SignatureHistoryModel getItem(int position) {
            // Relies on a non-null list; the ListView only asks for positions below getCount.
            return mSignaturePresent.getSignatureHistoryModels().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A recycled row keeps its ViewHolder in the tag, so views are looked up only when a
            // row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(SignatureActivity.this).inflate(com.selmeria.entry.gwy.R.layout.item_signature_his, null);
                viewHolder = new ViewHolder();
                viewHolder.tvSignature = convertView.findViewById(com.selmeria.affair.R.id.tv_signature);
                viewHolder.ivDelete = convertView.findViewById(com.lzf.easyfloat.R.id.iv_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            SignatureHistoryModel signatureHistoryModel = getItem(position);
            viewHolder.tvSignature.setText(signatureHistoryModel.getAutograph());
            // The listener is set on every bind because a recycled row may now show a different
            // entry; it captures this row's model, so the delete uses the right id.
            viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSignaturePresent.deleteHistory(signatureHistoryModel.getId());
                }
            });

            return convertView;
        }

        public class ViewHolder {
            TextView tvSignature;
            ImageView ivDelete;
        }
    }
}
