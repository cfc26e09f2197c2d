package co.evdator.doctor.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base {@link RecyclerView.ViewHolder} for a child in a
 * {@link ExpandableRecyclerAdapter}. All {@link RecyclerView.ViewHolder} classes for a
 * child must extend this class.
 *
 * @param <C> The child object associated with this {@link ChildViewHolder}.
 */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder {

    /**
     * Stays null until the adapter sets it; while null, both position getters below return
     * NO_POSITION instead of calling into the adapter.
     */
    ExpandableRecyclerAdapter mExpandableAdapter;

    C mChild;

    /**
     * Default constructor.
     *
     * @param itemView The {@link View} being hosted in this ViewHolder.
     */
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
    
    /**
     * Returns the child which corresponds to this {@link ChildViewHolder}
     * @return The child for this {@link ChildViewHolder}
     */
    public C getChild() {
        return mChild;
    }
    
    /**
     * Returns position of the parent corresponding to this {@link ChildViewHolder}.
     * @return The adapter position of the associated parent.
     */
    public int getParentAdapterPosition() {
        // getAdapterPosition is NO_POSITION while the holder is unbound or its position is pending
        // a layout pass, so it is checked before the adapter is asked to map it.
        int adapterPosition = getAdapterPosition();
        if (mExpandableAdapter != null && adapterPosition != RecyclerView.NO_POSITION ) {
            return mExpandableAdapter.getNearestParentPosition(adapterPosition);
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Returns child position (within its parent) corresponding to this {@link ChildViewHolder}.
     * @return The child position of this view within its parent.
     */
    public int getChildAdapterPosition() {
        // Same guard as above; the adapter only receives a real flat position.
        int adapterPosition = getAdapterPosition();
        if (mExpandableAdapter != null && adapterPosition != RecyclerView.NO_POSITION) {
            return mExpandableAdapter.getChildPosition(adapterPosition);
        }
        return RecyclerView.NO_POSITION;
    }
}
