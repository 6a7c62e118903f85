/*
 * Shows a five-cell row of home categories whose labels come from a string array resource, each
 * cell pairing a label with an icon and a route. Icons come from skin items when any were supplied
 * through setSkinItems, otherwise from bundled drawables chosen by position. A tap navigates by
 * position, so the order of the string array must match the hard-coded icon and route order for
 * positions 0 to 4.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.DensityUtil;
import com.garmetor.sdk.mgimageloader.ImageLoader2;
import com.oblabex.renter.R;
import com.oblabex.renter.business.home.data.model.SkinInfo;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;

import java.util.Arrays;
import java.util.List;

public class CategoryAdapter extends BaseDelegateAdapter<String> {
    private Context context;
    /**
     * Skin items supplied later through setSkinItems; null or empty makes convert fall back to the
     * bundled icons.
     */
    private List<SkinInfo.SkinItem> skinItems;

    public CategoryAdapter(Context context) {
        // Five columns, so the five positions 0–4 handled in convert fill one row.
        super(R.layout.item_category_view, new GridLayoutHelper(5));
        this.context = context;
        applyMargins();
        addItems(Arrays.asList(context.getResources().getStringArray(R.array.home_categories)));
    }

    /**
     * Adds 10dp padding on the left, right and bottom of the grid and none on top, converted to
     * pixels for the current screen density.
     */
    private void applyMargins() {
        ((GridLayoutHelper) getLayoutHelper()).setPadding(DensityUtil.dp2px(context, 10.0F),
                0, DensityUtil.dp2px(context, 10.0F), DensityUtil.dp2px(context, 10.0F));
    }

    public void setSkinItems(List<SkinInfo.SkinItem> skinItems) {
        this.skinItems = skinItems;
        addItems(Arrays.asList(context.getResources().getStringArray(R.array.home_categories)));
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item, final int position) {
        TextView view = helper.getView(R.id.tv_name);
        ImageView iv = helper.getView(R.id.icon);
        view.setText(item);
        if (skinItems != null && !skinItems.isEmpty()) {
            for (SkinInfo.SkinItem skinItem : skinItems) {
                // Skin positions are 1-based while adapter positions are 0-based, so a skin item
                // with location 1 and subLocation 3 supplies the icon for position 2; every
                // matching item issues its own load, in list order.
                if (skinItem.getLocation() == 1 && skinItem.getSubLocation() == position + 1) {
                    ImageLoader2.getInstance().showImage(ImageLoader2.load(iv, skinItem.getDefaultImage()));
                }
            }

        } else {
            // Only positions 0–4 get a bundled icon; any further position leaves the image view
            // unchanged.
            switch (position) {
                case 0:
                    iv.setImageResource(R.mipmap.ic_home_zhengzu);
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.ic_home_hezu);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.ic_home_landlord);
                    break;
                case 3:
                    iv.setImageResource(R.mipmap.ic_home_room_zhong_jie);
                    break;
                case 4:
                    iv.setImageResource(R.mipmap.ic_home_contact);
                    break;
                default:
                    break;
            }

        }
        // The listener captures this binding's position, and positions beyond 4 do nothing on tap.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        RouteTable.from("mogorenter:///room/list?rentTypes=[3]&from=Home_Entire").build()
                                .navigate(context);
                        break;
                    case 1:
                        RouteTable.from("mogorenter:///room/list?rentTypes=[2]&from=Home_Share").build()
                                .navigate(context);
                        break;
                    case 2:
                        RouteTable.from("mogorenter:///room/list?flatsTags=[2]&from=Home_Single_Aparment").build()
                                .navigate(context);
                        break;
                    case 3:
                        RouteTable.from("mogorenter:///room/list?sourceType=[5]&from=Home_Inter_Room").build()
                                .navigate(context);
                        break;
                    case 4:
                        RouteTable.from("mogorenter:///js/webView?url=https%3a%2f%2fh5.example%2fminisite%2fcontactUs%2f%3fchannel%3d1").build().navigate(context);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
