/*
 * RecyclerView adapter listing one day's schedules that can be picked for cancellation. Each row
 * shows a mode label, a time range with a DateHelper.TwoTime suffix, and address rows chosen by
 * attendance model id. Tapping a row flips the bean's checked flag and reports scheduleId and the
 * bound position to OnCheckedChangeListener. The check icon is set only during bind, so it shows a
 * new flag only after the row is bound again.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.CancelScheduleBean;
import com.selmeria.attendance.R;
import com.selmeria.utils.DateHelper;

import java.util.List;

public class CancelDayScheduleAdapter extends RecyclerView.Adapter<CancelDayScheduleAdapter.CancelDayScheduleViewHolder> {
  private Context mContext;
  private List<CancelScheduleBean.ScheduleListBean> listBeans;
  /**
   * The click handler calls this without a null check, so it must be set through
   * setOnCheckedChangeListener before any row is tapped.
   */
  OnCheckedChangeListener onCheckedChangeListener;

  /**
   * The caller's list is stored as given, so later changes to it show up only after a notify call.
   */
  public CancelDayScheduleAdapter(Context mContext, List<CancelScheduleBean.ScheduleListBean> listBeans) {
    this.mContext = mContext;
    this.listBeans = listBeans;
  }

  @Override
  public CancelDayScheduleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_cancel_day_schedule, parent, false);
    return new CancelDayScheduleViewHolder(inflate);
  }

  @Override
  public void onBindViewHolder(final CancelDayScheduleViewHolder holder, int position) {
    final int pos = holder.getAdapterPosition();
    // Only the last row hides the dashed divider, so lines appear just between rows; with 3 items,
    // position 2 has none.
    if (pos == listBeans.size() - 1) {
      holder.view_show_dash_line.setVisibility(View.GONE);
    } else {
      holder.view_show_dash_line.setVisibility(View.VISIBLE);
    }
    CancelScheduleBean.ScheduleListBean scheduleListBean = listBeans.get(pos);
    // A null entry returns after only the divider has been set, so its other views keep the
    // previous bind's content.
    if (scheduleListBean == null) {
      return;
    }
    int attendModelId = scheduleListBean.getAttendModelId();
    String startTime = scheduleListBean.getStartTime();
    String endTime = scheduleListBean.getEndTime();
    String scheduleId = scheduleListBean.getScheduleId();
    String startLocationName = scheduleListBean.getStartLocationName();
    String endLocationName = scheduleListBean.getEndLocationName();

    // Address rows by id: 1 and 2 show the single stop address, and 3 shows start and end. 4 shows
    // the stop address only when startLocationName is non-empty. 0 and 5 show none. Any other id
    // matches no case, so label and rows stay as the recycled view last had them.
    switch (attendModelId) {
      case 0:
        holder.tv_model_style.setText("加时模式");
        holder.lin_address_stop.setVisibility(View.GONE);
        holder.lin_address_start.setVisibility(View.GONE);
        holder.lin_address_end.setVisibility(View.GONE);
        break;
      case 1:
        holder.tv_model_style.setText("打卡模式");
        holder.lin_address_stop.setVisibility(View.VISIBLE);
        holder.lin_address_start.setVisibility(View.GONE);
        holder.lin_address_end.setVisibility(View.GONE);
        break;
      case 2:
        holder.tv_model_style.setText("断点模式");
        holder.lin_address_stop.setVisibility(View.VISIBLE);
        holder.lin_address_start.setVisibility(View.GONE);
        holder.lin_address_end.setVisibility(View.GONE);
        break;
      case 3:
        holder.tv_model_style.setText("外勤模式");
        holder.lin_address_stop.setVisibility(View.GONE);
        holder.lin_address_start.setVisibility(View.VISIBLE);
        holder.lin_address_end.setVisibility(View.VISIBLE);
        break;
      case 4:
        holder.tv_model_style.setText("自由模式");
        if (TextUtils.isEmpty(startLocationName)) {
          holder.lin_address_stop.setVisibility(View.GONE);
        } else {
          holder.lin_address_stop.setVisibility(View.VISIBLE);

        }
        holder.lin_address_start.setVisibility(View.GONE);
        holder.lin_address_end.setVisibility(View.GONE);
        break;
      case 5:
        holder.tv_model_style.setText("请假模式");
        holder.lin_address_stop.setVisibility(View.GONE);
        holder.lin_address_start.setVisibility(View.GONE);
        holder.lin_address_end.setVisibility(View.GONE);
        break;
    }
    // TwoTime gets the end time first and then the start. For "09:00" and "12:00" the text is
    // "09:00-12:00  " followed by TwoTime("12:00", "09:00").
    holder.tv_model_time.setText(startTime + "-" + endTime + "  " + DateHelper.TwoTime(endTime, startTime));
    // Only null falls back to the no-address text; an empty string is shown as is. The stop row
    // and the start row both read startLocationName.
    holder.tv_model_address.setText(startLocationName != null ? startLocationName : "暂无地址");
    holder.tv_model_address_start.setText(startLocationName == null ? "暂无地址" : startLocationName);
    holder.tv_model_address_end.setText(endLocationName == null ? "暂无地址" : endLocationName);

    boolean checked = scheduleListBean.isChecked();
    holder.iv_check.setImageResource(checked ? R.drawable.contact_checked : R.drawable.ic_contact_unchecked);

    // checked is captured at bind time, so a tap stores the opposite of the bound value. A second
    // tap before the row is rebound stores that same value again instead of flipping back.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (checked) {
          scheduleListBean.setChecked(false);
        } else {
          scheduleListBean.setChecked(true);
        }
        // pos is also captured at bind time, so it reports where the row sat when it was last
        // bound.
        onCheckedChangeListener.changeChecked(scheduleId,pos);
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder is never reached with it.
    if (listBeans != null) {
      return listBeans.size();
    }
    return 0;
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
    this.onCheckedChangeListener = onCheckedChangeListener;
  }
  public interface OnCheckedChangeListener{
    void changeChecked(String id, int position);
  }

  /**
   * Looks each child view up once per inflated row, so binds reuse the cached references.
   */
  class CancelDayScheduleViewHolder extends RecyclerView.ViewHolder {

    private final TextView tv_model_time;
    private final TextView tv_model_style;
    private final TextView tv_model_address;
    private final View view_show_dash_line;
    private final ImageView iv_check;

    private final LinearLayout lin_address_stop;
    private final LinearLayout lin_address_start;
    private final LinearLayout lin_address_end;
    private final TextView tv_model_address_start;
    private final TextView tv_model_address_end;

    public CancelDayScheduleViewHolder(View itemView) {
      super(itemView);
      iv_check = itemView.findViewById(R.id.iv_check);
      tv_model_style = itemView.findViewById(R.id.tv_model_style);
      tv_model_time = itemView.findViewById(R.id.tv_model_time);
      tv_model_address = itemView.findViewById(R.id.tv_model_address);
      view_show_dash_line = itemView.findViewById(R.id.view_show_dash_line);
      lin_address_stop = itemView.findViewById(R.id.lin_address_stop);
      lin_address_start = itemView.findViewById(R.id.lin_address_start);
      lin_address_end = itemView.findViewById(R.id.lin_address_end);
      tv_model_address_start = itemView.findViewById(R.id.tv_model_address_start);
      tv_model_address_end = itemView.findViewById(R.id.tv_model_address_end);
    }
  }
}
