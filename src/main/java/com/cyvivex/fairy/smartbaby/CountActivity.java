/*
 * Runs an addition quiz: two random numbers from 1 to 10 are shown, and the child enters their sum
 * with digit buttons, at most two digits. Pressed digits are kept in list, which KindAdapter shows
 * in a horizontal RecyclerView and which is followed by notifyDataSetChanged after every change.
 * Either confirm view joins the digits into a string and compares it with the sum. A match plays a
 * sound, empties the entry and asks a new question, while anything else shakes both confirm views
 * and vibrates. Views must be bound by ButterKnife before any field is used, and list starts with
 * two placeholder entries that the first digit press removes.
 */
package com.cyvivex.fairy.smartbaby;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.app.Service;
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

public class CountActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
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
    @BindView(R.id.recyler)
    RecyclerView recyler;
    @BindView(R.id.tv_firstnum)
    TextView tvFirst;
    @BindView(R.id.tv_secnum)
    TextView tvSecond;

    @BindView(R.id.iv_sure1)
    TextView ivSuer1;

    /**
     * Sum of the two shown numbers, from 2 to 20, replaced on each randomQues call and compared as
     * text against the entered digits.
     */
    private int result;
    private KindAdapter kindAdapter;
    /**
     * The entered digits in typing order; the same list object is handed to kindAdapter, so every
     * add or clear here is followed by notifyDataSetChanged to redraw it.
     */
    private List<Number> list = new ArrayList<>();
    /**
     * True only while list still holds the two placeholders from initData; checkFull sets it false
     * on the first digit press, and no code sets it back.
     */
    private boolean isFull = false;

    private Vibrator vibrator;//震动效果
    /**
     * Plays the success sound when an answer matches.
     */
    private SoundPoolUtil instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count);
        // Binding must come before anything else, because every @BindView field is null until this
        // call returns.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(getWindow(),Color.rgb(252,135,147));
        tvTitle.setText("十以内加法");
        instance = SoundPoolUtil.getInstance(this);
        // The order matters: initData fills list, monitor attaches the listeners, and randomQues
        // sets result and the two number texts before the adapter is created.
        initData();//初始化页面数据
        monitor();//初始化页面数据监听
        randomQues();//初始化问题
        // The adapter is built after initData, so it starts out showing the two placeholder
        // entries.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyler.setLayoutManager(layoutManager);
        kindAdapter = new KindAdapter(this,list,null);
        recyler.setAdapter(kindAdapter);
    }

     private void randomQues(){
         // nextInt(10)+1 yields 1 to 10 inclusive; with 7 and 8 the texts show 7 and 8 and result
         // becomes 15.
         int num1 = new Random().nextInt(10)+1;
         int num2 = new Random().nextInt(10)+1;
         tvFirst.setText(String.valueOf(num1));
         tvSecond.setText(String.valueOf(num2));
         result = num1 + num2;
    }

    /*
     * 加载算术数据
     * */
    private void initData(){
        // Adds two Number(0,0) entries; their numbers join to "00", which never equals a sum of 2
        // or more, so confirming before typing anything always fails.
        for (int i = 0; i < 2; i++) {
            isFull = true;
            Number n = new Number(0,0);
            list.add(n);
        }


    }

    /*
     * 监听各个按钮
     * */
    private void monitor(){
        // All thirteen views share the single onClick below, which tells them apart by view id.
        iv0.setOnClickListener(this::onClick);
        iv1.setOnClickListener(this::onClick);
        iv2.setOnClickListener(this::onClick);
        iv3.setOnClickListener(this::onClick);
        iv4.setOnClickListener(this::onClick);
        iv5.setOnClickListener(this::onClick);
        iv6.setOnClickListener(this::onClick);
        iv7.setOnClickListener(this::onClick);
        iv8.setOnClickListener(this::onClick);
        iv9.setOnClickListener(this::onClick);
        ivSure.setOnClickListener(this::onClick);
        ivSuer1.setOnClickListener(this::onClick);
        tvMenu.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        // Each digit button passes its own digit to checkFull; tv_menu closes the screen, and the
        // two confirm ids run the same answer check.
        switch (view.getId()){
            case R.id.tv_menu:
                finish();
                break;
            case R.id.icon_eight:
                    checkFull(8);
                break;
            case R.id.icon_nine:
                    checkFull(9);
                break;
            case R.id.iv_five:
                    checkFull(5);
                break;
            case R.id.iv_four:
                    checkFull(4);
                break;
            case R.id.iv_one:
                    checkFull(1);
                break;
            case R.id.iv_seven:
                    checkFull(7);
                break;
            case R.id.iv_six:
                    checkFull(6);
                break;
            case R.id.iv_three:
                    checkFull(3);
                break;
            case R.id.iv_two:
                    checkFull(2);
                break;
            case R.id.iv_zero:
                    checkFull(0);
                break;
            case R.id.iv_sure:
                    // Two digits are compared as text: for result 15, taps on 1 then 5 give
                    // "1"+"5" = "15", a match, while 0 then 5 give "05", which fails even though
                    // it reads as 5.
                    if (list.size()==2){
                        String result1 = String.valueOf(list.get(0).getNum())+String.valueOf(list.get(1).getNum());
                        if (result1.equals(String.valueOf(result))){
                            instance.play();
                            // Clearing before randomQues leaves the entry empty for the new
                            // question; isFull is already false here, so the next digits append
                            // normally.
                            list.clear();
                            kindAdapter.notifyDataSetChanged();
                            randomQues();

                        }else {
                            // A wrong answer leaves list unchanged, so the same digits stay on
                            // screen and a further digit press is refused while two are held.
                            Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                            ivSuer1.startAnimation(shakeAnim);
                            ivSure.startAnimation(shakeAnim);
                            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                            vibrator.vibrate(200);
                        }
                    }else if (list.size()==1){
                        if (String.valueOf(list.get(0).getNum()).equals(String.valueOf(result))){
                            instance.play();
                            list.clear();
                            kindAdapter.notifyDataSetChanged();
                            randomQues();
                        }else {
                            Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                            ivSuer1.startAnimation(shakeAnim);
                            ivSure.startAnimation(shakeAnim);
                            Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                            vibrator.vibrate(200);
                        }
                    }else {
                        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                        ivSuer1.startAnimation(shakeAnim);
                        ivSure.startAnimation(shakeAnim);
                        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                        Toast.makeText(this, "你还没给出内容呢", Toast.LENGTH_SHORT).show();
                    }
                break;
            case R.id.iv_sure1:
                // Same check as iv_sure, so both confirm views behave identically on two digits,
                // one digit or none.
                if (list.size()==2){
                    String result1 = String.valueOf(list.get(0).getNum())+String.valueOf(list.get(1).getNum());
                    if (result1.equals(String.valueOf(result))){
                        instance.play();
                        list.clear();
                        kindAdapter.notifyDataSetChanged();
                        randomQues();

                    }else {
                        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                        ivSuer1.startAnimation(shakeAnim);
                        ivSure.startAnimation(shakeAnim);
                        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }
                }else if (list.size()==1){
                    if (String.valueOf(list.get(0).getNum()).equals(String.valueOf(result))){
                        instance.play();
                        list.clear();
                        kindAdapter.notifyDataSetChanged();
                        randomQues();
                    }else {
                        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                        ivSuer1.startAnimation(shakeAnim);
                        ivSure.startAnimation(shakeAnim);
                        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                    }
                }else {
                    Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                    ivSuer1.startAnimation(shakeAnim);
                    ivSure.startAnimation(shakeAnim);
                    Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    Toast.makeText(this, "你还没给出内容呢", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /*
    * 检验是否填满
    * */
    private void checkFull(int num){
        // On the first press after start, the placeholders are cleared and the pressed digit
        // becomes the only entry; every later press appends only while fewer than two digits are
        // held.
        if (isFull) {
            list.clear();
            isFull = false;
            if (num == 0) {
                // Each digit is stored together with its own mipmap icon for the adapter to show,
                // and the digit itself is the value the confirm check reads with getNum.
                Number n = new Number(R.mipmap.icon_zero, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 1) {
                Number n = new Number(R.mipmap.icon_one, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 2) {
                Number n = new Number(R.mipmap.icon_two, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 3) {
                Number n = new Number(R.mipmap.icon_three, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 4) {
                Number n = new Number(R.mipmap.icon_four, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 5) {
                Number n = new Number(R.mipmap.icon_five, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 6) {
                Number n = new Number(R.mipmap.icon_6, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 7) {
                Number n = new Number(R.mipmap.icon_seven, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 8) {
                Number n = new Number(R.mipmap.icon_right, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            } else if (num == 9) {
                Number n = new Number(R.mipmap.icon_nine, num);
                list.add(n);
                kindAdapter.notifyDataSetChanged();
            }
        } else if (!isFull){
            // A third digit is refused: with two entries held, the press only shakes both confirm
            // views and vibrates for 200 ms, leaving list unchanged.
            if (list.size() < 2) {
                if (num == 0) {
                    Number n = new Number(R.mipmap.icon_zero, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 1) {
                    Number n = new Number(R.mipmap.icon_one, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 2) {
                    Number n = new Number(R.mipmap.icon_two, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 3) {
                    Number n = new Number(R.mipmap.icon_three, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 4) {
                    Number n = new Number(R.mipmap.icon_four, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 5) {
                    Number n = new Number(R.mipmap.icon_five, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 6) {
                    Number n = new Number(R.mipmap.icon_6, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 7) {
                    Number n = new Number(R.mipmap.icon_seven, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 8) {
                    Number n = new Number(R.mipmap.icon_right, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                } else if (num == 9) {
                    Number n = new Number(R.mipmap.icon_nine, num);
                    list.add(n);
                    kindAdapter.notifyDataSetChanged();
                }
            }else {
                Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake);
                ivSuer1.startAnimation(shakeAnim);
                ivSure.startAnimation(shakeAnim);
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
            }

        }
    }

    @Override
    protected void onResume() {
        // Portrait is forced unless landscape was requested, and this runs before super.onResume.
        if (getRequestedOrientation()!= SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onResume();
    }
}
