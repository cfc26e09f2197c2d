/*
 * Shows the message history of one past case group in a vertical list; the group is chosen by the
 * static groupId of AggregatorProfilePastMainActivity. onCreateView binds the view, then reads
 * messages from the local DBHelper store when that group already has stored messages, and
 * otherwise fetches past cases from the server. The server path stores the matching group's data
 * in the local database and then rebuilds the list from the database, so both paths fill the list
 * through retrieveDBData. A progress dialog covers the request and is hidden on every outcome. The
 * adapter receives a permission listener that offers a snackbar for requesting storage and camera
 * permissions again.
 */
package co.evdator.doctor.aggregator.profile.pastcases;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.PastCases.PastcasesResponsePagination;
import co.evdator.doctor.PermissionListner;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatListAdapter;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse;
import co.evdator.doctor.VirtualCases.ViewDisabled;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AggregatorProfileFragmentPastCaseDiscussion extends Fragment {
    static int currentTab;
    List<ChatMessage> msgList;
    RecyclerView recy_past_chat;
    DBHelper dbHelper;

    Button btn_sort, btn_filter;
    Button btn_refresh_chat;
    List<String> listGroups;

    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference().getRoot();

    private ChatListAdapter adapter;
    private String grpName;
    /**
     * No-op callbacks passed to ChatListAdapter, so nothing in this fragment reacts when the
     * adapter disables or enables views.
     */
    ViewDisabled viewDisabled = new ViewDisabled() {
        @Override
        public void disabled() {
        }

        @Override
        public void enabled() {

        }

    };

    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;

    /**
     * Passed to ChatListAdapter; when it reports missing permissions, an indefinite snackbar
     * offers a Grant action that requests storage and camera permissions again under
     * PERMISSIONS_MULTIPLE_REQUEST.
     */
    PermissionListner permissionListner = new PermissionListner() {
        @Override
        public void permissionNotGranted() {
            Snackbar.make(getActivity().findViewById(android.R.id.content), "Please Grant Permissions from Settings", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Grant", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runtime permission requests exist only from Android M (API 23)
                            // onward, so on older versions the Grant action does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                                        PERMISSIONS_MULTIPLE_REQUEST);
                            }
                        }
                    }).show();
        }
    };
    /**
     * Holds the request for past case messages, assigned in loadServerData.
     */
    private Call<PastCaseResponse> pastCaseResponseCall;
    private Call<PastcasesResponsePagination> pastCasePaginationResponseCall;

    public AggregatorProfileFragmentPastCaseDiscussion() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_past_discussion, container, false);
        // This must run before recy_past_chat is used below, because the binder is what assigns
        // that field.
        ButterKnife.bind(this, view);

        // Setting the background is best effort: any exception, such as a null activity, is
        // swallowed so the list still loads.
        try {
            getActivity().getWindow().setBackgroundDrawableResource(R.drawable.chat_background);
        } catch (Exception e) {

        }

        recy_past_chat.setVisibility(View.VISIBLE);
        recy_past_chat.setLayoutManager(new LinearLayoutManager(getContext()));
         dbHelper = new DBHelper(getContext());
        // A stored copy of the group is used when present, so the server is asked only when the
        // local database has no messages for that group.
        if (dbHelper.ifMEssagesExists(AggregatorProfilePastMainActivity.groupId)) {
            retrieveDBData();
        } else {
            loadServerData();
        }
        return view;

    }


    /**
     * Each call reads the database again and builds a new adapter instead of updating the old one,
     * so after a server load the list shows exactly what was stored.
     */
    void retrieveDBData() {
        msgList = dbHelper.retrieveMsgs(AggregatorProfilePastMainActivity.groupId);
        adapter = new ChatListAdapter(getActivity(),msgList,AggregatorProfilePastMainActivity.group_detail,"",viewDisabled,permissionListner);
        recy_past_chat.setAdapter(adapter);

    }

    /**
     * Requests all of the user's past cases, then keeps only the entry whose group id matches the
     * current group.
     */
    private void loadServerData() {
        Utility.showProgressDialog(getContext(),"Loading...");
        Log.e("loadServerData: ", Constants.User_id + " group " + AggregatorProfilePastMainActivity.groupId);
        pastCaseResponseCall = ApiManager.getService().getPastCaseMessages(Constants.User_id, AggregatorProfilePastMainActivity.groupId);
        pastCaseResponseCall.enqueue(new Callback<PastCaseResponse>() {
            @Override
            public void onResponse(Call<PastCaseResponse> call, Response<PastCaseResponse> response) {
                // The checks are nested: HTTP success with a body, then a success flag of 1, then
                // a non-empty case list. Each level that fails hides the dialog and leaves the
                // list untouched.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess() == 1) {
                        if (!response.body().getPastCases().isEmpty()) {
                            if (response.body() != null) {
                                // Example: for cases with group ids A, B and C and current group
                                // B, A is skipped, B's data is stored, the list is rebuilt and the
                                // method returns, so C is never checked.
                                for (int i = 0; i < response.body().getPastCases().size(); i++) {
                                    String gId = response.body().getPastCases().get(i).getGroupId();
                                    if (gId.equals(AggregatorProfilePastMainActivity.groupId)) {
                                        // When the matching case has null data, nothing is stored,
                                        // but the list is still rebuilt from whatever the database
                                        // already holds.
                                        if (response.body().getPastCases().get(i).getData() != null) {
                                            dbHelper.insertPastCaseGroupMessage(response.body().getPastCases().get(i).getData(), gId);
                                        }
                                        retrieveDBData();
                                        // The dialog stays up for two more seconds after the list
                                        // is set. The return that follows keeps the final hide
                                        // below from running.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Utility.hideProgressBar();
                                            }
                                        }, 2000);
                                        return;
                                    }
                                }
                            }
                        }
                        // No matching case found, so nothing more will dismiss the dialog
                        Utility.hideProgressBar();
                    } else {
                        Utility.hideProgressBar();
                    }
                } else {
                    Utility.hideProgressBar();
                }
            }

        @Override
        public void onFailure(Call<PastCaseResponse> call, Throwable t) {
            // The dialog is hidden first. The snackbar appears only when no network is available,
            // so other failures show no message.
            Utility.hideProgressBar();
            boolean netwrorkAvailable = NetworkUtils.isNetworkAvailable(getContext());
            if (!netwrorkAvailable) {
                Utility.showSnackBar(recy_past_chat, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
            }

        }
    })
    ;
}

}
