/*
 * Shows notifications, each with its message, a relative time, an optional post thumbnail and the
 * sender's profile picture. Tapping a row opens SinglePostDetailsActivity with the notification's
 * postId. onBindViewHolder hands each NotificationModel to the holder's bindPost. bindPost loads
 * both images with Picasso, skipping its memory cache and the HTTP cache so every bind fetches
 * afresh. The list is held by reference and replaced as a whole through
 * notifyDataSetChanged(List).
 */
package co.evdator.doctor.Social;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Social.models.NotificationModel;
import co.evdator.doctor.Social.models.Post;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.List;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.NotificationHolder> {
    private List<NotificationModel> notificationList;
    private final Context context;


    /**
     * The list is kept by reference, so later changes to it appear after a notify call.
     */
    public NotificationListAdapter(List<NotificationModel> mNotificationList, Context context) {
        this.notificationList = mNotificationList;
        this.context = context;
    }


    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_row, parent, false);
        return new NotificationHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        final NotificationModel itemPost = notificationList.get(position);
        holder.bindPost(itemPost, position);
        // The listener captures itemPost from this bind, so a rebind replaces it with the row's
        // current notification; the id travels as the extra postId.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), SinglePostDetailsActivity.class);
                i.putExtra("postId", itemPost.getPostId());
                v.getContext().startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class NotificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static final String POST_KEY = "POST";


        private final TextView tvNotificationText;
        private final TextView tvNotificationTime;
        private final ImageView ivMediaPostImage, ivPlayImageIcon, ivProfilePicUser;
        private final LinearLayout rowLayout;
        private Post mPost;
        private final RelativeLayout rlPostImage;


        public NotificationHolder(View itemView) {
            super(itemView);

            tvNotificationText = itemView.findViewById(R.id.tvNotificationText);
            tvNotificationTime = itemView.findViewById(R.id.tvNotificationTime);
            ivMediaPostImage = itemView.findViewById(R.id.ivMediaPostImage);
            ivPlayImageIcon = itemView.findViewById(R.id.ivPlayImageIcon);
            ivProfilePicUser = itemView.findViewById(R.id.ivProfilePicUser);
            rowLayout = itemView.findViewById(R.id.rowLayout);
            rlPostImage = itemView.findViewById(R.id.rlPostImage);


        }

        /**
         * Sets every view for one notification. A null post type, post URL or user URL throws,
         * because equals and isEmpty are called on them directly.
         */
        public void bindPost(NotificationModel mPost, int position) {
            this.tvNotificationText.setText(mPost.getMessage());
            try {
                String time = TimeAgo.toDuration(mPost.getNotificationTime());
                this.tvNotificationTime.setText(time);
                // Only text containing seconds is replaced by Just now. A parse failure logs the
                // exception and leaves the time blank.
                if (time.contains("seconds")) {
                    this.tvNotificationTime.setText("Just now");
                }
            } catch (ParseException e) {
                e.printStackTrace();
                this.tvNotificationTime.setText("");
            }
            // Post type 0 hides the whole image area. Any other type shows the thumbnail, and type
            // 2 also shows the play icon: for example, type 1 shows the thumbnail without the
            // icon.
            if (!mPost.getPostType().equals("0")) {
                this.rlPostImage.setVisibility(View.VISIBLE);
                this.ivMediaPostImage.setVisibility(View.VISIBLE);
                // An empty post URL sets the default thumbnail directly. Otherwise the same
                // drawable serves as the placeholder while loading and as the image on error.
                if (!mPost.getPostUrl().isEmpty())
                    Picasso.with(context).load(mPost.getPostUrl()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_evdator_background_thumbnail).error(R.drawable.ic_evdator_background_thumbnail).memoryPolicy(MemoryPolicy.NO_CACHE).into(this.ivMediaPostImage);
                else {
                    this.ivMediaPostImage.setImageResource(R.drawable.ic_evdator_background_thumbnail);

                }
                if (mPost.getPostType().equals("2")) {
                    this.ivPlayImageIcon.setVisibility(View.VISIBLE);
                } else {
                    this.ivPlayImageIcon.setVisibility(View.GONE);
                }

            } else {
                this.ivMediaPostImage.setVisibility(View.GONE);
                this.ivPlayImageIcon.setVisibility(View.GONE);
                this.rlPostImage.setVisibility(View.GONE);
            }
            // With an empty user URL the profile image view shows the default profile drawable.
            if (!mPost.getUserURL().isEmpty())

                Picasso.with(context).load(mPost.getUserURL()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.ic_dr_profile).error(R.drawable.ic_dr_profile).memoryPolicy(MemoryPolicy.NO_CACHE).into(this.ivProfilePicUser);
            else {
                // Cancels any load still pending on this recycled view so it cannot later
                // overwrite the default drawable set next.
                Picasso.with(context).cancelRequest(this.ivProfilePicUser);
                this.ivProfilePicUser.setImageResource(R.drawable.ic_dr_profile);
            }

        }


        @Override
        public void onClick(View v) {

        }
    }


    /**
     * Replaces the list reference with the caller's list as is and redraws every row.
     */
    public void notifyDataSetChanged(List<NotificationModel> postLists) {
        this.notificationList = postLists;
        this.notifyDataSetChanged();
    }
}
