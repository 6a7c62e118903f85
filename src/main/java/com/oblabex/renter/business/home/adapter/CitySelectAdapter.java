/*
 * Adapts a list of cities for a recycler view. Each row shows the city name, optionally topped by
 * an index letter taken from its pinyin. The first constructor builds a table from each index
 * letter to the first position where it appears, which getPositionForLetter reads so a side index
 * can jump to that letter. A tap on a city name is passed to the listener registered through
 * setOnCitySelectListener.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.helper.PinyinUtil;

import java.util.HashMap;
import java.util.List;

public class CitySelectAdapter extends SimpleRecyclerAdapter<CityInfo, CitySelectAdapter.MyViewHolder> {
    private Context context;
    /**
     * Maps an index letter to the position of the first city carrying it; only the first
     * constructor fills it.
     */
    private HashMap<String, Integer> letterPositions;
    private String[] letters;
    private List<CityInfo> cities;

    /**
     * True unless the three-argument constructor turns it off.
     */
    private boolean showLetters = true;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textcity)
        TextView textCity;
        @BindView(R.id.textword)
        TextView textWord;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getPositionForLetter(String letter) {
        Integer position = letterPositions.get(letter);
        // Letters with no city return -1 rather than a position.
        return position == null ? -1 : position;
    }

    public CitySelectAdapter(Context context, List<CityInfo> cities) {
        super(context, cities);
        this.context = context;
        this.cities = cities;
        int size = cities.size();

        letterPositions = new HashMap<>();
        letters = new String[size];

        for (int i = 0; i < size; i++) {
            String letter = PinyinUtil.getIndexLetter(cities.get(i).pinyin);
            String pre = i >= 1 ? PinyinUtil.getIndexLetter(cities.get(i - 1).pinyin) : "";
            // A letter is recorded only where it differs from the previous city's letter, so runs
            // keep their first index; letters A, A, B give {A:0, B:2} and letters [A, null, B].
            if (!TextUtils.equals(letter, pre)) {
                letterPositions.put(letter, i);
                letters[i] = letter;
            }
        }
    }

    public CitySelectAdapter(Context context, List<CityInfo> cities, boolean showLetters) {
        super(context, cities);
        this.context = context;
        this.cities = cities;
        this.showLetters = showLetters;
    }

    @Override
    public void onBindItemHolder(MyViewHolder holder, final CityInfo cityInfo, int i) {
        holder.textCity.setText(cityInfo.cityName);

        if (showLetters) {
            String letter = PinyinUtil.getIndexLetter(cityInfo.pinyin);
            // The row's letter is compared with the city two positions back, not one. For letters
            // A, A, A, rows 0 and 1 compare against "" and show "A", while row 2 hides it.
            String pre = i >= 2 ? PinyinUtil.getIndexLetter(cities.get(i - 2).pinyin) : "";
            if (!TextUtils.equals(letter, pre)) {
                holder.textWord.setVisibility(View.VISIBLE);
                holder.textWord.setText(letter);
            } else {
                holder.textWord.setVisibility(View.GONE);
            }
        } else {
            holder.textWord.setVisibility(View.GONE);
        }

        // The listener is read at click time, so one set after binding still receives taps; with
        // none set, taps are ignored.
        holder.textCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCitySelected(cityInfo);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateItemHolder(ViewGroup parent, int type) {
        // Inflating without a parent drops the root's layout params, so full-width, wrap-height
        // params are set by hand.
        View view = View.inflate(parent.getContext(), R.layout.item_layout_city, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    private OnCitySelectListener listener;

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    public interface OnCitySelectListener {
        void onCitySelected(CityInfo cityInfo);
    }

    @Override
    public List<CityInfo> getData() {
        // Returns the list passed to the constructor.
        return cities;
    }
}
