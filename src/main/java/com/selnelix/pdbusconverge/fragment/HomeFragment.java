/*
 * Shows four groups of figures (indicators, lines, vehicles, staff) in an expandable list. The
 * figures come through ImplPeoPresenter and are also saved to greenDAO tables. Loading runs as a
 * strict chain: onCreateView requests indicators, and each show callback parses its JSON into
 * three TotalData rows, puts them into dataset, saves them to its table and, except for staff,
 * asks the presenter for the next group; the staff step builds the adapter. If an answer parses
 * short, callBackError stops the chain and NotShowPeoples reloads the saved tables on a worker
 * thread, posting them to handler, which rebuilds the same rows. Touches record which half of the
 * screen was hit, so a row tap opens a detail screen for its left or right item, and the app bar
 * offset drives three tinted masks and a toolbar swap.
 */
package com.selnelix.pdbusconverge.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.greendao.home_carDao;
import com.selnelix.pdbusconverge.greendao.home_lineDao;
import com.selnelix.pdbusconverge.greendao.home_peopleDao;
import com.selnelix.pdbusconverge.greendao.home_zbDao;
import com.selnelix.pdbusconverge.homepage.home.activity.CarHomeAcitivity;
import com.selnelix.pdbusconverge.homepage.home.activity.CarListActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.EditTextActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.IndicatorsActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.IndicatorsHomeActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineHomeActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.LineListActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleClassifyActivity;
import com.selnelix.pdbusconverge.homepage.home.activity.PeopleTotalActivity;
import com.selnelix.pdbusconverge.homepage.home.adapter.MyExpandableListViewAdapter;
import com.selnelix.pdbusconverge.homepage.home.bean.TotalData;
import com.selnelix.pdbusconverge.homepage.home.bean.home_car;
import com.selnelix.pdbusconverge.homepage.home.bean.home_line;
import com.selnelix.pdbusconverge.homepage.home.bean.home_people;
import com.selnelix.pdbusconverge.homepage.home.bean.home_zb;
import com.selnelix.pdbusconverge.homepage.home.presenter.impl.ImplPeoPresenter;
import com.selnelix.pdbusconverge.homepage.home.utils.NetStat;
import com.selnelix.pdbusconverge.homepage.home.view.IPeopleView;
import com.selnelix.pdbusconverge.utils.LoadingUtils;
import com.selnelix.pdbusconverge.utils.PopupMenu;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's IPeopleView, as the app bar's offset listener and as the click
 * listener for the eight shortcut views registered in initView.
 */
public class HomeFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, IPeopleView{
    private View view;
    private ExpandableListView listview;
    private PopupMenu popupMenu;
    private MyExpandableListViewAdapter adapter;
    /**
     * Scratch row used by GetJsonData and GetJsonData2; it is reassigned before each row is
     * filled, so every list entry is a separate object.
     */
    private TotalData totalData;
    private AppBarLayout abl_bar;

    private View include_toolbar_search;
    private View v_toolbar_search_mask;
    private View include_toolbar_small;
    private View v_toolbar_small_mask;
    private View v_title_big_mask;
    /**
     * Only the red, green and blue parts of this color are used; each mask gets its own alpha,
     * computed from the scroll offset in onOffsetChanged.
     */
    private int mMaskColor;

    private LinearLayout myLayout;
    private LinearLayout inearLayout;

    /**
     * Created in onCreateView after initView, because its callbacks write to the DAOs that
     * initView fetches.
     */
    private ImplPeoPresenter presenter;

    private JSONObject events;
    private JSONObject carevents;
    private JSONObject lineevents;
    private JSONObject zhibiaoevents;

    /**
     * Rows for each group, three once filled; every load assigns a new list rather than adding to
     * the old one.
     */
    private List<TotalData> peoplelist;
    private List<TotalData> carlist;
    private List<TotalData> linelist;
    private List<TotalData> zhibiaolist;

    private ImageView iv_contact,iv_login;
    private ImageView iv_login2;

    //首页新增部分------------------------------------
    private TextView choosetext;
    private ImageView iv_renshi;   //人事
    private ImageView iv_cheliang;   //车辆
    private ImageView iv_xianlu;   //线路
    private ImageView iv_zhibiao;   //指标

    //人事车线点击
    RelativeLayout up_shiren;
    RelativeLayout up_cheliang;
    RelativeLayout up_xianlu;
    RelativeLayout up_zhibaio;

    //数据库
    private home_peopleDao dbdao;
    private home_lineDao linedao;
    private home_carDao cardao;
    private home_zbDao zbdao;


    private NetStat stat;           //网络状态检测
    /**
     * Group order of the list: index 0 indicators, 1 lines, 2 vehicles, 3 staff. These strings are
     * also the keys of dataset, and parentPos in onChildClick follows this order.
     */
    private String[] parentList = new String[]{"指标","线路","车辆","人事"};
    /**
     * Maps group name to its three rows; filled by the show callbacks or by handler, and given to
     * the adapter when it is first built.
     */
    private Map<String, List<TotalData>> dataset = new HashMap<>();
    /**
     * Each label array has seven entries spread over three rows: entry 0 is row 0's key1, entries
     * 1 and 2 row 0's key2 and key3, entries 3 and 4 row 1's, entries 5 and 6 row 2's. For people
     * and car the labels are also the JSON field names that GetJsonData reads.
     */
    private String[] people = new String[]{"总数","驾驶员","售票员","调度员","修理工","管理员","服务人员"};
    private String[] car = new String[]{"总数","常规柴油","混合动力","插电增程","双电车","慢充纯电","快充纯电"};
    private String[] line = new String[]{"所有线路","区内线路","区外线路","区内一级","区外一级","区内二级","区外二级"};
    private String[] zhibiao = new String[]{"班次执行率","车日公里执行","首站发车准点","运营里程执行","低谷达标率","出车率","高峰达标率"};

    /**
     * JSON field names for GetJsonData2, aligned by index with line and zhibiao: linwen[3]
     * supplies the value shown under line[3], and zhibiaowen[0] the value under zhibiao[0].
     */
    private String[] linwen = new String[]{"all","in","out","inone","outone","intwo","outtwo"};
    private String[] zhibiaowen  = new String[]{"bczxl","crglzxl","szfczdl","yylczxl","dgdbl","ccl","gfdbl"};

    EditText iv_search;
    /**
     * Query window for the indicators request and the indicator detail URLs. st is today and et is
     * tomorrow, both as yyyy-MM-dd, and both are set once in onCreateView.
     */
    private String et;
    private String st;
    /**
     * Used only in onCreateView to format st and et.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    private boolean isdata = false;
    private boolean isdata4= false;
    /**
     * Set by the list's touch listener before the tap reaches the list. onChildClick reads it to
     * choose the right-hand item of a row over the left-hand one.
     */
    private boolean isright;
    /**
     * Display width in pixels, captured once when the view is first built; the touch listener
     * compares x against half of it.
     */
    private int screenWidth;


    //人员
    private home_people peopledb;
    String p_totle;         //总数
    String p_jsy;           //驾驶员
    String p_spy;           //售票员
    String p_ddy;           //调度员
    String p_xlg;           //修理工
    String p_gly;           //管理员
    String p_fwry;          //服务人员

    //车
    private home_car cardb;
    String car_totle;     //总数
    String car_yucl;
    String car_cyc;
    String car_fyycl;     //非运营车
    String car_hd;        //混动
    String car_bfcl;
    String car_dc;        //电车


    //线路
    private home_line linedb;
    String line_totle;    //总数
    String line_qn;       //区内
    String line_qw;       //区外
    String line_qnone;    //区内一级
    String line_qntwo;    //区内二级
    String line_qwone;    //区外一级
    String line_qwtwo;    //区外二级



    //指标
    private home_zb zb;
    String bczxl;  //班次执行率
    String crglzxl; //车日公里执行
    String szfczdl; //首站发车准点
    String yylczxl; //营运里程执行
    String dgdbl;   //低谷达标率
    String ccl;     //出车率
    String gfdbl;   //高峰达标率

    //查询所有数据
    List<home_people> peoples;
    List<home_car> cars;
    List<home_line> lines;
    List<home_zb> zbs;

    /**
     * Builds and wires the layout only on the first call; later calls return the cached view
     * without reloading data. The order matters: initView must set up the DAOs before the
     * presenter is created and loadZhibiao starts the chain, whose callbacks write to them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            // Inflated with a null parent, so the container's layout params are not applied; the
            // view is kept in the field for reuse.
            view = inflater.inflate(R.layout.fragment_home, null);
            //始终隐藏软键盘
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

            listview = (ExpandableListView) view.findViewById(R.id.expandablelistview);
            // Registered so that isright already holds the side of this tap when onChildClick runs
            // for it.
            listview.setOnTouchListener(listener);
            // No group arrow is drawn; groups still expand and collapse because onGroupClick
            // returns false.
            listview.setGroupIndicator(null);
            setChildClickListener();

            abl_bar = (AppBarLayout) view.findViewById(R.id.abl_bar);
            abl_bar.addOnOffsetChangedListener(this);

            include_toolbar_search = view.findViewById(R.id.include_toolbar_search);
            include_toolbar_small = view.findViewById(R.id.include_toolbar_small);

            v_toolbar_search_mask = view.findViewById(R.id.v_toolbar_search_mask);
            v_title_big_mask = view.findViewById(R.id.v_title_big_mask);
            v_toolbar_small_mask = view.findViewById(R.id.v_toolbar_small_mask);

            mMaskColor = getResources().getColor(R.color.blue_dark);

            initView();
            // Example: on the last day of a month, st is that day and et is the first day of the
            // next month, because getNextDay adds one calendar day.
            et = format.format(getNextDay(new Date()));
            st = format.format(new Date());

            presenter = new ImplPeoPresenter(this);
            // Starts the load chain with indicators: showZhibiao requests lines, showLine requests
            // vehicles, and showCars requests staff.
            presenter.loadZhibiao(st,et);

            // The dialog is hidden only where the adapter is first created, in showPeoples or in
            // the staff branch of handler.
            LoadingUtils.showDialog(getActivity());

        }
        return view;
    }

    /**
     * Adds one day through Calendar, so month and year roll over. The time of day is kept, which
     * has no effect here because callers format only yyyy-MM-dd.
     */
    public static Date getNextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        return calendar.getTime();
    }

    //没数据的情况
    public void NotShowPeoples(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<home_zb> mlist4 = queryZb();
                if (mlist4!=null&&mlist4.size()>0){
                    Message message=new Message();
                    message.obj=mlist4;
                    // what 3 routes the list to handler's indicator branch; 2 is lines, 1
                    // vehicles, 0 staff.
                    message.what=3;
                    handler.sendMessage(message);
                }

                List<home_line> mlist3 = queryLine();
                if (mlist3!=null&&mlist3.size()>0){
                    Message message=new Message();
                    message.obj=mlist3;
                    message.what=2;
                    handler.sendMessage(message);
                }

                List<home_car> mlist2 = queryCar();
                if (mlist2!=null&&mlist2.size()>0){
                    Message message=new Message();
                    message.obj=mlist2;
                    message.what=1;
                    handler.sendMessage(message);
                }

                List<home_people> mlist =querypeople();
                if (mlist!=null&&mlist.size()>0){
                    Message message=new Message();
                    message.obj=mlist;
                    message.what=0;
                    handler.sendMessage(message);
                }
            }
        }).start();

    }

    /**
     * Bound to the Looper of the thread that constructs the fragment, so the lists posted by
     * NotShowPeoples are turned into rows on that thread. Each branch reads only the first record,
     * mlist.get(0); the sender posts only non-empty lists, so that index exists. Rows follow the
     * GetJsonData layout: row 0 carries value1 and two items, and rows 1 and 2 carry two items
     * each.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                List<home_people> mlist = (List<home_people>) msg.obj;
                // A new list replaces any earlier staff rows, including rows just parsed from the
                // network.
                peoplelist = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    TotalData t = new TotalData();
                    if (i == 0) {
                        t.setValue1(mlist.get(0).getP_totle());
                        t.setKey1(people[0]);
                        t.setValue2(mlist.get(0).getP_jsy());
                        t.setKey2(people[1]);
                        t.setValue3(mlist.get(0).getP_spy());
                        t.setKey3(people[2]);
                    } else if (i == 1) {
                        t.setValue2(mlist.get(0).getP_ddy());
                        t.setKey2(people[3]);
                        t.setValue3(mlist.get(0).getP_xlg());
                        t.setKey3(people[4]);
                    } else if (i == 2) {
                        t.setValue2(mlist.get(0).getP_gly());
                        t.setKey2(people[5]);
                        t.setValue3(mlist.get(0).getP_fwry());
                        t.setKey3(people[6]);
                    }
                    peoplelist.add(t);
                }
                dataset.put(parentList[3], peoplelist);
                // Created here only if showPeoples has not built it already; expanding group 0
                // opens the indicator group.
                if (adapter == null) {
                    adapter = new MyExpandableListViewAdapter(dataset, getActivity(), parentList);
                    listview.setAdapter(adapter);
                    listview.expandGroup(0);
                    LoadingUtils.hideDialog();
                }
            } else if (msg.what == 1) {
                List<home_car> mlist = (List<home_car>) msg.obj;
                carlist = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    TotalData t = new TotalData();
                    if (i == 0) {
                        t.setValue1(mlist.get(0).getCar_total());
                        t.setKey1(car[0]);
                        t.setValue2(mlist.get(0).getCar_yucl());
                        t.setKey2(car[1]);
                        t.setValue3(mlist.get(0).getCar_cyc());
                        t.setKey3(car[2]);
                    } else if (i == 1) {
                        t.setValue2(mlist.get(0).getCar_fyycl());
                        t.setKey2(car[3]);
                        t.setValue3(mlist.get(0).getCar_hd());
                        t.setKey3(car[4]);
                    } else if (i == 2) {
                        t.setValue2(mlist.get(0).getCar_bfcl());
                        t.setKey2(car[5]);
                        t.setValue3(mlist.get(0).getCar_dc());
                        t.setKey3(car[6]);
                    }
                    carlist.add(t);
                }
                dataset.put(parentList[2], carlist);
            } else if (msg.what == 2) {
                List<home_line> mlist = (List<home_line>) msg.obj;
                linelist = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    TotalData t = new TotalData();
                    if (i == 0) {
                        t.setValue1(mlist.get(0).getLine_total());
                        t.setKey1(line[0]);
                        t.setValue2(mlist.get(0).getLine_qn());
                        t.setKey2(line[1]);
                        t.setValue3(mlist.get(0).getLine_qw());
                        t.setKey3(line[2]);
                    } else if (i == 1) {
                        t.setValue2(mlist.get(0).getLine_qnone());
                        t.setKey2(line[3]);
                        t.setValue3(mlist.get(0).getLine_qntwo());
                        t.setKey3(line[4]);
                    } else if (i == 2) {
                        t.setValue2(mlist.get(0).getLine_qwone());
                        t.setKey2(line[5]);
                        t.setValue3(mlist.get(0).getLine_qwtwo());
                        t.setKey3(line[6]);
                    }
                    linelist.add(t);
                }
                dataset.put(parentList[1], linelist);
            } else if (msg.what == 3) {
                // The getter names do not follow the labels, because pairing is by slot. This
                // matches insertData and updateData, which store row 0's value1 in the gfdbl
                // variable and row 2's value3 in bczxl.
                List<home_zb> mlist = (List<home_zb>) msg.obj;
                zhibiaolist = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    TotalData t = new TotalData();
                    if (i == 0) {
                        t.setValue1(mlist.get(0).getGfdbl());
                        t.setKey1(zhibiao[0]);
                        t.setValue2(mlist.get(0).getCrglzxl());
                        t.setKey2(zhibiao[1]);
                        t.setValue3(mlist.get(0).getSzfczdl());
                        t.setKey3(zhibiao[2]);
                    } else if (i == 1) {
                        t.setValue2(mlist.get(0).getYylczxl());
                        t.setKey2(zhibiao[3]);
                        t.setValue3(mlist.get(0).getDgdbl());
                        t.setKey3(zhibiao[4]);
                    } else if (i == 2) {
                        t.setValue2(mlist.get(0).getCcl());
                        t.setKey2(zhibiao[5]);
                        t.setValue3(mlist.get(0).getBczxl());
                        t.setKey3(zhibiao[6]);
                    }
                    zhibiaolist.add(t);
                }
                dataset.put(parentList[0], zhibiaolist);
            }
            // Returning true marks the message as handled.
            return true;
        }
    });

    //插入数据
    private void insertData(Map<String, List<TotalData>> mlist, int i) {
        // A null map skips every branch, but the log line still runs.
        if (mlist != null) {
            if (i == 0) {
                // Reads the seven values by slot. A group with fewer than three rows would throw
                // here, which the size checks in the show callbacks rule out before this is
                // reached.
                p_totle = mlist.get("人事").get(0).getValue1();  //总数
                p_jsy = mlist.get("人事").get(0).getValue2();   //驾驶员
                p_spy = mlist.get("人事").get(0).getValue3();
                p_ddy = mlist.get("人事").get(1).getValue2();
                p_xlg = mlist.get("人事").get(1).getValue3();
                p_gly = mlist.get("人事").get(2).getValue2();
                p_fwry = mlist.get("人事").get(2).getValue3();

                String time = "2018-05-24";
                String id = "a";
                peopledb = new home_people(null, time, id, p_totle, p_jsy, p_ddy, p_gly, p_spy, p_xlg, p_fwry);
                //插入
                dbdao.insert(peopledb);

            } else if (i == 1) {
                car_yucl = mlist.get("车辆").get(0).getValue2();
                car_cyc = mlist.get("车辆").get(0).getValue3();
                car_fyycl = mlist.get("车辆").get(1).getValue2();
                car_hd = mlist.get("车辆").get(1).getValue3();
                car_bfcl = mlist.get("车辆").get(2).getValue2();
                car_dc = mlist.get("车辆").get(2).getValue3();
                // home_car takes the six counts first and the total last, whereas home_people
                // takes its total before the counts.
                car_totle = mlist.get("车辆").get(0).getValue1();

                //插入
                cardb = new home_car(null, car_yucl, car_cyc, car_fyycl, car_hd, car_bfcl, car_dc, car_totle);
                cardao.insert(cardb);

            } else if (i == 2) {
                line_qn = mlist.get("线路").get(0).getValue2();
                line_qw = mlist.get("线路").get(0).getValue3();
                line_qnone = mlist.get("线路").get(1).getValue2();
                line_qntwo = mlist.get("线路").get(1).getValue3();
                line_qwone = mlist.get("线路").get(2).getValue2();
                line_qwtwo = mlist.get("线路").get(2).getValue3();
                line_totle = mlist.get("线路").get(0).getValue1();

                //插入
                linedb = new home_line(null, line_qn, line_qw, line_qnone, line_qntwo, line_qwone, line_qwtwo, line_totle);
                linedao.insert(linedb);
            } else if (i == 3) {
                gfdbl = mlist.get("指标").get(0).getValue1();
                crglzxl = mlist.get("指标").get(0).getValue2();
                szfczdl = mlist.get("指标").get(0).getValue3();
                yylczxl = mlist.get("指标").get(1).getValue2();
                dgdbl = mlist.get("指标").get(1).getValue3();
                ccl = mlist.get("指标").get(2).getValue2();
                bczxl = mlist.get("指标").get(2).getValue3();

                //插入
                zb = new home_zb(null, gfdbl, crglzxl, szfczdl, yylczxl, dgdbl, ccl, bczxl);
                zbdao.insert(zb);
            }
        }
        Log.e("TAG", "-------------插入成功----");
    }

    //查询人事
    private List<home_people> querypeople() {
        if (peoples != null && peoples.size() > 0) {
            peoples.clear();
        }
        peoples = dbdao.loadAll();
        return peoples;
    }

    private void getData() {
    }

    //查询车
    private List<home_car> queryCar() {
        if (cars != null && cars.size() > 0) {
            cars.clear();
        }
        cars = cardao.loadAll();
        return cars;
    }


    //查询线路
    private List<home_line> queryLine() {
        if (lines != null && lines.size() > 0) {
            lines.clear();
        }
        lines = linedao.loadAll();
        return lines;
    }


    //查询指标
    private List<home_zb> queryZb() {
        if (zbs != null && zbs.size() > 0) {
            zbs.clear();
        }
        zbs = zbdao.loadAll();
        return zbs;
    }


    //数据库删除
    private void deleteData(long id) {
        Log.e("TAG", "---------删除成功-----");
    }

    //数据库更新
    private void updateData(long i, int position) {
        if (position == 0) {
            // Same slot layout as insertData, so both paths store each value in the same field.
            p_totle = dataset.get("人事").get(0).getValue1();  //总数
            p_jsy = dataset.get("人事").get(0).getValue2();   //驾驶员
            p_spy = dataset.get("人事").get(0).getValue3();
            p_ddy = dataset.get("人事").get(1).getValue2();
            p_xlg = dataset.get("人事").get(1).getValue3();
            p_gly = dataset.get("人事").get(2).getValue2();
            p_fwry = dataset.get("人事").get(2).getValue3();

            String time = "2018-08-28.";
            String id = "a";
            // Key 1 is fixed; greenDAO's update finds the record by this primary key.
            peopledb = new home_people(Long.valueOf(1), time, id, p_totle, p_jsy, p_ddy, p_gly, p_spy, p_xlg, p_fwry);
            //更新
            dbdao.update(peopledb);

        } else if (position == 1) {
            car_yucl = dataset.get("车辆").get(0).getValue2();
            car_cyc = dataset.get("车辆").get(0).getValue3();
            car_fyycl = dataset.get("车辆").get(1).getValue2();
            car_hd = dataset.get("车辆").get(1).getValue3();
            car_bfcl = dataset.get("车辆").get(2).getValue2();
            car_dc = dataset.get("车辆").get(2).getValue3();
            car_totle = dataset.get("车辆").get(0).getValue1();

            //更新
            cardb = new home_car(Long.valueOf(1), car_yucl, car_cyc, car_fyycl, car_hd, car_bfcl, car_dc, car_totle);
            cardao.update(cardb);
        } else if (position == 2) {
            line_qn = dataset.get("线路").get(0).getValue2();
            line_qw = dataset.get("线路").get(0).getValue3();
            line_qnone = dataset.get("线路").get(1).getValue2();
            line_qntwo = dataset.get("线路").get(1).getValue3();
            line_qwone = dataset.get("线路").get(2).getValue2();
            line_qwtwo = dataset.get("线路").get(2).getValue3();
            line_totle = dataset.get("线路").get(0).getValue1();

            //更新
            linedb = new home_line(Long.valueOf(1), line_qn, line_qw, line_qnone, line_qntwo, line_qwone, line_qwtwo, line_totle);
            linedao.update(linedb);
        } else if (position == 3) {
            gfdbl = dataset.get("指标").get(0).getValue1();
            crglzxl = dataset.get("指标").get(0).getValue2();
            szfczdl = dataset.get("指标").get(0).getValue3();
            yylczxl = dataset.get("指标").get(1).getValue2();
            dgdbl = dataset.get("指标").get(1).getValue3();
            ccl = dataset.get("指标").get(2).getValue2();
            bczxl = dataset.get("指标").get(2).getValue3();

            //更新
            zb = new home_zb(Long.valueOf(1), gfdbl, crglzxl, szfczdl, yylczxl, dgdbl, ccl, bczxl);
            zbdao.update(zb);
        }
        Log.e("TAG", "---------更新成功-----");
    }


    /**
     * Finds the header views, wires their clicks, then fetches the four DAOs from the
     * application's DaoSession and builds the network checker. It runs before the presenter
     * exists, so the DAOs are ready when the first callback arrives.
     */
    private void initView(){
        // The search icon and both login icons only show a toast.
        iv_contact = (ImageView) view.findViewById(R.id.iv_contact); //搜索
        iv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "搜索", Toast.LENGTH_SHORT).show();

            }
        });
        iv_login = (ImageView) view.findViewById(R.id.iv_login); //登录
        iv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "登录", Toast.LENGTH_SHORT).show();

            }
        });
        iv_login2 = (ImageView) view.findViewById(R.id.iv_login2);
        iv_login2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "登录", Toast.LENGTH_SHORT).show();

            }
        });

        // The resource ids differ from the field names: iv_scan is the staff shortcut, iv_pay
        // vehicles and iv_charge lines; onClick maps them by id.
        iv_renshi = (ImageView) view.findViewById(R.id.iv_scan); //人事
        iv_cheliang = (ImageView) view.findViewById(R.id.iv_pay); //车辆
        iv_xianlu = (ImageView) view.findViewById(R.id.iv_charge); //线路
        iv_zhibiao = (ImageView) view.findViewById(R.id.iv_zhibiao);//指标
        iv_renshi.setOnClickListener(this);
        iv_cheliang.setOnClickListener(this);
        iv_xianlu.setOnClickListener(this);
        iv_zhibiao.setOnClickListener(this);

        //人事车线点击
        up_shiren = (RelativeLayout) view.findViewById(R.id.up_shiren);
        up_cheliang = (RelativeLayout) view.findViewById(R.id.up_cheliang);
        up_xianlu = (RelativeLayout) view.findViewById(R.id.up_xianlu);
        up_zhibaio = (RelativeLayout) view.findViewById(R.id.up_zhibaio);

        iv_search = (EditText) view.findViewById(R.id.edit_search);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field takes no text here; a tap opens EditTextActivity with the flag
                // sy.
                Intent i = new Intent(getActivity(),EditTextActivity.class);
                i.putExtra("flag","sy");
                startActivity(i);
            }
        });

        up_shiren.setOnClickListener(this);
        up_cheliang.setOnClickListener(this);
        up_xianlu.setOnClickListener(this);
        up_zhibaio.setOnClickListener(this);


        //数据库初始化
        dbdao = MyApplication.getContext().getDaoSession().getHome_peopleDao();
        linedao = MyApplication.getContext().getDaoSession().getHome_lineDao();
        cardao = MyApplication.getContext().getDaoSession().getHome_carDao();
        zbdao = MyApplication.getContext().getDaoSession().getHome_zbDao();

        stat = new NetStat(getActivity());
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        Log.d("aaa", "verticalOffset=" + verticalOffset);
        int absVerticalOffset = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();

        // Example: at offset -100 the big title mask has alpha 100; from 255 pixels onward it is
        // fully opaque.
        int argb = Color.argb(Math.min(absVerticalOffset, 255),//透明度
                Color.red(mMaskColor),
                Color.green(mMaskColor),
                Color.blue(mMaskColor));

        // Doubled, so the search bar mask darkens twice as fast as the big title mask. Both stop
        // at fully opaque.
        int argbDouble = Color.argb(Math.min(absVerticalOffset * 2, 255),//透明度
                Color.red(mMaskColor),
                Color.green(mMaskColor),
                Color.blue(mMaskColor));

        // Distance left to 200 pixels, floored at 0. Example: a distance of 50 gives 150 and alpha
        // 255 (300 capped); 150 gives 50 and alpha 100; 250 gives 0, a transparent mask.
        int title_small_offset = 200 - absVerticalOffset < 0 ? 0 : 200 - absVerticalOffset;
        int title_small_argb = Color.argb(Math.min(title_small_offset * 2, 255),//透明度
                Color.red(mMaskColor),
                Color.green(mMaskColor),
                Color.blue(mMaskColor));

        // Swaps toolbars at half the scroll range. Example: with a range of 400, distances up to
        // 200 show the search toolbar and beyond 200 the small toolbar. Each branch updates only
        // the mask of the toolbar it shows.
        if (absVerticalOffset <= totalScrollRange / 2) {

            include_toolbar_search.setVisibility(View.VISIBLE);
            include_toolbar_small.setVisibility(View.GONE);

            v_toolbar_search_mask.setBackgroundColor(argbDouble);

        } else {

            include_toolbar_search.setVisibility(View.GONE);
            include_toolbar_small.setVisibility(View.VISIBLE);
            v_toolbar_small_mask.setBackgroundColor(title_small_argb);
        }

        // Runs in both branches, so the big title mask follows every offset.
        v_title_big_mask.setBackgroundColor(argb);
    }

    @Override
    public void showCars(JSONObject carevents) {
        this.carevents = carevents;
        Log.d("isdata", "网络数据来了3");
        carlist = new ArrayList<>();
        GetJsonData(carlist, carevents, car);
        // An answer lacking a field leaves fewer than three rows: it counts as a load error.
        if (carlist.size() < 3) {
            // callBackError shows the toast and reloads every table; returning stops the chain, so
            // no later group is requested.
            callBackError(null);
            return;
        }
        dataset.put(parentList[2], carlist);

        // Updates when a record exists and inserts otherwise, so this path adds a record only to
        // an empty table.
        if (queryCar().size() > 0) {
            updateData(0, 1);
        } else {
            insertData(dataset, 1);
        }
        presenter.loadPeople();
    }

    @Override
    public void showPeoples(JSONObject events) {
        this.events = events;
        Log.d("isdata", "网络数据来了4");
        if (events.length() != 0) {
            isdata4 = true;
        }
        peoplelist = new ArrayList<>();
        GetJsonData(peoplelist, events, people);
        // An answer lacking a field leaves fewer than three rows: it counts as a load error.
        if (peoplelist.size() < 3) {
            callBackError(null);
            return;
        }
        dataset.put(parentList[3], peoplelist);

        // Builds the adapter once; later loads change dataset but do not replace the adapter.
        if (adapter == null) {
            adapter = new MyExpandableListViewAdapter(dataset, getActivity(), parentList);
            listview.setAdapter(adapter);
            listview.expandGroup(0);
            LoadingUtils.hideDialog();
        }

        if (querypeople().size() > 0) {
            updateData(0, 0);
        } else {
            insertData(dataset, 0);
        }
    }

    @Override
    public void showLine(JSONObject lineevents) {
        this.lineevents = lineevents;
        Log.d("isdata", "网络数据来了2");
        linelist = new ArrayList<>();
        GetJsonData2(linelist, lineevents, line,linwen);
        // An answer lacking a field leaves fewer than three rows: it counts as a load error.
        if (linelist.size() < 3) {
            callBackError(null);
            return;
        }
        dataset.put(parentList[1], linelist);

        presenter.loadCar();

        if (queryLine().size() > 0) {
            updateData(0, 2);
        } else {
            insertData(dataset, 2);
        }
    }

    @Override
    public void showZhibiao(JSONObject zhibiaoevents) {
        this.zhibiaoevents = zhibiaoevents;
        zhibiaolist = new ArrayList<>();
        Log.d("isdata", "网络数据来了1");
        if (zhibiaoevents.length() != 0) {
            isdata = true;
        }
        GetJsonData2(zhibiaolist, zhibiaoevents, zhibiao,zhibiaowen);
        // An answer lacking a field leaves fewer than three rows: it counts as a load error.
        if (zhibiaolist.size() < 3) {
            callBackError(null);
            return;
        }
        dataset.put(parentList[0], zhibiaolist);

        if (queryZb().size() > 0) {
            updateData(0, 3);
        } else {
            insertData(dataset, 3);
        }
        presenter.loadLine();
    }

    @Override
    public void callBackError(Object error) {
        Toast.makeText(getActivity(), "当前为历史数据", Toast.LENGTH_LONG).show();
        NotShowPeoples();
    }

    /**
     * Builds three rows from seven JSON fields: the label for k is data[k] and the value is field
     * ziduan[k], grouped as 0 to 2, then 3 and 4, then 5 and 6. getString throws JSONException
     * when a field is missing, and the catch ends parsing with only the completed rows in list.
     * Example: a missing ziduan[4] leaves one row, which the caller's size check turns into an
     * error.
     */
    private void GetJsonData2(List<TotalData> list,JSONObject events,String[] data,String[] ziduan) {
        try {
            totalData = new TotalData();
            totalData.setKey1(data[0]);
            totalData.setValue1(events.getString(ziduan[0]));
            totalData.setKey2(data[1]);
            totalData.setValue2(events.getString(ziduan[1]));
            totalData.setKey3(data[2]);
            totalData.setValue3(events.getString(ziduan[2]));
            list.add(totalData);
            totalData = new TotalData();
            totalData.setKey2(data[3]);
            totalData.setValue2(events.getString(ziduan[3]));
            totalData.setKey3(data[4]);
            totalData.setValue3(events.getString(ziduan[4]));
            list.add(totalData);
            totalData = new TotalData();
            totalData.setKey2(data[5]);
            totalData.setValue2(events.getString(ziduan[5]));
            totalData.setKey3(data[6]);
            totalData.setValue3(events.getString(ziduan[6]));
            list.add(totalData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same three-row layout as GetJsonData2, but each label is also the JSON field name, so the
     * response must use these exact strings as keys. Example: a missing data[6] leaves rows 0 and
     * 1, so the list has size 2.
     */
    private void GetJsonData(List<TotalData> list,JSONObject events,String[] data) {
        try {
            totalData = new TotalData();
            totalData.setKey1(data[0]);
            totalData.setValue1(events.getString(data[0]));
            totalData.setKey2(data[1]);
            totalData.setValue2(events.getString(data[1]));
            totalData.setKey3(data[2]);
            totalData.setValue3(events.getString(data[2]));
            list.add(totalData);
            totalData = new TotalData();
            totalData.setKey2(data[3]);
            totalData.setValue2(events.getString(data[3]));
            totalData.setKey3(data[4]);
            totalData.setValue3(events.getString(data[4]));
            list.add(totalData);
            totalData = new TotalData();
            totalData.setKey2(data[5]);
            totalData.setValue2(events.getString(data[5]));
            totalData.setKey3(data[6]);
            totalData.setValue3(events.getString(data[6]));
            list.add(totalData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        int index=0;
        switch (view.getId()) {
            case R.id.up_shiren:
                index=3;
                break;
            case R.id.up_cheliang:
                index=1;
                break;
            case R.id.up_xianlu:
                index=2;
                break;
            case R.id.up_zhibaio:
                index=4;
                break;
            case R.id.iv_scan:
                index=3;
                break;
            case R.id.iv_pay:
                index=1;
                break;
            case R.id.iv_charge:
                index=2;
                break;
            case R.id.iv_zhibiao:
                index=4;
                break;
        }

        if (index == 1) {
            Intent intent = new Intent(getActivity(), CarHomeAcitivity.class);
            startActivity(intent);
        }else if (index == 2) {
            Intent intent = new Intent(getActivity(), LineHomeActivity.class);
            startActivity(intent);
        }else if (index == 3) {
            Intent intent = new Intent(getActivity(), PeopleTotalActivity.class);
            startActivity(intent);
        } else if (index == 4) {
            Intent intent = new Intent(getActivity(), IndicatorsHomeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Turns a row tap into a detail screen. parentPos follows parentList and childPos is the row.
     * isright, set by the touch listener for the same tap, picks the row's right-hand item over
     * its left-hand one.
     */
    public void setChildClickListener(){
        listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int parentPos, int childPos, long l) {
                // Staff: each row and side pair sends its own positnameType code to
                // PeopleClassifyActivity, with an empty unitfullname and flag 1.
                if(parentPos == 3){
                    String positname = null;  //人员类型
                    if (childPos == 0){
                        if (isright){
                            positname= "2.10";
                        } else {
                            positname = "2.1";
                        }
                    } else if (childPos== 1){
                        if (isright){
                            positname= "2.5";
                        } else {
                            positname = "2.4";
                        }
                    } else if (childPos ==2){
                        if (isright){
                            positname="2.13";
                        } else {
                            positname = "2.12";
                        }
                    }

                    Intent intent=new Intent();
                    intent.setClass(getActivity(), PeopleClassifyActivity.class);
                    intent.putExtra("unitfullname", "");
                    intent.putExtra("positnameType", positname);  //人员类型
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                }else if(parentPos == 2){
                    // Vehicles: the fueltype codes run 1 to 6 in reading order, left then right
                    // per row; for example, row 1 right gives 4. state stays null, so the state
                    // extra is put as a null String.
                    String fueltype="";
                    String state = null;                     //车辆状态
                    if (childPos == 0){
                        if (isright){
                            fueltype = "2";
                        } else {
                            fueltype= "1";
                        }
                    } else if (childPos== 1){
                        if (isright){
                            fueltype = "4";
                        } else {
                            fueltype = "3";
                        }
                    } else if (childPos ==2){
                        if (isright){
                            fueltype = "6";
                        } else {
                            fueltype = "5";
                        }
                    }
                    Intent intent = new Intent(getActivity(),CarListActivity.class);
                    intent.putExtra("fueltype",fueltype);   //车辆类型
                    intent.putExtra("state",state);         //车辆状态
                    startActivity(intent);
                } else if (parentPos == 1){
                    // Lines: region is 0 on the left and 1 on the right. level stays empty for row
                    // 0, is 1 for row 1 and is 2 for row 2, and gsdm is sent empty.
                    String region = ""; //线路类型
                    String level = "";  //线路级别
                    if (childPos == 0){
                        if (isright){
                            region = "1";
                        } else {
                            region = "0";
                        }
                    } else if (childPos== 1){
                        if (isright){
                            region = "1";
                            level = "1";
                        } else {
                            region = "0";
                            level = "1";
                        }
                    } else if (childPos ==2){
                        if (isright){
                            region = "1";
                            level = "2";
                        } else {
                            region = "0";
                            level = "2";
                        }
                    }

                    Intent intent = new Intent(getActivity(), LineListActivity.class);
                    intent.putExtra("region",region);
                    intent.putExtra("level",level);
                    intent.putExtra("gsdm","");
                    startActivity(intent);
                } else if (parentPos == 0){
                    // Indicators: left opens the row's key2 label and right its key3 label,
                    // zhibiao 1 to 6, each with its own endpoint path on the base URL followed by
                    // st and et as query parameters. Example: row 2 right gives the title
                    // zhibiao[6] and a URL ending in gfdjgdbl plus st and et. zhibiao[0] is never
                    // chosen here.
                    String title = "";
                    String url = "";
                    if (childPos == 0){
                        if (isright){
                            title = zhibiao[2];
                            url = MyApplication.getBaseUrl()+"szfczdl?st="+st+"&et="+et;
                        } else {
                            title = zhibiao[1];
                            url = MyApplication.getBaseUrl()+"crgl?st="+st+"&et="+et;
                        }
                    } else if (childPos== 1){
                        if (isright){
                            title = zhibiao[4];
                            url = MyApplication.getBaseUrl()+"dgdjgdbl?st="+st+"&et="+et;
                        } else {
                            title = zhibiao[3];
                            url = MyApplication.getBaseUrl()+"yylczxl?st="+st+"&et="+et;
                        }
                    } else if (childPos==2){
                        if (isright){
                            title = zhibiao[6];
                            url = MyApplication.getBaseUrl()+"gfdjgdbl?st="+st+"&et="+et;
                        } else {
                            title = zhibiao[5];
                            url = MyApplication.getBaseUrl()+"ccl?st="+st+"&et="+et;
                        }
                    }
                    Intent intent = new Intent(getActivity(),IndicatorsActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("url",url);
                    startActivity(intent);
                }

                // Returning true consumes the tap, so the list does no further child handling.
                return true;
            }
        });

        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list expand or collapse the group as usual.
                return false;
            }
        });

    }

    //记录触摸点是否在屏幕右半边
    View.OnTouchListener listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Runs before the list handles the touch. isright becomes true when x is past half of
            // screenWidth. For example, with screenWidth 1080, a touch at x 600 gives true and one at
            // x 500 gives false.
            int x = (int) event.getX();
            if (x > screenWidth/2){
                isright = true;
            } else {
                isright = false;
            }
            // Returning false passes the touch on to the list, so the tap can still become a child
            // click.
            return false;
        }
    };

}
