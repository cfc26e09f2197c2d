/*
 * Feeds a RecyclerView with one card per GroupDetails. Each card shows a live-case group with its
 * countdown or open-since text, its lock and pin state, its unread count, likes, views and image.
 * The caller's list is held by reference and every bind reads from it. Pin toggles save the new
 * pin state through DBHelper, reload the list from the database, reorder it in place with pinned
 * rows first, and rebind everything. Taps on the name, host line or image go through onClickLS,
 * which either opens SlideShareActivity with the row's data or shows a SubscribeDialog whose
 * purchase callback reaches the OnPayClick given to the constructor. Binding also reads shared
 * static state from Constants: the live group ids, the unlock flag and the unread counts.
 */
package co.evdator.doctor.homepage.fragment.learningseries;

import android.content.Context;
import android.content.Intent;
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
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.pintotop.PinToTopListner;
import co.evdator.doctor.slideshare.SlideShareActivity;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Each bind works out the time text from the current clock, and nothing in this class schedules a
 * rebind. The countdown and open-since text therefore refresh only when a row is rebound.
 */
public class LiveCaseAdapterHomepage extends RecyclerView.Adapter<LiveCaseAdapterHomepage.DirViewHolder> {
    /**
     * Held by reference, so the pin handlers clear and refill this same list and whoever passed it
     * in sees the new order. It must not be null, because getItemCount calls size() on it.
     */
    List<GroupDetails> items = null;
    Context context = null;
    /**
     * Sent as an extra to SlideShareActivity on every open and compared with "1" in onClickLS.
     * notifyData replaces it after construction.
     */
    private String advisoryBoard;
    boolean liveCase, fromShare;
    /**
     * openTimeText lives on the adapter, not in onBindViewHolder, so its text carries over from one bind to
     * the next. A branch that does not assign it shows the previous row's text.
     */
    String openTimeText = "";
    GroupDetails dataGroup;
    String city;
    /**
     * Obtained once in the constructor. Each onClickLS starts with a 20 ms vibration from it.
     */
    private final Vibrator mVibrator;
    /**
     * May be null; inAppListner checks it before calling.
     */
    BtcAdapter.OnPayClick onPayClick;
    private final InAppBilling inAppBilling;


    /**
     * Handed to each SubscribeDialog that onClickLS shows. When the dialog calls back, the call is
     * passed on to the OnPayClick from the constructor, so the host screen handles the purchase.
     */
    InAppListner inAppListner = new InAppListner() {
        @Override
        public void inAppCLicked() {
            if (onPayClick != null)
                onPayClick.onPAy();
        }
    };
    /**
     * Does the same pin toggle as the pinIv click handler, but for a GroupDetails passed in from
     * outside. It calls equalsIgnoreCase on getIsPinType and compareTo on getPinCreatedDateTime
     * directly. So the row passed in and every reloaded row need a non-null pin type, and every
     * pinned row needs a non-null pin time.
     */
    PinToTopListner pinToTopListner = new PinToTopListner() {
        @Override
        public void moveOnTop(GroupDetails groupDetails) {
            // Pin type "0" means unpinned, so this branch pins the row: it sets "1" and stamps the
            // pin time, which later decides the row's place among the pinned rows.
            if (groupDetails.getIsPinType().equalsIgnoreCase("0")) {
                groupDetails.setIsPinType("1");
                groupDetails.setPinCreatedDateTime(Utility.getCurrentDateTime());
                // The database is written before the reload just below. The list is rebuilt from
                // retrieveGroupDetailsForHomePage, so the change held only in memory would not
                // survive.
                new DBHelper(context).UpdateLiveGroupDetailsPinType(groupDetails);

                items.remove(groupDetails);

                List<GroupDetails> pinNullList = new ArrayList<>();
                List<GroupDetails> pinNotNullList = new ArrayList<>();

                // Refilled in place from the database, so the final order is the query order
                // reshaped by the partition below.
                items.clear();
                items.addAll(new DBHelper(context).retrieveGroupDetailsForHomePage());

                // Despite its name, pinNullList collects the rows whose pin type is "1". Every
                // other row goes to pinNotNullList and keeps its database order.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getIsPinType().equalsIgnoreCase("1")) {
                        Log.e("moveOnTopGname ", items.get(i).getGName());
                        pinNullList.add(items.get(i));
                    } else {
                        pinNotNullList.add(items.get(i));
                    }
                }
                items.clear();
                // Pinned rows are sorted by ascending pin time, so the earliest pin sits at the
                // top and a newly pinned row comes last among the pinned. Example: pins stamped A
                // < B < C give the order A, B, C, then the unpinned rows.
                Collections.sort(pinNullList, new Comparator<GroupDetails>() {
                    @Override
                    public int compare(GroupDetails o1, GroupDetails o2) {
                        return o1.getPinCreatedDateTime().compareTo(o2.getPinCreatedDateTime());
                    }
                });

                items.addAll(pinNullList);
                items.addAll(pinNotNullList);
                // Logs the first pinNullList.size() entries, which after the two addAll calls are
                // exactly the pinned rows.
                for (int i = 0; i < pinNullList.size(); i++) {
                    Log.e("moveOnTop: ", items.get(i).getGName());
                }

                // A full rebind is needed because any position may have moved.
                notifyDataSetChanged();
            } else {
                // Any pin type other than "0" counts as pinned here, so this branch unpins. It
                // sets "0" and still restamps the pin time, but unpinned rows are not sorted by
                // that time, so the stamp does not change their order.
                groupDetails.setIsPinType("0");
                groupDetails.setPinCreatedDateTime(Utility.getCurrentDateTime());
                new DBHelper(context).UpdateLiveGroupDetailsPinType(groupDetails);

                items.remove(groupDetails);

                List<GroupDetails> pinNullList = new ArrayList<>();
                List<GroupDetails> pinNotNullList = new ArrayList<>();

                items.clear();
                items.addAll(new DBHelper(context).retrieveGroupDetailsForHomePage());

                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getIsPinType().equalsIgnoreCase("1")) {
                        Log.e("moveOnTopGname ", items.get(i).getGName());
                        pinNullList.add(items.get(i));
                    } else {
                        pinNotNullList.add(items.get(i));
                    }
                }
                items.clear();
                Collections.sort(pinNullList, new Comparator<GroupDetails>() {
                    @Override
                    public int compare(GroupDetails o1, GroupDetails o2) {
                        return o1.getPinCreatedDateTime().compareTo(o2.getPinCreatedDateTime());
                    }
                });

                items.addAll(pinNullList);
                items.addAll(pinNotNullList);
                for (int i = 0; i < pinNullList.size(); i++) {
                    Log.e("moveOnTop: ", items.get(i).getGName());
                }

                notifyDataSetChanged();
            }

        }

    };

    /**
     * The context is used at once to get the vibrator service, so it must not be null. The arrays
     * list is kept by reference, not copied, so the pin handlers reorder the caller's own list.
     */
    public LiveCaseAdapterHomepage(Context context1, List<GroupDetails> arrays, boolean liveCase, boolean isFromShare, String advisoryBoard, InAppBilling inAppBilling, BtcAdapter.OnPayClick onPayClick) {
        this.items = arrays;
        this.context = context1;
        this.liveCase = liveCase;
        this.fromShare = isFromShare;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.advisoryBoard = advisoryBoard;

        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;
        Log.e("LiveCaseAdapter: ", advisoryBoard);

    }

    /**
     * onClickLS reads advisoryBoard at tap time, so the new value applies from the next tap. The
     * rebind also redraws every row.
     */
    public void notifyData(String advisoryBoard) {
        this.advisoryBoard = advisoryBoard;
        notifyDataSetChanged();
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_learning_series_item, parent, false);
        return new DirViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DirViewHolder holder, final int position) {
        Log.e("LiveCaseAdapterHomepage", "onBindViewHolder: ");
        // The follow controls and the pin icon start hidden. The pin icon is shown again below
        // only for rows other than the live group.
        holder.pinIv.setVisibility(View.GONE);
        holder.txt_grpname.setText(items.get(position).getGName());
        holder.img_follow.setVisibility(View.GONE);
        holder.followIv.setVisibility(View.GONE);
        holder.followTv.setVisibility(View.GONE);

        holder.pinIv.setVisibility(View.GONE);
        // The live-start text must match dd-MM-yyyy HH:mm:ss. A new formatter is made on each bind
        // and parses in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dateStart = items.get(position).getLivestat();
        Date eventDate = null;
        try {
            eventDate = sdf.parse(dateStart);
            Date currentDate = new Date();

            System.out.println("eventDate time:" + items.get(position).getLivestat() + ">>> " + items.get(position).getGName());
            System.out.println("eventDate:" + eventDate);
            System.out.println("currentDate:" + currentDate);
            System.out.println("getIsactive:" + items.get(position).getIsactive());
            // A start time equal to now counts as not yet live. So this branch handles both a
            // future start and the exact current moment, which shows "Open just now ".
            if (!currentDate.after(eventDate)) {
                items.get(position).setStatus("1");
                // Integer division splits the millisecond gap into whole days, then the leftover
                // hours, then the leftover minutes. Example: 2 days 0 hours 45 minutes ahead gives
                // days 2, hours 0, minutes 45, which reaches the final else below and reads "Will
                // go live in 2 days 45 minutes".
                long diff = eventDate.getTime() - currentDate.getTime();
                long days = (diff / (1000 * 60 * 60 * 24));
                long hours = (diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60);
                long minutes = (diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
                // Under one day, only the largest unit is shown. For example, 3 hours 40 minutes
                // ahead reads "Will go live in 3 hours" and the minutes are dropped.
                if (days < 1) {
                    if (hours < 1) {
                        if ((int) minutes == 0) {
                            openTimeText = "Open just now ";

                        } else if ((int) minutes == 1) {
                            openTimeText = ("Will go live in " + minutes + " minute");

                        } else {
                            openTimeText = ("Will go live in " + minutes + " minutes");

                        }
                    } else if (hours == 1) {
                        openTimeText = ("Will go live in " + hours + " hour");

                    } else {
                        openTimeText = ("Will go live in " + hours + " hours");

                    }
                } else if (days == 1) {
                    // Exactly one day ahead always adds the hours and drops the minutes. For
                    // example, 1 day 5 hours 10 minutes reads "Will go live in 1 day 5 hours".
                    openTimeText = ("Will go live in " + days + " day " + hours + " hours");

                } else if (hours >= 1) {
                    if (hours == 1) {
                        openTimeText = ("Will go live in " + days + " days " + hours + " hour");

                    } else {
                        openTimeText = ("Will go live in " + days + " days " + hours + " hours");

                    }
                } else {
                    openTimeText = ("Will go live in " + days + " days " + minutes + " minutes");
                }
                // The countdown text is stored on the row object even for the live group, whose
                // card shows "Always Open" instead.
                items.get(position).setTxt_openTime(openTimeText);
                // A row whose trimmed group id equals either live id is treated as always open. It
                // gets a green status icon and no lock, pin or follow controls. The same id test
                // recurs throughout the class.
                if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                    holder.txt_open_since.setText("Always Open");
                    holder.img_status.setBackgroundResource(R.drawable.ic_green);
                    holder.rlViewCount.setVisibility(View.INVISIBLE);
                    holder.pinIv.setVisibility(View.GONE);
                    holder.img_lock.setVisibility(View.GONE);
                    holder.img_follow.setVisibility(View.GONE);
                } else {
                    // Other upcoming rows show the countdown with the will-be-live icon and turn
                    // the share and views controls back on, since a recycled holder may have
                    // hidden them.
                    holder.txt_open_since.setText(openTimeText);
                    holder.img_status.setBackgroundResource(R.drawable.ic_will_be_live);
                    holder.rlViewCount.setVisibility(View.GONE);
                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.relShare.setVisibility(View.VISIBLE);
                    holder.share.setVisibility(View.VISIBLE);
                    holder.txt_views.setVisibility(View.VISIBLE);
                    holder.roundView.setVisibility(View.VISIBLE);
                    holder.img_follow.setVisibility(View.GONE);
                    // The lock shows only for rows with is_lock 1 while Constants.articlesUnlocked
                    // is null or any value other than "1". onClickLS uses the same rule to choose
                    // between opening the case and showing the subscribe dialog.
                    if (items.get(position).getIs_lock() == 1) {
                        System.out.println("Constants.articlesUnlocked:" + Constants.articlesUnlocked);
                        if (Constants.articlesUnlocked != null) {
                            if (Constants.articlesUnlocked.equals("1")) {
                                holder.img_lock.setVisibility(View.GONE);
                            } else {
                                holder.img_lock.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.img_lock.setVisibility(View.GONE);
                    }

                    holder.pinIv.setVisibility(View.GONE);
                    // Only pin type "1" shows the pinned icon. Null, "0" and any other value all
                    // show the unpinned icon.
                    if (items.get(position).getIsPinType() == null) {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                    } else if (items.get(position).getIsPinType().equalsIgnoreCase("0")) {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                    } else if (items.get(position).getIsPinType().equalsIgnoreCase("1")) {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_pinned_background);
                    } else {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                    }


                }
            } else {
                // The start time has passed, so the status becomes "0" and the text counts up from
                // the start.
                items.get(position).setStatus("0");
                System.out.println("cnt:!currentDate.after(eventDate)");
                // Same split as in the upcoming branch, taken from the time since the start.
                // Example: 90 minutes since the start gives days 0, hours 1, minutes 30, which
                // shows "Open since 1 hour".
                long diff = currentDate.getTime() - eventDate.getTime();
                long days = (diff / (1000 * 60 * 60 * 24));
                long hours = (diff - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60);
                long minutes = (diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
                long second = ((diff - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) - (1000 * 60 * minutes)) / 1000;
                if (days < 1) {
                    if (hours < 1) {
                        if ((int) minutes == 0) {
                            openTimeText = "Open just now ";

                        } else if ((int) minutes == 1) {
                            openTimeText = ("Open since " + minutes + " minute");

                        } else {
                            openTimeText = ("Open since " + minutes + " minutes");

                        }
                    } else if (hours == 1) {
                        openTimeText = ("Open since " + hours + " hour");

                    } else {
                        openTimeText = ("Open since " + hours + " hours");

                    }
                } else if (days == 1) {
                    openTimeText = ("Open since " + days + " day " + hours + " hours");
                } else if (hours < 1) {
                    openTimeText = ("Open since " + days + " days " + minutes + " minutes");
                } else if (hours == 1) {
                    openTimeText = ("Open since " + days + " days " + hours + " hour");
                } else {
                    openTimeText = ("Open since " + days + " days " + hours + " hours");
                }
                // The relCount and row backgrounds are reset before the live-group test, so a
                // recycled holder does not keep the previous row's colours.
                holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperent));
                holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                    holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperentFull));
                    // The text stored here is overwritten: openTimeText becomes "Always Open" below and is
                    // stored again after the branch. A live group therefore always ends with
                    // "Always Open" as its open time.
                    items.get(position).setTxt_openTime(openTimeText);
                    // Only the open live group gets the light yellow row background. It also hides
                    // likes, share, views and the round view.
                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.light_yellow));
                    holder.txt_open_since.setText("Always Open");
                    openTimeText = "Always Open";
                    holder.img_status.setBackgroundResource(R.drawable.ic_green);
                    holder.txt_likes.setVisibility(View.GONE);
                    holder.relShare.setVisibility(View.INVISIBLE);
                    holder.relShare.setVisibility(View.INVISIBLE);
                    holder.share.setVisibility(View.INVISIBLE);
                    holder.img_follow.setVisibility(View.GONE);
                    holder.txt_views.setVisibility(View.GONE);
                    holder.roundView.setVisibility(View.GONE);
                    holder.pinIv.setVisibility(View.GONE);
                    holder.img_lock.setVisibility(View.GONE);
                } else {

                    // Same lock rule as for upcoming rows.
                    if (items.get(position).getIs_lock() == 1) {
                        System.out.println("Constants.articlesUnlocked:" + Constants.articlesUnlocked);
                        if (Constants.articlesUnlocked != null) {
                            if (Constants.articlesUnlocked.equals("1")) {
                                holder.img_lock.setVisibility(View.GONE);
                            } else {
                                holder.img_lock.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.img_lock.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.img_lock.setVisibility(View.GONE);
                    }

                    // Open rows hide likes, show views and share, and use the active-case status
                    // icon.
                    holder.txt_likes.setVisibility(View.GONE);
                    holder.txt_views.setVisibility(View.VISIBLE);
                    holder.relShare.setVisibility(View.VISIBLE);
                    holder.share.setVisibility(View.VISIBLE);
                    holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperentFull));
                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.txt_open_since.setText(openTimeText);
                    holder.img_status.setBackgroundResource(R.drawable.ic_active_case);
                    holder.roundView.setVisibility(View.VISIBLE);

                    holder.pinIv.setVisibility(View.GONE);
                    if (items.get(position).getIsPinType() == null) {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                    } else if (items.get(position).getIsPinType().equalsIgnoreCase("0")) {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                    } else if (items.get(position).getIsPinType().equalsIgnoreCase("1")) {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_pinned_background);
                    } else {
                        holder.pinIv.setVisibility(View.VISIBLE);
                        holder.pinIv.setImageResource(R.mipmap.ic_unpinned_background);
                    }
                }
                // Saved after both branches, so the row object ends with either the elapsed-time
                // text or "Always Open".
                items.get(position).setTxt_openTime(openTimeText);
            }
        } catch (ParseException pex) {
            // When the parse fails, none of the status block runs. Status, open-time text and the
            // time-dependent views keep whatever this holder or row object last had, and binding
            // goes on with the unread count.
            pex.printStackTrace();
        }
        // Unread counts come from the shared Constants.notificationCountMap, keyed by group id and
        // stored as strings. A missing entry means 0, and an entry of "7" shows the badge with 7.
        String groupunreadmsg = Constants.notificationCountMap.get(items.get(position).getGroupId());
        int groupunrdmsg = 0;
        if (groupunreadmsg != null) {

            groupunrdmsg = Integer.parseInt(groupunreadmsg);

        }
        System.out.println("hello re" + Utility.getGroupNameToSharedPref("PREFS_USER", context, items.get(position).getGName()));
        // A count of zero hides the badge, so the relCount backgrounds chosen above show only when
        // there are unread messages.
        if (groupunrdmsg == 0) {
            holder.relCount.setVisibility(View.GONE);
        } else {

            holder.relCount.setVisibility(View.VISIBLE);
            holder.tv_msgCount.setText("" + groupunrdmsg);
        }
        String lastmsg = items.get(position).getLastMsg();
        // The second text line shows the host from getGAdmin, not the last message.
        holder.txt_last_msg.setText("Hosted By " + items.get(position).getGAdmin());
        // Exactly one like reads "1 Like". Every other count, including 0, takes the plural.
        if (items.get(position).getTotalLikes() == 1) {

            holder.txt_likes.setText(items.get(position).getTotalLikes() + " Like");
        } else {
            holder.txt_likes.setText(items.get(position).getTotalLikes() + " Likes");
        }
        // Counts of 1000 or more are divided by 1000 and passed to Utility.roundUpToTwoDecimal
        // before "k Views" is added; for example, 1534 becomes 1.534 before that call. Smaller
        // non-zero counts print as they are, and zero prints "0 Views".
        if (items.get(position).getTotalViews() != 0 && items.get(position).getTotalViews() != 0) {
            if (items.get(position).getTotalViews() >= 1000) {

                holder.txt_total_view.setText(Utility.roundUpToTwoDecimal(Double.parseDouble(items.get(position).getTotalViews() + "") / 1000) + "k Views");
            } else {
                holder.txt_total_view.setText(items.get(position).getTotalViews() + " Views");
            }
        } else {
            holder.txt_total_view.setText("0 Views");
        }
        // The share text colour is reset to light grey on each bind. The speciality branches below
        // may override it.
        holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.background_gray_light));


        // A missing or blank speciality takes priority over the live-group test. Such rows get the
        // default doctor image and dark name text.
        if (items.get(position).getSpeciality() == null || items.get(position).getSpeciality().trim().equals("")) {
            Glide.with(context).load(R.drawable.ic_doctor_prof).dontAnimate().into(holder.img_group);
            holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.blue_black));
        } else {
            // The live group gets the local live drawable and white name and share text.
            if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                Glide.with(context).load(R.drawable.ic_live).placeholder(R.drawable.ic_doctor_prof).dontAnimate().into(holder.img_group);
                holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
            } else {
                // Other rows load an image from a remote path that uses the speciality as both
                // folder and file name. The default doctor image shows while it loads. The card
                // background and text colours are set here as well.
                Glide.with(context).load("http://production.webservices.example/Speciality-Images/" + items.get(position).getSpeciality() + "/" + items.get(position).getSpeciality() + ".png").placeholder(R.drawable.ic_doctor_prof).dontAnimate().into(holder.img_group);
                holder.card_view.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
                holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.blue_black));
                holder.txt_last_msg.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.background_gray_darkest));
            }
        }

        // With the header flag set, tvCaseType is shown except for case types "cp" and "ls", which
        // hide it. Its text is not set here, so other types show whatever text the view already
        // holds.
        if ((items.get(position).getShowHeader())) {
            holder.tvCaseType.setVisibility(View.VISIBLE);
            String case_type = items.get(position).getCase_type();

            switch (case_type) {
                case "cp":
                    holder.tvCaseType.setVisibility(View.GONE);
                    break;
                case "ls":
                    holder.tvCaseType.setVisibility(View.GONE);
                    break;
            }

        } else {
            // Without the header flag, the label is hidden and its text cleared.
            holder.tvCaseType.setVisibility(View.GONE);
            holder.tvCaseType.setText("");
        }

        // The listener is set again on each bind and captures this bind's position. Because it
        // ends in notifyDataSetChanged, every row is rebound and receives a listener with its new
        // position.
        holder.pinIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Null or "0" means unpinned, so the tap pins the row; any other value unpins it.
                if (items.get(position).getIsPinType() == null || items.get(position).getIsPinType().equalsIgnoreCase("0")) {
                    GroupDetails pojoGrp = items.get(position);

                    pojoGrp.setIsPinType("1");
                    pojoGrp.setPinCreatedDateTime(Utility.getCurrentDateTime());
                    // Saved to the database before the reload below, because the list is rebuilt
                    // from there.
                    new DBHelper(context).UpdateLiveGroupDetailsPinType(pojoGrp);

                    items.remove(pojoGrp);

                    List<GroupDetails> pinNullList = new ArrayList<>();
                    List<GroupDetails> pinNotNullList = new ArrayList<>();

                    items.clear();
                    items.addAll(new DBHelper(context).retrieveGroupDetailsForHomePage());

                    for (int i = 0; i < items.size(); i++) {
                        // Rows with a null pin type join the unpinned rows, so the partition
                        // accepts every row the database returns.
                        if (items.get(i).getIsPinType()!=null) {
                            if (items.get(i).getIsPinType().equalsIgnoreCase("1")) {
                                Log.e("moveOnTopGname ", items.get(i).getGName());
                                pinNullList.add(items.get(i));
                            } else {
                                pinNotNullList.add(items.get(i));
                            }
                        }
                        else {
                            pinNotNullList.add(items.get(i));
                        }
                    }
                    items.clear();
// The comparator reports two rows as equal when either pin time is null, instead of calling
// compareTo on a null value.
if (pinNullList.size()>0){
    Collections.sort(pinNullList, new Comparator<GroupDetails>() {
        @Override
        public int compare(GroupDetails o1, GroupDetails o2) {
            if(o1.getPinCreatedDateTime()!=null && o2.getPinCreatedDateTime()!=null){
                return o1.getPinCreatedDateTime().compareTo(o2.getPinCreatedDateTime());
            }else {
                return 0;
            }
        }
    });
}


                    items.addAll(pinNullList);
                    items.addAll(pinNotNullList);
                    for (int i = 0; i < pinNullList.size(); i++) {
                        Log.e("moveOnTop: ", items.get(i).getGName());
                    }

                    notifyDataSetChanged();
                } else {
                    // Unpins the row: pin type "0" and a fresh pin time are saved before the same
                    // reload and partition. The row then lands among the unpinned rows in database
                    // order.
                    GroupDetails pojoGrp = items.get(position);

                    pojoGrp.setIsPinType("0");
                    pojoGrp.setPinCreatedDateTime(Utility.getCurrentDateTime());
                    new DBHelper(context).UpdateLiveGroupDetailsPinType(pojoGrp);

                    items.remove(pojoGrp);

                    List<GroupDetails> pinNullList = new ArrayList<>();
                    List<GroupDetails> pinNotNullList = new ArrayList<>();

                    items.clear();
                    items.addAll(new DBHelper(context).retrieveGroupDetailsForHomePage());

                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getIsPinType()!=null) {
                            if (items.get(i).getIsPinType().equalsIgnoreCase("1")) {
                                Log.e("moveOnTopGname ", items.get(i).getGName());
                                pinNullList.add(items.get(i));
                            } else {
                                pinNotNullList.add(items.get(i));
                            }
                        }
                        else {
                            pinNotNullList.add(items.get(i));
                        }
                    }
                    items.clear();
                    Collections.sort(pinNullList, new Comparator<GroupDetails>() {
                        @Override
                        public int compare(GroupDetails o1, GroupDetails o2) {
                            if(o1.getPinCreatedDateTime()!=null && o2.getPinCreatedDateTime()!=null){
                                return o1.getPinCreatedDateTime().compareTo(o2.getPinCreatedDateTime());
                            }else {
                                return 0;
                            }
                        }
                    });

                    items.addAll(pinNullList);
                    items.addAll(pinNotNullList);
                    for (int i = 0; i < pinNullList.size(); i++) {
                        Log.e("moveOnTop: ", items.get(i).getGName());
                    }

                    notifyDataSetChanged();
                }
            }
        });

// With fromShare set, the opening and share listeners are skipped. The flag is fixed for the
// adapter's lifetime, so none of its rows receive them.
if(fromShare) {

} else {
    // The host line, group name and image all open the case through onClickLS with this bind's
    // position.
    holder.txt_last_msg.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onClickLS(view, position);
        }
    });
    holder.txt_grpname.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onClickLS(view, position);
        }
    });
    holder.img_group.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onClickLS(view, position);
        }
    });
    // A new detector is made on each bind and shared by the share area and its label, so both
    // react to the same taps.
    final GestureDetector gd = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

        // a confirmed single tap opens the share chooser
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // onSingleTapConfirmed fires only after the double-tap timeout passes with no second
            // tap, so a double tap never opens the chooser.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "CaseView app : ");
            // The shared text names the group at this bind's position and ends with a fixed link.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view " + items.get(position).getGName() + " case on CaseView. You can check the case using the link " + "http://short.example/caseview");
            context.startActivity(Intent.createChooser(sendIntent, "Share using:"));
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("OnDoubleTapListener", "onSingleTapUp");
            return super.onSingleTapUp(e);
        }

        // event when double tap occurs
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Returning true consumes the double tap, so it triggers nothing else.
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
            // Returning true from onDown lets the detector keep receiving the rest of the gesture,
            // which the single-tap callbacks need in order to fire.
            return true;
        }

    });

    // Touches on relShare go to the detector rather than to an OnClickListener, so the detector
    // decides between a single and a double tap.
    holder.relShare.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // pass the events to the gesture detector
            // a return value of true means the detector is handling it
            // a return value of false means the detector didn't
            // recognize the event
            return gd.onTouchEvent(event);
        }
    });
    // The label feeds the same detector, so tapping it acts like tapping the share area.
    holder.txt_share.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // pass the events to the gesture detector
            // a return value of true means the detector is handling it
            // a return value of false means the detector didn't
            // recognize the event
            return gd.onTouchEvent(event);
        }
    });
}

    }

    /**
     * Vibrates for 20 ms, then decides what the tap does after a 20 ms post. A locked row (is_lock
     * 1) gets the subscribe dialog while Constants.articlesUnlocked is null or not "1". In every
     * other case, one of several branches starts SlideShareActivity with the same extras, read
     * from items at position when the runnable runs.
     */
    private void onClickLS(final View v, final int position) {
        try {
            mVibrator.vibrate(20);
            // new Handler() binds to the calling thread's looper, which for a click is the main
            // thread, so the runnable and the activity start run there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (items.get(position).getIs_lock() == 1) {
                        if (Constants.articlesUnlocked != null) {
                            if (Constants.articlesUnlocked.equals("1")) {

                                // The checks below pick a branch: live group, the user's own case
                                // (admin id equals Constants.User_id), case type "cp", then
                                // advisoryBoard "1". Each branch builds the intent the same way.
                                if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                                    // Extras sent to SlideShareActivity: the name, the details,
                                    // the admin id, the raw live-start text, the status set during
                                    // binding ("1" upcoming, "0" open), the group id, the doctor
                                    // specialty, the advisory flag, and the whole row object under
                                    // obj_data.
                                    Intent intent = new Intent(context, SlideShareActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("group_name", items.get(position).getGName());
                                    intent.putExtra("group_details", items.get(position).getgDetails());
                                    intent.putExtra("admin_id", items.get(position).getAdminUid());
                                    intent.putExtra("live_since", items.get(position).getLivestat());
                                    intent.putExtra("status", items.get(position).getStatus());
                                    intent.putExtra("groupID", items.get(position).getGroupId());
                                    intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                    intent.putExtra("advisoryBoard", advisoryBoard);
                                    intent.putExtra("obj_data", items.get(position));
                                    context.startActivity(intent);
                                } else {

                                    if (items.get(position).getAdminUid().equals(Constants.User_id)) {
                                        Intent intent = new Intent(context, SlideShareActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("group_name", items.get(position).getGName());
                                        intent.putExtra("group_details", items.get(position).getgDetails());
                                        intent.putExtra("admin_id", items.get(position).getAdminUid());
                                        intent.putExtra("live_since", items.get(position).getLivestat());
                                        intent.putExtra("status", items.get(position).getStatus());
                                        intent.putExtra("groupID", items.get(position).getGroupId());
                                        intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        intent.putExtra("advisoryBoard", advisoryBoard);
                                        intent.putExtra("obj_data", items.get(position));
                                        context.startActivity(intent);
                                    } else {
                                        if (items.get(position).getCase_type().equalsIgnoreCase("cp")) {
                                            Intent intent = new Intent(context, SlideShareActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.putExtra("group_name", items.get(position).getGName());
                                            intent.putExtra("group_details", items.get(position).getgDetails());
                                            intent.putExtra("admin_id", items.get(position).getAdminUid());
                                            intent.putExtra("live_since", items.get(position).getLivestat());
                                            intent.putExtra("status", items.get(position).getStatus());
                                            intent.putExtra("groupID", items.get(position).getGroupId());
                                            intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                            intent.putExtra("advisoryBoard", advisoryBoard);
                                            intent.putExtra("obj_data", items.get(position));
                                            context.startActivity(intent);
                                        } else {
                                            Log.e("asdfjksdnfj ", advisoryBoard);
                                            // equalsIgnoreCase is called on advisoryBoard here, so
                                            // it must not be null when a row reaches this check.
                                            if (advisoryBoard.equalsIgnoreCase("1")) {
                                                Intent intent = new Intent(context, SlideShareActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.putExtra("group_name", items.get(position).getGName());
                                                intent.putExtra("group_details", items.get(position).getgDetails());
                                                intent.putExtra("admin_id", items.get(position).getAdminUid());
                                                intent.putExtra("live_since", items.get(position).getLivestat());
                                                intent.putExtra("status", items.get(position).getStatus());
                                                intent.putExtra("groupID", items.get(position).getGroupId());
                                                intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                                intent.putExtra("advisoryBoard", advisoryBoard);
                                                intent.putExtra("obj_data", items.get(position));
                                                context.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(context, SlideShareActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intent.putExtra("group_name", items.get(position).getGName());
                                                intent.putExtra("group_details", items.get(position).getgDetails());
                                                intent.putExtra("admin_id", items.get(position).getAdminUid());
                                                intent.putExtra("live_since", items.get(position).getLivestat());
                                                intent.putExtra("status", items.get(position).getStatus());
                                                intent.putExtra("groupID", items.get(position).getGroupId());
                                                intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                                intent.putExtra("advisoryBoard", advisoryBoard);
                                                intent.putExtra("obj_data", items.get(position));
                                                context.startActivity(intent);

                                            }
                                        }
                                    }
                                }
                            } else {
                                // The tapped view is disabled and re-enabled by a second runnable
                                // 2000 ms later, so further taps on it during that time are
                                // ignored while the dialog opens.
                                v.setClickable(false);
                                v.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        v.setEnabled(true);
                                        v.setClickable(true);
                                    }
                                }, 2000);
                                // The dialog receives inAppListner, which passes its callback on
                                // to onPayClick.
                                SubscribeDialog dailog = new SubscribeDialog(context, inAppListner);
                                dailog.show();
                            }
                        } else {
                            // A null unlock flag is handled like a value other than "1": the same
                            // two-second lockout and the same dialog.
                            v.setClickable(false);
                            v.setEnabled(false);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    v.setEnabled(true);
                                    v.setClickable(true);
                                }
                            }, 2000);
                            SubscribeDialog dailog = new SubscribeDialog(context, inAppListner);
                            dailog.show();
                        }
                    } else {
                        // Unlocked rows skip the subscription check and go through the same branch
                        // tests as above.
                        if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                            Intent intent = new Intent(context, SlideShareActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("group_name", items.get(position).getGName());
                            intent.putExtra("group_details", items.get(position).getgDetails());
                            intent.putExtra("admin_id", items.get(position).getAdminUid());
                            intent.putExtra("live_since", items.get(position).getLivestat());
                            intent.putExtra("status", items.get(position).getStatus());
                            intent.putExtra("groupID", items.get(position).getGroupId());
                            intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                            intent.putExtra("advisoryBoard", advisoryBoard);
                            intent.putExtra("obj_data", items.get(position));
                            context.startActivity(intent);
                        } else {

                            if (items.get(position).getAdminUid().equals(Constants.User_id)) {
                                Intent intent = new Intent(context, SlideShareActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.putExtra("group_name", items.get(position).getGName());
                                intent.putExtra("group_details", items.get(position).getgDetails());
                                intent.putExtra("admin_id", items.get(position).getAdminUid());
                                intent.putExtra("live_since", items.get(position).getLivestat());
                                intent.putExtra("status", items.get(position).getStatus());
                                intent.putExtra("groupID", items.get(position).getGroupId());
                                intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                intent.putExtra("advisoryBoard", advisoryBoard);
                                intent.putExtra("obj_data", items.get(position));
                                context.startActivity(intent);
                            } else {
                                if (items.get(position).getCase_type().equalsIgnoreCase("cp")) {
                                    Intent intent = new Intent(context, SlideShareActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("group_name", items.get(position).getGName());
                                    intent.putExtra("group_details", items.get(position).getgDetails());
                                    intent.putExtra("admin_id", items.get(position).getAdminUid());
                                    intent.putExtra("live_since", items.get(position).getLivestat());
                                    intent.putExtra("status", items.get(position).getStatus());
                                    intent.putExtra("groupID", items.get(position).getGroupId());
                                    intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                    intent.putExtra("advisoryBoard", advisoryBoard);
                                    intent.putExtra("obj_data", items.get(position));
                                    context.startActivity(intent);
                                } else {
                                    Log.e("asdfjksdnfj ", advisoryBoard);
                                    if (advisoryBoard.equalsIgnoreCase("1")) {
                                        Intent intent = new Intent(context, SlideShareActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("group_name", items.get(position).getGName());
                                        intent.putExtra("group_details", items.get(position).getgDetails());
                                        intent.putExtra("admin_id", items.get(position).getAdminUid());
                                        intent.putExtra("live_since", items.get(position).getLivestat());
                                        intent.putExtra("status", items.get(position).getStatus());
                                        intent.putExtra("groupID", items.get(position).getGroupId());
                                        intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        intent.putExtra("advisoryBoard", advisoryBoard);
                                        intent.putExtra("obj_data", items.get(position));
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, SlideShareActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent.putExtra("group_name", items.get(position).getGName());
                                        intent.putExtra("group_details", items.get(position).getgDetails());
                                        intent.putExtra("admin_id", items.get(position).getAdminUid());
                                        intent.putExtra("live_since", items.get(position).getLivestat());
                                        intent.putExtra("status", items.get(position).getStatus());
                                        intent.putExtra("groupID", items.get(position).getGroupId());
                                        intent.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        intent.putExtra("advisoryBoard", advisoryBoard);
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
            // Only exceptions raised while vibrating or posting are caught and printed. The
            // runnable runs later on the looper, outside this try block.
            e.printStackTrace();
        }
    }

    /**
     * Swaps the list reference without notifying, so the caller must call notifyDataSetChanged or
     * notifyData afterwards. Later pin toggles then reorder this new list in place.
     */
    public void setItems(List<GroupDetails> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        // The row count is the current size of items, so it must be set to a non-null list.
        return items.size();
    }

    /**
     * Looks up every row view once when the holder is created, so binding only changes their
     * state. Each cast must match the widget type in home_learning_series_item, or it throws here.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {
        ImageView img_group, img_lock;
        TextView txt_grpname, txt_last_msg, txt_open_since;
        RelativeLayout row, rlViewCount;
        TextView tv_msgCount, txt_likes, txt_views, txt_share;
        RelativeLayout relCount, relShare;
        TextView tvCaseType;
        TextView txt_total_view;
        ImageView img_status, share;
        CardView card_view;
        LinearLayout roundView;
        Button img_follow;

        ImageView pinIv;
        ImageView followIv;
        TextView followTv;

        public DirViewHolder(View v) {
                   super(v);

            img_group = (ImageView) v.findViewById(R.id.img_group);
            txt_grpname = (TextView) v.findViewById(R.id.txt_grpname);
            txt_last_msg = (TextView) v.findViewById(R.id.txt_last_msg);
            img_status = (ImageView) v.findViewById(R.id.img_status);
            txt_open_since = (TextView) v.findViewById(R.id.txt_open_since);
            row = (RelativeLayout) v.findViewById(R.id.row);
            tv_msgCount = (TextView) v.findViewById(R.id.tv_msgCount);
            relCount = (RelativeLayout) v.findViewById(R.id.relCount);
            rlViewCount = (RelativeLayout) v.findViewById(R.id.rlViewCount);
            txt_likes = (TextView) v.findViewById(R.id.txt_likes);
            txt_views = (TextView) v.findViewById(R.id.txt_views);
            roundView = (LinearLayout) v.findViewById(R.id.roundView);
            relShare = (RelativeLayout) v.findViewById(R.id.relShare);
            txt_share = (TextView) v.findViewById(R.id.txt_share);
            card_view = (CardView) v.findViewById(R.id.card_view);
            tvCaseType = (TextView) v.findViewById(R.id.tvCaseType);
            img_lock = (ImageView) v.findViewById(R.id.img_lock);
            txt_total_view = (TextView) v.findViewById(R.id.txt_total_view);
            share = (ImageView) v.findViewById(R.id.share);

            img_follow = (Button) v.findViewById(R.id.img_follow);
            pinIv = (ImageView) v.findViewById(R.id.pinIv);
            followIv = (ImageView) v.findViewById(R.id.followIv);
            followTv = (TextView) v.findViewById(R.id.followTv);
        }
    }
}
