/*
 * Flattens a two-level list into RecyclerView rows and keeps a per-parent open flag that decides
 * which child rows exist. Tapping a parent row calls toggleParent. That method flips the flag,
 * rebuilds the flat row table, refreshes the whole list and then notifies the listener. Subclasses
 * supply the child list and the view holders for both row types. The parent list is read in place
 * and the flag array is sized once in the constructor, so the number of parents must not change
 * after construction.
 */
package co.evdator.doctor.faq;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of parents, each with a list of children. A parent row
 * toggles its children open or shut when tapped; the listener hears the parent's index.
 *
 * @param <P> parent type
 * @param <C> child type
 */
public abstract class ExpandableRecyclerAdapter<P, C> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Notified after the rows have been rebuilt, so the adapter already reflects the new state
     * when either method runs.
     */
    public interface ExpandCollapseListener {
        void onParentExpanded(int parentPosition);

        void onParentCollapsed(int parentPosition);
    }

    /**
     * getItemViewType returns one of these two codes and onCreateViewHolder switches on them.
     */
    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<P> parents;
    /**
     * One flag per parent, indexed like parents; every parent starts shut.
     */
    private final boolean[] expanded;
    /** Flat rows: {parent index, child index or -1 for the parent row}. */
    private final List<int[]> rows = new ArrayList<>();
    /**
     * Optional; toggleParent skips the callback while this is null.
     */
    private ExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerAdapter(@NonNull List<P> parents) {
        this.parents = parents;
        this.expanded = new boolean[parents.size()];
        // This call fills the rows up front. Every parent is shut at this point, so the first
        // table has exactly one row per parent.
        buildRows();
    }

    /**
     * Called again on every rebuild and bind, so the list it returns should stay stable between
     * calls.
     */
    protected abstract List<C> getChildList(P parent);

    public abstract RecyclerView.ViewHolder onCreateParentViewHolder(@NonNull ViewGroup parent);

    public abstract ChildViewHolder<C> onCreateChildViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindParentViewHolder(@NonNull RecyclerView.ViewHolder holder, int parentPosition, @NonNull P parent, boolean isExpanded);

    public abstract void onBindChildViewHolder(@NonNull ChildViewHolder<C> holder, int parentPosition, int childPosition, @NonNull C child);

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        expandCollapseListener = listener;
    }

    /**
     * Walks the parents in order. It adds the parent row and, only when that parent is open, one
     * row per child. For example, with A having two children and B one, and A open, the table is
     * {0,-1},{0,0},{0,1},{1,-1}.
     */
    private void buildRows() {
        rows.clear();
        for (int p = 0; p < parents.size(); p++) {
            rows.add(new int[]{p, -1});
            if (expanded[p]) {
                // The child list is fetched again on each loop test, so its size is read live.
                for (int c = 0; c < getChildList(parents.get(p)).size(); c++) {
                    rows.add(new int[]{p, c});
                }
            }
        }
    }

    /** Opens or shuts the parent at this index and tells the listener. */
    public void toggleParent(int parentPosition) {
        // An index outside the parents' range throws ArrayIndexOutOfBoundsException before
        // anything changes.
        expanded[parentPosition] = !expanded[parentPosition];
        buildRows();
        // A full refresh is used because the rows after the toggled parent shift by the number of
        // its children, and the arrow state of the parent row also changes.
        notifyDataSetChanged();
        if (expandCollapseListener != null) {
            // Reads the flag after flipping it, so true means the parent has just opened.
            if (expanded[parentPosition]) {
                expandCollapseListener.onParentExpanded(parentPosition);
            } else {
                expandCollapseListener.onParentCollapsed(parentPosition);
            }
        }
    }

    /**
     * Returns the parent index of any flat row, whether it is a parent or a child row. In the
     * example table, flat position 3 gives 1.
     */
    public int getNearestParentPosition(int flatPosition) {
        return rows.get(flatPosition)[0];
    }

    /**
     * Returns -1 for a parent row; otherwise gives the index within that parent's child list.
     */
    public int getChildPosition(int flatPosition) {
        return rows.get(flatPosition)[1];
    }

    @Override
    public int getItemViewType(int position) {
        // A negative child slot marks a parent row.
        return rows.get(position)[1] < 0 ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            final RecyclerView.ViewHolder holder = onCreateParentViewHolder(viewGroup);
            // The listener asks for the holder's position when the tap happens, not when the
            // holder is created, because the same holder moves between positions as rows are added
            // and removed.
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                // NO_POSITION occurs while a refresh is pending; the tap is ignored then instead
                // of toggling a stale index.
                if (pos != RecyclerView.NO_POSITION) toggleParent(getNearestParentPosition(pos));
            });
            return holder;
        }
        ChildViewHolder<C> holder = onCreateChildViewHolder(viewGroup);
        // Child holders get a reference back to this adapter; parent holders don't.
        holder.mExpandableAdapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        P parent = parents.get(row[0]);
        if (row[1] < 0) {
            onBindParentViewHolder(holder, row[0], parent, expanded[row[0]]);
        } else {
            // This cast holds because getItemViewType gave this position TYPE_CHILD, and
            // onCreateViewHolder builds a ChildViewHolder for that type.
            ChildViewHolder<C> childHolder = (ChildViewHolder<C>) holder;
            // The child object is stored on the holder before the subclass bind runs, and the same
            // object is then passed to it.
            childHolder.mChild = getChildList(parent).get(row[1]);
            onBindChildViewHolder(childHolder, row[0], row[1], childHolder.mChild);
        }
    }

    @Override
    public int getItemCount() {
        // Counts parent rows plus the child rows of open parents, not just the parents.
        return rows.size();
    }
}
