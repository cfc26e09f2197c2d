/*
 * A PlaceHolderView list item for one health and wellness article. It shows the title, date and
 * image, and a tap on its row opens the article's page link in LoadWebPageActivity. The row
 * listener is attached during binding and reads the article record when clicked.
 */
package co.evdator.doctor.aggregator.expandable;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.healthwelness.HealthWellnessResponse;

import com.bumptech.glide.Glide;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.agg_healthwelness_item)
public class InfoViewHealthWellness {

    private final Context mContext;
    private final HealthWellnessResponse.Datum_ mInfo;

    public InfoViewHealthWellness(Context context, HealthWellnessResponse.Datum_ info) {
        mContext = context;
        mInfo = info;
    }

    @View(R.id.title)
    private TextView title;

    @View(R.id.date_time)
    private TextView date;

    @View(R.id.list_image)
    private ImageView imageView;

    @View(R.id.lv)
    private LinearLayout lv;


    /**
     * The row container is made visible on every bind before it is filled. The placeholder
     * mountain image shows until Glide finishes loading, or stays if the image URL is null.
     */
    @Resolve
    private void onResolved() {
//initialise on resolve view
        lv.setVisibility(android.view.View.VISIBLE);
        title.setText(mInfo.getTitle());
        date.setText(mInfo.getDate());
        Glide.with(mContext).load(mInfo.getImage())
                .dontAnimate()
                .placeholder(R.drawable.placeholder_image_mountain)
                .into(imageView);


        // The link is passed under the key "url". FLAG_ACTIVITY_NEW_TASK allows the start from a
        // non-Activity context. Any exception during the start is printed and the tap is dropped.
        lv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                try {
                        Intent intent=new Intent(mContext, LoadWebPageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", mInfo.getPagelink());
                        mContext.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
 }
