package com.garmetor.android.aladdin;

import com.garmetor.android.aladdin.navigator.RouteRequest;

/**
 * Builder 接口，B 为自身类型，R 为构建出的路由请求
 */
public interface NavigatorBuilder<B extends NavigatorBuilder<B, R>, R extends RouteRequest> {
}
