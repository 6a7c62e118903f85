/*
 * Lists route plans, one card per RouteLine, for transit, driving, walking and cycling routes.
 * bindHolder picks a bind method by the route's runtime type. Each of these writes the duration, a
 * title with a mode icon and a summary line, and rebuilds the details container with a start row,
 * one row per step and an end row. A single expanded flag shared by every card decides whether the
 * details scroll view and divider show and whether a card is 70% of the screen tall or wraps its
 * content; the hide button flips it and rebinds everything.
 */
package com.oblabex.renter.adapter.roomsearch;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.RecyclerAdapter;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DurationFormatter;

import java.util.List;

public class RoutePlanAdapter extends RecyclerAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes every item holder came from createItemViewHolder.
        bindHolder((ItemViewHolder) viewHolder, position);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_view_root)
        CardView cardViewRoot;
        @Bind(R.id.btn_hide)
        ImageView btnHide;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tv_details)
        TextView tvDetails;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.sv_root)
        ScrollView svRoot;
        @Bind(R.id.layout_details)
        LinearLayout layoutDetails;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Taken from the constructor's context; each add helper below skips its row when this is null.
     */
    private LayoutInflater inflater;
    private int itemSpacing; //item的间距
    private int maxHeight; //展开时item的高度 屏幕高度的70%
    /**
     * 展开标志
     */
    private boolean expanded;

    public RoutePlanAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        // Example: a 1920-pixel-tall screen gives 1920 * 0.7 = 1344, truncated toward zero by the
        // int cast.
        maxHeight = (int) (CommonUtils.getScreenHeight(context) * 0.7);
        // Gap below each detail row, 8dp converted to pixels, applied as bottom padding or bottom
        // margin by the add helpers.
        itemSpacing = CommonUtils.dpToPx(context, 8.0F);
    }

    /**
     * Route types other than the four handled fall through with nothing written, so a recycled
     * card would keep the previous route's texts and rows.
     */
    public void bindHolder(ItemViewHolder itemViewHolder, int position) {

        RouteLine routeLine = dataList.get(position);
        if (routeLine instanceof TransitRouteLine) {
            bindTransitLine(itemViewHolder, (TransitRouteLine)routeLine);
        } else if (routeLine instanceof DrivingRouteLine) {
            bindDrivingLine(itemViewHolder, (DrivingRouteLine)routeLine);
        } else if (routeLine instanceof WalkingRouteLine) {
            bindWalkingLine(itemViewHolder, (WalkingRouteLine)routeLine);
        } else if (routeLine instanceof BikingRouteLine) {
            bindBikingLine(itemViewHolder, (BikingRouteLine)routeLine);
        }

        // A fresh listener per bind replaces the old one; toggling the shared flag and calling
        // notifyDataSetChanged makes every card switch state, not only the tapped one.
        itemViewHolder.btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                expanded = !expanded;
                notifyDataSetChanged();
            }
        });

        // Arrow down marks an open card, arrow up a closed one.
        if (expanded) {
            itemViewHolder.btnHide.setImageResource(R.mipmap.ic_arrow_down);
            setDetailsVisible(expanded, itemViewHolder);

            // Changes the existing layout params in place, so the new height applies when the card
            // is next measured.
            itemViewHolder.itemView.getLayoutParams().height = maxHeight;

        } else {
            itemViewHolder.btnHide.setImageResource(R.mipmap.ic_arrow_up);
            setDetailsVisible(expanded, itemViewHolder);

            itemViewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

    }

    public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_route_plan, viewGroup, false);
        return new ItemViewHolder(v);
    }


    /**
     * 绑定换成公交数据
     */
    private void bindTransitLine(ItemViewHolder itemViewHolder, TransitRouteLine routeData) {
        // Walks the steps once, adding a walking row for each walking step and a ride row for each
        // bus or subway step, while summing walk metres and passed stations for the summary.
        itemViewHolder.time.setText(DurationFormatter.formatDuration(routeData.getDuration()));
        // The title joins vehicle names with " -> ", e.g. rides named A then B give "A -> B"; the
        // empty check keeps the separator off the first name.
        StringBuilder title = new StringBuilder("");
        int tvDetailsWalkingD = 0;
        int tvDetailsBusPassStationNum = 0;
        List<TransitRouteLine.TransitStep> steps = routeData.getAllStep();
        //remove all views when bind data
        itemViewHolder.layoutDetails.removeAllViews();
        //add start ic view
        addStartOrEndView(itemViewHolder.layoutDetails, "起点");

        for (TransitRouteLine.TransitStep step : steps) {

            if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                // Walking steps add to the total distance and get their own row; step types other
                // than walking, bus and subway add nothing.
                tvDetailsWalkingD += step.getDistance();
                addWalkingStep(itemViewHolder.layoutDetails, step.getDistance(), step.getDuration());
            }

            if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE
                    || step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
                VehicleInfo vehicleInfo = step.getVehicleInfo();
                if (vehicleInfo != null && vehicleInfo.getTitle() != null) {
                    if (!TextUtils.isEmpty(title))
                        title.append(" -> ");
                    title.append(vehicleInfo.getTitle());
                }

                // Stations are counted whenever vehicle info exists, even if the vehicle has no
                // title.
                if (vehicleInfo != null)
                    tvDetailsBusPassStationNum += vehicleInfo.getPassStationNum();

                RouteNode entrance = step.getEntrance();
                RouteNode exit = step.getExit();
                // A ride row needs vehicle info and both stops. The station count above is added
                // even when a stop is missing.
                if (vehicleInfo != null && entrance != null && exit != null) {
                    addTransitStep(itemViewHolder.layoutDetails, entrance.getTitle(),
                            vehicleInfo.getPassStationNum(), exit.getTitle());
                }

            }

        }

        // The end row goes after all steps so rows read start, steps, end.
        addStartOrEndView(itemViewHolder.layoutDetails, "终点");

        itemViewHolder.title.setText(title);

        // Bounds are set to the minimum size first because setCompoundDrawables draws the drawable
        // with the bounds it already has.
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_busortrain);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemViewHolder.title.setCompoundDrawables(drawable, null, null, null);

        // Example: rides passing 5 and 3 stations with walks of 200 and 350 metres give
        // 共8站・步行550米.
        itemViewHolder.tvDetails.setText("共" + tvDetailsBusPassStationNum + "站・步行" + tvDetailsWalkingD + "米");
    }


    /**
     * 绑定驾车数据
     */
    private void bindDrivingLine(ItemViewHolder itemViewHolder, DrivingRouteLine routeData) {
        // Driving, walking and cycling share one pattern: one generic node row per step's
        // instruction text between start and end, a fixed title, and the route's own total
        // distance rather than a sum over steps.
        itemViewHolder.time.setText(DurationFormatter.formatDuration(routeData.getDuration()));
        // Clearing first matters because holders are recycled; without it rows from the previous
        // route would pile up.
        itemViewHolder.layoutDetails.removeAllViews();
        addStartOrEndView(itemViewHolder.layoutDetails, "起点");
        List<DrivingRouteLine.DrivingStep> steps = routeData.getAllStep();
        for (DrivingRouteLine.DrivingStep step : steps) {
            addNodeView(itemViewHolder.layoutDetails, step.getInstructions());
        }
        addStartOrEndView(itemViewHolder.layoutDetails, "终点");

        itemViewHolder.title.setText("驾车直达");
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_car);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemViewHolder.title.setCompoundDrawables(drawable, null, null, null);

        itemViewHolder.tvDetails.setText("共" + routeData.getDistance() + "米");

    }

    /**
     * 绑定步行数据
     */
    private void bindWalkingLine(ItemViewHolder itemViewHolder, WalkingRouteLine routeData) {
        itemViewHolder.time.setText(DurationFormatter.formatDuration(routeData.getDuration()));

        itemViewHolder.layoutDetails.removeAllViews();
        addStartOrEndView(itemViewHolder.layoutDetails, "起点");
        List<WalkingRouteLine.WalkingStep> steps = routeData.getAllStep();
        for (WalkingRouteLine.WalkingStep step : steps) {
            addNodeView(itemViewHolder.layoutDetails, step.getInstructions());
        }
        addStartOrEndView(itemViewHolder.layoutDetails, "终点");

        itemViewHolder.title.setText("步行直达");
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_walk);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemViewHolder.title.setCompoundDrawables(drawable, null, null, null);

        itemViewHolder.tvDetails.setText("共" + routeData.getDistance() + "米");

    }

    /**
     * 绑定骑行数据
     */
    private void bindBikingLine(ItemViewHolder itemViewHolder, BikingRouteLine routeData) {
        itemViewHolder.time.setText(DurationFormatter.formatDuration(routeData.getDuration()));

        itemViewHolder.layoutDetails.removeAllViews();
        addStartOrEndView(itemViewHolder.layoutDetails, "起点");

        List<BikingRouteLine.BikingStep> steps = routeData.getAllStep();
        for (BikingRouteLine.BikingStep step : steps) {
            addNodeView(itemViewHolder.layoutDetails, step.getInstructions());
        }

        addStartOrEndView(itemViewHolder.layoutDetails, "终点");
        itemViewHolder.title.setText("骑行直达");
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_cycle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        itemViewHolder.title.setCompoundDrawables(drawable, null, null, null);
        itemViewHolder.tvDetails.setText("共" + routeData.getDistance() + "米");
    }


    /**
     * Any flag other than 起点 yields the end row with the get-off icon and 终点 text.
     */
    private void addStartOrEndView(ViewGroup parent, String iconFlag) {
        if (inflater != null) {
            // Inflated with no parent, so the layout's root params are dropped; this row keeps the
            // default params from addView and gets its spacing as bottom padding instead of a
            // margin.
            View view = inflater.inflate(R.layout.item_view_traffic_start_or_end, null);
            ImageView imgView = (ImageView) view.findViewById(R.id.image_view);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_text);
            if (TextUtils.equals(iconFlag, "起点")) {
                imgView.setImageResource(R.mipmap.ic_node_get_on);
                tvContent.setText("起点");
            } else {
                imgView.setImageResource(R.mipmap.ic_node_get_off);
                tvContent.setText("终点");
            }
            view.setPadding(0, 0, 0, itemSpacing);
            parent.addView(view);
        }
    }

    /**
     * d is the step distance shown in metres, and duration is passed to DurationFormatter
     * unchanged.
     */
    private void addWalkingStep(ViewGroup parent, int d, int duration) {
        if (inflater != null) {
            View view = inflater.inflate(R.layout.item_view_traffic_walking, null);

            TextView tvContent = (TextView) view.findViewById(R.id.tv_text);
            tvContent.setText("步行" + d + "米" + " 需" + DurationFormatter.formatDuration(duration));

            // Explicit params are needed because inflating without a parent left the view with
            // none; the bottom margin spaces consecutive rows.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, itemSpacing);
            view.setLayoutParams(layoutParams);

            parent.addView(view);
        }
    }

    /**
     * One ride row: boarding stop, stations passed and alighting stop, each with its suffix text.
     */
    private void addTransitStep(ViewGroup parent, String getOn, int passStationnum, String getOff) {
        if (inflater != null) {
            View view = inflater.inflate(R.layout.item_view_traffic_traffic, null);

            TextView tvGetOn = (TextView) view.findViewById(R.id.tv_get_on);
            TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
            TextView tvGetOff = (TextView) view.findViewById(R.id.tv_get_off);
            tvGetOn.setText(getOn + "(上车)");
            tvDistance.setText("途径" + passStationnum + "站");
            tvGetOff.setText(getOff + "(下车)");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, itemSpacing);
            view.setLayoutParams(layoutParams);
            parent.addView(view);

        }
    }

    private void addNodeView(ViewGroup parent, String instructions) {
        if (inflater != null) {
            // Reuses the walking row layout and swaps in the generic node icon, so that layout
            // must contain img_node as well as tv_text.
            View view = inflater.inflate(R.layout.item_view_traffic_walking, null);

            ImageView imgNode = (ImageView) view.findViewById(R.id.img_node);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_text);
            imgNode.setImageResource(R.mipmap.ic_node_universal);
            tvContent.setText(instructions);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, itemSpacing);
            view.setLayoutParams(layoutParams);

            parent.addView(view);
        }
    }


    /**
     * Only the divider and scroll view are hidden; the details container is still rebuilt on every
     * bind whether shown or not.
     */
    private void setDetailsVisible(boolean visible, ItemViewHolder itemViewHolder) {
        if (visible) {
            itemViewHolder.line.setVisibility(View.VISIBLE);
            itemViewHolder.svRoot.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.line.setVisibility(View.GONE);
            itemViewHolder.svRoot.setVisibility(View.GONE);
        }
    }
}
