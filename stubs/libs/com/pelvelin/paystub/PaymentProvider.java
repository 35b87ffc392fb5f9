/*
 * Plain stand-in for the payment provider, a billing service: it always answers unpaid.
 */
package com.pelvelin.paystub;

import android.app.Activity;

/**
 * The payment provider that HotelPayActivity hands an order to and that the backend asks to
 * confirm a reported payment. The current instance answers every payment as not paid, with a
 * message saying why, and confirms none.
 */
public class PaymentProvider {

    /**
     * The provider's answer: paid with its serial number, or not paid with an error message.
     */
    public interface Callback {
        void onResult(boolean paid, String serialNumber, String errorMessage);
    }

    private static volatile PaymentProvider current = new PaymentProvider();

    public static PaymentProvider get() {
        return current;
    }

    public static void set(PaymentProvider provider) {
        current = provider;
    }

    public void pay(Activity activity, String orderId, String amount, Callback callback) {
        callback.onResult(false, "", "支付服务未接入，订单未支付");
    }

    /**
     * The provider's word on a payment that an app reports, as the backend asks it: whether the
     * order was paid the amount under that serial number. The current instance confirms none.
     */
    public boolean confirm(String orderId, String serialNumber, String amount) {
        return false;
    }
}
