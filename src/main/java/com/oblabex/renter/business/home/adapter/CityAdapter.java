/*
 * Binds a list of CityInfo to cells inflated from item_city_select_old and marks selected
 * whichever names overlap the current city. setData and setCurrentCity replace state and rebind
 * every visible cell through notifyDataSetChanged. setScrolled only flips a flag that is read at
 * the next bind, so it affects cells bound afterwards, not those already on screen. Each click
 * reads the listener field afresh, so the listener may be set at any time.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.common.model.CityInfo;

import java.util.List;

/**
 * The cities of the city picker, one cell each; the current city's cell is shown selected. Once the
 * list has been scrolled, cells that come into view fade in. A tap goes to the ItemClickListener.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private final Context context;
    private List<CityInfo> cities;
    private String currentCity;
    private boolean scrolled;
    private BaseRecyclerAdapter.ItemClickListener itemClickListener;

    public CityAdapter(Context context, List<CityInfo> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setData(List<CityInfo> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
        notifyDataSetChanged();
    }

    public void setScrolled(boolean scrolled) {
        this.scrolled = scrolled;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_city_select_old, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        CityInfo city = cities.get(position);
        holder.name.setText(city.cityName);
        // A cell is selected when both names are non-empty and either contains the other: a
        // current city of "Foo City" selects a cell named "Foo", and the reverse holds too. A
        // short name found inside several longer ones selects several cells.
        holder.name.setSelected(!TextUtils.isEmpty(currentCity) && !TextUtils.isEmpty(city.cityName)
                && (currentCity.contains(city.cityName) || city.cityName.contains(currentCity)));
        if (scrolled) {
            // Each cell bound while the flag is set starts fully transparent and animates to full
            // opacity, which gives the fade-in.
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).start();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, not at bind time, so it follows moves
                    // made since the bind; RecyclerView gives NO_POSITION (-1) for a holder that
                    // is being removed.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_city_name);
        }
    }
}
