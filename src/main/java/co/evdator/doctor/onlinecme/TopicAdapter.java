/*
 * Binds a list of course topics into RecyclerView rows inflated from row_topic. Each row shows the
 * topic's name, short description, duration and a status badge, and a tap is reported through
 * TopicItemClick with that row's position. The constructor keeps the list and the callback as
 * given, and every bind and count reads the list directly.
 */
package co.evdator.doctor.onlinecme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.onlinecme.retofitmodels.CMETopicData;

import java.util.List;

//This Adapter handles the result set of all the topics related to a course

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.MyViewHolder> {

   /**
    * The list is held by reference, not copied, so later changes to it reach the rows only once
    * the adapter is notified.
    */
   private final List<CMETopicData> topicList;
   private final TopicItemClick mTopicItemClick;

   public TopicAdapter(List<CMETopicData> topicList, TopicItemClick topicItemClick) {
      this.topicList = topicList;
      this.mTopicItemClick = topicItemClick;
   }

   /**
    * Receives the position of a tapped row, as it was stored when that row was last bound.
    */
   public interface TopicItemClick{
      void topicClicked(int position);
   }

   @NonNull
   @Override
   public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.row_topic, parent, false);

      return new MyViewHolder(itemView);
   }

   @Override
   public void onBindViewHolder(final MyViewHolder holder, final int position) {
      CMETopicData item = topicList.get(position);
      holder.tvTopicName.setText(item.getCmeTopicName());
      holder.tvTopicShortDesc.setText(item.getCmeTopicShortDescription());
      holder.tvDuration.setText("Duration : " + item.getCmeTopicDuration());

      // A recycled holder still carries the previous row's status, so the text and badge are reset
      // first; a null status, or one matching no case, keeps these defaults.
      holder.tvStatus.setText("");
      holder.ivTag.setImageResource(R.drawable.circle_50);

//the 4 possible topic status values
      if(item.getStatus()!=null) {
         // Statuses 1 and 3 look the same, as a pink OnGoing, and 2 shows a green Completed.
         // Status 0 only sets the same circle_50 badge as the reset, with no text.
         switch (item.getStatus()) {
            case "2":
               holder.ivTag.setImageResource(R.drawable.oval_filled_green);
               holder.tvStatus.setText("Completed");
               holder.tvStatus.setTextColor(ContextCompat.getColor(holder.tvStatus.getContext(),R.color.third_slide_background));
               break;
            case "1":
               holder.ivTag.setImageResource(R.drawable.pink_circle_background);
               holder.tvStatus.setText("OnGoing");
               holder.tvStatus.setTextColor(ContextCompat.getColor(holder.tvStatus.getContext(),R.color.text_pink));
               break;
            case "0":
               holder.ivTag.setImageResource(R.drawable.circle_50);
               break;
            case "3":
               holder.ivTag.setImageResource(R.drawable.pink_circle_background);
               holder.tvStatus.setText("OnGoing");
               holder.tvStatus.setTextColor(ContextCompat.getColor(holder.tvStatus.getContext(),R.color.text_pink));
               break;
         }
      }
      // The position is saved as the view's tag and parsed back on click, so a row bound at
      // position 3 reports 3 until it is bound again.
      holder.itemView.setTag(position);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            mTopicItemClick.topicClicked(Integer.parseInt(String.valueOf(view.getTag())));
         }
      });
   }

   @Override
   public int getItemCount() {
      return topicList.size();
   }

   /**
    * Looks up the five child views once per inflated row, so binding only sets their values.
    */
   public class MyViewHolder extends RecyclerView.ViewHolder {
      public TextView tvTopicName,tvTopicShortDesc,tvDuration,tvStatus;
      public ImageView ivTag;
      public MyViewHolder(View view) {
         super(view);
         ivTag = view.findViewById(R.id.ivTag);
         tvTopicName = view.findViewById(R.id.tvTopicName);
         tvTopicShortDesc = view.findViewById(R.id.tvTopicShortDesc);
         tvDuration = view.findViewById(R.id.tvDuration);
         tvStatus = view.findViewById(R.id.tvStatus);
      }
   }
}
