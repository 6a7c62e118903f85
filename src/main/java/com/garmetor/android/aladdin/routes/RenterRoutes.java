package com.garmetor.android.aladdin.routes;

import android.app.Application;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.accountsafe.view.BindingEmailActivity;
import com.oblabex.renter.business.accountsafe.view.BindingPhoneActivity;
import com.oblabex.renter.business.accountsafe.view.CheckSMSCodeActivity;
import com.oblabex.renter.business.accountsafe.view.UpdatePayPassWordActivity;
import com.oblabex.renter.business.billpay.view.AddBillActivity;
import com.oblabex.renter.business.billpay.view.BillDetailActivity;
import com.oblabex.renter.business.billpay.view.BillListActivity;
import com.oblabex.renter.business.brands.view.PreferredBrandActivity;
import com.oblabex.renter.business.coupon.view.CouponDetailActivity;
import com.oblabex.renter.business.coupon.view.CouponManageActivity;
import com.oblabex.renter.business.coupon.view.CouponSelectActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentAuthorizeActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentAuthorizeResultActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentFaceScanActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentFaceScanResultActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentHomeActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentWebActivity;
import com.oblabex.renter.business.creditrent.view.PeriodRecodDetailActivity;
import com.oblabex.renter.business.creditrent.view.PeriodRecordActivity;
import com.oblabex.renter.business.creditrent.view.RepaymentListActivity;
import com.oblabex.renter.business.devsettings.LogActivity;
import com.oblabex.renter.business.devsettings.activity.DevSettingsActivity;
import com.oblabex.renter.business.evaluate.view.AddEvaluationActivity;
import com.oblabex.renter.business.evaluate.view.EvaluationListActivity;
import com.oblabex.renter.business.evaluate.view.EvaluationSuccessActivity;
import com.oblabex.renter.business.home.view.activity.CitySelectActivity;
import com.oblabex.renter.business.home.view.activity.FootprintActivity;
import com.oblabex.renter.business.home.view.activity.MyScheduleEvaluationActivity;
import com.oblabex.renter.business.home.view.activity.NewHomeActivity;
import com.oblabex.renter.business.home.view.activity.RoomSimilarActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleCheckInActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleEvaluationActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleHistoryActivity;
import com.oblabex.renter.business.login.view.ForgetPassWordActivity;
import com.oblabex.renter.business.login.view.LoginActivity;
import com.oblabex.renter.business.login.view.LoginInvalidActivity;
import com.oblabex.renter.business.login.view.UpdatePassWordActivity;
import com.oblabex.renter.business.mogopay.view.MoGoPayActivity;
import com.oblabex.renter.business.mogopay.view.MoGoWebPayActivity;
import com.oblabex.renter.business.mogopay.view.PayStatusActivity;
import com.oblabex.renter.business.personaldata.view.InputContentActivity;
import com.oblabex.renter.business.personaldata.view.LandLordContactActivity;
import com.oblabex.renter.business.personaldata.view.MyDataActivity;
import com.oblabex.renter.business.personaldata.view.MyDataEditActivity;
import com.oblabex.renter.business.roomorder.view.BookingRoomAcitivity;
import com.oblabex.renter.business.roomorder.view.BookingRoomSuccessAcitivity;
import com.oblabex.renter.business.roomorder.view.ContractActivity;
import com.oblabex.renter.business.roomorder.view.HandSignLoadingActivity;
import com.oblabex.renter.business.roomorder.view.OrderDetailActivity;
import com.oblabex.renter.business.roomorder.view.OrderListActivity;
import com.oblabex.renter.business.roomorder.view.QBBLoadingActivity;
import com.oblabex.renter.business.roomorder.view.QBBResultActivity;
import com.oblabex.renter.business.roomorder.view.QBBWebActivity;
import com.oblabex.renter.business.roomorder.view.RoomOutActivity;
import com.oblabex.renter.business.roomorder.view.TransFormWelcomeActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomBDMapActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomComplainActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomDetailAccessRecordActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomDetailSelcetActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomSearchInputActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoutePlanMapActivity;
import com.oblabex.renter.business.setting.view.AboutMoGoActivity;
import com.oblabex.renter.business.setting.view.FeedBackActivity;
import com.oblabex.renter.business.setting.view.PushSettingActivity;
import com.oblabex.renter.business.setting.view.SettingActivity;
import com.oblabex.renter.business.smarthome.view.ElectricityQueryActivity;
import com.oblabex.renter.business.smarthome.view.SetLockPassWordActivity;
import com.oblabex.renter.business.smarthome.view.SmartHomeActivity;
import com.oblabex.renter.business.smarthome.view.VerifySMSCodeActivity;
import com.oblabex.renter.common.model.RoomDetail;
import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.component.activity.ImagePreviewActivity;
import com.oblabex.renter.component.activity.NavigationActivity;
import com.oblabex.renter.helper.RouteActions;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.homepage.RespPersonalItem;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;
import com.oblabex.renter.model.smarthome.SmartHomeElectricity;
import com.oblabex.renter.model.smarthome.SmartHomeLock;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;
import com.oblabex.renter.room.data.detail.RoomDetailInfo;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.data.model.RespCouponList;

import java.util.ArrayList;

/**
 * Registers the renter routes with RouteTable. Each entry is a path, a target and the typed
 * argument names that path accepts. Each path appears only once in this class.
 */
public class RenterRoutes implements Initializer {

  /**
   * Every entry uses priority 0, so this value sets no entry here apart from another. Argument
   * keys are exact strings. Renaming one here separates it from any code that still uses the old
   * spelling.
   */
  @Override
  public void init(Application application) {

    // A METHOD route targets RouteActions instead of an Activity. Both arguments are Strings,
    // which ArgParser passes through unchanged.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.METHOD)
            .setTargetClass(RouteActions.class)
            .setPath("/call/wechatprogram")
            .setPriority(0)
            .putParam("userName", String.class)
            .putParam("path", String.class)
            .build()
    );

    // "context" is typed Context. ArgParser returns the caller's Context for it instead of parsing
    // text and never puts it in the bundle, so a path's text arguments cannot supply it.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.METHOD)
            .setTargetClass(RouteActions.class)
            .setPath("/creditpay/creditrealbeginner")
            .setPriority(0)
            .putParam("context", Context.class)
            .build()
    );

    // All arguments are Strings, so an id such as "007" keeps its leading zeros. An int type would
    // have turned it into 7.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(AddBillActivity.class)
            .setPath("/bill/addbill")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("title", String.class)
            .putParam("fromActivity", String.class)
            .putParam("hwKeyId", String.class)
            .build()
    );

    // "activity_name" is snake case, while /bill/addbill uses "fromActivity". These are separate
    // keys, not spellings of one key.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BillDetailActivity.class)
            .setPath("/x_19")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("billId", String.class)
            .putParam("activity_name", String.class)
            .build()
    );

    // "tab_pos" is an int. Under ArgParser an empty value gives 0, "0x2" gives 2, and "two" throws
    // NumberFormatException. "order_id" is a different key from the "orderId" used on other bill
    // and order routes.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BillListActivity.class)
            .setPath("/bill/billlist")
            .setPriority(0)
            .putParam("tab_pos", int.class)
            .putParam("order_id", String.class)
            .putParam("activity_name", String.class)
            .build()
    );

    // The keys orderId, orderType and from match those on /qbb/web and /qbb/loading, so one
    // argument set fits all three paths.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(HandSignLoadingActivity.class)
            .setPath("/handsign/loading")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("from", String.class)
            .build()
    );

    // No arguments are declared, so this path takes no typed values.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(TransFormWelcomeActivity.class)
            .setPath("/x_50")
            .setPriority(0)
            .build()
    );

    // roomId and sourceType are the same String pair used on /room/similar and /room/complain.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BookingRoomAcitivity.class)
            .setPath("/room/booking")
            .setPriority(0)
            .putParam("roomId", String.class)
            .putParam("sourceType", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(QBBWebActivity.class)
            .setPath("/qbb/web")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("from", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ContractActivity.class)
            .setPath("/order/contract")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("contractId", String.class)
            .putParam("businType", String.class)
            .putParam("previewType", String.class)
            .build()
    );

    // lookTime is a String, so any time text passes through unparsed and no date format is
    // enforced here.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BookingRoomSuccessAcitivity.class)
            .setPath("/x_49")
            .setPriority(0)
            .putParam("roomId", String.class)
            .putParam("sourceType", String.class)
            .putParam("roomDesc", String.class)
            .putParam("lookTime", String.class)
            .putParam("actId", String.class)
            .putParam("bookActIconUrl", String.class)
            .build()
    );

    // This route uses "type" where the other qbb routes use "from", so the two keys are not
    // interchangeable.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(QBBResultActivity.class)
            .setPath("/qbb/result")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("type", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(QBBLoadingActivity.class)
            .setPath("/qbb/loading")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("from", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(OrderListActivity.class)
            .setPath("/order/list")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(OrderDetailActivity.class)
            .setPath("/order/detail")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomOutActivity.class)
            .setPath("/order/roomout")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .build()
    );

    // ScheduledReserveInfo matches no ArgParser branch. ArgParser returns the raw string for it
    // and stores it with putString, not as a built object.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ScheduleEvaluationActivity.class)
            .setPath("/x_33")
            .setPriority(0)
            .putParam("scheduledReserveInfo", ScheduledReserveInfo.class)
            .build()
    );

    // The "type" String sits beside the same model-class key that /x_33 uses.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ScheduleCheckInActivity.class)
            .setPath("/x_32")
            .setPriority(0)
            .putParam("type", String.class)
            .putParam("scheduledReserveInfo", ScheduledReserveInfo.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CitySelectActivity.class)
            .setPath("/x_29")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(FootprintActivity.class)
            .setPath("/wish/footprint")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ScheduleHistoryActivity.class)
            .setPath("/schedule/schedulehistory")
            .setPriority(0)
            .build()
    );

    // There are three int indexes. Under ArgParser an empty value gives 0, so a missing index and
    // an explicit "0" arrive the same.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(NewHomeActivity.class)
            .setPath("/home")
            .setPriority(0)
            .putParam("push_wish_index", int.class)
            .putParam("push_index", int.class)
            .putParam("extra_tab_index", int.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MyScheduleEvaluationActivity.class)
            .setPath("/x_31")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomSimilarActivity.class)
            .setPath("/room/similar")
            .setPriority(0)
            .putParam("roomId", String.class)
            .putParam("sourceType", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(SmartHomeActivity.class)
            .setPath("/x_64")
            .setPriority(0)
            .build()
    );

    // "Title" and "PhoneNumber" are capitalized here. /x_14 uses lowercase "phoneNumber", which is
    // a different string.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(SetLockPassWordActivity.class)
            .setPath("/x_63")
            .setPriority(0)
            .putParam("Title", String.class)
            .putParam("PhoneNumber", String.class)
            .putParam("SmartHomeLock", SmartHomeLock.class)
            .build()
    );

    // This route adds "Type", capitalized, to the keys of /x_63. It is distinct from the lowercase
    // "type" on other routes.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(VerifySMSCodeActivity.class)
            .setPath("/x_65")
            .setPriority(0)
            .putParam("Title", String.class)
            .putParam("PhoneNumber", String.class)
            .putParam("Type", String.class)
            .putParam("SmartHomeLock", SmartHomeLock.class)
            .build()
    );

    // Both arguments are model classes. ArgParser's final branch keeps each as the raw string.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ElectricityQueryActivity.class)
            .setPath("/x_62")
            .setPriority(0)
            .putParam("SmartHomeTopLease", SmartHomeTopLease.class)
            .putParam("SmartHomeElectricity", SmartHomeElectricity.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BindingEmailActivity.class)
            .setPath("/x_7")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BindingPhoneActivity.class)
            .setPath("/x_9")
            .setPriority(0)
            .putParam("PhoneNumber", String.class)
            .build()
    );

    // "phoneNumber" is lowercase here, while /x_9, /x_12 and /x_38 use "PhoneNumber". Neither key
    // can stand in for the other.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(UpdatePayPassWordActivity.class)
            .setPath("/x_14")
            .setPriority(0)
            .putParam("phoneNumber", String.class)
            .putParam("smsCode", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CheckSMSCodeActivity.class)
            .setPath("/x_12")
            .setPriority(0)
            .putParam("PhoneNumber", String.class)
            .putParam("Title", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PreferredBrandActivity.class)
            .setPath("/room/brandhome")
            .setPriority(0)
            .build()
    );

    // The three coupon package values are Strings, so a status such as "01" is not reduced to 1.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CouponDetailActivity.class)
            .setPath("/x_23")
            .setPriority(0)
            .putParam("coupPkgId", String.class)
            .putParam("coupPkgName", String.class)
            .putParam("coupPkgStatus", String.class)
            .build()
    );

    // RespCouponList and Coupon are model classes. ArgParser returns and stores them as plain
    // strings.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CouponSelectActivity.class)
            .setPath("/x_25")
            .setPriority(0)
            .putParam("RespCouponList", RespCouponList.class)
            .putParam("Coupon", Coupon.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CouponManageActivity.class)
            .setPath("/x_24")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(LandLordContactActivity.class)
            .setPath("/x_45")
            .setPriority(0)
            .putParam("RespPersonalItem", RespPersonalItem.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MyDataActivity.class)
            .setPath("/x_46")
            .setPriority(0)
            .build()
    );

    // InputSize and RespCode are ints. "0x10" and "16" both give 16, and a value beyond int range
    // such as "3000000000" throws.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(InputContentActivity.class)
            .setPath("/x_44")
            .setPriority(0)
            .putParam("Title", String.class)
            .putParam("Hint", String.class)
            .putParam("InputSize", int.class)
            .putParam("Content", String.class)
            .putParam("RespCode", int.class)
            .build()
    );

    // User and RenterInfo are model classes. Under ArgParser they fall to the String branch.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MyDataEditActivity.class)
            .setPath("/x_47")
            .setPriority(0)
            .putParam("User", User.class)
            .putParam("RenterInfo", RenterInfo.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(EvaluationSuccessActivity.class)
            .setPath("/evaluation/success")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("evaluationDesc", String.class)
            .putParam("prizeUrl", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(EvaluationListActivity.class)
            .setPath("/evaluation/evaluationlist")
            .setPriority(0)
            .putParam("orderId", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(AddEvaluationActivity.class)
            .setPath("/evaluation/addevaluation")
            .setPriority(0)
            .putParam("orderId", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomDetailAccessRecordActivity.class)
            .setPath("/x_53")
            .setPriority(0)
            .build()
    );

    // Both keys are model classes and take ArgParser's final String branch.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomDetailSelcetActivity.class)
            .setPath("/x_56")
            .setPriority(0)
            .putParam("RoomDetailInfo", RoomDetailInfo.class)
            .putParam("RoomDetail", RoomDetail.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomComplainActivity.class)
            .setPath("/room/complain")
            .setPriority(0)
            .putParam("roomId", String.class)
            .putParam("sourceType", String.class)
            .putParam("landlordId", String.class)
            .build()
    );

    // The coordinates are Strings rather than doubles, so "31.230416" is handed on digit for
    // digit. Only "mode" is parsed, as an int, where an empty value gives 0.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoutePlanMapActivity.class)
            .setPath("/room/routeplan")
            .setPriority(0)
            .putParam("startLat", String.class)
            .putParam("startLng", String.class)
            .putParam("endLat", String.class)
            .putParam("endLng", String.class)
            .putParam("startInfo", String.class)
            .putParam("endInfo", String.class)
            .putParam("mode", int.class)
            .build()
    );

    // All eleven arguments are Strings. As on /room/routeplan, lat and lng keep their text exactly
    // as given.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomSearchInputActivity.class)
            .setPath("/room/search")
            .setPriority(0)
            .putParam("searchFrom", String.class)
            .putParam("curSuggesstion", String.class)
            .putParam("brandId", String.class)
            .putParam("lat", String.class)
            .putParam("lng", String.class)
            .putParam("city", String.class)
            .putParam("cityCode", String.class)
            .putParam("address", String.class)
            .putParam("street", String.class)
            .putParam("streetNumber", String.class)
            .putParam("district", String.class)
            .build()
    );

    // RoomInfo is a model class and falls back to the raw string. "Tab" is capitalized, unlike
    // "tab_pos" on /bill/billlist.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomBDMapActivity.class)
            .setPath("/x_51")
            .setPriority(0)
            .putParam("RoomInfo", RoomInfo.class)
            .putParam("Tab", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentHomeActivity.class)
            .setPath("/creditrent/creditrenthome")
            .setPriority(0)
            .build()
    );

    // This path begins with /creditpay, unlike the other credit rent routes, and it targets an
    // Activity. The METHOD route /creditpay/creditrealbeginner is a separate path.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentWebActivity.class)
            .setPath("/creditpay/begin")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PeriodRecodDetailActivity.class)
            .setPath("/creditrent/periodrecoddetail")
            .setPriority(0)
            .putParam("lendId", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentFaceScanResultActivity.class)
            .setPath("/creditrent/facescanresult")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RepaymentListActivity.class)
            .setPath("/creditrent/repaymentlist")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentAuthorizeActivity.class)
            .setPath("/creditrent/authorize")
            .setPriority(0)
            .build()
    );

    // RespCreditRentStatus is a model class. ArgParser returns and stores it as plain text.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentAuthorizeResultActivity.class)
            .setPath("/creditrent/authorizeresult")
            .setPriority(0)
            .putParam("RespCreditRentStatus", RespCreditRentStatus.class)
            .build()
    );

    // payment_cycle and monthly_rental are Strings, so an amount such as "1500.50" is not
    // converted to a floating-point value.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentFaceScanActivity.class)
            .setPath("/creditrent/facescan")
            .setPriority(0)
            .putParam("payment_cycle", String.class)
            .putParam("monthly_rental", String.class)
            .putParam("name", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PeriodRecordActivity.class)
            .setPath("/creditrent/periodrecord")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(DevSettingsActivity.class)
            .setPath("/x_26")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(LogActivity.class)
            .setPath("/x_27")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PushSettingActivity.class)
            .setPath("/push_setting")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(AboutMoGoActivity.class)
            .setPath("/x_59")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(SettingActivity.class)
            .setPath("/x_61")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(FeedBackActivity.class)
            .setPath("/x_60")
            .setPriority(0)
            .build()
    );

    // PayType, PayJson and PayStatusEvent are model classes. Each takes ArgParser's final branch
    // and stays a string.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MoGoWebPayActivity.class)
            .setPath("/x_42")
            .setPriority(0)
            .putParam("payType", PayType.class)
            .putParam("payJson", PayJson.class)
            .putParam("payStatusEvent", PayStatusEvent.class)
            .build()
    );

    // tradeLogIdList uses a Gson TypeToken, which keeps the generic type ArrayList<String> at
    // runtime in a way a class literal cannot. That Type equals none of ArgParser's classes, so
    // ArgParser treats it as a plain string. price is a String, so "0.10" stays "0.10" rather than
    // becoming 0.1.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PayStatusActivity.class)
            .setPath("/x_43")
            .setPriority(0)
            .putParam("bizType", String.class)
            .putParam("payStatusEvent", PayStatusEvent.class)
            .putParam("tradeLogIdList", new TypeToken<ArrayList<String>>() {}.getType())
            .putParam("price", String.class)
            .putParam("payType", PayType.class)
            .build()
    );

    // Only the model-class key payStatusEvent is declared here. It is shared with /x_42 and /x_43.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MoGoPayActivity.class)
            .setPath("/x_41")
            .setPriority(0)
            .putParam("payStatusEvent", PayStatusEvent.class)
            .build()
    );

    // code is a String, so a value such as "0012" is passed as written and not read as a number.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(LoginInvalidActivity.class)
            .setPath("/logininvalid")
            .setPriority(0)
            .putParam("code", String.class)
            .putParam("msg", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ForgetPassWordActivity.class)
            .setPath("/x_35")
            .setPriority(0)
            .putParam("Title", String.class)
            .putParam("PhoneNumber", String.class)
            .build()
    );

    // "Cell" is capitalized, unlike the camel-case keys beside it. redirect is a String and is not
    // checked here.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(LoginActivity.class)
            .setPath("/login")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .putParam("redirect", String.class)
            .putParam("Cell", String.class)
            .build()
    );

    // canSkip is a boolean. "true" or "TRUE" gives true, "1" gives true, "0" or an empty value
    // gives false, and "yes" throws NumberFormatException.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(UpdatePassWordActivity.class)
            .setPath("/x_38")
            .setPriority(0)
            .putParam("PhoneNumber", String.class)
            .putParam("smsCode", String.class)
            .putParam("canSkip", boolean.class)
            .build()
    );

    // images is one String, not a list. index is an int, so an empty value gives 0 and "0x3" gives
    // 3.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ImagePreviewActivity.class)
            .setPath("/image_preview")
            .setPriority(0)
            .putParam("title", String.class)
            .putParam("images", String.class)
            .putParam("index", int.class)
            .build()
    );

    // No arguments are declared for this path.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(NavigationActivity.class)
            .setPath("/navigation")
            .setPriority(0)
            .build()
    );
  }

}
