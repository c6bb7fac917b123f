/*
 * Shows a list of CommonSelection items handed over by the caller and returns the user's choice
 * through the activity result. newInstance puts the list, a single-select flag and a title into
 * the intent and starts the screen for a result. initView reads them back into fields that the
 * adapter and both result paths share. In single-select mode one tap returns the tapped position
 * under INTENT_SELECT_POSITION and closes the screen. In multi-select mode taps toggle each item's
 * selected flag, and the confirm menu item returns all selected indices as an integer list under
 * INTENT_DATA_LIST.
 */
package com.selmeria.attendance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmeria.attendance.entity.CommonSelection;
import com.selmeria.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SimpleCommonSelectionActivity extends BaseActivity {

    /**
     * Intent key for the string that initView passes to setTitle.
     */
    private static final String INTENT_TITLE = "intent_title";

    /**
     * 选择的数据
     */
    public static final String INTENT_DATA_LIST = "intent_data_list";

    /**
     * 是否是单选, 默认true
     */
    private static final String INTENT_SINGLE_SEL = "intent_single_sel";

    /**
     * 选择的positon
     */
    public static final String INTENT_SELECT_POSITION = "intent_select_position";

    private RecyclerView mDataRv;

    /**
     * Read from the intent in initView; the adapter's row count, its bindings and both result
     * paths index straight into this list, and taps change its selected flags in place.
     */
    private List<CommonSelection> mDataList;

    private SelectionAdapter mSelectionAdapter;

    /**
     * Read with a default of true; it decides whether a tap finishes at once and whether the
     * confirm menu is inflated.
     */
    private boolean mSingleSelect;

    /**
     * The caller receives the outcome in onActivityResult under reqCode; the result data key
     * depends on singleSelect, as set out in the click listener and onOptionsItemSelected.
     */
    public static void newInstance(Activity activity, ArrayList<CommonSelection> dataList, int reqCode,
                                   boolean singleSelect, String titleStr) {

        Intent intent = new Intent(activity, SimpleCommonSelectionActivity.class);
        intent.putExtra(INTENT_DATA_LIST, dataList);
        intent.putExtra(INTENT_SINGLE_SEL, singleSelect);
        intent.putExtra(INTENT_TITLE, titleStr);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_common_selection);
        initView();
    }


    private void initView() {

        addBackKey();
        setTitle(getIntent().getStringExtra(INTENT_TITLE));

        mDataList = getIntent().getParcelableArrayListExtra(INTENT_DATA_LIST);
        mSingleSelect = getIntent().getBooleanExtra(INTENT_SINGLE_SEL, true);

        mDataRv = (RecyclerView) findViewById(R.id.data_rv);
        mDataRv.setLayoutManager(new LinearLayoutManager(this));
        // The listener gets the adapter position captured at bind time, so it indexes mDataList
        // directly.
        mSelectionAdapter = new SelectionAdapter(new OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                CommonSelection item = mDataList.get(position);
                // The flag is flipped in both modes, but the result intents carry only indices, so
                // the caller learns the choice from positions rather than from these flags.
                item.selected = !item.selected;

                // Single select returns RESULT_OK with just the tapped position; no confirm step
                // is needed.
                if (mSingleSelect) {
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_SELECT_POSITION, position);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // 多选时刷新选中标记
                    mSelectionAdapter.notifyItemChanged(position);
                }
            }
        });

        mDataRv.setAdapter(mSelectionAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only multi-select gets the confirm item, because in single-select mode a tap already
        // ends the screen.
        if (!mSingleSelect) {
            MenuInflater inflater = new MenuInflater(this);
            inflater.inflate(R.menu.menu_confirm, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_confirm) {

            // Collects the index of every selected item in list order, e.g. flags [true, false,
            // true] give [0, 2]; with nothing selected an empty list is still returned with
            // RESULT_OK.
            ArrayList<Integer> result = new ArrayList<>();
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).selected) {
                    result.add(i);
                }
            }

            Intent intent = new Intent();
            // The multi-select result reuses the INTENT_DATA_LIST key, so the caller must read the
            // key that matches the mode it started.
            intent.putIntegerArrayListExtra(INTENT_DATA_LIST, result);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Has no list of its own; count and rows come from the outer mDataList, so changes to that
     * list show after a notify call.
     */
    private class SelectionAdapter extends RecyclerView.Adapter {

        OnItemClickListener listener;

        private SelectionAdapter(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false applies the item layout's layout params while leaving
            // attachment to RecyclerView.
            View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_common_selection, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            CommonSelection info = mDataList.get(position);


            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.nameTv.setText(info.name);

            viewHolder.selectedView.setVisibility(View.INVISIBLE);

            // The click handler is replaced on every bind, so after notifyItemChanged the row is
            // rebound with a fresh position.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClickListener(position);
                    }
                });
            }

            // INVISIBLE rather than GONE keeps the mark's space, so rows do not shift when it
            // toggles.
            if (info.selected) {
                viewHolder.selectedView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.selectedView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView nameTv;

            View selectedView;

            public ViewHolder(View itemView) {
                super(itemView);
                nameTv = (TextView) itemView.findViewById(R.id.name_tv);
                selectedView = itemView.findViewById(R.id.selected_view);
            }
        }
    }


    /**
     * Callback for row taps; position is the adapter index into mDataList.
     */
    public interface OnItemClickListener {

        void onItemClickListener(int position);
    }
}
