/*
 * Bridges named messages from web pages to native web-view actions through a bound service. A
 * client binds and gets a JSServiceBinder, whose onMessage wraps the remote callback in a local
 * ResponseCallback and hands the message to the service. The service finds a handler by message
 * name through MethodLookup. It builds the handler's arguments by parameter type from the attached
 * web view, the single message string and the callback. It then invokes the handler directly, or
 * posts it to its Handler when the JSMethod annotation asks for the main thread. Handlers finish
 * by resolving or rejecting that callback, so setWebView must be called before messages that need
 * the view arrive.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.garmetor.hybrid.mgwebkit.annotation.JSMethod;
import com.garmetor.hybrid.mgwebkit.model.NavMenu;
import com.garmetor.hybrid.mgwebkit.model.NavStyle;
import com.garmetor.hybrid.mgwebkit.model.StatusStyle;

import java.lang.reflect.Method;

/**
 * Js Service
 *
 */
public class JSService extends Service implements JSServiceListener {
  private static String TAG;
  /**
   * Set only through setWebView and null until then; it is passed to handler parameters of type
   * MGWebView, and its context to Context parameters.
   */
  private MGWebView webView;
  /**
   * Android creates services on the main thread, so this Handler is bound to the main looper and
   * the runnables posted to it run there.
   */
  private Handler handler = new Handler();

  @Override
  public void onCreate() {
    super.onCreate();
    TAG = JSService.class.getSimpleName();
    Log.d(TAG, "onCreate");
  }

  public void setWebView(MGWebView webView) {
    this.webView = webView;
  }

  @Override
  public IBinder onBind(Intent intent) {
    Log.d(TAG, "onBind");
    // Each bind returns a new binder, but every binder wraps this same service instance.
    return new JSServiceBinder(this);
  }

  @Override public boolean onRoute(String url) {
    Log.d(TAG, "onRoute");
    // Reports every route as not handled.
    return false;
  }

  @Override
  public void onPause() {
    Log.d(TAG, "onPause");
  }

  @Override
  public void onResume() {
    Log.d(TAG, "onResume");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, String intent) {
    Log.d(TAG, "onActivityResult");
  }

  @Override public boolean onMessage(final String messageName, final String message, final ResponseCallback callback) {
    boolean found = false;

    // A null result means no handler has this name, and onMessage then returns false without using
    // the callback.
    final Method method = MethodLookup.findMethod(getClass(), messageName);
    if (method != null) {
      found = true;

      // Turn arguments into java objects.
      final Class<?>[] types = method.getParameterTypes();
      final Object args[] = new Object[types.length];

      // Every non-injected parameter is converted from the same whole message string. For example,
      // wkLandscape with message "1" yields args {webView, Integer 1, callback}.
      for (int i = 0; i < types.length; i++) {
        Class<?> type = types[i];

        if (type == MGWebView.class) {
          args[i] = webView;
        } else if (type == Context.class) {
          if (webView != null) {
            args[i] = webView.getContext();
          }
        } else if (type == Boolean.class || type == boolean.class) {
          // Boolean.valueOf gives true only for "true" in any letter case; any other text, or
          // null, gives false.
          args[i] = Boolean.valueOf(message);
        } else if (type == String.class) {
          args[i] = message;
        } else if (type == Integer.class) {
          try {
            args[i] = Integer.valueOf(message);
          } catch (NumberFormatException e) {
            // Text such as "abc" is rejected with 1003 and the handler is never invoked; the
            // method still returns true because the name was found.
            callback.reject(1003, "参数错误：" + e.getMessage());
            return found;
          }
        } else if (type == Long.class) {
          args[i] = Long.valueOf(message);
        } else if (type == ResponseCallback.class) {
          args[i] = callback;
        } else {
          try {
            // Other types, such as StatusStyle or NavMenu, are parsed from the message as JSON.
            args[i] = new Gson().fromJson(message, type);
          } catch (Exception e) {
            callback.reject(1003, "参数错误：" + e.getMessage());
          }
        }
      }

      // The handlers are private, so reflective access must be enabled before invoke.
      method.setAccessible(true);
      final JSMethod annotation = method.getAnnotation(JSMethod.class);
      // With mainThread set, the call is only queued and onMessage returns before the handler
      // runs, so any failure reaches the caller only through the callback.
      if (annotation.mainThread()) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            try {
              // Invoke target method
              method.invoke(JSService.this, args);
            } catch (Exception e) {
              ThrowableExtension.printStackTrace(e);
              callback.reject(1000, e.getMessage());
            }
          }
        });
      } else {
        // Without mainThread, the handler runs synchronously on whichever thread called onMessage,
        // and exceptions from the handler or from reflection are reported with code 1000.
        try {
          // Invoke target method
          method.invoke(this, args);
        } catch (Exception e) {
          ThrowableExtension.printStackTrace(e);
          callback.reject(1000, e.getMessage());
        }
      }
    }
    return found;
  }

  @JSMethod(name = "wkNavVisible", enabled = true)
  private void setNavVisible(MGWebView mgWebView, Boolean showNav, ResponseCallback callback) {
    mgWebView.setNavVisibility(showNav);
    callback.resolve();
  }

  @JSMethod(name = "wkStatusBarStyle", enabled = true)
  private void setStatusBarStyle(MGWebView mgWebView, StatusStyle status, ResponseCallback callback) {
    mgWebView.setStatusStyle(status);
    callback.resolve();
  }

  @JSMethod(name = "wkNavStyle", enabled = true)
  private void setNavStyle(MGWebView mgWebView, NavStyle navStyle, ResponseCallback callback) {
    // Each colour is applied only when given. Color.parseColor throws on text it cannot parse,
    // which the catch in onMessage turns into a 1000 rejection.
    if (!TextUtils.isEmpty(navStyle.backgroundColor)) {
      mgWebView.setNavBackGroundColor(Color.parseColor(navStyle.backgroundColor));
    }
    if (!TextUtils.isEmpty(navStyle.textColor)) {
      mgWebView.setNavTextColor(Color.parseColor(navStyle.textColor));
    }
    callback.resolve();
  }

  @JSMethod(name = "wkTitle", enabled = true)
  private void setTitle(MGWebView mgWebView, String title, ResponseCallback callback) {
    mgWebView.setTitle(title);
    callback.resolve();
  }

  @JSMethod(name = "wkLandscape", enabled = true)
  private void setLandscape(MGWebView mgWebView, Integer landscape, ResponseCallback callback) {
    // Only 0 and 1 are accepted; for example, 2 or -1 rejects with 1003 and leaves the orientation
    // unchanged.
    if (landscape >= 0 && landscape <= 1) {
      mgWebView.setOrientation(landscape);
      callback.resolve();
    } else {
      callback.reject(1003, "参数错误！");
    }
  }

  @JSMethod(name = "wkNavRightButton", enabled = true)
  private void setNavRightButton(MGWebView mgWebView, NavMenu rightButton, ResponseCallback callback) {
    mgWebView.setNavRightButton(rightButton);
    callback.resolve();
  }

  @JSMethod(name = "wkNavMenu", enabled = true)
  private void setNavMenu(MGWebView mgWebView, NavMenu navMenu, ResponseCallback callback) {
    mgWebView.setNavMenu(navMenu);
    callback.resolve();
  }

  @JSMethod(name = "wkClose", enabled = true)
  private void close(MGWebView mgWebView, ResponseCallback callback) {
    mgWebView.close();
    callback.resolve();
  }

  @JSMethod(name = "wkRefresh", enabled = true)
  private void refresh(MGWebView mgWebView, ResponseCallback callback) {
    mgWebView.refresh();
    callback.resolve();
  }

  @JSMethod(name = "wkToast", enabled = true)
  private void toast(MGWebView mgWebView, String text, ResponseCallback callback) {
    Toast toast = Toast.makeText(mgWebView.getContext(), text, Toast.LENGTH_SHORT);
    toast.show();
    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
      VdsAgent.showToast(toast);
    }
    callback.resolve();
  }

  public static class JSServiceBinder extends IJSService.ServiceStub {
    JSService service;

    JSServiceBinder(JSService service) {
      this.service = service;
    }

    @Override
    public void onPause() {
      this.service.onPause();
    }

    @Override
    public void onResume() {
      this.service.onResume();
    }

    @Override
    public boolean onRoute(String url) {
      return this.service.onRoute(url);
    }

    @Override
    public boolean onMessage(String messageName, String message, final RemoteCallback remoteCallback) {
      // Local response callback that passes data on to the remote callback.
      ResponseCallback localCallback = new ResponseCallback() {
        @Override
        public void resolve() {
          try {
            // With a null remote callback, results are dropped. A RemoteException is only printed,
            // so the handler that resolved never learns of it.
            if(remoteCallback != null) {
              remoteCallback.resolve(null);
            }
          } catch (RemoteException e) {
            ThrowableExtension.printStackTrace(e);
          }
        }

        @Override
        public void resolve(String data) {
          try {
            if(remoteCallback != null) {
              remoteCallback.resolve(data);
            }
          } catch (RemoteException e) {
            ThrowableExtension.printStackTrace(e);
          }
        }

        @Override
        public void reject(int errNo, String errMsg) {
          try {
            if(remoteCallback != null) {
              remoteCallback.reject(errNo, errMsg);
            }
          } catch (RemoteException e) {
            ThrowableExtension.printStackTrace(e);
          }
        }
      };

      // The returned flag only says whether a handler was found, not whether it succeeded.
      return this.service.onMessage(messageName, message, localCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, String intent) {
      // The intent string is not passed on.
      this.service.onActivityResult(requestCode, resultCode, null);
    }
  }
}
