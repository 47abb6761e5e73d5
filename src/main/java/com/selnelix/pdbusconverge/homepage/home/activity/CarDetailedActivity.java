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

/**
 * Shows the details of one vehicle, fetched from getCarInfoById.do using the "id" extra of the
 * starting intent.
 */
public class CarDetailedActivity extends AppCompatActivity {

    private TextView textView1,textView2,textView3,textView4,textView5,textView6,textView7,
            textView8,textView9,textView10,textView11,textView12,textView13,textView14,textView15,
            textView16,textView17,textView18,textView19,textView20,textView21,textView22,textView23,
            textView24,textView25;
    private ImageView cximg;
    ArrayList<CarDetailedEntity> mlist = new ArrayList<>();
    private String mConstants = MyApplication.getBaseUrl();
    /**
     * Stays null when the intent carries no "id" extra.
     */
    String id ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();         //初始化沉浸式状态栏
        setContentView(R.layout.activity_car_detailed);
        initView();
        initData();
    }

    private void initData() {
        getPostData();
    }

    private void initView() {
        textView1 = (TextView) findViewById(R.id.useunit);
        textView2 = (TextView) findViewById(R.id.fgsmc);
        textView3 = (TextView) findViewById(R.id.line);
        textView4 = (TextView) findViewById(R.id.industry_id);
        textView5 = (TextView) findViewById(R.id.platenumber);
        textView6 = (TextView) findViewById(R.id.brevitycode);
        textView7 = (TextView) findViewById(R.id.clzbh);
        textView8 = (TextView) findViewById(R.id.vin_code);
        textView9 = (TextView) findViewById(R.id.plate_color);
        textView10 = (TextView) findViewById(R.id.manufacturer);
        textView11 = (TextView) findViewById(R.id.cx);
        textView12 = (TextView) findViewById(R.id.drive_card_start_time);
        textView13 = (TextView) findViewById(R.id.car_seat_num);
        textView14 = (TextView) findViewById(R.id.car_type);
        textView15 = (TextView) findViewById(R.id.discarded);
        textView16 = (TextView) findViewById(R.id.ticket_files);
        textView17 = (TextView) findViewById(R.id.sell_ticket_type);
        textView18 = (TextView) findViewById(R.id.has_safe_belt);
        textView19 = (TextView) findViewById(R.id.emissionstandard);
        textView20 = (TextView) findViewById(R.id.engine_position);
        textView21 = (TextView) findViewById(R.id.energy_type);
        textView22 = (TextView) findViewById(R.id.car_long);
        textView23 = (TextView) findViewById(R.id.car_width);
        textView24 = (TextView) findViewById(R.id.car_height);
        textView25 = (TextView) findViewById(R.id.fueltype);
        cximg = (ImageView) findViewById(R.id.cximg);
        Intent i = getIntent();
        if (i.getStringExtra("id") != null) {
            id = i.getStringExtra("id");

        }
    }
    /**
     * Shows the loading dialog, then posts the id as a form. The thread only builds the request;
     * enqueue runs the call and its callbacks on OkHttp's own threads, so no view is touched here.
     */
    private void getPostData() {
        LoadingUtils.showDialog(this);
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
                        // Runs on an OkHttp thread, so parsed data reaches the views only through
                        // the handler message.
                        String str ;
                        String html = "";
                        try {
                            // An empty body sends no message, so the views keep their layout text.
                            if (!(str = response.body().string()).equals("")) {
                                html = str;
                                JsontoWrite(html);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A body that is no vehicle fails like a lost connection.
                            onFailure(call, new IOException(e));
                        }
                        // string() has already read the body; this close releases the connection.
                        response.body().close();
                    }
                });


            }
        }.start();
    }
    /**
     * Parses the JSON, appends the result to mlist, then sends message 0. The message is sent only
     * after the add, so the handler always sees at least one entry.
     */
    private void JsontoWrite(String strByJson) {

        Gson gson = new Gson();
        CarDetailedEntity entity = gson.fromJson(strByJson,CarDetailedEntity.class);
        mlist.add(entity);
        handler.sendEmptyMessage(0);
    }
    /**
     * Built during field initialisation on the main thread, so handleMessage runs there and may
     * set views. It always reads mlist index 0, so if the request ran twice, the first vehicle
     * would stay on screen.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.e("CarList","------------:"+mlist.size());
            textView1.setText(mlist.get(0).getUseunit());
            textView2.setText(mlist.get(0).getFgsmc());
            textView3.setText(mlist.get(0).getLine());
            textView4.setText(mlist.get(0).getIndustry_id());
            textView5.setText(mlist.get(0).getPlatenumber());
            textView6.setText(mlist.get(0).getBrevitycode());
            textView7.setText(mlist.get(0).getClzbh());
            textView8.setText(mlist.get(0).getVin_code());
            textView9.setText(mlist.get(0).getPlate_color());
            textView10.setText(mlist.get(0).getManufacturer());
            textView11.setText(mlist.get(0).getCx());
            textView12.setText(mlist.get(0).getDrive_card_start_time());
            textView13.setText(mlist.get(0).getCar_seat_num());
            textView14.setText(mlist.get(0).getCar_type());
            textView15.setText(mlist.get(0).getDiscarded());
            textView16.setText(mlist.get(0).getTicket_files());
            textView17.setText(mlist.get(0).getSell_ticket_type());
            textView18.setText(mlist.get(0).getHas_safe_belt());
            textView19.setText(mlist.get(0).getEmissionstandard());
            textView20.setText(mlist.get(0).getEngine_position());
            textView21.setText(mlist.get(0).getEnergy_type());
            // The length, width and height are shown in millimetres, e.g. 12000 becomes "12000mm".
            textView22.setText(mlist.get(0).getCar_long()+"mm");
            textView23.setText(mlist.get(0).getCar_width()+"mm");
            textView24.setText(mlist.get(0).getCar_height()+"mm");
            textView25.setText(mlist.get(0).getFueltype());

            Glide.with(CarDetailedActivity.this)
                    .load(mlist.get(0).getCarimg())
                    .transform(new GlideRoundTransform(CarDetailedActivity.this))
                    .into(cximg);
            // Closes the dialog opened in getPostData.
            LoadingUtils.hideDialog();
            return true;
        }
    });

}
