/*
 * Exercises the home screen under Robolectric by clicking its views and checking what followed:
 * started activities, sticky TransMessage events, dialogs and toasts. tap advances the main looper
 * one second after each click, so delayed work has run before the assertions. Sticky events are
 * cleared both before and after each test because the entries leave one on the default bus.
 */
package com.cyvivex.fairy.smartbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.cyvivex.fairy.smartbaby.utils.ClearDialog;
import com.cyvivex.fairy.smartbaby.utils.TransMessage;

import java.time.Duration;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home panel's entries, drawer and dialogs, as a user taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        // A sticky event left over from another test would otherwise be read by the assertions
        // here.
        EventBus.getDefault().removeAllStickyEvents();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    @After
    public void tearDown() {
        // Closing the controller takes the activity through destroy.
        controller.close();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
        // A click may post work with a delay, and one second of looper time lets that work run
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void eachEntryFlipsAndOpensItsScreen() {
        int[] entries = {R.id.tv_add, R.id.tv_cut, R.id.tv_quiet};
        Class<?>[] screens = {CountActivity.class, CutActivity.class, VoiceActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(entries[i]);
            // Each started intent is consumed by getNextStartedActivity, so the next entry's start
            // is read fresh.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            // Each entry leaves its own number as the sticky event's value, 1 to 3 in the order of
            // the entries.
            assertEquals(String.valueOf(i + 1), EventBus.getDefault().getStickyEvent(TransMessage.class).getIsTrans());
        }
    }

    /**
     * The drawer slides as it is drawn, frame by frame.
     */
    private void settle() {
        View window = home.getWindow().getDecorView();
        // DrawerLayout moves its drawer from computeScroll, which runs during draw, so the test
        // has to draw. Sixty frames of 16 ms give about one second of animation.
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    @Test
    public void menuOpensAndClosesTheDrawer() {
        DrawerLayout drawer = home.findViewById(R.id.main_slide);
        tap(R.id.tv_menu);
        settle();
        // isDrawerOpen is true only once the drawer has fully settled open.
        assertTrue(drawer.isDrawerOpen(home.findViewById(R.id.drawer_1)));
        tap(R.id.tv_menu);
        settle();
        assertFalse(drawer.isDrawerOpen(home.findViewById(R.id.drawer_1)));
    }

    @Test
    public void feedbackNeedsBothFields() {
        tap(R.id.tv_idea);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.ed_name);
        EditText question = dialog.findViewById(R.id.ed_question);
        // With only the name filled, submitting must refuse and keep the dialog open.
        name.setText("妈妈");
        dialog.findViewById(R.id.bt_button).performClick();
        assertEquals("请将内容填写完整，才能提交", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // With both fields filled, the same button submits and dismisses the dialog.
        question.setText("希望有乘法");
        dialog.findViewById(R.id.bt_button).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() {
        tap(R.id.tv_banben);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ArrayList<View> version = new ArrayList<>();
        // Collects every view whose text contains the string, ignoring case. get(0) fails the test
        // if no view is found.
        dialog.getWindow().getDecorView().findViewsWithText(version, "版本 1.0", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(dialog.isShowing());
        // isShown is true only when the view and all its ancestors are visible.
        assertTrue(version.get(0).isShown());
    }

    @Test
    public void clearCacheAsksThenConfirmsOrCancels() {
        tap(R.id.tv_clear);
        // The dialog from the tap must be a ClearDialog, or the cast fails.
        ClearDialog dialog = (ClearDialog) ShadowDialog.getLatestDialog();
        assertEquals("清理缓存", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("您确定要清除缓存吗？", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());

        // Confirming shows the success toast, and the same dialog is then used to test cancel.
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals("清理缓存成功！", ShadowToast.getTextOfLatestToast());

        TextView cancel = dialog.findViewById(R.id.bt_cancel);
        assertEquals("取消", cancel.getText().toString());
        // Cancel's listener has to dismiss, since ClearDialog's buttons only call their listeners.
        cancel.performClick();
        assertFalse(dialog.isShowing());
    }
}
