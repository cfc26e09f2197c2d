package co.evdator.doctor.pastcase;

/**
 * A data object to represents a content Card.
 */
public class CardItem {
    private final int mTitleResource;
    private final int mTextResource;

    /**
     * Both arguments are Android resource ids, not text. Resolve them through Resources before
     * display.
     */
    public CardItem(int title, int text) {
        mTitleResource = title;
        mTextResource = text;
    }

    public int getText() {
        return mTextResource;
    }

    public int getTitle() {
        return mTitleResource;
    }
}
