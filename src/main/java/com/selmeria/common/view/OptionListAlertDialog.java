/*
 * Shows a themed dialog holding a title and a list of plain strings, each drawn as a centered
 * 40dp-tall text row. setListView wraps the given list in an inner adapter that reads from that
 * list directly. setListViewOnItemClick reports the tapped row's position together with this
 * dialog. Nothing here dismisses the dialog on a tap, so the listener decides whether it closes.
 */
package com.selmeria.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.common.R;
import com.selmeria.common.utils.DensityUtil;

import java.util.List;

public class OptionListAlertDialog extends Dialog{
	private ListView listView;
	private TextView titleTv;
	/**
	 * Kept so the adapter can create row views; both constructors set it.
	 */
	private Context context;

	public OptionListAlertDialog(Context context) {
		this(context, R.style.Theme_dialog);
		this.context = context;
	}

	public OptionListAlertDialog(Context context,int theme) {
		super(context, theme);
		this.context = context;
		setContentView(R.layout.dialog_option_list);
		titleTv=(TextView)findViewById(R.id.dialog_title);
		listView=(ListView)findViewById(R.id.list_listView);
	}
	
	public void setTitle(String title){
		titleTv.setText(title);
	}
	public void setListView(List<String> list){
		listView.setAdapter(new MyAdapter(list));
	}

	public void setListViewOnItemClick(final OnDialogClickListener listener){
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onDialogClick(OptionListAlertDialog.this, position);
			}
		});
	}

	private class MyAdapter extends BaseAdapter {
		List<String> list;
		public MyAdapter(List<String> list) {
			this.list = list;
		}
		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public Object getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so callers identify a choice by position, which is what the
			// click listener passes.
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are built in code rather than inflated. dp2px converts 40dp to pixels for the
			// screen density, and the text size of 16 is in sp, so it follows the user's font
			// scale.
			TextView view = new TextView(context);
			view.setClickable(false);
			view.setHeight(DensityUtil.dp2px(context, 40));
			view.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			view.setGravity(Gravity.CENTER);
			view.setTextColor(Color.parseColor("#2c85f4"));
			view.setText(list.get(position));
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			return view;
		}
	}

	public interface OnDialogClickListener{
		public void onDialogClick(Dialog dialog,int position);
	}
	
}
