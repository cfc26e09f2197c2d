/*
 * Shows the leaderboard in a RecyclerView with two row kinds chosen by QuizPlayers.getType(). Type
 * 0 uses the plain player layout with a position number; type 1 uses the user's own layout with
 * quiz count and an ordinal rank. getItemViewType, onCreateViewHolder and onBindViewHolder must
 * agree on these two values, because the holder is cast according to the type. The list is held by
 * reference and owned by the activity, which refills it and calls notifyDataSetChanged. Profile
 * pictures load through Glide as bitmaps and are shown cropped into circles.
 */
package co.evdator.doctor.Quiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

class LeaderBoardRankingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the activity's own list instance, not a copy, so its changes show here after
     * notifyDataSetChanged.
     */
    private final List<QuizPlayers> mQuizPlayersList;
    private final Context mContext;

    /**
     * Holder for type 0 rows: picture, name, points and position.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder {
        public ImageView ivLeaderPic;
        public TextView tvLeaderName, tvLeaderPoints, tvPosition;

        public MyViewHolder1(View view) {
            super(view);
            ivLeaderPic = view.findViewById(R.id.ivLeaderPic);
            tvLeaderName = view.findViewById(R.id.tvLeaderName);
            tvLeaderPoints = view.findViewById(R.id.tvLeaderPoints);
            tvPosition = view.findViewById(R.id.tvPosition);
        }
    }

    /**
     * Holder for type 1 rows, which add quiz-played and rank fields.
     */
    public class MyViewHolder2 extends RecyclerView.ViewHolder {

        public ImageView ivLeaderPic;
        public TextView tvLeaderName, tvLeaderPoints, tvQuizPlayed, tvQuizRank;

        public MyViewHolder2(View view) {
            super(view);
            ivLeaderPic = view.findViewById(R.id.ivLeaderPic);
            tvLeaderName = view.findViewById(R.id.tvLeaderName);
            tvLeaderPoints = view.findViewById(R.id.tvLeaderPoints);
            tvQuizPlayed = view.findViewById(R.id.tvQuizPlayed);
            tvQuizRank = view.findViewById(R.id.tvQuizRank);
        }
    }

    public LeaderBoardRankingsAdapter(ArrayList<QuizPlayers> quizPlayersList, Context mContext) {
        this.mQuizPlayersList = quizPlayersList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType equals the item's QuizPlayers type through getItemViewType; only 0 and 1 have
        // layouts.
        switch (viewType) {
            case 0:
                View itemView1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_show_leader_board_player, parent, false);
                return new MyViewHolder1(itemView1);
            case 1:
                View itemView2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_show_leader_board_player_mine, parent, false);
                return new MyViewHolder2(itemView2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuizPlayers quizPlayer = mQuizPlayersList.get(position);
        // Switching on the item's type again matches the holder that onCreateViewHolder built for
        // the same value, so the cast below succeeds.
        switch (quizPlayer.getType()) {
            case 0:
                MyViewHolder1 myViewHolder1 = (MyViewHolder1) holder;

                myViewHolder1.tvLeaderName.setText(quizPlayer.getUserName());
                myViewHolder1.tvLeaderPoints.setText(quizPlayer.getPoints());
                // The list index is shown as the position. Since the activity puts its own row at
                // index 0, ranked players show as 1, 2, 3 and so on.
                myViewHolder1.tvPosition.setText("" + position);

                // asBitmap gives the custom target a Bitmap, which it wraps in a circular
                // RoundedBitmapDrawable; the dp placeholder shows while loading.
                Glide.with(mContext)
                        .load(quizPlayer.getImageURL())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.dp)
                        .into(new BitmapImageViewTarget(myViewHolder1.ivLeaderPic) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ((MyViewHolder1) holder).ivLeaderPic.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                break;
            case 1:
                MyViewHolder2 myViewHolder2 = (MyViewHolder2) holder;
                myViewHolder2.tvLeaderName.setText("It's me " + quizPlayer.getUserName());
                myViewHolder2.tvLeaderPoints.setText(quizPlayer.getPoints());
                myViewHolder2.tvQuizPlayed.setText(quizPlayer.getQuizPlayed());
                myViewHolder2.tvQuizRank.setText(quizPlayer.getRank());
                // A rank of "-" is shown as it is; any other rank is parsed and given a suffix, so
                // "3" becomes "3rd".
                if (!quizPlayer.getRank().equals("-")) {
                    myViewHolder2.tvQuizRank.setText(LeaderBoardRankingsAdapter
                            .ordinal(Integer.parseInt(quizPlayer.getRank())));
                }

                Glide.with(mContext)
                        .load(quizPlayer.getImageURL())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.dp)
                        .into(new BitmapImageViewTarget(myViewHolder2.ivLeaderPic) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                ((MyViewHolder2) holder).ivLeaderPic.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mQuizPlayersList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's view type is its player's type, so the RecyclerView only reuses holders of
        // the matching kind.
        return mQuizPlayersList.get(position).getType();
    }

    /**
     * Appends an English ordinal suffix. If the value mod 100 is 11, 12 or 13, it takes "th": 11
     * gives "11th" and 112 gives "112th". Otherwise the last digit decides: 23 gives "23rd", 101
     * gives "101st" and 40 gives "40th".
     */
    public static String ordinal(int i) {
        // Indexed by the last digit: 1, 2 and 3 map to st, nd and rd, while 0 and 4 to 9 map to
        // th.
        String[] sufixes = new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        switch (i % 100) {
            case 11:
            case 12:
            case 13:
                return i + "th";
            default:
                return i + sufixes[i % 10];
        }
    }
}
