package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.common.db.CityProvince;

import java.util.ArrayList;

/**
 * The province column of the city picker: one row a province, the picked one marked.
 */
public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ViewHolder> {

    public interface ProvinceListener {
        void onProvinceSelected(CityProvince province, int position);
    }

    private final Context context;
    private ArrayList<CityProvince> provinces;
    private int selectedIndex;
    private ProvinceListener listener;

    public ProvinceAdapter(Context context, ArrayList<CityProvince> provinces, int selectedIndex) {
        this.context = context;
        this.provinces = provinces;
        this.selectedIndex = selectedIndex;
    }

    public void setProvinceListener(ProvinceListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_area_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CityProvince province = provinces.get(position);
        holder.nameView.setText(province.proName);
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
                    listener.onProvinceSelected(province, picked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return provinces == null ? 0 : provinces.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_area_name);
        }
    }
}
