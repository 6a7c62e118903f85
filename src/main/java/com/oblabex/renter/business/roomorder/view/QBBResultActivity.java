/*
 * Shows the result of an order-signing step and lets the user leave for the order list or the
 * order detail. In onCreate the routing library injects type, orderId and orderType from the
 * launch arguments, and then initView picks the success or failure layout from type. Button clicks
 * hand off to RefreshNavigator and close this screen.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;

import org.greenrobot.eventbus.EventBus;

@Route("/qbb/result")
public class QBBResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only "1" selects the success layout; any other value, including null when the argument is
     * absent, selects the failure layout.
     */
    @Arg("type")
    String type;
    @Arg("orderId")
    String orderId;
    @Arg("orderType")
    String orderType;
    private Button signButton;
    private Button orderDetailButton;
    private Button orderListButton;
    private TextView statusText;
    private TextView statusDescText;
    private CommonTitleBar titleBar;
    private ImageView statusImage;

    /**
     * Direction 2 from the title bar closes the screen; every other direction is ignored.
     */
    private void onTitleBarAction(View view, int direction, String extra) {
        if (direction == 2) {
            finish();
        }
    }

    private void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        statusImage = (ImageView) findViewById(R.id.iv_qbb_status);
        statusText = (TextView) findViewById(R.id.tv_qbb_status_name);
        statusDescText = (TextView) findViewById(R.id.tv_qbb_status_desc);
        orderListButton = (Button) findViewById(R.id.btn_to_order_list);
        orderListButton.setOnClickListener(this);
        orderDetailButton = (Button) findViewById(R.id.btn_to_order_detail);
        orderDetailButton.setOnClickListener(this);
        signButton = (Button) findViewById(R.id.btn_to_sign);
        signButton.setOnClickListener(this);
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));
        // TextUtils.equals accepts a null type, so a missing argument falls into the failure
        // branch instead of throwing.
        if (TextUtils.equals(type, "1")) {
            statusImage.setImageResource(R.mipmap.ic_qbb_success);
            statusText.setText("签署成功");
            // On success the user may open the order list or the order detail; on failure the
            // detail button is swapped for the sign button.
            orderListButton.setVisibility(View.VISIBLE);
            orderDetailButton.setVisibility(View.VISIBLE);
            signButton.setVisibility(View.GONE);
        } else {
            statusImage.setImageResource(R.mipmap.ic_qbb_fail);
            statusText.setText("签署失败");
            orderListButton.setVisibility(View.VISIBLE);
            orderDetailButton.setVisibility(View.GONE);
            signButton.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_order_list:
                // Before navigating to the list, an OrderDetailRefreshEvent is posted with this
                // class's simple name as its source, so subscribers can refresh.
                EventBus.getDefault().post(new OrderDetailRefreshEvent(QBBResultActivity.class.getSimpleName(), true, false, "", ""));
                RefreshNavigator.refreshOrderList(this, QBBResultActivity.class.getSimpleName(), false);
                finish();
                break;
            case R.id.btn_to_order_detail:
            // Detail and sign share one path: both open the order detail for orderId and
            // orderType, so a failed signing is retried from there.
            case R.id.btn_to_sign:
                RefreshNavigator.refreshOrderDetail(this, QBBResultActivity.class.getSimpleName(), orderId, orderType, false);
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qbb_result);
        // Injection must come before initView, because initView reads type to choose the layout.
        RouteTable.inject(this);
        initView();
    }

}
