/*
 * Lists search suggestion strings in a RecyclerView, one row_search_view row each. A tap on a row
 * checks the hosts passed to the constructor in a fixed order and acts for the first one that is
 * non-null. For each screen host it puts a boolean extra naming that source, calls the host's
 * closeFromAdapter, and starts BtcSearchOfflineActivity with the tapped text as "searchKeyWord".
 * When none of those screens is set but healthTipsOfflineActivity is, the search runs in place on
 * that activity. If none of the checked hosts is set, a tap does nothing.
 */
package co.evdator.doctor.btc;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.HealthTips.FragmentHealthTipsImages;
import co.evdator.doctor.HealthTips.FragmentHealthTipsPost;
import co.evdator.doctor.HealthTips.FragmentHealthTipsVideos;
import co.evdator.doctor.HealthTips.HealthTipsOfflineActivity;
import co.evdator.doctor.MedicalNews.FragmentMedicalNewsImages;
import co.evdator.doctor.MedicalNews.FragmentMedicalNewsVideos;
import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.LiveCaseFragment;

import java.util.List;

public class SearchListAutocompleteAdapterBtc extends RecyclerView.Adapter<SearchListAutocompleteAdapterBtc.SearchViewHolder> {

    /**
     * Used to start the search activity, and in the last branch cast to HealthTipsOfflineActivity.
     */
    Context context;
    List<String> items;
    FragmentHealthTipsPost fragmentHealthTipsPost;
    BtcFragment fragmentMedicalNewsPost;
    FragmentHealthTipsImages fragmentHealthTipsImages;
    FragmentHealthTipsVideos fragmentHealthTipsVideos;
    FragmentMedicalNewsImages fragmentMedicalNewsImages;
    FragmentMedicalNewsVideos fragmentMedicalNewsVideos;
    HealthTipsOfflineActivity healthTipsOfflineActivity;
    LiveCaseFragment liveCaseFragment;

    /**
     * Callers normally pass one non-null host and null for the rest. If several are set, only the
     * earliest in the tap's check order is used, e.g. a health-tips post fragment wins over a
     * BtcFragment.
     */
    public SearchListAutocompleteAdapterBtc(Context context, List<String> items, FragmentHealthTipsPost fragmentHealthTipsPost, FragmentHealthTipsImages fragmentHealthTipsImages, FragmentHealthTipsVideos fragmentHealthTipsVideos,
                                            BtcFragment fragmentMedicalNewsPost, FragmentMedicalNewsImages fragmentMedicalNewsImages, FragmentMedicalNewsVideos fragmentMedicalNewsVideos,
                                            HealthTipsOfflineActivity healthTipsOfflineActivity, LiveCaseFragment liveCaseFragment) {
        this.items = items;
        this.context = context;
        this.fragmentHealthTipsPost = fragmentHealthTipsPost;
        this.fragmentMedicalNewsPost = fragmentMedicalNewsPost;
        this.healthTipsOfflineActivity = healthTipsOfflineActivity;
        this.liveCaseFragment = liveCaseFragment;
        this.fragmentHealthTipsVideos = fragmentHealthTipsVideos;
        this.fragmentHealthTipsImages = fragmentHealthTipsImages;
        this.fragmentMedicalNewsImages = fragmentMedicalNewsImages;
        this.fragmentMedicalNewsVideos = fragmentMedicalNewsVideos;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_search_view, viewGroup, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder searchViewHolder, final int i) {
        // The row shows the suggestion text as is; the same string becomes the search keyword on
        // tap.
        searchViewHolder.tvSearchText.setText(items.get(i));
        // The listener is set again on every bind, so a recycled row always acts on the index it
        // was last bound to.
        searchViewHolder.rowSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BtcSearchOfflineActivity.class);
                // Each branch calls closeFromAdapter on its host before starting the activity, and
                // sends the source flag and keyword in the same intent.
                if (fragmentHealthTipsPost != null) {
                    intent.putExtra("fromHealthTips", true);
                    fragmentHealthTipsPost.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(i));
                    context.startActivity(intent);
                } else if (fragmentHealthTipsImages != null) {
                    intent.putExtra("fromHealthTipsImages", true);
                    fragmentHealthTipsImages.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(i));
                    context.startActivity(intent);
                } else if (fragmentHealthTipsVideos != null) {
                    intent.putExtra("fromHealthTipsVideos", true);
                    fragmentHealthTipsVideos.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(i));
                    context.startActivity(intent);
                } else if (fragmentMedicalNewsPost != null) {
                    // The BtcFragment host is reported under the "fromMedicalNews" flag.
                    intent.putExtra("fromMedicalNews", true);
                    fragmentMedicalNewsPost.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(i));
                    context.startActivity(intent);
                } else if (fragmentMedicalNewsImages != null) {
                    intent.putExtra("fromMedicalNewsImages", true);
                    fragmentMedicalNewsImages.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(i));
                    context.startActivity(intent);
                } else if (fragmentMedicalNewsVideos != null) {
                    intent.putExtra("fromMedicalNewsVideos", true);
                    fragmentMedicalNewsVideos.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(i));
                    context.startActivity(intent);
                } else if (healthTipsOfflineActivity != null) {
                    ((HealthTipsOfflineActivity) context).searchHealthTipsMedicalNewsPosts(items.get(i));
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per suggestion string.
        return items.size();
    }

    /**
     * Looks up the row container and text view once per holder, so each bind only sets text and a
     * listener.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rowSearch;
        TextView tvSearchText;

        public SearchViewHolder(View itemView) {
            super(itemView);
            rowSearch = (LinearLayout) itemView.findViewById(R.id.rowSearch);
            tvSearchText = (TextView) itemView.findViewById(R.id.tvSearchText);
        }
    }
}
