/*
 * Fills a RecyclerView with one row_course row per CMECourseData entry. A course whose id is "0"
 * is drawn as a greeting header: a time-of-day greeting, the user's name and photo from Constants,
 * and no click handling. Every other course is drawn as a course card whose tag colours and status
 * text follow its status code. Rows are recycled, so onBindViewHolder hides the optional sections
 * first and then shows the ones this item needs. Taps on course cards report the adapter position
 * through the CourseItemClick given to the constructor.
 */
package co.evdator.doctor.onlinecme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.onlinecme.retofitmodels.CMECourseData;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyViewHolder> {

    /**
     * Stored as passed in; getItemCount and onBindViewHolder read this same list, so the caller's
     * later changes to it are what the adapter shows.
     */
    private final List<CMECourseData> courseList;
    private final CourseItemClick mCourseItemClick;

    /**
     * Implemented by the owner of the list; it receives the adapter position of a tapped course
     * card and is never called for the header row.
     */
    public interface CourseItemClick {
        public void courseClicked(int position);
    }

    /**
     * Looks up the row's child views once per inflated row; header rows and course cards share
     * this one layout and holder, differing only in which sections are visible.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivTag, ivRatings, ivDrPic;
        public TextView tvTag, tvStatus, tvCourseName, tvLecturesQuestions, tvDuration, tvDrName, tvTagLine;
        public View viewLineDivider;
        public FrameLayout frameLayout;
        public RelativeLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            frameLayout = view.findViewById(R.id.frameLayout);
            ivDrPic= view.findViewById(R.id.ivDrPic);
            tvDrName=view.findViewById(R.id.tvDrName);
            tvTagLine=view.findViewById(R.id.tvTagLine);
            relativeLayout=view.findViewById(R.id.relativeLayout);
            ivTag = view.findViewById(R.id.ivTag);
            ivRatings = view.findViewById(R.id.ivRatings);
            tvTag = view.findViewById(R.id.tvTag);
            tvCourseName = view.findViewById(R.id.tvCourseName);
            tvLecturesQuestions = view.findViewById(R.id.tvLecturesQuestions);
            tvDuration = view.findViewById(R.id.tvDuration);
            tvStatus = view.findViewById(R.id.tvStatus);
            viewLineDivider=view.findViewById(R.id.viewLineDivider);
        }

    }


    public CourseAdapter(List<CMECourseData> courseList, CourseItemClick courseItemClick) {
        this.courseList = courseList;
        mCourseItemClick=courseItemClick;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_course, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CMECourseData course = courseList.get(position);
        // These resets come first because a recycled holder may still show the header or card
        // sections from its previous item.
        holder.frameLayout.setVisibility(View.GONE);
        holder.relativeLayout.setVisibility(View.GONE);
        holder.ivRatings.setVisibility(View.GONE);
        holder.viewLineDivider.setVisibility(View.GONE);

        // Id "0" marks the greeting header; getId() must be non-null for this comparison.
        if (course.getId().equals("0")){
            holder.frameLayout.setVisibility(View.VISIBLE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.viewLineDivider.setVisibility(View.GONE);
            // Removes a listener left by an earlier course binding, so tapping the header does
            // nothing.
            holder.itemView.setOnClickListener(null);
            String greet="";
            Calendar c = Calendar.getInstance();
            int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

            // The four ranges together cover hours 0–23; for example 14 gives "Good Afternoon" and
            // 22 gives "Good Night".
            if(timeOfDay >= 0 && timeOfDay < 12){
                greet ="Good Morning";
            }else if(timeOfDay >= 12 && timeOfDay < 16){
                greet ="Good Afternoon";
            }else if(timeOfDay >= 16 && timeOfDay < 21){
                greet ="Good Evening";
            }else if(timeOfDay >= 21 && timeOfDay < 24){
                greet ="Good Night";
            }
            holder.tvDrName.setText(greet+"\n"+Constants.fName+" "+Constants.lName);
            // The placeholder shows while the user's photo loads; dontAnimate skips the crossfade
            // into the loaded image.
            Glide.with(holder.ivDrPic.getContext())
                    .load(Constants.User_ImgUrl)
                    .placeholder(R.drawable.doctor_profile_final_square)
                    .dontAnimate()
                    .into(holder.ivDrPic);
        }else{
            holder.frameLayout.setVisibility(View.GONE);
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.viewLineDivider.setVisibility(View.VISIBLE);
            // Cleared up front because status 0 or null adds no status text, and a recycled row
            // could still show "OnGoing" or "Completed".
            holder.tvStatus.setText("");
            if (course.getStatus()!=null){
                // Status 0 gives the plain tag with no status text, 1 a pink tag with "OnGoing",
                // and 2 a green tag with "Completed".
                switch (course.getStatus()){
                    case 0:
                        holder.ivTag.setImageResource(R.drawable.circle_50);
                        holder.tvTag.setTextColor(ContextCompat.getColor(holder.tvTag.getContext(), R.color.search_color));
                        break;
                    case 1:
                        holder.ivTag.setImageResource(R.drawable.pink_circle_background);
                        holder.tvTag.setTextColor(ContextCompat.getColor(holder.tvTag.getContext(), R.color.whiteColor));
                        holder.tvStatus.setText("OnGoing");
                        holder.tvStatus.setTextColor(ContextCompat.getColor(holder.tvTag.getContext(), R.color.text_pink));
                        break;
                    case 2:
                        holder.ivTag.setImageResource(R.drawable.oval_filled_green);
                        holder.tvTag.setTextColor(ContextCompat.getColor(holder.tvTag.getContext(), R.color.whiteColor));
                        holder.tvStatus.setText("Completed");
                        holder.tvStatus.setTextColor(ContextCompat.getColor(holder.tvTag.getContext(), R.color.third_slide_background));
                        break;
                }
            } else {
                holder.ivTag.setImageResource(R.drawable.circle_50);
                holder.tvTag.setTextColor(ContextCompat.getColor(holder.tvTag.getContext(), R.color.search_color));
            }
            // The tag circle displays the course id.
            holder.tvTag.setText(course.getId());
            holder.tvCourseName.setText(course.getCmeCourseName());
            holder.tvLecturesQuestions.setText(course.getTotalTopic()+" Lectures  |  "+
                    course.getTotalQuestion()+" Questions");
            holder.tvDuration.setText("Duration : "+course.getTotalDuration());

            // The position is set as the row's tag at bind time and read back on click; for
            // example, the card bound at position 3 reports courseClicked(3).
            holder.itemView.setTag(position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCourseItemClick.courseClicked(Integer.parseInt(String.valueOf(view.getTag())));
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }
}
