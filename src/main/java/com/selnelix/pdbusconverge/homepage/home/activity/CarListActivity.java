/*
 * Lists vehicles page by page in a pull-to-refresh list with load-more, filtered by values from
 * the starting intent. Requests go through CarListPresentImpl, which reports back to this activity
 * as CarListView through showCarList or callBackError. curPage and pageData (20 rows) choose the
 * page. onRefresh asks for page 1 and flags the reply to replace the list, while onLoadMore asks
 * for the next page and appends it. A failed request undoes the page step, and the no-data view,
 * which retries on tap, appears only when the very first request fails.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.BaseActivity;
import com.selnelix.pdbusconverge.homepage.home.adapter.CarListAdapter;
import com.selnelix.pdbusconverge.homepage.home.bean.CarListEntity;
import com.selnelix.pdbusconverge.homepage.home.presenter.CarListPresenter;
import com.selnelix.pdbusconverge.homepage.home.presenter.impl.CarListPresentImpl;
import com.selnelix.pdbusconverge.homepage.home.utils.BaseRecyclerAdapter;
import com.selnelix.pdbusconverge.homepage.home.utils.OnLoadMoreListener;
import com.selnelix.pdbusconverge.homepage.home.utils.OnRefreshListener;
import com.selnelix.pdbusconverge.homepage.home.utils.SuperRefreshRecyclerView;
import com.selnelix.pdbusconverge.homepage.home.view.CarListView;
import com.selnelix.pdbusconverge.utils.LoadingUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CarListActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener,BaseRecyclerAdapter.OnItemClickListener ,CarListView,View.OnClickListener{

    private EditText editText;
    private SuperRefreshRecyclerView mSuperRecyclerView;
    private CarListAdapter adapter;
    private CarListPresenter presenter;
    /**
     * Filter values from the intent, each set to an empty string when its extra is missing, and
     * sent unchanged with every page request.
     */
    private String unitfullname, fueltype, bodylenght, autoage, clzbh;
    /**
     * 1-based page number, sent as text; onLoadMore raises it and callBackError lowers it again.
     */
    private int curPage;
    private String pageData;
    /**
     * The adapter is built on this same list, so clearing or adding here and then calling
     * notifyDataSetChanged updates the rows.
     */
    private List<CarListEntity> clist = new ArrayList<>();
    /**
     * Holds only the last page received; clist holds the accumulated rows.
     */
    private List<CarListEntity> mlist;
    View no_data;
    /**
     * Lets showCarList stop the refresh indicator only once.
     */
    boolean firstRefresh = true;
    /**
     * Stays 1 until the first reply of either kind, so only an error before any success shows the
     * no-data view.
     */
    private int loadCount = 1;
    /**
     * Set by onRefresh so the next showCarList replaces clist instead of appending; both reply
     * paths clear it.
     */
    private boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();         //初始化沉浸式状态栏
        setContentView(R.layout.activity_car_list);
        // ParamData must run before the first request, as it sets curPage, pageData and the
        // filters that loadCarList sends.
        initView();
        ParamData();
        presenter = new CarListPresentImpl(this);
        presenter.loadCarList(curPage + "", pageData, unitfullname, fueltype, bodylenght, autoage, clzbh);       //加载车辆列表
        LoadingUtils.showDialog(this);

    }
    private void initView() {
        mSuperRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recyclerview);
        mSuperRecyclerView.init(new LinearLayoutManager(this),this,this);
        mSuperRecyclerView.setRefreshEnabled(true);                     //true刷新，false禁止刷新
        mSuperRecyclerView.setLoadingMoreEnable(true);                 //true加载更多，false禁止加载
        editText = (EditText) findViewById(R.id.car_sercher);
        editText.setOnClickListener(this);
        //暂无数据
        no_data = (LinearLayout) findViewById(R.id.no_data);
        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page and filters through a new presenter; a later
                // success hides this view again.
                presenter = new CarListPresentImpl(CarListActivity.this);
                presenter.loadCarList(curPage + "", pageData, unitfullname, fueltype, bodylenght, autoage, clzbh);       //加载车辆列表

                LoadingUtils.showDialog(CarListActivity.this);
            }
        });

    }


    private void ParamData() {
        curPage = 1;
        pageData = "20";
        Intent i = getIntent();
        if (i.getStringExtra("unitfullname") != null) {
            unitfullname = i.getStringExtra("unitfullname");

        } else {
            unitfullname = "";

        }
        if (i.getStringExtra("fueltype") != null) {
            fueltype = i.getStringExtra("fueltype");
        } else {
            fueltype = "";
        }
        if (i.getStringExtra("bodylenght") != null) {
            bodylenght = i.getStringExtra("bodylenght");
        } else {
            bodylenght = "";
        }
        if (i.getStringExtra("autoage") != null) {
            autoage = i.getStringExtra("autoage");
        } else {
            autoage = "";
        }
        if (i.getStringExtra("clzbh") != null) {
            clzbh = i.getStringExtra("clzbh");
        } else {
            clzbh = "";
        }
        Log.e("Intent","------------clzbh:"+clzbh+"-----autoage:"+autoage+"--------bodylenght:"+bodylenght+"------fueltype:"+fueltype+"-----state:"+unitfullname);

    }

    @Override
    public void showCarList(List<CarListEntity> mlist) {
        this.mlist = mlist;
        // A refresh replaces the rows and other replies append them: after a refresh, page 1 gives
        // 20 rows, and one load-more of page 2 makes 40.
        if (isRefresh) {
            clist.clear();
            clist.addAll(mlist);
            isRefresh = false;
        } else {
            clist.addAll(mlist);
        }
        // The adapter is created and attached on the first reply only; later replies just notify
        // it.
        if (adapter == null) {
            adapter = new CarListAdapter(clist,CarListActivity.this);
            mSuperRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (mSuperRecyclerView.isRefreshing()) {
            // Only the first time the view reports refreshing is it stopped here; onRefresh stops
            // the indicator itself.
            if(firstRefresh){
                mSuperRecyclerView.setRefreshing(false);
                firstRefresh = false;
            }

        }
        no_data.setVisibility(View.GONE);//关闭暂无数据
        // Moves loadCount past 1 so later errors no longer show the no-data view.
        loadCount++;
        mSuperRecyclerView.showData();
        LoadingUtils.hideDialog();
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void callBackError(Object error) {
        Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
        isRefresh = false;
        // Undoes the step taken by onLoadMore so that the same page is asked for again. A failed
        // page 3 leaves curPage at 2, and the next load-more asks for 3 again; page 1 is never
        // lowered.
        if (curPage > 1) {
            curPage--;
        }
        // After this, errors no longer show the view, though a success still hides it.
        if (loadCount == 1) {
            no_data.setVisibility(View.VISIBLE);
            loadCount++;
        }
        LoadingUtils.hideDialog();
    }
    /**
     * Reloads page 1 after clearing clist, so the usual append path fills it from empty; isRefresh
     * is left as it is.
     */
    private void setInitData() {
        //从网络获取数据
        LoadingUtils.showDialog(this);
        if (clist.size() > 0) {
            clist.clear();
        }
        curPage = 1;
        pageData = "20";
        presenter.loadCarList(curPage + "", pageData, unitfullname, fueltype, bodylenght, autoage, clzbh);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so it asks for the next page; callBackError lowers it if
        // that request fails.
        curPage++;
        presenter.loadCarList(curPage + "", pageData, unitfullname, fueltype, bodylenght, autoage, clzbh);
        LoadingUtils.showDialog(this);
        adapter.notifyDataSetChanged();
        mSuperRecyclerView.setLoadingMore(false);               //增加此行禁止循环加载
        // Stays on the last row shown, so the next page follows below it.
        mSuperRecyclerView.moveToPosition(clist.size() - 1);

    }

    @Override
    public void onRefresh() {
        // Old rows stay visible until the reply arrives, because clist is only cleared inside
        // showCarList.
        isRefresh = true;
        curPage = 1;
        pageData = "20";
        presenter.loadCarList(curPage + "", pageData, unitfullname, fueltype, bodylenght, autoage, clzbh);
        // Unlike the other loads, a refresh shows no loading dialog.
        mSuperRecyclerView.setRefreshing(false);
    }
    @Override
    public void onItemClick(View itemView, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_sercher:
                Intent intent = new Intent();
                intent.setClass(this,EditTextActivity.class);
                intent.putExtra("flag","car");
                // This activity is not finished, so leaving the search returns to the current
                // list.
                startActivity(intent);

                break;
            default:
                break;

        }
    }
}
