/*
 * Shows seven monthly indicator values for one entry of a five-item drop-down and one month, and
 * opens a detail screen for each indicator. onCreate fills the drop-down labels, binds views, sets
 * fistTime and lastTime to the first and last day of the current month, then posts them with
 * gsdm_zb to the getIndexSum endpoint. Choosing a drop-down entry or a month rewrites those shared
 * fields and repeats the request, and months after the current one are refused. The response
 * reaches the views through the jsonArray field and a main-thread Handler. Tapping an indicator
 * starts IndicatorsActivity with a title, an endpoint URL and the current range.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.utils.SelectDateDialog;
import com.selnelix.pdbusconverge.homepage.home.utils.SpinerPopWindow;
import com.selnelix.pdbusconverge.utils.LoadingUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class IndicatorsHomeActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Seven value views, each filled from the same-named key of the response and each opening its
     * own detail screen in onClick.
     */
    private TextView tv_bczxl, tv_gfdbl, tv_crglzxl, tv_szfczdl, tv_yylczxl, tv_dgdbl, tv_ccl;
    private TextView tv_time;
    /**
     * Day number of the month's last day as a string; getLastDayofMonth and getLastDay overwrite
     * it, e.g. "28" for a 28-day month.
     */
    private String lastDay = "30";
    private String fistDay = "01";
    /**
     * Start and end of the queried range as yyyy-MM-dd; empty until setViews calls
     * getLastDayofMonth, then sent as st and et by getData and onClick.
     */
    private String fistTime = "";
    private String lastTime = "";

    /**
     * Written by the Volley response listener and read by handle for message 1, so the handler
     * shows the most recently parsed response.
     */
    private JSONArray jsonArray;
    private TextView tvValue;
    private List<String> list;
    private SpinerPopWindow<String> mSpinerPopWindow;
    /**
     * Year and 1-based month of the selected period, set by getNowTime and by a confirmed date
     * choice; used for detail titles and to preselect the date dialog.
     */
    int mmonth,mday,myear;
    /**
     * Code sent as gsdm; replaced by the gsdms entry at the chosen drop-down position.
     */
    private String gsdm_zb = "";
    /**
     * Indexed in step with the labels added in setSpinnerText: the entry at drop-down position 2
     * sends "55". Both must keep the same length and order, or a pick would send another entry's
     * code or go out of bounds.
     */
    private String[] gsdms = {"" ,"05" ,"55","22","26"};
    /**
     * Header text saved before the date dialog opens and restored when the chosen month is
     * refused.
     */
    String previousLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_indicators_home);
        // The label list must exist before setViews builds the drop-down from it, and setViews
        // must run before getData because it binds the value views and sets fistTime and lastTime
        // through getLastDayofMonth.
        setSpinnerText();
        setViews();

        getData(fistTime, lastTime,gsdm_zb);
    }
    private void setSpinnerText() {
        // Labels in the order that gsdms follows; the drop-down shows them as given.
        list = new ArrayList<String>();
        list.add("浦东总公司");
        list.add("杨高公司");
        list.add("上南公司");
        list.add("金高公司");
        list.add("南汇公司");
    }
    /**
     * Posts st, et and gsdm, and passes the result to handle through the shared jsonArray field.
     * Message 1 means the body parsed as a JSON array; message 2 means a Volley error or a body
     * that is no array. The loading
     * dialog is hidden only when one of these messages is handled.
     */
    public void getData(final String st, final String et, final String gsdm) {
        LoadingUtils.showDialog(IndicatorsHomeActivity.this);
        // The request is built and queued from a worker thread; Looper.prepare gives that thread a
        // Looper, though the loop is never started.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                final String url = MyApplication.getBaseUrl()+"getIndexSum";
                StringRequest stringrequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            jsonArray = new JSONArray(s);
                            Log.d("jsonArray", jsonArray.toString());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            handle.sendMessage(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handle.sendEmptyMessage(2);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("-------------", "------------数据访问异常");
                        Message msg = Message.obtain();
                        msg.what = 2;
                        handle.sendMessage(msg);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley sends these as form fields of the POST body.
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("st", st);
                        map.put("et", et);
                        map.put("gsdm", gsdm);
                        Log.e("TAG", "------------");
                        return map;
                    }
                };
                // The callbacks run later, so getData returns before any result arrives and the
                // loading dialog stays up until handle processes message 1 or 2.
                MyApplication.getContext().getQueue().add(stringrequest);
            }
        }.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Only element 0 is read; an empty array makes getJSONObject throw, which
                        // lands in the catch and leaves the views unchanged.
                        if(jsonArray!=null) {
                            String bczxl = jsonArray.getJSONObject(0).getString("bczxl");
                            String gfdbl = jsonArray.getJSONObject(0).getString("gfdbl");
                            String crglzxl = jsonArray.getJSONObject(0).getString("crglzxl");
                            String szfczdl = jsonArray.getJSONObject(0).getString("szfczdl");
                            String yylczxl = jsonArray.getJSONObject(0).getString("yylczxl");
                            String dgdbl = jsonArray.getJSONObject(0).getString("dgdbl");
                            String ccl = jsonArray.getJSONObject(0).getString("ccl");
                            // All seven keys are read before any view is set, so one missing key
                            // throws before the first setText and no view changes; an empty value
                            // shows as "0".
                            tv_bczxl.setText((bczxl == null || bczxl.equals("")) ? "0" : bczxl);
                            tv_gfdbl.setText((gfdbl == null || gfdbl.equals("")) ? "0" : gfdbl);
                            tv_crglzxl.setText((crglzxl == null || crglzxl.equals("")) ? "0" : crglzxl);
                            tv_szfczdl.setText((szfczdl == null || szfczdl.equals("")) ? "0" : szfczdl);
                            tv_yylczxl.setText((yylczxl == null || yylczxl.equals("")) ? "0" : yylczxl);
                            tv_dgdbl.setText((dgdbl == null || dgdbl.equals("")) ? "0" : dgdbl);
                            tv_ccl.setText((ccl == null || ccl.equals("")) ? "0" : ccl);
                        }
                        LoadingUtils.hideDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadingUtils.hideDialog();
                }
                    break;
                case 2:
                    // On failure each indicator shows "0%", so no value from an earlier entry or
                    // month remains on screen.
                    tv_bczxl.setText( "0%");
                    tv_gfdbl.setText("0%");
                    tv_crglzxl.setText("0%");
                    tv_szfczdl.setText("0%");
                    tv_yylczxl.setText("0%");
                    tv_dgdbl.setText("0%");
                    tv_ccl.setText("0%");
                    LoadingUtils.hideDialog();
                    break;
            }
        }
    };
    private String now = "";
    /**
     * Example: in a 30-day month lastTime ends in -30, lastDay becomes "30" and fistTime ends in
     * -01, all in the current year and month.
     */
    private void getLastDayofMonth() {
        Calendar ca = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ca.set(Calendar.DAY_OF_MONTH,ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        lastTime = format.format(ca.getTime());
        lastDay = ca.get(Calendar.DAY_OF_MONTH)+"";
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        fistTime = format.format(c.getTime());
    }

    /**
     * Formatting today and parsing it back drops the time of day, so the comparison is by date
     * alone: a date equal to today or earlier returns true and a later one false. An unparsable
     * string also returns false.
     */
    private boolean isNotAfterToday(String chioseTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(new Date());
        Date chioseTimes;
        boolean isTrue = false;
        try {
            chioseTimes =sdf.parse(chioseTime);
            Date now = sdf.parse(str);

            if(!now.before(chioseTimes)){
                isTrue = true;
            }else{
                isTrue = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTrue;
    }

    public void setViews() {
        tv_bczxl = (TextView) findViewById(R.id.bczxl);
        tv_gfdbl = (TextView) findViewById(R.id.gfdbl);
        tv_crglzxl = (TextView) findViewById(R.id.crglzxl);
        tv_szfczdl = (TextView) findViewById(R.id.szfczdl);
        tv_yylczxl = (TextView) findViewById(R.id.yylczxl);
        tv_dgdbl = (TextView) findViewById(R.id.dgdbl);
        tv_ccl = (TextView) findViewById(R.id.ccl);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_bczxl.setOnClickListener(this);
        tv_gfdbl.setOnClickListener(this);
        tv_crglzxl.setOnClickListener(this);
        tv_szfczdl.setOnClickListener(this);
        tv_yylczxl.setOnClickListener(this);
        tv_dgdbl.setOnClickListener(this);
        tv_ccl.setOnClickListener(this);

        tvValue = (TextView) findViewById(R.id.tv_value);
        tvValue.setOnClickListener(clickListener);
        mSpinerPopWindow = new SpinerPopWindow<String>(this, list, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);   //弹窗消失时恢复箭头图标


        // getNowTime also sets myear and mmonth, which the date dialog and detail titles read;
        // getLastDayofMonth then sets the query range for the same month.
        tv_time.setText(getNowTime());
        getLastDayofMonth();

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDateDialog();
            }
        });
    }


    /**
     * Appends the label to the now field, which starts empty, and pads months below 10: month
     * index 2 gives mmonth 3 and "03月".
     */
    private String getNowTime() {
        Calendar c = Calendar.getInstance();
        myear = c.get(Calendar.YEAR);
        mmonth = c.get(Calendar.MONTH) + 1;
        String str_m = mmonth +"";
        if(mmonth < 10) {
            str_m = "0" + str_m;
        }
        now = now + myear + "年"+str_m + "月";
        return now;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            tvValue.setText(list.get(position));
            // Picking an entry reloads with the current month range and that entry's code.
            gsdm_zb = gsdms[position];
            getData(fistTime, lastTime, gsdm_zb);
        }
    };

    //popWindow消失监听方法
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage(R.mipmap.less);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_value:
                    // Matching the popup width to tvValue makes the drop-down line up beneath it.
                    mSpinerPopWindow.setWidth(tvValue.getWidth());
                    mSpinerPopWindow.showAsDropDown(tvValue);
                    break;
            }
        }
    };
    private void showSelectDateDialog() {
        previousLabel = tv_time.getText().toString();
        SelectDateDialog mSelectDateDialog = new SelectDateDialog(this);
        mSelectDateDialog.setOnClickListener(new SelectDateDialog.OnClickListener() {
            @Override
            public boolean onSure(int mYear, int mMonth) {
                // mMonth arrives 0-based, as the +1 here and show(myear, mmonth - 1) show: mMonth
                // 8 gives sMonth "09" and a check on the 1st of that month, so any month up to and
                // including the current one passes.
                String sMonth;
                if( (mMonth+1) < 10) {
                    sMonth = "0"+ (mMonth+1);
                }else {
                    sMonth = ""+ (mMonth+1);
                }
                String chiose = mYear +"-"+ sMonth + "-"+"01";
                if(isNotAfterToday(chiose)) {
                    myear = mYear ;
                    mmonth = mMonth + 1;
                    // lastTime takes the month's real length from getLastDay, which is 28 to 31
                    // and so always two digits, keeping the yyyy-MM-dd form valid.
                    lastTime = myear + "-" + sMonth + "-" + getLastDay(myear, mmonth);
                    fistTime = chiose;
                    Log.e("TAG","------------lastTime:"+lastTime);
                    tv_time.setText(myear + "年" + sMonth + "月");
                    getData(fistTime, lastTime, gsdm_zb);
                } else {
                    tv_time.setText(previousLabel);
                    Toast.makeText(IndicatorsHomeActivity.this,"选择时间不能大于当前时间哦!",Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
        // Opens on the selected period, converting mmonth back to 0-based.
        mSelectDateDialog.show(myear, mmonth - 1);
    }
    private String getLastDay(int year,int month) {
        Calendar cal=Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR,year);
        // The day is set to 1 before the month, so a current day beyond the target month's length
        // cannot roll the date into the next month and change the maximum; month 2 in a non-leap
        // year gives "28".
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //设置月份(month从1开始)
        cal.set(Calendar.MONTH, month-1);
        //获取某月最大天数
        lastDay=cal.getActualMaximum(Calendar.DAY_OF_MONTH)+"";
        Log.e("TAG","---最后一天-"+lastDay);
        return lastDay;
    }
    //字符串转化成日期
    public static Date strToDate(String style, String date) {
        // A parse failure returns the current time instead of null.
        SimpleDateFormat formatter = new SimpleDateFormat(style);
        Date date1 = null;
        try {
            date1 = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            date1 = new Date();
        }
        return date1;
    }

    //日期转化成字符串
    public static String dateToStr(String style, Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(style);
        return formatter.format(date);
    }
    private void setTextImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are first set
        // to its minimum size; the icon is placed to the right of tvValue's text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvValue.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onClick(View v) {
        // Only the seven indicator views use this listener, so each click matches one case; each
        // passes a title of year, unpadded month and indicator name, the endpoint URL, and the
        // current range as st and et.
        Intent i = new Intent(this, IndicatorsActivity.class);
        switch (v.getId()) {
            case R.id.bczxl:
                i.putExtra("title", myear+"年"+mmonth+"月班次执行率");
                i.putExtra("url", MyApplication.getBaseUrl()+"bczxl");
                i.putExtra("st",fistTime);
                i.putExtra("et",lastTime);
                break;
            case R.id.gfdbl:
                i.putExtra("title", myear+"年"+mmonth+"月高峰达标率");
                i.putExtra("url", MyApplication.getBaseUrl()+"gfdjgdbl");
                i.putExtra("st",fistTime);
                i.putExtra("et",lastTime);
                break;
            case R.id.crglzxl:
                i.putExtra("title", myear+"年"+mmonth+"月车日公里执行率");
                i.putExtra("url", MyApplication.getBaseUrl()+"crgl");
                i.putExtra("st",fistTime);
                i.putExtra("et",lastTime);
                break;
            case R.id.szfczdl:
                i.putExtra("title", myear+"年"+mmonth+"月首站发车准点率");
                i.putExtra("url", MyApplication.getBaseUrl()+"szfczdl");
                i.putExtra("st",fistTime);
                i.putExtra("et",lastTime);
                break;
            case R.id.yylczxl:
                i.putExtra("title", myear+"年"+mmonth+"月运营里程执行率");
                i.putExtra("url", MyApplication.getBaseUrl()+"yylczxl");
                i.putExtra("st",fistTime);
                i.putExtra("et",lastTime);
                break;
            case R.id.dgdbl:
                i.putExtra("title", myear+"年"+mmonth+"月低谷达标率");
                i.putExtra("url", MyApplication.getBaseUrl()+"dgdjgdbl");
                i.putExtra("st",fistTime);
                i.putExtra("et",lastTime);
                break;
            case R.id.ccl:
                i.putExtra("title", myear+"年"+mmonth+"月出车率");
                i.putExtra("url", MyApplication.getBaseUrl()+"ccl");
                i.putExtra("st",fistTime);
                i.putExtra("et",lastTime);
                break;
        }
        startActivity(i);
    }
}
