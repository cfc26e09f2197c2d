/*
 * Shows the doctor's patients in a swipe-to-refresh list, loading them from the server when the
 * network is up and from the local patient table when it is not. onCreateView binds the views,
 * creates the two lists and wires up the list, refresh gesture, search box and add buttons;
 * onResume and the refresh gesture then start a load. A successful server answer is written to the
 * local table and a preference, then copied into both lists. doFilter narrows the shown list from
 * the full copy, and delayRefresh redraws it and switches between the list and the no-data view.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.agg_teleconsultation.EnumActions;
import co.evdator.doctor.aggregator.agg_teleconsultation.database.DatabaseHelper;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.adapter.PatientRecyclerAdapter;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.addPatient.AddPatientActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientModel;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.PreferencesHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPatients extends Fragment {

    private static final String TAG = "FragmentPatients";
    // Views are bound by FragmentPatients$$ViewBinder
    SwipeRefreshLayout sfFragPatient;
    RecyclerView rvFragPatient;
    FloatingActionButton fabFragPatientAddPatient;
    LinearLayoutCompat llFragPatientNoData;
    LinearLayoutCompat ll_fragPatient_addPatient;
    LinearLayoutCompat ll_fragPatientSearch;
    MaterialButton mBtnFragPatientAddNewPatient;
    SearchView searchViewFragPatient;
    private DatabaseHelper databaseHelper;
    private Context context;
    /**
     * The filtered list the adapter is built with. It is never reassigned after onCreateView;
     * every change clears and refills it in place, so the list object passed to the adapter is the
     * one that gets refilled.
     */
    private ArrayList<PatientDataModel> itemArrayList;
    /**
     * The full, last-loaded patient list that doFilter reads from, so it must be refilled together
     * with itemArrayList whenever new data arrives.
     */
    private ArrayList<PatientDataModel> temp_arrayList;

    public FragmentPatients() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Log.e(TAG, "onCreate: ");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patients, container, false);
        // ButterKnife.bind must run before any view field is used. The lists must exist before
        // setupRecycleView hands itemArrayList to the adapter, and databaseHelper must exist
        // before onResume may call checkForLocalData.
        ButterKnife.bind(this, view);
        context = view.getContext();
        itemArrayList = new ArrayList<>();
        temp_arrayList = new ArrayList<>();
        databaseHelper = new DatabaseHelper(context);
        setupRecycleView();
        setSwipeRefresh();

        performSearch();


        fabFragPatientAddPatient.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), AddPatientActivity.class));
        });

        mBtnFragPatientAddNewPatient.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), AddPatientActivity.class));
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner shows at once and the request is posted to the main looper 1000 ms later.
        // With no network the local table is used instead.
        if (Helper.isNetworkAvailable(requireActivity())) {
            sfFragPatient.setRefreshing(true);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::callGetPatientAddedByDoctor, 1000);
        } else {
            checkForLocalData();
        }
    }

    private void checkForLocalData() {
        // Offline path: when the local table has rows, both lists are replaced with its contents,
        // just as after a server load. When it is empty, the network error is shown and the
        // no-data view replaces the list.
        if (databaseHelper.getNumOfRowsPatients() > 0) {
            itemArrayList.clear();
            temp_arrayList.clear();
            itemArrayList.addAll(databaseHelper.getAllPatients());
            temp_arrayList.addAll(itemArrayList);
            delayRefresh();
        } else {
            Helper.NetworkError(requireActivity());
            sfFragPatient.setRefreshing(false);
            rvFragPatient.setVisibility(View.GONE);
            llFragPatientNoData.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvFragPatient.setLayoutManager(linearLayoutManager);
        rvFragPatient.setHasFixedSize(true);
        PatientRecyclerAdapter patientRecyclerAdapter = new PatientRecyclerAdapter(requireActivity(), itemArrayList);
        rvFragPatient.setAdapter(patientRecyclerAdapter);
    }

    private void setSwipeRefresh() {
        sfFragPatient.setOnRefreshListener(() -> {
            if (Helper.isNetworkAvailable(requireActivity())) {
                sfFragPatient.setRefreshing(true);
                showSnackBar("Updating patients...");
                callGetPatientAddedByDoctor();
            } else {
                checkForLocalData();
            }
        });
        sfFragPatient.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void callGetPatientAddedByDoctor() {
        // Requests the patients for the user in Constants.User_id. The callback sorts the answer
        // into data, an empty-result message, or an error message chosen by HTTP code: 404, 500 or
        // any other.
        ApiManager.getServiceTeleMedicinePrescription().getPatientByDoctor(EnumActions.ACTION_GET_PATIENT_BY_DOCTOR.getAction(), Constants.User_id).enqueue(new Callback<PatientModel>() {
            @Override
            public void onResponse(Call<PatientModel> call, Response<PatientModel> response) {
                if (!isAdded()) return; // the screen was left before the answer came
                if (response.isSuccessful() && response.body() != null) {
                    // Only a success field equal to "1", ignoring case, counts as data. Any other
                    // value shows a message and leaves both lists as they were.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        onPatientDataReceived(response.body());
                    } else {
                        showSnackBar("Patient details are empty!");
                    }
                } else {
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
            public void onFailure(Call<PatientModel> call, Throwable t) {
                if (!isAdded()) return; // the screen was left before the answer came
                Log.e(TAG, "onError: " + t.toString());
                // SocketTimeoutException is checked before IOException because it is a subclass of
                // it; in the reverse order, timeouts would get the weak-connection message.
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

    private void onPatientDataReceived(PatientModel patientModel) {
        // Storage is written before the lists are replaced, so a later offline load reads the same
        // patients this answer delivered.
        addDataToLocalStorage(patientModel);

        itemArrayList.clear();
        temp_arrayList.clear();

        itemArrayList.addAll(patientModel.getPatientDataModelArrayList());
        temp_arrayList.addAll(itemArrayList);
        delayRefresh();
    }

    private void addDataToLocalStorage(PatientModel patientModel) {
        // Deleting every row first makes the table hold only this answer, not a mix with older
        // ones. An empty patient list leaves the table empty and saves "[]".
        databaseHelper.deleteAllPatients();
        JsonArray allPatients = new JsonArray();
        for (int i = 0; i < patientModel.getPatientDataModelArrayList().size(); i++) {
            PatientDataModel patient = patientModel.getPatientDataModelArrayList().get(i);
            databaseHelper.addPatient(patient);
            // The new-session form (FragmentConsult) suggests patients from this list.
            JsonObject suggestion = new JsonObject();
            // Each patient adds one object with these three keys, so two patients give a JSON
            // array of two objects, stored as one string under "jA_allPatients".
            suggestion.addProperty("patientName", patient.getUsername());
            suggestion.addProperty("patientMobile", patient.getMobile());
            suggestion.addProperty("id", patient.getPatientId());
            allPatients.add(suggestion);
        }
        new PreferencesHelper(context).saveStringPreference("jA_allPatients", allPatients.toString());
    }

    private void delayRefresh() {
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise. notifyDataSetChanged is needed because itemArrayList was changed without
        // per-item notifications.
        Objects.requireNonNull(requireActivity()).runOnUiThread(() -> {
            sfFragPatient.setRefreshing(false);
            Objects.requireNonNull(rvFragPatient.getAdapter()).notifyDataSetChanged();
            int count = Objects.requireNonNull(rvFragPatient.getAdapter()).getItemCount();
            Log.e(TAG, "count: " + count);
            // A filter that matches nothing also lands here. For example, a query that none of 10
            // patients contains shows the no-data view.
            if (count == 0) {
                rvFragPatient.setVisibility(View.GONE);
                llFragPatientNoData.setVisibility(View.VISIBLE);
            } else {
                rvFragPatient.setVisibility(View.VISIBLE);
                llFragPatientNoData.setVisibility(View.GONE);
            }
        });
    }

    private void performSearch() {
        SearchManager searchManager = (SearchManager) Objects.requireNonNull(requireActivity()).getSystemService(Context.SEARCH_SERVICE);
        searchViewFragPatient.setMaxWidth(Integer.MAX_VALUE);
        searchViewFragPatient.setQueryHint(getString(R.string.search_patient));
        // listening to search query text change
        searchViewFragPatient.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter recycler view when query submitted
                doFilter(query);
                // Returning false lets the SearchView go on with its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Blank or whitespace-only text does not filter here. Restoring the full list is
                // left to the close button and the close listener, which call doFilter with an
                // empty string.
                if (!query.trim().isEmpty()) {
                    // filter recycler view when text is changed
                    doFilter(query);
                }
                return false;
            }
        });

        // search_close_btn is the SearchView's own clear button. Setting this listener means
        // clearing the query here also restores the full list.
        ImageView closeButton = searchViewFragPatient.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(view -> {
            searchViewFragPatient.setQuery("", false);
            doFilter("");
        });

        searchViewFragPatient.setOnCloseListener(() -> {
            Log.e(TAG, "onCreateOptionsMenu: onClose ");
            doFilter("");
            return false;
        });
        if (null != searchManager) {
            searchViewFragPatient.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().getComponentName()));
        }
    }

    public void doFilter(@NonNull String mQuery) {
        String query = mQuery.toLowerCase(Locale.getDefault());
        itemArrayList.clear();
        // Matching is a lower-cased substring test of username, mobile or locality against the
        // full list. For example, "98" keeps a patient whose mobile is 9812345678 even when
        // neither name nor locality contains it. An empty query copies the whole full list back.
        if (query.length() == 0) {
            itemArrayList.addAll(temp_arrayList);
        } else {
            for (PatientDataModel model : temp_arrayList) {
                if (model.getUsername().toLowerCase(Locale.getDefault()).contains(query)
                        || model.getMobile().toLowerCase(Locale.getDefault()).contains(query)
                        || model.getLocality().toLowerCase(Locale.getDefault()).contains(query)) {
                    itemArrayList.add(model);
                }
            }
        }
        delayRefresh();
    }

    void showSnackBar(String message) {
        // Stops the refresh spinner before showing the message. Unlike showErrorLog, it leaves the
        // list visible.
        sfFragPatient.setRefreshing(false);
        Helper helper = new Helper();
        helper.onSnackForHome(requireActivity(), message);
    }

    private void showErrorLog(String message) {
        // Every error path hides the list and shows the no-data view, even when the lists still
        // hold earlier data.
        requireActivity().runOnUiThread(() -> {
            sfFragPatient.setRefreshing(false);
            Helper.onErrorSnack(requireActivity(), message);
            rvFragPatient.setVisibility(View.GONE);
            llFragPatientNoData.setVisibility(View.VISIBLE);
        });

    }
}
