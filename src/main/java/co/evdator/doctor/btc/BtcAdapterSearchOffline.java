/*
 * Shows a list of Btc posts as image or video rows. Each row shows a view count, a lock icon and a
 * read-later toggle. Tapping an open post puts the adapter's list in the static btcItems field and
 * starts Main2Activity with the row position. It then raises the post's view count in memory and
 * in DBHelper. Tapping a locked post while articles are not unlocked opens a SubscribeDialog
 * instead, whose purchase callback reaches the host through OnPayClick. The read-later toggle
 * flips the post's status before calling the server, and flips it back if the call fails or is
 * rejected.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * The view type comes from each post's postType string. The bound rows share the adapter's list
 * with Main2Activity through btcItems, so edits made here are visible wherever that list is read.
 */
public class BtcAdapterSearchOffline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Matched case-insensitively against Btc.getPostType() in getItemViewType, so "Image" or
     * "IMAGE" also select the image row.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_RECOMMENDED = "recommended";
    public static final String TYPE_TRENDING = "trending";
    private final List<Btc> btcList;
    private final Activity context;
    private final InAppBilling inAppBilling;
    /**
     * Package-visible and false unless set from outside the class. A successful read-later toggle
     * removes the row only when this is true and FragmentMedicalNews.readLaterFlag is 1.
     */
    boolean fromOfflineHealthTips;
    public static final int TYPE_TEXT = 3;
    private final OnPayClick onPayClick;
    /**
     * Holds the most recent read-later request; each toggle replaces it with a new call.
     */
    private Call<NewsRespose> readLaterCall;
    /**
     * Static hand-off, assigned this adapter's list just before Main2Activity is started with the
     * row index in the "pos" extra. The list itself is not put into the Intent, so that index
     * refers to this shared list.
     */
    public static List<Btc> btcItems;
    /**
     * Passed to every SubscribeDialog this adapter opens. When the dialog reports a purchase
     * click, it is forwarded to the host's OnPayClick, or dropped when none was given.
     */
    InAppListner inAppListner = new InAppListner() {
        @Override
        public void inAppCLicked() {
            if (onPayClick != null) {
                onPayClick.onPAy();
            }
        }
    };

    /**
     * The list reference is stored as given. removeAt, the view-count updates and the read-later
     * status changes all modify the caller's list directly.
     */
    public BtcAdapterSearchOffline(Activity context, List<Btc> btcList, InAppBilling inAppBilling, OnPayClick onPayClick) {
        this.btcList = btcList;
        this.context = context;
        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;
    }

    /**
     * The range change after the removal makes rows below the removed one rebind. Their click
     * handlers capture the bind position, so without it they would keep old indexes. For example,
     * removing index 2 from five posts passes start 2 and count 4.
     */
    public void removeAt(int position) {
        btcList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, btcList.size());
    }

    /**
     * Maps image to 1, video to 2, trending to 3 and recommended to 4. A null or unrecognised
     * postType gives -1, which onCreateViewHolder treats as fatal.
     */
    @Override
    public int getItemViewType(int position) {
        Btc btc = btcList.get(position);
        if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_IMAGE)) {
            return 1;
        } else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_VIDEO))
            return 2;
        else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_TRENDING))
            return 3;
        else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_RECOMMENDED))
            return 4;
        return -1;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Image (1) and video (2) rows get their layouts, and a trending (3) or recommended (4)
        // strip, which this list has no row for, an empty row; for -1 the host activity is
        // finished and an exception is thrown.
        if (viewType == 1) {
            LayoutInflater in = LayoutInflater.from(parent.getContext());
            View mView = in.inflate(R.layout.btc_new_image_item, parent, false);
            return new ImageViewHolder(mView);
        } else if (viewType == 2) {
            LayoutInflater in = LayoutInflater.from(parent.getContext());
            View mView = in.inflate(R.layout.btc_videos_items_view, parent, false);
            return new VideoViewHolder(mView);
        } else if (viewType == 3) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        } else if (viewType == 4) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }
        context.finish();
        throw new RuntimeException("no view found");
    }

    /**
     * Formats with US symbols so the decimal separator is always '.', which Double.parseDouble
     * accepts whatever the device locale. For example, 1.234 formats as "1.23" and returns 1.23,
     * and 2.5 formats as "2.50" and returns 2.5.
     */
    private double roundUpToTwoDecimal(double value) {
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(value));
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so all
     * three give 0 here.
     */
    private static int parseViews(String views) {
        try {
            return Integer.parseInt(views);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Branches on the holder's view type. The instanceof checks keep a holder from being cast to
     * the wrong class. Trending and recommended rows bind nothing.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        final Btc item = btcList.get(i);
        switch (holder.getItemViewType()) {
            case 1:
                if (holder instanceof ImageViewHolder) {
                    final ImageViewHolder imageViewHolde = (ImageViewHolder) holder;

                    imageViewHolde.des_Tv.setText(Html.fromHtml(item.getSummary()));
                    imageViewHolde.titile_tv.setText(item.getTitle());
                    try {

                        // This parse runs first as a guard: a null, empty or non-numeric count
                        // throws and jumps to the catch, which shows a count of 0.
                        Integer.parseInt(btcList.get(i).getTotalViews());
                        // After the guard, counts of 1000 or more are shown in thousands through
                        // roundUpToTwoDecimal. For example, "2500" gives 2.5 followed by "k",
                        // while "999" is shown as it is.
                        imageViewHolde.total_view.setText(btcList.get(i).getTotalViews() != null && !btcList.get(i).getTotalViews().equals("") ? Integer.parseInt(btcList.get(i).getTotalViews()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(btcList.get(i).getTotalViews()) / 1000) + "k " : btcList.get(i).getTotalViews() + " " + "" : "0 " + "");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        imageViewHolde.total_view.setText("0 ");
                    }
                    // The lock icon is visible only for a post whose isLock is "1" while
                    // Constants.articlesUnlocked is not "1". Unlocking articles hides every lock.
                    if (btcList.get(i).getIsLock().equalsIgnoreCase("1")) {
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                            imageViewHolde.img_lock.setVisibility(View.GONE);
                        } else {
                            imageViewHolde.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewHolde.img_lock.setVisibility(View.GONE);
                    }
                    // Status 1 marks a post saved for reading later; readlaterUpdateToserver flips
                    // it between 0 and 1.
                    if (btcList.get(i).getStatus() == 1) {
                        imageViewHolde.row_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
                    } else {
                        imageViewHolde.row_readLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                    }
                    // Uses the holder's current adapter position at click time rather than the
                    // bind index, so the request goes to the row's post even after earlier rows
                    // were removed.
                    imageViewHolde.row_readLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                Utility.showSnackBar(imageViewHolde.row_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                            } else
                                readlaterUpdateToserver(imageViewHolde, btcList.get(imageViewHolde.getAdapterPosition()), imageViewHolde.getAdapterPosition(), imageViewHolde.row_readLater);
                        }
                    });
                    // The label only forwards to the button, so both share the network check and
                    // the server call.
                    imageViewHolde.readLater_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageViewHolde.row_readLater.performClick();
                        }
                    });
                    // Any exception thrown while starting the image load is ignored, so the rest
                    // of the row still binds.
                    try {
                        Glide.with(context).load(item.getMedia()).placeholder(R.drawable.placeholder_image_mountain).dontAnimate().into(imageViewHolde.ivBtc);
                    } catch (Exception e) {

                    }
                    // A single tap is confirmed only after the double-tap timeout passes. Double
                    // taps are consumed and start nothing. onDown returns true so the detector
                    // receives the rest of each gesture.
                    final GestureDetector gd = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                            // A missing or non-numeric totalViews counts as 0; the count is
                            // increased by one each time the post is opened.
                            int viewd = parseViews(item.getTotalViews());
                            // The bind index captured here is never negative, so this test always
                            // passes for a bound row.
                            if (i >= 0) {
                                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                                    imageViewHolde.text_lv.setEnabled(true);
                                    /* in app for article */
                                    btcItems = btcList;
                                    Log.e("onSingleTapConfirmed: ",""+btcList.size());
                                    Intent intent = new Intent(context, Main2Activity.class);
                                    intent.putExtra("type", "btcbb");
                                    intent.putExtra("pos", i);
                                    context.startActivity(intent);
                                    // The count is raised after the activity is started. Writing
                                    // it back to the item and calling notifyItemChanged rebinds
                                    // this row to show the new value. DBHelper then stores the
                                    // same count under the post id. For example, a post with "41"
                                    // views is saved as "42".
                                    viewd++;
                                    item.setTotalViews(String.valueOf(viewd));
                                    Log.e("onClickzjkldjf: ", String.valueOf(viewd));
                                    btcList.set(i, item);
                                    notifyItemChanged(i);
                                    DBHelper dbHelper = new DBHelper(context);
                                    dbHelper.updateReadOfflineCount("" + viewd, btcList.get(i).getId());
                                } else {
                                    imageViewHolde.text_lv.setEnabled(true);
                                    /* in app for article */
                                    if (btcList.get(i).getIsLock().equalsIgnoreCase("1")) {
                                        SubscribeDialog subscribeDialog;
                                        subscribeDialog = new SubscribeDialog(context, inAppListner);
                                        subscribeDialog.show();
                                    } else {


                                        imageViewHolde.text_lv.setEnabled(true);
                                        btcItems = btcList;
                                        Log.e("onSingleTapConfirmed: 2",""+btcList.size());
                                        Intent intent = new Intent(context, Main2Activity.class);
                                        intent.putExtra("type", "btcbb");
                                        intent.putExtra("pos", i);
                                        context.startActivity(intent);
                                        viewd++;
                                        item.setTotalViews(String.valueOf(viewd));
                                        Log.e("onClickzjkldjf: ", String.valueOf(viewd));
                                        btcList.set(i, item);
                                        notifyItemChanged(i);
                                        DBHelper dbHelper = new DBHelper(context);
                                        dbHelper.updateReadOfflineCount("" + viewd, btcList.get(i).getId());
                                    }
                                }
                            }
                            // Returns the default result, which does not affect the touch listener
                            // because onDown has already claimed the gesture.
                            return super.onSingleTapConfirmed(motionEvent);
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
                            // Without true here, GestureDetector would not track the gesture and
                            // onSingleTapConfirmed would never fire.
                            return true;
                        }
                    });

                    // All touches on the text area go to the detector, and its result decides
                    // whether the touch is consumed.
                    imageViewHolde.text_lv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return gd.onTouchEvent(motionEvent);
                        }
                    });
                }
                break;
            // Video rows use the same count, lock and read-later rules as image rows. They open on
            // a plain click instead of a confirmed tap.
            case 2:
                if (holder instanceof VideoViewHolder) {
                    final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                    try {
                        String label = "";
                        // The label is singular only for exactly one view; the parse also throws
                        // for a non-numeric count, and the catch shows a count of 0.
                        if (Integer.parseInt(btcList.get(i).getTotalViews()) == 1) {
                            label = " View";
                        } else {
                            label = " Views";
                        }
                        Log.e("onClickzjkldjf: binfd", btcList.get(i).getTotalViews());
                        // Same thousands rule as image rows, with the label appended. For example,
                        // "2500" gives 2.5, then "k", then " Views", and "1" gives "1" with "
                        // View".
                        videoViewHolder.total_view.setText(btcList.get(i).getTotalViews() != null && !btcList.get(i).getTotalViews().equals("") ? Integer.parseInt(btcList.get(i).getTotalViews()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(btcList.get(i).getTotalViews()) / 1000) + "k " + label : btcList.get(i).getTotalViews() + " " + label : "0 " + label);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        videoViewHolder.total_view.setText("0 Views");
                    }
                    // The video layout has no summary text, so only the title is set.
                    videoViewHolder.title_tv.setText(btcList.get(i).getTitle());
                    if (btcList.get(i).getIsLock().equalsIgnoreCase("1")) {
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                            videoViewHolder.img_lock.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        videoViewHolder.img_lock.setVisibility(View.GONE);
                    }
                    try {
                        // Media holds parts joined by this marker, and the second part is loaded
                        // as the preview. If the marker is missing, the index fails and the catch
                        // shows the placeholder.
                        String contents[] = item.getMedia().split("HDOCSPTR");
                        Log.e("onBindViewHolder: ", contents[0]);
                        Glide.with(context).load(contents[1]).placeholder(R.drawable.placeholder_image_mountain).into(videoViewHolder.item_video);
                    } catch (Exception e) {
                        // Clearing cancels any load still pending on this recycled view, so an
                        // earlier row's preview cannot arrive after the placeholder is set.
                        Glide.clear(videoViewHolder.item_video);
                        videoViewHolder.item_video.setImageResource(R.drawable.placeholder_image_mountain);
                    }


                    if (btcList.get(i).getStatus() == 1) {
                        videoViewHolder.row_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
                    } else {
                        videoViewHolder.row_readLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                    }

                    // The play icon has no behaviour of its own; it triggers the video area's
                    // click handler.
                    videoViewHolder.item_video_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            videoViewHolder.video_lv.performClick();
                        }
                    });
                    videoViewHolder.readLater_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            videoViewHolder.row_readLater.performClick();
                        }
                    });
                    videoViewHolder.row_readLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                Utility.showSnackBar(videoViewHolder.row_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                            } else
                                readlaterUpdateToserver(videoViewHolder, btcList.get(videoViewHolder.getAdapterPosition()), videoViewHolder.getAdapterPosition(), videoViewHolder.row_readLater);
                        }
                    });
                    // Follows the same unlock, subscribe and view-count steps as the image row's
                    // confirmed tap. The view increment is likewise written to DBHelper under the
                    // post id.
                    videoViewHolder.video_lv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int viewd = parseViews(item.getTotalViews());
                            if (i >= 0) {
                                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                                    videoViewHolder.video_lv.setEnabled(true);
                                    /* in app for article */
                                    btcItems = btcList;
                                    Intent intent = new Intent(context, Main2Activity.class);
                                    intent.putExtra("type", "btcbb");
                                    intent.putExtra("pos", i);
                                    context.startActivity(intent);
                                    viewd++;
                                    item.setTotalViews(String.valueOf(viewd));
                                    Log.e("onClickzjkldjf: ", String.valueOf(viewd));
                                    btcList.set(i, item);
                                    notifyItemChanged(i);
                                    DBHelper dbHelper = new DBHelper(context);
                                    dbHelper.updateReadOfflineCount("" + viewd, btcList.get(i).getId());
                                } else {
                                    videoViewHolder.video_lv.setEnabled(true);
                                    /* in app for article */
                                    if (btcList.get(i).getIsLock().equalsIgnoreCase("1")) {

                                        SubscribeDialog subscribeDialog;
                                        subscribeDialog = new SubscribeDialog(context, inAppListner);
                                        subscribeDialog.show();
                                    } else {
                                        videoViewHolder.video_lv.setEnabled(true);
                                        btcItems = btcList;
                                        Intent intent = new Intent(context, Main2Activity.class);
                                        intent.putExtra("type", "btcbb");
                                        intent.putExtra("pos", i);
                                        context.startActivity(intent);
                                        viewd++;
                                        item.setTotalViews(String.valueOf(viewd));
                                        Log.e("onClickzjkldjf: ", String.valueOf(viewd));
                                        btcList.set(i, item);
                                        notifyItemChanged(i);
                                        DBHelper dbHelper = new DBHelper(context);
                                        dbHelper.updateReadOfflineCount("" + viewd, btcList.get(i).getId());
                                    }
                                }
                            }
                        }
                    });
                }
                break;
            // Trending and recommended rows were created as empty views, so there is nothing to
            // bind.
            case 3:

                break;
            case 4:
            default:

        }

    }

    /**
     * Flips the status before the request, so the server receives the new value. For example, a
     * post with status 0 is sent with 1. The progress text is chosen from the status before the
     * flip. On a response with success 1, the post's status is stored through DBHelper with type
     * "m", and the button and message follow the new status. Any other response, and any failure,
     * flips the status back without changing the button.
     */
    void readlaterUpdateToserver(RecyclerView.ViewHolder dirViewHolder, final Btc item, final int position, final Button btnreadLater) {
        if (item.getStatus() == 0) {
            Utility.showProgressDialog(context, "Saving Back to College Post...");
        } else {
            Utility.showProgressDialog(context, "Removing Back to College Post...");
        }
        if (item.getStatus() == 0) {
            item.setStatus(1);
        } else if (item.getStatus() == 1) {
            item.setStatus(0);
        }
        // The post type sent to the server is always "M", while local storage uses "m".
        Log.e("readlaterUpdateToserver: ", Constants.User_id + " id" + item.getId() + " titile" + item.getTitle() + " ststaus " + item.getStatus() + " postype M");
        readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(
                Constants.User_id,
                item.getId(),
                item.getTitle(),
                item.getStatus(),
                "M"
        );
        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                if (response.isSuccessful()) {
                    Log.e("readlaterUpdateToserver: ", response.body().getSuccess() + "");
                    // Only a body whose success is exactly 1 counts as accepted; anything else
                    // falls through to the revert below.
                    if (response.body().getSuccess() == 1) {
                        String msg_text = "";
                        DBHelper dbHelper = new DBHelper(context);
                        dbHelper.updateReadOfflineStatusNewForBtc(btcList.get(position), "m");
                        System.out.println(btcList.get(position).getStatus() + "ststs");
                        if (item.getStatus() == 1) {
                            btnreadLater.setBackgroundResource(R.drawable.ic_readlater_active);
                            // When the saved list stored under "m" holds exactly one post, this
                            // save was the first one, so the message adds where saved posts are
                            // found.
                            if (dbHelper.getHealthTipsMedicalNewsPostOfflineSize("m").size() == 1) {
                                msg_text = "Post saved! You can read saved post by clicking top right icon.";
                            } else {
                                msg_text = "Post saved!";
                            }
                        } else {
                            btnreadLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                            msg_text = "Post removed from saved list!";
                        }
                        // Writes the new status to the entry at the clicked position so later
                        // binds draw the matching button.
                        btcList.get(position).setStatus(item.getStatus());
                        // Removal after the status write ends the toggle for this row. The
                        // snackbar below is still anchored to the holder's button.
                        if (FragmentMedicalNews.readLaterFlag == 1 && fromOfflineHealthTips) {
                            removeAt(position);
                        }
                        if (dirViewHolder instanceof ImageViewHolder) {
                            Utility.showSnackBar(((ImageViewHolder) dirViewHolder).row_readLater, msg_text, false, Snackbar.LENGTH_LONG);
                        } else if (dirViewHolder instanceof VideoViewHolder) {
                            Utility.showSnackBar(((VideoViewHolder) dirViewHolder).row_readLater, msg_text, false, Snackbar.LENGTH_LONG);
                        }
                    }
                }
                // Also evaluated after the success branch, so an unsuccessful HTTP status or a
                // success value other than 1 undoes the early flip. For example, 1 goes back to 0.
                if (!response.isSuccessful() || response.body().getSuccess() != 1) {
                    item.setStatus(item.getStatus() == 0 ? 1 : 0);
                }
                // Runs in both outcomes, so the dialog opened at the start of the toggle is always
                // dismissed when a response arrives.
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                // A network or conversion failure also undoes the early flip. The button was never
                // changed, so only the status needs restoring.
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
     * Looks up the image row's child views once when the row is inflated, so binds reuse them.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView item_image;
        TextView des_Tv, titile_tv;
        Button row_readLater;
        TextView total_view;
        LinearLayout text_lv;
        ImageView img_lock;
        TextView readLater_tv;
        ImageView ivBtc;

        public ImageViewHolder(@NonNull View view) {
            super(view);
            des_Tv = view.findViewById(R.id.des_Tv);
            titile_tv = view.findViewById(R.id.titile_tv);
            row_readLater = view.findViewById(R.id.row_readLater);
            total_view = view.findViewById(R.id.total_view);
            text_lv = view.findViewById(R.id.text_lv);
            img_lock = view.findViewById(R.id.img_lock);
            readLater_tv = view.findViewById(R.id.readLater_tv);
            ivBtc = view.findViewById(R.id.ivBtc);
        }
    }

    /**
     * Looks up the video row's child views once. item_video shows the preview image and video_lv
     * receives the click that opens the post.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView  item_video,item_video_play;
        Button row_readLater;
        TextView total_view, title_tv;
        ImageView img_lock;
        LinearLayout video_lv;
        TextView readLater_tv;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            item_video = view.findViewById(R.id.item_video);
            item_video_play = view.findViewById(R.id.item_video_play);
            row_readLater = view.findViewById(R.id.row_readLater);
            total_view = view.findViewById(R.id.total_view);
            img_lock = view.findViewById(R.id.img_lock);
            video_lv = view.findViewById(R.id.video_lv);
            title_tv = view.findViewById(R.id.title_tv);
            readLater_tv = view.findViewById(R.id.readLater_tv);
        }

    }

    /**
     * Wraps a row view without looking up any children.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {


        public TextViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Implemented by the host screen and called when the user picks purchase in a SubscribeDialog
     * opened from this list.
     */
    public interface OnPayClick {
        void onPAy();
    }

}
