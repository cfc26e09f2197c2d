/*
 * A smooth scroller that takes its target alignment from one value passed in by the caller.
 * LinearSmoothScroller reads that value through both preference getters when it works out where
 * the target view should stop.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientChat

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A smooth scroller that snaps to the given snap mode on both axes.
 */
internal class SnapScroller : LinearSmoothScroller {
    private val snapMode: Int
    private val recyclerView: RecyclerView

    /**
     * snapMode is meant to be one of LinearSmoothScroller's SNAP_TO_START, SNAP_TO_END or
     * SNAP_TO_ANY constants. For example, SNAP_TO_START lines up the target's top and left edges
     * with the list's start.
     */
    constructor(recyclerView: RecyclerView, snapMode: Int, context: Context) : super(context) {
        this.recyclerView = recyclerView
        this.snapMode = snapMode
    }

    protected override fun getVerticalSnapPreference(): Int {
        return snapMode
    }

    protected override fun getHorizontalSnapPreference(): Int {
        return snapMode
    }
}
