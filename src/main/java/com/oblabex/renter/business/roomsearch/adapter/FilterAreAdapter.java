/*
 * Lists districts as radio-button rows for a filter and reports row taps to a listener. The
 * selection is held as a district id string. Each bind compares the row's districtId with that
 * string and checks or unchecks the radio. setSelectedId stores a new id and rebinds every row,
 * and a tap alone does not change the selection inside the adapter.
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
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.widget.CancelableRadioButton;

import java.util.List;

public class FilterAreAdapter extends BaseRecyclerAdapter2 {
    /**
     * Used to inflate rows in createItemViewHolder.
     */
    private Context mContext;
    private DistrictItemClickListener itemClickListener;
    /**
     * A null or empty value means no explicit choice, and then the first row is shown checked.
     */
    private String selectedId;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object t, int position) {
        bindDistrictItem((ItemViewHolder) holder, (District) t, position);
    }

    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FilterAreAdapter(Context context, List<District> districts) {
        super(context);
        this.list = districts;
        this.mContext = context;
        this.selectedId = selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // Every row is rebound because the old and the new checked rows can be anywhere in the
        // list.
        notifyDataSetChanged();
    }

    public void bindDistrictItem(final ItemViewHolder holder, final District district, int position) {
        holder.mRadio.setText(district.districtName);
        // With clicks off, the radio cannot toggle itself, so its checked state comes only from
        // selectedId and taps reach the row's listener.
        holder.mRadio.setClickable(false);
        // A fresh listener is set on every bind, so it captures this row's district rather than
        // the one a reused holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this,v);
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(district);
                }
            }
        });
        if (!TextUtils.isEmpty(selectedId)) {
            // Ids are compared as strings: a districtId of 12 becomes "12" and matches a
            // selectedId of "12", but not "012".
            if (TextUtils.equals(String.valueOf(district.districtId), selectedId)) {
                holder.mRadio.setChecked(true);
            } else {
                holder.mRadio.setChecked(false);
            }
        } else {
            // With nothing selected, the first item is shown as checked
            if (position == 0) {
                holder.mRadio.setChecked(true);
            } else {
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

    public interface DistrictItemClickListener {
        public void onItemClick(District district);
    }

    public void setOnItemClickListener(DistrictItemClickListener itemClickListener) {
        this.itemClickListener =  itemClickListener;
    }


}
