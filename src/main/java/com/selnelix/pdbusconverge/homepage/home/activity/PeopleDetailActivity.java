/*
 * Shows one employee's full record, fetched from the server by the id passed in the launching
 * intent's "emid" extra. onCreate sets up the collapsing toolbar and back navigation, binds every
 * text and image view through getView, then calls getData, which shows a loading dialog and queues
 * a Volley POST carrying that id as "em_id". The response listener parses the body into the shared
 * person field and sends message 1 to handler, which writes the title, all text views and two
 * copies of the photo on the UI thread. getView must run before any response arrives, because
 * handleMessage dereferences the fields it assigns.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.bean.DetailPeople;
import com.selnelix.pdbusconverge.homepage.home.utils.GlideRoundTransform;
import com.selnelix.pdbusconverge.utils.LoadingUtils;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

/*
 * 人员信息
 * */
public class PeopleDetailActivity extends AppCompatActivity {

    /**
     * empimg receives a blurred copy of the photo as the header background and ivs a rounded copy;
     * empimg is bound to the same R.id.iv view as iv.
     */
    private ImageView empimg, ivs;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView companyname, departmentname, positname, employeename, age, status, unitfullname, code, inposittype, idcardid,
            sextype, nationname, nativeplace, birthday, politicsstatus, marridstatus, startwordtime, telphone,
            mobile, hrms_userfield_3, hrms_userfield_47, hrms_userfield_40, hrms_userfield_45,
            hrms_userfield_41, fname, enterdeptdate, entergroupdate, inpositiondate, emptypecls, enterdate, contractdate;
    private RequestQueue queue;
    private Toolbar toolbar;
    /**
     * Read in onCreate from the "emid" extra and sent unchanged as the em_id form parameter.
     */
    private String emid = null;
    /**
     * Assigned by the response listener just before message 1 is sent, and read only by
     * handleMessage.
     */
    private DetailPeople person;
    /**
     * Created on the main thread, so handleMessage runs on the UI thread. Message 1 means `person`
     * has just been parsed from the response and every view bound in getView can be written. Other
     * `what` values are ignored, and so is every message once the screen is destroyed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A response can arrive after the user has left with the back arrow; the check drops
            // it so no views of a destroyed activity are written and no Glide load is started for
            // one.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // The employee name becomes the toolbar title, drawn white both expanded and
                    // collapsed by the colours set in onCreate.
                    collapsingToolbarLayout.setTitle(person.getEmployeename());
                    companyname.setText(person.getCompanyname());
                    departmentname.setText(person.getDepartmentname());
                    positname.setText(person.getPositname());
                    employeename.setText(person.getEmployeename());
                    age.setText(person.getAge());
                    status.setText(person.getStatus());
                    unitfullname.setText(person.getUnitfullname());
                    code.setText(person.getCode());
                    inposittype.setText(person.getInposittype());
                    idcardid.setText(person.getIdcardid());
                    sextype.setText(person.getSextype());
                    nationname.setText(person.getNationname());
                    nativeplace.setText(person.getNativeplace());
                    birthday.setText(person.getBirthday());
                    politicsstatus.setText(person.getPoliticsstatus());
                    marridstatus.setText(person.getMarridstatus());
                    startwordtime.setText(person.getStartwordtime());
                    telphone.setText(person.getTelphone());
                    mobile.setText(person.getMobile());
                    hrms_userfield_3.setText(person.getHrms_userfield_3());
                    hrms_userfield_47.setText(person.getHrms_userfield_47());
                    hrms_userfield_40.setText(person.getHrms_userfield_40());
                    hrms_userfield_45.setText(person.getHrms_userfield_45());
                    hrms_userfield_41.setText(person.getHrms_userfield_41());
                    fname.setText(person.getFname());
                    enterdeptdate.setText(person.getEnterdeptdate());
                    entergroupdate.setText(person.getEntergroupdate());
                    inpositiondate.setText(person.getInpositiondate());
                    emptypecls.setText(person.getEmptypecls());
                    enterdate.setText(person.getEnterdate());
                    contractdate.setText(person.getContractdate());
                    // Blurred background: a failed load falls back to R.mipmap.man, the same
                    // placeholder onCreate shows, and dontAnimate swaps the image in without a
                    // crossfade; BlurTransformation is given radius 14 and sampling 3.
                    Glide.with(PeopleDetailActivity.this)
                            .load(person.getEmpimg())
                            .dontAnimate()
                            .error(R.mipmap.man)
                            .bitmapTransform(new BlurTransformation(PeopleDetailActivity.this, 14, 3))
                            .into(empimg);
                    // Same URL loaded a second time into ivs with GlideRoundTransform; no error
                    // image is set, so a failed load leaves ivs as the layout defines it.
                    Glide.with(PeopleDetailActivity.this)
                            .load(person.getEmpimg())
                            .transform(new GlideRoundTransform(PeopleDetailActivity.this))
                            .into(ivs);
                    // Hides the loading dialog opened in getData once the views are filled. The
                    // empty-response, exception and error-listener paths hide it themselves.
                    LoadingUtils.hideDialog();
                    break;
            }
        }
    };
    private ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ImmersionBar sets up the immersive status bar before the content view is set.
        ImmersionBar.with(this).init();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_detail);
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        iv = (ImageView) findViewById(R.id.iv);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, and its navigation icon closes the screen through
        // finish().
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.suoyouback);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opaque white for both collapsed and expanded titles.
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        // Placeholder shown in the header until the blurred photo replaces it in handleMessage.
        iv.setImageResource(R.mipmap.man);

        queue = MyApplication.getContext().getQueue();
        emid = getIntent().getStringExtra("emid");
        // Views are bound before the request is sent, since the handler writes to these fields as
        // soon as message 1 is handled.
        getView();
        getData();
    }

    /**
     * Shows the loading dialog on the calling thread, then a new thread builds the request and
     * adds it to the application's Volley queue. Each outcome hides the dialog once: handleMessage
     * after filling the views, or the empty-body, exception or error-listener path.
     */
    private void getData() {
        LoadingUtils.showDialog(this);
        new Thread() {
            @Override
            public void run() {
                // Endpoint path appended to the base URL supplied by MyApplication.
                String url = MyApplication.getBaseUrl() + "getEmployeeInfoById.do";
                // POST request whose body is the form map returned by getParams below.
                StringRequest stringresquest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // An empty body means no record was found: a toast is shown, the
                            // dialog hidden and no view is updated.
                            if (!response.equals("")) {
                                // fastjson maps the response fields onto DetailPeople. Any
                                // exception is printed and handled as a failed request, which
                                // leaves the screen unfilled.
                                person = JSON.parseObject(response, new TypeReference<DetailPeople>() {
                                });
                                // Message.obtain takes a pooled message; what = 1 is the only case
                                // handleMessage acts on.
                                Message msg = Message.obtain();
                                msg.what = 1;
                                handler.sendMessage(msg);

                            } else {
                                Toast.makeText(getApplication(), "抱歉!没有该详情", Toast.LENGTH_SHORT).show();
                                LoadingUtils.hideDialog();
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or sending the message ends here: the
                            // failure toast is shown, the dialog hidden and no view is changed.
                            e.printStackTrace();
                            Toast.makeText(getApplication(), "人员请求失败", Toast.LENGTH_SHORT).show();
                            LoadingUtils.hideDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network or server errors reported by Volley get the same toast as parse
                        // failures, and the screen stays unfilled.
                        Toast.makeText(getApplication(), "人员请求失败", Toast.LENGTH_SHORT).show();
                        LoadingUtils.hideDialog();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley sends this map form-encoded as the POST body; its only entry,
                        // em_id, is the id read in onCreate.
                        Map<String, String> map = new HashMap<>();
                        map.put("em_id", emid);
                        return map;
                    }
                };
                MyApplication.getContext().getQueue().add(stringresquest);
            }
        }.start();
    }

    /**
     * Binds every detail TextView and both ImageViews by id. It must run after setContentView and
     * before message 1 is handled, because handleMessage calls setText on each of these fields.
     */
    public void getView() {
        companyname = (TextView) findViewById(R.id.xq_companyname);
        departmentname = (TextView) findViewById(R.id.xq_departmentname);
        positname = (TextView) findViewById(R.id.xq_positname);
        employeename = (TextView) findViewById(R.id.xq_employeename);
        age = (TextView) findViewById(R.id.xq_age);
        status = (TextView) findViewById(R.id.xq_status);
        unitfullname = (TextView) findViewById(R.id.xq_unitfullname);
        code = (TextView) findViewById(R.id.xq_code);
        inposittype = (TextView) findViewById(R.id.xq_inposittype);
        idcardid = (TextView) findViewById(R.id.xq_idcardid);
        sextype = (TextView) findViewById(R.id.xq_sextype);
        nationname = (TextView) findViewById(R.id.xq_nationname);
        nativeplace = (TextView) findViewById(R.id.xq_nativeplace);
        birthday = (TextView) findViewById(R.id.xq_birthday);
        politicsstatus = (TextView) findViewById(R.id.xq_politicsstatus);
        marridstatus = (TextView) findViewById(R.id.xq_marridstatus);
        startwordtime = (TextView) findViewById(R.id.xq_startwordtime);
        telphone = (TextView) findViewById(R.id.xq_telphone);
        mobile = (TextView) findViewById(R.id.xq_mobile);
        hrms_userfield_3 = (TextView) findViewById(R.id.xq_hrms_userfield_3);
        hrms_userfield_47 = (TextView) findViewById(R.id.xq_hrms_userfield_47);
        hrms_userfield_40 = (TextView) findViewById(R.id.xq_hrms_userfield_40);
        hrms_userfield_45 = (TextView) findViewById(R.id.xq_hrms_userfield_45);
        hrms_userfield_41 = (TextView) findViewById(R.id.xq_hrms_userfield_41);
        fname = (TextView) findViewById(R.id.xq_fname);
        enterdeptdate = (TextView) findViewById(R.id.xq_enterdeptdate);
        entergroupdate = (TextView) findViewById(R.id.xq_entergroupdate);
        inpositiondate = (TextView) findViewById(R.id.xq_inpositiondate);
        emptypecls = (TextView) findViewById(R.id.xq_emptypecls);
        enterdate = (TextView) findViewById(R.id.xq_enterdate);
        contractdate = (TextView) findViewById(R.id.xq_contractdate);
        empimg = (ImageView) findViewById(R.id.iv);
        ivs = (ImageView) findViewById(R.id.ivs);
    }
}
