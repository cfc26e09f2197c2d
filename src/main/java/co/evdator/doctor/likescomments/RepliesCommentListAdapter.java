/*
 * RecyclerView adapter that shows each RepliesComments as a comment_item_row with an avatar, full
 * name, reply text and a relative time. It keeps the caller's list by reference, without copying
 * it. notifyDataSetChanged(List) swaps in a new list and addPost appends to the current one, and
 * both redraw every row. CommentHolder fills one row from one item in bindPost.
 */
package co.evdator.doctor.likescomments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Social.TimeAgo;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class RepliesCommentListAdapter extends RecyclerView.Adapter<RepliesCommentListAdapter.CommentHolder> {
    private final List<RepliesComments> commentsList = new ArrayList<>();
    private final Context mContext;
    private final Drawable placeholder;
    /**
     * Shared with the caller, so changes made through addPost also show up in the caller's list.
     */
    private List<RepliesComments> mCommentList;

    public RepliesCommentListAdapter(List<RepliesComments> mCommentList, Context mContext) {
        this.mCommentList = mCommentList;
        this.mContext = mContext;
        placeholder = ContextCompat.getDrawable(mContext, R.drawable.ic_profile_place);
    }

    /**
     * Overloads the framework method: it replaces the backing list, then asks for a full rebind.
     */
    public void notifyDataSetChanged(List<RepliesComments> mCommentList) {
        this.mCommentList = mCommentList;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null, modifiable list. It appends at the end and refreshes every row rather than
     * inserting just one.
     */
    public void addPost(RepliesComments mCommentList) {
        this.mCommentList.add(mCommentList);
        notifyDataSetChanged();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item_row, parent, false);

        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        holder.bindPost(mCommentList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing here. Binding still reads the list
        // directly, so it only runs when the count is above zero.
        return mCommentList == null ? 0 : mCommentList.size();
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        private final ImageView ivUserImage;
        private final TextView tvCommentBy;
        private final TextView tvComment;
        private final TextView tvCommentTime;
        private final RecyclerView replies_rv;
        private RepliesComments mComment;

        public CommentHolder(View itemView) {
            super(itemView);
            ivUserImage = itemView.findViewById(R.id.ivUserImage);
            tvCommentBy = itemView.findViewById(R.id.tvCommentBy);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            replies_rv = itemView.findViewById(R.id.replies_rv);
        }

        /**
         * Holders are recycled, so every view is set on each bind. The else branch restores the
         * placeholder so a previous row's photo doesn't linger.
         */
        public void bindPost(RepliesComments mComment) {
            this.mComment = mComment;
            if (this.mComment.getUserImage() != null && !this.mComment.getUserImage().isEmpty()) {
                Log.e("bindPostsdfsdf", this.mComment.getUserImage());
                Glide.with(ivUserImage.getContext()).load(this.mComment.getUserImage()).into(ivUserImage);
            } else {
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
            // String concatenation turns a null first or last name into the text "null".
            tvCommentBy.setText(this.mComment.getFirstName() + " " + this.mComment.getLastName());
            tvComment.setText(this.mComment.getCommentReplyText());
            // On a parse failure the time text is cleared.
            try {
                String str = TimeAgo.toDuration(this.mComment.getCreatedAt());
                tvCommentTime.setText(str);
                // The duration text is written first, then replaced by "Just now" whenever it
                // mentions seconds. For example, a seconds-based result becomes "Just now", while
                // a minutes result stays as it was.
                if (str.contains("second")) {
                    tvCommentTime.setText("Just now");
                }
            } catch (ParseException e) {
                tvCommentTime.setText("");
                e.printStackTrace();
            }

        }
    }
}
