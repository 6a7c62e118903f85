/*
 * Fills rows of a room search list from HotRoomInfo data, using item_home_roomlist_item.
 * createItemHolder inflates the row against its parent, and bindHolder casts the data and holder
 * before bindHotRoom sets the image, title, subtitle, first metro line, publish time, rent-type
 * icons, offer badges and price. Each of these views is set or reset on every bind, because a
 * reused holder may still show an earlier row. The only constructor is protected and passes a null
 * list to the base adapter.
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
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.renter.model.roomsearch.HotRoomInfo;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.widget.FullTextView;

import java.util.List;

public class HomeRecRoomAdapter extends BaseRecyclerAdapter {
    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, Object data, int position) {
        // Throws ClassCastException if a row's data is not a HotRoomInfo.
        bindHotRoom((MyViewHolder) holder, (HotRoomInfo) data, position);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return inflateRoomHolder(parent, viewType);
    }

    /*******************
     * 查找房源
     ********************************************************/
    public void bindHotRoom(MyViewHolder holder, HotRoomInfo info, int position) {

        // Glide's into replaces any earlier request on the same view, so a reused holder gets only
        // this row's image.
        if (!TextUtils.isEmpty(info.imageNew)) {
            Glide.with(mContext).load(info.imageNew).into(holder.imgIcon);
        } else {
            // A null model cancels any pending load on this view and leaves it empty.
            Glide.with(mContext).load((String) null).into(holder.imgIcon);
        }

        if (info.attributeConfig != null && info.attributeConfig.size() > 0) {
        }
        // The attribute row is emptied on every bind, and nothing is added back to it.
        holder.layoutAttr.removeAllViews();

        if (TextUtils.isEmpty(info.title)) {
            holder.txtTitle.setVisibility(View.GONE);
        } else {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setFullText(info.title);
        }
        if (TextUtils.isEmpty(info.subtitleNew)) {
            holder.txtInfo.setVisibility(View.GONE);
        } else {
            holder.txtInfo.setVisibility(View.VISIBLE);
            holder.txtInfo.setText(info.subtitleNew);
        }
        // Only the first metro entry is shown. The location pin is visible only when there is at
        // least one entry, and the text is cleared otherwise.
        if (info.metroInfo != null && info.metroInfo.size() > 0) {
            holder.txtSubwayInfo.setText(info.metroInfo.get(0));
            holder.imgLoc.setVisibility(View.VISIBLE);
        } else {
            holder.txtSubwayInfo.setText("");
            holder.imgLoc.setVisibility(View.GONE);
        }

        holder.txtPublishTime.setText(info.lastPublishTimeText);
        // Hidden when the publish time text is null or empty.
        holder.txtPublishTime.setVisibility(TextUtils.isEmpty(info.lastPublishTimeText) ? View.GONE : View.VISIBLE);

        if (info.rentTypeConfig != null && info.rentTypeConfig.size() > 0) {
            holder.layoutAttrType.removeAllViews();
            for (KeyAndValue kv : info.rentTypeConfig) {
                // Entries with a null value are skipped, so a row can show fewer icons than it has
                // entries.
                if (kv.value != null) {
                    ImageView imageView = new ImageView(mContext);
                    // Each icon is 16dp tall with a width that wraps its content, plus an 8dp gap
                    // on its right.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(MogoApplication.getInstance(), 16f));
                    layoutParams.rightMargin = DisplayUtil.dip2px(MogoApplication.getInstance(), 8f);
                    imageView.setLayoutParams(layoutParams);
                    // A value that already ends in .png or .jpg is loaded as given. Any other
                    // value gets ".png" appended and loads without the fade-in animation.
                    if (kv.value.endsWith(".png") || kv.value.endsWith(".jpg")) {
                        Glide.with(mContext).load(kv.value).into(imageView);
                    } else {
                        Glide.with(mContext).load(kv.value + ".png").dontAnimate().into(imageView);
                    }
                    holder.layoutAttrType.addView(imageView);
                }
            }
        } else {
            // With no rent types the container stays visible but empty.
            holder.layoutAttrType.removeAllViews();
        }

        //月付活动
        if (info.offers != null && info.offers.size() > 0) {
            // Each offer becomes a fixed 50 by 20 dp badge loaded from its keyLogo; the offer's
            // value is not read.
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.VISIBLE);
            for (KeyAndValue kv : info.offers) {
                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(MogoApplication.getInstance(), 50f), DisplayUtil.dip2px(MogoApplication.getInstance(), 20f));
                imageView.setLayoutParams(layoutParams);
                Glide.with(mContext).load(kv.keyLogo).into(imageView);
                holder.ll_monthpay_event.addView(imageView);
            }
        } else {
            holder.ll_monthpay_event.removeAllViews();
            holder.ll_monthpay_event.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.showPrice)) {
            SpannableStringBuilder sbString = new SpannableStringBuilder();
            // The "起" suffix is added only when maxShowPrice is set, showPrice is all digits and
            // below it. For example, showPrice "2500" with maxShowPrice 3000 takes the first
            // branch, while "3000" or "2500.5" take the plain one.
            if (info.maxShowPrice != null && TextUtils.isDigitsOnly(info.showPrice) && Integer.valueOf(info.showPrice) < info.maxShowPrice) {
                sbString.append(DisplayUtil.formatPrice(info.showPrice)).append("元/月起");
            } else {
                sbString.append(DisplayUtil.formatPrice(info.showPrice)).append("元/月");
            }
            // The length of formatPrice's result marks where the number ends and the unit begins.
            // For a five-character result, characters 0 to 4 are bold and the rest of the string
            // is shown at 0.75 size.
            sbString.setSpan(new StyleSpan(Typeface.BOLD), 0, DisplayUtil.formatPrice(info.showPrice).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sbString.setSpan(new RelativeSizeSpan(0.75f), DisplayUtil.formatPrice(info.showPrice).length(), sbString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.price.setText(sbString);
        } else {
            // Clears any price left over from the holder's previous row.
            holder.price.setText("");
        }
        // The description block is hidden on every bind.
        holder.ll_apart_desc.setVisibility(View.GONE);
    }

    /***
     * 创造HotRoom的ViewHolder。
     */
    public MyViewHolder inflateRoomHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row root gets layout params from
        // the parent, which RecyclerView then adds itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_roomlist_item, parent, false));
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;

        @BindView(R.id.img_loc)
        ImageView imgLoc;

        @BindView(R.id.layout_attr)
        LinearLayout layoutAttr;

        @BindView(R.id.txt_title)
        FullTextView txtTitle;

        @BindView(R.id.txt_info)
        TextView txtInfo;

        @BindView(R.id.txt_subway_info)
        TextView txtSubwayInfo;

        @BindView(R.id.txt_price)
        TextView price;

        @BindView(R.id.layout_attr_type)
        LinearLayout layoutAttrType;

        @BindView(R.id.txt_publishTime)
        TextView txtPublishTime;

        @BindView(R.id.ll_monthpay_event)
        LinearLayout ll_monthpay_event;

        @BindView(R.id.layout_desc)
        LinearLayout ll_apart_desc;

        @BindView(R.id.txt_type)
        TextView mTvapartType;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected HomeRecRoomAdapter() {
        // The cast picks the base constructor that takes a list, and passes null rows to it.
        super((List<?>) null);
    }
}
