/*
 * A compound view for a table whose header row, left column and body scroll together. It inflates
 * its layout, gives the header strip and the left column a plain string adapter each, and leaves
 * the body's adapter to the caller. Horizontal scrolling of the header and body containers is
 * mirrored between them. Vertical scrolling of the left and body lists is mirrored the same way.
 * Every setter returns this so calls can be chained.
 */
package com.selmeria.affair.bloc.formscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selmeria.affair.R;
import com.selmeria.tableScrollView.CustomHorizontalScrollView;

import java.util.List;

public class FormScrollView extends LinearLayout {

    /**
     * The header strip and body containers are kept at the same horizontal offset by the listeners
     * in initAdapter.
     */
    private CustomHorizontalScrollView mSvTab;
    private CustomHorizontalScrollView mSvRight;
    private RecyclerView mRvTab;
    private RecyclerView mRvLeft;
    private RecyclerView mRvRight;

    private LeftAdapter mTabAdapter;
    private LeftAdapter mLeftAdapter;

    private TextView mTvTitle;

    /**
     * Every constructor calls initView, so the child views and adapters exist however the view is
     * created.
     */
    public FormScrollView(Context context) {
        super(context);
        initView(context);
    }

    public FormScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FormScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FormScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context){
        // Inflated with this view as the attached root, so the ids below are found among this
        // view's own children.
        LayoutInflater.from(context).inflate(R.layout.view_form,this);
        mTvTitle = findViewById(R.id.tv_left_title);
        mSvTab = findViewById(R.id.sv_tab);
        mRvTab = findViewById(R.id.rv_tab_right);
        mRvLeft = findViewById(R.id.rv_left);
        mSvRight = findViewById(R.id.sv_right);
        mRvRight = findViewById(R.id.rv_right);
        initAdapter(context);
    }

    private void initAdapter(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The header list is laid out horizontally so its items line up as columns, while the left
        // list runs vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTab.setLayoutManager(linearLayoutManager);
        mTabAdapter = new LeftAdapter();
        mRvTab.setAdapter(mTabAdapter);
        mRvLeft.setLayoutManager(new LinearLayoutManager(context));
        mLeftAdapter = new LeftAdapter();
        mRvLeft.setAdapter(mLeftAdapter);
        //自定义的adapter，右侧adapter由外部设置
        mRvRight.setLayoutManager(new LinearLayoutManager(context));

        //联动
        mSvTab.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only x is copied and y is pinned at 0. Each listener moves the other container,
                // so both stay level whichever one the user drags.
                mSvRight.scrollTo(scrollX, 0);
            }
        });

        mSvRight.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrollChange(CustomHorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mSvTab.scrollTo(scrollX, 0);
            }
        });

        mRvLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 0 is RecyclerView.SCROLL_STATE_IDLE. A list moved by the other list's scrollBy
                // stays idle and does not pass the movement back. A list being dragged or flung
                // forwards its dx and dy, which keeps the rows of both columns aligned.
                if (recyclerView.getScrollState() != 0){
                    mRvRight.scrollBy(dx,dy);
                }
            }
        });

        mRvRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getScrollState() != 0){
                    // Same idle check in the other direction, so only the list the user is moving
                    // drives the left column.
                    mRvLeft.scrollBy(dx,dy);
                }
            }
        });
    }

    /**
     * Sets the text in the top-left cell above the left column.
     */
    public FormScrollView setTabTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * The top-left title and the header list get the same colour, so the whole header row shares
     * one background.
     */
    public FormScrollView setTabBg(int color) {
        mTvTitle.setBackgroundColor(color);
        mRvTab.setBackgroundColor(color);
        return this;
    }


    public FormScrollView setTabData(List<String> data) {
        // Replaces the header column labels with the given list.
        mTabAdapter.setNewInstance(data);
        return this;
    }


    /**
     * Replaces the row labels of the left column with the given list.
     */
    public FormScrollView setLeftData(List<String> data) {
        mLeftAdapter.setNewInstance(data);
        return this;
    }

    /**
     * Only the first adapter takes effect: once the body has an adapter, later calls change
     * nothing and still return this.
     */
    public FormScrollView setRightAdapter(BaseQuickAdapter adapter) {
        if (mRvRight.getAdapter() == null){
            mRvRight.setAdapter(adapter);
        }
        return this;
    }

}
