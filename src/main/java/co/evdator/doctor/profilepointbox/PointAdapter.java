/*
 * Binds a list of PointScorers to rows of point_scorers_items, one row per entry, each showing a
 * trimmed username, a formatted point total and a profile image. The list reference passed in is
 * kept, not copied, so the owner can change its contents and call notifyDataSetChanged to refresh
 * the rows. Point totals of 1000 or more are shown in thousands with at most two decimals. Profile
 * images are loaded by Picasso with its caches bypassed.
 */
package co.evdator.doctor.profilepointbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Holds the caller's list by reference; getItemCount still returns 0 if the constructor was
     * given null.
     */
    private List<PointScorers> pointDetailsList = Collections.emptyList();

    public PointAdapter(List<PointScorers> pointDetailsList, Context context) {
        this.pointDetailsList = pointDetailsList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.point_scorers_items, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fallback for a null or empty point value, with a leading space, unlike the "0 Points"
        // fallback in PointBoxActivity.
        String tempPoints = " 0 Points";
        PointScorers pointDetails = pointDetailsList.get(position);
        if (holder instanceof PointViewHolder) {
            PointViewHolder pointViewHolder = (PointViewHolder) holder;
            pointViewHolder.user_name_tv.setText(pointDetails.getUsername().trim());
            try {
                // Integer.parseInt picks the branch, so only whole numbers reach the "k" path:
                // "1500" gives 1.5 and "1.5k Points", and "250" gives "250 Points". "12.5" throws,
                // and the catch below shows it as "12.5 Points".
                pointViewHolder.user_points_tv.setText(pointDetails.getWalletPoints() != null && !pointDetails.getWalletPoints().equals("") ? Integer.parseInt(pointDetails.getWalletPoints()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(pointDetails.getWalletPoints()) / 1000) + "k Points" : pointDetails.getWalletPoints() + " Points" : tempPoints);
            } catch (Exception e) {
                // Reached when parsing or rounding above fails. Any value of 1000 or more is
                // shown as the flat text "1000 Points".
                pointViewHolder.user_points_tv.setText(pointDetails.getWalletPoints() != null && !pointDetails.getWalletPoints().equals("") ? Double.parseDouble(pointDetails.getWalletPoints()) >= 1000 ? "1000 Points" : pointDetails.getWalletPoints() + " Points" : tempPoints);
                e.printStackTrace();
            }
            // A row with an image URL loads it without Picasso's memory cache lookup or the HTTP
            // cache, showing the placeholder while loading and on error.
            if (pointDetails.getProfileImage() != null && !pointDetails.getProfileImage().equals("")) {
                Picasso.with(context)
                        .load(pointDetails.getProfileImage())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.ic_profile_place)
                        .error(R.drawable.ic_profile_place)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(pointViewHolder.user_name_iv);
            } else {
                // Without a URL the placeholder is still set through Picasso, so a recycled row
                // does not keep the previous entry's picture, and any pending load for this view
                // is replaced.
                Picasso.with(context)
                        .load(R.drawable.ic_profile_place)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.ic_profile_place)
                        .error(R.drawable.ic_profile_place)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(pointViewHolder.user_name_iv);
            }
        }
    }

    /**
     * "##.00" always writes two fraction digits, and parsing drops trailing zeros: 1.5 formats to
     * "1.50" and returns 1.5.
     */
    private double roundUpToTwoDecimal(double value) throws Exception {
        // Locale.US fixes the decimal separator to '.', so Double.parseDouble can read the
        // formatted text on devices whose locale uses a comma.
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(value));
    }

    @Override
    public int getItemCount() {
        return pointDetailsList == null ? 0 : pointDetailsList.size();
    }

    /**
     * Caches the three row views, found once per inflated layout, so binding a row does no view
     * lookups.
     */
    static class PointViewHolder extends RecyclerView.ViewHolder {

        public TextView user_name_tv;
        public TextView user_points_tv;
        public ImageView user_name_iv;

        public PointViewHolder(View itemView) {
            super(itemView);
            user_points_tv = (TextView) itemView.findViewById(R.id.user_points_tv);
            user_name_tv = (TextView) itemView.findViewById(R.id.user_name_tv);

            user_name_iv = (ImageView) itemView.findViewById(R.id.user_name_iv);
        }
    }
}
