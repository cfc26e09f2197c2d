package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientChat.ChatDetailsActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.PatientRecordsTabActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.PatientSessionsTabActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Animations;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class PatientRecyclerAdapter extends RecyclerView.Adapter<PatientRecyclerAdapter.MyHolder> {

    public ArrayList<PatientDataModel> itemArrayList;
    public Activity context;
    private final Animations anim;
    /**
     * Highest position animated so far; starting at -1 lets row 0 animate on first bind.
     */
    private int lastPosition = -1;

    public PatientRecyclerAdapter(Activity context,
                                  ArrayList<PatientDataModel> itemArrayList) {
        this.context = context;
        // The list is kept by reference, not copied, so the caller's later edits show up after a
        // notify call.
        this.itemArrayList = itemArrayList;
        anim = new Animations();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_patient_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        setAnimation(holder.cvItemPatientList, position);
        PatientDataModel patientDataModel = itemArrayList.get(position);
        // Null or blank values still set "" so a recycled row never keeps the previous patient's
        // text.
        holder.mTvItemPatientListPatientName.setText((patientDataModel.getUsername() != null && !patientDataModel.getUsername().trim().isEmpty()) ? patientDataModel.getUsername() : "");
        holder.mTvItemPatientListPatientMobile.setText((patientDataModel.getMobile() != null && !patientDataModel.getMobile().trim().isEmpty()) ? patientDataModel.getMobile() : "");
        // Listeners are reset on every bind so each click uses this row's patient, not one from an
        // earlier use of the holder.
        holder.mTvItemPatientListHealthRecords.setOnClickListener(v -> context.startActivity(new Intent(context, PatientRecordsTabActivity.class).putExtra("recordCount", "0").putExtra("sessionId","").putExtra("patientUsername", patientDataModel.getUsername()).putExtra("patientId", patientDataModel.getPatientId())));
        holder.mTvItemPatientListConsultationCalls.setOnClickListener(v -> context.startActivity(new Intent(context, PatientSessionsTabActivity.class).putExtra("patientDataModel", patientDataModel).putExtra("patientId", patientDataModel.getPatientId())));
        if (patientDataModel.getMessageUnreadCount() > 0) {
            holder.mTvItemPatientListUnreadMsgCount.setVisibility(View.VISIBLE);
            holder.mTvItemPatientListUnreadMsgCount.setText(String.valueOf(patientDataModel.getMessageUnreadCount()));
        } else {
            holder.mTvItemPatientListUnreadMsgCount.setVisibility(View.GONE);
        }
        holder.mTvItemPatientListChat.setOnClickListener(v -> context.startActivity(new Intent(context, ChatDetailsActivity.class).putExtra("patientDataModel", patientDataModel).putExtra("patientId", patientDataModel.getPatientId())));

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return (itemArrayList != null) ? itemArrayList.size() : 0;
    }


    /**
     * Fields stay non-private so the binder in this package can assign them directly.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        MaterialTextView mTvItemPatientListPatientName;
        MaterialTextView mTvItemPatientListPatientMobile;
        MaterialTextView mTvItemPatientListConsultationCalls;
        MaterialTextView mTvItemPatientListHealthRecords;
        MaterialTextView mTvItemPatientListChat;
        MaterialCardView cvItemPatientList;
        MaterialTextView mTvItemPatientListUnreadMsgCount;

        MyHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    // animation
    private void setAnimation(View view, int position) {
        // Only rows beyond any seen before slide in, so scrolling back up never replays it.
        // lastPosition is never reset.
        if (position > lastPosition) {
            anim.slideInBottom(view);
            lastPosition = position;
        }
    }
}
