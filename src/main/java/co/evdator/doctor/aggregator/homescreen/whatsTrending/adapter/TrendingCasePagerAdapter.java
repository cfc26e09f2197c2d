/*
 * Feeds a ViewPager with one page per trending case, each showing the case name, its admin with a
 * formatted live time, and a button. The constructor reads the advisory-board flag once.
 * instantiateItem inflates and binds a page and wires its button to openCaseChatActivity. That
 * method chooses between ChatActivity and QnAChatActivity from the lock state, the global
 * subscription flag, the group id, the current user and the case type. Every launch carries the
 * same extras, including a GroupDetails built by getGroupDetailsModel, and each page is keyed by
 * its own root view.
 */
package co.evdator.doctor.aggregator.homescreen.whatsTrending.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatActivity;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper;
import co.evdator.doctor.aggregator.homescreen.whatsTrending.model.TrendingCaseModel;
import co.evdator.doctor.qnasection.activity.QnAChatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class TrendingCasePagerAdapter extends PagerAdapter {

    /**
     * Held by reference rather than copied, so if the caller changes this list, the pager needs
     * notifyDataSetChanged before getCount and instantiateItem reflect the new size.
     */
    private final ArrayList<TrendingCaseModel> itemArrayList;
    /**
     * Supplies the LayoutInflater for every page and is the context that starts every chat screen.
     */
    private final Activity activity;

    /**
     * Read once in the constructor, so a later change to the stored flag only shows once a new
     * adapter is built. Only the value "1", compared case-insensitively, sends otherwise unmatched
     * cases to ChatActivity instead of QnAChatActivity.
     */
    private final String ADVISORY_BOARD_KEY;

    public TrendingCasePagerAdapter(Activity activity, ArrayList<TrendingCaseModel> arrayList) {
        itemArrayList = arrayList;
        this.activity = activity;
        // The stored advisory-board flag ("1" for a member); "0" until one is stored.
        String isAbm = Utility.getFromSharedPref("pref_is_abm", activity, "pref_is_abm_key");
        ADVISORY_BOARD_KEY = isAbm != null ? isAbm : "0";
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page's key is its own root view, as returned by instantiateItem, so an identity
        // comparison is enough to match a view to its page.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so that the view can be added explicitly below; the pager
        // expects instantiateItem itself to put the page into the container.
        View layout = activity.getLayoutInflater().inflate(R.layout.item_layout_trending_case, container, false);

        MaterialTextView mTvCaseTitle = layout.findViewById(R.id.mTv_itemTrendingCase_caseTitle);
        MaterialTextView mTvAuthorNamePostedDate = layout.findViewById(R.id.mTv_itemTrendingCase_authorNamePostedDate);
        MaterialButton mBtnParticipate = layout.findViewById(R.id.mBtn_itemTrendingCase_participate);

        // Whitespace- and case-tolerant match: " Student " trims and lowercases to "student" and
        // shows "See Case", while a null, empty or any other USER_TYPE shows "Participate". Only
        // the label changes; the click routing below never looks at USER_TYPE.
        if (Constants.USER_TYPE != null && !Constants.USER_TYPE.isEmpty() && Constants.USER_TYPE.trim().toLowerCase().equals("student"))
            mBtnParticipate.setText("See Case");
        else mBtnParticipate.setText("Participate");


        // The pager only asks for positions in 0..getCount()-1, so the list is non-null whenever
        // this runs.
        TrendingCaseModel trendingCaseModel = itemArrayList.get(position);
        mTvCaseTitle.setText(trendingCaseModel.getName());
        // Produces "<admin> | Live At: <formatted LiveAt>"; a null admin prints as the text "null"
        // through String.format.
        mTvAuthorNamePostedDate.setText(String.format("%s | Live At: %s",
                trendingCaseModel.getAdmin(), Helper.getLiveAtFormatDate(trendingCaseModel.getLiveAt())));

        // The lambda captures this page's model, so a click never re-reads the list by position.
        mBtnParticipate.setOnClickListener(v -> {
            Log.i("TAG", "onClick: ");
            openCaseChatActivity(v, trendingCaseModel);
        });

        // Adding the view here and returning it as the page key is what isViewFromObject and
        // destroyItem depend on.
        container.addView(layout);
        return layout;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return itemArrayList != null ? itemArrayList.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view that instantiateItem returned, so the cast holds for every
        // page this adapter creates.
        container.removeView((View) object);
    }

    /**
     * Routing, traced: a case with is_lock 1 needs articlesUnlocked equal to "1", otherwise the
     * button is disabled for 2 seconds and a toast asks to subscribe. Past that check,
     * ChatActivity opens if the trimmed UidGroup matches liveGroupId or liveGroupIdDev, or Uid
     * equals User_id, or case_type is "cp" in any case, or ADVISORY_BOARD_KEY is "1". Only when
     * none hold does QnAChatActivity open. Example: is_lock 0, another user's case, case_type
     * "qa", flag "0" gives QnAChatActivity.
     */
    private void openCaseChatActivity(View v, TrendingCaseModel trendingCaseModel) {
        // Any value other than 1, including the 0 left when the key is missing from the JSON,
        // takes the unlocked path at the bottom.
        if(trendingCaseModel.getIs_lock() == 1) {
            // A null articlesUnlocked counts as not subscribed, because the null test runs before
            // equals.
            if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                // UidGroup must be non-null here since trim() is called on it directly; the
                // trimmed value is checked against both the live group id and its dev counterpart.
                if (trendingCaseModel.getUidGroup().trim().equals(Constants.liveGroupId) || trendingCaseModel.getUidGroup().trim().equals(Constants.liveGroupIdDev)) {
                    // Every branch builds this same Intent with the same extras and only the
                    // target class differs, so an extra that is added or renamed must be changed
                    // in all of them.
                    Intent i = new Intent(activity, ChatActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("group_name", trendingCaseModel.getSpeciality());
                    i.putExtra("group_details", trendingCaseModel.getGdetails());
                    i.putExtra("admin_id", trendingCaseModel.getUid());
                    i.putExtra("live_since", trendingCaseModel.getLiveAt());
                    i.putExtra("status", "0");
                    i.putExtra("groupID", trendingCaseModel.getUidGroup());
                    i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                    // obj_data carries a GroupDetails copy of the case; the group_name extra above
                    // takes Speciality, while GroupDetails receives Name as its GName.
                    i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                    activity.startActivity(i);
                } else {
                    // Uid is dereferenced directly, so it must be non-null once the group is not a
                    // live one; a case whose Uid is the current user's always opens ChatActivity.
                    if (trendingCaseModel.getUid().equals(Constants.User_id)) {
                        Intent i = new Intent(activity, ChatActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("group_name", trendingCaseModel.getSpeciality());
                        i.putExtra("group_details", trendingCaseModel.getGdetails());
                        i.putExtra("admin_id", trendingCaseModel.getUid());
                        i.putExtra("live_since", trendingCaseModel.getLiveAt());
                        i.putExtra("status", "0");
                        i.putExtra("groupID", trendingCaseModel.getUidGroup());
                        i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                        i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                        activity.startActivity(i);
                    } else if (trendingCaseModel.getCase_type().equalsIgnoreCase("cp")) {
                        Intent i = new Intent(activity, ChatActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("group_name", trendingCaseModel.getSpeciality());
                        i.putExtra("group_details", trendingCaseModel.getGdetails());
                        i.putExtra("admin_id", trendingCaseModel.getUid());
                        i.putExtra("live_since", trendingCaseModel.getLiveAt());
                        i.putExtra("status", "0");
                        i.putExtra("groupID", trendingCaseModel.getUidGroup());
                        i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                        i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                        activity.startActivity(i);
                    } else {
                        Log.e("TAG ", ADVISORY_BOARD_KEY);
                        // Only at this point does the advisory-board flag decide: "1" keeps the
                        // user in ChatActivity, and anything else routes to QnAChatActivity.
                        if (ADVISORY_BOARD_KEY.equalsIgnoreCase("1")) {
                            Intent i = new Intent(activity, ChatActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra("group_name", trendingCaseModel.getSpeciality());
                            i.putExtra("group_details", trendingCaseModel.getGdetails());
                            i.putExtra("admin_id", trendingCaseModel.getUid());
                            i.putExtra("live_since", trendingCaseModel.getLiveAt());
                            i.putExtra("status", "0");
                            i.putExtra("groupID", trendingCaseModel.getUidGroup());
                            i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                            i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                            activity.startActivity(i);
                        } else {
                            Intent i = new Intent(activity, QnAChatActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.putExtra("group_name", trendingCaseModel.getSpeciality());
                            i.putExtra("group_details", trendingCaseModel.getGdetails());
                            i.putExtra("admin_id", trendingCaseModel.getUid());
                            i.putExtra("live_since", trendingCaseModel.getLiveAt());
                            i.putExtra("status", "0");
                            i.putExtra("groupID", trendingCaseModel.getUidGroup());
                            i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                            i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                            activity.startActivity(i);
                        }
                    }
                }
            } else {
                // Disabling the tapped button for 2000 ms keeps repeated taps from firing the
                // listener again and stacking toasts. The Handler is created on the click's
                // thread, the main thread, so the re-enable runs there too.
                v.setClickable(false);
                v.setEnabled(false);
                new Handler().postDelayed(() -> {
                    v.setEnabled(true);
                    v.setClickable(true);
                }, 2000);
                Toast.makeText(activity, "Please subscribe first!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Unlocked cases follow the same routing as subscribed locked ones, with the same
            // non-null requirements on UidGroup, Uid and case_type.
            if (trendingCaseModel.getUidGroup().trim().equals(Constants.liveGroupId)
                    || trendingCaseModel.getUidGroup().trim().equals(Constants.liveGroupIdDev)) {
                Intent i = new Intent(activity, ChatActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("group_name", trendingCaseModel.getSpeciality());
                i.putExtra("group_details", trendingCaseModel.getGdetails());
                i.putExtra("admin_id", trendingCaseModel.getUid());
                i.putExtra("live_since", trendingCaseModel.getLiveAt());
                i.putExtra("status", "0");
                i.putExtra("groupID", trendingCaseModel.getUidGroup());
                i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                activity.startActivity(i);
            } else {
                if (trendingCaseModel.getUid().equals(Constants.User_id)) {
                    Intent i = new Intent(activity, ChatActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("group_name", trendingCaseModel.getSpeciality());
                    i.putExtra("group_details", trendingCaseModel.getGdetails());
                    i.putExtra("admin_id", trendingCaseModel.getUid());
                    i.putExtra("live_since", trendingCaseModel.getLiveAt());
                    i.putExtra("status", "0");
                    i.putExtra("groupID", trendingCaseModel.getUidGroup());
                    i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                    i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                    activity.startActivity(i);
                } else if (trendingCaseModel.getCase_type().equalsIgnoreCase("cp")) {
                    Intent i = new Intent(activity, ChatActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("group_name", trendingCaseModel.getSpeciality());
                    i.putExtra("group_details", trendingCaseModel.getGdetails());
                    i.putExtra("admin_id", trendingCaseModel.getUid());
                    i.putExtra("live_since", trendingCaseModel.getLiveAt());
                    i.putExtra("status", "0");
                    i.putExtra("groupID", trendingCaseModel.getUidGroup());
                    i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                    i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                    activity.startActivity(i);
                } else {
                    Log.e("TAG", ADVISORY_BOARD_KEY);
                    // The test is written the other way round from the locked path but gives the
                    // same outcome: a value other than "1" opens QnAChatActivity, and "1" opens
                    // ChatActivity.
                    if (!ADVISORY_BOARD_KEY.equalsIgnoreCase("1")) {
                        Intent i = new Intent(activity, QnAChatActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("group_name", trendingCaseModel.getSpeciality());
                        i.putExtra("group_details", trendingCaseModel.getGdetails());
                        i.putExtra("admin_id", trendingCaseModel.getUid());
                        i.putExtra("live_since", trendingCaseModel.getLiveAt());
                        i.putExtra("status", "0");
                        i.putExtra("groupID", trendingCaseModel.getUidGroup());
                        i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                        i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                        activity.startActivity(i);
                    } else {
                        Intent i = new Intent(activity, ChatActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.putExtra("group_name", trendingCaseModel.getSpeciality());
                        i.putExtra("group_details", trendingCaseModel.getGdetails());
                        i.putExtra("admin_id", trendingCaseModel.getUid());
                        i.putExtra("live_since", trendingCaseModel.getLiveAt());
                        i.putExtra("status", "0");
                        i.putExtra("groupID", trendingCaseModel.getUidGroup());
                        i.putExtra("specialty", trendingCaseModel.getDoctorSpeciality());
                        i.putExtra("obj_data", getGroupDetailsModel(trendingCaseModel));
                        activity.startActivity(i);
                    }
                }
            }
        }
    }

    /**
     * Copies the case field by field into a new GroupDetails for the chat screen's obj_data extra;
     * a fresh object is built on each click.
     */
    private GroupDetails getGroupDetailsModel(TrendingCaseModel trendingCaseModel) {
        GroupDetails groupDetails = new GroupDetails();

        groupDetails.setGName(trendingCaseModel.getName());
        groupDetails.setgDetails(trendingCaseModel.getGdetails());
        groupDetails.setAdminUid(trendingCaseModel.getUid());
        groupDetails.setLivestat(trendingCaseModel.getLiveAt());
        groupDetails.setGroupId(trendingCaseModel.getUidGroup());
        groupDetails.setDoctorSpecialty(trendingCaseModel.getDoctorSpeciality());
        groupDetails.setGAdmin(trendingCaseModel.getAdmin());
        groupDetails.setAdminCity(trendingCaseModel.getCity());
        groupDetails.setCreatedAt(trendingCaseModel.getCreatedAt());
        groupDetails.setGImage(trendingCaseModel.getImage());
        groupDetails.setIsactive(trendingCaseModel.getIsActive());
        groupDetails.setLastMsg(trendingCaseModel.getLastMsg());
        groupDetails.setLiveAtDate(trendingCaseModel.getLiveAtDate());
        groupDetails.setLiveAtTime(trendingCaseModel.getLiveAtTime());
        groupDetails.setSpeciality(trendingCaseModel.getSpeciality());
        groupDetails.setTotalLikes(trendingCaseModel.getTotal_likes());
        groupDetails.setTotalViews(trendingCaseModel.getTotal_views());
        groupDetails.setLikeStatus(trendingCaseModel.getLikestatus());
        groupDetails.setCase_type(trendingCaseModel.getCase_type());
        groupDetails.setIs_lock(trendingCaseModel.getIs_lock());
        // is_followed is an int in the case model but a String in GroupDetails, so 1 becomes "1"
        // and a missing value becomes "0".
        groupDetails.setIs_followed(String.valueOf(trendingCaseModel.getIs_followed()));
        return groupDetails;
    }

}
