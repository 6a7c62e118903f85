/*
 * Calls the static method of the target class whose @Route value equals the request path, ignoring
 * case, filling its arguments from the declared parameter types and the URL parameter values. The
 * first matching public method is invoked and its return value returned; failures go to the
 * callback and yield null.
 */
package com.garmetor.android.aladdin.navigator;

import android.app.Application;
import android.content.Context;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.android.aladdin.argument.ArgParser;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MethodNavigator extends RouteRequest<Object> {

  /**
   * URL parameter values by name, taken from the dispatcher builder.
   */
  private Map<String, String> params;

  @Override
  public Object create() {
    return invoke(null);
  }

  public Object invoke(Context context) {
    if (super.intercept(context)) {
      return null;
    }

    try {
      Object result = null;
      Method[] methods = target.getMethods();
      for (Method method : methods) {
        Route route = method.getAnnotation(Route.class);
        if (route != null) {
          if (!route.value().equalsIgnoreCase(routePath)) {
            continue;
          }

          List<Object> parameterValues = new ArrayList<>();
          // Values are appended in the map's iteration order, so that order has to match the
          // method's parameter list.
          if (queryParameters != null && queryParameters.size() > 0) {
            //每个参数标签 都对应一个参数类型
            for (Map.Entry<String, Type> entry : queryParameters.entrySet()) {
              String parameterName = entry.getKey();
              Type parameterType = entry.getValue();
              Object value;
              // A parameter with this fixed name receives the whole raw URL instead of a parsed
              // value.
              if ("d3V6b25nYm8".equals(parameterName)) {
                value = rawUrl;
              } else if (entry.getValue() == Application.class) {
                value = RouteTable.getApplication();
              } else if (entry.getValue() == Context.class) {
                //如果是Context.class
                //context不为空时使用context，否则使用Application
                value = context != null ? context : RouteTable.getApplication();
              } else {
                // Stays null when no URL parameter has the same name, ignoring case; otherwise
                // ArgParser converts the string to the declared type.
                value = null;
                //对应注解上的参数标签
                for (Map.Entry<String, String> methodParamEntry : params.entrySet()) {
                  if (parameterName.equalsIgnoreCase(methodParamEntry.getKey())) {
                    value = ArgParser.resolve(context, parameterName, methodParamEntry.getValue(), parameterType);
                    break;     //  如果注解上的参数与url地址的参数相等，则跳出循环
                  }
                }
              }
              parameterValues.add(value);
            }
          }

          // A null receiver works only for static methods; an instance method throws and is
          // reported through onError.
          result = method.invoke(null, parameterValues.toArray());

          if (callback != null) {
            callback.onSuccess();
          }

          return result;
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onError(e);
      }
    }

    // Reached after an error or when no method matches; in the no-match case no callback is
    // called.
    return null;
  }

  MethodNavigator(RouteDispatcher.DispatcherBuilder builder) {
    super(builder);
    this.params = builder.getUriAllParams();
  }

}
