/*
 * Shows the investment agreement whose HTML arrives in the "htmlStr" argument. It renders the HTML
 * in a WebView as UTF-8 text/html under a fixed title. Both the header return button and the Back
 * key pop back with an empty tag and no arguments.
 */
package com.dorderex.fragment.current;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.R;

import icyd.com.library.base.BaseFragment;

public class CurrentInvestContactFragment extends BaseFragment {
    WebView wv_invest_contact;
    RelativeLayout heab_im_return;
    TextView head_tx_name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_contact, container, false);
        wv_invest_contact = (WebView) view.findViewById(R.id.wv_invest_contact);
        heab_im_return = (RelativeLayout) view.findViewById(R.id.heab_im_return);
        head_tx_name = (TextView) view.findViewById(R.id.head_tx_name);
        head_tx_name.setText("示例金服随心赚投资协议");
        // Without arguments, the WebView is left empty, while the title and return button still
        // work.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String html = bundle.getString("htmlStr");
            wv_invest_contact.getSettings().setDefaultTextEncodingName("UTF-8");
            // With a null base URL and no history URL, the HTML is loaded as given, with no page
            // address.
            wv_invest_contact.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        heab_im_return.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popToBack("", null);
            }
        });
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popToBack("", null);
        }
        // Every key event is consumed here. Only Back triggers navigation.
        return true;
    }
}
