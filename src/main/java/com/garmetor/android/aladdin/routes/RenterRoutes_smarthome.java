/*
 * Registers the smart-home screens with RouteTable as ACTIVITY routes at priority 0. The
 * lock-password and SMS-code routes share Title, PhoneNumber and a SmartHomeLock model argument,
 * so one set of values can be passed to either screen; the SMS-code route adds only Type. The
 * electricity route carries two model arguments and the home screen none. Key spellings are
 * case-sensitive, so the capitalized keys here do not match lowercase keys used elsewhere.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.smarthome.view.ElectricityQueryActivity;
import com.oblabex.renter.business.smarthome.view.SetLockPassWordActivity;
import com.oblabex.renter.business.smarthome.view.SmartHomeActivity;
import com.oblabex.renter.business.smarthome.view.VerifySMSCodeActivity;
import com.oblabex.renter.model.smarthome.SmartHomeElectricity;
import com.oblabex.renter.model.smarthome.SmartHomeLock;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;

/**
 * The renter routes whose targets are in smarthome: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_smarthome implements Initializer {

  /**
   * The application argument is unused. Four entries are built and registered in sequence, with
   * the home screen first.
   */
  @Override
  public void init(Application application) {

    // /x_64 declares no argument keys, so the home screen is reached by path alone.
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
  }
}
