/*
 * Shows a web page whose address and heading arrive as "url" and "title" extras. A progress bar
 * tracks loading, and the back key walks the page's history before closing the screen. Without
 * extras it shows a toast and closes at once.
 */
package com.obdetix.obdetix_ipad.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dw.search_ipad_deng.R;
import com.obdetix.obdetix_ipad.untils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class PayWebActivity extends Activity implements View.OnClickListener {
    private WebView webView;
    private TextView titleText;
    private ProgressBar progressBar;

    @Override    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);
        // The black view is the close control, handled in onClick.
        findViewById(R.id.black).setOnClickListener(this);
        webView = findViewById(R.id.webView);
        titleText = findViewById(R.id.title);
        progressBar = findViewById(R.id.progressbar);
        loadWebPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                this.finish();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage() {
        if (this.getIntent().getExtras() != null) {
            String url = this.getIntent().getExtras().getString("url");
            String title = this.getIntent().getExtras().getString("title");
            titleText.setText(title);
            webView.loadUrl(url);
            WebSettings webSettings = webView.getSettings();
            // JavaScript is on and caching is off, so each visit fetches the page again.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            /*
             * 如果不设置WebViewClient，请求会跳转系统浏览器
			 */
            webView.setWebViewClient(new WebViewClient() {

                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 the bar is hidden; any lower value shows it at that value. So 40
                    // shows the bar at 40, and a new navigation brings it back.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
        } else {
            ToastUtils.showToast("信息获取失败");
            finish();
        }
    }

    /**
     * Back first steps back in the page history and consumes the key. With no history it finishes
     * the activity and still passes the key on to the default handling.
     */
    @Override    
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Analytics page tracking is paired by name between onPause and onResume.
     */
    @Override      
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayWebActivity");
        MobclickAgent.onPause(this);
    }

    @Override       
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayWebActivity");
        MobclickAgent.onResume(this);

    }


}
