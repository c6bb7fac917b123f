/*
 * Binds an editable list of duty rows to a RecyclerView; each row has a remark box, a location
 * label and a remove icon. The adapter keeps the caller's list object and changes it directly.
 * MyTextWatcher copies each remark into its row's bean, removeData and addData change the list and
 * notify the view, and getAllList reads the current values back. Rows can be edited only when
 * itemClick is true and commit has not turned isCommit on. Rows are recycled while the user types,
 * so the watcher is removed on detach and added again on attach. etFocusPos lets the focused row
 * get its focus back when it scrolls into view again.
 */
package com.syderen.attendance.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syderen.attendance.bean.FreeApplyListItemBean;
import com.selmeria.attendance.R;

import java.util.ArrayList;
import java.util.List;

public class AddDutyReasonAdapter extends RecyclerView.Adapter<AddDutyReasonAdapter.AddDutyReasonViewHolder> {
	private Context mContext;
	private List<FreeApplyListItemBean> list;
	private FreeApplyListItemBean freeApplyListItemBean;

	OnChooseLocationListener onChooseLocationListener;
	OnSaveEditListener onSaveEditListener;
	/**
	 * Whether rows show the remove icon; addData sets it and removing row 0 clears it.
	 */
	private  boolean showCancelIcon=false;
	/**
	 * Set by commit; when true, rows are locked at bind time even if itemClick is true.
	 */
	private boolean isCommit;
	/**
	 * When false, rows are read-only: the remark box cannot take focus, the icon is hidden and
	 * onBindViewHolder sets no listeners.
	 */
	private boolean itemClick;//是否可点击
	public AddDutyReasonAdapter(Context mContext, List<FreeApplyListItemBean> list,boolean showCancelIcon,boolean itemClick) {
		this.mContext=mContext;
		this.list=list;
		this.showCancelIcon=showCancelIcon;
		this.itemClick=itemClick;
		inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		etTextAry=new SparseArray<>();
	}

	@Override
	public AddDutyReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(mContext).inflate(R.layout.item_add_duty_reason,parent,false);
		return new AddDutyReasonViewHolder(view);
	}

	@Override
	public void onBindViewHolder(AddDutyReasonViewHolder holder, int position) {
		// The bean of the last bound row is kept in a field. MyTextWatcher writes remarks into
		// the bean of its own row.
		freeApplyListItemBean=list.get(position);
		if(freeApplyListItemBean==null){
			return;
		}
		String remark=freeApplyListItemBean.getRemark();
		String startLocationName=freeApplyListItemBean.getStartLocationName();
		// Null remark or location name is shown as empty text.
		holder.et_add_duty.setText(remark==null?"":remark);
		holder.tv_duty_location.setText(startLocationName==null?"":startLocationName);
		if (!itemClick) {
			// Blocking descendant focus keeps the remark box from taking the cursor in read-only
			// mode.
			holder.lin_root_et.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			holder.iv_cancel_add_duty.setVisibility(View.INVISIBLE);
		}else {
			if(showCancelIcon){
				holder.iv_cancel_add_duty.setVisibility(View.VISIBLE);
			}else {
				holder.iv_cancel_add_duty.setVisibility(View.INVISIBLE);
			}
			if(onChooseLocationListener!=null){
				holder.lin_duty_location.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The position is read at click time, not when the row is bound, so
						// inserts or removals made since then still hit the right row; NO_POSITION
						// means the row is being removed.
						int pos = holder.getAdapterPosition();
						if (pos != RecyclerView.NO_POSITION) {
							onChooseLocationListener.onChooseLocation(pos);
						}
					}
				});
			}
			holder.iv_cancel_add_duty.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					int pos = holder.getAdapterPosition();
					if (pos != RecyclerView.NO_POSITION) {
						removeData(pos);
					}
				}
			});
			MyTextWatcher myTextWatcher = holder.textWatcher;
			// Removing before adding keeps a single registration of this holder's watcher, even
			// when an attached row is bound again.
			holder.et_add_duty.removeTextChangedListener(myTextWatcher);
			holder.et_add_duty.addTextChangedListener(myTextWatcher);
			holder.et_add_duty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
					if(b){
						// Records the focused row. This decides focus restore and keyboard hiding
						// when rows attach or detach.
						etFocusPos = holder.getAdapterPosition();
						Log.e("tag", "etFocusPos焦点选中-" + etFocusPos);
					}
				}
			});
			// After commit the row is locked: focus is dropped, the remark box and location text
			// are disabled and the remove icon is hidden.
			if (isCommit) {
				holder.itemView.setOnClickListener(null);
				holder.et_add_duty.clearFocus();
				holder.et_add_duty.setEnabled(false);
				holder.tv_duty_location.setOnClickListener(null);
				holder.tv_duty_location.setEnabled(false);
				holder.tv_duty_location.setClickable(false);
				holder.iv_cancel_add_duty.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public int getItemCount() {
		return list != null ? list.size() : 0;
	}


	/**
	 * Changes the caller's list. Only the removed row is notified, so other rows show the new
	 * showCancelIcon value when they are next bound.
	 */
	public void removeData(int position) {
		list.remove(position);
		if(position==0){
			showCancelIcon=false;
		}
		notifyItemRemoved(position);
	}

	/**
	 * Inserting any row turns the remove icon on for rows bound after this.
	 */
	public void addData(int position, FreeApplyListItemBean data) {
		list.add(position, data);
		showCancelIcon=true;
		notifyItemInserted(position);
	}
	/**
	 * Replaces the bean and binds the changed row and the rows after it again, so they redraw from
	 * the current list.
	 */
	public void changeData(int position, FreeApplyListItemBean data) {
		list.set(position, data);
		notifyItemChanged(position);
		notifyItemRangeChanged(position, getItemCount());
	}

	//设置是否已提交，提交后条目不可编辑
	public void commit(boolean isCommit){
		this.isCommit=isCommit;
		// A full refresh is needed because every visible row must take on the locked or unlocked
		// state.
		notifyDataSetChanged();
	}
	private final InputMethodManager inputMethodManager;
	/**
	 * Adapter position of the last remark box that gained focus; -1 until one does. It is not
	 * reset when focus leaves.
	 */
	private int etFocusPos = -1;
	private List<FreeApplyListItemBean> listData=new ArrayList<>();

	/**
	 * Remark text by adapter position, filled by MyTextWatcher at the same time as the beans.
	 */
	private SparseArray<String> etTextAry=null;
	/**
	 * Remarks and location fields come from list, which the text watcher keeps up to date.
	 */
	public List<FreeApplyListItemBean> getAllList(){
		// The same listData object is cleared and filled again on each call, so a list returned by
		// an earlier call changes too. Each entry is a new bean that holds only the remark,
		// latitude, longitude and location name.
		listData.clear();
		for(int i=0; i<getItemCount(); i++){
			listData.add(i,new FreeApplyListItemBean(list.get(i).getRemark(),list.get(i).getStartLocationLatitude(),
					list.get(i).getStartLocationLongitude(),list.get(i).getStartLocationName()));
		}
		return listData;
	}

	class AddDutyReasonViewHolder extends RecyclerView.ViewHolder {
		private EditText et_add_duty;
		private LinearLayout lin_duty_location;
		private TextView tv_duty_location;
		private ImageView iv_cancel_add_duty;
		private LinearLayout lin_root_et;
		private MyTextWatcher textWatcher;
		public AddDutyReasonViewHolder(View itemView) {
			super(itemView);
			et_add_duty=itemView.findViewById(R.id.et_add_duty);
			lin_duty_location=itemView.findViewById(R.id.lin_duty_location);
			tv_duty_location=itemView.findViewById(R.id.tv_duty_location);
			iv_cancel_add_duty=itemView.findViewById(R.id.iv_cancel_add_duty);
			lin_root_et=itemView.findViewById(R.id.lin_root_et);
			// One watcher per holder, so the same object can be found and removed on detach and on
			// rebind.
			textWatcher=new MyTextWatcher(this);

		}
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull AddDutyReasonViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		Log.e("tag", "隐藏item=" + holder.getAdapterPosition());
		holder.et_add_duty.removeTextChangedListener(holder.textWatcher);
		holder.et_add_duty.clearFocus();
		// The keyboard is hidden only when the row leaving the screen is the last one that took
		// focus.
		if (etFocusPos == holder.getAdapterPosition()) {
			inputMethodManager.hideSoftInputFromWindow(holder.et_add_duty.getWindowToken(), 0);
		}
	}

	@Override
	public void onViewAttachedToWindow(@NonNull AddDutyReasonViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		Log.e("tag", "显示item=" + holder.getAdapterPosition());
		holder.et_add_duty.removeTextChangedListener(holder.textWatcher);
		holder. et_add_duty.addTextChangedListener(holder.textWatcher);
		// When the row that last had focus comes back, focus is restored and the cursor is moved
		// to the end of its text.
		if (etFocusPos == holder.getAdapterPosition()) {
			holder.et_add_duty.requestFocus();
			holder.et_add_duty.setSelection(holder.et_add_duty.getText().toString().length());
		}
	}


	class MyTextWatcher implements TextWatcher {
		private AddDutyReasonViewHolder holder;

		public MyTextWatcher(AddDutyReasonViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
		}

		@Override
		public void onTextChanged(CharSequence s, int i, int i1, int i2) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The position is looked up at the moment of the edit; NO_POSITION skips the list
			// update, but the save listener is still called, with -1.
			int pos = holder.getAdapterPosition();
			if (pos != RecyclerView.NO_POSITION) {
				// Writes into the shared list, so getAllList and the caller's list see the text
				// with no separate save step.
				list.get(pos).setRemark(s.toString());
				//输入的内容变化的时候，集合数据同步变化
				etTextAry.put(pos, s.toString());
			}
			onSaveEditListener.onSaveEdit(pos,s.toString());
		}
	}


	public void setOnChooseLocationListener(AddDutyReasonAdapter.OnChooseLocationListener onChooseLocationListener) {
		this.onChooseLocationListener = onChooseLocationListener;
	}
	public interface OnChooseLocationListener {
		void onChooseLocation(int pos);
	}

	public void setOnSaveEditListener(AddDutyReasonAdapter.OnSaveEditListener onSaveEditListener) {
		this.onSaveEditListener = onSaveEditListener;
	}
	public interface OnSaveEditListener {
		void onSaveEdit(int position, String content);
	}


}
