/*
 * Binds the eight annotated views of ConsultAnswerAdapter.ViewHolder for one list row. bind finds
 * each required view by id in the source and casts it to its field type, reporting the quoted
 * field name when a view is missing or of the wrong type. unbind resets all eight fields to null,
 * so the holder no longer refers to the row's views. ivPetType, ivAskDate and ivAnswerDate are
 * cast to TextView, matching the types declared in the holder.
 */
package com.pelvelin.pethotel.petdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;

public class ConsultAnswerAdapter$ViewHolder$$ViewBinder<T extends com.pelvelin.pethotel.petdoctor.adapter.ConsultAnswerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView and castView pair must match a field declared with the same id in the
    // holder, or binding fails when a row is created.
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = (ImageView) finder.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.tv_ask_content, "field 'tvAskContent'");
    target.tvAskContent = (TextView) finder.castView(view, R.id.tv_ask_content, "field 'tvAskContent'");
    view = finder.findRequiredView(source, R.id.iv_pet_type, "field 'ivPetType'");
    target.ivPetType = (TextView) finder.castView(view, R.id.iv_pet_type, "field 'ivPetType'");
    view = finder.findRequiredView(source, R.id.iv_ask_date, "field 'ivAskDate'");
    target.ivAskDate = (TextView) finder.castView(view, R.id.iv_ask_date, "field 'ivAskDate'");
    view = finder.findRequiredView(source, R.id.rl_answer, "field 'rlAnswer'");
    target.rlAnswer = (RelativeLayout) finder.castView(view, R.id.rl_answer, "field 'rlAnswer'");
    view = finder.findRequiredView(source, R.id.tv_answer_content, "field 'tvAnswerContent'");
    target.tvAnswerContent = (TextView) finder.castView(view, R.id.tv_answer_content, "field 'tvAnswerContent'");
    view = finder.findRequiredView(source, R.id.iv_answer_date, "field 'ivAnswerDate'");
    target.ivAnswerDate = (TextView) finder.castView(view, R.id.iv_answer_date, "field 'ivAnswerDate'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = (TextView) finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
  }

  @Override public void unbind(T target) {
    target.ivHeadPortrait = null;
    target.tvAskContent = null;
    target.ivPetType = null;
    target.ivAskDate = null;
    target.rlAnswer = null;
    target.tvAnswerContent = null;
    target.ivAnswerDate = null;
    target.tvAnswer = null;
  }
}
