/*
 * Lists every stored province as a radio-button row and marks the province whose id equals
 * selectedProvinceId. The constructor takes the province list from MetaDataStorage.
 * setSelectedProvinceId changes the mark and redraws the rows, and findPositionByProvinceId maps
 * an id to its row index. Clicks reach ProvinceItemClickListener with the row's current layout
 * position, which the caller turns into a province through getData.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.common.db.ProvincesVo;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.wallet.R;

import java.util.List;

public class ProvinceSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ProvinceItemClickListener listener;
    private Context context;
    private List<ProvincesVo.ProvincesBean> provinces;
    /**
     * -1 means no province is selected, and every row is then drawn unchecked on white.
     */
    private int selectedProvinceId;

    public ProvinceSelectAdapter(Context context, int selectedProvinceId) {
        this.context = context;
        this.selectedProvinceId = selectedProvinceId;
        // The list is stored as returned, not copied. A null result gives zero rows through
        // getCount.
        provinces = MetaDataStorage.getProvinces(context).getProvinces();
    }

    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    /**
     * Scans for the first province with a matching id. An unknown id, or a null or empty list,
     * returns 0, the same index as the first province. For ids 11, 12 and 13 and a provinceId of
     * 13, the result is 2.
     */
    public int findPositionByProvinceId(int provinceId) {

        if (provinces != null && provinces.size() > 0) {
            for (int i=0;i<provinces.size();i++)
            {
                if (provinceId == provinces.get(i).getProvinceId()){
                    return i;
                }
            }
        }
        return 0;
    }

    public void setOnItemClickListener(ProvinceItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedProvinceId(int selectedProvinceId) {
        this.selectedProvinceId = selectedProvinceId;
        // notifyDataSetChanged rebinds the visible rows so the previous choice is cleared and the
        // new one is highlighted.
        notifyDataSetChanged();
    }

    public List<ProvincesVo.ProvincesBean> getData() {
        return provinces;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProvinceViewHolder) {
            final ProvincesVo.ProvincesBean item = provinces.get(position);

            // Returning early here also skips attaching click handlers for this row.
            if (item == null)
                return;

            ProvinceViewHolder bankViewHolder = (ProvinceViewHolder) holder;

            bankViewHolder.radioButton.setText(item.getProvinceName());
            // Every path sets both the check and the background, because recycled row views keep
            // the state of the row they last displayed.
            if (selectedProvinceId != -1){
                if (selectedProvinceId == item.getProvinceId()){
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

        // Handlers are attached at bind time, so rows bound before the listener is set get
        // handlers only when rebound.
        if (listener != null) {

            final RecyclerView.ViewHolder finalHolder = holder;

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a row that moved after binding still
                    // reports its current index.
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemClick(finalHolder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = finalHolder.getLayoutPosition();
                    listener.onItemLongClick(finalHolder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so normal click handling
                    // may still follow.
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
        return new ProvinceViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are not enabled here, so RecyclerView does not rely on this constant id.
        return 0;
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;

        public ProvinceViewHolder(View itemView) {

            super(itemView);

            radioButton = itemView.findViewById(R.id.province_city_name_radio);
        }
    }

    public interface ProvinceItemClickListener {
        void onItemClick(View itemView, int position);
        void onItemLongClick(View itemView, int position);
    }
}
