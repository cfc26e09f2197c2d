/*
 * Shows each daily summary entry as a row with an icon, title, subtitle and description. The
 * entry's image key picks both the icon and the screen a tap opens. A tap starts that screen and
 * finishes the host Activity. The list passed to the constructor is held by reference, so the
 * caller can change it in place and notify. notifyDataSetChanged(List) instead swaps in another
 * list.
 */
package co.evdator.doctor.dailysummary;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.pastcase.PastCaseNewActivity;

import java.util.List;

public class DailySummaryAdapter extends RecyclerView.Adapter<DailySummaryAdapter.NotificationHolder> {

    public static final int RequestContactsPermissionCode = 2121;
    /**
     * Extra key under which the position constants below are sent to HomeDashBoardActivity.
     */
    public static final String HOME_PAGE_INTENT = "home_page_intent";
    /**
     * Values 0 to 7 follow the key order listed in the activity's comment block: cp, ls, sn, cd,
     * btc, quiz, conf, cme.
     */
    public static final int CASE_PRESENTATION_POS = 0;
    public static final int LEARNING_SERIES_POS = 1;
    public static final int SOCIAL_NETWORK_POS = 2;
    public static final int CASE_DATABASE_POS = 3;
    public static final int BACK_TO_COLLEGE_POS = 4;
    public static final int QUIZ_POS = 5;
    public static final int CONFRENCES_POS = 6;
    public static final int CME_POS = 7;
    /**
     * Typed as Activity rather than Context so a row click can call finish on it.
     */
    private final Activity mContext;
    /**
     * The same object as the activity's dailySummaryList until notifyDataSetChanged(List) replaces
     * it.
     */
    private List<DailySummaryResponse.DailySummary> notificationList;

    public DailySummaryAdapter(List<DailySummaryResponse.DailySummary> notificationList,
                               Activity mContext) {
        this.notificationList = notificationList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public NotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the row takes layout params from the RecyclerView without being
        // added to it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.daily_summary_item, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {

        final DailySummaryResponse.DailySummary itemPost = notificationList.get(position);

        // The switch has no default branch, so for a key outside these eight, setImageResource is
        // not called on this bind.
        switch (itemPost.getImage()) {

            case "cp":
                holder.icon.setImageResource(R.mipmap.ic_cp_background);
                break;
            case "ls":
                holder.icon.setImageResource(R.mipmap.ic_ls_background);
                break;
            case "sn":
                holder.icon.setImageResource(R.mipmap.ic_sn_background);
                break;
            case "cd":
                holder.icon.setImageResource(R.mipmap.ic_cd_background);
                break;
            case "btc":
                holder.icon.setImageResource(R.mipmap.ic_btc_background);
                break;
            case "quiz":
                holder.icon.setImageResource(R.mipmap.ic_quiz_background);
                break;
            case "conf":
                holder.icon.setImageResource(R.mipmap.ic_conf_background);
                break;
            case "cme":
                holder.icon.setImageResource(R.mipmap.ic_cme_background);
                break;
        }

        // A new listener is set on every bind and captures itemPost, so a recycled row always acts
        // for the item it currently shows.
        holder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;

                // For example, "quiz" opens HomeDashBoardActivity with HOME_PAGE_INTENT set to
                // QUIZ_POS (5), while "cd" opens PastCaseNewActivity with no extra.
                switch (itemPost.getImage()) {

                    case "cp":
                        {
                            intent = new Intent(mContext, HomeDashBoardActivity.class);
                            intent.putExtra(HOME_PAGE_INTENT, CASE_PRESENTATION_POS);
                            break;
                        }

                    case "ls":
                        {
                            intent = new Intent(mContext, HomeDashBoardActivity.class);
                            intent.putExtra(HOME_PAGE_INTENT, LEARNING_SERIES_POS);
                            break;
                        }

                    case "sn":
                        {
                            intent = new Intent(mContext, HomeDashBoardActivity.class);
                            intent.putExtra(HOME_PAGE_INTENT, SOCIAL_NETWORK_POS);
                            break;
                        }

                    case "cd":
                        {
                            intent = new Intent(mContext, PastCaseNewActivity.class);
                            break;
                        }

                    case "btc":
                        {
                            intent = new Intent(mContext, HomeDashBoardActivity.class);
                            intent.putExtra(HOME_PAGE_INTENT, BACK_TO_COLLEGE_POS);
                            break;
                        }

                    case "quiz":
                        {
                            intent = new Intent(mContext, HomeDashBoardActivity.class);
                            intent.putExtra(HOME_PAGE_INTENT, QUIZ_POS);
                            break;
                        }

                    case "conf":
                        {
                            intent = new Intent(mContext, HomeDashBoardActivity.class);
                            intent.putExtra(HOME_PAGE_INTENT, CONFRENCES_POS);
                            break;
                        }

                    case "cme":
                        {
                            intent = new Intent(mContext, HomeDashBoardActivity.class);
                            intent.putExtra(HOME_PAGE_INTENT, CME_POS);
                            break;
                        }
                }

                // Finishing the host after starting the target removes the summary screen from the
                // back stack.
                mContext.startActivity(intent);
                mContext.finish();
            }
        });

        holder.subTitle.setText(itemPost.getSubTitle());
        holder.title.setText(itemPost.getTitle());
        holder.desc.setText(itemPost.getDesc());
    }

    @Override
    public int getItemCount() {
        // The count is read from the current list, so any in-place change must be followed by a
        // notify call before RecyclerView reads it.
        return notificationList.size();
    }

    /**
     * After this call, the list passed here backs the adapter instead of the constructor's list.
     */
    public void notifyDataSetChanged(List<DailySummaryResponse.DailySummary> result) {
        this.notificationList = result;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row and keeps them for later binds. rv is the row
     * container that receives the click listener in onBindViewHolder.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView icon;
        private final TextView title;
        private final TextView subTitle;
        private final TextView desc;
        private static final String POST_KEY = "POST";
        private final RelativeLayout rv;

        public NotificationHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subTitle);
            desc = itemView.findViewById(R.id.desc);
            rv = itemView.findViewById(R.id.rv);
        }

        /**
         * Does nothing. Row taps are handled by the listener set on rv during binding.
         */
        @Override
        public void onClick(View view) {

        }
    }
}
