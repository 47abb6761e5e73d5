/*
 * Lists the people of one position type and unit, both taken from the launching intent, in a
 * pull-to-refresh list that loads further pages on demand. Each request goes through the
 * presenter, which reports back through showPeopleTable or callBackError. Pages are merged into
 * morepeopleList, the one list the adapter shows: a refresh replaces it with page 1 and a
 * load-more appends the next page. Tapping a row opens that person's details unless their unit
 * name contains 浦交本部, and tapping the search field opens EditTextActivity with the flag "people".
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
import com.selnelix.pdbusconverge.homepage.home.adapter.PeopleTableAdapter;
import com.selnelix.pdbusconverge.homepage.home.bean.People;
import com.selnelix.pdbusconverge.homepage.home.presenter.impl.PeopleTablePresenterImpl;
import com.selnelix.pdbusconverge.homepage.home.utils.BaseRecyclerAdapter;
import com.selnelix.pdbusconverge.homepage.home.utils.OnLoadMoreListener;
import com.selnelix.pdbusconverge.homepage.home.utils.OnRefreshListener;
import com.selnelix.pdbusconverge.homepage.home.utils.SuperRefreshRecyclerView;
import com.selnelix.pdbusconverge.homepage.home.view.IPeopleTableView;
import com.selnelix.pdbusconverge.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 部门人员界面
 */
public class PeopleClassifyActivity extends BaseActivity implements IPeopleTableView,OnRefreshListener,
        OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    private SuperRefreshRecyclerView superRecyclerView;
    /**
     * Holds only the most recent page.
     */
    private List<People> peopleList;
    private String positname = null;
    private String unitfullname = "";
    private PeopleTablePresenterImpl presenter;
    /**
     * The page number is sent as a string and starts at 1. onRefresh resets it; onLoadMore
     * advances it before requesting, and a failed load-more takes it back.
     */
    private int curPage = 1;
    private PeopleTableAdapter adapter;
    /**
     * The adapter is built once around this list, so it is cleared and filled in place rather than
     * replaced; a new list object would not reach the adapter.
     */
    private List<People> morepeopleList = new ArrayList<People>();
    private EditText editText;
    /**
     * Goes above 1 after the first success or the first error, so the no-data view appears only
     * when the very first load fails.
     */
    private int loadCount = 1;
    private boolean isRefresh = false;
    View no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_classify);
        superRecyclerView = (SuperRefreshRecyclerView) findViewById(R.id.super_recyclerview);
        superRecyclerView.init(new LinearLayoutManager(this), this, this);
        superRecyclerView.setRefreshEnabled(true);
        superRecyclerView.setLoadingMoreEnable(true);
        positname = getIntent().getStringExtra("positnameType");
        unitfullname = getIntent().getStringExtra("unitfullname");
        presenter = new PeopleTablePresenterImpl(this);
        // The first page loads under a loading dialog, which showPeopleTable and callBackError
        // both hide.
        presenter.loadTablePeople(positname, String.valueOf(curPage), unitfullname);
        LoadingUtils.showDialog(this);
        editText = (EditText) findViewById(R.id.people_sercher);
        editText.setOnClickListener(this);
        no_data = (LinearLayout) findViewById(R.id.no_data);
        // Retries with a new presenter and the current page number, showing the dialog again.
        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter = new PeopleTablePresenterImpl(PeopleClassifyActivity.this);
                presenter.loadTablePeople(positname, String.valueOf(curPage), unitfullname);
                LoadingUtils.showDialog(PeopleClassifyActivity.this);
            }
        });
    }

    @Override
    public void showPeopleTable(List<People> peopleList) {
        this.peopleList = peopleList;
        if(isRefresh){
            morepeopleList.clear();
            morepeopleList.addAll(peopleList);
            isRefresh =false;
        }else {
            morepeopleList.addAll(peopleList);
        }
        if(adapter == null){
            adapter = new PeopleTableAdapter(morepeopleList);
            superRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        no_data.setVisibility(View.GONE);
        loadCount++;
        superRecyclerView.showData();
        LoadingUtils.hideDialog();
        // The item listener is set again after every page; its callback is onItemClick.
        adapter.setOnItemClickListener(PeopleClassifyActivity.this);
    }

    @Override
    public void callBackError(Object error) {
        Toast.makeText(this,"人员请求失败",Toast.LENGTH_SHORT).show();
        isRefresh = false;
        // Page 1 stays at 1; a failed load of page 3, for example, returns curPage to 2, so the
        // next load-more asks for page 3 again.
        if (curPage > 1) {
            curPage--;
        }
        if (loadCount == 1){
            no_data.setVisibility(View.VISIBLE);
            loadCount++;
        }
        LoadingUtils.hideDialog();
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // position indexes morepeopleList, the list the adapter shows.
        if (!morepeopleList.get(position).getUnitfullname().contains("浦交本部")){
            Intent intent = new Intent(PeopleClassifyActivity.this, PeopleDetailActivity.class);
            intent.putExtra("emid", morepeopleList.get(position).getEm_id());
            startActivity(intent);
        }else{
            Toast.makeText(PeopleClassifyActivity.this,"浦交本部人员详情暂不公开",Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onLoadMore() {
        curPage++;
        presenter.loadTablePeople(positname, String.valueOf(curPage), unitfullname);
        adapter.notifyDataSetChanged();
        // The loading footer is turned off at once, before the next page arrives.
        superRecyclerView.setLoadingMore(false);
        // Stays on the last row shown, so the next page follows below it.
        superRecyclerView.moveToPosition(morepeopleList.size() - 1);
    }

    @Override
    public void onRefresh() {
        // The flag stays set until the next response; after a failed refresh the old list remains
        // and the flag is cleared.
        isRefresh = true;
        curPage=1;
        presenter.loadTablePeople(positname, String.valueOf(curPage), unitfullname);
        // The refresh spinner is hidden straight away rather than when page 1 arrives.
        superRecyclerView.setRefreshing(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Opens the search screen instead of typing here; the flag tells it to search people.
            case R.id.people_sercher:
                Intent intent = new Intent();
                intent.setClass(PeopleClassifyActivity.this, EditTextActivity.class);
                intent.putExtra("flag","people");
                startActivity(intent);
                break;
            default:break;
        }
    }
}
