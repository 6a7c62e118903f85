/*
 * Renders bank cards as styled rows. Each row has a background image, a bank icon and a watermark,
 * loaded by Glide, plus the bank name, the card type and the last four digits. The list comes from
 * the constructor or from setData, which replaces it and redraws every row. Only long presses are
 * forwarded, to a listener that is attached while binding and so must be set before rows are
 * bound.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.base.GlideX;
import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.data.model.BankCard;

import java.util.List;

public class BankCardManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null, in which case getSize reports zero rows.
     */
    private List<BankCard> bankCards;
    private OnItemClickListener listener;

    public BankCardManageAdapter(Context context, List<BankCard> bankCards) {
        this.context = context;
        this.bankCards = bankCards;
    }

    public int getSize() {
        return bankCards == null ? 0 : bankCards.size();
    }

    public void setOnItemLongClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemLongClick(View view, int pos);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return getSize();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BankCardViewHolder) {
            BankCard card = bankCards.get(position);
            // A null entry returns at once, before any view or long-click handler of that row is
            // touched.
            if (card == null) {
                return;
            }
            // Both branches act on the view. A missing URL hands the view to GlideX.clear instead
            // of leaving it untouched, since holders are reused across cards.
            if (!TextUtils.isEmpty(card.bankColorUrl)) {
                Glide.with(context).load(card.bankColorUrl).into(((BankCardViewHolder) holder).backgroundImage);
            } else {
                GlideX.clear(((BankCardViewHolder) holder).backgroundImage);
            }

            // INVISIBLE, unlike GONE, keeps the icon container's space in the layout when a card
            // has no icon.
            if (!TextUtils.isEmpty(card.bankIconUrl)) {
                ((BankCardViewHolder) holder).bankIconContainer.setVisibility(View.VISIBLE);
                Glide.with(context).load(card.bankIconUrl).into(((BankCardViewHolder) holder).bankIcon);
            } else {
                ((BankCardViewHolder) holder).bankIconContainer.setVisibility(View.INVISIBLE);
            }

            // Handled like the background: load when a URL exists, otherwise pass the view to
            // GlideX.clear.
            if (!TextUtils.isEmpty(card.bankWaterMarkUrl)) {
                Glide.with(context).load(card.bankWaterMarkUrl).into(((BankCardViewHolder) holder).watermarkImage);
            } else {
                GlideX.clear(((BankCardViewHolder) holder).watermarkImage);
            }
            if (!TextUtils.isEmpty(card.bankName)) {
                ((BankCardViewHolder) holder).bankNameText.setText(card.bankName);
            }

            // bankCardType is an object whose value string is shown, so both the object and its
            // value are checked before use.
            if (card.bankCardType != null && !TextUtils.isEmpty(card.bankCardType.value)) {
                ((BankCardViewHolder) holder).cardTypeText.setText(card.bankCardType.value);
            }
            // Only the stored last-four digits are displayed, never a full card number.
            if (!TextUtils.isEmpty(card.cardNumAfterFour)) {
                ((BankCardViewHolder) holder).cardNumberText.setText(card.cardNumAfterFour);
            }

        }
        // Attached on each bind from the listener held at that moment.
        if (listener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Read at press time so the callback gets the row's current position;
                    // returning false leaves the press not consumed here.
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's; attachToRoot false lets
        // RecyclerView attach the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.bank_card_manage_item, parent, false);
        BankCardViewHolder viewHolder = new BankCardViewHolder(itemView);
        return viewHolder;
    }

    class BankCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public LinearLayout bankIconContainer;
        public ImageView bankIcon;
        public TextView bankNameText;
        public TextView cardNumberText;
        public TextView cardTypeText;
        public ImageView watermarkImage;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            backgroundImage = (ImageView) itemView.findViewById(R.id.imge_item_bg);
            bankIconContainer = (LinearLayout) itemView.findViewById(R.id.ll_imge_bank);
            // The icon is found inside its container rather than the whole row, matching the
            // container whose visibility is switched.
            bankIcon = (ImageView) bankIconContainer.findViewById(R.id.imge_bank);
            bankNameText = (TextView) itemView.findViewById(R.id.tv_bank_name);
            watermarkImage = (ImageView) itemView.findViewById(R.id.imge_bank_bg);
            cardNumberText = (TextView) itemView.findViewById(R.id.tv_bank_card_number);
            cardTypeText = (TextView) itemView.findViewById(R.id.tv_bank_card_type);
        }
    }

    /**
     * Stores the given list reference and redraws all rows; passing null leaves zero rows.
     */
    public void setData(List<BankCard> bankCards) {
        this.bankCards = bankCards;
        notifyDataSetChanged();
    }
}
