/*
 * Builds one checkable TagView frame per adapter item, wrapping the adapter's view, and keeps the
 * set of selected positions in step with those frames. setAdapter registers this layout as the
 * adapter's data listener, so setSelectedList and notifyDataChanged on the adapter rebuild all
 * tags through changeAdapter. A rebuild starts again from the adapter's preselected positions and
 * drops any taps made since. A tap flips the frame's checked state, updates the set, then calls
 * the click listener.
 */
package com.selmeria.common.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. A tap toggles the tag's selection (shown as the checked
 * state of its view) and is reported to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Positions currently checked; it changes on every tap and is refilled from the adapter's
     * preselected set on each rebuild.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    /**
     * Positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the live selection.
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView tagViewContainer = new TagView(getContext());
            // Lets the tag view take the checked state of its frame, so a state_checked selector
            // on the tag reflects selection.
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() != null) {
                // Layout params the adapter set on the tag view are copied to the frame as
                // MarginLayoutParams, which FlowLayout's margin casts require.
                tagViewContainer.setLayoutParams(generateLayoutParams(tagView.getLayoutParams()));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Without params, the frame gets 5dp margins on every side, for example 10px at
                // density 2.0.
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                tagViewContainer.setLayoutParams(lp);
            }
            tagViewContainer.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(tagViewContainer);
            if (preChecked.contains(i)) {
                tagViewContainer.setChecked(true);
                mSelectedView.add(i);
            }
            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                // The checked state is flipped before the listener runs, so the listener sees the
                // new state.
                tagViewContainer.setChecked(!tagViewContainer.isChecked());
                if (tagViewContainer.isChecked()) {
                    mSelectedView.add(position);
                } else {
                    mSelectedView.remove(position);
                }
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                }
            });
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    /**
     * Told of a tap on a tag.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * The checkable frame around each tag view.
     */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECK_STATE = new int[]{android.R.attr.state_checked};
        private boolean isChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            // Reserves one extra slot in the state array so state_checked can be merged in when
            // checked.
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (isChecked()) {
                mergeDrawableStates(states, CHECK_STATE);
            }
            return states;
        }

        @Override
        public void setChecked(boolean checked) {
            // Refreshing only on a real change avoids redrawing when the state is already set.
            if (this.isChecked != checked) {
                this.isChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void toggle() {
            setChecked(!isChecked);
        }
    }
}
