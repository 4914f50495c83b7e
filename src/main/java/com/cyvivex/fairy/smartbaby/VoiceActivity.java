/*
 * Listens to the microphone while the screen is between onResume and onPause, and turns each
 * buffer into a level shown on the gauge and in the list of reference levels. onResume starts a
 * worker thread running record when recording is allowed, and onPause interrupts it. The worker
 * computes decibel for each buffer and posts showDecibel to the UI thread, so lastDb and
 * alertCount are only touched there. showDecibel alerts on the step up across 60 dB by sending a
 * notification, showing a toast and saving a History. It then keeps the level for the next
 * comparison.
 */
package com.cyvivex.fairy.smartbaby;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivex.fairy.smartbaby.bao.ToastUtil;
import com.cyvivex.fairy.smartbaby.pojo.History;
import com.cyvivex.fairy.smartbaby.pojo.Noice;
import com.cyvivex.fairy.smartbaby.utils.MyAdapter;
import com.cyvivex.fairy.smartbaby.utils.NotificationUtils;
import com.cyvivex.fairy.smartbaby.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sound monitor. While shown, it reads the microphone's level, moves the gauge and highlights the
 * reference level it has reached; rising to 60 dB or more alerts and saves a History record.
 */
public class VoiceActivity extends AppCompatActivity {

    /**
     * The gauge's middle mark.
     */
    private static final float ALERT_DB = 60;
    /**
     * Samples per second, passed both to getMinBufferSize and to the recorder so the buffer is
     * sized for the stream it is read from.
     */
    private static final int SAMPLE_RATE = 8000;

    private TextView tvMenu;
    private TextView tvTitle;
    private TextView tvHistory;
    private WeighingMetersView metersView;
    private RecyclerView recyclerView;
    private MyAdapter myAdapter;
    /**
     * Rows of reference levels. initData fills them before the adapter receives the list, and
     * showDecibel scans them in this order.
     */
    private List<Noice> mList = new ArrayList<>();
    /**
     * Cleared in onPause, so the next onResume starts a fresh thread instead of reusing a stopped
     * one.
     */
    private Thread recordThread;
    /**
     * Level of the previous reading, starting at 0, so the first reading at or above 60 dB already
     * counts as a rise.
     */
    private float lastDb;
    /**
     * Alerts since this activity was created, stored as the count of each saved History.
     */
    private int alertCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(252, 135, 147));
        initData();
        tvMenu = findViewById(R.id.tv_menu);
        tvMenu.setText("退出");
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("宝宝哭闹监测");
        metersView = findViewById(R.id.meters_view);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter(this, mList);
        recyclerView.setAdapter(myAdapter);
        tvHistory = findViewById(R.id.tv_history);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VoiceActivity.this, HistoryActivity.class));
            }
        });
        // The screen resumes once the user has answered, and recording starts there.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.POST_NOTIFICATIONS}, 1);
        }
    }

    /**
     * Reference levels, ascending.
     */
    private void initData() {
        mList.add(new Noice("寂静无声", 0));
        mList.add(new Noice("宝宝熟睡", 20));
        mList.add(new Noice("轻声细语", 40));
        mList.add(new Noice("正常说话", 60));
        mList.add(new Noice("宝宝哭闹", 80));
    }

    @Override
    protected void onResume() {
        // Locks the screen to portrait unless landscape was explicitly requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            // A new thread on every resume, since onPause stops and drops the previous one.
            recordThread = new Thread(this::record);
            recordThread.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null when the permission was missing at resume, so no thread was started.
        if (recordThread != null) {
            recordThread.interrupt();
            recordThread = null;
        }
    }

    /**
     * Runs on the worker thread until it is interrupted, about ten buffers a second; the recorder
     * is made and released here.
     */
    private void record() {
        // Size in bytes. With 16-bit samples the short buffer holds half as many entries: a
        // minimum of 640 bytes would give 320 samples.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        short[] buffer = new short[bufferSize / 2];
        audioRecord.startRecording();
        try {
            // The interrupt flag is checked before each read. An interrupt that arrives during the
            // read or the sleep leaves through the catch instead, because sleep throws at once
            // when the flag is set.
            while (!Thread.currentThread().isInterrupted()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    // Only the samples actually read are averaged. A read of 0 or a negative error
                    // code skips the update.
                    float db = decibel(buffer, read);
                    runOnUiThread(() -> showDecibel(db));
                }
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            // the screen has closed
        } finally {
            // Runs on every exit from the loop, so the microphone is freed when the screen pauses.
            audioRecord.stop();
            audioRecord.release();
        }
    }

    /**
     * 10·log10 of the mean of the squared samples, 0 for silence.
     */
    private static float decibel(short[] buffer, int read) {
        double sum = 0;
        for (int i = 0; i < read; i++) {
            // The product is an int of at most 32768², about 1.07e9, which stays below
            // Integer.MAX_VALUE. Summing into a double keeps the total across samples from
            // overflowing.
            sum += buffer[i] * buffer[i];
        }
        // If every sample is 10, the mean is 100 and the level is 20 dB; every sample at 1000
        // gives 60 dB. Silence gives log10(0) = -Infinity, which max clamps to 0.
        return (float) Math.max(0, 10 * Math.log10(sum / read));
    }

    private void showDecibel(float db) {
        metersView.setPercentData(db, new DecelerateInterpolator());
        // Ends as the last row whose threshold is at or below db. Because thresholds ascend, that
        // is the highest level reached: 59.9 dB picks row 2 (40) and 60 picks row 3. Since db is
        // at least 0 and the first threshold is 0, row is not left at -1 here.
        int row = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getData() <= db) {
                row = i;
            }
        }
        myAdapter.setDefSelect(row);
        // Alerts only on the step from below 60 to 60 or more. While the level stays high, no
        // further alert or record follows until it drops below 60 and rises again.
        if (lastDb < ALERT_DB && db >= ALERT_DB) {
            alertCount++;
            new NotificationUtils(this).sendNotification("宝宝哭闹提醒",
                    "宝宝的声音达到了" + Math.round(db) + "分贝");
            ToastUtil.showToast(this, "宝宝哭闹了，快去看看吧！");
            // The record carries this alert's number and the rounded level, so 60.4 dB is saved as
            // 60.
            new History(new Date(), alertCount, Math.round(db)).save();
        }
        lastDb = db;
    }
}
