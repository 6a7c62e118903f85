package com.oblabex.renter.custom.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.custom.data.model.RecLandLordVos;
import com.oblabex.renter.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class CustomDataSourceTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Object[] answer = new Object[1];

    private <T> SimpleCallBack<T> callBack() {
        return new SimpleCallBack<T>() {
            @Override
            public void onSuccess(T t) {
                answer[0] = t == null ? "ok" : t;
            }

            @Override
            public void onError(ApiException e) {
                answer[0] = e;
            }
        };
    }

    @Test
    public void savedRequirementBringsItsLandlords() throws Exception {
        AppConfig.TOKEN = "token-9001";
        Store.Room room = server.store().rooms.get(0);
        CustomRequireParam param = new CustomRequireParam();
        param.setCityId(String.valueOf(room.cityId));
        param.setMinPrice(String.valueOf(room.price));
        param.setMaxPrice(String.valueOf(room.price));
        param.setRentTypes(Arrays.asList("1", "2"));
        CustomDataSource.Companion.getInstance().saveRentCustomRequire(param, callBack());
        ServerRule.await(() -> answer[0] != null);
        assertEquals("ok", answer[0]);
        assertEquals("1,2", server.store().customRequires.get(server.store().renterByToken("token-9001").id).get("rentType"));

        answer[0] = null;
        CustomDataSource.Companion.getInstance().customizeLandLordList(String.valueOf(room.cityId), "1", new SimpleCallBack<RecLandLordVos>() {
            @Override
            public void onSuccess(RecLandLordVos vos) {
                answer[0] = vos;
            }

            @Override
            public void onError(ApiException e) {
                answer[0] = e;
            }
        });
        ServerRule.await(() -> answer[0] != null);
        RecLandLordVos vos = (RecLandLordVos) answer[0];
        assertNotNull(vos.getRcmdLandlords());
        assertEquals(String.valueOf(room.landlordId), vos.getRcmdLandlords().get(0).getLandlordId());
    }

    @Test
    public void backwardsRentRangeIsRefused() throws Exception {
        AppConfig.TOKEN = "token-9001";
        CustomRequireParam param = new CustomRequireParam();
        param.setCityId(String.valueOf(server.store().rooms.get(0).cityId));
        param.setMinPrice("5000");
        param.setMaxPrice("3000");
        CustomDataSource.Companion.getInstance().saveRentCustomRequire(param, callBack());
        ServerRule.await(() -> answer[0] != null);
        assertEquals("最低租金不能高于最高租金", ((ApiException) answer[0]).getMessage());
        assertNull(server.store().customRequires.get(server.store().renterByToken("token-9001").id));
    }
}
