/*
 * Shows a horizontally scrolling strip of featured brand cards with a title, a "more" link and an
 * optional join banner, all driven by one RespFeaturedBrands object. bind() sets the visibility of
 * each part, hides the whole layout when there is nothing to show, and installs a fresh
 * BrandAdapter for the brand list. Clicks on the title, the more link, the banner and each card
 * open the matching URL through RouteTable. A card click also records a tracking point with the
 * card's 1-based index. The inner holder and adapter are non-static, so they use the enclosing
 * layout's getContext().
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.base.widget.divider.BlankItemDecoration;
import com.oblabex.renter.business.home.data.model.RespFeaturedBrands;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.widget.CircleImageView;

import java.util.List;

public class MGChoicestBrandRoomsLayout extends RelativeLayout {

    @BindView(R.id.rcvRooms)
    RecyclerView rcvRooms;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.bottom_join_iv)
    ImageView joinIv;

    private RespFeaturedBrands featuredBrands;

    public MGChoicestBrandRoomsLayout(Context context) {
        super(context);
        initView(context);
    }

    public MGChoicestBrandRoomsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MGChoicestBrandRoomsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_choicest_brand_rooms, this);
        ButterKnife.bind(this);
        LinearLayoutManager lm = new WrapContentLinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvRooms.setLayoutManager(lm);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rcvRooms.setHasFixedSize(true);
        rcvRooms.addItemDecoration(new BlankItemDecoration(0, AppUtil.dpToPx(getContext(), 5), false).lastItemBottomSpace(AppUtil.dpToPx(getContext(), 10)));
    }

    /**
     * Null data hides the whole layout. Otherwise either part can make it visible. For example, an
     * empty brand list with a join URL shows only the banner, while an empty list with no join URL
     * hides the layout.
     */
    public void bind(RespFeaturedBrands data) {
        this.featuredBrands = data;
        if (data == null) {
            setVisibility(GONE);
        } else {
            boolean visible = false;
            if (data.getBrands() == null || data.getBrands().isEmpty()) {
                tvTitle.setVisibility(GONE);
                tvMore.setVisibility(GONE);
                rcvRooms.setVisibility(GONE);
            } else {
                visible = true;
                tvTitle.setVisibility(VISIBLE);
                tvMore.setVisibility(VISIBLE);
                rcvRooms.setVisibility(VISIBLE);
                tvTitle.setText(data.getBrandTitle());
                // Each bind builds a new adapter instead of updating the existing one.
                rcvRooms.setAdapter(new BrandAdapter(data.getBrands()));
            }

            if (!TextUtils.isEmpty(data.getJoinPicUrl())) {
                visible = true;
                joinIv.setVisibility(VISIBLE);
                Glide.with(getContext()).load(data.getJoinPicUrl()).into(joinIv);
            } else {
                joinIv.setVisibility(GONE);
            }
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @OnClick({R.id.tvMore, R.id.tvTitle})
    void onFeaturedBrandMoreClicked() {
        // The title and the more link both navigate to the more URL.
        if (featuredBrands != null) {
            RouteTable.from(featuredBrands.getMoreSkipUrl()).build().navigate(getContext());
        }
    }

    @OnClick(R.id.bottom_join_iv)
    void onJoinClicked() {
        if (featuredBrands != null) {
            // An empty join URL makes a banner click do nothing.
            if (TextUtils.isEmpty(featuredBrands.getJoinSkipUrl())) {
                return;
            }
            RouteTable.from(featuredBrands.getJoinSkipUrl()).build().navigate(getContext());
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivRoom)
        RoundImageView ivRoom;

        @BindView(R.id.ivIcon)
        CircleImageView ivIcon;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.rbStars)
        AppCompatRatingBar rbStars;

        @BindView(R.id.iv_ad)
        ImageView ivAd;

        RespFeaturedBrands.BrandsBean brand;
        /**
         * This is the position passed in at bind time, and it is used only for the tracking index.
         */
        int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ivRoom.setRectAdius(AppUtil.dpToPx(getContext(), 4));

            itemView.setOnClickListener(view -> onItemClicked(view));
        }

        /**
         * Tracking runs only after navigation, which requires a non-empty click URL. The index is
         * position + 1, so the third card (position 2) reports "3", and the brand id is sent as a
         * string.
         */
        private void onItemClicked(View view) {
            if (brand != null) {
                if (TextUtils.isEmpty(brand.getClickSkipUrl())) {
                    return;
                }
                RouteTable.from(brand.getClickSkipUrl()).build().navigate(getContext());
                PointExtension pe = new PointExtension();
                pe.index = (position + 1) + "";
                pe.id = brand.getBrandId() + "";
                pe.trackerId = brand.getTrackerId();
                BuriedPointUtil.genPoint(pe, BuriedPointConfig.Home_URL, BuriedPointConfig.Home_Brand_Recommend_Click_PN);
            }
        }

        /**
         * Holders are recycled, so the subtitle and the ad icon each set their visibility both
         * ways, and a reused card does not keep the previous card's state.
         */
        public void bindData(RespFeaturedBrands.BrandsBean l, int position) {
            this.position = position;
            this.brand = l;

            tvName.setText(l.getTitle());
            if (!TextUtils.isEmpty(l.getSubTitle())) {
                tvTitle.setVisibility(VISIBLE);
                tvTitle.setText(l.getSubTitle());
            } else {
                tvTitle.setVisibility(GONE);
            }
            rbStars.setRating(l.getBrandStars());

            // The placeholder is shown while the cover image loads.
            Glide.with(getContext()).load(l.getCoverPicUrl()).placeholder(R.mipmap.ic_banner_placeholder).into(ivRoom);
            Glide.with(getContext()).load(l.getBrandIcon()).into(ivIcon);

            if (!TextUtils.isEmpty(l.getAdIconUrl())) {
                ivAd.setVisibility(VISIBLE);
                Glide.with(getContext()).load(l.getAdIconUrl()).into(ivAd);
            } else {
                ivAd.setVisibility(GONE);
            }
        }
    }

    public class BrandAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private List<RespFeaturedBrands.BrandsBean> brands;

        BrandAdapter(List<RespFeaturedBrands.BrandsBean> data) {
            this.brands = data;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The brand is fetched by the holder's adapter position, while the position passed on
            // for tracking is the method parameter.
            holder.bindData(brands.get(holder.getAdapterPosition()), position);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_choicest_brand_rooms_item, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, although bind only builds an adapter for a non-empty
            // list.
            return brands == null ? 0 : brands.size();
        }
    }
}
