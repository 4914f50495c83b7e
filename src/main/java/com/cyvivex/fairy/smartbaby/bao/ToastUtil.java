/*
 * Shows short toast messages through one static Toast that later calls reuse by changing its text.
 */
package com.cyvivex.fairy.smartbaby.bao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

public class ToastUtil{
    private static Toast toast;

    @SuppressLint("WrongConstant")
    public static void showToast(Activity activity, String text){
        if (toast==null){
            // Built from the application context, not the activity, because the cached Toast
            // outlives this call.
            toast= Toast.makeText(activity.getApplication(),text,Toast.LENGTH_SHORT);
        }
        else {
            toast.setText(text);
        }
        toast.show();
    }
}
