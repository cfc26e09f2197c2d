/*
 * Article row in an expandable list. On resolve it fills the date, author and title and tints a
 * background strip by the row's child position. On tap it sends an analytics record, then opens
 * the article link in LoadWebPageActivity or, when the article has an abstract, shows it in
 * AbstractDialog. The library injects the annotated views and positions before calling onResolved.
 */
package co.evdator.doctor.aggregator.expandable;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.article.AbstractDialog;
import co.evdator.doctor.aggregator.article.JustChecking;
import co.evdator.doctor.aggregator.modularanyltics.ModularAnalyticsApi;
import co.evdator.doctor.aggregator.modularanyltics.ModularResponse;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.agg_articles_list_new)
public class InfoViewArticles {

    private final Context mContext;
    private final JustChecking.Datum_ mInfo;

    @View(R.id.date_time)
    private TextView date_time;

    @View(R.id.author)
    private TextView author;

    @View(R.id.date)
    private TextView date;

    @View(R.id.title)
    private TextView title;

    @ParentPosition
    private int mParentPosition;

    @ChildPosition
    private int mChildPosition;

    @View(R.id.imageView)
    private ImageView imageView;

    @View(R.id.viewBg)
    private android.view.View viewBg;

    @View(R.id.article_rv)
    private RelativeLayout articleRv;

    /**
     * Cycled by child position, e.g. child 5 uses 5 % 4 = 1, which gives color_two.
     */
    int colours[] = {R.color.color_one,R.color.color_two,R.color.color_three,R.color.color_four};


    public InfoViewArticles(Context context, JustChecking.Datum_ info) {
        mContext = context;
        mInfo = info;
    }

    /**
     * The analytics record is sent before navigating, whichever branch follows; the two fixed
     * codes are passed as they stand.
     */
    @Click(R.id.article_rv)
    public void onCLicke() {

        ModularResponse modularResponse = new ModularResponse();
        modularResponse.setWebLink(mInfo.getWebLink());
        modularResponse.setTitle(mInfo.getTitle());
        modularResponse.setCategoryType("0");
        modularResponse.setAtHomeOrSearch("1");
        ModularAnalyticsApi.modularAnalytics(modularResponse);

        // A null or empty abstract sends the user to the web page instead of the abstract dialog.
        if (mInfo.getAbstract() ==null || mInfo.getAbstract().isEmpty() ||mInfo.getAbstract().equalsIgnoreCase("")) {
            Intent intent = new Intent(mContext, LoadWebPageActivity.class);

            Log.i("getPdfLink : '", mInfo.getPdfLink() +"' getWebLink : '" + mInfo.getWebLink());
            // The PDF link is used when it is non-empty; otherwise the web link is loaded.
            if (!mInfo.getPdfLink().isEmpty()) {
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, mInfo.getPdfLink());
            } else {
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, mInfo.getWebLink());
            }
            mContext.startActivity(intent);
        } else {
            // The callback handed to the dialog does nothing.
            new
                    AbstractDialog(mContext, () -> {

            }, mInfo).show();
        }
    }

    @Resolve
    private void onResolved() {

        viewBg.setBackgroundColor(mContext.getResources().getColor(colours[mChildPosition%colours.length]));


        date_time.setText(mInfo.getDate());
        // Reset to visible on every resolve because the author check below may have hidden it on
        // an earlier bind of a reused view.
        date.setVisibility(android.view.View.VISIBLE);


        // An author of "NA" or an empty author hides the date view and blanks the author text.
        if (!mInfo.getAuthor().equals("NA") && !mInfo.getAuthor().isEmpty()) {
            author.setText(mInfo.getAuthor());

        } else {
           date.setVisibility(android.view.View.GONE);
            author.setText("");
        }

        title.setText(mInfo.getTitle());

    }

}
