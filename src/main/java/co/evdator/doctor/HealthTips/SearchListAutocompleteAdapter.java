/*
 * Shows a list of search suggestion strings as tappable rows and sends the tapped keyword to
 * whichever screen built the adapter. The constructor can take eight possible hosts: six
 * health-tips or medical-news fragments, the offline activity and a live case fragment. On a tap,
 * the row's text either starts HealthTipsOfflineActivity with extras naming where it came from, or
 * is handed straight to the host's own search method.
 */
package co.evdator.doctor.HealthTips;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.MedicalNews.FragmentMedicalNewsImages;
import co.evdator.doctor.MedicalNews.FragmentMedicalNewsPost;
import co.evdator.doctor.MedicalNews.FragmentMedicalNewsVideos;
import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.LiveCaseFragment;

import java.util.List;

public class SearchListAutocompleteAdapter extends RecyclerView.Adapter<SearchListAutocompleteAdapter.SearchViewHolder> {

    /**
     * Any host field may be null, and nothing here checks that only one is set; the click handler
     * simply uses the first non-null one.
     */
    FragmentHealthTipsPost fragmentHealthTipsPost;
    FragmentHealthTipsImages fragmentHealthTipsImages;
    FragmentHealthTipsVideos fragmentHealthTipsVideos;

    FragmentMedicalNewsPost fragmentMedicalNewsPost;
    FragmentMedicalNewsImages fragmentMedicalNewsImages;
    FragmentMedicalNewsVideos fragmentMedicalNewsVideos;

    HealthTipsOfflineActivity healthTipsOfflineActivity;
    LiveCaseFragment liveCaseFragment;
    /**
     * Stored by reference, not copied, so row count and text follow the caller's list; after the
     * caller changes it, the adapter must be notified.
     */
    List<String> items;
    /**
     * Launches the activity in the fragment branches.
     */
    Context context;

    public SearchListAutocompleteAdapter(Context context, List<String> items, FragmentHealthTipsPost fragmentHealthTipsPost,
                                         FragmentHealthTipsImages fragmentHealthTipsImages, FragmentHealthTipsVideos fragmentHealthTipsVideos,
                                         FragmentMedicalNewsPost fragmentMedicalNewsPost, FragmentMedicalNewsImages fragmentMedicalNewsImages,
                                         FragmentMedicalNewsVideos fragmentMedicalNewsVideos,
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
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the row layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_view, parent, false);

        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, final int position) {

        // Position indexes items directly, so the list must still hold what RecyclerView was last
        // told about.
        holder.tvSearchText.setText(items.get(position));


        // Each bind sets a new listener that replaces the one from the row's previous item, so a
        // recycled row fires for the keyword it now shows.
        holder.rowSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built before the branch check but sent only in the six fragment branches; the
                // offline-activity and live-case branches never use it.
                Intent intent = new Intent(context, HealthTipsOfflineActivity.class);

                // The first non-null source wins, in this order: health tips post, images, videos,
                // then medical news post, images, videos. Each branch sets its own boolean extra
                // so HealthTipsOfflineActivity knows where the search came from, closes that
                // fragment, then opens the activity with the keyword. When only the offline
                // activity is set, the search runs in place and context is cast to that activity,
                // so context must be it; so does the live case fragment's case search. With every
                // source null, a tap does nothing.
                if (fragmentHealthTipsPost != null) {
                    intent.putExtra("fromHealthTips", true);
                    // The fragment is told to close before startActivity launches the search
                    // screen.
                    fragmentHealthTipsPost.closeFromAdapter();
                    // Carries the tapped suggestion; for example, tapping position 2 of the list
                    // [a, b, c] sends "c".
                    intent.putExtra("searchKeyWord", items.get(position));
                    context.startActivity(intent);
                } else if (fragmentHealthTipsImages != null) {
                    intent.putExtra("fromHealthTipsImages", true);
                    fragmentHealthTipsImages.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(position));
                    context.startActivity(intent);
                } else if (fragmentHealthTipsVideos != null) {
                    intent.putExtra("fromHealthTipsVideos", true);
                    fragmentHealthTipsVideos.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(position));
                    context.startActivity(intent);
                } else if (fragmentMedicalNewsPost != null) {
                    intent.putExtra("fromMedicalNews", true);
                    fragmentMedicalNewsPost.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(position));
                    context.startActivity(intent);
                } else if (fragmentMedicalNewsImages != null) {
                    intent.putExtra("fromMedicalNewsImages", true);
                    fragmentMedicalNewsImages.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(position));
                    context.startActivity(intent);
                } else if (fragmentMedicalNewsVideos != null) {
                    intent.putExtra("fromMedicalNewsVideos", true);
                    fragmentMedicalNewsVideos.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(position));
                    context.startActivity(intent);
                } else if (healthTipsOfflineActivity != null) {
                    ((HealthTipsOfflineActivity) context).searchHealthTipsMedicalNewsPosts(items.get(position));
                } else if (liveCaseFragment != null) {
                    // Hands the keyword to the live case fragment's own search without starting
                    // any activity.
                    liveCaseFragment.searchGroup(items.get(position));
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list.
        return items.size();
    }


    /**
     * Being a non-static inner class, each holder keeps a reference to its adapter; it caches the
     * row container and its text so binding skips view lookups.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rowSearch;
        TextView tvSearchText;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // The casts assume row_search_view holds a LinearLayout with id rowSearch and a
            // TextView with id tvSearchText; any other view type there throws ClassCastException.
            rowSearch = (LinearLayout) itemView.findViewById(R.id.rowSearch);
            tvSearchText = (TextView) itemView.findViewById(R.id.tvSearchText);
        }
    }
}
