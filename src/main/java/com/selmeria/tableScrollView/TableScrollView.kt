/*
 * Builds a table whose header row and every data row scroll sideways together, with a fixed
 * top-left title and a load-more container around the rows. Header titles go to a horizontal
 * RecyclerView through TopTabAdpater, and rows go to a vertical RecyclerView through
 * ContentAdapter. The header scroller and the rows' own scrollers push their offsets to each other
 * through listeners. setData, or setLeftTitle then setTitleData then setContentEntity, stores the
 * titles on the view and sizes each column from its longest text before handing the widths to both
 * adapters.
 */
package com.selmeria.tableScrollView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * 表格联动
 */
class TableScrollView : RelativeLayout {
    private lateinit var rvTabRight: RecyclerView
    private lateinit var tvLeftTitle: TextView
    private lateinit var recyclerContent: RecyclerView

    private lateinit var horScrollview: CustomHorizontalScrollView
    private lateinit var llTopRoot: LinearLayout
    private lateinit var topTabAdapter: TopTabAdpater
    /**
     * Exposed read-only so callers can reach the row data; contentNotify re-sizes the columns from
     * that data.
     */
    lateinit var contentAdapter: ContentAdapter
        private set
    lateinit var refreshLayout: SmartRefreshLayout
    /**
     * Last header titles given. setContentEntity reads them, so set them before the rows; while
     * empty, only the left column gets a width.
     */
    private var titles: List<String> = ArrayList()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        addView(LayoutInflater.from(context).inflate(R.layout.view_tabscroll_view, null))
        tvLeftTitle = findViewById(R.id.tv_left_title)
        rvTabRight = findViewById(R.id.rv_tab_right)
        horScrollview = findViewById(R.id.hor_scrollview)
        llTopRoot = findViewById(R.id.ll_top_root)

        recyclerContent = findViewById(R.id.recycler_content)
        refreshLayout = findViewById(R.id.refresh_layout)

        //设置头部
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvTabRight?.layoutManager = linearLayoutManager
        topTabAdapter = TopTabAdpater(context)
        rvTabRight?.adapter = topTabAdapter


        //设置显示内容
        recyclerContent?.layoutManager = LinearLayoutManager(context)
        recyclerContent?.setHasFixedSize(true)
        contentAdapter = ContentAdapter(context)
        recyclerContent?.adapter = contentAdapter

        // When a row scrolls sideways, the adapter reports its offset and the header scroller
        // follows it.
        contentAdapter.setOnContentScrollListener(object : ContentAdapter.OnContentScrollListener {
            override fun onScroll(offestX: Int) {
                horScrollview.scrollTo(offestX, 0)
            }
        })
        recyclerContent?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll of the content list, so rows bound during a vertical scroll are
            // pulled to the adapter's recorded offset and line up with the others.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //把具体的显示条目的ScrollView也进行移动
                contentAdapter.viewHolderCacheList.forEach {
                    it.horItemScrollview?.scrollTo(contentAdapter.offestX, 0)
                }
            }
        })


        horScrollview.setOnCustomScrollChangeListener(object :
            CustomHorizontalScrollView.OnCustomScrollChangeListener {
            // A header scroll drives every cached row scroller to the same x, the reverse of the
            // row-to-header listener above.
            override fun onCustomScrollChange(
                listener: CustomHorizontalScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                //把具体的显示条目的ScrollView也进行移动
                contentAdapter.viewHolderCacheList.forEach {
                    it.horItemScrollview?.scrollTo(scrollX, 0)
                }
            }
        })
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        refreshLayout.setOnLoadMoreListener(listener)
    }

    /**
     * 下方内容RecyclerView
     */
    fun getContentRecycleView(): RecyclerView {
        return recyclerContent
    }

    /**
     * 设置所有信息  leftTitle：左上角标题 titles：标题  datas 数据内容
     */
    fun setData(leftTitle: String, titles: List<String>, datas: List<Entity<TitleEntity>>,isSingleLine:Boolean) {

        // Single-line mode sizes each column to its longest text. The other branch goes through
        // the setters, and setContentEntity also ends in this sizing path.
        if (isSingleLine){
            this.titles = titles
            val dealLineWidthArray= dealLineWidthArray(leftTitle, titles, datas)

            val layoutParams = tvLeftTitle.layoutParams
            // Each character counts as 14dp plus 20dp padding, so a longest left text of 9
            // characters gives 9*14+20 = 146dp before conversion to pixels.
            layoutParams.width =ViewUtils.dp2px(context, (dealLineWidthArray[0]*14f+20.0f))
            tvLeftTitle.layoutParams=layoutParams
            tvLeftTitle.text = leftTitle

            topTabAdapter.setWidthData(dealLineWidthArray, titles)
            contentAdapter.setWidthData(dealLineWidthArray, datas)
        }else{
            setLeftTitle(leftTitle)
            setTitleData(titles)
            setContentEntity(datas)
        }


    }

    /**
     * 计算每一列的最大字符数
     */
    private fun dealLineWidthArray(leftTitle: String, titles: List<String>, datas: List<Entity<TitleEntity>>):ArrayList<Int> {
        // Index 0 holds the left column and index i holds the header titles[i-1]. Each entry
        // starts at the title length and is raised to any longer cell.
        val lineWidthArray=ArrayList<Int>()
        lineWidthArray.add(leftTitle.length)

        //titles的length
        for (titleIndex in titles.indices){
            lineWidthArray.add(titles[titleIndex].length)
        }

        for (index in lineWidthArray.indices){
            for (entity in datas){
                if (index==0){
                    lineWidthArray[0] = if (lineWidthArray[0]>entity.leftTitle.length) lineWidthArray[0] else entity.leftTitle.length
                }else{
                    // Each row's rightDatas must hold at least titles.size items, or this index
                    // fails. Example: titles Age and City with a row of 30 and Shanghai give
                    // widths 3 and 8.
                    lineWidthArray[index] = if (lineWidthArray[index]>entity.rightDatas[index-1].title.length) lineWidthArray[index] else entity.rightDatas[index-1].title.length
                }
            }
        }
        return lineWidthArray
    }


    /**
     * 设置横向所有表格数据
     */
    fun setTitleData(titles: List<String>) {
        this.titles = titles
        topTabAdapter.setDatas(titles)
    }

    /**
     * 设置显示的所有数据
     */
    fun setContentEntity(datas: List<Entity<TitleEntity>>) {
        // Columns are sized to their longest text, as setData's single-line path does.
        setData(tvLeftTitle.text.toString(), titles, datas, true)
    }

    /**
     * Re-sizes the columns from the adapter's current rows, keeping the shown left title and the
     * stored titles.
     */
    fun contentNotify() {
        setContentEntity(contentAdapter.data)
    }

    /**
     * 设置表格左上脚
     */
    fun setLeftTitle(leftTitle: String) {
        tvLeftTitle.text = leftTitle
    }


}
