/*
 * Shows a list of scheduled room viewings, one card per ScheduledReserveInfo, on top of
 * SimpleRecyclerAdapter, which supplies mContext and declares the two item hooks overridden here.
 * Holders are inflated once and rebound for other rows, so the bind code resets visibility,
 * margins and click listeners that an earlier row may have set. Binding fills the viewing time,
 * status, room image and styled rent. It also splits the review items by rating, to choose between
 * showing filled ratings and a button for adding reviews. Clicks lead to room detail, check-in
 * notes, review detail and a landlord call dialog owned by ScheduleHistoryActivity.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.home.view.activity.ScheduleHistoryActivity;
import com.oblabex.renter.business.home.view.activity.ScheduledReserveDetailRouter;
import com.oblabex.renter.business.home.view.activity.ScheduledReserveRouter;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.maps.data.model.LoggedExperience;
import com.oblabex.renter.model.homepage.PersonalLandLord;
import com.oblabex.renter.model.homepage.schedule.Comment;
import com.oblabex.renter.model.homepage.schedule.CommentExperience;
import com.oblabex.renter.model.homepage.schedule.ScheduledLandlordInfo;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;
import com.oblabex.renter.model.homepage.schedule.ScheduledRoomInfo;
import com.oblabex.renter.room.view.activity.RoomDetailRequest;

import java.util.ArrayList;
import java.util.List;

public class ScheduleHistoryAdapter extends SimpleRecyclerAdapter<ScheduledReserveInfo, ScheduleHistoryAdapter.MyViewHolder> {

    /**
     * Told which info was tapped when the whole row is clicked; while it is null, row clicks do
     * nothing.
     */
    private ItemClickListener listener;

    public ScheduleHistoryAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Called with the row's data and position; a null info skips all content binding, and only the
     * row click listener is set.
     */
    @Override
    public void onBindItemHolder(MyViewHolder holder, final ScheduledReserveInfo info, int position) {
        if (info != null) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                // Only the first card gets a 16dp top gap; the others reset it to 0 because a
                // recycled holder may still carry the gap from position 0.
                if (position == 0) {
                    ((RecyclerView.LayoutParams) layoutParams).topMargin = AppUtil.dpToPx(mContext, 16f);
                } else {
                    ((RecyclerView.LayoutParams) layoutParams).topMargin = 0;
                }
            }
            if (!TextUtils.isEmpty(info.lookTimeInfo)) {
                holder.tvLookRoomTime.setText(info.lookTimeInfo);
            }
            // Status text is hidden when empty and shown again otherwise, so recycled rows do not
            // keep another row's visibility.
            if (TextUtils.isEmpty(info.statusDesc)) {
                holder.tvStatusDesc.setVisibility(View.GONE);
            } else {
                holder.tvStatusDesc.setVisibility(View.VISIBLE);
                holder.tvStatusDesc.setText(info.statusDesc);
            }

            // The placeholder shows while the image loads; centerCrop fills the fixed image area.
            Glide.with(mContext)
                    .load(info.room.roomImage)
                    .placeholder(R.mipmap.ic_no_img)
                    .centerCrop()
                    .into(holder.imgRoom);

            ScheduledRoomInfo room = info.room;
            String rentPrice = room.rentPrice;
            String unitPrice = room.unitPrice;
            // The rent line is shown only when a rent price exists; the unit text comes from the
            // room, or else from the yuan_per_month string.
            if (!TextUtils.isEmpty(rentPrice)) {
                holder.tvRent.setVisibility(View.VISIBLE);
                SpannableStringBuilder style = new SpannableStringBuilder();
                if(!TextUtils.isEmpty(unitPrice)){
                    style.append(AppUtil.getIntegerPrice(rentPrice)).append(unitPrice);
                }else {
                    style.append(AppUtil.getIntegerPrice(rentPrice)).append(mContext.getString(R.string.yuan_per_month));
                }
                // Both spans cover only the leading price text, from 0 to the length of
                // AppUtil.getIntegerPrice(rentPrice). For example, a 4-character price is enlarged
                // 1.2x and bold for characters 0 to 4, while the unit after it keeps the normal
                // style.
                style.setSpan(new RelativeSizeSpan(1.2f), 0, AppUtil.getIntegerPrice(rentPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                //字体加粗
                style.setSpan(new StyleSpan(Typeface.BOLD), 0, AppUtil.getIntegerPrice(rentPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.tvRent.setText(style);
            } else {
                holder.tvRent.setVisibility(View.GONE);
            }
            holder.tvRoomTitle.setText(info.room.title);
            holder.tvRoomSubTitle.setText(info.room.roomDetailInfo);

            // The room block and the room image open the same room detail screen, with this
            // screen's name as the source.
            holder.llRoomInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomDetailRequest.newBuilder()
                            .setRoomId(info.room.roomId)
                            .setSourceType(info.room.sourceType)
                            .setSource("ScheduleHistoryActivity")
                            .build()
                            .navigate(mContext);
                }
            });
            holder.imgRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomDetailRequest.newBuilder()
                            .setRoomId(info.room.roomId)
                            .setSourceType(info.room.sourceType)
                            .setSource("ScheduleHistoryActivity")
                            .build()
                            .navigate(mContext);
                }
            });

            //租客自己打卡的评语
            LoggedExperience loggedExperience = info.loggedExperience;
            // The check-in button appears only when the renter left a check-in comment; it opens
            // ScheduledReserveRouter with type "1".
            if (loggedExperience != null && !TextUtils.isEmpty(loggedExperience.loggedComment)) {
                holder.btnMyCheckIn.setVisibility(View.VISIBLE);
                holder.btnMyCheckIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScheduledReserveRouter.newBuilder().setType("1").setScheduledReserveInfo(info).build().navigate(mContext);
                    }
                });
            } else {
                holder.btnMyCheckIn.setVisibility(View.GONE);
            }

            //评价内容
            CommentExperience commentExperienceVO = info.commentExperience;
            // Missing or empty review data hides both the ratings block and the review button.
            if (commentExperienceVO != null) {
                List<Comment> experienceInfo = commentExperienceVO.experienceInfo;
                if (experienceInfo != null && !experienceInfo.isEmpty()) {
                    List<Comment> mySelectedComments = new ArrayList<>();
                    List<Comment> unSelectedComments = new ArrayList<>();
                    for (Comment comment : commentExperienceVO.experienceInfo) {
                        // A comment counts as rated when its level parses to a number above 0; a
                        // non-empty level must be numeric text, or Integer.valueOf throws.
                        if (!TextUtils.isEmpty(comment.level) && Integer.valueOf(comment.level) > 0) {
                            mySelectedComments.add(comment);
                        } else {
                            unSelectedComments.add(comment);
                        }
                    }

                    // All rated: the ratings are shown and the button is hidden. Levels "4" and
                    // "5" give 2 rated of 2, for example, which lands here.
                    if (!mySelectedComments.isEmpty() && mySelectedComments.size() == commentExperienceVO.experienceInfo.size()) {
                        holder.bindEvaluations(commentExperienceVO);
                        holder.btnEvaluation.setVisibility(View.GONE);
                    } else {
                        // None rated: the ratings block is hidden, but the button stays so the
                        // renter can review. Levels "4", "0" and "" give 1 rated of 3, which goes
                        // to the else branch: ratings are bound and the button is also shown.
                        if (!unSelectedComments.isEmpty() && unSelectedComments.size() == commentExperienceVO.experienceInfo.size()) {
                            holder.llMyEvaluationContent.setVisibility(View.GONE);
                        } else {
                            holder.bindEvaluations(commentExperienceVO);
                        }
                        holder.btnEvaluation.setVisibility(View.VISIBLE);
                        holder.btnEvaluation.setText(mContext.getString(R.string.go_to_remark));
                        holder.btnEvaluation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ScheduledReserveDetailRouter.newBuilder().setScheduledReserveInfo(info).build().navigate(mContext);
                            }
                        });
                    }
                } else {
                    holder.llMyEvaluationContent.setVisibility(View.GONE);
                    holder.btnEvaluation.setVisibility(View.GONE);
                }
            } else {
                holder.llMyEvaluationContent.setVisibility(View.GONE);
                holder.btnEvaluation.setVisibility(View.GONE);
            }

            // The contact click is wired only when landlord info exists; otherwise its listener is
            // cleared, so a recycled row cannot call the previous row's landlord.
            final ScheduledLandlordInfo landlordInfo = info.room.landlordInfo;
            if (landlordInfo != null) {
                final PersonalLandLord personalLandLord = new PersonalLandLord();
                personalLandLord.landName = landlordInfo.name;
                // The phone number is taken from phone, then phoneNum, then landlordPhoneNum, in
                // that order. The same value is used both as the number and as its display text.
                if (!TextUtils.isEmpty(landlordInfo.phone)) {
                    personalLandLord.phoneNum = landlordInfo.phone;
                    personalLandLord.phoneNumShowText = landlordInfo.phone;
                } else if (!TextUtils.isEmpty(landlordInfo.phoneNum)) {
                    personalLandLord.phoneNum = landlordInfo.phoneNum;
                    personalLandLord.phoneNumShowText = landlordInfo.phoneNum;
                } else {
                    personalLandLord.phoneNum=landlordInfo.landlordPhoneNum;
                    personalLandLord.phoneNumShowText=landlordInfo.landlordPhoneNum;
                }
                holder.llContactLandlord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is owned by ScheduleHistoryActivity, so the tap does nothing
                        // when the adapter runs under any other context.
                        if (mContext instanceof ScheduleHistoryActivity) {
                            ((ScheduleHistoryActivity) mContext).showCallLandLordDialog(personalLandLord);
                        }
                    }
                });
            } else {
                holder.llContactLandlord.setOnClickListener(null);
            }

        }

        // Set outside the null check, so it is installed even for a null info and passes that info
        // to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateItemHolder(ViewGroup mParent, int viewType) {

        // Inflating without a parent drops any root layout params from the XML, so they are set
        // next.
        View mView = View.inflate(mParent.getContext(), R.layout.item_schedule_history, null);
        // Full width and wrap height; these params also make the instanceof check in
        // onBindItemHolder succeed, so the top margin can be adjusted.
        mView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        MyViewHolder mHolder = new MyViewHolder(mView);
        return mHolder;
    }

    /**
     * Kept as an inner, non-static class so that bindEvaluations can use the adapter's mContext.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_schedule)
        ImageView imgSchedule;
        @BindView(R.id.tv_look_room_time)
        TextView tvLookRoomTime;
        @BindView(R.id.btn_my_check_in)
        Button btnMyCheckIn;
        @BindView(R.id.my_evaluation)
        Button btnEvaluation;
        @BindView(R.id.ll_contact_landlord)
        LinearLayout llContactLandlord;
        @BindView(R.id.tv_room_title)
        TextView tvRoomTitle;
        @BindView(R.id.tv_room_sub_title)
        TextView tvRoomSubTitle;
        @BindView(R.id.tv_rent)
        TextView tvRent;
        @BindView(R.id.ll_room_info)
        LinearLayout llRoomInfo;
        @BindView(R.id.img_room)
        ImageView imgRoom;
        @BindView(R.id.ll_my_evaluation_content)
        LinearLayout llMyEvaluationContent;
        @BindView(R.id.tv_status_desc)
        TextView tvStatusDesc;

        MyViewHolder(View itemView) {
            super(itemView);

            // Fills the @BindView fields from itemView; each id must be present in the row layout.
            ButterKnife.bind(this, itemView);
        }


        /**
         * Rebuilds the ratings block from experienceVO, adding one inflated row for each comment
         * whose level is neither empty nor "0".
         */
        public void bindEvaluations(CommentExperience experienceVO) {
            if (experienceVO == null || experienceVO.experienceInfo == null || experienceVO.experienceInfo.isEmpty()) {
                llMyEvaluationContent.setVisibility(View.GONE);
                return;
            }
            llMyEvaluationContent.setVisibility(View.VISIBLE);
            // The container is cleared first, because the holder may still hold rows added for a
            // different item.
            llMyEvaluationContent.removeAllViews();
            List<Comment> observableList = experienceVO.experienceInfo;

            for (int i = 0; i < observableList.size(); i++) {
                Comment comment = observableList.get(i);

                View view = View.inflate(mContext, R.layout.item_schedule_evaluation, null);

                LinearLayout llTitleStar = (LinearLayout) view.findViewById(R.id.ll_title_star);
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_comment_title);
                ProperRatingBar ratingBar = (ProperRatingBar) view.findViewById(R.id.ratinbar_star);
                TextView tvComment = (TextView) view.findViewById(R.id.tv_comment_content);

                llTitleStar.setVisibility(View.VISIBLE);
                // An empty or "0" level sets the title, a zero rating and the blank description on
                // the inflated row, but never reaches the addView call.
                if (TextUtils.isEmpty(comment.level) || TextUtils.equals(comment.level, "0")) {
                    tvTitle.setText(comment.title);
                    ratingBar.setRating(0);
                    tvComment.setText(comment.blankDescription);
                } else {
                    tvTitle.setText(comment.title);
                    // The numeric level becomes the star count. A written comment is shown after a
                    // fixed label; without one, the blank description is shown instead.
                    ratingBar.setRating(Integer.valueOf(comment.level));
                    if (!TextUtils.isEmpty(comment.comment)) {
                        tvComment.setText("评价：" + comment.comment);
                    } else {
                        tvComment.setText(comment.blankDescription);
                    }
                    llMyEvaluationContent.addView(view);
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the list, to react to a tap on a whole card.
     */
    public interface ItemClickListener {
        void onItemClick(ScheduledReserveInfo info);
    }
}
