/*
 * Shows the case screen with two tabs, chosen by selectedType. "LS" shows categories from the
 * server in a two-column grid. "CP" shows past cases, fetched page by page, cached through
 * DBHelper and listed in one column with dividers. onCreateView binds views and sets up the
 * listeners; onResume styles the active tab, registers local broadcast receivers and reloads that
 * tab's data, and onPause unregisters them. Network callbacks fill listGroup or lsCategoryList,
 * then setCPList or setLSList attaches the matching adapter and nulls the other one so the next
 * tab switch rebuilds it. Search text is saved as a recent search and opens
 * SearchListPastCasesActivity.
 */
package co.evdator.doctor.VirtualCases;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.HealthTips.RecyclerViewScrollListener;
import co.evdator.doctor.PastCases.PastCaseLSCategoriesResponse;
import co.evdator.doctor.PastCases.PastCaseLSCategory;
import co.evdator.doctor.PastCases.SearchListPastCasesActivity;
import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCase;
import co.evdator.doctor.VirtualCases.ChatPojo.PastCaseResponse;
import co.evdator.doctor.addpostgt.InAppBilling;
import co.evdator.doctor.btc.BtcAdapter;
import co.evdator.doctor.homepage.listner.ActivityResult;
import co.evdator.doctor.homepage.listner.OnBackListner;

import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PastCaseCategoryFragment extends Fragment {
	TextView btnCP, btnLS;
	ImageView img_clear, imageView, img_back;

	/**
	 * Holds "LS" or "CP". The switches in onResume and onRefresh test only these two values, and
	 * the default "LS" makes the first resume load categories.
	 */
	private String selectedType = "LS";

	// Search With Recycler view
	RecyclerView recyRecentSearch;
	RelativeLayout relSearch;
	TextView tv_nodata;
	private PastCaseAdapter adapter;
	private PastCaseLSCategoryAdapter lsCategoryAdapter;
	private AdapterCheckList adapterCheckList;
	SwipeRefreshLayout swipeRefreshLayout;

	private String[] allSpecialities;
	public String countScrol = "";
	RelativeLayout relSrch, past_rv;
	RecyclerView recy;
	private Context mContext;
	/**
	 * CP cases in display order. Its size is the offset that getCPCases sends to request the next
	 * page.
	 */
	private List<PastCase> listGroup;
	private List<PastCase> tempListGroup;
	private List<PastCaseLSCategory> lsCategoryList;
	private ArrayList<String> specialtyArrayList;
	private ArrayList<Specialty> specialtyObjectArrayList;
	DividerItemDecoration dividerItemDecoration;
	EditText etSearch;
	Button tvEmpty;
	LinearLayoutManager layoutManager1;
	private ProgressDialog dialog;
	private DBHelper dbHelper;
	ArrayList<String> searchStrings;
	private BroadcastReceiver mBroadcastReceiverForFilter, mBroadcastReceiverForSort, mBroadcastReceiverForSubscription;
	/**
	 * Flips on each sort-icon tap; true means the list was last ordered by views, highest first.
	 */
	private boolean searchServerSide, sorted = false;
	public boolean isSortByViews = false;
	private InAppBilling inAppBilling;


	ProgressDialog progressDialog;
	private boolean deleteCases = false;

	/**
	 * The framework re-creates fragments through this no-argument constructor; on that path
	 * onBackListner and activityResult stay null.
	 */
	public PastCaseCategoryFragment() {
	}

	public PastCaseCategoryFragment(OnBackListner onBackListner, ActivityResult activityResult) {
		this.onBackListner = onBackListner;
		this.activityResult = activityResult;
	}

	TextView tvActivityTitle;
	OnBackListner onBackListner;
	private ActivityResult activityResult;


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_past_case_category, container, false);
		// Fills every bound view field and click handler, so it must come before any view access
		// below.
		ButterKnife.bind(this, view);
		mContext = getActivity();

		img_back.setVisibility(View.VISIBLE);

		inAppBilling = new InAppBilling(getActivity());
		inAppBilling.initBiilingPurchase();
		layoutManager1 = new LinearLayoutManager(mContext);
		// This field divider is the instance setCPList adds and btnLSClicked and setLSList remove.
		// RecyclerView removes a decoration by the exact object, so the same instance has to be
		// used each time.
		dividerItemDecoration = new DividerItemDecoration(recy.getContext(), layoutManager1.getOrientation());
		past_rv.setBackground(Utility.setGradient(mContext));
		dialog = Util.loadLoader(mContext);
		dbHelper = new DBHelper(mContext);
		hideUnHideViews();
		RelativeLayout.LayoutParams layoutParams =
				new RelativeLayout.LayoutParams(dpToPx(40), dpToPx(40));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		mContext = getActivity();
		// The lists are created only here, so any fetch or tab handler that touches them must run
		// after onCreateView.
		listGroup = new ArrayList<>();
		tempListGroup = new ArrayList<>();
		specialtyObjectArrayList = new ArrayList<>();
		specialtyArrayList = new ArrayList<>();
		lsCategoryList = new ArrayList<>();
		etSearch.setHint("Search by Speciality or Final Diagnosis");
		addTextChangeListener();
		search();
		tv_nodata.setVisibility(View.GONE);
		img_clear.setVisibility(View.GONE);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		// This local divider decorates the recent-search list, and for the rest of onCreateView it
		// shadows the field of the same name. The refresh listener below therefore captures this
		// instance.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyRecentSearch.getContext(), linearLayoutManager.getOrientation());
		recyRecentSearch.addItemDecoration(dividerItemDecoration);
		recyRecentSearch.setLayoutManager(linearLayoutManager);
		// Tapping a recent search puts its text in the box with the cursor at the end, then runs
		// it. searchStrings is filled only by the search box's click handler.
		recyRecentSearch.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View childView, int position) {
				img_clear.setVisibility(View.VISIBLE);
				relSearch.setVisibility(View.GONE);
				etSearch.setText(searchStrings.get(position));
				etSearch.setSelection(searchStrings.get(position).length());
				searchGroup(searchStrings.get(position));
			}
		}));
		// Pull-to-refresh reloads the current tab. CP calls getCPCases(true), which requests from
		// offset 0 and, on success, clears the cached cases first.
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {

				tv_nodata.setVisibility(View.GONE);
				try {
					recy.removeItemDecoration(dividerItemDecoration);
				} catch (Exception e) {
					Log.e("onRefresh: CP", e.toString());
				}
				switch (selectedType) {
					case "LS":
						if (NetworkUtils.isNetworkAvailable(mContext)) {
							getLSCategories();
						} else {
							swipeRefreshLayout.setRefreshing(false);
							tv_nodata.setVisibility(View.VISIBLE);
							tv_nodata.setText("No Internet Connection!");
							Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
						}
						imageView.setVisibility(View.GONE);
						break;


					case "CP":

						imageView.setVisibility(View.VISIBLE);
						deleteCases = true;
						if (NetworkUtils.isNetworkAvailable(mContext)) {
							getCPCases(true);
						} else {
							swipeRefreshLayout.setRefreshing(false);
							// When offline, the "No Internet" text is shown only if there are no
							// cached cases to display.
							if(listGroup.size()>0)
							{
								tv_nodata.setVisibility(View.GONE);
							}
							else {
								tv_nodata.setVisibility(View.VISIBLE);
								tv_nodata.setText("No Internet Connection!");
							}
							Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
						}
						break;
				}
			}
		});
		tv_nodata.setVisibility(View.GONE);


		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reloads the list from the database first, so each tap sorts or restores the
				// cached order rather than the current on-screen order.
				getCPDataFromDB();

				if (!sorted) {
					imageView.setBackgroundResource(R.drawable.sort_disable);
					// Sorts by total views, highest first. For views "12" and "40" the comparator
					// returns 40 - 12 = 28, so the 40-view case goes first. A null or empty count
					// compares as equal, and Collections.sort is stable, so those cases keep their
					// place. Non-numeric text makes parseInt throw.
					Collections.sort(listGroup, new Comparator<PastCase>() {
						@Override
						public int compare(PastCase groupDetails, PastCase t1) {
							if (groupDetails.getTotalViews() != null && !groupDetails.getTotalViews().equals("")
									&& t1.getTotalViews() != null && !t1.getTotalViews().equals("")) {
								int first = Integer.parseInt(groupDetails.getTotalViews());
								int second = Integer.parseInt(t1.getTotalViews());
								return second- first;
							}
							return 0;
						}
					});
				} else {
					imageView.setBackgroundResource(R.drawable.ic_sort);

				}

				sorted = !sorted;
				// Nulling the adapter makes setCPList build a new adapter on the reordered list.
				// setCPList may then sort again by is_lock, but stability keeps the views order
				// within each lock group.
				adapter=null;
				setCPList();
			}
		});

		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackListner.onBackPressListner();
			}
		});
		// This receiver for "updateAdapter" stays registered from view creation until onDestroy,
		// outside the onResume and onPause pairing.
		try {
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(getmBroadcastReceiverForSubscription, new IntentFilter("updateAdapter"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}

	/**
	 * Called when switching to CP so scrolling can load more pages; removeScrollListener undoes it
	 * when switching back to LS.
	 */
	private void addScrollListener() {
		recy.addOnScrollListener(scrollListener);
		imageView.setVisibility(View.VISIBLE);
	}

	private void removeScrollListener() {
		try {
			recy.removeOnScrollListener(scrollListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		imageView.setVisibility(View.GONE);
	}

	/**
	 * getCPCases(false) uses listGroup.size() as the offset, so with 20 cases loaded the next
	 * request starts at "20".
	 */
	RecyclerViewScrollListener scrollListener = new RecyclerViewScrollListener() {
		@Override
		public void onLoadMore() {
			getCPCases(false);
		}

		@Override
		public void onScrollUp() {

		}

		@Override
		public void onScrollDown() {

		}
	};

	/**
	 * setText("") runs the text watcher, which sets the icon visible, so hiding the icon has to
	 * come after it.
	 */
	void imgClearClicked() {
		etSearch.setText("");
		img_clear.setVisibility(View.INVISIBLE);
	}

	/**
	 * Acts only when CP is not already selected. With no cases in memory it hides the list and
	 * fetches from offset 0; otherwise it redraws the cases it already holds. The keyboard is
	 * hidden in every case.
	 */
	void btnCPClicked() {
		past_rv.setBackgroundColor(getActivity().getResources().getColor(R.color.whiteColor));
		tv_nodata.setVisibility(View.GONE);
		if (!selectedType.equals("CP")) {
			selectedType = "CP";
			btnCP.setBackgroundResource(R.drawable.subscribe_btn_bg);
			btnCP.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
			btnLS.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
			btnLS.setTextColor(ContextCompat.getColor(mContext, R.color.blackColor));
			if (lsCategoryAdapter != null) {
				lsCategoryAdapter.notifyDataSetChanged();
			}

			if (listGroup.isEmpty()) {
				recy.setVisibility(View.GONE);
				if (NetworkUtils.isNetworkAvailable(mContext)) {
					getCPCases(false);
				} else {
					tv_nodata.setVisibility(View.VISIBLE);
					tv_nodata.setText("No Internet Connection!");
					Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
				}

			} else {
				setCPList();
				swipeRefreshLayout.setRefreshing(false);
			}
			addScrollListener();
		}
		hideKeyboard();
	}

	/**
	 * Acts only when LS is not already selected. The branch tests listGroup, the CP cases, so
	 * categories are fetched only when no CP cases are loaded; otherwise the existing category
	 * list is shown again.
	 */
	void btnLSClicked() {
		imageView.setVisibility(View.GONE);
		past_rv.setBackground(Utility.setGradient(mContext));
		tv_nodata.setVisibility(View.GONE);
		try {
			recy.removeItemDecoration(dividerItemDecoration);
		} catch (Exception e) {
		}
		if (!selectedType.equals("LS")) {
			selectedType = "LS";
			btnLS.setBackgroundResource(R.drawable.subscribe_btn_bg);
			btnLS.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
			btnCP.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
			btnCP.setTextColor(ContextCompat.getColor(mContext, R.color.blackColor));
			if (listGroup.isEmpty()) {
				getLSCategories();
			} else {
				setLSList();
				swipeRefreshLayout.setRefreshing(false);
			}
			removeScrollListener();
		}
		hideKeyboard();
	}

	/**
	 * Runs on every return to the screen. It clears the search text, restyles the tab buttons,
	 * registers fresh receivers and reloads the active tab.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (dbHelper == null) {
			dbHelper = new DBHelper(mContext);
		}

		hideUnHideViews();
		try {
			// Decoding the large background can run out of memory; the catch falls back to a plain
			// color.
			getActivity().getWindow().setBackgroundDrawableResource(R.drawable.bg_new_four);
			tvActivityTitle.setText("Case Database".toUpperCase());
			imageView.setVisibility(View.GONE);

		} catch (OutOfMemoryError e) {
			getActivity().getWindow().setBackgroundDrawableResource(R.color.whiteColor);
		}

		etSearch.setText("");
		switch (selectedType) {
			case "CP":
				btnCP.setBackgroundResource(R.drawable.subscribe_btn_bg);
				btnCP.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
				btnLS.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
				btnLS.setTextColor(ContextCompat.getColor(mContext, R.color.blackColor));
				imageView.setVisibility(View.VISIBLE);
				break;
			case "LS":
				btnLS.setBackgroundResource(R.drawable.subscribe_btn_bg);
				btnLS.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
				btnCP.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
				btnCP.setTextColor(ContextCompat.getColor(mContext, R.color.blackColor));
				imageView.setVisibility(View.GONE);
				break;
		}
		registerBroadCastReceivers();
		Log.e("onRexcvbxcsume: ", "hererew");

		switch (selectedType) {
			case "LS":
				imageView.setVisibility(View.GONE);
                getLSCategories();
				break;

			case "CP":
				imageView.setVisibility(View.VISIBLE);
				// With false, the request starts after the cases already held rather than from
				// offset 0.
				getCPCases(false);
				break;

		}

	}

	@Override
	public void onPause() {
		// Each onResume registers newly built receivers, so this call must pair with it to
		// unregister those same instances.
		unRegisterBroadCastReceivers();
		super.onPause();
	}

	/**
	 * Rounds dp times screen density, e.g. 40 dp at density 2.75 gives 110 px. mContext must
	 * already be set.
	 */
	public int dpToPx(int dp) {
		float density = mContext.getResources().getDisplayMetrics().density;
		return Math.round((float) dp * density);
	}

	/**
	 * Shows tvEmpty when there is no CP adapter, which is the case while LS is shown because
	 * setLSList nulls it, or when that adapter has no items.
	 */
	private void checkForEmpty() {

		if (adapter != null && adapter.getItemCount() == 0) {
			tvEmpty.setVisibility(View.VISIBLE);
		} else if (adapter == null) {
			tvEmpty.setVisibility(View.VISIBLE);

		} else {
			tvEmpty.setVisibility(View.GONE);
		}

	}


	private void addTextChangeListener() {
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				CharSequence search = s.toString().toLowerCase();

				if (search.length() > 0) {
					img_clear.setVisibility(View.VISIBLE);
				} else {
					img_clear.setVisibility(View.GONE);
				}
				if (search.toString().trim().equals("")) {
					img_clear.setVisibility(View.VISIBLE);
				}

				// Runs on every keystroke, so tvEmpty follows the CP adapter's state while the
				// user types.
				checkForEmpty();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}


	/**
	 * The editor-action listener is attached only inside the click handler, so the keyboard's
	 * search key does nothing until the box has been tapped once.
	 */
	private void search() {

		etSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new Handler().postAtTime(new Runnable() {
					@Override
					public void run() {
						relSearch.setVisibility(View.VISIBLE);
						// Loads recent searches stored under type "p" and shows them in the panel
						// under the search box.
						searchStrings = (ArrayList<String>) new DBHelper(mContext).retrieveHealthTipMedicalNewsRecentSearch("p");
						GroupSearchListAutocompleteAdapter groupSearchListAutocompleteAdapter = new GroupSearchListAutocompleteAdapter(mContext, searchStrings, null, PastCaseCategoryFragment.this);
						recyRecentSearch.setAdapter(groupSearchListAutocompleteAdapter);
						if (searchStrings != null) {
							int count = searchStrings.size();
						}
					}
				}, 200);
				etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// The hit counter goes up on every editor action, before the action type
						// is checked.
						dbHelper.updateButtonHits(Constants.pCaseSearchUse);
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							// Blank input is rejected and returns false, so the keyboard's default
							// handling still runs.
							if (etSearch.getText().toString().length() == 0 || etSearch.getText().toString().trim().equals("") || etSearch.getText().toString().trim().equals(" ")) {
								Utility.showSnackBar(etSearch, "Please enter something to search", false, Snackbar.LENGTH_LONG);
								return false;
							}
							relSearch.setVisibility(View.GONE);

							// Collapses runs of whitespace, e.g. "  heart   failure " becomes
							// "heart failure", and saves it only if it isn't already stored, so
							// repeats aren't duplicated.
							String searchText = etSearch.getText().toString().trim().replaceAll("\\s+", " ");
							if (!searchStrings.contains(searchText)) {
								new DBHelper(mContext).insertHealthTipMedicalNewsRecentSearch(searchText, "p");
							}
							searchGroup(searchText);
							return true;
						}
						return false;
					}
				});
			}
		});
	}

	/**
	 * Public so code holding this fragment, such as the recent-search adapter it is passed to, can
	 * start a search. Blank text only shows a snackbar; any other text resets the specialty checks
	 * and opens the search screen with the "searchKeyword" extra.
	 */
	public void searchGroup(String searchText) {
		if (searchText.isEmpty() || searchText.trim().equals("") || searchText.equals(" ")) {
			Snackbar.make(etSearch, "Please enter something to search", Snackbar.LENGTH_LONG).show();
		} else {
			relSearch.setVisibility(View.GONE);
			clearFilter();
			Intent intent = new Intent(mContext, SearchListPastCasesActivity.class);
			intent.putExtra("searchKeyword", searchText);
			startActivity(intent);
		}
		hideKeyboard();
	}


	private void clearFilter() {
		// Unchecks every specialty, then builds a new check-list adapter over them.
		for (int i = 0; i < specialtyObjectArrayList.size(); i++) {
			specialtyObjectArrayList.get(i).setChecked(false);
		}
		adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, mContext, true);
		adapterCheckList.notifyDataSetChanged();
	}

	private void registerBroadCastReceivers() {

		// The filter and sort receivers have empty bodies. Only the subscription receiver does
		// work, loading the next CP page on "subscriptionEvent".
		mBroadcastReceiverForFilter = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};

		mBroadcastReceiverForSort = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};

		mBroadcastReceiverForSubscription = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// broadcasts on UI thread
				getCPCases(false);
			}
		};

		try {
			LocalBroadcastManager.getInstance(mContext).registerReceiver((mBroadcastReceiverForSort),
					new IntentFilter("filter_sort"));
			LocalBroadcastManager.getInstance(mContext).registerReceiver((mBroadcastReceiverForFilter),
					new IntentFilter("filter_past_cases"));
			LocalBroadcastManager.getInstance(mContext).registerReceiver((mBroadcastReceiverForSubscription),
					new IntentFilter("subscriptionEvent"));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Relies on onResume having run registerBroadCastReceivers; otherwise these fields are still
	 * null.
	 */
	private void unRegisterBroadCastReceivers() {
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForFilter);
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSort);
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiverForSubscription);

	}

	/**
	 * Sends listGroup.size() as the offset, or "0" when isNew. The spinner starts here, and the
	 * callback stops it on every response and on failure.
	 */
	private void getCPCases(boolean isNew) {
		swipeRefreshLayout.setRefreshing(true);
		String total = String.valueOf(listGroup.size());
		Log.e("getCPCases: ", "Here");
		if (isNew) {
			total = "0";
		}
		Log.e("getCPCases: ", total);


		ApiManager.getServicegtd().getPastCasesCP(Constants.User_id, total, "")
				.enqueue(new Callback<PastCaseResponse>() {
					@Override
					public void onResponse(Call<PastCaseResponse> call, Response<PastCaseResponse> response)
					{


						//noinspection ConstantConditions
						if (response.body() != null && (response.body().getSuccess() != null) && response.isSuccessful() && response.body() != null && response.body().getSuccess() == 1 && response.body().getPastCases() != null)
						{

							if (isNew)
							{
								// A fresh load clears the cache table and the in-memory list
								// before the first page is saved.
								dbHelper.deleteAllCPCases();
								listGroup.clear();
							}
							recy.setVisibility(View.VISIBLE);
							// Clearing the text runs the watcher and checkForEmpty.
							etSearch.setText("");
							img_clear.setVisibility(View.GONE);
							Constants.isNewPastCase = false;
							List<PastCase> dataAPI = response.body().getPastCases();
							for (int i = 0; i < dataAPI.size(); i++) {
								PastCase tempGroupDetails = dataAPI.get(i);

								tempGroupDetails.setLiveOrPast("p");
								// Each case is marked "p" and "cp" before it is saved, so cached
								// rows carry those values.
								tempGroupDetails.setCase_type("cp");

								// Cases not yet cached are inserted; existing ones are updated in
								// place, so a case appears once in the table.
								if (!dbHelper.ifPastGroupExists(tempGroupDetails))
								{
									System.out.println("grpId:insert" + tempGroupDetails.getGroupId());
									tempGroupDetails.setLiveOrPast("p");
									dbHelper.insertPastGroupDetails(tempGroupDetails);
								}
								else if (tempGroupDetails.getLiveOrPast().equals("p"))
								{
									tempGroupDetails.setLiveOrPast("p");
									dbHelper.updateLiveToPast(tempGroupDetails);
								}else
								{
									tempGroupDetails.setLiveOrPast("p");
									dbHelper.updateLiveToPast(tempGroupDetails);
								}
								listGroup.add(tempGroupDetails);
								tempListGroup.add(tempGroupDetails);
							}
							// After saving, both lists are replaced by everything in the database,
							// so the list shows all cached cases, not just this page.
							getCPDataFromDB();
							setCPList();

						}

						swipeRefreshLayout.setRefreshing(false);
					}

					@Override
					public void onFailure(Call<PastCaseResponse> call, Throwable t) {
						swipeRefreshLayout.setRefreshing(false);
						// Falls back to the cached cases in memory; the view updates on the next
						// setCPList.
						getCPDataFromDB();
						if (!NetworkUtils.isNetworkAvailable(getContext())) {
							Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);

						}
					}
				});
	}

	/**
	 * Passed to PastCaseAdapter; forwards a pay tap to activityResult only when one was given.
	 */
	BtcAdapter.OnPayClick onPayClick = new BtcAdapter.OnPayClick() {
		@Override
		public void onPAy() {
			if (activityResult != null) {
				activityResult.onUpdate();
			}
		}
	};


	/**
	 * Requests categories only when online; otherwise it shows the no-internet message. On success
	 * it stores the current local time under "pref_past_case_time_key", replaces the whole
	 * category list and redraws.
	 */
	private void getLSCategories() {
		if (NetworkUtils.isNetworkAvailable(mContext)) {
			swipeRefreshLayout.setRefreshing(true);
			ApiManager.getServicegtd().getPastCaseLSCategories(Constants.User_id)
					.enqueue(new Callback<PastCaseLSCategoriesResponse>() {
						@Override
						public void onResponse(Call<PastCaseLSCategoriesResponse> call, Response<PastCaseLSCategoriesResponse> response) {
							//noinspection ConstantConditions
							if (response.body() != null && (response.body().getSuccess() != null) && response.body().getData() != null && response.body().getSuccess() != null && response.isSuccessful() && response.body() != null && response.body().getSuccess() == 1 && response.body().getData() != null) {
								SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
								Date date = new Date(System.currentTimeMillis());
								String currentDate = formatter.format(date);
								Utility.storeToSharedPref("pref_past_case_time", mContext, "pref_past_case_time_key", currentDate);
								swipeRefreshLayout.setRefreshing(false);
								lsCategoryList.clear();
								lsCategoryList.addAll(response.body().getData());
								setLSList();

							}

						}

						@Override
						public void onFailure(Call<PastCaseLSCategoriesResponse> call, Throwable t) {
							swipeRefreshLayout.setRefreshing(false);
							// The failure path reloads the CP cache, not the categories.
							getCPDataFromDB();
							if (!NetworkUtils.isNetworkAvailable(getContext())) {
								Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);

							}
						}
					});
		} else {
			tv_nodata.setVisibility(View.VISIBLE);
			tv_nodata.setText("No Internet Connection!");
			Utility.showSnackBar(recy, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
		}

	}


	/**
	 * Replaces both lists with the cached rows, so any in-memory sort order is lost.
	 */
	private void getCPDataFromDB() {
		listGroup.clear();
		tempListGroup.clear();
		listGroup.addAll(dbHelper.retrievePastGroupDetails());
		tempListGroup.addAll(listGroup);
	}

	/**
	 * Nulls the CP adapter so checkForEmpty and the next setCPList see none. The grid layout is
	 * set up only while no category adapter exists; setCPList nulls that adapter, so a later
	 * return to LS rebuilds the grid.
	 */
	private void setLSList() {
		adapter = null;
		if (lsCategoryAdapter == null) {
			GridLayoutManager layoutManager1 = new GridLayoutManager(mContext, 2);
			recy.setHasFixedSize(true);
			recy.setLayoutManager(layoutManager1);
			recy.removeItemDecoration(dividerItemDecoration);
			lsCategoryAdapter = new PastCaseLSCategoryAdapter(mContext, lsCategoryList);
			recy.setAdapter(lsCategoryAdapter);
		} else {
			recy.removeItemDecoration(dividerItemDecoration);
			lsCategoryAdapter.notifyDataSetChanged();
		}
	}

	private void setCPList() {
		lsCategoryAdapter = null;
		// When articlesUnlocked is set and isn't "1", cases are ordered by is_lock ascending, e.g.
		// 0 before 1. The sort is stable, so order within each group is kept.
		if (Constants.articlesUnlocked != null && !Constants.articlesUnlocked.equals("1")) {
			Collections.sort(listGroup, new Comparator<PastCase>() {
				@Override
				public int compare(PastCase case1, PastCase case2) {
					return Integer.compare(case1.getIs_lock(), case2.getIs_lock());
				}
			});
		}
		if (adapter == null) {
			LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
			recy.setHasFixedSize(true);
			// Removing before adding keeps the divider from being added twice.
			try {
				recy.removeItemDecoration(dividerItemDecoration);
			} catch (Exception e) {
			}
			// Only the CP tab gets the divider.
			if (selectedType.equalsIgnoreCase("cp")) {
				layoutManager1 = new LinearLayoutManager(mContext);
				recy.addItemDecoration(dividerItemDecoration);
			}
			recy.setLayoutManager(layoutManager1);
			adapter = new PastCaseAdapter(mContext, listGroup, inAppBilling, onPayClick);
			recy.setAdapter(adapter);
		} else {
			try {
				recy.removeItemDecoration(dividerItemDecoration);
			} catch (Exception e) {
			}

			if (selectedType.equalsIgnoreCase("cp")) {
				recy.addItemDecoration(dividerItemDecoration);
			}

			adapter.notifyDataSetChanged();
		}
	}

	private void hideUnHideViews() {
	}

	/**
	 * Any exception, including when no view has focus, is caught and printed instead of ending the
	 * app.
	 */
	private void hideKeyboard() {
		try {
			if (getActivity() != null) {
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the "updateAdapter" receiver registered in onCreateView.
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(getmBroadcastReceiverForSubscription);
	}

	/**
	 * Refreshes the CP adapter, or builds one on listGroup and attaches it to recy when none
	 * exists.
	 */
	private final BroadcastReceiver getmBroadcastReceiverForSubscription = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// broadcasts on UI thread
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new PastCaseAdapter(mContext, listGroup, inAppBilling, onPayClick);
				recy.setAdapter(adapter);
			}

		}
	};
}
