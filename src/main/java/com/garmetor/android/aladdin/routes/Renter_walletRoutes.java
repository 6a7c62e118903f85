/*
 * Registers seven ACTIVITY routes with RouteTable at priority 0, one per wallet activity class.
 * Four declare a single parameter each and three declare none. All but /wallet/mywallet use paths
 * of the form /x_ followed by a number.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.wallet.data.model.BankCards;
import com.oblabex.renter.wallet.data.model.WaterRecord;
import com.oblabex.renter.wallet.view.AddBankCardActivity;
import com.oblabex.renter.wallet.view.BankCardManageActivity;
import com.oblabex.renter.wallet.view.MyWallentActivity;
import com.oblabex.renter.wallet.view.SelectBankCardActivity;
import com.oblabex.renter.wallet.view.TradeRecordActivity;
import com.oblabex.renter.wallet.view.TradeRecordDetailActivity;
import com.oblabex.renter.wallet.view.WithDrawalActivity;

public class Renter_walletRoutes implements Initializer {

    @Override
    public void init(Application application) {
        // "Balance" is declared as the primitive double, the only primitive-typed parameter in
        // this file.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(WithDrawalActivity.class)
                        .setPath("/x_69")
                        .setPriority(0)
                        .putParam("Balance", double.class)
                        .build());
        // The key is spelled exactly like its model class, WaterRecord, as "BankCards" is below.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(TradeRecordDetailActivity.class)
                        .setPath("/x_68")
                        .setPriority(0)
                        .putParam("WaterRecord", WaterRecord.class)
                        .build());
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(TradeRecordActivity.class)
                        .setPath("/x_4")
                        .setPriority(0)
                        .build());
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(MyWallentActivity.class)
                        .setPath("/wallet/mywallet")
                        .setPriority(0)
                        .build());
        // SelectBankCardActivity declares a BankCards object, while BankCardManageActivity below
        // declares nothing.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(SelectBankCardActivity.class)
                        .setPath("/x_67")
                        .setPriority(0)
                        .putParam("BankCards", BankCards.class)
                        .build());
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(BankCardManageActivity.class)
                        .setPath("/x_2")
                        .setPriority(0)
                        .build());
        // "from" is the only String parameter in this file; the same key name is also declared as
        // a String on /room/list in the room routes.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(AddBankCardActivity.class)
                        .setPath("/x_66")
                        .setPriority(0)
                        .putParam("from", String.class)
                        .build());
    }
}
