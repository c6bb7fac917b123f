/*
 * Wraps a PopupWindow listing OptionBean rows, each a text with an optional left icon, and reports
 * a tap by position, by bean, or both. The two-argument constructor uses the plain layouts and a
 * third of the screen width; the three-argument one uses the black layouts, two fifths of the
 * width and the given background. show(View) dims the activity window through showBg before
 * dropping the list below the anchor, and the dismiss listener installed by either init method
 * restores it through dismmisBg. The list is copied at construction, so later changes to the
 * caller's list do not appear.
 */
package com.selmeria.common.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.base.ReuseAdapter;
import com.selmeria.common.base.ViewHolder;
import com.selmeria.common.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class OptionListIconPopup implements AdapterView.OnItemClickListener{

	/**
	 * drawableId 0, left by the one-argument constructor, means no icon, since
	 * setCompoundDrawablesWithIntrinsicBounds treats 0 as no drawable. tag is only set by the
	 * three-argument constructor.
	 */
	public static class OptionBean{
		public String desc;
		public String tag;
		int drawableId;

		public OptionBean(String desc, int drawableId, String tag) {
			this.desc = desc;
			this.drawableId = drawableId;
			this.tag = tag;
		}

		public OptionBean(String desc) {
			this.desc = desc;
		}

		public OptionBean(String desc,int drawableId) {
			this.desc = desc;
			this.drawableId = drawableId;
		}
	}
	
	public interface OptionPopupListener{
		
		void onSelected(int position);
		
	}
	
	public interface OptionPopupDataListener{
		
		void onSelected(OptionBean optionBean);
		
	}
	private Activity mActivity;
	private LayoutInflater mInflater;
	private PopupWindow mPopupWindow;
	
	private int mPopupWidth;
	private Drawable mDrawable;
	private List<OptionBean> mData;
	private OptionPopupListener mListener;
	private OptionPopupDataListener mDataListener;
	
	public OptionListIconPopup(Activity activity,  List<OptionBean> data){
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		// 弹窗宽度选取屏幕宽度的 2 / 6
		mPopupWidth  = mActivity.getResources().getDisplayMetrics().widthPixels / 6 *  2;
		mData = new ArrayList<OptionBean>();
		mData.addAll(data);
		init();
	}
	
	public OptionListIconPopup(Activity activity,  List<OptionBean> data, Drawable background){
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
		// 弹窗宽度选取屏幕宽度的 2 / 5
		mPopupWidth  = mActivity.getResources().getDisplayMetrics().widthPixels / 5 *  2;
		mData = new ArrayList<OptionBean>();
		mData.addAll(data);
		mDrawable = background;
		initBlack();
	}
	//针对黑色背景的弹窗
	private void initBlack() {
		View root = mInflater.inflate(R.layout.popup_option_icon_list_black, null);
		mPopupWindow = new PopupWindow(root, mPopupWidth,  ViewGroup.LayoutParams.WRAP_CONTENT);
		if(mDrawable != null)
		mPopupWindow.setBackgroundDrawable(mDrawable);
		else {
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Clearing the dim on every dismissal covers outside taps, the back key and item clicks
		// alike.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				dismmisBg();
			}
		});
		ListView listView = (ListView) root.findViewById(R.id.list_view);
		ReuseAdapter<OptionBean> adapter = new ReuseAdapter<OptionBean>(mActivity, R.layout.item_popup_option_icon_list_black, mData) {


			@Override
			public void convert(int position, OptionBean item, ViewHolder holder) {
				TextView tvItemName = (TextView) holder.getView(R.id.tv_item_name);
				tvItemName.setText(item.desc);
				tvItemName.setCompoundDrawablesWithIntrinsicBounds(item.drawableId, 0, 0, 0);
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	
	private void init() {
		View root = mInflater.inflate(R.layout.popup_option_icon_list, null);
		mPopupWindow = new PopupWindow(root, mPopupWidth,  ViewGroup.LayoutParams.WRAP_CONTENT);
		// The two-argument constructor never sets mDrawable, so this method always takes the
		// transparent branch.
		if(mDrawable != null)
			mPopupWindow.setBackgroundDrawable(mDrawable);
		else {
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				dismmisBg();
		}
		});
		
		ListView listView = (ListView) root.findViewById(R.id.list_view);
		ReuseAdapter<OptionBean> adapter = new ReuseAdapter<OptionBean>(mActivity, R.layout.item_popup_option_icon_list, mData) {


			@Override
			public void convert(int position, OptionBean item, ViewHolder holder) {
				TextView tvItemName = (TextView) holder.getView(R.id.tv_item_name);
				tvItemName.setText(item.desc);
				tvItemName.setCompoundDrawablesWithIntrinsicBounds(item.drawableId, 0, 0, 0);
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	
	/**
	 * Calls each listener that is set, the position listener first and the bean listener second;
	 * with neither set, the tap leaves the popup open.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mListener != null){
			mListener.onSelected(position);
			mPopupWindow.dismiss();
		}
		if (mDataListener != null) {
			mDataListener.onSelected(mData.get(position));
			mPopupWindow.dismiss();
		}

	}

	/**
	 * Places the popup from the top-right of the anchor's window; unlike show(View) it does not
	 * dim the background.
	 */
	public void show(View anchor, int xOffset, int yOffset) {
		mPopupWindow.showAtLocation(anchor, Gravity.TOP|Gravity.RIGHT,xOffset, yOffset);
		mPopupWindow.update();
	}

	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		// showAsDropDown adds the offsets and they are passed negated, so the popup moves left by
		// its width minus 14dp minus half the anchor width, which puts the point 14dp from its
		// right edge over the anchor's centre, and moves up 2dp. With width 360, 14dp as 42 pixels
		// and an anchor 96 wide, xOffset is 360 - 42 - 48 = 270.
		int xOffset = mPopupWindow.getWidth() - DensityUtil.dp2px(mActivity, 14) - (int) (anchor.getWidth() / 2);
		int yOffset = DensityUtil.dp2px(mActivity,2);
		Log.i("OptionListIconPopup", "x:" + xOffset + ",y:" + yOffset);
		showBg();
		mPopupWindow.showAsDropDown(anchor, -xOffset, -yOffset);
		mPopupWindow.update();
	}

	public void hide(){

	}

	/**
	 * Fades the activity window to 70% alpha with FLAG_DIM_BEHIND; dismmisBg clears the flag and
	 * restores alpha 1.
	 */
	public void showBg() {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = 0.7f;
		mActivity.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mActivity.getWindow().setAttributes(lp);
	}

	public void dismmisBg() {
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		mActivity.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		lp.alpha = 1f;
		mActivity.getWindow().setAttributes(lp);
	}

	public void setOptionPopupDataListener(OptionPopupDataListener optionPopupDataListener){
		mDataListener = optionPopupDataListener;
	}

	public void setOptionPopupListener(OptionPopupListener listener) {
		mListener = listener;
	}
	
	
	

}
