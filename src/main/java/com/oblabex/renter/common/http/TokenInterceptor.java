/*
 * Flags a response as expired when its body, read as an ApiResult, carries one of the codes in
 * TOKEN_EXCEPTION. Before reporting it, the class calls MGRouerConstants.toLoginInvalid with that
 * code and message.
 */
package com.oblabex.renter.common.http;

import android.text.TextUtils;

import com.garmetor.partner.b.a;
import com.garmetor.sdk.mghttp.interceptor.BaseExpiredInterceptor;
import com.garmetor.sdk.mghttp.model.ApiResult;
import com.oblabex.renter.common.BaseApplication;
import com.oblabex.renter.common.router.MGRouerConstants;

import java.nio.charset.Charset;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Description：<token值过期拦截器><br/>
 */

public class TokenInterceptor extends BaseExpiredInterceptor {
    private static final String TAG = "TokenInterceptor";
    /**
     * Holds the most recently parsed result. It is overwritten by every non-empty body without
     * <html>, so it is shared by every response this instance checks.
     */
    private ApiResult apiResult;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String[] TOKEN_EXCEPTION = {"S233021", "S233000001", "S233000003"};

    @Override
    public boolean isResponseExpired(Response response, String resp) {
        try {
            // Empty bodies and bodies containing <html> are skipped without parsing. Any exception
            // while parsing is printed, and the response is treated as not expired.
            if (!TextUtils.isEmpty(resp) && !resp.contains("<html>")) {
                // 本例就是以ApiResult为基础,故采取Expired为ApiResult
                apiResult = a.a().fromJson(resp, ApiResult.class);
                if (apiResult != null) {
                    String code = apiResult.getCode();
                    String msg = apiResult.getMsg();
                    if (!TextUtils.isEmpty(code)) {
                        // 根据特定的Code判断
                        if (Arrays.asList(TOKEN_EXCEPTION).contains(code)) {
                            MGRouerConstants.toLoginInvalid(BaseApplication.getContext(), code, msg);
                            return true;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public Response responseExpired(Interceptor.Chain chain, String response) {
        return null;
    }
}
