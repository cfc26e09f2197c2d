/*
 * Shows past teleconsultations in a RecyclerView, one card per PastConsultationModel.
 * onCreateViewHolder inflates a row and MyHolder binds its views. onBindViewHolder fills the
 * texts, slides new rows in and attaches three click handlers: the card opens VideoPlayerActivity
 * when a recording can be played, the button opens PrescriptionListingActivity, and the info icon
 * opens a comments dialog. All bind calls share the list reference and the animation high-water
 * mark lastPosition, and updateList swaps the list and redraws every row.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.PrescriptionListingActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model.PastConsultationModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.video.VideoPlayerActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Animations;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Objects;

public class PastConsultationRecyclerAdapter extends RecyclerView.Adapter<PastConsultationRecyclerAdapter.MyHolder> {
    /**
     * An Activity rather than a plain Context, because the click handlers start activities with it
     * and the comments dialog uses its layout inflater.
     */
    public Activity context;
    /**
     * May be null, which getItemCount reports as zero rows. updateList replaces the reference
     * without copying, so outside edits to the passed list show on the next rebind.
     */
    public ArrayList<PastConsultationModel> itemArrayList;
    private final Animations anim;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public PastConsultationRecyclerAdapter(Activity context, ArrayList<PastConsultationModel> itemArrayList) {
        this.context = context;
        this.itemArrayList = itemArrayList;
        anim = new Animations();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false sizes the row's layout params for the
        // RecyclerView while leaving the attaching to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_past_consult_list, parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        setAnimation(holder.cvItemPastConsultList, position);
        final PastConsultationModel itemRowModel = itemArrayList.get(position);
        String consultationTopic = itemRowModel.getSessionName();
        String consultationDate = itemRowModel.getCreatedAt();
        String patientName = itemRowModel.getPatientName();
        String patientMobile = itemRowModel.getPatientMobile();
        String recordCount = itemRowModel.getPrescriptionCount();

        // Null or whitespace-only values become empty text, so a recycled row never keeps the
        // previous item's text; the same pattern repeats for each field below.
        holder.mTvItemPastConsultListConsultationTopic.setText((consultationTopic != null && !consultationTopic.trim().isEmpty()) ? consultationTopic : "");
        holder.mTvItemPastConsultListDate.setText((consultationDate != null && !consultationDate.trim().isEmpty()) ? Helper.getDateFromDateTimeString(consultationDate) : "");
        // The mobile is appended only when present, giving for example "Asha -
        // 98xxxxxx".
        holder.mTvItemPastConsultListPatientName.setText((patientName != null && !patientName.trim().isEmpty()) ? (patientName + ((patientMobile != null && !patientMobile.trim().isEmpty()) ? (" - " + patientMobile) : "")) : "");
        // For prescriptionCount "3" the label reads "3 Records ", trailing space included.
        holder.mTvItemPastConsultListRecordCount.setText((recordCount != null && !recordCount.trim().isEmpty()) ? (recordCount + " Records ") : "");

        // Playback needs recordConsentPatient equal to 1 and a non-empty archivedLink. Consent 1
        // with a null link, or consent 0 with any link, shows the toast instead. The link is read
        // from the list at the position captured when the row was bound.
        holder.cvItemPastConsultList.setOnClickListener(v -> {
            if (itemRowModel.getRecordConsentPatient() == 1 && itemArrayList.get(position).getArchivedLink() != null
                    && !itemArrayList.get(position).getArchivedLink().equalsIgnoreCase("")) {
                Constants.printLog("Recording available!" + itemArrayList.get(position).getArchivedLink());
                context.startActivity(new Intent(context, VideoPlayerActivity.class).putExtra("video_url", itemArrayList.get(position).getArchivedLink()));
            } else {
                Toast.makeText(context, "Recording not available!", Toast.LENGTH_SHORT).show();
            }
        });

        holder.mBtnItemPastConsultListAddViewRecords.setOnClickListener(v -> {
            // recordCount is passed as the raw string, even when blank. "patientUsername" carries
            // the patient's name, and "patientId" the patient's id.
            context.startActivity(new Intent(context, PrescriptionListingActivity.class).putExtra("recordCount", recordCount).putExtra("sessionId", itemRowModel.getSessionId()).putExtra("patientUsername", itemRowModel.getPatientName()).putExtra("patientId", itemRowModel.getPatientId()));
        });

        holder.ivItemPastConsultListCommentsInfo.setOnClickListener(v -> {
            showSessionCommentsAlertDialog(itemRowModel);
        });
    }

    @Override
    public int getItemCount() {
        return (null != itemArrayList ? itemArrayList.size() : 0);
    }

    /**
     * Static, so rows hold no reference to the adapter. Its fields stay package-private because
     * the ViewBinder in this package assigns them directly.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        MaterialCardView cvItemPastConsultList;
        MaterialTextView mTvItemPastConsultListConsultationTopic;
        MaterialTextView mTvItemPastConsultListDate;
        MaterialTextView mTvItemPastConsultListPatientName;
        AppCompatImageView ivItemPastConsultListCommentsInfo;
        MaterialTextView mTvItemPastConsultListRecordCount;
        MaterialButton mBtnItemPastConsultListAddViewRecords;

        MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Only positions past the high-water mark animate, so scrolling back shows earlier rows
        // without sliding them in again. After rows 0–5 have animated, rebinding row 3 does
        // nothing, while row 6 animates and raises lastPosition to 6.
        if (position > lastPosition) {
            anim.slideInBottom(viewToAnimate);
            lastPosition = position;

        }
    }

    /**
     * Builds and shows a cancelable dialog listing the model's session comments, or a no-comments
     * message when the list is null or empty.
     */
    private void showSessionCommentsAlertDialog(PastConsultationModel itemRowModel) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Inflated with no parent, so the root's own layout width is ignored; the width is set on
        // the window after show.
        View dialogView = context.getLayoutInflater().inflate(R.layout.layout_session_comments, null);


        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        AlertDialog commentsDialog = dialogBuilder.create();

        LinearLayoutCompat mLlComment = dialogView.findViewById(R.id.ll_sessionComments_addComments);
        MaterialTextView mTvNoComments = dialogView.findViewById(R.id.mTv_sessionComments_noComments);
        AppCompatImageView ivClose = dialogView.findViewById(R.id.iv_sessionComments_close);

        if (itemRowModel.getSessionCommentsModelArrayList() != null && itemRowModel.getSessionCommentsModelArrayList().size() > 0) {
            // Clearing first leaves the container holding only the comment rows added below.
            mLlComment.removeAllViews();
            //add all comments
            for (int j = 0; j < itemRowModel.getSessionCommentsModelArrayList().size(); j++) {
                View viewItem = context.getLayoutInflater().inflate(R.layout.item_layout_comment_preview, null);
                MaterialTextView commentTextView = viewItem.findViewById(R.id.mTv_itemCommentsPreview_sessionComment);
                commentTextView.setText(itemRowModel.getSessionCommentsModelArrayList().get(j).getCommentText());
                mLlComment.addView(viewItem);
            }

            mLlComment.setVisibility(View.VISIBLE);
            mTvNoComments.setVisibility(View.GONE);
        } else {
            mLlComment.setVisibility(View.GONE);
            mTvNoComments.setVisibility(View.VISIBLE);
        }


        ivClose.setOnClickListener(v -> commentsDialog.dismiss());
        // Must come before show, because the dialog installs its content when first shown and
        // window features cannot be requested after that.
        commentsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        commentsDialog.show();

        // Resources.getSystem gives the full display's metrics. On a 1080-pixel-wide display the
        // centred dialog is 1040 pixels wide, leaving 20 on each side.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        // The attributes are changed after show so they override the sizing the dialog applies
        // while showing. requireNonNull turns a missing window into an immediate
        // NullPointerException.
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(commentsDialog.getWindow()).getAttributes();

        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = width - (40);

        // Clearing these two flags lets the dialog window take focus and interact with the soft
        // keyboard.
        commentsDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame behind it.
        commentsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        commentsDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * notifyDataSetChanged rebinds every visible row. lastPosition is not reset, so rows at or
     * below the earlier high-water mark appear without the slide-in.
     */
    public void updateList(ArrayList<PastConsultationModel> arrayList) {
        itemArrayList = arrayList;
        notifyDataSetChanged();
    }
}
