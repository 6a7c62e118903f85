/*
 * Shows one contract document in a WebView. The fragment reads a catalog number, 0 or 1, from its
 * arguments, and that number picks which contract it shows. When its host is a
 * ContractMogobaoActivity, it registers as an observer in onCreateView and unregisters in
 * onDestroy. Data reaches it through onDataLoaded as a list of ContractVo. loadContractUrl matches
 * the catalog against each item's finProdType and loads that item's contractImgURL. Catalog 0
 * loads at once and any other catalog loads 2000 ms later.
 */
package com.oblabex.renter.component.activity.contract;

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
import com.oblabex.renter.component.activity.ContractCallback;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.model.roomorder.ContractVo;

import java.util.ArrayList;

public class ContractFragment extends BaseFragment implements ContractCallback<Object> {
    private WebView webView;
    private int catalog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getActivity() instanceof ContractMogobaoActivity){
            ((ContractMogobaoActivity) getActivity()).addObserver(this);
        }

        Bundle args = getArguments();
        if (args != null) {
            // When there are no arguments, catalog keeps its default of 0 and the fragment shows
            // the type-0 contract.
            catalog = args.getInt("BUNDLE_KEY_CATALOG");
        }

        View v = inflater.inflate(R.layout.fragment_contract, null);

        webView = (WebView) v.findViewById(R.id.webview_content);
        // Enables JavaScript and zoom without on-screen controls, and fits wide pages to the
        // screen width through wide viewport and overview mode.
        WebSettings settings = webView.getSettings();
        //兼容http和https
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() instanceof ContractMogobaoActivity) {
            ((ContractMogobaoActivity) getActivity()).removeObserver(this);
        }
    }

    private void loadContractUrl(final int type, ArrayList<ContractVo> data) {
        if (data != null) {
            for (ContractVo vo : data) {
                // finProdType is compared as a string, so catalog 1 matches only the exact value
                // "1". The return calls mean only the first matching item is loaded.
                if (TextUtils.equals(vo.finProdType, type + "")) {
                    final String url = vo.contractImgURL;
                    if (type == 0){
                        webView.loadUrl(url);
                        return;
                    }
                    // other catalogs load a little later
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    }, 2000);
                    return;
                }
            }
        }
    }
    @Override
    public void onDataLoaded(Object data) {
        if (data != null) {
            // The cast is unchecked, so the observer source must deliver an ArrayList of
            // ContractVo, or a ClassCastException is raised here.
            ArrayList<ContractVo> v = (ArrayList<ContractVo>) data;
            loadContractUrl(catalog,v);
        }
    }
}
