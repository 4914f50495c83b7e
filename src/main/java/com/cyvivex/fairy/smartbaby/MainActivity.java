/*
 * Splash screen that shows its layout for two seconds, then opens HomeActivity with a fade
 * transition and finishes itself.
 */
package com.cyvivex.fairy.smartbaby;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvivex.fairy.smartbaby.utils.StatusBarUtil;

/**
 * 启动页，两秒后进入主面板
 */
public class MainActivity extends AppCompatActivity {

    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(252, 178, 193));
        // The timer runs for 2000 ms with a 1000 ms tick, but onTick is empty, so only onFinish
        // has any effect.
        timer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent it = new Intent(MainActivity.this, HomeActivity.class);
                startActivity(it);
                // 淡入淡出的过渡动画
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
                    MainActivity.this.overridePendingTransition(R.anim.alpha_in,
                            R.anim.alpha_out);
                }
                // Finishing removes the splash screen, so Back from the home screen does not
                // return to it.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the 2 s are up opens nothing afterwards.
        timer.cancel();
        super.onDestroy();
    }
}
