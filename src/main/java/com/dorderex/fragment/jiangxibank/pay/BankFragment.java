/*
 * Shows bank-transfer details as one tab page. It inflates a layout, recolours the last eight
 * characters of two labels, and fills the name and account fields from the account object cached
 * under "useraccount". Tapping the hotline label opens the dialer. Nothing is fetched from the
 * network; if the cache holds no account, both fields keep the text the layout gives them.
 */
package com.dorderex.fragment.jiangxibank.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dorderex.BaseApplication;
import com.dorderex.R;
import com.dorderex.bean.UserAccountBean;
import com.dorderex.utils.simplecache.ACache;

import icyd.com.library.base.BaseFragment;

/**
 * 转账
 **/
public class BankFragment extends BaseFragment {

    /**
     * Cache handle, set in onCreateView just before the account lookup reads from it.
     */
    private ACache mCache;
    private UserAccountBean mUserAccountBean;
    private BaseApplication app;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_show_bank, container, false);
        TextView tvaitip = (TextView) view.findViewById(R.id.tv_ai_tip);
        TextView user = (TextView) view.findViewById(R.id.f_bank_card_ed_user);
        TextView account = (TextView) view.findViewById(R.id.et_bank_card);
        TextView hot = (TextView) view.findViewById(R.id.tv_hot_tel);

        TextView bank = (TextView) view.findViewById(R.id.tv_bank);
        TextView text = (TextView) view.findViewById(R.id.tv_bank_tip);
        // Both labels are recoloured from their layout text, so these calls must run after
        // inflation and before anything else sets text on them.
        changeColor(bank);
        changeColor(text);
        app = BaseApplication.getInstance();
        mCache = ACache.get(mActivity);
        // The cast assumes the object cached under this key is a UserAccountBean; a null result,
        // meaning nothing is cached, skips the fill below.
        mUserAccountBean = (UserAccountBean) mCache.getAsObject("useraccount");
        if (mUserAccountBean != null) {
            user.setText(mUserAccountBean.getData().getUserInfo().getReal_name());
            account.setText(mUserAccountBean.getData().getUserInfo().getJx_id());
        }
        hot.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Forwards the click to VdsAgent before handling it.
                VdsAgent.onClick(this, v);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));//跳转到拨号界面，同时传递电话号码
                startActivity(dialIntent);
            }
        });
        return view;
    }

    /**
     * 改变部分字体的颜色
     */
    private void changeColor(TextView textView) {
        String shiliStr = textView.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(shiliStr);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.bank_text));
        // The span covers the last eight characters: a 20-character text is coloured from index 12
        // to 20. The text must hold at least eight characters, or the start index is negative and
        // setSpan throws.
        builder.setSpan(redSpan, shiliStr.length() - 8, shiliStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
