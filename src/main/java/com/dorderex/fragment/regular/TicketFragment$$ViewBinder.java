/*
 * Binds the four views TicketFragment declares with @Bind (headTxName, heabImReturn, lvMain and
 * fTicketBu) by finding each id in the source and casting it to the field's type, and nulls them
 * on unbind. ButterKnife.bind and ButterKnife.unbind in the fragment drive these two calls.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class TicketFragment$$ViewBinder<T extends TicketFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_tx_name, "field 'headTxName'");
    target.headTxName = finder.castView(view, R.id.head_tx_name, "field 'headTxName'");
    view = finder.findRequiredView(source, R.id.heab_im_return, "field 'heabImReturn'");
    target.heabImReturn = finder.castView(view, R.id.heab_im_return, "field 'heabImReturn'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.f_ticket_bu, "field 'fTicketBu'");
    target.fTicketBu = finder.castView(view, R.id.f_ticket_bu, "field 'fTicketBu'");
  }

  /**
   * Clears the same four fields that bind set, so the fragment drops its views when onDestroyView
   * unbinds.
   */
  public void unbind(T target) {
    target.headTxName = null;
    target.heabImReturn = null;
    target.lvMain = null;
    target.fTicketBu = null;
  }
}
