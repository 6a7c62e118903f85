/*
 * Feeds a list of map route options (bus, drive, walk or ride paths) into route-plan cards in a
 * RecyclerView. bindHolder picks a per-mode binder from the path's runtime type. Each binder fills
 * the title, duration and summary, then rebuilds the detail list by appending start, step and end
 * rows through the add* helpers, which all share the inflater and spacing set in the constructor.
 * A single adapter-wide expanded flag decides whether every card shows its scrolling details at a
 * fixed tall height or collapses to its header.
 */
package com.oblabex.renter.maps.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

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
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.maps.R;
import com.oblabex.renter.common.R2;
import com.oblabex.renter.maps.geo.RouteUtils;

import java.util.List;

public class RoutePlanAdapter extends RecyclerAdapter<Path, RoutePlanAdapter.ItemViewHolder> {
    /**
     * Card height when expanded is 70% of the screen height, truncated to whole pixels; for
     * example, a 2000 px screen gives 1400.
     */
    private int maxItemHeight;
    /**
     * Gap in pixels below each detail row, converted from 8 dp at construction.
     */
    private int itemSpacing;

    /**
     * Shared by all cards and not tracked per item, so toggling it from one card expands or
     * collapses all of them.
     */
    private boolean expanded;

    private LayoutInflater inflater;

    public RoutePlanAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        maxItemHeight = (int) (AppUtil.getScreenHeight(context) * 0.7);
        itemSpacing = AppUtil.dpToPx(context, 8);
    }

    /**
     * Appends the start or end marker row. Only the exact start label selects the get-on icon and
     * start text; any other value, including null, produces the end marker.
     */
    private void addEndpointView(ViewGroup parent, String nodeType) {
        if (inflater != null) {
            // Inflated with a null root, so layout params from the XML root are not applied, and
            // the spacing is added as bottom padding instead.
            View v = inflater.inflate(R.layout.item_view_traffic_start_or_end, null);
            ImageView imageNode = v.findViewById(R.id.image_view);
            TextView tvNodeName = v.findViewById(R.id.tv_text);
            if (TextUtils.equals(nodeType, "起点")) {
                imageNode.setImageResource(R.mipmap.ic_node_get_on);
                tvNodeName.setText("起点");
            } else {
                imageNode.setImageResource(R.mipmap.ic_node_get_off);
                tvNodeName.setText("终点");
            }

            v.setPadding(0, 0, 0, itemSpacing);
            parent.addView(v);
        }
    }

    /**
     * Appends one bus or subway leg showing the boarding stop, the number of stops and the
     * alighting stop, with an explicit bottom margin because the layout is inflated without a
     * parent.
     */
    private void addBusLineView(ViewGroup parent, String getOnName, int stationNum, String getOffName) {
        if (inflater != null) {
            View v = inflater.inflate(R.layout.item_view_traffic_traffic, null);
            TextView tvGetOn = v.findViewById(R.id.tv_get_on);
            TextView tvDistance = v.findViewById(R.id.tv_distance);
            TextView tvGetOff = v.findViewById(R.id.tv_get_off);
            tvGetOn.setText(getOnName + "(上车)");
            tvDistance.setText("途径" + stationNum + "站");
            tvGetOff.setText(getOffName + "(下车)");

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, itemSpacing);

            v.setLayoutParams(lp);
            parent.addView(v);
        }
    }

    /**
     * Appends a single instruction row with the generic node icon; ride, drive and walk steps all
     * reuse it.
     */
    private void addWalkStepView(ViewGroup parent, String instruction) {
        if (inflater != null) {
            View v = inflater.inflate(R.layout.item_view_traffic_walking, null);
            ImageView imageNode = v.findViewById(R.id.img_node);
            TextView tvNodeName = v.findViewById(R.id.tv_text);
            imageNode.setImageResource(R.mipmap.ic_node_universal);
            tvNodeName.setText(instruction);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, itemSpacing);

            v.setLayoutParams(lp);
            parent.addView(v);
        }
    }

    /**
     * Appends a walking leg between transit legs. It reuses the walking layout but fills only its
     * text, with metres and minutes from TimeUtils.
     */
    private void addWalkSegmentView(ViewGroup parent, int distance, int duration) {
        if (inflater != null) {
            View v = inflater.inflate(R.layout.item_view_traffic_walking, null);
            TextView tvDistance = v.findViewById(R.id.tv_text);
            tvDistance.setText("步行" + distance + "米 需" + TimeUtils.getMinutes(duration));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, itemSpacing);

            v.setLayoutParams(lp);
            parent.addView(v);
        }
    }

    private void bindRidePath(ItemViewHolder holder, RidePath ridePath) {
        holder.time.setText(TimeUtils.getMinutes(ridePath.getDuration()));
        // Clears rows left from an earlier bind, since recycled holders keep their previous
        // children and would otherwise pile up rows.
        holder.layoutDetails.removeAllViews();

        addEndpointView(holder.layoutDetails, "起点");

        for (RideStep step : ridePath.getSteps()) {
            addWalkStepView(holder.layoutDetails, step.getInstruction());
        }

        addEndpointView(holder.layoutDetails, "终点");

        holder.title.setText("骑行直达");
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is first
        // sized to its intrinsic minimum dimensions.
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_cycle);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);

        holder.tvDetails.setText("共" + ridePath.getDistance() + "米");
    }

    /**
     * Builds a transit card. Walk and bus legs interleave in step order between the start and end
     * rows, while the header totals stops over all legs and shows the path's overall walking
     * distance.
     */
    private void bindBusPath(ItemViewHolder holder, BusPath busPath) {
        holder.time.setText(TimeUtils.getMinutes(busPath.getDuration()));
        StringBuilder title = new StringBuilder("");
        int stationNum = 0;

        holder.layoutDetails.removeAllViews();
        addEndpointView(holder.layoutDetails, "起点");

        // Truncated to whole metres; for example, 812.7 becomes 812.
        int walkDistance = (int) busPath.getWalkDistance();
        title.append(RouteUtils.describeBusPath(busPath));
        for (BusStep step : busPath.getSteps()) {
            // 添加步行路线节点
            if (step.getWalk() != null) {
                addWalkSegmentView(holder.layoutDetails,
                        (int) step.getWalk().getDistance(),
                        (int) step.getWalk().getDuration());
            }

            // 添加公交线路节点
            List<RouteBusLineItem> busLines = step.getBusLines();
            if (busLines != null) {
                for (RouteBusLineItem line : busLines) {
                    // Null entries are skipped, so they add neither stations nor rows.
                    if (line == null) {
                        continue;
                    }
                    // Counts the departure stop as well as the passed stops; for example, 3 passed
                    // stations gives 4, which is added to the card total and shown on the leg row.
                    int num = line.getPassStationNum() + 1;
                    stationNum += num;
                    addBusLineView(holder.layoutDetails,
                            line.getDepartureBusStation().getBusStationName(),
                            num,
                            line.getArrivalBusStation().getBusStationName());
                }
            }
        }

        addEndpointView(holder.layoutDetails, "终点");

        holder.title.setText(title);
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_busortrain);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);

        holder.tvDetails.setText("共" + stationNum + "站・步行" + walkDistance + "米");
    }

    private void bindDrivePath(ItemViewHolder holder, DrivePath drivePath) {
        holder.time.setText(TimeUtils.getMinutes(drivePath.getDuration()));

        holder.layoutDetails.removeAllViews();
        addEndpointView(holder.layoutDetails, "起点");

        // Each driving manoeuvre becomes one instruction row, in the order the path returns them.
        for (DriveStep step : drivePath.getSteps()) {
            addWalkStepView(holder.layoutDetails, step.getInstruction());
        }

        addEndpointView(holder.layoutDetails, "终点");

        holder.title.setText("驾车直达");
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_car);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);

        holder.tvDetails.setText("共" + drivePath.getDistance() + "米");
    }

    private void bindWalkPath(ItemViewHolder holder, WalkPath walkPath) {
        holder.time.setText(TimeUtils.getMinutes(walkPath.getDuration()));
        holder.layoutDetails.removeAllViews();

        addEndpointView(holder.layoutDetails, "起点");

        for (WalkStep step : walkPath.getSteps()) {
            addWalkStepView(holder.layoutDetails, step.getInstruction());
        }

        addEndpointView(holder.layoutDetails, "终点");

        holder.title.setText("步行直达");
        Drawable drawable = inflater.getContext().getResources().getDrawable(R.mipmap.ic_traffic_mode_walk);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.title.setCompoundDrawables(drawable, null, null, null);

        holder.tvDetails.setText("共" + walkPath.getDistance() + "米");
    }

    /**
     * Shows or hides the divider and the scrolling detail list together. GONE removes them from
     * layout, so a collapsed card shrinks to its header.
     */
    private void setDetailsVisible(boolean visible, ItemViewHolder holder) {
        if (visible) {
            holder.line.setVisibility(View.VISIBLE);
            holder.svRoot.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.GONE);
            holder.svRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindHolder(ItemViewHolder holder, int position) {

        // At most one branch runs, for a known path type. Any other Path subtype leaves the card's
        // text and detail rows as they were from the holder's last bind.
        Path path = data.get(position);
        if (path instanceof BusPath) {
            bindBusPath(holder, (BusPath) path);
        } else if (path instanceof DrivePath) {
            bindDrivePath(holder, (DrivePath) path);
        } else if (path instanceof WalkPath) {
            bindWalkPath(holder, (WalkPath) path);
        } else if (path instanceof RidePath) {
            bindRidePath(holder, (RidePath) path);
        }

        // A new listener replaces the previous one on each bind. It flips the shared flag and
        // rebinds every item, so all cards change state together.
        holder.btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                notifyDataSetChanged();
            }
        });

        if (expanded) {
            holder.btnHide.setImageResource(R.mipmap.ic_arrow_down);
            setDetailsVisible(expanded, holder);
            // The existing layout params object is changed in place. Expanded cards get the fixed
            // tall height so the detail ScrollView has room to scroll, while collapsed ones wrap
            // their header.
            holder.itemView.getLayoutParams().height = maxItemHeight;
        } else {
            holder.btnHide.setImageResource(R.mipmap.ic_arrow_up);
            setDetailsVisible(expanded, holder);
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the root gets layout params that
        // bindHolder can later adjust.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_plan, parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Holds the card's views; Butter Knife fills the annotated fields in the constructor by
     * locating the views by id.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.card_view_root)
        CardView cardViewRoot;
        @BindView(R2.id.btn_hide)
        ImageView btnHide;
        @BindView(R2.id.title)
        TextView title;
        @BindView(R2.id.time)
        TextView time;
        @BindView(R2.id.tv_details)
        TextView tvDetails;
        @BindView(R2.id.line)
        View line;
        @BindView(R2.id.sv_root)
        ScrollView svRoot;
        @BindView(R2.id.layout_details)
        LinearLayout layoutDetails;

        public ItemViewHolder(View itemView) {
            super(itemView);

            // Fills every annotated field before the holder reaches bindHolder, which uses them
            // without null checks.
            ButterKnife.bind(this, itemView);
        }
    }

}
