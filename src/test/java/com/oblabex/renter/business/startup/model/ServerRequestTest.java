/*
 * Calls JumpUrlModel.loadJumpUrl against the stub server's short-link table and checks both
 * callback paths. loadJumpUrl puts either the data or the error into the shared result slot and
 * waits until one arrives. Each test therefore makes one call and reads result[0] afterwards.
 */
package com.oblabex.renter.business.startup.model;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.business.home.data.model.RespJumpUrl;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * One slot holds either outcome, and a non-null value marks completion, so the wait ends on
     * whichever of onSuccess5 or onError5 fires.
     */
    private final Object[] result = {null};

    private void loadJumpUrl(String code) throws InterruptedException {
        new JumpUrlModel().loadJumpUrl(code, new JumpUrlModel.JumpUrlCallback<RespJumpUrl>() {
            @Override
            public void onSuccess5(JumpUrlModel model, RespJumpUrl data) {
                result[0] = data;
            }

            @Override
            public void onCompleted5(JumpUrlModel model) {
            }

            @Override
            public void onStart5(JumpUrlModel model) {
            }

            @Override
            public void onError5(JumpUrlModel model, Throwable e) {
                result[0] = e;
            }
        });
        ServerRule.await(() -> result[0] != null);
    }

    @Test
    public void shortLinkResolvesToTheServersRoute() throws Exception {
        Store.ShortLink link = new Store.ShortLink();
        // The server answers the code "city" with this type and redirect.
        link.type = 1;
        link.redirect = "mogorenter:///x_29";
        synchronized (server.store()) {
            server.store().shortLinks.put("city", link);
        }
        loadJumpUrl("city");
        assertEquals("mogorenter:///x_29", ((RespJumpUrl) result[0]).redirect);
    }

    @Test
    public void unknownShortLinkGoesToTheErrorBranch() throws Exception {
        loadJumpUrl("no-such-code");
        // An unknown code comes back through onError5 as an ApiException with code S404.
        assertEquals("S404", ((ApiException) result[0]).getCode());
    }
}
