/*
 * Connects the record fragment's annotated view fields to the views of its inflated layout, and
 * clears them again. bind looks up each of the six ids as a required view and casts it to the
 * field's type, so a missing id or a wrong type fails during bind with the quoted field name in
 * the message. unbind sets the same six fields to null, so the fragment keeps no views once its
 * view is torn down.
 */
package com.dorderex.fragment.regular;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorderex.R;

public class RegularRecordFrgment$$ViewBinder<T extends RegularRecordFrgment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup before the cast into the target field.
    View view;
    view = finder.findRequiredView(source, R.id.f_zdt_record_ib_ljmoney, "field 'fZdtRecordIbLjmoney'");
    target.fZdtRecordIbLjmoney = finder.castView(view, R.id.f_zdt_record_ib_ljmoney, "field 'fZdtRecordIbLjmoney'");
    view = finder.findRequiredView(source, R.id.f_zdt_record_tv_ljmoney, "field 'fZdtRecordTvLjmoney'");
    target.fZdtRecordTvLjmoney = finder.castView(view, R.id.f_zdt_record_tv_ljmoney, "field 'fZdtRecordTvLjmoney'");
    view = finder.findRequiredView(source, R.id.f_zdtrecord_tv_money, "field 'fZdtrecordTvMoney'");
    target.fZdtrecordTvMoney = finder.castView(view, R.id.f_zdtrecord_tv_money, "field 'fZdtrecordTvMoney'");
    view = finder.findRequiredView(source, R.id.f_zdt_record_tv_dssy, "field 'fZdtRecordTvDssy'");
    target.fZdtRecordTvDssy = finder.castView(view, R.id.f_zdt_record_tv_dssy, "field 'fZdtRecordTvDssy'");
    view = finder.findRequiredView(source, R.id.f_zdt_record_tv_off, "field 'fZdtRecordTvOff'");
    target.fZdtRecordTvOff = finder.castView(view, R.id.f_zdt_record_tv_off, "field 'fZdtRecordTvOff'");
    view = finder.findRequiredView(source, R.id.anonymous, "field 'anonymous'");
    target.anonymous = finder.castView(view, R.id.anonymous, "field 'anonymous'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match the ones assigned in bind, or a view reference would
    // outlive the layout.
    target.fZdtRecordIbLjmoney = null;
    target.fZdtRecordTvLjmoney = null;
    target.fZdtrecordTvMoney = null;
    target.fZdtRecordTvDssy = null;
    target.fZdtRecordTvOff = null;
    target.anonymous = null;
  }
}
