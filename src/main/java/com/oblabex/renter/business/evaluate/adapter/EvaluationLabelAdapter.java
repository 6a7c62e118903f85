/*
 * Shows evaluation tags as checkboxes in a RecyclerView and keeps the picked tags in selectedTags.
 * Selection is driven by selectedName during binding: the row whose keyName matches it flips its
 * checkbox and updates selectedTags. In single-choice mode the list then holds at most one tag; in
 * multi-choice mode the other rows show whether their tag is already in the list. Clicks and long
 * clicks are only forwarded, with the row's position, to an optional listener; the adapter itself
 * changes selection only while binding.
 */
package com.oblabex.renter.business.evaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.room.data.detail.EvaluationTagItem;

import java.util.ArrayList;
import java.util.List;

public class EvaluationLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EvaluationTagItem> items;
    private OnItemClickListener itemClickListener;
    // tag 是否单选
    private boolean singleChoice;
    //已经选择了的标签
    protected List<EvaluationTagItem> selectedTags;
    // 已选中的数据
    private String selectedName;

    public EvaluationLabelAdapter(Context context, boolean singleChoice, String selectedName, List<EvaluationTagItem> items) {
        // Stable ids come from getItemId, which returns the position.
        setHasStableIds(true);
        this.context = context;
        this.items = items;
        this.singleChoice = singleChoice;
        this.selectedName = selectedName;
        // Starts empty; it fills only as rows matching selectedName are bound.
        selectedTags = new ArrayList<>();
    }

    /**
     * Clears the selection but does not notify the adapter, so rows keep their checkbox state
     * until they are bound again.
     */
    public void clearSelection() {
        this.selectedName = "";
        if (this.selectedTags != null) {
            this.selectedTags.clear();
        }
    }

    public int getDataSize() {
        return this.items == null ? 0 : this.items.size();
    }

    public List<EvaluationTagItem> getSelectedTags() {
        return selectedTags;
    }

    /**
     * Keeps any tags already in selectedTags, creates the list only if it is null, and then
     * rebinds every row.
     */
    public void setData(boolean singleChoice, String selectedName, List<EvaluationTagItem> items) {
        this.items = items;
        this.singleChoice = singleChoice;
        this.selectedName = selectedName;
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return getDataSize();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.evaluate_add_tag_item, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(item);
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            final EvaluationTagItem item = items.get(position);
            // Returning here also skips attaching the click listeners below for this row.
            if (item == null) return;
            final ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.cbName.setText(item.keyValue);
            // The toggle reads the checkbox's current state, which a reused holder may carry over
            // from an earlier bind. For example, with selectedName "A" and an unchecked box on row
            // A, the row becomes checked and selectedTags becomes [A]; binding row A again while
            // it is checked empties the list and unchecks it.
            if (singleChoice) {//单选
                if (!TextUtils.isEmpty(selectedName)) {
                    if (TextUtils.equals(selectedName, item.keyName)) {
                        //是否已经处于勾选状态
                        if (holder.cbName.isChecked()) {
                            selectedTags.clear();
                            holder.cbName.setChecked(false);
                        } else {
                            selectedTags.clear();
                            selectedTags.add(item);
                            holder.cbName.setChecked(true);
                        }
                    } else {
                        // In single-choice mode every row other than the matching one is shown
                        // unchecked.
                        holder.cbName.setChecked(false);
                    }
                } else {
                    holder.cbName.setChecked(false);
                }

            } else {//多选标签
                // The matching row is toggled here; other rows show whether selectedTags holds
                // their tag.
                if (!TextUtils.isEmpty(selectedName)) {
                    if (TextUtils.equals(selectedName, item.keyName)) {
                        if (holder.cbName.isChecked()) {
                            if (selectedTags.size() > 0)
                                if (selectedTags.contains(item)) {
                                    selectedTags.remove(item);
                                }
                            holder.cbName.setChecked(false);
                        } else {
                            // The contains check relies on EvaluationTagItem.equals and prevents
                            // the same tag from being added twice.
                            if (!selectedTags.contains(item)) {
                                selectedTags.add(item);
                            }
                            holder.cbName.setChecked(true);
                        }
                    } else {
                        // Non-matching rows keep any tag chosen earlier checked, which is how
                        // several tags stay selected at once.
                        holder.cbName.setChecked(selectedTags.contains(item));
                    }
                } else {
                    holder.cbName.setChecked(false);
                }
            }
        }

        // Listeners are set again on each bind. Each one reads getLayoutPosition only when
        // clicked, so it reports the row's current position.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    itemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    itemClickListener.onItemLongClick(viewHolder.itemView, position);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    /**
     * cbName is filled in by ButterKnife through the generated binding class.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_name)
        AppCompatCheckBox cbName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }
}
