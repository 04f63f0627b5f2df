/*
 * Hosts the Flutter UI and answers two method channels from it. The first opens
 * BaseWebViewActivity on the given url and leaves the call's result pending until the web screen
 * reports back through NotificationUtil, at which point handleMessage completes it with "close".
 * The second hides the soft keyboard and replies at once.
 */
package com.belrador.ebooking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belrador.ebooking.base.util.NotificationInterface;
import com.belrador.ebooking.base.util.NotificationUtil;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity implements NotificationInterface
{
  private static final String CHANNEL = "samples.flutter.io/battery";
  private static final String CHANNEL2 = "samples.flutter.io/battery2";
  private MethodChannel.Result methodChannelResult;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    GeneratedPluginRegistrant.registerWith(this);
    // 跳转本地网页界面
    new MethodChannel(getFlutterView(), CHANNEL).setMethodCallHandler(
            new MethodChannel.MethodCallHandler() {
              @Override
              public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                System.out.println("haoran....跳转本地界面:");
                // Only the latest pending result is kept, so a second call made before the page
                // closes replaces the first one.
                methodChannelResult=result;
                NotificationUtil.getInstance().setNotifyMessage(MainActivity.this);
                Intent intent = new Intent(MainActivity.this, BaseWebViewActivity.class);
                intent.putExtra("url", call.argument("url").toString());
                startActivity(intent);
              }
            });
    new MethodChannel(getFlutterView(), CHANNEL2).setMethodCallHandler(
            new MethodChannel.MethodCallHandler() {
              @Override
              public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                System.out.println("haoran....调用本地关闭键盘:");
                InputMethodManager  imm = (InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusedView = getCurrentFocus();
                if (focusedView != null) {
                  imm.hideSoftInputFromWindow(focusedView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Replies even when no view has focus, so the Flutter call always completes.
                result.success(null);
              }
            });

  }

  @Override
  public void handleMessage(String msg)
  {
    // Switches to the UI thread because the Flutter result is answered there, while the message
    // may arrive off that thread, for example from closeWindow, which the WebView runs on its own
    // thread.
    runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        methodChannelResult.success("close");
      }
    });
  }
}
