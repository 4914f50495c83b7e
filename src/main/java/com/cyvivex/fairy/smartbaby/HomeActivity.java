/*
 * Home screen of the app: once the layout exists, ButterKnife fills the view fields, bindId sets
 * up the side drawer, and every tappable view is sent to the single onClick switch. Three tiles
 * run an AnimUtil flip with the codes 1, 2 and 3, while onGetMessage listens on EventBus for a
 * sticky TransMessage whose code "1", "2" or "3" opens CountActivity, CutActivity or
 * VoiceActivity. The bus registration in onCreate is paired with the unregister in onDestroy.
 * Other menu items open a feedback dialog, an about dialog, a clear-cache confirmation, or toggle
 * the drawer.
 */
package com.cyvivex.fairy.smartbaby;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvivex.fairy.smartbaby.utils.AnimUtil;
import com.cyvivex.fairy.smartbaby.utils.ClearDialog;
import com.cyvivex.fairy.smartbaby.utils.StatusBarUtil;
import com.cyvivex.fairy.smartbaby.utils.TransMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * 主面板
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_cut)
    TextView tvCut;
    @BindView(R.id.tv_quiet)
    TextView tvQuiet;
    @BindView(R.id.main_slide)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_1)
    View slideLayout;
    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tv_idea)
    TextView tvIdea;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * Each override only forwards to super, so the toggle keeps its default behaviour and acts
     * purely as a drawer listener.
     */
    private ActionBarDrawerToggle drawerbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Because the subscriber is sticky, a TransMessage posted as sticky before this activity
        // existed is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        // setContentView must come first so the ids exist, and bind must come before bindId, which
        // dereferences the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(252, 135, 147));
        bindId();
    }

    private void bindId() {
        // A transparent scrim leaves the content behind an open drawer undimmed.
        drawerLayout.setScrimColor(Color.TRANSPARENT);
        drawerbar = new ActionBarDrawerToggle(this, drawerLayout, 1, 2) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        drawerLayout.addDrawerListener(drawerbar);
        // Method references and plain this both reach the same onClick, so all seven views share
        // one dispatcher keyed on view id.
        tvAdd.setOnClickListener(this::onClick);
        tvBanben.setOnClickListener(this::onClick);
        tvClear.setOnClickListener(this);
        tvCut.setOnClickListener(this::onClick);
        tvIdea.setOnClickListener(this);
        tvMenu.setOnClickListener(this::onClick);
        tvQuiet.setOnClickListener(this::onClick);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view this activity
        // inflates, so it has to happen before any layout is set.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * MAIN delivery runs the handler on the UI thread, where startActivity is called. Any code
     * other than "1" to "3" is ignored, and this handler does not remove the sticky event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetMessage(TransMessage transMessage) {
        // For example, a message carrying "2" skips the first branch and starts CutActivity.
        if (transMessage.getIsTrans().equals("1")) {
            Intent intent = new Intent(HomeActivity.this, CountActivity.class);
            startActivity(intent);
        } else if (transMessage.getIsTrans().equals("2")) {
            Intent intent = new Intent(HomeActivity.this, CutActivity.class);
            startActivity(intent);
        } else if (transMessage.getIsTrans().equals("3")) {
            Intent intent = new Intent(HomeActivity.this, VoiceActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and keep
        // delivering to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                // Each tile passes itself as both views, with codes 1, 2 and 3, the same digits
                // onGetMessage switches on.
                AnimUtil.FlipAnimatorXViewShow(tvAdd,tvAdd,500,1);
                break;
            case R.id.tv_cut:
                AnimUtil.FlipAnimatorXViewShow(tvCut,tvCut,500,2);
                break;
            case R.id.tv_quiet:
                AnimUtil.FlipAnimatorXViewShow(tvQuiet,tvQuiet,500,3);
                break;
            case R.id.tv_menu:
                // Opens the drawer if it is closed and closes it if it is open.
                if (drawerLayout.isDrawerOpen(slideLayout)) {
                    drawerLayout.closeDrawer(slideLayout);
                } else {
                    drawerLayout.openDrawer(slideLayout);
                }
                break;
            case R.id.tv_idea:
                // The dialog layout is inflated with a null parent, hence the lint suppression,
                // and the fields are looked up in that inflated view.
                AlertDialog ideaDialog = new AlertDialog.Builder(this).create();
                @SuppressLint("InflateParams")
                View view = View.inflate(this, R.layout.dialog_yijian, null);
                ideaDialog.setView(view);
                ideaDialog.show();
                final EditText edname = view.findViewById(R.id.ed_name);
                final EditText edques = view.findViewById(R.id.ed_question);
                Button btbutton = view.findViewById(R.id.bt_button);
                btbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If either field is empty, for example name "A" and question "", only the
                        // warning toast appears and the dialog stays open. The entered text is not
                        // sent anywhere in this code.
                        if (edname.getText().toString().equals("") || edques.getText()
                                .toString().equals("")) {
                            Toast.makeText(HomeActivity.this, "请将内容填写完整，才能提交", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(HomeActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                            ideaDialog.dismiss();
                        }
                    }
                });
                break;
            case R.id.tv_banben:
                // setView(int) needs API 21
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On devices below that level, tapping the item shows nothing.
                    AlertDialog banbenDialog = new AlertDialog.Builder(this).setView(R.layout.dialog_about).create();
                    banbenDialog.show();
                }
                break;
            case R.id.tv_clear:
                // Cancel dismisses the dialog, and confirm shows a success toast.
                ClearDialog clearDialog = new ClearDialog(this);
                clearDialog.setTitle("清理缓存");
                clearDialog.setMessage("您确定要清除缓存吗？");
                clearDialog.setCancel("取消", dialog -> clearDialog.dismiss());
                clearDialog.setConfirm("确定", dialog -> Toast.makeText(HomeActivity.this, "清理缓存成功！", Toast.LENGTH_SHORT).show());
                clearDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Unless landscape was already requested, portrait is forced on every resume, before
        // super.onResume runs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            HomeActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
}
