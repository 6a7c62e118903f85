/*
 * Fills the home screen's list of scheduled room viewings, one card per ScheduledReserveInfo, on
 * top of SimpleRecyclerAdapter, which supplies mContext and mData and calls the two item hooks.
 * onCreateItemHolder inflates a card and builds a MyViewHolder, whose constructor binds its view
 * fields. onBindItemHolder then writes the room's image, price, title, address and map. It also
 * sets tap handlers that open room detail, route planning, the landlord call dialog or the
 * check-in and review screens, and it chooses which check-in and review sections show. The
 * holder's helpers draw the static map, the check-in text and one row per review item.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.home.view.activity.NewHomeActivity;
import com.oblabex.renter.business.home.view.activity.ScheduledReserveDetailRouter;
import com.oblabex.renter.business.home.view.activity.ScheduledReserveRouter;
import com.oblabex.renter.business.roomsearch.view.activity.RoutePlanRoute;
import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.maps.data.model.LoggedExperience;
import com.oblabex.renter.model.homepage.schedule.Comment;
import com.oblabex.renter.model.homepage.schedule.CommentExperience;
import com.oblabex.renter.model.homepage.schedule.ScheduledLandlordInfo;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;
import com.oblabex.renter.model.homepage.schedule.ScheduledRoomInfo;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;
import com.oblabex.renter.widget.ElipsTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeScheduleAdapter extends SimpleRecyclerAdapter<ScheduledReserveInfo, HomeScheduleAdapter.MyViewHolder> {
    private int screenWidth;
    /**
     * Receives the whole reserve info when a card's root view is tapped; while it is null, those
     * taps do nothing.
     */
    private ScheduleClickListener listener;

    /**
     * Callback for taps on a card outside the inner views that have their own click handlers.
     */
    public interface ScheduleClickListener {
        void onScheduleClick(ScheduledReserveInfo info);
    }

    /**
     * Reads the screen width once, from the given context, at construction.
     */
    public HomeScheduleAdapter(Context context, List<ScheduledReserveInfo> data) {
        super(context, data);
        screenWidth = AppUtil.getScreenWidth(context);
    }

    /**
     * Does nothing for a null entry. A non-null entry must carry a room, because reserveInfo.room
     * is dereferenced without a check in most steps. reserveInfo is final because the click
     * handlers created here capture it, so each tap acts on the entry bound when the handler was
     * set.
     */
    @Override
    public void onBindItemHolder(MyViewHolder holder, final ScheduledReserveInfo reserveInfo, int position) {
        if (reserveInfo != null) {
            // The top spacer shows only on the first card and the bottom spacer only on the last.
            // With three items, position 0 gets the top spacer and position 2 the bottom; a single
            // item at position 0 gets both.
            if (position == 0) {
                holder.viewPlaceHolderTop.setVisibility(View.VISIBLE);
            } else {
                holder.viewPlaceHolderTop.setVisibility(View.GONE);
            }
            if (position == mData.size() - 1) {
                holder.viewPlaceHolderBottom.setVisibility(View.VISIBLE);
            } else {
                holder.viewPlaceHolderBottom.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(reserveInfo.lookTimeInfo)) {
                holder.scheduleDateTime.setText(reserveInfo.lookTimeInfo);
            }
            // An empty image URL falls back to the no-image drawable, set both as background and
            // loaded through Glide. Loading through Glide also replaces any image left from an
            // earlier binding of this reused view.
            if (!TextUtils.isEmpty(reserveInfo.room.roomImage)) {
                Glide.with(mContext).load(reserveInfo.room.roomImage).placeholder(R.mipmap.ic_no_img).centerCrop()
                        .into(holder.imgRoom);
            } else {
                holder.imgRoom.setBackgroundResource(R.mipmap.ic_no_img);
                Glide.with(mContext).load(R.mipmap.ic_no_img).into(holder.imgRoom);
            }

            //地图图标
            holder.bindMapImage(reserveInfo.room);
            holder.tvRoomAddress.setText(reserveInfo.room.roomAddress);

            //金额、描述
            String rent = reserveInfo.room.rentPrice;
            String unitPrice = reserveInfo.room.unitPrice;
            // The price text is the value from AppUtil.getIntegerPrice followed by the room's own
            // unit text or, when that is empty, the per-month string. The number part is enlarged
            // 1.2 times and made bold. For example, if getIntegerPrice returns "2500" and
            // unitPrice is "/m", the text is "2500/m" and both spans cover its first four
            // characters.
            if (!TextUtils.isEmpty(rent)) {
                holder.tvRent.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(unitPrice)) {
                    builder.append(AppUtil.getIntegerPrice(rent)).append(unitPrice);
                } else {
                    builder.append(AppUtil.getIntegerPrice(rent)).append(mContext.getString(R.string.yuan_per_month));
                }
                // The span end comes from a fresh call to getIntegerPrice, so it matches the
                // appended number only while that call returns the same string for the same input.
                builder.setSpan(new RelativeSizeSpan(1.2f), 0, AppUtil.getIntegerPrice(rent).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, AppUtil.getIntegerPrice(rent).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tvRent.setText(builder);
            } else {
                holder.tvRent.setVisibility(View.GONE);
            }
            holder.tvRoomDesc.setText(reserveInfo.room.title);
            // The subtitle row is hidden when the room has no detail text, and shown again with
            // that text otherwise.
            if (TextUtils.isEmpty(reserveInfo.room.roomDetailInfo)) {
                holder.tvRoomSubDesc.setVisibility(View.GONE);
            } else {
                holder.tvRoomSubDesc.setVisibility(View.VISIBLE);
                holder.tvRoomSubDesc.setText(reserveInfo.room.roomDetailInfo);
            }

            // The map thumbnail and the navigation button open the same route plan, from the
            // user's location to the room. Nothing happens if the room or either coordinate string
            // is missing, and a non-numeric coordinate throws NumberFormatException on tap. The
            // coordinates are parsed into an MGLatLng and turned back into strings for the
            // builder.
            holder.imgMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reserveInfo.room != null && !TextUtils.isEmpty(reserveInfo.room.roomLat) && !TextUtils.isEmpty(reserveInfo.room.roomLng)) {
                        MGLatLng latLng = new MGLatLng(Double.parseDouble(reserveInfo.room.roomLat), Double.parseDouble(reserveInfo.room.roomLng));
                        RoutePlanRoute.newBuilder()
                                .startInfo(mContext.getString(R.string.my_location))
                                .endLat(latLng.latitude + "")
                                .endLng(latLng.longitude + "")
                                .endInfo(reserveInfo.room.roomAddress)
                                .mode(3)
                                .build()
                                .navigate(mContext);
                    }
                }
            });
            // Tapping the room photo or the title block opens the room detail screen for this
            // room's id and source type, tagged with a fixed source label.
            holder.imgRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomDetailRequest.newBuilder()
                            .setRoomId(reserveInfo.room.roomId)
                            .setSourceType(reserveInfo.room.sourceType)
                            .setSource("NewHomeActivity")
                            .build()
                            .navigate(mContext);
                }
            });
            holder.llRoomDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomDetailRequest.newBuilder()
                            .setRoomId(reserveInfo.room.roomId)
                            .setSourceType(reserveInfo.room.sourceType)
                            .setSource("NewHomeActivity")
                            .build()
                            .navigate(mContext);
                }
            });

            // The landlord passed to the call dialog takes the first non-empty of phone and
            // phoneNum, and otherwise landlordPhoneNum as it is, even if empty. The same number
            // goes into both phone fields. For example, with phone empty and phoneNum "123", both
            // fields become "123".
            ScheduledLandlordInfo landlordInfo = reserveInfo.room.landlordInfo;
            if (landlordInfo != null) {
                final LandLord lord = new LandLord();
                lord.landlordName = landlordInfo.name;
                if (!TextUtils.isEmpty(landlordInfo.phone)) {
                    lord.landlordPhoneNum = lord.phoneNum = landlordInfo.phone;
                } else if (!TextUtils.isEmpty(landlordInfo.phoneNum)) {
                    lord.landlordPhoneNum = lord.phoneNum = landlordInfo.phoneNum;
                } else {
                    lord.landlordPhoneNum = lord.phoneNum = landlordInfo.landlordPhoneNum;
                }
                holder.btnContactLandlord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens only when the adapter's context is a NewHomeActivity;
                        // any other host ignores the tap.
                        if (mContext instanceof NewHomeActivity) {
                            ((NewHomeActivity) mContext).showCallLandLordDialog(lord);
                        }
                    }
                });
            } else {
                // Clearing the listener keeps a reused holder from offering the landlord of an
                // earlier card.
                holder.btnContactLandlord.setOnClickListener(null);
            }
            holder.btnNavi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reserveInfo.room != null && !TextUtils.isEmpty(reserveInfo.room.roomLat) && !TextUtils.isEmpty(reserveInfo.room.roomLng)) {
                        MGLatLng latLng = new MGLatLng(Double.parseDouble(reserveInfo.room.roomLat), Double.parseDouble(reserveInfo.room.roomLng));
                        RoutePlanRoute.newBuilder()
                                .startInfo(mContext.getString(R.string.my_location))
                                .endLat(latLng.latitude + "")
                                .endLng(latLng.longitude + "")
                                .endInfo(reserveInfo.room.roomAddress)
                                .mode(3)
                                .build()
                                .navigate(mContext);
                    }
                }
            });
            //签到
            LoggedExperience loggedExperience = reserveInfo.loggedExperience;
            // A non-empty logged comment means the user has checked in. In that case the summary
            // section replaces the check-in prompt and opens the router with type "1". Otherwise
            // the prompt shows, and its tap handler depends on the location data checked below.
            if (loggedExperience != null && !TextUtils.isEmpty(loggedExperience.loggedComment)) {
                holder.llMyCheckIn.setVisibility(View.VISIBLE);
                holder.llScheduleCheckIn.setVisibility(View.GONE);
                holder.bindMyCheckIn(loggedExperience);
                holder.llMyCheckIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScheduledReserveRouter.newBuilder()
                                .setType("1")
                                .setScheduledReserveInfo(reserveInfo)
                                .build()
                                .navigate(mContext);
                    }
                });
            } else {
                // This branch needs a cached location and non-empty roomLat and roomLng; a
                // non-numeric value throws NumberFormatException.
                // The converted room point, not the raw one, is compared with the cached location.
                if (CacheDB.mLocationLatLon != null && !TextUtils.isEmpty(reserveInfo.room.roomLat) && !TextUtils.isEmpty(reserveInfo.room.roomLng)) {
                    LatLng latLng = GDMapUtil.convert(Double.parseDouble(reserveInfo.room.roomLat), Double.parseDouble(reserveInfo.room.roomLng), mContext);
                    MGLatLng mogoLatLng = new MGLatLng(latLng.latitude, latLng.longitude);
                    MGLatLng cacheLatLon = CacheDB.mLocationLatLon.toMGLatLng();
                    holder.llMyCheckIn.setVisibility(View.GONE);
                    holder.llScheduleCheckIn.setVisibility(View.VISIBLE);
                    // When the cached location is inside the circle around the converted room
                    // point, the prompt invites check-in and opens type "2". Outside it, the
                    // prompt shows the second title and tip and opens type "3".
                    if (GDMapUtil.isCircleContainsPoint(mContext, mogoLatLng, 300, cacheLatLon)) {
                        holder.tvCheckInTitle.setText(mContext.getString(R.string.schedule_check_in_title));
                        holder.tvCheckInSubTitle.setText(mContext.getString(R.string.schedule_check_in_tip));
                        holder.tvCheckInImageDesc.setText(mContext.getString(R.string.go_to_check_in));
                        holder.llScheduleCheckIn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ScheduledReserveRouter.newBuilder()
                                        .setType("2")
                                        .setScheduledReserveInfo(reserveInfo)
                                        .build()
                                        .navigate(mContext);
                            }
                        });
                    } else {
                        holder.tvCheckInTitle.setText(mContext.getString(R.string.schedule_check_in_title2));
                        holder.tvCheckInSubTitle.setText(mContext.getString(R.string.schedule_check_in_tip2));
                        holder.tvCheckInImageDesc.setText(mContext.getString(R.string.go_to_check_in));
                        holder.llScheduleCheckIn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ScheduledReserveRouter.newBuilder()
                                        .setType("3")
                                        .setScheduledReserveInfo(reserveInfo)
                                        .build().navigate(mContext);
                            }
                        });
                    }
                } else {
                    // Without a cached location or room coordinates, tapping the prompt only shows
                    // the location-permission toast.
                    holder.llMyCheckIn.setVisibility(View.GONE);
                    holder.llScheduleCheckIn.setVisibility(View.VISIBLE);
                    holder.tvCheckInTitle.setText(mContext.getString(R.string.schedule_check_in_title));
                    holder.tvCheckInSubTitle.setText(mContext.getString(R.string.schedule_check_in_tip));
                    holder.tvCheckInImageDesc.setText(mContext.getString(R.string.go_to_check_in));
                    holder.llScheduleCheckIn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext, mContext.getString(R.string.schedule_location_permission_deny_tip2), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            //点评
            CommentExperience commentExperience = reserveInfo.commentExperience;
            // Review items are split by level. A non-empty level that parses above zero counts as
            // rated; anything else, including "0" or a negative value, counts as unrated. A
            // non-numeric level throws NumberFormatException. For example, levels "4", "0" and ""
            // give one rated item and two unrated, which selects the mixed branch.
            if (commentExperience != null && commentExperience.experienceInfo != null && !commentExperience.experienceInfo.isEmpty()) {
                List<Comment> validComments = new ArrayList<>();
                List<Comment> inValidComments = new ArrayList<>();
                for (Comment comment : commentExperience.experienceInfo) {
                    if (!TextUtils.isEmpty(comment.level) && Integer.valueOf(comment.level) > 0) {
                        validComments.add(comment);
                    } else {
                        inValidComments.add(comment);
                    }
                }
                // When every item is rated, only the finished review shows.
                if (!validComments.isEmpty() && validComments.size() == commentExperience.experienceInfo.size()) { // 全部已打分
                    holder.llMyEvaluation.setVisibility(View.VISIBLE);
                    holder.llScheduleEvaluation.setVisibility(View.GONE);
                    holder.bindEvaluation(commentExperience);
                } else if (!inValidComments.isEmpty() && inValidComments.size() == commentExperience.experienceInfo.size()) { // 全部未打分
                    holder.llScheduleEvaluation.setVisibility(View.VISIBLE);
                    holder.llMyEvaluation.setVisibility(View.GONE);
                    holder.llScheduleEvaluation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScheduledReserveDetailRouter.newBuilder()
                                    .setScheduledReserveInfo(reserveInfo)
                                    .build()
                                    .navigate(mContext);
                        }
                    });
                } else {
                    // When some items are rated, the finished review shows together with the link
                    // to complete it, which opens the same detail screen.
                    holder.llScheduleEvaluation.setVisibility(View.GONE);
                    holder.llMyEvaluation.setVisibility(View.VISIBLE);
                    holder.tvGoEvaluation.setVisibility(View.VISIBLE);
                    holder.bindEvaluation(commentExperience);
                    holder.tvGoEvaluation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ScheduledReserveDetailRouter.newBuilder()
                                    .setScheduledReserveInfo(reserveInfo)
                                    .build()
                                    .navigate(mContext);
                        }
                    });
                }
            } else {
                // With no review items, both review sections are hidden.
                holder.llMyEvaluation.setVisibility(View.GONE);
                holder.llScheduleEvaluation.setVisibility(View.GONE);
            }

            // The shared container shows if any of the four sections is visible, so this check
            // must run after both the check-in and review steps have set their visibility. For
            // example, with no review items but a check-in summary, the container stays visible
            // because of the summary.
            if (holder.llMyCheckIn.getVisibility() == View.VISIBLE
                    || holder.llScheduleCheckIn.getVisibility() == View.VISIBLE
                    || holder.llMyEvaluation.getVisibility() == View.VISIBLE
                    || holder.llScheduleEvaluation.getVisibility() == View.VISIBLE) {
                holder.llScheduleCheckEvaluation.setVisibility(View.VISIBLE);
            } else {
                holder.llScheduleCheckEvaluation.setVisibility(View.GONE);
            }

            // The root view forwards taps to the listener, if one is set, with the entry bound
            // here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onScheduleClick(reserveInfo);
                    }
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_home_schedule, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_place_holder_top)
        View viewPlaceHolderTop;
        @BindView(R.id.img_schedule)
        ImageView imgSchedule;
        @BindView(R.id.schedule_date)
        TextView scheduleDate;
        @BindView(R.id.schedule_date_time)
        TextView scheduleDateTime;
        @BindView(R.id.tv_rent)
        TextView tvRent;
        @BindView(R.id.tv_room_desc)
        ElipsTextView tvRoomDesc;
        @BindView(R.id.ll_room_desc)
        LinearLayout llRoomDesc;
        @BindView(R.id.tv_room_sub_desc)
        ElipsTextView tvRoomSubDesc;
        @BindView(R.id.btn_contact_landlord)
        Button btnContactLandlord;
        @BindView(R.id.btn_navi)
        Button btnNavi;
        @BindView(R.id.tv_check_in_title)
        TextView tvCheckInTitle;
        @BindView(R.id.tv_check_in_sub_title)
        TextView tvCheckInSubTitle;
        @BindView(R.id.tv_check_in_image_desc)
        TextView tvCheckInImageDesc;
        @BindView(R.id.ll_schedule_check_in)
        LinearLayout llScheduleCheckIn;
        @BindView(R.id.tv_check_in_desc)
        TextView tvCheckInDesc;
        @BindView(R.id.tv_check_in_check)
        TextView tvCheckInCheck;
        @BindView(R.id.ll_my_check_in)
        LinearLayout llMyCheckIn;
        @BindView(R.id.ll_schedule_evaluation)
        LinearLayout llScheduleEvaluation;
        @BindView(R.id.tv_evaluation_title)
        TextView tvEvaluationTitle;
        @BindView(R.id.ll_my_evaluation_content)
        LinearLayout llMyEvaluationContent;
        @BindView(R.id.ll_my_evaluation)
        LinearLayout llMyEvaluation;
        @BindView(R.id.ll_schedule_check_evaluation)
        LinearLayout llScheduleCheckEvaluation;
        @BindView(R.id.img_map)
        ImageView imgMap;
        @BindView(R.id.img_room)
        ImageView imgRoom;
        @BindView(R.id.tv_room_address)
        TextView tvRoomAddress;
        @BindView(R.id.view_place_holder_bottom)
        View viewPlaceHolderBottom;
        @BindView(R.id.tv_go_evaluation)
        TextView tvGoEvaluation;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Loads a static map image centred on the room at a fixed size and zoom. The URL is built
         * by string concatenation, with longitude before latitude in the centre value.
         */
        public void bindMapImage(ScheduledRoomInfo room) {
            final String lng = room.roomLng;
            final String lat = room.roomLat;
            String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=YOUR_BAIDU_MAP_MCODE&center=" + lng + "," + lat + "&width=480&height=320&zoom=16";
            Glide.with(mContext).load(url).into(imgMap);
        }

        /**
         * Shows the logged comment, or a default string when the comment is empty; a null
         * experience leaves the text unchanged. The adapter calls this only with a non-empty
         * comment.
         */
        public void bindMyCheckIn(LoggedExperience experience) {
            if (experience != null) {
                if (TextUtils.isEmpty(experience.loggedComment)){
                    tvCheckInDesc.setText(mContext.getString(R.string.my_check_desc));
                } else {
                    tvCheckInDesc.setText(experience.loggedComment);
                }
            }
        }

        /**
         * Rebuilds the review rows. The title comes from commentName, and the container is emptied
         * first so a reused holder does not keep rows from an earlier card. A row is then inflated
         * per item. A level that is empty or "0" gets zero stars and the blank description.
         * Otherwise the parsed level sets the stars, and the text is the comment after a label
         * prefix, or the blank description when there is no comment.
         */
        public void bindEvaluation(CommentExperience experience) {
            if (experience != null && experience.experienceInfo != null && !experience.experienceInfo.isEmpty()) {
                String evaluationTitle = experience.commentName;
                List<Comment> comments = experience.experienceInfo;
                tvEvaluationTitle.setText(evaluationTitle);
                llMyEvaluationContent.removeAllViews();
                for (int i = 0; i < comments.size(); i++) {
                    Comment comment = comments.get(i);
                    View view = View.inflate(mContext, R.layout.item_schedule_evaluation, null);
                    LinearLayout llTitleStar = (LinearLayout) view.findViewById(R.id.ll_title_star);
                    TextView tvCommentTitle = (TextView) view.findViewById(R.id.tv_comment_title);
                    ProperRatingBar ratinbarStar = (ProperRatingBar) view.findViewById(R.id.ratinbar_star);
                    TextView tvCommentContent = (TextView) view.findViewById(R.id.tv_comment_content);

                    llTitleStar.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(comment.level) || TextUtils.equals(comment.level, "0")) { //未打分
                        tvCommentTitle.setText(comment.title);
                        ratinbarStar.setRating(0);
                        tvCommentContent.setText(comment.blankDescription);
                    } else {
                        tvCommentTitle.setText(comment.title);
                        ratinbarStar.setRating(Integer.valueOf(comment.level));
                        if (!TextUtils.isEmpty(comment.comment)) {
                            tvCommentContent.setText("评价：" + comment.comment);
                        } else {
                            tvCommentContent.setText(comment.blankDescription);
                        }
                        // Only rows in this rated branch are added to the container; a row built
                        // for an unrated item is not added.
                        llMyEvaluationContent.addView(view);
                    }
                }
            }
        }
    }
}
