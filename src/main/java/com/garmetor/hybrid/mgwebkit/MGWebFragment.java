/*
 * Hosts an MGWebView in a fragment and forwards the fragment's lifecycle to it. The view is
 * inflated in onCreateView and given a lazy provider of the host activity, a file chooser and the
 * fragment arguments. Resume, pause, activity results and view destruction are then relayed to it,
 * while VdsAgent is told of resume, pause and visibility changes. The host activity must route key
 * presses through handleKeyEvent.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public class MGWebFragment extends Fragment {
  private MGWebView webView;

  public MGWebView getWebView() {
    return webView;
  }

  /**
   * Arguments stored here reach the web view through setBundle when the view is created.
   */
  public static MGWebFragment newInstance(Bundle arguments) {
    MGWebFragment fragment = new MGWebFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    webView = (MGWebView) inflater.inflate(R.layout.mgwebkit_fragment_webview, container, false);
    // The provider calls getActivity on every request, so it returns null once the fragment is
    // detached.
    webView.setCallback(new MGWebView.ActivityProvider() {
      @Override
      public Activity provideActivity() {
        return getActivity();
      }
    });
    webView.setFileChooser(((FileChooser.FileChooserFactory) null).create(this));
    webView.setBundle(getArguments());
    return webView;
  }

  @Override public void onResume() {
    VdsAgent.onFragmentResume(this);
    super.onResume();
    if (webView != null) {
      webView.onResume();
    }
  }

  @Override public void onPause() {
    VdsAgent.onFragmentPause(this);
    super.onPause();
    if (webView != null) {
      webView.onPause();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (webView != null) {
      webView.destroy();
    }
  }

  /**
   * Returns true only for the back key, which is consumed after goBack whether or not the page has
   * history. Other keys return false so the caller can handle them.
   */
  public boolean handleKeyEvent(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的是返回键
      webView.goBack();
      return true;
    }
    return false;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if(webView != null) {
      webView.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    VdsAgent.onFragmentHiddenChanged(this, hidden);
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
  }
}
