/*
 * Shows the past-case summary screen. onCreateView inflates the layout, binds the text and web
 * views through ButterKnife, enables JavaScript on the web view, and displays a fixed placeholder
 * message in place of a summary.
 */
package co.evdator.doctor.PastCases;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.GroupNamesAdapter;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

public class FragmentPastCaseSummery extends Fragment {
    GroupNamesAdapter adapter;
    static int currentTab;
    Button btn_sort;


    /**
     * Resolved when the fragment object is created, so Firebase must already be initialised before
     * the fragment is constructed.
     */
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference().getRoot();

    TextView txt_nodata;

    Button btn_filter;

    Button btn_refresh_chat;

    List<String> listGroups;
    WebView wvSummary;
    String grpName;

    /**
     * The system recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public FragmentPastCaseSummery() {
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_past_summery, container, false);
        // Binding must come after inflation and before the calls below, because wvSummary and
        // txt_nodata stay null until bind assigns them from v.
        ButterKnife.bind(this, v);

        wvSummary.getSettings().setJavaScriptEnabled(true);
        txt_nodata.setText("Case Summary Coming Soon..");
        txt_nodata.setVisibility(View.VISIBLE);
        return v;
    }

}
