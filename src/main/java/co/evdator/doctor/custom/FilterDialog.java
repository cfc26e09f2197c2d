/*
 * Dialog that lists specialties as checkboxes through FilterAdapter and saves and reports the
 * selection when the apply button is pressed. The button first checks the network, then requires
 * at least one selected name. It writes the names to SharedPreferences, each followed by a comma,
 * passes the comma-joined names without a trailing comma to the FilterListner given at
 * construction, and dismisses. FilterAdapter reads the saved names back to pre-tick boxes the next
 * time the dialog opens.
 */
package co.evdator.doctor.custom;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;

import java.util.ArrayList;
import java.util.List;
import com.google.android.material.snackbar.Snackbar;

public class FilterDialog extends Dialog implements FilterListner {

    private final FilterListner filterListner;
    private final Activity mContext;
    private RecyclerView mRecyclerView;
    private RelativeLayout overWriteLay;
    private Button applyt_btn;
        private List<FilterResponse> filterSpecList = new ArrayList<>();
    private FilterAdapter filterAdapter;

    /**
     * The given list replaces the initial empty one and must not be null, since onCreate reads its
     * size and the adapter binds from it.
     */
    public FilterDialog(Activity mContext, FilterListner filterListner, List<FilterResponse> filterSpecList) {
        super(mContext);
        this.filterListner = filterListner;
        this.mContext = mContext;
        if (filterSpecList != null && !filterSpecList.isEmpty()) {
            this.filterSpecList.clear();
        }
        this.filterSpecList = filterSpecList;
    }

    @Override
    public void show() {

        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_filter);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mRecyclerView = findViewById(R.id.filter_dialog_rec_view);
        overWriteLay = findViewById(R.id.OverwriteLay);
        applyt_btn = findViewById(R.id.applyt_btn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        filterAdapter = new FilterAdapter(mContext, filterSpecList);
        // The cache holds as many off-screen rows as there are specialties, so rows scrolled away
        // can return without being rebound.
        mRecyclerView.setItemViewCacheSize(filterSpecList.size());


        mRecyclerView.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();

        applyt_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    if (!filterAdapter.getSelectedItemName().isEmpty() && filterAdapter.getSelectedItemName() != null) {
                        StringBuilder stringBuilder = new StringBuilder();

                        // The stored form ends with a comma, for example "Cardiology,Neurology,".
                        // FilterAdapter's split drops the empty tail when it reads this back.
                        for (int i = 0; i < filterAdapter.getFilterResponseList().size(); i++) {
                            stringBuilder.append(filterAdapter.getFilterResponseList().get(i));
                            stringBuilder.append(",");
                        }
                        //Store To Sharedpref
                        Utility.storeToSharedPref("PREFS_FILTER", mContext, "PREFS_FILTER_ID_KEY", stringBuilder.toString());
                        filterListner.onCLickItem(filterAdapter.getSelectedItemName());
                        dismiss();
                    } else {
                        Utility.showSnackBar(mRecyclerView, "Please Select Atleast One Speciality!", false, Snackbar.LENGTH_LONG);
                    }
                } else {
                    Utility.showSnackBar(mRecyclerView, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Left empty; the dialog reports through the listener passed to its constructor instead.
     */
    @Override
    public void onCLickItem(String filters) {

    }
}
