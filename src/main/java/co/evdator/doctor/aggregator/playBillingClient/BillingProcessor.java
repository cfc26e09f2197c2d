/*
 * Buys and tracks one subscription through PlayStore and delivers every handler callback on the
 * main looper. subscribe asks the store at once on the caller's thread and posts the outcome;
 * loadOwnedPurchasesFromGoogle refreshes the cached ownedSubscription, which
 * getSubscriptionTransactionDetails then reads. Both paths build their record through details, so
 * whenever the cache is set it holds a record marked as purchased successfully.
 */
package co.evdator.doctor.aggregator.playBillingClient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import co.evdator.stubstore.PlayStore;

/**
 * Play store subscriptions: initialises, subscribes, and reports the owned subscription. Results
 * reach the handler on the main thread. An unpaid purchase is reported as a billing error.
 */
public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    /**
     * The only error code this class sends: subscribe reports it whenever the store returns no
     * order id.
     */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private final IBillingHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Shared between loadOwnedPurchasesFromGoogle and subscribe's posted callback; null when no
     * owned subscription is known, and a reload can set it back to null.
     */
    private TransactionDetails ownedSubscription;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        // Posting, even from the main thread, makes onBillingInitialized run after the constructor
        // has returned, so the caller's field holding this processor is already assigned.
        main.post(() -> {
            if (this.handler != null) this.handler.onBillingInitialized();
        });
    }

    public static boolean isIabServiceAvailable(Context context) {
        return true;
    }

    /** Reloads the owned subscription from the store; true when the store answered. */
    public boolean loadOwnedPurchasesFromGoogle() {
        String product = PlayStore.ownedSubscription();
        // An owned product comes back with an empty order id, since the store reports only the
        // product id here.
        ownedSubscription = product == null ? null : details(product, "", true);
        return true;
    }

    public TransactionDetails getSubscriptionTransactionDetails(String productId) {
        // Matches by product id only; a different or null productId returns null even when a
        // subscription is owned.
        if (ownedSubscription != null && ownedSubscription.productId.equals(productId)) {
            return ownedSubscription;
        }
        return null;
    }

    /** The store's listing title of the product, or null when the store lists none. */
    public String getSubscriptionListingDetails(String productId) {
        return null;
    }

    public boolean subscribe(Activity activity, final String productId) {
        // The store call runs on the caller's thread; only the result handling and the cache
        // update are deferred to the main looper.
        final String orderId = PlayStore.purchase(productId);
        main.post(() -> {
            if (handler == null) return;
            if (orderId == null) {
                handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            } else {
                ownedSubscription = details(productId, orderId, true);
                handler.onProductPurchased(productId, ownedSubscription);
            }
        });
        return true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static TransactionDetails details(String productId, String orderId, boolean autoRenewing) {
        TransactionDetails.PurchaseData data = new TransactionDetails.PurchaseData();
        data.productId = productId;
        data.orderId = orderId;
        data.purchaseToken = orderId;
        data.autoRenewing = autoRenewing;
        data.purchaseState = TransactionDetails.PurchaseState.PurchasedSuccessfully;
        TransactionDetails.PurchaseInfo info = new TransactionDetails.PurchaseInfo();
        info.responseData = "";
        info.signature = "";
        info.purchaseData = data;
        return new TransactionDetails(info);
    }
}
