/*
 * Binds past case entries into rows that show the name, host, date, likes, views, a speciality
 * image and a lock icon, and handles share and open gestures. Each bind builds a GestureDetector
 * and feeds it from the row's touch listener, so a case opens only on a confirmed single tap. A
 * locked entry opens PastMainActivity only when the global Constants.articlesUnlocked is "1".
 * Otherwise a SubscribeDialog is shown, and its listener forwards a pay click to the OnPayClick
 * given to the constructor. The same flag is read at bind time for the icon and again at tap time
 * for the decision.
 */
package co.evdator.doctor.VirtualCases;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.PastCases.PastMainActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

import com.bumptech.glide.Glide;

import java.util.List;

public class PastCaseAdapter extends RecyclerView.Adapter<PastCaseAdapter.DirViewHolder> {

    /**
     * Each PastCase is also passed whole to PastMainActivity as the dataObj extra, so the type
     * must be Parcelable or Serializable for putExtra to accept it.
     */
    List<PastCase> items;
    Context context;
    String cnt = "";
    private final InAppBilling inAppBilling;
    BtcAdapter.OnPayClick onPayClick;

    public PastCaseAdapter(
            Context context, List<PastCase> items,
            InAppBilling inAppBilling, BtcAdapter.OnPayClick onPayClick) {
        this.items = items;
        this.context = context;
        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hp_row_past_case_list_2, parent, false);
        return new DirViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DirViewHolder holder, final int position) {

        // The name is trimmed for display, and the status icon is hidden on every row.
        holder.txt_grpname.setText(items.get(position).getName().trim());
        holder.img_status.setVisibility(View.GONE);

        System.out.println(items.get(position).getName() + "  items.get(position).getTotalLikes() " + items.get(position).getTotalLikes() +
                items.get(position).getLikeStatus());

        // A null like count shows "0 Likes". Any other string, even an empty one, is shown as it
        // is, followed by " Likes".
        if (items.get(position).getTotalLikes() != null) {
            holder.txt_likes.setText(items.get(position).getTotalLikes() + " Likes");
        } else {
            holder.txt_likes.setText("0 Likes");
        }

        // Views have three outcomes: null shows "0 Views", an empty string shows only " Views",
        // and a number is shown raw below 1000 or scaled to thousands at 1000 and above.
        if (items.get(position).getTotalViews() != null) {

            if ((items.get(position).getTotalViews() != null) && !items.get(position).getTotalViews().equals("")) {
                // The view count string must parse as an integer here. For "1500", parseInt gives
                // 1500, the double division gives 1.5, and the result of
                // Utility.roundUpToTwoDecimal is shown with "k Views"; "999" stays "999 Views".
                if (Integer.parseInt(items.get(position).getTotalViews()) >= 1000) {

                    double number = Double.parseDouble(items.get(position).getTotalViews()) / 1000;

                    holder.txt_views.setText(Utility.roundUpToTwoDecimal(number) + "k Views");
                } else {
                    holder.txt_views.setText(items.get(position).getTotalViews() + " Views");
                }
            } else {
                holder.txt_views.setText(" Views");
            }

        } else {
            holder.txt_views.setText("0 Views");
        }

        // Dashes in the creation date are replaced with slashes, so a value like a-b-c displays as
        // a/b/c.
        String date = items.get(position).getCreatedat().replace("-", "/");
        holder.txt_date.setText(date);
        // The lock icon shows only when is_lock is 1 and the global unlock flag is not "1".
        // Entries that are not locked never show it.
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

        // The count badge is hidden on every past case row.
        holder.relCount.setVisibility(View.GONE);

        // Shows the host as "Hosted By" followed by the trimmed admin name.
        holder.txt_last_msg.setText("Hosted By " + items.get(position).getAdmin().trim());

        // A non-blank speciality selects a remote PNG that uses the speciality as both folder and
        // file name; for example, speciality X loads X/X.png under the images path. A blank or
        // null speciality loads the default doctor drawable directly. The same drawable is the
        // placeholder while loading.
        if (items.get(position).getSpeciality() != null && !items.get(position).getSpeciality().trim().equals("")) {
            Glide
                    .with(context)
                    .load("http://webservices.example/Speciality-Images/" + items.get(position).getSpeciality() + "/" + items.get(position).getSpeciality() + ".png")
                    .placeholder(R.drawable.ic_doctor_prof)
                    .dontAnimate()
                    .into(holder.img_group);
        } else {
            Glide
                    .with(context)
                    .load(R.drawable.ic_doctor_prof)
                    .placeholder(R.drawable.ic_doctor_prof)
                    .dontAnimate()
                    .into(holder.img_group);
        }

        // Sharing sends a plain text invitation that names the case, through the system chooser.
        // It is a separate click target and ignores the lock state.
        holder.relShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String shareBody = "You have been invited to view " + items.get(position).getName() + " case on Medora. You can check the case using the link https://share.example/app";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Medora app : ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                context.startActivity(Intent.createChooser(sharingIntent, "Share using:"));
            }
        });

        // A new detector is made on every bind, and it holds this row's position through the final
        // parameter.
        GestureDetector gd = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {


            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {

                // Runs only after the double-tap timeout passes without a second tap, so a double
                // tap never opens the case.
                if (items.get(position).getIs_lock() == 1) {
                    if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                        // A locked entry that the flag has unlocked gets the same extras as an
                        // open entry below: ids, names, host details, counts and the whole
                        // PastCase as dataObj.
                        Intent i = new Intent(context, PastMainActivity.class);
                        i.putExtra("group_id", items.get(position).getGroupId());
                        i.putExtra("group_detail", items.get(position).getGroupname());
                        i.putExtra("group_name", items.get(position).getName());
                        i.putExtra("admin_name", items.get(position).getAdmin());
                        i.putExtra("admin_speciality", items.get(position).getSpeciality());
                        i.putExtra("admin_city", items.get(position).getCity());
                        i.putExtra("like_status", items.get(position).getLikeStatus());
                        i.putExtra("total_likes", items.get(position).getTotalLikes());
                        i.putExtra("total_views", items.get(position).getTotalViews());
                        i.putExtra("dataObj", items.get(position));
                        context.startActivity(i);
                    } else {
                        // A disabled view does not pass touches to its OnTouchListener, so for
                        // 2000 ms further taps cannot open another subscribe dialog. The Handler
                        // posts the re-enable on the current thread's looper.
                        holder.row.setClickable(false);
                        holder.row.setEnabled(false);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.row.setEnabled(true);
                                holder.row.setClickable(true);
                            }
                        }, 2000);
                        // The dialog receives the adapter's inAppListner, which is how its pay
                        // click reaches onPayClick.
                        SubscribeDialog subscribeDialog = new SubscribeDialog(context, inAppListner);
                        subscribeDialog.show();

                    }
                } else {
                    Intent i = new Intent(context, PastMainActivity.class);
                    i.putExtra("group_id", items.get(position).getGroupId());
                    i.putExtra("group_detail", items.get(position).getGroupname());
                    i.putExtra("group_name", items.get(position).getName());
                    i.putExtra("admin_name", items.get(position).getAdmin());
                    i.putExtra("admin_speciality", items.get(position).getSpeciality());
                    i.putExtra("admin_city", items.get(position).getCity());
                    i.putExtra("like_status", items.get(position).getLikeStatus());
                    i.putExtra("total_likes", items.get(position).getTotalLikes());
                    i.putExtra("total_views", items.get(position).getTotalViews());
                    i.putExtra("dataObj", items.get(position));
                    context.startActivity(i);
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
                // Returning true consumes the double tap, which only logs.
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

            // Returning true on down reports the gesture as handled, so the row keeps receiving
            // the later events that the detector needs to confirm a tap.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });

        // Every touch on the row goes to the detector, and the detector's result is returned, so
        // taps are handled by the gesture logic above.
        holder.row.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gd.onTouchEvent(motionEvent);
            }
        });
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Passes the subscribe dialog's in-app click to the constructor's OnPayClick, or does nothing
     * when that is null.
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
     * Looks up all row views once per holder. The likes and views strip is made visible here, not
     * on each bind.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {

        ImageView img_group, img_lock, img_status;
        TextView txt_grpname, txt_date, txt_open_since, txt_last_msg, tv_msgCount, txt_likes, txt_views;
        RelativeLayout row, relCount, relShare;
        LinearLayout lnrLikesViews;

        public DirViewHolder(View itemView) {
            super(itemView);

            img_lock = (ImageView) itemView.findViewById(R.id.img_lock);
            txt_date = (TextView) itemView.findViewById(R.id.txt_date);
            img_group = (ImageView) itemView.findViewById(R.id.img_group);
            txt_grpname = (TextView) itemView.findViewById(R.id.txt_grpname);
            txt_last_msg = (TextView) itemView.findViewById(R.id.txt_last_msg);
            img_status = (ImageView) itemView.findViewById(R.id.img_status);
            txt_open_since = (TextView) itemView.findViewById(R.id.txt_open_since);
            row = (RelativeLayout) itemView.findViewById(R.id.row);
            tv_msgCount = (TextView) itemView.findViewById(R.id.tv_msgCount);
            lnrLikesViews = (LinearLayout) itemView.findViewById(R.id.lnrLikesViews);
            relCount = (RelativeLayout) itemView.findViewById(R.id.relCount);
            txt_likes = (TextView) itemView.findViewById(R.id.txt_likes);
            txt_views = (TextView) itemView.findViewById(R.id.txt_views);
            relShare = (RelativeLayout) itemView.findViewById(R.id.relShare);

            lnrLikesViews.setVisibility(View.VISIBLE);

        }


    }
}
