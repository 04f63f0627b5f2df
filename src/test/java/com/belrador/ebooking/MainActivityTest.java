/*
 * Robolectric tests of how MainActivity and BaseWebViewActivity serve the Dart side, which is
 * played through FlutterView.invokeMethod. An "open" call on one channel starts the web screen
 * with the URL, and a "hide" call on the other hides the keyboard. The page's "whotel" JavaScript
 * object can send "close" back. Most tests go through openPage, which starts MainActivity, sends
 * the open call and builds the web activity from the intent it started.
 */
package com.belrador.ebooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private static final String URL = "https://example.com/hotel";
    /**
     * The suffix the web screen must append to WebView's default user agent; the settings test
     * checks that a space comes before it.
     */
    private static final String AGENT_TAIL = "_apptype/android2 _appverno/1.0.0 _appvercode/100 _uid/0";

    /**
     * Every value handed to a Result during one test, in order; JUnit makes a new instance per
     * test, so it always starts empty.
     */
    private final List<Object> replies = new ArrayList<>();
    private MainActivity main;

    /** Starts MainActivity and, as the Dart side does, asks it to open URL; returns the web screen it starts. */
    private BaseWebViewActivity openPage()
    {
        // setup() takes the activity through create, start and resume, so its channels are in
        // place before the Dart side calls.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getFlutterView().invokeMethod("samples.flutter.io/battery", "open",
                Collections.singletonMap("url", URL), replies::add);
        // Under Robolectric, startActivity only records the intent, so the web activity has to be
        // built by hand from it.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(BaseWebViewActivity.class, sent).setup().get();
    }

    private static ShadowWebView shadowWeb(BaseWebViewActivity web)
    {
        return shadowOf(web.webView);
    }

    @Test
    public void startSetsBothChannelsOnTheFlutterView()
    {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView puts the Flutter view in the content frame as its first child.
        assertEquals(main.getFlutterView(), ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        // the keyboard channel with no focused view only answers
        main.getFlutterView().invokeMethod("samples.flutter.io/battery2", "hide", null, replies::add);
        main.getFlutterView().invokeMethod("samples.flutter.io/battery", "open",
                Collections.singletonMap("url", URL), replies::add);
        assertEquals(URL, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // The open call never answers (openPage tests start with no replies), so this single null
        // comes from hide.
        assertEquals(Collections.singletonList(null), replies);
    }

    @Test
    public void openWebPageLoadsUrlWithSettingsAndHidesLoadingWhenFinished()
    {
        BaseWebViewActivity web = openPage();
        ShadowWebView shadow = shadowWeb(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        WebSettings settings = web.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.getUserAgentString().endsWith(" " + AGENT_TAIL));
        // Robolectric's WebView loads nothing, so the test calls onPageFinished itself; the view
        // ends INVISIBLE rather than GONE.
        assertEquals(View.VISIBLE, web.loadingView.getVisibility());
        shadow.getWebViewClient().onPageFinished(web.webView, URL);
        assertEquals(View.INVISIBLE, web.loadingView.getVisibility());
    }

    @Test
    public void linksFollowedStayInTheSameWebView()
    {
        BaseWebViewActivity web = openPage();
        ShadowWebView shadow = shadowWeb(web);
        // A true result means the client claims the navigation and loads the URL in the same
        // WebView, so the URL becomes the last one loaded.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web.webView, URL + "/rooms"));
        assertEquals(URL + "/rooms", shadow.getLastLoadedUrl());
    }

    @Test
    public void statusBarIsTransparentWithDarkIcons()
    {
        BaseWebViewActivity web = openPage();
        // These three values are what StatusBarUtils.setStatusBarColor with Color.TRANSPARENT and
        // setAndroidNativeLightStatusBar with true would leave on the window.
        assertEquals(Color.TRANSPARENT, web.getWindow().getStatusBarColor());
        assertTrue((web.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertTrue((web.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    @Test
    public void pageClosingItselfAnswersFlutterWithClose()
    {
        BaseWebViewActivity web = openPage();
        ((BaseWebViewActivity) shadowWeb(web).getJavascriptInterface("whotel")).closeWindow("");
        // The object registered as "whotel" is the web activity itself; closeWindow answers the
        // pending open call's Result with "close" and finishes the screen.
        assertEquals(Collections.singletonList("close"), replies);
        assertTrue(web.isFinishing());
    }

    @Test
    public void pageOtherCallsChangeNothing()
    {
        BaseWebViewActivity web = openPage();
        BaseWebViewActivity whotel = (BaseWebViewActivity) shadowWeb(web).getJavascriptInterface("whotel");
        // These page calls are checked only for having no visible effect: no reply, no finish and
        // no new load.
        whotel.setTitleAndUrl("Rooms");
        whotel.refreshAllView("{}");
        assertTrue(replies.isEmpty());
        assertFalse(web.isFinishing());
        assertEquals(URL, shadowWeb(web).getLastLoadedUrl());
    }

    @Test
    public void keyboardChannelHidesTheKeyboardOfTheFocusedView()
    {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View flutterView = main.getFlutterView();
        // Robolectric sets no focus by itself, so the Flutter view is made the current focus and
        // the keyboard is shown on it, which gives hide something to close.
        shadowOf(main).setCurrentFocus(flutterView);
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(flutterView, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        main.getFlutterView().invokeMethod("samples.flutter.io/battery2", "hide", null, replies::add);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // hide answers with null once the keyboard is gone.
        assertEquals(Collections.singletonList(null), replies);
    }

    @Test
    public void firstBackToastsAndOtherKeysGoToTheActivity()
    {
        BaseWebViewActivity web = openPage();
        // The first back press shows a toast and returns false without finishing; volume up also
        // returns false, as the base Activity gives for a key it leaves unhandled.
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(web.isFinishing());
        assertFalse(web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
