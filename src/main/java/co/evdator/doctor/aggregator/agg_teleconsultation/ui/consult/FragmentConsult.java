/*
 * Shows the current user's unexpired consultation sessions in a pull-to-refresh list and offers a
 * second panel for creating a new session. onCreateView binds the views and wires the list,
 * refresh and buttons, then, when online, loads sessions after a one-second delay;
 * callGetSessionData refills itemArrayList through setJson, and delayRefresh switches between the
 * list and the empty view. The create panel takes patient suggestions from a stored JSON
 * preference, checkValidationForSendMessage checks the form, callCreateNewSession posts it, and
 * onSuccessCreateMessage slides back to the list and reloads it scrolled to the last row. Every
 * network callback checks isAdded before touching views.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.adapter.ConsultationRecyclerAdapter;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.model.ConsultationModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PreferencesHelper;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Validation;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentConsult extends Fragment {

    private static final String TAG = "FragmentConsult";

    /**
     * Taken from the inflated view in onCreateView; setupRecycleView, the animations and the
     * toasts read it, so none of them may run before that method.
     */
    private Context context;
    // views are bound by FragmentConsult$$ViewBinder
    SwipeRefreshLayout sfFragConsult;
    RecyclerView rvFragConsult;
    LinearLayoutCompat llFragConsultNoData;

    MaterialButton mBtnFragConsultSendMessage;
    MaterialButton mBtnFragConsultCancelSendMessage;
    MaterialButton mBtnFragConsultCreateMessage;
    LinearLayoutCompat llFragConsultConsultingListMain;
    LinearLayoutCompat llFragConsultCreateMessageMain;
    AutoCompleteTextView acTvFragConsultSearchPatient;
    EditText edtFragConsultConsultationTopic;
    EditText edtFragConsultPatientMobile;
    EditText edtFragConsultPatientName;

    /**
     * Overlay shown by showProgressBar while a session is being created; showSnackBar and
     * showErrorLogCreateSession hide it again.
     */
    MaterialCardView ll_pbLayout;
    AppCompatTextView tv_pbLoadingMsg;


    /**
     * Names offered by the autocomplete. A name is added only when a patient object has
     * patientName, while a model is added for every object, so positions in the two lists need not
     * line up, and lookups go by name.
     */
    private ArrayList<String> patientStringArrayList;
    private ArrayList<PatientDataModel> patientModelArrayList;
    /**
     * The same instance is handed to ConsultationRecyclerAdapter, so it is created once and later
     * cleared and refilled in place, never reassigned.
     */
    private ArrayList<ConsultationModel> itemArrayList;

    /**
     * Starts at 0 and clearFields puts it back to 0; it is set only when a name is picked from the
     * autocomplete.
     */
    private int selected_patient_id = 0;
    private String selectedPatientName = "";
    private String selectedPatientMobile = "";

    public FragmentConsult() {
        // Required empty public constructor
    }

    /**
     * Logs only when arguments were supplied; no argument value is read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Log.e(TAG, "onCreate: ");
        }
    }

    /**
     * Builds the screen in a fixed order: bind views, capture the context, create the three lists,
     * then wire the list and refresh, because setupRecycleView needs the bound RecyclerView, the
     * context and itemArrayList to exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult, container, false);

        ButterKnife.bind(this, view);
        context = view.getContext();
        itemArrayList = new ArrayList<>();
        patientModelArrayList = new ArrayList<>();
        patientStringArrayList = new ArrayList<>();

        // The creating-session overlay starts hidden; only checkValidationForSendMessage shows it.
        hideProgressBar();

        // Only registers click listeners; the panels themselves change on click.
        performViewTransition();
        this.setupRecycleView();
        this.setSwipeRefresh();

        try {
            if (Helper.isNetworkAvailable(requireActivity())) {
                // Online: the spinner shows at once and the first load starts one second later
                // with isScrollToPosition false, so no scroll follows.
                sfFragConsult.setRefreshing(true);

                new Handler(Looper.getMainLooper()).postDelayed(() -> callGetSessionData(false), 1000);
            } else {
                // Offline: the error helper runs and the empty view replaces the list; no load is
                // attempted until a pull to refresh.
                Helper.NetworkError(requireActivity());
                sfFragConsult.setRefreshing(false);
                rvFragConsult.setVisibility(View.GONE);
                llFragConsultNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // requireActivity throws when the fragment is not attached; this catch keeps that from
            // escaping onCreateView.
            e.printStackTrace();
        }

        mBtnFragConsultSendMessage.setOnClickListener(sendView -> {
            // add send message
            FragmentConsult.this.checkValidationForSendMessage();
        });

        return view;
    }

    /**
     * Sets up a vertical list with a divider drawable between rows. requireNonNull throws if that
     * drawable cannot be loaded, and the catch then skips setAdapter, leaving the list with no
     * adapter.
     */
    private void setupRecycleView() {
        try {
            LinearLayoutManager lmManager = new LinearLayoutManager(context);
            rvFragConsult.setLayoutManager(lmManager);

            rvFragConsult.setHasFixedSize(true);

            DividerItemDecoration divider = new DividerItemDecoration(rvFragConsult.getContext(), DividerItemDecoration.VERTICAL);
            divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.rv_divider_line)));

            rvFragConsult.addItemDecoration(divider);

            ConsultationRecyclerAdapter mAdapter = new ConsultationRecyclerAdapter(requireActivity(), itemArrayList);
            rvFragConsult.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSwipeRefresh() {
        try {
            // Pulling repeats the startup branches but calls callGetSessionData immediately
            // instead of after the one-second delay.
            sfFragConsult.setOnRefreshListener(() -> {
                if (Helper.isNetworkAvailable(requireActivity())) {
                    sfFragConsult.setRefreshing(true);
                    callGetSessionData(false);
                } else {
                    Helper.NetworkError(requireActivity());
                    sfFragConsult.setRefreshing(false);
                    rvFragConsult.setVisibility(View.GONE);
                    llFragConsultNoData.setVisibility(View.VISIBLE);
                }
            });

            // Four spinner colours, cycled while refreshing.
            sfFragConsult.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ################################# Get session Data ##################################

    private void callGetSessionData(boolean isScrollToPosition) {
        // Fetches the sessions for Constants.User_id and rebuilds itemArrayList from them;
        // isScrollToPosition is only passed through to delayRefresh, where true scrolls to the
        // last row after a new session was created.
        EnumActions action = EnumActions.ACTION_GET_SESSION_DATA;

        Call<JsonObject> call = ApiManager.getServiceTeleMedicine().get_patient_session_data(action.getAction(),
                Constants.User_id);
        // The callbacks arrive after an unknown delay, so each one first checks isAdded, because
        // once the fragment is detached, getString and requireActivity would throw.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!isAdded()) return; // the screen was left before the answer came
                // Any reply ends the refresh, also one with no sessions or no data.
                sfFragConsult.setRefreshing(false);
                // A non-2xx code or an empty body goes to the switch below, which maps on the HTTP
                // code.
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject rootObj = response.body();
                    if (rootObj.has("success")) {

                        int status = rootObj.get("success").getAsInt();
                        // Only success equal to 1 loads data; any other number shows the
                        // empty-sessions message and leaves the current rows in place.
                        if (status == 1) {

                            // If data is missing, JSON null or not an array, nothing is cleared
                            // and no view is updated.
                            if (rootObj.has("data")) {
                                if (!rootObj.get("data").isJsonNull()) {
                                    if (rootObj.get("data").isJsonArray()) {
                                        JsonArray sessionArray = rootObj.get("data").getAsJsonArray();

                                        // Clearing first makes every reload replace the rows
                                        // instead of appending; for example, three sessions of
                                        // which one is expired leave two rows.
                                        itemArrayList.clear();
                                        for (int i = 0; i < sessionArray.size(); i++) {
                                            setJson(sessionArray.get(i).getAsJsonObject());
                                        }

                                        delayRefresh(isScrollToPosition);
                                    }
                                }
                            }

                        } else {
                            showSnackBar("Session details are empty!");
                        }

                    } else {
                        showSnackBar("Failed to get session details. Try Again!");
                    }
                } else {
                    // 500 and 404 get their own messages, and every other code gets the generic
                    // one; all go through showErrorLog, which also swaps the list for the empty
                    // view.
                    switch (response.code()) {
                        case 500:
                            showErrorLog(getString(R.string.server_error_msg));
                            break;
                        case 404:
                            showErrorLog(getString(R.string.something_went_wrong_try_again));
                            break;
                        default:
                            showErrorLog(getString(R.string.unknown_error_try_again));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!isAdded()) return; // the screen was left before the answer came
                Log.e(TAG, "onError: " + t.toString());

                // SocketTimeoutException is itself an IOException, so it must be tested first, or
                // timeouts would report as a weak connection.
                if (t instanceof SocketTimeoutException) {
                    showErrorLog(getString(R.string.connection_time_out));
                } else if (t instanceof IOException) {
                    showErrorLog(getString(R.string.weak_connection));
                } else {
                    showErrorLog(t.toString());
                }

            }
        });
    }

    // json parsing
    private void setJson(JsonObject jsonObject) {
        // Maps one session object onto a ConsultationModel key by key. A key that is present but
        // JSON null gets a fallback: empty text, "0" for ids, 0 for the two int fields, or the
        // current time from Helper for the dates. An absent key leaves whatever the model already
        // holds.
        ConsultationModel model = new ConsultationModel();

        if (jsonObject.has("patientName")) {
            model.setPatientName(!jsonObject.get("patientName").isJsonNull() ? jsonObject.get("patientName").getAsString() : "");
        }
        if (jsonObject.has("patientMobile")) {
            model.setPatientMobile(!jsonObject.get("patientMobile").isJsonNull() ? jsonObject.get("patientMobile").getAsString() : "");
        }
        if (jsonObject.has("apiKey")) {
            model.setApiKey(!jsonObject.get("apiKey").isJsonNull() ? jsonObject.get("apiKey").getAsString() : "");
        }
        if (jsonObject.has("sessionId")) {
            model.setSessionId(!jsonObject.get("sessionId").isJsonNull() ? jsonObject.get("sessionId").getAsString() : "");
        }
        if (jsonObject.has("token")) {
            model.setToken(!jsonObject.get("token").isJsonNull() ? jsonObject.get("token").getAsString() : "");
        }
        if (jsonObject.has("patientId")) {
            model.setPatientId(!jsonObject.get("patientId").isJsonNull() ? jsonObject.get("patientId").getAsString() : "0");
        }
        if (jsonObject.has("sessionName")) {
            model.setSessionName(!jsonObject.get("sessionName").isJsonNull() ? jsonObject.get("sessionName").getAsString() : "");
        }
        if (jsonObject.has("archivedLink")) {
            model.setArchivedLink(!jsonObject.get("archivedLink").isJsonNull() ? jsonObject.get("archivedLink").getAsString() : "");
        }
        if (jsonObject.has("createdAt")) {
            model.setCreatedAt(!jsonObject.get("createdAt").isJsonNull() ? jsonObject.get("createdAt").getAsString() : Helper.getDateTime24HrsFormat());
        }
        if (jsonObject.has("expiringAt")) {
            model.setExpiringAt(!jsonObject.get("expiringAt").isJsonNull() ? jsonObject.get("expiringAt").getAsString() : Helper.getDateTime24HrsFormat());
        }
        if (jsonObject.has("archiveId")) {
            model.setArchiveId(!jsonObject.get("archiveId").isJsonNull() ? jsonObject.get("archiveId").getAsString() : "");
        }
        if (jsonObject.has("doctorName")) {
            model.setDoctorName(!jsonObject.get("doctorName").isJsonNull() ? jsonObject.get("doctorName").getAsString() : "");
        }
        if (jsonObject.has("doctorUserId")) {
            model.setDoctorUserId(!jsonObject.get("doctorUserId").isJsonNull() ? jsonObject.get("doctorUserId").getAsString() : "0");
        }
        if (jsonObject.has("id")) {
            model.setId(!jsonObject.get("id").isJsonNull() ? jsonObject.get("id").getAsString() : "0");
        }
        if (jsonObject.has("isSessionExpired")) {
            model.setIsSessionExpired(!jsonObject.get("isSessionExpired").isJsonNull() ? jsonObject.get("isSessionExpired").getAsInt() : 0);
        }
        if (jsonObject.has("sessionStatus")) {
            model.setSessionStatus(!jsonObject.get("sessionStatus").isJsonNull() ? jsonObject.get("sessionStatus").getAsInt() : 0);
        }

        // Only sessions whose isSessionExpired is 0 reach the list; for example, a value of 1
        // drops the session. When the key is absent, the model's own default decides.
        if (model.getIsSessionExpired() == 0) {
            itemArrayList.add(model);
        }
    }

    /**
     * Runs on the UI thread. It stops the spinner, redraws the whole list and optionally scrolls
     * to the last row. It then shows the list when the adapter has any item and the empty view
     * when it has none: 2 items show the list, 0 show the empty view.
     */
    private void delayRefresh(boolean isScrollToPosition) {
        try {
            requireActivity().runOnUiThread(() -> {
                sfFragConsult.setRefreshing(false);

                Objects.requireNonNull(rvFragConsult.getAdapter()).notifyDataSetChanged();

                if (isScrollToPosition)
                    rvFragConsult.smoothScrollToPosition(itemArrayList.size() - 1);

                int count = Objects.requireNonNull(rvFragConsult.getAdapter()).getItemCount();
                Log.e(TAG, "count: " + count);
                if (count == 0) {
                    rvFragConsult.setVisibility(View.GONE);
                    llFragConsultNoData.setVisibility(View.VISIBLE);
                } else {
                    rvFragConsult.setVisibility(View.VISIBLE);
                    llFragConsultNoData.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ###############################  Start transition ##################################
    private void performViewTransition() {
        // Wires the two buttons that swap panels; the create button also reloads the patient
        // suggestions on every press, so later changes to the stored patients show up.
        mBtnFragConsultCreateMessage.setOnClickListener(view -> {

            // get all patients list
            getPatientsData();

            // Each animation is loaded fresh and forced to 300 ms; the visibility change right
            // after start means the panel's final state does not wait for the animation.
            Animation transOut = AnimationUtils.loadAnimation(context, R.anim.trans_right_out);
            transOut.setDuration(300);

            llFragConsultConsultingListMain.setAnimation(transOut);
            llFragConsultConsultingListMain.animate();
            transOut.start();

            llFragConsultConsultingListMain.setVisibility(View.GONE);

            Animation transIn = AnimationUtils.loadAnimation(context, R.anim.trans_right_in);
            transIn.setDuration(300);

            llFragConsultCreateMessageMain.setAnimation(transIn);
            llFragConsultCreateMessageMain.animate();
            transIn.start();

            llFragConsultCreateMessageMain.setVisibility(View.VISIBLE);
        });

        // Cancel runs the mirror-image slide back to the list; the form keeps what was typed,
        // since only a successful create calls clearFields.
        mBtnFragConsultCancelSendMessage.setOnClickListener(view -> {
            Animation transOut = AnimationUtils.loadAnimation(context, R.anim.trans_left_out);
            transOut.setDuration(300);

            llFragConsultCreateMessageMain.setAnimation(transOut);
            llFragConsultCreateMessageMain.animate();
            transOut.start();

            llFragConsultCreateMessageMain.setVisibility(View.GONE);

            Animation transIn = AnimationUtils.loadAnimation(context, R.anim.trans_left_in);
            transIn.setDuration(300);

            llFragConsultConsultingListMain.setAnimation(transIn);
            llFragConsultConsultingListMain.animate();
            transIn.start();

            llFragConsultConsultingListMain.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Reads the patient list stored under jA_allPatients as JSON array text. When the preference
     * is null nothing changes, and malformed JSON is caught before the lists are cleared, so the
     * suggestions stay as they were.
     */
    private void getPatientsData() {
        try {
            PreferencesHelper pHelper = new PreferencesHelper(requireActivity());
            String allPatient = pHelper.getStringPreference("jA_allPatients");
            Log.e(TAG, "getPatientsData: " + allPatient);

            if (allPatient != null) {

                Gson gson = new Gson();

                JsonArray rootArray = gson.fromJson(allPatient, JsonArray.class);

                // Both lists are emptied before refilling, so repeated presses of the create
                // button do not duplicate patients.
                patientModelArrayList.clear();
                patientStringArrayList.clear();
                for (int i = 0; i < rootArray.size(); i++) {
                    this.setPatientJson(rootArray.get(i).getAsJsonObject());
                }

                // set autocomplete textview data
                this.setAdapterForPatientName();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds one patient model from name, mobile and id; JSON null values become "" or "0", and
     * the model is appended even when some keys are missing.
     */
    private void setPatientJson(JsonObject jsonObject) {
        PatientDataModel model = new PatientDataModel();

        if (jsonObject.has("patientName")) {
            model.setUsername(!jsonObject.get("patientName").isJsonNull() ? jsonObject.get("patientName").getAsString() : "");
            patientStringArrayList.add(!jsonObject.get("patientName").isJsonNull() ? jsonObject.get("patientName").getAsString() : "");
        }
        if (jsonObject.has("patientMobile")) {
            model.setMobile(!jsonObject.get("patientMobile").isJsonNull() ? jsonObject.get("patientMobile").getAsString() : "");
        }
        if (jsonObject.has("id")) {
            model.setPatientId(!jsonObject.get("id").isJsonNull() ? jsonObject.get("id").getAsString() : "0");
        }

        patientModelArrayList.add(model);
    }

    /**
     * Creates a new ArrayAdapter over patientStringArrayList on each call and attaches it with
     * fresh listeners, replacing the previous ones.
     */
    private void setAdapterForPatientName() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                R.layout.layout_spinner_item, patientStringArrayList);

        acTvFragConsultSearchPatient.setAdapter(adapter);
        // AutoCompleteTextView treats any threshold below 1 as 1, so suggestions appear after the
        // first typed character.
        acTvFragConsultSearchPatient.setThreshold(0);
        // The position i refers to the filtered suggestions, so the name is taken from the adapter
        // rather than patientStringArrayList. The first model whose username equals it supplies
        // id, name and mobile, so of two patients with the same name the earlier one wins.
        // Integer.parseInt requires the stored id to be a decimal integer.
        acTvFragConsultSearchPatient.setOnItemClickListener((adapterView, view, i, l) -> {
            String selection = adapter.getItem(i);
            Toast.makeText(context, "Selected " + selection, Toast.LENGTH_SHORT).show();

            for (PatientDataModel model : patientModelArrayList) {

                if (model.getUsername().equals(selection)) {

                    this.selected_patient_id = Integer.parseInt(model.getPatientId());
                    this.selectedPatientName = model.getUsername().trim();
                    this.selectedPatientMobile = model.getMobile().trim();

                    Log.e(TAG, "Patient name & id " + selectedPatientName + "\t" + selected_patient_id);
                    break;
                }
            }
        });

        // On Enter or the search action, the text is checked for an exact, case-sensitive match
        // against the known names only to warn; returning false lets the default handling go on.
        acTvFragConsultSearchPatient.setOnEditorActionListener((tv, actionId, event) -> {
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!patientStringArrayList.contains(acTvFragConsultSearchPatient.getText().toString())) {
                    Toast.makeText(context, "Search results not found!", Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        });
    }
    // ###############################  Start Send message ##################################

    private void checkValidationForSendMessage() {
        // Checks topic, name, mobile and then its format, stopping at the first failure with a
        // toast; for example, with a topic and name but a blank mobile, only the mobile prompt
        // shows. On success it stores the trimmed name and the mobile prefixed with "91", then
        // creates the session after a one-second delay behind the overlay.
        if (edtFragConsultConsultationTopic.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please enter consultation topic!", Toast.LENGTH_SHORT).show();
        } else if (edtFragConsultPatientName.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please enter patient name!", Toast.LENGTH_SHORT).show();
        } else if (edtFragConsultPatientMobile.getText().toString().trim().isEmpty()) {
            Toast.makeText(context, "Please enter patient mobile number!", Toast.LENGTH_SHORT).show();
        } else if (!Validation.isPhoneNumber(edtFragConsultPatientMobile, true)) {
            Toast.makeText(context, "Please enter valid mobile number!", Toast.LENGTH_SHORT).show();
        } else {
            String sessionName = edtFragConsultConsultationTopic.getText().toString().trim();
            this.selectedPatientName = edtFragConsultPatientName.getText().toString().trim();
            this.selectedPatientMobile = "91"+edtFragConsultPatientMobile.getText().toString().trim();

            try {
                // The keyboard is hidden before the overlay appears; offline, nothing is sent and
                // the form stays filled.
                Helper.hideSoftKeyboard(requireActivity(), edtFragConsultPatientMobile);

                if (Helper.isNetworkAvailable(requireActivity())) {
                    // Create message
                    this.showProgressBar();

                    // sessionName is captured before the delay, so edits to the topic field during
                    // that second are not sent.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> callCreateNewSession(sessionName), 1000);
                } else {
                    Helper.NetworkError(requireActivity());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callCreateNewSession(String sessionName) {
        EnumActions action = EnumActions.ACTION_CREATE_SESSION;

        // Sends the user id, the name built from Constants.fName and lName with a space between
        // them, the patient name and prefixed mobile stored by checkValidationForSendMessage, and
        // the topic.
        Call<JsonObject> call = ApiManager.getServiceTeleMedicine().postCreateNewSession(action.getAction(),
                Constants.User_id, Constants.fName + " " + Constants.lName, selectedPatientName, selectedPatientMobile, sessionName);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!isAdded()) return; // the screen was left before the answer came
                if (response.isSuccessful() && response.body() != null) {

                    JsonObject rootObj = response.body();
                    if (rootObj.has("success")) {

                        int status;
                        try {
                            status = rootObj.get("success").getAsInt();
                        } catch (RuntimeException e) {
                            // A JSON null or non-numeric "success" counts as a failure.
                            status = 0;
                        }
                        // Status 1 goes to onSuccessCreateMessage; any other value, including the
                        // fallback 0, shows the failure snackbar, which also hides the overlay.
                        if (status == 1) {
                            onSuccessCreateMessage();
                        } else {
                            showSnackBar("Failed to create session!");
                        }
                    }
                } else {
                    // HTTP errors use showErrorLogCreateSession, which hides the overlay but
                    // leaves the form panel and its contents in place for a retry.
                    switch (response.code()) {
                        case 500:
                            showErrorLogCreateSession(getString(R.string.server_error_msg));
                            break;
                        case 404:
                            showErrorLogCreateSession(getString(R.string.something_went_wrong_try_again));
                            break;
                        default:
                            showErrorLogCreateSession(getString(R.string.unknown_error_try_again));
                            break;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!isAdded()) return; // the screen was left before the answer came
                Log.e(TAG, "onError: " + t.toString());

                // The timeout is tested before IOException for the same reason as in the session
                // load.
                if (t instanceof SocketTimeoutException) {
                    showErrorLogCreateSession(getString(R.string.connection_time_out));
                } else if (t instanceof IOException) {
                    showErrorLogCreateSession(getString(R.string.weak_connection));
                } else {
                    showErrorLogCreateSession(t.toString());
                }

            }
        });
    }


    /**
     * On a created session it shows the message (hiding the overlay), slides back to the list and
     * empties the form. It then reloads with isScrollToPosition true, so the list scrolls to its
     * last row. Only Resources.NotFoundException is caught here.
     */
    void onSuccessCreateMessage() {
        try {
            this.showSnackBar("Your session created successfully...!");

            Animation transOut = AnimationUtils.loadAnimation(context, R.anim.trans_left_out);
            transOut.setDuration(300);

            llFragConsultCreateMessageMain.setAnimation(transOut);
            llFragConsultCreateMessageMain.animate();
            transOut.start();

            llFragConsultCreateMessageMain.setVisibility(View.GONE);

            Animation transIn = AnimationUtils.loadAnimation(context, R.anim.trans_left_in);
            transIn.setDuration(300);

            llFragConsultConsultingListMain.setAnimation(transIn);
            llFragConsultConsultingListMain.animate();
            transIn.start();

            llFragConsultConsultingListMain.setVisibility(View.VISIBLE);

            this.clearFields();

            if (Helper.isNetworkAvailable(requireActivity())) {
                sfFragConsult.setRefreshing(true);
                callGetSessionData(true);
            } else {
                Helper.NetworkError(requireActivity());
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the stored selection to 0 and empty text and blanks all four inputs, so the next
     * create starts from an empty form.
     */
    private void clearFields() {
        try {
            this.selected_patient_id = 0;
            this.selectedPatientMobile = "";
            this.selectedPatientName = "";
            edtFragConsultConsultationTopic.setText("");
            edtFragConsultPatientName.setText("");
            edtFragConsultPatientMobile.setText("");
            acTvFragConsultSearchPatient.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every call hides the creating overlay first, so any result message also ends the loading
     * state.
     */
    void showSnackBar(String message) {
        try {
            hideProgressBar();

            Helper helper = new Helper();
            helper.onSnackForHome(requireActivity(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only by the create path, so the text is always the creating-session string.
     */
    private void showProgressBar() {
        tv_pbLoadingMsg.setText(R.string.creating_session);
        ll_pbLayout.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        ll_pbLayout.setVisibility(View.GONE);
    }

    /**
     * Handles session-load errors: it stops the spinner, shows the error and hides the list in
     * favour of the empty view, while itemArrayList keeps its old rows.
     */
    private void showErrorLog(String error) {
        try {
            requireActivity().runOnUiThread(() -> {
                sfFragConsult.setRefreshing(false);
                Helper.onErrorSnack(requireActivity(), error);
                rvFragConsult.setVisibility(View.GONE);
                llFragConsultNoData.setVisibility(View.VISIBLE);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showErrorLog, it leaves the list and empty views alone and hides the overlay, since
     * the user is still on the form.
     */
    private void showErrorLogCreateSession(String error) {
        try {
            requireActivity().runOnUiThread(() -> {
                hideProgressBar();
                sfFragConsult.setRefreshing(false);
                Helper.onErrorSnack(requireActivity(), error);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
