/*
 * Shows a list of WishHistory rooms with image, formatted price, description and a checkbox, and
 * keeps the ids of rooms the user has checked. bindItem builds the price text and installs a click
 * handler per row. That handler applies the selection rules, updates both the entry's isChecked
 * and the shared selectedRoomIds list, and passes that same list to the OnWishCheckListener.
 * getSelectedRoomIds hands out the list object itself, so callers see later changes.
 */
package com.oblabex.renter.business.home.adapter;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.recycler.BaseRecyclerAdapter2;
import com.oblabex.renter.model.homepage.WishHistory;

import java.util.ArrayList;
import java.util.List;

public class MyWishSelectAdapter extends BaseRecyclerAdapter2<WishHistory, MyWishSelectAdapter.MyWishSelectViewHolder> {

    /**
     * Insertion-ordered ids of checked rooms, capped at 10 by the click handler; duplicates are
     * not added.
     */
    private ArrayList<Integer> selectedRoomIds = new ArrayList<>();
    private OnWishCheckListener listener;

    public MyWishSelectAdapter(List<WishHistory> data, OnWishCheckListener listener) {
        super(null, data);
        this.listener = listener;
    }

    @Override
    public void bindItem(final MyWishSelectViewHolder holder, final WishHistory history, int position) {
        Glide.with(holder.itemView.getContext()).load(history.bkgrdImgUrl).into(holder.img);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(history.titlePrice);
        // Suffix rule: titlePrice '3000' with maxShowPrice 3500 gets '元/月起', while 3000 or no
        // maxShowPrice gets '元/月'; a price already containing '元' gets no suffix.
        if (!history.titlePrice.contains("元")) {
            if (history.maxShowPrice != null && TextUtils.isDigitsOnly(history.titlePrice)) { // 是数字才判断是否显示 '起'
                if (Integer.valueOf(history.titlePrice) < history.maxShowPrice) {
                    builder.append("元/月起");
                } else {
                    builder.append("元/月");
                }
            } else {
                builder.append("元/月");
            }
        }

        // The bold, enlarged span covers the first run of digits in titlePrice, or all of
        // titlePrice when it is digits only or has no digit.
        int start = 0;
        int end = history.titlePrice.length();

        // Example: for 'ab2500c' the first loop finds start 2 and the second stops at the 'c',
        // giving end 6; a digit run reaching the end keeps end at the full length.
        if (!TextUtils.isDigitsOnly(history.titlePrice)) {
            start = -1;
            char[] charArray = new char[history.titlePrice.length()];
            TextUtils.getChars(history.titlePrice, 0, history.titlePrice.length(), charArray, 0);
            for (int i = 0; i < charArray.length; i++) {
                if (Character.isDigit(charArray[i])) {
                    start = i;
                    break;
                }
            }
            if (start != -1) {
                for (int j = start; j < charArray.length; j++) {
                    if (!Character.isDigit(charArray[j])) {
                        end = j;
                        break;
                    }
                }
            }
        }

        // No digit was found, so start falls back to 0 and the span covers the whole titlePrice,
        // whose length end still holds.
        if (start < 0) { // wrong index
            start = 0;
        }
        builder.setSpan(new RelativeSizeSpan(1.3f), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        holder.tvPrice.setText(builder);


        Log.d(tag, "onBindItemHolder: " + history.titleRoomBasicInfo + "， " + history.isChecked);
        holder.tvDesc.setText(history.titleRoomBasicInfo);
        // A null isChecked shows as unchecked; setting the state on both paths clears whatever a
        // recycled checkbox carried.
        if (history.isChecked != null) {
            holder.checkBox.setChecked(history.isChecked);
        } else {
            holder.checkBox.setChecked(false);
        }

        // A new listener replaces the previous one on each bind, so the handler always acts on the
        // history currently shown in this row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (v instanceof CheckBox) {
                    CheckBox box = (CheckBox) v;
                    // CompoundButton toggles itself before calling the click listener, so this is
                    // the state the user just chose.
                    boolean checked = box.isChecked();
                    // Rooms with rentStatus 2 or a nonzero isFavorite cannot be selected: the tick
                    // is undone, and neither isChecked, the id list nor the listener is touched.
                    if (history.rentStatus == 2) {
                        Toast toast = Toast.makeText(holder.itemView.getContext(), R.string.tips_room_isrented, Toast.LENGTH_SHORT);
                        toast.show();
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast(toast);
                        }
                        box.setChecked(false);
                    } else if (history.isFavorite != 0) {
                        Toast toast = Toast.makeText(holder.itemView.getContext(), R.string.tips_room_isunfavorite, Toast.LENGTH_SHORT);
                        toast.show();
                        if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                            VdsAgent.showToast(toast);
                        }
                        box.setChecked(false);
                    } else {
                        history.isChecked = checked;
                        if (checked) {
                            // The size check runs before adding, so at most 10 ids are kept; an
                            // eleventh check is reverted both on screen and in isChecked.
                            if (selectedRoomIds.size() < 10) {
                                if (!selectedRoomIds.contains(history.roomId)) {
                                    selectedRoomIds.add(history.roomId);
                                }
                            } else { // just 10 rooms
                                Toast toast = Toast.makeText(holder.itemView.getContext(), R.string.wish_selected_max, Toast.LENGTH_SHORT);
                                toast.show();
                                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                                    VdsAgent.showToast(toast);
                                }
                                box.setChecked(false);
                                history.isChecked = false;
                            }
                        } else {
                            selectedRoomIds.remove(history.roomId);
                        }
                        // The listener is also called after a rejected eleventh check, and it
                        // receives the live list rather than a copy.
                        if (listener != null) {
                            listener.onWishChecked(box, history, selectedRoomIds);
                        }
                    }
                }
            }
        });
    }

    public ArrayList<Integer> getSelectedRoomIds() {
        return selectedRoomIds;
    }

    @Override
    public MyWishSelectViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_select, parent, false);
        return new MyWishSelectViewHolder(view);
    }

    static class MyWishSelectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.select_ckb)
        CheckBox checkBox;

        MyWishSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnWishCheckListener {
        void onWishChecked(View v, WishHistory history, List<Integer> selectedRoomIds);
    }
}
