/*
 * Lists subways as radio-button rows for a filter and passes row taps to a
 * SubwayItemClickListener. The checked row is picked by comparing each subway's id, as a string,
 * with selectedId. setSelectedId replaces that id and then rebinds all rows, and a tap alone
 * changes nothing inside the adapter.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.widget.CancelableRadioButton;

import java.util.List;

public class FilterSubwayAdapter extends BaseRecyclerAdapter2 {
    private Context mContext;
    private SubwayItemClickListener itemClickListener;
    /**
     * When this is null or empty, bindSubwayItem leaves each radio's checked state as it was.
     */
    private String selectedId;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object t, int position) {
        bindSubwayItem((ItemViewHolder) holder, (Subway) t, position);
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FilterSubwayAdapter(Context context,List<Subway> subways) {
        super(context);
        this.list = subways;
        this.mContext=context;
        this.selectedId=selectedId;
    }

    public void setSelectedId(String selectedId){
        this.selectedId=selectedId;
        // Every row is rebound, so both the previously checked row and the newly checked row are
        // redrawn.
        notifyDataSetChanged();
    }

    public void bindSubwayItem(ItemViewHolder holder, final Subway subway, int position) {
        holder.mRadio.setText(subway.subwayName);
        // The radio does not handle taps itself, so the row view's listener gets them and the
        // radio never toggles on its own.
        holder.mRadio.setClickable(false);
        // The listener is set on each bind, so it carries the subway now shown and not one from an
        // earlier use of the holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                // Taps are dropped until setOnItemClickListener has been called.
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(subway);
                }
            }
        });
        if(!TextUtils.isEmpty(selectedId)){
            // For example, a subwayId of 3 becomes "3" and matches only a selectedId of exactly
            // "3".
            if(TextUtils.equals(String.valueOf(subway.subwayId),selectedId)){
                holder.mRadio.setChecked(true);
            }else{
                holder.mRadio.setChecked(false);
            }
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(mContext, R.layout.item_filter_area, null);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.radio)
        CancelableRadioButton mRadio;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SubwayItemClickListener{
        public void onItemClick(Subway subway);
    }

    public void setOnItemClickListener(SubwayItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

}
