/*
 * Lists bank cards for choosing one. Each row shows the bank name, a subtitle with the last four
 * digits and the card type, an optional icon and a radio button. The checked row is decided on
 * each bind. When setBankCards supplied a selected card id, the card whose bankCardId equals it is
 * checked; otherwise cards whose employ flag is "1" are checked. The last row hides its bottom
 * divider. Taps and long presses go to one listener, attached during binding, with the row's
 * layout position.
 */
package com.oblabex.renter.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.wallet.R;
import com.oblabex.renter.wallet.data.model.BankCard;

import java.util.List;

public class BankCardSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BankCard> bankCards;
    private OnItemClickListener listener;
    /**
     * Null until setBankCards gives a value, so rows bound from the constructor's list fall back
     * to the employ flag.
     */
    private String selectedCardId;

    public BankCardSelectAdapter(Context context, List<BankCard> bankCards) {
        this.context = context;
        this.bankCards = bankCards;
    }

    public int getSize() {
        return bankCards == null ? 0 : bankCards.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int pos);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * List and selection are replaced together before a single full refresh, so binding sees the
     * new list with its matching selection.
     */
    public void setBankCards(List<BankCard> bankCards, String selectedCardId) {
        this.bankCards = bankCards;
        this.selectedCardId = selectedCardId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getSize();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BankCardSelectViewHolder) {
            // A null entry returns at once, leaving this row's views and listeners unchanged.
            BankCard bankCard = bankCards.get(position);
            if (bankCard == null) {
                return;
            }
            ((BankCardSelectViewHolder) holder).bankNameText.setText(bankCard.bankName);
            // Example: last four "1234" with type value "信用卡" gives 尾号1234, two spaces, then 信用卡.
            // With no type object or an empty value, the 储蓄卡 label is used instead.
            if (bankCard.bankCardType != null && !TextUtils.isEmpty(bankCard.bankCardType.value)) {
                ((BankCardSelectViewHolder) holder).subNameText.setText("尾号" + bankCard.cardNumAfterFour + "  " + bankCard.bankCardType.value);
            } else {
                ((BankCardSelectViewHolder) holder).subNameText.setText("尾号" + bankCard.cardNumAfterFour + "  " + "储蓄卡");
            }
            // GONE removes the icon's space entirely when there is no URL, and the else branch
            // hides an icon left from a recycled row.
            if (!TextUtils.isEmpty(bankCard.bankIconUrl)) {
                ((BankCardSelectViewHolder) holder).bankImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(bankCard.bankIconUrl).into(((BankCardSelectViewHolder) holder).bankImage);
            } else {
                ((BankCardSelectViewHolder) holder).bankImage.setVisibility(View.GONE);
            }

            // Example: with selectedCardId "7", only the card whose bankCardId is "7" is checked
            // and the employ flag is ignored. With no id, every card whose employ is "1" is
            // checked.
            if (!TextUtils.isEmpty(selectedCardId)) {
                if (selectedCardId.equals(bankCard.bankCardId)) {
                    ((BankCardSelectViewHolder) holder).radioButton.setChecked(true);
                } else {
                    ((BankCardSelectViewHolder) holder).radioButton.setChecked(false);
                }

            } else {

                // "1" 表示当前银行卡正在使用中
                if ("1".equals(bankCard.employ)) {
                    ((BankCardSelectViewHolder) holder).radioButton.setChecked(true);
                } else {
                    ((BankCardSelectViewHolder) holder).radioButton.setChecked(false);
                }
            }
            // size() - 1 is the last index. For three cards only position 2 hides its line, and
            // both branches set visibility because holders are reused.
            if (position == bankCards.size() - 1) {
                ((BankCardSelectViewHolder) holder).bottomLine.setVisibility(View.GONE);
            } else {
                ((BankCardSelectViewHolder) holder).bottomLine.setVisibility(View.VISIBLE);
            }
        }
        // The listener is read at bind time, so one set later reaches only rows bound after that.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time so the callback gets the row's current position, not the
                    // one it had when bound.
                    int pos = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    listener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press not consumed by this listener.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; attachToRoot false leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_card_select_item, parent, false);
        BankCardSelectViewHolder viewHolder = new BankCardSelectViewHolder(itemView);
        return viewHolder;
    }

    class BankCardSelectViewHolder extends RecyclerView.ViewHolder {
        public ImageView bankImage;
        TextView bankNameText;
        RadioButton radioButton;
        TextView subNameText;
        View bottomLine;

        public BankCardSelectViewHolder(View itemView) {
            super(itemView);
            bankImage = (ImageView) itemView.findViewById(R.id.bank_card_imge);
            bankNameText = (TextView) itemView.findViewById(R.id.bank_card_name_tv);
            radioButton = (RadioButton) itemView.findViewById(R.id.bank_card_name_radio);
            subNameText = (TextView) itemView.findViewById(R.id.bank_card_sub_name_tv);
            bottomLine = itemView.findViewById(R.id.bootom_line);
        }
    }
}
