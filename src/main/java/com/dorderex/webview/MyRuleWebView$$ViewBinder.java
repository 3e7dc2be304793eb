/*
 * Fills MyRuleWebView's bound view fields and clears them again. Each id is looked up with
 * findRequiredView and cast to the field's type, and imVoucher is stored as a plain View.
 * progressBar is not handled here, since the fragment finds it itself, so unbind nulls seven
 * fields and leaves progressBar set.
 */
package com.dorderex.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class MyRuleWebView$$ViewBinder<T extends MyRuleWebView> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.head_tx_name,
				"field 'headTxName'");
		target.headTxName = finder.castView(view, R.id.head_tx_name,
				"field 'headTxName'");
		view = finder.findRequiredView(source, R.id.heab_im_share,
				"field 'heabImShare'");
		target.heabImShare = finder.castView(view, R.id.heab_im_share,
				"field 'heabImShare'");
		view = finder.findRequiredView(source, R.id.top,
				"field 'top'");
		target.top = finder.castView(view, R.id.top,
				"field 'top'");
		view = finder.findRequiredView(source, R.id.webview,"field 'webview'");
		target.webview = finder.castView(view, R.id.webview,"field 'webview'");
		view = finder.findRequiredView(source, R.id.tv,	"field 'tv'");

		target.tv = finder.castView(view, R.id.tv,"field 'tv'");
		view = finder.findRequiredView(source, R.id.im_voucher, "field 'imVoucher'");
		target.imVoucher = view;

		// regist_im_return is bound last. Any id missing from the inflated layout makes
		// findRequiredView fail with the field named in the message.
		view = finder.findRequiredView(source, R.id.regist_im_return,"field 'regist_im_return'");

		target.regist_im_return = finder.castView(view, R.id.regist_im_return,"field 'regist_im_return'");


	}

	@Override
	public void unbind(T target) {

		target.headTxName =null;
		target.heabImShare = null;
		target.top = null;
		target.webview = null;
		target.tv = null;
		target.imVoucher = null;
		target.regist_im_return = null;


	}
}
