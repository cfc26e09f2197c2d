package co.evdator.doctor.aggregator.agg_teleconsultation.util;

import android.content.Context;
import android.util.AttributeSet;

/** Lays its children (picked media previews) out in rows that wrap (nex3z FlowLayout under this name). */
public class FlowLayout extends com.nex3z.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
