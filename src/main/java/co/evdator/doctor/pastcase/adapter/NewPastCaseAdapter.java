/*
 * Binds a list of past-case rows into a RecyclerView and routes taps on them. onCreateViewHolder
 * inflates the row layout, and onBindViewHolder fills the name, likes, views, date, host and
 * speciality image, then attaches a share listener and a GestureDetector to the row. A confirmed
 * single tap opens NewPastMainActivity with the row's fields as extras. If the case is locked and
 * the static Constants.articlesUnlocked flag is not "1", a SubscribeDialog is shown instead. Pay
 * requests from that dialog reach the caller through inAppListner, which forwards them to the
 * BtcAdapter.OnPayClick passed to the constructor.
 */
package co.evdator.doctor.pastcase.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.PastCases.NewPastMainActivity;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.pastcase.NewPcCases;

import com.bumptech.glide.Glide;

import java.util.List;

public class NewPastCaseAdapter extends RecyclerView.Adapter<NewPastCaseAdapter.DirViewHolder>  {

    /**
     * Stored by reference, not copied, so changes the caller makes to this list show up in
     * getItemCount and later binds once the adapter is notified.
     */
    List<co.evdator.doctor.pastcase.NewPcCases.PcData> items;
    Context context;
    private final InAppBilling inAppBilling;
    String openTimeText="";

    /**
     * May be null; inAppListner checks it before calling.
     */
    BtcAdapter.OnPayClick onPayClick;
    public NewPastCaseAdapter(Context context, List<co.evdator.doctor.pastcase.NewPcCases.PcData> pcData, InAppBilling
            inAppBilling, BtcAdapter.OnPayClick onPayClick){
        this.items = pcData;
        this.context = context;
        this.inAppBilling = inAppBilling;
        this.onPayClick = onPayClick;
    }

    @NonNull
    @Override
    public DirViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's own LayoutParams be applied.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.hp_row_past_case_list_2,parent,false);
        return new DirViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DirViewHolder holder, final int ordersPos) {
        // Captured at bind time; the share and tap handlers below index items with it, so they act
        // on whatever sits at this index when they fire.
        final int position = ordersPos;
        holder.txt_grpname.setText(items.get(ordersPos).getName().trim());
        // img_status and relCount are hidden on every bind, so no row shows them.
        holder.img_status.setVisibility(View.GONE);
        System.out.println(items.get(ordersPos).getName() + "  items.get(position).getTotalLikes() "+items.get(ordersPos).getTotalLikes()+items.get(ordersPos).getLikeStatus());

        // A null like count shows as 0 Likes; any other value is shown as returned.
        if(items.get(ordersPos).getTotalLikes()!=null){
            holder.txt_likes.setText(items.get(ordersPos).getTotalLikes()+ " Likes");
        }else{
            holder.txt_likes.setText("0"+ " Likes");
        }

        // Null gives 0 Views, and an empty string gives just " Views". Values below 1000 are shown
        // as they are, and 1000 or more are divided by 1000, passed through
        // Utility.roundUpToTwoDecimal and suffixed with k. For example, 999 shows 999 Views, while
        // 2500 becomes 2500/1000 = 2.5 before rounding. The string must hold an integer, since
        // Integer.parseInt throws on anything else.
        if(items.get(ordersPos).getTotalViews()!=null){
            holder.txt_views.setText(items.get(ordersPos).getTotalViews() != null && !items.get(ordersPos).getTotalViews().equals("") ?
                    (Integer.parseInt(items.get(ordersPos).getTotalViews())>=1000 ?
                            Utility.roundUpToTwoDecimal((Double.parseDouble(items.get(ordersPos).getTotalViews()))/1000) + "k" + " Views" : items.get(ordersPos).getTotalViews() + " Views") :  " Views");
        }else{
            holder.txt_views.setText("0"+ " Views");
        }

        // Every hyphen in the created-at text becomes a slash. createdat must be non-null, as must
        // name, admin and isLock, which are also dereferenced without checks.
        String dt = items.get(ordersPos).getCreatedat();
        dt = dt.replace("-","/");
        holder.txt_date.setText(dt);


        // The lock icon shows only when the case is locked ("1", ignoring case) and the app-wide
        // articlesUnlocked flag is not exactly "1". Both branches set visibility, so a recycled
        // row never keeps a stale icon.
        if(items.get(ordersPos).getIsLock().equalsIgnoreCase("1")){
            System.out.println("Constants.articlesUnlocked:"+Constants.articlesUnlocked);
            if(Constants.articlesUnlocked!=null && Constants.articlesUnlocked.equals("1")){
                holder.img_lock.setVisibility(View.GONE);
            }else{
                holder.img_lock.setVisibility(View.VISIBLE);
            }
        }
        else {
            holder.img_lock.setVisibility(View.GONE);
        }


        holder.relCount.setVisibility(View.GONE);
        holder.txt_last_msg.setText("Hosted By " + items.get(ordersPos).getAdmin().trim());

        // A blank or null speciality falls back to the doctor placeholder. Loading it explicitly,
        // rather than skipping the load, replaces any image a recycled holder still shows from its
        // previous row. The remote image path uses the speciality as both folder and file name.
        if (items.get(ordersPos).getSpeciality() != null && !items.get(ordersPos).getSpeciality().trim().equals("")) {
            Glide.with(context)
                    .load("http://production.webservices.example/Speciality-Images/" +
                            items.get(ordersPos).getSpeciality() + "/" + items.get(ordersPos).getSpeciality() + ".png")
                    .placeholder(R.drawable.ic_doctor_prof)
                    .dontAnimate()
                    .into(holder.img_group);
        } else {
            Glide.with(context)
                    .load(R.drawable.ic_doctor_prof)
                    .placeholder(R.drawable.ic_doctor_prof)
                    .dontAnimate()
                    .into(holder.img_group);
        }

        // Shares a plain-text invitation through the system chooser; only the case name varies per
        // row.
        holder.relShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Casebook app : ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "You have been invited to view "+ items.get(position).getName() + " case on Casebook. You can check the case using the link http://links.example/app");
                context.startActivity(Intent.createChooser(sharingIntent, "Share using:"));
            }
        });
        // A new detector is built on every bind and handles this row's taps through the touch
        // listener below.
        final GestureDetector gd = new GestureDetector( context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("OnDoubleTapListener","onDoubleTap");
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }

            // Returning true from onDown makes the detector's onTouchEvent consume ACTION_DOWN, so
            // the row keeps receiving the rest of the gesture.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }


            // Fires only after the double-tap timeout passes with no second tap, so a double tap
            // opens nothing and only logs.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                try{
                    // Same lock rule as the icon, checked again at tap time, so a change to the
                    // flag since binding takes effect without a rebind.
                    if(items.get(position).getIsLock().equalsIgnoreCase("1")){
                        if(Constants.articlesUnlocked!=null && Constants.articlesUnlocked.equals("1")){
                            Intent intent = new Intent(context, NewPastMainActivity.class);
                            intent.putExtra("group_id", items.get(position).getGroupId());
                            intent.putExtra("group_detail", items.get(position).getGroupname());
                            intent.putExtra("group_name", items.get(position).getName());
                            intent.putExtra("admin_name", items.get(position).getAdmin());
                            intent.putExtra("admin_speciality", items.get(position).getSpeciality());
                            intent.putExtra("admin_city", items.get(position).getAdminCity());
                            intent.putExtra("like_status", items.get(position).getLikeStatus());
                            intent.putExtra("total_likes", items.get(position).getTotalLikes());
                            intent.putExtra("total_views", items.get(position).getTotalViews());
                            // Clears msg on the list item itself before it is sent, so the change
                            // persists in items; the not-locked branch below sends the item
                            // without this step.
                            items.get(position).setMsg("");
                            // Putting the item as an extra needs PcData to be a type putExtra
                            // accepts, such as Serializable or Parcelable.
                            intent.putExtra("dataObj", items.get(position));
                            context.startActivity(intent);

                        }else{
                            // The row is disabled and made non-clickable while the dialog opens,
                            // and a Handler on the current thread's looper restores both 2000 ms
                            // later.
                            holder.row.setClickable(false);
                            holder.row.setEnabled(false);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.row.setEnabled(true);
                                    holder.row.setClickable(true);
                                }
                            }, 2000);
                            // The dialog gets inAppListner, so its pay action reaches onPayClick.
                            SubscribeDialog subscribeDialog = new SubscribeDialog(context, inAppListner);
                            subscribeDialog.show();
                        }
                    }else{
                        Intent intent = new Intent(context, NewPastMainActivity.class);
                        intent.putExtra("group_id", items.get(position).getGroupId());
                        intent.putExtra("group_detail", items.get(position).getGroupname());
                        intent.putExtra("group_name", items.get(position).getName());
                        intent.putExtra("admin_name", items.get(position).getAdmin());
                        intent.putExtra("admin_speciality", items.get(position).getSpeciality());
                        intent.putExtra("admin_city", items.get(position).getAdminCity());
                        intent.putExtra("like_status", items.get(position).getLikeStatus());
                        intent.putExtra("total_likes", items.get(position).getTotalLikes());
                        intent.putExtra("total_views", items.get(position).getTotalViews());
                        intent.putExtra("dataObj", items.get(position));
                        context.startActivity(intent);
                    }
                }catch (Exception e1)
                {

                }

                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("OnDoubleTapListener","onSingleTapUp");
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
            }

        } );

        // Every touch on the row goes to the detector, and its return value decides whether the
        // event is consumed.
        holder.row.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return gd.onTouchEvent(event);
            }
        });
    }

    /**
     * Initialised with the instance, before the constructor body runs, so it exists for every
     * dialog; it forwards to onPayClick only when one was given.
     */
    InAppListner inAppListner=new InAppListner() {
        @Override
        public void inAppCLicked() {
            if(onPayClick != null){
                onPayClick.onPAy();
            }

        }
    };


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each row view once when the holder is created, so later binds reuse the references.
     */
    class DirViewHolder extends RecyclerView.ViewHolder{
        TextView txt_grpname;
        TextView txt_open_since;
        TextView txt_last_msg;
        ImageView img_group;
        ImageView img_status;
        RelativeLayout row;
        TextView tv_msgCount;
        TextView txt_date;
        TextView txt_likes, txt_views;
        ImageView img_lock;
        RelativeLayout relShare;
        LinearLayout lnrLikesViews;
        RelativeLayout relCount;

        public DirViewHolder(@NonNull View itemView) {
            super(itemView);
            img_lock = itemView.findViewById(R.id.img_lock);
            txt_date = itemView.findViewById(R.id.txt_date);
            img_group = (ImageView)itemView.findViewById(R.id.img_group);
            txt_grpname = (TextView)itemView.findViewById(R.id.txt_grpname);
            txt_last_msg = (TextView)itemView.findViewById(R.id.txt_last_msg);
            img_status = (ImageView)itemView.findViewById(R.id.img_status);
            txt_open_since = (TextView)itemView.findViewById(R.id.txt_open_since);
            row = (RelativeLayout) itemView.findViewById(R.id.row);
            tv_msgCount = (TextView) itemView.findViewById(R.id.tv_msgCount);

            lnrLikesViews = itemView.findViewById(R.id.lnrLikesViews);
            relCount = itemView.findViewById(R.id.relCount);
            txt_likes = itemView.findViewById(R.id.txt_likes);
            txt_views = itemView.findViewById(R.id.txt_views);

            relShare = itemView.findViewById(R.id.relShare);


            // Set once here rather than per bind; nothing in onBindViewHolder changes it.
            lnrLikesViews.setVisibility(View.VISIBLE);
        }
    }
}
