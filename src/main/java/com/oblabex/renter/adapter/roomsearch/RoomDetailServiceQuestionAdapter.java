/*
 * Lists CommDictionary options as check boxes labelled with each entry's value, and tracks the
 * chosen ones in selectedItems. Selection is driven by a key, not by taps. The constructor or
 * updateData stores selectedKey and arms togglePending, and the next bind of the row whose keyPro
 * equals that key adds that entry to selectedItems or removes it. In single mode a toggle empties
 * the list first and every other row shows unchecked. In multi mode, other rows show whether they
 * are in the list. Taps only reach ItemClickListener along with a position.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.db.CommDictionary;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间详情服务问题选项列表适配器，支持单选与多选
 */
public class RoomDetailServiceQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position on each bind; a null list gives a count of zero.
     */
    private List<CommDictionary> dictionaries;
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Chooses single or multi handling for the bind-time toggle. updateData can change it without
     * clearing selectedItems.
     */
    private boolean singleSelect;
    /**
     * Matched against each entry's keyPro. When it is empty or null, every row is shown unchecked
     * in either mode.
     */
    private String selectedKey;

    /**
     * Filled only while rows are bound, from selectedKey. It reflects only the rows bound so far.
     */
    protected List<CommDictionary> selectedItems;

    /**
     * Set whenever a selected key is given. The matching row is toggled once, on its next bind;
     * later binds of that row only show the selection.
     */
    private boolean togglePending;

    /**
     * Returns the adapter's own list, so the caller sees later binds and clearSelection change it.
     */
    public List<CommDictionary> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public RoomDetailServiceQuestionAdapter(Context context, boolean singleSelect, String selectedKey, List<CommDictionary> dictionaries) {
        // Must run before any observer is registered, because RecyclerView.Adapter throws if
        // stable ids are changed after that.
        setHasStableIds(true);
        this.context = context;
        this.dictionaries = dictionaries;
        this.singleSelect = singleSelect;
        this.selectedKey = selectedKey;
        selectedItems = new ArrayList<>();
        // Starts armed because the selection list is new. For example, with selectedKey "K", the
        // first bind of the row with keyPro "K" checks it and makes the list hold that entry.
        togglePending = true;
    }

    public List<CommDictionary> getDictionaries() {
        return dictionaries;
    }

    /**
     * Swaps the list, the mode and the key, and re-arms the toggle, but keeps selectedItems. With
     * the same entry objects, giving key "K" again after "K" was selected removes that entry and
     * unchecks its row on the next bind.
     */
    public void updateData(boolean singleSelect, String selectedKey, List<CommDictionary> dictionaries) {
        this.dictionaries = dictionaries;
        this.singleSelect = singleSelect;
        this.selectedKey = selectedKey;
        togglePending = true;
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the adapter's context rather than the parent's. attachToRoot is false so
        // the RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.room_detail_service_question_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            CommDictionary dictionary = dictionaries.get(position);
            // A null entry returns here, before the check box is changed and before this bind sets
            // any click listeners.
            if (dictionary == null) return;

            ((ItemViewHolder) holder).cbName.setText(dictionary.value);

            // Selection is decided at bind time. Only the row whose keyPro equals selectedKey is
            // toggled, on its first bind after the key was given, and in single mode every other row
            // is unchecked.
            if (singleSelect) {
                // 单选：匹配项切换选中状态，且只保留该项
                if (!TextUtils.isEmpty(selectedKey)) {
                    if (TextUtils.equals(selectedKey, dictionary.keyPro)) {
                        // The toggle reads the selection list, and a later rebind of the matching
                        // row only shows it.
                        if (!togglePending) {
                            ((ItemViewHolder) holder).cbName.setChecked(selectedItems.contains(dictionary));
                        } else if (selectedItems.contains(dictionary)) {
                            // In single mode the list is emptied before the add. For example, with
                            // [A] selected and key B given, the first bind of B leaves [B], and
                            // A's row shows unchecked when it is bound.
                            selectedItems.clear();
                            ((ItemViewHolder) holder).cbName.setChecked(false);
                        } else {
                            selectedItems.clear();
                            selectedItems.add(dictionary);
                            ((ItemViewHolder) holder).cbName.setChecked(true);
                        }
                        togglePending = false;
                    } else {
                        ((ItemViewHolder) holder).cbName.setChecked(false);
                    }
                } else {
                    ((ItemViewHolder) holder).cbName.setChecked(false);
                }
            } else {
                // 多选：匹配项切换选中状态并增删选中列表
                if (!TextUtils.isEmpty(selectedKey)) {
                    // In multi-select, rows that do not match show whether they are in the
                    // selection list.
                    if (TextUtils.equals(selectedKey, dictionary.keyPro)) {
                        // Example in multi mode: with [A] selected and key B given, the first bind
                        // of B gives [A, B]. Giving B again through updateData then gives [A].
                        if (!togglePending) {
                            ((ItemViewHolder) holder).cbName.setChecked(selectedItems.contains(dictionary));
                        } else if (selectedItems.contains(dictionary)) {
                            if (selectedItems.size() > 0 && selectedItems.contains(dictionary)) {
                                selectedItems.remove(dictionary);
                            }
                            ((ItemViewHolder) holder).cbName.setChecked(false);
                        } else {
                            if (!selectedItems.contains(dictionary)) {
                                selectedItems.add(dictionary);
                            }
                            ((ItemViewHolder) holder).cbName.setChecked(true);
                        }
                        togglePending = false;
                    } else {
                        ((ItemViewHolder) holder).cbName.setChecked(selectedItems.contains(dictionary));
                    }
                } else {
                    ((ItemViewHolder) holder).cbName.setChecked(false);
                }
            }

        }

        // This runs even when the holder is not an ItemViewHolder. The listeners are replaced on
        // every bind, and the position handed on is read from the holder when the row is tapped.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int pos = holder.e();
                    itemClickListener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.e();
                    itemClickListener.onItemLongClick(holder.itemView, pos);
                    // Returning false marks the long press as not handled by this listener.
                    return false;
                }
            });
        }

    }

    /**
     * A null list counts as zero rows, so getItemCount never reads a null list.
     */
    public int getDictionaryCount() {
        if (dictionaries == null) {
            return 0;
        }
        return dictionaries.size();
    }

    @Override
    public int getItemCount() {
        return getDictionaryCount();
    }

    /**
     * Empties the key and the selection list and then redraws, so every row is bound as unchecked.
     * togglePending is left unchanged.
     */
    public void clearSelection() {
        selectedKey = "";
        if (selectedItems != null) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 列表中的每个item
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cb_name)
        AppCompatCheckBox cbName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds cbName through ButterKnife, so the row layout must hold the cb_name id.
            ButterKnife.bind(this, itemView);
        }

    }

    public interface ItemClickListener {

        public void onItemClick(View v, int position);

        public void onItemLongClick(View v, int position);

    }

}
