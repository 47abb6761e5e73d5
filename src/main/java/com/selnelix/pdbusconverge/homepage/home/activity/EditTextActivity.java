/*
 * Runs a search screen for bus lines, cars and people, with a list of past picks per category.
 * Line search reads the whole local line table once and narrows it with the adapter's filter as
 * the user types. Car and people searches are sent by a timer task that checks the search box
 * every 500 ms and, when the trimmed text has changed, posts it to the server through OkHttp.
 * Every view change from a background thread goes through the handler's message codes. A click in
 * either list opens a detail screen and inserts or updates a greenDAO history row for that id and
 * category, stamped with the click time.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.activity.BaseActivity;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.greendao.line_edit_historyDao;
import com.selnelix.pdbusconverge.greendao.list_lineDao;
import com.selnelix.pdbusconverge.homepage.home.adapter.Edit_historyAdapter;
import com.selnelix.pdbusconverge.homepage.home.adapter.EidtTextAdapter;
import com.selnelix.pdbusconverge.homepage.home.bean.line_edit_history;
import com.selnelix.pdbusconverge.homepage.home.bean.list_line;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements BackSetFileter so the line adapter can hand its filtered rows back into list, which
 * the item click listener indexes by position.
 */
public class EditTextActivity extends BaseActivity implements View.OnClickListener, EidtTextAdapter.BackSetFileter {
    EditText search;
    View footerView;
    private ListView listView,histoty_listView;
    private RadioGroup radio;
    private View check_view;
    View view_history;
    private RadioButton radio_zb,radio_xl,radio_cl,radio_rs;
    private TextView clean_history;
    EidtTextAdapter adapter;
    QueryBuilder qb;
    list_lineDao dbdao;
    List<line_edit_history> lines=new ArrayList<>();
    list_line line;
    /**
     * The rows shown in listView, as maps with keys such as id, mc, mc2, flag, time and hrms.
     * queryline fills it, handler message 0 replaces it, and setBackData replaces it after
     * filtering, so a click position always maps to the row on screen.
     */
    List<Map<String,String>> list =new ArrayList<>();
    List<Map<String,String>> clist =new ArrayList<>();
    /**
     * The history rows of the current searchType, newest first, as loaded by queryhistory. Any
     * history click position at or past its size is the footer.
     */
    private  List<line_edit_history>mlist_history=new ArrayList<>();
    private Edit_historyAdapter hisAdapter;
    private line_edit_historyDao historyDao;
    /**
     * Makes queryline read the line table only once. The timer task sets it back to true when it
     * sends a car or people search, so the next line search reloads the table.
     */
    private boolean issy_line=true;
    Map<String,String> params;
    private line_edit_history history;
    private SharedPreferences sp;
    SharedPreferences.Editor edit;
    /**
     * After initView, searchType is "line", "car" or "people". Every history query, every history
     * row and every result row is tagged with it, so the categories never mix.
     */
    String searchType="",oldSearchType="";
    /**
     * Set when the category switches or a list is shown. The timer task uses it to switch to the
     * history view once when the box is empty, then clears it.
     */
    boolean ischange=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editext);
        // A private preferences file holds a one-time flag that is checked in initView.
        sp=getSharedPreferences("isFrist",MODE_PRIVATE);
        edit=sp.edit();
        initView();
        setData();
        // The first run is at once and then every 500 ms on the timer's own thread until onDestroy
        // cancels it. The task reads search, so it must start after initView.
        timer.schedule(task,0,500);
    }
    private void setData() {
        queryhistory();
    }
    private void initView() {
        searchType=getIntent().getStringExtra("flag");
        // A missing or empty flag extra falls back to line search.
        if(searchType==null||searchType.equals("")){
            searchType="line";
        }else {
            Log.e("TAG","-----------"+searchType);
        }
        search= (EditText) findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher_Enum());
        dbdao= MyApplication.getContext().getDaoSession().getList_lineDao();
        historyDao=MyApplication.getContext().getDaoSession().getLine_edit_historyDao();
        listView= (ListView) findViewById(R.id.listView);
        histoty_listView= (ListView) findViewById(R.id.histoty_listView);
        radio= (RadioGroup) findViewById(R.id.edit_radioGroup);
        radio_zb= (RadioButton) findViewById(R.id.radio_zb);
        radio_xl= (RadioButton) findViewById(R.id.radio_xl);
        radio_cl= (RadioButton) findViewById(R.id.radio_cl);
        radio_rs= (RadioButton) findViewById(R.id.radio_rs);
        check_view= (LinearLayout) findViewById(R.id.check_view);
        view_history= (LinearLayout) findViewById(R.id.view_history);
        clean_history= (TextView) findViewById(R.id.clean_history);
        clean_history.setOnClickListener(this);
        // The default is "-", so a missing key never takes this branch. It runs only for a stored
        // empty value. It then empties the history table, adds nothing because mlist_history is
        // still the new empty list, and stores "this".
        String value=sp.getString("isFrist","-");
        if(value==null||value.equals("")){
            historyDao.deleteAll();
            historyDao.insertInTx(mlist_history);
            edit.putString("isFrist","this");
            edit.commit();
        }
        // Only a "sy" caller sees the category bar, with lines checked. The change listener is
        // attached below, so this check does not clear the text or reload history.
        if(searchType.equals("sy")){
            radio.check(R.id.radio_xl);
            check_view.setVisibility(View.VISIBLE);
        }else {
            check_view.setVisibility(View.GONE);
        }
        if(searchType.equals("sy")){
            // From here on searchType is never "sy", so the "sy" tests in the click listeners
            // match only through "line".
            searchType="line";
            oldSearchType="line";
        }
        // Opens the detail screen for the clicked result, then records the pick. queryID looks for
        // an existing row with the same id and category. If there is one, it is updated under its
        // key with the new time. Otherwise a row is inserted. Example: picking line L1 twice
        // inserts a row the first time and rewrites that same row the second time, so it moves to
        // the top of the history.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(searchType.equals("line")||searchType.equals("sy")){
                    Intent i =new Intent(EditTextActivity.this, LineDetailedActivity.class);
                    i.putExtra("lineCode",list.get(position).get("id"));
                    i.putExtra("title",list.get(position).get("mc"));
                    startActivity(i);
                    Map<String,String> map =new HashMap<>();
                    map.put("id",list.get(position).get("id"));
                    map.put("xlmc",list.get(position).get("mc"));
                    map.put("flag",searchType);
                    map.put("time",getNowTime());
                    // Line picks have no second name or unit, so "-" is stored for both.
                    map.put("mc2","-");
                    map.put("hrms","-");
                    if(!queryID(list.get(position).get("id")).equals("")){
                        updatahistory(Long.parseLong(queryID(list.get(position).get("id"))),map);//"线路详情"
                    }else {
                        inserthistory(map);
                    }
                }else  if(searchType.equals("car")){
                    Intent i =new Intent(EditTextActivity.this, CarDetailedActivity.class);
                    i.putExtra("id",list.get(position).get("id"));
                    startActivity(i);
                    Map<String,String> map =new HashMap<>();
                    map.put("id",list.get(position).get("id"));
                    map.put("xlmc",list.get(position).get("mc"));
                    map.put("flag",searchType);
                    map.put("time",getNowTime());
                    map.put("mc2",list.get(position).get("mc2"));
                    map.put("hrms","-");
                    if(!queryID(list.get(position).get("id")).equals("")){
                        updatahistory(Long.parseLong(queryID(list.get(position).get("id"))),map);
                    }else {
                        inserthistory(map);
                    }
                }else if(searchType.equals("people")){
                    Log.e("TAG","--------------"+list.get(position).get("hrms"));
                    // The detail screen opens only when the unit text is present and lacks the
                    // unit name tested here. Otherwise a toast is shown. The pick is recorded
                    // either way.
                    if(list.get(position).get("hrms")!=null&&!list.get(position).get("hrms").contains("浦交本部")){
                    Intent i =new Intent(EditTextActivity.this, PeopleDetailActivity.class);
                    i.putExtra("emid",list.get(position).get("id"));
                    startActivity(i);
                    }else {
                        Toast.makeText(EditTextActivity.this,"浦交本部人员信息暂不公开",Toast.LENGTH_SHORT).show();
                    }
                    Map<String,String> map =new HashMap<>();
                    map.put("id",list.get(position).get("id"));
                    map.put("xlmc",list.get(position).get("mc"));
                    // People rows already carry flag, set from searchType when getPeople parsed
                    // the response; the time is the click's, as for lines and cars.
                    map.put("flag",list.get(position).get("flag"));
                    map.put("time",getNowTime());
                    map.put("mc2",list.get(position).get("mc2"));
                    map.put("hrms",list.get(position).get("hrms"));
                    if(!queryID(list.get(position).get("id")).equals("")){
                        updatahistory(Long.parseLong(queryID(list.get(position).get("id"))),map);
                    }else {
                        inserthistory(map);
                    }
                }
            }
        });
        // History rows reopen their detail screen and refresh their own row's time. The footer
        // added by addHistoryfoot sits at position mlist_history.size(), so a click there clears
        // this category's history.
        histoty_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(position<mlist_history.size()){
                    if(searchType.equals("line")||searchType.equals("sy")){
                        Intent i =new Intent(EditTextActivity.this, LineDetailedActivity.class);
                        i.putExtra("lineCode",mlist_history.get(position).getId());
                        i.putExtra("title",mlist_history.get(position).getXlmc());
                        startActivity(i);
                        Map<String,String> map =new HashMap<>();
                        map.put("id",mlist_history.get(position).getId());
                        map.put("xlmc",mlist_history.get(position).getXlmc());
                        map.put("flag",searchType);
                        map.put("time",getNowTime());
                        map.put("mc2","-");
                        map.put("hrms","-");
                        // The row came from mlist_history, which queryhistory loads for this same
                        // category, so queryID finds its key and the row is updated, never
                        // inserted.
                        updatahistory(Long.parseLong(queryID(mlist_history.get(position).getId())), map);//"线路详情"
                    }else  if(searchType.equals("car")){
                        Intent i =new Intent(EditTextActivity.this, CarDetailedActivity.class);
                        i.putExtra("id",mlist_history.get(position).getId());
                        startActivity(i);
                        Map<String,String> map =new HashMap<>();
                        map.put("id",mlist_history.get(position).getId());
                        map.put("xlmc",mlist_history.get(position).getXlmc());
                        map.put("flag",searchType);
                        map.put("time",getNowTime());
                        map.put("mc2",mlist_history.get(position).getHrms_userfield_3());
                        map.put("hrms","-");
                        updatahistory(Long.parseLong(queryID(mlist_history.get(position).getId())), map);
                    }else if(searchType.equals("people")){
                        // Same gate as for search results, using the stored unit name.
                        if(mlist_history.get(position).getUnitfullname()!=null&&!mlist_history.get(position).getUnitfullname().contains("浦交本部")){
                            Intent i =new Intent(EditTextActivity.this, PeopleDetailActivity.class);
                            i.putExtra("emid",mlist_history.get(position).getId());
                            startActivity(i);
                        }else {
                            Toast.makeText(EditTextActivity.this,"浦交本部人员信息暂不公开",Toast.LENGTH_SHORT).show();
                        }
                        Map<String,String> map =new HashMap<>();
                        map.put("id",mlist_history.get(position).getId());
                        map.put("xlmc",mlist_history.get(position).getXlmc());
                        map.put("flag",searchType);
                        map.put("time",getNowTime());
                        map.put("mc2",mlist_history.get(position).getHrms_userfield_3());
                        map.put("hrms",mlist_history.get(position).getUnitfullname());
                        updatahistory(Long.parseLong(queryID(mlist_history.get(position).getId())), map);
                    }
                }else {
                    deletehistory(searchType);//"清除当前列表历史纪录"
                }
            }
        });
        // Switching category sets searchType before clearing the text. The cleared text makes
        // afterTextChanged reload history, and the explicit queryhistory does the same, so both
        // loads use the new category.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radio_xl:
                        searchType="line";
                        search.setText("");
                        ischange=true;
                        queryhistory();
                        break;
                    case R.id.radio_cl:
                        searchType="car";
                        search.setText("");
                        ischange=true;
                        queryhistory();
                        break;
                    case R.id.radio_rs:
                        searchType="people";
                        search.setText("");
                        ischange=true;
                        queryhistory();
                        break;
                }
            }
        });
    }
    /**
     * Zero-padded and 19 characters long, so sorting these strings as text matches time order.
     * queryhistory's orderDesc on Time relies on this.
     */
    private String getNowTime() {
        SimpleDateFormat df =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date());
    }
    private void addHistoryfoot() {
        // The list is passed as parent with attachToRoot false, so the footer gets list layout
        // params but is attached only by addFooterView. The handler calls this once, while
        // footerView is still null.
        footerView=getLayoutInflater().inflate(R.layout.edit_list_foot,histoty_listView,false);
        ((TextView) footerView.findViewById(R.id.searchmore_btn)).setText("清除所有");
        histoty_listView.addFooterView(footerView);
    }
    /**
     * The argument is not read. Every line in the table is loaded, and afterTextChanged then
     * filters them by the typed text.
     */
    private void queryline(String s) {
        listView.setVisibility(View.VISIBLE);
        view_history.setVisibility(View.GONE);
        if(issy_line){
            QueryBuilder<list_line> qb=dbdao.queryBuilder();
            // The old rows are dropped before the reload. If the table is empty, list stays empty
            // and the previous adapter stays in place.
            if(list!=null&&list.size()>0){
                list.clear();
            }
            if(lists!=null&&lists.size()>0){
                lists.clear();
            }
            lists=qb.list();
            Log.e("queryline","------------查询size:"+lists.size());
            if(lists!=null&&lists.size()>0){
                for(int i=0;i<lists.size();i++){
                    Map<String,String> map =new HashMap<>();
                    map.put("id",lists.get(i).getId());
                    map.put("mc",lists.get(i).getXlmc());
                    // Each row is tagged with the category and a load time, like the server rows.
                    map.put("flag",searchType);
                    map.put("time",getNowTime());
                    list.add(map);
                }
                // Emptying mlist_history keeps the timer task's empty-text branch from flipping to
                // history until queryhistory reloads it.
                if(mlist_history!=null&&mlist_history.size()>0){
                    mlist_history.clear();
                }
                adapter=new EidtTextAdapter(this,list);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                view_history.setVisibility(View.GONE);
            }
            // Later keystrokes reuse the loaded rows and only refilter.
            issy_line=false;
        }
    }
    /**
     * Polls the search box instead of reacting to each key, so fast typing yields at most one
     * request per 500 ms. Empty text resets oldStr, so retyping the same term sends it again. Text
     * equal to oldStr sends nothing. Example: typing "12" and pausing sends "12" once. Typing
     * "123" sends again, and a later tick with "123" does nothing.
     */
    private TimerTask task = new TimerTask(){
        public void run() {
            newStr=search.getText().toString().trim();
            if(newStr.equals("")||newStr.equals(oldStr)){
                if(newStr.equals("")){
                    oldStr="";
                    Log.e("TAG","------执行---"+ischange+"------"+(mlist_history!=null)+"-----"+(mlist_history.size()>0));
                    // This shows history once after a change, then clears ischange so later ticks
                    // leave the views alone.
                    if(ischange&&mlist_history!=null&&mlist_history.size()>0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view_history.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                        });
                        ischange=false;
                    }
                }
            }else {
                // Line text is handled by the TextWatcher. Only car and people terms go to the
                // server, and oldStr records what was sent.
                if(searchType.equals("car")||searchType.equals("people")){
                    issy_line=true;
                    oldStr=newStr;
                    LoadDates(newStr);
                }
            }
        }
    };
    /**
     * Reads the rows for the current searchType, newest first, and replaces mlist_history with
     * them.
     * Views are updated on the main thread through handler message 1.
     */
    private void queryhistory() {
        try {
            QueryBuilder<line_edit_history> qb = historyDao.queryBuilder();
            // Only the current category's rows are loaded.
            qb.where(line_edit_historyDao.Properties.Flag.eq(searchType));
            qb.orderDesc(line_edit_historyDao.Properties.Time);
            if (mlist_history != null && mlist_history.size() > 0) {
                mlist_history.clear();
            }
            // The list object is replaced, not refilled, and handler message 1 builds a new
            // adapter over it. A failing query is logged and leaves the previous list in place.
            mlist_history = qb.list();
            Message msg=Message.obtain();
            for(int i=0;i<mlist_history.size();i++){
                Log.e("queryhistroy"+searchType, "-----------" + mlist_history.get(i).getTime() + "----" + mlist_history.get(i).getXlmc());
            }
            msg.what=1;
            handler.sendMessage(msg);
        }catch(Exception e){
            Log.e("TAG", "----------历史数据异常------");
            e.printStackTrace();
        }
    }
    private void inserthistory(Map<String,String> row) {
        if(row!=null&&row.size()>0){
            String id=row.get("id");
            String xlmc=row.get("xlmc");
            String flag=row.get("flag");
            String mc2=row.get("mc2");
            String time=row.get("time");
            String hrms=row.get("hrms");
            // A null key marks a new row. The other values are taken from the map exactly as the
            // click listener built it.
            history =new line_edit_history(null,id,xlmc,time,flag,mc2,hrms);
            historyDao.insert(history);
            Log.e("TAG","-------插入成功-----");
            // The list is reloaded only when history is already showing rows. When it is empty,
            // the new row appears at the next queryhistory, after the text is cleared or the
            // category changes.
            if(mlist_history!=null&&mlist_history.size()>0){
                queryhistory();
            }
        }
    }
    /**
     * lineid is the existing key found by queryID. update rewrites every field, so the fresh time
     * moves the row to the top under orderDesc on Time.
     */
    private void updatahistory(Long lineid,Map<String,String> row) {
        if(row!=null&&row.size()>0){
            String id=row.get("id");
            String xlmc=row.get("xlmc");
            String flag=row.get("flag");
            String mc2=row.get("mc2");
            String time=row.get("time");
            String hrms=row.get("hrms");
            history =new line_edit_history(lineid,id,xlmc,time,flag,mc2,hrms);
            historyDao.update(history);
            Log.e("TAG","-------更新成功-----");
            if(mlist_history!=null&&mlist_history.size()>0){
                queryhistory();
            }
        }
    }
    private void deletehistory(String s) {
        // Rows are selected by the searchType field and deleted one by one by their lineid key.
        // Message 1 then redraws the history view on the main thread.
        QueryBuilder<line_edit_history> qb = historyDao.queryBuilder();
        qb.where(line_edit_historyDao.Properties.Flag.eq(searchType));
        List<line_edit_history> rows = qb.list();
        for (int i = 0; i < rows.size(); i++) {
            historyDao.deleteByKey(rows.get(i).getLineid());
        }
        if (hisAdapter != null) {
            hisAdapter.clear();
        }
        Message message =Message.obtain();
        message.what = 1;
        handler.sendMessage(message);
    }
    /**
     * Returns the key of the first history row of the current category whose id matches, as text,
     * or "" if there is none.
     */
    private String queryID(String id) {
        String s="";
        QueryBuilder<line_edit_history> qb=historyDao.queryBuilder();
        // Both id and category must match, so the same id under another category is a separate
        // row.
        qb.where(line_edit_historyDao.Properties.Id.eq(id),line_edit_historyDao.Properties.Flag.eq(searchType));
        List<line_edit_history> list=qb.list();
        if(list!=null&&list.size()>0){
            long r=list.get(0).getLineid();
            s=""+r;
        }
        return  s;
    }
    class TextWatcher_Enum implements TextWatcher{
        String input_info = "";

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Only trimmed text shorter than 10 characters is handled. With non-empty text in line
         * mode, the line table is loaded (the first time only) and filtered. With empty text in
         * any mode, the main thread pauses 50 ms and then reloads history. Non-empty car and
         * people text is left to the timer task.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String str=search.getText().toString().trim();
            if(str.length()<10){
                if (str.length() > 0) {
                    if(searchType.equals("line")){
                        queryline(input_info);//查询线路
                        if (TextUtils.isEmpty(search.getText().toString())) {
                            // An empty box drops any active filter on the list.
                            listView.clearTextFilter();
                        } else if (adapter != null) {
                            // The filter narrows the full line list loaded by queryline. The
                            // adapter reports the filtered rows back through setBackData. An empty
                            // line table leaves no adapter and nothing to filter.
                            adapter.getFilter().filter(str);//过滤
                        }
                    }
                }else {
                    Log.e("----执行历史记录----","------执行历史-----");
                    try {
                        Thread.sleep(50);
                        queryhistory();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    //获取输入的人员id
    public List<Map<String,String>> getPeople(String employeekpi) {
        //创建OKhttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        //FormBody 封装键值对参数
        FormBody formBody = new FormBody.Builder()
                .add("employeekpi",employeekpi)
                .build();
        //创建Request
        final Request request = new Request.Builder()
                .post(formBody)
                .url(MyApplication.getBaseUrl() + "getEmployeeList.do")
                .build();
        //new call
        Call call = okHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败
                handler.sendEmptyMessage(2);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //成功
                String str = response.body().string();
                //解析数据
                try {
                    // The rows are built into a list of their own; the handler makes it the shown
                    // list on the main thread.
                    List<Map<String,String>> rows=new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(str);
                    Log.e("TAG","------ 人员关键字数据长度--------"+jsonArray.length());
                    if(jsonArray != null&&jsonArray.length()>0){
                        for(int i = 0;i < jsonArray.length(); i++){
                            Map<String,String> map=new HashMap<>();
                            map.put("id",jsonArray.getJSONObject(i).getString("em_id"));
                            map.put("mc",jsonArray.getJSONObject(i).getString("employeename"));
                            map.put("mc2",jsonArray.getJSONObject(i).getString("code"));
                            map.put("flag",searchType);
                            map.put("time",getNowTime());
                            // optString gives "" for a missing key, so a missing unit and an empty
                            // unit both become "-". The people click gate then treats "-" as a
                            // shown unit.
                            if(jsonArray.getJSONObject(i).optString("unitfullname")!=null&&!jsonArray.getJSONObject(i).optString("unitfullname").equals("")){
                                map.put("hrms",jsonArray.getJSONObject(i).optString("unitfullname"));
                            }else {
                                map.put("hrms","-");
                            }
                            rows.add(map);
                        }
                        Message msg=Message.obtain();
                        msg.what=0;
                        msg.obj=rows;
                        handler.sendMessage(msg);
                    }else {
                        handler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });
        return null;
    }
    //获取输入的车辆信息
    public void getCarkpi(final String carkpi){
        // The thread only builds and enqueues the call. The request and its callbacks run on
        // OkHttp's threads.
        new Thread(){
            @Override
            public void run() {
                //创建OKhttpClient对象
                OkHttpClient okHttpClient = new OkHttpClient();
                //FormBody 封装键值对参数
                FormBody formBody = new FormBody.Builder()
                        .add("carkpi",carkpi)
                        .build();
                //创建Request
                final Request request = new Request.Builder()
                        .post(formBody)
                        .url(MyApplication.getBaseUrl() + "getCarList.do")
                        .build();
                //new call
                Call call = okHttpClient.newCall(request);
                //请求加入调度
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.sendEmptyMessage(2);
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //成功
                        String str = response.body().string();
                        //解析数据
                        try {
                            JSONArray jsonArray = new JSONArray(str);
                            Log.e("TAG","-------车数据--------"+jsonArray.length());
                            // The rows are built into a list of their own, which the handler makes
                            // the shown list on the main thread. An empty response hides both
                            // lists through message 3.
                            if(jsonArray != null&&jsonArray.length()>0){
                                List<Map<String,String>> rows=new ArrayList<>();
                                for(int i = 0;i < jsonArray.length(); i++){
                                    Map<String,String> map=new HashMap<>();
                                    // Every car object must have id, platenumber and clzbh. A
                                    // missing one throws and ends in message 2.
                                    map.put("id",jsonArray.getJSONObject(i).getString("id"));
                                    map.put("mc",jsonArray.getJSONObject(i).getString("platenumber"));
                                    map.put("mc2",jsonArray.getJSONObject(i).getString("clzbh"));
                                    map.put("flag",searchType);
                                    map.put("time",getNowTime());
                                    rows.add(map);
                                }
                                Message msg=Message.obtain();
                                msg.what=0;
                                msg.obj=rows;
                                handler.sendMessage(msg);
                            }else {
                                handler.sendEmptyMessage(3);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
            }
        }.start();
    }
    /**
     * params carries key and type, but the background task branches on searchType as it is when
     * the task runs.
     */
    private void LoadDates(String key) {
        params=new HashMap<>();
        params.put("key",key);
        params.put("type",searchType);
        LoadDate load=new LoadDate();
        load.execute(params);
    }
    /**
     * The task only starts a request. doInBackground always returns null, and onPostExecute does
     * nothing, so results come back only through the handler.
     */
    class LoadDate extends AsyncTask<Object,Object,List<Map<String,String>>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected List<Map<String, String>> doInBackground(Object... params) {
            try {
                // The single argument must be the map from LoadDates. A failed cast or any other
                // exception is logged under the category name.
                Map<String,String >args=(HashMap<String,String>)params[0];
                Log.e("111111111","------异步------"+(args.get("key").equals("")));
                String input_info=args.get("key");
                // The branch uses the live searchType field, not args.get("type").
                if(searchType.equals("people")){
                    Log.e("tag","--------异步执行数据加载2-----"+ args.get("key"));
                    getPeople(input_info);//获取输入的人员id
                } else if(searchType.equals("car")){
                    Log.e("tag","--------异步执行数据加载3-----"+ args.get("key"));
                    getCarkpi(input_info);//获取输入的车辆id
                }
            }catch (Exception e){
                Log.e(searchType, "错误码:"+e);
            }
            return null;
        }
        @Override
        protected void onPostExecute(List<Map<String, String>> maps) {

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the polling so the task no longer reads the search box after the activity ends.
        task.cancel();
        timer.cancel();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clean_history://清除当前列表所有历史纪录
                deletehistory(searchType);
                break;
        }
    }
    /**
     * The rows last read from the line table by queryline.
     */
    private List<list_line> lists;
    private Timer timer=new Timer();
    /**
     * newStr is the text read on the latest timer tick. oldStr is the last car or people term
     * sent, or "" after the box was empty.
     */
    String newStr="";
    String oldStr="";
    /**
     * Handles messages on the main thread: 0 shows search results, 1 shows history, 2 hides the
     * results of a failed search with a toast, 3 hides both lists.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.e("EdiText","------Handler-----");
            if(msg.what == 0){
                try{
                    list= (List<Map<String, String>>) msg.obj;
                    // The first result set creates the adapter, and later ones are pushed in
                    // through setData. clearTextFilter then drops any filter left from line
                    // search, so all fetched rows show.
                    if(adapter ==null){
                        adapter =new EidtTextAdapter(EditTextActivity.this,list);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        ischange =true;
                    }else {
                        adapter.setData(list);
                    }
                    listView.clearTextFilter();
                    listView.setVisibility(View.VISIBLE);
                    view_history.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("EdiText","-------抓取异常------");
                }
            }else if(msg.what == 1){
                try{
                    if(mlist_history!=null&&mlist_history.size()>0){
                        // A new adapter is built over the list object that queryhistory just
                        // assigned. Empty history hides the history view, and the results list is
                        // hidden either way.
                        hisAdapter =new Edit_historyAdapter(EditTextActivity.this, mlist_history);
                        histoty_listView.setAdapter(hisAdapter);
                        view_history.setVisibility(View.VISIBLE);
                        hisAdapter.notifyDataSetChanged();
                        ischange =true;
                    }else {
                        view_history.setVisibility(View.GONE);
                    }
                    listView.setVisibility(View.GONE);
                    if(footerView==null){
                        addHistoryfoot();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if(msg.what == 2){
                // Only the results list is hidden. History keeps its current visibility.
                listView.setVisibility(View.GONE);
                Toast.makeText(EditTextActivity.this,"请求失败",Toast.LENGTH_SHORT).show();
            }else if(msg.what == 3){
                view_history.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
        }
    };
    @Override
    public void setBackData(List<Map<String, String>> data) {
        list=data;
    }
}
