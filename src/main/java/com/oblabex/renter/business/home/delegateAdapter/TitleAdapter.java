/*
 * Renders a single section header that shows either a text title or, when a skin item with a
 * default image is set, that image in place of the text, plus an optional "more" link. The content
 * comes from fields set by setTitleInfo and setSkinItem rather than from the item string, which
 * acts only as a marker: the value "skin" requests the image. An empty title hides the whole row
 * even when a skin item is present.
 */
package com.oblabex.renter.business.home.delegateAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.sdk.mgimageloader.ImageLoader2;
import com.oblabex.renter.R;
import com.oblabex.renter.business.home.data.model.SkinInfo;
import com.oblabex.renter.common.adapter.BaseDelegateAdapter;

public class TitleAdapter extends BaseDelegateAdapter<String> {

    private Context context;
    private String title;
    private String moreText;
    private String moreUrl;
    private SkinInfo.SkinItem skinItem;


    public TitleAdapter(Context context, int viewType) {
        super(R.layout.vlayout_item_title, new LinearLayoutHelper(), viewType);
        this.context = context;
    }

    /**
     * An empty title clears the items; otherwise one item is added, the "skin" marker when a skin
     * item was already set, the title otherwise.
     */
    public void setTitleInfo(String title, String moreText, String moreUrl) {
        this.title = title;
        this.moreText = moreText;
        this.moreUrl = moreUrl;
        if (TextUtils.isEmpty(title)) {
            clearItems();
        } else {
            if (skinItem != null) {
                addItem("skin", true);
            } else {
                addItem(title, true);
            }
        }
    }

    /**
     * Adds the "skin" marker whether or not a title has been set; convert still hides the row
     * while the title is empty.
     */
    public void setSkinItem(SkinInfo.SkinItem skinItem) {
        this.skinItem = skinItem;
        addItem("skin", true);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        ImageView iv = holder.getView(R.id.icon);
        TextView tvMore = holder.getView(R.id.tvMore);
        ImageView arrow = holder.getView(R.id.arrow);
        if (!TextUtils.isEmpty(title)) {
            holder.getConvertView().setVisibility(View.VISIBLE);
            //设置皮肤
            if ("skin".equals(item) && skinItem != null && !TextUtils.isEmpty(skinItem.getDefaultImage())) {
                tvTitle.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().showImage(ImageLoader2.load(iv, skinItem.getDefaultImage()));
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                tvTitle.setText(title);
            }


        } else {
            holder.getConvertView().setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        }

        // The more text and arrow show when either moreText or moreUrl is non-empty, but a tap on
        // tvv routes only when moreUrl is non-empty.
        if (TextUtils.isEmpty(moreText) && TextUtils.isEmpty(moreUrl)) {
            tvMore.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(moreText);
            arrow.setVisibility(View.VISIBLE);
        }
        holder.getView(R.id.tvv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(moreUrl)) {
                    RouteTable.from(moreUrl).build().navigate(context);
                }
            }
        });
    }
}
