package com.cyvivex.fairy.smartbaby.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of UtilAdapter: fills the row's views and reports clicks with the row's position.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView imageView = itemView.findViewById(viewId);
        imageView.setImageResource(resId);
    }

    /**
     * A click and a long press on the row call the listener with the row's adapter position.
     */
    public void setCommonClickListener(final onItemCommonClickListener commonClickListener) {
        itemView.setOnClickListener(v -> commonClickListener.onItemClickListener(getAdapterPosition()));
        itemView.setOnLongClickListener(v -> {
            commonClickListener.onItemLongClickListener(getAdapterPosition());
            return true;
        });
    }

    public interface onItemCommonClickListener {

        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }
}
