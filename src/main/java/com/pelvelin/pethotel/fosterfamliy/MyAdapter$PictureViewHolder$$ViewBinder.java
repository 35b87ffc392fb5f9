/*
 * Binds a picture view holder's image field to the pic_to_upload view in its item layout, and
 * clears the field again on unbind.
 */
package com.pelvelin.pethotel.fosterfamliy;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;

public class MyAdapter$PictureViewHolder$$ViewBinder<T extends MyAdapter.PictureViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the item layout has no pic_to_upload view.
    view = finder.findRequiredView(source, R.id.pic_to_upload, "field 'image'");
    target.image = finder.castView(view, R.id.pic_to_upload, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
  }
}
