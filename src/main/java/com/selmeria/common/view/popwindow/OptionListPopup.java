/*
 * Shows a list of plain strings in a PopupWindow half the screen wide and passes the tapped row's
 * position to OptionPopupListener, closing the popup after the callback. The strings are copied at
 * construction and drawn by a ReuseAdapter into item_popup_option_list rows. Without a listener, a
 * tap neither reports nor closes.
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
import com.selmeria.common.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class OptionListPopup implements AdapterView.OnItemClickListener{

	
	public interface OptionPopupListener{
		
		void onSelected(int position);
		
	}
	
	
	private Activity mActivity;
	private LayoutInflater mInflater;
	private PopupWindow mPopupWindow;
	
	private int mPopupWidth;
	private List<String> mData;
	private OptionPopupListener mListener;
	
	public OptionListPopup(Activity activity,  List<String> data){
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		mPopupWidth  = mActivity.getResources().getDisplayMetrics().widthPixels / 2;
		mData = new ArrayList<String>();
		mData.addAll(data);
		init();
	}
	
	
	private void init() {
		View root = mInflater.inflate(R.layout.popup_option_list, null);
		mPopupWindow = new PopupWindow(root, mPopupWidth,  ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		
		ListView listView = (ListView) root.findViewById(R.id.list_view);
		ReuseAdapter<String> adapter = new ReuseAdapter<String>(mActivity, R.layout.item_popup_option_list, mData) {


			@Override
			public void convert(int position, String item, ViewHolder holder) {
				TextView tvItemName = (TextView) holder.getView(R.id.tv_item_name);
				tvItemName.setText(item);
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

	/**
	 * With TOP|RIGHT gravity, xOffset counts inward from the right edge of the anchor's window.
	 */
	public void show(View anchor, int xOffset, int yOffset) {
		mPopupWindow.showAtLocation(anchor, Gravity.TOP|Gravity.RIGHT, xOffset, yOffset);
		mPopupWindow.update();
	}

	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		// Window coordinates: the popup's top-left goes at the anchor's horizontal centre and at
		// its top plus the status bar height. An anchor at (100, 200), 80 wide, with a 60-pixel
		// status bar, gives (140, 260).
		int xOffset = location[0] + anchor.getWidth() / 2;
		int yOffset = location[1] + Util.getStatusBarHeight(mActivity);
		mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, yOffset);
		mPopupWindow.update();
	}

	public void hide(){

	}

	public void setOptionPopupListener(OptionPopupListener listener) {
		mListener = listener;
	}
	
	
	

}
