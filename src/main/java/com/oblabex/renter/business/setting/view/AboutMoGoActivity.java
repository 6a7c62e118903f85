package com.oblabex.renter.business.setting.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.metadata.MetaDataStorage;
import com.oblabex.renter.common.update.AppUpdate;
import com.oblabex.renter.model.KeyValueVo;
import com.oblabex.renter.room.dialog.CouponBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

@Route("/x_59")
public class AboutMoGoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.logo_image)
    ImageView logoImage;
    @BindView(R.id.email_to_mogo_layout)
    LinearLayout emailToMogoLayout;
    @BindView(R.id.official_website_layout)
    LinearLayout officialWebsiteLayout;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    /**
     * Filled from the app_name string resource at bind time, not taken from a view.
     */
    @BindString(R.string.app_name)
    String appName;

    @BindView(R.id.tv_app_verson)
    TextView tvAppVerson;
    @BindView(R.id.check_update_layout)
    LinearLayout checkUpdateLayout;

    /**
     * dialog and adapter stay null until the first showBottomSheetDialog call, then are reused.
     */
    private CouponBottomSheetDialog dialog;
    private BaseQuickAdapter<KeyValueVo, BaseViewHolder> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about_mogo);
        // Binding must come before initListener and initCopyright, which use the bound views and
        // would hit null fields otherwise.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar(getString(R.string.about_mogo), toolBar);
        initListener();
        initCopyright();

    }

    /**
     * 初始化dialog
     */
    private void initBottomSheetDialog(List<KeyValueVo> team) {
        // Each row shows the entry's key as its label and registers a child click on that label,
        // which onItemChildClick handles.
        adapter = new BaseQuickAdapter<KeyValueVo, BaseViewHolder>(R.layout.item_list_text) {
            @Override
            protected void convert(BaseViewHolder helper, KeyValueVo item) {
                helper.setText(R.id.tv_name,item.key);
                helper.addOnClickListener(R.id.tv_name);
            }

        };
        dialog = new CouponBottomSheetDialog(this, 1f)
                .setTitle("给我们发邮件")
                .setAdapter(adapter)
                .setCloseButton(this::dismissDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        adapter.setNewData(team);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void initCopyright() {
        tvCopyright.setText(MetaDataStorage.getCorpInfo().copyright);
    }

    private void dismissDialog(View view) {
        dialog.cancelRequest();
        // hide keeps the dialog instance, so a later showBottomSheetDialog shows the same sheet
        // again.
        dialog.hide();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_name:
                KeyValueVo item = (KeyValueVo) adapter.getItem(position);
                // Rows with no address do nothing and give no feedback.
                if (item == null || TextUtils.isEmpty(item.value))
                    return;
                try {
                    // ACTION_SENDTO with a mailto: URI opens only apps that handle mail addresses.
                    // When none is installed, startActivity throws, and the catch shows a toast
                    // instead.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + item.value));
                    startActivity(intent);
                } catch (Exception e) {
                    toast("未找到合适的发送邮件App");
                    e.printStackTrace();
                }

                break;
        }
    }

    private void initListener() {
        emailToMogoLayout.setOnClickListener(this);
        officialWebsiteLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Comparing by identity works because this activity is registered as the click listener
        // only on these three bound layouts.
        if (v == emailToMogoLayout) {
            // A new two-entry list is built on each tap; each key is the row label and each value
            // the address that onItemChildClick mails.
            List<KeyValueVo> list = new ArrayList<>();
            KeyValueVo vo = new KeyValueVo();
            vo.key = "商务合作";
            vo.value = "business@company.example";

            KeyValueVo vo1 = new KeyValueVo();
            vo1.key = "简历投递";
            vo1.value = "zhaopin@company.example";

            list.add(vo);
            list.add(vo1);

            showBottomSheetDialog(list);

        } else if (v == officialWebsiteLayout) {
            Uri uri = Uri.parse("https://www.company.example");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (v == checkUpdateLayout) {
            AppUpdate.getAppVersionDetail(AboutMoGoActivity.this, AppConfig.VERSION_CODE, AppConfig.FLAVOR, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both texts are set only when a version name is found; otherwise they keep their values
        // from the layout.
        if (!TextUtils.isEmpty(AppUtil.getVersionName(this))) {
            tvAppName.setText(appName);
            tvAppVerson.setText("版本号：" + AppUtil.getVersionName(this));
        }
    }

    /**
     * On the first call the given list builds the dialog. Every call, including the first, then
     * loads the list into the adapter and shows the sheet. For example, a second tap with a new
     * two-entry list replaces the rows before show.
     */
    public void showBottomSheetDialog(List<KeyValueVo> team) {
        if(dialog == null){
            initBottomSheetDialog(team);
        }
        if(adapter!=null){
            adapter.setNewData(team);
        }
        dialog.show();
    }
}
