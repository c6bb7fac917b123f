/*
 * Shows family member records in a RecyclerView, one row per FamilyInfoBean. The holder finds its
 * views once. onBindViewHolder fills the name, relation, phone and workplace texts, with the
 * relation code turned into a name by PersonalInfoUtil and empty values replaced by a fixed
 * placeholder in setText.
 */
package com.syderen.contacts.outereach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.outereach.bean.FamilyInfoBean;
import com.selmeria.common.utils.PersonalInfoUtil;
import com.sk.weichat.R;

import java.util.List;

public class FamilyInfoAdapter extends RecyclerView.Adapter<FamilyInfoAdapter.FamilyInfoHolder> {

    private Context context;
    /**
     * This is the caller's list reference, read at bind time. Null is allowed and gives zero rows.
     */
    private List<FamilyInfoBean> list;

    public FamilyInfoAdapter(Context context, List<FamilyInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public FamilyInfoAdapter.FamilyInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FamilyInfoHolder(LayoutInflater.from(context).inflate(R.layout.gwy_item_family_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyInfoAdapter.FamilyInfoHolder holder, int position) {
        FamilyInfoBean infoBean = list.get(position);
        setText(holder.tvKinsfolk, infoBean.getKinsfolk());
        // PersonalInfoUtil maps the stored relation code to display text. If it gives back null or
        // an empty string, the placeholder is shown instead.
        setText(holder.tvRelationType, PersonalInfoUtil.getRelationTypeName(infoBean.getRelationType()));
        setText(holder.tvPhone, infoBean.getPhone());
        setText(holder.tvWorkPlace, infoBean.getWorkAddress());
        // The emergency marker is a view that is shown or hidden per row rather than text. Both
        // branches are set because a recycled holder may still carry the state of an earlier row.
        if (infoBean.isEmergency()) {
            holder.tvEmergency.setVisibility(View.VISIBLE);
        } else {
            holder.tvEmergency.setVisibility(View.GONE);
        }
        // The last row drops its divider. For a one-item list that is position 0, so no divider
        // appears at all.
        if (position == list.size() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Null and empty strings both become the fixed placeholder, so a row never shows a blank value
     * for an absent field.
     */
    private void setText(TextView textView, String str) {
        if (str == null || str.isEmpty()) {
            str = "无";
        }
        textView.setText(str);
    }

    class FamilyInfoHolder extends RecyclerView.ViewHolder {
        View dividerLine;
        TextView tvKinsfolk;
        TextView tvEmergency;
        TextView tvRelationType;
        TextView tvPhone;
        TextView tvWorkPlace;

        FamilyInfoHolder(@NonNull View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.divider_line);
            tvKinsfolk = itemView.findViewById(R.id.tv_kinsfolk);
            tvEmergency = itemView.findViewById(R.id.tv_emergency);
            tvRelationType = itemView.findViewById(R.id.tv_relation_type);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvWorkPlace = itemView.findViewById(R.id.tv_work_place);
        }
    }
}
