/*
 * Turns a list of Userinfo members into rows showing the full name, "speciality, city" and a
 * profile picture. The adapter keeps the caller's list reference and reads it on every bind and
 * click. Tapping a picture makes the view holder open a dialog with the enlarged image and name.
 * The adapter's dialog field keeps the dialog opened last.
 */
package co.evdator.doctor.VirtualCases;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.ChatPojo.Userinfo;

import com.bumptech.glide.Glide;

import java.util.List;

public class GroupMembersAdapter extends RecyclerView.Adapter<GroupMembersAdapter.DirViewHolder> {

    /**
     * The same list object the activity passed in; changes to it show only after the adapter is
     * notified.
     */
    List<Userinfo> items;
    Context context;
    /**
     * Reassigned each time a picture dialog opens, so it refers only to the most recent one.
     */
    Dialog dialog;

    public GroupMembersAdapter(Context context, List<Userinfo> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public DirViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row's layout parameters be resolved
        // for the RecyclerView, which attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_group_info, parent, false);
        return new DirViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GroupMembersAdapter.DirViewHolder holder, int position) {
        holder.txt_name.setText(items.get(position).getFirstname() + " " + items.get(position).getLastname());
        // Null parts become empty text but the comma stays: a null speciality with city Z gives ",
        // Z", and both null give ", ".
        holder.txt_speciality.setText((items.get(position).getSpeciality() != null ? items.get(position).getSpeciality() : "") + ", "
                + (items.get(position).getCliniccity() != null ? items.get(position).getCliniccity() : ""));
        // Rows without an image get the placeholder set explicitly because holders are recycled.
        // Without that, a reused holder would keep the previous member's picture.
        if (items.get(position).getProfileimage() != null &&
                !items.get(position).getProfileimage().equals("")) {
            System.out.println("profile image - " + items.get(position).getProfileimage());
            Glide.with(context)
                    .load(items.get(position).getProfileimage())
                    .placeholder(R.drawable.ic_doctor_prof)
                    .into(holder.img_prof);
        } else {
            holder.img_prof.setImageResource(R.drawable.ic_doctor_prof);
        }

    }

    @Override
    public int getItemCount() {
        // items must not be null here, unlike in GroupNamesAdapter, which checks for it.
        return items.size();
    }

    class DirViewHolder extends RecyclerView.ViewHolder {
        ImageView img_prof;
        TextView txt_name;
        TextView txt_speciality;
        RelativeLayout row;

        public DirViewHolder(View itemView) {
            super(itemView);
            img_prof = (ImageView) itemView.findViewById(R.id.img_prof);
            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            txt_speciality = (TextView) itemView.findViewById(R.id.txt_speciality);
            row = (RelativeLayout) itemView.findViewById(R.id.row_grpinfo);

            // getLayoutPosition is read at tap time, so the dialog shows the member currently in
            // this row rather than the one bound when the holder was created.
            img_prof.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(context,
                            items.get(getLayoutPosition()).getProfileimage(),
                            items.get(getLayoutPosition()).getFirstname() + " " + items.get(getLayoutPosition()).getLastname());
                }
            });

        }

        /**
         * Builds the same title-less image dialog as GroupInfoActivity.showDialog, with
         * ic_doctor_prof as placeholder.
         */
        void showDialog(Context context, String imgURL, String txtName) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dg_img);

            Button btn_close = dialog.findViewById(R.id.btn_close);
            ImageView dg_img = dialog.findViewById(R.id.dg_img);
            TextView txt_name = dialog.findViewById(R.id.txt_name);
            txt_name.setText(txtName);
            Glide.with(context)
                    .load(imgURL)
                    .placeholder(R.drawable.ic_doctor_prof)
                    .dontAnimate()
                    .into(dg_img);

            dialog.show();

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }
}
