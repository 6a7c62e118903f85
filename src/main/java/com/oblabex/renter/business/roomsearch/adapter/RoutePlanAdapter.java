/*
 * Shows AMap route search results as RecyclerView cards, one card per Path. onBindItemViewHolder
 * passes each position to bindPath, which picks a bind method by the runtime type of the Path:
 * bus, drive, walk or ride. Each bind method sets the title, duration and summary text. It then
 * rebuilds the details list as a start node, one row per step, and an end node. A single
 * adapter-wide hidden flag is shared by every card, so tapping any card's arrow flips it and
 * redraws the whole list. When the flag is true, the details are shown and the card height is
 * fixed at maxHeight; otherwise the details are gone and the card wraps its content.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.BaseRecyclerAdapter;
import com.oblabex.renter.util.route.RouteUtil;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.DisplayUtil;

import java.util.List;

public class RoutePlanAdapter extends BaseRecyclerAdapter {

    /**
     * Built from the constructor's context. Every add* helper returns without adding a row if this
     * is null.
     */
    private LayoutInflater inflater;
    /**
     * maxHeight is 70% of the screen height in pixels and is used as the card height while hidden
     * is true. spacing is 8dp converted to pixels and is the gap below each detail row.
     */
    private int maxHeight, spacing;
    /**
     * There is one flag for all cards, not one per item. When it is true, the details are shown,
     * the arrow points down, and the card is capped at maxHeight.
     */
    private boolean hidden;

    public RoutePlanAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // The cast truncates the result: a 1920px screen gives 1920 * 0.7 = 1344.0, which becomes
        // 1344.
        maxHeight = (int) (DisplayUtil.getScreenHeight(context) * 0.7); //70% height
        spacing = DisplayUtil.dpToPx(context, 8f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every holder was made by createItemViewHolder.
        bindPath((ItemViewHolder) holder, position);
    }

    /**
     * dataList must hold Path objects, or the cast throws ClassCastException. A Path that is none
     * of the four subtypes runs no branch, so the recycled holder keeps the text and rows of
     * whatever was bound to it before.
     */
    public void bindPath(ItemViewHolder holder, int position) {
        Path path = (Path) dataList.get(position);
        if (path instanceof BusPath) {
            bindBusPath(holder, (BusPath) path);
        } else if (path instanceof DrivePath) {
            bindDrivePath(holder, (DrivePath) path);
        } else if (path instanceof WalkPath) {
            bindWalkPath(holder, (WalkPath) path);
        } else if (path instanceof RidePath) {
            bindRidePath(holder, (RidePath) path);
        }
        // The listener is replaced on every bind. notifyDataSetChanged rebinds all visible cards,
        // so they all switch to the new state together.
        holder.btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                hidden = !hidden;
                notifyDataSetChanged();
            }
        });
        // With a fixed height of maxHeight, a long step list scrolls inside svRoot instead of
        // making the card taller.
        if (hidden) {
            holder.btnHide.setImageResource(R.mipmap.ic_arrow_down);
            setDetailsVisible(hidden, holder);
            holder.itemView.getLayoutParams().height = maxHeight;
        } else {
            holder.btnHide.setImageResource(R.mipmap.ic_arrow_up);
            setDetailsVisible(hidden, holder);
            // The height is set on the item's existing params object in place. This happens during
            // binding, before the item is measured.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            ViewGroup.LayoutParams lp2 = holder.itemView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the root layout params suited to
        // the parent without adding it to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_plan, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    /**
     * The title comes from RouteUtil. The summary combines the total walk distance with the
     * station counts summed over every bus line of every step.
     */
    private void bindBusPath(ItemViewHolder holder, BusPath path) {
        holder.time.setText(DateUtils.formatDuration(path.getDuration()));
        StringBuilder label = new StringBuilder("");
        // Holders are recycled, so old rows must be removed first. Without this, rows from the
        // previously bound path would pile up.
        holder.layoutDetails.removeAllViews();
        addStartOrEndNode(holder.layoutDetails, "起点");
        // The walk distance is truncated to int, so 850.7 shows as 850.
        int distance = (int) path.getWalkDistance();
        label.append(RouteUtil.getBusPathTitle(path));
        int totalStationCount = 0;
        for (BusStep busStep : path.getSteps()) {
            // A step with no walking segment adds no walking row.
            if (busStep.getWalk() != null) {
                addWalkingStep(holder.layoutDetails, (int) busStep.getWalk().getDistance(), (int) busStep.getWalk().getDuration());
            }
            List<RouteBusLineItem> lines = busStep.getBusLines();
            if (lines != null) {
                for (RouteBusLineItem line : lines) {
                    if (line != null) {
                        // The number shown is the passed-station count plus one, so 3 gives 4. The
                        // same value is added to the total.
                        int stationCount = line.getPassStationNum() + 1;
                        addBusStep(holder.layoutDetails, line.getDepartureBusStation().getBusStationName(), stationCount, line.getArrivalBusStation().getBusStationName());
                        totalStationCount += stationCount;
                    }
                }
            }
        }
        addStartOrEndNode(holder.layoutDetails, "终点");
        holder.title.setText(label);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so bounds are set
        // here from the drawable's minimum size.
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_busortrain);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);

        // For example, two lines of 4 and 6 stations with 850 metres of walking give the text
        // 共10站・步行850米.
        holder.tvDetails.setText("共" + totalStationCount + "站\u30fb步行" + distance + "米");
    }

    /**
     * Adds one instruction row per DriveStep, in the order returned. The summary shows the path's
     * total distance.
     */
    private void bindDrivePath(ItemViewHolder holder, DrivePath drivePath) {
        holder.time.setText(DateUtils.formatDuration(drivePath.getDuration()));
        holder.layoutDetails.removeAllViews();
        addStartOrEndNode(holder.layoutDetails, "起点");
        for (DriveStep step : drivePath.getSteps()) {
            addInstructionStep(holder.layoutDetails, step.getInstruction());
        }
        addStartOrEndNode(holder.layoutDetails, "终点");
        holder.title.setText("驾车直达");
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_car);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);

        holder.tvDetails.setText("共" + drivePath.getDistance() + "米");
    }

    /**
     * Follows the same pattern as the drive binding: one instruction row per WalkStep, with a walk
     * icon and the walk title.
     */
    private void bindWalkPath(ItemViewHolder holder, WalkPath walkPath) {
        holder.time.setText(DateUtils.formatDuration(walkPath.getDuration()));
        holder.layoutDetails.removeAllViews();
        addStartOrEndNode(holder.layoutDetails, "起点");
        for (WalkStep step : walkPath.getSteps()) {
            addInstructionStep(holder.layoutDetails, step.getInstruction());
        }
        addStartOrEndNode(holder.layoutDetails, "终点");
        holder.title.setText("步行直达");
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_walk);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);

        holder.tvDetails.setText("共" + walkPath.getDistance() + "米");
    }

    /**
     * Follows the same pattern again: one instruction row per RideStep, with the cycle icon and
     * the ride title.
     */
    private void bindRidePath(ItemViewHolder holder, RidePath ridePath) {
        holder.time.setText(DateUtils.formatDuration(ridePath.getDuration()));
        holder.layoutDetails.removeAllViews();
        addStartOrEndNode(holder.layoutDetails, "起点");
        for (RideStep step : ridePath.getSteps()) {
            addInstructionStep(holder.layoutDetails, step.getInstruction());
        }
        addStartOrEndNode(holder.layoutDetails, "终点");
        holder.title.setText("骑行直达");
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_cycle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);

        holder.tvDetails.setText("共" + ridePath.getDistance() + "米");
    }

    /**
     * Only the exact start label gives the start variant; any other text, including null, gives
     * the end variant with its fixed label. The text argument therefore only chooses between two
     * fixed nodes.
     */
    private void addStartOrEndNode(ViewGroup container, String text) {
        if (inflater == null) {
            return;
        }
        // Inflating with a null parent drops the layout params from the XML root, so the gap below
        // is made with bottom padding instead of a margin.
        View view = inflater.inflate(R.layout.item_view_traffic_start_or_end, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        TextView tv = (TextView) view.findViewById(R.id.tv_text);
        if (TextUtils.equals(text, "起点")) {
            imageView.setImageResource(R.mipmap.ic_node_get_on);
            tv.setText("起点");
        } else {
            imageView.setImageResource(R.mipmap.ic_node_get_off);
            tv.setText("终点");
        }
        view.setPadding(0, 0, 0, spacing);
        container.addView(view);
    }

    /**
     * Adds one walking row whose text is built from the distance in metres and the duration as
     * formatted by DateUtils.
     */
    private void addWalkingStep(ViewGroup container, int distance, int duration) {
        if (inflater == null) {
            return;
        }

        View nodeView = inflater.inflate(R.layout.item_view_traffic_walking, null);
        TextView tv = (TextView) nodeView.findViewById(R.id.tv_text);
        tv.setText("步行" + distance + "米 需" + DateUtils.formatDuration(duration));

        // Explicit params are needed because the view was inflated without a parent. They are
        // LinearLayout params because the container passed in is layoutDetails, a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, spacing);

        nodeView.setLayoutParams(layoutParams);
        container.addView(nodeView);
    }

    /**
     * Adds a single bus row showing the boarding station, the station count and the alighting
     * station.
     */
    private void addBusStep(ViewGroup container, String startStation, int stationCount, String endStation) {
        if (inflater == null) {
            return;
        }

        View view = inflater.inflate(R.layout.item_view_traffic_traffic, null);
        TextView tvName1 = (TextView) view.findViewById(R.id.tv_get_on);//上车站名
        TextView tvDes = (TextView) view.findViewById(R.id.tv_distance);//途经站数
        TextView tvName2 = (TextView) view.findViewById(R.id.tv_get_off);//下车站名
        tvName1.setText(startStation + "(上车)");
        tvDes.setText("途径" + stationCount + "站");
        tvName2.setText(endStation + "(下车)");

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, spacing);

        view.setLayoutParams(layoutParams);
        container.addView(view);
    }

    /**
     * Reuses the walking row layout, but replaces its node icon with the universal one and its
     * text with the step instruction.
     */
    private void addInstructionStep(ViewGroup container, String instructionText) {
        if (inflater == null) {
            return;
        }

        View view = inflater.inflate(R.layout.item_view_traffic_walking, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_node);
        TextView tv = (TextView) view.findViewById(R.id.tv_text);

        imageView.setImageResource(R.mipmap.ic_node_universal);
        tv.setText(instructionText);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, spacing);

        view.setLayoutParams(layoutParams);
        container.addView(view);
    }

    /**
     * A true argument shows the divider and the scroll view. A false argument uses GONE, so they
     * take no space and the card can wrap to its header.
     */
    private void setDetailsVisible(boolean hidden, ItemViewHolder holder) {
        if (hidden) {
            holder.line.setVisibility(View.VISIBLE);
            holder.svRoot.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
            holder.svRoot.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife.bind fills these package-private fields in the constructor through the companion
     * binding class.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view_root)
        CardView cardViewRoot;
        @BindView(R.id.btn_hide)
        ImageView btnHide;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.sv_root)
        ScrollView svRoot;
        @BindView(R.id.layout_details)
        LinearLayout layoutDetails;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
