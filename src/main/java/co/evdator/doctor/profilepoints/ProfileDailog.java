/*
 * Shows a full-width, cancellable popup that summarises a user's activity: the name and photo come
 * from a Post, and the wallet points, likes, messages and comments come from a
 * ProfilePointsResponse. The constructor only stores both objects. All view lookup and filling
 * happens in onCreate, which the framework runs when the dialog is first shown. Counts of 1000 or
 * more go through roundUpToTwoDecimal and are shown in thousands with a "k" suffix. An exception
 * while filling the views is logged, and the dialog still appears.
 */
package co.evdator.doctor.profilepoints;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdator.doctor.R;
import co.evdator.doctor.Social.models.Post;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ProfileDailog extends Dialog {


    private static final String TAG = "ProfileDailog";
    /**
     * Used only as the Picasso context; it is the same object passed to the Dialog constructor.
     */
    private final Context mContext;
    /**
     * May be null; when it is, onCreate fills nothing and every view keeps its layout default.
     */
    private final ProfilePointsResponse profilePointsResponse;
    /**
     * Supplies the name and the image URL; it is read only when profilePointsResponse is non-null.
     */
    private final Post post;
    private TextView message_tv;
    private TextView commenet_tv;
    private TextView like_tv;
    private TextView points_tv;
    private ImageView user_name_iv;
    private TextView user_name;


    public ProfileDailog(Context context,  ProfilePointsResponse profilePointsResponse, Post post) {
        super(context);

        this.mContext = context;
        this.profilePointsResponse = profilePointsResponse;
        this.post = post;

    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.profile_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Copies the current window attributes so that only the size changes: the dialog spans the
        // screen width and is as tall as its content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        like_tv = findViewById(R.id.like_tv);
        commenet_tv = findViewById(R.id.commenet_tv);
        message_tv = findViewById(R.id.message_tv);
        user_name_iv = findViewById(R.id.user_name_iv);
        user_name = findViewById(R.id.user_name);
        points_tv = findViewById(R.id.points_tv);
        // A failed parse or any other exception is logged by the catch below; views not yet filled
        // keep their layout defaults.
        try {
            if (profilePointsResponse != null) {
                // A null image URL shows the placeholder, while an empty one loads nothing and
                // leaves the view's layout default.
                if (post.getUser_image() != null) {
                    // Memory and network caches are both skipped, so each opening fetches the
                    // image again; the placeholder also serves as the error image.
                    if (!post.getUser_image().isEmpty())
                        Picasso.with(mContext)
                                .load(post.getUser_image())
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .placeholder(R.drawable.ic_profile_place)
                                .error(R.drawable.ic_profile_place)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(user_name_iv);
                } else {
                    user_name_iv.setImageResource(R.drawable.ic_profile_place);
                }
                // The trailing spaces are part of the displayed text.
                user_name.setText(post.getFirstname() + " " + post.getLastname() + "     ");
                // Each count is turned into a String so the expressions below can test for null
                // and empty, and is then parsed back; a missing JSON field stays null here.
                String points = profilePointsResponse.getWallet_points() == null ? null : String.valueOf(profilePointsResponse.getWallet_points());
                String totalLikes = profilePointsResponse.getTotalLikes() == null ? null : String.valueOf(profilePointsResponse.getTotalLikes());
                String postComments = profilePointsResponse.getTotalComments() == null ? null : String.valueOf(profilePointsResponse.getTotalComments());
                String totalMessages = profilePointsResponse.getTotalMessages() == null ? null : String.valueOf(profilePointsResponse.getTotalMessages());

                // Values of 1000 and above are shown in thousands, e.g. "1.5 k"
                points_tv.setText(points != null && !points.equals("") ? Integer.parseInt(points) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(points) / 1000) + "k Points" : points + " Points" : "0 Points");
                // Unlike points, which default to "0 Points", a missing count shows empty text.
                // Example: 1500 likes gives 1500/1000 = 1.5, formatted "1.50", parsed back to 1.5
                // and shown as "1.5 k"; 999 stays "999".
                like_tv.setText(totalLikes != null && !totalLikes.equals("") ? Integer.parseInt(totalLikes) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(totalLikes) / 1000) + " k" : totalLikes : "");
                message_tv.setText(totalMessages != null && !totalMessages.equals("") ? Integer.parseInt(totalMessages) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(totalMessages) / 1000) + " k" : totalMessages : "");
                commenet_tv.setText(postComments != null && !postComments.equals("") ? Integer.parseInt(postComments) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(postComments) / 1000) + " k" : postComments : "");

            }
        } catch (Exception e) {
            Log.e(TAG, "onCreate: " + e.getMessage());
        }
    }

    /**
     * Formats to two decimals with DecimalFormat's default HALF_EVEN rounding, then parses back to
     * a double, so trailing zeros are lost. Locale.US fixes '.' as the separator, which
     * Double.parseDouble needs. Example: 1.2345 becomes "1.23" and then 1.23; 2000 points give
     * 2.0, "2.00", 2.0, shown as "2.0k Points".
     */
    private double roundUpToTwoDecimal(double value) {
        return Double.parseDouble(new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
    }

}
