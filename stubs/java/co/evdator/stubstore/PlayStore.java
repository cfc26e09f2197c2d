// Stand-in for the Google Play store's billing service (not rebuilt): it sells nothing. Every
// purchase request answers unpaid and no subscription is ever owned.
package co.evdator.stubstore;

public final class PlayStore {

    private PlayStore() {
    }

    /** Returns an order id when the product was bought, null when unpaid: always unpaid. */
    public static String purchase(String productId) {
        return null;
    }

    /** The subscription the user holds, or null: none is ever held. */
    public static String ownedSubscription() {
        return null;
    }
}
