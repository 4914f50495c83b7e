/*
 * Runs the sound monitor under Robolectric with an audio source that fills every sample with the
 * amplitude the test sets. Recording runs on a real background thread, so waitFor both sleeps in
 * real time for the worker and advances the main looper to run the updates it posts. The tests
 * then check the gauge's current value, read by reflection, along with the highlighted reference
 * row, notifications, toasts and saved History records.
 */
package com.cyvivex.fairy.smartbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvivex.fairy.smartbaby.pojo.History;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sound monitor, fed by the host's microphone: every sample of a buffer is the current
 * amplitude, so a buffer's level is 20·log10 of it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceActivityTest {

    /**
     * Atomic because the worker thread reads the amplitude and bumps the read count while the test
     * thread changes and checks them.
     */
    private final AtomicInteger amplitude = new AtomicInteger();
    private final AtomicInteger reads = new AtomicInteger();

    @Before
    public void setUp() {
        // Every read fills exactly the requested slice, reports all of it as read, and counts the
        // call.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                reads.incrementAndGet();
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) amplitude.get());
                return sizeInShorts;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds: 20 ms of real time for the worker, then 100 ms of looper time for
        // the updates it posted.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static float gauge(VoiceActivity voice) {
        // A private field of the gauge view, read by reflection.
        return ReflectionHelpers.getField(voice.findViewById(R.id.meters_view), "currentData");
    }

    private static boolean highlighted(VoiceActivity voice, int position) {
        RecyclerView list = voice.findViewById(R.id.recyclerview);
        // The row is scrolled and laid out first, since off-screen rows have no holder. A missing
        // holder counts as not highlighted.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row != null && row.itemView.findViewById(R.id.img_choose).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loudSoundMovesTheGaugeAlertsOnceAndIsRecorded() throws InterruptedException {
        // Granted before setup, so onResume finds the permission and starts recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS);
        // An amplitude of 10 gives a mean square of 100, and Math.log10 of an exact power of ten
        // is exact. The level is therefore exactly 20 dB and can be compared with ==.
        amplitude.set(10);
        try (ActivityController<VoiceActivity> controller = Robolectric.buildActivity(VoiceActivity.class).setup()) {
            VoiceActivity voice = controller.get();
            NotificationManager notifications = voice.getSystemService(NotificationManager.class);
            // 20 dB reaches the row whose threshold is 20, which is row 1.
            waitFor(() -> gauge(voice) == 20 && highlighted(voice, 1));

            // An amplitude of 1000 gives a mean square of 1 000 000, exactly 60 dB, which is row
            // 3.
            amplitude.set(1000);
            waitFor(() -> gauge(voice) == 60 && highlighted(voice, 3) && !highlighted(voice, 1));
            int readsWhenLoud = reads.get();
            // Several more loud readings follow, yet only one notification may be posted, because
            // the alert fires only on the crossing.
            waitFor(() -> reads.get() > readsWhenLoud + 3);
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> posted = shadowOf(notifications).getAllNotifications();
            assertEquals(1, posted.size());
            assertTrue(shadowOf(posted.get(0)).getContentText().toString().contains("60"));
            assertEquals("宝宝哭闹了，快去看看吧！", ShadowToast.getTextOfLatestToast());
            List<History> records = LitePal.findAll(History.class);
            assertEquals(1, records.size());
            // The rounded level and the count of the first alert.
            assertEquals(60, records.get(0).getDb());
            assertEquals(1, records.get(0).getNum());

            // Silence gives log10(0), clamped to 0, which is row 0.
            amplitude.set(0);
            waitFor(() -> gauge(voice) == 0 && highlighted(voice, 0));

            voice.findViewById(R.id.tv_history).performClick();
            assertEquals(HistoryActivity.class.getName(),
                    shadowOf(voice).getNextStartedActivity().getComponent().getClassName());
            voice.findViewById(R.id.tv_menu).performClick();
            assertTrue(voice.isFinishing());
            // Pausing interrupts the worker. After 300 ms to stop, the read count must stay still
            // for another 300 ms.
            controller.pause();
            Thread.sleep(300);
            int readsWhenClosed = reads.get();
            Thread.sleep(300);
            assertEquals(readsWhenClosed, reads.get());
        }
    }

    @Test
    public void asksForTheMicrophoneAndWaitsForIt() throws InterruptedException {
        try (ActivityController<VoiceActivity> controller = Robolectric.buildActivity(VoiceActivity.class).setup()) {
            // No permission was granted, so onCreate requests it, with the microphone first.
            String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
            assertEquals(Manifest.permission.RECORD_AUDIO, asked[0]);
            // Without the permission onResume starts no worker, so nothing is read.
            Thread.sleep(300);
            assertEquals(0, reads.get());
        }
    }
}
