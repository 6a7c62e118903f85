/*
 * RouteDispatcher is what DispatcherBuilder.build returns. It reads the route type from its
 * builder and delegates to MethodNavigator, FragmentNavigator or the builder's activity navigator,
 * so callers use one API for every kind of route.
 */
package com.garmetor.android.aladdin.navigator;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garmetor.android.aladdin.RouteType;

/**
 * 按路由表中的类型分发：Activity 打开页面，Method 调用方法，Fragment 创建实例
 */
public class RouteDispatcher extends RouteRequest<Object> {

    private final DispatcherBuilder builder;

    private RouteDispatcher(DispatcherBuilder builder) {
        super(builder);
        this.builder = builder;
    }

    @Override
    public Object create() {
        if (builder.type == RouteType.METHOD) {
            return new MethodNavigator(builder).create();
        } else if (builder.type == RouteType.FRAGMENT || builder.type == RouteType.FRAGMENT_V4) {
            return new FragmentNavigator<>(builder).create();
        }
        // Every other type, activity included, goes to the navigator built by the builder.
        return builder.buildNavigator().create();
    }

    @Override
    public void navigate(Context context) {
        if (builder.type == RouteType.METHOD) {
            new MethodNavigator(builder).invoke(context);
        } else if (builder.type != RouteType.ACTIVITY) {
            create();
        } else if (builder.requestCode != -1 && context instanceof Activity) {
            builder.buildNavigator().navigateForResult((Activity) context, builder.requestCode);
        } else {
            builder.buildNavigator().navigate(context);
        }
    }

    @Override
    public void navigateForResult(Activity activity, int requestCode) {
        if (builder.type == RouteType.ACTIVITY) {
            // Uses the requestCode argument, not the one on the builder.
            builder.buildNavigator().navigateForResult(activity, requestCode);
        } else {
            navigate(activity);
        }
    }

    public void navigateFromFragment(Fragment fragment) {
        // Routes through navigate with the fragment's context; unlike
        // navigateForResultFromFragment, it starts nothing from the fragment itself.
        navigate(fragment.getContext());
    }

    public void navigateForResultFromFragment(Fragment fragment, int requestCode) {
        if (builder.type == RouteType.ACTIVITY) {
            builder.buildNavigator().navigateForResultFromFragment(fragment, requestCode);
        } else {
            navigate(fragment.getContext());
        }
    }

    public static class DispatcherBuilder extends ActivityNavigator.ActivityBuilder<DispatcherBuilder> {

        /**
         * -1 means no result is requested.
         */
        private int requestCode = -1;

        public DispatcherBuilder(String uri) {
            super(uri);
        }

        public DispatcherBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        @Override
        public RouteDispatcher build() {
            return new RouteDispatcher(this);
        }
    }
}
