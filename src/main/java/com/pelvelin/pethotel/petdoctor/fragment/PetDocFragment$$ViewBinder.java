/*
 * Binds PetDocFragment's mRecyclerView to the pet_doc_home view, cast to RecyclerView, when bind
 * runs. unbind sets the field back to null, so the fragment keeps no view reference afterwards.
 */
package com.pelvelin.pethotel.petdoctor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;

public class PetDocFragment$$ViewBinder<T extends PetDocFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pet_doc_home, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.pet_doc_home, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
