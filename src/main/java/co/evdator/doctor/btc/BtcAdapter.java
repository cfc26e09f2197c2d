/*
 * Binds a list of Btc posts into a RecyclerView as image rows or video rows, chosen by each post's
 * post type, and wires each row's taps. A tap on a row does one of two things. It opens
 * Main2Activity at that position after pointing the static btcItems field at the list and raising
 * the stored view count. For a locked post while articles are not unlocked, it shows a
 * SubscribeDialog whose in-app callback reaches the host through OnPayClick. The read-later button
 * flips the post's status first, sends it to the server through Retrofit, saves it to the local
 * database on success and flips it back otherwise. The list passed to the constructor is held and
 * changed in place, not copied.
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
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * View types are the ints 1 and 2 returned by getItemViewType; the string constants below are
 * matched against Btc.getPostType ignoring case.
 */
public class BtcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final int TYPE_TEXT = 3;
    /**
     * Package-private and false by default; a confirmed read-later change removes its row only
     * when this is true and FragmentMedicalNews.readLaterFlag equals 1.
     */
    boolean    fromOfflineHealthTips;
    /**
     * Shared with the caller; removeAt, view-count updates and read-later status changes all write
     * into this same list.
     */
    private        List<Btc>    btcList;
    private        Activity     context;
    private        InAppBilling inAppBilling;
    private        OnPayClick   onPayClick;
    /**
     * Static, so it outlives this adapter; each open action points it at btcList just before
     * starting Main2Activity with the row index as the pos extra.
     */
    public static List<Btc>    btcItems;
    /**
     * Holds only the most recent read-later request; each click replaces it.
     */
    private        Call<NewsRespose> readLaterCall;
    /**
     * Handed to every SubscribeDialog; when the dialog reports an in-app click it forwards to
     * onPayClick, and does nothing if no listener was given.
     */
    InAppListner inAppListner = new InAppListner() {
        @Override
        public void inAppCLicked() {
            if (onPayClick != null)
                onPayClick.onPAy();
        }
    };


    /**
     * inAppBilling is only stored here; onPayClick may be null, which inAppListner checks before
     * calling it.
     */
    public BtcAdapter(Activity context, List<Btc> btcList, InAppBilling inAppBilling, OnPayClick onPayClick) {
        this.btcList = btcList;
        this.context = context;
        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;
    }

    /**
     * Removes the row and rebinds it and the rows after it, so click handlers that captured the
     * old index at bind time get the shifted one. Example: removing index 2 of 5 leaves 4 items
     * and rebinds from index 2 on.
     */
    public void removeAt(int position) {
        btcList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, btcList.size());
    }


    @Override
    public int getItemViewType(int position) {

        // A post type of "IMAGE" or "Video" in any letter case gives 1 or 2; a null or any other
        // post type falls through to -1.
        Btc itemColumn = btcList.get(position);
        // image posts use view type 1
        if (itemColumn.getPostType() != null && itemColumn.getPostType().equalsIgnoreCase(TYPE_IMAGE))
            return 1;

        // video posts use view type 2
        if (itemColumn.getPostType() != null && itemColumn.getPostType().equalsIgnoreCase(TYPE_VIDEO))
            return 2;


        // -1 has no matching holder; onCreateViewHolder treats it as fatal.
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates btc_text_items_view into an ImageViewHolder, type 2 inflates
        // btc_videos_items_view into a VideoViewHolder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.btc_text_items_view, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.btc_videos_items_view, parent, false);
            return new VideoViewHolder(view);
        } else {
            // Any other type finishes the host activity and then throws, so a post with an unknown
            // type ends the screen instead of showing an empty row.
            context.finish();
            throw new RuntimeException("no view found");
        }
    }

    /**
     * Formats with a US-locale pattern so the decimal separator is always a dot, which parseDouble
     * accepts whatever the device locale is. Example: 1234 views divided by 1000 give 1.234,
     * formatted as "1.23" and parsed back to 1.23; 1500 gives "1.50", then 1.5.
     */
    private double roundUpToTwoDecimal(double d) {
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(df.format(d));
    }

    /**
     * Integer.parseInt reports both null and non-numeric text as NumberFormatException, so this
     * one catch covers every bad count; decimal text such as "12.5" also gives 0.
     */
    private static int parseViews(String views) {
        try {
            return Integer.parseInt(views);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // item and the bound position are captured by the click handlers below, so those handlers
        // act on this post and index until the row is bound again.
        final Btc item = btcList.get(position);

        // Switches on the holder's own view type, and the instanceof checks guard the casts; a
        // holder of another class binds nothing.
        switch (holder.getItemViewType()) {
            case 1:
                if (holder instanceof ImageViewHolder) {
                    final ImageViewHolder imageViewHolde = (ImageViewHolder) holder;
                    // The summary is rendered as HTML, the title as plain text.
                    imageViewHolde.des_Tv.setText(Html.fromHtml(item.getSummary()));
                    imageViewHolde.titile_tv.setText(item.getTitle());
                    try {
                        // parseInt runs before the null and empty checks below, so a null, empty
                        // or non-numeric count throws here. The catch then shows a zero count.
                        String view_txt = Integer.parseInt(btcList.get(position).getTotalViews()) == 1 ? " View" : " Views";
                        // Counts under 1000 show the raw string, larger ones show thousands with
                        // two decimals. Example: "1500" gives 1.5 + "k " + " Views", that is "1.5k
                        // Views", while "1" picks the singular and reads "1  View".
                        imageViewHolde.total_view.setText(btcList.get(position).getTotalViews() != null && !btcList.get(position).getTotalViews().equals("") ? Integer.parseInt(btcList.get(position).getTotalViews()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(btcList.get(position).getTotalViews()) / 1000) + "k " + view_txt : btcList.get(position).getTotalViews() + " " + view_txt : "0" + " " + view_txt);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // The fallback ignores view_txt and always reads "0 Views".
                        imageViewHolde.total_view.setText("0 Views");
                    }

                    // The lock icon shows only for a post whose lock flag is "1" while the global
                    // articlesUnlocked flag is not "1"; the tap handlers use the same test to
                    // choose between opening the post and offering a subscription.
                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                            imageViewHolde.img_lock.setVisibility(View.GONE);
                        } else {
                            imageViewHolde.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewHolde.img_lock.setVisibility(View.GONE);
                    }

                    // Status 1 means saved for later and gets the active drawable; any other value
                    // shows the plain background.
                    if (btcList.get(position).getStatus() == 1) {
                        imageViewHolde.row_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
                    } else {
                        imageViewHolde.row_readLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                    }

                    // These listeners are set again on every bind, replacing those left on a
                    // recycled holder by the post it showed before.
                    imageViewHolde.row_readLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                Utility.showSnackBar(imageViewHolde.row_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                                return;
                            }
                            // The item and index come from getAdapterPosition at click time, not
                            // from the bound position, so they follow later inserts and removals.
                            readlaterUpdateToserver(imageViewHolde, btcList.get(imageViewHolde.getAdapterPosition()), imageViewHolde.getAdapterPosition(), imageViewHolde.row_readLater);
                        }
                    });
                    imageViewHolde.readLater_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The label forwards to the button, so both go through the same
                            // network check and toggle.
                            imageViewHolde.row_readLater.performClick();
                        }
                    });

                    // A new detector is built on each bind and fed by the touch listener on
                    // text_lv; only a confirmed single tap opens the post, so a double tap opens
                    // nothing.
                    final GestureDetector gd = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {

                            // A missing or non-numeric count is read as 0.
                            int views = parseViews(item.getTotalViews());
                            // Uses the bind-time position; the unlocked branch and the not-locked
                            // branch below run the same open-and-count steps.
                            if (position >= 0) {
                                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                                    imageViewHolde.text_lv.setEnabled(true);
                                    // Set before startActivity, pointing the static field at this
                                    // adapter's list, whose index goes out as the pos extra.
                                    btcItems = btcList;
                                    Intent intent = new Intent(context, Main2Activity.class);
                                    intent.putExtra("type", "btca");
                                    intent.putExtra("pos", position);
                                    context.startActivity(intent);
                                    // Example: a stored count of "41" becomes 42 and is saved back
                                    // on the post as "42".
                                    views = views + 1;
                                    item.setTotalViews(String.valueOf(views));
                                    Log.e("onClickzjkldjf: ", String.valueOf(views));
                                    btcList.set(position, item);
                                    // Rebinding redraws the count text with the new value.
                                    notifyItemChanged(position);
                                    DBHelper dbHelper = new DBHelper(context);
                                    // Also writes the new count to the local database under the
                                    // post's id.
                                    dbHelper.updateReadOfflineCount("" + views, btcList.get(position).getId());
                                } else {
                                    imageViewHolde.text_lv.setEnabled(true);
                                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                                        // Locked post while articles are not unlocked: the dialog
                                        // gets inAppListner, so its in-app click reaches
                                        // onPayClick.
                                        SubscribeDialog subscribeDialog = new SubscribeDialog(context, inAppListner);
                                        subscribeDialog.show();
                                    } else {
                                        imageViewHolde.text_lv.setEnabled(true);
                                        btcItems = btcList;
                                        Intent intent = new Intent(context, Main2Activity.class);
                                        intent.putExtra("type", "btca");
                                        intent.putExtra("pos", position);
                                        context.startActivity(intent);
                                        views = views + 1;
                                        item.setTotalViews(String.valueOf(views));
                                        Log.e("onClickzjkldjf: ", String.valueOf(views));
                                        btcList.set(position, item);
                                        notifyItemChanged(position);
                                        DBHelper dbHelper = new DBHelper(context);
                                        dbHelper.updateReadOfflineCount("" + views, btcList.get(position).getId());

                                    }
                                }
                            }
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
                            // Returning true marks the double tap as handled; it never opens the
                            // post.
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
                            // The touch listener returns the detector's result, so true here
                            // claims ACTION_DOWN; with false the view would not receive the rest
                            // of the gesture and no tap would be reported.
                            return true;
                        }
                    });

                    imageViewHolde.text_lv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The detector's result decides whether text_lv consumes each touch
                            // event.
                            return gd.onTouchEvent(event);

                        }

                    });

                }
                break;
            case 2:

                if (holder instanceof VideoViewHolder) {
                    final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                    try {
                        // Same count formatting as image rows: "999" reads "999  Views" and "2500"
                        // becomes "2.5k  Views".
                        String view_txt = Integer.parseInt(btcList.get(position).getTotalViews()) == 1 ? " View" : " Views";
                        Log.e("onClickzjkldjf: binfd", btcList.get(position).getTotalViews());
                        videoViewHolder.total_view.setText(btcList.get(position).getTotalViews() != null && !btcList.get(position).getTotalViews().equals("") ? Integer.parseInt(btcList.get(position).getTotalViews()) >= 1000 ? roundUpToTwoDecimal(Double.parseDouble(btcList.get(position).getTotalViews()) / 1000) + "k " + view_txt : btcList.get(position).getTotalViews() + " " + view_txt : "0" + " " + view_txt);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        videoViewHolder.total_view.setText("0 Views");
                    }

                    videoViewHolder.title_tv.setText(btcList.get(position).getTitle());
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
                        // media parts are separated by "HDOCSPTR"; the second part is shown as the preview image
                        String[]  str = item.getMedia().split("HDOCSPTR");
                        Log.e("onBindViewHolder: ", str[0]);
                        // Null media, or a string without the separator, throws inside this try.
                        // The catch then shows the placeholder image instead.
                        Glide.with(context)
                                .load(str[1])
                                .placeholder(R.drawable.placeholder_image_mountain)
                                .into(videoViewHolder.item_video);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clearing first cancels any load still pending for this recycled view, so
                        // an older image cannot replace the placeholder.
                        Glide.clear(videoViewHolder.item_video);
                        videoViewHolder.item_video.setImageResource(R.drawable.placeholder_image_mountain);
                    }


                    if (btcList.get(position).getStatus() == 1) {
                        videoViewHolder.row_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
                    } else {
                        videoViewHolder.row_readLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                    }
                    // The play icon forwards to the card, so both share the open logic below.
                    videoViewHolder.item_video_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoViewHolder.video_lv.performClick();
                        }
                    });
                    videoViewHolder.readLater_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videoViewHolder.row_readLater.performClick();
                        }
                    });

                    videoViewHolder.row_readLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                Utility.showSnackBar(videoViewHolder.row_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                                return;
                            }
                            readlaterUpdateToserver(videoViewHolder, btcList.get(videoViewHolder.getAdapterPosition()), videoViewHolder.getAdapterPosition(), videoViewHolder.row_readLater);
                        }
                    });


                    // Videos open on a plain click, not through a gesture detector; the steps
                    // match the image row's single-tap handler.
                    videoViewHolder.video_lv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int views = parseViews(item.getTotalViews());
                            if (position >= 0) {
                                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                                    videoViewHolder.video_lv.setEnabled(true);
                                    btcItems = btcList;
                                    Intent intent = new Intent(context, Main2Activity.class);
                                    intent.putExtra("type", "btca");
                                    intent.putExtra("pos", position);
                                    context.startActivity(intent);
                                    views = views + 1;
                                    item.setTotalViews(String.valueOf(views));
                                    Log.e("onClickzjkldjf: ", String.valueOf(views));
                                    btcList.set(position, item);
                                    notifyItemChanged(position);
                                    DBHelper dbHelper = new DBHelper(context);
                                    dbHelper.updateReadOfflineCount("" + views, btcList.get(position).getId());
                                } else {
                                    videoViewHolder.video_lv.setEnabled(true);
                                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                                        SubscribeDialog subscribeDialog = new SubscribeDialog(context, inAppListner);
                                        subscribeDialog.show();
                                    } else {
                                        videoViewHolder.video_lv.setEnabled(true);
                                        btcItems = btcList;
                                        Intent intent = new Intent(context, Main2Activity.class);
                                        intent.putExtra("type", "btca");
                                        intent.putExtra("pos", position);
                                        context.startActivity(intent);
                                        views = views + 1;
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
        }
    }

    /**
     * Flips the post's status before the request, sends the new value, and keeps it flipped only
     * when the server answers with HTTP success and success equal to 1. Example: status 0 shows
     * the saving message, becomes 1 and is sent as 1; any failure turns it back to 0. From the
     * click handlers above, item is btcList's own element at position.
     */
    void readlaterUpdateToserver(final RecyclerView.ViewHolder dirViewHolder, final Btc item, final int position, final Button btnreadLater) {
        // The message is chosen from the status before the flip below.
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

        // The user id, post id, title and the already flipped status are sent with post type "M".
        readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, item.getId(), item.getTitle(), item.getStatus(), "M");
        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                if (response.isSuccessful()) {
                    Log.e("readlaterUpdateToserver: ", "" + response.body().getSuccess());
                    if (response.body().getSuccess() == 1) {
                        DBHelper   dbHelperr    = new DBHelper(context);
                        // The local database stores the entry at position with its new status,
                        // tagged "m".
                        dbHelperr.updateReadOfflineStatusNewForBtc(btcList.get(position), "m");
                        System.out.println(btcList.get(position).getStatus() + "ststs");
                        String msg = "Post removed from saved list!";

                        if (item.getStatus() == 1) {
                            btnreadLater.setBackgroundResource(R.drawable.ic_readlater_active);

                            DBHelper dbHelper = new DBHelper(context);
                            // A saved count of exactly one means this is the first saved post,
                            // which gets the longer hint about the top right icon.
                            if (dbHelper.getHealthTipsMedicalNewsPostOfflineSize("m").size() == 1) {
                                msg = "Post saved! You can read saved post by clicking top right icon.";
                            } else {
                                msg = "Post saved!";
                            }
                        } else {
                            btnreadLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                        }

                        // Keeps the list entry in step with item; from the click handlers both are
                        // the same object.
                        btcList.get(position).setStatus(item.getStatus());
                        // Removal happens before the snackbar, which is anchored to the read-later
                        // button of the holder passed in.
                        if (FragmentMedicalNews.readLaterFlag == 1 && fromOfflineHealthTips) {
                            removeAt(position);
                        }
                        if (dirViewHolder instanceof ImageViewHolder) {
                            Utility.showSnackBar(((ImageViewHolder) dirViewHolder).row_readLater, msg, false, Snackbar.LENGTH_LONG);

                        } else if (dirViewHolder instanceof VideoViewHolder) {
                            Utility.showSnackBar(((VideoViewHolder) dirViewHolder).row_readLater, msg, false, Snackbar.LENGTH_LONG);

                        }
                    }
                }
                // A non-success HTTP code short-circuits before body() is read; any outcome other
                // than success 1 undoes the flip made before the request.
                if (!response.isSuccessful() || response.body().getSuccess() != 1) {
                    toggleStatus(item);
                }
                // The progress dialog is hidden on every response path.
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                // Network or conversion failures also undo the flip, restoring the status the post
                // had before the click.
                toggleStatus(item);
                Utility.hideProgressBar();

            }
        });


    }

    /**
     * Reverse of the flip in readlaterUpdateToserver; values other than 0 and 1 stay as they are,
     * and two calls restore the starting value.
     */
    private void toggleStatus(Btc item) {
        if (item.getStatus() == 0) {
            item.setStatus(1);
        } else if (item.getStatus() == 1) {
            item.setStatus(0);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every post, including any whose type getItemViewType maps to -1.
        return btcList.size();
    }

    /**
     * Called through inAppListner when a SubscribeDialog reports an in-app click.
     */
    public interface OnPayClick {
        void onPAy();
    }

    /**
     * Holds the views of btc_text_items_view, looked up once per inflate; text_lv is the tap
     * target whose touches feed the gesture detector.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView           item_image;
        Button              row_readLater;
        TextView            des_Tv, titile_tv;
        TextView            total_view, readLater_tv;
        LinearLayout        text_lv;
        ImageView img_lock;

        public ImageViewHolder(View v) {
            super(v);
            des_Tv = (TextView) v.findViewById(R.id.des_Tv);
            titile_tv = (TextView) v.findViewById(R.id.titile_tv);
            row_readLater = (Button) v.findViewById(R.id.row_readLater);
            total_view = (TextView) v.findViewById(R.id.total_view);
            text_lv = (LinearLayout) v.findViewById(R.id.text_lv);
            img_lock = (ImageView) v.findViewById(R.id.img_lock);
            readLater_tv = v.findViewById(R.id.readLater_tv);

        }
    }

    /**
     * Holds the views of btc_videos_items_view; video_lv opens the post and item_video shows the
     * preview image taken from the media string.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView           item_video;
        ImageView           item_video_play , img_lock;
        TextView total_view;
        Button              row_readLater;
        LinearLayout        video_lv;
        TextView            title_tv, readLater_tv;

        public VideoViewHolder(View v) {
            super(v);
            item_video = (ImageView) v.findViewById(R.id.item_video);
            item_video_play = (ImageView) v.findViewById(R.id.item_video_play);
            row_readLater = (Button) v.findViewById(R.id.row_readLater);
            total_view = (TextView) v.findViewById(R.id.total_view);
            img_lock = (ImageView) v.findViewById(R.id.img_lock);
            video_lv = (LinearLayout) v.findViewById(R.id.video_lv);
            title_tv = (TextView) v.findViewById(R.id.title_tv);
            readLater_tv = v.findViewById(R.id.readLater_tv);

        }
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextViewHolder(View v) {
            super(v);

        }
    }

}
