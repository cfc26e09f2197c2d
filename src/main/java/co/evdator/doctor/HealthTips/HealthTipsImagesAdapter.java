/*
 * Shows a scrolling list of image and video posts, keyed by the type codes HI, HV, MI and MV, and
 * binds each row's title, like and view counts, read-later marker and a Glide-loaded thumbnail.
 * Taps on like, read-later and play first check the network, then send a Retrofit request through
 * ApiManager. On a success reply, the shared items list, the DBHelper local store and the row's
 * widgets are updated from the response. The adapter-wide postType, fixed at construction, decides
 * thumbnail sizing, image source and which controls show, while each item's own post type picks
 * the endpoint and the hit counter. Listeners set during binding index items by the position
 * captured at bind time, and removeAt shrinks that list and asks for the shifted rows to be
 * rebound.
 */
package co.evdator.doctor.HealthTips;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.MyBounceInterpolator;
import co.evdator.doctor.Social.OnSwipeTouchListener;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class HealthTipsImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Load-more paging state; isLoading is written only through setLoadMoreStatus, and the
     * listener is stored by setOnLoadMoreListener.
     */
    private final int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;

    Activity context;
    /**
     * Held by reference, not copied, so removeAt and every status or count update change the
     * caller's list as well.
     */
    List<HtipsMnewsPost> items;
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_LOADER = 2;
    private final boolean isImges;
    /**
     * Screen size in pixels, measured once in the constructor; it sizes row thumbnails and the
     * full-screen image dialog.
     */
    int height;
    int width;
    private final DBHelper dbHelper;
    String desc;
    /**
     * Holds the latest read-later request; each tap overwrites it before enqueueing.
     */
    Call<NewsRespose> readLaterCall;
    Animation animation;
    /**
     * Last bound position, compared with the next one to pick the slide direction; -1 makes the
     * first bind at 0 count as scrolling down.
     */
    int lastPosition = -1;
    /**
     * True when the adapter backs the offline saved-posts screen: a successful read-later change
     * may then remove the row, an emptied list notifies HealthTipsOfflineActivity, and
     * callHelpView does nothing.
     */
    boolean fromOfflineHealthTips;
    /**
     * Compared with equals on every bind and in the holder constructor, so it must be non-null.
     */
    String postType;

    private final PlayVideoInterface playVideoInterface;


    /**
     * The context must be an Activity because its window manager is read here; a DBHelper is
     * opened on it for hit counters, like status and offline saves.
     */
    public HealthTipsImagesAdapter(RecyclerView recyclerView, Activity context, List<HtipsMnewsPost> items, boolean fromOfflineHealthTips, boolean isImges, String postType, PlayVideoInterface uploadVideoInterface) {
        this.fromOfflineHealthTips = fromOfflineHealthTips;
        this.items = items;
        this.context = context;
        dbHelper = new DBHelper(context);
        this.isImges = isImges;
        this.playVideoInterface = uploadVideoInterface;

        // Example: a 1080x1920 display gives video thumbnails 640 px tall and image thumbnails
        // 1080x1080 px.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        width = displaymetrics.widthPixels;

        this.postType = postType;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item rows inflate row_images; any other view type gets the load-more row.
        if (viewType == VIEWTYPE_ITEM) {
            return new DirViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_images, null));
        } else {
            return new LoadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_load_more_view, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof DirViewHolder) {
            final DirViewHolder holders = (DirViewHolder) holder;
            // The split is guarded so a data path without the separator only logs and leaves the
            // item's earlier video links in place; indexing parts[1] on a one-part split throws
            // and is caught here.
            try {
                // String.split treats Constants.SEPTR as a regular expression; the first part
                // becomes the video link for the play button and the second the thumbnail URL
                // loaded further down.
                if (postType.equals("HV") || postType.equals("MV")) {

                    // data path of a video post holds the video link and the thumbnail link
                    String[] parts = items.get(position).getDataPath().split(Constants.SEPTR);
                    items.get(position).setVdoLink(parts[0]);
                    items.get(position).setVdoImglink(parts[1]);
                    System.out.println("url vdo:" + parts[1] + "name:" + items.get(position).getTitle());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holders.eventTitle.setText(items.get(position).getTitle());
            holders.eventShortDescription.setText(desc);
            // Counts are shown as stored strings; txtLikes and txt_likes point at the same view
            // (both R.id.txtLikes), as do txtViews and txt_views.
            holders.txtLikes.setText(items.get(position).getTotalLikes());
            holders.txtViews.setText(items.get(position).getTotalViews());

            if (holders.txtTitleImg != null) {
                holders.txtTitleImg.setText(items.get(position).getTitle());
            }

            try {
                int like = Integer.parseInt(items.get(position).getTotalLikes());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            System.out.println("likes:" + items.get(position).getTotalLikes());
            holders.txt_likes.setText(items.get(position).getTotalLikes());


            // Image mode hides the view-count row and play button; if a layout lacks these views
            // the resulting NullPointerException is caught so binding continues.
            if (isImges) {
                try {
                    holders.lnr_vw.setVisibility(View.GONE);
                    holders.btn_playVideo.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holders.btn_playVideo.setVisibility(View.VISIBLE);
                int views;
                String postfix;
                try {
                    // Adds a singular or plural suffix, e.g. "1" shows "1 View" and "7" shows "7
                    // Views"; a non-numeric count skips this, leaving the raw count set above.
                    views = Integer.parseInt(items.get(position).getTotalViews());

                    if (views == 1) {
                        postfix = " View";
                    } else {
                        postfix = " Views";
                    }

                    holders.txt_views.setText(items.get(position).getTotalViews() + postfix);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }


            // Status 1 means saved for reading later; readlaterUpdateToserver toggles it between 0
            // and 1.
            if (items.get(position).getStatus() == 1) {
                holders.row_btn_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
            } else {
                holders.row_btn_readLater.setBackgroundResource(R.drawable.ic_read_later_inactive);
            }

            // "1" is the liked value sent for health tip posts and "2" the liked value for the
            // other feed, so either lights the button; null or anything else shows grey.
            if (items.get(position).getLikestatus() != null && (items.get(position).getLikestatus().equals("1") || items.get(position).getLikestatus().equals("2"))) {
                holders.btnLikes.setBackgroundResource(R.drawable.ic_likeactive);
            } else {
                holders.btnLikes.setBackgroundResource(R.drawable.ic_icon_like_grey);
            }

            // Counts a view on the server and opens PlayVideoActivity with the link split out
            // during binding; the listener is replaced on every bind, so position matches the
            // current row.
            holders.btn_playVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        sendViewCountToServer(items.get(position).getId(), position, holders.txt_views);
                        System.out.println("vdo url:" + items.get(position).getVdoLink());
                        Intent in = new Intent(context, PlayVideoActivity.class);
                        in.putExtra("url", items.get(position).getVdoLink());
                        context.startActivity(in);
                    } else {
                        Utility.showSnackBar(holders.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });


            System.out.println("STATUS_LIKE:" + items.get(position).getLikestatus() + ">>" + items.get(position).getId());

            // MI rows hide the whole like row; every other type shows it.
            if (postType.equals("MI"))
                holders.lnr_lik.setVisibility(View.GONE);
            else
                holders.lnr_lik.setVisibility(View.VISIBLE);

            // Glide.clear cancels any load still pending on a reused ImageView, so an older row's
            // image cannot land on this one. Images load the data path directly, videos load their
            // split thumbnail, and an empty or null path loads the bundled placeholder.
            if (items.get(position).getDataPath() != null && !items.get(position).getDataPath().trim().equals("")) {
                if (postType.equals("HI") || postType.equals("MI")) {
                    Glide.clear(holders.row_img);
                    Glide.with(context)
                            .load(items.get(position).getDataPath())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_evdator_background_thumbnail)
                            .dontTransform()
                            .into(holders.row_img);
                    // Read-later is offered only for image posts; video rows hide it and show the
                    // play button instead.
                    holders.rel_row_readLater.setVisibility(View.VISIBLE);
                    holders.btn_playVideo.setVisibility(View.GONE);
                } else if (postType.equals("HV") || postType.equals("MV")) {
                    holders.btn_playVideo.setVisibility(View.VISIBLE);
                    holders.rel_row_readLater.setVisibility(View.GONE);
                    Glide.clear(holders.row_img);
                    Glide.with(context).load(items.get(position).getVdoImglink())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_evdator_background_thumbnail)
                            .dontTransform()
                            .into(holders.row_img);
                }
            } else {
                Glide.with(context).load(R.drawable.placeholder_image_mountain)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_evdator_background_thumbnail)
                        .dontTransform()
                        .into(holders.row_img);
            }

            // Offline taps only show a snackbar; the saved status changes only through the server
            // round trip.
            holders.row_btn_readLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        readlaterUpdateToserver(holders, items.get(position), position, holders.row_btn_readLater);
                    } else {
                        Utility.showSnackBar(holders.row_btn_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });


            // The like toggle is sent with the adapter's postType as feed type, while the local
            // hit counter is chosen by the item's own type and bumped only for HI and MI. The
            // item's type must be non-null here.
            holders.btnLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("items.get(position).getPostType():" + items.get(position).getPostType());
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        sendViewToServer(items.get(position).getId(), position, holders.btnLikes, holders.txt_likes, postType, holders.item_like_image_effect);

                        if (items.get(position).getPostType().equals("HI")) {
                            dbHelper.updateButtonHits(Constants.hTipsLikes);
                        } else if (items.get(position).getPostType().equals("MI")) {
                            dbHelper.updateButtonHits(Constants.mNewsLikes);
                        }


                    } else {
                        Utility.showSnackBar(holders.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            // Tapping anywhere on the like row behaves the same as tapping the like button.
            holders.lnr_lik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("items.get(position).getPostType():" + items.get(position).getPostType());
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        sendViewToServer(items.get(position).getId(), position, holders.btnLikes, holders.txt_likes, postType, holders.item_like_image_effect);
                        if (items.get(position).getPostType().equals("HI")) {
                            dbHelper.updateButtonHits(Constants.hTipsLikes);
                        } else if (items.get(position).getPostType().equals("MI")) {
                            dbHelper.updateButtonHits(Constants.mNewsLikes);
                        }
                    } else {
                        Utility.showSnackBar(holders.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            final int pos = position;

            // Binding the first row records the health tips help as seen by storing "1" under
            // HELP_HEALTH_TIPS; once stored, later binds skip the write.
            if (pos == 0) {
                String helpPref = Utility.getGroupNameToSharedPref("PREFS_USER", context, "HELP_HEALTH_TIPS");

                if (helpPref == null || !helpPref.equals("1")) {
                    Utility.storeToSharedPref("PREFS_USER", context, "HELP_HEALTH_TIPS", "1");
                }
            }

        }

        // This runs for every holder type and needs a non-null item post type. Health tip posts
        // always slide up from the bottom; other posts slide up when scrolling down and down from
        // the top when scrolling back, e.g. lastPosition 5 and binding 6 picks up_from_bottom,
        // binding 4 picks down_from_top.
        boolean healthTipsFlag = (items.get(position).getPostType().equals("HI") || items.get(position).getPostType().equals("HV")) ? true : false;
        if (healthTipsFlag) {
            animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
        } else {
            animation = AnimationUtils.loadAnimation(context, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        }
        holder.itemView.startAnimation(animation);
        lastPosition = position;

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops a running entry animation so it does not carry into the view's next use.
        holder.itemView.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // getItemViewType only returns VIEWTYPE_ITEM, so every holder is a DirViewHolder and the
        // cast holds; clearing Glide and the drawable keeps a stale picture off the reused row.
        if (holder != null) {
            DirViewHolder dirViewHolder = (DirViewHolder) holder;
            Glide.clear(dirViewHolder.row_img);
            dirViewHolder.row_img.setImageDrawable(null);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is an item row; the cast in onViewRecycled depends on this.
        return VIEWTYPE_ITEM;
    }

    /**
     * Plain holder for the load-more spinner row; it has no bound content.
     */
    class LoadViewHolder extends RecyclerView.ViewHolder {
        public LoadViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Toggles a post's saved-for-later state optimistically: the progress text is chosen from the
     * old status and item type, the status is flipped, and the new value is sent. A success reply
     * writes the offline store, updates the icon and shows a message. A non-success reply or
     * network failure flips the status back and leaves the icon unchanged. Example: status 0
     * becomes 1, the server answers success 1, the icon turns active and "Post saved!" shows.
     */
    void readlaterUpdateToserver(final DirViewHolder dirViewHolder, final HtipsMnewsPost item, final int position, final Button btnReadLater) {
        if (item.getStatus() == 0) {
            if (items.get(position).getPostType().equals("HI") || items.get(position).getPostType().equals("HV")) {
                Utility.showProgressDialog(context, "Saving Health Tip Post...");
            } else {
                Utility.showProgressDialog(context, "Saving Back to College Post...");
            }
        } else {
            if (items.get(position).getPostType().equals("MI") || items.get(position).getPostType().equals("MV")) {
                Utility.showProgressDialog(context, "Removing Back to College Post...");
            } else {
                Utility.showProgressDialog(context, "Removing Health Tip Post...");
            }
        }

        // The flip happens before the request so the call carries the new state; a status other
        // than 0 or 1 is sent unchanged.
        if (item.getStatus() == 0) {
            item.setStatus(1);
        } else if (item.getStatus() == 1) {
            item.setStatus(0);
        }

        System.out.println("status:" + item.getStatus());
        // The endpoint follows the item's own post type: HI and HV go to the health tips API, MI
        // and MV to the other feed's API.
        if (items.get(position).getPostType().equals("HI") || items.get(position).getPostType().equals("HV")) {
            readLaterCall = ApiManager.getService().healthtipsSendReadLaterstatus(Constants.User_id, item.getId(), item.getTitle(), item.getStatus(), items.get(position).getPostType());
        } else if (items.get(position).getPostType().equals("MI") || items.get(position).getPostType().equals("MV")) {
            readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, item.getId(), item.getTitle(), item.getStatus(), items.get(position).getPostType());
            System.out.println("status1:" + item.getPostType());
        }

        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        dbHelper.updateReadOfflineStatusImgVdo(items.get(position));
                        String msg = "";
                        if (item.getStatus() == 1) {
                            btnReadLater.setBackgroundResource(R.drawable.ic_readlater_active);

                            // A count of exactly one saved HI post means this is the first save,
                            // so the longer hint about finding saved posts is shown; the count
                            // always queries HI whatever the item's type.
                            if (dbHelper.getHealthTipsMedicalNewsPostOfflineSize("HI").size() == 1) {
                                msg = "Post saved! You can read saved post by clicking top right icon.";
                            } else {
                                msg = "Post saved!";
                            }
                        } else {
                            btnReadLater.setBackgroundResource(R.drawable.ic_read_later_inactive);
                            msg = "Post removed from saved list!";
                        }

                        // On the offline screen the row is dropped once the server confirms, using
                        // the position captured when the row was bound.
                        if (FragmentHealthTips.readLaterFlag == 1 && fromOfflineHealthTips) {
                            removeAt(position);
                        }

                        Utility.showSnackBar(dirViewHolder.row_btn_readLater, msg, false, Snackbar.LENGTH_LONG);
                    } else {
                        revertReadLaterStatus(item);
                    }
                } else {
                    revertReadLaterStatus(item);
                }
                // The progress dialog is closed on every response path and in onFailure, so it
                // never stays open after the request ends.
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                revertReadLaterStatus(item);
                Utility.hideProgressBar();
            }
        });
    }

    /**
     * Undoes the optimistic flip made before the request; values other than 0 or 1 are left alone.
     */
    private void revertReadLaterStatus(HtipsMnewsPost item) {
        if (item.getStatus() == 1) {
            item.setStatus(0);
        } else if (item.getStatus() == 0) {
            item.setStatus(1);
        }
    }


    /**
     * notifyItemRangeChanged makes the rows after the removed one rebind, so their click listeners
     * pick up their new positions. When the offline list empties, the context must be a
     * HealthTipsOfflineActivity, which is told to show its empty state for this postType.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());

        if (fromOfflineHealthTips && items.size() == 0) {
            HealthTipsOfflineActivity healthTipsOfflineActivity = (HealthTipsOfflineActivity) context;
            healthTipsOfflineActivity.reloadVisibilityEmpty(true, postType);
        }
    }

    /**
     * Toggles the like on a post and applies the server's reply. Health tip posts move between "1"
     * and "0" and the other feed between "2" and "0". On a success reply the new status goes to
     * the local store and the item, the like count and button are updated, a snackbar shows Like
     * or Unlike, and a heart overlay bounces and fades. Non-success replies only log, failures do
     * nothing, and the item is left unchanged in both cases.
     */
    public void sendViewToServer(String postId, int pos, Button btn_like, TextView tv_like, String feedType, final ImageView item_like_image_effect) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            if (items.get(pos).getPostType() != null && (items.get(pos).getPostType().equals("HI") || items.get(pos).getPostType().equals("HV"))) {

                // Example: a null or "0" like status sends "1"; a current "1" sends "0" to unlike.
                final String status = (items.get(pos).getLikestatus() == null || !items.get(pos).getLikestatus().equals("1")) ? "1" : "0";

                Call<ReadStatusResponse> readcall = ApiManager.getService().healthTipsSendLikeStatus(Constants.User_id, postId, feedType, status);
                System.out.println("data::::::" + Constants.User_id + postId + status + feedType);

                readcall.enqueue(new Callback<ReadStatusResponse>() {
                    @Override
                    public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                        if (response.isSuccessful()) {
                            System.out.println(response.body().getSuccess());
                            if (response.body().getSuccess() == 1) {
                                System.out.println("resp::::::" + response.body().getTotal_likes());
                                dbHelper.updateLikeStatusImgVideo(items.get(pos), status);
                                items.get(pos).setLikestatus(status);

                                // When unliking, the stored total is the server count minus one,
                                // floored so it cannot go below zero, e.g. server 5 stores 4 and
                                // server 0 stores 0; a like stores the server count as is. The
                                // label below always shows the raw server count.
                                int like = Integer.parseInt(response.body().getTotal_likes());
                                if (!status.equals("1") && !status.equals("2")) {
                                    if (like - 1 >= 0) {
                                        items.get(pos).setTotalLikes("" + (like - 1));
                                    } else {
                                        items.get(pos).setTotalLikes("" + like);
                                    }
                                } else {
                                    items.get(pos).setTotalLikes("" + like);
                                }

                                tv_like.setText("" + response.body().getTotal_likes());
                                // The button follows the status just stored, so a confirmed like
                                // lights it and a confirmed unlike greys it.
                                if (items.get(pos).getLikestatus().equals("1") || items.get(pos).getLikestatus().equals("2")) {
                                    btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                                    Utility.showSnackBar(btn_like, "Like", false, Snackbar.LENGTH_SHORT);
                                } else {
                                    btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                                    Utility.showSnackBar(btn_like, "Unlike", false, Snackbar.LENGTH_SHORT);
                                }
                                final Animation myAnim = AnimationUtils.loadAnimation(context,
                                        R.anim.fab_scale_up);
                                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.5, 5);
                                myAnim.setInterpolator(interpolator);


                                // The overlay heart is shown, scaled up with the bounce
                                // interpolator, and on its end faded out and hidden; rows without
                                // the overlay view skip this.
                                if (item_like_image_effect != null) {
                                    item_like_image_effect.setVisibility(View.VISIBLE);
                                    Animation animBounce = AnimationUtils.loadAnimation(context,
                                            R.anim.fab_scale_up);
                                    animBounce.setInterpolator(interpolator);
                                    item_like_image_effect.startAnimation(animBounce);
                                    animBounce.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            Animation animFade = AnimationUtils.loadAnimation(context,
                                                    R.anim.fade_out);
                                            item_like_image_effect.startAnimation(animFade);
                                            animFade.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    item_like_image_effect.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                    item_like_image_effect.setVisibility(View.GONE);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }

                            } else {
                                System.out.println("fail::::::" + response.body().getSuccess());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReadStatusResponse> call, Throwable t) {

                    }
                });
            } else if (items.get(pos).getPostType() != null && (items.get(pos).getPostType().equals("MV") || items.get(pos).getPostType().equals("MI"))) {

                // The other feed's like value is "2": a null or non-"2" status sends "2", a
                // current "2" sends "0".
                final String status = (items.get(pos).getLikestatus() == null || items.get(pos).getLikestatus() == null || !items.get(pos).getLikestatus().equals("2")) ? "2" : "0";

                System.out.println("data::::::api for m news" + Constants.User_id + postId + status + feedType);
                Call<ReadStatusResponse> readcall = ApiManager.getService().medicalNewsSendLikeStatus(Constants.User_id, postId, feedType, status);

                readcall.enqueue(new Callback<ReadStatusResponse>() {
                    @Override
                    public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                        if (response.isSuccessful()) {
                            System.out.println(response.body().getSuccess());
                            if (response.body().getSuccess() == 1) {
                                System.out.println("resp::::::" + response.body().getTotal_likes());

                                dbHelper.updateLikeStatusImgVideo(items.get(pos), status);
                                items.get(pos).setLikestatus(status);

                                // Same count adjustment as the health tips branch: an unlike
                                // stores one less than the server total, never below zero.
                                int like = Integer.parseInt(response.body().getTotal_likes());
                                if (!status.equals("1") && !status.equals("2")) {
                                    if (like - 1 >= 0) {
                                        items.get(pos).setTotalLikes("" + (like - 1));
                                    } else {
                                        items.get(pos).setTotalLikes("" + like);
                                    }
                                } else {
                                    items.get(pos).setTotalLikes("" + like);
                                }

                                tv_like.setText("" + response.body().getTotal_likes());

                                // A confirmed status of "1" or "2" lights the button; "0" greys
                                // it.
                                if (items.get(pos).getLikestatus().equals("1") || items.get(pos).getLikestatus().equals("2")) {
                                    btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                                    Utility.showSnackBar(btn_like, "Like", false, Snackbar.LENGTH_SHORT);
                                } else {
                                    btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                                    Utility.showSnackBar(btn_like, "Unlike", false, Snackbar.LENGTH_SHORT);
                                }

                                final Animation myAnim = AnimationUtils.loadAnimation(context,
                                        R.anim.fab_scale_up);
                                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.5, 5);
                                myAnim.setInterpolator(interpolator);


                                // Same bounce-then-fade overlay as the health tips branch.
                                if (item_like_image_effect != null) {
                                    item_like_image_effect.setVisibility(View.VISIBLE);
                                    Animation animBounce = AnimationUtils.loadAnimation(context,
                                            R.anim.fab_scale_up);
                                    animBounce.setInterpolator(interpolator);
                                    item_like_image_effect.startAnimation(animBounce);
                                    animBounce.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            Animation animFade = AnimationUtils.loadAnimation(context,
                                                    R.anim.fade_out);
                                            item_like_image_effect.startAnimation(animFade);
                                            animFade.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {
                                                    item_like_image_effect.setVisibility(View.GONE);
                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {
                                                    item_like_image_effect.setVisibility(View.GONE);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }


                            } else {
                                System.out.println("fail::::::" + response.body().getSuccess());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ReadStatusResponse> call, Throwable t) {

                    }
                });
            }
        }
    }

    /**
     * Records a view for a video post: the local postType is the item's own type and shadows the
     * adapter field. HV bumps the health tips view counter and sends read status "1" to the health
     * tips API; MV or "m" bumps the other feed's counter and sends "2" as MV. A successful reply
     * rewrites the view label and updates the offline view count.
     */
    public void sendViewCountToServer(String postId, final int pos, final TextView viewtxt) {
        String postType = items.get(pos).getPostType();
        final HtipsMnewsPost result = items.get(pos);
        if (NetworkUtils.isNetworkAvailable(context)) {
            Call<ReadStatusResponse> readcall = null;
            if (postType != null && postType.equals("HV")) {
                dbHelper.updateButtonHits(Constants.hTipsViews);
                readcall = ApiManager.getService().healthTipsSendReadStatus(Constants.User_id, postId, "HV", "1");
            } else if (postType != null && (postType.equals("MV") || postType.equals("m"))) {
                dbHelper.updateButtonHits(Constants.mNewsViews);
                readcall = ApiManager.getService().medicalNewsSendReadStatus(Constants.User_id, postId, "MV", "2");
            }

            readcall.enqueue(new Callback<ReadStatusResponse>() {
                @Override
                public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                    if (response.isSuccessful()) {
                        System.out.println("TAG!!!!!!:11" + response.body().getTotal_views());
                        String post;
                        // Example: a total of "1" shows "1 View" and "12" shows "12 Views"; the
                        // total must be numeric for parseInt.
                        if (Integer.parseInt(response.body().getTotal_views()) == 1) {
                            post = " View";
                        } else {
                            post = " Views";
                        }
                        viewtxt.setText(response.body().getTotal_views() + post);
                        dbHelper.updateReadOfflineCountVdo(result, false);
                    } else {
                        System.out.println("TAG!!!!!!:22");
                    }
                }

                @Override
                public void onFailure(Call<ReadStatusResponse> call, Throwable t) {
                    System.out.println("TAG!!!!!!:33" + t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Finds the row's views, sizes the thumbnail and sets the gesture and share listeners once
     * when the holder is created. Because these outlive any single bind, they read
     * getLayoutPosition at event time instead of a captured position.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitleImg;
        Button row_share;
        TextView txtLikes, txtViews;
        TextView eventPlace, eventDate, eventTime;
        LinearLayout lnr_lik;
        LinearLayout row_news;
        ImageView row_img;
        TextView txt_likes, txt_views;
        TextView eventTitle;
        TextView eventShortDescription;
        Button row_btn_readLater;
        Button btnLikes;
        LinearLayout lnr_vw;
        ImageView btn_playVideo;

        RelativeLayout rel_row_readLater, rel_share;

        ImageView item_like_image_effect;


        int cnt = 0;

        public DirViewHolder(View view) {
            super(view);

            txtTitleImg = (TextView) view.findViewById(R.id.txtTitleImg);
            row_share = (Button) view.findViewById(R.id.row_share);
            txtLikes = (TextView) view.findViewById(R.id.txtLikes);
            txtViews = (TextView) view.findViewById(R.id.txtViews);
            row_img = (ImageView) view.findViewById(R.id.row_img);
            row_news = (LinearLayout) view.findViewById(R.id.row_news);
            eventTitle = (TextView) view.findViewById(R.id.txt_medical_news);
            // Same view id as txtLikes, so both fields hold one TextView; txt_views likewise
            // shares R.id.txtViews with txtViews.
            txt_likes = (TextView) view.findViewById(R.id.txtLikes);
            txt_views = (TextView) view.findViewById(R.id.txtViews);
            eventShortDescription = (TextView) view.findViewById(R.id.row_news_desc);
            row_btn_readLater = (Button) view.findViewById(R.id.row_readLater);
            btnLikes = (Button) view.findViewById(R.id.btnLikes);
            lnr_vw = (LinearLayout) view.findViewById(R.id.lnr_vw);
            btn_playVideo = (ImageView) view.findViewById(R.id.btn_playVideo);
            rel_row_readLater = (RelativeLayout) view.findViewById(R.id.rel_row_readLater);
            item_like_image_effect = (ImageView) view.findViewById(R.id.item_like_image_effect);
            lnr_lik = (LinearLayout) view.findViewById(R.id.lnr_lik);
            rel_share = (RelativeLayout) view.findViewById(R.id.rel_share);

            // Video adapters give thumbnails full width and one third of screen height; image
            // adapters use a width x width square. Example on 1080x2160: videos 720 px tall,
            // images 1080x1080. The choice uses the adapter's postType, so it is fixed for this
            // adapter.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 3);

            if (postType.equals("MV") || postType.equals("HV")) {
                row_img.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, width);
                row_img.setLayoutParams(params1);
            }

            // Only onClick and onDoubleClick add behaviour; the other gesture overrides just pass
            // through to OnSwipeTouchListener.
            row_img.setOnTouchListener(new OnSwipeTouchListener(context) {
                @Override
                public void onSwipeRight() {
                    super.onSwipeRight();
                }

                @Override
                public void onSwipeLeft() {
                    super.onSwipeLeft();
                }

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return super.onTouch(v, event);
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
                public void onClick() {
                    super.onClick();
                    System.out.println("single click");

                    // In video mode the whole list and the tapped position go to SingleViewImgVdo,
                    // so the list must be Serializable at runtime. In image mode the tapped post's
                    // data path opens in a full-screen dialog.
                    if (isImges == false) {
                        Intent intent = new Intent(context, SingleViewImgVdo.class);

                        intent.putExtra("postType", postType);
                        intent.putExtra("data", (Serializable) items);
                        intent.putExtra("pos", getLayoutPosition());
                        context.startActivity(intent);

                    } else {
                        final String userDatapath = items.get(getLayoutPosition()).getDataPath();

                        final Dialog dialog_news = new Dialog(context);
                        dialog_news.setContentView(R.layout.dg_full_img);
                        RelativeLayout rel_dg = (RelativeLayout) dialog_news.findViewById(R.id.rel_dg);
                        ImageView dg_img = (ImageView) dialog_news.findViewById(R.id.dg_img);
                        TextView txt_title = (TextView) dialog_news.findViewById(R.id.txt_name);
                        Button btn_close = (Button) dialog_news.findViewById(R.id.btn_close);
                        btn_close.setVisibility(View.VISIBLE);

                        // The dialog window and its image are both sized to the measured screen.
                        dialog_news.getWindow().setLayout(width, height);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                        dg_img.setLayoutParams(params);
                        txt_title.setVisibility(View.GONE);

                        Glide.with(context).load(userDatapath).placeholder(R.drawable.ic_evdator_background_thumbnail).into(dg_img);
                        dialog_news.show();

                        btn_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_news.dismiss();
                            }
                        });
                    }
                }

                // For HI items a double tap runs the same like toggle as the like button and
                // counts a like hit; for MI items only the like hit counter is bumped.
                @Override
                public void onDoubleClick() {
                    super.onDoubleClick();
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (items.get(getLayoutPosition()).getPostType().equals("HI")) {
                            sendViewToServer(items.get(getLayoutPosition()).getId(), getLayoutPosition(), btnLikes, txt_likes, postType, item_like_image_effect);
                            dbHelper.updateButtonHits(Constants.hTipsLikes);
                        } else if (items.get(getLayoutPosition()).getPostType().equals("MI")) {
                            dbHelper.updateButtonHits(Constants.mNewsLikes);
                        }
                    } else {
                        Utility.showSnackBar(btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                    }
                }
            });


            // Shares as plain text through a chooser: the subject carries the title, and the body
            // is the page link, a blank line, then the summary.
            row_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Curavia : " + items.get(getLayoutPosition()).getTitle());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, items.get(getLayoutPosition()).getPagelink() + "\n\n" + items.get(getLayoutPosition()).getSummary());
                    context.startActivity(Intent.createChooser(shareIntent, "Share using:"));
                }
            });

            // The share area behaves the same as the share button.
            rel_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Curavia : " + items.get(getLayoutPosition()).getTitle());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, items.get(getLayoutPosition()).getPagelink() + "\n\n" + items.get(getLayoutPosition()).getSummary());
                    context.startActivity(Intent.createChooser(shareIntent, "Share using:"));
                }
            });

        }

        /**
         * Same view reporting as the adapter method, but a successful reply writes the raw total
         * with no View or Views suffix.
         */
        public void sendViewCountToServer(String postId, final int pos, final TextView viewtxt) {
            String postType = items.get(pos).getPostType();
            final HtipsMnewsPost result = items.get(pos);
            if (NetworkUtils.isNetworkAvailable(context)) {
                Call<ReadStatusResponse> readcall = null;
                if (postType != null && postType.equals("HV")) {
                    dbHelper.updateButtonHits(Constants.hTipsViews);
                    readcall = ApiManager.getService().healthTipsSendReadStatus(Constants.User_id, postId, "HV", "1");
                } else if (postType != null && (postType.equals("MV") || postType.equals("m"))) {
                    dbHelper.updateButtonHits(Constants.mNewsViews);
                    readcall = ApiManager.getService().medicalNewsSendReadStatus(Constants.User_id, postId, "MV", "2");
                }

                readcall.enqueue(new Callback<ReadStatusResponse>() {
                    @Override
                    public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {
                        if (response.isSuccessful()) {
                            System.out.println("TAG!!!!!!:11" + response.body().getTotal_views());
                            viewtxt.setText(response.body().getTotal_views());
                            dbHelper.updateReadOfflineCountVdo(result, false);
                        } else {
                            System.out.println("TAG!!!!!!:22");
                        }
                    }

                    @Override
                    public void onFailure(Call<ReadStatusResponse> call, Throwable t) {
                        System.out.println("TAG!!!!!!:33" + t.getLocalizedMessage());
                    }
                });
            }
        }

        /**
         * Opens a full-screen image dialog for a URL: the window is sized from this adapter's
         * screen metrics, the image from ChatActivity's static width and height, and the close
         * button dismisses it.
         */
        void showDialog(Context context, String url) {
            final Dialog dialog_news = new Dialog(context);
            dialog_news.setContentView(R.layout.dg_full_img);
            RelativeLayout rel_dg = (RelativeLayout) dialog_news.findViewById(R.id.rel_dg);
            ImageView dg_img = (ImageView) dialog_news.findViewById(R.id.dg_img);
            TextView txt_title = (TextView) dialog_news.findViewById(R.id.txt_name);
            Button btn_close = (Button) dialog_news.findViewById(R.id.btn_close);
            btn_close.setVisibility(View.VISIBLE);

            dialog_news.getWindow().setLayout(width, height);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ChatActivity.width, ChatActivity.height);
            dg_img.setLayoutParams(params);
            txt_title.setVisibility(View.GONE);

            Glide.with(context).load(url).placeholder(R.drawable.ic_evdator_background_thumbnail).into(dg_img);
            dg_img.setImageURI(Uri.parse(url));
            dialog_news.show();

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_news.dismiss();
                }
            });
        }
    }

    /**
     * Records whether a page load is in progress; the adapter only stores this flag.
     */
    public void setLoadMoreStatus(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Callback type that receives a video URL; an instance is passed in through the constructor.
     */
    public interface PlayVideoInterface {
        void playVideoWithUrl(String url);
    }

    /**
     * Only outside the offline screen does this ask the host to show its help view, so in that
     * case the context must be a DashboardActivity.
     */
    public void callHelpView(LinearLayout lnr_help_row, Button btn) {
        if (!fromOfflineHealthTips) {
            DashboardActivity dashboardActivity = (DashboardActivity) context;
            dashboardActivity.loadHelpView(lnr_help_row, btn);
        }
    }

}
