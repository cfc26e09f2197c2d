/*
 * Binds a list of case entries held as GroupDetails into the rows of a RecyclerView, filling in
 * the name, host, open-time text, counters, images and lock icon, and wiring taps to a chat
 * screen, a subscribe dialog or a share chooser. Each bind parses the item's live timestamp
 * against the device clock and writes the derived status and time text back into the same
 * GroupDetails object. The tap handler later copies that object and those fields into the launch
 * intent. Where a tap goes depends on the lock flag, the unlock flag in Constants, the two live
 * group ids, the current user id, the case type and the advisoryBoard string, which notifyData can
 * replace before a full rebind. A locked row without an unlock opens a subscribe dialog, and its
 * callback starts the in-app purchase through the InAppBilling object passed to the constructor.
 */
package co.evdator.doctor.VirtualCases;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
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

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.qnasection.activity.QnAChatActivity;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Every row uses the same layout and holder type. All per-row state is written into the holder on
 * each bind, because RecyclerView reuses holders for other positions.
 */
public class LiveCaseAdapter extends RecyclerView.Adapter<LiveCaseAdapter.DirViewHolder> {

    /**
     * The caller's list is kept by reference, not copied. Binding mutates its elements (status and
     * open-time text), so the caller sees those values after a row has been shown.
     */
    List<GroupDetails> items;
    Context context;
    boolean liveCase;
    /**
     * When true, onBindViewHolder installs no click listeners at all, so rows are display-only.
     */
    boolean fromShare;
    /**
     * This is read when a row is tapped, not when it is bound, so a notifyData call changes where
     * later taps go. Taps that reach the advisory check call equalsIgnoreCase on it, so it must be
     * non-null for them.
     */
    private String advisoryBoard;
    /**
     * This field is shared by all binds instead of being a local. Every branch of a successful
     * parse assigns it before it is shown or stored, so a row never displays text left by another
     * row. The parse-failure path does not touch it.
     */
    String openTimeText="";
    /**
     * Obtained once from the context and used for a 20 ms buzz on each row tap.
     */
    private final Vibrator mVibrator;
    /**
     * May be null. The purchase callback below checks it before calling pay.
     */
    private final InAppBilling inAppBilling;

    GroupDetails dataGroup;
    String city;

    public LiveCaseAdapter(Context context, List<GroupDetails> items, boolean liveCase, boolean fromShare, String advisoryBoard, InAppBilling inAppBilling) {
        this.items = items;
        this.context = context;
        this.liveCase = liveCase;
        this.fromShare=fromShare;
        // The cast relies on the platform returning a Vibrator for VIBRATOR_SERVICE.
        mVibrator =(Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.advisoryBoard = advisoryBoard;
        this.inAppBilling = inAppBilling;
        Log.e("LiveCaseAdapter: ", advisoryBoard );
    }

    /**
     * Replaces the advisory flag and rebinds every row. The flag only affects where a tap goes, so
     * the visible rows look the same until one of them is tapped.
     */
    public void notifyData(String advisoryBoard){
        this.advisoryBoard = advisoryBoard;
        notifyDataSetChanged();

    }
    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params from the XML are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_learning_series_item, parent, false);
        return new DirViewHolder(v);
    }
    /**
     * Handed to each SubscribeDialog created for a locked row. When the user chooses to subscribe,
     * it starts the purchase flow, but only if a billing object was supplied.
     */
    InAppListner inAppListner = new InAppListner() {
        @Override
        public void inAppCLicked() {
            if(inAppBilling != null)
                inAppBilling.pay();
        }
    };
    @Override
    public void onBindViewHolder(final DirViewHolder holder, final int position) {
        holder.txt_grpname.setText(items.get(position).getGName());

        // The timestamp must match day-month-year with 24-hour time, separated exactly as in the
        // pattern. It is read in the device's default time zone. A string the formatter cannot
        // parse goes to the catch block below.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        try {
            Date eventDate = formatter.parse(items.get(position).getLivestat());
            Date currentDate = new Date();

            System.out.println("eventDate time:"+items.get(position).getLivestat()+">>> "+items.get(position).getGName());
            System.out.println("eventDate:"+eventDate);
            System.out.println("currentDate:"+currentDate);

            // Strictly past times take this branch. An event time equal to the current instant
            // falls to the else branch with a zero difference.
            if (currentDate.after(eventDate)) {
                // "0" marks a case that has already opened. This value travels to the chat screen
                // in the "status" extra.
                items.get(position).setStatus("0");
                System.out.println("cnt:!currentDate.after(eventDate)");
                // whole days, then the hours and minutes left over
                long diff = currentDate.getTime() - eventDate.getTime();
                // Splits the elapsed milliseconds into whole days, then hours within the day, then
                // minutes within the hour. For example, 90,061,000 ms gives 1 day, 25 % 24 = 1
                // hour and 1501 % 60 = 1 minute.
                long days = diff / 86400000L;
                long hours = diff / 3600000L % 24;
                long minutes = diff / 60000L % 60;

                // Under a day, only the largest non-zero unit is shown, minutes or hours. At a day
                // or more, days are paired with hours, or with minutes when hours is zero.
                if (days < 1) {
                    if (hours < 1) {
                        // Under one minute, the text is "Open just now " with a trailing space.
                        if (minutes == 0) {
                            openTimeText = "Open just now ";
                        }  else {
                            if (minutes == 1) {
                                openTimeText = "Open since " + minutes + " minute";
                            } else {
                                openTimeText = "Open since " + minutes + " minutes";
                            }
                        }
                    } else {
                        if (hours == 1) {

                            openTimeText = "Open since " + hours + " hour";
                        } else {

                            openTimeText = "Open since " + hours + " hours";
                        }
                    }
                } else {
                    // Exactly one day always pairs with the hour count, even when it is zero. For
                    // example, 24 hours and 30 minutes gives "Open since 1 day 0 hours".
                    if (days == 1) {

                        openTimeText = "Open since " + days + " day " + hours + " hours";
                    } else {
                        // From two days on, a zero hour count switches to minutes. For example, 2
                        // days 0 hours 30 minutes reads "Open since 2 days 30 minutes".
                        if (hours < 1) {

                            openTimeText = "Open since " + days + " days " + minutes + " minutes";
                        } else {
                            if (hours == 1) {

                                openTimeText = "Open since " + days + " days " + hours + " hour";
                            } else {

                                openTimeText = "Open since " + days + " days " + hours + " hours";
                            }
                        }

                    }

                }
                // Defaults set before the branch. Both branches below set relCount again, and the
                // live branch also replaces the row background with a drawable.
                holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperent));
                holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                // Ids are trimmed before comparison, so surrounding whitespace from the data does
                // not stop a live group from matching. This branch covers ordinary cases that have
                // opened: view count, share, follow and pin are shown, and likes are hidden.
                if (!items.get(position).getGroupId().trim().equals(Constants.liveGroupId) && !items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                    holder.txt_likes.setVisibility(View.GONE);
                    holder.txt_total_view.setVisibility(View.VISIBLE);
                    holder.rlViewCount.setVisibility(View.VISIBLE);
                    holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperentFull));
                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.txt_open_since.setText(openTimeText);
                    holder.img_status.setBackgroundResource(R.drawable.ic_active_case);
                    holder.roundView.setVisibility(View.VISIBLE);
                    holder.share.setVisibility(View.VISIBLE);
                    holder.img_follow.setVisibility(View.VISIBLE);
                    holder.followIv.setVisibility(View.VISIBLE);
                    holder.followTv.setVisibility(View.VISIBLE);
                    holder.pinIv.setVisibility(View.VISIBLE);
                } else {
                    // The live group branch. It has no countdown, hides the social and count
                    // controls, and uses the live background drawable and green status icon.
                    holder.relCount.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransperentFull));
                    // This value is replaced on the next line but one, because openTimeText becomes "Always
                    // Open" first. A live group in the past branch therefore ends up storing
                    // "Always Open".
                    items.get(position).setTxt_openTime(openTimeText);
                    holder.txt_total_view.setVisibility(View.GONE);
                    holder.share.setVisibility(View.GONE);
                    holder.row.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_chat_bg));
                    // The row always shows "Always Open" for live groups, whatever the elapsed
                    // time.
                    holder.txt_open_since.setText("Always Open");
                    openTimeText = "Always Open";
                    holder.img_status.setBackgroundResource(R.drawable.ic_green);
                    holder.txt_likes.setVisibility(View.GONE);
                    holder.roundView.setVisibility(View.GONE);
                    holder.img_follow.setVisibility(View.GONE);
                    holder.followIv.setVisibility(View.GONE);
                    holder.followTv.setVisibility(View.GONE);
                    holder.pinIv.setVisibility(View.GONE);
                }
                // Stores the text the row shows. For live groups this is "Always Open", because
                // the field was reassigned just above.
                items.get(position).setTxt_openTime(openTimeText);
            } else {
                // "1" marks a case that has not opened yet, including the equal-time case.
                items.get(position).setStatus("1");
                // Non-negative here, because the current time is not after the event time.
                long diff = eventDate.getTime() - currentDate.getTime(); //result in millis
                // Same split as in the past branch. For example, 174,600,000 ms gives days1 = 2,
                // hours1 = 48 % 24 = 0 and minutes1 = 2910 % 60 = 30, so the text is "Will go live
                // in 2 days 30 minutes".
                long days1 = diff / 86400000L;
                long hours1 = diff / 3600000L % 24;
                long minutes1 = diff / 60000L % 60;

                // Same ladder as above, with "Will go live in" wording. A zero difference under
                // one minute still produces "Open just now ".
                if (days1 < 1) {
                    if (hours1 < 1) {
                        if (minutes1 == 0) {
                            openTimeText = "Open just now ";
                        } else {
                            if (minutes1 == 1) {

                                openTimeText = "Will go live in " + minutes1 + " minute";
                            } else {
                                openTimeText = "Will go live in " + minutes1 + " minutes";
                            }
                        }
                    } else {
                        if (hours1 == 1) {

                            openTimeText = "Will go live in " + hours1 + " hour";
                        } else {

                            openTimeText = "Will go live in " + hours1 + " hours";
                        }
                    }
                } else {
                    // One day again always pairs with hours, so 1 day 0 hours reads "Will go live
                    // in 1 day 0 hours".
                    if (days1 == 1) {

                        openTimeText = "Will go live in " + days1 + " day " + hours1 + " hours";
                    } else {
                        if (hours1 >= 1) {
                            if (hours1 == 1) {
                                openTimeText = "Will go live in " + days1 + " days " + hours1 + " hour";
                            } else {
                                openTimeText = "Will go live in " + days1 + " days " + hours1 + " hours";
                            }
                        } else {
                            openTimeText = "Will go live in " + days1 + " days " + minutes1 + " minutes";
                        }

                    }

                }
                // Stored before the live group check, so a live group with a future timestamp
                // keeps the countdown text in its item while the row itself shows "Always Open".
                items.get(position).setTxt_openTime(openTimeText);


                // This branch leaves share visibility unchanged, so the share control keeps
                // whatever state the recycled holder last had.
                if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                    holder.txt_open_since.setText("Always Open");
                    holder.img_follow.setVisibility(View.GONE);
                    holder.followIv.setVisibility(View.GONE);
                    holder.followTv.setVisibility(View.GONE);
                    holder.pinIv.setVisibility(View.GONE);
                    holder.img_status.setBackgroundResource(R.drawable.ic_green);
                    // INVISIBLE keeps the count area's space in the layout, unlike GONE in the
                    // other branch.
                    holder.rlViewCount.setVisibility(View.INVISIBLE);
                    holder.row.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_chat_bg));

                } else {
                    // An ordinary case that has not opened: countdown text, "will be live" icon,
                    // share, follow and pin shown, and view count removed.
                    holder.txt_open_since.setText(openTimeText);
                    holder.img_status.setBackgroundResource(R.drawable.ic_will_be_live);
                    holder.share.setVisibility(View.VISIBLE);
                    holder.img_follow.setVisibility(View.VISIBLE);
                    holder.followIv.setVisibility(View.VISIBLE);
                    holder.followTv.setVisibility(View.VISIBLE);
                    holder.pinIv.setVisibility(View.VISIBLE);
                    holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
                    holder.rlViewCount.setVisibility(View.GONE);
                }

            }

        } catch (ParseException e) {
            // On a bad timestamp, the time text is blanked on screen and in the item. Status and
            // the visibility settings are not assigned on this path.
            e.printStackTrace();
            holder.txt_open_since.setText("");
            items.get(position).setTxt_openTime("");
        }


        // The unread count map is keyed by the raw group id, which is not trimmed here, unlike the
        // live id checks. A missing entry counts as zero. A non-numeric value makes parseInt throw
        // NumberFormatException out of the bind.
        String temp = Constants.notificationCountMap.get(items.get(position).getGroupId());
        int m_count = 0;
        if(temp != null){
            m_count = Integer.parseInt(temp);
        }
        System.out.println("hello re"+ Utility.getGroupNameToSharedPref("PREFS_USER", context, items.get(position).getGName()) );
        // Only a count of exactly zero hides the badge. Any other parsed value, including a
        // negative one, is shown as a number.
        if (m_count == 0) {
            holder.relCount.setVisibility(View.GONE);

        } else {
            holder.relCount.setVisibility(View.VISIBLE);
            holder.tv_msgCount.setText(m_count+"");
        }
        items.get(position).getLastMsg();
        // The host line always reads "Hosted By" followed by the admin name.
        holder.txt_last_msg.setText("Hosted By "+items.get(position).getGAdmin());

        // The singular form is used only for exactly 1. Zero and all other counts take the plural,
        // for example "0 Likes".
        if (items.get(position).getTotalLikes() == 1) {
            holder.txt_likes.setText(items.get(position).getTotalLikes() + " Like");
        } else {
            holder.txt_likes.setText(items.get(position).getTotalLikes() + " Likes");
        }

        if (items.get(position).getTotalViews() == 1) {
            holder.txt_total_view.setText(items.get(position).getTotalViews() + " View");
        } else{
            holder.txt_total_view.setText(items.get(position).getTotalViews() + " Views");
        }


        // Default share text colour. It is overwritten below for rows that have a speciality.
        holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.background_gray_light));

        // A null, empty or whitespace-only speciality falls to the default profile image branch.
        if (items.get(position).getSpeciality() != null && !items.get(position).getSpeciality().trim().equals("")) {


            // Live groups get a local live icon, white name and share text, and the live
            // background. This reasserts the background set in the time branches.
            if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                Glide.with(context).
                        load(R.drawable.ic_live)
                        .placeholder(R.drawable.ic_doctor_prof)
                        .dontAnimate()
                        .into(holder.img_group);
                holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
                holder.row.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.live_chat_bg));
            } else {
                // The image path uses the speciality string twice, as folder and file name, and it
                // is inserted unencoded. The profile drawable shows while loading, and dontAnimate
                // drops the crossfade, so a reused row does not animate the old image out.
                Glide.with(context).
                        load("http://production.webservices.example/Speciality-Images/"+items.get(position).getSpeciality()+"/"+items.get(position).getSpeciality()+".png")
                        .placeholder(R.drawable.ic_doctor_prof)
                        .dontAnimate()
                        .into(holder.img_group);
                // Ordinary cases get a white card with dark name, host and share text on a
                // transparent row.
                holder.card_view.setBackgroundColor(ContextCompat.getColor(context, R.color.whiteColor));
                holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.blue_black));
                holder.txt_last_msg.setTextColor(ContextCompat.getColor(context, R.color.blackColor));
                holder.txt_share.setTextColor(ContextCompat.getColor(context, R.color.background_gray_darkest));
                holder.row.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            }
        } else {
            // Without a speciality, only the image and name colour are set. Other colours stay as
            // the recycled holder left them.
            Glide.with(context).
                    load(R.drawable.ic_doctor_prof)
                    .dontAnimate()
                    .into(holder.img_group);
            holder.txt_grpname.setTextColor(ContextCompat.getColor(context, R.color.blue_black));
        }

        // The header is shown first, then hidden again for case types "cp" and "ls". No text is
        // assigned here. A null case type makes the string switch throw NullPointerException.
        if(items.get(position).getShowHeader()){
            holder.tvCaseType.setVisibility(View.VISIBLE);
            String cat_type = items.get(position).getCase_type();
            switch (cat_type) {
                case "cp":
                    holder.tvCaseType.setVisibility(View.GONE);
                    break;
                case "ls":
                    holder.tvCaseType.setVisibility(View.GONE);
                    break;
            }
        }else{
            holder.tvCaseType.setVisibility(View.GONE);
            holder.tvCaseType.setText("");

        }
        // A locked item shows the lock icon unless the unlock flag in Constants is exactly "1".
        // Unlocked items always hide it.
        if(items.get(position).getIs_lock() == 1){
            System.out.println("Constants.articlesUnlocked:"+Constants.articlesUnlocked);
            if(Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) holder.img_lock.setVisibility(View.GONE);
            else holder.img_lock.setVisibility(View.VISIBLE);

        }else{
            holder.img_lock.setVisibility(View.GONE);
        }

        // The listeners capture this bind's position, so they read whatever item sits at that
        // index of the list when they run.
        if(!fromShare) {
            holder.row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A 20 ms vibration, then the routing runs after a further 20 ms on a Handler
                    // tied to the thread that delivers the click.
                    mVibrator.vibrate(20);
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Routing order for locked-and-unlocked and for unlocked items alike:
                            // live group ids, then the current user as admin, then case type "cp"
                            // in any case, then an advisory flag of "1" all go to ChatActivity.
                            // Anything else goes to QnAChatActivity. A locked item without the
                            // unlock flag goes to the subscribe dialog instead.
                            if (items.get(position).getIs_lock() == 1) {
                                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                                    if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                                        // Each launch carries the same extras. Putting the whole
                                        // GroupDetails object as "obj_data" requires it to be
                                        // Serializable or Parcelable. The "status" and
                                        // "live_since" extras reflect the values computed in the
                                        // last bind.
                                        Intent i = new Intent(context, ChatActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i.putExtra("group_name", items.get(position).getGName());
                                        i.putExtra("group_details", items.get(position).getgDetails());
                                        i.putExtra("admin_id", items.get(position).getAdminUid());
                                        i.putExtra("live_since", items.get(position).getLivestat());
                                        i.putExtra("status", items.get(position).getStatus());
                                        i.putExtra("groupID", items.get(position).getGroupId());
                                        i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        i.putExtra("obj_data", items.get(position));
                                        context.startActivity(i);
                                    }else if (items.get(position).getAdminUid().equals(Constants.User_id)){
                                        Intent i = new Intent(context, ChatActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i.putExtra("group_name", items.get(position).getGName());
                                        i.putExtra("group_details", items.get(position).getgDetails());
                                        i.putExtra("admin_id", items.get(position).getAdminUid());
                                        i.putExtra("live_since", items.get(position).getLivestat());
                                        i.putExtra("status", items.get(position).getStatus());
                                        i.putExtra("groupID", items.get(position).getGroupId());
                                        i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        i.putExtra("obj_data",items.get(position));
                                        context.startActivity(i);
                                    }
                                    else if(items.get(position).getCase_type().equalsIgnoreCase("cp")){
                                        Intent i;
                                        i = new Intent(context, ChatActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i.putExtra("group_name", items.get(position).getGName());
                                        i.putExtra("group_details", items.get(position).getgDetails());
                                        i.putExtra("admin_id", items.get(position).getAdminUid());
                                        i.putExtra("live_since", items.get(position).getLivestat());
                                        i.putExtra("status", items.get(position).getStatus());
                                        i.putExtra("groupID", items.get(position).getGroupId());
                                        i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        i.putExtra("obj_data", items.get(position));
                                        context.startActivity(i);
                                    }
                                    else {
                                        Log.e("asdfjksdnfj ",advisoryBoard );
                                        // The advisory flag is compared case-insensitively to "1".
                                        // Any other non-null value routes to the Q&A chat screen.
                                        if(advisoryBoard.equalsIgnoreCase("1")){
                                            Intent i = new Intent(context, ChatActivity.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            i.putExtra("group_name", items.get(position).getGName());
                                            i.putExtra("group_details", items.get(position).getgDetails());
                                            i.putExtra("admin_id", items.get(position).getAdminUid());
                                            i.putExtra("live_since", items.get(position).getLivestat());
                                            i.putExtra("status", items.get(position).getStatus());
                                            i.putExtra("groupID", items.get(position).getGroupId());
                                            i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                            i.putExtra("obj_data", items.get(position));
                                            context.startActivity(i);
                                        }
                                        else {
                                            Intent i = new Intent(context, QnAChatActivity.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            i.putExtra("group_name", items.get(position).getGName());
                                            i.putExtra("group_details", items.get(position).getgDetails());
                                            i.putExtra("admin_id", items.get(position).getAdminUid());
                                            i.putExtra("live_since", items.get(position).getLivestat());
                                            i.putExtra("status", items.get(position).getStatus());
                                            i.putExtra("groupID", items.get(position).getGroupId());
                                            i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                            i.putExtra("obj_data", items.get(position));
                                            context.startActivity(i);
                                        }
                                    }

                                } else {
                                    // The tapped row is disabled for 2000 ms so repeated taps do
                                    // not stack several subscribe dialogs. A delayed runnable then
                                    // turns it back on.
                                    v.setClickable(false);
                                    v.setEnabled(false);
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            v.setEnabled(true);
                                            v.setClickable(true);
                                        }
                                    }, 2000);
                                    // The dialog gets the shared purchase callback, so choosing to
                                    // subscribe calls pay on the billing object when one exists.
                                    new SubscribeDialog(context, inAppListner).show();
                                }
                            } else {
                                // Unlocked items follow the same ladder with no subscription
                                // check.
                                if (items.get(position).getGroupId().trim().equals(Constants.liveGroupId) || items.get(position).getGroupId().trim().equals(Constants.liveGroupIdDev)) {
                                    Intent i = new Intent(context, ChatActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.putExtra("group_name", items.get(position).getGName());
                                    i.putExtra("group_details", items.get(position).getgDetails());
                                    i.putExtra("admin_id", items.get(position).getAdminUid());
                                    i.putExtra("live_since", items.get(position).getLivestat());
                                    i.putExtra("status", items.get(position).getStatus());
                                    i.putExtra("groupID", items.get(position).getGroupId());
                                    i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                    i.putExtra("obj_data",items.get(position));
                                    context.startActivity(i);
                                }
                                else if (items.get(position).getAdminUid().equals(Constants.User_id)){
                                    Intent i = new Intent(context, ChatActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.putExtra("group_name", items.get(position).getGName());
                                    i.putExtra("group_details", items.get(position).getgDetails());
                                    i.putExtra("admin_id", items.get(position).getAdminUid());
                                    i.putExtra("live_since", items.get(position).getLivestat());
                                    i.putExtra("status", items.get(position).getStatus());
                                    i.putExtra("groupID", items.get(position).getGroupId());
                                    i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                    i.putExtra("obj_data",items.get(position));
                                    context.startActivity(i);
                                }
                                else if(items.get(position).getCase_type().equalsIgnoreCase("cp")){
                                    Intent i;
                                    i = new Intent(context, ChatActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    i.putExtra("group_name", items.get(position).getGName());
                                    i.putExtra("group_details", items.get(position).getgDetails());
                                    i.putExtra("admin_id", items.get(position).getAdminUid());
                                    i.putExtra("live_since", items.get(position).getLivestat());
                                    i.putExtra("status", items.get(position).getStatus());
                                    i.putExtra("groupID", items.get(position).getGroupId());
                                    i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                    i.putExtra("obj_data", items.get(position));
                                    context.startActivity(i);
                                }
                                else {


                                    Log.e("asdfjksdnfj ",advisoryBoard );
                                    if(advisoryBoard.equalsIgnoreCase("1")){
                                        Intent i = new Intent(context, ChatActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i.putExtra("group_name", items.get(position).getGName());
                                        i.putExtra("group_details", items.get(position).getgDetails());
                                        i.putExtra("admin_id", items.get(position).getAdminUid());
                                        i.putExtra("live_since", items.get(position).getLivestat());
                                        i.putExtra("status", items.get(position).getStatus());
                                        i.putExtra("groupID", items.get(position).getGroupId());
                                        i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        i.putExtra("obj_data", items.get(position));
                                        context.startActivity(i);
                                    }
                                    else {
                                        Intent i = new Intent(context, QnAChatActivity.class);
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        i.putExtra("group_name", items.get(position).getGName());
                                        i.putExtra("group_details", items.get(position).getgDetails());
                                        i.putExtra("admin_id", items.get(position).getAdminUid());
                                        i.putExtra("live_since", items.get(position).getLivestat());
                                        i.putExtra("status", items.get(position).getStatus());
                                        i.putExtra("groupID", items.get(position).getGroupId());
                                        i.putExtra("specialty", items.get(position).getDoctorSpecialty());
                                        i.putExtra("obj_data", items.get(position));
                                        context.startActivity(i);
                                    }
                                }

                            }
                        }
                    }, 20);
                }
            });

            // The share area, the share label and the share icon all open the same text-only
            // chooser, with a fixed subject and the item's name in the message.
            holder.relShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Casebook app : ");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "You have been invited to view "+ items.get(position).getGName() + " case on Casebook. " +
                            "You can check the case using the link http://share.example/casebook");
                    context.startActivity(Intent.createChooser(sharingIntent, "Share using:"));
                }
            });
            holder.txt_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Casebook app : ");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "You have been invited to view "+ items.get(position).getGName() + " case on Casebook. " +
                            "You can check the case using the link http://share.example/casebook");
                    context.startActivity(Intent.createChooser(sharingIntent, "Share using:"));
                }
            });
            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Casebook app : ");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "You have been invited to view "+ items.get(position).getGName() + " case on Casebook. " +
                            "You can check the case using the link http://share.example/casebook");
                    context.startActivity(Intent.createChooser(sharingIntent, "Share using:"));
                }
            });
        }
    }

    /**
     * Swaps the backing list but does not notify. Rows change only after the caller triggers a
     * notify call, and until then getItemCount reports the new list's size.
     */
    public void setItems(List<GroupDetails> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Reads the size on every call, so the list must be non-null.
        return items.size();
    }

    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching the layout again.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {
        ImageView img_group, pinIv;
        TextView txt_grpname, txt_last_msg, txt_open_since, tv_msgCount;
        TextView txt_likes, txt_views, followTv;
        RelativeLayout row, relCount, relShare, rlViewCount, relpin;
        ImageView img_status, followIv;
        ImageView share;
        LinearLayout roundView;
        CardView card_view;
        TextView txt_share, tvCaseType;
        TextView txt_total_view;

        ImageView img_lock;
        Button img_follow;

        public DirViewHolder(View itemView) {
            super(itemView);
            // The group image view comes from the user image id in the row layout.
            img_group = itemView.findViewById(R.id.c_user_image);
            txt_grpname = itemView.findViewById(R.id.txt_user_name);
            txt_last_msg = itemView.findViewById(R.id.txt_last_msg);
            img_status = itemView.findViewById(R.id.img_status);
            txt_open_since = itemView.findViewById(R.id.txt_open_since);
            // The row container receives the tap listener and the per-case backgrounds.
            row = itemView.findViewById(R.id.row);
            tv_msgCount = itemView.findViewById(R.id.tv_msgCount);
            relCount = itemView.findViewById(R.id.relCount);
            rlViewCount = itemView.findViewById(R.id.rlViewCount);
            txt_likes = itemView.findViewById(R.id.txt_likes);
            txt_views = itemView.findViewById(R.id.txt_views);
            roundView = itemView.findViewById(R.id.roundView);
            relShare = itemView.findViewById(R.id.relShare);
            txt_share = itemView.findViewById(R.id.txt_share);
            card_view = itemView.findViewById(R.id.card_view);
            tvCaseType = itemView.findViewById(R.id.tvCaseType);
            img_lock = itemView.findViewById(R.id.img_lock);
            txt_total_view = itemView.findViewById(R.id.txt_total_view);
            share = itemView.findViewById(R.id.share);
            img_lock = itemView.findViewById(R.id.img_lock);
            // The follow control is a Button, while its icon and label are separate views. Each
            // bind toggles all three together.
            img_follow = itemView.findViewById(R.id.img_follow);
            followIv = itemView.findViewById(R.id.followIv);
            followTv = itemView.findViewById(R.id.followTv);
            pinIv = itemView.findViewById(R.id.pinIv);
        }
    }
}
