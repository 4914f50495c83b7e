/*
 * Plays the addition and subtraction quiz screens under Robolectric: it reads the two numbers
 * shown, computes the answer, presses digit keys and confirms. The entered digits appear as rows
 * of a RecyclerView, one row per digit, which the tests count. A wrong or empty answer must shake
 * both confirm views and vibrate for 200 ms, while a right one plays a sound and clears the row.
 * Sound and vibration are read from Robolectric shadows, with the SoundPool taken from the
 * SoundPoolUtil singleton by reflection.
 */
package com.cyvivex.fairy.smartbaby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvivex.fairy.smartbaby.utils.SoundPoolUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/**
 * The addition and subtraction quizzes, answered through their keys as a child presses them.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Indexed by digit, so KEYS[3] is the key for 3.
     */
    private static final int[] KEYS = {R.id.iv_zero, R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four,
            R.id.iv_five, R.id.iv_six, R.id.iv_seven, R.id.icon_eight, R.id.icon_nine};
    /**
     * Icons for the digits 0 to 2, indexed by value, used to check which digit a row shows.
     */
    private static final int[] ICONS = {R.mipmap.icon_zero, R.mipmap.icon_one, R.mipmap.icon_two};

    private static Activity open(Class<? extends Activity> quiz) {
        return Robolectric.buildActivity(quiz).setup().get();
    }

    private static int number(Activity quiz, int id) {
        return Integer.parseInt(((TextView) quiz.findViewById(id)).getText().toString());
    }

    /**
     * The answer to the question on screen.
     */
    private static int answer(Activity quiz) {
        int first = number(quiz, R.id.tv_firstnum);
        int second = number(quiz, R.id.tv_secnum);
        // CountActivity adds and the other screen subtracts, so 7 and 3 give 10 or 4.
        return quiz instanceof CountActivity ? first + second : first - second;
    }

    private static void press(Activity quiz, String digits) {
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns the character into its index, so '7' becomes 7.
            quiz.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    private static RecyclerView row(Activity quiz) {
        return quiz.findViewById(R.id.recyler);
    }

    private static void confirm(Activity quiz) {
        // Reset so that assertRefused sees only what this confirmation does.
        ShadowVibrator.reset();
        quiz.findViewById(R.id.iv_sure).performClick();
    }

    private static void assertRefused(Activity quiz) {
        assertNotNull(quiz.findViewById(R.id.iv_sure).getAnimation());
        assertNotNull(quiz.findViewById(R.id.iv_sure1).getAnimation());
        Vibrator vibrator = (Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibrator shadow reports the length of the last vibration.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
    }

    private static void answerRight(Activity quiz) {
        SoundPool sounds = ReflectionHelpers.getField(SoundPoolUtil.getInstance(quiz), "soundPool");
        // Earlier plays are cleared, so the check below sees only this answer's sound.
        shadowOf(sounds).clearPlayed();
        int answer = answer(quiz);
        press(quiz, String.valueOf(answer));
        // One row per digit typed, so 12 gives two rows.
        assertEquals(String.valueOf(answer).length(), row(quiz).getAdapter().getItemCount());
        confirm(quiz);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.music_right));
        // A right answer empties the row for the next question.
        assertEquals(0, row(quiz).getAdapter().getItemCount());
    }

    @Test
    public void additionAnsweredRightPlaysAndDrawsANewQuestion() {
        Activity quiz = open(CountActivity.class);
        for (int question = 0; question < 5; question++) {
            int first = number(quiz, R.id.tv_firstnum);
            int second = number(quiz, R.id.tv_secnum);
            // Both operands lie in 1 to 10, so a sum has at most two digits.
            assertTrue(first >= 1 && first <= 10 && second >= 1 && second <= 10);
            answerRight(quiz);
        }
    }

    @Test
    public void subtractionPutsTheLargerNumberFirst() {
        Activity quiz = open(CutActivity.class);
        for (int question = 0; question < 5; question++) {
            int first = number(quiz, R.id.tv_firstnum);
            int second = number(quiz, R.id.tv_secnum);
            // first ≥ second ≥ 1 and first ≤ 10 keep the difference between 0 and 9, a single
            // digit.
            assertTrue(first >= second && second >= 1 && first <= 10);
            answerRight(quiz);
        }
    }

    @Test
    public void wrongAnswerShakesVibratesAndKeepsTheRow() {
        for (Class<? extends Activity> type : new Class[]{CountActivity.class, CutActivity.class}) {
            Activity quiz = open(type);
            // (answer + 1) % 10 is a single digit that never equals the answer: 9 gives 0 and 12
            // gives 3.
            press(quiz, String.valueOf((answer(quiz) + 1) % 10));
            confirm(quiz);
            assertRefused(quiz);
            assertEquals(1, row(quiz).getAdapter().getItemCount());
        }
    }

    @Test
    public void confirmingNothingAlsoSaysSo() {
        for (Class<? extends Activity> type : new Class[]{CountActivity.class, CutActivity.class}) {
            Activity quiz = open(type);
            answerRight(quiz);
            // After a right answer the row is empty, so the other confirm view has nothing to
            // check.
            quiz.findViewById(R.id.iv_sure1).performClick();
            assertRefused(quiz);
            assertEquals("你还没给出内容呢", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aThirdDigitIsRefused() {
        for (Class<? extends Activity> type : new Class[]{CountActivity.class, CutActivity.class}) {
            Activity quiz = open(type);
            press(quiz, "12");
            // Reset after the two valid digits, so the refusal measured is the one for the third
            // digit.
            ShadowVibrator.reset();
            press(quiz, "3");
            assertRefused(quiz);
            // At most two digits are kept; the third is not added.
            assertEquals(2, row(quiz).getAdapter().getItemCount());
        }
    }

    @Test
    public void longPressRemovesThatDigit() {
        for (Class<? extends Activity> type : new Class[]{CountActivity.class, CutActivity.class}) {
            Activity quiz = open(type);
            press(quiz, "12");
            // Idle so the rows are laid out before the long press.
            shadowOf(Looper.getMainLooper()).idle();
            // Long-pressing the first row, digit 1, must leave only digit 2.
            row(quiz).getChildAt(0).performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, row(quiz).getAdapter().getItemCount());
            ImageView left = row(quiz).getChildAt(0).findViewById(R.id.image);
            assertEquals(ICONS[2], shadowOf(left.getDrawable()).getCreatedFromResId());
        }
    }
}
