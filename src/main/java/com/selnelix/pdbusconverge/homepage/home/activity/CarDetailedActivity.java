/*
 * Fetches one vehicle's record by the id passed in the starting intent and fills a fixed detail
 * screen with it. onCreate binds every view and reads the id. getPostData then shows the loading
 * dialog and posts the id as a form field to getCarInfoById.do under the application's base url.
 * On success Gson parses the JSON body into a CarDetailedEntity and appends it to mlist, and a
 * message to handler moves the work to the main thread. There the first entry fills the text
 * views, Glide loads the car image with a rounded transform, and the dialog closes; on failure a
 * toast is shown instead.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.homepage.home.bean.CarDetailedEntity;
import com.selnelix.pdbusconverge.homepage.home.utils.GlideRoundTransform;
import com.selnelix.pdbusconverge.utils.LoadingUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CarDetailedActivity extends AppCompatActivity {

    /**
     * One TextView per displayed field; each is filled in handleMessage from the entity getter of
     * the same name.
     */
    private TextView useunit,fgsmc,line,industry_id,platenumber,brevitycode,clzbh,vin_code,
            plate_color,manufacturer,cx,drive_card_start_time,car_seat_num,car_type,discarded,
            ticket_files,sell_ticket_type,has_safe_belt,emissionstandard,engine_position,energy_type,
            car_long,car_width,car_height,fueltype;
    private ImageView cximg;
    /**
     * Each parsed response is appended here, but the handler only ever reads element 0, so the
     * screen shows the first vehicle received.
     */
    ArrayList<CarDetailedEntity> mlist = new ArrayList<>();
    private String baseUrl = MyApplication.getBaseUrl();
    /**
     * Stays null when the intent carries no id extra; the request thread reads it as the form
     * value.
     */
    String id ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();         //初始化沉浸式状态栏
        setContentView(R.layout.activity_car_detailed);
        // initView must run before initData, because the request sends the id that initView reads
        // from the intent, and the handler writes into the views initView binds.
        initView();
        initData();
    }

    private void initData() {
        getPostData();
    }

    private void initView() {
        useunit = (TextView) findViewById(R.id.useunit);
        fgsmc = (TextView) findViewById(R.id.fgsmc);
        line = (TextView) findViewById(R.id.line);
        industry_id = (TextView) findViewById(R.id.industry_id);
        platenumber = (TextView) findViewById(R.id.platenumber);
        brevitycode = (TextView) findViewById(R.id.brevitycode);
        clzbh = (TextView) findViewById(R.id.clzbh);
        vin_code = (TextView) findViewById(R.id.vin_code);
        plate_color = (TextView) findViewById(R.id.plate_color);
        manufacturer = (TextView) findViewById(R.id.manufacturer);
        cx = (TextView) findViewById(R.id.cx);
        drive_card_start_time = (TextView) findViewById(R.id.drive_card_start_time);
        car_seat_num = (TextView) findViewById(R.id.car_seat_num);
        car_type = (TextView) findViewById(R.id.car_type);
        discarded = (TextView) findViewById(R.id.discarded);
        ticket_files = (TextView) findViewById(R.id.ticket_files);
        sell_ticket_type = (TextView) findViewById(R.id.sell_ticket_type);
        has_safe_belt = (TextView) findViewById(R.id.has_safe_belt);
        emissionstandard = (TextView) findViewById(R.id.emissionstandard);
        engine_position = (TextView) findViewById(R.id.engine_position);
        energy_type = (TextView) findViewById(R.id.energy_type);
        car_long = (TextView) findViewById(R.id.car_long);
        car_width = (TextView) findViewById(R.id.car_width);
        car_height = (TextView) findViewById(R.id.car_height);
        fueltype = (TextView) findViewById(R.id.fueltype);
        cximg = (ImageView) findViewById(R.id.cximg);
        Intent i = getIntent();
        if (i.getStringExtra("id") != null) {
            id = i.getStringExtra("id");

        }
    }
    private void getPostData() {
        LoadingUtils.showDialog(this);
        // The thread only builds and enqueues the call; OkHttp runs it and invokes the callback on
        // its own worker thread, which is why UI work is handed on through runOnUiThread or the
        // handler.
        new Thread() {
            @Override
            public void run() {

                OkHttpClient okHttpClient = new OkHttpClient();
                //第二步构造RequestBody
                FormBody formBody = new FormBody.Builder()
                        .add("id", id)
                        .build();
                //第三步构造request
                Request request = new Request.Builder()
                        .post(formBody)
                        .url(MyApplication.getBaseUrl() + "getCarInfoById.do")
                        .build();
                //call
                Call call = okHttpClient.newCall(request);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Called on OkHttp's thread: the dialog is closed on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingUtils.hideDialog();
                                Toast.makeText(CarDetailedActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String str ;
                        try {
                            // string() reads and consumes the whole body at once, so str keeps the
                            // only copy; an empty body is not parsed and sends no message.
                            if (!(str = response.body().string()).equals("")) {
                                JsontoWrite(str);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that is no vehicle fails like a lost connection.
                            onFailure(call, new IOException(e));
                        }
                        // Reached on both the parsed and the failed path, so the body is closed
                        // either way.
                        response.body().close();
                    }
                });


            }
        }.start();
    }
    /**
     * Runs on OkHttp's thread, so it only parses and stores the entity and leaves every view
     * change to handler. A Gson parse error is a runtime exception and lands in the catch in
     * onResponse.
     */
    private void JsontoWrite(String strByJson) {

        Gson gson = new Gson();
        CarDetailedEntity entity = gson.fromJson(strByJson,CarDetailedEntity.class);
        mlist.add(entity);
        // The what value is not inspected; any message redraws the screen from mlist.
        handler.sendEmptyMessage(0);
    }
    /**
     * Created while the activity is constructed on the main thread, so its callback runs there and
     * may set text and load images.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("CarList","------------:"+mlist.size());
            // The message is only sent right after an add, so the list holds at least one entry
            // whenever this runs.
            useunit.setText(mlist.get(0).getUseunit());
            fgsmc.setText(mlist.get(0).getFgsmc());
            line.setText(mlist.get(0).getLine());
            industry_id.setText(mlist.get(0).getIndustry_id());
            platenumber.setText(mlist.get(0).getPlatenumber());
            brevitycode.setText(mlist.get(0).getBrevitycode());
            clzbh.setText(mlist.get(0).getClzbh());
            vin_code.setText(mlist.get(0).getVin_code());
            plate_color.setText(mlist.get(0).getPlate_color());
            manufacturer.setText(mlist.get(0).getManufacturer());
            cx.setText(mlist.get(0).getCx());
            drive_card_start_time.setText(mlist.get(0).getDrive_card_start_time());
            car_seat_num.setText(mlist.get(0).getCar_seat_num());
            car_type.setText(mlist.get(0).getCar_type());
            discarded.setText(mlist.get(0).getDiscarded());
            ticket_files.setText(mlist.get(0).getTicket_files());
            sell_ticket_type.setText(mlist.get(0).getSell_ticket_type());
            has_safe_belt.setText(mlist.get(0).getHas_safe_belt());
            emissionstandard.setText(mlist.get(0).getEmissionstandard());
            engine_position.setText(mlist.get(0).getEngine_position());
            energy_type.setText(mlist.get(0).getEnergy_type());
            // Dimensions get the unit appended as text, so a length of 12000 shows as 12000mm.
            car_long.setText(mlist.get(0).getCar_long()+"mm");
            car_width.setText(mlist.get(0).getCar_width()+"mm");
            car_height.setText(mlist.get(0).getCar_height()+"mm");
            fueltype.setText(mlist.get(0).getFueltype());

            // Glide ties the load to this activity's lifecycle and applies GlideRoundTransform
            // before placing the image in cximg.
            Glide.with(CarDetailedActivity.this)
                    .load(mlist.get(0).getCarimg())
                    .transform(new GlideRoundTransform(CarDetailedActivity.this))
                    .into(cximg);
            // The dialog opened in getPostData closes only after every field is set.
            LoadingUtils.hideDialog();
            return true;
        }
    });

}
