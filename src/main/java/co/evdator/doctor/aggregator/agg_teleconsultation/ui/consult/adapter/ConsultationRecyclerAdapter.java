/*
 * Lists teleconsultation sessions as cards showing the topic, the date, the patient name with
 * mobile number and a colored status line, and reacts to taps according to the session's state.
 * Each row is bound from the ConsultationModel at its position. Views reach MyHolder through
 * ButterKnife, and each card slides in from the bottom the first time its position is shown.
 * Tapping a card opens VideoCallActivity, passing the session's expiry, token, API key and session
 * id, only when the patient is registered, the session is not flagged expired and its status is 0
 * or 1; every other case only shows a toast or does nothing.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.model.ConsultationModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.videoCall.VideoCallActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Animations;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class ConsultationRecyclerAdapter extends RecyclerView.Adapter<ConsultationRecyclerAdapter.MyHolder> {

    //context
    public Activity context;
    //Animations
    private final Animations anim;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on the first bind.
     */
    private int lastPosition = -1;

    /*
     * ArrayList
     * */
    public ArrayList<ConsultationModel> itemArrayList;

    /**
     * The list is kept by reference, not copied. The Activity is needed both for the theme colors
     * and to start VideoCallActivity.
     */
    public ConsultationRecyclerAdapter(Activity context, ArrayList<ConsultationModel> itemArrayList) {
        this.context = context;
        this.itemArrayList = itemArrayList;
        anim = new Animations();
    }

    //--------------------------------------------On Create VH-----------------------------------------------------------
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_consult_list, parent, false);
        return new MyHolder(v);
    }

    //--------------------------------------------On Bind VH--------------------------------------------------------------------
    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, @SuppressLint("RecyclerView") final int position) {
        //start animation
        setAnimation(holder.cvItemConsultList, position);
        final ConsultationModel model = itemArrayList.get(position);
        // Each text falls back to an empty string when its value is null or only whitespace. For
        // example, a session name of three spaces trims to empty, so the topic shows blank.
        // Setting the blank explicitly also clears any text left over from a recycled row.
        holder.mTvItemConsultListConsultationTopic.setText(model.getSessionName() != null && !model.getSessionName().trim().isEmpty() ? model.getSessionName() : "");
        holder.mTvItemConsultListDate.setText(model.getCreatedAt() != null && !model.getCreatedAt().trim().isEmpty() ? Helper.getDateFromDateTimeString(model.getCreatedAt()) : "");
        // Only the name is checked here; the mobile number is appended after " - " without a check
        // of its own.
        holder.mTvItemConsultListPatientName.setText(model.getPatientName() != null && !model.getPatientName().trim().isEmpty() ? (model.getPatientName() + " - " + model.getPatientMobile()) : "");
        // Status codes 0 to 4 each set a message and a color. Any other value matches no case and
        // leaves the status view as it was.
        switch (model.getSessionStatus()) {
            case 0:// NOT STARTED
                holder.mTvItemConsultListSessionStatus.setText(R.string.not_started_click_here_to_start);
                holder.mTvItemConsultListSessionStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), android.R.color.holo_blue_bright, context.getTheme()));
                break;
            case 1:// RUNNING
                holder.mTvItemConsultListSessionStatus.setText(R.string.started_click_here_to_join);
                holder.mTvItemConsultListSessionStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), android.R.color.holo_green_light, context.getTheme()));
                break;
            case 2:// PAUSED
                holder.mTvItemConsultListSessionStatus.setText(R.string.paused_please_wait);
                holder.mTvItemConsultListSessionStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), android.R.color.holo_orange_light, context.getTheme()));
                break;
            case 3:// COMPLETE
                holder.mTvItemConsultListSessionStatus.setText(R.string.completed_your_report_is_preparing);
                holder.mTvItemConsultListSessionStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), android.R.color.holo_orange_dark, context.getTheme()));
                break;
            case 4:// EXPIRED
                holder.mTvItemConsultListSessionStatus.setText(R.string.report_generated_see_in_past_consultation_tab);
                holder.mTvItemConsultListSessionStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), android.R.color.holo_red_light, context.getTheme()));
                break;
        }
        // When tapped, the listener looks the item up again in itemArrayList, using the position
        // captured at bind time, rather than using model.
        holder.cvItemConsultList.setOnClickListener(v -> {
            // An empty patient id is treated as an unregistered patient, and the tap only shows a
            // toast.
            if (!itemArrayList.get(position).getPatientId().equalsIgnoreCase("")) {
                // The expired flag is checked before the status, so a session flagged 1 shows the
                // expired toast even when its status is 0 or 1.
                if (itemArrayList.get(position).getIsSessionExpired() == 1) Toast.makeText(context, "This session is expired!", Toast.LENGTH_SHORT).show();
                else {
                    // Statuses 0 and 1 share the branch that opens the video call; 2, 3 and 4 only
                    // show a toast, and any other value does nothing.
                    switch (itemArrayList.get(position).getSessionStatus()) {
                        case 0:// NOT STARTED
                        case 1:// RUNNING
                            context.startActivity(new Intent(context, VideoCallActivity.class)
                                    .putExtra("expiringAt", itemArrayList.get(position).getExpiringAt()).putExtra("token", itemArrayList.get(position).getToken())
                                    .putExtra("apiKey", itemArrayList.get(position).getApiKey()).putExtra("sessionId", itemArrayList.get(position).getSessionId())
                            );
                            break;
                        case 2:// PAUSED
                            Toast.makeText(context, "This session is paused!", Toast.LENGTH_SHORT).show();
                            break;
                        case 3:// COMPLETE
                            Toast.makeText(context, "This session is completed!", Toast.LENGTH_SHORT).show();
                            break;
                        case 4:// EXPIRED
                            Toast.makeText(context, "This session is expired!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            } else Toast.makeText(context, "Patient is not registered! Please tell him to register on Evdator Offers App!", Toast.LENGTH_SHORT).show();
        });
    }

    //-----------------------------------------------Get Size()------------------------------------------------------------
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView binds no rows.
        return itemArrayList != null ? itemArrayList.size() : 0;
    }

    //---------------------------------------------set Animation------------------------------------------------------------
    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the previous maximum slide in, so scrolling back does not animate
        // again. updateList does not reset this, so after new data only positions beyond the
        // old maximum animate.
        if (position > lastPosition) {
            anim.slideInBottom(viewToAnimate);
            lastPosition = position;
        }
    }

    /**
     * Takes the new list by reference and notifies a full data-set change, so every visible row
     * rebinds from it. No item-level change events are sent, so RecyclerView does not animate
     * individual inserts or removals.
     */
    public void updateList(ArrayList<ConsultationModel> itemArrayList) {
        this.itemArrayList = itemArrayList;
        notifyDataSetChanged();
    }

    //---------------------------------------------View Holder Class--------------------------------------------------------
    static class MyHolder extends RecyclerView.ViewHolder {
        MaterialCardView cvItemConsultList;
        MaterialTextView mTvItemConsultListConsultationTopic;
        MaterialTextView mTvItemConsultListDate;
        MaterialTextView mTvItemConsultListPatientName;
        MaterialTextView mTvItemConsultListSessionStatus;

        /**
         * ButterKnife.bind fills the five view fields from v, so they are set before any
         * onBindViewHolder call uses this holder.
         */
        MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
