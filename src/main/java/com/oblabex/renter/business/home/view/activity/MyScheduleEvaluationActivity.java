/*
 * Screen for a schedule evaluation, with views for a satisfaction icon and label, wrapped
 * description tags, the evaluation text, a photo list and a photo upload area. onCreate inflates
 * the layout, binds these views, injects route data and sets the toolbar title before calling
 * initView.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;

@Route("/x_31")
public class MyScheduleEvaluationActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_satisfaction)
    ImageView imgSatisfaction;
    @BindView(R.id.tv_satisfaction)
    TextView tvSatisfaction;
    @BindView(R.id.llwl_satisfaction_desc)
    LinearLineWrapLayout llwlSatisfactionDesc;
    @BindView(R.id.tv_evluation_content)
    TextView tvEvluationContent;
    @BindView(R.id.ll_evluation_content)
    LinearLayout llEvluationContent;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.ll_upload_photo)
    LinearLayout llUploadPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife binds, and initToolBar needs the bound toolbar,
        // so these steps must run in this order.
        setContentView(R.layout.activity_my_schedule_evaluation);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar(getString(R.string.my_evaluation), toolbar);
        initView();
    }
    private void initView() {
    }
}
