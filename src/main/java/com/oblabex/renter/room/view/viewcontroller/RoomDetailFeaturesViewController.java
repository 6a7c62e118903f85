/*
 * Shows a room's feature strings as a wrapping set of labels, collapsed to the first four with a
 * tappable header when there are more. bindData copies the input into allFeatures, splits it into
 * previewFeatures and moreFeatures, and draws the preview. It then either wires the header to swap
 * between showAllFeatures and showPreviewFeatures, or shows the placeholder instead. Both drawing
 * methods clear the wrap layout and inflate one label item per string, and both rely on the view
 * fields bound in bindViews.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.room.R;
import com.oblabex.renter.room.popup.BaseViewController;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailFeaturesViewController extends BaseViewController<List<String>> {
    @BindView(3426)
    LinearLayout llRoomFeatures;
    @BindView(3427)
    LinearLineWrapLayout llRoomFeaturesContent;
    @BindView(3428)
    LinearLayout llRoomFeaturesTitle;
    @BindView(3911)
    TextView tvRoomFeaturesMore;
    @BindView(3980)
    View viewPlaceHolder;

    /**
     * Copy of the last non-empty input; showAllFeatures redraws the expanded state from it.
     */
    private List<String> allFeatures = new ArrayList<>();
    /**
     * Features at indices 0 to 3, drawn in the collapsed state.
     */
    private List<String> previewFeatures = new ArrayList<>();
    /**
     * Features from index 4 on; whether this is empty decides between the expand header and the
     * placeholder.
     */
    private List<String> moreFeatures = new ArrayList<>();

    public RoomDetailFeaturesViewController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_room_detail_features;
    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }


    @Override
    public void bindData(List<String> data) {
        // A null or empty list returns before any view is touched, so the section keeps whatever
        // it showed before.
        if (data != null && data.size() > 0) {
            allFeatures.clear();
            allFeatures.addAll(data);
        } else {
            return;
        }


        // the first four features are shown collapsed, the rest only when expanded
        for (int i = 0; i <allFeatures.size() ; i++){
            // With six features, indices 0 to 3 go to the preview and 4 to 5 to moreFeatures, so
            // the header appears; with three, moreFeatures stays empty and the placeholder shows
            // instead.
            if (i<4){
                previewFeatures.add(allFeatures.get(i));
            }else {
                moreFeatures.add(allFeatures.get(i));
            }
        }

        showPreviewFeatures();

        if (moreFeatures!=null && moreFeatures.size()!=0){
            llRoomFeaturesTitle.setVisibility(View.VISIBLE);
            // The header and the placeholder are set to opposite visibilities, so this method
            // never shows both.
            viewPlaceHolder.setVisibility(View.GONE);
            llRoomFeaturesTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expanded state is read from the label's text alone. If it shows the
                    // normal hint, the list is collapsed, so it expands and the text switches to
                    // the make-less string; any other text collapses the list and restores the
                    // hint.
                    if (TextUtils.equals(tvRoomFeaturesMore.getText(),getContext().getString(R.string.recyclerview_footer_hint_normal))){
                        showAllFeatures();
                        tvRoomFeaturesMore.setText(R.string.make_less);
                    }else{
                        showPreviewFeatures();

                        tvRoomFeaturesMore.setText(R.string.recyclerview_footer_hint_normal);
                    }
                }
            });
        }else {
            llRoomFeaturesTitle.setVisibility(View.GONE);
            viewPlaceHolder.setVisibility(View.VISIBLE);
        }

    }
    private void showPreviewFeatures(){
        // With nothing to draw, it returns without clearing, so earlier labels stay in place.
        if (previewFeatures==null || previewFeatures.size() <=0){
            return;
        }
        // Old labels are removed first so that switching between the preview and the full list
        // never stacks them.
        llRoomFeaturesContent.removeAllViews();
        for (int i = 0; i < previewFeatures.size() ; i++) {
            // Inflated with no parent, so the item's root layout attributes are not applied and
            // addView gives it the wrap layout's default params.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_room_detail_features_label, null);
            TextView tvFeatureLabel = itemView.findViewById(R.id.tv_feature_label);
            String label = previewFeatures.get(i);
            // An empty string leaves the item layout's own text, but the item is still added.
            if (!TextUtils.isEmpty(label)) {
                tvFeatureLabel.setText(label);
            }
            llRoomFeaturesContent.addView(itemView);
        }
    }
    private void showAllFeatures(){
        if (allFeatures == null || allFeatures.size() <= 0){
            return;
        }
        // Redraws every feature from scratch, so the expanded list repeats the first four rather
        // than appending the rest after them.
        llRoomFeaturesContent.removeAllViews();
        for (int i = 0; i <allFeatures.size() ; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_room_detail_features_label, null);
            TextView tvFeatureLabel = itemView.findViewById(R.id.tv_feature_label);
            String label = allFeatures.get(i);
            if (!TextUtils.isEmpty(label)) {
                tvFeatureLabel.setText(label);
            }
            llRoomFeaturesContent.addView(itemView);

        }

    }
}
