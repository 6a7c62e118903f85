/*
 * Spinner adapter for constellation choices loaded from MetaDataStorage. A placeholder entry (id
 * 0, code "constellation-1", with a "please select" string) is placed before them. So position 0
 * is the placeholder and position n is the nth stored option. The collapsed view greys the
 * placeholder and shows real choices in dark text. Both views inflate a new layout on every call.
 */
package com.oblabex.renter.spinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.R;
import com.oblabex.renter.common.db.UserOptionsVo;
import com.oblabex.renter.common.metadata.MetaDataStorage;

import java.util.ArrayList;
import java.util.List;

public class ConstellationAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<UserOptionsVo.ConstellationBean> constellations;

    private Context context;

    public ConstellationAdapter(Context context) {
        this.context = context;
        List<UserOptionsVo.ConstellationBean> users = MetaDataStorage.getUserOptionsVo(context).getConstellation();
        if (null == constellations) {
            constellations = new ArrayList<>();
        }

        constellations.clear();

        UserOptionsVo.ConstellationBean unSelect = new UserOptionsVo.ConstellationBean();
        unSelect.setId(0);
        unSelect.setCode("constellation-1");
        unSelect.setName(context.getString(R.string.select_constellation_please));
        // The placeholder must stay at index 0, because getView colours by position and callers
        // read it as "nothing chosen".
        constellations.add(0, unSelect);

        // Adds the stored options after the placeholder. getConstellation must not return null,
        // because addAll throws NullPointerException on a null collection.
        constellations.addAll(1, users);
    }

    /**
     * Returns the field itself, so changes to it change what the spinner shows.
     */
    public List<UserOptionsVo.ConstellationBean> getConstellations() {
        return constellations;
    }

    @Override
    public UserOptionsVo.ConstellationBean getItem(int position) {
        return constellations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so id 0 is the placeholder, not the bean with id 0.
        return position;
    }

    @Override
    public int getCount() {
        return constellations.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each drop-down row gets a freshly inflated layout.
        View view = LayoutInflater.from(context).inflate(R.layout.mydata_spinner_dropdown_item, parent, false);
        CheckedTextView ctv = (CheckedTextView) view.findViewById(R.id.tv_dropdown_item_content);

        ctv.setText(constellations.get(position).getName());
        return view;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.mydata_spinner_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.tv_item_content);

        tv.setText(constellations.get(position).getName());

        // Position 0 is the placeholder and gets the grey hint colour. Every real choice uses the
        // normal text colour.
        if (position == 0) {
            tv.setTextColor(ContextCompat.getColor(context, R.color.login_tx_color_gray_dark));
        } else {
            tv.setTextColor(ContextCompat.getColor(context, R.color.tx_color_black_light));
        }

        return view;
    }
}
