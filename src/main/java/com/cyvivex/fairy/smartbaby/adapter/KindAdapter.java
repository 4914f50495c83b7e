/*
 * Binds Number items into the item_number layout through UtilAdapter. Each bound row shows the
 * item's image and gets a long-click handler that removes the item at the reported position from
 * the shared list and then refreshes the whole list.
 */
package com.cyvivex.fairy.smartbaby.adapter;

import android.content.Context;

import com.cyvivex.fairy.smartbaby.R;
import com.cyvivex.fairy.smartbaby.pojo.Number;

import java.util.List;

public class KindAdapter extends UtilAdapter<Number> {

    private CommonViewHolder.onItemCommonClickListener commonClickListener;

    public KindAdapter(Context context, List<Number> dataList, CommonViewHolder.onItemCommonClickListener commonClickListener) {
        super(context, dataList, R.layout.item_number);
        this.commonClickListener = commonClickListener;
    }

    public KindAdapter(Context context, List<Number> dataList, int layoutId) {
        super(context, dataList, R.layout.item_number);
    }

    @Override
    void bindData(CommonViewHolder commonViewHolder, final Number item) {
        // The item's image is a drawable resource id.
        commonViewHolder.setImageResource(R.id.image, item.getImage());

        commonViewHolder.setCommonClickListener(new CommonViewHolder.onItemCommonClickListener() {
            @Override
            public void onItemLongClickListener(int position) {
                // remove(Object) drops the first element equal to the looked-up item, so with
                // duplicates an earlier equal entry may be removed instead of the one at this
                // position.
                dataList.remove(dataList.get(position));
                notifyDataSetChanged();
            }

            // Plain clicks have no effect.
            @Override
            public void onItemClickListener(int position) {

            }
        });


    }
}
