/*
 * Shows a paged list of line entries requested through LineListPresenterImp, filtered by the
 * region, level and gsdm extras of the launching intent. Each request asks for page curPage with
 * pageData rows. The presenter answers through showList or callBackError, which share clist,
 * curPage, isRefresh and loadCount with the refresh and load-more handlers. Pull-to-refresh
 * restarts at page 1 and replaces clist, while load-more advances curPage and appends. Tapping a
 * row opens LineDetailedActivity, and tapping the search field opens EditTextActivity.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.BaseActivity;
import com.selnelix.pdbusconverge.homepage.home.adapter.LineListAdaputer;
import com.selnelix.pdbusconverge.homepage.home.bean.LineListEntity;
import com.selnelix.pdbusconverge.homepage.home.presenter.impl.LineListPresenterImp;
import com.selnelix.pdbusconverge.homepage.home.utils.BaseRecyclerAdapter;
import com.selnelix.pdbusconverge.homepage.home.utils.OnLoadMoreListener;
import com.selnelix.pdbusconverge.homepage.home.utils.OnRefreshListener;
import com.selnelix.pdbusconverge.homepage.home.utils.SuperRefreshRecyclerView;
import com.selnelix.pdbusconverge.homepage.home.view.LineListView;
import com.selnelix.pdbusconverge.utils.LoadingUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class LineListActivity extends BaseActivity implements LineListView, OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {

    private SuperRefreshRecyclerView mSuperRecyclerView;
    private String gsdm;//公司代码
    List<LineListEntity> mlist;
    LineListAdaputer adapter;
    View no_data;
    int curPage = 1;
    String pageData;
    LineListPresenterImp lineListPresenterImp;
    /**
     * Holds every page shown so far; the adapter is built on this list, and tapped rows are looked
     * up here by position.
     */
    List<LineListEntity> clist = new ArrayList<>();
    boolean mBoolean = false;
    String region;
    String level;
    private EditText editText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_line_list);
        gsdm = getIntent().getStringExtra("gsdm");
        initView();
        // ParamData must run before the first request, otherwise pageData, region and level would
        // still be null when sent.
        ParamData();
        lineListPresenterImp = new LineListPresenterImp(this);
        lineListPresenterImp.loadLineList(curPage + "", pageData, region, level, gsdm);
        LoadingUtils.showDialog(this);
    }

    private void initView() {
        mSuperRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recyclerview);
        //使用线性布局管理器
        mSuperRecyclerView.init(new LinearLayoutManager(this), this, this);

        mSuperRecyclerView.setRefreshEnabled(true);
        mSuperRecyclerView.setLoadingMoreEnable(true);

        no_data = (LinearLayout) findViewById(R.id.no_data);
        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the same page and filters with a fresh presenter, and shows the loading
                // dialog again.
                lineListPresenterImp = new LineListPresenterImp(LineListActivity.this);
                lineListPresenterImp.loadLineList(curPage + "", pageData, region, level, gsdm);
                LoadingUtils.showDialog(LineListActivity.this);
            }
        });

        editText = (EditText) findViewById(R.id.line_sercher);
        editText.setOnClickListener(this);
    }

    /* 方法描述：获得传过来的参数
                     */
    private void ParamData() {
        Intent i = getIntent();
        // A missing or empty extra becomes "", so the request never carries a null region or
        // level.
        if (i.getStringExtra("region") != null && !i.getStringExtra("region").equals("")) {
            region = i.getStringExtra("region");//区域为空时传空字符串
        } else {
            region = "";
        }
        if (i.getStringExtra("level") != null && !i.getStringExtra("level").equals("")) {
            level = i.getStringExtra("level");//类别为空时传空字符串
        } else {
            level = "";
        }
        // Page size, sent as a string like the page number; for example page 2 goes out as "2"
        // with "10".
        pageData = "10";
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        // Setting isRefresh makes showList replace clist with this page instead of appending to
        // it.
        curPage = 1;
        pageData = "10";
        lineListPresenterImp.loadLineList(curPage + "", pageData, region, level, gsdm);
        // The spinner is stopped as soon as the request is sent, not when its result arrives.
        mSuperRecyclerView.setRefreshing(false);
    }

    /**
     * 重新加载第一页
     */
    public void setInitData() {
        curPage = 1;
        pageData = "10";
        lineListPresenterImp.loadLineList(curPage + "", pageData, region, level, gsdm);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // The page is advanced before the request; callBackError steps it back if the request
        // fails.
        curPage++;
        lineListPresenterImp.loadLineList(curPage + "", pageData, region, level, gsdm);
        adapter.notifyDataSetChanged();
        mSuperRecyclerView.setLoadingMore(false);
        // Stays on the last row shown, so the next page follows below it.
        mSuperRecyclerView.moveToPosition(clist.size() - 1);
    }

    /**
     * 展示线路列表页面
     */
    @Override
    public void showList(List<LineListEntity> mlist) {
        // When mBoolean is set and clist has rows, the old rows are dropped and the flag is reset
        // before this result is added.
        if (mBoolean == true && clist.size() > 0) {
            clist.clear();
            mBoolean = false;
        }
        this.mlist = mlist;
        if (isRefresh) {
            clist.clear();
            clist.addAll(mlist);
            isRefresh = false;
        } else {
            clist.addAll(mlist);
        }
        // The adapter is created on the first result only; later results change clist in place and
        // just notify the adapter.
        if (adapter == null) {
            adapter = new LineListAdaputer(this, clist);
            mSuperRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        no_data.setVisibility(View.GONE);
        // Counts successful loads, so callBackError shows the empty view only when nothing has
        // loaded yet (loadCount == 1).
        loadCount++;
        mSuperRecyclerView.showData();
        LoadingUtils.hideDialog();
        adapter.setOnItemClickListener(this);
    }

    /**
     * 请求失败回调
     */
    @Override
    public void callBackError(Object error) {
        Toast.makeText(this, "线路请求失败", Toast.LENGTH_SHORT).show();
        isRefresh = false;
        // Example: if loading page 3 fails, curPage returns to 2, so the next load-more asks for
        // page 3 again; curPage never drops below 1.
        if (curPage > 1) {
            curPage--;
        }
        if (loadCount == 1) {
            no_data.setVisibility(View.VISIBLE);
            // Raising loadCount past 1 keeps later failures from showing the empty view again.
            loadCount++;
        }
        LoadingUtils.hideDialog();
    }

    private int loadCount = 1;

    private boolean isRefresh = false;

    /**
     * 点击条目进入线路详情
     */
    @Override
    public void onItemClick(View view, int position, long id) {
        Intent i = new Intent(LineListActivity.this, LineDetailedActivity.class);
        //传递lineCode
        i.putExtra("lineCode", clist.get(position).getLineCode());
        // The title is the entry's name with 路 appended.
        i.putExtra("title", clist.get(position).getName() + "路");
        startActivity(i);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The search field is not edited here; it only opens EditTextActivity with the flag
            // "line".
            case R.id.line_sercher:
                Intent intent = new Intent();
                intent.setClass(this, EditTextActivity.class);
                intent.putExtra("flag", "line");
                startActivity(intent);
                break;
        }
    }
}
