/*
 * Shows complaint types as check boxes in a RecyclerView and keeps the chosen ones in
 * selectedItems. The selection changes only while a row is bound. A given selectedType marks its
 * row for one toggle: in single choice this clears any earlier pick, and in multiple choice it
 * adds or removes just that row. updateData and setSelected set a new type and refresh the list.
 * Row clicks reach the listener only as positions, so a tap changes the selection only if the
 * listener passes the tapped type back through one of those calls.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.room.data.detail.ComplainType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoomDetailServiceQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are matched with ComplainType equality through contains and remove. getSelectedItems
     * returns this live list itself.
     */
    protected List<ComplainType> selectedItems;
    private boolean singleChoice;
    /**
     * Key compared with each row's complainType. When it is empty, no row is toggled and every
     * bound row shows unchecked.
     */
    private String selectedType;
    private Context context;
    // 服务问题类别
    private List<ComplainType> complainTypes;
    private ServiceItemListener listener;
    /**
     * Set whenever a selected type is given. The matching row is toggled once, on its next bind;
     * later binds of that row only show the selection.
     */
    private boolean togglePending;

    public RoomDetailServiceQuestionAdapter(Context context, boolean singleChoice, String selectedType, List<ComplainType>
            complainTypes) {
        // Stable ids are just the positions; see getItemId.
        setHasStableIds(true);
        this.context = context;
        this.complainTypes = complainTypes;
        this.singleChoice = singleChoice;
        this.selectedType = selectedType;
        selectedItems = new ArrayList<>();
        // Starts pending so an initial selectedType is applied on the first bind of its row.
        togglePending = true;
    }

    /**
     * A null list counts as zero rows, so getItemCount returns 0 before data arrives.
     */
    public int getDataSize() {
        return complainTypes == null ? 0 : complainTypes.size();
    }

    public List<ComplainType> getSelectedItems() {
        return selectedItems;
    }

    public void updateData(boolean singleChoice, String selectedType, List<ComplainType> complainTypes) {
        this.complainTypes = complainTypes;
        this.singleChoice = singleChoice;
        this.selectedType = selectedType;
        togglePending = true;
        // selectedItems is kept rather than cleared, so in multiple choice picks build up across
        // updates.
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    public void setListener(ServiceItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself: row 3 always has id 3, whatever type it holds.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ComplainType complain = complainTypes.get(position);
            // A null entry returns before any view text or click listener is set for that row.
            if (complain == null) {
                return;
            }

            ((ItemViewHolder) holder).cbName.setButtonDrawable(new ColorDrawable(0));
            ((ItemViewHolder) holder).cbName.setText(complain.complainTypeDesc);

            // Single-choice trace: with selectedItems empty and selectedType "A", binding row A
            // adds it and checks it, and togglePending turns false. A later call with "A" sets the
            // toggle pending again, and the next bind of row A finds it selected, clears the list
            // and unchecks it.
            if (singleChoice) {
                if (!TextUtils.isEmpty(selectedType)) {
                    // The first bind of the row whose type equals selectedType, after the type was
                    // given, toggles its selection and checked state. Binding it again only shows
                    // the selection.
                    if (TextUtils.equals(selectedType, complain.complainType)) {
                        // 单选
                        if (!togglePending) {
                            ((ItemViewHolder) holder).cbName.setChecked(selectedItems.contains(complain));
                        } else if (selectedItems.contains(complain)) {
                            selectedItems.clear();
                            ((ItemViewHolder) holder).cbName.setChecked(false);

                        } else {
                            // Clearing before adding keeps at most one entry in single choice.
                            selectedItems.clear();
                            selectedItems.add(complain);
                            ((ItemViewHolder) holder).cbName.setChecked(true);
                        }
                        // Cleared only after the matching row is bound, so the toggle waits until
                        // that row actually appears, for example when it is scrolled into view.
                        togglePending = false;
                    } else {
                        ((ItemViewHolder) holder).cbName.setChecked(false);
                    }
                } else {
                    ((ItemViewHolder) holder).cbName.setChecked(false);
                }
            } else {
                // Multiple choice: the matching row is added if absent or removed if present, and
                // other members stay. For example, with A selected, selectedType B gives [A, B].
                if (!TextUtils.isEmpty(selectedType)) {
                    if (TextUtils.equals(selectedType, complain.complainType)) {
                        // 多选
                        if (!togglePending) {
                            ((ItemViewHolder) holder).cbName.setChecked(selectedItems.contains(complain));
                        } else if (selectedItems.contains(complain)) {
                            if (selectedItems.size() > 0) {
                                if (selectedItems.contains(complain)) {
                                    selectedItems.remove(complain);
                                }
                            }
                            ((ItemViewHolder) holder).cbName.setChecked(false);

                        } else {
                            if (!selectedItems.contains(complain)) {
                                selectedItems.add(complain);
                            }
                            ((ItemViewHolder) holder).cbName.setChecked(true);
                        }
                        // Same one-time toggle rule as in single choice.
                        togglePending = false;
                    }
                } else {
                    ((ItemViewHolder) holder).cbName.setChecked(false);
                }
            }

        }


        // Listeners are attached only if set before binding. A listener set later takes effect on
        // each row's next bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // and not the one it had when bound.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so a normal click can
                    // still follow it.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.room_detail_service_question_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public interface ServiceItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * cbName is filled by ButterKnife.bind through the matching ViewBinding class, so it must not
     * be private.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_name)
        AppCompatCheckBox cbName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /** The older room detail's complaint reasons: the local dictionary's items (key and text). */
    public RoomDetailServiceQuestionAdapter(Context context, boolean singleChoice, String selectedType,
            Collection<?> dictionaries) {
        // Converts first and then delegates, so both constructors share one setup path.
        this(context, singleChoice, selectedType, toComplainTypes(dictionaries));
    }

    /**
     * Keeps only CommDictionary items, mapping keyPro to the type key and value to the shown text.
     * Other objects are skipped, and an empty collection gives an empty list.
     */
    private static List<ComplainType> toComplainTypes(Collection<?> dictionaries) {
        List<ComplainType> types = new ArrayList<>();
        for (Object item : dictionaries) {
            if (item instanceof CommDictionary) {
                CommDictionary dictionary = (CommDictionary) item;
                ComplainType type = new ComplainType();
                type.complainType = dictionary.keyPro;
                type.complainTypeDesc = dictionary.value;
                types.add(type);
            }
        }
        return types;
    }

    /** Selects the reason of the given key (a second tap on it clears it in single choice). */
    public void setSelected(boolean singleChoice, String selectedType, Collection<CommDictionary> dictionaries) {
        // Unlike updateData, this keeps the data list and changes only the choice mode and target
        // type. The toggle is applied on the next bind of the matching row.
        this.singleChoice = singleChoice;
        this.selectedType = selectedType;
        togglePending = true;
        notifyDataSetChanged();
    }

    /**
     * Stores the listener through setListener, so both entry points set the same field, which
     * takes effect on the next bind.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }

    /**
     * Adds no methods, so any implementation is also a ServiceItemListener.
     */
    public interface OnItemClickListener extends ServiceItemListener {
    }
}
