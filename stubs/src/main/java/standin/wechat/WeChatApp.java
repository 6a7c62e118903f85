// Stand-in for the WeChat app behind the WeChat OpenSDK: it takes each request and answers the
// app's wxapi entry screen as the user cancelling, unless a test's own call set another answer.
package standin.wechat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.ILog;

import java.util.ArrayList;
import java.util.List;

public class WeChatApp implements IWXAPI {
    /** The WeChat version the stand-in reports (one that can pay and open mini programs). */
    public static final int SUPPORT_API = 0x27000D00;
    private static final String TYPE = "standin_wechat_type";

    private static final List<BaseReq> requests = new ArrayList<>();
    private static int answer = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static Intent lastAnswer;

    private final Context context;
    private String appId;

    public WeChatApp(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    /** Test hook: the answer (a BaseResp.ErrCode) to every later request; the default is a cancel. */
    public static void answerWith(int errCode) {
        answer = errCode;
    }

    /** Test hook: the requests taken so far, oldest first. */
    public static List<BaseReq> requests() {
        return requests;
    }

    /**
     * Test hook: the last answer started at the app's entry screen. The app may hold a WeChat api
     * made with an earlier test's Application, whose started activities this test cannot see.
     */
    public static Intent lastAnswer() {
        return lastAnswer;
    }

    /** Test hook: forgets the requests and answers with a cancel again. */
    public static void reset() {
        requests.clear();
        lastAnswer = null;
        answer = BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean registerApp(String appId, long flags) {
        return registerApp(appId);
    }

    @Override
    public void unregisterApp() {
    }

    /** Hands the answer carried by an intent of sendReq to the entry screen's handler. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey(TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (extras.getInt(TYPE)) {
            case 2:
                resp = new SendMessageToWX.Resp(extras);
                break;
            case 5:
                resp = new PayResp(extras);
                break;
            case 19:
                resp = new WXLaunchMiniProgram.Resp(extras);
                break;
            default:
                return false;
        }
        handler.onResp(resp);
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true here, whereas the real SDK checks whether the WeChat package is installed on
        // the device.
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return SUPPORT_API;
    }

    @Override
    public boolean openWXApp() {
        // Returns true without starting anything; the real SDK launches the WeChat app.
        return true;
    }

    /**
     * Takes the request and answers it: a share or a payment with the answer code, a mini program
     * with code OK and the answer code as the text the mini program hands back.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !req.checkArgs()) {
            return false;
        }
        requests.add(req);
        BaseResp resp;
        String entry = ".wxapi.WXEntryActivity";
        if (req instanceof SendMessageToWX.Req) {
            resp = new SendMessageToWX.Resp();
            resp.errCode = answer;
        } else if (req instanceof PayReq) {
            PayResp payResp = new PayResp();
            payResp.prepayId = ((PayReq) req).prepayId;
            payResp.extData = ((PayReq) req).extData;
            payResp.errCode = answer;
            resp = payResp;
            entry = ".wxapi.WXPayEntryActivity";
        } else if (req instanceof WXLaunchMiniProgram.Req) {
            WXLaunchMiniProgram.Resp miniResp = new WXLaunchMiniProgram.Resp();
            miniResp.errCode = BaseResp.ErrCode.ERR_OK;
            miniResp.extMsg = String.valueOf(answer);
            resp = miniResp;
        } else {
            return true;
        }
        resp.transaction = req.transaction;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putInt(TYPE, resp.getType());
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + entry);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        lastAnswer = intent;
        // The real SDK hands the request to the WeChat app; this stub instead starts the app's own
        // entry activity at once with the answer.
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        // Returns true without sending anything back to WeChat, which the real SDK would do.
        return true;
    }

    @Override
    public void detach() {
    }

    @Override
    public void setLogImpl(ILog log) {
    }
}
