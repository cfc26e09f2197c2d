/*
 * Builds the conferences screen, with specialities in a two-column grid and upcoming conferences
 * in a divided list, both filled from one network request. onCreateView binds the views, sets the
 * layout managers, and then either loads the data or shows the error texts and a NetworkDialog
 * when there is no network. A pull to refresh repeats that check and the load. The response stores
 * the point difference in Constants and a timestamp in shared preferences.
 * setTimerForPointOptimization shows and then hides a points banner from a Timer thread by posting
 * to the main-thread Handler.
 */
package co.evdator.doctor.conference;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.conferenceadapter.SpecialityListAdapter;
import co.evdator.doctor.conference.conferenceadapter.UpComingConfrenceListAdapter;
import co.evdator.doctor.conference.custom.SimpleDividerItemDecoration;
import co.evdator.doctor.conference.response.ConferenceResponse;
import co.evdator.doctor.homepage.NetworkDialog;
import co.evdator.doctor.homepage.listner.OnBackListner;
import co.evdator.doctor.pointoptimization.AnimationDialog;
import co.evdator.doctor.pointoptimization.PointOptimizationActivity;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows conference specialities in a two-column grid and upcoming conferences in a list, both
 * filled by one request. Back navigation goes to the OnBackListner passed to the constructor, or,
 * in a fragment the system recreated without one, to the activity.
 */
public class FragmentConference extends Fragment {
    private View view;
    Button overlapImage;
    private UpComingConfrenceListAdapter upComingConfrenceListAdapter;
    private boolean isShown;
    private Context mContext;
    TextView error_tv, spec_error_tv, tvActivityTitle;
    RecyclerView spec_recycler_view, up_coming_recycelr_view;
    RelativeLayout upcoming_lv, frame;
    private OnBackListner onBackListner;
    ImageView img_back;

    @Override
    public void onAttach(Context context) {
        // mContext is set here and used by loadConferenceData, NetworkDialog and the back wrapper.
        // Those calls depend on onAttach having run first.
        mContext = context;
        super.onAttach(context);
    }

    public FragmentConference(OnBackListner onBackListner) {
        this.onBackListner = onBackListner;
    }

    /**
     * This is the intent extra key under which SpecialityActivity reads the category name.
     */
    public static final String INTENT_CONFERENCE_CATEGORY = "conference_category";


    /**
     * Field initializers run before the constructor body sets onBackListner, so this wrapper reads
     * the field when it is called instead of capturing it here. Without a listener it goes back
     * through the activity the fragment was attached to.
     */
    OnBackListner onBackListner1 = new OnBackListner() {
        @Override
        public void onBackPressListner() {
            if (onBackListner != null) {
                onBackListner.onBackPressListner();
            } else {
                ((Activity) mContext).onBackPressed();
            }
        }
    };
    SwipeRefreshLayout swipeToRefresh;
    private SpecialityListAdapter specialityListAdapter;
    /**
     * This Handler is bound to the main looper, so Timer callbacks can post view changes onto the
     * UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());


    /**
     * Leaves onBackListner unset, as when the system recreates the fragment. img_back and
     * onBackListner1 then go back through the activity.
     */
    public FragmentConference() {
        // Required empty public constructor
    }

    /**
     * Runs once after delayMills on a new Timer thread, then moves the work to the main thread,
     * because views may only be changed there. With show true it styles and enables the banner and
     * button, slides it in, sets isShown, and schedules itself again with show false after 5000
     * ms. That second run disables view_btn and hides the banner. For example, a call with 2000 ms
     * shows the banner at about 2 s and hides it at about 7 s.
     */
    private void setTimerForPointOptimization(final View view, final long delayMills, final boolean show, final String point_message) {
        Timer timer = new Timer();
        TimerTask pointBannerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(show) {
                            view.findViewById(R.id.my_view).setBackgroundResource(R.drawable.shape);
                            TextView points_txt=view.findViewById(R.id.points_txt);
                            points_txt.setTextColor(mContext.getResources().getColor(R.color.blackColor));
                            view.findViewById(R.id.view_btn).setEnabled(true);
                            view.findViewById(R.id.view_btn).setClickable(true);
                            String pointMessage;
                            if(Constants.POINTS_DIFFERENCE == null) {
                                pointMessage = point_message;
                            }
                            else {
                                pointMessage =point_message;
                            }
                            points_txt.setText(pointMessage);
                            Button btn_view=view.findViewById(R.id.view_btn);
                            btn_view.setBackgroundResource(R.drawable.congrence_button_background);
                            btn_view.setTextColor(mContext.getResources().getColor(R.color.whiteColor));
                            AnimationDialog.slideUpInPlace(view.findViewById(R.id.my_view));
                            isShown = true;
                            setTimerForPointOptimization(view, 5000, false, point_message);
                        }
                        else {
                            view.findViewById(R.id.view_btn).setEnabled(false);
                            view.findViewById(R.id.view_btn).setClickable(false);
                            AnimationDialog.hide(view.findViewById(R.id.my_view));
                        }
                    }
                });
            }
        };
// run the task once after the given delay
        timer.schedule(pointBannerTask, delayMills);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_fragment_conference, container, false);
        // Binding must come before setAdapter and every other use of the view fields below,
        // because those fields are null until it runs.
        ButterKnife.bind(this, view);
        setAdapter();
        img_back.setVisibility(View.VISIBLE);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/open-sans.regular.ttf");
        overlapImage.setTypeface(typeface);

        // The check happens once, when the view is created. Online, both lists are shown and
        // loaded. Offline, both error texts are shown, the lists are hidden, and a NetworkDialog
        // opens with onBackListner1, so leaving it goes back as img_back does.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            error_tv.setVisibility(View.GONE);
            spec_error_tv.setVisibility(View.GONE);
            up_coming_recycelr_view.setVisibility(View.VISIBLE);
            spec_recycler_view.setVisibility(View.VISIBLE);
            loadConferenceData();
        } else {
            spec_error_tv.setVisibility(View.VISIBLE);
            up_coming_recycelr_view.setVisibility(View.GONE);
            spec_recycler_view.setVisibility(View.GONE);
            error_tv.setVisibility(View.VISIBLE);
            new NetworkDialog(mContext, onBackListner1).show();
        }
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    spec_error_tv.setVisibility(View.GONE);
                    error_tv.setVisibility(View.GONE);
                    up_coming_recycelr_view.setVisibility(View.VISIBLE);
                    spec_recycler_view.setVisibility(View.VISIBLE);
                    loadConferenceData();
                } else {
                    spec_error_tv.setVisibility(View.VISIBLE);
                    up_coming_recycelr_view.setVisibility(View.GONE);
                    spec_recycler_view.setVisibility(View.GONE);
                    error_tv.setVisibility(View.VISIBLE);
                }
                // The swipe spinner stops at once, before the request finishes. The ProgressDialog
                // from loadConferenceData covers the load.
                swipeToRefresh.setRefreshing(false);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackListner1.onBackPressListner();
            }
        });

        // view_btn is looked up directly rather than bound, and it opens
        // PointOptimizationActivity.
        view.findViewById(R.id.view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, PointOptimizationActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception thrown while setting the title is dropped, so onResume itself never
            // fails here.
            tvActivityTitle.setText("CONFERENCES".toUpperCase());
        } catch (Exception e) {
            // ignoring
        }

    }

    /**
     * Shows a ProgressDialog that cannot be cancelled, then requests conferenceDetails for
     * Constants.User_id. The dialog is dismissed in either callback. On Android, Retrofit delivers
     * these callbacks on the main thread, so they can change views directly.
     */
    private void loadConferenceData() {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("Loading data...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        ApiManager.getServicegtd().getConnferenceData(Constants.User_id, "conferenceDetails").enqueue(new Callback<ConferenceResponse>() {
            @Override
            public void onResponse(Call<ConferenceResponse> call, Response<ConferenceResponse> response) {
                // Both lists are made visible first, and only the failure branches below hide them
                // again and show the error texts.
                error_tv.setVisibility(View.GONE);
                spec_error_tv.setVisibility(View.GONE);
                up_coming_recycelr_view.setVisibility(View.VISIBLE);
                spec_recycler_view.setVisibility(View.VISIBLE);
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (response.isSuccessful()) {
                    // A null success, a success value other than 1, or a non-2xx response all lead
                    // to the same error state. For example, success 0 hides both lists and shows
                    // error_tv and spec_error_tv.
                    if (response.body().getSuccess() != null)
                        if (response.body().getSuccess() == 1) {
                            // The point difference is kept in the global Constants field, where
                            // other code can read it after this screen is gone.
                            Constants.POINTS_DIFFERENCE = response.body().getPoint_difference();
                            Utility.storeToSharedPref("pref_confrences_time", mContext, "pref_conference_time_key", response.body().getDateTime());
                            // An adapter is only set when its list is non-empty. An empty list
                            // therefore leaves whatever adapter the RecyclerView already had, or
                            // none, while the view stays visible.
                            if (response.body().getSpecialities().size() > 0) {
                                specialityListAdapter = new SpecialityListAdapter(mContext, response.body().getSpecialities());
                                spec_recycler_view.setAdapter(specialityListAdapter);
                            }
                            if (response.body().getUpcomingConferences().size() > 0) {
                                upComingConfrenceListAdapter = new UpComingConfrenceListAdapter(mContext, response.body().getUpcomingConferences());
                                up_coming_recycelr_view.setAdapter(upComingConfrenceListAdapter);
                            }
                        } else {
                            error_tv.setVisibility(View.VISIBLE);
                            spec_error_tv.setVisibility(View.VISIBLE);
                            up_coming_recycelr_view.setVisibility(View.GONE);
                            spec_recycler_view.setVisibility(View.GONE);
                        }
                    else {
                        error_tv.setVisibility(View.VISIBLE);
                        spec_error_tv.setVisibility(View.VISIBLE);
                        up_coming_recycelr_view.setVisibility(View.GONE);
                        spec_recycler_view.setVisibility(View.GONE);
                    }
                } else {
                    error_tv.setVisibility(View.VISIBLE);
                    spec_error_tv.setVisibility(View.VISIBLE);
                    up_coming_recycelr_view.setVisibility(View.GONE);
                    spec_recycler_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ConferenceResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // On network or parse failure the dialog closes and both error texts replace the
                // lists. Nothing is retried until the user pulls to refresh.
                error_tv.setVisibility(View.VISIBLE);
                spec_error_tv.setVisibility(View.VISIBLE);
                up_coming_recycelr_view.setVisibility(View.GONE);
                spec_recycler_view.setVisibility(View.GONE);
            }
        });


    }


    /**
     * Specialities use two columns, so six items fill three rows. Upcoming conferences use a
     * single column with a divider. This runs once per onCreateView on freshly inflated views, so
     * each view gets exactly one decoration.
     */
    private void setAdapter() {
        // set Adapter to RecyclerView
        GridLayoutManager gridlayoutManager = new GridLayoutManager(getActivity(), 2,
                LinearLayoutManager.VERTICAL, false);
        spec_recycler_view.setLayoutManager(gridlayoutManager);
        up_coming_recycelr_view.setLayoutManager(new LinearLayoutManager(mContext));
        up_coming_recycelr_view.addItemDecoration(new SimpleDividerItemDecoration(mContext));

    }
}
