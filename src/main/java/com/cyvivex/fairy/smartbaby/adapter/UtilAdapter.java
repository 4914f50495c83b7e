/*
 * A generic list adapter that inflates one layout for every row, takes the item at each bound
 * position from dataList and passes it with the holder to the subclass's bindData. Subclasses only
 * supply bindData and can edit dataList directly.
 */
package com.cyvivex.fairy.smartbaby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class UtilAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    //dataList:这个是存放item显示数据的集合，设置成protected类型这样继承这个类的子类进行操作就方便了
    protected List<T> dataList;
    //要写入item的view
    protected int layoutId;
    private LayoutInflater inflater;


    public UtilAdapter(Context context, List<T> dataList, int layoutId) {
        //将item的布局解析成View
        inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.layoutId = layoutId;


    }

    //更新数据
    public void updateData(List<T> list) {
        // If list is the same object as dataList, clear empties it first and addAll then adds
        // nothing, leaving the list empty. A null list throws only after the clear has run.
        dataList.clear();
        dataList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override    //获取item类型
    public int getItemViewType(int position) {
        // The default gives every row the same type, so every holder comes from the single
        // layoutId.
        return super.getItemViewType(position);
    }

    @Override            //创建显示item的view，然后让这view实例化一个CommonViewHolder；
    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only for layout parameters; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(layoutId, viewGroup, false);  //将item转换为view
        return new CommonViewHolder(view);
    }

    @Override       //将创建的CommonViewHolder实例进行数据的设置
    public void onBindViewHolder(CommonViewHolder commonViewHolder, int i) {
        T obj = dataList.get(i);
        bindData(commonViewHolder, obj);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void bindData(CommonViewHolder commonViewHolder, T obj);
}
