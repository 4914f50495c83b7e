/*
 * RecyclerView adapter that shows each Noice as a row with its label and value, highlighting at
 * most one chosen row. The highlighted position is held in defItem. setDefSelect stores it and
 * rebinds all rows, and onBindViewHolder paints the matching row red with its marker shown, and
 * every other row black with the marker hidden.
 */
package com.cyvivex.fairy.smartbaby.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvivex.fairy.smartbaby.R;
import com.cyvivex.fairy.smartbaby.pojo.Noice;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHoder> {
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int defItem=-1;

    private List<Noice> mList;
    private Context context;
    private LayoutInflater inflater;


    public MyAdapter(Context context, List<Noice>list){
        this.mList=list;
        this.context=context;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public ViewHoder onCreateViewHolder( ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the root of item_words are not applied.
        View view = inflater.inflate(R.layout.item_words,null);
        return new ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(ViewHoder hoder, int position) {
        Noice noice=mList.get(position);
        hoder.tvWords.setText(noice.getWords());
        hoder.tvData.setText(Float.toString(noice.getData()));
        // Both branches set every styled property, because recycled holders keep whatever the
        // previous bind set.
        if (defItem==position){
            hoder.tvData.setTextColor(Color.RED);
            hoder.tvWords.setTextColor(Color.RED);
            hoder.imgChoose.setVisibility(View.VISIBLE);
        }else {
            hoder.tvData.setTextColor(Color.BLACK);
            hoder.tvWords.setTextColor(Color.BLACK);
            hoder.imgChoose.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Pass -1 to clear. Every row is rebound.
     */
    public void setDefSelect(int position){
        defItem=position;
        notifyDataSetChanged();
    }


    public class ViewHoder extends RecyclerView.ViewHolder{
        TextView tvWords;
        TextView tvData;
        ImageView imgChoose;
        public ViewHoder(View view){
            super(view);
            tvWords=view.findViewById(R.id.tv_words);
            tvData=view.findViewById(R.id.tv_data);
            imgChoose=view.findViewById(R.id.img_choose);

        }
    }

}
