/*
 * Binds a list of Resultarray posts to RecyclerView rows showing title, description, relative age,
 * like and view counts, saved (read-later) state, a lock badge and a Glide-loaded thumbnail. Like
 * and read-later taps check the network and then send the new state to the server through
 * Retrofit. On a success reply the state is written to the local DBHelper database, the shared
 * item is updated and the button is restyled. Tapping a row opens SingleView, or shows the
 * subscription dialog for a locked post while Constants.articlesUnlocked is not "1". On the
 * offline saved-posts screen, toggling a post's saved state removes its row and passes the
 * remaining list to HealthTipsOfflineActivity.
 */
package co.evdator.doctor.MedicalNews;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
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

import co.evdator.doctor.R;
import co.evdator.doctor.Dashboard.DashboardActivity;
import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.HealthTipsOfflineActivity;
import co.evdator.doctor.HealthTips.ReadStatusResponse;
import co.evdator.doctor.HealthTips.SingleView;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Social.OnSwipeTouchListener;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Keeps the caller's list by reference, with no copy, so changes made here reach the caller. These
 * are the type, like status, counts and saved status set on elements, and the entries that
 * removeAt deletes.
 */
public class MedicalNewsAdapter extends RecyclerView.Adapter<MedicalNewsAdapter.DirViewHolder> {


    /**
     * Set to the current list just before SingleView is started from a row tap. Because it is
     * static, it holds the list of whichever adapter was tapped last and stays alive after the
     * adapter is gone.
     */
    public static List<Resultarray> btcItems;
    /**
     * The most recently bound position, used to choose the slide-in direction. It starts at -1, so
     * binding position 0 first counts as moving down the list.
     */
    int lastPosition = -1;
    String desc ;

    Context context;
    /**
     * When true, removeAt casts the context to HealthTipsOfflineActivity, so the adapter must then
     * be created with that activity as its context.
     */
    boolean fromOfflineHealthTips;
    List<Resultarray> items;

    /**
     * Created once per adapter and used for like state and the button-hit counters; the read-later
     * success path opens its own DBHelper instances instead.
     */
    private final DBHelper dbHelper;

    public MedicalNewsAdapter(Context context, List<Resultarray> items, boolean fromOfflineHealthTips) {
        this.fromOfflineHealthTips = fromOfflineHealthTips;
        this.items = items;
        this.context = context;
        this.dbHelper = new DBHelper(context);
    }


    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the RecyclerView does not apply the row root's layout
        // params from XML.
        return new DirViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_healthtips_medicalpost, null));
    }

    String post_type;
    /**
     * Each bind first stamps the item's type as "m", so the type checks below and in the click
     * handlers see "m". Listeners capture the bind-time position; removeAt rebinds the rows after
     * a removal so these indices are refreshed.
     */
    public void onBindViewHolder(final DirViewHolder holder, final int position) {
        this.items.get(position).setType("m");

        holder.eventTitle.setText(this.items.get(position).getTitle());

        desc = this.items.get(position).getDescription();

        holder.eventShortDescription.setText(desc);

        String dateTime = this.items.get(position).getDate();

        // Parses in the device's default time zone. A string that does not match this pattern
        // throws ParseException, and the row keeps the text it already had, such as the holder's
        // "1 Day Ago".
        DateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date convertedDate = date.parse(dateTime);

            // The post time is shifted by five hours before the age is computed.
            convertedDate.setHours(convertedDate.getHours() + 5);

            Calendar cal = Calendar.getInstance();
            long currentTime = cal.getTimeInMillis();

            // Example: a post dated 10:00 becomes 15:00 after the shift; with the device clock at
            // 17:30 the span is 9,000,000 ms (2.5 hours), and Utility.toDuration turns that into
            // the label.
            long timeSpan = currentTime - convertedDate.getTime();

            String timediff =  Utility.toDuration(timeSpan);
            holder.txt_date.setText(timediff);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        try {
            // Only shows the count when it is a valid number.
            Integer.parseInt(this.items.get(position).getTotal_likes());

            // When parsing fails, this setText is skipped and the like label keeps whatever text
            // it already had.
            holder.txtLikes.setText(this.items.get(position).getTotal_likes());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        try {
            // A null or non-numeric count throws NumberFormatException and falls back to "0
            // Views".
            int view = Integer.parseInt(this.items.get(position).getTotal_views());

            String viewsLabel = " Views";

            // Only a count of exactly 1 takes the singular label; "0" and "12" both keep " Views".
            if(view == 1){
                viewsLabel = " View";

            }

            holder.txtViews.setText(this.items.get(position).getTotal_views() +" "+viewsLabel);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            holder.txtViews.setText("0 Views");
        }


        // A status of 1 means the post is saved for later, which is the same value
        // readlaterUpdateToserver toggles and sends.
        if ( this.items.get(position).getStatus() == 1) {
            holder.row_btn_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
        } else {
            holder.row_btn_readLater.setBackgroundResource(R.drawable.ic_read_later_inactive);
        }


        if (this.items.get(position).getType() != null && this.items.get(position).getType().equals("m")
                || this.items.get(position).getType().equals("MI")) {

            // For medical news a like status of "2" marks the post as liked; it is the value
            // sendViewToServer sends for type "m".
            if (this.items.get(position).getLikeStatus() != null && this.items.get(position).getLikeStatus().equals("2")) {
                holder.btnLikes.setBackgroundResource(R.drawable.ic_likeactive);
            } else {
                holder.btnLikes.setBackgroundResource(R.drawable.ic_icon_like_grey);
            }

        }else if (this.items.get(position).getType() != null && this.items.get(position).getType().equals("m")) {

            if (this.items.get(position).getLikeStatus() != null && this.items.get(position).getLikeStatus().equals("2")) {
                holder.btnLikes.setBackgroundResource(R.drawable.ic_likeactive);
            } else {
                holder.btnLikes.setBackgroundResource(R.drawable.ic_icon_like_grey);
            }

        }

        // When offline, only a snackbar is shown and the saved state is left unchanged. When
        // online, readlaterUpdateToserver flips the state and reverts it if the request fails.
        holder.row_btn_readLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Utility.showSnackBar(holder.row_btn_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                } else {

                    readlaterUpdateToserver(holder, items.get(position), position,holder.row_btn_readLater);
                }

            }
        });


        // When online, this sends the toggled like and bumps the local hit counter for the item's
        // type straight away, before the server answers.
        holder.btnLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    sendViewToServer(items.get(position).getId(), position, holder.btnLikes,holder.txtLikes);

                    if (items.get(position).getType().equals("h"))
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    else if (items.get(position).getType().equals("m"))
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                } else {
                    Utility.showSnackBar(holder.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });


        // Does the same as the like button, but lnr_lik is set to GONE in the holder constructor,
        // so this fires only if that visibility is changed.
        holder.lnr_lik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (NetworkUtils.isNetworkAvailable(context)) {
                    sendViewToServer(items.get(position).getId(), position, holder.btnLikes,holder.txtLikes);

                    if (items.get(position).getType().equals("h"))
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    else if (items.get(position).getType().equals("m"))
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                } else {
                    Utility.showSnackBar(holder.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }

            }
        });

        // Gives the larger read-later area the same behaviour as the read-later button.
        holder.rel_readLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    Utility.showSnackBar(holder.row_btn_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                } else {

                    readlaterUpdateToserver(holder, items.get(position), position,holder.row_btn_readLater);

                }

            }
        });

        // The badge shows only when the post is locked and articlesUnlocked is not "1"; every
        // other case hides it, so recycled rows don't keep a stale badge.
        if (items.get(position).getIs_lock()==1) {
            if ( Constants.articlesUnlocked!=null && Constants.articlesUnlocked.equals("1")) {
                holder.img_lock.setVisibility(View.GONE);
            } else {
                holder.img_lock.setVisibility(View.VISIBLE);
            }
        } else {
            holder.img_lock.setVisibility(View.GONE);
        }

        // A null or blank URL starts no load, so the image stays as onViewRecycled cleared it, or
        // as the layout default on a new holder.
        if (items.get(position).getImage() != null && !items.get(position).getImage().trim().equals("")) {
            Glide.with(context)
                    .load(items.get(position).getImage())
                    .diskCacheStrategy( DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_evdator_background_thumbnail)
                    .dontTransform()
                    .into(holder.row_img);
        }


        // Row taps and double taps are handled through these OnSwipeTouchListener callbacks, and
        // each one first calls its superclass version.
        holder.row_news.setOnTouchListener(new OnSwipeTouchListener(context) {
            public boolean onTouch(View v, MotionEvent event) {
                return super.onTouch(v, event);
            }

            public void onSwipeRight() {

                super.onSwipeRight();
            }

            public void onClick() {
                // Android does not call a touch listener on a disabled view, so taps during the
                // 200 ms before the delayed launch can't queue more launches. Each path below
                // re-enables the row.
                holder.row_news.setEnabled(false);

                super.onClick();

                if (position >= 0) {

                    if (  Constants.articlesUnlocked!=null && Constants.articlesUnlocked.equals("1")) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                holder.row_news.setEnabled(true);
                                // The list is passed through the static btcItems field, not the
                                // intent; only the "btc" tag and the index go as extras.
                                btcItems = items;
                                Intent intent = new Intent(context, SingleView.class);
                                intent.putExtra("type", "btc");
                                intent.putExtra("pos", position);
                                context.startActivity(intent);
                            }
                        }, 200);


                    } else {
                        holder.row_news.setEnabled(true);

                        // A locked post, with articles not unlocked, opens the subscription dialog
                        // instead, and no delayed launch is posted.
                        if(items.get(position).getIs_lock()==1){

                            new DashboardActivity().showDialogSubscription(context);
                        }else {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    holder.row_news.setEnabled(true);
                                    btcItems = items;
                                    Intent intent = new Intent(context, SingleView.class);
                                    intent.putExtra("type", "btc");
                                    intent.putExtra("pos", position);
                                    context.startActivity(intent);
                                }
                            }, 200);
                        }
                    }
                }
            }


            // A double tap only updates the local like-hit counter when online; it does not call
            // sendViewToServer.
            public void onDoubleClick() {
                super.onDoubleClick();

                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (items.get(position).getType().equals("h"))
                        dbHelper.updateButtonHits(Constants.hTipsLikes);
                    else if (items.get(position).getType().equals("m"))
                        dbHelper.updateButtonHits(Constants.mNewsLikes);
                } else {
                    Utility.showSnackBar(holder.btnLikes, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }

            }

        });


        // Example: binding 5 right after 4 uses up_from_bottom, while binding 3 after 4 uses
        // down_from_top.
        Animation animation = AnimationUtils.loadAnimation(context, (position > lastPosition)
                ? R.anim.up_from_bottom
                : R.anim.down_from_top);
        holder.itemView.startAnimation(animation);
        lastPosition = position;
    }

    // Sends the like status of a post to the server.

    Call<NewsRespose> readLaterCall;

    /**
     * Works out the next like value from the stored status: type "h" alternates "1" and "0", and
     * type "m" alternates "2" and "0", with a null status counted as not liked. The request is
     * queued, and on a success reply of 1 the DB, the item, its local count, the label and the
     * button are updated. Example: an "m" post with status "2" sends "0" and its count "5" becomes
     * "4".
     */
    public  void sendViewToServer(final String postId, final int pos, final Button btn_like, final TextView tv_like) {

        if (NetworkUtils.isNetworkAvailable(context)) {
            Call<ReadStatusResponse> likeCall = null;

            String like ="0";

            if ((this.items.get(pos).getType() != null && this.items.get(pos).getType().equals("h"))) {

                this.post_type = "H";

                if (this.items.get(pos).getLikeStatus() == null) {
                    like = "1";
                }else if (this.items.get(pos).getLikeStatus().equals("1")) {
                    like = "0";
                } else {
                    like = "1";
                }

                likeCall = ApiManager.getService().medicalNewsSendLikeStatus(Constants.User_id, postId, this.post_type,like);

            } else if ((this.items.get(pos).getType() != null && this.items.get(pos).getType().equals("m"))) {

                if (this.items.get(pos).getLikeStatus() == null) {
                    like = "2";
                }else if (this.items.get(pos).getLikeStatus()== null ||
                this.items.get(pos).getLikeStatus().equals("2")) {
                    like = "0";
                } else {
                    like = "2";
                }

                likeCall = ApiManager.getService().medicalNewsSendLikeStatus(Constants.User_id, postId, "M",like);
            }


            // Copied into a separate local variable because the anonymous callback can only
            // capture an effectively final variable, and like is reassigned above.
            String finalLike = like;

            likeCall.enqueue(new Callback<ReadStatusResponse>() {

                public void onResponse(Call<ReadStatusResponse> call, Response<ReadStatusResponse> response) {

                    if (response.body() != null) {
                        System.out.println(response.body().getSuccess());
                    }

                    if (response.isSuccessful()) {

                        if (response.body().getSuccess() == 1) {

                            System.out.println("resp::::::" + response.body().getSuccess() + response.body().getTotal_likes());


                            // The DB row and the in-memory item both take finalLike, so they agree
                            // once a later bind reads the item.
                            dbHelper.updateLikeStatus(items.get(pos), finalLike);

                            items.get(pos).setLikeStatus(finalLike);

                            try {
                            int likes = Integer.parseInt(items.get(pos).getTotal_likes());

                            if (finalLike.equals("1") || finalLike.equals("2")  ) {
                                likes++;
                                items.get(pos).setTotal_likes(""+likes);
                            } else {
                                // The decrement stops at zero, so a count of "0" stays "0" on
                                // unlike.
                                if((likes-1)>=0) {
                                    likes--;
                                }
                                items.get(pos).setTotal_likes(""+likes);
                            }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            // The label shows the server's total; the locally adjusted count only
                            // lands on the item, for later binds.
                            tv_like.setText(""+ response.body().getTotal_likes()) ;

                            // The button and snackbar are chosen from the status just stored; "1"
                            // or "2" means liked.
                            if( items.get(pos).getLikeStatus().equals("1")  ||   items.get(pos).getLikeStatus().equals("2")){
                                btn_like.setBackgroundResource(R.drawable.ic_likeactive);
                                Utility.showSnackBar(btn_like, "Like", false, Snackbar.LENGTH_SHORT);
                            }else{
                                btn_like.setBackgroundResource(R.drawable.ic_icon_like_grey);
                                Utility.showSnackBar(btn_like, "Unlike", false, Snackbar.LENGTH_SHORT);
                            }

                        } else {
                            System.out.println("fail::::::" + response.body().getSuccess());
                        }
                    }
                }

                // On a network failure nothing changes: the item, the DB and the button keep their
                // previous state.
                public void onFailure(Call<ReadStatusResponse> call, Throwable t) {
                }
            });
        }
    }


    /**
     * Stops any running slide-in animation so a row leaving the screen doesn't keep animating.
     */
    public void onViewDetachedFromWindow(DirViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.itemView.clearAnimation();
    }

    /**
     * A null list is shown as an empty adapter.
     */
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }

        return 0;
    }

    /**
     * Clearing Glide cancels any pending load into this ImageView, so a late result can't land in
     * a row rebound to another post. Setting the drawable to null leaves blank-image posts empty.
     */
    public void onViewRecycled(DirViewHolder holder) {
        if (holder != null) {
            Glide.clear(holder.row_img);
            holder.row_img.setImageDrawable(null);
        }
        super.onViewRecycled(holder);
    }

    public void insertDB(final Resultarray item) {
    }


    /**
     * The progress text is chosen from the status before the flip. The request then carries the
     * new status: 0 becomes 1 ("save") and 1 becomes 0 ("remove"). Example: status 0 shows
     * "Saving…", sends 1, and on success shows the active icon. On an error reply or a failure the
     * status is flipped back to 0.
     */
    void readlaterUpdateToserver(final DirViewHolder holder, final Resultarray item, final int position,final Button btnreadLater) {

        if (item.getStatus() == 0)
            Utility.showProgressDialog(context, "Saving Back to College Post...");
        else
            Utility.showProgressDialog(context, "Removing Back to College Post...");

        // Toggle the saved state before sending it.
        if (item.getStatus() == 0)
            item.setStatus(1);
        else if (item.getStatus() == 1)
            item.setStatus(0);

         Log.e("readlaterUpdateToserver: ", Constants.User_id + " id" + item.getId() + " titile" + item.getTitle() + " ststaus " + item.getStatus() + " postype " + "M");

        readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, item.getId(), item.getTitle(), item.getStatus(), "M");

        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                if (response.isSuccessful()) {
                    Log.e("readlaterUpdateToserver: ", response.body().getSuccess() + "");
                    if (response.body().getSuccess() == 1) {

                        // The new status is written to the DB before counting saved "m" posts, so
                        // the count includes this post. Exactly one saved post gets the hint about
                        // the top-right icon.
                        new DBHelper(context).updateReadOfflineStatusNew(items.get(position), "m");
                        System.out.println(items.get(position).getStatus() + "ststs");


                        String msg_readLaterStatus = null;
                        if (item.getStatus() == 1) {
                            btnreadLater.setBackgroundResource(R.drawable.ic_readlater_active);
                            List<String> readLaterOfflineHealthTips = new DBHelper(context).getHealthTipsMedicalNewsPostOfflineSize("m");

                            if (readLaterOfflineHealthTips.size() == 1) {
                                msg_readLaterStatus = "Post saved! You can read saved post by clicking top right icon.";
                            } else {
                                msg_readLaterStatus = "Post saved!";
                            }



                        } else {
                            btnreadLater.setBackgroundResource(R.drawable.ic_read_later_inactive);
                            msg_readLaterStatus = "Post removed from saved list!";

                        }

                        // Copies the new status onto the list entry at position; from the bind
                        // listeners that entry is the same object as item.
                        items.get(position).setStatus(item.getStatus());

                        // On the saved-posts screen with readLaterFlag 1, the row is removed after
                        // any successful toggle, whatever the new status.
                        if (FragmentMedicalNews.readLaterFlag == 1 && fromOfflineHealthTips) {
                            removeAt(position);
                        }

                        Utility.showSnackBar(holder.row_btn_readLater, msg_readLaterStatus, false, Snackbar.LENGTH_LONG);
                    }
                }

                // Covers both an HTTP error and a reply whose success value is not 1; either way
                // the pre-request flip is undone.
                if (!response.isSuccessful() || response.body().getSuccess() != 1) {
                    item.setStatus(item.getStatus() == 0 ? 1 : 0);
                }

                // The progress dialog is hidden after both outcomes, and onFailure hides it too.
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                item.setStatus(item.getStatus() == 0 ? 1 : 0);
                Utility.hideProgressBar();
            }
        });

    }

    /**
     * notifyItemRangeChanged makes later rows rebind so their captured positions shift down.
     * Example: removing index 2 from 5 items leaves 4 and refreshes the range (2, 4). On the
     * offline screen the activity is then given the remaining list.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());

        if(fromOfflineHealthTips){

            ((HealthTipsOfflineActivity)context).reloadVisibility(items);
        }
    }

//...........Class for holder...........//

    class DirViewHolder extends RecyclerView.ViewHolder {


        TextView eventDate;
        ImageView img_lock;
        Button row_btn_readLater;
        Button row_share;
        LinearLayout row_news;
        ImageView row_img;
        TextView eventTitle;
        TextView eventTime;
        TextView eventPlace;
        TextView eventShortDescription;
        TextView txt_likes;
        TextView txt_views;
        RelativeLayout rel_like;

        RelativeLayout rel_share;


        Button btnLikes ;
        TextView txtLikes ;
        TextView txtViews ;
        LinearLayout lnr_lik ;
        LinearLayout lnr_views ;

        TextView txt_date;

        RelativeLayout rel_readLater;


        /**
         * Looks each child view up once per holder. The bind code and the listeners below rely on
         * every ID being in row_healthtips_medicalpost; a missing one leaves its field null.
         */
        public DirViewHolder(View itemView) {
            super(itemView);

            rel_like = ((RelativeLayout) itemView.findViewById(R.id.rel_like));
            img_lock = ((ImageView) itemView.findViewById(R.id.img_lock));

            row_share = ((Button) itemView.findViewById(R.id.row_share));
            row_img = ((ImageView) itemView.findViewById(R.id.row_img));
            row_news = ((LinearLayout) itemView.findViewById(R.id.row_news));
            eventTitle = ((TextView) itemView.findViewById(R.id.txt_medical_news));
            txt_likes = ((TextView) itemView.findViewById(R.id.txt_likes));
            txt_views = ((TextView) itemView.findViewById(R.id.txt_views));
            eventShortDescription = ((TextView) itemView.findViewById(R.id.row_news_desc));
            row_btn_readLater = ((Button) itemView.findViewById(R.id.row_readLater));

            btnLikes = ((Button) itemView.findViewById(R.id.btnLikes));
            txtLikes = ((TextView) itemView.findViewById(R.id.txtLikes));
            txtViews = ((TextView) itemView.findViewById(R.id.txtViews));
            lnr_lik = ((LinearLayout) itemView.findViewById(R.id.lnr_lik));
            rel_readLater = ((RelativeLayout) itemView.findViewById(R.id.rel_readLater));
            rel_share = ((RelativeLayout) itemView.findViewById(R.id.rel_share));
            lnr_views = ((LinearLayout) itemView.findViewById(R.id.lnr_views));

            txt_date = ((TextView) itemView.findViewById(R.id.txt_date));

            txt_date.setVisibility(View.VISIBLE);

            // This default stays until a bind parses the post date, and also after a parse failure
            // on a fresh holder.
            txt_date.setText("1 Day Ago");


            // Registering a listener, even an empty one, makes the views area clickable, so its
            // taps are consumed there and don't reach the row.
            lnr_views.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

               }
           });

            // The position is read when the row is tapped, not when it is bound. The cast to
            // Serializable succeeds only if the list's class is serializable, such as ArrayList.
            row_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, SingleView.class);
                    i.putExtra("data", (Serializable) items);
                    i.putExtra("pos", getLayoutPosition());
                    context.startActivity(i);


                }
            });

           // The share text is the post's page link, a blank line, then its summary. The item is
           // looked up by its layout position at tap time.
           row_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    final Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Healthbook : " + items.get(getLayoutPosition()).getTitle());
                    share.putExtra(Intent.EXTRA_TEXT, items.get(getLayoutPosition()).getPagelink() + "\n\n" + items.get(getLayoutPosition()).getSummary());
                    context.startActivity(Intent.createChooser(share, "Share using:"));
                }
            });


            // Builds the same share intent as row_share, but this container is hidden just below.
            rel_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Check this post from Healthbook : " + items.get(getLayoutPosition()).getTitle());
                    share.putExtra(Intent.EXTRA_TEXT, items.get(getLayoutPosition()).getPagelink() + "\n\n" + items.get(getLayoutPosition()).getSummary());
                    context.startActivity(Intent.createChooser(share, "Share using:"));
                }
            });

            // The share and like containers are hidden for every row, so the share button and the
            // like button remain the visible controls for these actions.
            rel_share.setVisibility(View.GONE);

            lnr_lik.setVisibility(View.GONE);
        }
    }

    private class LoadImageTask extends AsyncTask<String, String, String> {
        private final Context context;
        private final ImageView imageView;
        private final String url;

        public LoadImageTask(Context context, ImageView imageView, String url) {
            this.context = context;
            this.imageView = imageView;
            this.url = url;
        }

        protected String doInBackground(String... params) {
            return this.url;
        }

        protected void onPostExecute(String result) {
            if (!isCancelled()) {
                Glide.with(this.context).load(this.url).asBitmap().placeholder(R.drawable.placeholder_image_mountain).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new SimpleTarget<Bitmap>() {
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        LoadImageTask.this.imageView.setImageBitmap(resource);
                    }
                });
                return;
            }

        }
    }
}
