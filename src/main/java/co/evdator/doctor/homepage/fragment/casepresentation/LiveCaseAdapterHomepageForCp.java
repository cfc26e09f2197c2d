/*
 * Binds home-page rows for case-presentation groups, each a GroupDetails, into a RecyclerView
 * list. Each bind parses the group's start time, marks the item upcoming ("1") or open ("0"),
 * builds a countdown or elapsed-time label, and styles the row; the fixed live-chat group ids get
 * their own look. Taps on a row go through onClickCP, which chooses ChatActivity, QnAChatActivity
 * or a subscribe dialog from the lock flag, owner, case type and advisoryBoard. Pin toggles write
 * to DBHelper and rebuild the shared items list from the database in a fixed order. Follow toggles
 * call the server through ApiManager, then update the item, the row and the database.
 */
package co.evdator.doctor.homepage.fragment.casepresentation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatActivity;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.pastcase.FollowCpResponse;
import co.evdator.doctor.pintotop.PinToTopListner;
import co.evdator.doctor.qnasection.activity.QnAChatActivity;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * One layout serves every row, so this adapter has a single view type. Position-based lookups into
 * items drive both binding and the click handlers.
 */
public class LiveCaseAdapterHomepageForCp extends RecyclerView.Adapter<LiveCaseAdapterHomepageForCp.DirViewHolder> {
    /**
     * Shared with the caller by reference. The pin handlers clear and refill this same list from
     * the database, so the caller's list object changes with it.
     */
    List<GroupDetails> items;
    Context context;
    boolean liveCase;
    /**
     * When true, onBindViewHolder attaches no click or touch listeners, so the rows only display
     * data.
     */
    boolean fromShare;
    GroupDetails dataGroup;
    /**
     * Scratch field reused across binds. Every branch that reads it assigns it first within the
     * same bind, so no value carries from one row to the next.
     */
    String openTimeText = "";
    private final InAppBilling inAppBilling;
    String city;
    /**
     * Used by onClickCP for a 20 ms buzz on each row tap.
     */
    private final Vibrator mVibrator;
    /**
     * Compared case-insensitively with "1" in onClickCP. When it matches, non-"cp" groups open in
     * ChatActivity, otherwise in QnAChatActivity. notifyData replaces it.
     */
    private String advisoryBoard;

    /**
     * Called through inAppListner when the subscribe dialog reports a purchase click. It may be
     * null, which inAppListner checks before calling it.
     */
    BtcAdapter.OnPayClick onPayClick;


    /**
     * Stores the arguments as given and looks up the vibrator service once. The list is kept as
     * the same object, not a new one.
     */
    public LiveCaseAdapterHomepageForCp(Context context, List<GroupDetails> items, boolean liveCase, boolean fromShare, String advisoryBoard, InAppBilling inAppBilling, BtcAdapter.OnPayClick onPayClick) {
        this.items = items;
        this.context = context;
        this.liveCase = liveCase;
        this.fromShare = fromShare;
        this.mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.advisoryBoard = advisoryBoard;
        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;

        Log.e("LiveCaseAdapter: ", advisoryBoard);

        // Logs each group's name at error level. No state changes here.
        for (GroupDetails d : items) {
            Log.e("onBindViewHolder: ", "" + d.getGName());
        }
    }

    /**
     * Replaces advisoryBoard and calls notifyDataSetChanged so every visible row rebinds.
     * onClickCP reads the new value on the next tap.
     */
    public void notifyData(String advisorySubscription) {
        advisoryBoard = advisorySubscription;
        notifyDataSetChanged();
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_learning_series_item, parent, false);

        return new DirViewHolder(itemView);
    }

    /**
     * Runs on each bind, first for the status and label, then the unread badge, likes, views and
     * image, then the pin, header, share, follow and open listeners. All listeners capture this
     * position value and read items at tap time.
     */
    @Override
    public void onBindViewHolder(final DirViewHolder holder, final int position) {

        Log.e("onBindViewHolder: ", items.get(position).getGName());


        // Logs the group's admin id next to the signed-in user id held in Constants.User_id. The
        // same pair is compared below to hide follow controls on the user's own groups.
        Constants.printLog("Admin Id " + items.get(position).getAdminUid() + " user id " + Constants.User_id);

        holder.txt_grpname.setText(items.get(position).getGName());


        // The start-time text must match day-month-year with 24-hour time and seconds. A new
        // formatter is built per bind and uses the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        // The pin icon starts hidden. Each non-live branch below turns it back on, so only the
        // live-chat group and rows whose time fails to parse keep it hidden.
        holder.pinIv.setVisibility(View.GONE);


        // A ParseException jumps to the catch below and skips status, label and styling for this
        // row. Those views keep whatever a recycled holder last showed, and the rest of the bind
        // still runs.
        try {
            Date eventDate = df.parse(items.get(position).getLivestat());


            // The current time is read once, so the comparison and the difference both use the
            // same instant.
            Date currentDate = (new Date());
            System.out.println("eventDate time:" + items.get(position).getLivestat() + ">>> " + items.get(position).getGName());
            System.out.println("eventDate:" + eventDate);
            System.out.println("currentDate:" + currentDate);

            // "Not after the start" means the start is now or later, so an exact match counts as
            // upcoming. Status "1" is written onto the item and later passed to the chat screens
            // as the "status" extra.
            if (!currentDate.after(eventDate)) {
                items.get(position).setStatus("1");

                // Splits the remaining milliseconds into days, hours and minutes, and discards the
                // seconds. For example, 90,061,000 ms left gives 1 day (86,400,000). The remaining
                // 3,661,000 gives 1 hour (3,600,000), and the remaining 61,000 gives 1 minute. The
                // unit products fit in int, and the subtraction runs in long.
                long diff = eventDate.getTime() - currentDate.getTime();
                long days = diff / (24 * 60 * 60 * 1000);
                diff -= days * (24 * 60 * 60 * 1000);
                long hours = diff / (60 * 60 * 1000);
                diff -= hours * (60 * 60 * 1000);
                long minutes = diff / (60 * 1000);


                // Under a day, only the largest unit is shown: minutes below one hour, otherwise
                // whole hours with the leftover minutes dropped. For example, 2 h 59 min reads
                // "Will go live in 2 hours".
                if (days < 1) {

                    if (hours < 1) {
                        // With fewer than 60 seconds left, the minutes truncate to 0 and the row
                        // shows the same "Open just now " text as the elapsed branch, trailing
                        // space included.
                        if (minutes == 0) {
                            openTimeText = "Open just now ";
                        } else if (minutes == 1) {
                            openTimeText = "Will go live in " + minutes + " minute";
                        } else {
                            openTimeText = "Will go live in " + minutes + " minutes";
                        }

                    } else {
                        if (hours == 1) {
                            openTimeText = "Will go live in " + hours + " hour";
                        } else {
                            openTimeText = "Will go live in " + hours + " hours";
                        }

                    }
                } else {
                    // At a day or more, days and hours are shown and minutes are dropped. For
                    // example, 1 day 5 hours reads "Will go live in 1 day 5 hours", and 3 days 1
                    // hour reads "Will go live in 3 days 1 hour".
                    if (days == 1) {
                        openTimeText = "Will go live in " + days + " day " + hours + " hours";
                    } else {
                        if (hours == 1) {
                            openTimeText = "Will go live in " + days + " days " + hours + " hour";
                        } else {
                            openTimeText = "Will go live in " + days + " days " + hours + " hours";
                        }
                    }
                }

                // The label is stored on the item as well as shown, so anything else reading this
                // GroupDetails sees the same text.
                items.get(position).setTxt_openTime(openTimeText);

                // Either the production or the dev live-chat id matches after trimming spaces.
                // This row gets the live background and white title, "Always Open" replaces the
                // countdown, and the share, lock, view count, follow and pin controls are hidden.
                if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                    holder.rlViewCount.setVisibility(View.GONE);
                    holder.img_lock.setVisibility(View.GONE);
                    holder.txt_open_since.setText("Always Open");
                    holder.img_status.setBackgroundResource(R.drawable.ic_green);

                    holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                    holder.relShare.setVisibility(View.INVISIBLE);
                    holder.row.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_chat_bg));
                    holder.img_follow.setVisibility(View.GONE);
                    holder.followIv.setVisibility(View.GONE);
                    holder.followTv.setVisibility(View.GONE);

                    holder.pinIv.setVisibility(View.GONE);

                } else {
                    // An ordinary upcoming group gets the countdown label, the upcoming status
                    // icon, a transparent row and a blue title.
                    holder.txt_open_since.setText(openTimeText);
                    holder.img_status.setBackgroundResource(R.drawable.ic_will_be_live);
                    holder.rlViewCount.setVisibility(View.GONE);

                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.home_page_blue));

                    // The lock icon shows only when the item is locked and the global
                    // articlesUnlocked flag is not exactly "1"; a null flag counts as locked.
                    // onClickCP applies the same test on tap to decide between opening and the
                    // subscribe dialog.
                    if (items.get(position).getIs_lock() == 1) {
                        System.out.println("Constants.articlesUnlocked:" + Constants.articlesUnlocked);
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                            holder.img_lock.setVisibility(View.GONE);
                        } else {
                            holder.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.img_lock.setVisibility(View.GONE);
                    }
                    // Defaults set before the follow state below: the follow icon and text are
                    // shown, and the button form is hidden.
                    holder.relShare.setVisibility(View.VISIBLE);
                    holder.img_follow.setVisibility(View.GONE);
                    holder.followIv.setVisibility(View.VISIBLE);
                    holder.followTv.setVisibility(View.VISIBLE);

                    // With a null follow state, the text and icon background stay as a recycled
                    // holder last set them. "1" (any case) shows Followed with the hollow icon;
                    // any other value shows Follow with the outline icon.
                    if (items.get(position).getIs_followed() != null) {
                        if (items.get(position).getIs_followed().equalsIgnoreCase("1")) {
                            holder.img_follow.setVisibility(View.GONE);
                            holder.followIv.setVisibility(View.VISIBLE);
                            holder.followTv.setVisibility(View.VISIBLE);
                            holder.followIv.setBackgroundResource(R.drawable.green_follow_hollow);
                            holder.img_follow.setText("Followed");
                            holder.followTv.setText("Followed");
                        } else {
                            holder.img_follow.setVisibility(View.GONE);
                            holder.followIv.setVisibility(View.VISIBLE);
                            holder.followTv.setVisibility(View.VISIBLE);
                            holder.followTv.setText("Follow");
                            holder.followIv.setBackgroundResource(R.drawable.green_outline);
                            holder.img_follow.setText("Follow");
                        }
                    }

                    // Owners cannot follow their own group, so all three follow views are hidden.
                    // This runs after the follow block, so it overrides it. getAdminUid must be
                    // non-null here.
                    if (items.get(position).getAdminUid().equals(Constants.User_id)) {
                        holder.img_follow.setVisibility(View.GONE);
                        holder.followIv.setVisibility(View.GONE);
                        holder.followTv.setVisibility(View.GONE);
                    }

                    // Reset before the pin-type mapping below.
                    holder.pinIv.setVisibility(View.GONE);


                    // Only pin type "1" shows the pinned image. "0", null and any other value show
                    // the unpinned image, and the icon is visible in every case.
                    if (items.get(position).getIsPinType() != null) {
                        if (items.get(position).getIsPinType().equalsIgnoreCase("0")) {
                            holder.pinIv.setVisibility(View.VISIBLE);
                            holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                        } else if (items.get(position).getIsPinType().equalsIgnoreCase("1")) {
                            holder.pinIv.setVisibility(View.VISIBLE);
                            holder.pinIv.setImageResource(R.mipmap.ic_pinned_background);
                        } else {
                            holder.pinIv.setVisibility(View.VISIBLE);
                            holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                        }
                    } else {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                    }
                }

            } else {
                // The start time has passed, so the item gets status "0" and an elapsed-time
                // label.
                items.get(position).setStatus("0");

                System.out.println("cnt:!currentDate.after(eventDate)");
                // Same split as the countdown, applied to the elapsed time. For example, 2 days 30
                // min gives 174,600,000 ms: 2 days (172,800,000), then the remaining 1,800,000
                // gives 0 hours and 30 minutes.
                long diff = currentDate.getTime() - eventDate.getTime();
                long days = diff / (24 * 60 * 60 * 1000);
                diff -= days * (24 * 60 * 60 * 1000);
                long hours = diff / (60 * 60 * 1000);
                diff -= hours * (60 * 60 * 1000);
                long minutes = diff / (60 * 1000);

                // Under a day, the same single-unit rule as the countdown applies: minutes below
                // an hour, otherwise whole hours.
                if (days < 1) {
                    if (hours < 1) {
                        if (minutes == 0) {
                            openTimeText = "Open just now ";
                        } else if (minutes == 1) {
                            openTimeText = "Open since " + minutes + " minute";
                        } else {
                            openTimeText = "Open since " + minutes + " minutes";
                        }
                    } else {
                        if (hours == 1) {
                            openTimeText = "Open since " + hours + " hour";
                        } else {
                            openTimeText = "Open since " + hours + " hours";
                        }
                    }
                } else {
                    // One day shows days and hours. With more days and a zero hour count, minutes
                    // are shown instead: 2 days 0 h 30 min reads "Open since 2 days 30 minutes".
                    // The countdown branch always drops minutes at this range.
                    if (days == 1) {
                        openTimeText = "Open since " + days + " day " + hours + " hours";
                    } else if (hours < 1) {
                        openTimeText = "Open since " + days + " days " + minutes + " minutes";
                    } else if (hours == 1) {
                        openTimeText = "Open since " + days + " days " + hours + " hour";
                    } else {
                        openTimeText = "Open since " + days + " days " + hours + " hours";
                    }
                }

                // Both backgrounds are reset each bind because holders are recycled between live
                // and ordinary rows.
                holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperent));
                holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

                // Open live-chat group: a full-transparency count background, the live background,
                // a white title, and every interactive extra hidden.
                if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) ||
                        items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                    holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperentFull));
                    items.get(position).setTxt_openTime(openTimeText);

                    Log.e("relSharerelShare: ", items.get(position).getGName());
                    holder.relShare.setVisibility(View.INVISIBLE);
                    // The view count is made INVISIBLE, so it still takes space, while the follow
                    // views use GONE and collapse.
                    holder.txt_total_view.setVisibility(View.INVISIBLE);
                    holder.img_lock.setVisibility(View.INVISIBLE);
                    holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                    holder.img_lock.setVisibility(View.GONE);
                    holder.img_follow.setVisibility(View.GONE);
                    holder.followIv.setVisibility(View.GONE);
                    holder.followTv.setVisibility(View.GONE);

                    holder.row.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_chat_bg));
                    // The live group always shows "Always Open". Because openTimeText is overwritten here,
                    // the open-time text stored on the item after this branch is "Always Open",
                    // replacing the countdown stored a few lines above.
                    openTimeText = "Always Open";
                    holder.txt_open_since.setText(openTimeText);
                    holder.img_status.setBackgroundResource(R.drawable.ic_green);
                    // Likes and the round badge area are hidden only for the live group. Ordinary
                    // open groups show the round area below.
                    holder.txt_likes.setVisibility(View.GONE);
                    holder.roundView.setVisibility(View.GONE);

                    holder.pinIv.setVisibility(View.GONE);

                } else {
                    // Ordinary open group: likes hidden, share shown, blue title, and follow
                    // controls shown by default.
                    holder.txt_likes.setVisibility(View.GONE);
                    holder.relShare.setVisibility(View.VISIBLE);

                    holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.home_page_blue));
                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.img_follow.setVisibility(View.GONE);
                    holder.followIv.setVisibility(View.VISIBLE);
                    holder.followTv.setVisibility(View.VISIBLE);

                    // Same follow-state mapping as in the upcoming branch, with the same owner
                    // override below.
                    if (items.get(position).getIs_followed() != null) {
                        if (items.get(position).getIs_followed().equalsIgnoreCase("1")) {
                            holder.img_follow.setVisibility(View.GONE);
                            holder.followIv.setVisibility(View.VISIBLE);
                            holder.followTv.setVisibility(View.VISIBLE);
                            holder.followIv.setBackgroundResource(R.drawable.green_follow_hollow);
                            holder.img_follow.setText("Followed");
                            holder.followTv.setText("Followed");
                        } else {
                            holder.img_follow.setVisibility(View.GONE);
                            holder.followIv.setVisibility(View.VISIBLE);
                            holder.followTv.setVisibility(View.VISIBLE);
                            holder.followTv.setText("Follow");
                            holder.followIv.setBackgroundResource(R.drawable.green_outline);
                            holder.img_follow.setText("Follow");
                        }
                    }

                    if (items.get(position).getAdminUid().equals(Constants.User_id)) {
                        holder.img_follow.setVisibility(View.GONE);
                        holder.followIv.setVisibility(View.GONE);
                        holder.followTv.setVisibility(View.GONE);
                    }

                    // Same lock rule as in the upcoming branch: hidden only when the item is
                    // unlocked or articlesUnlocked is "1".
                    if (items.get(position).getIs_lock() == 1) {
                        System.out.println("Constants.articlesUnlocked:" + Constants.articlesUnlocked);
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                            holder.img_lock.setVisibility(View.GONE);
                        } else {
                            holder.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.img_lock.setVisibility(View.GONE);
                    }

                    // The view count and round area are shown for open ordinary groups. Upcoming
                    // ordinary groups hide rlViewCount instead.
                    holder.txt_total_view.setVisibility(View.VISIBLE);
                    holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperentFull));
                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.txt_open_since.setText(openTimeText);
                    // The active status icon marks an open ordinary group, as opposed to the
                    // upcoming icon or the live group's green icon.
                    holder.img_status.setBackgroundResource(R.drawable.ic_active_case);
                    holder.roundView.setVisibility(View.VISIBLE);

                    holder.pinIv.setVisibility(View.GONE);


                    // Same pin-image mapping as in the upcoming branch: pinned only for "1",
                    // unpinned otherwise, always visible.
                    if (items.get(position).getIsPinType() != null) {
                        if (items.get(position).getIsPinType().equalsIgnoreCase("0")) {
                            holder.pinIv.setVisibility(View.VISIBLE);
                            holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                        } else if (items.get(position).getIsPinType().equalsIgnoreCase("1")) {
                            holder.pinIv.setVisibility(View.VISIBLE);
                            holder.pinIv.setImageResource(R.mipmap.ic_pinned_background);
                        } else {
                            holder.pinIv.setVisibility(View.VISIBLE);
                            holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                        }
                    } else {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                    }
                }

                // Stored after both sub-branches, so the item ends up with whatever label the
                // branch left in openTimeText.
                items.get(position).setTxt_openTime(openTimeText);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // The unread count comes from Constants.notificationCountMap, keyed by group id. A missing
        // entry stays 0, and a present value must parse as an int; for example, "3" shows a badge
        // of 3.
        int msgCount = 0;
        String strMsgCount = Constants.notificationCountMap.get(items.get(position).getGroupId());
        if (strMsgCount != null) {
            msgCount = Integer.parseInt(strMsgCount);
        }

        // Prints the value read from the "PREFS_USER" preferences for this group name. The result
        // is not used in the bind.
        System.out.println("hello re" + Utility.getGroupNameToSharedPref("PREFS_USER", context, items.get(position).getGName()));

        // Zero or a missing entry hides the badge. Any other count shows it as text.
        if (msgCount == 0) {
            holder.relCount.setVisibility(View.GONE);
        } else {
            holder.relCount.setVisibility(View.VISIBLE);
            holder.tv_msgCount.setText("" + msgCount);
        }


        String lastMSg = items.get(position).getLastMsg();
        // The subtitle shows the host name from getGAdmin, not the last message read above.
        holder.txt_last_msg.setText("Hosted By " + items.get(position).getGAdmin());
        // Exactly one like uses the singular; 0 and every other count use "Likes".
        if (items.get(position).getTotalLikes() == 1) {
            holder.txt_likes.setText(items.get(position).getTotalLikes() + " Like");
        } else {
            holder.txt_likes.setText(items.get(position).getTotalLikes() + " Likes");
        }

        // Counts of 1000 or more are divided by 1000 and passed through
        // Utility.roundUpToTwoDecimal with a "k Views" suffix. For example, 1500 becomes 1.5
        // before rounding; 999 shows "999 Views", and 0 shows "0 Views".
        if (items.get(position).getTotalViews() != 0 && items.get(position).getTotalViews() != 0) {
            if (items.get(position).getTotalViews() >= 1000) {
                holder.txt_total_view.setText(Utility.roundUpToTwoDecimal(Double.parseDouble(items.get(position).getTotalViews() + "") / 1000.0) + "k Views");
            } else {
                holder.txt_total_view.setText(items.get(position).getTotalViews() + " Views");
            }
        } else {
            holder.txt_total_view.setText("0 Views");
        }
        // Default share-text colour. The speciality block below overrides it for the live group
        // and for ordinary groups that have a speciality.
        holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.background_gray_light));
        try {
            // A null or blank speciality falls back to the default doctor image. Otherwise the
            // live group gets its fixed live image and background, and other groups load an image
            // for their speciality.
            if (items.get(position).getSpeciality() != null && !items.get(position).getSpeciality().trim().equals("")) {
                if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                    Glide.with(context).load(R.drawable.ic_live).placeholder(R.drawable.ic_doctor_prof).dontAnimate().into(holder.img_group);
                    holder.row.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_chat_bg));
                    holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));

                } else {
                    // The image address uses the speciality text as both the folder and the file
                    // name, with a .png suffix. The text is inserted as-is, without encoding.
                    String URL = "http://images.example/Speciality-Images/" + items.get(position).getSpeciality() + "/" + items.get(position).getSpeciality() + ".png";
                    // Glide shows the doctor placeholder while loading. dontAnimate skips the
                    // crossfade when a recycled view swaps images.
                    Glide.with(context).load(URL).placeholder(R.drawable.ic_doctor_prof).dontAnimate().into(holder.img_group);
                    // Ordinary groups with a speciality get a white card, black subtitle and dark
                    // share text, undoing any live styling left on a recycled holder.
                    holder.card_view.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
                    holder.txt_last_msg.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.background_gray_darkest));
                }
            } else {
                Glide.with(context).load(R.drawable.ic_doctor_prof).dontAnimate().into(holder.img_group);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // The toggle runs whatever fromShare is, so even shared lists can pin and unpin. The list
        // is rebuilt from the database either way.
        holder.pinIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only "0" or a null type pins. Any other value, including "1", "3" or an unknown
                // type, becomes "0".
                if (items.get(position).getIsPinType() == null || items.get(position).getIsPinType().equalsIgnoreCase("0")) {
                    // Pinning sets type "1" and stamps the current time. The pinned block is later
                    // sorted by that stamp.
                    GroupDetails groupDetails = items.get(position);

                    groupDetails.setIsPinType("1");
                    groupDetails.setPinCreatedDateTime(Utility.getCurrentDateTime());


                    // The database is updated before it is read back below, so the reload already
                    // carries the new pin type and time.
                    new DBHelper(context).UpdateLiveGroupDetailsPinType(groupDetails);
                    items.remove(groupDetails);

                    List<GroupDetails> pinnedGroups = new ArrayList<>();
                    List<GroupDetails> otherGroups = new ArrayList<>();
                    List<GroupDetails> liveChatGroups = new ArrayList<>();

                    // The list is rebuilt from retrieveGroupDetailsForHomePageCp, which replaces
                    // whatever the caller had put in it. Rows not returned by that query drop off
                    // the screen.
                    items.clear();
                    items.addAll(new DBHelper(context).retrieveGroupDetailsForHomePageCp());

                    // order: pin type "3" first, then pinned ("1") by pin time, then the rest
                    for (int i = 0; i < items.size(); i++) {
                        // A null pin type goes to the unpinned block, as does any type other than
                        // "1" or "3".
                        if (items.get(i).getIsPinType() != null) {
                            if (items.get(i).getIsPinType().equalsIgnoreCase("1")) {
                                Log.e("moveOnTopGname ", items.get(i).getGName());
                                pinnedGroups.add(items.get(i));

                            } else {
                                if (items.get(i).getIsPinType().equalsIgnoreCase("3")) {
                                    liveChatGroups.add(items.get(i));
                                } else {
                                    otherGroups.add(items.get(i));
                                }
                            }
                        } else {
                            otherGroups.add(items.get(i));
                        }
                    }

                    items.clear();


                    // Pinned groups are ordered by their pin times' compareTo, earliest first. If
                    // either time is null the pair compares equal, and since Collections.sort is
                    // stable, such items keep the order in which the database returned them.
                    if (pinnedGroups.size() > 0) {
                        Collections.sort(pinnedGroups, new Comparator<GroupDetails>() {
                            @Override
                            public int compare(GroupDetails o1, GroupDetails o2) {
                                if (o1.getPinCreatedDateTime() != null && o2.getPinCreatedDateTime() != null) {
                                    return o1.getPinCreatedDateTime().compareTo(o2.getPinCreatedDateTime());
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }


                    items.addAll(liveChatGroups);
                    items.addAll(pinnedGroups);
                    items.addAll(otherGroups);

                    // Every position can change, so the whole list is rebound rather than single
                    // items.
                    notifyDataSetChanged();


                } else {
                    // Unpinning sets type "0" and also stamps a new time. Only type "1" items are
                    // sorted by time, so this stamp does not affect order here.
                    GroupDetails groupDetails = items.get(position);

                    groupDetails.setIsPinType("0");
                    groupDetails.setPinCreatedDateTime(Utility.getCurrentDateTime());

                    new DBHelper(context).UpdateLiveGroupDetailsPinType(groupDetails);
                    items.remove(groupDetails);

                    List<GroupDetails> pinnedGroups = new ArrayList<>();
                    List<GroupDetails> otherGroups = new ArrayList<>();
                    List<GroupDetails> liveChatGroups = new ArrayList<>();

                    items.clear();
                    // Same reload, split and sort as the pin path, so both directions give the
                    // same ordering rules.
                    items.addAll(new DBHelper(context).retrieveGroupDetailsForHomePageCp());

                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getIsPinType() != null) {
                            if (items.get(i).getIsPinType().equalsIgnoreCase("1")) {
                                Log.e("moveOnTopGname ", items.get(i).getGName());
                                pinnedGroups.add(items.get(i));

                            } else {
                                if (items.get(i).getIsPinType().equalsIgnoreCase("3")) {
                                    liveChatGroups.add(items.get(i));
                                } else {
                                    otherGroups.add(items.get(i));
                                }
                            }
                        } else {
                            otherGroups.add(items.get(i));
                        }

                    }

                    items.clear();

                    if (pinnedGroups.size() > 0) {
                        Collections.sort(pinnedGroups, new Comparator<GroupDetails>() {
                            @Override
                            public int compare(GroupDetails o1, GroupDetails o2) {
                                if (o1.getPinCreatedDateTime() != null && o2.getPinCreatedDateTime() != null) {
                                    return o1.getPinCreatedDateTime().compareTo(o2.getPinCreatedDateTime());
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                    items.addAll(liveChatGroups);
                    items.addAll(pinnedGroups);
                    items.addAll(otherGroups);

                    notifyDataSetChanged();
                }
            }
        });


        // When getShowHeader is true, the header starts visible. getCase_type must then be
        // non-null, because switching on a null String throws NullPointerException.
        if (items.get(position).getShowHeader()) {
            holder.tvCaseType.setVisibility(View.VISIBLE);
            // "cp" and "ls" hide the header. Other case types leave it visible with whatever text
            // it already had.
            switch (items.get(position).getCase_type()) {
                case "cp":
                    holder.tvCaseType.setVisibility(View.GONE);
                    break;
                case "ls":
                    holder.tvCaseType.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }


        } else {
            // Without a header flag, the header is hidden and its text cleared so a recycled
            // holder shows nothing stale.
            holder.tvCaseType.setVisibility(View.GONE);
            holder.tvCaseType.setText("");
        }

        // All click and touch handlers below exist only when the list is not in share mode.
        if (!fromShare) {
            // The title, subtitle and image each open the group through onClickCP with the bound
            // position.
            holder.txt_last_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCP(v, position);
                }
            });

            holder.txt_grpname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCP(v, position);
                }
            });


            holder.img_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickCP(v, position);
                }
            });

            // Builds a plain-text share intent with a fixed subject and an invitation naming the
            // group, then lets the user pick a target app from a chooser.
            holder.relShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Medora Dr. app : ";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);

                    String shareSub = "You have been invited to view " + items.get(position).getGName() + " case on Medora Dr. You can check the case using the link http://share.example/app";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share using:"));
                }
            });


            // Toggle: a current state of "1" (any case) requests "0"; any other non-null state
            // requests "1". A null state does nothing. With no network, a snackbar is shown
            // instead.
            holder.img_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (items.get(position).getIs_followed() != null) {
                            if (items.get(position).getIs_followed().equalsIgnoreCase("1")) {
                                followCpPost(items.get(position), "0", holder, position);
                            } else {
                                followCpPost(items.get(position), "1", holder, position);
                            }
                        }
                    } else {
                        Utility.showSnackBar(holder.img_follow, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            // Same follow toggle for the follow icon.
            holder.followIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (items.get(position).getIs_followed() != null) {
                            if (items.get(position).getIs_followed().equalsIgnoreCase("1")) {
                                followCpPost(items.get(position), "0", holder, position);
                            } else {
                                followCpPost(items.get(position), "1", holder, position);
                            }
                        }
                    } else {
                        Utility.showSnackBar(holder.img_follow, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }
                }
            });


            // Same follow toggle for the follow text.
            holder.followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (NetworkUtils.isNetworkAvailable(context)) {
                        if (items.get(position).getIs_followed() != null) {
                            if (items.get(position).getIs_followed().equalsIgnoreCase("1")) {
                                followCpPost(items.get(position), "0", holder, position);
                            } else {
                                followCpPost(items.get(position), "1", holder, position);
                            }
                        }
                    } else {
                        Utility.showSnackBar(holder.img_follow, "Please check your network connection", false, Snackbar.LENGTH_LONG);
                    }
                }
            });

            // One detector is built per bind and shared by the three share views below. Only a
            // confirmed single tap opens the share chooser.
            final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {


                    // Same share intent as the click listener above, naming the group at the bound
                    // position.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "Medora Dr. app : ";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);


                    String shareSub = "You have been invited to view " + items.get(position).getGName() + " case on Medora Dr. You can check the case using the link http://share.example/app";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                    context.startActivity(Intent.createChooser(sharingIntent, "Share using:"));

                    // onSingleTapConfirmed fires only after the double-tap timeout passes with no
                    // second tap, so sharing waits for that delay.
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
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return true;
                }

                // onDown returns true so the detector keeps receiving the rest of the gesture.
                // Without it, no tap callbacks would fire.
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                    super.onLongPress(e);
                }
            });

            // All three share views feed the same detector, so a tap on any of them reaches the
            // same share action. Returning the detector's result reports the touch as handled.
            holder.relShare.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
            holder.txt_share.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
            holder.share.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Routes a row tap. Locked rows need articlesUnlocked equal to "1", or they show the subscribe
     * dialog. Open rows go to ChatActivity if they are the live group, owned by the user, of case
     * type "cp", or when advisoryBoard is "1"; otherwise they go to QnAChatActivity.
     */
    private void onClickCP(View v, int position) {
        try {
            // A 20 ms vibration gives tap feedback. The routing then runs after a 20 ms delay on a
            // Handler bound to the calling thread's looper.
            mVibrator.vibrate(20);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Same lock test as the bind: locked items open only when articlesUnlocked is
                    // exactly "1".
                    if (items.get(position).getIs_lock() == 1) {
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {

                            if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                                // Every destination gets the same extras: name, details, admin id,
                                // start-time text, the status set during bind, group id, specialty
                                // and the whole item. putExtra accepts the item only as
                                // Serializable or Parcelable.
                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("group_name", items.get(position).getGName());
                                intent.putExtra("group_details", items.get(position).getgDetails());
                                intent.putExtra("admin_id", items.get(position).getAdminUid());
                                intent.putExtra("live_since", items.get(position).getLivestat());
                                intent.putExtra("status", items.get(position).getStatus());
                                intent.putExtra("groupID", items.get(position).getGroupId());
                                intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                intent.putExtra("obj_data", items.get(position));
                                context.startActivity(intent);
                            } else {
                                // A non-live group owned by the signed-in user always opens in
                                // ChatActivity, whatever its case type.
                                if (items.get(position).getAdminUid().equals(Constants.User_id)) {
                                    Intent intent = new Intent(context, ChatActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("group_name", items.get(position).getGName());
                                    intent.putExtra("group_details", items.get(position).getgDetails());
                                    intent.putExtra("admin_id", items.get(position).getAdminUid());
                                    intent.putExtra("live_since", items.get(position).getLivestat());
                                    intent.putExtra("status", items.get(position).getStatus());
                                    intent.putExtra("groupID", items.get(position).getGroupId());
                                    intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                    intent.putExtra("obj_data", items.get(position));
                                    context.startActivity(intent);
                                } else {
                                    // Any case type other than "cp" (case-insensitive) depends on
                                    // advisoryBoard. getCase_type must be non-null here.
                                    if (items.get(position).getCase_type().equalsIgnoreCase("cp")) {
                                        Intent intent = new Intent(context, ChatActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("group_name", items.get(position).getGName());
                                        intent.putExtra("group_details", items.get(position).getgDetails());
                                        intent.putExtra("admin_id", items.get(position).getAdminUid());
                                        intent.putExtra("live_since", items.get(position).getLivestat());
                                        intent.putExtra("status", items.get(position).getStatus());
                                        intent.putExtra("groupID", items.get(position).getGroupId());
                                        intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        intent.putExtra("obj_data", items.get(position));
                                        context.startActivity(intent);
                                    } else {
                                        Log.e("asdfjksdnfj ", advisoryBoard);
                                        // advisoryBoard must be non-null here. "1" (any case)
                                        // opens ChatActivity; anything else opens QnAChatActivity
                                        // with the same extras.
                                        if (advisoryBoard.equalsIgnoreCase("1")) {
                                            Intent intent = new Intent(context, ChatActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.putExtra("group_name", items.get(position).getGName());
                                            intent.putExtra("group_details", items.get(position).getgDetails());
                                            intent.putExtra("admin_id", items.get(position).getAdminUid());
                                            intent.putExtra("live_since", items.get(position).getLivestat());
                                            intent.putExtra("status", items.get(position).getStatus());
                                            intent.putExtra("groupID", items.get(position).getGroupId());
                                            intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                            intent.putExtra("obj_data", items.get(position));
                                            context.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, QnAChatActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.putExtra("group_name", items.get(position).getGName());
                                            intent.putExtra("group_details", items.get(position).getgDetails());
                                            intent.putExtra("admin_id", items.get(position).getAdminUid());
                                            intent.putExtra("live_since", items.get(position).getLivestat());
                                            intent.putExtra("status", items.get(position).getStatus());
                                            intent.putExtra("groupID", items.get(position).getGroupId());
                                            intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                            intent.putExtra("obj_data", items.get(position));
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            }
                        } else {
                            // The tapped view is disabled and made unclickable for 2000 ms, so
                            // taps in that window are ignored while the dialog opens.
                            v.setClickable(false);
                            v.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    v.setEnabled(true);
                                    v.setClickable(true);
                                }
                            }, 2000);
                            // The dialog reports purchase clicks to inAppListner, which forwards
                            // them to onPayClick.
                            SubscribeDialog subscribeDialog = new SubscribeDialog(context, inAppListner);
                            subscribeDialog.show();
                        }
                    } else {
                        // Unlocked rows follow the same routing as locked rows whose articles are
                        // unlocked.
                        if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("group_name", items.get(position).getGName());
                            intent.putExtra("group_details", items.get(position).getgDetails());
                            intent.putExtra("admin_id", items.get(position).getAdminUid());
                            intent.putExtra("live_since", items.get(position).getLivestat());
                            intent.putExtra("status", items.get(position).getStatus());
                            intent.putExtra("groupID", items.get(position).getGroupId());
                            intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                            intent.putExtra("obj_data", items.get(position));
                            context.startActivity(intent);
                        } else {
                            if (items.get(position).getAdminUid().equals(Constants.User_id)) {
                                Intent intent = new Intent(context, ChatActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("group_name", items.get(position).getGName());
                                intent.putExtra("group_details", items.get(position).getgDetails());
                                intent.putExtra("admin_id", items.get(position).getAdminUid());
                                intent.putExtra("live_since", items.get(position).getLivestat());
                                intent.putExtra("status", items.get(position).getStatus());
                                intent.putExtra("groupID", items.get(position).getGroupId());
                                intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                intent.putExtra("obj_data", items.get(position));
                                context.startActivity(intent);
                            } else {
                                if (items.get(position).getCase_type().equalsIgnoreCase("cp")) {
                                    Intent intent = new Intent(context, ChatActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("group_name", items.get(position).getGName());
                                    intent.putExtra("group_details", items.get(position).getgDetails());
                                    intent.putExtra("admin_id", items.get(position).getAdminUid());
                                    intent.putExtra("live_since", items.get(position).getLivestat());
                                    intent.putExtra("status", items.get(position).getStatus());
                                    intent.putExtra("groupID", items.get(position).getGroupId());
                                    intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                    intent.putExtra("obj_data", items.get(position));
                                    context.startActivity(intent);
                                } else {
                                    Log.e("asdfjksdnfj ", advisoryBoard);
                                    if (advisoryBoard.equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(context, ChatActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("group_name", items.get(position).getGName());
                                        intent.putExtra("group_details", items.get(position).getgDetails());
                                        intent.putExtra("admin_id", items.get(position).getAdminUid());
                                        intent.putExtra("live_since", items.get(position).getLivestat());
                                        intent.putExtra("status", items.get(position).getStatus());
                                        intent.putExtra("groupID", items.get(position).getGroupId());
                                        intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        intent.putExtra("obj_data", items.get(position));
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, QnAChatActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("group_name", items.get(position).getGName());
                                        intent.putExtra("group_details", items.get(position).getgDetails());
                                        intent.putExtra("admin_id", items.get(position).getAdminUid());
                                        intent.putExtra("live_since", items.get(position).getLivestat());
                                        intent.putExtra("status", items.get(position).getStatus());
                                        intent.putExtra("groupID", items.get(position).getGroupId());
                                        intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        intent.putExtra("obj_data", items.get(position));
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        }
                    }
                }
            }, 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancellable progress dialog, then asks the server to set the follow state. The
     * UI, the list and the database change only when the server reports success.
     */
    private void followCpPost(GroupDetails groupDetails, String is_follow, final DirViewHolder holder, final int position2) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setTitle("Following...");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
        // Sends the user id, group id and requested state. Retrofit's enqueue runs the request off
        // the main thread and, on Android, calls back on the main thread, so views can be updated
        // in the callbacks.
        ApiManager.getServicegtd().followCpLs(Constants.User_id, groupDetails.getGroupId(), is_follow).enqueue(new Callback<FollowCpResponse>() {
            @Override
            public void onResponse(Call<FollowCpResponse> call, Response<FollowCpResponse> response) {
                // Dismissed first, so the dialog closes on every outcome.
                pd.dismiss();
                if (response.isSuccessful()) {
                    // A missing success field, or any value other than 1, counts as failure: only
                    // a snackbar appears, and the item and database stay unchanged.
                    if (response.body().getSuccess() != null) {
                        if (response.body().getSuccess() == 1) {
                            // Looks the item up again by position when the response arrives.
                            GroupDetails data = items.get(position2);
                            // The new state comes from the server's message: "1" (any case) means
                            // followed; anything else means unfollowed, whichever state was
                            // requested.
                            if (response.body().getMessage().equalsIgnoreCase("1")) {
                                data.setIs_followed("1");
                                holder.img_follow.setVisibility(View.GONE);
                                holder.followTv.setVisibility(View.VISIBLE);
                                holder.followIv.setVisibility(View.VISIBLE);
                                holder.followIv.setBackgroundResource(R.drawable.green_follow_hollow);
                                holder.img_follow.setText("Followed");
                                holder.followTv.setText("Followed");
                            } else {
                                data.setIs_followed("0");
                                holder.img_follow.setVisibility(View.GONE);
                                holder.followTv.setVisibility(View.VISIBLE);
                                holder.followIv.setVisibility(View.VISIBLE);
                                holder.followIv.setBackgroundResource(R.drawable.green_outline);
                                holder.img_follow.setText("Follow");
                                holder.followTv.setText("Follow");
                            }
                            // Writes the item back, rebinds that row, then saves the follow state
                            // to the database. The adapter has no payload-aware bind, so the
                            // payload leads to a full bind of the row.
                            items.set(position2, data);
                            notifyItemChanged(position2, data);
                            new DBHelper(context).UpdateLiveGroupDetailsIsFollowed(data);
                            Log.e("followCpPost", "onResponse: " + response.body().getMessage());
                        } else {
                            Utility.showSnackBar(holder.img_follow, "Something went wrong please try Again!", false, Snackbar.LENGTH_LONG);
                        }
                    } else {
                        Utility.showSnackBar(holder.img_follow, "Something went wrong please try Again!", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(holder.img_follow, "Something went wrong please try Again!", false, Snackbar.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(Call<FollowCpResponse> call, Throwable t) {
                pd.dismiss();
                Utility.showSnackBar(holder.img_follow, "Something went wrong please try Again!", false, Snackbar.LENGTH_LONG);
            }
        });
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so the caller must call a notify
     * method afterwards for the change to show.
     */
    public void setItems(List<GroupDetails> items) {
        this.items = items;
    }

    /**
     * The row count is the current size of the shared list, including any rebuild done by the pin
     * handlers.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching the layout again.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {

        ImageView img_group, img_lockggg;
        TextView txt_grpname, txt_last_msg, txt_open_since;
        ImageView img_status, pinIv;
        RelativeLayout row, relCount, rlViewCount, relShare,rvv,relpin;
        LinearLayout roundView;
        TextView tv_msgCount, txt_likes, txt_views, txt_share, txt_total_view, tvCaseType;
        CardView card_view;
        Button img_follow;
        ImageView followIv, share;
        TextView followTv;
        RelativeLayout actual_rv;
        ImageView img_lock;


        public DirViewHolder(View view) {
            super(view);

            img_group = (ImageView) view.findViewById(R.id.img_group);
            txt_grpname = (TextView) view.findViewById(R.id.txt_grpname);
            txt_last_msg = (TextView) view.findViewById(R.id.txt_last_msg);
            img_status = (ImageView) view.findViewById(R.id.img_status);
            txt_open_since = (TextView) view.findViewById(R.id.txt_open_since);
            row = (RelativeLayout) view.findViewById(R.id.row);
            tv_msgCount = (TextView) view.findViewById(R.id.tv_msgCount);
            relCount = (RelativeLayout) view.findViewById(R.id.relCount);
            rlViewCount = (RelativeLayout) view.findViewById(R.id.rlViewCount);
            txt_likes = (TextView) view.findViewById(R.id.txt_likes);
            txt_views = (TextView) view.findViewById(R.id.txt_views);
            roundView = (LinearLayout) view.findViewById(R.id.roundView);
            relShare = (RelativeLayout) view.findViewById(R.id.rel_share);
            txt_share = (TextView) view.findViewById(R.id.txt_share);
            card_view = (CardView) view.findViewById(R.id.card_view);
            tvCaseType = (TextView) view.findViewById(R.id.tvCaseType);
            txt_total_view = (TextView) view.findViewById(R.id.txt_total_view);
            share = (ImageView) view.findViewById(R.id.share);
            img_follow = (Button) view.findViewById(R.id.img_follow);
            followIv = (ImageView) view.findViewById(R.id.followIv);
            followTv = (TextView) view.findViewById(R.id.followTv);
            img_lock = (ImageView) view.findViewById(R.id.img_lock);
            pinIv = (ImageView) view.findViewById(R.id.pinIv);
        }
    }


    /**
     * Forwards the subscribe dialog's purchase click to onPayClick when one was supplied; with a
     * null onPayClick, the click does nothing here.
     */
    InAppListner inAppListner = new InAppListner() {
        @Override
        public void inAppCLicked() {

            if(onPayClick != null)
            {
                onPayClick.onPAy();
            }
        }
    };


    /**
     * Pin toggle for callers that hold a GroupDetails rather than a row. It follows the same
     * persist, reload, split, sort and notify steps as the pin icon, but without the null guards.
     */
    PinToTopListner pinToTopListner = new PinToTopListner() {
        @Override
        public void moveOnTop(GroupDetails groupDetails) {
            // The pin type must be non-null here. "0" pins, and anything else unpins, whereas the
            // icon click also pins a null type.
            if (groupDetails.getIsPinType().equalsIgnoreCase("0")) {

                groupDetails.setIsPinType("1");
                groupDetails.setPinCreatedDateTime(Utility.getCurrentDateTime());
                new DBHelper(context).UpdateLiveGroupDetailsPinType(groupDetails);
                items.remove(groupDetails);

                List<GroupDetails> pinnedGroups = new ArrayList<>();
                List<GroupDetails> otherGroups = new ArrayList<>();
                List<GroupDetails> liveChatGroups = new ArrayList<>();

                items.clear();
                items.addAll(new DBHelper(context).retrieveGroupDetailsForHomePageCp());

                // getIsPinType is called on every reloaded item without a null check, so every row
                // from the database needs a pin type.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getIsPinType().equalsIgnoreCase("1")) {
                        Log.e("moveOnTopGname ", items.get(i).getGName());
                        pinnedGroups.add(items.get(i));

                    } else {
                        if (items.get(i).getIsPinType().equalsIgnoreCase("3")) {
                            liveChatGroups.add(items.get(i));
                        } else {
                            otherGroups.add(items.get(i));
                        }
                    }
                }

                items.clear();


                // Every pinned item needs a non-null pin time for compareTo. The order is earliest
                // pin first, as in the icon path.
                Collections.sort(pinnedGroups, new Comparator<GroupDetails>() {
                    @Override
                    public int compare(GroupDetails o1, GroupDetails o2) {
                        return o1.getPinCreatedDateTime().compareTo(o2.getPinCreatedDateTime());
                    }
                });

                items.addAll(liveChatGroups);
                items.addAll(pinnedGroups);
                items.addAll(otherGroups);

                notifyDataSetChanged();


            } else {

                // Unpin path: type "0" with a fresh stamp, persisted before the reload so the
                // database read reflects it.
                groupDetails.setIsPinType("0");
                groupDetails.setPinCreatedDateTime(Utility.getCurrentDateTime());

                new DBHelper(context).UpdateLiveGroupDetailsPinType(groupDetails);
                items.remove(groupDetails);

                List<GroupDetails> pinnedGroups = new ArrayList<>();
                List<GroupDetails> otherGroups = new ArrayList<>();
                List<GroupDetails> liveChatGroups = new ArrayList<>();

                items.clear();
                items.addAll(new DBHelper(context).retrieveGroupDetailsForHomePageCp());

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getIsPinType().equalsIgnoreCase("1")) {
                        Log.e("moveOnTopGname ", items.get(i).getGName());
                        pinnedGroups.add(items.get(i));

                    } else {
                        if (items.get(i).getIsPinType().equalsIgnoreCase("3")) {
                            liveChatGroups.add(items.get(i));
                        } else {
                            otherGroups.add(items.get(i));
                        }
                    }

                }

                items.clear();

                // Same ordering rule as the pin path; a pinned item with a null pin time makes
                // compareTo throw.
                Collections.sort(pinnedGroups, new Comparator<GroupDetails>() {
                    @Override
                    public int compare(GroupDetails o1, GroupDetails o2) {
                        return o1.getPinCreatedDateTime().compareTo(o2.getPinCreatedDateTime());
                    }
                });

                items.addAll(liveChatGroups);
                items.addAll(pinnedGroups);
                items.addAll(otherGroups);

                notifyDataSetChanged();
            }
        }
    };
}
