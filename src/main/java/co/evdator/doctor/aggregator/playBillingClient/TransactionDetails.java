/*
 * Holds a purchase as nested plain records: PurchaseInfo carries the response data, the signature
 * and a PurchaseData with the ids, the renewal flag and a PurchaseState, and the outer object
 * copies out the product id.
 */
package co.evdator.doctor.aggregator.playBillingClient;

/**
 * A purchase reported by the store: the product and the store's purchase record.
 */
public class TransactionDetails {

    public enum PurchaseState {
        PurchasedSuccessfully, Canceled, Refunded, SubscriptionExpired
    }

    public static class PurchaseData {
        public String productId;
        public String orderId;
        public String purchaseToken;
        public boolean autoRenewing;
        public PurchaseState purchaseState;
    }

    public static class PurchaseInfo {
        public String responseData;
        public String signature;
        public PurchaseData purchaseData;
    }

    public final String productId;
    public final PurchaseInfo purchaseInfo;

    public TransactionDetails(PurchaseInfo purchaseInfo) {
        this.purchaseInfo = purchaseInfo;
        // productId is copied once here, so later edits to purchaseData.productId are not
        // reflected; purchaseData must be non-null or this line throws.
        this.productId = purchaseInfo.purchaseData.productId;
    }
}
