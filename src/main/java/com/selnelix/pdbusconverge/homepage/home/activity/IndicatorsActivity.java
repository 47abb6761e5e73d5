/*
 * Shows an indicators web page in an X5WebView under a title, both taken from the starting intent
 * with defaults when missing. An optional st and et range is added to the url as query parameters
 * before the first load. The WebViewClient keeps each navigation inside the view, shows the
 * loading dialog on the first page start and hides it on the first finish. On a load error it
 * swaps the page for the no-data view, and tapping that view reloads the same url and resets both
 * counters.
 */
package com.selnelix.pdbusconverge.homepage.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelix.pdbusconverge.R;
import com.selnelix.pdbusconverge.app.MyApplication;
import com.selnelix.pdbusconverge.utils.LoadingUtils;
import com.selnelix.pdbusconverge.utils.X5WebView;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class IndicatorsActivity extends AppCompatActivity {

    TextView tv_title;
    String url;
    private X5WebView webView;
    private View no_data;
    /**
     * startCount lets only the first page start show the dialog, and finishCount lets only the
     * first finish hide it. Retry resets both.
     */
    private int startCount = 0, finishCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();         //初始化沉浸式状态栏
        setContentView(R.layout.activity_indicators);
        initView();
    }

    private void initView() {
        webView = (X5WebView) findViewById(R.id.weView);
        tv_title = (TextView) findViewById(R.id.title);
        no_data = (LinearLayout) findViewById(R.id.no_data);
        //网络连接失败，无服务器连接
        no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onReceivedError hid the web view; it becomes visible again in onPageFinished,
                // which, with finishCount reset to 0, also closes the dialog.
                webView.loadUrl(url);                //加载页面
                startCount = 0;
                finishCount = 0;
            }
        });
        Intent i = getIntent();
        String title = i.getStringExtra("title");
        url = i.getStringExtra("url");
        String st = i.getStringExtra("st");
        String et = i.getStringExtra("et");
        // An empty or missing title or url falls back to a default, the url being the bczxl page
        // on the application's base url.
        if (title == null || title.equals("")) {
            title = "班次执行率";
        }
        if (url == null || url.equals("")) {
            url = MyApplication.getBaseUrl() + "bczxl";
        }
        // HomeFragment sends a url that already carries its range, and no st or et extras.
        if (st != null) {
            // For example, st=A and et=B turn the url into url?st=A&et=B.
            url = url + "?st=" + st + "&et=" + et;
        }
        tv_title.setText(title);
        webView.setWebViewClient(client);
        webView.loadUrl(url);                //加载页面

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is destroyed before the activity finishes its own teardown.
            webView.destroy();
        }
        super.onDestroy();
    }

    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link loads in this same view; returning true marks the load as handled here, so
            // no other app opens it.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The page stays hidden until an onPageFinished call runs with finishCount still at 0.
            webView.setVisibility(View.GONE);//关闭webview
            no_data.setVisibility(View.VISIBLE);//开启暂无网络
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        //页面加载完
        @Override
        public void onPageFinished(WebView webView, String url) {
            // Later finishes, such as those after a redirect or a clicked link, leave the view and
            // the dialog as they are.
            if (finishCount < 1) {
                webView.setVisibility(View.VISIBLE);//开启webview
                LoadingUtils.hideDialog();                    //关闭加载框
                finishCount++;
            }
            Log.e("TAGHTML", "--------------" + finishCount);
            super.onPageFinished(webView, url);
        }

        //页面开始加载
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            // Only the first start shows the dialog and hides no_data; later starts from links run
            // without a dialog.
            if (startCount == 0) {
                LoadingUtils.showDialog(IndicatorsActivity.this);                //开启加载框
                no_data.setVisibility(View.GONE);//关闭暂无网络
                startCount++;
            }

            Log.e("TAGHTML", "--------------" + startCount);
            super.onPageStarted(webView, url, bitmap);
        }

    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 9 has an effect, which closes the loading dialog; other codes are ignored.
            switch (msg.what) {
                case 9:
                    //关闭加载框
                    LoadingUtils.hideDialog();
                    break;
                default:
                    break;
            }
        }
    };
}
