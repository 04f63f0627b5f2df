/*
 * Empty abstract base that the web view screen extends from Activity.
 */
package com.belrador.ebooking;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.belrador.ebooking.base.util.NotificationUtil;

public class BaseWebViewActivity extends BaseActivity
{
    WebView webView;

    View loadingView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        // 设置手机状态栏的字体颜色
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);

        // 取得連結
        String url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.wv_webview);
        loadingView=findViewById(R.id.loading_view);
        webView.getRootView().setBackgroundColor(Color.WHITE);
        setSettings();
        // 跳轉連結
        webView.loadUrl(url);
        webView.addJavascriptInterface(this, "whotel");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the url here keeps every followed link inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Nothing here makes the loading view visible again, so it only covers the first
                // page load.
                loadingView.setVisibility(View.INVISIBLE);
                System.out.println("haoran........onPageFinished");
            }
        });
    }

    void setSettings()
    {
        WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        String userAgent = webSettings.getUserAgentString();

        // Appends the app tags to the stock agent, so "X" becomes "X _apptype/android2
        // _appverno/1.0.0 _appvercode/100 _uid/0"; a null or empty agent gets the tags alone,
        // without the leading space.
        if (userAgent != null && userAgent.length() > 0) {
            webSettings.setUserAgentString(userAgent + " _apptype/android2"
                    + " _appverno/" + "1.0.0" +
                    " _appvercode/"
                    + "100"
                    + " _uid/"
                    + "0");
        } else {
            webSettings.setUserAgentString("_apptype/android2"
                    + " _appverno/" + "1.0.0" +
                    " _appvercode/"
                    + "100"
                    + " _uid/"
                    + "0");
        }
    }

    @JavascriptInterface
    public void closeWindow(String str)
    {
        System.out.println("haoran....调用closeWindow方法");
        NotificationUtil.getInstance().sendNotifyMessage("close");
        finish();
    }
    @JavascriptInterface
    public void setTitleAndUrl(String title)
    {
        System.out.println("haoran....setTitleAndUrl");

    }
    @JavascriptInterface
    public void refreshAllView(String params)
    {

    }

    //用来记录连续按两次返回键退出程序.
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN))
        {

            // Two back presses within 2000 ms quit. With exitTime at 0, the first press always
            // shows the toast and records its time, say 10000. A second press at 11500 is only
            // 1500 ms later, so the activity finishes and the process exits.
            if ((System.currentTimeMillis() - exitTime) > 2000)
            {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }
            else
            {

                finish();
                System.exit(0);
                return true;
            }
            return false;
        }
        else
        {

            return super.onKeyDown(keyCode, event);
        }
    }

}
