/*
 * Expandable heading row for a cases group, made by the PlaceHolderView library from its
 * annotations. onResolved sets the heading text and picks the arrow from mExpanded, and the expand
 * and collapse callbacks update both the flag and the arrow.
 */
package co.evdator.doctor.aggregator.expandable;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evdator.doctor.R;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;
import com.mindorks.placeholderview.annotations.expand.Toggle;

@Layout(R.layout.feed_heading)
@Parent
@SingleTop
public class HeadingViewCases {
    private final String mHeading;
    private final Context mContext;

    @ParentPosition
    private int mParentPosition;

    /**
     * Survives rebinding of the row, which is why the resolve step reads it to choose the icon.
     */
    private boolean mExpanded;

    /**
     * Taps on this layout toggle the group open or closed.
     */
    @Toggle(R.id.toggleView)
    private LinearLayout toggleView;

    @View(R.id.headingTxt)
    private TextView headingTxt;

    @View(R.id.toggleIcon)
    private ImageView toggleIcon;

    public HeadingViewCases(Context context, String heading) {
        mContext = context;
        mHeading = heading;
    }

    @Resolve
    private void onResolved() {
        // Each resolve sets the icon to match the current expand state.
        toggleIcon.setImageDrawable(mContext.getResources().getDrawable(mExpanded ? R.drawable.ic_up_agg_arrow : R.drawable.ic_down_agg_arrow));
        headingTxt.setText(mHeading);
    }

    /**
     * The library calls this when the group opens; the flag is set so a later resolve still shows
     * the up arrow.
     */
    @Expand
    private void onExpand() {
        mExpanded = true;
        toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_up_agg_arrow));
    }

    /**
     * Counterpart of onExpand: clears the flag and shows the down arrow.
     */
    @Collapse
    private void onCollapse() {
        mExpanded = false;
        toggleIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_down_agg_arrow));
    }

}
