/*
 * A BaseRecyclerAdapter that hands holder creation and item binding to two abstract hooks, typed
 * with the subclass's own holder type VH, while keeping the header, loading, empty, footer and
 * error holders away from those hooks.
 */
package com.oblabex.renter.base.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 装饰者--通过适配器设计模式 --处理 装饰 barHeader brokenView footer等值
 * 用法1: 当返回数据集中渲染所有view 并映射 createItemHolder
 */
public abstract class SimpleRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T> {

    public SimpleRecyclerAdapter(Context context) {
        super(context);
    }

    public SimpleRecyclerAdapter(Context context, List<T> list) {
        super(context, list);
    }

    public SimpleRecyclerAdapter(List<T> list) {
        super(list);
    }

    public SimpleRecyclerAdapter() {
        super();
    }


    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, T data, int pos) {
        // Binding is skipped for holders of these five decoration types. Only other holders reach
        // the unchecked cast to VH.
        if (holder instanceof HeaderViewHolder == false && holder instanceof LoadingViewHolder == false &&
                holder instanceof EmptyViewHolder == false && holder instanceof FooterViewHolder == false &&
                holder instanceof ErrorViewHolder == false) {
            onBindItemHolder((VH) holder, data, pos);
        }
    }

    @Override
    public VH createItemHolder(ViewGroup parent, int viewType) {
        // Whatever the subclass returns here is the holder that bindHolder later casts back to VH.
        return onCreateItemHolder(parent, viewType);
    }

    public abstract void onBindItemHolder(VH holder, T data, int pos);

    public abstract VH onCreateItemHolder(ViewGroup parent, int viewType);
}
