/*
 * Drives the history screen under Robolectric over LitePal records saved with the monitor's
 * History constructor. Each test saves records, opens the screen, and reads rows through scrolled
 * view holders, comparing them with the database sorted newest first. Opening the screen adds one
 * record of its own, so the row count is one more than the records a test saved. The chart tests
 * tap a row, start the chart screen from the resulting intent, and read its plotted points.
 */
package com.cyvivex.fairy.smartbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvivex.fairy.smartbaby.pojo.History;
import com.veken.chartview.bean.ChartBean;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sound history and its chart, over records saved as the monitor saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * An hour apart, one a day since 1 January 2026: the n-th has n alerts and 60 + n dB.
     */
    private static void saveRecords(int count) {
        for (int n = 1; n <= count; n++) {
            // Every time is a whole number of hours after the base, so the rendered times end in
            // zero minutes and seconds. For example, n = 2 gives 2 alerts and 62 dB.
            new History(new Date(1767225600000L + n * 3600000L), n, 60 + n).save();
        }
    }

    private static HistoryActivity open() {
        // setup takes the activity through create, start and resume. Idling then runs work the
        // screen posted to the main looper before any row is read.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return history;
    }

    private static RecyclerView list(HistoryActivity history) {
        return history.findViewById(R.id.recyclerview1);
    }

    private static View row(HistoryActivity history, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and a layout pass is run first.
        list(history).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list(history).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        // Sticky events would otherwise survive into the next test on the shared default bus.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void listsNewestFirstAndDeletesAll() {
        saveRecords(2);
        HistoryActivity history = open();
        RecyclerView list = list(history);
        // Two saved records plus the one the screen adds when it opens.
        assertEquals(3, list.getAdapter().getItemCount());
        // the record that opening the screen saves: now, quiet
        assertEquals("宝宝目前很安静哦！", text(row(history, 0), R.id.text1));
        assertEquals(View.INVISIBLE, row(history, 0).findViewById(R.id.tv_num).getVisibility());
        // Row 1 is the newest saved record, n = 2.
        assertEquals("2", text(row(history, 1), R.id.tv_num));
        assertTrue(text(row(history, 1), R.id.tv_time).endsWith(":00:00"));
        assertEquals(View.GONE, history.findViewById(R.id.tv_hint).getVisibility());

        // Delete must empty the list, show the hint in its place, and empty the table itself.
        history.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_hint).getVisibility());
        assertEquals("清除历史记录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(History.class).size());
    }

    @Test
    public void longHistoryScrolledShowsEachRowByItsCount() {
        for (int n = 1; n <= 40; n++) {
            // Every third record has count 0, so quiet and crying rows alternate and recycled
            // holders must be rebound both ways.
            new History(new Date(1767225600000L + n * 3600000L), n % 3 == 0 ? 0 : n, 60).save();
        }
        HistoryActivity history = open();
        // Includes the screen's own record, so all 41 rows are checked against the table.
        List<History> records = LitePal.order("time desc").find(History.class);
        for (int position = 0; position < records.size(); position++) {
            View row = row(history, position);
            int count = records.get(position).getNum();
            int shown = count == 0 ? View.INVISIBLE : View.VISIBLE;
            assertEquals(count == 0 ? "宝宝目前很安静哦！" : "宝宝哭闹了！", text(row, R.id.text1));
            assertEquals(shown, row.findViewById(R.id.text).getVisibility());
            assertEquals(shown, row.findViewById(R.id.tv_num).getVisibility());
            // A quiet row still holds its count text; the text is only hidden.
            assertEquals(String.valueOf(count), text(row, R.id.tv_num));
        }
    }

    @Test
    public void tooFewRecordsToChart() {
        saveRecords(3);
        HistoryActivity history = open();
        // Four rows in all, so a tap shows a toast and starts nothing.
        row(history, 0).performClick();
        assertEquals("记录太少，再记录一会儿吧", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void tappedRowChoosesTheFiveRecordsCharted() {
        saveRecords(7);
        HistoryActivity history = open();
        // Eight rows, newest first: the screen's own record (50 dB), then 67, 66, ... 61 dB.
        assertEquals("[50, 67, 66, 65, 64]", chartAfterTapping(history, 2));
        // Row 6 gives rows 2 to 6, so the tapped row is the last point.
        assertEquals("[66, 65, 64, 63, 62]", chartAfterTapping(history, 6));
    }

    private static String chartAfterTapping(HistoryActivity history, int position) {
        row(history, position).performClick();
        Intent chart = shadowOf(history).getNextStartedActivity();
        CensusActivity census = Robolectric.buildActivity(CensusActivity.class, chart).setup().get();
        // The chart's points are read from its private list by reflection.
        List<ChartBean> plotted = ReflectionHelpers.getField(census, "lineChartBeanList");
        List<History> records = LitePal.order("time desc").find(History.class);
        // The intent identifies the tapped record by its time string.
        assertEquals(records.get(position).getTime(), chart.getStringExtra("time"));
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < plotted.size(); i++) {
            // Uses the same window as the screen: start at position - 4, not below 0. For example,
            // position 6 starts at row 2.
            History record = records.get(Math.max(position - 4, 0) + i);
            assertEquals(record.getTime1(), plotted.get(i).getDate());
            values.append(i == 0 ? "[" : ", ").append(plotted.get(i).getValue());
        }
        // The chart activity is finished before the next tap builds another.
        census.finish();
        return values.append(']').toString();
    }
}
