/*
 * Shows one swipeable card per Btc, with its title, view-count label and an image that Glide loads
 * with a placeholder. Each card's tap handler parses the item's count and raises it by one. It
 * writes the new count back into the item and onto the label, and copies all of btcs into the
 * static btcItems. It then starts Main2Activity with type "btctRecom" and the page index, and
 * saves the count through DBHelper. A tap is let through when the global articlesUnlocked flag is
 * "1" or the item's lock flag is not "1"; otherwise it opens a SubscribeDialog.
 */
package co.evdator.doctor.btc;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RecommendedBtcPagerAdapter extends PagerAdapter {

    /**
     * Static, so one list is shared by every instance of this class. Each opening tap clears it
     * and refills it with all of btcs after the tapped item's count has been raised.
     */
    public static List<Btc> btcItems = new ArrayList<>();
    private final List<TrendingArticle> mTrendingCases;
    private List<TrendingArticle> mData = new ArrayList<>();
    /**
     * Stays 0 until instantiateItem reads a card's elevation, and is only overwritten while it is
     * still 0, so the first nonzero card elevation read is the one kept.
     */
    private float mBaseElevation;


    private final Context context;
    private final List<Btc> btcs;

    /**
     * Keeps the caller's btcs list itself, so count changes made on a tap are visible through the
     * caller's list too.
     */
    public RecommendedBtcPagerAdapter(Context context, List<TrendingArticle> trendingCases, List<Btc> btcs) {
        this.mTrendingCases = trendingCases;
        this.context = context;
        this.btcs = btcs;
    }

    public void addCardItem(TrendingArticle item) {
        mData.add(item);
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    /**
     * Turns a stored view count into an int, falling back to 0 when it doesn't parse: "12" gives
     * 12, "12k" gives 0.
     */
    private static int parseViews(String views) {
        try {
            return Integer.parseInt(views);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    @Override
    public int getCount() {
        // One page per entry in btcs.
        return btcs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added by hand, because instantiateItem must
        // attach the page itself and return it as the page key.
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.trending_adapter, container, false);
        container.addView(view);
        ImageView currentPageIv = view.findViewById(R.id.currentPageIv);
        RelativeLayout bgRv = view.findViewById(R.id.bg_rv);
        TextView gpNameTv = view.findViewById(R.id.gpName_tv);
        TextView viewTv = view.findViewById(R.id.view_tv);
        gpNameTv.setText(btcs.get(position).getTitle());
        // A tap reads a missing or non-numeric getTotalViews as 0.
        viewTv.setText(btcs.get(position).getTotalViews() + " Views");

        Glide.with(context).load(btcs.get(position).getImage()).placeholder(R.drawable.past_cases_palceholder).into(currentPageIv);

        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inside the handler, view is the int count and shadows the page View. It is read
                // at tap time, so repeated taps keep climbing: a stored "41" becomes 42.
                int view = parseViews(btcs.get(position).getTotalViews());

                // Unlocked articles open directly; otherwise locked ones ask for a subscription
                if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                    List<Btc> btcModelList = new ArrayList<>();

                    view++;
                    btcs.get(position).setTotalViews(String.valueOf(view));
                    btcs.set(position, btcs.get(position));
                    // The label is set directly because notifyDataSetChanged does not rebuild a
                    // page that is already shown. PagerAdapter's default getItemPosition leaves
                    // existing pages in place.
                    viewTv.setText(btcs.get(position).getTotalViews() + " Views");

                    notifyDataSetChanged();
                    // The copy is taken after the increment, so btcItems carries the new count for
                    // the opened item.
                    btcModelList.addAll(btcs);
                    btcItems.clear();
                    btcItems.addAll(btcModelList);

                    // pos indexes btcs, and therefore btcItems as well, since that list was just
                    // refilled in the same order.
                    Intent intent = new Intent(context, Main2Activity.class);
                    intent.putExtra("type", "btctRecom");
                    intent.putExtra("pos", position);
                    context.startActivity(intent);

                    DBHelper dbHelper = new DBHelper(context);
                    // The raised count is stored as a string keyed by the item's id, after the
                    // activity has been started.
                    dbHelper.updateReadOfflineCount(view + "", btcs.get(position).getId());

                } else {

                    // An item whose lock flag is "1" only gets the subscription dialog; its count,
                    // btcItems and the database are left untouched.
                    if (btcs.get(position).getIsLock().equalsIgnoreCase("1")) {

                        SubscribeDialog subscribeDialog = new SubscribeDialog(context, null);
                        subscribeDialog.show();

                    } else {

                        List<Btc> btcModelList = new ArrayList<>();

                        view++;
                        btcs.get(position).setTotalViews(String.valueOf(view));
                        btcs.set(position, btcs.get(position));
                        viewTv.setText(btcs.get(position).getTotalViews() + " Views");

                        notifyDataSetChanged();
                        btcModelList.addAll(btcs);
                        btcItems.clear();
                        btcItems.addAll(btcModelList);

                        Intent intent = new Intent(context, Main2Activity.class);
                        intent.putExtra("type", "btctRecom");
                        intent.putExtra("pos", position);
                        context.startActivity(intent);

                        DBHelper dbHelper = new DBHelper(context);
                        dbHelper.updateReadOfflineCount(view + "", btcs.get(position).getId());

                    }
                }
            }

        });

        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returned the page View itself as the key, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * Fills a page's title, count label and image from a given Btc, in the same way
     * instantiateItem does.
     */
    private void bind(Btc trendingArticle, View view) {
        ImageView currentPageIv = view.findViewById(R.id.currentPageIv);
        RelativeLayout bgRv = view.findViewById(R.id.bg_rv);
        TextView gpNameTv = view.findViewById(R.id.gpName_tv);
        TextView viewTv = view.findViewById(R.id.view_tv);

        gpNameTv.setText(trendingArticle.getTitle());
        viewTv.setText(trendingArticle.getTotalViews() + " Views");

        Glide.with(context).load(trendingArticle.getImage()).placeholder(R.drawable.past_cases_palceholder).into(currentPageIv);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own View, so an identity check is enough.
        return view == object;
    }

}
