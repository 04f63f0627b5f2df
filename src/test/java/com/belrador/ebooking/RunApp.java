/*
 * A runnable walk-through rather than a test. It starts MainActivity under Robolectric, plays
 * Dart's open call with the page named by the url system property, then the page's close call,
 * then Dart's keyboard hide call. Each step prints what it leaves behind instead of asserting, and
 * each builds on the activities and shadows that the steps before it left.
 */
package com.belrador.ebooking;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app under Robolectric and plays the Dart side and the page:
 * mvn -B -q test -Dtest=RunApp -Durl=https://example.com/
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp
{
    @Test
    public void run()
    {
        // A missing or empty property stops the run with an exception before any activity is
        // built.
        String url = System.getProperty("url");
        if (url == null || url.isEmpty())
        {
            throw new IllegalArgumentException("give the page to open: -Durl=<page>");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getFlutterView().invokeMethod("samples.flutter.io/battery", "open",
                Collections.singletonMap("url", url),
                reply -> System.out.println("Flutter got back: " + reply));

        // Robolectric records the started intent instead of launching it, so the web screen is
        // built by hand from it.
        Intent sent = shadowOf(main).getNextStartedActivity();
        BaseWebViewActivity web = Robolectric.buildActivity(BaseWebViewActivity.class, sent).setup().get();
        ShadowWebView webView = shadowOf(web.webView);
        System.out.println("WebView loaded: " + webView.getLastLoadedUrl());
        System.out.println("User agent: " + web.webView.getSettings().getUserAgentString());

        // The shadow loads no pages, so onPageFinished is called here with the recorded URL; the
        // next line prints false once the loading view is hidden.
        webView.getWebViewClient().onPageFinished(web.webView, webView.getLastLoadedUrl());
        System.out.println("Loading view shows after the page finished: "
                + (web.loadingView.getVisibility() == View.VISIBLE));

        ((BaseWebViewActivity) webView.getJavascriptInterface("whotel")).closeWindow("");
        // The close call above should already have printed a reply of close; this line shows
        // whether the web screen is finishing.
        System.out.println("Web screen finishing: " + web.isFinishing());

        View flutterView = main.getFlutterView();
        // Focus and a shown keyboard are set up by hand so that the hide call has a keyboard to
        // hide.
        shadowOf(main).setCurrentFocus(flutterView);
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(flutterView, 0);
        System.out.println("Keyboard shows before samples.flutter.io/battery2: " + shadowOf(imm).isSoftInputVisible());
        main.getFlutterView().invokeMethod("samples.flutter.io/battery2", "hide", null,
                reply -> System.out.println("Flutter got back from samples.flutter.io/battery2: " + reply));
        System.out.println("Keyboard shows after samples.flutter.io/battery2: " + shadowOf(imm).isSoftInputVisible());
    }
}
