/*
 * Shows a bottom sheet with three trending sections built from one serializable model: a paged row
 * of cases, the first post and the first webinar. The constructor stores the model in the
 * arguments bundle, and onCreateView binds the views, reads the model back and calls init. init
 * fills each section or shows that section's empty placeholder, or shows a single no-data view
 * when the model is null. Tapping the post's button either opens the social post screen at once or
 * first calls a follow API and opens it on success. The webinar button opens a web page, and
 * network errors and failed responses end as a snackbar through showErrorLog.
 */
package co.evdator.doctor.aggregator.homescreen.whatsTrending;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.aggregator.LoadWebPageActivity;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.adapter.TrendingCasePagerAdapter;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.model.TrendingCaseModel;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.model.TrendingPostModel;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.model.TrendingWebinarModel;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.model.WhatsTrendingModel;
import co.evdator.doctor.follow.FollowResponse;
import co.evdator.doctor.sociallikepost.SocialLikePostActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhatsTendingDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set in the constructor and then overwritten from the arguments in onCreateView. After the
     * system recreates the sheet through the empty constructor, the value therefore still comes
     * from the saved arguments.
     */
    private WhatsTrendingModel whatsTrendingModel;

    // Bound by WhatsTendingDialogFragment$$ViewBinder
    CoordinatorLayout cl_fragWhatsTrending;
    AppCompatImageView iv_upArrow;
    ViewPager viewPager_cases;
    LinearLayoutCompat ll_noTopCases;
    MaterialCardView cv_topPosts;
    AppCompatImageView iv_topPosts;
    MaterialTextView mTv_topPosts_postTitle;
    MaterialTextView mTv_topPosts_postedByDateTime;
    LinearLayoutCompat ll_noTopPosts;
    MaterialButton mBtn_topPosts_seePost;
    MaterialCardView cv_upcomingWebinar;
    AppCompatImageView iv_upcomingWebinar;
    MaterialTextView mTv_upcomingWebinar_webinarTitle;
    LinearLayoutCompat ll_noUpcomingWebinars;
    LinearLayoutCompat ll_noTrendingData;
    MaterialTextView mTv_upcomingWebinar_webinarPostedByTime;
    MaterialButton mBtn_upcomingWebinar_register;

    /** The fragment manager recreates the sheet through this; the model comes back from the arguments. */
    public WhatsTendingDialogFragment() {
    }

    /**
     * The model is also kept under the key whatsTrendingModel, and onCreateView reads that same
     * key, so both strings must stay equal. putSerializable only accepts WhatsTrendingModel
     * because it is Serializable.
     */
    public WhatsTendingDialogFragment(WhatsTrendingModel trendingModel) {
        whatsTrendingModel = trendingModel;
        Bundle args = new Bundle();
        args.putSerializable("whatsTrendingModel", trendingModel);
        setArguments(args);
    }

    /**
     * onCreateDialog passes this same value to the BottomSheetDialog it builds, so the sheet is
     * themed with this style.
     */
    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whats_tending_dialog, container, false);
        // Binding must happen before init, because init writes to the bound fields. The model is
        // read after binding but also before init, because init branches on it.
        ButterKnife.bind(this, view);
        // requireArguments throws if no arguments are present. The model itself may come back
        // null, which init handles by showing only the no-data view.
        whatsTrendingModel = (WhatsTrendingModel) requireArguments().getSerializable("whatsTrendingModel");
        init();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());

        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // The bottom sheet frame is looked up on the new dialog. The callback is attached only
        // when the frame is found; otherwise the dialog is returned without one.
        if (bottomSheet != null) {
            // The callback only logs: each state change writes its state name and every slide
            // writes a line, so nothing in the sheet's behaviour depends on it.
            BottomSheetBehavior.from(bottomSheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() { //Set the Bottom Sheet Behavior Callback
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    switch (newState) {
                        case BottomSheetBehavior.STATE_COLLAPSED:
                            Log.d("Bottom Sheet Behavior", "STATE_COLLAPSED");
                            break;
                        case BottomSheetBehavior.STATE_DRAGGING:
                            Log.d("Bottom Sheet Behavior", "STATE_DRAGGING");
                            break;
                        case BottomSheetBehavior.STATE_EXPANDED:
                            Log.d("Bottom Sheet Behavior", "STATE_EXPANDED");
                            break;
                        case BottomSheetBehavior.STATE_HIDDEN:
                            Log.d("Bottom Sheet Behavior", "STATE_HIDDEN");
                            break;
                        case BottomSheetBehavior.STATE_HALF_EXPANDED:
                            Log.d("Bottom Sheet Behavior", "STATE_HALF_EXPANDED");
                            break;
                        case BottomSheetBehavior.STATE_SETTLING:
                            Log.d("Bottom Sheet Behavior", "STATE_SETTLING");
                            break;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    Log.i("WhatsTendingDialogFrag", "onSlide: ");
                }
            });
        }

        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
    }

    /**
     * All three sections follow one rule: a non-null, non-empty list shows the content view and
     * hides that section's placeholder, and anything else does the reverse. Cases show every item
     * in the pager, while posts and webinars show only the first item of their list.
     */
    private void init() {
        if (whatsTrendingModel != null) {
            //case
            if (whatsTrendingModel.getTrendingCaseModelArrayList() != null && whatsTrendingModel.getTrendingCaseModelArrayList().size() > 0) {
                // The adapter gets the whole case list. requireActivity throws when the fragment
                // is detached, but init runs from onCreateView, where it is attached.
                TrendingCasePagerAdapter trendingCasePagerAdapter = new TrendingCasePagerAdapter(requireActivity(), whatsTrendingModel.getTrendingCaseModelArrayList());
                viewPager_cases.setAdapter(trendingCasePagerAdapter);

                // Turning off clipping lets the 35-pixel side padding show parts of the
                // neighbouring pages, while the 20-pixel page margin keeps a gap between pages.
                // setPadding takes raw pixels, so the visible peek changes with screen density.
                viewPager_cases.setClipToPadding(false);
                viewPager_cases.setClipChildren(false);
                viewPager_cases.setPadding(35, 20, 35,20);
                viewPager_cases.setPageMargin(20);
                // The listener only logs the selected page position; the other two overrides just
                // call through to the superclass.
                viewPager_cases.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        Log.i(getTag(), "onPageSelected: pos " + position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                    }
                });

                //show the case section
                viewPager_cases.setVisibility(View.VISIBLE);
                ll_noTopCases.setVisibility(View.GONE);
            } else {
                //hide the case section
                viewPager_cases.setVisibility(View.GONE);
                ll_noTopCases.setVisibility(View.VISIBLE);
            }

            //post
            if (whatsTrendingModel.getTrendingPostModelArrayList() != null && whatsTrendingModel.getTrendingPostModelArrayList().size() > 0) {
                //get the top most post
                TrendingPostModel topPost = whatsTrendingModel.getTrendingPostModelArrayList().get(0);
                // Index 0 is treated as the top post, so the order of the list decides which post
                // appears.
                mTv_topPosts_postTitle.setText(topPost.getPost_message());

                // First and last names are joined with a space, and a null name part prints as the
                // word null. The subtitle then reads as "First Last | <time ago>".
                String postName = topPost.getFirstname() + " " + topPost.getLastname();
                mTv_topPosts_postedByDateTime.setText(String.format("%s | %s", postName, topPost.getTime_ago()));

                //post image
                if (Helper.isValidContextForGlide(requireContext())) {
                    // A post with post_type 1 loads its full media path, and any other type loads
                    // the thumbnail path. The grey colour shows while the image loads. The whole
                    // load is skipped when Helper reports the context as unfit for Glide.
                    Glide.with(requireContext())
                            .load(topPost.getPost_type() == 1 ?
                                    topPost.getMedia_path()
                                    : topPost.getThumb_media_path())
                            .placeholder(R.color.main_light_grey)
                            .into(iv_topPosts);
                }

                //post "See Post" button click
                mBtn_topPosts_seePost.setOnClickListener(view -> {
                    // Without a network connection nothing is sent and Helper shows its network
                    // error. With a connection, a post whose is_followed is 1 opens the post
                    // screen directly, and any other value goes through callFollowApi first.
                    if(Helper.isNetworkAvailable(requireActivity())) {
                        if(topPost.getIs_followed() == 1) {
                            openFollowedPosts();
                        } else {
                            callFollowApi(topPost);
                        }
                    }
                    else {
                        Helper.NetworkError(requireActivity());
                    }
                });

                //show the post section
                cv_topPosts.setVisibility(View.VISIBLE);
                ll_noTopPosts.setVisibility(View.GONE);
            } else {
                //hide the post section
                cv_topPosts.setVisibility(View.GONE);
                ll_noTopPosts.setVisibility(View.VISIBLE);
            }

            //webinar
            if (whatsTrendingModel.getTrendingWebinarModelArrayList() != null && whatsTrendingModel.getTrendingWebinarModelArrayList().size() > 0) {
                //get latest webinar
                TrendingWebinarModel topWebinar = whatsTrendingModel.getTrendingWebinarModelArrayList().get(0);
                mTv_upcomingWebinar_webinarTitle.setText(topWebinar.getWebinarTopic());
                // The subtitle joins the webinar date and time with a vertical bar, each of them
                // reformatted by Helper.
                mTv_upcomingWebinar_webinarPostedByTime.setText(String.format("%s | %s", Helper.formatDateFromStringNew(topWebinar.getDate()), Helper.getFromTimeString(topWebinar.getTime())));

                //webinar image
                if (Helper.isValidContextForGlide(requireContext())) {
                    Glide.with(requireContext())
                            .load(topWebinar.getYouTubeUrlThumb())
                            .placeholder(R.color.main_light_grey)
                            .into(iv_upcomingWebinar);
                }

                //Register Button
                mBtn_upcomingWebinar_register.setOnClickListener(view -> {
                    // Opens the in-app web page screen, passing the webinar's link from
                    // getBitlyLink under the SEARCH_INTENT extra.
                    startActivity(new Intent(requireActivity(), LoadWebPageActivity.class)
                            .putExtra(LoadWebPageActivity.SEARCH_INTENT, topWebinar.getBitlyLink())
                    );
                });

                //show webinar section
                cv_upcomingWebinar.setVisibility(View.VISIBLE);
                ll_noUpcomingWebinars.setVisibility(View.GONE);
            } else {
                //hide the webinar section
                cv_upcomingWebinar.setVisibility(View.GONE);
                ll_noUpcomingWebinars.setVisibility(View.VISIBLE);
            }
        } else {
            //hide all sections & show "no data" section
            ll_noTrendingData.setVisibility(View.VISIBLE);

            // With no model at all, the per-section empty placeholders are hidden as well. Only
            // the single no-data view shows, instead of three separate empty messages.
            viewPager_cases.setVisibility(View.GONE);
            ll_noTopCases.setVisibility(View.GONE);

            cv_topPosts.setVisibility(View.GONE);
            ll_noTopPosts.setVisibility(View.GONE);

            cv_upcomingWebinar.setVisibility(View.GONE);
            ll_noUpcomingWebinars.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a follow request with the stored user id, the post id and the flag "1". The request
     * runs behind a progress dialog that the user cannot dismiss by tapping or by pressing back.
     * Every outcome dismisses that dialog first and then stops if the fragment is no longer added,
     * because getString and requireActivity need an attached fragment.
     */
    private void callFollowApi(TrendingPostModel topPost) {
        final ProgressDialog progressDialog = new ProgressDialog(requireContext());
        progressDialog.setTitle("Following...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        ApiManager.getServicegtd().addFollowPost(Constants.User_id,topPost.getPost_id(),"1")
                .enqueue(new Callback<FollowResponse>() {
                    @Override
                    public void onResponse(Call<FollowResponse> call, Response<FollowResponse> response) {
                        progressDialog.dismiss();
                        if (!isAdded()) return; // the sheet was closed before the answer came
                        if (response.isSuccessful() && response.body() != null) {
                            // A success value of 1 marks the post as followed on the same model
                            // object that the click handler holds. A later tap on See Post then
                            // skips the API and opens the screen directly. Any other value resets
                            // the flag to 0 and shows a snackbar.
                            if(response.body().getSuccess() == 1) {
                                topPost.setIs_followed(1);
                                openFollowedPosts();
                            } else {
                                topPost.setIs_followed(0);
                                new Helper().onSnackForHome(requireActivity(), "Post details are empty...!");
                            }
                        } else {
                            // A response that is unsuccessful or has no body is mapped by its
                            // status code. 404 and 500 get their own messages; any other code gets
                            // the generic message, e.g. 403, or 200 with an empty body.
                            int statusCode = response.code();
                            switch (statusCode) {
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
                    public void onFailure(Call<FollowResponse> call, Throwable e) {
                        progressDialog.dismiss();
                        if (!isAdded()) return; // the sheet was closed before the answer came
                        Log.e(getTag(), "onError: " + e.toString());
                        // SocketTimeoutException is tested before IOException because it is a
                        // subclass of IOException; in the reverse order a timeout would show the
                        // weak-connection message. Any other throwable shows its own toString
                        // text.
                        if (e instanceof SocketTimeoutException) {
                            showErrorLog(getString(R.string.connection_time_out));
                        } else if (e instanceof IOException) {
                            showErrorLog(getString(R.string.weak_connection));
                        } else
                            showErrorLog(e.toString());
                    }
                });
    }

    private void openFollowedPosts() {
        // Starting the activity is posted to the UI thread, so the same method serves both the
        // click handler and the network callbacks.
        requireActivity().runOnUiThread(() ->
                startActivity(new Intent(getActivity(), SocialLikePostActivity.class)));
    }

    private void showErrorLog(String errorLog) {
        // requireActivity throws IllegalStateException when the fragment is detached. The catch
        // only prints the stack trace, so in that case the message is dropped instead of crashing
        // the app.
        try {
            requireActivity().runOnUiThread(() -> Helper.onErrorSnack(requireActivity(), errorLog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dummy data for cases
     * @return ArrayList<TrendingCaseModel>
     */
    private ArrayList<TrendingCaseModel> getDummyCaseData() {
        ArrayList<TrendingCaseModel> dummyCaseArrayList = new ArrayList<>();
        dummyCaseArrayList.add(new TrendingCaseModel("CASE 1 - CRISPR - medicated live imagine of genome editing and transcription", "Author 1", "15 Aug 2021"));
        dummyCaseArrayList.add(new TrendingCaseModel("CASE 2 - CRISPR - medicated live imagine of genome editing and transcription", "Author 2", "16 Aug 2021"));
        return dummyCaseArrayList;
    }
}
