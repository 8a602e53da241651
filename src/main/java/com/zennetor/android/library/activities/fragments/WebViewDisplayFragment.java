/*
 * Shows a single web view inside a white container, loads it from the activity's launch intent and
 * forwards resume and pause to it. Child screens return here through onActivityResult. One request
 * code reloads the current page. The other carries a back-step count that is decremented at each
 * level, and the result is loaded here once the count reaches zero or otherwise handed up to the
 * parent activity. goBack lets the host activity use web history for the back key.
 */
package com.zennetor.android.library.activities.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zennetor.android.library.R;
import com.zennetor.android.library.helpers.log.HSNLog;
import com.zennetor.android.library.intents.BaseIntentHelper;
import com.zennetor.android.library.intents.WebViewIntentHelper;
import com.zennetor.android.library.widgets.webview.HSNWebView2;

public class WebViewDisplayFragment extends BaseFragment {
    /**
     * Created in onCreateView; the intent, result, load and back methods use it directly and so
     * expect the view to exist already.
     */
    private HSNWebView2 _webViewOnly = null;

    public static WebViewDisplayFragment newInstance() {
        return new WebViewDisplayFragment();
    }

    public void onHandleNewIntent(Intent intent) {
        BaseIntentHelper intHlpr = new BaseIntentHelper(intent);

        // Only WebViewLink intents are acted on; other link types are ignored.
        switch (intHlpr.getLinkType()) {
            case WebViewLink:
                HSNLog.logDebugMessage2("WebViewDialogAct", "onHandleNewIntent");
                _webViewOnly.load(getActivity().getIntent());
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 5475 only refreshes the page shown now; request 5476 is handled only when it
        // comes back with result 6400.
        if(requestCode == 5475) {
            _webViewOnly.reloadCurrentUrl();
        } else if(requestCode == 5476) {
            if(resultCode == 6400) {
                WebViewIntentHelper backIntent = new WebViewIntentHelper(data);
                int backCount = backIntent.getStackGoBackCount();
                // The count is decremented at each level and written back through the helper
                // wrapping data. For example, 2 becomes 1, which is still above zero, so the
                // result is passed up; the next level turns 1 into 0 and loads the result there.
                backCount--;
                backIntent.setStackGoBackCount(backCount);
                if(backCount <= 0) {
                    _webViewOnly.load(data);
                }
                else {
                    setBackResult(data);
                }
            }
        }
    }

    /**
     * Decides whether this level is the bottom of the stack: with a stack count of zero or less
     * the data loads here; otherwise the activity returns result 6400 with the same data and
     * finishes, so the parent's onActivityResult repeats the decrement.
     */
    protected void setBackResult(Intent data) {
        WebViewIntentHelper myIntent = new WebViewIntentHelper(getActivity().getIntent());
        int myStackCount = myIntent.getStackCount();

        if(myStackCount <= 0) {
            _webViewOnly.load(data);
        }
        else {
            getActivity().setResult(6400, data);
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_blank, container, false);

        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.mainlayout);
        _webViewOnly = new HSNWebView2(getActivity(), ViewGroup.LayoutParams.WRAP_CONTENT, false, getHSNWebViewListener());

        LinearLayout mainLayout = new LinearLayout(getActivity());
        mainLayout.setBackgroundColor(Color.WHITE);
        // MATCH_PARENT in both directions makes the web view fill the white container.
        mainLayout.addView(_webViewOnly, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        frameLayout.addView(mainLayout);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the web view exists before the first load.
        _webViewOnly.load(getActivity().getIntent());
    }

    /**
     * Protected so that subclasses can supply other behaviour; this default closes the activity on
     * a close request.
     */
    protected HSNWebView2.HSNWebViewListener getHSNWebViewListener() {
        return new HSNWebView2.HSNWebViewListener() {
            @Override
            public void onCloseWebView() {
                getActivity().finish();
            }

            @Override
            public boolean onClick(View v) {
                // Returning false leaves the click unhandled here.
                return false;
            }

            @Override
            public void onGoBack(String url) {
            }
        };
    }

    public void loadWebView(Intent intent) {
        _webViewOnly.load(intent);
    }

    /**
     * Returns true only when the web view had history and stepped back; false tells the caller to
     * handle the back key itself.
     */
    public boolean goBack() {
        boolean result = false;
        if (_webViewOnly.canGoBack()) {
            _webViewOnly.goBack();
            result = true;
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (_webViewOnly != null)
            _webViewOnly.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_webViewOnly != null)
            _webViewOnly.onPause();
    }
}
