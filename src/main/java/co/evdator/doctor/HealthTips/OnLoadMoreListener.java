/*
 * Callback an owner registers through setOnLoadMoreListener to load more posts.
 */
package co.evdator.doctor.HealthTips;

public interface OnLoadMoreListener {
    void onLoadMore();
}
