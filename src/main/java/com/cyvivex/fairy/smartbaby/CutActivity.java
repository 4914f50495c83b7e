/*
 * Runs a subtraction drill with operands from 1 to 10. randomQues picks two numbers, shows the
 * larger one in tvFirst and the smaller one in tvSecond, and stores their difference in result.
 * Tapping a digit image calls checkFull, which appends that digit to list; KindAdapter shows list
 * in a horizontal RecyclerView. Either confirm view compares the entered digits with result. A
 * match plays a sound, empties list and draws a new question; a mismatch shakes both confirm views
 * and vibrates. The isFull flag tracks whether list still holds the two starting placeholders.
 */
package com.cyvivex.fairy.smartbaby;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvivex.fairy.smartbaby.adapter.KindAdapter;
import com.cyvivex.fairy.smartbaby.pojo.Number;
import com.cyvivex.fairy.smartbaby.utils.SoundPoolUtil;
import com.cyvivex.fairy.smartbaby.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CutActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_secnum)
    TextView tvSecond;
    @BindView(R.id.tv_firstnum)
    TextView tvFirst;
    @BindView(R.id.iv_zero)
    ImageView iv0;
    @BindView(R.id.iv_one)
    ImageView iv1;
    @BindView(R.id.iv_two)
    ImageView iv2;
    @BindView(R.id.iv_three)
    ImageView iv3;
    @BindView(R.id.iv_four)
    ImageView iv4;
    @BindView(R.id.iv_five)
    ImageView iv5;
    @BindView(R.id.iv_six)
    ImageView iv6;
    @BindView(R.id.iv_seven)
    ImageView iv7;
    @BindView(R.id.icon_eight)
    ImageView iv8;
    @BindView(R.id.icon_nine)
    ImageView iv9;
    @BindView(R.id.iv_sure)
    ImageView ivSure;
    @BindView(R.id.iv_sure1)
    TextView ivSuer1;
    @BindView(R.id.recyler)
    RecyclerView recyler;
    /**
     * Answer buffer shared by checkFull and the confirm branch, and the same object KindAdapter
     * renders, so each change is followed by notifyDataSetChanged. When two digits are entered,
     * index 0 is the one tapped first.
     */
    private List<Number> list = new ArrayList<>();
    private KindAdapter kindAdapter;
    private Vibrator vibrator;
    private SoundPoolUtil instance;
    /**
     * Difference for the current question, written only by randomQues; both operands are 1..10, so
     * it lies in 0..9.
     */
    private int result;
    /**
     * Set true only in initData, while list holds its two placeholders. checkFull sets it false on
     * the first digit tap, and nothing sets it true again, so later questions start from an empty
     * list.
     */
    private boolean isFull = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut);
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(252, 135, 147));
        // Binding must follow setContentView because the bound views are looked up in the inflated
        // layout. monitor and randomQues below depend on those fields being set.
        ButterKnife.bind(this);
        tvTitle.setText("十以内减法");
        instance = SoundPoolUtil.getInstance(this);
        initData();
        monitor();
        randomQues();
        // kindAdapter is assigned after monitor has registered listeners, but every use of it is
        // inside a click handler, and clicks are only delivered after onCreate returns.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyler.setLayoutManager(manager);
        kindAdapter = new KindAdapter(this, list, null);
        recyler.setAdapter(kindAdapter);

    }

    private void randomQues() {
        // nextInt(10) returns 0..9, so each operand is 1..10.
        int randomint1 = new Random().nextInt(10) + 1;
        int randomint2 = new Random().nextInt(10) + 1;
        // The larger operand goes to tvFirst, so the shown subtraction never goes negative; equal
        // values take the else branch and show the same number twice.
        if (randomint1 < randomint2) {
            tvSecond.setText(String.valueOf(randomint1));
            tvFirst.setText(String.valueOf(randomint2));
        } else {
            tvFirst.setText(String.valueOf(randomint1));
            tvSecond.setText(String.valueOf(randomint2));
        }
        // Example: operands 3 and 7 fail the first test, take the else-if branch, and give result
        // = 7 - 3 = 4. Equal operands also land there and give 0.
        if (randomint1 > randomint2) {
            result = randomint1 - randomint2;
        } else if (randomint1 <= randomint2) {
            result = randomint2 - randomint1;
        }

    }

    private void initData() {
        // Adds two Number(0, 0) placeholders so the strip starts with two entries; isFull tells
        // checkFull to discard them on the first real tap.
        for (int i = 0; i < 2; i++) {
            isFull = true;
            Number number = new Number(0, 0);
            list.add(number);
        }
    }

    private void monitor() {
        iv0.setOnClickListener(this);
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);
        iv3.setOnClickListener(this);
        iv4.setOnClickListener(this);
        iv5.setOnClickListener(this);
        iv6.setOnClickListener(this);
        iv7.setOnClickListener(this);
        iv8.setOnClickListener(this);
        iv9.setOnClickListener(this);
        ivSure.setOnClickListener(this);
        ivSuer1.setOnClickListener(this);
        tvMenu.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each digit view maps to its value 0..9, which is the only range checkFull handles.
        switch (v.getId()) {
            case R.id.tv_menu:
                finish();
                break;
            case R.id.iv_zero:
                checkFull(0);
                break;
            case R.id.iv_one:
                checkFull(1);
                break;
            case R.id.iv_two:
                checkFull(2);
                break;
            case R.id.iv_three:
                checkFull(3);
                break;
            case R.id.iv_four:
                checkFull(4);
                break;
            case R.id.iv_five:
                checkFull(5);
                break;
            case R.id.iv_six:
                checkFull(6);
                break;
            case R.id.iv_seven:
                checkFull(7);
                break;
            case R.id.icon_eight:
                checkFull(8);
                break;
            case R.id.icon_nine:
                checkFull(9);
                break;
            case R.id.iv_sure1:
            case R.id.iv_sure:
                // With two entries, the digits are joined as text and compared with result's text.
                // For example, entries 4 then 2 form "42", which is compared against
                // String.valueOf(result).
                if (list.size() == 2) {
                    if ((String.valueOf(list.get(0).getNum()) + String.valueOf(list.get(1).getNum())).equals(String.valueOf(result))) {
                        // On success the buffer is emptied and a new question drawn; isFull stays
                        // false, so the next tap appends to the empty list.
                        instance.play();
                        list.clear();
                        kindAdapter.notifyDataSetChanged();
                        randomQues();
                    } else {
                        // Wrong answer feedback: the shake animation plays on both confirm views
                        // and the device vibrates for 200 ms.
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                        ivSuer1.startAnimation(animation);
                        ivSure.startAnimation(animation);
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }
                } else if (list.size() == 1) {
                    // A single entry is compared directly, so "4" matches a result of 4.
                    if (String.valueOf(list.get(0).getNum()).equals(String.valueOf(result))) {
                        instance.play();
                        list.clear();
                        kindAdapter.notifyDataSetChanged();
                        randomQues();
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                        ivSuer1.startAnimation(animation);
                        ivSure.startAnimation(animation);
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }
                } else {
                    // Reached when list is empty, for example right after a correct answer. It
                    // gives the same shake and vibration, plus a toast saying nothing has been
                    // entered yet.
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                    ivSuer1.startAnimation(animation);
                    ivSure.startAnimation(animation);
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    Toast.makeText(this, "你还没给出内容呢", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * Adds the tapped digit to list as a Number pairing a mipmap drawable with the digit value.
     * The isFull branch first clears the two initData placeholders, so the first tap always starts
     * a fresh answer.
     */
    private void checkFull(int number) {
        if (isFull) {
            list.clear();
            isFull = false;
            // Each branch differs only in the drawable chosen for the digit; a number outside 0..9
            // would add nothing, but onClick only passes 0..9.
            if (number == 0) {
                Number number1 = new Number(R.mipmap.icon_zero, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 1) {
                Number number1 = new Number(R.mipmap.icon_one, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 2) {
                Number number1 = new Number(R.mipmap.icon_two, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 3) {
                Number number1 = new Number(R.mipmap.icon_three, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 4) {
                Number number1 = new Number(R.mipmap.icon_four, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 5) {
                Number number1 = new Number(R.mipmap.icon_five, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 6) {
                Number number1 = new Number(R.mipmap.icon_6, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 7) {
                Number number1 = new Number(R.mipmap.icon_seven, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 8) {
                Number number1 = new Number(R.mipmap.icon_right, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            } else if (number == 9) {
                Number number1 = new Number(R.mipmap.icon_nine, number);
                list.add(number1);
                kindAdapter.notifyDataSetChanged();
            }
        } else if (!isFull) {
            // Caps the answer at two digits; a third tap is rejected with the shake and vibration
            // instead of being added.
            if (list.size() < 2) {
                if (number == 0) {
                    Number number1 = new Number(R.mipmap.icon_zero, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 1) {
                    Number number1 = new Number(R.mipmap.icon_one, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 2) {
                    Number number1 = new Number(R.mipmap.icon_two, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 3) {
                    Number number1 = new Number(R.mipmap.icon_three, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 4) {
                    Number number1 = new Number(R.mipmap.icon_four, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 5) {
                    Number number1 = new Number(R.mipmap.icon_five, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 6) {
                    Number number1 = new Number(R.mipmap.icon_6, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 7) {
                    Number number1 = new Number(R.mipmap.icon_seven, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 8) {
                    Number number1 = new Number(R.mipmap.icon_right, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                } else if (number == 9) {
                    Number number1 = new Number(R.mipmap.icon_nine, number);
                    list.add(number1);
                    kindAdapter.notifyDataSetChanged();
                }
            } else {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);
                ivSuer1.startAnimation(animation);
                ivSure.startAnimation(animation);
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(200);
            }

        }
    }

    @Override
    protected void onResume() {
        // Forces portrait unless landscape was explicitly requested, and does so before
        // super.onResume so the activity resumes in that orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
}
