/*
 * Static helpers for an activity's status bar: one sets its background colour through window
 * flags, and the other sets its icon shade through the decor view's visibility bits.
 */
package com.belrador.ebooking;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils
{
    /**
     * The window draws the status bar's background itself, in the given colour.
     */
    public static void setStatusBarColor(Activity activity, int color)
    {
        Window window = activity.getWindow();
        // A translucent status bar would keep the system's own scrim, so that flag is cleared
        // before the colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark text and icons in the status bar when dark is true, light ones when false.
     */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark)
    {
        View decor = activity.getWindow().getDecorView();
        // Only the light-status-bar bit changes; every other bit read here is written back as it
        // was.
        int flags = decor.getSystemUiVisibility();
        if (dark)
        {
            decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        else
        {
            decor.setSystemUiVisibility(flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
