/*
 * Shows RoomInfo rows on top of RecyclerAdapter, whose items and context fields it uses. The
 * content hooks create an ItemViewHolder from room_list_item and fill it by position through
 * bindItem. Each row gets a district and community title, a subtitle, a ¥ price per month with the
 * number enlarged and bold, one small icon per attribute entry, a rent-type badge chosen by key,
 * and the room image. Tapping the location button starts an activity for an action string, with
 * the RoomInfo as an extra.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.RoomInfo;
import com.oblabex.renter.util.CommonUtils;

public class RoomListAdapter extends RecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateContentViewHolder only builds ItemViewHolder instances.
        bindItem((ItemViewHolder) holder, position);
    }

    /**
     * Set by the constructor. It creates the attribute ImageViews, converts their dp sizes, and
     * loads their icons.
     */
    private Activity activity;

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.type)
        TextView type;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.detailinfo)
        TextView detailinfo;
        @Bind(R.id.tv_brandName)
        TextView brandName;
        @Bind(R.id.room_location)
        ImageButton room_location;
        @Bind(R.id.ll_atrribute_layout)
        LinearLayout ll_atrribute_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void bindItem(ItemViewHolder holder, int position) {
        final RoomInfo info = (RoomInfo) items.get(position);

        if (info != null) {
            // The title is built from whichever parts exist. District "D" alone gives "D", both
            // give "D-C", community "C" alone gives "-C", and neither gives an empty title.
            String userainfo_title = "";
            if (!TextUtils.isEmpty(info.districtName)) {
                userainfo_title += info.districtName;
            }

            if (!TextUtils.isEmpty(info.comName)) {
                userainfo_title = userainfo_title + "-" + info.comName;
            }

            holder.title.setText(userainfo_title);

            if (!TextUtils.isEmpty(info.subtitle)) {
                holder.detailinfo.setText(info.subtitle);
            } else {
                holder.detailinfo.setText("");
            }

            // If the formatted price is "2500", the text is "¥2500/月". Indexes 1 to 5 cover the
            // number and get 1.3 times size and bold, while ¥ and /月 stay plain.
            String showPrice = CommonUtils.formatPrice(info.showPrice);

            if (TextUtils.isEmpty(showPrice)) {
                holder.price.setVisibility(View.GONE);
            } else {
                holder.price.setVisibility(View.VISIBLE);


                SpannableStringBuilder pricebuilder = new SpannableStringBuilder();
                pricebuilder.append("¥").append(showPrice).append("/月");

                // The spans start at 1 to skip the ¥ sign and end right after showPrice.length()
                // characters.
                pricebuilder.setSpan(new RelativeSizeSpan(1.3f), 1, showPrice.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                pricebuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, showPrice.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                holder.price.setText(pricebuilder);
            }
            // Emptied first because the holder is recycled. Without this, an earlier room's icons
            // would stay and the new ones would be added after them.
            holder.ll_atrribute_layout.removeAllViews();
            if (info.attributeConfig != null && info.attributeConfig.size() > 0) {
                for (KeyAndValue kv : info.attributeConfig) {
                    ImageView iv = new ImageView(activity);
                    // Each icon is 16 by 16 dp with an 8 dp left margin, converted to pixels for
                    // the device.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CommonUtils.dip2px(activity, 16f), CommonUtils.dip2px(activity, 16f));
                    lp.leftMargin = CommonUtils.dip2px(activity, 8f);
                    iv.setLayoutParams(lp);
                    // Each entry's value is loaded as the image source; its key is not read here.
                    Glide.with(activity).load(kv.value).into(iv);
                    holder.ll_atrribute_layout.addView(iv);
                }
            }
            KeyAndValue rentType = info.rentType;
            if (rentType != null) {
                // Keys "1", "2" and "3" pick the badge background. Any other non-null rentType
                // still shows the badge with whatever background the view already has.
                if ("1".equals(rentType.key)) {
                    holder.type.setBackgroundResource(R.mipmap.ic_single_apartment);
                } else if ("2".equals(rentType.key)) {
                    holder.type.setBackgroundResource(R.mipmap.ic_roommate);
                } else if ("3".equals(rentType.key)) {
                    holder.type.setBackgroundResource(R.mipmap.ic_entire_rent);
                }
                holder.type.setVisibility(View.VISIBLE);
            } else {
                holder.type.setVisibility(View.GONE);
            }
            Glide.with(context).load(info.image).a(CommonUtils.getScreenWidth(activity), CommonUtils.dip2px(activity, 180f)).a(R.mipmap.ic_no_img).b(R.mipmap.ic_no_img).into(holder.icon);

            // A new listener is set on each bind and captures this row's info, so a tap sends the
            // room the row currently shows.
            holder.room_location.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // putExtra accepts info only because RoomInfo is Parcelable or Serializable;
                    // the activity is found by this action string, not by class.
                    Intent intent = new Intent("com.oblabex.renter.intent.action.roombdmap");
                    intent.putExtra("RoomInfo", info);
                    context.startActivity(intent);

                }
            });
        }

    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    /**
     * The activity gives the rows their context and loads their images; only subclasses can call it.
     */
    protected RoomListAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
