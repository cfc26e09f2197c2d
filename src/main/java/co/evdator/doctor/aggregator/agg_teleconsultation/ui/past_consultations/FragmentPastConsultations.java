/*
 * Shows the current user's expired teleconsultation sessions in a list with pull-to-refresh and an
 * empty-state view. onCreateView binds the views, gives the adapter itemArrayList, installs the
 * refresh listener, and, if a network is present, starts callGetSessionData after a one-second
 * delay. The Retrofit callback rebuilds itemArrayList through setJson and setCommentsJson, keeping
 * only expired sessions, and then delayRefresh tells the adapter and chooses between the list and
 * the empty view. Each error path goes through showSnackBar or showErrorLog, which stop the
 * spinner and show a message. The list handed to the adapter is cleared and refilled, never
 * replaced.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model.PastConsultationModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model.SessionCommentsModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPastConsultations extends Fragment {

    private static final String TAG = "FragPastConsultations";

    /**
     * Taken from the root view in onCreateView and used only to build the layout manager.
     */
    private Context context;

    /**
     * Filled by ButterKnife.bind in onCreateView; every method below assumes that has already run.
     */
    @Bind(R.id.sf_fragPastConsult)
    SwipeRefreshLayout sfFragPastConsult;
    @Bind(R.id.rv_fragPastConsult)
    RecyclerView rvFragPastConsult;
    @Bind(R.id.ll_fragPastConsult_noData)
    LinearLayoutCompat llFragPastConsultNoData;

    //model list shown in the recycler view
    private ArrayList<PastConsultationModel> itemArrayList;

    public FragmentPastConsultations() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only checked for presence and logged; nothing is read from them.
        if (getArguments() != null) {
            Log.e(TAG, "onCreate: ");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mRootView = inflater.inflate(R.layout.fragment_past_consultations, container, false);
        // Must come before any use of the @Bind fields, including the two setup calls below.
        ButterKnife.bind(this, mRootView);
        context = mRootView.getContext();

        // Created before setupRecycleView because that method passes this list to the adapter.
        itemArrayList = new ArrayList<>();

        setupRecycleView();
        setSwipeRefresh();

        try {
            if (Helper.isNetworkAvailable(requireActivity())) {
                sfFragPastConsult.setRefreshing(true);
                // The request starts 1000 ms later on the main thread; the isAdded checks in the
                // callbacks cover the case where the screen is left during that wait.
                new Handler(Looper.getMainLooper()).postDelayed(this::callGetSessionData, 1000);
            } else {
                Helper.NetworkError(requireActivity());
                sfFragPastConsult.setRefreshing(false);
                rvFragPastConsult.setVisibility(View.GONE);
                llFragPastConsultNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // requireActivity throws if the fragment is not attached; this is swallowed and the
            // view is still returned.
            e.printStackTrace();
        }

        return mRootView;
    }

    /**
     * Sets up a vertical linear list whose adapter reads itemArrayList. setHasFixedSize tells the
     * RecyclerView that adapter changes do not resize the view itself.
     */
    private void setupRecycleView() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            rvFragPastConsult.setLayoutManager(linearLayoutManager);
            rvFragPastConsult.setHasFixedSize(true);

            PastConsultationRecyclerAdapter mAdapter = new PastConsultationRecyclerAdapter(requireActivity(), itemArrayList);
            rvFragPastConsult.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same network branch as onCreateView, but on a pull the request starts at once
     * with no delay.
     */
    private void setSwipeRefresh() {
        try {
            sfFragPastConsult.setOnRefreshListener(() -> {

                if (Helper.isNetworkAvailable(requireActivity())) {
                    sfFragPastConsult.setRefreshing(true);
                    callGetSessionData();
                } else {
                    Helper.NetworkError(requireActivity());
                    sfFragPastConsult.setRefreshing(false);
                    rvFragPastConsult.setVisibility(View.GONE);
                    llFragPastConsultNoData.setVisibility(View.VISIBLE);
                }
            });

            // The spinner cycles through these four colours while refreshing.
            sfFragPastConsult.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //<editor-fold desc="API Call Get_patient_session_data">
    private void callGetSessionData() {
        Call<JsonObject> call;
        // The user id comes from the static Constants.User_id, so it must be set before this
        // fragment loads.
        call = ApiManager.getServiceTeleMedicine().get_patient_session_data(EnumActions.ACTION_GET_SESSION_DATA.getAction(), Constants.User_id);

        // Retrofit on Android runs these callbacks on the main thread, so the views can be touched
        // here directly.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!isAdded()) return; // the screen was left before the answer came
                // Any reply ends the refresh, also one with no sessions or no data.
                sfFragPastConsult.setRefreshing(false);
                // With success equal to 1 the data array is parsed. Any other success value shows
                // the "empty" snackbar, and a missing success key shows the failure snackbar. If
                // data is missing or is not an array, only the spinner stops, and the list and
                // visibility stay as they were.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().has("success")) {
                        if (response.body().get("success").getAsInt() == 1) {
                            if (response.body().has("data")) {
                                if (!response.body().get("data").isJsonNull() &&
                                        response.body().get("data").isJsonArray()) {
                                    JsonArray dataArray = response.body().get("data").getAsJsonArray();

                                    // Clearing first makes a refresh replace the previous sessions
                                    // instead of appending to them.
                                    itemArrayList.clear();

                                    for (int i = 0; i < dataArray.size(); i++) {
                                        setJson(dataArray.get(i).getAsJsonObject());
                                    }
                                    // Runs once after all rows are parsed, so the adapter is
                                    // notified a single time per load.
                                    delayRefresh();
                                }
                            }
                        } else {
                            showSnackBar("Past Session details are empty!");
                        }
                    } else {
                        showSnackBar("Failed to get past session details. Try Again!");
                    }
                } else {
                    // Maps a non-2xx status or an empty body to a message. For example, 503
                    // reaches the default branch, and a 200 with a null body also lands in the
                    // default branch because its code is 200.
                    switch (response.code()) {
                        case 404:
                            showErrorLog(getString(R.string.something_went_wrong_try_again));
                            break;
                        case 500:
                            showErrorLog(getString(R.string.server_error_msg));
                            break;
                        default:
                            showErrorLog(getString(R.string.unknown_error_try_again));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network-level failures arrive here, not in onResponse.
                if (!isAdded()) return; // the screen was left before the answer came
                Log.e(TAG, "onError: " + t.toString());
                // SocketTimeoutException is a subclass of IOException, so it must be tested first
                // or timeouts would show the weak-connection message.
                if (t instanceof SocketTimeoutException) {
                    // "Connection Timeout";
                    showErrorLog(getString(R.string.connection_time_out));
                } else if (t instanceof IOException) {
                    // "Weak connection";
                    showErrorLog(getString(R.string.weak_connection));
                } else {
                    // any other failure
                    showErrorLog(t.toString());
                }
            }
        });
    }

    /**
     * Builds one model from a session object and adds it to itemArrayList only when
     * isSessionExpired is 1. An absent key leaves its setter uncalled. A JSON null gets a fallback
     * instead: "" for text, "0" for ids and prescriptionCount, null for the two dates, 1 for
     * isSessionExpired and 0 for recordConsentPatient.
     */
    private void setJson(JsonObject data) {
        final PastConsultationModel object = new PastConsultationModel();
        if (data.has("patientName")) {
            object.setPatientName(!data.get("patientName").isJsonNull() ? data.get("patientName").getAsString() : "");
        }
        if (data.has("patientMobile")) {
            object.setPatientMobile(!data.get("patientMobile").isJsonNull() ? data.get("patientMobile").getAsString() : "");
        }
        if (data.has("apiKey")) {
            object.setApiKey(!data.get("apiKey").isJsonNull() ? data.get("apiKey").getAsString() : "");
        }
        if (data.has("patientId")) {
            object.setPatientId(!data.get("patientId").isJsonNull() ? data.get("patientId").getAsString() : "0");
        }

        if (data.has("sessionName")) {
            object.setSessionName(!data.get("sessionName").isJsonNull() ? data.get("sessionName").getAsString() : "");
        }
        if (data.has("sessionStatus")) {
            object.setSessionStatus(!data.get("sessionStatus").isJsonNull() ? data.get("sessionStatus").getAsString() : "");
        }
        if (data.has("archivedLink")) {
            object.setArchivedLink(!data.get("archivedLink").isJsonNull() ? data.get("archivedLink").getAsString() : "");
        }
        if (data.has("createdAt")) {
            object.setCreatedAt(!data.get("createdAt").isJsonNull() ? data.get("createdAt").getAsString() : null);
        }
        if (data.has("expiringAt")) {
            object.setExpiringAt(!data.get("expiringAt").isJsonNull() ? data.get("expiringAt").getAsString() : null);
        }
        if (data.has("prescriptionCount")) {
            object.setPrescriptionCount(!data.get("prescriptionCount").isJsonNull() ? data.get("prescriptionCount").getAsString() : "0");
        }

        if (data.has("sessionId")) {
            object.setSessionId(!data.get("sessionId").isJsonNull() ? data.get("sessionId").getAsString() : "");
        }
        if (data.has("doctorUserId")) {
            object.setDoctorUserId(!data.get("doctorUserId").isJsonNull() ? data.get("doctorUserId").getAsString() : "0");
        }
        if (data.has("id")) {
            object.setId(!data.get("id").isJsonNull() ? data.get("id").getAsString() : "0");
        }
        if (data.has("doctorName")) {
            object.setDoctorName(!data.get("doctorName").isJsonNull() ? data.get("doctorName").getAsString() : "");
        }
        if (data.has("token")) {
            object.setToken(!data.get("token").isJsonNull() ? data.get("token").getAsString() : "");
        }
        if (data.has("isSessionExpired")) {
            // A null isSessionExpired falls back to 1, so such a session counts as expired and
            // stays in the list.
            object.setIsSessionExpired(!data.get("isSessionExpired").isJsonNull() ? data.get("isSessionExpired").getAsInt() : 1);
        }

        if (data.has("recordConsentPatient")) {
            object.setRecordConsentPatient(!data.get("recordConsentPatient").isJsonNull() ? data.get("recordConsentPatient").getAsInt() : 0);
        }

        // The comments list is set only when sessionComments is a non-null array; otherwise the
        // model's comments are left untouched.
        if (data.has("sessionComments")) {
            if (!data.get("sessionComments").isJsonNull() &&
                    data.get("sessionComments").isJsonArray()) {
                JsonArray dataArray = data.get("sessionComments").getAsJsonArray();
                ArrayList<SessionCommentsModel> commentsArrayList = new ArrayList<>();
                commentsArrayList.clear();

                for (int i = 0; i < dataArray.size(); i++) {
                    setCommentsJson(dataArray.get(i).getAsJsonObject(), commentsArrayList);
                }
                object.setSessionCommentsModelArrayList(commentsArrayList);
            }
        }

        // only expired sessions count as past consultations
        if (object.getIsSessionExpired() == 1)
            itemArrayList.add(object);
    }

    /**
     * Appends one comment model to the caller's list, using the same null fallbacks as setJson: ""
     * for text and "0" for ids.
     */
    private void setCommentsJson(JsonObject data, ArrayList<SessionCommentsModel> commentsArrayList) {
        SessionCommentsModel commentsModel = new SessionCommentsModel();
        if (data.has("sessionId")) {
            commentsModel.setSessionId(!data.get("sessionId").isJsonNull() ? data.get("sessionId").getAsString() : "");
        }
        if (data.has("doctorUserId")) {
            commentsModel.setDoctorUserId(!data.get("doctorUserId").isJsonNull() ? data.get("doctorUserId").getAsString() : "0");
        }
        if (data.has("id")) {
            commentsModel.setId(!data.get("id").isJsonNull() ? data.get("id").getAsString() : "0");
        }
        if (data.has("commentText")) {
            commentsModel.setCommentText(!data.get("commentText").isJsonNull() ? data.get("commentText").getAsString() : "");
        }
        // The model is appended even when none of the four keys is present.
        commentsArrayList.add(commentsModel);
    }
    //</editor-fold>

    private void delayRefresh() {
        // Stops the spinner, notifies the adapter and shows either the list or the empty view
        // based on the adapter's item count. For example, three sessions with none expired give a
        // count of 0, so the empty view is shown.
        try {
            Objects.requireNonNull(requireActivity()).runOnUiThread(() -> {
                sfFragPastConsult.setRefreshing(false);
                // The adapter is notified before the count is read, so the count reflects the
                // refilled list.
                Objects.requireNonNull(rvFragPastConsult.getAdapter()).notifyDataSetChanged();
                int count = Objects.requireNonNull(rvFragPastConsult.getAdapter()).getItemCount();
                Log.e(TAG, "count: " + count);
                if (count == 0) {
                    rvFragPastConsult.setVisibility(View.GONE);
                    llFragPastConsultNoData.setVisibility(View.VISIBLE);
                } else {
                    rvFragPastConsult.setVisibility(View.VISIBLE);
                    llFragPastConsultNoData.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //<editor-fold desc="Show SnackBar">
    void showSnackBar(String msg) {
        // Unlike showErrorLog, this leaves visibility unchanged, so the list from an earlier load
        // stays on screen beneath the message.
        try {
            sfFragPastConsult.setRefreshing(false);
            new Helper().onSnackForHome(requireActivity(), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showErrorLog(String msg) {
        try {
            // Hides the list and shows the empty view whatever was loaded before, so any error
            // clears the screen to the empty state.
            requireActivity().runOnUiThread(() -> {
                sfFragPastConsult.setRefreshing(false);
                Helper.onErrorSnack(requireActivity(), msg);

                rvFragPastConsult.setVisibility(View.GONE);
                llFragPastConsultNoData.setVisibility(View.VISIBLE);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //</editor-fold>
}
