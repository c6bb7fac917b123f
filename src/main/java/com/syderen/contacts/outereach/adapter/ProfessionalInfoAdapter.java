/*
 * Shows professional qualification records in a RecyclerView, one row per ProfessionalInfoBean.
 * Each record is one of two kinds, chosen by its professionalType code. onBindViewHolder relabels
 * two of the row's captions and picks which bean fields fill them to match that kind. The dates,
 * certificate code and units are filled the same way for both kinds, with dates formatted by
 * TimeUtils and empty values replaced by a fixed placeholder in setText.
 */
package com.syderen.contacts.outereach.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.contacts.outereach.bean.ProfessionalInfoBean;
import com.selmeria.common.utils.PersonalInfoUtil;
import com.sk.weichat.R;
import com.sk.weichat.util.TimeUtils;

import java.util.List;

public class ProfessionalInfoAdapter extends RecyclerView.Adapter<ProfessionalInfoAdapter.ProfessionalInfoViewHolder> {

    private Context context;
    private List<ProfessionalInfoBean> list;

    public ProfessionalInfoAdapter(Context context, List<ProfessionalInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ProfessionalInfoAdapter.ProfessionalInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProfessionalInfoViewHolder(LayoutInflater.from(context).inflate(R.layout.gwy_item_professional_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProfessionalInfoAdapter.ProfessionalInfoViewHolder holder, int position) {
        ProfessionalInfoBean infoBean = list.get(position);
        // The code is read once and used both for the type's display name and for choosing which
        // pair of caption and value fields the row shows.
        int professionalType = infoBean.getProfessionalType();
        setText(holder.tvProfessionalType, PersonalInfoUtil.getProfessionalTypeName(professionalType));
        // Type 1 reads the professional-title fields and type 2 the job fields. The captions are
        // string resources set directly, so the placeholder does not apply to them. Any other code
        // runs neither branch, so those four views keep whatever text the layout or a previously
        // bound row left in them.
        if (professionalType == 1) {
            holder.tvLevelKeyText.setText(R.string.key_professional_title_level);
            holder.tvMajorKeyText.setText(R.string.key_professional_title_major);
            setText(holder.tvLevel, PersonalInfoUtil.getProfessionLevelName(infoBean.getProfessionalTitleLevel()));
            setText(holder.tvMajor, infoBean.getProfessionalTitleMajor());
        } else if (professionalType == 2) {
            holder.tvLevelKeyText.setText(R.string.key_job_level);
            holder.tvMajorKeyText.setText(R.string.key_job_major);
            setText(holder.tvLevel, PersonalInfoUtil.getJobLevelName(infoBean.getJobLevel()));
            setText(holder.tvMajor, infoBean.getJobMajor());
        }
        // Dates are stored as long values and turned into text by TimeUtils.s_long_2_str. The
        // placeholder check in setText applies to that text.
        setText(holder.tvJudgeDate, TimeUtils.s_long_2_str(infoBean.getJudgeDateLong()));
        setText(holder.tvCertificateCode, infoBean.getCertificateCode());
        setText(holder.tvIssueDate, TimeUtils.s_long_2_str(infoBean.getIssueDateLong()));
        setText(holder.tvJudgeUnite, infoBean.getJudgeUnite());
        setText(holder.tvUseUnite, infoBean.getUseUnite());
        // This is set both ways because holders are reused. A holder that last showed the final
        // row must show its divider again when it is bound mid-list.
        if (position == list.size() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads from it.
        return list == null ? 0 : list.size();
    }

    /**
     * Null or empty strings become the fixed placeholder. This covers both raw bean fields and
     * names returned by PersonalInfoUtil.
     */
    private void setText(TextView textView, String str) {
        if (str == null || str.isEmpty()) {
            str = "无";
        }
        textView.setText(str);
    }

    /**
     * Holds every view of one row, looked up once when the holder is created. The two key-text
     * views are the captions that change with the record type.
     */
    class ProfessionalInfoViewHolder extends RecyclerView.ViewHolder {
        View dividerLine;
        TextView tvProfessionalType;
        TextView tvLevelKeyText;
        TextView tvMajorKeyText;
        TextView tvLevel;
        TextView tvMajor;
        TextView tvJudgeDate;
        TextView tvCertificateCode;
        TextView tvIssueDate;
        TextView tvJudgeUnite;
        TextView tvUseUnite;

        ProfessionalInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.divider_line);
            tvProfessionalType = itemView.findViewById(R.id.tv_professional_type);
            tvLevelKeyText = itemView.findViewById(R.id.tv_level_keyText);
            tvMajorKeyText = itemView.findViewById(R.id.tv_major_keyText);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvMajor = itemView.findViewById(R.id.tv_major);
            tvJudgeDate = itemView.findViewById(R.id.tv_judge_date);
            tvCertificateCode = itemView.findViewById(R.id.tv_certificate_code);
            tvIssueDate = itemView.findViewById(R.id.tv_issue_date);
            tvJudgeUnite = itemView.findViewById(R.id.tv_judge_unite);
            tvUseUnite = itemView.findViewById(R.id.tv_use_unite);
        }
    }
}
