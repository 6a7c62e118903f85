package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows option strings in single or multiple choice mode. Each bind re-derives the row's check
 * state from selectedItem and the checkbox's current state.
 */
public class ScheduleEvaluationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> items;

    /************** Store multiple selected items ****************/
    protected List<String> selectedItems;
    /************** Store single selected items ****************/
    private String selectedItem;

    private boolean singleChoice;

    /**
     * Set when the selected item is given. The matching row is toggled once, on its next bind;
     * later binds of that row only show the selection.
     */
    private boolean togglePending;

    private OnEvaluationItemListener listener;

    public ScheduleEvaluationAdapter(Context context, boolean singleChoice, String selectedItem, List<String> items) {
        this.context = context;
        this.items = items;
        this.singleChoice = singleChoice;
        this.selectedItem = selectedItem;
        selectedItems = new ArrayList<>();
        togglePending = true;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.room_detail_service_question_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            String item = items.get(position);
            // An empty item returns before any text, check state or click listener is set for this
            // row.
            if (TextUtils.isEmpty(item)) {
                return;
            }

            ((ItemViewHolder) holder).cbName.setText(item);

            // Single choice: only the row equal to selectedItem can end up checked. Its first bind
            // flips it, and selectedItems is cleared so it holds at most that one item.
            if (singleChoice) {/** 单选 **/
                if (!TextUtils.isEmpty(selectedItem)) {/** If they have previous selected item **/
                    if (TextUtils.equals(selectedItem, item)) {
                        // The flip reads the selection list, and a later rebind of the row only
                        // shows it.
                        if (!togglePending) {
                            ((ItemViewHolder) holder).cbName.setChecked(selectedItems.contains(item));
                        } else if (selectedItems.contains(item)) { /** If previous selected item is clicked again it will be unchecked **/
                            selectedItems.clear();
                            ((ItemViewHolder) holder).cbName.setChecked(false);
                        } else {/** If they new item to selected **/
                            selectedItems.clear();
                            selectedItems.add(item);
                            ((ItemViewHolder) holder).cbName.setChecked(true);
                        }
                        togglePending = false;
                    } else {
                        ((ItemViewHolder) holder).cbName.setChecked(false);
                    }

                } else {/** If they don't have previous selected item **/
                    ((ItemViewHolder) holder).cbName.setChecked(false);
                }
            } else {/** 多选 **/
                // Multiple choice: the first bind of the row equal to selectedItem flips its
                // checkbox and adds or removes it in selectedItems; later binds only show it. Other rows show whether selectedItems holds
                // them while selectedItem is set.
                if (!TextUtils.isEmpty(selectedItem)) {/** Checking it the item is previously selected or not **/
                    if (TextUtils.equals(selectedItem, item)) /** Checking that the currently clicked item is previously clicked or not **/ {
                        if (!togglePending) {
                            ((ItemViewHolder) holder).cbName.setChecked(selectedItems.contains(item));
                        } else if (selectedItems.contains(item)) /** previously clicked **/ {
                            if (selectedItems.size() > 0) {
                                if (selectedItems.contains(item)) {
                                    selectedItems.remove(item);
                                }
                            }
                            ((ItemViewHolder) holder).cbName.setChecked(false);
                        } else /** newly clicked **/ {
                            if (!selectedItems.contains(item)) {
                                selectedItems.add(item);
                            }
                            ((ItemViewHolder) holder).cbName.setChecked(true);
                        }
                        togglePending = false;
                    } else {
                        ((ItemViewHolder) holder).cbName.setChecked(selectedItems.contains(item));
                    }
                } else {
                    ((ItemViewHolder) holder).cbName.setChecked(false);
                }
            }
        }

        // Listeners are attached only if one exists.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The position is read at click time, so rows moved since binding still report
                    // their current place.
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, position);
                    // Returning false leaves the long press unconsumed, so onItemClick can follow
                    // it.
                    return false;
                }
            });
        }
    }

    public int getDataCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_name)
        AppCompatCheckBox cbName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnEvaluationItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
