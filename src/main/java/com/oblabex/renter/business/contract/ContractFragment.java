/*
 * Displays one contract page in a WebView for the tab chosen by its catalog argument. When the
 * host is ContractMogobaoActivity, the fragment registers itself there as an observer, and the
 * activity's data arrives in onDataLoaded as a list of ContractVo. The first contract whose
 * product type equals the catalog number is loaded by URL, at once for catalog 0 and after a delay
 * for any other catalog.
 */
package com.oblabex.renter.business.contract;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.component.activity.FragmentDataListener;
import com.oblabex.renter.model.roomorder.ContractVo;

import java.util.ArrayList;

public class ContractFragment extends BaseFragment implements FragmentDataListener<Object>{

    private int catalog;
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof ContractMogobaoActivity){
            ((ContractMogobaoActivity) getActivity()).addObserver(this);
        }

        // Without arguments, catalog stays 0 and the fragment acts as the first tab.
        Bundle bundle = getArguments();
        if (bundle != null) {
            catalog = bundle.getInt("BUNDLE_KEY_CATALOG");
        }

        View view = inflater.inflate(R.layout.fragment_contract, null);

        webView = (WebView) view.findViewById(R.id.webview_content);
        WebSettings webSettings = webView.getSettings();
        // Mixed content mode exists only from API 21. Compatibility mode lets passive http
        // resources such as images load inside https contract pages, but not scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // JavaScript, a wide viewport and overview mode let contract pages render scaled to the
        // screen width; zooming works by gesture, with the on-screen controls hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ContractMogobaoActivity) getActivity()).removeObserver(this);
    }

    private void showContract(int catalog, ArrayList<ContractVo> arrays) {
        if (arrays != null) {
            for (final ContractVo contract : arrays) {
                // the contract whose product type matches this tab's catalog
                if (TextUtils.equals(contract.finProdType, "" + catalog)) {
                    final String contractUrl = contract.contractImgURL;
                    // Catalog 0 loads immediately; any other catalog waits 2000 ms on a Handler
                    // bound to the calling thread's looper before loading.
                    if (catalog == 0) {
                        webView.loadUrl(contractUrl);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(contractUrl);
                            }
                        }, 2000);
                    }
                    // Only the first matching contract is shown.
                    break;
                }
            }
        }
    }

    @Override
    public void onDataLoaded(Object object) {
        if (object !=null){
            // A null payload is ignored; any other value is expected to be an ArrayList of
            // ContractVo.
            ArrayList<ContractVo> arrays = (ArrayList) object;
            showContract(catalog, arrays);
        }
    }

}
