/*
 * Binds and releases the nine views of DocotrMessageActivity through ButterKnife. bind looks up
 * each id in the source, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same nine fields back to null, so the activity stops holding the views.
 */
package com.pelvelin.pethotel.petdoctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;

public class DocotrMessageActivity$$ViewBinder<T extends DocotrMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every id
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg'");
    target.titleLeftImg = finder.castView(view, R.id.title_left_img, "field 'titleLeftImg'");
    view = finder.findRequiredView(source, R.id.title_right_btn, "field 'titleRightBtn'");
    target.titleRightBtn = finder.castView(view, R.id.title_right_btn, "field 'titleRightBtn'");
    view = finder.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg'");
    target.titleRightImg = finder.castView(view, R.id.title_right_img, "field 'titleRightImg'");
    view = finder.findRequiredView(source, R.id.title_right_view, "field 'titleRightView'");
    // No cast here, because titleRightView is declared as a plain View.
    target.titleRightView = view;
    view = finder.findRequiredView(source, R.id.title_rlt, "field 'titleRlt'");
    target.titleRlt = finder.castView(view, R.id.title_rlt, "field 'titleRlt'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.cancle_btn, "field 'cancleBtn'");
    target.cancleBtn = finder.castView(view, R.id.cancle_btn, "field 'cancleBtn'");
    view = finder.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
    target.confirmButton = finder.castView(view, R.id.confirm_button, "field 'confirmButton'");
  }

  /**
   * Clears exactly the fields that bind sets; a field added to one method has to be added to the
   * other as well.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.titleLeftImg = null;
    target.titleRightBtn = null;
    target.titleRightImg = null;
    target.titleRightView = null;
    target.titleRlt = null;
    target.tvMessage = null;
    target.cancleBtn = null;
    target.confirmButton = null;
  }
}
