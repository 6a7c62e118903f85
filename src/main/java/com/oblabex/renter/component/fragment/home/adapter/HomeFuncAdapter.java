/*
 * Shows a list of FunctionModule entries as RecyclerView rows, each with an icon loaded from
 * functionLogo and the functionName text. a() returns the list size, or 0 for a null list. b
 * delegates to inflateHolder, which builds a holder from item_home_func. a(holder, position) casts
 * the holder and delegates to bindHolder. The list is stored as given, without a copy.
 */
package com.oblabex.renter.component.fragment.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.g_2;
import com.oblabex.renter.R;
import com.oblabex.renter.model.homepage.FunctionModule;

import java.util.List;

public class HomeFuncAdapter extends RecyclerView.a_2 {

    private List<FunctionModule> functions;
    private Context context;

    public HomeFuncAdapter(Context context, List<FunctionModule> functions) {
        this.functions = functions;
        this.context = context;
    }

    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_func, null);
        // Layout params are set here because the view is inflated without a parent; the row fills
        // the width and wraps its height.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyViewHolder(view);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        // With a null list, the holder is left as it was.
        if (functions == null) {
            return;
        }

        FunctionModule obj = functions.get(position);

        // An empty logo skips loading entirely, so a recycled holder keeps the icon it showed
        // before.
        if (!TextUtils.isEmpty(obj.functionLogo)) {

            String iconUrl = obj.functionLogo;
            // Logo URLs not ending in .png or .jpg get ".png" appended, so "icons/rent" becomes
            // "icons/rent.png"; apart from the URL, both branches make the same calls.
            if (iconUrl.endsWith(".png") || iconUrl.endsWith(".jpg")) {
                g_2
                        .b(context)
                        .a(iconUrl)
                        .b()
                        .a(holder.icon);
            } else {
                g_2
                        .b(context)
                        .a(iconUrl + ".png")
                        .b()
                        .a(holder.icon);
            }

        }
        holder.desc.setText(obj.functionName);
    }

    public FunctionModule getItem(int position) {
        // Returns null when there is no list; an out-of-range position still throws from List.get.
        return functions == null ? null : functions.get(position);
    }


    @Override
    public int a() {
        return functions == null ? 0 : functions.size();
    }


    @Override
    public void a(RecyclerView.x holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * A non-static inner class; its constructor fills icon and desc through ButterKnife.
     */
    class MyViewHolder extends RecyclerView.x {

        @Bind(R.id.img_icon)
        ImageView icon;
        @Bind(R.id.txt_desc)
        TextView desc;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
