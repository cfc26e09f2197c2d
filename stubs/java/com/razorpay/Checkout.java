// Stand-in for Razorpay Checkout (a billing service; not rebuilt). No payment is ever taken: open()
// answers the activity's PaymentResultListener with "cancelled", unpaid. Only test code may set
// testPaymentId to have the next open() report a payment with that id.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    /** Set from tests only: the id the next open() reports as paid; cleared when used. */
    public static String testPaymentId;

    public static void preload(Context context) {
    }

    public void open(final Activity activity, JSONObject options) {
        final String paid = testPaymentId;
        testPaymentId = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!(activity instanceof PaymentResultListener)) return;
            PaymentResultListener listener = (PaymentResultListener) activity;
            if (paid != null) {
                listener.onPaymentSuccess(paid);
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user");
            }
        });
    }
}
