/*
 * Shows a feed of Btc posts in a RecyclerView, choosing one of four row kinds from each post's
 * postType: a single image post, a video post, a carousel of trending articles or a carousel of
 * recommended articles. getItemViewType turns the type string into 1 to 4, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it and wires its listeners.
 * Opening an image or video post raises its view count, stores the count through DBHelper, copies
 * btcList without its first two rows into the static btcItems and starts Main2Activity with a
 * matching index. A locked post, while Constants.articlesUnlocked is not "1", shows
 * SubscribeDialog instead, and a purchase click there is passed to the host through OnPayClick.
 * The read-later button flips the post's status at once, sends it to the server in
 * readlaterUpdateToserver, stores it locally on success and flips it back when the call fails.
 */
package co.evdator.doctor.btc;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.MedicalNews.FragmentMedicalNews;
import co.evdator.doctor.MedicalNews.NewsRespose;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.pastcase.AutoScrollViewPager;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Row types are plain ints shared by getItemViewType, onCreateViewHolder and onBindViewHolder, so
 * a new row kind needs a matching number in all three.
 */
public class NewBtcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_TEXT = 3;
    /**
     * Post-type strings are compared with equalsIgnoreCase, so "Image" or "IMAGE" also gives view
     * type 1.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_TRENDING = "trending";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_RECOMMENDED = "recommended";
    /**
     * Read only after a successful read-later toggle: when it is true and
     * FragmentMedicalNews.readLaterFlag is 1, the toggled row is removed from the list.
     */
    boolean fromOfflineHealthTips;
    /**
     * Static, so every adapter instance and every screen in the process share it. It is refilled
     * just before Main2Activity is started, so it always holds the list as it was at the last
     * opened post.
     */
    public static List<Btc> btcItems = new ArrayList<>();
    /**
     * The caller's list is kept as passed; removeAt and the tap handlers change it in place, so
     * the caller sees those changes.
     */
    private final List<Btc> btcList;
    private final Activity context;

    /**
     * May be null; inAppListner checks it before calling.
     */
    private final OnPayClick onPayClick;
    private final InAppBilling inAppBilling;

    /**
     * Overwritten on every read-later toggle, so it only refers to the latest request.
     */
    private Call<NewsRespose> readLaterCall;


    /**
     * Row positions are captured in listeners at bind time, so notifyItemRangeChanged rebinds
     * every row from the removed index on, giving the rows that moved up their new positions.
     * position must be within 0 to size minus one, or remove throws IndexOutOfBoundsException.
     */
    public void removeAt(int position) {
        btcList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, btcList.size());
    }



    public NewBtcAdapter(Activity context, List<Btc> btcList, InAppBilling inAppBilling, OnPayClick onPayClick) {
        this.btcList = btcList;
        this.context = context;
        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;
    }

    /**
     * A null postType, or one that matches none of the four constants, gives -1, and
     * onCreateViewHolder then closes the activity and throws.
     */
    @Override
    public int getItemViewType(int position) {
        Btc btc = btcList.get(position);
        if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_IMAGE))
            return 1;
        else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_VIDEO))
            return 2;
        else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_TRENDING))
            return 3;
        else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_RECOMMENDED)) {
            return 4;
        } else
            return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each number here must match what getItemViewType returns for that post type; the holder
        // class decides which case of onBindViewHolder fills it.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.btc_new_image_item, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.btc_videos_items_view, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.btc_trending_item, parent, false);
            return new TrendingViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.btc_recommended_item, parent, false);
            return new RecommnededViewHolder(view);
        } else {
            // finish runs before the throw because nothing after a throw runs; the exception still
            // ends the layout pass.
            context.finish();
            throw new RuntimeException("no view found");
        }
    }

    /**
     * Formats with US symbols so the decimal mark is always '.', which Double.parseDouble needs;
     * under a locale with a decimal comma the default symbols would give text that parseDouble
     * rejects. Example: 1.2345 formats as "1.23" and returns 1.23, while 2.5 formats as "2.50" and
     * returns 2.5, so the text shows "2.5k", not "2.50k".
     */
    private double roundUpToTwoDecimal(double value) {
        DecimalFormat twoDForm = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(twoDForm.format(value));
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null and "", so a missing or
     * non-numeric count counts as 0 and a tap still raises it to 1.
     */
    private static int parseViews(String views) {
        try {
            return Integer.parseInt(views);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only an AutoScrollViewPager starts scrolling; a plain ViewPager is left as it is. The
     * interval is passed on unchanged: 2000 for trending rows and 4000 for recommended rows.
     */
    private void setViewPagerScroll(ViewPager viewpager, long interval) {
        if (viewpager instanceof AutoScrollViewPager) {
            AutoScrollViewPager viewPager = ((AutoScrollViewPager) viewpager);
            viewPager.startAutoScroll();
            viewPager.setInterval(interval);
            viewPager.setCycle(true);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // item and position are captured by the listeners set below, so a tap acts on the post and
        // index from the latest bind of this holder.
        Btc item = btcList.get(position);
        // A holder's view type is the one it was created with, so each case sees the holder class
        // built for that number; the instanceof checks only guard the casts.
        switch (holder.getItemViewType()) {

            case 1:

                if (holder instanceof ImageViewHolder) {
                    final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                    // The summary is rendered as HTML, so its tags format the text and are not
                    // shown.
                    imageViewHolder.des_Tv.setText(Html.fromHtml(item.getSummary()));
                    imageViewHolder.titile_tv.setText(item.getTitle());
                    try {
                        // Parsed before building the label so that a null count also throws
                        // NumberFormatException here and reaches the catch, which shows "0 ".
                        int total_views = Integer.parseInt(btcList.get(position).getTotalViews());
                        String views = "";

                        // A count of 1000 or more is shown in thousands: "1234" gives "1.23k ",
                        // while "999" gives "999 ". A non-numeric count throws
                        // NumberFormatException before setText, and the catch shows 0.
                        imageViewHolder.total_view.setText(btcList.get(position).getTotalViews() != null && !btcList.get(position).getTotalViews().equals("") ?
                                (Integer.parseInt(btcList.get(position).getTotalViews()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(btcList.get(position).getTotalViews()) / 1000) + "k " : (btcList.get(position).getTotalViews()) + " ") : "0 " + views);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        imageViewHolder.total_view.setText("0 ");
                    }
                    // The lock icon shows only for a post marked "1" while articles are not
                    // unlocked for everyone; any other isLock value hides it.
                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                            imageViewHolder.img_lock.setVisibility(View.GONE);
                        } else {
                            imageViewHolder.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewHolder.img_lock.setVisibility(View.GONE);
                    }

                    // Status 1 means the post is saved for reading later and uses the active icon;
                    // any other value uses the plain background.
                    if (btcList.get(position).getStatus() == 1) {
                        imageViewHolder.row_readLater.setBackgroundResource(co.evdator.doctor.R.drawable.ic_readlater_active);
                    } else {
                        imageViewHolder.row_readLater.setBackgroundResource(co.evdator.doctor.R.mipmap.icon_read_more_background);
                    }

                    // The post and index are read through getAdapterPosition when the button is
                    // clicked, not when the row is bound, so they follow the row if earlier rows
                    // have been removed.
                    imageViewHolder.row_readLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                Utility.showSnackBar(imageViewHolder.row_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                            } else {
                                readlaterUpdateToserver(imageViewHolder, btcList.get(imageViewHolder.getAdapterPosition()), imageViewHolder.getAdapterPosition(), imageViewHolder.row_readLater);
                            }
                        }
                    });
                    // Errors from starting the image load are caught and ignored, so the rest of
                    // the binding still runs.
                    try {
                        Glide.with(context)
                                .load(item.getImage())
                                .placeholder(R.drawable.placeholder_image_mountain)
                                .dontAnimate()
                                .into(imageViewHolder.ivBtc);
                    } catch (Exception e) {

                    }
                    // The label forwards to the button, so both pass through the same network
                    // check and server call.
                    imageViewHolder.readLater_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageViewHolder.row_readLater.performClick();
                        }
                    });

                    // Taps on the text area go through this detector so that a single tap is told
                    // apart from a double tap: onSingleTapConfirmed fires only once no second tap
                    // follows, and a double tap, which onDoubleTap consumes, opens nothing.
                    final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                        @Override

                        public boolean onSingleTapConfirmed(MotionEvent e) {

                            // Example: a count of "41" gives 41 here, and the tap stores "42" on
                            // the item and in the database.
                            int views = parseViews(item.getTotalViews());
                            if (position >= 0) {
                                // With articles unlocked for everyone, any post opens without
                                // checking its own lock.
                                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                                    imageViewHolder.text_lv.setEnabled(true);
                                    List<Btc> itmes = new ArrayList<>();
                                    views++;
                                    item.setTotalViews(String.valueOf(views));
                                    Log.e("onClickzjkldjf: ", String.valueOf(views));
                                    btcList.set(position, item);
                                    // btcItems receives btcList without its first two rows, so
                                    // btcList must hold at least two rows or the second remove
                                    // throws IndexOutOfBoundsException.
                                    itmes.addAll(btcList);
                                    itmes.remove(0);
                                    itmes.remove(0);
                                    btcItems.clear();
                                    btcItems.addAll(itmes);
                                    // Rebinds this row so its label shows the raised count.
                                    notifyItemChanged(position);
                                    DBHelper dbHelper = new DBHelper(context);
                                    // The new count is stored against the post's id.
                                    dbHelper.updateReadOfflineCount("" + views, btcList.get(position).getId());

                                    // the detail list leaves out the first two rows
                                    Intent fragmentDetails = new Intent(context, Main2Activity.class);
                                    fragmentDetails.putExtra("type", "btca");
                                    // Example: opening adapter row 5 sends pos 3, and
                                    // btcItems.get(3) is the post at btcList.get(5).
                                    fragmentDetails.putExtra("pos", position - 2);
                                    context.startActivity(fragmentDetails);

                                } else {
                                    imageViewHolder.text_lv.setEnabled(true);
                                    // A locked post, while articles are not unlocked for everyone,
                                    // shows the subscribe dialog and neither raises the count nor
                                    // opens the post.
                                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                                        // inAppListner forwards a purchase click in the dialog to
                                        // the host's OnPayClick.
                                        SubscribeDialog newDialog = new SubscribeDialog(context, inAppListner);
                                        newDialog.show();
                                    } else {
                                        imageViewHolder.text_lv.setEnabled(true);
                                        List<Btc> itmes = new ArrayList<>();
                                        views++;
                                        item.setTotalViews(String.valueOf(views));
                                        Log.e("onClickzjkldjf: ", String.valueOf(views));
                                        btcList.set(position, item);
                                        itmes.addAll(btcList);
                                        itmes.remove(0);
                                        itmes.remove(0);
                                        btcItems.clear();
                                        btcItems.addAll(itmes);
                                        notifyItemChanged(position);
                                        DBHelper dbHelper = new DBHelper(context);
                                        dbHelper.updateReadOfflineCount("" + views, btcList.get(position).getId());

                                        Intent fragmentDetails = new Intent(context, Main2Activity.class);
                                        fragmentDetails.putExtra("type", "btca");
                                        fragmentDetails.putExtra("pos", position - 2);
                                        context.startActivity(fragmentDetails);

                                        dbHelper = new DBHelper(context);
                                        dbHelper.updateReadOfflineCount("" + views, btcList.get(position).getId());

                                    }
                                }
                            }
                            // The super implementation returns false, so the tap result passed
                            // back to the touch listener does not depend on which branch ran.
                            return super.onSingleTapConfirmed(e);
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent event) {
                            Log.d("OnDoubleTapListener", "onSingleTapUp");
                            return super.onSingleTapUp(event);
                        } //Any single-tap event occurred


                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            Log.d("OnDoubleTapListener", "onDoubleTap");
                            return true;
                        }


                        @Override
                        public void onLongPress(MotionEvent e) {
                            super.onLongPress(e);    //Notified when a long press occurs with the initial on down MotionEvent that trigger it.
                        }


                        @Override
                        public boolean onDoubleTapEvent(MotionEvent e) {
                            return true;
                        }

                        @Override
                        public boolean onDown(MotionEvent e) {
                            return true;
                            //Notified when a tap occurs with the down MotionEvent that trigger it. This will be triggered, immediately, for all taps.
                        }
                    });


                    // Returning the detector's result claims the touch for the text area.
                    imageViewHolder.text_lv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // We have to pass event reference from the click
                            // on the View to the gestureDetector to have event transferred
                            return gestureDetector.onTouchEvent(event);

                        }
                    });
                }
                break;
            case 2:
                if (holder instanceof VideoViewHolder) {
                    final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                    try {
                        int total_views = Integer.parseInt(btcList.get(position).getTotalViews());
                        // The unit is singular only for a count of exactly 1. Example: "1" shows
                        // "1  View", "2500" shows "2.5k  Views", and a null or non-numeric count
                        // falls to the catch, which shows "0 Views".
                        String views = (total_views == 1) ? " View" : " Views";
                        Log.e("onClickzjkldjf: binfd", btcList.get(position).getTotalViews());

                        videoViewHolder.total_view.setText(btcList.get(position).getTotalViews() != null && !btcList.get(position).getTotalViews().equals("") ?
                                (Integer.parseInt(btcList.get(position).getTotalViews()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(btcList.get(position).getTotalViews()) / 1000) + "k " + views : (btcList.get(position).getTotalViews()) + " " + views) : "0 " + views);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        videoViewHolder.total_view.setText("0 Views");
                    }

                    videoViewHolder.title_tv.setText(btcList.get(position).getTitle());

                    // Same lock rule as on image rows: shown only for a post marked "1" while
                    // articles are not unlocked for everyone.
                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                            videoViewHolder.img_lock.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        videoViewHolder.img_lock.setVisibility(View.GONE);
                    }

                    try {
                        // media holds the video and its thumbnail, separated by "HDOCSPTR"
                        String[] videothumb = item.getMedia().split("HDOCSPTR");
                        // Index 0 is the video and index 1 is the thumbnail loaded here. A media
                        // string without the separator makes index 1 throw, and the catch then
                        // shows the placeholder.
                        Log.e("onBindViewHolder: ", videothumb[0]);
                        Glide.with(context)
                                .load(videothumb[1])
                                .placeholder(R.drawable.placeholder_image_mountain)
                                .into(videoViewHolder.item_video);
                    } catch (Exception e) {
                        // clear cancels any load still pending for this view, so an image started
                        // by an earlier bind of the holder cannot replace the placeholder set
                        // next.
                        Glide.clear(videoViewHolder.item_video);
                        videoViewHolder.item_video.setImageResource(R.drawable.placeholder_image_mountain);
                    }

                    // Status 1 shows the active read-later icon, as on image rows.
                    if (btcList.get(position).getStatus() == 1) {
                        videoViewHolder.row_readLater.setBackgroundResource(co.evdator.doctor.R.drawable.ic_readlater_active);
                    } else {
                        videoViewHolder.row_readLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                    }

                    // The play icon forwards to the row's click listener, so it opens the post
                    // under the same lock rules.
                    videoViewHolder.item_video_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoViewHolder.video_lv.performClick();
                        }
                    });

                    // The label forwards to the button, so both share its network check.
                    videoViewHolder.readLater_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoViewHolder.row_readLater.performClick();
                        }
                    });


                    // As on image rows, the post and index are read when the button is clicked,
                    // not at bind time.
                    videoViewHolder.row_readLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                Utility.showSnackBar(videoViewHolder.row_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                            } else {
                                readlaterUpdateToserver(videoViewHolder, btcList.get(videoViewHolder.getAdapterPosition()), videoViewHolder.getAdapterPosition(), videoViewHolder.row_readLater);
                            }
                        }
                    });

                    // On video rows the detail screen is started before the view count is bumped
                    // and stored; as on image rows, "pos" is shifted by the two rows left out.
                    videoViewHolder.video_lv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A missing or non-numeric count starts from 0, so the stored count
                            // becomes 1.
                            int views = parseViews(item.getTotalViews());
                            if (position >= 0) {
                                // With articles unlocked for everyone, any video post opens
                                // without checking its own lock.
                                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                                    videoViewHolder.video_lv.setEnabled(true);
                                    List<Btc> itmes = new ArrayList<>();

                                    // Gives the same btcItems contents and pos shift as on image
                                    // rows, so the list needs at least two rows here too.
                                    itmes.addAll(btcList);
                                    itmes.remove(0);
                                    itmes.remove(0);

                                    btcItems.clear();
                                    btcItems.addAll(itmes);

                                    Intent fragmentDetails = new Intent(context, Main2Activity.class);
                                    fragmentDetails.putExtra("type", "btca");
                                    fragmentDetails.putExtra("pos", position - 2);
                                    context.startActivity(fragmentDetails);

                                    views++;
                                    item.setTotalViews(String.valueOf(views));
                                    Log.e("onClickzjkldjf: ", String.valueOf(views));
                                    btcList.set(position, item);
                                    notifyItemChanged(position);
                                    DBHelper dbHelper = new DBHelper(context);
                                    dbHelper.updateReadOfflineCount("" + views, btcList.get(position).getId());

                                } else {
                                    videoViewHolder.video_lv.setEnabled(true);
                                    // A locked video, while articles are not unlocked for
                                    // everyone, shows the subscribe dialog and is not opened or
                                    // counted.
                                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                                        SubscribeDialog newDialog = new SubscribeDialog(context, inAppListner);
                                        newDialog.show();
                                    } else {
                                        videoViewHolder.video_lv.setEnabled(true);
                                        List<Btc> itmes = new ArrayList<>();

                                        itmes.addAll(btcList);
                                        itmes.remove(0);
                                        itmes.remove(0);

                                        btcItems.clear();
                                    btcItems.addAll(itmes);

                                        Intent fragmentDetails = new Intent(context, Main2Activity.class);
                                        fragmentDetails.putExtra("type", "btca");
                                        fragmentDetails.putExtra("pos", position - 2);
                                        context.startActivity(fragmentDetails);
                                        views++;
                                        item.setTotalViews(String.valueOf(views));
                                        Log.e("onClickzjkldjf: ", String.valueOf(views));
                                        btcList.set(position, item);
                                        notifyItemChanged(position);

                                        DBHelper dbHelper = new DBHelper(context);
                                        dbHelper.updateReadOfflineCount("" + views, btcList.get(position).getId());
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            case 3:
                // Each trending article is copied field by field into a new Btc, and the pager
                // adapter receives both the source list and these copies.
                if (holder instanceof TrendingViewHolder) {
                    final TrendingViewHolder trendingViewHolder = (TrendingViewHolder) holder;
                    List<Btc> trendingBtcs = new ArrayList<>();

                    // An empty list skips the adapter setup and the auto-scroll for this bind.
                    if (item.getTrendingArticleList().size() > 0) {
                        for (int i = 0; i < item.getTrendingArticleList().size(); i++) {
                            Btc trendingbtc = new Btc();
                            trendingbtc.setPostType(item.getTrendingArticleList().get(i).getPostType());
                            trendingbtc.setTotalViews(item.getTrendingArticleList().get(i).getTotalViews());
                            trendingbtc.setTotalLikes(item.getTrendingArticleList().get(i).getTotalLikes());
                            trendingbtc.setTitle(item.getTrendingArticleList().get(i).getTitle());
                            trendingbtc.setMedia(item.getTrendingArticleList().get(i).getMedia());
                            trendingbtc.setIsLock(item.getTrendingArticleList().get(i).getIsLock());
                            trendingbtc.setPageLink(item.getTrendingArticleList().get(i).getPagelink());
                            trendingbtc.setCreatedAt(item.getTrendingArticleList().get(i).getDate());
                            trendingbtc.setImage(item.getTrendingArticleList().get(i).getImage());
                            trendingbtc.setId(item.getTrendingArticleList().get(i).getId());
                            trendingbtc.setCategoryId(item.getTrendingArticleList().get(i).getCategoryId());
                            trendingbtc.setDescription(item.getTrendingArticleList().get(i).getDesc());
                            trendingbtc.setStatus(item.getTrendingArticleList().get(i).getStatus());

                            trendingBtcs.add(trendingbtc);
                        }

                        TrendingBtcPagerAdapter trendingBtcPagerAdapter = new TrendingBtcPagerAdapter(context, item.getTrendingArticleList(), trendingBtcs);
                        trendingViewHolder.mViewPager.setAdapter(trendingBtcPagerAdapter);

                        // Starts auto-scrolling only if the pager is an AutoScrollViewPager.
                        setViewPagerScroll(trendingViewHolder.mViewPager, 2000);
                    }
                }

                break;
            case 4:
                // Builds Btc copies of the recommended articles in the same way as trending rows
                // and hands both lists to the pager adapter.
                if (holder instanceof RecommnededViewHolder) {
                    RecommnededViewHolder recommnededViewHolder = (RecommnededViewHolder) holder;
                    List<Btc> recommedBtc = new ArrayList<>();
                    // An empty list skips the adapter setup and the auto-scroll for this bind.
                    if (item.getRecommendedArticleList().size() > 0) {

                        for (int j = 0; j < item.getRecommendedArticleList().size(); j++) {
                            Btc trendingbtc = new Btc();
                            trendingbtc.setPostType(item.getRecommendedArticleList().get(j).getPostType());
                            trendingbtc.setTotalViews(item.getRecommendedArticleList().get(j).getTotalViews());
                            trendingbtc.setTotalLikes(item.getRecommendedArticleList().get(j).getTotalLikes());
                            trendingbtc.setTitle(item.getRecommendedArticleList().get(j).getTitle());
                            trendingbtc.setMedia(item.getRecommendedArticleList().get(j).getMedia());
                            trendingbtc.setIsLock(item.getRecommendedArticleList().get(j).getIsLock());
                            trendingbtc.setPageLink(item.getRecommendedArticleList().get(j).getPagelink());
                            trendingbtc.setCreatedAt(item.getRecommendedArticleList().get(j).getDate());
                            trendingbtc.setImage(item.getRecommendedArticleList().get(j).getImage());
                            trendingbtc.setId(item.getRecommendedArticleList().get(j).getId());
                            trendingbtc.setCategoryId(item.getRecommendedArticleList().get(j).getCategoryId());
                            trendingbtc.setDescription(item.getRecommendedArticleList().get(j).getDesc());
                            trendingbtc.setStatus(item.getRecommendedArticleList().get(j).getStatus());
                            recommedBtc.add(trendingbtc);
                        }
                        RecommendedBtcPagerAdapter trendingBtcPagerAdapter = new RecommendedBtcPagerAdapter(context, item.getRecommendedArticleList(), recommedBtc);
                        recommnededViewHolder.mViewPager.setAdapter(trendingBtcPagerAdapter);
                        // Recommended rows pass 4000 as the interval, where trending rows pass
                        // 2000.
                        setViewPagerScroll(recommnededViewHolder.mViewPager, 4000);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Flips the post's read-later status before the request is sent, so the server receives the
     * new value. On a response with success 1 it stores the post locally, updates the button icon,
     * copies the status into btcList and shows a snackbar; on any other response or a network
     * failure it flips the status back. The progress dialog opened first is hidden in both
     * callbacks.
     */
    void readlaterUpdateToserver(final RecyclerView.ViewHolder dirViewHolder, final Btc item, final int position, final Button btnreadLater) {
        // The progress message is chosen from the status before the flip: 0 means the post is
        // being saved, anything else means it is being removed.
        if (item.getStatus() == 0) {
            Utility.showProgressDialog(context, "Saving Back to College Post...");
        } else {
            Utility.showProgressDialog(context, "Removing Back to College Post...");
        }
        // Only 0 and 1 are flipped; any other status is sent unchanged.
        if (item.getStatus() == 0) {
            item.setStatus(1);
        } else if (item.getStatus() == 1) {
            item.setStatus(0);
        }

        Log.e("readlaterUpdateToserver: ", Constants.User_id + " id" + item.getId() + " titile" + item.getTitle() + " ststaus " + item.getStatus() + " postype " + "M");

        // Sends the current user id, the post's id, title and new status, and the fixed type "M".
        readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, item.getId(), item.getTitle(), item.getStatus(), "M");
        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                if (response.isSuccessful()) {
                    Log.e("readlaterUpdateToserver: ", response.body().getSuccess() + "");
                    if (response.body().getSuccess() == 1) {
                        DBHelper dbHelper = new DBHelper(context);
                        // The local copy is written only after the server reports success, so the
                        // database keeps the old status when the server refuses the change.
                        dbHelper.updateReadOfflineStatusNewForBtc(btcList.get(position), "m");

                        System.out.println(btcList.get(position).getStatus() + "ststs");

                        String msg;
                        if (item.getStatus() == 1) {
                            btnreadLater.setBackgroundResource(R.drawable.ic_readlater_active);
                            // A size of 1 means this is the only saved post of type "m", so the
                            // first save also tells the user where saved posts are found.
                            if (dbHelper.getHealthTipsMedicalNewsPostOfflineSize("m").size() == 1) {
                                msg = "Post saved! You can read saved post by clicking top right icon.";
                            } else {
                                msg = "Post saved!";
                            }
                        } else {
                            btnreadLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                            msg = "Post removed from saved list!";
                        }
                        // Copies the new status into the list entry at the captured index, so the
                        // next bind of that row shows the matching icon.
                        btcList.get(position).setStatus(item.getStatus());

                        // The row is removed only when both conditions hold, after its status has
                        // been stored.
                        if (FragmentMedicalNews.readLaterFlag == 1) {
                            if (fromOfflineHealthTips) {
                                removeAt(position);
                            }
                        }

                        // The snackbar is anchored to the read-later button of whichever row kind
                        // started the toggle.
                        if (dirViewHolder instanceof ImageViewHolder)
                            Utility.showSnackBar(((ImageViewHolder) dirViewHolder).row_readLater, msg, false, Snackbar.LENGTH_LONG);

                        if (dirViewHolder instanceof VideoViewHolder)
                            Utility.showSnackBar(((VideoViewHolder) dirViewHolder).row_readLater, msg, false, Snackbar.LENGTH_LONG);

                    }
                }
                // Example: a post at status 0 was flipped to 1 before sending; if the server
                // answers with success 0, this sets it back to 0. The button icon was not changed
                // on that path, so it still matches.
                if (!response.isSuccessful() || response.body().getSuccess() != 1) {
                    item.setStatus(item.getStatus() == 0 ? 1 : 0);
                }
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                // A request that never completes also puts the status back to its value before the
                // click.
                item.setStatus(item.getStatus() == 0 ? 1 : 0);
                Utility.hideProgressBar();
            }
        });
    }

    @Override
    public int getItemCount() {
        return btcList.size();
    }


    /**
     * Passed to each SubscribeDialog the adapter opens; a purchase click there reaches the host
     * through onPayClick, and nothing happens if onPayClick is null.
     */
    InAppListner inAppListner = new InAppListner() {
        @Override
        public void inAppCLicked() {
            if (onPayClick != null)
                onPayClick.onPAy();
        }
    };

    /**
     * Implemented by the host to start a purchase when the subscribe dialog is used.
     */
    public interface OnPayClick {
        void onPAy();
    }

    /**
     * Binds no child views; it only wraps the row's root view.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up each child view once when the holder is created, so binding sets text, images and
     * listeners without further findViewById calls.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView item_image;
        TextView des_Tv;
        TextView titile_tv;
        ImageView ivBtc;
        TextView total_view;
        ImageView img_lock;
        Button row_readLater;
        LinearLayout text_lv;
        TextView readLater_tv;
        LinearLayout lv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            des_Tv = itemView.findViewById(R.id.des_Tv);
            ivBtc = itemView.findViewById(R.id.ivBtc);
            titile_tv = itemView.findViewById(R.id.titile_tv);
            row_readLater = itemView.findViewById(R.id.row_readLater);
            total_view = itemView.findViewById(R.id.total_view);
            text_lv = itemView.findViewById(R.id.text_lv);
            img_lock = itemView.findViewById(R.id.img_lock);
            readLater_tv = itemView.findViewById(R.id.readLater_tv);
            lv = itemView.findViewById(R.id.lv);
        }
    }

    /**
     * The pager is looked up by the id viewPager in the trending row layout.
     */
    public static class TrendingViewHolder extends RecyclerView.ViewHolder {
        ViewPager mViewPager;

        public TrendingViewHolder(View itemView) {
            super(itemView);
            mViewPager = itemView.findViewById(R.id.viewPager);
        }
    }

    /**
     * The pager is looked up by the id cp_viewPager in the recommended row layout.
     */
    public static class RecommnededViewHolder extends RecyclerView.ViewHolder {
        ViewPager mViewPager;

        public RecommnededViewHolder(View itemView) {
            super(itemView);
            mViewPager = itemView.findViewById(R.id.cp_viewPager);
        }
    }

    /**
     * Looks up the thumbnail, play icon, lock icon, count, title and read-later views once, when
     * the holder is created.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView item_video;
        ImageView item_video_play, img_lock;
        LinearLayout video_lv;
        TextView readLater_tv;

        TextView total_view, title_tv;
        Button row_readLater;

        public VideoViewHolder(View itemView) {
            super(itemView);
            item_video = itemView.findViewById(R.id.item_video);
            item_video_play = itemView.findViewById(R.id.item_video_play);
            row_readLater = itemView.findViewById(R.id.row_readLater);
            total_view = itemView.findViewById(R.id.total_view);
            img_lock = itemView.findViewById(R.id.img_lock);
            video_lv = itemView.findViewById(R.id.video_lv);
            title_tv = itemView.findViewById(R.id.title_tv);
            readLater_tv = itemView.findViewById(R.id.readLater_tv);
        }
    }


}
