/*
 * Displays a list of past-case comments in a RecyclerView, with one comment_item_row per entry.
 * The adapter holds the caller's list by reference: notifyDataSetChanged(List) swaps it and
 * addPost appends to it, and each then refreshes every row. Each CommentHolder looks up its four
 * views once, and bindPost fills them with the avatar, author name, comment text and relative
 * time.
 */
package co.evdator.doctor.PastCases;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import java.util.List;

public class PastCommentListAdapter extends RecyclerView.Adapter<PastCommentListAdapter.CommentHolder> {

    /**
     * The list is not copied, so outside changes show after the next refresh. It must not be null,
     * because getItemCount reads its size.
     */
    private  List<PastComments> mCommentList;
    private final Context mContext;
    /**
     * Loaded once per adapter and shared by every holder as the image shown while Glide loads an
     * avatar.
     */
    private final Drawable placeholder;

    public  void notifyDataSetChanged(List<PastComments> commentList) {
        this.mCommentList = commentList;
        notifyDataSetChanged();
    }

    public void addPost(PastComments post) {
        mCommentList.add(post);
        notifyDataSetChanged();
    }

    public PastCommentListAdapter(List<PastComments> caseList, Context context) {
        this.mCommentList = caseList;
        this.mContext = context;

        this.placeholder = ContextCompat.getDrawable(context, R.drawable.ic_profile_place);
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_item_row, parent, false);
        return new CommentHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        holder.bindPost(mCommentList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

    public class CommentHolder extends RecyclerView.ViewHolder {

        private PastComments mComment;
        private final TextView tvComment;
        private final TextView tvCommentBy;
        private final TextView tvCommentTime;
        private final ImageView ivUserImage;

        public CommentHolder(View itemView) {
            super(itemView);

            ivUserImage = (ImageView) itemView.findViewById(R.id.ivUserImage);
            tvCommentBy = (TextView) itemView.findViewById(R.id.tvCommentBy);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            tvCommentTime = (TextView) itemView.findViewById(R.id.tvCommentTime);
        }

        public void bindPost(PastComments comment) {
            mComment = comment;
            System.out.println(""+mComment.getProfileimage());
            // The else branch is needed because holders are reused; without it, a row with no
            // image would keep the previous row's avatar.
            if (mComment.getProfileimage() != null && !mComment.getProfileimage().isEmpty()){
                Glide.with(ivUserImage.getContext()).load(mComment.getProfileimage()).placeholder(placeholder).into(ivUserImage);
            }
            else{
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
            tvCommentBy.setText(mComment.getFirstname() + " " + mComment.getLastname());

            tvComment.setText(mComment.getCommentText());


            try {
                // toDuration may throw ParseException on a bad date. Any result containing
                // "second", for example "45 seconds ago", is then replaced with "Just now".
                String timeTocomp=TimeAgo.toDuration(mComment.getCommentDatetime());
                tvCommentTime.setText(timeTocomp);
                if (timeTocomp.contains("second")) {
                    tvCommentTime.setText("Just now");
                }

            } catch (ParseException e) {
                // Clearing the text stops a reused row from showing an earlier comment's time
                // after a parse failure.
                tvCommentTime.setText("");
                e.printStackTrace();
            }
        }

    }
}
