/*
 * Shows GLItemBean names in a PopupWindow half the screen wide, colouring the row at mSelectPos
 * orange and the rest white, and passes the tapped position to OptionPopupListener before closing.
 * Rows take their text from getShowName. Callers can attach their own dismiss listener and move
 * the highlight with setSelectPos.
 */
package com.selmeria.common.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.config.Constants;
import com.selmeria.common.utils.Util;
import com.selmeria.widget.GLItemBean;

import java.util.ArrayList;
import java.util.List;

public class OptionListSelectPopup implements AdapterView.OnItemClickListener{

	
	public interface OptionPopupListener{
		
		void onSelected(int position);
		
	}
	
	
	private Activity mActivity;
	private LayoutInflater mInflater;
	private PopupWindow mPopupWindow;
	
	private int mPopupWidth;
	private List<GLItemBean> mData;
	private OptionPopupListener mListener;
	/**
	 * Index of the highlighted row; a value outside the list, such as -1, highlights none.
	 */
	private int mSelectPos;
	
	public OptionListSelectPopup(Activity activity,  List<GLItemBean> data, int selectPos){
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		mPopupWidth  = mActivity.getResources().getDisplayMetrics().widthPixels / 2;
		mData = new ArrayList<GLItemBean>();
		mData.addAll(data);
		mSelectPos = selectPos;
		init();
	}
	
	
	private void init() {
		View root = mInflater.inflate(R.layout.popup_option_select_list, null);
		mPopupWindow = new PopupWindow(root, mPopupWidth,  ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		
		ListView listView = (ListView) root.findViewById(R.id.list_view);
		ReuseAdapter<GLItemBean> adapter = new ReuseAdapter<GLItemBean>(mActivity, R.layout.item_popup_option_select_list, mData) {


			@Override
			public void convert(int position, GLItemBean item, ViewHolder holder) {
				TextView tvItemName = (TextView) holder.getView(R.id.tv_item_name);
				tvItemName.setText(item.getShowName());
				// Both branches set a colour, so a row view that is reused for another position
				// keeps no stale orange.
				if (position == mSelectPos) {
					tvItemName.setTextColor(Constants.ColorParams.ORANGE_TEXT);
				} else {
					tvItemName.setTextColor(Constants.ColorParams.WHITE);
				}
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mListener != null){
			mListener.onSelected(position);
			mPopupWindow.dismiss();
		}
		
	}

	public void show(View anchor, int xOffset, int yOffset) {
		mPopupWindow.showAtLocation(anchor, Gravity.TOP|Gravity.RIGHT, xOffset, yOffset);
		mPopupWindow.update();
	}

	/**
	 * Same placement as the one-argument show of the plain list: top-left at the anchor's
	 * horizontal centre, its top plus the status bar height. An anchor at (100, 200), 80 wide,
	 * with a 60-pixel status bar, gives (140, 260).
	 */
	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		int xOffset = location[0] + anchor.getWidth() / 2;
		int yOffset = location[1] + Util.getStatusBarHeight(mActivity);
		mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset);
		mPopupWindow.update();
	}

	/**
	 * Replaces any dismiss listener on the window; this class installs none of its own, so nothing
	 * else is lost.
	 */
	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
		mPopupWindow.setOnDismissListener(onDismissListener);
	}

	public void hide(){

	}

	public void setOptionPopupListener(OptionPopupListener listener) {
		mListener = listener;
	}
	
	/**
	 * Only stores the index; rows already on screen keep their colours until the adapter draws
	 * them again, since nothing here tells the list to refresh.
	 */
	public void setSelectPos(int pos) {
		mSelectPos = pos;
	}
	

}
