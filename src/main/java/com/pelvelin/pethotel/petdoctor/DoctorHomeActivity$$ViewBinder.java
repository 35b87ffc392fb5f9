/*
 * Connects DoctorHomeActivity's six view fields to their layout views and releases them again.
 * bind looks up each id through the Finder, casts the view to the field's type and assigns it.
 * unbind sets the same six fields back to null, so bind must run before any code reads these
 * fields.
 */
package com.pelvelin.pethotel.petdoctor;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.pelvelin.pethotel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorHomeActivity$$ViewBinder<T extends DoctorHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so each of these six ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.answer_sliding_tabs, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.answer_sliding_tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.doc_name, "field 'docName'");
    target.docName = (TextView) finder.castView(view, R.id.doc_name, "field 'docName'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession'");
    target.tvProfession = (TextView) finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
    view = finder.findRequiredView(source, R.id.tv_work_at, "field 'tvWorkAt'");
    target.tvWorkAt = (TextView) finder.castView(view, R.id.tv_work_at, "field 'tvWorkAt'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Clearing the fields drops the activity's references to its views; any use of them after
   * unbinding finds null.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.ivAvatar = null;
    target.docName = null;
    target.tvProfession = null;
    target.tvWorkAt = null;
    target.mRefreshLayout = null;
  }
}
