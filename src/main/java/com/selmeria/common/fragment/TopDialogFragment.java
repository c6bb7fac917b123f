/*
 * Shows a full-width list popup placed at a given offset so the user can pick one IFilter item
 * from a parcelable list passed in the arguments. onCreate reads the list, the position, a
 * pass-through bundle and the currently chosen name, and onCreateView binds the list to the
 * adapter. onResume sizes and places the window. A tap on a row records the chosen name, reports
 * the item with the pass-through bundle to the listener and dismisses, and onDismiss then notifies
 * the listener again.
 */
package com.selmeria.common.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.selmeria.common.R;
import com.selmeria.common.entity.IFilter;
import com.selmeria.common.utils.LogUtils;
import com.selmeria.common.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class TopDialogFragment<T extends IFilter> extends DialogFragment implements AdapterView.OnItemClickListener {

	/**
	 * Argument keys; "x" and "y" are read as plain literals in onCreate instead.
	 */
	public static final String DATA = "data";
	public static final String ORG_ARGS = "org_args";
	public static final String SELECT_ITEM_NAME = "select_item_name";
	private TopDialogFragment<T>.SelectAdapter mAdapter;
	private SelectListener mListener;
	/**
	 * Window offsets taken from the "x" and "y" arguments, defaulting to 0.
	 */
	private int mPosX;
	private int mPosY;
	/**
	 * Handed back unchanged with every onItemSelected call so the caller can tell which request it
	 * came from.
	 */
	private Bundle mOrgArgs;
	/**
	 * Rows are matched by name, so every item sharing this name gets the check mark.
	 */
	private String selectItemName;
	private static final String TAG = TopDialogFragment.class
			.getSimpleName();

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		 Bundle args = getArguments();
		 List<T> data = null;
		 if(args != null) {
			 data = args.getParcelableArrayList(DATA);
			 mPosX = args.getInt("x", 0);
			 mPosY = args.getInt("y", 0);
			 mOrgArgs = args.getBundle(ORG_ARGS);
			 selectItemName = args.getString(SELECT_ITEM_NAME);
		 }

		 // Copying into a fresh list keeps the adapter from ever holding null; with no data the
		 // list simply shows no rows.
		 List<T> mData = new ArrayList<T>();
		 if( data != null ) {
			 mData.addAll(data);
		 }
		 mAdapter = new SelectAdapter(getActivity(), mData);
	 }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialog_top, container, false);
		// Tapping the area outside the list closes the popup without a selection.
		view.findViewById(R.id.view_empty).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		ListView listView = (ListView) view.findViewById(R.id.list_view);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	 @Override
	 public void onViewCreated(View view, Bundle savedInstanceState) {
		 super.onViewCreated(view, savedInstanceState);
	 }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// When the activity implements SelectListener it replaces any listener given earlier
		// through setListener.
		if (activity != null && activity instanceof SelectListener) {
			mListener = (SelectListener) activity;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		Dialog dialog = getDialog();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// The window runs from the offset down to the screen bottom, e.g. 1920 px screen, y 300,
		// 60 px status bar gives 1560 px.
		params.height = dm.heightPixels - mPosY - Util.getStatusBarHeight(getActivity());
		params.x = mPosX;
		params.y = mPosY;
		params.width = dm.widthPixels;
		params.gravity = Gravity.TOP;
		// Zero dim leaves the content behind the popup fully visible.
		params.dimAmount = 0;

		dialog.getWindow().setAttributes(params);
	}

	 @Override
	 public Dialog onCreateDialog(Bundle savedInstanceState) {
		 Dialog dialog = super.onCreateDialog(savedInstanceState);
		 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // A transparent background lets only the inflated layout show.
		 dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		 return dialog;
	 }

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		LogUtils.d(TAG,"onItemClick");
		if(mListener != null) {
			IFilter filter = (IFilter) parent.getItemAtPosition(position);
			selectItemName = filter.getName();
            // The highlight is refreshed before the callback runs.
            mAdapter.notifyDataSetChanged();
			mListener.onItemSelected(filter, mOrgArgs);


		}
		// Dismissal happens even when no listener is set.
		dismiss();
	}

	 @Override
	 public void onDismiss(DialogInterface dialog) {
		 super.onDismiss(dialog);
		 // Runs after every dismissal, so a selection reaches the listener as onItemSelected
		 // followed by onFragmentDismiss.
		 if (mListener != null) {
			 mListener.onFragmentDismiss();
		 }
	 }

	 public static interface SelectListener {
		void onItemSelected(IFilter filter, Bundle args);
		//销毁dialog
		 void onFragmentDismiss();
	}

	public void setListener(SelectListener listener) {
		mListener = listener;
	}

	class SelectAdapter extends BaseAdapter {
		private Context context;
		private List<T> items;

		public SelectAdapter(Context context, List<T> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows keep their ViewHolder in the tag, so findViewById runs once per row
			// view.
			if(convertView == null) {
				convertView = View.inflate(context, R.layout.item_top_dialog, null);
				holder = new ViewHolder();
				holder.nameTv = (TextView) convertView.findViewById(R.id.tv_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			IFilter item = items.get(position);
			holder.nameTv.setText(item.getName());

			if(selectItemName != null && selectItemName.equals(item.getName())) {
				Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.topdialog_select);
				/// 这一步必须要做,否则不会显示.
				holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				holder.nameTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_color));
			} else {
				// The clear branch is needed because a recycled row may still carry the mark and
				// blue color from another item.
				holder.nameTv.setCompoundDrawables(null, null, null, null);
				holder.nameTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_dark_color));
			}

			return convertView;
		}
	}

	class ViewHolder {
		TextView nameTv;
	}




}
