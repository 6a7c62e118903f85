package com.oblabex.renter.common.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.partner.b.a;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MGRouerConstants {

    private static final String BASE_SCHEME = "mogorenter://";

    private static final String Router_MyWallet = BASE_SCHEME + "/wallet/mywallet";


    public static void toMyWallet(Context context, int req) {
        // The request code is attached to the route before navigate; this differs from the
        // real-name methods, which use navigateForResult.
        RouteTable.from(Router_MyWallet).requestCode(req).build().navigate(context);
    }


    private static final String Router_CreditRentHome = BASE_SCHEME + "/creditrent/creditrenthome";


    public static void toCreditRentHome(Context context) {
        RouteTable.from(Router_CreditRentHome).build().navigate(context);
    }





    /***
     * 定制修改需求入口
     */
    private static final String Router_Custom_Require_Enter = BASE_SCHEME + "/custom/enter";

    public static void toCustomRequireEnter(Context context) {
        RouteTable.from(Router_Custom_Require_Enter).build().navigate(context);
    }


    ///custom/customguide
    private static final String Router_Custom_Require_Guide = BASE_SCHEME + "/custom/customguide";

    public static void toCustomRequireGuide(Context context) {
        RouteTable.from(Router_Custom_Require_Guide).build().navigate(context);
    }


    /***
     *  定制两步完成进入页
     */
    private static final String Router_Custom_Require_One = BASE_SCHEME + "/custom/customrequireone";

    public static void toCustomRequireOne(Context context) {
        RouteTable.from(Router_Custom_Require_One).build().navigate(context);
    }


    /***
     * 定制两步完成 结果页
     */
    private static final String Router_Custom_Require = BASE_SCHEME + "/custom/customrequire";

    public static void toCustomRequire(Context context) {
        RouteTable.from(Router_Custom_Require).build().navigate(context);
    }


    /***
     * 定制搜索订租结果页
     */
    private static final String Router_Custom_Require_Result = BASE_SCHEME + "/custom/customrequireresult";

    public static void toCustomRequireResult(Context context) {
        RouteTable.from(Router_Custom_Require_Result).build().navigate(context);
    }

    /***
     *   登录
     */
    private static final String Router_Login = BASE_SCHEME + "/login";

    /**
     * Both values are URI-encoded into the query; a null argument becomes the text "null".
     */
    public static void toLogin(Context context, String fromActivity, String redirect) {
        RouteTable.from(Router_Login + "?fromActivity=" + Uri.encode(fromActivity) + "&redirect=" + Uri.encode(redirect)).build().navigate(context);
    }


    /***
     * 登录失效
     */
    private static final String Router_LoginInvalid = BASE_SCHEME + "/logininvalid";

    public static void toLoginInvalid(Context context, String code, String msg) {
        RouteTable.from(Router_LoginInvalid + "?code=" + code + "&msg=" + msg).build().navigate(context);
    }


    /***
     * 图片预览
     */
    private static final String Router_ImagePreview = BASE_SCHEME + "/image_preview";


    public static void toImagePreview(Context context, String title, List<String> imageList, int defaultIndex) {
        // The image list is serialized with a.a().toJson and then URI-encoded, so it travels as
        // one images parameter; defaultIndex is appended as a plain decimal number.
        RouteTable.from(Router_ImagePreview + "?title=" + Uri.encode(title) + "&images=" + Uri.encode(a.a().toJson(imageList)) + "&index=" + defaultIndex).build().navigate(context);
    }


    /***
     * 实名认证
     */
    private static final String Router_Real_Name_Authorize = BASE_SCHEME + "/realnameauthorize";


    /**
     * This request code is shared by both toRealNameAuthorize overloads, so a result handler can
     * compare against this constant whichever overload started the page.
     */
    public static final int Code_Real_Name_Authorize = 0x3e9;

    /**
     * The Context is cast to Activity, so passing a non-Activity Context such as the application
     * context throws ClassCastException.
     */
    public static void toRealNameAuthorize(Context activity, String name, String idNumber) {
        RouteTable.from(Router_Real_Name_Authorize + "?name=" + name + "&idNumber=" + idNumber).build().navigateForResult((Activity) activity, Code_Real_Name_Authorize);
    }

    /**
     * This has the same query as the Context overload, but the result is requested through the
     * Fragment.
     */
    public static void toRealNameAuthorize(Fragment fragment, String name, String idNumber) {
        RouteTable.from(Router_Real_Name_Authorize + "?name=" + name + "&idNumber=" + idNumber).build().navigateForResultFromFragment(fragment, Code_Real_Name_Authorize);
    }


    /**
     * 至网贷平台页面
     */
    private static final String Router_CreditRentWeb = BASE_SCHEME + "/creditPay/begin";

    public static void toCreditRentWeb(Context context, String fromActivity, int code) {
        // The request code goes into the route unconditionally; unlike toOrderList and toBillList,
        // there is no -1 case that skips it.
        RouteTable.from(Router_CreditRentWeb + "?fromActivity=" + fromActivity).requestCode(code).build().navigate(context);

    }


    /*********************************************************SearchInput********************************************************/


    private static final String Router_SearchInput = BASE_SCHEME + "/room/search";

    /**
     * Some parameter names differ from their query keys: sTreet is sent as street, sTreetNumber as
     * streetNumber, and sublocality as district. Every value is appended as passed.
     */
    public static void toSearchInput(Context context, String searchFrom, String curSuggesstion, String brandId, String lat, String lng, String city, String cityCode, String address, String sTreet, String sTreetNumber, String sublocality) {
        RouteTable.from(Router_SearchInput + "?searchFrom=" + searchFrom + "&curSuggesstion=" + curSuggesstion +
                "&brandId=" + brandId + "&lat=" + lat + "&lng=" + lng + "&city=" + city + "&cityCode=" + cityCode +
                "&address=" + address + "&street=" + sTreet + "&streetNumber=" + sTreetNumber + "&district=" + sublocality).build().navigate(context);
    }


    /***************************************************RoutePlanMap**********************************************************/


    private static final String Router_RoutePlanMap = BASE_SCHEME + "/room/routeplan";

    public static void toRoutePlanMap(Context context, String startLat, String startLng, String endLat, String endLng, String startInfo, String endInfo, String mode) {
        // The coordinates and mode are appended as given; only the two info labels pass through
        // Uri.encode.
        RouteTable.from(Router_RoutePlanMap + "?startLat=" + startLat + "&startLng=" + startLng +
                "&endLat=" + endLat + "&endLng=" + endLng + "&startInfo=" + Uri.encode(startInfo) + "&endInfo=" + Uri.encode(endInfo) + "&mode=" + mode).build().navigate(context);
    }


    /******************************************************RoomDetail******************************************************************/
    private static final String Router_RoomDetail = BASE_SCHEME + "/room/detail";

    /**
     * The type argument is sent under the key sourceType, the same key that toRoomBooking and
     * toRoomComplain use.
     */
    public static void toRoomDetail(Context context, String roomId, String type, String source) {
        RouteTable.from(Router_RoomDetail + "?roomId=" + roomId + "&sourceType=" + type + "&source=" + source).build().navigate(context);
    }

    /****************************************************RoomBooking**********************************************************************/


    private static final String Router_RoomBooking = BASE_SCHEME + "/room/booking";

    public static void toRoomBooking(Context context, String roomId, String type) {
        RouteTable.from(Router_RoomBooking + "?roomId=" + roomId + "&sourceType=" + type).build().navigate(context);
    }


    /**
     * 一键投诉（页面）
     */
    private static final String Router_RoomComplain = BASE_SCHEME + "/room/complain";


    /**
     * The roomType argument is sent as sourceType, which matches the key used by the room detail
     * and booking routes.
     */
    public static void toRoomComplain(Context context, String roomId, String roomType, String landlordId) {
        RouteTable.from(Router_RoomComplain + "?roomId=" + roomId + "&sourceType=" + roomType + "&landlordId=" + landlordId).build().navigate(context);
    }

    /**
     * OrderList
     */

    private static final String Router_OrderList = BASE_SCHEME + "/order/list";


    public static void toOrderList(Context context, int code, String fromActivity, boolean reLoadOrderList) {
        // The refresh event is posted before the route is built, so subscribers receive it whether
        // or not the navigation succeeds.
        EventBus.getDefault().post(new OrderListRefreshEvent(fromActivity, false, reLoadOrderList));
        String url = Router_OrderList + "?fromActivity=" + fromActivity;
        // A code of -1 means the route is built without a request code; any other value, for
        // example 5, is set through requestCode(5).
        if (code == -1) {
            RouteTable.from(url).build().navigate(context);
        } else {
            RouteTable.from(url).requestCode(code).build().navigate(context);
        }
    }

    /**
     * BillList
     */
    private static final String Router_BillList = BASE_SCHEME + "/bill/billList";

    public static void toBillList(Context context, int code, String fromActivity, boolean showOrderTab, int tabPos, String orderId) {

        // showOrderTab decides which of the event's two middle flags is true: true posts (false,
        // true, false), and false posts (false, false, true). Both calls pass tabPos and orderId
        // unchanged.
        if (showOrderTab == true) {///顯示訂單
            EventBus.getDefault().post(new BillListRefreshEvent(fromActivity, false, true, false, tabPos, orderId));

        } else {
            EventBus.getDefault().post(new BillListRefreshEvent(fromActivity, false, false, true, tabPos, orderId));
        }

        String url = Router_BillList + "?activity_name=" + fromActivity + "&tab_pos=" + tabPos + "&order_id=" + orderId;

        // As in toOrderList, -1 means navigate without a request code.
        if (code == -1) {
            RouteTable.from(url).build().navigate(context);
        } else {
            RouteTable.from(url).requestCode(code).build().navigate(context);
        }
    }


    /**
     * 售后列表
     */
    private static final String Router_RepairList = BASE_SCHEME + "/self/afterMarketList";


    public static void toRepairList(Context context, int code) {
        // The code is always set, including when it is -1.
        RouteTable.from(Router_RepairList).requestCode(code).build().navigate(context);
    }


}
