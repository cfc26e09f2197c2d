/*
 * A fragment that lists the chat messages of the past-case group whose id is held in
 * AggregatorPastMainActivity.groupId. onCreateView shows messages from the local DBHelper store
 * when it already has that group. Otherwise loadServerData fetches past cases, stores the matching
 * group's messages in the database and reads them back through retrieveDBData, so the list is
 * always built from the database. The ChatListAdapter gets the group details, a no-op ViewDisabled
 * and a listener that asks again for storage and camera access.
 */
package co.evdator.doctor.aggregator.pastcases;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse;
import co.evdator.doctor.VirtualCases.ViewDisabled;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AggregatorFragmentPastCaseDiscussion extends Fragment {
    static int currentTab;
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference().getRoot();
    // bound by the generated $$ViewBinder
    RecyclerView recy_past_chat;
    private String grpName;

    private Call<PastcasesResponsePagination> pastCasePaginationResponseCall;
    List<ChatMessage> msgList;
    Button btn_refresh_chat, btn_filter, btn_sort;
    DBHelper dbHelper;
    private ChatListAdapter adapter;
    private Call<PastCaseResponse> pastCaseResponseCall;
    List<String> listGroups;
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    /**
     * Both callbacks do nothing, so the adapter's enable and disable signals have no effect on
     * this screen.
     */
    ViewDisabled viewDisabled = new ViewDisabled() {
        @Override
        public void enabled() {
        }

        @Override
        public void disabled() {
        }
    };


    /**
     * Given to the adapter. On a refusal it shows an indefinite Snackbar whose Grant action
     * requests read storage, write storage and camera with code 123. Below API level 23 the action
     * does nothing, since runtime permissions exist only from that level.
     */
    PermissionListner permissionListner = new PermissionListner() {
        @Override
        public void permissionNotGranted() {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "Please Grant Permissions from Settings", Snackbar.LENGTH_INDEFINITE).setAction("Grant", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSIONS_MULTIPLE_REQUEST);

                    }
                }
            });
            snackbar.show();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_past_discussion, container, false);
        // Binding sets recy_past_chat from the inflated view, so it must run before that field is
        // used below.
        ButterKnife.bind(this, view);
        // Any failure while setting the window background is swallowed, so the list still loads.
        try {
            getActivity().getWindow().setBackgroundDrawableResource(R.drawable.chat_background);
        } catch (Exception e) {

        }
        recy_past_chat.setVisibility(View.VISIBLE);
        recy_past_chat.setLayoutManager(new LinearLayoutManager(getContext()));

        dbHelper = new DBHelper(getContext());
        // A group already stored locally is shown without a network call; the server is asked only
        // when the database has no messages for it.
        if (dbHelper.ifMEssagesExists(AggregatorPastMainActivity.groupId)) {
            retrieveDBData();

        } else {
            loadServerData();
        }
        return view;


    }

    /**
     * Reads the group's messages from the database and sets a fresh adapter on each call,
     * replacing any earlier one.
     */
    void retrieveDBData() {
        msgList = dbHelper.retrieveMsgs(AggregatorPastMainActivity.groupId);
        adapter = new ChatListAdapter(getActivity(), msgList,
                AggregatorPastMainActivity.group_detail,
                "", viewDisabled, permissionListner);
        recy_past_chat.setAdapter(adapter);
    }

    private void loadServerData() {

        // The dialog is hidden on failure, on a non-success reply, on a reply without the group,
        // and 2000 ms after the matching group is shown.
        Utility.showProgressDialog(getContext(), "Loading...");
        Log.e("loadServerData: ", Constants.User_id + " group " + AggregatorPastMainActivity.groupId);
        // The request carries both the user id and the group id, yet the reply is still searched
        // below for the entry with that group id.
        pastCaseResponseCall = ApiManager.getService().getPastCaseMessages(Constants.User_id, AggregatorPastMainActivity.groupId);
        pastCaseResponseCall.enqueue(new Callback<PastCaseResponse>() {
            @Override
            public void onResponse(Call<PastCaseResponse> call, Response<PastCaseResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A success value other than 1 is treated like an error reply: the dialog is
                    // hidden and nothing is shown.
                    if (response.body().getSuccess() == 1) {
                        if (!response.body().getPastCases().isEmpty()) {
                            if (response.body() != null) {
                                for (int i = 0; i < response.body().getPastCases().size(); i++) {
                                    String groupId = response.body().getPastCases().get(i).getGroupId();

                                    if (groupId.equals(AggregatorPastMainActivity.groupId)) {
                                        if (response.body().getPastCases().get(i).getData() != null) {
                                            // Messages are written first so that retrieveDBData,
                                            // which reads only from the database, finds them; an
                                            // entry without data still triggers the read.
                                            dbHelper.insertPastCaseGroupMessage(response.body().getPastCases().get(i).getData(), groupId);
                                        }
                                        retrieveDBData();
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                Utility.hideProgressBar();
                                            }
                                        }, 2000);
                                        // Returning skips the hide call after the loop, leaving
                                        // the 2000 ms delayed hide to close the dialog.
                                        return;
                                    }
                                }
                            }

                        }
                        // no matching group in the response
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
                Utility.hideProgressBar();

                // The snackbar appears only when the device reports no network; other failures
                // just close the dialog.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    Utility.showSnackBar(recy_past_chat, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
                }
            }
        });

    }


}
