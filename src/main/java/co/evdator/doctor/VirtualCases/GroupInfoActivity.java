/*
 * Shows one group's title, a "Hosted by" line built from intent extras, an admin image, and a
 * sorted list of the other members with a member count. onCreate reads the extras and configures
 * the header and list. It then either fetches members through getData when the network is
 * available or reads the cached copy through displyFromDB. A successful fetch replaces the group's
 * cached rows in DBHelper, and any other outcome falls back to the cache. The pending Retrofit
 * call is kept in a field so onDestroy can cancel it.
 */
package co.evdator.doctor.VirtualCases;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.GroupInfoResponce;
import co.evdator.doctor.VirtualCases.ChatPojo.Userinfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class GroupInfoActivity extends AppCompatActivity {
    TextView tvActivityTitle;
    TextView tvActivityTime;
    ImageView iv_admin;
    RecyclerView recy_grpmembers;
    TextView txt_name;
    TextView txt_members;
    Button btn_filter;
    Button btn_edit_profile;
    Button btn_save_profile;
    Button btn_view_offline_health_tips;

    long count;
    String admin_name, adminImg;
    Date n = null;
    private Runnable runnable;
    String group_details, spcl, allspecialities[];
    /**
     * Static, so it holds the admin id of whichever instance ran onCreate last; getData compares
     * each member id against it.
     */
    static String admin_id;
    protected static final int REQUEST_ENABLE = 0;
    GroupMembersAdapter adapter;
    private String groupID = "";
    private String allSpecialties = "";
    List<Userinfo> membersList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        ButterKnife.bind(this);

        // Every extras read assumes the intent carries a Bundle. A missing key yields null, which
        // string concatenation renders as the text "null".
        spcl = getIntent().getExtras().getString("spcl");
        // With admin X, speciality Y and city Z the label reads "Hosted by X, Y, Z".
        txt_name.setText("Hosted by " + getIntent().getExtras().getString("admin") + ", "
                + spcl + ", "
                + getIntent().getExtras().getString("admin_city"));
        group_details = getIntent().getExtras().getString("group_details");
        allspecialities = getIntent().getExtras().getStringArray("speciality");
        admin_id = getIntent().getExtras().getString("admin_id");
        initActionbar();

        // The later setLayoutManager call replaces this manager with mLayoutManager1, whose
        // vertical orientation also sets the divider direction.
        recy_grpmembers.setLayoutManager(new LinearLayoutManager(this));

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                recy_grpmembers.getContext(),
                mLayoutManager1.getOrientation());
        recy_grpmembers.addItemDecoration(dividerItemDecoration);
        recy_grpmembers.setLayoutManager(mLayoutManager1);

        // groupID has to be assigned before either branch below runs, because displyFromDB reads
        // the field rather than taking a parameter.
        groupID = getIntent().getExtras().getString("group_id");
        allSpecialties = getIntent().getExtras().getString("allspcl");
        if (NetworkUtils.isNetworkAvailable(this)) {
            getData(allSpecialties, groupID);
            System.out.println("allSpecialties..." + allSpecialties);
        } else {
            displyFromDB();
        }

        // Each scroll state change, including start, settle and idle, stores the current time as
        // text under PREFS_LASTACTIVE in the PREFS_USER preferences.
        recy_grpmembers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Date date = new Date();
                Utility.storeToSharedPref("PREFS_USER", GroupInfoActivity.this, "PREFS_LASTACTIVE",
                        date.toString());
            }
        });

    }

    /**
     * Builds the member list from the local cache for groupID without contacting the server. It is
     * the offline path from onCreate and the fallback from getData.
     */
    void displyFromDB() {
        DBHelper dbHelper = new DBHelper(this);
        final List<Userinfo> list = dbHelper.retriveMembers(groupID);
        if (getIntent().getExtras().getString("group_id") != null &&
                !getIntent().getExtras().getString("group_id").equals(Constants.liveGroupId)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(Constants.User_id)) {
                    break;
                }
            }
        }

        // An empty cache shows the network snackbar, but it still installs an empty adapter and
        // the count label, which then reads "1 member".
        if (list.size() > 0) {
            Collections.sort(list, new Comparator<Userinfo>() {
                @Override
                public int compare(Userinfo o1, Userinfo o2) {
                    // String.compareTo is case-sensitive, so a first name starting with a
                    // lowercase letter sorts after all uppercase ones. Every cached member needs a
                    // non-null first name.
                    return o1.getFirstname().compareTo(o2.getFirstname());
                }
            });
        } else {
            Utility.showSnackBar(recy_grpmembers, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
        }
        adapter = new GroupMembersAdapter(GroupInfoActivity.this, list);
        recy_grpmembers.setAdapter(adapter);
        // the admin is counted in addition to the listed members
        int memberCount = list.size() + 1;
        String g_member = "member";
        // memberCount is never below 1, so the plural appears once any member is listed: 2 listed members
        // gives "3 members".
        if (memberCount != 1) {
            g_member += "s";
        }
        txt_members.setText(memberCount + " " + g_member);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit report the call to onFailure with isCanceled true, where the
        // callback returns before touching this activity's views.
        if (groupInfoResponceCall != null) {
            groupInfoResponceCall.cancel();
        }
        // Also closes a progress dialog still open when the activity is destroyed during loading.
        Utility.hideProgressBar();
        super.onDestroy();
    }

    /**
     * Hides the header buttons this screen does not use and sets the title from the gname extra.
     * The time label ends up hidden on both branches, and with liveOrPast present it only receives
     * the live_since text first.
     */
    void initActionbar() {
        btn_view_offline_health_tips.setVisibility(View.GONE);
        tvActivityTitle.setText(getIntent().getExtras().getString("gname"));
        tvActivityTime.setVisibility(View.VISIBLE);
        if (getIntent().getExtras().getString("liveOrPast") != null) {
            tvActivityTime.setText(getIntent().getExtras().getString("live_since"));
            tvActivityTime.setVisibility(View.GONE);
        } else {
            tvActivityTime.setVisibility(View.GONE);
        }
        btn_save_profile.setVisibility(View.GONE);
        btn_filter.setVisibility(View.GONE);
        btn_edit_profile.setVisibility(View.GONE);
    }

    /**
     * Kept as a field so onDestroy can cancel a request still in flight.
     */
    Call<GroupInfoResponce> groupInfoResponceCall;

    /**
     * Shows a progress dialog, then asks the server for the members of groupId filtered by the
     * given specialties. The result is handled asynchronously in the callback.
     */
    void getData(String allSpecialties, final String groupId) {
        Utility.showProgressDialog(this, "Loading...");
        String data = allSpecialties;

        System.out.println("data speciality:::::::" + data);

        groupInfoResponceCall = ApiManager.getService().getGroupMembers(data, groupId);
        groupInfoResponceCall.enqueue(new Callback<GroupInfoResponce>() {
            @Override
            public void onResponse(Call<GroupInfoResponce> call, Response<GroupInfoResponce> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP response is assumed to carry a body. A success flag other
                    // than 1 is handled like a failure and shows the cached members.
                    if (response.body().getSuccess() == 1) {
                        GroupInfoResponce groupInfoResponce = response.body();
                        membersList = new ArrayList<>();
                        membersList = groupInfoResponce.getUserinfo();

                        List<Userinfo> list = new ArrayList<>();
                        DBHelper dbHelper = new DBHelper(GroupInfoActivity.this);
                        // Cached rows for this group are removed before the loop inserts the fresh
                        // ones, so the offline view mirrors the latest server list.
                        dbHelper.clearMembersData(groupId);

                        for (int i = 0; i < membersList.size(); i++) {
                            // The admin is kept out of both the adapter list and the cache and
                            // only supplies the header image. For five returned users including
                            // the admin, the list holds four and the label reads "5 members".
                            if (!admin_id.equals(membersList.get(i).getId())) {
                                System.out.println("data:::::::" + membersList.get(i).getFirstname() + " " + membersList.get(i).getLastname());
                                // Tagging the member with the group id lets
                                // retriveMembers(groupId) find it when displyFromDB runs offline.
                                membersList.get(i).setGroupID(groupId);
                                list.add(membersList.get(i));
                                if (list.size() > 0) {
                                    // Sorting after each addition leaves the list in the same
                                    // first-name order that one sort after the loop would give.
                                    Collections.sort(list, new Comparator<Userinfo>() {
                                        @Override
                                        public int compare(Userinfo o1, Userinfo o2) {
                                            return o1.getFirstname().compareTo(o2.getFirstname());
                                        }
                                    });
                                }

                                dbHelper.insertGroupMembers(membersList.get(i));
                            } else {
                                // The live group shows the fixed ic_live drawable in place of the
                                // admin's profile photo.
                                if (getIntent().getExtras().getString("group_id") != null &&
                                        getIntent().getExtras().getString("group_id").equals(Constants.liveGroupId)) {
                                    Glide.with(GroupInfoActivity.this)
                                            .load(R.drawable.ic_live)
                                            .into(iv_admin);
                                } else {
                                    Glide.with(GroupInfoActivity.this)
                                            .load(membersList.get(i).getProfileimage())
                                            .placeholder(R.drawable.ic_doctor_prof)
                                            .into(iv_admin);
                                }
                            }
                        }
                        dbHelper.retriveMembers(groupId);
                        adapter = new GroupMembersAdapter(GroupInfoActivity.this, list);
                        recy_grpmembers.setAdapter(adapter);
                        int memberCount = list.size() + 1;
                        String g_member = "member";
                        if (memberCount != 1) {
                            g_member += "s";
                        }
                        txt_members.setText(memberCount + " " + g_member);
                    } else {
                        displyFromDB();
                    }
                } else {
                    displyFromDB();
                }
                // The progress dialog is hidden one second later on every response path, after the
                // list has been set.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utility.hideProgressBar();
                    }
                },1000);
            }

            @Override
            public void onFailure(Call<GroupInfoResponce> call, Throwable t) {
                // A cancelled call comes from onDestroy, so nothing here may touch the views.
                if (call.isCanceled()) {
                    return;
                }
                // Any other failure, such as no connection or an unreadable body, falls back to
                // the cache and hides the progress at once.
                displyFromDB();
                Utility.hideProgressBar();
            }
        });
    }

    /**
     * Opens a title-less dialog from the dg_img layout that shows txtName and the image at imgURL,
     * with ic_doctor_prof as placeholder. dontAnimate stops Glide from fading between the two, and
     * the close button dismisses the dialog.
     */
    void showDialog(Context context, String imgURL, String txtName) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg_img);

        Button btn_close = dialog.findViewById(R.id.btn_close);
        ImageView dg_img = dialog.findViewById(R.id.dg_img);
        TextView txt_name = dialog.findViewById(R.id.txt_name);
        txt_name.setText(txtName);
        Glide.with(context)
                .load(imgURL)
                .placeholder(R.drawable.ic_doctor_prof)
                .dontAnimate()
                .into(dg_img);

        dialog.show();

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    void tv_backClick() {
        onBackPressed();
    }

    /**
     * Shows the admin dialog with whatever adminImg and admin_name hold at the moment of the tap.
     */
    void iv_adminClick() {
        showDialog(GroupInfoActivity.this, adminImg, admin_name);
    }

    void rlRateAppClick() {
        launchMarket();
    }

    /**
     * Opens the app's store page through the market scheme. If no installed app handles it,
     * startActivity throws ActivityNotFoundException and the web address is opened instead.
     */
    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=co.evdator.doctor");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once it is left, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=co.evdator.doctor")));
        }
    }
}
