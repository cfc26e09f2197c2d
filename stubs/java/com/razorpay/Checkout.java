// Stand-in for Razorpay Checkout (a billing service; not rebuilt). No payment is ever taken: open()
// answers the activity's PaymentResultListener with "cancelled", unpaid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
    }

    public void open(final Activity activity, JSONObject options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!(activity instanceof PaymentResultListener)) return;
            ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user");
        });
    }
}
