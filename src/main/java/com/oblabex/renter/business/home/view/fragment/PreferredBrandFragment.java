/*
 * Shows the preferred-brand home section: an image banner, a four-column brand grid and one
 * horizontal brand row per theme, with pull-to-refresh. After the layout is inflated and bound,
 * initView sets up a presenter if none was given, wires the refresh gesture and asks the presenter
 * for data. The presenter delivers results through showPreferredBrand, which fills the three
 * sections from one RespPreferredBrand and hides any section whose list is null or empty. Clicks
 * in each section log an analytics event and start a screen by intent action. onDestroyView
 * unbinds the views and destroys the presenter.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.business.brands.adapter.PreferredBrandRecommendAdapter;
import com.oblabex.renter.business.brands.adapter.PreferredBrandThemeAdapter;
import com.oblabex.renter.business.brands.contract.PreferredBrandContract;
import com.oblabex.renter.business.brands.presenter.PreferredBrandPresenter;
import com.oblabex.renter.base.component.fragment.ScrollFragment;
import com.oblabex.renter.util.Analytics;
import com.oblabex.renter.model.brands.PreferredBrandAdvertising;
import com.oblabex.renter.model.brands.PreferredBrandRecommend;
import com.oblabex.renter.model.brands.PreferredBrandTheme;
import com.oblabex.renter.model.brands.RespPreferredBrand;
import com.oblabex.renter.model.homepage.Benefit;
import com.oblabex.renter.room.data.model.RoomInfos;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Acts as the view side of PreferredBrandContract; the presenter calls back into
 * showPreferredBrand, while the loading and empty hooks do nothing here.
 */
public class PreferredBrandFragment extends ScrollFragment implements PreferredBrandContract.View {

    @BindView(R.id.convenientBanner_room_image)
    ConvenientBanner convenientBannerRoomImage;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout layoutRefresh;
    @BindView(R.id.recyclerview_preferred_brand)
    RecyclerView recyclerviewPreferredBrand;
    /**
     * Set through setPresenter; initView and loadData call it without a null check, so it must be
     * set before those run.
     */
    PreferredBrandContract.Presenter presenter;
    @BindView(R.id.ll_preferred_brand_theme)
    LinearLayout llPreferredBrandTheme;
    @BindView(R.id.ll_preferred_brand)
    LinearLayout llPreferredBrand;
    boolean initialized = false;

    /**
     * The last response passed to showPreferredBrand, kept so the final grid cell can pass the
     * whole response to the brand list screen.
     */
    RespPreferredBrand preferredBrand;
    List<PreferredBrandAdvertising> advertisingList;
    List<PreferredBrandRecommend> recommendList;
    List<PreferredBrandTheme> themeList;
    PreferredBrandRecommendAdapter brandAdapter;
    RequestManager requestManager;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to release the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferred_brand, null);
        // Fills every @BindView field from the inflated view; initView and showPreferredBrand rely
        // on these fields being set.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are released before the presenter is destroyed, so nothing here should
        // touch views after this line.
        unbinder.unbind();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void loadData() {
        // Forwards to the presenter, which is expected to answer through showPreferredBrand.
        presenter.loadData();
    }

    @Override
    public void setPresenter(PreferredBrandContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initView() {
        // Only builds a presenter when none was supplied, so one given earlier through
        // setPresenter is kept.
        if (presenter == null) {
            // the presenter hands itself back through setPresenter
            new PreferredBrandPresenter(this);
        }
        if (title != null) {
            title.setText("优选品牌");
        }
        // Glide.with(this) ties image requests to this fragment's lifecycle; BannerHolder.UpdateUI
        // uses this manager, so it must be set before banner pages load.
        requestManager = Glide.with(this);
        layoutRefresh.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary);
        // On a pull, a new load is requested and the spinner is cleared at once rather than when
        // data arrives.
        layoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData();
                layoutRefresh.setRefreshing(false);
            }
        });
        // First load of the section, issued as soon as the view is set up.
        presenter.loadData();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Context getContext() {
        // Returns the context field from the base class, which the adapters and inflaters below
        // also use.
        return context;
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showRoomInfos(RoomInfos roomInfos) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A null response leaves every section as it was; otherwise the banner, brand grid and theme
     * rows are each rebuilt from their own list.
     */
    @Override
    public void showPreferredBrand(RespPreferredBrand preferredBrand) {
        if (preferredBrand != null) {
            this.preferredBrand = preferredBrand;
            advertisingList = preferredBrand.brandAreaADImageList;
            if (advertisingList != null && advertisingList.size() > 0) {
                // The creator makes a new BannerHolder per page, and the banner pairs each holder
                // with one element of advertisingList.
                convenientBannerRoomImage.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerHolder();
                    }
                }, advertisingList);
                // Two drawables give the indicator its unselected and selected dot states, centred
                // horizontally.
                convenientBannerRoomImage.setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                convenientBannerRoomImage.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        if (advertisingList != null && advertisingList.size() > 0) {
                            // The entry is taken from the page the banner shows now, via
                            // getCurrentItem, and the position argument is not used.
                            PreferredBrandAdvertising data = advertisingList.get(convenientBannerRoomImage.getCurrentItem());
                            // jumpCode: 1 benefit detail, 2 official reviews, 3 brand home, 4 room detail
                            if (TextUtils.equals("1", data.jumpCode)) {
                                {
                                    // A benefit link is only followed when it carries a value,
                                    // because that value becomes the benefit's numeric id.
                                    if (!TextUtils.isEmpty(data.jumpValue)) {
                                        Analytics.onEvent(pageName + "_BannerEvent", "BenefitDetailActivity");
                                        Intent intent = new Intent("com.oblabex.renter.intent.action.home.benefit.detail");
                                        Benefit data1 = new Benefit();
                                        // jumpValue must be a decimal integer here, since
                                        // Integer.valueOf parses it into contextId.
                                        data1.contextId = Integer.valueOf(data.jumpValue);
                                        startActivity(intent);
                                        // postSticky keeps this Benefit for subscribers that
                                        // register after the call, so posting it after
                                        // startActivity still leaves it available.
                                        EventBus.getDefault().postSticky(data1);
                                    }
                                }
                            } else if (TextUtils.equals("2", data.jumpCode)) {
                                {
                                    Analytics.onEvent(pageName + "_BannerEvent", "PreferredBrandOfficialReviewsActivity");
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandofficialreviews");
                                    // Codes 2, 3 and 4 pass jumpValue on unchanged as a string
                                    // extra, under a key that differs per target screen.
                                    intent.putExtra("id", data.jumpValue);
                                    startActivity(intent);
                                }
                            } else if (TextUtils.equals("3", data.jumpCode)) {
                                {
                                    Analytics.onEvent(pageName + "_BannerEvent", "PreferredBrandHomeActivity");
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
                                    intent.putExtra("brandId", data.jumpValue);
                                    startActivity(intent);
                                }
                            } else if (TextUtils.equals("4", data.jumpCode)) {
                                {
                                    Analytics.onEvent(pageName + "_BannerEvent", "RoomDetailActivity");
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                                    intent.putExtra("roomId", data.jumpValue);
                                    // Tags the room screen with where the click came from.
                                    intent.putExtra("source", "PreferredBrandActivity_gallery");
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
            } else {
                // With no advertising entries the banner gets no pages, only a placeholder
                // background.
                convenientBannerRoomImage.setBackgroundResource(R.mipmap.ic_no_img);
            }
            // setNestedScrollingEnabled on a View exists from API 21, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                convenientBannerRoomImage.setNestedScrollingEnabled(false);
            }
            recommendList = preferredBrand.brandListWithCell;
            if (recommendList != null && recommendList.size() > 0) {
                llPreferredBrand.setVisibility(View.VISIBLE);
                // Four columns, so for example nine recommend cells fill two full rows and one
                // cell of a third.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                recyclerviewPreferredBrand.setLayoutManager(gridLayoutManager);
                brandAdapter = new PreferredBrandRecommendAdapter(context, recommendList);
                recyclerviewPreferredBrand.setAdapter(brandAdapter);
                brandAdapter.setOnItemClickListener(new PreferredBrandRecommendAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // With, say, eight cells, position 7 opens the full list and positions 0
                        // to 6 open a brand home, the latter only when that cell has a non-empty
                        // brandId.
                        if (recommendList != null && recommendList.size() > 0) {
                            // the last cell opens the full brand list
                            if (position == recommendList.size() - 1) {
                                {
                                    Analytics.onEvent(pageName + "_AllBrandEvent", "PreferredBrandListActivity");
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandlist");
                                    intent.putExtra("PreferredBrand", PreferredBrandFragment.this.preferredBrand);
                                    startActivity(intent);
                                }
                            } else {
                                if (!TextUtils.isEmpty(recommendList.get(position).brandId)) {
                                    Analytics.onEvent(pageName + "_BrandEnterEvent", "PreferredBrandHomeActivity");
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
                                    intent.putExtra("brandId", recommendList.get(position).brandId);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
                // Nested scrolling is turned off so the grid scrolls with the page rather than by
                // itself.
                recyclerviewPreferredBrand.setNestedScrollingEnabled(false);
            } else {
                llPreferredBrand.setVisibility(View.GONE);
            }

            themeList = preferredBrand.themeList;
            // Old rows are removed first so another call with new data replaces the theme rows
            // instead of adding more.
            llPreferredBrandTheme.removeAllViews();
            if (themeList != null && themeList.size() > 0) {
                llPreferredBrandTheme.setVisibility(View.VISIBLE);
                for (PreferredBrandTheme theme : themeList) {
                    // Each theme gets its own inflated row with a title, a more link and a content
                    // list, appended in list order.
                    LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_preferred_brand_theme, null);
                    TextView tvTitle = (TextView) linearLayout.findViewById(R.id.tv_title);
                    tvTitle.setText(theme.themeName);

                    TextView tvMore = (TextView) linearLayout.findViewById(R.id.tv_more);

                    // The listener captures this loop's theme, so each more link opens its own
                    // theme.
                    tvMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (theme != null) {
                                Analytics.onEvent(pageName + "_BrandThemeEvent", "PreferredBrandThemeActivity");
                                Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandtheme");
                                intent.putExtra("PreferredBrandTheme", theme);
                                startActivity(intent);
                            }
                        }
                    });

                    android.support.v7.widget.RecyclerView recyclerViewContent = (android.support.v7.widget.RecyclerView) linearLayout.findViewById(R.id.recyclerview_content);

                    recyclerViewContent.setNestedScrollingEnabled(false);
                    // Each row's brands scroll horizontally in a single line.
                    android.support.v7.widget.LinearLayoutManager linearLayoutManager = new android.support.v7.widget.LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewContent.setLayoutManager(linearLayoutManager);

                    // The adapter gets the theme's brandListUndertheme, and a click at position
                    // looks up the brandId at that same index of this list.
                    PreferredBrandThemeAdapter adapter = new PreferredBrandThemeAdapter(activity, theme.brandListUndertheme);
                    recyclerViewContent.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Analytics.onEvent(pageName + "_BrandDetailEvent", "PreferredBrandHomeActivity");
                            Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
                            intent.putExtra("brandId", theme.brandListUndertheme.get(position).brandId);
                            startActivity(intent);
                        }
                    });

                    // The row is added only after its title, link and adapter are set.
                    llPreferredBrandTheme.addView(linearLayout);

                }
            } else {
                llPreferredBrandTheme.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Banner page holder; createView builds the ImageView and UpdateUI later loads the entry's
     * image into that same view, so one holder serves one page.
     */
    class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<PreferredBrandAdvertising> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // Centre-crop fills the banner area, trimming the image edges instead of leaving gaps.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, PreferredBrandAdvertising data) {
            // Loads imageUrl through the fragment's request manager and shows the no-image mipmap
            // if the load fails.
            requestManager.load(data.imageUrl).error(R.mipmap.ic_no_img).into(imageView);
        }
    }

}
