/*
 * Binds the two annotated views of RegisterPersonalDoctorActivity. bind looks up each required
 * view by id and casts it into the matching field, failing with the quoted field name if a view is
 * absent or of the wrong type. unbind clears both fields.
 */
package com.pelvelin.pethotel.petdoctor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;

public class RegisterPersonalDoctorActivity$$ViewBinder<T extends com.pelvelin.pethotel.petdoctor.RegisterPersonalDoctorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.regist_pet_foster_button, "field 'registbutton'");
    target.registbutton = (Button) finder.castView(view, R.id.regist_pet_foster_button, "field 'registbutton'");
    view = finder.findRequiredView(source, R.id.DocWanNenTISHI, "field 'TiShi'");
    target.TiShi = (TextView) finder.castView(view, R.id.DocWanNenTISHI, "field 'TiShi'");
  }

  @Override public void unbind(T target) {
    target.registbutton = null;
    target.TiShi = null;
  }
}
