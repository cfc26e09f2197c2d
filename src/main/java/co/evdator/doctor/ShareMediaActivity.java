/*
 * Receives content shared from another app and lets a doctor pick one of their live cases, then
 * forwards the content to ChatActivity for that case. onCreate reads the share: plain text goes
 * into Constants.textShare, images go into the static Constants.imageUri list after count and size
 * checks, and video is turned away. Tapping a case adds that group's details to openChatIntent.
 * The case list is filled first from the local DBHelper table, then
 * getLiveCasesFromServerWithPagination syncs that table with the server and rebuilds listGroups in
 * display order. Users who are not doctors see only a no-access message.
 */
package co.evdator.doctor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.FBLoginActivity;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatActivity;
import co.evdator.doctor.VirtualCases.ChatPojo.LiveCaseResponse;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.VirtualCases.LiveCaseAdapter;
import co.evdator.doctor.VirtualCases.RecyclerItemClickListener;
import co.evdator.doctor.addpostgt.InAppBilling;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareMediaActivity extends AppCompatActivity {

    /**
     * Created in onCreate and handed to every LiveCaseAdapter built in this class.
     */
    private InAppBilling inAppBilling;

    ImageView imgSearch;
    RecyclerView recy;
    EditText etSearch;
    TextView tvEmpty;
    TextView tv_nodata;
    RecyclerView recyRecentSearch;
    RelativeLayout relSearch;
    ImageView img_clear;
    TextView tvActivityTitle;
    TextView tv_no_searches;

    ImageView img_back;

    RelativeLayout rv;
    /**
     * Screen size in pixels, filled in onCreate from the default display.
     */
    int width, height;

    /**
     * Backing list for the main adapter. The server callback clears and refills this same instance
     * rather than assigning a new list. The case tap handler reads groups from it by position.
     */
    List<GroupDetails> listGroups;
    /**
     * dbHelper is created in getUserData and used by the server sync. helper is created in
     * onCreate for the first local load.
     */
    DBHelper dbHelper, helper;
    /**
     * The list that searchGroup filters. It is assigned the same instance as listGroups, not a
     * copy.
     */
    List<GroupDetails> templistsearch;
    /**
     * Read by the recent-search tap handler at the tapped position.
     */
    ArrayList<String> searchStrings;
    /**
     * Created on the main thread during construction, so it posts to the main looper. It drives
     * the ten-second adapter refresh started in onCreate.
     */
    Handler handler = new Handler();
    /**
     * Built up in stages: the share type and permission flag are set in onCreate, and the group
     * extras are added when a case is tapped, before the intent is started.
     */
    Intent openChatIntent;
    TextView txtNoAccess;
    LiveCaseAdapter adapter;
    private boolean hasImage;
    private Context activityContext;
    /**
     * Flag string passed to LiveCaseAdapter. It stays "0" until a server reply supplies a value.
     */
    private String advisoryBoard = "0";
    private boolean hasVideo;
    /**
     * Set when a shared image is rejected for its size. When it is set, a case tap finishes this
     * screen without opening the chat.
     */
    boolean has5MbImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_media);
        // Must run after setContentView so that the bound views exist. Every view field used below
        // is null before this call.
        ButterKnife.bind(this);
        activityContext = this;
        // Loads the stored user into Constants, including USER_TYPE, which decides below whether
        // the doctor branch runs.
        getUserData();
        inAppBilling = new InAppBilling(ShareMediaActivity.this);
        inAppBilling.initBiilingPurchase();

        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);


        // A user id from shared preferences replaces the one getUserData just set. If none is
        // stored, the login screen is started and this activity is finished.
        Constants.User_id = Utility.getFromSharedPref("PREFS_USER", ShareMediaActivity.this, "PREFS_USER_ID_KEY");
        if (Constants.User_id == null || Constants.User_id.equals("")) {
            startActivity(new Intent(getApplicationContext(), FBLoginActivity.class));
            finish();
        }
        tvActivityTitle.setText("Send To".toUpperCase());

        Intent handleIntent = getIntent();
        // The share arrives wrapped: the launching intent carries the original send intent as a
        // parcelable extra. Action, type and streams are all read from that inner intent.
        Intent receivedIntent = handleIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        String action = receivedIntent.getAction();
        String type = receivedIntent.getType();
        openChatIntent = new Intent(ShareMediaActivity.this, ChatActivity.class);
        // Both flags are reset on each launch because later steps depend on them.
        has5MbImage = false;
        hasImage = false;
        if (Constants.USER_TYPE != null && Constants.USER_TYPE.toLowerCase().trim().equals("doctor")) {
            // Constants.imageUri is static and may still hold URIs from an earlier share, so it is
            // emptied before new ones are added.
            if (Constants.imageUri!=null) {
                Constants.imageUri.clear();
            }
            if (type!=null&&type.equalsIgnoreCase("*/*")) {
                Toast.makeText(ShareMediaActivity.this, "Videos and images cannot share both same time", Toast.LENGTH_SHORT).show();
                finish();
            }
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                // Text travels through the static Constants.textShare, not as an extra. Only the
                // shareType extra tells the chat which source to read.
                if ("text/plain".equals(type)) {
                    System.out.println("from share" + receivedIntent.getStringExtra(Intent.EXTRA_TEXT));
                    openChatIntent.putExtra("shareType", "text");
                    Constants.textShare = receivedIntent.getStringExtra(Intent.EXTRA_TEXT);
                } else if (type.startsWith("image/")) {
                    hasImage = true;
                        receivedIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    receivedIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    receivedIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                    // For a single share, EXTRA_STREAM holds the URI of the one shared item.
                    Uri receivedUri = (Uri) receivedIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (receivedUri != null) {
                        System.out.println("from share" + receivedUri.toString());
                        openChatIntent.putExtra("shareType", "image");
                        Constants.imageUri.add(receivedUri);

                        Log.e("grantUriPermission: ", "here");

                        // The size check turns the URI string into a path. Dividing by 1048576,
                        // the number of bytes in a MB, is integer division. A 6,291,456-byte file
                        // gives 6 and is rejected, while a 5,767,168-byte file (5.5 MB) gives 5
                        // and passes.
                        File photo = new File(getRealPathFromURIJustStringPassed(receivedUri));
                        float mb = photo.length() / 1048576L;
                        if (mb > 5) {
                            Log.e("img uri:", "file greater than 5 mb " + receivedUri);
                            showAlert("Please select images below 5 MB");
                            has5MbImage = true;
                        }
                    }
                } else if (type.startsWith("video/")) {
                    Toast.makeText(getApplicationContext(), "Video sharing not supported yet", Toast.LENGTH_LONG).show();
                    ShareMediaActivity.this.finish();
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    receivedIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    receivedIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    openChatIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    hasImage=true;
                    if (Constants.imageUri!=null) {
                        Constants.imageUri.clear();
                    }
                    ArrayList<Uri> receivedUri = receivedIntent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    openChatIntent.putExtra("shareType", "image");
                    // More than five URIs are refused outright. Both lists are emptied so the loop
                    // below adds nothing, and the alert's OK button closes the task. For example,
                    // sharing six images leaves Constants.imageUri empty.
                    if (receivedUri != null && receivedUri.size() > 5) {
                        if (Constants.imageUri!=null) {
                            Constants.imageUri.clear();
                        }
                        receivedUri.clear();
                        showAlert("Can’t share more than 5 images");
                    }
                    if (receivedUri != null) {

                        // Each URI is added first and checked afterwards. One oversized file
                        // clears every URI gathered so far and stops the loop, so the images are
                        // kept all together or not at all.
                        for (Uri uri : receivedUri) {
                            try {
                                Log.e("grantUriPermission: ", "here");

                                    Constants.imageUri.add(uri);
                                File photo = new File(getRealPathFromURIJustStringPassed(uri));
                                float mb = photo.length() / 1048576L;
                                if (mb > 5) {
                                    Log.e("img uri:", "file greater than 5 mb " + uri);
                                    if (Constants.imageUri!=null) {
                                        Constants.imageUri.clear();
                                    }
                                    showAlert("Please select image below 5 MB");
                                    has5MbImage = true;
                                    break;
                                }
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (type.startsWith("video/")) {
                    Toast.makeText(getApplicationContext(), "Multiple video not supported yet", Toast.LENGTH_LONG).show();
                    ShareMediaActivity.this.finish();
                }
            }
            if (hasImage&&hasVideo) {
                showAlert("Can’t share Image and Video at same time");
            }
            helper = new DBHelper(activityContext);
            listGroups = new ArrayList<>();
            // The first list comes from the local database, so cases appear before the server
            // replies. The ArrayList created on the line above is replaced at once.
            listGroups = helper.retrieveGroupDetailsForHomePageCp();
            Constants.printLog("listGroups updated 1");
            // recyclerview set Adapter
            adapter = new LiveCaseAdapter(activityContext, listGroups, true, true, advisoryBoard, inAppBilling);
            recy.setAdapter(adapter);
            // Search filters this same list instance. Once the server sync refills listGroups in
            // place, search sees the refilled list.
            templistsearch = listGroups;

            // Taps are caught with an item touch listener, and the tapped position is used as an
            // index into listGroups.
            recy.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    Constants.printLog("group_name : "+listGroups.get(position).getGName()+" groupID "+listGroups.get(position).getGroupId()+
                            " Status : "+ listGroups.get(position).getStatus());
                    openChatIntent.putExtra("group_name", listGroups.get(position).getGName());
                    openChatIntent.putExtra("group_details", listGroups.get(position).getgDetails());
                    openChatIntent.putExtra("admin_id", listGroups.get(position).getAdminUid());
                    openChatIntent.putExtra("live_since", listGroups.get(position).getLivestat());
                    openChatIntent.putExtra("status", listGroups.get(position).getStatus());
                    openChatIntent.putExtra("groupID", listGroups.get(position).getGroupId());
                    openChatIntent.putExtra("specialty", listGroups.get(position).getDoctorSpecialty());
                    openChatIntent.putExtra("obj_data", listGroups.get(position));
                    openChatIntent.putExtra("isCallFromShareMediaActivity", true);
                    openChatIntent.putExtra("consent", Constants.IS_CONSENT_TAKEN);
                    // If a ChatActivity is already in the task, the activities above it are
                    // cleared and it receives this intent.
                    openChatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Constants.isChatRefreshed = false;
                    // When online, this activity finishes first and the chat is started 200 ms
                    // later from a new Handler. If an oversized image was flagged, only the finish
                    // happens, so nothing is shared.
                    if (NetworkUtils.isNetworkAvailable(ShareMediaActivity.this)) {
                        finish();
                        if(!has5MbImage) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(openChatIntent);
                                    finish();
                                }
                            }, 200);
                        }
                    } else {
                        Utility.showSnackBar(recy, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
                    }


                }
            }));
            // An empty local table only shows a snackbar. The server sync below may still fill the
            // list.
            if (listGroups.size() == 0) {
                Utility.showSnackBar(recy, "No active cases", false, Snackbar.LENGTH_LONG);
            }
            etSearch.setHint(getString(R.string.search_by_specialty_and_provisional_diagnosis));
            LinearLayoutManager manager = new LinearLayoutManager(this);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recy.getContext(),
                    manager.getOrientation());
            recy.addItemDecoration(dividerItemDecoration);
            recy.setLayoutManager(manager);
            img_clear.setVisibility(View.GONE);
            LinearLayoutManager recentmanager = new LinearLayoutManager(this);
            DividerItemDecoration
                    dividerItemDecoration1 = new DividerItemDecoration(recyRecentSearch.getContext(),
                    recentmanager.getOrientation());
            recyRecentSearch.addItemDecoration(dividerItemDecoration1);
            recyRecentSearch.setLayoutManager(recentmanager);
            // Tapping a recent search fills the search box and runs searchGroup on that term. The
            // catch absorbs failures, such as a null searchStrings or a position past its end.
            recyRecentSearch.addOnItemTouchListener(new RecyclerItemClickListener(activityContext, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    try {
                        img_clear.setVisibility(View.VISIBLE);
                        relSearch.setVisibility(View.GONE);
                        etSearch.setText(searchStrings.get(position));
                        searchGroup(searchStrings.get(position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            height = displaymetrics.heightPixels;
            width = displaymetrics.widthPixels;
            tv_nodata.setVisibility(View.GONE);
            // Only the text watcher does any work. The listener set in search() has an empty body.
            addTextchange();
            search();

            try {
                // The Runnable reposts itself at the end of each run, so it runs first after 0 ms
                // and then every 10,000 ms, calling notifyDataSetChanged on the field adapter each
                // time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            handler.postDelayed(this, 10000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Users who are not doctors skip the share handling, the list set-up and the refresh
            // loop entirely.
            Utility.showSnackBar(recy, "No access to Students", false, Snackbar.LENGTH_LONG);
        }
        // Repeats the first USER_TYPE test, so doctors get both the local list above and the
        // server sync. Everyone else gets the no-access text.
        if (Constants.USER_TYPE!=null&&Constants.USER_TYPE.toLowerCase().trim().equals("doctor")){
            txtNoAccess.setVisibility(View.GONE);
            getLiveCasesFromServerWithPagination();
        }else{
            txtNoAccess.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows a message that cannot be dismissed with back or an outside tap. Its only button calls
     * finishAffinity, which finishes this activity and the ones below it in the task that share
     * its affinity.
     */
    public void showAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ShareMediaActivity.this);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishAffinity();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }
    /**
     * Copies the stored user record into static Constants fields. With no record, Constants keeps
     * its earlier values, so USER_TYPE can stay null and the doctor branch in onCreate is then
     * skipped.
     */
    void getUserData() {
        dbHelper = new DBHelper(this);
        Userdata object = dbHelper.retriveUserData();
        if (object != null) {
            Constants.fName = object.getFirstname();
            Constants.lName = object.getLastname();
            Constants.User_id = object.getUserid();
            // A null reference code leaves the previous myRefCode in place.
            if (object.getMy_reference_code() != null) {
                Constants.myRefCode = object.getMy_reference_code();
            }
            Constants.subscriptionValidUpto = object.getSubscription_valid_upto();
            Constants.Scratch_Enabled = object.getScratch_enabled();
            Constants.lName = object.getLastname();
            Constants.specialty = object.getSpeciality();
            Constants.User_PHOTO = object.getUserPhoto();
            Constants.User_ImgUrl = object.getProfileimage();
            Constants.USER_TYPE = object.getUser_type();
            Constants.USER_Mobile = object.getMobile();
        }
    }

    /**
     * Sets a click listener with an empty body on the search box.
     */
    void search() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Filters templistsearch by a case-insensitive substring match on group name or specialty and
     * shows the matches in recy. Whitespace is collapsed first, so "  heart   failure " becomes
     * "heart failure". Blank input only shows a snackbar. When nothing matches, the current
     * adapter is kept and tv_nodata shows the message. The keyboard is hidden in every case.
     */
    public void searchGroup(String search) {
        if (search.length() == 0 || search.trim().equals("") || search.equals(" ")) {
            Snackbar.make(etSearch, "Please enter something to search", Snackbar.LENGTH_LONG).show();
        } else {
            relSearch.setVisibility(View.GONE);
            search = search.trim().replaceAll("\\s+", " ");
            List<GroupDetails> listSearch = new ArrayList<>();

            if (templistsearch != null && templistsearch.size() > 0) {
                for (int i = 0; i < templistsearch.size(); i++) {
                    String groupName = templistsearch.get(i).getGName().toLowerCase();
                    String groupSpecility = templistsearch.get(i).getSpeciality().toLowerCase();
                    if (groupName.contains(search.toLowerCase()) || groupSpecility.contains(search.toLowerCase())) {
                        listSearch.add(templistsearch.get(i));
                    }
                }
            }
            if (listSearch.size() > 0) {
                // The matches get a new local adapter. The field adapter still holds the full
                // list, so checkForEmpty and the refresh loop keep acting on that one.
                LiveCaseAdapter adapter = new LiveCaseAdapter(activityContext, listSearch, true, true, advisoryBoard, inAppBilling);
                recy.setAdapter(adapter);
                recy.setVisibility(View.VISIBLE);
            } else {
                tv_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText("No result found related to " + search);
            }

        }
        // getCurrentFocus returns null when no view has focus. The catch stops that from
        // interrupting the search.
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activityContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Watches edits to the search box only to toggle the clear icon and the empty-state views.
     * Typing does not filter the list; filtering happens only through searchGroup.
     */
    void addTextchange() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence st, int start, int before, int count) {

                // The lower-cased copy is used only for the length and blank checks below.
                st = st.toString().toLowerCase();
                if (st.length() > 0) {
                    img_clear.setVisibility(View.VISIBLE);
                } else {
                    img_clear.setVisibility(View.GONE);
                }
                // Blank text, empty text included, sets the icon visible. For empty text this
                // overrides the GONE set just above.
                if (st.toString().trim().equals("")) {
                    img_clear.setVisibility(View.VISIBLE);
                }
                checkForEmpty();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Chooses between the search bar and the empty message from the field adapter. Zero items
     * hides the whole search bar and shows tvEmpty. No adapter at all hides only relSearch and
     * shows tvEmpty. Otherwise the search box is shown and tvEmpty is hidden.
     */
    private void checkForEmpty() {
        tvEmpty.setText("No active cases");

        if (adapter != null && adapter.getItemCount() == 0) {
            relSearch.setVisibility(View.GONE);
            imgSearch.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            img_clear.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else if (adapter == null) {
            relSearch.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            imgSearch.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }
    /**
     * Called from the debounced click on img_back. It closes the screen first and then tries to
     * hide the keyboard.
     */
    public void img_backClick() {
        onBackPressed();
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * All steps share one try block, so an exception in any step skips the ones after it,
     * including the reset of Constants.openGroupID.
     */
    @Override
    protected void onDestroy() {
        try {
            hideKeyboard();
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();
            super.onDestroy();
            Constants.openGroupID = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish, onBackPressed and onDestroy each hide the keyboard and clear Constants.openGroupID,
     * so any of these exits leaves no open group recorded.
     */
    @Override
    public void finish() {
        hideKeyboard();

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
        Constants.openGroupID = "";
    }
    /**
     * Calls super.finish directly rather than this class's finish, repeating the keyboard and
     * openGroupID steps inline.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
        Constants.openGroupID = "";
    }

    /**
     * Uses the focused view's window token. With no focused view, the exception is caught and the
     * keyboard is left as it is.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
    public String getRealPathFromURIJustStringPassed(Uri contentUri) {
        String s = contentUri.toString();

        return s.replace("file://", "");
    }
    /**
     * Asks the content resolver for the MediaStore DATA column of the URI and returns the value in
     * the first row. The finally block closes the cursor even when the lookup throws.
     */
    public String getRealPathFromImageURI(Uri contentUri) {
        Cursor cursor=null;
        try {  String[] proj = { MediaStore.Images.Media.DATA };
             cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }finally {
            if(cursor!=null)
                cursor.close();
        }
    }

    /**
     * Runs the same query and returns the same value as getRealPathFromImageURI.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Requests live cases for the user's specialty and network country, passing "0" and "200",
     * then mirrors the reply into the local table. New groups are inserted, known groups are
     * updated, and local groups missing from the reply are deleted. listGroups is then refilled
     * from the database in display order, and the adapter is created or notified. On failure, a
     * snackbar appears only when the network is down.
     */
    private void getLiveCasesFromServerWithPagination() {
        try {

            Utility.showProgressDialog(ShareMediaActivity.this, "Loading Cases..");

            TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // getNetworkCountryIso returns the ISO country code of the current network. It can be
            // empty when no network is registered.
            String countryCodeValue = tm.getNetworkCountryIso();
            Log.e("onResponse:Csasds", "hetere888");

            Call<LiveCaseResponse> callPagination = ApiManager.getServiceMultiThread().getLiveCases(Constants.ACTION_LIVE_CASE_PAGINATION,
                    Constants.User_id, Constants.specialty, "0", "200", countryCodeValue,"cp");
            callPagination.enqueue(new Callback<LiveCaseResponse>() {
                @Override
                public void onResponse(Call<LiveCaseResponse> call, Response<LiveCaseResponse> response) {
                    try {
                        Log.e("onResponse:Csasds","hetere");

                        // Only a successful reply with success equal to 1 changes the database.
                        // Any other reply just hides the progress dialog.
                        if (response.isSuccessful() && response.body().getSuccess() == 1) {
                            if(response.body().getAdvisoryBoard()!=null) {
                                advisoryBoard = response.body().getAdvisoryBoard();
                            }else{
                                advisoryBoard = "0";
                            }
                            if (response.body().getCountry() != null) {
                                Constants.COUNTRY_NAME = response.body().getCountry();
                            }else{
                                Constants.COUNTRY_NAME = "";
                            }
                            Utility.storeToSharedPref("pref_is_abm", getApplicationContext(), "pref_is_abm_key", response.body().getAdvisoryBoard());
                            Constants.POINTS_DIFFERENCE = response.body().getPoint_difference();
                            Constants.COUNTRY_NAME="";
                            System.out.println("Constants.COUNTRY_NAME:" + Constants.COUNTRY_NAME);
                            Utility.storeToSharedPref("PREFS_USER", getApplicationContext(), "COUNTRY_NAME", Constants.COUNTRY_NAME);
                            // These are two separate reads of the same table. listlocalDB is the
                            // snapshot for the deletion pass, and listlocalDB1 is walked to fill
                            // in missing pin types.
                            List<GroupDetails> listlocalDB = dbHelper.retrieveGroupDetailsForHomePageCp();
                            List<GroupDetails> listlocalDB1 = dbHelper.retrieveGroupDetailsForHomePageCp();

                            List<GroupDetails> fromServer = response.body().getData();

                            //Insert new records into database
                            for (int i = 0; i < fromServer.size(); i++) {
                                boolean isExisting = dbHelper.ifGroupExists(fromServer.get(i));
                                // A new group with id "1" is never inserted. Other new groups are
                                // stored as live ("l") with pin type "3" if named Live chat and
                                // "0" otherwise.
                                if (!isExisting && !fromServer.get(i).getGroupId().equals("1")) {
                                    //insert into database
                                    fromServer.get(i).setLiveOrPast("l");
                                    System.out.println("111111insert:" + fromServer.get(i).getGroupId());
                                    GroupDetails data = fromServer.get(i);
                                    if (fromServer.get(i).getGName().equalsIgnoreCase("Live chat")) {
                                        data.setIsPinType("3");
                                    } else {
                                        data.setIsPinType("0");
                                    }
                                    dbHelper.insertGroupDetails(fromServer.get(i));
                                } else if (isExisting) {
                                    // fill in a missing pin type on local groups, then update this group
                                    for (int k = 0; k < listlocalDB1.size(); k++) {
                                        // data is the list's own object, so setting its pin type
                                        // also keeps later passes over listlocalDB1 from updating
                                        // that row again.
                                        if (listlocalDB1.get(k).getIsPinType() == null || listlocalDB1.get(k).getIsPinType().isEmpty()) {
                                            GroupDetails data = listlocalDB1.get(k);
                                            if (listlocalDB1.get(k).getGName().equalsIgnoreCase("Live chat")) {
                                                data.setIsPinType("3");
                                            } else {
                                                data.setIsPinType("0");
                                            }
                                            dbHelper.UpdateLiveGroupDetailsPinType(data);
                                        }
                                    }
                                    System.out.println("111111update:" + fromServer.get(i).getGroupId());
                                    fromServer.get(i).setLiveOrPast("l");
                                    dbHelper.UpdateLiveGroupDetails(fromServer.get(i));
                                }
                            }
                            //Check for deletion
                            for (int i = 0; i < listlocalDB.size(); i++) {
                                // A false result means the id is absent from the server reply, so
                                // the local row is deleted.
                                boolean isDeleted = isOnServer(listlocalDB.get(i), fromServer);
                                if (!isDeleted) {
                                    //delete it from database
                                    dbHelper.deleteGroupWithGroupKey(listlocalDB.get(i).getGroupId());
                                }
                            }

                            // Refilled in place, so the same instance stays in use by
                            // templistsearch and the case tap handler.
                            if(listGroups == null)
                                listGroups = new ArrayList<>();
                            listGroups.clear();
                            listGroups.addAll(dbHelper.retrieveGroupDetailsForHomePageCp());
                            sortCases();
                            List<GroupDetails> listPinned = new ArrayList<>();
                            List<GroupDetails> listNormalLive = new ArrayList<>();
                            List<GroupDetails> listNormalLiveChat = new ArrayList<>();

                            // Groups are split by pin type: "1" is pinned, "3" is live chat, and
                            // anything else, null included, is normal. The final order is live
                            // chat, then pinned, then normal. Each bucket keeps the order
                            // sortCases gave it, except pinned, which is re-sorted below.
                            for (int i = 0; i < listGroups.size(); i++) {
                                if(listGroups.get(i).getIsPinType()!=null) {
                                    if (listGroups.get(i).getIsPinType().equalsIgnoreCase("1")) {
                                        listPinned.add(listGroups.get(i));
                                    } else if(listGroups.get(i).getIsPinType().equalsIgnoreCase("3")){
                                        listNormalLiveChat.add(listGroups.get(i));
                                    } else {
                                        listNormalLive.add(listGroups.get(i));
                                    }
                                }else {
                                    listNormalLive.add(listGroups.get(i));
                                }
                            }
                            listGroups.clear();
                            if(listPinned.size()>0){
                                Collections.sort(listPinned, new Comparator<GroupDetails>() {
                                    @SuppressLint("NewApi")
                                    @Override
                                    public int compare(GroupDetails group1, GroupDetails group2) {
                                        // Pinned groups are ordered ascending by the compareTo of
                                        // their pin times. A pair where either time is null
                                        // compares as equal.
                                        if(group1.getPinCreatedDateTime()!=null&&group2.getPinCreatedDateTime()!=null) {
                                            return group1.getPinCreatedDateTime().compareTo(group2.getPinCreatedDateTime());
                                        }
                                        return 0;
                                    }
                                });
                            }

                            listGroups.addAll(listNormalLiveChat);
                            listGroups.addAll(listPinned);
                            listGroups.addAll(listNormalLive);
                            Log.e("asdfjksdnfj: ",advisoryBoard);
                            // With no adapter yet, one is built on listGroups. Otherwise
                            // notifyData passes the new advisoryBoard to the existing adapter.
                            if (adapter == null) { // we are calling adapter for first time
                                Log.e("asdfjksdnfj: ",advisoryBoard);
                                adapter = new LiveCaseAdapter(activityContext, listGroups, true, true, advisoryBoard, inAppBilling);
                                recy.setAdapter(adapter);
                            } else {
                                Log.e("asdfjksdnfj:dfdf ",advisoryBoard);
                                adapter.notifyData(advisoryBoard);
                            }
                            templistsearch = listGroups;
                        }
                        Utility.hideProgressBar();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<LiveCaseResponse> call, Throwable t) {
                    // The progress dialog shown before the call is hidden here and at the end of
                    // onResponse.
                    Utility.hideProgressBar();
                    if (!NetworkUtils.isNetworkAvailable(activityContext)) {
                        Utility.showSnackBar(recy, "Please check your internet connection and try again.", false, Snackbar.LENGTH_SHORT);
                    }

                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Linear scan comparing group ids with equals that stops at the first match. With an empty
     * reply, every local group counts as missing.
     */
    private boolean isOnServer(GroupDetails g, List<GroupDetails> fromServer) {
        boolean exist = false;
        for (GroupDetails server : fromServer) {
            if (g.getGroupId().equals(server.getGroupId())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * Reorders listGroups in place into three runs, each keeping its incoming order. First come
     * the two live group ids and any case with a null type, then "cp" cases, then "ls" cases. The
     * first case in each of the cp and ls runs is marked to show a header. A case whose type is
     * not null, "cp" or "ls" is left out of the rebuilt list.
     */
    private void sortCases() {
        List<GroupDetails> others = new ArrayList<>();
        List<GroupDetails> cpCases = new ArrayList<>();
        List<GroupDetails> lsCases = new ArrayList<>();
        for (GroupDetails object: listGroups) {
            if (object.getGroupId().equals(Constants.liveGroupId) || object.getGroupId().equals(Constants.liveGroupIdDev)) {
                others.add(object);
                continue;
            }
            if (object.getCase_type() == null) {
                others.add(object);
                System.out.println("null case type");
            }else if (object.getCase_type().equals("cp")) {
                if (cpCases.isEmpty())
                    object.setShowHeader(true);
                cpCases.add(object);
            }else if(object.getCase_type().equals("ls")) {
                    if (lsCases.isEmpty())
                        object.setShowHeader(true);
                    lsCases.add(object);
            }
        }
        listGroups.clear();
        listGroups.addAll(others);
        listGroups.addAll(cpCases);
        listGroups.addAll(lsCases);
    }

}
