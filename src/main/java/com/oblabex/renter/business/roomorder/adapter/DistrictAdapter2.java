package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.common.db.CityDistrict;

import java.util.ArrayList;

/**
 * The district column of the city picker: the districts of the picked city, the picked one marked.
 */
public class DistrictAdapter2 extends RecyclerView.Adapter<DistrictAdapter2.ViewHolder> {

    public interface DistrictListener {
        void onDistrictSelected(CityDistrict district, int position);
    }

    private final Context context;
    private ArrayList<CityDistrict> districts;
    private int selectedIndex;
    private DistrictListener listener;

    public DistrictAdapter2(Context context, ArrayList<CityDistrict> districts, int selectedIndex) {
        this.context = context;
        this.districts = districts;
        this.selectedIndex = selectedIndex;
    }

    public void setDistrictListener(DistrictListener listener) {
        this.listener = listener;
    }

    /** Shows another list with no row marked. */
    public void setDistricts(ArrayList<CityDistrict> districts) {
        this.districts = districts;
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_area_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CityDistrict district = districts.get(position);
        holder.nameView.setText(district.name);
        holder.nameView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int picked = holder.getAdapterPosition();
                int previous = selectedIndex;
                selectedIndex = picked;
                if (previous >= 0) {
                    notifyItemChanged(previous);
                }
                notifyItemChanged(picked);
                if (listener != null) {
                    listener.onDistrictSelected(district, picked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return districts == null ? 0 : districts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_area_name);
        }
    }
}
