/*
 * Shows the settings menu as a list and sends each tapped row to a screen, a web page, a
 * permission prompt or the logout flow. onCreateView builds the rows, and both scrolling and
 * tapping record a last-active timestamp in the user preferences. Logout runs in a fixed order: a
 * confirmation dialog, then the server call in logOutUser, then afterLogout. afterLogout deletes
 * the profile image, empties preferences, notifications and databases through clearSharedpref and
 * the database helpers, and opens the login screen in a fresh task. The progress dialog in pDialog
 * is shared between logOutUser's callbacks and afterLogout.
 */
package co.evdator.doctor.Settings;

import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Dashboard.DrawerItem;
import co.evdator.doctor.Login.FBLoginActivity;
import co.evdator.doctor.Login.MetricResopnse;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.RecyclerItemClickListener;
import co.evdator.doctor.faq.FAQActivity;
import co.evdator.doctor.guessTheDiagnosis.AppDB.MyDB;
import co.evdator.doctor.onlinecme.daoclass.CMEDatabase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class FragmentSettings extends Fragment {

    private Context mContext;
    private AdapterSettingsOptions adapter;
    /**
     * Rows in display order. A tap indexes this list by adapter position and then matches on the
     * item name, so each label must equal its case string in the click handler.
     */
    private ArrayList<DrawerItem> dataList;
    /**
     * Progress dialog created in logOutUser and cancelled by its callbacks and by afterLogout; it
     * stays null until a logout is tried with a network available.
     */
    private SweetAlertDialog pDialog;
    /**
     * Database handle set by initDb; afterLogout uses it to delete stored notifications.
     */
    private MyDB myDB;

    /**
     * Assigned by the view binder during onCreateView, which is why it is package-private; it also
     * anchors every logout snackbar.
     */
    RecyclerView recycler_view_settings;
    LinearLayout settings_lv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is used for dialogs, intents and the database. afterLogout finishes it.
        mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_settings, container, false);
        // Must run before recycler_view_settings is used below, or the field is still null.
        ButterKnife.bind(this, v);
        // Opened here so myDB is ready before any logout can reach afterLogout.
        initDb();

        dataList = new ArrayList<>();
        dataList.add(new DrawerItem("Notifications", R.drawable.ic_settings_lock_icon, "switch", "", false));
        dataList.add(new DrawerItem("FAQ", R.drawable.ic_settings_faq, "more", "", false));
        dataList.add(new DrawerItem("Contact Us", R.drawable.ic_settings_call, "more", "", false));

        // The auto-restart row is added only for one device manufacturer, so later rows shift down
        // by one position on those devices. The switch keys on names, not positions, so it is
        // unaffected.
        if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            dataList.add(new DrawerItem("AutoRestart For Xiomi", R.drawable.auto_restart, "more", "", false));
        }
        dataList.add(new DrawerItem("Terms and Conditions", R.drawable.tnc, "more", "", false));

        dataList.add(new DrawerItem("Logout", R.drawable.ic_logout_user, "no_option", "", false));


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        // The divider uses the layout manager's orientation (vertical by default), which draws a
        // line between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycler_view_settings.getContext(),
                layoutManager.getOrientation());
        recycler_view_settings.addItemDecoration(dividerItemDecoration);

        recycler_view_settings.setLayoutManager(layoutManager);
        adapter = new AdapterSettingsOptions(getContext(), dataList);
        recycler_view_settings.setAdapter(adapter);

        // Any scroll state change counts as activity: the current time is stored as Date.toString
        // text under PREFS_LASTACTIVE in the PREFS_USER preferences.
        recycler_view_settings.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Date crDate = new Date();
                Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", crDate.toString());
            }
        });

        recycler_view_settings.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // A tap records activity the same way a scroll does before the row is acted on.
                Date crDate = new Date();
                Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_LASTACTIVE", crDate.toString());

                // String switch on the row label. A label with no matching case, such as
                // Notifications, does nothing when tapped.
                switch (dataList.get(position).getItemName()) {

                    case "FAQ":
                        startActivity(new Intent(mContext, FAQActivity.class));
                        break;

                    case "Contact Us":
                        startActivity(new Intent(mContext, ContactUsActivity.class));
                        break;

                    case "Terms and Conditions":
                        showTermsAlert();
                        break;

                    case "Rate us on Play Store":
                        launchMarket();
                        break;

                    case "Terms of use":
                        showTermsAlert();
                        break;

                    // Reachable only on devices where this row was added in the list above.
                    case "AutoRestart For Xiomi":
                        showAutoRestartPermission();
                        break;

                    // Logout is confirmed first. Only the positive button starts logOutUser; the
                    // negative button just closes the dialog.
                    case "Logout":
                        AlertDialog.Builder alertLogout = new AlertDialog.Builder(mContext);
                        alertLogout.setTitle(R.string.logout);
                        alertLogout.setMessage(getString(R.string.you_want_to_logout));

                        alertLogout.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                logOutUser();
                            }
                        });
                        alertLogout.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertLogout.create().show();
                        break;
                }
            }
        }));
        return v;
    }

    /**
     * Opens the terms page in any app that handles a view intent. Every failure, including no
     * handler, is only printed, so the tap then does nothing visible.
     */
    private void showTermsAlert() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://docportal.example/termsandconditions/"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the store app's market scheme first; if no app handles it, the
     * ActivityNotFoundException leads to a retry with the web store address. The flags open the
     * page in its own task and keep it out of the back history.
     */
    public void launchMarket() {
        String package_name = "com.whatsapp";
        Uri uri = Uri.parse("market://details?id=" + package_name);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    /**
     * Wipes the user's local state. Nine preference files (the default one plus eight named ones)
     * are each cleared with commit, which writes synchronously, so the data is gone before the
     * login screen starts. Clearing PREFS_USER also removes the PREFS_SILENT flag, so the
     * auto-restart prompt can appear again for the next user.
     */
    public void clearSharedpref() {

        SharedPreferences mainPrefs = mContext.getSharedPreferences(
                "PREFS_USER", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorMainPref = mainPrefs.edit();
        editorMainPref.clear();
        editorMainPref.commit();

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editorDefaultPref = defaultPrefs.edit();
        editorDefaultPref.clear();
        editorDefaultPref.commit();

        SharedPreferences prefsQuiz = mContext.getSharedPreferences(
                "pref_doc_verify_quiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorprefsQuiz = prefsQuiz.edit();
        editorprefsQuiz.clear();
        editorprefsQuiz.commit();

        SharedPreferences prefsDoc = mContext.getSharedPreferences(
                "pref_is_doc_verify", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorprefsDoc = prefsDoc.edit();
        editorprefsDoc.clear();
        editorprefsDoc.commit();

        SharedPreferences prefsRatedPopup = mContext.getSharedPreferences(
                "pref_doc_rate_popup", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorprefsRatedPopup = prefsRatedPopup.edit();
        editorprefsRatedPopup.clear();
        editorprefsRatedPopup.commit();


        SharedPreferences prefsSubscribePopup = mContext.getSharedPreferences(
                "pref_doc_subscribe_dialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorSubscribePopup = prefsSubscribePopup.edit();
        editorSubscribePopup.clear();
        editorSubscribePopup.commit();


        SharedPreferences prefsLastDateShownPopup = mContext.getSharedPreferences(
                "APP_ACTIVATION_DIALOG_LAST_SHOWN_DATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editornprefsLastDateShownPopup = prefsLastDateShownPopup.edit();
        editornprefsLastDateShownPopup.clear();
        editornprefsLastDateShownPopup.commit();

        SharedPreferences prefsPinTopShownPopup = mContext.getSharedPreferences(
                "pref_doc_pintop_popup_showed", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorPrefsPinTopShownPopup = prefsPinTopShownPopup.edit();
        editorPrefsPinTopShownPopup.clear();
        editorPrefsPinTopShownPopup.commit();

        SharedPreferences prefsPinTopShownForCPPopup = mContext.getSharedPreferences(
                "pref_doc_pintop_popup_showed_cp", Context.MODE_PRIVATE);

        SharedPreferences.Editor editorPrefsPinTopShownForCPPopup = prefsPinTopShownForCPPopup.edit();
        editorPrefsPinTopShownForCPPopup.clear();
        editorPrefsPinTopShownForCPPopup.commit();

        // Notification removal is guarded so that a failure here cannot stop the database deletion
        // that follows.
        try {

            NotificationManager notificationManager =
                    (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.cancel("Evdator", 237);
            // cancelAll also removes every other notification the app has posted, whatever its tag
            // or id.
            notificationManager.cancelAll();

        } catch (Exception e) {
            e.printStackTrace();
        }

        //delete DB
        mContext.deleteDatabase("evdator.db");
    }

    /**
     * Needs a network; without one it only shows a snackbar. Otherwise it shows a non-cancelable
     * progress dialog and asks the server, asynchronously, to log out Constants.User_id. Local
     * cleanup runs only after a successful HTTP response, so a failed call leaves the user signed
     * in on the device.
     */
    public void logOutUser() {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            pDialog.setTitleText("Logging you out!");
            // Non-cancelable so the user cannot leave mid-request; each callback path closes it.
            pDialog.setCancelable(false);
            pDialog.show();

            Call<MetricResopnse> call = ApiManager.getServicegtd().logoutUser(Constants.User_id);
            call.enqueue(new Callback<MetricResopnse>() {
                @Override
                public void onResponse(Call<MetricResopnse> call, Response<MetricResopnse> response) {

                    // isSuccessful means a 2xx status. The body's success value is only logged,
                    // and the decision rests on the status alone.
                    if (response.isSuccessful()) {

                        Log.e("onResponse: ", "" + response.body().getSuccess());
                        // afterLogout also cancels pDialog and finishes the activity; the cancel
                        // here comes after it.
                        afterLogout();
                        pDialog.cancel();

                    } else {
                        pDialog.cancel();
                        try {
                            // Reading the error body can throw IOException, which the catch below
                            // only prints.
                            System.out.println("error:::" + response.errorBody().string());

                            Utility.showSnackBar(recycler_view_settings, "Failed to log out.", false, Snackbar.LENGTH_SHORT);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MetricResopnse> call, Throwable t) {

                    // Transport failure: the dialog closes and the user stays signed in.
                    pDialog.cancel();
                    Utility.showSnackBar(recycler_view_settings, "Failed to log out. Please check your internet connection.", false, Snackbar.LENGTH_SHORT);
                }
            });

        } else {
            Utility.showSnackBar(recycler_view_settings, "Please check your internet connection.", false, Snackbar.LENGTH_SHORT);
        }

    }

    /**
     * Uses mContext, so onAttach must have run before this is called.
     */
    private void initDb() {
        myDB = MyDB.getDatabase(mContext);
    }

    /**
     * Local cleanup after the server logout, in this order: the profile image, preferences and
     * notifications, database contents, then the login screen, then finishing the settings screen.
     */
    private void afterLogout() {

        // Any failure in deleting the image falls into the catch and does not stop the cleanup
        // that follows. This includes the null that getOutputMediaFile returns when the folder
        // cannot be made.
        try {
            File imageFile = getOutputMediaFile();
            imageFile.delete();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
                return;
            }
        }

        // A failure in the inner database step is swallowed, so logout still reaches the login
        // screen. A failure anywhere else in this block skips the rest of it.
        try {
            clearSharedpref();

            try {
                CMEDatabase.getInstance(mContext).deleteDB();
                myDB.getNotificationModelDao().deleAllNotification();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sets the shared logout marker to "1" before the login screen opens.
            Constants.logout = "1";
            pDialog.cancel();
            //Send to login
            Intent intent = new Intent(mContext, FBLoginActivity.class);
            // NEW_TASK with CLEAR_TASK makes the login screen the only activity in a fresh task,
            // so Back cannot return to signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The cast on the next line requires an Activity as the context. Any other context
            // throws ClassCastException, which is caught below.
            mContext.startActivity(intent);
            //finish activity
            ((android.app.Activity) mContext).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the path of the stored profile image, creating the Files folder if it is missing. It
     * returns null only when that folder cannot be created. For example, with User_id "42" the
     * file is "42profile_image.png" inside <base>/Android/data/<package>/Files.
     */
    private File getOutputMediaFile() {

        File mediaStorageDir = new File(Utility.getBaseDirectoryPath(mContext) + "/Android/data/" + mContext.getPackageName() + "/Files");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String mImageName = Constants.User_id + "profile_image.png";

        return new File(mediaStorageDir.getPath() + File.separator + mImageName);

    }

    /**
     * Shows the request only on the matching manufacturer and only while PREFS_SILENT is not
     * "SHOWN"; a null value counts as not shown.
     */
    private void showAutoRestartPermission() {

        String isSilent = Utility.getGroupNameToSharedPref("PREFS_USER", getActivity(), "PREFS_SILENT");

        if (isSilent == null)
            isSilent = "";

        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi") && !isSilent.equals(("SHOWN"))) {

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getActivity());

            builder.setTitle("Request to Enable Autostart Permission");
            builder.setMessage("We request you to Enable your Auto Start Permission to allow DocPortal Notifications when the App is in the killed state.");

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // The flag is saved before the launch attempt, so the dialog does not return
                    // even if the settings screen fails to open.
                    Utility.storeToSharedPref("PREFS_USER", getActivity(), "PREFS_SILENT", "SHOWN");

                    try {
                        Intent intent = new Intent();
                        // Opens an explicit component of the manufacturer's security app. On
                        // devices without it, the launch throws and the error is only logged.
                        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("Xiaomi", "Failed to launch AutoStart Screen ", e);
                    } catch (Exception e) {
                        Log.e("Xiaomi", "Failed to launch AutoStart Screen ", e);
                    }
                }
            });
            // Cancel leaves the flag unset, so the prompt appears again on the next tap.
            builder.setNegativeButton("Cancel", null);
            builder.show();

        }
    }
}
