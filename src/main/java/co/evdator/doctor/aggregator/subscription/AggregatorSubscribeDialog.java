/*
 * Shows a subscription prompt dialog and routes the user to either the Razorpay subscription
 * screen or an in-app flow. On creation it loads the layout, sends an "outer" tracking call to the
 * server, and copies the stored user record into static Constants. The subscribe button sends an
 * "inner" call and opens AggregatorSubscriptionRazorPayActivity only when the stored mobile number
 * starts with "91"; otherwise it hands off to InAppListner. A long press on cd_iv also hands off
 * to InAppListner. Every path ends by dismissing the dialog.
 */
package co.evdator.doctor.aggregator.subscription;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.SubcribsResposne;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.homepage.listner.InAppListner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AggregatorSubscribeDialog extends Dialog {
    private final Context mContext;
    private RecyclerView mRecyclerView;
    private Button subs_btn;
    private ImageView close_iv;
    private ImageView cd_iv;
    private DBHelper dbHelper;
    private Userdata userdata;
    /**
     * Called when the user is sent to the in-app flow instead of the Razorpay screen.
     */
    private final InAppListner inAppListner;

    public AggregatorSubscribeDialog(final Context context, InAppListner inAppListner) {
        super(context);
        mContext = context;
        this.inAppListner = inAppListner;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_subcribe_items);
        // The dialog can be closed with back or a touch outside it, without any listener being
        // called.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        subs_btn = findViewById(R.id.subs_btn);

        close_iv = findViewById(R.id.close_iv);
        cd_iv = findViewById(R.id.cd_iv);
        dbHelper = new DBHelper(mContext);
        // Runs before getUserData, so it sends whatever Constants.User_id already held when the
        // dialog opened.
        callSubscribe("outer");

        // This field is used by the subscribe click; getUserData reads the record again with its
        // own DBHelper.
        userdata = dbHelper.retriveUserData();
        getUserData();

        cd_iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click is delivered afterwards.
                inAppListner.inAppCLicked();
                dismiss();
                return true;
            }
        });

        subs_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userdata != null) {
                    // A null mobile number fails this test and goes to the in-app listener.
                    if (userdata.getMobile() != null && userdata.getMobile().startsWith("91")) {
                        callSubscribe("inner");
                        Intent intent = new Intent(mContext, AggregatorSubscriptionRazorPayActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        inAppListner.inAppCLicked();
                    }
                }
                // Dismisses in every case, including when no user record was found and nothing
                // else happened.
                dismiss();

            }
        });

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * The request is fire-and-forget: the response message is only logged. A null body raises an
     * exception, which is silently caught, and failures are ignored. The check argument labels
     * where the call came from.
     */
    private void callSubscribe(String check) {
        ApiManager.getServicegtd().callSubscribe("homeScreenSubscribe", Constants.User_id, check).enqueue(new Callback<SubcribsResposne>() {
            @Override
            public void onResponse(Call<SubcribsResposne> call, Response<SubcribsResposne> response) {
                try {
                    SubcribsResposne homeScreen = response.body();
                    Log.e("SubcribsResposne: ", homeScreen.getMessage());
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<SubcribsResposne> call, Throwable t) {

            }
        });
    }

    /**
     * Copies the stored user into static Constants used elsewhere. Every field is overwritten,
     * even with null, except myRefCode, which keeps its previous value when the stored code is
     * null. Nothing changes if no record exists.
     */
    private void getUserData() {
        DBHelper dbHelper = new DBHelper(mContext);
        Userdata userdata = dbHelper.retriveUserData();
        if (userdata != null) {
            Constants.fName = userdata.getFirstname();
            Constants.lName = userdata.getLastname();
            Constants.User_id = userdata.getUserid();
            if (userdata.getMy_reference_code() != null)
                Constants.myRefCode = userdata.getMy_reference_code();
            Constants.subscriptionValidUpto = userdata.getSubscription_valid_upto();
            Constants.Scratch_Enabled = userdata.getScratch_enabled();
            Constants.lName = userdata.getLastname();
            Constants.specialty = userdata.getSpeciality();
            Constants.User_PHOTO = userdata.getUserPhoto();
            Constants.User_ImgUrl = userdata.getProfileimage();
            Constants.USER_TYPE = userdata.getUser_type();
            Constants.USER_Mobile = userdata.getMobile();
        }
    }
}
