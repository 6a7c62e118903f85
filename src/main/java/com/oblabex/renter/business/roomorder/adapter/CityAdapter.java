package com.oblabex.renter.business.roomorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.common.db.City;

import java.util.ArrayList;

/**
 * The city column of the city picker: the cities of the picked province, the picked one marked.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    public interface CityListener {
        void onCitySelected(City city, int position);
    }

    private final Context context;
    private ArrayList<City> cities;
    private int selectedIndex;
    private CityListener listener;

    public CityAdapter(Context context, ArrayList<City> cities, int selectedIndex) {
        this.context = context;
        this.cities = cities;
        this.selectedIndex = selectedIndex;
    }

    public void setCityListener(CityListener listener) {
        this.listener = listener;
    }

    /** Shows another list with no row marked. */
    public void setCities(ArrayList<City> cities) {
        this.cities = cities;
        this.selectedIndex = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_area_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final City city = cities.get(position);
        holder.nameView.setText(city.name);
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
                    listener.onCitySelected(city, picked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_area_name);
        }
    }
}
