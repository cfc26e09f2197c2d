/*
 * Renders a feed of Post objects into one shared row layout, choosing which sections to show from
 * the diagnosis flag and the post type string ("0" to "7"). onBindViewHolder hands each row to
 * PostHolder.bindPost, then wires the send-answer button, the play overlay and the share gestures.
 * PostHolder.onClick dispatches on the clicked view's id to the follow, like, comment,
 * quiz-answer, profile and delete flows. Each flow calls a Retrofit service from
 * ApiManager.getServicegtd(), writes the result into the Post held in mPostList, calls
 * notifyItemChanged, and stores the change through a Room database on an AsyncTask. All adapter
 * instances share one static MyDB handle, and the row position stored as a view tag in bindPost is
 * how onClick finds its post again.
 */
package co.evdator.doctor.guessTheDiagnosis;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.HealthTips.PlayVideoActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.DoubleClickListener;
import co.evdator.doctor.Social.MyBounceInterpolator;
import co.evdator.doctor.Social.OnSwipeTouchListener;
import co.evdator.doctor.Social.TimeAgo;
import co.evdator.doctor.Social.models.DeletePstResponse;
import co.evdator.doctor.Social.models.Post;
import co.evdator.doctor.Social.models.PostAddComment;
import co.evdator.doctor.Social.models.PostComment;
import co.evdator.doctor.Social.models.SuccessResponse;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.MyURLSpan;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.aggregator.rarecases.CaseDetailsActivity;
import co.evdator.doctor.aggregator.secondopinion.AggregatorSecondOpinionFragment;
import co.evdator.doctor.follow.FollowResponse;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.guessTheDiagnosis.AppDB.PostImage;
import co.evdator.doctor.newsfeedadpater.SocialNewsFeedAdapter;
import co.evdator.doctor.profilepoints.ProfileDailog;
import co.evdator.doctor.profilepoints.ProfilePointsResponse;
import co.evdator.doctor.socialquiz.Percentage;
import co.evdator.doctor.socialquiz.SocialQuiz;
import co.evdator.doctor.socialquiz.SocialQuizAnswer;

import com.bumptech.glide.Glide;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * The adapter and its inner PostHolder share mPostList, mContext and the database fields, so a
 * holder's callbacks can update the list and call notifyItemChanged directly. Every network reply
 * is handled on the main thread through a Retrofit callback, while Room writes run on AsyncTask
 * background threads.
 */
public class PostListAdapter extends RecyclerView.Adapter<PostListAdapter.PostHolder> {

    /**
     * Dialogs, ProgressDialogs, Glide loads and startActivity calls are all made on this context.
     * It therefore has to be a context that can show windows and start activities, such as the
     * hosting Activity.
     */
    private final Context mContext;
    /**
     * Receives loadPostComments for comment-icon, comment-count, "view more" and released-answer
     * clicks, along with the post id, the comment count TextView, the row position and the Post
     * itself.
     */
    private final PostCommentListInterface mAdapterCallback;
    private final PlayVideoInterface playVideoInterface;
    /**
     * The constructor stores the caller's list reference rather than copying it, so set() calls
     * made by the follow, like and quiz flows change the caller's list as well.
     * notifyDataSetChanged(List) replaces the reference.
     */
    private List<Post> mPostList;
    /**
     * Read only at the end of bindPost. The value "social_like_post" (case-insensitive) hides
     * every follow control. Any other non-null value shows followTv and followIv. Null leaves
     * their visibility as the recycled row had it.
     */
    private final String source;

    /**
     * Both fields end up pointing at the same shared MyDB instance. db takes comment writes in
     * addComment, and db2 takes follow, like and quiz updates.
     */
    private MyDB db, db2;

    /**
     * Created lazily by getSharedDb and kept for the life of the process, so every adapter
     * instance reuses one Room database rather than opening the file again.
     */
    private static MyDB sharedDb;

    /**
     * Both database fields are resolved here, before any binding takes place. The background tasks
     * started from clicks can therefore dereference db and db2 without null checks.
     */
    public PostListAdapter(List<Post> postList, Context context, PlayVideoInterface playVideoInterface, PostCommentListInterface callback, String source) {
        this.mPostList = postList;
        this.mContext = context;
        mAdapterCallback = callback;
        this.playVideoInterface = playVideoInterface;
        this.source = source;


        initDB();
        initDB2();
    }

    /**
     * Fills db from the shared handle. It is called only from the constructor.
     */
    private void initDB() {
        db = getSharedDb(this.mContext);
    }

    /**
     * synchronized on the class, so two adapters created on different threads cannot each build a
     * database. The application context is passed to Room so the static handle does not keep an
     * Activity alive. fallbackToDestructiveMigration makes Room drop and recreate the tables when
     * the schema version changes without a migration, which clears locally cached posts, comments
     * and quiz percentages.
     */
    private static synchronized MyDB getSharedDb(Context context) {
        if (sharedDb == null) {
            sharedDb = Room.databaseBuilder(context.getApplicationContext(),
                    MyDB.class,
                    "hidocroom.db").fallbackToDestructiveMigration().build();
        }
        return sharedDb;
    }

    /**
     * The same shared handle on the file. Follow, like and quiz updates go here. All adapter
     * instances use that one handle.
     */
    void initDB2() {
        db2 = getSharedDb(this.mContext);
    }

    /**
     * Every row, whatever its post type, is inflated from the same layout; bindPost later hides or
     * shows sections. attachToRoot is false because RecyclerView attaches the view itself.
     */
    @Override
    public PostHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_item_gtd_row, parent, false);
        return new PostHolder(v);
    }

    /**
     * Closes the soft keyboard using the window token of the given view, which must be attached
     * for the token to be non-null. Any exception, for example from a missing service, is printed
     * and ignored.
     */
    public void hideKeyboard(View view) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the row content first, then attaches the listeners that need the adapter's own fields.
     * Listeners set here replace any that bindPost set on the same views, because they run after
     * it. The whole method sits in a try block, so a failure leaves the row partly bound instead
     * of crashing the list.
     */
    @Override
    public void onBindViewHolder(final PostHolder holder, final int position) {
        try {
            // Guards against a position outside the list, which can happen when mPostList was
            // replaced but the RecyclerView has not yet been told. Out-of-range positions skip
            // binding and the send-answer listener, but the listener wiring below still runs.
            if (position >= 0 && position < mPostList.size()) {
                if (holder != null) {
                    Post post = mPostList.get(position);

                    // Errors thrown inside bindPost are caught here so the send-answer listener is
                    // still attached. Only IndexOutOfBoundsException is logged; any other
                    // exception is dropped without output.
                    try {
                        holder.bindPost(post, position, holder);
                    } catch (Exception error) {
                        {
                            if (error instanceof IndexOutOfBoundsException) {
                                Log.e("onBindViewHolder: ", error.toString());
                            }
                        }
                    }

                    // Runs the comment or diagnosis submission for this row. It checks the
                    // network, disables the button for 3000 ms against double sends, rejects blank
                    // input, and runs the Utility.isValidate check before calling addComment with
                    // the row's views.
                    holder.btn_send_ans.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view1) {

                            if (NetworkUtils.isNetworkAvailable(mContext)) {
                                disableResendLikeButtonFor5Seconds(view1);
                                if (!holder.edt_ans.getText().toString().trim().isEmpty()) {
                                    // A false result from Utility.isValidate lets the comment
                                    // through. A true result clears the box and shows "Invalid
                                    // Comment" without contacting the server.
                                    boolean isValidate = Utility.isValidate(holder.edt_ans.getText().toString());
                                    if (!isValidate) {
                                        hideKeyboard(holder.itemView);
                                        // Uses the position captured when the row was bound, not
                                        // the holder's current adapter position. The Post passed
                                        // on is therefore whatever sits at that index in mPostList
                                        // at click time.
                                        Post post = mPostList.get(position);
                                        Log.e("onClick: ", "heere");
                                        addComment(post, holder.lnr_post_ans, holder.edt_ans, mPostList.get(position).getPostId(), holder.edt_ans.getText().toString().trim(), holder.dg_count, holder.rel_comment1, holder.rel_comment2, holder.rel_comment3, holder, position);
                                        // Shows the "view more" link at once, before the server
                                        // replies; addComment later changes its label on success.
                                        holder.txt_view_more.setVisibility(View.VISIBLE);

                                    } else {
                                        holder.edt_ans.setText("");
                                        Utility.showSnackBar(holder.user_name, "Invalid Comment", false, Snackbar.LENGTH_LONG);
                                    }
                                } else {
                                    Utility.showSnackBar(holder.user_name, "Enter Your Answer", false, Snackbar.LENGTH_LONG);
                                }
                            } else {
                                Utility.showSnackBar(holder.user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                            }
                        }
                    });
                }
            }


            // Decides where the play overlay leads. Diagnosis posts take the image path of their
            // first diagnosis image as the URL, and other posts use media_path. Type "6" posts
            // open CaseDetailsActivity with the whole Post as the "item" extra. All other posts
            // open PlayVideoActivity with "url" and "postId" extras.
            holder.mItemVideoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {

                        String url = "";
                        // The URL starts as an empty string, so a diagnosis post with a null image
                        // list sends an empty "url" extra to PlayVideoActivity.
                        if (mPostList.get(position).getIs_diagnosis_post().equals("1")) {
                            if (mPostList.get(position).getDiagnosisImages() != null) {
                                PostImage image = mPostList.get(position).getDiagnosisImages().get(0);
                                url = image.getImagePath();
                            }
                        } else {
                            url = mPostList.get(position).getMedia_path();
                        }


                        if (mPostList.get(position).getPostType().equals("6")) {

                            // Sets the static AggregatorSecondOpinionFragment.dontRefresh flag to
                            // true before leaving the screen. Every navigation path in this
                            // adapter that starts CaseDetailsActivity, PlayVideoActivity or the
                            // share chooser does the same.
                            AggregatorSecondOpinionFragment.dontRefresh = true;

                            Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                            intent.putExtra("item", mPostList.get(position));
                            mContext.startActivity(intent);

                        } else {

                            AggregatorSecondOpinionFragment.dontRefresh = true;

                            Intent intent = new Intent(mContext, PlayVideoActivity.class);
                            intent.putExtra("url", url);
                            Constants.printLog("postId " + mPostList.get(position).getPostId());
                            intent.putExtra("postId", "" + mPostList.get(position).getPostId());
                            mContext.startActivity(intent);
                        }
                    } else {
                        Utility.showSnackBar(holder.mItemVideoPlay, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            // A new detector is built on every bind and shared by the four share views below.
            // onDown returns true so the detector keeps receiving the rest of each gesture.
            // Sharing fires from onSingleTapConfirmed, which the detector reports only after the
            // double-tap timeout passes without a second tap. A double tap is consumed by
            // onDoubleTap and does nothing.
            GestureDetector gd = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    AggregatorSecondOpinionFragment.dontRefresh = true;

                    // Builds a plain-text ACTION_SEND intent. The body names the author of the
                    // post at the bound position, taken from mPostList at tap time.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);

                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check Evdator Dr. app : ") ;
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);


                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " +mPostList.get(position).getFirstname()+" "+mPostList.get(position).getLastname()+
                            "'s post on Evdator Dr. You can " + "check the post out using the link http://share.example/app");

                    // Wrapping the intent in a chooser makes the system show the app picker each
                    // time rather than reusing a default share target.
                    mContext.startActivity(Intent.createChooser(sharingIntent, "Share using:"));

                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    Log.d("OnDoubleTapListener", "onSingleTapUp");
                    return super.onSingleTapUp(e);
                }
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Log.d("OnDoubleTapListener", "onDoubleTap");
                    return true;
                }
                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }
                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return true;
                }
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }
            });


            // Each share view hands its raw touch events to the shared detector and returns its
            // result. Because onDown returns true, these views report the down event as consumed,
            // so sharing is driven by the detector rather than by each view's own click handling.
            holder.imageViewShare.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gd.onTouchEvent(event);
                }
            });
            holder.shre_btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gd.onTouchEvent(event);
                }
            });

            holder.textViewShare.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gd.onTouchEvent(event);
                }
            });

            holder.shre_tv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gd.onTouchEvent(event);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Reads the size of whichever list mPostList currently references, so the count follows
     * notifyDataSetChanged(List) immediately.
     */
    @Override
    public int getItemCount() {
        return mPostList.size();
    }

    /**
     * Swaps in a new list reference and then requests a full rebind. Exceptions from the notify
     * call are printed rather than thrown.
     */
    public void notifyDataSetChanged(List<Post> items) {
        try {
            mPostList = items;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only notifies; it does not store the given Post in mPostList. No payload-aware
     * onBindViewHolder is overridden, so RecyclerView rebinds the row from mPostList, and the
     * caller must have updated the list entry first.
     */
    public void updateItem(int position, Post post) {
        try {
            notifyItemChanged(position, post);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the view and posts a Runnable that re-enables it after 3000 ms. new Handler() binds
     * to the looper of the calling thread, so this must be called from the main thread, as all its
     * callers are.
     */
    public void disableResendLikeButtonFor5Seconds(View view) {
        view.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 3000);
    }

    /**
     * Adapter-level filler for the first preview row, reached from addComment's onPostExecute.
     * With no profile image URL, it loads ic_icon_prof through Glide, while the holder's version
     * of this method sets ic_profile_place directly.
     */
    void setFirstComment(final PostComment comment, int position, PostHolder holder) {
        holder.txt_comment1.setText(comment.getCommentText());
        holder.user_name1.setText(comment.getFirstname() + " " + comment.getLastname());

        if (comment.getProfileimage() != null && !comment.getProfileimage().equals("")) {
            Glide.with(mContext).load(comment.getProfileimage()).into(holder.img_com_user1);
        } else {
            Glide.with(mContext).load(R.drawable.ic_icon_prof).into(holder.img_com_user1);
        }
    }

    /**
     * Fills the second preview row in the same way. With no profile image URL, it falls back to
     * the ic_profile_place drawable.
     */
    void setSecondComment(final PostComment comment, int position, PostHolder holder) {
        holder.txt_comment2.setText(comment.getCommentText());
        holder.user_name2.setText(comment.getFirstname() + " " + comment.getLastname());

        if (comment.getProfileimage() != null && !comment.getProfileimage().equals("")) {
            Glide.with(mContext).load(comment.getProfileimage()).into(holder.img_com_user2);
        } else {
            holder.img_com_user2.setImageResource(R.drawable.ic_profile_place);
        }
    }

    /**
     * Fills the third preview row. The switch in addComment calls it only when the post has at
     * least three comments.
     */
    void setThirdComment(final PostComment comment, int position, PostHolder holder) {
        holder.txt_comment3.setText(comment.getCommentText());
        holder.user_name3.setText(comment.getFirstname() + " " + comment.getLastname());

        if (comment.getProfileimage() != null && !comment.getProfileimage().equals("")) {
            Glide.with(mContext).load(comment.getProfileimage()).into(holder.img_com_user3);
        } else {
            holder.img_com_user3.setImageResource(R.drawable.ic_profile_place);
        }
    }

    /**
     * Submits one comment. It hides the answer box before the request. On success it clears the
     * text, relabels "view more", updates the post's total and comment list, and stores the
     * comment and the post in Room before rebinding the row. On network failure it shows the box
     * again so the user can retry. Offline it returns without doing anything, since the click
     * handler has already reported that case.
     */
    private void addComment(Post post, RelativeLayout lnr_post_ans, EditText edt_ans, String postId, String commentText, TextView dg_count, RelativeLayout rel_comment1, RelativeLayout rel_comment2, RelativeLayout rel_comment3, PostHolder holder, int position) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            lnr_post_ans.setVisibility(View.GONE);
            Log.e("addCommentgtd: ", Constants.User_id + " " + postId);
            // The "addComments" action string, the logged-in user id from Constants and the post
            // id form the request. The reply carries the new comment and the updated total.
            ApiManager.getServicegtd().addCommentServlet("addComments", Constants.User_id, postId, commentText).enqueue(new Callback<PostAddComment>() {
                @Override
                public void onResponse(Call<PostAddComment> call, Response<PostAddComment> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            edt_ans.setText("");
                            lnr_post_ans.setVisibility(View.GONE);
                            holder.txt_view_more.setText("View/Comment Diagnosis");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 100);
                            PostComment postComment = response.body().getData();
                            // getTotalPostComments must be an integer string, or parseInt throws
                            // inside the callback. For example, "7" becomes 7 and is written back
                            // as "7", and the count label reads "7 Diagnosis".
                            int totalComments = Integer.parseInt(response.body().getData().getTotalPostComments());
                            post.setTotalComments(String.valueOf(totalComments));
                            dg_count.setText(response.body().getData().getTotalPostComments() + " Diagnosis");
                            // A post bound without comments has a null list, so a fresh list
                            // holding just the new comment is attached instead of appending.
                            if (post.getComments() != null) {
                                post.getComments().add(postComment);
                            } else {
                                List<PostComment> comments = new ArrayList<>();
                                comments.add(postComment);
                                post.setComments(comments);
                            }

                            // Room rejects queries on the main thread by default, so the insert
                            // and post update run in doInBackground. The row refresh waits for
                            // onPostExecute, which runs back on the main thread after both writes
                            // finish.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    // Marks the post as commented by this user before it is
                                    // stored. The rebind then takes the "already commented" path
                                    // in bindPost, which hides the answer box and shows the answer
                                    // text.
                                    post.setIs_comment_on_post("1");
                                    db.postCommentDaoAccess().insertSingleComment(postComment);
                                    db.daoAccess().updatePost(post);
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    // post is the same object held in mPostList at this position,
                                    // because the click handler passed mPostList.get(position).
                                    // The rebind therefore sees the new total, the appended
                                    // comment and the commented flag.
                                    notifyItemChanged(position);
                                    // doInBackground has just set the flag to "1", so this check
                                    // hides the three-comment preview after the rebind.
                                    if (post.getIs_comment_on_post().equals("1")) {
                                        holder.lnr_3comments.setVisibility(View.GONE);
                                    } else {
                                        int commentsSize = post.getComments().size();
                                        holder.lnr_3comments.setVisibility(View.VISIBLE);
                                        switch (commentsSize) {
                                            case 0:
                                                holder.lnr_3comments.setVisibility(View.GONE);
                                                break;

                                            case 1:
                                                setFirstComment(post.getComments().get(0), position, holder);
                                                rel_comment2.setVisibility(View.GONE);
                                                rel_comment3.setVisibility(View.GONE);
                                                break;

                                            case 2:
                                                setFirstComment(post.getComments().get(0), position, holder);
                                                setSecondComment(post.getComments().get(1), position, holder);
                                                rel_comment2.setVisibility(View.VISIBLE);
                                                rel_comment3.setVisibility(View.GONE);
                                                break;

                                            case 3:
                                                setFirstComment(post.getComments().get(0), position, holder);
                                                setSecondComment(post.getComments().get(1), position, holder);
                                                setThirdComment(post.getComments().get(2), position, holder);
                                                rel_comment2.setVisibility(View.VISIBLE);
                                                rel_comment3.setVisibility(View.VISIBLE);
                                                break;

                                            default:
                                                setFirstComment(post.getComments().get(0), position, holder);
                                                setSecondComment(post.getComments().get(1), position, holder);
                                                setThirdComment(post.getComments().get(2), position, holder);
                                                break;
                                        }
                                    }
                                }
                            }.execute();

                            // The confirmation wording depends on the post kind: "Diagnosis added"
                            // for diagnosis posts and "Comment added" for others.
                            if (post.getIs_diagnosis_post().equals("1")) {
                                Utility.showSnackBar(holder.user_name, "Diagnosis added", false, Snackbar.LENGTH_LONG);
                            } else {
                                Utility.showSnackBar(holder.user_name, "Comment added", false, Snackbar.LENGTH_LONG);
                            }
                        } else {
                            Utility.showSnackBar(edt_ans, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                        }
                    }
                    // Runs after every HTTP response, successful or not, and hides all three
                    // preview rows of this holder.
                    rel_comment1.setVisibility(View.GONE);
                    rel_comment2.setVisibility(View.GONE);
                    rel_comment3.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<PostAddComment> call, Throwable t) {
                    NetworkUtils.isNetworkAvailable(mContext);
                    // Restores the answer box that was hidden before the request, so the typed
                    // text stays available for another attempt.
                    lnr_post_ans.setVisibility(View.VISIBLE);
                    Utility.showSnackBar(edt_ans, "Oops! Something went wrong.", false, Snackbar.LENGTH_LONG);
                }
            });
        }
    }

    /**
     * Holds one row's views and the Post last bound to it. It also serves as the click listener
     * for most of them: the constructor registers this for share, follow, author and quiz views,
     * and bindPost registers it for like, comment and menu views after giving them position tags.
     * The network flows here read and write the adapter's mPostList and db2.
     */
    public class PostHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private static final String POST_KEY = "POST";
        private final TextView mItemPostedBy;
        private final ImageView ivUserImage;
        private final ImageView mItemImage;
        private final ImageView mItemVideo;
        private final ImageButton mImageViewLikeUnlike;
        private final ImageButton mImageViewComments;
        private final TextView mItemDate;
        private final TextView mItemDescription;
        private final TextView mTextViewLikes;
        private final TextView mTextViewComments;
        private final RelativeLayout layoutImage;
        private final RelativeLayout layoutVideo;
        private final ImageView mItemVideoPlay;
        private final ImageView item_more_options;
        private final LinearLayout layoutLike;
        private final LinearLayout layoutComments;
        private final ImageView item_like_video_effect;
        private final ImageView item_like_image_effect;
        /**
         * Looked up with the same id as mImageViewLikeUnlike, so both fields refer to the same
         * button; this one is what the like click disables.
         */
        ImageButton imageViewLikeUnlike;
        private final LinearLayout gtdLayoutForDiagnosisandcomments;
        private final RelativeLayout lnr_post_ans;

        private final TextView user_name;
        private final ImageView img_user;
        private final TextView total_view;
        private final TextView view_d_tv;

        private final Button follow_btn;

        private final RelativeLayout layout_questios;
        private final RelativeLayout optOneLv, optTwoLv, optThreeLv, optFourLv;

        private final TextView optOneIv, optTwoIv, optThreeIv, optFourIv;

        private final TextView optOneTv, optTwoTv, optThreeTv, optFourTv;


        private final TextView question_tv;
        private final LinearLayout question_lv;

        /**
         * Replaced with the current post's quiz list when an answer reply arrives, then searched
         * for the correct option key.
         */
        private List<SocialQuiz> socialQuizList = new ArrayList<>();
        /**
         * Set at the start of every bindPost. The follow request, the profile dialog and the edit
         * screen use it as "this row's post".
         */
        private Post mPost;

        private final RelativeLayout layout_newd_feed;
        private final RecyclerView recyNewsFeed;

        int updatedRows = 45;
        private final TextView txtSwipe, txt_comment3, txt_comment2, txt_comment1, user_name3, user_name2, user_name1, txt_ans, dg_count, txt_view_more;
        private final ImageView img_com_user3, img_com_user2, img_com_user1, shre_btn;
        private final TextView textViewShare, shre_tv;
        private final SpringDotsIndicator dotsIndicator;
        private final RelativeLayout rel_comment3, rel_comment2, rel_comment1, rel_dg_count;
        private final LinearLayout lnr_3comments;
        private final ViewPager viewPager;
        private final LinearLayout layoutShare;
        private final ImageView imageViewShare;
        CardView card_likes_comments;
        TextView btn_thankyou;
        ImageView img_dots;
        Button btn_send_ans;
        EditText edt_ans;
        private final View vw_septr;

        List<PostImage> postImageList;

        /**
         * Percentages from the last entry of the answer reply, kept as strings for the
         * percentageDao update. The DAO receives them in reverse order: per_4, per_3, per_2,
         * per_1, then the post id.
         */
        String per_1 = "", per_2 = "", per_3 = "", per_4 = "";

        private final LinearLayout layout_user_details;

        private final ImageView followIv;
        private final TextView followTv, option_one_progress_tv, option_two_progress_tv, option_three_progress_tv, option_four_progress_tv,
                option_one_progress_tv_ref, option_two_progress_tv_ref, option_three_progress_tv_ref, option_four_progress_tv_ref;


        /**
         * Keeps the most recent delete request made from this holder.
         */
        private Call<DeletePstResponse> deletePostCall;


        private final ImageView ivEvdatorWatermark;


        /**
         * Looks every view up once per holder, since holders are recycled across posts. Listeners
         * that depend on the bound row's position are left to bindPost.
         */
        public PostHolder(View view) {
            super(view);
            layout_user_details = view.findViewById(R.id.layout_user_details);

            followIv = view.findViewById(R.id.followIv);

            followTv = view.findViewById(R.id.followTv);

            ivEvdatorWatermark = view.findViewById(R.id.ivEvdatorWatermark);

            option_one_progress_tv = view.findViewById(R.id.option_one_progress_tv);
            option_two_progress_tv = view.findViewById(R.id.option_two_progress_tv);

            option_three_progress_tv = view.findViewById(R.id.option_three_progress_tv);

            option_four_progress_tv = view.findViewById(R.id.option_four_progress_tv);

            option_one_progress_tv_ref = view.findViewById(R.id.option_one_progress_tv_ref);

            option_two_progress_tv_ref = view.findViewById(R.id.option_two_progress_tv_ref);

            option_three_progress_tv_ref = view.findViewById(R.id.option_three_progress_tv_ref);

            option_four_progress_tv_ref = view.findViewById(R.id.option_four_progress_tv_ref);

            vw_septr = view.findViewById(R.id.vw_septr);
            textViewShare = view.findViewById(R.id.textViewShare);
            shre_tv = view.findViewById(R.id.shre_tv);

            layoutShare = view.findViewById(R.id.layoutShare);
            imageViewShare = view.findViewById(R.id.imageViewShare);
            shre_btn = view.findViewById(R.id.shre_btn);


            txtSwipe = view.findViewById(R.id.txtSwipe);
            img_dots = view.findViewById(R.id.img_dots);


            txt_ans = view.findViewById(R.id.txt_ans);

            rel_dg_count = view.findViewById(R.id.rel_dg_count);
            dg_count = view.findViewById(R.id.dg_count);

            edt_ans = view.findViewById(R.id.edt_ans);
            btn_send_ans = view.findViewById(R.id.btn_send_ans);

            txt_view_more = view.findViewById(R.id.txt_view_more);
            lnr_3comments = view.findViewById(R.id.lnr_3comments);

            rel_comment1 = view.findViewById(R.id.rel_comment1);
            rel_comment2 = view.findViewById(R.id.rel_comment2);
            rel_comment3 = view.findViewById(R.id.rel_comment3);


            img_com_user1 = view.findViewById(R.id.img_com_user1);
            img_com_user2 = view.findViewById(R.id.img_com_user2);
            img_com_user3 = view.findViewById(R.id.img_com_user3);

            user_name1 = view.findViewById(R.id.user_name1);
            user_name2 = view.findViewById(R.id.user_name2);
            user_name3 = view.findViewById(R.id.user_name3);


            txt_comment1 = view.findViewById(R.id.txt_comment1);
            txt_comment2 = view.findViewById(R.id.txt_comment2);
            txt_comment3 = view.findViewById(R.id.txt_comment3);

            card_likes_comments = view.findViewById(R.id.card_likes_comments);


            dotsIndicator = view.findViewById(R.id.dots_indicator);
            btn_thankyou = view.findViewById(R.id.btn_thankyou);

            viewPager = view.findViewById(R.id.vpager);

            mItemPostedBy = view.findViewById(R.id.item_posted_by);
            ivUserImage = view.findViewById(R.id.ivUserImage);
            mItemImage = view.findViewById(R.id.item_image);
            mItemVideo = view.findViewById(R.id.item_video);
            mImageViewLikeUnlike = view.findViewById(R.id.imageViewLikeUnlike);
            mImageViewComments = view.findViewById(R.id.imageViewComments);
            mItemDate = view.findViewById(R.id.item_date);
            mItemDescription = view.findViewById(R.id.item_description);
            mTextViewLikes = view.findViewById(R.id.textViewLikes);
            mTextViewComments = view.findViewById(R.id.textViewComments);
            layoutImage = view.findViewById(R.id.layoutImage);
            layoutVideo = view.findViewById(R.id.layoutVideo);
            mItemVideoPlay = view.findViewById(R.id.item_video_play);
            item_more_options = view.findViewById(R.id.item_more_options);
            layoutLike = view.findViewById(R.id.layoutLike);
            layoutComments = view.findViewById(R.id.layoutComments);
            item_like_video_effect = view.findViewById(R.id.item_like_video_effect);
            item_like_image_effect = view.findViewById(R.id.item_like_image_effect);
            imageViewLikeUnlike = view.findViewById(R.id.imageViewLikeUnlike);
            gtdLayoutForDiagnosisandcomments = view.findViewById(R.id.lnr);
            lnr_post_ans = view.findViewById(R.id.lnr_post_ans);

            user_name = view.findViewById(R.id.user_name);
            img_user = view.findViewById(R.id.img_user);
            total_view = view.findViewById(R.id.total_view);
            view_d_tv = view.findViewById(R.id.view_d_tv);


            // These views all route to onClick. The share-related ones also receive touch
            // listeners in onBindViewHolder that feed the share gesture detector.
            txt_ans.setOnClickListener(this);
            imageViewShare.setOnClickListener(this);
            shre_btn.setOnClickListener(this);
            layoutShare.setOnClickListener(this);
            follow_btn = view.findViewById(R.id.follow_btn);
            follow_btn.setOnClickListener(this);
            followIv.setOnClickListener(this);
            followTv.setOnClickListener(this);


            mItemPostedBy.setOnClickListener(this);
            ivUserImage.setOnClickListener(this);
            shre_tv.setOnClickListener(this);

            textViewShare.setOnClickListener(this);


            layout_questios = view.findViewById(R.id.layout_questios);
            optOneLv = view.findViewById(R.id.option_one_lv);
            optTwoLv = view.findViewById(R.id.option_two_lv);
            optThreeLv = view.findViewById(R.id.option_three_lv);
            optFourLv = view.findViewById(R.id.option_four_lv);

            // Tapping an option container forwards to its option TextView through performClick in
            // onClick, so both targets submit the same answer.
            optOneLv.setOnClickListener(this);
            optTwoLv.setOnClickListener(this);
            optThreeLv.setOnClickListener(this);
            optFourLv.setOnClickListener(this);


            optOneIv = view.findViewById(R.id.opt_one_iv);
            optTwoIv = view.findViewById(R.id.opt_two_iv);
            optThreeIv = view.findViewById(R.id.opt_three_iv);
            optFourIv = view.findViewById(R.id.opt_four_iv);

            optOneTv = view.findViewById(R.id.opt_one_tv);
            optTwoTv = view.findViewById(R.id.opt_two_tv);
            optThreeTv = view.findViewById(R.id.opt_three_tv);
            optFourTv = view.findViewById(R.id.opt_four_tv);


            question_tv = view.findViewById(R.id.question_tv);
            question_lv = view.findViewById(R.id.question_lv);


            optOneTv.setOnClickListener(this);
            optTwoTv.setOnClickListener(this);
            optThreeTv.setOnClickListener(this);
            optFourTv.setOnClickListener(this);

            // Container for the nested horizontal list used by type "4" posts.
            layout_newd_feed = view.findViewById(R.id.layout_newd_feed);
            recyNewsFeed = view.findViewById(R.id.recyNewsFeed);


        }

        /**
         * Follows (flag "1") or unfollows (flag "0") the author of mPost and shows a dialog that
         * cannot be dismissed meanwhile. layoutPosition is captured at click time and selects
         * which list entry to update. On success code 1 the requested state is applied. On any
         * other code the opposite state is applied, which leaves the row as it was before the tap.
         * The post is then stored through db2 and the row rebound.
         */
        private void callFollowApi(String flag, int layoutPosition) {
            ProgressDialog dialog = new ProgressDialog(mContext);
            dialog.setTitle("Following...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            ApiManager.getServicegtd().addFollowPost(Constants.User_id, mPost.getPostId(), flag).enqueue(new Callback<FollowResponse>() {
                @Override
                public void onResponse(Call<FollowResponse> call, Response<FollowResponse> response) {
                    dialog.dismiss();
                    if (response.isSuccessful()) {
                        Log.e("onResponse: ", response.body().getSuccess().toString());
                        // The entry is read at the position captured when the user tapped, not at
                        // the holder's position when the reply arrives.
                        Post post = mPostList.get(layoutPosition);

                        if (response.body().getSuccess() != null) {
                            if (response.body().getSuccess() == 1) {
                                if (flag.equals("1")) {
                                    follow_btn.setText("Followed");
                                    followIv.setBackgroundResource(R.drawable.green_follow_hollow);
                                    followTv.setText("Followed");
                                    post.setIs_followed("1");

                                } else {

                                    post.setIs_followed("0");
                                    follow_btn.setText("Follow");
                                    followTv.setText("Follow");
                                    followIv.setBackgroundResource(R.drawable.green_outline);

                                }
                            } else {
                                // The server refused the change, so the row is set back to the
                                // state it had before the tap; a refused follow shows "Follow"
                                // again.
                                if (flag.equals("1")) {
                                    post.setIs_followed("0");
                                    follow_btn.setText("Follow");
                                    followTv.setText("Follow");
                                    followIv.setBackgroundResource(R.drawable.green_outline);


                                } else {
                                    post.setIs_followed("1");
                                    follow_btn.setText("Followed");
                                    followIv.setBackgroundResource(R.drawable.green_follow_hollow);
                                    followTv.setText("Followed");

                                }
                            }

                            // Writes the whole updated post through updateByPostId on a background
                            // thread. The row is rebound right away without waiting for the write.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    updatedRows = db2.daoAccess().updateByPostId(post);
                                    return null;
                                }
                            }.execute();

                            mPostList.set(layoutPosition, post);
                            notifyItemChanged(layoutPosition, post);
                        } else {
                            Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                        }
                    } else {

                        Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);

                    }

                }

                @Override
                public void onFailure(Call<FollowResponse> call, Throwable t) {
                    dialog.dismiss();
                    Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                }
            });
        }

        /**
         * Fetches the user's likes, comments, messages and wallet points and shows them in a
         * ProfileDailog along with mPost. The progress dialog blocks touches until the reply or
         * failure arrives and is dismissed on every response path.
         */
        private void getDoctorProfilePoints(String userId) {
            ProgressDialog progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle("Loading Data...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            ApiManager.getServicegtd().getProfielPoints(userId).enqueue(new Callback<ProfilePointsResponse>() {
                @Override
                public void onResponse(Call<ProfilePointsResponse> call, Response<ProfilePointsResponse> response) {

                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() != null) {
                            if (response.body().getSuccess() != null) {
                                if (response.body().getSuccess() == 1) {
                                    // Copies only the four counters the dialog needs into a new
                                    // response object, instead of passing the Retrofit body
                                    // itself.
                                    ProfilePointsResponse pointsResponse = new ProfilePointsResponse();
                                    pointsResponse.setTotalLikes(response.body().getTotalLikes());
                                    pointsResponse.setTotalComments(response.body().getTotalComments());
                                    pointsResponse.setTotalMessages(response.body().getTotalMessages());
                                    pointsResponse.setWallet_points(response.body().getWallet_points());

                                    new ProfileDailog(mContext, pointsResponse, mPost).show();
                                } else {
                                    Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                                }
                            } else {
                                Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                            }
                        } else {

                            Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                        }
                    } else {

                        Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                    }

                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<ProfilePointsResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                }
            });
        }


        /**
         * Gives an option marker the correct-answer circle. The instanceof check means only
         * TextViews are changed; the option markers are declared as TextView.
         */
        private void correctAnswer(View view) {
            if (view != null) {
                if (view instanceof TextView) {
                    view.setBackgroundResource(R.drawable.circle_shape_correct_answer);
                }
            }
        }

        private void correctAnswerForBoth(View view, View view2) {
            if (view != null) {
                if (view instanceof TextView) {
                    view.setBackgroundResource(R.drawable.circle_shape_correct_answer);

                    view2.setBackgroundColor(mContext.getResources().getColor(R.color.green_bg));
                }
            }
        }


        /**
         * Paints a percentage bar green. Null is accepted because the caller's bar lookup leaves
         * null when the correct option key is none of option_1 to option_4, for example when
         * getCorrectAnswerByPostd returns "".
         */
        private void correctAnswerProgressBg(View view) {
            if (view != null) {
                if (view instanceof TextView) {
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.green_bg));
                }
            }
        }


        /**
         * Gives the chosen marker the wrong-answer circle. Callers then set social_pink_circle on
         * the same view, and that later background is the one that shows.
         */
        private void wrongAnswer(TextView view) {
            if (view != null) {
                view.setBackgroundResource(R.drawable.circle_shape_wrong_answer);

            }
        }

        private void wrongAnswerBg(View view) {
            if (view != null) {
                if (view instanceof TextView) {
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.pink_new));
                }
            }
        }

        /**
         * Paints the chosen option's bar pink when it is not the correct option.
         */
        private void wrongAnswerProgressBg(TextView view) {
            if (view != null) {
                view.setBackgroundColor(mContext.getResources().getColor(R.color.pink_new));
            }
        }

        /**
         * Resets three option markers to the neutral circle. Callers pass the options that were
         * not chosen.
         */
        private void normaldefaultbackground(TextView view1, TextView view2, TextView view3) {
            view1.setBackgroundResource(R.drawable.circle_shape_normal);
            view2.setBackgroundResource(R.drawable.circle_shape_normal);
            view3.setBackgroundResource(R.drawable.circle_shape_normal);
        }

        /**
         * Resets all four markers before a quiz row is drawn, because a recycled holder may still
         * show the colours of an earlier answered quiz.
         */
        private void defaultbackground() {
            optOneIv.setBackgroundResource(R.drawable.social_quiz_option_bg);
            optTwoIv.setBackgroundResource(R.drawable.social_quiz_option_bg);
            optThreeIv.setBackgroundResource(R.drawable.social_quiz_option_bg);
            optFourIv.setBackgroundResource(R.drawable.social_quiz_option_bg);
        }

        /**
         * Sends the chosen option key ("option_1" to "option_4") and then colours the quiz. A
         * correct choice gets a green marker and bar, with the other bars yellow. A wrong choice
         * gets a pink marker and bar, the other bars yellow, and the correct option's marker and
         * bar green. Bars are then sized from the returned percentages, the options stop taking
         * taps, and the answer and percentages are written to mPostList and to Room.
         */
        private void checkAnswerCorrectOrNot(String mPostId, TextView selectedTextView, TextView defaultTv1, TextView defaultTv2, TextView defaultTv3, String usSelectedoption) {

            ProgressDialog progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle("Adding Answer....");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            ApiManager.getServicegtd().addQuizAnswer(mPostId, Constants.User_id, usSelectedoption).enqueue(new Callback<SocialQuizAnswer>() {
                @Override
                public void onResponse(Call<SocialQuizAnswer> call, Response<SocialQuizAnswer> response) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            // Whatever list was here is replaced by the current post's quiz list
                            // on the next line.
                            if (!socialQuizList.isEmpty()) {
                                socialQuizList = new ArrayList<>();
                            }

                            // Looks the row up by the holder's layout position at the time the
                            // reply arrives, not at click time.
                            socialQuizList = mPostList.get(getLayoutPosition()).getSocialQuizList();

                            String correctAnswerOption = getCorrectAnswerByPostd(mPostId, socialQuizList);

                            Post mPost = mPostList.get(getLayoutPosition());
                            mPost.setIs_answered(usSelectedoption);

                            // A bare Post carrying only the id and the answer, used for the
                            // targeted answer update further down.
                            Post updatePost = new Post();
                            updatePost.setPostId(mPostId);

                            if (usSelectedoption.equals(correctAnswerOption)) {
                                correctAnswer(selectedTextView);
                                // Switches on the id of the chosen marker to pick its green circle
                                // and bar. For example, choosing option three paints
                                // option_three_progress_tv green and the other three bars yellow.
                                switch (selectedTextView.getId()) {
                                    case R.id.opt_four_iv:
                                        optFourIv.setBackgroundResource(R.drawable.social_green_circle);
                                        correctAnswerProgressBg(option_four_progress_tv);

                                        option_one_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_two_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_three_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                                        break;


                                    case R.id.opt_one_iv:
                                        optOneIv.setBackgroundResource(R.drawable.social_green_circle);
                                        correctAnswerProgressBg(option_one_progress_tv);
                                        option_two_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_three_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_four_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        break;


                                    case R.id.opt_three_iv:
                                        optThreeIv.setBackgroundResource(R.drawable.social_green_circle);
                                        correctAnswerProgressBg(option_three_progress_tv);
                                        option_one_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_two_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_four_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                                        break;


                                    case R.id.opt_two_iv:
                                        optTwoIv.setBackgroundResource(R.drawable.social_green_circle);
                                        correctAnswerProgressBg(option_two_progress_tv);
                                        option_one_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_three_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_four_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                                        break;


                                    default:

                                        break;

                                }
                                // Runs after the switch so the three unchosen markers always end
                                // on the neutral circle.
                                normaldefaultbackground(defaultTv1, defaultTv2, defaultTv3);
                            } else {

                                normaldefaultbackground(defaultTv1, defaultTv2, defaultTv3);
                                wrongAnswer(selectedTextView);
                                switch (selectedTextView.getId()) {
                                    case R.id.opt_four_iv:
                                        optFourIv.setBackgroundResource(R.drawable.social_pink_circle);
                                        wrongAnswerBg(option_four_progress_tv);

                                        option_one_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_two_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_three_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                                        break;


                                    case R.id.opt_one_iv:
                                        optOneIv.setBackgroundResource(R.drawable.social_pink_circle);
                                        wrongAnswerBg(option_one_progress_tv);

                                        option_two_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_three_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_four_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        break;


                                    case R.id.opt_three_iv:
                                        optThreeIv.setBackgroundResource(R.drawable.social_pink_circle);
                                        wrongAnswerBg(option_three_progress_tv);
                                        option_one_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_two_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_four_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                                        break;


                                    case R.id.opt_two_iv:
                                        optTwoIv.setBackgroundResource(R.drawable.social_pink_circle);
                                        wrongAnswerBg(option_two_progress_tv);
                                        option_one_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_three_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));

                                        option_four_progress_tv.setBackgroundColor(mContext.getResources().getColor(R.color.yello));
                                        break;


                                    default:

                                        break;

                                }
                                // Marks the right answer after a wrong pick. For example, with
                                // option_2 chosen and option_4 correct, marker two is pink and bar
                                // two pink, bars one, three and four are yellow, and then marker
                                // four and bar four turn green.
                                TextView progressTV = null;
                                if (correctAnswerOption.equals("option_1")) {

                                    progressTV = option_one_progress_tv;
                                    optOneIv.setBackgroundResource(R.drawable.social_green_circle);


                                } else if (correctAnswerOption.equals("option_2")) {

                                    progressTV = option_two_progress_tv;
                                    optTwoIv.setBackgroundResource(R.drawable.social_green_circle);


                                } else if (correctAnswerOption.equals("option_3")) {

                                    progressTV = option_three_progress_tv;
                                    optThreeIv.setBackgroundResource(R.drawable.social_green_circle);

                                } else if (correctAnswerOption.equals("option_4")) {
                                    progressTV = option_four_progress_tv;
                                    optFourIv.setBackgroundResource(R.drawable.social_green_circle);

                                }

                                correctAnswerProgressBg(progressTV);
                            }


                            List<Percentage> percentage1 = null;

                            // Every entry in the reply's percentage list resizes all four bars and
                            // overwrites per_1 to per_4, so the last entry decides what is drawn
                            // and stored. The options are made unclickable inside the loop, so an
                            // empty list leaves them tappable.
                            if (response.body().getPercentage().size() > 0) {

                                percentage1 = response.body().getPercentage();

                                for (Percentage percentage : percentage1

                                        ) {

                                    Log.e("onResponse: ", percentage.getOption1() + "".toString());


                                    optOneTv.setClickable(false);
                                    optTwoTv.setClickable(false);
                                    optThreeTv.setClickable(false);
                                    optFourTv.setClickable(false);


                                    optOneLv.setClickable(false);
                                    optTwoLv.setClickable(false);
                                    optThreeLv.setClickable(false);
                                    optFourLv.setClickable(false);


                                    // Each bar is sized as a share of its reference view's width;
                                    // see setProgressTextView.
                                    setProgressTextView(option_one_progress_tv, option_one_progress_tv_ref, percentage.getOption1());
                                    setProgressTextView(option_two_progress_tv, option_two_progress_tv_ref, percentage.getOption2());
                                    setProgressTextView(option_three_progress_tv, option_three_progress_tv_ref, percentage.getOption3());
                                    setProgressTextView(option_four_progress_tv, option_four_progress_tv_ref, percentage.getOption4());

                                    per_1 = percentage.getOption1() + "";
                                    per_2 = percentage.getOption2() + "";
                                    per_3 = percentage.getOption3() + "";
                                    per_4 = percentage.getOption4() + "";


                                }


                            }

                            updatePost.setIs_answered(usSelectedoption);

                            // The post keeps its old percentage list when the reply carried none.
                            if (percentage1 != null)

                            {
                                if (percentage1.size() > 0) {

                                    mPost.setPercentage(percentage1);

                                }
                            }

                            mPostList.

                                    set(getLayoutPosition(), mPost);

                            // Two separate background tasks: one stores the chosen option by post
                            // id, the other stores the four percentages. Both use
                            // AsyncTask.execute, whose default executor runs tasks one after
                            // another.
                            new AsyncTask<Void, Void, Void>()

                            {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    updatedRows = db2.

                                            daoAccess().

                                            updateByPostId(updatePost.

                                                    getIs_answered(), updatePost.

                                                    getPostId());
                                    return null;
                                }
                            }.

                                    execute();

                            new AsyncTask<Void, Void, Void>()

                            {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    updatedRows = db2.

                                            percentageDao().

                                            updateByPostId(per_4, per_3, per_2, per_1, mPostId);
                                    return null;
                                }
                            }.

                                    execute();

                        }

                    }
                }

                @Override
                public void onFailure(Call<SocialQuizAnswer> call, Throwable t) {
                    // Only the dialog and a message; markers, bars and clickability are left
                    // unchanged, so the user can tap again.
                    progressDialog.dismiss();
                    Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                }
            });

        }

        /**
         * Sets the bar width to progress percent of the reference view's width, using integer
         * arithmetic. For example, a reference width of 400 px and progress 37 give 400 * 37 / 100
         * = 148 px. Progress 0 hides the bar. The reference must have a fixed pixel width in its
         * layout params, because MATCH_PARENT and WRAP_CONTENT are negative constants and would
         * not scale.
         */
        private void setProgressTextView(TextView tv1, TextView refTv, int progress) {

            tv1.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params = tv1.getLayoutParams();

            ViewGroup.LayoutParams refTvParams = refTv.getLayoutParams();
            if (progress == 0) {
                tv1.setVisibility(View.GONE);
            } else {
                tv1.setVisibility(View.VISIBLE);
                params.width = (refTvParams.width * progress) / 100;
                tv1.setLayoutParams(params);
            }

        }

        /**
         * Dispatches every click routed to the holder. isDiagnosisPost is worked out first from
         * the current layout position, and a null flag counts as false. Cases that open comments
         * or send likes find their post through the Integer tag bindPost stored on the clicked
         * view. The follow, menu, profile and quiz cases use getLayoutPosition().
         */
        @Override
        public void onClick(View view) {

            if (!mPostList.isEmpty()) {


                boolean isDiagnosisPost = false;


                if (mPostList.get(getLayoutPosition()).getIs_diagnosis_post() != null) {
                    if (mPostList.get(getLayoutPosition()).getIs_diagnosis_post().equals("1")) {
                        isDiagnosisPost = true;
                    } else {
                        isDiagnosisPost = false;
                    }
                } else {
                    isDiagnosisPost = false;
                }


                switch (view.getId()) {


                    // The three follow controls act the same way: if followTv currently reads
                    // "Follow" (trimmed, any case) a follow is sent, otherwise an unfollow. The
                    // label decides the action, so it must match the post's real state, as
                    // bindPost sets it.
                    case R.id.followIv:

                        if (NetworkUtils.isNetworkAvailable(mContext)) {

                            if (followTv.getText().toString().trim().equalsIgnoreCase("Follow")) {
                                callFollowApi("1", getLayoutPosition());
                            } else {
                                callFollowApi("0", getLayoutPosition());
                            }
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }


                        break;

                    case R.id.followTv:

                        if (NetworkUtils.isNetworkAvailable(mContext)) {

                            if (followTv.getText().toString().trim().equalsIgnoreCase("Follow")) {
                                callFollowApi("1", getLayoutPosition());
                            } else {
                                callFollowApi("0", getLayoutPosition());
                            }
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }


                        break;

                    case R.id.follow_btn:

                        if (NetworkUtils.isNetworkAvailable(mContext)) {

                            if (followTv.getText().toString().trim().equalsIgnoreCase("Follow")) {
                                callFollowApi("1", getLayoutPosition());
                            } else {
                                callFollowApi("0", getLayoutPosition());
                            }
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }


                        break;

                    case R.id.imageViewComments:


                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            // The cast requires the tag to be an Integer, which bindPost sets on
                            // imageViewComments; a view without a tag would throw here.
                            Log.e("onClick: ", mPostList.get((int) view.getTag()).getPostId());
                            Log.e("onClick: ", mPostList.get(getAdapterPosition()).getPostId());
                            Log.e("onClick: ", getAdapterPosition() + "");
                            Log.e("onClick: ", ((int) view.getTag()) + "");
                            try {
                                Log.i("disable scoll", "sending message");
                                // Sends a local broadcast with action "disableRecyclerViewScroll"
                                // before moving on. A failure to send is only printed.
                                Intent intent = new Intent("disableRecyclerViewScroll");
                                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Post types "5" and "6" open CaseDetailsActivity instead of the
                            // comment list; every other type asks the callback to load comments.
                            if (mPostList.get((int) view.getTag()).getPostType().equalsIgnoreCase("6") || mPostList.get((int) view.getTag()).getPostType().equalsIgnoreCase("5")) {

                                AggregatorSecondOpinionFragment.dontRefresh = true;

                                Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                                intent.putExtra("item", mPostList.get((int) view.getTag()));
                                mContext.startActivity(intent);
                            } else {
                                mAdapterCallback.loadPostComments(isDiagnosisPost, mPostList.get((int) view.getTag()).getPostId(), mTextViewComments, (int) view.getTag(), mPostList.get((int) view.getTag()));
                            }
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);

                        }

                        break;

                    // The like button is disabled for 3000 ms, and sendLikeUnlike also keeps
                    // layoutLike unclickable until the reply arrives.
                    case R.id.imageViewLikeUnlike:

                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            disableResendLikeButtonFor5Seconds(imageViewLikeUnlike);
                            sendLikeUnlike((int) view.getTag(), mPostList.get((int) view.getTag()), layoutLike, null, item_like_image_effect, item_like_video_effect);
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }

                        break;

                    // The menu opens only for posts whose author id equals the logged-in user id;
                    // bindPost also hides the icon for everyone else.
                    case R.id.item_more_options:
                        if (mPostList.get(getLayoutPosition()).getUserId().equals(Constants.User_id)) {
                            showEditDelete(mPostList.get(getLayoutPosition()).getPostId(), mPostList.get(getLayoutPosition()).getIs_diagnosis_post());

                        }

                        break;

                    // Tapping the author's name behaves like tapping the avatar, which opens the
                    // profile points dialog.
                    case R.id.item_posted_by:
                        ivUserImage.performClick();
                        break;


                    case R.id.ivUserImage:
                        Log.e("onClick: ", mPostList.get(getLayoutPosition()).getUserId());
                        getDoctorProfilePoints(mPostList.get(getLayoutPosition()).getUserId());
                        break;

                    case R.id.layoutComments:
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            mAdapterCallback.loadPostComments(isDiagnosisPost, mPostList.get((int) view.getTag()).getPostId(), mTextViewComments, (int) view.getTag(), mPostList.get((int) view.getTag()));
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }
                        break;

                    case R.id.layoutLike:
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            disableResendLikeButtonFor5Seconds(layoutLike);
                            sendLikeUnlike((int) view.getTag(), mPostList.get((int) view.getTag()), layoutLike, null, item_like_image_effect, item_like_video_effect);
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }


                        break;

                    // Each option passes its own marker as the chosen one, the other three markers
                    // to reset, and its key. For example, opt_four_tv sends "option_4" with
                    // markers three, one and two as the ones to reset.
                    case R.id.opt_four_tv:
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            checkAnswerCorrectOrNot(mPostList.get(getLayoutPosition()).getPostId(), optFourIv, optThreeIv, optOneIv, optTwoIv, "option_4");
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }
                        break;

                    case R.id.opt_one_tv:
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            checkAnswerCorrectOrNot(mPostList.get(getLayoutPosition()).getPostId(), optOneIv, optTwoIv, optThreeIv, optFourIv, "option_1");
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }

                        break;

                    case R.id.opt_three_tv:
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            checkAnswerCorrectOrNot(mPostList.get(getLayoutPosition()).getPostId(), optThreeIv, optOneIv, optTwoIv, optFourIv, "option_3");
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }

                        break;

                    case R.id.opt_two_tv:
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            checkAnswerCorrectOrNot(mPostList.get(getLayoutPosition()).getPostId(), optTwoIv, optOneIv, optThreeIv, optFourIv, "option_2");
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }

                        break;

                    // Each option container forwards to its TextView, so both routes share one
                    // submission path.
                    case R.id.option_four_lv:

                        optFourTv.performClick();
                        break;

                    case R.id.option_one_lv:

                        optOneTv.performClick();
                        break;

                    case R.id.option_three_lv:
                        optThreeTv.performClick();
                        break;

                    case R.id.option_two_lv:

                        optTwoTv.performClick();
                        break;

                    // Forwards the tap to view_d_tv.
                    case R.id.shre_tv:
                        view_d_tv.performClick();
                        break;

                    // Unlike the icon case, this path has no network check before opening the case
                    // screen or the comment list.
                    case R.id.textViewComments:


                        if (mPostList.get((int) view.getTag()).getPostType().equalsIgnoreCase("6") || mPostList.get((int) view.getTag()).getPostType().equalsIgnoreCase("5")) {

                            AggregatorSecondOpinionFragment.dontRefresh = true;

                            Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                            intent.putExtra("item", mPostList.get((int) view.getTag()));
                            mContext.startActivity(intent);
                        } else {
                            mAdapterCallback.loadPostComments(isDiagnosisPost, mPostList.get((int) view.getTag()).getPostId(), mTextViewComments, (int) view.getTag(), mPostList.get((int) view.getTag()));
                        }
                        break;


                    // Once time_remaining is "0" the answer has been released and the tap opens
                    // the comments. Before that, the current label, such as a countdown, is shown
                    // in a dialog.
                    case R.id.txt_ans:
                        if (NetworkUtils.isNetworkAvailable(mContext)) {

                            if (mPostList.get((int) view.getTag()).getTime_remaining() != null && mPostList.get((int) view.getTag()).getTime_remaining().equals("0")) {
                                mAdapterCallback.loadPostComments(isDiagnosisPost, mPostList.get((int) view.getTag()).getPostId(), mTextViewComments, (int) view.getTag(), mPostList.get((int) view.getTag()));
                            } else {
                                showAnswer(txt_ans.getText().toString());
                            }
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }


                        break;


                    case R.id.txt_view_more:

                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            mAdapterCallback.loadPostComments(isDiagnosisPost, mPostList.get((int) view.getTag()).getPostId(), mTextViewComments, (int) view.getTag(), mPostList.get((int) view.getTag()));
                        } else {
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        }


                        break;


                    default:


                        break;
                }

            }
        }


        /**
         * Asks the server to delete the post, passing whether it is a diagnosis post. On success
         * it sends the local broadcast "DeletedPost"; this method itself does not change mPostList
         * or notify the adapter.
         */
        private void deletePost(String postId, String is_dignosis_post) {
            deletePostCall = ApiManager.getServicegtd().deletePost(Constants.User_id, postId, is_dignosis_post);
            deletePostCall.enqueue(new Callback<DeletePstResponse>() {
                @Override
                public void onResponse(Call<DeletePstResponse> call, Response<DeletePstResponse> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess() == 1) {
                            Utility.showSnackBar(user_name, "Post deleted successfully.", false, Snackbar.LENGTH_LONG);
                            Intent intent = new Intent("DeletedPost");
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                        } else {
                            System.out.println("12345:");
                            Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                        try {
                            // Reading the error body as a string can throw IOException, which is
                            // only printed.
                            System.out.println("fail:" + response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DeletePstResponse> call, Throwable t) {
                    System.out.println("data delete");

                    System.out.println("data delete");
                    Utility.showSnackBar(user_name, "Oops Something Went Wrong Please Try Again!", false, Snackbar.LENGTH_LONG);
                }
            });

        }


        /**
         * Shows a title-less dialog with edit and delete entries. Edit is offered only when the
         * diagnosis flag is "0". Delete goes through a yes/no confirmation before any request is
         * sent, and edit opens PostEditActivity with mPost.
         */
        private void showEditDelete(String postId, String is_dignosis_post) {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dg_edt_dlt);

            TextView txt_edt = dialog.findViewById(R.id.txt_edt);

            TextView txt_dlt = dialog.findViewById(R.id.txt_dlt);


            if (is_dignosis_post.equals("0")) {
                txt_edt.setVisibility(View.VISIBLE);
            } else {
                txt_edt.setVisibility(View.GONE);
            }
            dialog.show();
            txt_dlt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(mContext)) {
                        showDeleteConfirmation(postId, is_dignosis_post);
                        dialog.dismiss();
                    } else {
                        Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            txt_edt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (NetworkUtils.isNetworkAvailable(mContext)) {

                        Intent intent = new Intent(mContext, PostEditActivity.class);
                        intent.putExtra("post", mPost);
                        mContext.startActivity(intent);
                    } else {
                        Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }

                }
            });

        }

        /**
         * Shows a dialog with no buttons, which the user closes with back or by tapping outside. A
         * message of "0" leaves the dialog empty.
         */
        void showAnswer(String message) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            if (!message.equals("0")) {
                builder.setMessage(message);
            }


            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * The question wording depends on whether the flag is "0" (social post) or anything else
         * (diagnosis post). Only "Yes" leads to deletePost.
         */
        void showDeleteConfirmation(String postId, String is_dignosis_post) {


            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            if (is_dignosis_post.equals("0")) {
                builder.setMessage("Do you want to delete this Social Post?");
            } else {
                builder.setMessage("Do you want to delete this Guess the Diagnosis Post?");
            }


            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    deletePost(postId, is_dignosis_post);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }

        /**
         * Sends postUnlike when the post is currently liked (isPostLike 1) and postLike otherwise.
         * The tapped view stays unclickable until the reply or failure. On success the like flag
         * flips, the count becomes the number the server returns, the row is updated in mPostList
         * and Room, and a bounce animation plays. When offline the call object is built but never
         * sent.
         */
        public void sendLikeUnlike(final int itemPosition, final Post post, final View
                view, ImageView secondView, final ImageView item_like_image_effect, final ImageView item_like_video_effect) {
            Call<SuccessResponse> call;
            if (post.getIsPostLike() == 1)
                call = ApiManager.getServicegtd().postUnlike("postUnlike", Constants.User_id, post.getPostId());
            else
                call = ApiManager.getServicegtd().postLike("postLike", Constants.User_id, post.getPostId());
            view.setClickable(false);
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                call.enqueue(new Callback<SuccessResponse>() {
                    @Override
                    public void onResponse(Call<SuccessResponse> c, Response<SuccessResponse> r) {
                        view.setClickable(true);
                        if (r.isSuccessful() && r.body().getSuccess() == 1) {

                            // totalLikes must be an integer string, or parseInt throws in the
                            // callback. The count worked out here is replaced two lines below by
                            // the server's figure, so the displayed total always comes from the
                            // server.
                            int likeCount = Integer.parseInt(post.getTotalLikes());
                            if (post.getIsPostLike() == 1) {
                                post.setIsPostLike(0);
                                likeCount--;
                                post.setTotalLikes(likeCount + "");
                            } else {
                                int likeCount2 = likeCount;
                                post.setIsPostLike(1);
                                likeCount2++;
                                post.setTotalLikes(likeCount2 + "");

                            }
                            post.setTotalLikes(r.body().getData() + "");
                            mPostList.set(itemPosition, post);
                            notifyItemChanged(itemPosition, post);

                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    updatedRows = db2.daoAccess().updateByPostId(post);
                                    return null;
                                }
                            }.execute();
                            // MyBounceInterpolator receives the values 0.5 and 5 for the bounce on
                            // the tapped view.
                            final Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.fab_scale_up_anim);
                            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.5, 5);
                            myAnim.setInterpolator(interpolator);
                            view.startAnimation(myAnim);
                            ImageView ivToShowEffect = null;
                            // The overlay heart is used only for image posts (type "1") and video
                            // posts (type "2"); other types just get the bounce.
                            if (post.getPostType().equals("1")) {
                                ivToShowEffect = item_like_image_effect;
                            } else if (post.getPostType().equals("2")) {
                                ivToShowEffect = item_like_video_effect;
                            }
                            if (ivToShowEffect != null) {
                                ivToShowEffect.setVisibility(View.VISIBLE);
                                final Animation myAnim2 = AnimationUtils.loadAnimation(mContext, R.anim.fab_scale_up_anim);
                                myAnim2.setInterpolator(new MyBounceInterpolator(0.5, 5));
                                ivToShowEffect.startAnimation(myAnim2);
                                final ImageView finalIvToShowEffect = ivToShowEffect;
                                // The overlay is hidden after 300 ms even if the scale and fade
                                // animations are still running; the fade's end and repeat
                                // callbacks hide it again.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finalIvToShowEffect.setVisibility(View.GONE);
                                    }
                                }, 300);
                                myAnim2.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        final Animation myAnim3 = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
                                        finalIvToShowEffect.startAnimation(myAnim3);
                                        myAnim3.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                finalIvToShowEffect.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                                finalIvToShowEffect.setVisibility(View.GONE);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SuccessResponse> c, Throwable t) {
                        view.setClickable(true);
                        // Network state is checked again to choose the message: no connection, or
                        // a generic "cannot be processed".
                        if (!NetworkUtils.isNetworkAvailable(mContext))
                            Utility.showSnackBar(user_name, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                        else Utility.showSnackBar(user_name, "Request cannot be processed.", false, Snackbar.LENGTH_LONG);
                    }
                });
            } else {
                Utility.showSnackBar(user_name, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
            }
        }

        /**
         * Holder version used inside bindPost. These methods shadow the adapter methods of the
         * same name, so calls from within PostHolder reach these, with ic_profile_place as the
         * fallback avatar.
         */
        void setFirstComment(final PostComment comment, int position, PostHolder holder) {

            holder.txt_comment1.setText(comment.getCommentText());
            holder.user_name1.setText(comment.getFirstname() + " " + comment.getLastname());

            if (comment.getProfileimage() != null && !comment.getProfileimage().equals("")) {
                Glide.with(mContext).load(comment.getProfileimage()).into(holder.img_com_user1);
            } else {
                holder.img_com_user1.setImageResource(R.drawable.ic_profile_place);

            }
        }

        void setSecondComment(final PostComment comment, int position, PostHolder holder) {
            holder.txt_comment2.setText(comment.getCommentText());
            holder.user_name2.setText(comment.getFirstname() + " " + comment.getLastname());

            if (comment.getProfileimage() != null && !comment.getProfileimage().equals("")) {
                Glide.with(mContext).load(comment.getProfileimage()).into(holder.img_com_user2);
            } else {
                holder.img_com_user2.setImageResource(R.drawable.ic_profile_place);
            }


        }

        void setThirdComment(final PostComment comment, int position, PostHolder holder) {
            holder.txt_comment3.setText(comment.getCommentText());
            holder.user_name3.setText(comment.getFirstname() + " " + comment.getLastname());

            if (comment.getProfileimage() != null && !comment.getProfileimage().equals("")) {
                Glide.with(mContext).load(comment.getProfileimage()).into(holder.img_com_user3);
            } else {
                holder.img_com_user3.setImageResource(R.drawable.ic_profile_place);
            }
        }

        /**
         * Rebuilds the whole row for one post, since the holder may still show an earlier post. It
         * first resets the shared sections. Diagnosis posts then get the image pager, answer
         * countdown, diagnosis count and comment preview; other posts go through a branch per post
         * type "0" to "7". Follow state, view count, author, date, linked description, like and
         * comment counts, position tags and image gestures are set for every post.
         */
        public void bindPost(Post post, int position, PostHolder holder) {


            mPost = post;


            // Sections that particular types hide are made visible again first, so recycling a row
            // from a type "4" or "7" post does not leave them hidden.
            layout_user_details.setVisibility(View.VISIBLE);
            card_likes_comments.setVisibility(View.VISIBLE);
            layout_user_details.setVisibility(View.VISIBLE);
            mItemDescription.setVisibility(View.VISIBLE);
            layout_newd_feed.setVisibility(View.GONE);
            layoutVideo.setVisibility(View.GONE);
            layout_questios.setVisibility(View.GONE);

            // The author sees the delete icon and the separator instead of the share text.
            if (mPost.getUserId().equals(Constants.User_id)) {
                if (post.getIs_diagnosis_post().trim().equals("1")) {
                    gtdLayoutForDiagnosisandcomments.setVisibility(View.VISIBLE);
                    item_more_options.setImageResource(R.drawable.delete);
                } else {
                    item_more_options.setImageResource(R.drawable.delete);
                }
                textViewShare.setVisibility(View.GONE);
                vw_septr.setVisibility(View.VISIBLE);
                item_more_options.setVisibility(View.VISIBLE);
            } else {
                vw_septr.setVisibility(View.GONE);
                textViewShare.setVisibility(View.VISIBLE);
                item_more_options.setVisibility(View.GONE);
            }

            Constants.printLog("post.getIs_diagnosis_post() " + post.getIs_diagnosis_post() + " : message " + post.getPostMessage());
            // Chooses the "view more" label from the comment count. A diagnosis post with "0"
            // comments reads "Add first diagnosis", except for its author, who sees "View/Comment
            // Diagnosis". A non-diagnosis post reads "Add first comment". Any other count gives
            // "View/Comment Diagnosis".
            if (post.getTotalComments() != null && post.getTotalComments().equals("0")) {
                if (post.getIs_diagnosis_post() != null && post.getIs_diagnosis_post().equals("1")) {
                    txt_view_more.setText("Add first diagnosis");
                    if (post.getUserId().equals(Constants.User_id)) {
                        holder.txt_view_more.setText("View/Comment Diagnosis");
                    }
                } else {
                    txt_view_more.setText("Add first comment");
                }
            } else {
                txt_view_more.setText("View/Comment Diagnosis");
            }
            if (post.getIs_diagnosis_post() != null && post.getIs_diagnosis_post().equals("1")) {

                layout_questios.setVisibility(View.GONE);

                holder.img_dots.setVisibility(View.GONE);

                gtdLayoutForDiagnosisandcomments.setVisibility(View.VISIBLE);
                postImageList = post.getDiagnosisImages();
                if (postImageList != null) {
                    post.setDiagnosisImages(postImageList);
                    // The pager gets a null post here; only the type "5" branch hands the post to
                    // ViewPagerAdapter.
                    ViewPagerAdapter adapter = new ViewPagerAdapter(mContext, postImageList, null);
                    holder.viewPager.setAdapter(adapter);
                    holder.dotsIndicator.setViewPager(viewPager);
                    if (postImageList.size() > 1) {
                        holder.txtSwipe.setVisibility(View.VISIBLE);

                    } else {
                        holder.txtSwipe.setVisibility(View.GONE);

                        holder.dotsIndicator.setVisibility(View.GONE);
                    }
                }

                // These visibilities are set first; the size check below overrides the dots and
                // swipe hint. The header shows the logged-in user's name and image from Constants,
                // not the post author's.
                holder.txt_ans.setVisibility(View.VISIBLE);
                holder.dotsIndicator.setVisibility(View.VISIBLE);
                holder.viewPager.setVisibility(View.VISIBLE);
                holder.layoutImage.setVisibility(View.GONE);
                holder.layoutVideo.setVisibility(View.GONE);
                holder.txtSwipe.setVisibility(View.VISIBLE);

                holder.dg_count.setText(post.getTotalComments() + " Diagnosis");
                holder.rel_dg_count.setVisibility(View.VISIBLE);
                holder.card_likes_comments.setVisibility(View.GONE);

                holder.user_name.setText(Constants.fName + " " + Constants.lName);
                if (Constants.User_ImgUrl != null && !Constants.User_ImgUrl.equals("")) {
                    Glide.with(mContext).load(Constants.User_ImgUrl).into(holder.img_user);
                } else {
                    Glide.with(mContext).load(R.drawable.ic_dr_profile).into(holder.img_user);
                }


                // One image or fewer hides the dots and swipe hint. A null list falls to the else
                // branch and shows them.
                if (postImageList != null && postImageList.size() <= 1) {
                    holder.dotsIndicator.setVisibility(View.GONE);
                    holder.txtSwipe.setVisibility(View.GONE);

                } else {
                    holder.dotsIndicator.setVisibility(View.VISIBLE);
                    holder.txtSwipe.setVisibility(View.VISIBLE);
                }


                // Utility.showAnswer turns the posting time into a remaining-time label, and "0"
                // means the answer is released. For example, a released post with answer "Asthma"
                // shows "Answer : Asthma" and the comment preview, and the answer box is hidden.
                if (post.getPostedDatetime() != null) {
                    post.setTime_remaining(Utility.showAnswer(mContext, post.getPostedDatetime()));
                    System.out.println("Answer :" + post.getTime_remaining());

                    if (post.getTime_remaining().equals("0")) {
                        if (post.getAnswer().trim().isEmpty()) {
                            txt_ans.setText("See Comments For Answer");
                            txt_ans.setVisibility(View.GONE);

                        } else {

                            txt_ans.setText("Answer : " + post.getAnswer().trim());

                        }
                        holder.lnr_post_ans.setVisibility(View.GONE);
                        holder.lnr_3comments.setVisibility(View.VISIBLE);
                        txt_view_more.setVisibility(View.VISIBLE);
                    } else {

                        txt_ans.setText(post.getTime_remaining());

                    }

                } else {


                    // Without a posting time, the label shows the 24-hour notice. If the user has
                    // already commented, the answer or the comments hint is shown instead.
                    txt_ans.setText("Answer will be displayed after 24 hrs");
                    if (post.getIs_comment_on_post().equals("1")) {
                        txt_ans.setText("Answer : " + (post.getAnswer() != null ? post.getAnswer().trim() : ""));

                        if (post.getAnswer() == null || post.getAnswer().isEmpty()) {
                            txt_ans.setText("Answer : See comments for answer");
                            txt_ans.setVisibility(View.GONE);
                        }

                        holder.lnr_3comments.setVisibility(View.GONE);

                    } else {
                        txt_ans.setVisibility(View.GONE);
                    }
                }

                Log.e("bindPostasdsad", post.getIs_comment_on_post() + post.getPostMessage());
                // Chooses between the answer box and the comment preview. Having commented, or a
                // released answer, shows the preview and "view more". Otherwise the answer box is
                // shown and the preview hidden.
                if (post.getIs_comment_on_post() != null && post.getIs_comment_on_post().equals("1")) {
                    holder.lnr_post_ans.setVisibility(View.GONE);
                    holder.lnr_3comments.setVisibility(View.VISIBLE);
                    txt_view_more.setVisibility(View.VISIBLE);

                } else if (post.getTime_remaining().equals("0")) {
                    holder.lnr_post_ans.setVisibility(View.GONE);
                    holder.lnr_3comments.setVisibility(View.VISIBLE);
                    txt_view_more.setVisibility(View.VISIBLE);

                } else {
                    holder.lnr_3comments.setVisibility(View.GONE);
                    holder.lnr_post_ans.setVisibility(View.VISIBLE);
                    txt_view_more.setVisibility(View.GONE);
                }

                // Fills as many preview rows as there are comments, up to three. With four or
                // more, the first three are filled, and the default case leaves the rows'
                // visibility as it was.
                if (post.getComments() != null && post.getComments().size() > 0) {
                    System.out.println("Comment_text:" + post.getComments().get(0).getCommentText());


                    int commentsSize = post.getComments().size();
                    switch (commentsSize) {
                        case 0:
                            holder.lnr_3comments.setVisibility(View.GONE);
                            break;


                        case 1:
                            setFirstComment(post.getComments().get(0), position, holder);
                            holder.rel_comment1.setVisibility(View.VISIBLE);
                            holder.rel_comment2.setVisibility(View.GONE);
                            holder.rel_comment3.setVisibility(View.GONE);
                            break;

                        case 2:

                            setFirstComment(post.getComments().get(0), position, holder);
                            setSecondComment(post.getComments().get(1), position, holder);
                            holder.rel_comment1.setVisibility(View.VISIBLE);
                            holder.rel_comment2.setVisibility(View.VISIBLE);
                            holder.rel_comment3.setVisibility(View.GONE);
                            break;


                        case 3:

                            setFirstComment(post.getComments().get(0), position, holder);
                            setSecondComment(post.getComments().get(1), position, holder);
                            setThirdComment(post.getComments().get(2), position, holder);
                            holder.rel_comment1.setVisibility(View.VISIBLE);
                            holder.rel_comment2.setVisibility(View.VISIBLE);
                            holder.rel_comment3.setVisibility(View.VISIBLE);

                            break;

                        default:
                            setFirstComment(post.getComments().get(0), position, holder);
                            setSecondComment(post.getComments().get(1), position, holder);
                            setThirdComment(post.getComments().get(2), position, holder);
                            break;
                    }


                } else if (post.getComments() != null && post.getComments().size() == 0) {
                    holder.lnr_3comments.setVisibility(View.GONE);
                    System.out.println("Comment_text: size 0");
                } else {
                    holder.lnr_3comments.setVisibility(View.GONE);
                    System.out.println("Comment_text:null");
                }

                holder.btn_thankyou.setVisibility(View.VISIBLE);
                holder.btn_thankyou.setText("GUESS THE DIAGNOSIS");

                // A diagnosis post of type "2" shows a video thumbnail in place of the image
                // pager.
                if (post.getPostType().equals("2")) {
                    holder.txtSwipe.setVisibility(View.GONE);
                    holder.dotsIndicator.setVisibility(View.GONE);
                    holder.viewPager.setVisibility(View.GONE);
                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.VISIBLE);
                    Log.e("bindPodfsdfsfsst: ", post.getThumb_media_path());
                    Glide.with(mContext).load(post.getThumb_media_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemVideo);
                }

                // Repeats the "already commented" answer label and hides the preview for users who
                // have commented.
                if (post.getIs_comment_on_post().equals("1")) {
                    if (post.getAnswer() != null && !post.getAnswer().isEmpty()) {
                        txt_ans.setText("Answer :" + post.getAnswer().trim());
                    } else {
                        txt_ans.setText("Answer : See comments for answer");
                        txt_ans.setVisibility(View.GONE);
                    }

                    holder.lnr_3comments.setVisibility(View.GONE);

                }

                // Runs last in the diagnosis branch, so all three preview rows end hidden whatever
                // the switch above set.
                holder.rel_comment1.setVisibility(View.GONE);
                holder.rel_comment2.setVisibility(View.GONE);
                holder.rel_comment3.setVisibility(View.GONE);


            } else {
                holder.txtSwipe.setVisibility(View.GONE);
                holder.img_dots.setVisibility(View.GONE);
                holder.txt_ans.setVisibility(View.GONE);
                holder.rel_dg_count.setVisibility(View.GONE);
                holder.txt_view_more.setVisibility(View.GONE);
                holder.btn_thankyou.setVisibility(View.GONE);
                holder.viewPager.setVisibility(View.GONE);
                holder.dotsIndicator.setVisibility(View.GONE);
                holder.lnr_post_ans.setVisibility(View.GONE);
                holder.lnr_3comments.setVisibility(View.GONE);
                holder.card_likes_comments.setVisibility(View.VISIBLE);
                if (post.getPostType().equals("0")) {
                    holder.layout_user_details.setVisibility(View.VISIBLE);
                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layout_questios.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.GONE);

                } else if (post.getPostType().equals("1")) {
                    holder.layout_user_details.setVisibility(View.VISIBLE);
                    holder.layout_questios.setVisibility(View.GONE);
                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.GONE);
                    Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                    if (post.getDiagnosisImages() != null && !post.getDiagnosisImages().isEmpty()) {
                        System.out.println("Post id " + post.getPostId());
                        holder.viewPager.setVisibility(View.VISIBLE);
                        holder.img_dots.setVisibility(View.GONE);
                        postImageList = post.getDiagnosisImages();
                        if (postImageList != null) {
                            post.setDiagnosisImages(postImageList);
                            ViewPagerAdapter adapter = new ViewPagerAdapter(mContext, postImageList, null);
                            holder.viewPager.setAdapter(adapter);
                            holder.dotsIndicator.setViewPager(viewPager);
                            if (postImageList.size() > 1) {
                                // INVISIBLE keeps the count area's space in the layout while
                                // hidden, whereas GONE in the single-image case collapses it.
                                holder.rel_dg_count.setVisibility(View.INVISIBLE);
                                holder.dotsIndicator.setVisibility(View.VISIBLE);
                                holder.txtSwipe.setVisibility(View.VISIBLE);
                            } else {
                                holder.rel_dg_count.setVisibility(View.GONE);
                                holder.dotsIndicator.setVisibility(View.GONE);
                                holder.txtSwipe.setVisibility(View.GONE);
                            }
                        }

                    } else if (post.getMedia_path() != null) {
                        holder.layoutImage.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                    }

                } else if (post.getPostType().equals("2")) {

                    holder.layout_user_details.setVisibility(View.VISIBLE);
                    holder.layout_questios.setVisibility(View.GONE);

                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.VISIBLE);
                    holder.viewPager.setVisibility(View.GONE);
                    holder.img_dots.setVisibility(View.GONE);
                    Glide.with(mContext).load(post.getThumb_media_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemVideo);

                } else if (post.getPostType().equals("3")) {

                    Log.e("bindPost: ", post.getPostId() + " postYpe" + post.getPostType());

                    holder.layout_user_details.setVisibility(View.VISIBLE);

                    List<SocialQuiz> socialQuizList = post.getSocialQuizList();

                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.GONE);
                    Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                    if (post.getDiagnosisImages() != null && !post.getDiagnosisImages().isEmpty()) {
                        System.out.println("Post id " + post.getPostId());
                        holder.viewPager.setVisibility(View.VISIBLE);
                        holder.img_dots.setVisibility(View.GONE);
                        postImageList = post.getDiagnosisImages();
                        if (postImageList != null) {
                            post.setDiagnosisImages(postImageList);
                            ViewPagerAdapter adapter = new ViewPagerAdapter(mContext, postImageList, null);
                            holder.viewPager.setAdapter(adapter);
                            holder.dotsIndicator.setViewPager(viewPager);
                            if (postImageList.size() > 1) {
                                holder.rel_dg_count.setVisibility(View.INVISIBLE);
                                holder.dotsIndicator.setVisibility(View.VISIBLE);
                                holder.txtSwipe.setVisibility(View.VISIBLE);
                            } else {
                                holder.rel_dg_count.setVisibility(View.GONE);
                                holder.dotsIndicator.setVisibility(View.GONE);
                                holder.txtSwipe.setVisibility(View.GONE);
                            }
                        }

                    } else if (post.getMedia_path() != null) {
                        holder.layoutImage.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                    }


                    // A recycled holder may have had its options disabled after an earlier answer,
                    // so they are made tappable again before deciding.
                    optOneTv.setClickable(true);
                    optTwoTv.setClickable(true);
                    optThreeTv.setClickable(true);
                    optFourTv.setClickable(true);


                    optOneLv.setClickable(true);
                    optTwoLv.setClickable(true);
                    optThreeLv.setClickable(true);
                    optFourLv.setClickable(true);

                    defaultbackground();

                    if (socialQuizList != null && !socialQuizList.isEmpty()) {

                        layout_questios.setVisibility(View.VISIBLE);
                        if (post.getIs_answered() == null || post.getIs_answered().equals("")) {
                            // Every entry in the quiz list overwrites the same five views, so the
                            // last entry's texts are the ones shown.
                            for (SocialQuiz quiz : socialQuizList) {
                                question_tv.setText(post.getPostMessage());
                                optOneTv.setText(quiz.getOptionOne());
                                optTwoTv.setText(quiz.getOptionTwo());
                                optThreeTv.setText(quiz.getOptionThree());
                                optFourTv.setText(quiz.getOptionFour());

                            }
                            option_one_progress_tv.setVisibility(View.GONE);
                            option_two_progress_tv.setVisibility(View.GONE);
                            option_three_progress_tv.setVisibility(View.GONE);
                            option_four_progress_tv.setVisibility(View.GONE);
                        } else {
                            List<SocialQuiz> socialQuizList1 = post.getSocialQuizList();
                            Log.e("bindPost: ", post.getIs_answered() + "   " + post.getPostId() + "  " + post.getIs_answered());
                            for (SocialQuiz quiz : socialQuizList1) {
                                question_tv.setText(post.getPostMessage());
                                optOneTv.setText(quiz.getOptionOne());
                                optTwoTv.setText(quiz.getOptionTwo());
                                optThreeTv.setText(quiz.getOptionThree());
                                optFourTv.setText(quiz.getOptionFour());

                            }

                            // The same lookup used when answering live, so a reopened quiz shows
                            // the colours it had right after answering.
                            String correctOption = getCorrectAnswerByPostd(post.getPostId(), socialQuizList1);

                            // A correct stored answer gets a green marker and bar, and the other
                            // three markers are reset. Bars of other options keep whatever colour
                            // they had.
                            if (post.getIs_answered().equals(correctOption)) {

                                switch (post.getIs_answered()) {
                                    case "option_1":
                                        correctAnswer(optOneIv);
                                        correctAnswerProgressBg(option_one_progress_tv);
                                        optOneIv.setBackgroundResource(R.drawable.social_green_circle);
                                        normaldefaultbackground(optTwoIv, optThreeIv, optFourIv);
                                        break;
                                    case "option_2":
                                        correctAnswer(optTwoIv);
                                        optTwoIv.setBackgroundResource(R.drawable.social_green_circle);
                                        correctAnswerProgressBg(option_two_progress_tv);
                                        normaldefaultbackground(optOneIv, optThreeIv, optFourIv);
                                        break;
                                    case "option_3":
                                        correctAnswer(optThreeIv);
                                        optThreeIv.setBackgroundResource(R.drawable.social_green_circle);
                                        correctAnswerProgressBg(option_three_progress_tv);
                                        normaldefaultbackground(optOneIv, optTwoIv, optFourIv);
                                        break;
                                    case "option_4":
                                        correctAnswer(optFourIv);
                                        optFourIv.setBackgroundResource(R.drawable.social_green_circle);
                                        correctAnswerProgressBg(option_four_progress_tv);
                                        normaldefaultbackground(optTwoIv, optThreeIv, optOneIv);
                                        break;
                                }

                            } else {

                                // A wrong stored answer first resets all four markers, then marks
                                // the chosen one pink and the correct one green. For example, with
                                // option_1 stored and option_3 correct, marker one is pink and bar
                                // one pink, and marker three and bar three are green.
                                optOneIv.setBackgroundResource(R.drawable.social_quiz_option_bg);
                                optTwoIv.setBackgroundResource(R.drawable.social_quiz_option_bg);
                                optThreeIv.setBackgroundResource(R.drawable.social_quiz_option_bg);
                                optFourIv.setBackgroundResource(R.drawable.social_quiz_option_bg);

                                switch (post.getIs_answered()) {
                                    case "option_1":
                                        wrongAnswer(optOneIv);
                                        wrongAnswerProgressBg(option_one_progress_tv);
                                        optOneIv.setBackgroundResource(R.drawable.social_pink_circle);
                                        break;
                                    case "option_2":

                                        wrongAnswer(optTwoIv);
                                        wrongAnswerProgressBg(option_two_progress_tv);
                                        optTwoIv.setBackgroundResource(R.drawable.social_pink_circle);
                                        break;
                                    case "option_3":

                                        wrongAnswer(optThreeIv);
                                        wrongAnswerProgressBg(option_three_progress_tv);
                                        optThreeIv.setBackgroundResource(R.drawable.social_pink_circle);
                                        break;
                                    case "option_4":
                                        wrongAnswer(optFourIv);
                                        wrongAnswerProgressBg(option_four_progress_tv);
                                        optFourIv.setBackgroundResource(R.drawable.social_pink_circle);
                                        break;

                                }
                                Log.e("bindPostaaaaaa: ", correctOption);
                                TextView tvProgressToBeShowen = null;
                                switch (correctOption) {
                                    case "option_1":
                                        tvProgressToBeShowen = option_one_progress_tv;
                                        optOneIv.setBackgroundResource(R.drawable.social_green_circle);

                                        break;
                                    case "option_2":

                                        tvProgressToBeShowen = option_two_progress_tv;
                                        Log.e("bindPostaaaaaa: ", correctOption);
                                        optTwoIv.setBackgroundResource(R.drawable.social_green_circle);
                                        break;
                                    case "option_3":
                                        tvProgressToBeShowen = option_three_progress_tv;
                                        optThreeIv.setBackgroundResource(R.drawable.social_green_circle);


                                        break;
                                    case "option_4":
                                        tvProgressToBeShowen = option_four_progress_tv;
                                        optFourIv.setBackgroundResource(R.drawable.social_green_circle);

                                        break;

                                }

                                correctAnswerProgressBg(tvProgressToBeShowen);

                            }

                            // Like the live flow, each stored percentage entry resizes all four
                            // bars and disables the options, so the last entry decides the
                            // drawing.
                            List<Percentage> percentage1 = post.getPercentage();
                            for (Percentage percentage : percentage1

                                    ) {

                                Log.e("onResponse: ", percentage.getOption1() + "".toString());


                                optOneTv.setClickable(false);
                                optTwoTv.setClickable(false);
                                optThreeTv.setClickable(false);
                                optFourTv.setClickable(false);


                                optOneLv.setClickable(false);
                                optTwoLv.setClickable(false);
                                optThreeLv.setClickable(false);
                                optFourLv.setClickable(false);


                                setProgressTextView(option_one_progress_tv, option_one_progress_tv_ref, percentage.getOption1());
                                setProgressTextView(option_two_progress_tv, option_two_progress_tv_ref, percentage.getOption2());
                                setProgressTextView(option_three_progress_tv, option_three_progress_tv_ref, percentage.getOption3());
                                setProgressTextView(option_four_progress_tv, option_four_progress_tv_ref, percentage.getOption4());


                            }
                        }
                    } else {

                        Log.e("bindPost: ", "GONE");

                        holder.layout_questios.setVisibility(View.GONE);
                    }

                    // Runs after the quiz is drawn, so quiz rows never show the single image or
                    // video container, even when media_path was set above.
                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.GONE);


                } else if (post.getPostType().equalsIgnoreCase("4")) {

                    holder.card_likes_comments.setVisibility(View.GONE);
                    holder.layout_user_details.setVisibility(View.GONE);
                    mItemDescription.setVisibility(View.GONE);
                    holder.layout_newd_feed.setVisibility(View.VISIBLE);
                    holder.layout_questios.setVisibility(View.GONE);

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);
                    recyNewsFeed.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

                    List<Post> list = new ArrayList<>();

                    Post post2 = new Post();
                    post2.setPostNewsFeedType("2");

                    post.setPostNewsFeedType("1");
                    list.add(post);
                    list.add(post2);

                    Log.e("layout_newd_feed: ", "" + list.size());

                    SocialNewsFeedAdapter socialNewsFeedAdapter = new SocialNewsFeedAdapter(mContext, list);

                    recyNewsFeed.setAdapter(socialNewsFeedAdapter);

                } else if (post.getPostType().equals("5")) {

                    holder.gtdLayoutForDiagnosisandcomments.setVisibility(View.GONE);
                    holder.layout_user_details.setVisibility(View.VISIBLE);
                    holder.layout_questios.setVisibility(View.GONE);
                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.GONE);
                    Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                    if (post.getDiagnosisImages() != null && !post.getDiagnosisImages().isEmpty()) {
                        System.out.println("Post id " + post.getPostId());
                        holder.viewPager.setVisibility(View.VISIBLE);
                        holder.img_dots.setVisibility(View.GONE);
                        postImageList = post.getDiagnosisImages();
                        if (postImageList != null) {
                            post.setDiagnosisImages(postImageList);
                            ViewPagerAdapter adapter = new ViewPagerAdapter(mContext, postImageList, post);
                            holder.viewPager.setAdapter(adapter);
                            holder.dotsIndicator.setViewPager(viewPager);
                            if (postImageList.size() > 1) {
                                holder.rel_dg_count.setVisibility(View.INVISIBLE);
                                holder.dotsIndicator.setVisibility(View.VISIBLE);
                                holder.txtSwipe.setVisibility(View.VISIBLE);
                            } else {
                                holder.rel_dg_count.setVisibility(View.GONE);
                                holder.dotsIndicator.setVisibility(View.GONE);
                                holder.txtSwipe.setVisibility(View.GONE);
                            }
                        }

                    } else if (post.getMedia_path() != null) {
                        holder.layoutImage.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);
                        mItemImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AggregatorSecondOpinionFragment.dontRefresh = true;

                                Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                                intent.putExtra("item", post);
                                mContext.startActivity(intent);
                            }
                        });

                        holder.layoutImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                AggregatorSecondOpinionFragment.dontRefresh = true;

                                Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                                intent.putExtra("item", post);
                                mContext.startActivity(intent);

                            }
                        });

                    }


                } else if (post.getPostType().equals("6")) {

                    holder.gtdLayoutForDiagnosisandcomments.setVisibility(View.GONE);
                    holder.layout_user_details.setVisibility(View.VISIBLE);
                    holder.layout_questios.setVisibility(View.GONE);
                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(post.getThumb_media_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemVideo);


                    // onBindViewHolder sets its own listener on mItemVideoPlay right after
                    // bindPost returns, replacing this one; that listener also opens
                    // CaseDetailsActivity for type "6".
                    mItemVideoPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AggregatorSecondOpinionFragment.dontRefresh = true;

                            Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                            intent.putExtra("item", post);
                            mContext.startActivity(intent);
                        }
                    });

                    mItemVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AggregatorSecondOpinionFragment.dontRefresh = true;
                            Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                            intent.putExtra("item", post);
                            mContext.startActivity(intent);
                        }
                    });

                    holder.layoutVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AggregatorSecondOpinionFragment.dontRefresh = true;
                            Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                            intent.putExtra("item", post);
                            mContext.startActivity(intent);
                        }
                    });

                } else if (post.getPostType().equals("7")) {

                    holder.gtdLayoutForDiagnosisandcomments.setVisibility(View.GONE);
                    holder.layout_user_details.setVisibility(View.GONE);
                    holder.card_likes_comments.setVisibility(View.GONE);
                    mItemDescription.setVisibility(View.GONE);

                    holder.ivEvdatorWatermark.setVisibility(View.GONE);

                    holder.layout_questios.setVisibility(View.GONE);
                    holder.layoutImage.setVisibility(View.GONE);
                    holder.layoutVideo.setVisibility(View.GONE);
                    Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                    if (post.getDiagnosisImages() != null && !post.getDiagnosisImages().isEmpty()) {
                        System.out.println("Post id " + post.getPostId());
                        holder.viewPager.setVisibility(View.VISIBLE);
                        holder.img_dots.setVisibility(View.GONE);
                        postImageList = post.getDiagnosisImages();
                        if (postImageList != null) {
                            post.setDiagnosisImages(postImageList);
                            ViewPagerAdapter adapter = new ViewPagerAdapter(mContext, postImageList, null);
                            holder.viewPager.setAdapter(adapter);
                            holder.dotsIndicator.setViewPager(viewPager);
                            if (postImageList.size() > 1) {
                                holder.rel_dg_count.setVisibility(View.INVISIBLE);
                                holder.dotsIndicator.setVisibility(View.VISIBLE);
                                holder.txtSwipe.setVisibility(View.VISIBLE);
                            } else {
                                holder.rel_dg_count.setVisibility(View.GONE);
                                holder.dotsIndicator.setVisibility(View.GONE);
                                holder.txtSwipe.setVisibility(View.GONE);
                            }
                        }

                    } else if (post.getMedia_path() != null) {
                        holder.layoutImage.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(mItemImage);

                    }

                }
            }

            // The author never gets follow controls. For others, follow_btn stays hidden in both
            // branches and the text and icon pair is shown unless source is "social_like_post".
            if (post.getUserId().equalsIgnoreCase(Constants.User_id)) {
                follow_btn.setVisibility(View.GONE);
                followTv.setVisibility(View.GONE);
                followIv.setVisibility(View.GONE);

            } else {
                if (source != null) {
                    if (source.equalsIgnoreCase("social_like_post")) {
                        follow_btn.setVisibility(View.GONE);
                        followTv.setVisibility(View.GONE);
                        followIv.setVisibility(View.GONE);
                    } else {
                        follow_btn.setVisibility(View.GONE);
                        followTv.setVisibility(View.VISIBLE);
                        followIv.setVisibility(View.VISIBLE);
                    }
                }
            }


            // Any value other than "0" counts as followed. The label set here is what onClick
            // later reads to choose between follow and unfollow.
            if (post.getIs_followed().equals("0")) {
                followTv.setText("Follow");
                followIv.setBackgroundResource(R.drawable.green_outline);
                follow_btn.setText("Follow");
            } else {
                followIv.setBackgroundResource(R.drawable.green_follow_hollow);
                followTv.setText("Followed");
                follow_btn.setText("Followed");
            }

            // Empty or null views show "0". Counts below 1000 show as is. From 1000 up, the count
            // is divided by 1000, rounded to two decimals and followed by " k". For example,
            // "2500" gives 2.5, formatted as "2.50", parsed back to 2.5, and shown as "2.5 k". A
            // non-numeric count throws NumberFormatException.
            total_view.setText(post.getTotalViews() != null && !post.getTotalViews().equals("") ? (String.valueOf(Integer.parseInt(post.getTotalViews()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(post.getTotalViews()) / 1000) + " k" : post.getTotalViews())) : "0");
            view_d_tv.setText(post.getTotalViews());
            view_d_tv.setText(post.getTotalViews() != null && !post.getTotalViews().equals("") ? (String.valueOf(Integer.parseInt(post.getTotalViews()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(post.getTotalViews()) / 1000) + " k" : post.getTotalViews())) : "0");
            mItemPostedBy.setText(post.getFirstname() + " " + post.getLastname());
            // Picasso is told to skip its memory and disk caches, so the avatar is fetched again
            // on each bind, which picks up changed profile pictures.
            if (!post.getUser_image().isEmpty()) {
                Picasso.with(mContext).load(post.getUser_image()).
                        memoryPolicy(MemoryPolicy.NO_CACHE).
                        networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.ic_profile_place).
                        error(R.drawable.ic_profile_place).
                        memoryPolicy(MemoryPolicy.NO_CACHE)
                        .into(ivUserImage);
            } else {
                ivUserImage.setImageResource(R.drawable.ic_profile_place);
            }
            // Users who have not commented see a countdown worked out from the posted time.
            // "second" is tested before "sec" because every "second" label also contains "sec".
            // For example, "5 hrs ago" splits to "5", and 24 - 5 = 19 gives "Answer will be
            // displayed after 19 hrs". The label is hidden in each case.
            try {
                if (post.getIs_comment_on_post().equals("1")) {
                    if (post.getAnswer() != null && !post.getAnswer().isEmpty()) {
                        txt_ans.setText("Answer : " + post.getAnswer().trim());
                    } else {
                        txt_ans.setText("Answer : See comments for answer");
                        txt_ans.setVisibility(View.GONE);
                    }

                } else {
                    String s = TimeAgo.toDuration(post.getPostedDatetime());
                    mItemDate.setText("Posted - " + s);
                    if (s.contains("second")) {
                        mItemDate.setText("Posted - Just now");
                        txt_ans.setText("Answer will be displayed after 24 hrs");
                        txt_ans.setVisibility(View.GONE);
                    } else if (s.contains("sec")) {
                        String[] ss = s.split(" ");
                        txt_ans.setText("Answer will be displayed after 23 hrs");
                        txt_ans.setVisibility(View.GONE);
                    } else if (s.contains("min")) {
                        String[] ss = s.split(" ");
                        txt_ans.setText("Answer will be displayed after 23 hrs");
                        txt_ans.setVisibility(View.GONE);
                    } else if (s.contains("hr")) {
                        String[] ss = s.split(" ");
                        int hrs = Integer.parseInt(ss[0]);
                        hrs = 24 - hrs;
                        txt_ans.setText("Answer will be displayed after " + hrs + " hrs");
                        txt_ans.setVisibility(View.GONE);
                    } else if (s.contains("day") || s.contains("month")) {
                        txt_ans.setVisibility(View.GONE);
                    }
                }

                // The date line is set again here for every post, including those that took the
                // "already commented" path above.
                String s = TimeAgo.toDuration(post.getPostedDatetime());
                mItemDate.setText("Posted - " + s);
                if (s.contains("second")) {
                    mItemDate.setText("Posted - Just now");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }


            mItemDescription.setText(post.getPostMessage());

            // Replace the plain URL spans with the app's own link spans
            CharSequence sequence = mItemDescription.getText();
            // getText returns a Spannable when the TextView produced spans, for example through
            // autoLink. Each URLSpan is replaced by a MyURLSpan over the same range. clearSpans
            // removes every span copied from the original, not just the links.
            // SPAN_EXCLUSIVE_INCLUSIVE lets a span grow with text inserted at its end.
            if (sequence instanceof Spannable) {
                int end = sequence.length();
                Spannable spannable = (Spannable) mItemDescription.getText();
                URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder ssb = new SpannableStringBuilder(sequence);
                ssb.clearSpans();
                for (URLSpan span : urlSpans) {
                    MyURLSpan myURLSpan = new MyURLSpan(span.getURL(), mContext);
                    ssb.setSpan(myURLSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                mItemDescription.setText(ssb);
            }

            String totalLikes = post.getTotalLikes();
            if (totalLikes.equals("1")) {
                totalLikes = "" + totalLikes;
            } else if (totalLikes.equals("0")) {
                totalLikes = "" + totalLikes;
            } else {
                totalLikes = "" + totalLikes;
            }
            mTextViewLikes.setText(totalLikes);

            // A zero count shows the disabled comment icon; any other count shows the normal one.
            String totalComments = post.getTotalComments();
            if (totalComments.equals("1")) {
                totalComments = "" + totalComments;
                mImageViewComments.setImageResource(R.drawable.icn_comment);

            } else if (totalComments.equals("0")) {
                totalComments = "" + totalComments;
                mImageViewComments.setImageResource(R.drawable.ic_post_comments_disabled24);

            } else {
                mImageViewComments.setImageResource(R.drawable.icn_comment);

                totalComments = "" + totalComments;
            }
            mTextViewComments.setText(totalComments);
            if (post.getIsPostLike() == 1) {
                mImageViewLikeUnlike.setImageResource(R.drawable.icn_like);
            } else {

                mImageViewLikeUnlike.setImageResource(R.drawable.ic_icon_like_grey);
            }

            // The bound position is stored on each clickable view, and onClick reads it back with
            // an int cast. The tags are only as fresh as the last bind, so list changes must be
            // followed by a notify call.
            mImageViewLikeUnlike.setTag(position);
            Log.e("bindPostfgfdgfd: ", position + "");
            mImageViewComments.setTag(position);
            mTextViewComments.setTag(position);
            layoutLike.setTag(position);
            layoutComments.setTag(position);
            txt_view_more.setTag(position);
            item_more_options.setTag(position);
            edt_ans.setTag(position);
            txt_ans.setTag(position);

            mImageViewLikeUnlike.setOnClickListener(this);
            mImageViewComments.setOnClickListener(this);


            mTextViewComments.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            layoutComments.setOnClickListener(this);

            txt_view_more.setOnClickListener(this);
            item_more_options.setOnClickListener(this);

            // One dialog per bind, reused for every tap on this row's image.
            final Dialog dialogImg = new Dialog(mContext);

            // Case posts (types "5" and "6") open CaseDetailsActivity on a plain click. Other
            // types get swipe-aware touch handling: a tap opens the full-screen image and a double
            // tap likes the post, except for diagnosis posts.
            if (post.getPostType().equals("5") || post.getPostType().equals("6")) {

                mItemImage.setOnClickListener(view -> {
                    AggregatorSecondOpinionFragment.dontRefresh = true;

                    Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                    intent.putExtra("item", post);
                    mContext.startActivity(intent);
                });

            } else {
                mItemImage.setOnTouchListener(new OnSwipeTouchListener(mContext) {
                    @Override
                    public void onClick() {
                        super.onClick();
                        dialogImg.setContentView(R.layout.dg_full_img);
                        ImageView imageView = dialogImg.findViewById(R.id.dg_img);
                        TextView txt_name = dialogImg.findViewById(R.id.txt_name);

                        Button close = dialogImg.findViewById(R.id.btn_close);

                        ImageView ivEvdatorWatermark = dialogImg.findViewById(R.id.ivEvdatorWatermark);

                        close.setVisibility(View.VISIBLE);

                        // The dialog window is made full-screen and the image stretched to fill
                        // it; the watermark is hidden only for type "7" posts.
                        dialogImg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                                , RelativeLayout.LayoutParams.MATCH_PARENT);
                        imageView.setLayoutParams(layoutParams);

                        txt_name.setVisibility(View.GONE);

                        Glide.with(mContext).load(post.getMedia_path()).placeholder(R.drawable.ic_evdator_background_thumbnail).into(imageView);

                        if (post.getPostType().equals("7")) {
                            ivEvdatorWatermark.setVisibility(View.GONE);
                        }

                        dialogImg.show();

                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogImg.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onDoubleClick() {
                        super.onDoubleClick();
                        // The post is fetched again at double-tap time, and a failed lookup just
                        // skips the like.
                        Post currentPost = null;
                        try {
                            currentPost = mPostList.get(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (currentPost != null) {
                            if (!currentPost.getIs_diagnosis_post().equals("1")) {
                                sendLikeUnlike(position, currentPost, layoutLike, mItemImage, item_like_image_effect, item_like_video_effect);
                            }
                        }
                    }

                    @Override
                    public void onLongClick() {
                        super.onLongClick();
                    }

                    @Override
                    public void onSwipeUp() {
                        super.onSwipeUp();
                    }

                    @Override
                    public void onSwipeDown() {
                        super.onSwipeDown();
                    }

                    @Override
                    public void onSwipeLeft() {
                        super.onSwipeLeft();
                    }

                    @Override
                    public void onSwipeRight() {
                        super.onSwipeRight();
                    }
                });


                // On the video view, a single click opens the case screen when the post type is
                // "6". A double click on a non-diagnosis post disables the view for 3000 ms and
                // toggles the like.
                mItemVideo.setOnClickListener(new DoubleClickListener() {
                    @Override
                    public void onSingleClick(View view) {

                        if (mPostList.get(position).getPostType().equals("6")) {
                            AggregatorSecondOpinionFragment.dontRefresh = true;

                            Intent intent = new Intent(mContext, CaseDetailsActivity.class);
                            intent.putExtra("item", post);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onDoubleClick(View view) {
                        if (!mPostList.get(position).getIs_diagnosis_post().equals("1")) {
                            disableResendLikeButtonFor5Seconds(mItemVideo);
                            sendLikeUnlike(position, mPostList.get(position), layoutLike, mItemVideo, item_like_image_effect, item_like_video_effect);
                        }
                    }
                });
            }
        }

    }

    /**
     * Formats with Locale.US symbols so the decimal separator is always '.', which
     * Double.parseDouble needs. For example, 1.2345 formats as "1.23" and parses to 1.23. Values
     * below 1 format without a leading digit, as in ".50", which still parses.
     */
    private double roundUpToTwoDecimal(double value) {
        DecimalFormat df2 = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        String formatedString = df2.format(value);
        return Double.parseDouble(formatedString);
    }

    /**
     * Scans the quiz list for entries whose post id equals codeSearch and returns the answer of
     * the last match. An empty list or no match returns "", which equals none of the option keys,
     * so callers colour no correct marker.
     */
    private String getCorrectAnswerByPostd(String codeSearch, List<SocialQuiz> socialQuizList) {
        String correctOption = "";


        for (SocialQuiz s : socialQuizList) {
            if (codeSearch.equals(s.getPostId())) {
                correctOption = s.getAnswer();
            }
        }
        return correctOption;
    }

    /**
     * Implemented by the screen hosting the list. It receives the diagnosis flag, post id, comment
     * count view, row position and Post whenever a row asks for its comment list.
     */
    public interface PostCommentListInterface {

        void loadPostComments(boolean isDignosisPost, String post_Id, TextView
                mTextView, int position, Post post);

    }

    /**
     * Callback type stored by the adapter, with a single method taking a video URL.
     */
    public interface PlayVideoInterface {
        void playVideoWithUrl(String url);
    }
}
