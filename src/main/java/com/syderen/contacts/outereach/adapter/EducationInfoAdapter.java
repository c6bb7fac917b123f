/*
 * Shows education records in a RecyclerView, one row per EducationInfoBean. onCreateViewHolder
 * inflates the row layout, and the holder looks up its text views once. onBindViewHolder then
 * copies one bean's fields into those views, sending every text through setText so that a null or
 * empty value shows a fixed placeholder instead of a blank. Coded fields are turned into display
 * names by PersonalInfoUtil before they are shown.
 */
package com.syderen.contacts.outereach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.outereach.bean.EducationInfoBean;
import com.selmeria.common.utils.PersonalInfoUtil;
import com.sk.weichat.R;
import com.sk.weichat.util.TimeUtils;

import java.util.List;

public class EducationInfoAdapter extends RecyclerView.Adapter<EducationInfoAdapter.EducationInfoViewHolder> {

    private Context context;
    /**
     * The constructor keeps the caller's own reference, so rows show whatever the list holds at
     * bind time. A null list is allowed and counts as no rows.
     */
    private List<EducationInfoBean> list;

    public EducationInfoAdapter(Context context, List<EducationInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public EducationInfoAdapter.EducationInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView without adding it, because the RecyclerView adds rows itself.
        return new EducationInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.gwy_item_education_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EducationInfoAdapter.EducationInfoViewHolder holder, int position) {
        EducationInfoBean infoBean = list.get(position);
        setText(holder.tvGraduateSchool, infoBean.getGraduateSchool());
        setText(holder.tvEducationType, PersonalInfoUtil.getEducationTypeName(infoBean.getEducationType()));
        setText(holder.tvDegree, infoBean.getDegree());
        setText(holder.tvMajor, infoBean.getMajor());
        setText(holder.tvLearnType, PersonalInfoUtil.getLearnTypeName(infoBean.getLearnType()));
        setText(holder.tvDiplomaCode, infoBean.getDiplomaCode());
        setText(holder.tvDegreeCode, infoBean.getDegreeCode());
        // The range text always contains the separator, so it is never empty. setText therefore
        // never swaps in the placeholder here, whatever the two converted times turn out to be.
        String timeStr = TimeUtils.s_long_2_str(infoBean.getBeginDateTime()) + " ~ " + TimeUtils.s_long_2_str(infoBean.getEndDateTime());
        setText(holder.tvLearnTime, timeStr);
        // Holders are recycled, so the divider is set both ways. With three items, position 2
        // hides it while positions 0 and 1 show it, even if their holder last served the final
        // row.
        if (position == list.size() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return list == null ? 0 : list.size();
    }

    /**
     * Null and empty strings both fall back to the same fixed placeholder, so a missing field
     * reads the same whichever way it is absent. Whitespace-only text is shown as it is.
     */
    private void setText(TextView textView, String str) {
        if (str == null || str.isEmpty()) {
            str = "无";
        }
        textView.setText(str);
    }

    class EducationInfoViewHolder extends RecyclerView.ViewHolder {
        View dividerLine;
        TextView tvGraduateSchool;
        TextView tvEducationType;
        TextView tvDegree;
        TextView tvMajor;
        TextView tvLearnType;
        TextView tvDiplomaCode;
        TextView tvDegreeCode;
        TextView tvLearnTime;

        EducationInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.divider_line);
            tvGraduateSchool = itemView.findViewById(R.id.tv_graduate_school);
            tvEducationType = itemView.findViewById(R.id.tv_education_type);
            tvDegree = itemView.findViewById(R.id.tv_degree);
            tvMajor = itemView.findViewById(R.id.tv_major);
            tvLearnType = itemView.findViewById(R.id.tv_learn_type);
            tvDiplomaCode = itemView.findViewById(R.id.tv_diploma_code);
            tvDegreeCode = itemView.findViewById(R.id.tv_degree_code);
            tvLearnTime = itemView.findViewById(R.id.tv_learn_time);
        }
    }
}
