/*
 * Binds post comments into a RecyclerView and lets each row like or unlike its comment, load the
 * comment's replies and post a new reply, all through asynchronous Retrofit calls from ApiManager.
 * onBindViewHolder fills a row and installs click listeners that call showAllRepliesData,
 * likeOnCommentTextApi, unlikeOnCommentTextApi or addRepliesOnComment. Their callbacks update both
 * the row's views and the PostComment held in mCommentList. Replies that were loaded or posted are
 * kept per comment in repliesByComment, so a newly posted reply is appended to the list already on
 * screen. After a reply is posted, the new total comment count goes out as a local broadcast with
 * action totalPostComment.
 */
package co.evdator.doctor.Social;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.models.PostComment;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.likescomments.AddCommentResponse;
import co.evdator.doctor.likescomments.LikeCommentResponse;
import co.evdator.doctor.likescomments.OnTouchListner;
import co.evdator.doctor.likescomments.RepliesCommentListAdapter;
import co.evdator.doctor.likescomments.RepliesComments;
import co.evdator.doctor.likescomments.RepliesCommentsResponse;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentHolder> {
    private List<PostComment> mCommentList;
    private final Context mContext;
    private final Drawable placeholder;
    /**
     * Holds the replies adapter most recently built by either reply callback. It is replaced on
     * every load or post, so it always belongs to the last row touched.
     */
    private RepliesCommentListAdapter adapter;
    /**
     * Reassigned by both reply callbacks. Between calls it points to whichever comment's reply
     * list was last loaded or extended.
     */
    private List<RepliesComments> commentsList = new ArrayList<>();
    /**
     * Keyed by object identity rather than PostComment.equals, so two equal-looking comments still
     * keep separate reply lists. An entry is found only while the same PostComment instance is
     * bound, so after notifyDataSetChanged(List) with new objects, replies start from fresh lists.
     */
    private final Map<PostComment, List<RepliesComments>> repliesByComment = new IdentityHashMap<>();
    /**
     * Optional: it is null with the two-argument constructor, and then touches on the reply box
     * are not reported.
     */
    OnTouchListner onTouchListner;

    public CommentListAdapter(List<PostComment> mCommentList, Context mContext) {
        this.mCommentList = mCommentList;
        this.mContext = mContext;
        placeholder = ContextCompat.getDrawable(mContext, R.drawable.ic_profile_place);
    }
    public CommentListAdapter(List<PostComment> mCommentList, Context mContext, OnTouchListner onTouchListner) {
        this.mCommentList = mCommentList;
        this.mContext = mContext;
        placeholder = ContextCompat.getDrawable(mContext, R.drawable.ic_profile_place);
        this.onTouchListner= onTouchListner;
    }


    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void notifyDataSetChanged(List<PostComment> mCommentList) {
        this.mCommentList = mCommentList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the very list object the adapter holds, so the caller's list changes too and must
     * accept add.
     */
    public void addPost(PostComment post) {
        mCommentList.add(post);
        this.notifyDataSetChanged();
    }


    /**
     * Fetches the replies for postComment behind a non-cancelable progress dialog. It installs
     * them in replies_rv with a new adapter and LinearLayoutManager, then switches the row from
     * its collapsed view-replies state to the open reply box. The dialog is dismissed on a null
     * body, on success and on failure.
     */
    private void showAllRepliesData(PostComment postComment, RecyclerView replies_rv, CommentHolder commentHolder) {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.show();
            ApiManager.getServicegtd().getRepliesOnComment("getRepliesOnComment", postComment.getPostCommmentsId(), "0").enqueue(new Callback<RepliesCommentsResponse>() {
                @Override
                public void onResponse(Call<RepliesCommentsResponse> call, Response<RepliesCommentsResponse> response) {
                    // Retrofit leaves the body null for a non-2xx status, so an error response
                    // ends the load without changing the row.
                    if (response.body() == null) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        return;
                    }
                    commentsList = response.body().getData();
                    // Stored under this exact comment object so that addRepliesOnComment can
                    // append a newly posted reply to the list already shown.
                    repliesByComment.put(postComment, commentsList);
                    adapter = new RepliesCommentListAdapter(response.body().getData(), mContext);
                    replies_rv.setLayoutManager(new LinearLayoutManager(mContext));
                    replies_rv.setAdapter(adapter);
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    commentHolder.comment_box_rv.setVisibility(View.VISIBLE);
                    commentHolder.comment_et1.setVisibility(View.VISIBLE);
                    commentHolder.view_all_replies_tv.setVisibility(View.GONE);
                    commentHolder.revert_iv.setVisibility(View.GONE);
                    commentHolder.revert_tv.setVisibility(View.GONE);
                    // Runs 50 ms later on the Handler's thread, giving comment_et1 focus and then
                    // hiding it again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            commentHolder.comment_et1.requestFocus();
                            commentHolder.comment_et1.setVisibility(View.GONE);
                        }
                    }, 50);

                    // Setting the stored count to 0 keeps the view-replies link hidden on any
                    // later rebind of this row. getAdapterPosition is read when the response
                    // arrives, so it follows the row's position at that moment.
                    mCommentList.get(commentHolder.getAdapterPosition()).setCommentReplyCount("0");

                }

                @Override
                public void onFailure(Call<RepliesCommentsResponse> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                }
            });
    }


    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent so layout params apply, but not attached; RecyclerView attaches
        // it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item_row_2, parent, false);
        return new CommentHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        // Each bind installs fresh listeners that capture this mComment, holder and position,
        // replacing those from any earlier bind of the same holder.
        PostComment mComment = mCommentList.get(position);
        System.out.println("" + mComment.getProfileimage());
        if (mComment.getProfileimage() != null && !mComment.getProfileimage().isEmpty()) {
            Glide.with(holder.ivUserImage.getContext()).load(mComment.getProfileimage()).into(holder.ivUserImage);
        } else {
            holder.ivUserImage.setImageResource(R.drawable.ic_profile_place);
        }
        String name = mComment.getFirstname() + " " + mComment.getLastname();
        holder.tvCommentBy.setText(name);

        holder.tvComment.setText(mComment.getCommentText());
        // Counts arrive as strings, and parseInt throws on a non-numeric value. A zero or negative
        // count shows 0: for example, -1 displays 0 while 3 displays 3.
        if (mComment.getCommentLikeCount() != null && Integer.parseInt(mComment.getCommentLikeCount()) > 0) {
            holder.like_tv.setText(mComment.getCommentLikeCount());
        } else {
            holder.like_tv.setText("0");
        }

        // Only the flag 1, in any case, shows the liked icon; null or any other value shows the
        // unliked icon.
        if (mComment.getIsLiked() != null && mComment.getIsLiked().equalsIgnoreCase("1")) {
            holder.like_iv.setImageResource(R.mipmap.icon_like_background);
        } else {
            holder.like_iv.setImageResource(R.mipmap.ic_comment_unlike_background);
        }
        holder.like_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    // Only "0" or a missing flag sends a like; every other value sends an unlike.
                    if (mComment.getIsLiked() == null || mComment.getIsLiked().equalsIgnoreCase("0")) {
                        likeOnCommentTextApi(mComment, holder, position);
                    } else {
                        unlikeOnCommentTextApi(mComment, holder, position);
                    }
                } else {
                    Toast.makeText(mContext, "Please check your network connection;", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // A count of 3 shows view 3 replies. A null, zero or negative count hides the link.
        if (mComment.getCommentReplyCount() != null && Integer.parseInt(mComment.getCommentReplyCount()) > 0) {
            holder.view_all_replies_tv.setVisibility(View.VISIBLE);
            holder.view_all_replies_tv.setText("view " + mComment.getCommentReplyCount() + " replies");
        } else {
            holder.view_all_replies_tv.setVisibility(View.GONE);

        }

        // Reports every touch on the reply box to the listener, then returns false so the EditText
        // still processes the touch itself.
        holder.comment_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (onTouchListner != null)
                    onTouchListner.onToucView(holder.comment_et);
                return false;
            }
        });

        holder.view_all_replies_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onClick: ", String.valueOf(position));
                showAllRepliesData(mComment, holder.replies_rv, holder);


            }
        });
        holder.revert_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAllRepliesData(mComment, holder.replies_rv, holder);


            }
        });
        // Hands off to revert_iv's listener, so both controls load replies the same way.
        holder.revert_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.revert_iv.performClick();


            }
        });


        // time starts as 0 second, so a comment with no datetime shows Just now. Any result
        // containing second, singular or plural, is also replaced by Just now, and a
        // ParseException from TimeAgo leaves the time blank.
        try {
            String time = "0 second";
            if (mComment.getCommentDatetime() != null) {


                time = TimeAgo.toDuration(mComment.getCommentDatetime());
            }

            holder.tvCommentTime.setText(time);
            if (time.contains("second")){
                holder.tvCommentTime.setText("Just now");
            }
        } catch (ParseException e) {
            holder.tvCommentTime.setText("");
            e.printStackTrace();
        }


        // Posts the reply only when the network is reachable and the trimmed text is not empty;
        // text of only spaces is treated as empty.
        holder.send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    if (!holder.comment_et.getText().toString().trim().isEmpty()) {
                        addRepliesOnComment(mComment, holder.comment_et, holder);
                    } else {
                        Toast.makeText(mContext, "Please Enter Comment!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "Please check your network connection;", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Sends the unlike request. Only when the server message equals comment unliked, ignoring
     * case, does it set the flag to 0, lower the stored count by one and show the server's count.
     * For example, a stored 4 becomes 3, and a null stored count becomes -1. A failure is ignored,
     * so the icon stays as it was.
     */
    private void unlikeOnCommentTextApi(PostComment mComment, CommentHolder holder, int position) {

        // Uses the same addpostCommentLike call as likeOnCommentTextApi; only the first argument,
        // postCommentUnLike, differs.
        ApiManager.getServicegtd().addpostCommentLike("postCommentUnLike", Constants.User_id, mComment.getPostId(), mComment.getPostCommmentsId()).enqueue(new Callback<LikeCommentResponse>() {
            @Override
            public void onResponse(Call<LikeCommentResponse> call, Response<LikeCommentResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getMessage().equalsIgnoreCase("comment unliked")) {

                        holder.like_iv.setImageResource(R.mipmap.ic_comment_unlike_background);
                        mComment.setIsLiked("0");
                        mComment.setCommentLikeCount(String.valueOf((mComment.getCommentLikeCount() == null ? 0 : Integer.parseInt(mComment.getCommentLikeCount())) - 1));
                        // The label shows the server's count, not the locally adjusted one.
                        // parseInt throws if that count is null or non-numeric.
                        if (Integer.parseInt(response.body().getPostCommentLikeCount()) > 0) {
                            holder.like_tv.setText(response.body().getPostCommentLikeCount());
                        } else {
                            holder.like_tv.setText("0");
                        }
                    }
                    // Writes the object back at the position captured at bind time. This runs for
                    // every successful response, even when the message did not match.
                    mCommentList.set(position, mComment);
                }
            }

            @Override
            public void onFailure(Call<LikeCommentResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Mirrors unlikeOnCommentTextApi. On the message Post Comment Liked, ignoring case, it sets
     * the flag to 1 and raises the stored count, for example from 3 to 4, or from null to 1.
     */
    private void likeOnCommentTextApi(PostComment mComment, CommentHolder holder, int position) {
        ApiManager.getServicegtd().addpostCommentLike("postCommentLike", Constants.User_id, mComment.getPostId(), mComment.getPostCommmentsId()).enqueue(new Callback<LikeCommentResponse>() {
            @Override
            public void onResponse(Call<LikeCommentResponse> call, Response<LikeCommentResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getMessage().equalsIgnoreCase("Post Comment Liked")) {

                        holder.like_iv.setImageResource(R.mipmap.icon_like_background);
                        mComment.setIsLiked("1");
                        mComment.setCommentLikeCount(String.valueOf((mComment.getCommentLikeCount() == null ? 0 : Integer.parseInt(mComment.getCommentLikeCount())) + 1));
                        if (Integer.parseInt(response.body().getPostCommentLikeCount()) > 0) {
                            holder.like_tv.setText(response.body().getPostCommentLikeCount());
                        } else {
                            holder.like_tv.setText("0");
                        }
                    }
                    // Any exception from the write-back, such as an IndexOutOfBoundsException when
                    // the captured position is past the end of the list, is caught and discarded.
                    try {
                        mCommentList.set(position, mComment);

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<LikeCommentResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Posts the trimmed text of commnet as a reply behind a non-cancelable dialog, which is
     * dismissed on any response or failure. On a non-null body it broadcasts the new total,
     * appends the returned reply to this comment's list and rebinds replies_rv with a new adapter
     * over that list.
     */
    private void addRepliesOnComment(PostComment mComment, EditText commnet, CommentHolder holder) {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("Adding Comment...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiManager.getServicegtd().addRepliesOnComment("addCommentReply", Constants.User_id, mComment.getPostId(), mComment.getPostCommmentsId(), commnet.getText().toString().trim()).enqueue(new Callback<AddCommentResponse>() {
            @Override
            public void onResponse(Call<AddCommentResponse> call, Response<AddCommentResponse> response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response.body() == null) {
                    return;
                }
                // getData() is read without a null check, so a body without data throws here,
                // before the broadcast.
                Log.e("onResponserelieee", response.body().getData().getTotalPostComments());

                // Receivers registered with LocalBroadcastManager for action totalPostComment
                // receive the new total in the string extra named extra.
                Intent intent = new Intent("totalPostComment");
                intent.putExtra("extra",response.body().getData().getTotalPostComments());
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                // This comment's replies may not have been loaded, or the response carried no data
                // list, leaving commentsList null; a fresh list is started then.
                commentsList = repliesByComment.get(mComment);
                if (commentsList != null) {
                    commentsList.add(response.body().getData());
                } else {
                    commentsList = new ArrayList<>();
                    commentsList.add(response.body().getData());
                    repliesByComment.put(mComment, commentsList);
                }
                // A new adapter over the shared per-comment list shows every reply loaded earlier
                // plus each reply posted since.
                adapter = new RepliesCommentListAdapter(commentsList, mContext);
                holder.replies_rv.setLayoutManager(new LinearLayoutManager(mContext));
                holder.replies_rv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // The box is cleared only after success. On failure or a null body, the typed text
                // stays for another attempt.
                commnet.setText("");
                Utility.showSnackBar(commnet, "Comment added.", false, Snackbar.LENGTH_LONG);

                // Hides the keyboard 500 ms later. replies_rv only supplies the window token, so
                // any view in the same window would do.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideKeyboard(holder.replies_rv);
                    }
                }, 500);

            }

            @Override
            public void onFailure(Call<AddCommentResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Logs and swallows any exception from the input method service, so the caller always
     * continues.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            e.printStackTrace();

        }

    }

    @Override
    public int getItemCount() {
        return mCommentList.size();
    }

    /**
     * Returning the position gives each position its own view type, so a recycled holder is handed
     * back only for the same position. onCreateViewHolder ignores viewType, so every type uses the
     * same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class CommentHolder extends RecyclerView.ViewHolder {

        private PostComment mComment;
        private final ImageView ivUserImage,revert_iv;
        private final TextView tvCommentBy;
        private final TextView tvComment;
        private final TextView tvCommentTime;
        private final RecyclerView replies_rv;
        private final TextView view_all_replies_tv;
        /**
         * Made visible only by showAllRepliesData; nothing in this adapter hides it again.
         */
        private final RelativeLayout comment_box_rv;
        private final TextView revert_tv;
        private final Button send_btn;
        /**
         * comment_et is the reply input whose text send_btn posts. comment_et1 is shown and
         * focused briefly after replies load, then hidden.
         */
        private final EditText comment_et,comment_et1;
        private final TextView like_tv;
        private final ImageView like_iv;




        public CommentHolder(View itemView) {
            super(itemView);

            ivUserImage = (ImageView) itemView.findViewById(R.id.ivUserImage);
            tvCommentBy = (TextView) itemView.findViewById(R.id.tvCommentBy);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            tvCommentTime = (TextView) itemView.findViewById(R.id.tvCommentTime);
            replies_rv = (RecyclerView) itemView.findViewById(R.id.replies_rv);
            view_all_replies_tv = (TextView) itemView.findViewById(R.id.view_all_replies_tv);
            comment_box_rv = (RelativeLayout) itemView.findViewById(R.id.comment_box_rv);
            revert_iv = (ImageView) itemView.findViewById(R.id.revert_iv);
            revert_tv = (TextView) itemView.findViewById(R.id.revert_tv);
            comment_et = (EditText) itemView.findViewById(R.id.comment_et);
            comment_et1 = (EditText) itemView.findViewById(R.id.comment_et1);
            send_btn= (Button)itemView.findViewById(R.id.send_btn);
            like_tv= (TextView)itemView.findViewById(R.id.like_tv);
            like_iv= (ImageView) itemView.findViewById(R.id.like_iv);





        }
    }
}
