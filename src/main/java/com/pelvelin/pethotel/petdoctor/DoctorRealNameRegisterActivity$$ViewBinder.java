/*
 * Connects the activity's view fields to the views of its layout, then lets go of them again. bind
 * runs once for each target. For each field it looks up the view by resource id through the
 * Finder, fails if the view is missing, casts it to the field's declared type and stores it on the
 * target. unbind sets the same fields back to null. Both methods and the activity's @Bind fields
 * must list the same set of fields: ButterKnife.bind on the activity reaches this class by its
 * name, and nothing checks that a new field was added to all three.
 */
package com.pelvelin.pethotel.petdoctor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvelin.pethotel.R;

/**
 * The bound T ties the binder to that activity type, so the Finder's generic castView can return
 * each field's own type (TextView, CheckBox, Button, RelativeLayout, LinearLayout) without casts
 * written here.
 */
public class DoctorRealNameRegisterActivity$$ViewBinder<T extends com.pelvelin.pethotel.petdoctor.DoctorRealNameRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough to be cast. Every field gets its own
    // lookup-then-assign pair, so the order of the pairs has no effect.
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted text
    // names the field in that error. A layout that drops one of these ids therefore fails here at
    // bind time, not later with a null field. castView reports a view of the wrong class using the
    // same text.
    view = finder.findRequiredView(source, R.id.ShowDocRealName, "field 'ShowDocRealName'");
    target.ShowDocRealName = finder.castView(view, R.id.ShowDocRealName, "field 'ShowDocRealName'");
    view = finder.findRequiredView(source, R.id.real_name_tv, "field 'real_name_tv'");
    target.real_name_tv = finder.castView(view, R.id.real_name_tv, "field 'real_name_tv'");
    view = finder.findRequiredView(source, R.id.real_name_person_number, "field 'real_name_person_number'");
    target.real_name_person_number = finder.castView(view, R.id.real_name_person_number, "field 'real_name_person_number'");
    view = finder.findRequiredView(source, R.id.real_name_icar_number, "field 'real_name_icar_number'");
    target.real_name_icar_number = finder.castView(view, R.id.real_name_icar_number, "field 'real_name_icar_number'");
    view = finder.findRequiredView(source, R.id.IdCardQiSHITxtv, "field 'IdCardQiSHITxtv'");
    target.IdCardQiSHITxtv = finder.castView(view, R.id.IdCardQiSHITxtv, "field 'IdCardQiSHITxtv'");
    view = finder.findRequiredView(source, R.id.IdCardJIEZHITxtv, "field 'IdCardJIEZHITxtv'");
    target.IdCardJIEZHITxtv = finder.castView(view, R.id.IdCardJIEZHITxtv, "field 'IdCardJIEZHITxtv'");
    view = finder.findRequiredView(source, R.id.real_name_icard_number_end_time, "field 'real_name_icard_number_end_time'");
    target.real_name_icard_number_end_time = finder.castView(view, R.id.real_name_icard_number_end_time, "field 'real_name_icard_number_end_time'");
    view = finder.findRequiredView(source, R.id.IdCard_txtv, "field 'IdCard_txtv'");
    target.IdCard_txtv = finder.castView(view, R.id.IdCard_txtv, "field 'IdCard_txtv'");
    view = finder.findRequiredView(source, R.id.DocZIGEZheng, "field 'DocZIGEZheng'");
    target.DocZIGEZheng = finder.castView(view, R.id.DocZIGEZheng, "field 'DocZIGEZheng'");
    view = finder.findRequiredView(source, R.id.et_profession_input, "field 'et_profession_input'");
    target.et_profession_input = finder.castView(view, R.id.et_profession_input, "field 'et_profession_input'");
    view = finder.findRequiredView(source, R.id.tv_zhicheng_tit, "field 'tv_zhicheng_tit'");
    target.tv_zhicheng_tit = finder.castView(view, R.id.tv_zhicheng_tit, "field 'tv_zhicheng_tit'");
    // The resource id and the field name differ here (tv_class binds to tvClass). The quoted
    // description follows the field name, since that is what the error message reports.
    view = finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = finder.findRequiredView(source, R.id.et_work_input, "field 'et_work_input'");
    target.et_work_input = finder.castView(view, R.id.et_work_input, "field 'et_work_input'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.LianXiDiZhi_txtv1, "field 'LianXiDiZhi_txtv1'");
    target.LianXiDiZhi_txtv1 = finder.castView(view, R.id.LianXiDiZhi_txtv1, "field 'LianXiDiZhi_txtv1'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.btn_receive, "field 'btnReceive'");
    target.btnReceive = finder.castView(view, R.id.btn_receive, "field 'btnReceive'");
    // The button is bound from id submit_regist_2, which is also the id the activity's onClick
    // switches on to submit the form.
    view = finder.findRequiredView(source, R.id.submit_regist_2, "field 'submitRegist'");
    target.submitRegist = finder.castView(view, R.id.submit_regist_2, "field 'submitRegist'");
    view = finder.findRequiredView(source, R.id.AcceptMsgll, "field 'AcceptMsgll'");
    target.AcceptMsgll = finder.castView(view, R.id.AcceptMsgll, "field 'AcceptMsgll'");
    view = finder.findRequiredView(source, R.id.select_class, "field 'selectClass'");
    target.selectClass = finder.castView(view, R.id.select_class, "field 'selectClass'");
    view = finder.findRequiredView(source, R.id.shanChangKeShi_txtv2, "field 'shanChangKeShi_txtv2'");
    target.shanChangKeShi_txtv2 = finder.castView(view, R.id.shanChangKeShi_txtv2, "field 'shanChangKeShi_txtv2'");
    view = finder.findRequiredView(source, R.id.jzdw_rl, "field 'jzdw_rl'");
    target.jzdw_rl = finder.castView(view, R.id.jzdw_rl, "field 'jzdw_rl'");
    view = finder.findRequiredView(source, R.id.JiuZhiDanWei_txtv1, "field 'JiuZhiDanWei_txtv1'");
    target.JiuZhiDanWei_txtv1 = finder.castView(view, R.id.JiuZhiDanWei_txtv1, "field 'JiuZhiDanWei_txtv1'");
    view = finder.findRequiredView(source, R.id.sjhm_rl, "field 'sjhm_rl'");
    target.sjhm_rl = finder.castView(view, R.id.sjhm_rl, "field 'sjhm_rl'");
    view = finder.findRequiredView(source, R.id.lxdz_rl, "field 'lxdz_rl'");
    target.lxdz_rl = finder.castView(view, R.id.lxdz_rl, "field 'lxdz_rl'");
    view = finder.findRequiredView(source, R.id.doctor_zc_rl, "field 'doctor_zc_rl'");
    target.doctor_zc_rl = finder.castView(view, R.id.doctor_zc_rl, "field 'doctor_zc_rl'");
    view = finder.findRequiredView(source, R.id.rl_real_name, "field 'rl_real_name'");
    target.rl_real_name = finder.castView(view, R.id.rl_real_name, "field 'rl_real_name'");
    view = finder.findRequiredView(source, R.id.rl_id_num, "field 'rl_id_num'");
    target.rl_id_num = finder.castView(view, R.id.rl_id_num, "field 'rl_id_num'");
    view = finder.findRequiredView(source, R.id.rel_data, "field 'rel_data'");
    target.rel_data = finder.castView(view, R.id.rel_data, "field 'rel_data'");
    view = finder.findRequiredView(source, R.id.btn_receive_agree, "field 'btn_receive_agree'");
    target.btn_receive_agree = finder.castView(view, R.id.btn_receive_agree, "field 'btn_receive_agree'");
    view = finder.findRequiredView(source, R.id.tv_receive_agree, "field 'tv_receive_agree'");
    target.tv_receive_agree = finder.castView(view, R.id.tv_receive_agree, "field 'tv_receive_agree'");
    view = finder.findRequiredView(source, R.id.register_xieyi_tv, "field 'register_xieyi_tv'");
    target.register_xieyi_tv = finder.castView(view, R.id.register_xieyi_tv, "field 'register_xieyi_tv'");
  }

  /**
   * Must clear exactly the fields that bind assigned. After this runs, any code still touching one
   * of these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.ShowDocRealName = null;
    target.real_name_tv = null;
    target.real_name_person_number = null;
    target.real_name_icar_number = null;
    target.IdCardQiSHITxtv = null;
    target.IdCardJIEZHITxtv = null;
    target.real_name_icard_number_end_time = null;
    target.IdCard_txtv = null;
    target.DocZIGEZheng = null;
    target.et_profession_input = null;
    target.tv_zhicheng_tit = null;
    target.tvClass = null;
    target.et_work_input = null;
    target.tvAddress = null;
    target.LianXiDiZhi_txtv1 = null;
    target.tvPhone = null;
    target.btnReceive = null;
    target.submitRegist = null;
    target.AcceptMsgll = null;
    target.selectClass = null;
    target.shanChangKeShi_txtv2 = null;
    target.jzdw_rl = null;
    target.JiuZhiDanWei_txtv1 = null;
    target.sjhm_rl = null;
    target.lxdz_rl = null;
    target.doctor_zc_rl = null;
    target.rl_real_name = null;
    target.rl_id_num = null;
    target.rel_data = null;
    target.btn_receive_agree = null;
    target.tv_receive_agree = null;
    target.register_xieyi_tv = null;
  }
}
