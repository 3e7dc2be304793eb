/*
 * Binds the six view fields of a ZdtFragment from an inflated layout and later clears them. bind
 * finds each id with findRequiredView, whose description string names the field in the error
 * raised when the id is missing. castView then converts the view to the field's declared type.
 * unbind nulls the same six fields, so the fragment holds no views once it has been unbound.
 */
package com.dorderex.fragment.viewpage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dorderex.R;

public class ZdtFragment$$ViewBinder<T extends ZdtFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup, and each view is stored in its field only after its
    // own cast succeeds.
    View view;
    view = finder.findRequiredView(source, R.id.tx_head, "field 'txHead'");
    target.txHead = finder.castView(view, R.id.tx_head, "field 'txHead'");
    view = finder.findRequiredView(source, R.id.im_right, "field 'mainImInvite'");
    target.mainImInvite = finder.castView(view, R.id.im_right, "field 'mainImInvite'");
    view = finder.findRequiredView(source, R.id.f_zdt_listview, "field 'mPullListView'");
    target.mPullListView = finder.castView(view, R.id.f_zdt_listview, "field 'mPullListView'");
    view = finder.findRequiredView(source, R.id.animationIV, "field 'animationIV'");
    target.animationIV = finder.castView(view, R.id.animationIV, "field 'animationIV'");
    view = finder.findRequiredView(source, R.id.ll_load_once, "field 'll_load_once'");
    target.ll_load_once = finder.castView(view, R.id.ll_load_once, "field 'll_load_once'");
    view = finder.findRequiredView(source, R.id.bt_load, "field 'bt_load'");
    target.bt_load = finder.castView(view, R.id.bt_load, "field 'bt_load'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is reset here, so a field added to bind needs a matching line in
    // this method.
    target.txHead = null;
    target.mainImInvite = null;
    target.mPullListView = null;
    target.animationIV = null;
    target.ll_load_once = null;
    target.bt_load = null;
  }
}
