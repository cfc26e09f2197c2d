package co.evdator.doctor.HealthTips;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for the paged lists: reports the scroll direction, and asks for the next page
 * once when the last row comes into view (again only after new rows have arrived).
 */
public abstract class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private int lastLoadAt = -1;

    public abstract void onScrollUp();

    public abstract void onScrollDown();

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy > 0 && manager instanceof LinearLayoutManager) {
            int total = manager.getItemCount();
            int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            if (total > 0 && last >= total - 1 && lastLoadAt != total) {
                lastLoadAt = total;
                onLoadMore();
            }
        }
    }
}
