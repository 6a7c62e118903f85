/*
 * Shows a list of payment methods in a RecyclerView, drawing each row in one of three modes from
 * its flags: selectable with a checkbox, showing an orange action text, or greyed out with a
 * disabled checkbox. Callers pass the list, a preferred selected id and a flag that suppresses any
 * default choice. Binding a row is what records the chosen method in selectedPayType, so
 * getSelectedPayType reflects only rows bound so far. updateData replaces all three inputs and
 * rebinds the list, and clicks are forwarded by position to an optional listener that must be set
 * before rows bind.
 */
package com.oblabex.renter.business.mogopay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.oblabex.renter.R;
import com.oblabex.renter.base.GlideX;
import com.oblabex.renter.helper.DrawableTintUtil;
import com.oblabex.renter.model.paytype.PayType;

import java.util.List;

public class PayTypeCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getDataSize treats null as an empty list.
     */
    private List<PayType> data;

    private Context context;

    /**
     * Written only during binding, not on click: a row whose id matches selectedId, or whose
     * default flag is "1", stores its PayType here, and noSelection mode resets it to null.
     */
    private PayType selectedPayType = null;

    /**
     * When non-empty this takes priority over each item's is_DefaultPayType flag in choosing the
     * checked row.
     */
    private String selectedId;

    //没有默认的选中支付方式
    private boolean noSelection;

    /**
     * Optional; rows bound while this is null get no click handlers.
     */
    private OnItemActionListener itemListener;

    /**
     * Stable ids are declared before any observer is attached, because RecyclerView rejects
     * changing this once the adapter has observers.
     */
    public PayTypeCommonAdapter(Context context, List<PayType> data, String selectedId, boolean noSelection) {
        setHasStableIds(true);
        this.context = context;
        this.selectedId = selectedId;
        this.data = data;
        this.noSelection = noSelection;
    }

    public int getDataSize() {
        // Returning 0 for a null list lets getItemCount report an empty list instead of throwing
        // before any data arrives.
        return data == null ? 0 : data.size();
    }

    public PayType getSelectedPayType() {
        return selectedPayType;
    }

    /**
     * The third argument replaces noSelection. notifyDataSetChanged rebinds the visible rows, and
     * that rebinding is what recomputes selectedPayType for the new id.
     */
    public void updateData(List<PayType> data, String selectedId, boolean isBackAgeAgentPayType) {
        this.data = data;
        this.selectedId = selectedId;
        this.noSelection = isBackAgeAgentPayType;
        notifyDataSetChanged();
    }

    public void setItemListener(OnItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public List<PayType> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // A null entry returns before any view or listener is set for that row.
            final PayType payType = data.get(position);
            if (payType == null) {
                return;
            }

            // Only the last row hides its divider: with three items, position 2 hides it and
            // positions 0 and 1 show it. Both branches set visibility because holders are reused
            // across positions.
            if (position == data.size() - 1) {
                ((ItemViewHolder) viewHolder).dividerLine.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) viewHolder).dividerLine.setVisibility(View.VISIBLE);
            }

            // Each optional text is hidden when null or empty, since TextUtils.isEmpty covers
            // both, and is shown with its text otherwise.
            if (!TextUtils.isEmpty(payType.title)) {
                ((ItemViewHolder) viewHolder).tvPayTypeName.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).tvPayTypeName.setText(payType.title);
            } else {
                ((ItemViewHolder) viewHolder).tvPayTypeName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(payType.titleDesc)) {
                ((ItemViewHolder) viewHolder).tvPayTypeNameDesc.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).tvPayTypeNameDesc.setText(payType.titleDesc);
            } else {
                ((ItemViewHolder) viewHolder).tvPayTypeNameDesc.setVisibility(View.GONE);
            }

            ((ItemViewHolder) viewHolder).checkPayType.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));

            if (!TextUtils.isEmpty(payType.subTitle)) {
                ((ItemViewHolder) viewHolder).tvPayTypeDesc.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).tvPayTypeDesc.setText(payType.subTitle);
            } else {
                ((ItemViewHolder) viewHolder).tvPayTypeDesc.setVisibility(View.GONE);
            }

            // Colors and icons are resolved on each bind and held in finals so the Glide callback
            // below can use them.
            final int blackLightColor = ContextCompat.getColor(context, R.color.tx_color_black_light);
            final int grayColor = ContextCompat.getColor(context, R.color.tx_color_gray);
            final int orangeColor = ContextCompat.getColor(context, R.color.orange_light);

            final Drawable aliIcon = ContextCompat.getDrawable(context, R.mipmap.payaliicon);
            final Drawable wxIcon = ContextCompat.getDrawable(context, R.mipmap.paywxicon);
            final Drawable unionIcon = ContextCompat.getDrawable(context, R.mipmap.payunionicon);
            final Drawable creditIcon = ContextCompat.getDrawable(context, R.mipmap.payxinyongzu);
            final Drawable bankIcon = ContextCompat.getDrawable(context, R.mipmap.payjianhang);

            // The small label image is loaded from a URL only when one is given; otherwise the
            // view is hidden.
            if (!TextUtils.isEmpty(payType.showLabelIconUrl)) {
                ((ItemViewHolder) viewHolder).imgPayLabel.setVisibility(View.VISIBLE);
                // Runs on the label view before the new load starts for this bind.
                GlideX.clear(((ItemViewHolder) viewHolder).imgPayLabel);
                Glide.with(context)
                        .load(payType.showLabelIconUrl)
                        .into(new DrawableImageViewTarget(((ItemViewHolder) viewHolder).imgPayLabel) {
                            @Override
                            public void onResourceReady(Drawable resource,
                                                        Transition<? super Drawable> glideAnimation) {
                                // The base call shows the loaded image; the next lines then
                                // replace it with a grey-tinted copy for rows that are neither
                                // selectable nor actionable.
                                super.onResourceReady(resource, glideAnimation);
                                if (payType.canCheck || payType.showAction) {
                                    ((ItemViewHolder) viewHolder).imgPayLabel.setImageDrawable(resource);
                                } else {
                                    ((ItemViewHolder) viewHolder).imgPayLabel.setImageDrawable(
                                            DrawableTintUtil.tintDrawable(resource, grayColor));
                                }
                            }
                        });
            } else {
                ((ItemViewHolder) viewHolder).imgPayLabel.setVisibility(View.GONE);
            }

            //能够勾选的情况
            if (payType.canCheck) {
                // The row icon is chosen by matching the item id against fixed strings; an id that
                // matches none leaves the image view as it was.
                if (TextUtils.equals(payType.id, "pay_ByThird-1") || TextUtils
                        .equals(payType.id, "pay_ByThird-mybank_alipay_app")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(aliIcon);
                } else if (TextUtils.equals(payType.id, "pay_ByThird-2")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(wxIcon);
                } else if (TextUtils.equals(payType.id, "pay_ByThird-10")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(unionIcon);
                } else if (TextUtils.equals(payType.id, "pay_ByThird-9")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(creditIcon);
                } else if (TextUtils.equals(payType.id, "pay_ByThird-CCB")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(bankIcon);
                }
                ((ItemViewHolder) viewHolder).tvPayTypeName.setTextColor(blackLightColor);
                ((ItemViewHolder) viewHolder).tvPayTypeNameDesc.setTextColor(blackLightColor);
                ((ItemViewHolder) viewHolder).tvPayTypeDesc.setTextColor(grayColor);
                ((ItemViewHolder) viewHolder).tvPayTypeAction.setVisibility(View.GONE);
                ((ItemViewHolder) viewHolder).checkPayType.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).checkPayType.setEnabled(true);

                //设置勾选
                if (!noSelection) {
                    // Selection order is noSelection, then selectedId, then the item's default
                    // flag. With selectedId "A", the row with id "A" is checked and stored and
                    // every other row is unchecked. With an empty selectedId, each row flagged "1"
                    // is checked, and selectedPayType ends as the last such row bound.
                    if (!TextUtils.isEmpty(selectedId)) {
                        // Calling equals on selectedId is safe here because the empty check above
                        // has ruled out null.
                        if (selectedId.equals(payType.id)) {
                            // selectedPayType is always assigned. The box is checked only when it
                            // was not already checked.
                            selectedPayType = payType;
                            if (!((ItemViewHolder) viewHolder).checkPayType.isChecked()) {
                                ((ItemViewHolder) viewHolder).checkPayType.setChecked(true);
                            }
                        } else {
                            ((ItemViewHolder) viewHolder).checkPayType.setChecked(false);
                        }
                    } else {
                        // Putting the literal first avoids a NullPointerException when the flag is
                        // null.
                        if ("1".equals(payType.is_DefaultPayType)) {
                            // Unlike the selectedId branch, this sets the checkbox without first
                            // testing whether it is already checked.
                            selectedPayType = payType;
                            ((ItemViewHolder) viewHolder).checkPayType.setChecked(true);
                        } else {
                            ((ItemViewHolder) viewHolder).checkPayType.setChecked(false);
                        }
                    }
                } else {
                    // In noSelection mode every selectable row clears both the stored choice and
                    // its checkbox, so nothing starts checked.
                    selectedPayType = null;
                    ((ItemViewHolder) viewHolder).checkPayType.setChecked(false);
                }
            } else if (payType.showAction) {//显示操作的情况
                // Action mode hides the checkbox and shows the action text in orange, with icons
                // set the same way as in selectable mode.
                if (TextUtils.equals(payType.id, "pay_ByThird-1") || TextUtils
                        .equals(payType.id, "pay_ByThird-mybank_alipay_app")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(aliIcon);
                } else if (TextUtils.equals(payType.id, "pay_ByThird-2")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(wxIcon);
                } else if (TextUtils.equals(payType.id, "pay_ByThird-10")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(unionIcon);
                } else if (TextUtils.equals(payType.id, "pay_ByThird-9")) {
                    ((ItemViewHolder) viewHolder).imgPayType.setImageDrawable(creditIcon);
                }
                ((ItemViewHolder) viewHolder).tvPayTypeName.setTextColor(blackLightColor);
                ((ItemViewHolder) viewHolder).tvPayTypeNameDesc.setTextColor(blackLightColor);
                ((ItemViewHolder) viewHolder).tvPayTypeDesc.setTextColor(grayColor);
                // When showActionDesc is empty, the text already in the view stays.
                if (!TextUtils.isEmpty(payType.showActionDesc)) {
                    ((ItemViewHolder) viewHolder).tvPayTypeAction.setText(payType.showActionDesc);
                }
                ((ItemViewHolder) viewHolder).tvPayTypeAction.setTextColor(orangeColor);
                ((ItemViewHolder) viewHolder).tvPayTypeAction.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).checkPayType.setVisibility(View.GONE);
            } else {//灰色处理的情况
                // Grey mode tints the icon grey and keeps the checkbox visible but disabled and
                // unchecked, so the row reads as unavailable.
                if (TextUtils.equals(payType.id, "pay_ByThird-1") || TextUtils
                        .equals(payType.id, "pay_ByThird-mybank_alipay_app")) {
                    ((ItemViewHolder) viewHolder).imgPayType
                            .setImageDrawable(DrawableTintUtil.tintDrawable(aliIcon, grayColor));
                } else if (TextUtils.equals(payType.id, "pay_ByThird-2")) {
                    ((ItemViewHolder) viewHolder).imgPayType
                            .setImageDrawable(DrawableTintUtil.tintDrawable(wxIcon, grayColor));
                } else if (TextUtils.equals(payType.id, "pay_ByThird-10")) {
                    ((ItemViewHolder) viewHolder).imgPayType
                            .setImageDrawable(DrawableTintUtil.tintDrawable(unionIcon, grayColor));
                } else if (TextUtils.equals(payType.id, "pay_ByThird-9")) {
                    ((ItemViewHolder) viewHolder).imgPayType
                            .setImageDrawable(DrawableTintUtil.tintDrawable(creditIcon, grayColor));
                }
                ((ItemViewHolder) viewHolder).tvPayTypeName.setTextColor(grayColor);
                ((ItemViewHolder) viewHolder).tvPayTypeNameDesc.setTextColor(grayColor);
                ((ItemViewHolder) viewHolder).tvPayTypeDesc.setTextColor(grayColor);
                ((ItemViewHolder) viewHolder).tvPayTypeAction.setVisibility(View.GONE);
                ((ItemViewHolder) viewHolder).checkPayType.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).checkPayType.setEnabled(false);
                ((ItemViewHolder) viewHolder).checkPayType.setChecked(false);
            }
        }

        // Handlers are attached on each bind, so a listener set later applies only to rows bound
        // after that point.
        if (itemListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows the row if items move.
                    int position = viewHolder.getLayoutPosition();
                    itemListener.onItemClick(viewHolder.itemView, position);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    itemListener.onItemLongClick(viewHolder.itemView, position);
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // while leaving RecyclerView to add the view itself.
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_pay_type_item, parent, false);

        return new ItemViewHolder(layout);
    }

    /**
     * Holds one row's views, whose fields are filled by the binding class that ButterKnife.bind
     * creates.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_pay_type)
        ImageView imgPayType;

        @BindView(R.id.tv_pay_type_name)
        TextView tvPayTypeName;

        @BindView(R.id.tv_pay_type_name_desc)
        TextView tvPayTypeNameDesc;

        @BindView(R.id.tv_pay_type_desc)
        TextView tvPayTypeDesc;

        @BindView(R.id.tv_pay_type_action)
        TextView tvPayTypeAction;

        @BindView(R.id.check_pay_type)
        AppCompatCheckBox checkPayType;

        @BindView(R.id.divider_line)
        View dividerLine;

        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        @BindView(R.id.img_pay_lable)
        ImageView imgPayLabel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the row view and its current layout position.
     */
    public interface OnItemActionListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    // The older pay screen's names for the listener and the update above.

    public interface OnItemClickListener extends OnItemActionListener {
    }

    /**
     * Accepts the narrower interface and stores it as the general listener, so both setters feed
     * the same field.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemListener(listener);
    }

    /**
     * Passes all three arguments straight to updateData, with the same effect on selection and
     * redraw.
     */
    public void updateSelection(List<PayType> data, String selectedId, boolean noSelection) {
        updateData(data, selectedId, noSelection);
    }
}
