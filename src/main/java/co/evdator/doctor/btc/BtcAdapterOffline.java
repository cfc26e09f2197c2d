/*
 * Shows a list of Btc posts in a RecyclerView as image rows or video rows, and lets the user open
 * a post or toggle whether it is saved for reading later. getItemViewType maps each post's type
 * string to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills in the views and attaches the click and touch handlers. Opening a post copies the rows
 * into the static btcItems, starts Main2Activity with the row index and raises the post's view
 * count. The save toggle goes through readlaterUpdateToserver, which sends a Retrofit request and,
 * on success, updates DBHelper and drops the row through removeAt. Locked posts open a
 * SubscribeDialog, and its listener forwards to the OnPayClick given to the constructor.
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
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * A single adapter serves two row layouts, and the holder's view type decides which binding runs.
 * The list it is given is changed in place by opening a post (set), by saving or removing a post
 * (remove) and by the status toggles.
 */
public class BtcAdapterOffline extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These four post type strings are compared without regard to case in getItemViewType. They
     * map to view types 1 to 4 in the order they are declared.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_TRENDING = "trending";
    public static final String TYPE_RECOMMENDED = "recommended";
    /**
     * This value equals the view type that getItemViewType returns for "trending" posts. That is
     * why the TYPE_TEXT branch in onCreateViewHolder and the empty TYPE_TEXT case in
     * onBindViewHolder handle trending rows.
     */
    public static final int TYPE_TEXT = 3;
    private final Activity context;
    /**
     * Holds the most recent save-toggle request. Each tap replaces it with a new call.
     */
    private Call<NewsRespose> readLaterCall;
    /**
     * The constructor stores the caller's reference and does not copy it. Every set and remove
     * made here is therefore visible to the code that passed the list in.
     */
    private final List<Btc> btcList;
    private final InAppBilling inAppBilling;
    /**
     * May be null. The listener at the bottom of the class checks for null before calling it.
     */
    private final OnPayClick onPayClick;
    /**
     * A static list shared by every instance of this adapter. It is refilled with the current rows
     * just before Main2Activity starts, so the "pos" extra in the intent is the index of the
     * tapped post in this list.
     */
    public static List<Btc> btcItems = new ArrayList<>();

    /**
     * Package-private and false by default. It is read only in the success path of
     * readlaterUpdateToserver, together with FragmentMedicalNews.readLaterFlag, to decide whether
     * removeAt runs a second time at the same position.
     */
    boolean fromOfflineHealthTips;

    /**
     * Only stores the references it is given. No rows are bound until RecyclerView asks for them.
     */
    public BtcAdapterOffline(Activity context, List<Btc> btcList, InAppBilling inAppBilling, OnPayClick onPayClick) {
        this.btcList = btcList;
        this.context = context;
        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;

    }


    /**
     * Checks for null before each comparison, so a post with no type gets -1 instead of throwing.
     * For example "VIDEO" gives 2, "Recommended" gives 4, and null or "text" gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        Btc btc = btcList.get(position);
        if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_IMAGE)) {
            return 1;
        } else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_VIDEO)) {
            return 2;
        } else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_TRENDING)) {
            return 3;
        } else if (btc.getPostType() != null && btc.getPostType().equalsIgnoreCase(TYPE_RECOMMENDED)) {
            return 4;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type -1 falls through to the image layout at the end. Types 3 and 4 (a trending or
        // recommended strip, which this list has no row for) get an empty row.
        if (viewType == 1) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.btc_new_image_item, parent, false);
            return new ImageViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.btc_videos_items_view, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == TYPE_TEXT) {
            // An anonymous holder around a bare View with no content, which makes a trending row
            // take up no visible layout.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};

        } else if (viewType == 4) {

            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }

        // Reached only for type -1. The holder is an ImageViewHolder, but onBindViewHolder has no
        // case for -1, so these rows get no data bound.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.btc_new_image_item, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Formats with the pattern "##.00" and US symbols, so the decimal separator is always '.',
     * which Double.parseDouble can read back. Rounding follows DecimalFormat's default half-even
     * mode. Appending the result to a string drops trailing zeros: 1500 views gives 1.5, shown as
     * "1.5k ", and 2000 views gives 2.0, shown as "2.0k ".
     */
    private double roundUpToTwoDecimal(double num) {
        DecimalFormat df = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US));
        String value = df.format(num);
        return Double.parseDouble(value);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, an empty string and non-numeric text
     * alike, so every bad view count becomes 0.
     */
    private static int parseViews(String views) {
        try {
            return Integer.parseInt(views);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Each case checks the holder's class before casting. The item is captured as final so that
     * the listeners created here can still read it after the bind returns.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final Btc item = btcList.get(position);
        final int viewType = holder.getItemViewType();

        switch (viewType) {
            case 1:
                if (!(holder instanceof ImageViewHolder)) {
                    break;
                }

                final ImageViewHolder imageViewHolde = (ImageViewHolder) holder;
                // Html.fromHtml renders markup in the summary, and a null summary is shown as
                // empty text.
                imageViewHolde.des_Tv.setText(Html.fromHtml(item.getSummary() == null ? "" : item.getSummary()));
                imageViewHolde.titile_tv.setText(item.getTitle());

                // A null, empty or non-numeric total throws NumberFormatException before
                // total_view is set, so the label is reset to 0.
                try {
                    // validates the view count; a malformed value shows 0
                    Integer.parseInt(btcList.get(position).getTotalViews());

                    String view_counts = "";
                    if (btcList.get(position).getTotalViews() != null && !btcList.get(position).getTotalViews().equals("")) {
                        // For counts of 1000 or more, the count is divided by 1000 and rounded to
                        // two decimals: "1234" gives 1.234, then 1.23, shown as "1.23k ". Smaller
                        // counts are shown as stored with a trailing space, so "999" is shown as
                        // "999 ".
                        if (Integer.parseInt(btcList.get(position).getTotalViews()) >= 1000) {
                            double a = Double.parseDouble(btcList.get(position).getTotalViews()) / 1000.0;
                            view_counts = roundUpToTwoDecimal(a) + "k ";
                        } else {
                            view_counts = btcList.get(position).getTotalViews() + " ";
                        }
                    } else {
                        view_counts = 0 + " ";
                    }
                    imageViewHolde.total_view.setText(view_counts);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    imageViewHolde.total_view.setText(0 + " ");
                }

                // The lock icon shows only when the post is locked and the global articlesUnlocked
                // flag is not "1". Unlocked posts never show it.
                if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                    if ((Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1"))) {
                        imageViewHolde.img_lock.setVisibility(View.GONE);
                    } else {
                        imageViewHolde.img_lock.setVisibility(View.VISIBLE);
                    }
                } else {
                    imageViewHolde.img_lock.setVisibility(View.GONE);

                }



                // A status of 1 marks a post as saved for reading later. That state uses the
                // active icon, and every other status uses the default background.
                if (btcList.get(position).getStatus() == 1) {
                    imageViewHolde.row_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
                } else {
                    imageViewHolde.row_readLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                }
                // Looks up the item by getAdapterPosition() at click time, because removals shift
                // rows after this bind. A row that is being removed has no position and ignores
                // the tap.
                imageViewHolde.row_readLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a network, the row shows a snackbar and no request is sent, so
                        // the status stays as it was.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            Utility.showSnackBar(imageViewHolde.row_readLater, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                            return;
                        } else if (imageViewHolde.getAdapterPosition() != RecyclerView.NO_POSITION) {
                            readlaterUpdateToserver(imageViewHolde, btcList.get(imageViewHolde.getAdapterPosition()), imageViewHolde.getAdapterPosition(), imageViewHolde.row_readLater);
                        }

                    }
                });


                // Any exception from the Glide load is swallowed, so a failed image request leaves
                // the placeholder and the rest of the row still binds.
                try {
                    Glide.with(context).load(item.getMedia()).placeholder(R.drawable.placeholder_image_mountain).dontAnimate().into(imageViewHolde.ivBtc);
                } catch (Exception e) {
                }


                // Forwards to row_readLater, so tapping the label goes through the same network
                // check and position lookup as tapping the button.
                imageViewHolde.readLater_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageViewHolde.row_readLater.performClick();
                    }
                });

                // A new detector is built on every bind and drives only text_lv's touch listener.
                // onSingleTapConfirmed fires only once a double tap has been ruled out, so a post
                // opens after a short wait, while a double tap is consumed and only logged.
                final GestureDetector gd = new GestureDetector(context,
                        new GestureDetector.SimpleOnGestureListener(){
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                // Uses the position captured at bind time, not
                                // getAdapterPosition(). The rebind after removeAt keeps it
                                // current. A missing or non-numeric view count is read as 0.
                                int intViews = parseViews(item.getTotalViews());
                                if (position >= 0) {

                                    // When every article is unlocked, any row opens whatever its
                                    // own lock flag says.
                                    if ((Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1"))) {
                                        imageViewHolde.text_lv.setEnabled(true);
                                        // Refills the shared static list in place with the current
                                        // rows, in the same order, so the position sent in the
                                        // intent points at this item.
                                        btcItems.clear();
                                        btcItems.addAll(btcList);
                                        Log.e("onSingleTapConfirmed: ",""+ btcList.size() );
                                        Log.e("onSingleTapConfirmed: ",""+ btcItems.size() );
                                        Intent openDetailIntent = new Intent(context, Main2Activity.class);
                                        openDetailIntent.putExtra("type", "btc");
                                        openDetailIntent.putExtra("pos", position);
                                        context.startActivity(openDetailIntent);
                                        // The count is raised in memory by one: "41" becomes "42",
                                        // and "1999" becomes "2000", which shows as "2.0k ".
                                        // notifyItemChanged then rebinds the row so its label
                                        // shows the new value.
                                        int intViews1 = intViews + 1;
                                        item.setTotalViews(String.valueOf(intViews1));
                                        Log.e("onClickzjkldjf: ", String.valueOf(intViews1));
                                        btcList.set(position, item);
                                        notifyItemChanged(position);

                                    } else {
                                        imageViewHolde.text_lv.setEnabled(true);

                                        // A locked post shows the subscribe dialog instead of
                                        // opening. Paying from the dialog reaches OnPayClick
                                        // through inAppListner.
                                        if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                                            new SubscribeDialog(context, inAppListner).show();
                                        } else {
                                            imageViewHolde.text_lv.setEnabled(true);
                                            btcItems.clear();
                                            btcItems.addAll(btcList);
                                            Log.e("onSingleTapConfirmed: 2",""+ btcList.size() );
                                            Log.e("onSingleTapConfirmed: 2",""+ btcItems.size() );
                                            Intent openDetailIntent = new Intent(context, Main2Activity.class);
                                            openDetailIntent.putExtra("type", "btc");
                                            openDetailIntent.putExtra("pos", position);
                                            context.startActivity(openDetailIntent);
                                            int intViews1 = intViews + 1;
                                            item.setTotalViews(String.valueOf(intViews1));
                                            Log.e("onClickzjkldjf: ", String.valueOf(intViews1));
                                            btcList.set(position, item);
                                            notifyItemChanged(position);

                                        }
                                    }
                                }
                                // SimpleOnGestureListener returns false here, so the tap itself is
                                // not reported as handled.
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
                                //returning false here would keep the detector from seeing the rest of the gesture
                                return true;
                            }
                        });

                // The detector's result is returned directly. Because onDown returns true, text_lv
                // receives the whole gesture and no other click handling is involved.
                imageViewHolde.text_lv.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return gd.onTouchEvent(event);
                    }
                });

                break;
            case 2:
                if (holder instanceof VideoViewHolder) {

                    final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                    try {
                        // A null, empty or non-numeric count throws here, before any label is
                        // built, and the catch shows "0 Views".
                        int intViews = Integer.parseInt(btcList.get(position).getTotalViews());

                        String s;
                        // Only a count of exactly 1 gets the singular word. The label joins the
                        // formatted count with the word: for example "2500" gives "2.5k " followed
                        // by " Views".
                        if (intViews == 1) {
                            s = " View";
                        } else {
                            s = " Views";
                        }

                        Log.e("onClickzjkldjf: binfd", btcList.get(position).getTotalViews());

                        String view_counts = "";
                        if (btcList.get(position).getTotalViews() != null && !btcList.get(position).getTotalViews().equals("")) {
                            if (Integer.parseInt(btcList.get(position).getTotalViews()) >= 1000) {
                                double a = Double.parseDouble(btcList.get(position).getTotalViews()) / 1000.0;
                                view_counts = roundUpToTwoDecimal(a) + "k ";
                            } else {
                                view_counts = btcList.get(position).getTotalViews() + " ";
                            }
                        } else {
                            view_counts = 0 + " ";
                        }
                        videoViewHolder.total_view.setText(view_counts + "" + s);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        videoViewHolder.total_view.setText("0 Views");
                    }

                    videoViewHolder.title_tv.setText(btcList.get(position).getTitle());

                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                        if ((Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1"))) {
                            videoViewHolder.img_lock.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        videoViewHolder.img_lock.setVisibility(View.GONE);

                    }
                    try {
                        // The media string holds two parts separated by "HDOCSPTR", and the second
                        // part is loaded as the image. A null value or one with no separator
                        // throws here, and the catch shows the placeholder instead.
                        String[] splited = item.getMedia().split("HDOCSPTR");
                        Log.e("onBindViewHolder: ", splited[0]);

                        Glide.with(context).load(splited[1]).placeholder(R.drawable.placeholder_image_mountain).into(videoViewHolder.item_video);

                    } catch (Exception e) {
                        // Clearing cancels any pending Glide request for this recycled view, so an
                        // older load cannot replace the placeholder set on the next line.
                        Glide.clear(videoViewHolder.item_video);
                        videoViewHolder.item_video.setImageResource(R.drawable.placeholder_image_mountain);
                    }
                    if (btcList.get(position).getStatus() == 1) {
                        videoViewHolder.row_readLater.setBackgroundResource(R.drawable.ic_readlater_active);
                    } else {
                        videoViewHolder.row_readLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                    }


                    // The play icon and the label below simply trigger other views' click
                    // handlers, so each action has one implementation.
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
                            // A holder that is being removed has no adapter position, and the tap
                            // is ignored instead of reading a wrong index.
                            if (videoViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                                return;
                            }
                            readlaterUpdateToserver(videoViewHolder, btcList.get(videoViewHolder.getAdapterPosition()), videoViewHolder.getAdapterPosition(), videoViewHolder.row_readLater);
                        }
                    });

                    //click open detail
                    videoViewHolder.video_lv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The video row uses a plain click listener rather than a gesture
                            // detector. The opening logic matches the image row, except that the
                            // new count is also written to the database.
                            int intViews = parseViews(item.getTotalViews());
                            if (position >= 0) {
                                if ((Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1"))) {
                                    videoViewHolder.video_lv.setEnabled(true);
                                    // Copies the list, so a later clear() of btcItems does not
                                    // empty this adapter's list.
                                    btcItems = new ArrayList<>(btcList);
                                    Intent openDetailIntent = new Intent(context, Main2Activity.class);
                                    openDetailIntent.putExtra("type", "btc");
                                    openDetailIntent.putExtra("pos", position);
                                    context.startActivity(openDetailIntent);
                                    int intViews1 = intViews + 1;
                                    item.setTotalViews(String.valueOf(intViews1));
                                    Log.e("onClickzjkldjf: ", String.valueOf(intViews1));
                                    btcList.set(position, item);
                                    notifyItemChanged(position);
                                    // Stores the raised count, as a string, under the post's id
                                    // through DBHelper, so the offline copy keeps the same count
                                    // as the row shown here.
                                    DBHelper mydb = new DBHelper(context);
                                    mydb.updateReadOfflineCount(intViews1 + "", btcList.get(position).getId());

                                } else {
                                    videoViewHolder.video_lv.setEnabled(true);
                                    if (btcList.get(position).getIsLock().equalsIgnoreCase("1")) {
                                        new SubscribeDialog(context, inAppListner).show();
                                    } else {
                                        videoViewHolder.video_lv.setEnabled(true);
                                        btcItems = new ArrayList<>(btcList);
                                        Intent openDetailIntent = new Intent(context, Main2Activity.class);
                                        openDetailIntent.putExtra("type", "btc");
                                        openDetailIntent.putExtra("pos", position);
                                        context.startActivity(openDetailIntent);
                                        int intViews1 = intViews + 1;
                                        item.setTotalViews(String.valueOf(intViews1));
                                        Log.e("onClickzjkldjf: ", String.valueOf(intViews1));
                                        btcList.set(position, item);
                                        notifyItemChanged(position);
                                        DBHelper mydb = new DBHelper(context);
                                        mydb.updateReadOfflineCount(intViews1 + "", btcList.get(position).getId());

                                    }
                                }
                            }
                        }
                    });
                }
                break;

            case TYPE_TEXT:

                break;
        }
    }

    /**
     * Created once per adapter and handed to every SubscribeDialog it opens. A null OnPayClick
     * turns the callback into a no-op.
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
     * Flips the item's status before sending the request and sends the new value with the user id,
     * post id, title and the fixed type "M". Retrofit on Android runs the callbacks on the main
     * thread, so they can update views and the list directly. Whenever the server does not
     * confirm, the flip is undone, so the item ends up as it was.
     */
    void readlaterUpdateToserver(final RecyclerView.ViewHolder dirViewHolder, final Btc item, final int position, final Button btnreadLater) {
        // The progress text is chosen from the status before it flips: 0 means the post is being
        // saved, and anything else means it is being removed.
        if (item.getStatus() == 0)
            Utility.showProgressDialog(context, "Saving Back to College Post...");
        else
            Utility.showProgressDialog(context, "Removing Back to College Post...");
        // Only statuses 0 and 1 are flipped. Any other value is sent to the server unchanged.
        if (item.getStatus() == 0) {
            item.setStatus(1);
        } else if (item.getStatus() == 1) {
            item.setStatus(0);
        }
        Log.e("readlaterUpdateToserver: ", Constants.User_id + " id" + item.getId() + " titile" + item.getTitle() + " ststaus " + item.getStatus() + " postype M");
        readLaterCall = ApiManager.getService().medicalnewsSendReadLaterstatus(Constants.User_id, item.getId(), item.getTitle(), item.getStatus(), "M");
        readLaterCall.enqueue(new Callback<NewsRespose>() {
            @Override
            public void onResponse(Call<NewsRespose> call, Response<NewsRespose> response) {
                if (response.isSuccessful()) {
                    Log.e("readlaterUpdateToserver: ", response.body().getSuccess() + "");
                    // Only a body with success 1 updates the database, the icon and the list. Any
                    // other answer toggles the status on the item back.
                    if (response.body().getSuccess() == 1) {
                        DBHelper dbHelper = new DBHelper(context);
                        // Writes the row at the position captured when the tap happened. Callers
                        // pass btcList.get(position) as item, so this is normally the same object
                        // whose status was just flipped.
                        dbHelper.updateReadOfflineStatusNewForBtc(btcList.get(position), "m");
                        System.out.println(btcList.get(position).getStatus() + "ststs");

                        String msg = "";
                        if (item.getStatus() == 1) {
                            btnreadLater.setBackgroundResource(R.drawable.ic_readlater_active);
                            DBHelper dbHelper1 = new DBHelper(context);
                            // Counts the saved posts in the database after this save. A count of
                            // exactly 1 means this is the first saved post, so the message also
                            // tells the user where saved posts are found.
                            int positionofz = dbHelper1.getHealthTipsMedicalNewsPostOfflineSize("m").size();

                            if (positionofz == 1) {
                                msg = "Post saved! You can read saved post by clicking top right icon.";
                            } else {
                                msg = "Post saved!";
                            }

                        } else {
                            btnreadLater.setBackgroundResource(R.mipmap.icon_read_more_background);
                            msg = "Post removed from saved list!";
                        }
                        // Copies the new status onto the list entry, which matters only if it is a
                        // different object from item.
                        btcList.get(position).setStatus(item.getStatus());


                        // The row leaves this list after a successful toggle either way, whether
                        // the post was saved or removed.
                        removeAt(position);
                        // Runs removeAt again at the same index only when the global readLaterFlag
                        // is 1 and fromOfflineHealthTips is true. Otherwise one removal happens.
                        if (FragmentMedicalNews.readLaterFlag == 1 && fromOfflineHealthTips) {
                            removeAt(position);
                        }


                        // The snackbar is anchored to the tapped row's button. The holder's class
                        // decides which field holds it.
                        if (dirViewHolder instanceof ImageViewHolder) {
                            Utility.showSnackBar(((ImageViewHolder) dirViewHolder).row_readLater, msg, false, Snackbar.LENGTH_LONG);
                        } else if (dirViewHolder instanceof VideoViewHolder) {
                            Utility.showSnackBar(((VideoViewHolder) dirViewHolder).row_readLater, msg, false, Snackbar.LENGTH_LONG);
                        }

                    }
                }
                // Covers an HTTP error as well as a success value other than 1. For example, a
                // body with success 0 turns status 1 back into 0.
                if (!response.isSuccessful() || response.body().getSuccess() != 1) {
                    item.setStatus(item.getStatus() == 0 ? 1 : 0);
                }
                // Runs on every response, so the progress dialog closes whether the server
                // confirmed or not.
                Utility.hideProgressBar();

            }

            @Override
            public void onFailure(Call<NewsRespose> call, Throwable t) {
                // A network failure hides the progress dialog and toggles the status on the item
                // back.
                item.setStatus(item.getStatus() == 0 ? 1 : 0);
                Utility.hideProgressBar();

            }
        });

    }

    /**
     * Counts every entry in the list, including rows of type -1 and the empty trending and
     * recommended rows.
     */
    @Override
    public int getItemCount() {
        return btcList.size();
    }

    /**
     * Looks up the row's views once when the layout is inflated, so binding does not search the
     * view tree again. The ids must exist in btc_new_image_item.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBtc;
        TextView total_view;
        Button row_readLater;
        TextView des_Tv;
        TextView titile_tv, readLater_tv;
        LinearLayout text_lv;
        ImageView item_image;
        ImageView img_lock;

        public ImageViewHolder(View viewitem) {
            super(viewitem);
            des_Tv = viewitem.findViewById(R.id.des_Tv);
            titile_tv = viewitem.findViewById(R.id.titile_tv);
            row_readLater = viewitem.findViewById(R.id.row_readLater);
            total_view = viewitem.findViewById(R.id.total_view);
            text_lv = viewitem.findViewById(R.id.text_lv);
            img_lock = viewitem.findViewById(R.id.img_lock);
            readLater_tv = viewitem.findViewById(R.id.readLater_tv);
            ivBtc = viewitem.findViewById(R.id.ivBtc);
        }
    }


    /**
     * Looks up the views of btc_videos_items_view once per inflated row. item_video receives the
     * second part of the media string.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView item_video, item_video_play;
        TextView total_view;
        Button row_readLater;
        TextView title_tv, readLater_tv;
        LinearLayout video_lv;
        ImageView img_lock;

        public VideoViewHolder(View viewitem) {
            super(viewitem);
            item_video = viewitem.findViewById(R.id.item_video);
            item_video_play = viewitem.findViewById(R.id.item_video_play);
            row_readLater = viewitem.findViewById(R.id.row_readLater);
            total_view = viewitem.findViewById(R.id.total_view);
            img_lock = viewitem.findViewById(R.id.img_lock);
            video_lv = viewitem.findViewById(R.id.video_lv);
            title_tv = viewitem.findViewById(R.id.title_tv);
            readLater_tv = viewitem.findViewById(R.id.readLater_tv);
        }
    }


    /**
     * Holds no views of its own. onCreateViewHolder builds its empty rows from anonymous holders
     * instead.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {

        public TextViewHolder(View viewitem) {
            super(viewitem);


        }
    }


    /**
     * Called when the user chooses to pay from the subscribe dialog opened for a locked post.
     */
    public interface OnPayClick {
        void onPAy();
    }

    /**
     * notifyItemRemoved animates the row away. notifyItemRangeChanged then rebinds the rows from
     * that index onward, so the positions their listeners captured at bind time match the shifted
     * list. For example, removing index 2 of 6 rows moves the old rows 3 to 5 to indices 2 to 4.
     */
    public void removeAt(int position) {
        btcList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, btcList.size());
    }


}
