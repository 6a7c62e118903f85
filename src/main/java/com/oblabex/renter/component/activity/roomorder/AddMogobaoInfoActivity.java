/*
 * Hosts one Mogobao form fragment, chosen by the channel passed in the intent, and lets the
 * toolbar's save action delegate to it. onCreate binds the toolbar and reads the channel. It then
 * either reuses the fragment the support fragment manager restored after recreation or creates a
 * new one through initFragment. The save menu item calls save with the channel on that fragment,
 * and leaving by the navigation button asks for confirmation before returning RESULT_CANCELED.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;

import java.util.List;

/**
 * 蘑菇宝资料
 */
public class AddMogobaoInfoActivity extends BaseActivity {
    @Bind(R.id.tool_bar)
    Toolbar              toolBar;
    /**
     * Every fragment assigned here is a MogobaoFormFragment subclass; this same object decides
     * whether the menu appears and receives save.
     */
    MogobaoFormFragment fragment;

    private int          channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        setContentView(R.layout.activity_add_mogobao_info_new);
        ButterKnife.bind(this);

        initToolbarWithNavigation("蘑菇宝资料", toolBar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showExitConfirm();
            }
        });

        // The channel defaults to 3 when the extra is absent, which selects the JYC form.
        channel = getIntent().getIntExtra("bundle_key_intent_mogobao_channel", 3);
        // After recreation the manager already holds the earlier fragment, so reusing the first
        // entry avoids adding a second form. The cast throws ClassCastException if that entry is
        // not a MogobaoFormFragment.
        if (savedInstanceState != null) {
            Logger.d(TAG, "onCreate ...  getFragment by saveInstanceState");
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0){
                fragment = (MogobaoFormFragment) fragments.get(0);
            }
        }

        if (fragment == null) {
            Logger.d(TAG, "onCreate ...  initFragment");
            initFragment();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Logger.d(TAG, "onSaveInstanceState");
    }

    private void initFragment() {
        // Channel 3 selects AddMogobaoJYCInfoFragment; 1 and any other value select
        // AddMogobaoLKLInfoFragment, registered against ll_container.
        if (channel == 1) {
            fragment = new AddMogobaoLKLInfoFragment();
            getSupportFragmentManager().a().b(R.id.ll_container, (AddMogobaoLKLInfoFragment)fragment).b();
        } else if (channel == 3){
            fragment = new AddMogobaoJYCInfoFragment();
            getSupportFragmentManager().a().b(R.id.ll_container, (AddMogobaoJYCInfoFragment)fragment).b();
        } else {
            fragment = new AddMogobaoLKLInfoFragment();
            getSupportFragmentManager().a().b(R.id.ll_container, (AddMogobaoLKLInfoFragment)fragment).b();
        }
    }

    private void showExitConfirm() {
        showAlertDialog("提示", "您还没有保存当前内容,确定退出吗？", true, "取消", null, "确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                setResult(RESULT_CANCELED);
                finish();
            }
        }, null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item is shown only once a fragment exists.
        if (fragment != null)
            getMenuInflater().inflate(R.menu.menu_save_mogobao_info, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_save_mogobao_info:
                // Saving does not finish the activity here; the item still passes to the base
                // class, and its result is returned.
                if(fragment != null){
                    fragment.save(channel);
                }
                break;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
