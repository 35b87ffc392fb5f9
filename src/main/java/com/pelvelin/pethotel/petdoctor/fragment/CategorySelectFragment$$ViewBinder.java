/*
 * Binds CategorySelectFragment's mListView to the doc_category_list view, cast to ListView, when
 * bind runs. unbind sets the field back to null, so the fragment keeps no view reference
 * afterwards.
 */
package com.pelvelin.pethotel.petdoctor.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;

public class CategorySelectFragment$$ViewBinder<T extends CategorySelectFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.doc_category_list, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.doc_category_list, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
