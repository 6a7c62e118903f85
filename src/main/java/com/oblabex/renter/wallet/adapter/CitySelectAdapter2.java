/*
 * Shows the cities of one province as radio-button rows and marks the city whose id equals
 * selectedCityId. The constructor filters the full city list from MetaDataStorage down to
 * provinceId, into a new list that this adapter owns. setSelectedCityId moves the mark and redraws
 * the rows. Row clicks go to CityItemClickListener with the row's current layout position, which
 * the caller resolves to a city through getData.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.common.db.CitiesVo;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.wallet.R;

import java.util.ArrayList;
import java.util.List;

public class CitySelectAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CityItemClickListener listener;
    private Context context;
    private List<CitiesVo.CityVo> cities;
    /**
     * -1 means no city is selected, and every row is then drawn unchecked on white.
     */
    private int selectedCityId;
    private int provinceId;

    public CitySelectAdapter2(Context context, int provinceId, int selectedCityId) {
        this.context = context;
        this.provinceId = provinceId;
        this.selectedCityId = selectedCityId;
        // The filter builds a fresh list, so it never changes the city list held by
        // MetaDataStorage.
        cities = new ArrayList<>();
        // keep only the cities of the given province
        List<CitiesVo.CityVo> all = MetaDataStorage.getCities(context).getCitys();
        for (CitiesVo.CityVo item:all)
        {
            if (item.getProvinceId() == provinceId)
            {
                cities.add(item);
            }
        }
    }

    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    /**
     * Returns the index of the first kept city whose province id matches, or 0 when none matches.
     * Every kept city shares the constructor's provinceId, so passing that id returns 0, and any
     * other id also returns 0.
     */
    public int findPositionByProvinceId(int provinceId) {

        if (cities != null && cities.size() > 0) {
            for (int i=0;i<cities.size();i++)
            {
                if (provinceId == cities.get(i).getProvinceId()){
                    return i;
                }
            }
        }
        return 0;
    }

    public void setOnItemClickListener(CityItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedCityId(int selectedCityId) {
        this.selectedCityId = selectedCityId;
        // Rebinds the visible rows so the check mark and the orange background follow the new id.
        notifyDataSetChanged();
    }

    public List<CitiesVo.CityVo> getData() {
        return cities;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CityViewHolder) {
            final CitiesVo.CityVo item = cities.get(position);

            if (item == null)
                return;

            CityViewHolder bankViewHolder = (CityViewHolder) holder;

            bankViewHolder.radioButton.setText(item.getCityName());
            // Both branches set the state explicitly because recycled row views keep the check and
            // background of their previous row.
            if (selectedCityId != -1){
                if (selectedCityId == item.getCityId()){
                    bankViewHolder.radioButton.setChecked(true);
                    bankViewHolder.radioButton.setBackgroundResource(R.color.orange);
                }else {
                    bankViewHolder.radioButton.setChecked(false);
                    bankViewHolder.radioButton.setBackgroundResource(R.color.white);
                }
            }else {
                bankViewHolder.radioButton.setChecked(false);
                bankViewHolder.radioButton.setBackgroundResource(R.color.white);
            }
        }

        // Handlers are attached during bind, so rows bound before setOnItemClickListener get them
        // only after a rebind.
        if (listener != null) {

            final RecyclerView.ViewHolder finalHolder = holder;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click happens, so it matches where the
                    // row sits now, not where it was bound.
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemClick(finalHolder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemLongClick(finalHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view's usual click
                    // handling may follow.
                    return false;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.provice_city_select_item, parent, false);
        return new CityViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index. Stable ids are not enabled in this adapter, so RecyclerView
        // does not use this value to match rows.
        return position;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public CityViewHolder(View itemView) {

            super(itemView);

            radioButton = itemView.findViewById(R.id.province_city_name_radio);
        }
    }

    public interface CityItemClickListener {
        void onItemClick(View itemView, int position);
        void onItemLongClick(View itemView, int position);
    }
}
