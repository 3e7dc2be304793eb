/*
 * Copies views from an inflated layout into the fragment's fields, then clears them again. bind
 * looks up each resource id in source through the Finder, casts the view to the type of the
 * matching target field and stores it. unbind sets the same 33 fields back to null. The fragment
 * calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.dorderex.fragment.jiangxibank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

/**
 * castView infers each field's view class from the target's declared field type. Because T is
 * bounded by the fragment class, this binder also serves any subclass of it.
 */
public class TotalAssetsJXEarningsFragment$$ViewBinder<T extends com.dorderex.fragment.jiangxibank.TotalAssetsJXEarningsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each pair of lines finds a view and
    // then casts it into a field.
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // from source. A layout missing any of these ids therefore fails at view creation instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.f_pay_record, "field 'f_pay_record'");
    // castView also throws, quoting the same description, if the found view is not the field's
    // type, for example if f_pay_record were not a TextView in the layout.
    target.f_pay_record = finder.castView(view, R.id.f_pay_record, "field 'f_pay_record'");
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.f_tv_earnings, "field 'f_tv_earnings'");
    target.f_tv_earnings = finder.castView(view, R.id.f_tv_earnings, "field 'f_tv_earnings'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
    // heabImReturn is declared as a RelativeLayout in the fragment, so this id must be a
    // RelativeLayout or a subclass of it in the layout.
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.f_earnings_sxz_money, "field 'fEarningsSxzMoney'");
    target.fEarningsSxzMoney = finder.castView(view, R.id.f_earnings_sxz_money, "field 'fEarningsSxzMoney'");
    view = finder.findRequiredView(source, R.id.f_earnings_sxz_lx, "field 'fEarningsSxzLx'");
    target.fEarningsSxzLx = finder.castView(view, R.id.f_earnings_sxz_lx, "field 'fEarningsSxzLx'");
    // Each lookup is independent, so the order does not matter to the binding. A failure on any id
    // stops the remaining lines from running.
    view = finder.findRequiredView(source, R.id.f_earnings_sxz, "field 'fEarningsSxz'");
    target.fEarningsSxz = finder.castView(view, R.id.f_earnings_sxz, "field 'fEarningsSxz'");
    view = finder.findRequiredView(source, R.id.f_earnings_zdt_money, "field 'fEarningsZdtMoney'");
    target.fEarningsZdtMoney = finder.castView(view, R.id.f_earnings_zdt_money, "field 'fEarningsZdtMoney'");
    view = finder.findRequiredView(source, R.id.f_earnings_zdt_lx, "field 'fEarningsZdtLx'");
    target.fEarningsZdtLx = finder.castView(view, R.id.f_earnings_zdt_lx, "field 'fEarningsZdtLx'");
    view = finder.findRequiredView(source, R.id.f_earnings_zdt, "field 'fEarningsZdt'");
    target.fEarningsZdt = finder.castView(view, R.id.f_earnings_zdt, "field 'fEarningsZdt'");
    view = finder.findRequiredView(source, R.id.f_earnings_jxt_money, "field 'fEarningsJxtMoney'");
    target.fEarningsJxtMoney = finder.castView(view, R.id.f_earnings_jxt_money, "field 'fEarningsJxtMoney'");
    view = finder.findRequiredView(source, R.id.f_earnings_jxt_lx, "field 'fEarningsJxtLx'");
    target.fEarningsJxtLx = finder.castView(view, R.id.f_earnings_jxt_lx, "field 'fEarningsJxtLx'");
    view = finder.findRequiredView(source, R.id.f_earnings_jxt, "field 'fEarningsJxt'");
    target.fEarningsJxt = finder.castView(view, R.id.f_earnings_jxt, "field 'fEarningsJxt'");
    view = finder.findRequiredView(source, R.id.f_earnings_yqfljl_money, "field 'fEarningsYqfljlMoney'");
    target.fEarningsYqfljlMoney = finder.castView(view, R.id.f_earnings_yqfljl_money, "field 'fEarningsYqfljlMoney'");
    view = finder.findRequiredView(source, R.id.f_earnings_yqfljl_lx, "field 'fEarningsYqfljlLx'");
    target.fEarningsYqfljlLx = finder.castView(view, R.id.f_earnings_yqfljl_lx, "field 'fEarningsYqfljlLx'");
    // fEarningsFljl and fEarningsFljll are different container ids. The fragment hides
    // fEarningsFljll for the invite figure and fEarningsFljl for the activity figure.
    view = finder.findRequiredView(source, R.id.f_earnings_fljl, "field 'fEarningsFljl'");
    target.fEarningsFljl = finder.castView(view, R.id.f_earnings_fljl, "field 'fEarningsFljl'");
    view = finder.findRequiredView(source, R.id.f_earnings_fljl_money, "field 'fEarningsFljlMoney'");
    target.fEarningsFljlMoney = finder.castView(view, R.id.f_earnings_fljl_money, "field 'fEarningsFljlMoney'");
    view = finder.findRequiredView(source, R.id.f_earnings_fljl_lx, "field 'fEarningsFljlLx'");
    target.fEarningsFljlLx = finder.castView(view, R.id.f_earnings_fljl_lx, "field 'fEarningsFljlLx'");
    view = finder.findRequiredView(source, R.id.f_earnings_fljll, "field 'fEarningsFljll'");
    target.fEarningsFljll = finder.castView(view, R.id.f_earnings_fljll, "field 'fEarningsFljll'");
    view = finder.findRequiredView(source, R.id.f_earnings_hygyjl_money, "field 'fEarningsHygyjlMoney'");
    target.fEarningsHygyjlMoney = finder.castView(view, R.id.f_earnings_hygyjl_money, "field 'fEarningsHygyjlMoney'");
    view = finder.findRequiredView(source, R.id.f_earnings_hygyjl_lx, "field 'fEarningsHygyjlLx'");
    target.fEarningsHygyjlLx = finder.castView(view, R.id.f_earnings_hygyjl_lx, "field 'fEarningsHygyjlLx'");
    view = finder.findRequiredView(source, R.id.f_earnings_hygyjl, "field 'fEarningsHygyjl'");
    target.fEarningsHygyjl = finder.castView(view, R.id.f_earnings_hygyjl, "field 'fEarningsHygyjl'");
    view = finder.findRequiredView(source, R.id.f_earnings_grdljl_money, "field 'fEarningsGrdljlMoney'");
    target.fEarningsGrdljlMoney = finder.castView(view, R.id.f_earnings_grdljl_money, "field 'fEarningsGrdljlMoney'");
    view = finder.findRequiredView(source, R.id.f_earnings_grdljl_lx, "field 'fEarningsGrdljlLx'");
    target.fEarningsGrdljlLx = finder.castView(view, R.id.f_earnings_grdljl_lx, "field 'fEarningsGrdljlLx'");
    view = finder.findRequiredView(source, R.id.rl_earnings, "field 'rl_earnings'");
    target.rl_earnings = finder.castView(view, R.id.rl_earnings, "field 'rl_earnings'");
    // iv_1 to iv_5 are hidden together with the first five rows. No ImageView is bound for the
    // sixth row.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
    target.iv_1 = finder.castView(view, R.id.iv_1, "field 'iv_1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
    target.iv_2 = finder.castView(view, R.id.iv_2, "field 'iv_2'");
    view = finder.findRequiredView(source, R.id.iv_3, "field 'iv_3'");
    target.iv_3 = finder.castView(view, R.id.iv_3, "field 'iv_3'");
    view = finder.findRequiredView(source, R.id.iv_4, "field 'iv_4'");
    target.iv_4 = finder.castView(view, R.id.iv_4, "field 'iv_4'");
    view = finder.findRequiredView(source, R.id.iv_5, "field 'iv_5'");
    target.iv_5 = finder.castView(view, R.id.iv_5, "field 'iv_5'");
    // anonymous is the container the fragment shows when it has no data or when every tested
    // figure is "0.00".
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
    view = finder.findRequiredView(source, R.id.tv_zzc_bt, "field 'tv_zzc_bt'");
    target.tv_zzc_bt = finder.castView(view, R.id.tv_zzc_bt, "field 'tv_zzc_bt'");
  }

  /**
   * Clearing the fields drops the fragment's references to the destroyed view tree. After this,
   * code that touches these fields must check for null, as the response callback does with
   * anonymous.
   */
  @Override
  public void unbind(T target) {
    // This nulls exactly the fields set in bind, in the same order. A field added to bind must
    // also be added here, or it will keep the old view reachable.
    target.f_pay_record = null;
    target.headTxName = null;
    target.f_tv_earnings = null;
    target.rl_title = null;
    target.heabImReturn = null;
    target.fEarningsSxzMoney = null;
    target.fEarningsSxzLx = null;
    target.fEarningsSxz = null;
    target.fEarningsZdtMoney = null;
    target.fEarningsZdtLx = null;
    target.fEarningsZdt = null;
    target.fEarningsJxtMoney = null;
    target.fEarningsJxtLx = null;
    target.fEarningsJxt = null;
    target.fEarningsYqfljlMoney = null;
    target.fEarningsYqfljlLx = null;
    target.fEarningsFljl = null;
    target.fEarningsFljlMoney = null;
    target.fEarningsFljlLx = null;
    target.fEarningsFljll = null;
    target.fEarningsHygyjlMoney = null;
    target.fEarningsHygyjlLx = null;
    target.fEarningsHygyjl = null;
    target.fEarningsGrdljlMoney = null;
    target.fEarningsGrdljlLx = null;
    target.rl_earnings = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.anonymous = null;
    target.tv_zzc_bt = null;
  }
}
