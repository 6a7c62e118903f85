/*
 * Shows a single message and, for some messages, a button that opens a related screen. The
 * launching Intent supplies the extras "messageDetailId", "jumpCode" and "jumpValue". The detail
 * is fetched by id on an IO thread, and its title, time and content are set on the main thread.
 * The button appears only when jumpCode is a key of PushModuleRegistry's module-action map. A
 * click starts an Intent for the mapped action, and for three codes it first adds an extra or
 * posts a sticky event. onDestroy unsubscribes the detail request so a late response is not
 * delivered.
 */
package com.oblabex.renter.component.activity.message;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oblabex.renter.R;
import com.oblabex.renter.api.service.ApiService;
import com.oblabex.renter.business.push.PushModuleRegistry;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.rx.ContextSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.model.homepage.Benefit;
import com.oblabex.renter.message.data.MessageDetailItemVO;
import com.oblabex.renter.model.message.ReqMessageDetail;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageDetailActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_details)
    Button btnDetails;

    private ContextSubscriber detailSubscriber;

    private String jumpCode;
    private String jumpValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Binding has to follow setContentView so the ids are already in the view tree; initViews
        // relies on btnDetails being set here.
        unbinder = ButterKnife.bind(this);

        // initViews stores the jump extras and sets the button's visibility before any network
        // call, so the button does not depend on the request succeeding.
        initViews();
        loadDetailFromIntent();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar("消息详情", toolbar);

        jumpCode = getIntent().getStringExtra("jumpCode");
        jumpValue = getIntent().getStringExtra("jumpValue");
        // For a null or unregistered jumpCode, the button keeps whatever visibility the layout
        // gives it.
        if (jumpCode != null && PushModuleRegistry.getModuleActions().containsKey(jumpCode)) {
            btnDetails.setVisibility(View.VISIBLE);
        }
    }

    private void loadDetailFromIntent() {
        String messageDetailId = getIntent().getStringExtra("messageDetailId");
        // With no id extra, no request is made and the text views keep their layout contents.
        if (messageDetailId != null) {
            loadMessageDetail(messageDetailId);
        }
    }

    private void loadMessageDetail(String messageDetailId) {
        // The callback reads all three fields from obj.message; onError leaves the views
        // unchanged.
        detailSubscriber = new ContextSubscriber<MessageDetailItemVO>(this, new ContextSubscriber.ResponseCallback<MessageDetailItemVO>() {
            @Override
            public void onSuccess(MessageDetailItemVO obj) {
                tvTitle.setText(obj.message.title);
                tvTime.setText(obj.message.sendTime);
                tvContent.setText(obj.message.content);
            }

            @Override
            public void onError(Throwable error) {

            }
        });

        ReqMessageDetail req = new ReqMessageDetail();
        req.id = messageDetailId;
        // The request runs on the IO scheduler and is observed on the main thread, because
        // onSuccess calls setText on views.
        ServiceFactory.create(ApiService.class)
                .getMessageDetail(req)
                .map(new ResponseTransformer2<MessageDetailItemVO>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailSubscriber);
    }

    @OnClick(R.id.btn_details)
    public void goToDetails() {
        // This repeats the registry check from initViews, so a click with an unknown code starts
        // nothing.
        if (jumpCode != null && PushModuleRegistry.getModuleActions().containsKey(jumpCode)) {
            String action = PushModuleRegistry.getModuleActions().get(jumpCode);
            Intent intent = new Intent(action);
            // Only these three codes get extra handling; any other registered code starts the
            // action Intent with no extras.
            if (TextUtils.equals(jumpCode, "MODULE_OrderList")) {
                intent.putExtra("bundle_key_intent_back_action_flag", 2);
            } else if (TextUtils.equals(jumpCode, "MODULE_RenterSubjectDetail")) {
                if (jumpValue != null) {
                    JSONObject jo = null;
                    try {
                        // jumpValue is parsed as a JSON object. If parsing throws, the stack trace
                        // is printed, jo stays null, and the Intent is still started without a
                        // posted event.
                        jo = JSON.parseObject(jumpValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jo != null) {
                        // For example, jumpValue {"contextId":12} posts Benefit(12, ""). Because
                        // the event is sticky, EventBus keeps it, so the started screen can
                        // receive it when it registers.
                        Benefit benefit = new Benefit(jo.getInteger("contextId"), "");
                        EventBus.getDefault().postSticky(benefit);
                    }
                }
            }else if (TextUtils.equals(jumpCode, "MODULE_RenterSubjectH5Detail")) {
                if (jumpValue != null) {
                    JSONObject jo = null;
                    try {
                        jo = JSON.parseObject(jumpValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jo != null) {
                        // The "url" string from jumpValue is passed to the started screen as an
                        // extra; if the key is absent, getString returns null.
                        intent.putExtra("url",jo.getString("url"));
                    }
                }
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detailSubscriber is null when no messageDetailId was supplied, because loadMessageDetail
        // never ran.
        if (detailSubscriber != null) {
            detailSubscriber.unsubscribe();
        }
    }
}
