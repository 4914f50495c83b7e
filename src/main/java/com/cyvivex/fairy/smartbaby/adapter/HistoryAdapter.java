/*
 * Shows History records as list rows giving each record's time and count, with a quiet message and
 * hidden count views when the count is zero. A row click calls the registered listener first and
 * then posts a sticky EventBus PositionMessage carrying the holder's position. Because the event
 * is sticky, a subscriber that registers later still receives the last clicked position. The
 * listener is called without a null check, so it must be set before rows can be clicked.
 */
package com.cyvivex.fairy.smartbaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvivex.fairy.smartbaby.R;
import com.cyvivex.fairy.smartbaby.pojo.History;
import com.cyvivex.fairy.smartbaby.utils.PositionMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHoder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read the caller's list
     * directly.
     */
    private List<History> mList;
    private LayoutInflater inflater;
    private HistoryAdapter.OnItemClickListener mItemClickListener;
    private Context context;


    public HistoryAdapter.OnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    public void setmItemClickListener(HistoryAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public HistoryAdapter(Context context, List<History> list) {
        this.mList = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_history, parent, false);
        final HistoryAdapter.ViewHoder viewHoder = new HistoryAdapter.ViewHoder(view);
        viewHoder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v);

                //将当前的position获取出来，postSticky发送粘性消息
                EventBus.getDefault().postSticky(new PositionMessage(viewHoder.getPosition()));
            }
        });
        return viewHoder;

    }

    @Override
    public void onBindViewHolder(HistoryAdapter.ViewHoder viewHoder, int i) {
        History history = mList.get(i);
        // The count is written even when it will be hidden.
        viewHoder.tvNum.setText(String.valueOf(history.getNum()));
        // A count of zero shows the quiet message and hides the count views; any other count shows
        // the alert with its count. Both branches set them, because recycled holders keep the
        // previous row's state.
        if (history.getNum() == 0) {
            viewHoder.tvText.setText("宝宝目前很安静哦！");
            viewHoder.tvNumLabel.setVisibility(View.INVISIBLE);
            viewHoder.tvNum.setVisibility(View.INVISIBLE);

        } else {
            viewHoder.tvText.setText("宝宝哭闹了！");
            viewHoder.tvNumLabel.setVisibility(View.VISIBLE);
            viewHoder.tvNum.setVisibility(View.VISIBLE);
        }
        viewHoder.tvTime.setText(history.getTime());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public class ViewHoder extends RecyclerView.ViewHolder {

        TextView tvTime, tvNum, tvText, tvNumLabel;

        public ViewHoder(View view) {
            super(view);
            tvTime = view.findViewById(R.id.tv_time);
            tvNum = view.findViewById(R.id.tv_num);
            tvText = view.findViewById(R.id.text1);
            tvNumLabel = view.findViewById(R.id.text);


        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view);

    }


}
