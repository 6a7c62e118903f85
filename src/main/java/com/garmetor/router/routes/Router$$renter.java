/*
 * Registers the renter module's navigation table: loadInto appends one RouteMeta per path to the
 * caller's list. Each entry is built by RouteMeta.Builder from a route type, a target class, a
 * path string, an extra integer and zero or more named, typed parameters. ACTIVITY entries name
 * screen classes. METHOD entries name other targets and declare a Context parameter first. Entries
 * are appended in a fixed order, and nothing here checks whether a path is already present.
 */
package com.garmetor.router.routes;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garmetor.hybrid.mgjsservice.model.ShareInfoBean;
import com.garmetor.router.enums.RouteType;
import com.garmetor.router.model.RouteMeta;
import com.garmetor.router.template.IRouteGroup;
import com.oblabex.renter.business.aftermarket.view.RepairListActivity;
import com.oblabex.renter.business.billpay.route.BillListRoute;
import com.oblabex.renter.business.brands.view.PreferredBrandActivity;
import com.oblabex.renter.business.brands.view.PreferredBrandHomeActivity;
import com.oblabex.renter.business.brands.view.PreferredBrandOfficialReviewsActivity;
import com.oblabex.renter.business.home.view.activity.BenefitDetailActivity;
import com.oblabex.renter.business.home.view.activity.HomeRecActivity;
import com.oblabex.renter.business.home.view.activity.NearByRoomListActivity;
import com.oblabex.renter.business.home.view.activity.NewHomeActivity;
import com.oblabex.renter.business.insurance.view.InsuranceGetActivity;
import com.oblabex.renter.business.login.view.LoginActivity;
import com.oblabex.renter.business.mogobrowser.BrowserActivity;
import com.oblabex.renter.business.roomlist.view.activity.NewRoomListActivity;
import com.oblabex.renter.business.roomsearch.view.activity.AMapSearchRoomActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomDetailMapsActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomDetailNewActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomListActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomSearchByTrafficActivity;
import com.oblabex.renter.hybrid.JsWebViewRoute;
import com.oblabex.renter.hybrid.MGWebKitHolderActivity;
import com.oblabex.renter.hybrid.MGWebkitActivity;
import com.oblabex.renter.model.roomsearch.ShowRoomListPara;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the routes of the renter module.
 */
public class Router$$renter implements IRouteGroup {

    /**
     * Only appends and never clears, so calling it twice on the same list adds every route twice.
     */
    @Override
    public void loadInto(List<RouteMeta> method_services) {
        // Each param call pairs a parameter name with its Java type, and the builder receives them
        // in the order written.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.METHOD).target(BillListRoute.class).path("/bill/billlist")
                .extra(0).param("context", Context.class).build());
        // contextId is declared as primitive int; it is the only primitive-typed parameter in this
        // table, so callers must supply an int here rather than a string id.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(BenefitDetailActivity.class).path("/home/topic")
                .extra(0).param("contextId", int.class).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(HomeRecActivity.class).path("/home/taglist")
                .extra(0).param("tagId", String.class).build());
        // Routes such as /home and /room/nearrooms declare no parameters, so the path alone
        // identifies the target.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(NewHomeActivity.class).path("/home")
                .extra(0).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(NearByRoomListActivity.class).path("/room/nearrooms")
                .extra(0).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(PreferredBrandOfficialReviewsActivity.class).path("/brand/evaluation")
                .extra(0).param("evaId", String.class).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(PreferredBrandHomeActivity.class).path("/brand/detail")
                .extra(0).param("brandId", String.class).build());
        // Paths are free-form strings: /room/brandhome opens PreferredBrandActivity, so a path's
        // prefix is not tied to the target's package.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(PreferredBrandActivity.class).path("/room/brandhome")
                .extra(0).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(RoomSearchByTrafficActivity.class).path("/home/commut")
                .extra(0).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(AMapSearchRoomActivity.class).path("/home/maproom")
                .extra(0).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(RoomDetailNewActivity.class).path("/room/detail")
                .extra(0).param("roomId", String.class).param("sourceType", String.class).param("source", String.class).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(RoomListActivity.class).path("/room/list1")
                .extra(0).param("sourceType", String.class).param("rentTypes", String.class).param("flatsTags", String.class).param("payTypes", String.class).param("brokerId", String.class).param("brandId", String.class).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(RoomDetailMapsActivity.class).path("/room/detail/maps")
                .extra(0).build());
        // /room/list and /room/list1 share the six filter parameters sourceType, rentTypes,
        // flatsTags, payTypes, brokerId and brandId. Only /room/list adds roomListPara, typed as
        // the ShowRoomListPara model, and from.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(NewRoomListActivity.class).path("/room/list")
                .extra(0).param("roomListPara", ShowRoomListPara.class).param("from", String.class).param("sourceType", String.class).param("rentTypes", String.class).param("flatsTags", String.class).param("payTypes", String.class).param("brokerId", String.class).param("brandId", String.class).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(BrowserActivity.class).path("/home/webview")
                .extra(0).param("url", String.class).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(InsuranceGetActivity.class).path("/insurance/applyinsurance")
                .extra(0).param("tradeLogIds", String.class).build());
        // The only route in this table whose extra is 1; every other entry passes 0.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(RepairListActivity.class).path("/self/aftermarketlist")
                .extra(1).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(LoginActivity.class).path("/login")
                .extra(0).param("redirect", String.class).build());
        // Like /bill/billlist and /webpageshare, this METHOD route declares Context as its first
        // parameter, followed here by the url string.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.METHOD).target(JsWebViewRoute.class).path("/js/webview")
                .extra(0).param("context", Context.class).param("url", String.class).build());
        // The list parameter's type comes from a Gson TypeToken so that the registered type keeps
        // its generic argument, ArrayList of ShareInfoBean, which a plain class literal would
        // erase.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(MGWebKitHolderActivity.class).path("/js/mgwebkitholder")
                .extra(0).param("type", String.class).param("list", new TypeToken<ArrayList<ShareInfoBean>>() {
        }.getType()).param("title", String.class).param("url", String.class).build());
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.ACTIVITY).target(MGWebkitActivity.class).path("/mgwebkit")
                .extra(0).param("url", String.class).param("title", String.class).build());
        // MGWebkitActivity is registered twice, as an ACTIVITY under /mgwebkit and as a METHOD
        // target under /webpageshare, each with its own parameter set.
        method_services.add(new RouteMeta.Builder()
                .type(RouteType.METHOD).target(MGWebkitActivity.class).path("/webpageshare")
                .extra(0).param("context", Context.class).param("title", String.class).param("url", String.class).build());
    }
}
