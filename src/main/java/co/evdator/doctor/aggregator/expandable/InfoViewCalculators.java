/*
 * A PlaceHolderView list item that shows one calculator's name and handles taps on its row. A tap
 * opens the calculator's URL in the in-app web page screen only when this item's lock flag and the
 * global Constants.articlesUnlocked are both "1". Every other tap shows a SubscribeDialog. The
 * dialog's in-app click is passed back through the OnPayClick callback that the creator supplied.
 */
package co.evdator.doctor.aggregator.expandable;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.calculator.DataX;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.agg_calculators_details_items)
public class InfoViewCalculators {
    private final Context mContext;
    /**
     * Only the exact value "1" lets a tap reach the URL check. The constructor overwrites this
     * default, and onCLicke calls equals on it, so a null passed in would throw on tap.
     */
    private String isLock = "";
    private final DataX mInfo;
    private final OnPayClick onPayClick;
    /**
     * PlaceHolderView fills these from the annotations. This class never reads them.
     */
    @ParentPosition
    private int mParentPosition;

    @ChildPosition
    private int mChildPosition;
    int[] colours = {R.color.color_one, R.color.color_two, R.color.color_three, R.color.color_four};


    public InfoViewCalculators(Context context, DataX info, String isLock, OnPayClick onPayClick) {
        mContext = context;
        mInfo = info;
        this.isLock = isLock;
        this.onPayClick = onPayClick;
    }


    @View(R.id.title)
    private TextView title;

    @View(R.id.articleRv)
    private RelativeLayout articleRv;

    /**
     * Both flags must equal "1". For example, isLock "1" with articlesUnlocked "0" or null shows
     * the dialog, and isLock "0" shows the dialog without looking at articlesUnlocked. When both
     * are "1" but getUrls() is null, the tap does nothing.
     */
    @Click(R.id.articleRv)
    public void onCLicke() {
        if (isLock.equals("1")) {
            if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equalsIgnoreCase("1")) {
                if (mInfo.getUrls() != null) {
                    Intent intent=new Intent(mContext, LoadWebPageActivity.class);
                    intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, mInfo.getUrls());
                    mContext.startActivity(intent);
                }
            } else {
                new SubscribeDialog(mContext, inAppListner).show();
            }
        } else {
            new SubscribeDialog(mContext, inAppListner).show();
        }


    }

    /**
     * This one listener is shared by every dialog this item opens. It forwards the dialog's
     * purchase click to OnPayClick, or does nothing when none was given.
     */
    InAppListner inAppListner = new InAppListner() {
        @Override
        public void inAppCLicked() {
            if (onPayClick != null) {
                onPayClick.onPAy();
            }
        }
    };


    @Resolve
    private void onResolved() {
        title.setText(mInfo.getCalculatorName());
    }

    /**
     * The creator implements this to react when a purchase is started from the subscribe dialog.
     */
    public interface OnPayClick {
        void onPAy();
    }


}
