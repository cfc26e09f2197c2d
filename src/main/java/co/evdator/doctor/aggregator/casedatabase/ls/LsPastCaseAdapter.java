/*
 * Fills a RecyclerView with past cases. Each row shows the case name, its likes and views, a
 * creation date with slashes, the host name, a speciality icon, a lock icon and a share button.
 * Taps on a row go through a GestureDetector, so only confirmed single taps act. A locked case
 * opens AggLsTrendingPastMainActivity only when Constants.articlesUnlocked is "1"; otherwise a
 * SubscribeDialog appears and the row is blocked for two seconds. The dialog reports back through
 * inAppListner, which forwards to the OnPayClick callback passed to the constructor.
 */
package co.evdator.doctor.aggregator.casedatabase.ls;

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

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.aggregator.casedatabase.ls.trending.AggLsTrendingPastMainActivity;
import co.evdator.doctor.aggregator.cases.Cases;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

import com.bumptech.glide.Glide;

import java.util.List;

public class LsPastCaseAdapter extends RecyclerView.Adapter<LsPastCaseAdapter.DirViewHolder> {

    List<Cases> items;
    Context context;
    String openTimeText = "";
    private final InAppBilling inAppBilling;
    BtcAdapter.OnPayClick onPayClick;

    /**
     * Handed to every SubscribeDialog this adapter creates. When the dialog reports an in-app
     * click, the call goes on to onPayClick, or is dropped if onPayClick is null.
     */
    InAppListner inAppListner = new InAppListner() {
        @Override
        public void inAppCLicked() {
            if (onPayClick != null)
                onPayClick.onPAy();
        }
    };

    public LsPastCaseAdapter(Context context, List<Cases> items, InAppBilling inAppBilling, BtcAdapter.OnPayClick onPayClick) {
        this.items = items;
        this.context = context;
        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;

    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hp_row_past_case_list_2, viewGroup, false);
        return new DirViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DirViewHolder deptViewHolder, int i) {

        // getName must not be null here, because it is trimmed before display.
        deptViewHolder.txt_grpname.setText(items.get(i).getName().trim());
        deptViewHolder.img_status.setVisibility(View.GONE);
        System.out.println(items.get(i).getName() + "  items.get(position).getTotalLikes() " + items.get(i).getTotalLikes() + items.get(i).getLikeStatus());
        // A null like count shows as "0 Likes"; any other value is shown as stored, with " Likes"
        // appended.
        if (items.get(i).getTotalLikes() != null) {
            deptViewHolder.txt_likes.setText(items.get(i).getTotalLikes() + " Likes");

        } else {
            deptViewHolder.txt_likes.setText("0 Likes");

        }

        // A null count shows "0 Views" and an empty one shows " Views". Otherwise the string must
        // parse as an int: 999 shows "999 Views", while 1500 is at least 1000, so 1500 / 1000 =
        // 1.5 goes through Utility.roundUpToTwoDecimal and gets "k Views" appended.
        if (items.get(i).getTotalViews() != null)
            deptViewHolder.txt_views.setText(items.get(i).getTotalViews()
                    != null && !items.get(i).getTotalViews().equals("") ? Integer.parseInt(items.get(i).getTotalViews()) >= 1000 ? Utility.roundUpToTwoDecimal((Double.parseDouble(items.get(i).getTotalViews()) / 1000)) + "k Views" : items.get(i).getTotalViews() + " Views" : " Views");
        else {
            deptViewHolder.txt_views.setText("0 Views");

        }

        // getCreatedat must not be null; every hyphen in it becomes a slash for display.
        String date = items.get(i).getCreatedat();
        String dob = date.replace("-", "/");

        deptViewHolder.txt_date.setText(dob);

        // The lock icon shows only for cases with is_lock() equal to 1, and even then it is hidden
        // when Constants.articlesUnlocked is exactly "1". A null or any other value keeps it
        // visible.
        if (items.get(i).is_lock() == 1) {
            System.out.println("Constants.articlesUnlocked:" + Constants.articlesUnlocked);
            if (Constants.articlesUnlocked != null) {
                if (Constants.articlesUnlocked.equals("1")) {
                    deptViewHolder.img_lock.setVisibility(View.GONE);
                } else {
                    deptViewHolder.img_lock.setVisibility(View.VISIBLE);
                }
            } else {
                deptViewHolder.img_lock.setVisibility(View.VISIBLE);
            }
        } else {
            deptViewHolder.img_lock.setVisibility(View.GONE);
        }


            // Rows in this list always hide the message-count area, and the status icon was hidden
            // above.
            deptViewHolder.relCount.setVisibility(View.GONE);


            // getAdmin must not be null, because it is trimmed into the "Hosted By" line.
            deptViewHolder.txt_last_msg.setText("Hosted By " + items.get(i).getAdmin().trim());
            // With a non-blank speciality, the image URL uses the speciality name as both folder
            // and file name, with .png added, and shows the doctor placeholder while loading or on
            // failure. A null or blank speciality loads the placeholder drawable directly.
            if (items.get(i).getSpeciality() != null && !items.get(i).getSpeciality().trim().equals(""))
                Glide.with(context).load("http://images.example/Speciality-Images/" + items.get(i).getSpeciality() + "/" + items.get(i).getSpeciality() + ".png").placeholder(R.drawable.ic_doctor_prof).dontAnimate().into(deptViewHolder.img_group);
            else
                Glide.with(context).load(R.drawable.ic_doctor_prof).placeholder(R.drawable.ic_doctor_prof).dontAnimate().into(deptViewHolder.img_group);


        // The shared text uses the name of the case at position i as it was at this bind.
        deptViewHolder.relShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // Create the intent
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        // Type of the content to be shared
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Casebook app : ");
                        share.putExtra(Intent.EXTRA_TEXT, "You have been invited to view "+items.get(i).getName()+
                                " case on Casebook. You can check the case using the link http://link.example/casebook");

                        // Tries to show as "Share using:"
                        context.startActivity(Intent.createChooser(share, "Share using:"));
            }
        });


        // A new detector is built at each bind, and its callbacks read the position i captured at
        // that bind. onSingleTapConfirmed runs only once the double-tap window has passed without
        // a second tap, so double taps never open a case.
        final GestureDetector gd = new GestureDetector(context,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {

                        // Same lock rule as the icon. A locked case opens only when
                        // articlesUnlocked is "1"; a null or any other value shows the subscribe
                        // dialog. An unlocked case always opens.
                        if (items.get(i).is_lock() == 1) {
                            if (Constants.articlesUnlocked != null) {
                                if (Constants.articlesUnlocked.equals("1")) {
                                    Intent in = new Intent(context, AggLsTrendingPastMainActivity.class);
                                    in.putExtra("group_id", items.get(i).getGroupId());
                                    in.putExtra("group_detail", items.get(i).getGroupname());
                                    in.putExtra("group_name", items.get(i).getName());
                                    in.putExtra("admin_name", items.get(i).getAdmin());
                                    in.putExtra("admin_speciality", items.get(i).getSpeciality());
                                    in.putExtra("admin_city", items.get(i).getCity());
                                    in.putExtra("like_status", items.get(i).getLikeStatus());
                                    in.putExtra("total_likes", items.get(i).getTotalLikes());
                                    in.putExtra("total_views", items.get(i).getTotalViews());
                                    in.putExtra("dataObj", items.get(i));
                                    context.startActivity(in);

                                } else {
                                    // The row is disabled and made unclickable, then a Handler on
                                    // the binding thread turns it back on 2000 ms later, so
                                    // repeated taps while the dialog appears are held off.
                                    deptViewHolder.row.setClickable(false);
                                    deptViewHolder.row.setEnabled(false);
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            deptViewHolder.row.setEnabled(true);
                                            deptViewHolder.row.setClickable(true);
                                        }
                                    }, 2000);

                                    new SubscribeDialog(context, inAppListner).show();
                                }
                            } else {
                                deptViewHolder.row.setClickable(false);
                                deptViewHolder.row.setEnabled(false);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        deptViewHolder.row.setEnabled(true);
                                        deptViewHolder.row.setClickable(true);
                                    }
                                }, 2000);

                                new SubscribeDialog(context, inAppListner).show();
                            }
                        } else {
                            Intent in = new Intent(context, AggLsTrendingPastMainActivity.class);
                            in.putExtra("group_id", items.get(i).getGroupId());
                            in.putExtra("group_detail", items.get(i).getGroupname());
                            in.putExtra("group_name", items.get(i).getName());
                            in.putExtra("admin_name", items.get(i).getAdmin());
                            in.putExtra("admin_speciality", items.get(i).getSpeciality());
                            in.putExtra("admin_city", items.get(i).getCity());
                            in.putExtra("like_status", items.get(i).getLikeStatus());
                            in.putExtra("total_likes", items.get(i).getTotalLikes());
                            in.putExtra("total_views", items.get(i).getTotalViews());
                            in.putExtra("dataObj", items.get(i));
                            context.startActivity(in);
                        }
                        // The return value does not change what happens here; the navigation or
                        // dialog has already been triggered above.
                        return super.onSingleTapConfirmed(e);
                    }

                    @Override
                    public boolean onSingleTapUp (MotionEvent e){
                        Log.d("OnDoubleTapListener", "onSingleTapUp");
                        return super.onSingleTapUp(e);
                    }

                    @Override
                    public boolean onDoubleTap (MotionEvent e){
                        Log.d("OnDoubleTapListener", "onDoubleTap");
                        // Returning true marks the double tap as handled, so it does not fall
                        // through as a tap.
                        return true;
                    }

                    @Override
                    public void onLongPress (MotionEvent e){
                        super.onLongPress(e);
                    }

                    @Override
                    public boolean onDoubleTapEvent (MotionEvent e){
                        return true;
                    }

                    // Returning true from onDown is needed for the detector to keep receiving the
                    // rest of the gesture; without it no tap callbacks would fire.
                    @Override
                    public boolean onDown (MotionEvent e){
                        return true;
                    }
                });

        // The row reacts to taps only through this touch listener, which hands every event to the
        // detector and returns its result.
        deptViewHolder.row.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gd.onTouchEvent(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row and reused whenever the row is bound
     * again.
     */
    class DirViewHolder extends RecyclerView.ViewHolder {
        TextView txt_date;
        ImageView img_status, img_group,img_lock;
        TextView txt_grpname, txt_last_msg, txt_open_since;
        RelativeLayout row;
        TextView tv_msgCount;
        LinearLayout lnrLikesViews;
        RelativeLayout relCount,relShare;
        TextView txt_likes,txt_views;

        public DirViewHolder(View view) {
            super(view);
            img_lock = view.findViewById(R.id.img_lock);
            txt_date = view.findViewById(R.id.txt_date);
            img_group = view.findViewById(R.id.img_pres_img);
            txt_grpname = view.findViewById(R.id.txt_grpname);
            txt_last_msg = view.findViewById(R.id.txt_last_msg);
            txt_open_since = view.findViewById(R.id.txt_open_since);
            row = view.findViewById(R.id.row);
            img_status = view.findViewById(R.id.img_status);
            tv_msgCount = view.findViewById(R.id.tv_msgCount);
            lnrLikesViews = view.findViewById(R.id.lnrLikesViews);
            relCount =  view.findViewById(R.id.relCount);

            txt_likes = view.findViewById(R.id.txt_likes);
            txt_views = view.findViewById(R.id.txt_views);
            relShare =  view.findViewById(R.id.relShare);

            // The likes and views area is made visible once when the holder is created, and
            // onBindViewHolder never hides it again.
            lnrLikesViews.setVisibility(View.VISIBLE);

        }
    }
}
