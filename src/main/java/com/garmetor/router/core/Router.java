/*
 * Binds a screen's launch extras by loading a generated class named after the screen, and opens
 * urls through the app's RouteTable. getInstance gives the one shared Router, and build wraps a
 * url in a Request whose navigate calls dispatch it from a context or fragment.
 */
package com.garmetor.router.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.navigator.RouteDispatcher;
import com.garmetor.router.binder.RouterBinder;

/**
 * The old router: binds a screen's launch extras through its generated
 * {@code <Screen>_Router} class, and opens a path or url through the program's route table.
 */
public class Router {

    private static final Router INSTANCE = new Router();

    protected Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public Request build(String url) {
        return new Request(url);
    }

    /**
     * Copies the extras of the activity's launch Intent onto its fields through
     * {@code <Activity>_Router}. A screen without one keeps its fields as they are.
     */
    public static void inject(Activity activity) {
        RouterBinder binder;
        try {
            // The binder's name is the screen's full class name plus "_Router", e.g.
            // com.app.LoginActivity gives com.app.LoginActivity_Router; that class needs a public
            // no-argument constructor.
            binder = (RouterBinder) Class.forName(activity.getClass().getName() + "_Router").newInstance();
        } catch (ClassNotFoundException e) {
            // A screen with no generated binder has nothing to bind, so the call returns without
            // error.
            return;
        } catch (Exception e) {
            // Any other failure, including a class that is not a RouterBinder, surfaces as
            // IllegalStateException.
            throw new IllegalStateException("Cannot create the router binder of " + activity.getClass().getName(), e);
        }
        // The binder gets null when the activity has no intent or the intent carries no extras.
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        binder.bind(activity, extras);
    }

    /**
     * A path or url to open.
     */
    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        private RouteDispatcher dispatcher() {
            return RouteTable.from(url).build();
        }

        public void navigate(Context context) {
            dispatcher().navigate(context);
        }

        public void navigate(androidx.fragment.app.Fragment fragment) {
            dispatcher().navigateFromFragment(fragment);
        }

        public void navigate(android.support.v4.app.Fragment fragment) {
            // A support fragment is navigated from its context rather than from the fragment
            // itself.
            dispatcher().navigate(fragment.getContext());
        }
    }
}
