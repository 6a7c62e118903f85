// Stand-in for vlayout's DelegateAdapter on androidx RecyclerView: joins sub-adapters one after
// the other in one list.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A sub-adapter; its rows are laid out by the helper it creates. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();

        /** offsetTotal: the row's position in the whole list. */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final Map<Integer, Adapter> typeOwners = new HashMap<>();
    /**
     * Every change a sub-adapter reports, whatever its range, becomes a full notifyDataSetChanged
     * here, so range animations never run; vlayout's DelegateAdapter forwards the ranges, shifted
     * by the sub-adapter's start.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, true);
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.setDelegateAdapter(this);
    }

    public void setAdapters(List<Adapter> list) {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        typeOwners.clear();
        if (list != null) {
            for (Adapter adapter : list) {
                adapter.registerAdapterDataObserver(observer);
                adapters.add(adapter);
            }
        }
        notifyDataSetChanged();
    }

    public void addAdapter(Adapter adapter) {
        List<Adapter> list = new ArrayList<>(adapters);
        list.add(adapter);
        setAdapters(list);
    }

    /** Puts the adapter at index, or last when index is past the end. */
    public void addAdapter(int index, Adapter adapter) {
        List<Adapter> list = new ArrayList<>(adapters);
        list.add(Math.max(0, Math.min(index, list.size())), adapter);
        setAdapters(list);
    }

    public void removeAdapter(Adapter adapter) {
        List<Adapter> list = new ArrayList<>(adapters);
        if (list.remove(adapter)) {
            setAdapters(list);
        }
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /** Index of the sub-adapter holding position, its first position in [1]; null past the end. */
    private int[] locate(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) {
                return new int[]{i, start};
            }
            start += count;
        }
        return null;
    }

    LayoutHelper findHelper(int position) {
        int[] found = locate(position);
        return found == null ? null : adapters.get(found[0]).onCreateLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        int[] found = locate(position);
        Adapter adapter = adapters.get(found[0]);
        int type = adapter.getItemViewType(position - found[1]);
        if (!hasConsistItemType) {
            type = found[0] * 100000 + type;
        }
        if (!typeOwners.containsKey(type)) {
            typeOwners.put(type, adapter);
        }
        return type;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Adapter adapter = typeOwners.get(viewType);
        int type = hasConsistItemType ? viewType : viewType % 100000;
        return adapter.onCreateViewHolder(parent, type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] found = locate(position);
        Adapter adapter = adapters.get(found[0]);
        // A new helper is asked of the sub-adapter on every bind and every span lookup, so state
        // set on an earlier helper is lost; vlayout creates each helper once, when the adapters
        // are set.
        LayoutHelper helper = adapter.onCreateLayoutHelper();
        if (helper != null) {
            helper.setItemCount(adapter.getItemCount());
        }
        adapter.onBindViewHolder(holder, position - found[1]);
        adapter.onBindViewHolderWithOffset(holder, position - found[1], position);
    }
}
