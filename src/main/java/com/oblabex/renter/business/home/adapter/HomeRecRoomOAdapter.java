/*
 * Fills a horizontal-style list of broker rooms from BrokerRoom objects, using
 * item_home_roomlist_o_item. bindHolder casts each row to BrokerRoom and hands it to
 * bindBrokerRoom. That method sets the first row's left margin, the image, the custom title, the
 * plain title as a subtitle, an info line joined from rent type and subtitle, and a price. The
 * protected constructor passes a null list to the base adapter.
 */
package com.oblabex.renter.business.home.adapter;

import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.homepage.BrokerRoom;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

public class HomeRecRoomOAdapter extends BaseRecyclerAdapter {

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        bindBrokerRoom((MyViewHolder) holder, (BrokerRoom) data, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateBrokerRoomHolder(parent, viewType);
    }

    public void bindBrokerRoom(MyViewHolder holder, BrokerRoom room, int position) {
        // The cast holds because inflateBrokerRoomHolder inflates against the RecyclerView, giving
        // the root RecyclerView params. Only position 0 gets a 16dp left margin, and the margin is
        // reset to 0 for every other position because holders move between positions.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            params.leftMargin = DisplayUtil.dip2px(mContext, 16f);
        } else {
            params.leftMargin = 0;
        }

        if (!TextUtils.isEmpty(room.image)) {
            Glide.with(mContext).load(room.image).into(holder.imgIcon);
        } else {
            // With no image address the view is cleared, cancelling any pending load from the
            // holder's previous room.
            Glide.with(mContext).clear(holder.imgIcon);
        }
        if (TextUtils.isEmpty(room.customTitle)) {
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setFullText(room.customTitle);
        }

        if (TextUtils.isEmpty(room.title)) {
            holder.txtSubTitle.setVisibility(View.GONE);
        } else {
            holder.txtSubTitle.setVisibility(View.VISIBLE);
            holder.txtSubTitle.setText(room.title);
        }

        String info = "";

        // rentType "A" with subtitle "B" gives "A · B". A subtitle alone gives "B". With no
        // subtitle the line is rentType alone, which may be null or empty and is then hidden
        // below.
        if (!TextUtils.isEmpty(room.subtitle)) {
            if (!TextUtils.isEmpty(room.rentType)) {
                info = room.rentType + " · " + room.subtitle;
            } else {
                info = room.subtitle;
            }
        } else {
            info = room.rentType;
        }

        if (TextUtils.isEmpty(info)) {
            holder.txtInfo.setVisibility(View.GONE);
        } else {
            holder.txtInfo.setVisibility(View.VISIBLE);
            holder.txtInfo.setText(info);
        }

        if (!TextUtils.isEmpty(room.showPriceDesc)) {
            SpannableStringBuilder sbString = new SpannableStringBuilder();
            sbString.append(room.showPriceDesc);
            // Bolds all but the last three characters and shrinks those three to 0.75, e.g.
            // "2500元/月" gives a bold "2500" and a smaller "元/月". Text shorter than three
            // characters is shrunk whole.
            int split = Math.max(0, sbString.length() - 3);
            sbString.setSpan(new StyleSpan(Typeface.BOLD), 0, split, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sbString.setSpan(new RelativeSizeSpan(0.75f), split, sbString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.txtPrice.setText(sbString);
        } else {
            // Clears a price left from the holder's previous room.
            holder.txtPrice.setText("");
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.txt_title)
        FullTextView txtTitle;

        @BindView(R.id.layout_desc)
        LinearLayout layoutDesc;

        @BindView(R.id.txt_type)
        TextView txtType;

        @BindView(R.id.txt_price)
        TextView txtPrice;

        @BindView(R.id.txt_info)
        TextView txtInfo;

        @BindView(R.id.txt_sub_title)
        TextView txtSubTitle;

        @BindView(R.id.layout_attr)
        LinearLayout layoutAttr;

        @BindView(R.id.ll_monthpay_event)
        LinearLayout llMonthpayEvent;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MyViewHolder inflateBrokerRoomHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the params read in bindBrokerRoom come
        // from RecyclerView; viewType is ignored.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_roomlist_o_item, parent, false));
    }

    protected HomeRecRoomOAdapter() {
        // Passes null rows to the base adapter through its list constructor.
        super((List<?>) null);
    }
}
