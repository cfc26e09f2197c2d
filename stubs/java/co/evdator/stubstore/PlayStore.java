// Stand-in for the Google Play store's billing service (not rebuilt): it sells nothing. Every
// purchase request answers unpaid and no subscription is ever owned. Only test code may set
// testPurchasedProduct, so that the next purchase of that product reports paid.
package co.evdator.stubstore;

public final class PlayStore {

    /** Set from tests only: the product id the next purchase() reports as bought; cleared when used. */
    public static String testPurchasedProduct;

    private static String owned;

    private PlayStore() {
    }

    /** Returns an order id when the product was bought, null when unpaid. */
    public static synchronized String purchase(String productId) {
        if (productId != null && productId.equals(testPurchasedProduct)) {
            testPurchasedProduct = null;
            owned = productId;
            return "GPA.test-" + System.nanoTime();
        }
        return null;
    }

    /** The subscription the user holds, or null. */
    public static synchronized String ownedSubscription() {
        return owned;
    }
}
