/*
 * Hosts a single information-entry fragment chosen by the channel number in the launching intent
 * and forwards the toolbar save action to it. On a fresh start initFragment places a JYC fragment
 * for channel 3, and an LKL fragment for any other channel, into ll_container. After recreation
 * the fragment already held by the support manager is reused, so a second fragment is not added.
 * Toolbar navigation asks for confirmation before returning RESULT_CANCELED.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PersistableBundle;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;

import java.util.List;

/**
 * 填写蘑菇宝信息，按渠道加载对应的Fragment
 */
public class AddMogobaoInfoActivity extends BaseActivity {

    /**
     * When the intent carries no channel, the default of 3 selects the JYC fragment.
     */
    private int mogobaoChannel;

    @BindView(R.id.tool_bar) Toolbar toolBar;
    AddMogobaoFragment contentFragment;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        setContentView(R.layout.activity_add_mogobao_info_new);
        // ButterKnife must fill toolBar before initToolBar uses it.
        unbinder = ButterKnife.bind(this);
        initToolBar(getString(R.string.renter_mogobao_info_title), toolBar, new View.OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                VdsAgent.onClick(this, v);
                confirmExit();
            }
        });

        mogobaoChannel = getIntent().
                getIntExtra("bundle_key_intent_mogobao_channel", 3);

        if (savedInstanceState != null) {
            Logger.d(TAG, "onCreate ...  getFragment by saveInstanceState");
            // After recreation the first fragment in the manager is taken as the content fragment,
            // and the cast assumes it is an AddMogobaoFragment.
            List fragments = getSupportFragmentManager().getFragments();
            if ((fragments != null) && (fragments.size() > 0)) {
                contentFragment = ((AddMogobaoFragment) fragments.get(0));
            }
        }

        // The field is still null on a fresh start, or when the manager returned no fragments, and
        // only then is a new fragment created.
        if (contentFragment == null) {
            Logger.d(TAG, "onCreate ...  initFragment");
            initFragment();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Logger.d(TAG, "onSaveInstanceState");
    }

    private void initFragment() {
        // Channel 1 and any unlisted value, such as 2, both get the LKL fragment; only 3 gets the
        // JYC fragment.
        if (mogobaoChannel == 1) {
            contentFragment = new AddMogobaoLKLInfoFragment();
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.ll_container, (AddMogobaoLKLInfoFragment) contentFragment).commit();
        } else if (mogobaoChannel == 3) {
            contentFragment = new AddMogobaoJYCInfoFragment();
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.ll_container, (AddMogobaoJYCInfoFragment) contentFragment).commit();
        } else {
            contentFragment = new AddMogobaoLKLInfoFragment();
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.ll_container, (AddMogobaoLKLInfoFragment) contentFragment).commit();
        }
    }

    private void confirmExit() {
        DialogUtils.showDialog(activity, getString(R.string.tips), getString(R.string.roomorder_save_info), true,
                getString(R.string.cancel), null, getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override @Instrumented public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }, null, null);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The save item is only inflated when a content fragment exists.
        if (contentFragment != null) {
            getMenuInflater().inflate(R.menu.menu_save_mogobao_info, menu);
        }
        return true;
    }

    @Override @Instrumented public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        switch (id) {
            case R.id.action_save_mogobao_info:
                if (contentFragment != null) {
                    // The fragment receives the channel with the save call. The menu event then
                    // still falls through to the base class, whose result is returned.
                    contentFragment.save(mogobaoChannel);
                }
                break;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
