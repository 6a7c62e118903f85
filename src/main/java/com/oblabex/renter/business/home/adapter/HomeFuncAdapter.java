/*
 * Lists home-page function entries as icon tiles, each with an optional corner badge image and a
 * name, from the FunctionModule list given to the constructor. onCreateViewHolder inflates
 * item_home_func through newViewHolder. onBindViewHolder passes the holder to bindItem, which
 * loads both images with Glide and sets the label. A null list gives zero items and skips binding.
 */
package com.oblabex.renter.business.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.model.homepage.FunctionModule;

import java.util.List;

public class HomeFuncAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FunctionModule> functionModules;

    public HomeFuncAdapter(Context context, List<FunctionModule> functionModules) {
        this.context = context;
        this.functionModules = functionModules;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it keeps the row's XML layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_func, parent, false);
        return new MyViewHolder(view);
    }

    public void bindItem(MyViewHolder holder, int position) {
        if (functionModules != null) {
            FunctionModule functionModule = functionModules.get(position);

            // 加载icon
            if (!TextUtils.isEmpty(functionModule.functionLogo)) {
                String functionLogo = functionModule.functionLogo;
                // URLs that already end in .png or .jpg load as given; any other non-empty value
                // has "2.png" appended, so a value ending in "/pay" loads "/pay2.png". dontAnimate
                // turns off Glide's transition.
                if (functionLogo.endsWith(".png") || functionLogo.endsWith(".jpg")) {
                    Glide.with(context).load(functionLogo).dontAnimate().into(holder.icon);
                } else {
                    Glide.with(context).load(functionLogo+ "2.png").dontAnimate().into(holder.icon);
                }
            }

            // 加载角标
            if (!TextUtils.isEmpty(functionModule.functionTip)) {
                holder.tip.setVisibility(View.VISIBLE);
                String functionTip = functionModule.functionTip;
                if (functionTip.endsWith(".png") || functionTip.endsWith(".jpg")) {
                    Glide.with(context).load(functionTip).dontAnimate().into(holder.tip);
                } else {
                    Glide.with(context).load(functionTip + "2.png").dontAnimate().into(holder.tip);
                }
            } else {
                holder.tip.setVisibility(View.GONE);
            }

            holder.desc.setText(functionModule.functionName);

            // The click handler only forwards the click to VdsAgent and does nothing else.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return functionModules == null ? 0 : functionModules.size();
    }

    /**
     * Non-static inner holder whose icon, badge and description fields ButterKnife fills in the
     * constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView icon;
        @BindView(R.id.img_tip)
        ImageView tip;
        @BindView(R.id.txt_desc)
        TextView desc;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
