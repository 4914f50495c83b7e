/*
 * Shows the stored History records as a curved line chart of decibel values over time, with at
 * most five points. onCreate registers with EventBus first, so a sticky PositionMessage posted
 * earlier is delivered on the main thread during register and sets position before the records are
 * read. The chart is styled next, then every History row is loaded newest first, and a window of
 * them is turned into ChartBeans and passed to setData. onDestroy unregisters the subscriber that
 * onCreate registered.
 */
package com.cyvivex.fairy.smartbaby;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvivex.fairy.smartbaby.pojo.History;
import com.cyvivex.fairy.smartbaby.utils.PositionMessage;
import com.cyvivex.fairy.smartbaby.utils.StatusBarUtil;
import com.veken.chartview.bean.ChartBean;
import com.veken.chartview.drawtype.DrawBgType;
import com.veken.chartview.drawtype.DrawConnectLineType;
import com.veken.chartview.drawtype.DrawLineType;
import com.veken.chartview.view.LineChartView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class CensusActivity extends AppCompatActivity {

    private TextView tvMenu;
    private TextView tvTitle;
    /**
     * Index into the newest-first history list, supplied by onGetMessage; it stays 0 when no
     * PositionMessage arrives, which selects the first branch below.
     */
    private int position;
    private ArrayList<ChartBean> lineChartBeanList;
    private LineChartView lineChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_census);
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(252,135,147));
        EventBus.getDefault().register(this);
        Log.i("zxw", "onCreate: " + getIntent().getStringExtra("time"));
        tvMenu = findViewById(R.id.tv_menu);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("宝贝分贝记录折线图");
        lineChartView = findViewById(R.id.chart_view);

        lineChartView.setyLableText("");
        lineChartView.setDrawBgType(DrawBgType.DrawBitmap);//背景演示图
        lineChartView.setxLableTextColor(Color.parseColor("#FC8793"));
        lineChartView.setShowPicResource(R.mipmap.click_icon);
        lineChartView.setDrawConnectLineType(DrawConnectLineType.DrawDottedLine);
        lineChartView.setClickable(true);
        lineChartView.setNeedDrawConnectYDataLine(true);
        lineChartView.setConnectLineColor(getResources().getColor(R.color.white));
        lineChartView.setNeedBg(true);
        lineChartView.setDrawLineType(DrawLineType.Draw_Curve);
        lineChartView.setDottedLineWidth(60);
        // Both branches below append to this list, so it has to exist before the records are read.
        if (lineChartBeanList==null){
            lineChartBeanList = new ArrayList<>();
        }
        lineChartView.setDefaultTextSize(16);

        // Descending time order makes index 0 the newest record, so the indexes below count back
        // from the latest entry.
        List<History> historyList = LitePal.order("time desc").find(History.class);
        // Positions 0 to 4 all show the newest five records, or fewer when the table holds fewer;
        // an empty table gives an empty chart.
        if (position < 5){
            for (int i = 0; i < Math.min(5, historyList.size()); i++) {
                ChartBean chartBean = new ChartBean();
                chartBean.setValue(String.valueOf(historyList.get(i).getDb()));
                chartBean.setDate(String.valueOf(historyList.get(i).getTime1()));
                lineChartBeanList.add(chartBean);
            }
            lineChartView.setData(lineChartBeanList);
        }else if (position >= 5){
        // the five records ending at the selected position
        for (int i = position - 4; i <= position; i++) {
            ChartBean chartBean = new ChartBean();
            chartBean.setValue(String.valueOf(historyList.get(i).getDb()));
            chartBean.setDate(String.valueOf(historyList.get(i).getTime1()));
            lineChartBeanList.add(chartBean);
        }
        lineChartView.setData(lineChartBeanList);

        }



    }

    /**
     * Sticky, so a position posted before this activity exists is still received when it
     * registers; only the latest posted PositionMessage is kept and delivered.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onGetMessage(PositionMessage message){
        position = message.getPosition();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        // Forces portrait unless landscape was explicitly requested, and does so before
        // super.onResume runs.
        if (getRequestedOrientation()!= SCREEN_ORIENTATION_LANDSCAPE){
             setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onResume();
    }
}
