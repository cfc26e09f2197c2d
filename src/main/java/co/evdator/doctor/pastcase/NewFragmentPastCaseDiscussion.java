/*
 * Shows the chat messages of one past case group, chosen by the static
 * NewPastMainActivity.groupId, in a vertical RecyclerView. When the view is created, it reads from
 * the local DBHelper store if that group already has saved messages. Otherwise it fetches from the
 * server, saves the matching group's messages, and then reads them back through the same database
 * path. The adapter is built only in retrieveDBData, so the list always comes from the database.
 * The pending Retrofit call is kept in a field so onDestroyView can cancel it.
 */
package co.evdator.doctor.pastcase;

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
import co.evdator.doctor.PastCases.NewPastMainActivity;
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

public class NewFragmentPastCaseDiscussion extends Fragment {

    private ChatListAdapter adapter;
    Button btn_refresh_chat, btn_sort, btn_filter;
    // bound by NewFragmentPastCaseDiscussion$$ViewBinder
    RecyclerView recy_past_chat;
    DBHelper dbHelper;
    List<ChatMessage> msgList;
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference().getRoot();
    List<String> listGroups;
    private String grpName;
    private Call<PastCaseResponse> pastCaseResponseCall;
    private Call<PastcasesResponsePagination> pastCasePaginationResponseCall;
    static int currentTab;

    /**
     * Passed to ChatListAdapter; both callbacks are empty, so whatever the adapter signals through
     * them changes nothing here.
     */
    ViewDisabled viewDisabled = new ViewDisabled() {
        @Override
        public void enabled() {

        }

        @Override
        public void disabled() {

        }
    };
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;


    /**
     * Also passed to the adapter; it shows an indefinite snackbar whose Grant action asks for
     * storage and camera access.
     */
    PermissionListner permissionListner = new PermissionListner() {
        @Override
        public void permissionNotGranted() {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    "Please Grant Permissions from Settings",
                    Snackbar.LENGTH_INDEFINITE).setAction("Grant",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runtime permission requests exist only from API 23 (M); below that,
                            // tapping Grant does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{
                                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                android.Manifest.permission.CAMERA},
                                        PERMISSIONS_MULTIPLE_REQUEST);

                            }


                        }
                    }).show();
        }
    };


    public NewFragmentPastCaseDiscussion() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_past_discussion, container, false);
        // Must run before any use of recy_past_chat, which stays null until this call fills it.
        ButterKnife.bind(this, view);

        // Any failure here, such as a null activity, is swallowed so that the rest of the view
        // still loads.
        try {
            getActivity().getWindow().setBackgroundDrawableResource(R.drawable.chat_background);

        }catch (Exception e){

        }

        recy_past_chat.setVisibility(View.VISIBLE);


        recy_past_chat.setLayoutManager(new LinearLayoutManager(getContext()));
        dbHelper = new DBHelper(getContext());
        // When the database already has rows for this group, the server is not contacted on this
        // path.
        if (dbHelper.ifMEssagesExists(NewPastMainActivity.groupId)) {
            retrieveDBData();
        } else {
            loadServerData();
        }

        return view;
    }

    /**
     * Builds a fresh adapter from the database each time, replacing any earlier one; it needs
     * dbHelper and the bound RecyclerView first.
     */
    void retrieveDBData() {
        msgList = dbHelper.retrieveMsgs(NewPastMainActivity.groupId);
        adapter = new ChatListAdapter(getActivity(), msgList, NewPastMainActivity.group_detail, "", viewDisabled, permissionListner);
        recy_past_chat.setAdapter(adapter);
    }


    /**
     * Each exit path of the callback below hides the progress dialog opened here.
     */
    private void loadServerData() {
        Utility.showProgressDialog(getContext(), "Loading...");
        Log.e("loadServerData: ", Constants.User_id + " group " + NewPastMainActivity.groupId);
        pastCaseResponseCall = ApiManager.getService().getPastCaseMessages(Constants.User_id, NewPastMainActivity.groupId);
        pastCaseResponseCall.enqueue(new Callback<PastCaseResponse>() {
            @Override
            public void onResponse(Call<PastCaseResponse> call, Response<PastCaseResponse> response) {

                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getSuccess() == 1) {

                        if (!response.body().getPastCases().isEmpty() && response.body() != null) {

                            // Handles only the first case whose group id matches; the return below
                            // skips any later entries.
                            for (int i = 0; i < response.body().getPastCases().size(); i++) {

                                String group_id = response.body().getPastCases().get(i).getGroupId();

                                if (group_id.equals(NewPastMainActivity.groupId)) {
                                    // A matching group with null data still reaches
                                    // retrieveDBData, which then shows whatever the database
                                    // already holds.
                                    if (response.body().getPastCases().get(i).getData() != null) {
                                        dbHelper.insertPastCaseGroupMessage(response.body().getPastCases().get(i).getData(), group_id);
                                    }
                                    retrieveDBData();

                                    // Keeps the dialog up for a further 2000 ms after the adapter
                                    // is set.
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
                // The cancel in onDestroyView lands here, and returning early keeps the gone view
                // from being used for a snackbar.
                if (call.isCanceled()) {
                    return;
                }
                // A message appears only when the device has no network; other failures just close
                // the dialog.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    Utility.showSnackBar(recy_past_chat, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);

                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancelling the call stops a late reply from rebuilding the adapter after the view is
        // gone.
        if (pastCaseResponseCall != null) {
            pastCaseResponseCall.cancel();
        }
        super.onDestroyView();
    }

}
