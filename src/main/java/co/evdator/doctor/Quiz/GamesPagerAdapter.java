/*
 * Builds one ViewPager page per QuizSet, showing its title, reward points, coupon text and image,
 * and passes Play-now and coupon taps to a PlayQuiz callback together with the tapped QuizSet. The
 * adapter keeps the caller's list by reference, so changes to it appear after
 * notifyDataSetChanged. Because getItemPosition always returns POSITION_NONE, the pager rebuilds
 * every page at that point instead of reusing old ones. Each page's root view is also its own key
 * object, and isViewFromObject and destroyItem rely on that.
 */
package co.evdator.doctor.Quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class GamesPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private final ArrayList<QuizSet> mGameList;
    /**
     * Receives every tap on every page; each listener hands over the QuizSet captured for its own
     * page, so the callback knows which quiz was chosen.
     */
    private final PlayQuiz mPlayQuiz;

    public GamesPagerAdapter(Context context, ArrayList<QuizSet> dataList, PlayQuiz playQuiz) {
        this.mContext = context;
        this.mGameList = dataList;
        this.mPlayQuiz = playQuiz;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The pager supplies a position in the range 0 to getCount()-1.
        final QuizSet gameModel = mGameList.get(position);

        // The page is inflated with attachToRoot false and added to the container explicitly
        // further down, which is the order PagerAdapter expects.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.fragment_show_game, container, false);

        TextView tvGameTitle = layout.findViewById(R.id.tvGameTitle);
        TextView tvReward = layout.findViewById(R.id.tvReward);
        TextView tvGiftCoupon = layout.findViewById(R.id.tvGiftCoupon);
        RelativeLayout rlGiftCoupon = layout.findViewById(R.id.rlGiftCoupon);
        ImageView ivGiftCoupon = layout.findViewById(R.id.ivGiftCoupon);
        Button btnPlayNow = layout.findViewById(R.id.btnPlayNow);
        ImageView ivGamePic = layout.findViewById(R.id.ivGamePic);

        tvGameTitle.setText(gameModel.getQuizTitle());
        // The newline puts the word on a second line, so a reward of 50 reads "50" then "Points".
        tvReward.setText(gameModel.getQuizReward() + "\nPoints");
        tvGiftCoupon.setText(gameModel.getCoupon_text());

        btnPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayQuiz.playQuizClicked(gameModel, v);
            }
        });

        // The coupon text, its container and its image all call giftCouponClicked, so a tap
        // anywhere on the coupon area has the same effect.
        tvGiftCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayQuiz.giftCouponClicked(gameModel, v);
            }
        });

        rlGiftCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayQuiz.giftCouponClicked(gameModel, v);
            }
        });
        ivGiftCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlayQuiz.giftCouponClicked(gameModel, v);
            }
        });


        // The placeholder drawable fills the picture slot while Glide loads the quiz image.
        Glide.with(mContext)
                .load(gameModel.getQuizImage())
                .placeholder(R.drawable.rounded_button_primary)
                .into(ivGamePic);

        // The inflated view is returned as the page key; destroyItem casts that key back to a View
        // to remove it.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mGameList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mGameList.get(position).getQuizTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that every existing page is stale, so all pages are
        // recreated from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return (view == o);
    }

    public interface PlayQuiz {
        void playQuizClicked(QuizSet quizModel, View v);

        void giftCouponClicked(QuizSet quizModel, View v);
    }
}
