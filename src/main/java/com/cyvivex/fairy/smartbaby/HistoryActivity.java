/*
 * Shows saved History records from LitePal, newest first, in a RecyclerView. It also has exit and
 * clear-all actions. onCreate first runs initData, which saves a new record for the current time
 * and loads all records into mList. Only after that is the adapter built over mList. Tapping a row
 * re-queries in the same order and, if at least five records exist, opens CensusActivity with that
 * row's time.
 */
package com.cyvivex.fairy.smartbaby;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivex.fairy.smartbaby.adapter.HistoryAdapter;
import com.cyvivex.fairy.smartbaby.pojo.History;
import com.cyvivex.fairy.smartbaby.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class HistoryActivity extends AppCompatActivity {

    private TextView tvMenu;
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private TextView tvDeletel;
    private TextView tvHint;
    /**
     * findAll replaces this reference with a new list, so the adapter must be built after initData
     * or it would hold the old, empty list.
     */
    private List<History> mList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    /**
     * Adapter position of the most recently tapped row.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        StatusBarUtil.setStatusBarColor(getWindow(), Color.rgb(252, 135, 147));
        // initData must precede adapter creation, since it replaces mList.
        initData();
        recyclerView = findViewById(R.id.recyclerview1);
        tvMenu = findViewById(R.id.tv_menu);
        tvMenu.setText("退出");
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("宝宝声音记录");
        tvDeletel = findViewById(R.id.tv_delete);
        tvDeletel.setVisibility(View.VISIBLE);
        tvHint = findViewById(R.id.tv_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(this, mList);
        recyclerView.setAdapter(historyAdapter);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDeletel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every History row from the database, then empties the same list object
                // the adapter holds so the screen matches. The hint view is shown once the list is
                // empty.
                LitePal.deleteAll(History.class);
                mList.clear();
                historyAdapter.notifyDataSetChanged();
                tvHint.setVisibility(View.VISIBLE);
                Toast.makeText(HistoryActivity.this, "清除历史记录成功!", Toast.LENGTH_SHORT).show();
            }
        });
        historyAdapter.setmItemClickListener(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The row index is taken from the adapter and applied to a fresh "time desc"
                // query, the same order mList used. It points at the same record as long as the
                // table has not changed since loading.
                position = recyclerView.getChildAdapterPosition(view);
                List<History> all = LitePal.order("time desc").find(History.class);
                // Fewer than five stored records shows a toast asking for more recording time;
                // otherwise the tapped record's time is passed to CensusActivity as the "time"
                // extra.
                if (all.size() < 5) {
                    Toast.makeText(HistoryActivity.this, "记录太少，再记录一会儿吧", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(HistoryActivity.this, CensusActivity.class);
                    intent.putExtra("time", all.get(position).getTime());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        Date date = new Date(System.currentTimeMillis());
        // Saves a record stamped with the current time each time onCreate runs, so the list shown
        // always includes at least this entry.
        History history = new History(date, 0, 50);
        history.save();
        getHistoryCount();
        findAll();
    }

    private void findAll() {
        // Assigns a newly returned list rather than filling the existing one.
        mList = LitePal.order("time desc").find(History.class);
    }

    public void getHistoryCount() {
        LitePal.findAll(History.class);
    }

    @Override
    protected void onResume() {
        // Keeps the screen in portrait unless landscape was explicitly requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }
}
