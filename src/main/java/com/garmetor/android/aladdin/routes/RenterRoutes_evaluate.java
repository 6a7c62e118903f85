/*
 * Registers the evaluation success, list and add screens as Activity routes at priority 0 when
 * init runs. All three declare orderId as a String, so one query key serves each path.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.evaluate.view.AddEvaluationActivity;
import com.oblabex.renter.business.evaluate.view.EvaluationListActivity;
import com.oblabex.renter.business.evaluate.view.EvaluationSuccessActivity;

/**
 * The renter routes whose targets are in evaluate: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_evaluate implements Initializer {

  /**
   * application is unused.
   */
  @Override
  public void init(Application application) {

    // prizeUrl is declared as a String like the other keys, so it is typed exactly as an
    // undeclared key would be.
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

    // The list declares orderId alone, and any other keys on its URI are still typed as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(EvaluationListActivity.class)
            .setPath("/evaluation/evaluationlist")
            .setPriority(0)
            .putParam("orderId", String.class)
            .build()
    );

    // This route has the same single orderId key as the list, and the two routes differ only in
    // path and target.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(AddEvaluationActivity.class)
            .setPath("/evaluation/addevaluation")
            .setPriority(0)
            .putParam("orderId", String.class)
            .build()
    );
  }
}
