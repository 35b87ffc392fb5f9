/*
 * Binds DocCategoryAdapter.ViewHolder's two annotated views. bind finds the description TextView
 * and the ImageButton by id and casts them into desc and btn, failing with the quoted field name
 * if either is absent or of the wrong type. unbind sets both fields back to null.
 */
package com.pelvelin.pethotel.petdoctor.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;

public class DocCategoryAdapter$ViewHolder$$ViewBinder<T extends com.pelvelin.pethotel.petdoctor.adapter.DocCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_desc, "field 'desc'");
    target.desc = (TextView) finder.castView(view, R.id.category_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.category_good, "field 'btn'");
    target.btn = (ImageButton) finder.castView(view, R.id.category_good, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.desc = null;
    target.btn = null;
  }
}
