/*
 * Shows a dialog of feature icons driven by activation flags from a list of
 * HomePageCountApi.AppActivation entries, where each flag is a string compared case-insensitively
 * against "1". show() decides whether to open the dialog at all. onCreate, which runs when the
 * dialog is first shown, binds the layout and makes the icon for each flag equal to "1" visible.
 * The close icon, a back press or a touch outside dismisses the dialog.
 */
package co.evdator.doctor.appActivation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import co.evdator.doctor.R;
import co.evdator.doctor.homepage.HomePageCountApi;
import co.evdator.doctor.homepage.listner.OnBackListner;

import java.util.List;

public class AppActivationDialog extends Dialog {
    /**
     * Iterated by both show() and onCreate(); every flag getter is called on each entry, so each
     * must return a non-null string.
     */
    private final List<HomePageCountApi.AppActivation> appActivation;
    private ImageView ivSocial;
    private ImageView ivCME;
    private ImageView ivArticle;
    private ImageView ivCasePresentation;
    private ImageView ivQuiz;
    private ImageView ivConference;
    private ImageView ivSubscribe;
    private final Context mContext;
    private ImageView ivCloseAppActivation;
    private final OnBackListner onBackListner;


    public AppActivationDialog(Context context, List<HomePageCountApi.AppActivation> appActivation, OnBackListner onBackListner) {
        super(context);
        this.mContext = context;
        this.appActivation = appActivation;
        this.onBackListner = onBackListner;
    }

    // Shows the dialog only while some feature is not yet activated.
    @Override
    public void show() {
        // Any exception, such as a null flag string, is only logged; the dialog then stays closed
        // unless super.show() already ran for an earlier entry.
        try {
            // Entries are checked in order: the first entry with all seven flags "1" ends the
            // method, and each entry before it that is not fully "1" calls super.show(). For
            // example, [partial, full] shows the dialog, [full, partial] does not, and an empty
            // list shows nothing.
            for (HomePageCountApi.AppActivation appActivationModel : appActivation) {
                if (appActivationModel.getPostcount().equalsIgnoreCase("1") &&
                        appActivationModel.getSubscriptionStatus().equalsIgnoreCase("1") &&
                        appActivationModel.getConferenceCount().equalsIgnoreCase("1") &&
                        appActivationModel.getQuizCount().equalsIgnoreCase("1") &&
                        appActivationModel.getCmeCount().equalsIgnoreCase("1") &&
                        appActivationModel.getBtcCount().equalsIgnoreCase("1")
                        && appActivationModel.getMessageCount().equalsIgnoreCase("1")) {
                    return;
                } else {
                    // Runs once for every entry that is not fully "1", so with several such
                    // entries it is called more than once.
                    super.show();
                }
            }
        } catch (Exception e) {
            Log.e("AppActivationDialog", "show failed", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_activation_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        ivSocial = findViewById(R.id.ivSocial);
        ivCME = findViewById(R.id.ivCME);
        ivArticle = findViewById(R.id.ivArticle);
        ivCasePresentation = findViewById(R.id.ivCasePresentation);
        ivQuiz = findViewById(R.id.ivQuiz);
        ivConference = findViewById(R.id.ivConference);
        ivSubscribe = findViewById(R.id.ivSubscribe);
        ivCloseAppActivation = findViewById(R.id.ivCloseAppActivation);

        ivCloseAppActivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Icons are only turned on here and never hidden, so with several entries an icon is
        // visible if any entry has its flag "1"; for other flags the layout's own visibility is
        // kept.
        for (HomePageCountApi.AppActivation appActivationModel : appActivation) {
            Log.e("onCreate: ", appActivationModel.getPostcount());
            Log.e("onCreate: ", appActivationModel.getBtcCount());
            // The flag-to-icon mapping is set by this code, not by names: BtcCount drives
            // ivArticle and MessageCount drives ivCasePresentation.
            if (appActivationModel.getPostcount().equalsIgnoreCase("1")) {
                ivSocial.setVisibility(View.VISIBLE);
            }
            if (appActivationModel.getCmeCount().equalsIgnoreCase("1")) {

                ivCME.setVisibility(View.VISIBLE);
            }
            if (appActivationModel.getBtcCount().equalsIgnoreCase("1")) {

                ivArticle.setVisibility(View.VISIBLE);
            }
            if (appActivationModel.getMessageCount().equalsIgnoreCase("1")) {

                ivCasePresentation.setVisibility(View.VISIBLE);
            }
            if (appActivationModel.getQuizCount().equalsIgnoreCase("1")) {

                ivQuiz.setVisibility(View.VISIBLE);
            }
            if (appActivationModel.getConferenceCount().equalsIgnoreCase("1")) {

                ivConference.setVisibility(View.VISIBLE);
            }
            if (appActivationModel.getSubscriptionStatus().equalsIgnoreCase("1")) {

                ivSubscribe.setVisibility(View.VISIBLE);
            }
        }


    }
}
