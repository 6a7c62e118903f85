/*
 * Looks up the six views of a brand row in the theme list (title, star rating bar, cover image,
 * brief, room count and price) and stores them in the holder. unbind() nulls all six and may run
 * only once; the second call finds target null and throws IllegalStateException.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.ProperRatingBar;

public class PreferredBrandThemeListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PreferredBrandThemeListAdapter.ItemViewHolder target;

    public PreferredBrandThemeListAdapter$ItemViewHolder_ViewBinding(PreferredBrandThemeListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each typed lookup fails at construction if its id is missing or holds another view type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // rbStars must be the app's own ProperRatingBar, not a platform RatingBar, or this lookup
        // fails.
        target.rbStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'rbStars'", ProperRatingBar.class);
        target.imgeIcon = Utils.findRequiredViewAsType(source, R.id.imge_icon, "field 'imgeIcon'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        PreferredBrandThemeListAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.rbStars = null;
        target.imgeIcon = null;
        target.tvContent = null;
        target.tvRoomNum = null;
        target.tvPrice = null;
    }
}
