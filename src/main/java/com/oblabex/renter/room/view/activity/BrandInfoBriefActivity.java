/*
 * Shows a full-screen brand brief reached through the "/brand/brief" route, with a title, a text
 * and an optional license image. onCreate sets the layout, injects the title, brief and url
 * arguments, then finds the views. The screen finishes at once when the title or brief is empty.
 * The close icon and the confirm button both finish the activity.
 */
package com.oblabex.renter.room.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.room.R;

@Route("/brand/brief")
public class BrandInfoBriefActivity extends BaseActivity {

    private TextView briefView;
    private TextView titleView;
    private TextView confirmButton;
    private ImageView closeIcon;
    private ImageView licenseImage;

    /**
     * Package-private so that BrandInfoBriefActivityBinder can assign it.
     */
    @Arg("title")
    String title;

    @Arg("brief")
    String brief;

    @Arg("url")
    String url;

    private void initView() {
        briefView = findViewById(R.id.tv_brief);
        titleView = findViewById(R.id.tv_title);
        confirmButton = findViewById(R.id.tv_i_know);
        closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        licenseImage = findViewById(R.id.iv_license);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen(true);
        setContentView(R.layout.layout_brand_brief);
        // Injection must come before the checks below, which read the filled-in fields.
        RouteTable.inject(this);
        // Runs after setContentView so the findViewById lookups find the layout's views.
        initView();

        // If either text is empty or absent, the screen closes at once; url is optional.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(brief)) {
            finish();
            return;
        }
        titleView.setText(title);
        briefView.setText(brief);

        if(TextUtils.isEmpty(url)){
            licenseImage.setVisibility(View.GONE);
        }else{
            licenseImage.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().glideLoad(this, licenseImage, url);
        }
    }
}
