/*
 * A PlaceHolderView list item for one disease in the case-image section. When the item is bound,
 * it shows the disease name and makes its row open CaseImageListActivity for that disease. The
 * context and disease record come from the constructor and are read again at click time.
 */
package co.evdator.doctor.aggregator.expandable;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.caseimages.CaseImageDiseases;
import co.evdator.doctor.aggregator.caseimages.CaseImageListActivity;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.agg_disease_details_item)
public class InfoViewCaseImages {
    private final Context mContext;
    private final CaseImageDiseases mInfo;
    @ParentPosition
    private int mParentPosition;

    @ChildPosition
    private int mChildPosition;
    int[] colours = {R.color.color_one, R.color.color_two, R.color.color_three, R.color.color_four};


    public InfoViewCaseImages(Context mContext, CaseImageDiseases info) {
        this.mContext = mContext;
        mInfo = info;
    }

    @View(R.id.title)
    private TextView title;

    @View(R.id.articleRv)
    private RelativeLayout articleRv;


    @Resolve
    private void onResolved() {
        try {
            title.setText(mInfo.getDiseaseName());

            articleRv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    // The disease name goes under "search" and its id under "id".
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                    // Activity.
                    Intent intent = new Intent(mContext, CaseImageListActivity.class);
                    intent.putExtra("search", mInfo.getDiseaseName());
                    intent.putExtra("id", mInfo.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
