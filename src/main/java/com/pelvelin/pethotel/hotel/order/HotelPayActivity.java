/*
 * Drives one payment. onCreate reads the order id and its source from the intent and disables the
 * pay button. getAmount then fetches the amount due from the foster-order or the hotel-order
 * endpoint, and showOrder stores it and enables the button only when it is non-empty. pay disables
 * the button again and hands orderid and amount to PaymentProvider, whose callback goes to report.
 * report posts the outcome with a timestamp, then shows it and reopens the order screen, or shows
 * the server's error and re-enables the button. The amount field links the load, the payment and
 * the report.
 */
package com.pelvelin.pethotel.hotel.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pelvelin.paystub.PaymentProvider;
import com.pelvelin.pethotel.R;
import com.pelvelin.pethotel.RootActivity;
import com.pelvelin.pethotel.bean.HotelOrderBean;
import com.pelvelin.pethotel.hotel.control.httpresponse.HotelOrderInfoResponse;
import com.pelvelin.pethotel.hotel.jyorder.HotelJYOrderInfoActivity;
import com.pelvelin.pethotel.hotel.jyorder.HotelJyOrderInfoBean;
import com.pelvelin.pethotel.httptools.MyHttpSucceedResponse;
import com.pelvelin.pethotel.tools.MyTools;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays the order "orderid": a hotel order, or a foster order when "laiyuan" is "jy". Loads the
 * amount due, hands the order to the payment provider, reports its answer to the server and
 * returns to the order.
 */
public class HotelPayActivity extends RootActivity {
    /**
     * PAY_TYPE sent with the result: paid through the online payment provider.
     */
    private static final int PAY_TYPE_ONLINE = 1;
    private String orderid;
    private boolean isJY;
    /**
     * Amount due as the server returned it; null until showOrder runs, and sent unchanged to both
     * the provider and the report.
     */
    private String amount;
    private TextView amount_tv, result_tv;
    private Button pay_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_hotel_pay);
        setTitleText("订单支付");
        hideRightButton();
        hideRightImage();
        orderid = getIntent().getStringExtra("orderid");
        // Comparing against the literal keeps a missing "laiyuan" extra from throwing: it simply
        // gives a hotel order (false).
        isJY = "jy".equals(getIntent().getStringExtra("laiyuan"));
        amount_tv = (TextView) findViewById(R.id.hotel_pay_amount_tv);
        result_tv = (TextView) findViewById(R.id.hotel_pay_result_tv);
        pay_btn = (Button) findViewById(R.id.hotel_pay_btn);
        // Enabled once the amount is known.
        pay_btn.setEnabled(false);
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        getAmount();
    }

    private void getAmount() {
        if (isJY) {
            // The foster reply is read as a whole object in allJsonObjectData, so jsonResponse is
            // left empty.
            getJsonDataFromPostHttp(field.getJYOrderinfo(orderid), new MyHttpSucceedResponse(this) {
                @Override
                public void jsonResponse(JSONArray response) {
                }

                @Override
                public void allJsonObjectData(JSONObject response) {
                    try {
                        // Gson maps the "data" member; if "data" is missing or not an object, the
                        // JSONException is logged and the pay button stays disabled.
                        HotelJyOrderInfoBean bean = new Gson().fromJson(response.getJSONObject("data").toString(), HotelJyOrderInfoBean.class);
                        showOrder(bean.getOID(), bean.getPAYMENT_AMOUNT());
                    } catch (JSONException e) {
                        MyTools.writeLog("HotelPay_getJYOrderinfo_JSONException" + e.toString());
                    }
                }
            });
        } else {
            // Hotel orders are fetched by GET; a null bean leaves amount unset and the button
            // disabled.
            getJsonDataFromGetHttp(field.getOrderById(orderid), new HotelOrderInfoResponse(this) {
                @Override
                public void hotelOrderResponse(HotelOrderBean orderBean) {
                    if (orderBean != null) {
                        showOrder(orderBean.getOid(), orderBean.getPayment_amount());
                    }
                }
            });
        }
    }

    /** Shows the order's number (OID, as the order screens do) and the amount due. */
    private void showOrder(String orderNumber, String paymentAmount) {
        ((TextView) findViewById(R.id.hotel_pay_orderid_tv)).setText("订单号：" + orderNumber);
        amount = paymentAmount;
        amount_tv.setText("￥" + amount);
        // An empty amount keeps the button disabled, so it cannot be pressed before an amount has
        // been shown.
        pay_btn.setEnabled(!MyTools.isStringEmpty(amount));
    }

    private void pay() {
        // Disabling before the provider call keeps a second tap from starting a second payment for
        // the same order; only a failed report re-enables it.
        pay_btn.setEnabled(false);
        PaymentProvider.get().pay(this, orderid, amount, new PaymentProvider.Callback() {
            @Override
            public void onResult(boolean paid, String serialNumber, String errorMessage) {
                report(paid, serialNumber, errorMessage);
            }
        });
    }

    /**
     * Sends the provider's answer to the server: PAID_RESULT "1" paid, "0" not paid.
     */
    private void report(final boolean paid, String serialNumber, final String errorMessage) {
        // Local device time at the moment the provider answered, in the form yyyy-MM-dd HH:mm:ss.
        String paidTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String paidResult = paid ? "1" : "0";
        // isJY picks jyPay or hotelPay; both get the same seven values, with PAY_TYPE_ONLINE sent
        // as 1.
        RequestParams params = isJY
                ? field.jyPay(orderid, PAY_TYPE_ONLINE, serialNumber, amount, paidTime, paidResult, errorMessage)
                : field.hotelPay(orderid, PAY_TYPE_ONLINE, serialNumber, amount, paidTime, paidResult, errorMessage);
        getJsonDataFromPostHttp(params, new MyHttpSucceedResponse(this) {
            @Override
            public void jsonResponse(JSONArray response) {
                // Paid and unpaid answers both end here and leave the screen once the server
                // accepts the report; for example, paid false with errorMessage "cancelled" shows
                // "支付未完成：cancelled".
                String outcome = paid ? "支付成功" : "支付未完成：" + errorMessage;
                result_tv.setText(outcome);
                MyTools.showToast(HotelPayActivity.this, outcome);
                backToOrder();
            }

            @Override
            public void errorCodeError(int errorcode, String errormessage) {
                super.errorCodeError(errorcode, errormessage);
                result_tv.setText(errormessage);
                // Re-enabling lets the user try again; a new tap calls the provider afresh.
                pay_btn.setEnabled(true);
            }
        });
    }

    private void backToOrder() {
        // Opens the detail screen that matches the order's source with the same orderid, then
        // returns RESULT_OK to the caller and closes this screen.
        Intent intent = new Intent(this, isJY ? HotelJYOrderInfoActivity.class : HotelOrderInfoActivity.class);
        startActivity(intent.putExtra("orderid", orderid));
        setResult(RESULT_OK);
        finish();
    }
}
