package com.cyvivex.fairy.smartbaby.utils;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * @Key :状态栏
 */
public class StatusBarUtil {

    /**
     * Colours the status bar, from Android 5.0 on, where the window draws the bar's background.
     */
    public static void setStatusBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
