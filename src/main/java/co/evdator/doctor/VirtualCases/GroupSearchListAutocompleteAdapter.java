/*
 * Shows a list of suggestion strings, one row each, and sends a tapped suggestion to whichever
 * host field is set. onBindViewHolder fills the row text and attaches a click listener. That
 * listener reads the host fields when the click happens, so a host set after binding still takes
 * effect. The health tips and medical news hosts are closed, and then a HealthTipsOfflineActivity
 * is started with the keyword. The other hosts receive the keyword through a direct method call.
 */
package co.evdator.doctor.VirtualCases;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.HealthTips.FragmentHealthTips;
import co.evdator.doctor.HealthTips.HealthTipsOfflineActivity;
import co.evdator.doctor.MedicalNews.FragmentMedicalNews;
import co.evdator.doctor.R;

import java.util.List;

public class GroupSearchListAutocompleteAdapter extends
        RecyclerView.Adapter<GroupSearchListAutocompleteAdapter.SearchViewHolder> {

    HealthTipsOfflineActivity healthTipsOfflineActivity;
    Context context;
    List<String> items;
    /**
     * The constructor sets only the live and past case hosts. The health tips, medical news and
     * offline activity hosts are package-visible fields and stay null unless they are set from
     * outside.
     */
    LiveCaseFragment liveCaseFragment;
    PastCaseCategoryFragment pastCaseFragment;
    FragmentHealthTips fragmentHealthTips;
    FragmentMedicalNews fragmentMedicalNews;

    public GroupSearchListAutocompleteAdapter(Context context, List<String> items, LiveCaseFragment liveCaseFragment, PastCaseCategoryFragment pastCaseFragment) {
        this.items = items;
        this.context = context;
        this.liveCaseFragment = liveCaseFragment;
        this.pastCaseFragment = pastCaseFragment;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_view, parent, false);
        return new SearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, final int position) {

        holder.tvSearchText.setText(items.get(position));
        holder.rowSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is built on every click, but only the health tips and medical news
                // branches start it. Its extras mark the source and carry the tapped text as
                // searchKeyWord.
                Intent intent = new Intent(context, HealthTipsOfflineActivity.class);
                // The hosts are checked in this order, and the first non-null one decides the
                // action. The live and past case branches search their own cases.
                if (fragmentHealthTips != null) {

                    intent.putExtra("fromHealthTips", true);
                    // The fragment is closed before the activity starts, and the keyword is read
                    // from items at the bound position.
                    fragmentHealthTips.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(position));
                    context.startActivity(intent);
                } else if (fragmentMedicalNews != null) {

                    intent.putExtra("fromMedicalNews", true);
                    fragmentMedicalNews.closeFromAdapter();
                    intent.putExtra("searchKeyWord", items.get(position));
                    context.startActivity(intent);
                } else if (healthTipsOfflineActivity != null) {

                    ((HealthTipsOfflineActivity) context).searchHealthTipsMedicalNewsPosts(items.get(position));
                } else if (liveCaseFragment != null) {
                    liveCaseFragment.searchGroup(items.get(position));
                } else if (pastCaseFragment != null) {
                    pastCaseFragment.searchGroup(items.get(position));
                }

            }
        });
    }


    @Override
    public int getItemCount() {

        // The row count tracks the list passed to the constructor, so an empty list shows no rows.
        return items.size();
    }

    /**
     * Holds the row container that receives clicks and the text view that shows the suggestion.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView tvSearchText;
        LinearLayout rowSearch;

        public SearchViewHolder(View itemView) {
            super(itemView);

            rowSearch = (LinearLayout) itemView.findViewById(R.id.rowSearch);
            tvSearchText = (TextView) itemView.findViewById(R.id.tvSearchText);
        }

    }
}
