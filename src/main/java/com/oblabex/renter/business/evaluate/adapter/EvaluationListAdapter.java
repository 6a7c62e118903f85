/*
 * Fills list rows of user evaluations through BaseQuickAdapter, which calls convert once per item
 * with a recycled EvaluationViewHolder. Each row shows the title, date, an optional subtitle, room
 * and service star ratings, tag strings joined by "/", and a text body. Photos are added as a row
 * of ImageViews sized from the screen width measured once in the constructor. Tapping a photo
 * opens the image preview at that photo's index. Views are hidden or shown explicitly in every
 * branch, because a recycled holder keeps the visibility set for a previous item.
 */
package com.oblabex.renter.business.evaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.model.evaluation.Evaluation;
import com.oblabex.renter.room.data.detail.EvaluationTagItem;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListAdapter extends BaseQuickAdapter<Evaluation, EvaluationListAdapter.EvaluationViewHolder> {

    /**
     * Captured only once, at construction, and used to size the photo cells.
     */
    private int screenWidth;
    private Context context;

    public EvaluationListAdapter(Context context, @Nullable List<Evaluation> data) {
        super(R.layout.list_item_evaluation, data);
        this.context = context;
        screenWidth = AppUtil.getScreenWidth(context);
    }

    @Override
    protected void convert(EvaluationViewHolder helper, Evaluation item) {
        // With a null item the holder keeps whatever the last bind showed.
        if (helper == null || item == null)
            return;

        //标题
        helper.tvEvaluationTitle.setText(item.evaluateTypeDesc);

        //评价时间
        helper.tvEvaluationTime.setText(item.evaluateDate);

        //默认评价描述为空时隐藏小标题，否则显示
        if (TextUtils.isEmpty(item.defaultEvaluationDesc)) {
            helper.tvEvaluationSubTitle.setVisibility(View.GONE);
        } else {
            //默认评价
            helper.tvEvaluationSubTitle.setVisibility(View.VISIBLE);
            helper.tvEvaluationSubTitle.setText(item.defaultEvaluationDesc);
        }

        //设置房间星星
        int roomStar;
        if (!TextUtils.isEmpty(item.roomEvaluationScore)) {
            // Integer.valueOf throws NumberFormatException for text that is not a whole number,
            // such as "4.5".
            roomStar = Integer.valueOf(item.roomEvaluationScore);
            helper.roomRatinbarStar.setRating(roomStar);
        } else {
            helper.roomRatinbarStar.setRating(0);
        }

        //房间评价标签，动态显示
        if (item.roomEvaluateTags != null && item.roomEvaluateTags.size() > 0) {
            helper.tvRoomEvluationLabel.setVisibility(View.VISIBLE);
            String s = "";
            String slash = "/";

            for (int i = 0; i < item.roomEvaluateTags.size(); i++) {
                EvaluationTagItem roomItem = item.roomEvaluateTags.get(i);
                // Builds the tag string without a leading slash; for example, tags "Clean" and
                // "Quiet" give "Clean/Quiet".
                if (i == 0) {

                    s = roomItem.keyValue;

                } else {

                    s = s + slash + roomItem.keyValue;
                }
            }

            helper.tvRoomEvluationLabel.setText(s);
        } else {
            //隐藏
            helper.tvRoomEvluationLabel.setVisibility(View.GONE);
        }

        //设置服务星星
        if (!TextUtils.isEmpty(item.serviceEvaluationScore)) {
            int serviceStar = Integer.valueOf(item.serviceEvaluationScore);
            helper.serviceRatinbarStar.setRating(serviceStar);
        } else {
            helper.serviceRatinbarStar.setRating(0);
        }

        //服务评价标签，动态显示
        if (item.serviceEvaluateTags != null && item.serviceEvaluateTags.size() > 0) {
            helper.tvServiceEvluationLabel.setVisibility(View.VISIBLE);
            String s = "";
            String slash = "/";

            // Joins the service tags the same way as the room tags.
            for (int i = 0; i < item.serviceEvaluateTags.size(); i++) {
                EvaluationTagItem serviceItem = item.serviceEvaluateTags.get(i);
                if (i == 0) {

                    s = serviceItem.keyValue;

                } else {

                    s = s + slash + serviceItem.keyValue;
                }
            }

            helper.tvServiceEvluationLabel.setText(s);
        } else {
            //隐藏
            helper.tvServiceEvluationLabel.setVisibility(View.GONE);
        }

        //文本为空且图片为空的情况
        if ((TextUtils.isEmpty(item.context)) && ((item.photoUrls == null || item.photoUrls.size() == 0))) {
            //评价内容为空的情况，隐藏横线
            helper.viewLine.setVisibility(View.GONE);
            //隐藏评价内容
            helper.tvEvluationContent.setVisibility(View.GONE);
            //隐藏图片
            helper.llEvaluationPhoto.setVisibility(View.GONE);

        } else {
            //显示横线
            helper.viewLine.setVisibility(View.VISIBLE);
            //如果文字有就显示，没有就隐藏(有可能只有图片评价)
            if (!TextUtils.isEmpty(item.context)) {
                //显示文字评价
                helper.tvEvluationContent.setVisibility(View.VISIBLE);
                helper.tvEvluationContent.setText(item.context);
            } else {
                //隐藏文字评价
                helper.tvEvluationContent.setVisibility(View.GONE);
            }
            //如果图片评价不为空，动态显示
            if (item.photoUrls != null && item.photoUrls.size() > 0) {
                //清空父控件
                helper.llEvaluationPhoto.removeAllViews();
                helper.llEvaluationPhoto.setVisibility(View.VISIBLE);

                //把所有的图片的url存储到新的list里面
                final List<String> urls = new ArrayList<>();
                // Each click listener below captures this list of plain URL strings and passes it
                // to the preview.
                for (int i = 0; i < item.photoUrls.size(); i++) {
                    urls.add(item.photoUrls.get(i).url);
                }

                //根据屏幕宽度计算图片格子的边长和右边距（每行三张）
                int rightMargin = AppUtil.dpToPx(context, 10.0F);
                // The cast applies before the integer division by 3. For example, a 1080 px screen
                // with 45 px padding on each side and a 30 px margin gives (1080 - 90) / 3 - 30 =
                // 300 px per square cell.
                int lengthWith = (int) (screenWidth - context.getResources().getDimension(R.dimen.page_left_padding) - context.getResources().getDimension(R.dimen.page_right_padding)) / 3 - rightMargin;

                //循环动态控制生成图片的个数
                for (int i = 0, size = urls.size(); i < size; i++) {

                    // 1.布局参数
                    LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(lengthWith,
                            lengthWith);
                    // Every image, including the last one, gets the right margin, which matches
                    // the margin subtracted from each cell above.
                    parmas.setMargins(0, 0, rightMargin, 0);

                    // 2.{图片},并且设置布局属性
                    ImageView imageView = new ImageView(context);
                    imageView.setLayoutParams(parmas);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//正中央裁剪
                    // The placeholder stays visible until Glide finishes loading, and also remains
                    // if the load fails.
                    imageView.setImageResource(R.mipmap.ic_no_img);

                    // 3.网络加载图片
                    Glide.with(context)
                            .load(urls.get(i))
                            .into(imageView);

                    // 4.图片的点击的事件
                    final int index = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击单个图片，去看图界面
                            MGRouerConstants.toImagePreview(context, context.getString(R.string.picture_browse), urls, index);
                        }
                    });

                    // 5.将ImageView添加到容器中
                    helper.llEvaluationPhoto.addView(imageView);

                }
            } else {
                // A row with text but no photos hides the photo container left visible by an
                // earlier bind.
                helper.llEvaluationPhoto.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The views are bound by ButterKnife in the constructor, so every field is set before convert
     * runs.
     */
    static class EvaluationViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_evaluation_time)
        TextView tvEvaluationTime;//评价时间
        @BindView(R.id.tv_evaluation_title)
        TextView tvEvaluationTitle;//评价的标题
        @BindView(R.id.tv_evaluation_sub_title)
        TextView tvEvaluationSubTitle;//评价的小标题
        @BindView(R.id.room_ratinbar_star)
        ProperRatingBar roomRatinbarStar;//房间评价星星
        @BindView(R.id.tv_room_evluation_label)
        TextView tvRoomEvluationLabel;//房间评价标签
        @BindView(R.id.ll_room_evaluation)
        LinearLayout llRoomEvaluation;//房间评价标签整体框
        @BindView(R.id.service_ratinbar_star)
        ProperRatingBar serviceRatinbarStar;//服务评价星星
        @BindView(R.id.tv_service_evluation_label)
        TextView tvServiceEvluationLabel;//服务评价标签
        @BindView(R.id.ll_service_evaluation)
        LinearLayout llServiceEvaluation;//服务评价标签整体框
        @BindView(R.id.view_line)
        View viewLine;//横线
        @BindView(R.id.tv_evluation_content)
        TextView tvEvluationContent;//评语
        @BindView(R.id.ll_evaluation_photo)
        LinearLayout llEvaluationPhoto;//传多个imageview的父容器

        public EvaluationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
