/*
 * A PlaceHolderView list item for one case. When bound, it shows the case's date, title, authors
 * and thumbnail. A tap on the row first reports an analytics event through ModularAnalyticsApi,
 * then chooses a screen by the case's source. Evdator cases open the in-app past-case screen with
 * the case's group, admin and like/view details. Any other case opens its URL in
 * LoadWebPageActivity.
 */
package co.evdator.doctor.aggregator.expandable;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.aggregator.modularanyltics.ModularAnalyticsApi;
import co.evdator.doctor.aggregator.modularanyltics.ModularResponse;
import co.evdator.doctor.aggregator.pastcases.AggregatorPastMainActivity;

import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.agg_cases_list)
public class InfoViewCases {
    private final Context mContext;
    private final Cases mInfo;
    @ParentPosition
    private int mParentPosition;

    @ChildPosition
    private int mChildPosition;


    public InfoViewCases(Context context, Cases info) {
        mContext = context;
        mInfo = info;
    }

    @View(R.id.date_time)
    private TextView date_time;

    @View(R.id.list_image)
    private ImageView list_image;

    @View(R.id.title)
    private TextView title;

    @View(R.id.date)
    private TextView date;

    @View(R.id.author)
    private TextView author;

    @View(R.id.articleRv)
    private RelativeLayout articleRv;

    @View(R.id.viewBg)
    private android.view.View viewBg;

    /**
     * Analytics are sent before navigation, so every tap is recorded whichever screen opens. The
     * case URL and title are sent, with the fixed category "1" and home-or-search flag "1".
     */
    @Click(R.id.articleRv)
    public void onCLicke() {

        ModularResponse modularResponse=new ModularResponse();
        modularResponse.setWebLink(mInfo.getUrl());
        modularResponse.setTitle(mInfo.getTitle());
        modularResponse.setCategoryType("1");
        modularResponse.setAtHomeOrSearch("1");
        ModularAnalyticsApi.modularAnalytics(modularResponse);


        // A source name containing "Evdator Cases" opens the in-app past-case screen with group,
        // admin and count extras. Any other source opens the case URL in the web view. getFrom()
        // must not be null here.
        if(mInfo.getFrom().contains("Evdator Cases")) {
            Intent intent = new Intent(mContext, AggregatorPastMainActivity.class);
            intent.putExtra("group_id", mInfo.getGroupId());
            intent.putExtra("group_detail", mInfo.getGroupname());
            intent.putExtra("group_name", mInfo.getName());
            intent.putExtra("admin_name", mInfo.getAdmin());
            intent.putExtra("admin_speciality", mInfo.getSpeciality());
            intent.putExtra("admin_city", mInfo.getCity());
            intent.putExtra("like_status", mInfo.getLikeStatus());
            intent.putExtra("total_likes", mInfo.getTotalLikes());
            intent.putExtra("total_views", mInfo.getTotalViews());
            // The whole Cases object also travels as "dataObj". For putExtra to accept it, Cases
            // must be Serializable or Parcelable. "source_intent" tells the past-case screen which
            // entry point it was opened from.
            intent.putExtra("dataObj", mInfo);
            intent.putExtra("source_intent","home_screen_searc_screen");
            mContext.startActivity(intent);
        }else {
            Intent intent = new Intent(mContext, LoadWebPageActivity.class);
            intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, mInfo.getUrl());
            mContext.startActivity(intent);
        }

    }

    /**
     * The date_time view receives the case date. The date view is only made visible and is given
     * no text here.
     */
    @Resolve
    private void onResolved() {
        date_time.setText(mInfo.getDate());
        title.setText(mInfo.getTitle());
        author.setText(mInfo.getAuthors());
        date.setVisibility(android.view.View.VISIBLE);

        // The cases_thumbnail drawable shows while the image loads, and also if getImage() is
        // null. dontAnimate skips Glide's fade-in.
        Glide.with(mContext).load(mInfo.getImage())
                .placeholder(R.drawable.cases_thumbnail)
                .dontAnimate()
                .into(list_image);
    }


}
