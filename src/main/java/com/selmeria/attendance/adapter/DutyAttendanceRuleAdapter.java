/*
 * Shows a list of duty attendance rules in a RecyclerView, with an optional header view, footer
 * view and empty-placeholder view around the rule rows. getItemCount adds the extra rows to the
 * rule count, and getItemViewType decides which kind each position is. onCreateViewHolder wraps
 * the supplied extra views as they are, or inflates a rule row. onBindViewHolder fills only the
 * rule rows, using getRealPosition to remove the header offset. The header, footer and empty views
 * must be set before their rows appear, and updateListData swaps in a new list and redraws
 * everything.
 */
package com.selmeria.attendance.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.R;
import com.selmeria.attendance.entity.DutyRuleBean;

import java.util.List;

public class DutyAttendanceRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Can be null; getItemCount then counts it as zero rules.
	 */
	public List<DutyRuleBean> listData;
	public Activity mContext;
	
	/**
	 * These four values are the view types that getItemViewType returns and onCreateViewHolder
	 * checks.
	 */
	private int ITEM_TYPE_NORMAL = 0;
	private int ITEM_TYPE_HEADER = 1;
	private int ITEM_TYPE_FOOTER = 2;
	private int ITEM_TYPE_EMPTY = 3;
	
	private View mHeaderView;
	private View mFooterView;
	private View mEmptyView;
	
	public DutyAttendanceRuleAdapter(Activity mContext, List<DutyRuleBean> listData) {
		this.mContext = mContext;
		this.listData = listData;
	}
	public void updateListData(List<DutyRuleBean> data) {
		this.listData = data;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == ITEM_TYPE_HEADER) {
			// Header, empty and footer rows just show the view the caller supplied, so they need
			// no binding of their own.
			return new EmptyViewHolder(mHeaderView);
		}
		if (viewType == ITEM_TYPE_EMPTY) {
			return new EmptyViewHolder(mEmptyView);
		}
		if (viewType == ITEM_TYPE_FOOTER) {
			return new EmptyViewHolder(mFooterView);
		}
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_duty_attendance_rule, parent, false);
		return new DutyRuleViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		// Extra rows have nothing to bind, since their content belongs to the caller.
		if (viewType == ITEM_TYPE_HEADER || viewType == ITEM_TYPE_FOOTER || viewType == ITEM_TYPE_EMPTY) {
			
		}
		else {
			DutyRuleViewHolder ruleHolder = (DutyRuleViewHolder)holder;
			// The list index is the adapter position minus one when a header is shown, so the
			// header never shifts which rule is displayed.
			int realPosition = getRealPosition(holder);
			DutyRuleBean bean = listData.get(realPosition);

			ruleHolder.tv_org_name.setText(bean.getShowName());
			ruleHolder.tv_attendance_mode.setText("考勤模式："+bean.getShowModeName());
			ruleHolder.tv_position_interval_minute.setText("采点间隔："+bean.getPositionIntervalMinute()+"分钟");
			ruleHolder.tv_valid_range.setText("采点半径："+bean.getValidRange()+"米");
			ruleHolder.tv_office_time.setText("有效工作时间："+bean.getOfficeStartTime()+"-"+bean.getOfficeEndTime());
			ruleHolder.tv_rest_time.setText("休息时间："+bean.getShowRestStr());
			// The divider is hidden on the last rule, so no separator is drawn below the final
			// row.
			if (realPosition == listData.size()-1) {
				ruleHolder.iv_divider.setVisibility(View.GONE);
			}
			else {
				ruleHolder.iv_divider.setVisibility(View.VISIBLE);
			}
		}
	}

	private class EmptyViewHolder extends RecyclerView.ViewHolder {
		public EmptyViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	// 考勤规则
	private class DutyRuleViewHolder extends RecyclerView.ViewHolder {
		TextView tv_org_name;
		TextView tv_attendance_mode,tv_position_interval_minute;
		TextView tv_valid_range;
		TextView tv_office_time;
		TextView tv_rest_time;
		ImageView iv_divider;

		public DutyRuleViewHolder(View itemView) {
			super(itemView);
			initView(itemView);
		}

		private void initView(View itemView) {
			tv_org_name = itemView.findViewById(R.id.tv_org_name);
			tv_attendance_mode = itemView.findViewById(R.id.tv_attendance_mode);
			tv_position_interval_minute = itemView.findViewById(R.id.tv_position_interval_minute);
			tv_valid_range = itemView.findViewById(R.id.tv_valid_range);
			tv_office_time = itemView.findViewById(R.id.tv_office_time);
			tv_rest_time = itemView.findViewById(R.id.tv_rest_time);
			iv_divider = itemView.findViewById(R.id.iv_divider);
		}
	}

	/**
	 * With a header, layout position 1 maps to rule index 0; without a header the position is used
	 * as is.
	 */
	public int getRealPosition(RecyclerView.ViewHolder holder) {
		int position = holder.getLayoutPosition();
		return mHeaderView == null ? position : position - 1;
	}

	@Override
	public int getItemCount() {
		// With 3 rules and both a header and a footer this gives 5. With no rules, no header, no
		// footer and an empty view it gives 1.
		int begin = listData != null ? listData.size() : 0;
		if (mHeaderView != null) {
			begin++;
		}
		if (mFooterView != null) {
			begin++;
		}
		// The empty row is counted only when nothing else is counted, so a header with no rules
		// gives 1 row, which is the header.
		if (mEmptyView != null && begin == 0) {
			begin++;
		}
		return begin;
	}

	@Override
	public int getItemViewType(int position) {
		if (mHeaderView != null && position == 0) {
			return ITEM_TYPE_HEADER;
		}
		// This check comes after the header check and before the footer check. With no rules and
		// no footer, every position other than a header at 0 reports the empty type.
		if (mEmptyView != null && mFooterView == null && (listData == null || listData.size() == 0)) {
			return ITEM_TYPE_EMPTY;
		}
		// The footer is always the last position, so it follows the header and all rules.
		if (mFooterView != null && position == getItemCount() - 1) {
			return ITEM_TYPE_FOOTER;
		}
		return ITEM_TYPE_NORMAL;
	}

	//添加一个HeaderView
	public void addHeaderView(View headerView) {
		mHeaderView = headerView;
		// Only position 0 is reported as inserted, because the header always takes that slot and
		// pushes the other rows down by one.
		notifyItemInserted(0);
	}

	//添加一个FooterView
	public void addFooterView(View footerView) {
		mFooterView = footerView;
		// The new footer can take the place of the empty row, so everything is redrawn.
		notifyDataSetChanged();
	}

	//设置EmptyView
	public void setEmptyView(View emptyView) {
		this.mEmptyView = emptyView;
		// A full redraw is used because the empty view can add or remove a whole row, depending on
		// whether there are rules.
		notifyDataSetChanged();
	}

	/**********************************针对默认空显示******************************/
	//1.空布局状态 2.数据布局中文字区域 3.数据布局中清空文字区域
	View defaultEmptyer;
	ImageView iv_empty;
	TextView tv_empty;
	TextView tv_clear;

	/**
	 * The listener is applied only if the default empty view and the listener are both non-null;
	 * otherwise the call does nothing.
	 */
	public void setDefaultEmptyerClickListener(View.OnClickListener listener) {
		if (defaultEmptyer != null && listener != null) {
			defaultEmptyer.setOnClickListener(listener);
		}
	}

	/**
	 * 设置空状态下图片
	 */
	public void setEmptyImageResource(int resId) {
		if (iv_empty != null) {
			iv_empty.setImageResource(resId);
		}
	}

	/**
	 * 设置空状态下图片点击监听
	 */
	public void setEmptyImageClickListener(View.OnClickListener l) {
		if (iv_empty != null && l != null) {
			iv_empty.setOnClickListener(l);
		}
	}

	/**
	 * 设置空状态下文字
	 */
	public void setEmptyText(String text) {
		// Null or empty text is ignored, so any text already shown stays in place.
		if (tv_empty != null && !TextUtils.isEmpty(text)) {
			tv_empty.setText(text);
		}
	}

	/**
	 * 设置空状态下文字点击监听
	 */
	public void setEmptyTextClickListener(View.OnClickListener l) {
		if (tv_empty != null && l != null) {
			tv_empty.setOnClickListener(l);
		}
	}

	/**
	 * 设置空数据下清空文字
	 */
	public void setEmptyClearText(String text) {
		if (tv_clear != null && !TextUtils.isEmpty(text)) {
			tv_clear.setText(text);
		}
	}

	/**
	 * 设置空数据下清空文字点击监听
	 */
	public void setEmptyClearTextClickListener(View.OnClickListener l) {
		if (tv_clear != null && l != null) {
			tv_clear.setOnClickListener(l);
		}
	}
	/**********************************针对默认空显示******************************/
	
}
