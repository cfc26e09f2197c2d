/*
 * Registers the app's Android notification channels and builds notifications that post to them.
 * Constructing the helper immediately runs createChannels. On API 26 and above, that method
 * creates each channel through a NotificationManager that is fetched once and then cached. On
 * older versions no channel is made. The two builder methods attach a title and body to a channel
 * ID, and notify builds the result and posts it through the same cached manager. The static
 * notifySound flag is shared by every instance and decides, at creation time, whether the
 * Healthtips and BackToCollege channels get a custom sound or none.
 */
package co.evdator.doctor.Messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import co.evdator.doctor.R;

/**
 * Extends ContextWrapper so that getApplicationContext and getSystemService resolve against the
 * Context passed to the constructor.
 */
public class NotificationHelperForChannel extends ContextWrapper {
    /**
     * Stays null until the first getManager call fills it, so always read it through getManager
     * rather than directly.
     */
    private NotificationManager notifManager;


    /**
     * Display names that users see in system settings, each passed as the second
     * NotificationChannel argument. The exception is CHANNEL_Vc_summary_Silent, which
     * createChannels uses as a channel ID.
     */
    public static final String CHANNEL_Virtual_Clinics = "Virtual Clinics";
    public static final String CHANNEL_PastCase = "PastCase";
    public static final String CHANNEL_BackToCollege = "BackToCollege";
    public static final String CHANNEL_Other = "Other";
    public static final String CHANNEL_Social = "Social";
    public static final String CHANNEL_Healthtips = "Healthtips";
    public static final String CHANNEL_Virtual_Clinics_Silent = "Virtual Clinics Silent";
    public static final String CHANNEL_Social_Silent = "Social Silent";
    public static final String CHANNEL_Social__NOT_Silent = "Social Silent not";
    public static final String CHANNEL_Virtual_Clinics__not_Silent = "Virtual Clinics not Silent";
    public static final String CHANNEL_Virtual_Clinics_Summary_Silent = "Virtual Clinics Silent Summary";
    public static final String CHANNEL_New_PastCase_channle = "PastCaseChannel";
    public static final String CHANNEL_Vc_summary_Silent = "VC Summary";


    /**
     * Channel IDs: the key the system stores each channel under, and the value a builder must pass
     * to post into that channel.
     */
    public static final String CHANNEL_Virtual_Clinics_ID = "co.evdator.doctor.VirtualClinics";
    public static final String CHANNEL_Past_Cases_New_ID = "co.evdator.doctor.Past_Cases_New";
    public static final String CHANNEL_Past_Cases_New_silent = "co.evdator.doctor.Past_Cases_New";
    public static final String CHANNEL_PastCase_ID = "co.evdator.doctor.PastCase";
    public static final String CHANNEL_BackToCollege_ID = "co.evdator.doctor.BackToCollege";
    public static final String CHANNEL_Social_ID_NOT_Silent = "co.evdator.doctor.Social.Not.Silent";

    public static final String CHANNEL_Other_ID = "co.evdator.doctor.Other";

    /**
     * Only createChannels reads this, so set it before constructing a helper. Android keeps an
     * existing channel's sound when the same ID is created again, so changing the flag later only
     * affects channels not yet on the device.
     */
    public static boolean notifySound=true;


    public static final String CHANNEL_Social_ID = "co.evdator.doctor.Social";
    public static final String CHANNEL_Social_ID_Silent = "co.evdator.doctor.Social.Silent";


    public static final String CHANNEL_Healthtips_ID = "co.evdator.doctor.Healthtips";

    public static final  String  CHANNEL_New_PastCase_channle_id  ="PastCase_channel_id";

    public static final String CHANNEL_Virtual_Clinics_ID_silent = "co.evdator.doctor.VirtualClinics.Silent";

    public static final String CHANNEL_Virtual_Clinics_ID_not_silent = "co.evdator.doctor.VirtualClinics..not.Silent";



    /**
     * Every construction re-runs createChannels. Re-creating an existing channel ID leaves the
     * settings the user has changed in place, so building many helpers does not reset any channel.
     */
    public NotificationHelperForChannel(Context base) {
        super(base);
        createChannels();
    }

    /**
     * On API 26 and above this registers twelve channels with distinct IDs. Each is built from an
     * ID, a display name and an importance, then given light, vibration, badge, lock-screen and
     * sound settings before createNotificationChannel is called. Below API 26 only the URIs and
     * attributes are prepared and nothing is registered.
     */
    public void createChannels() {

        //Sounds
        Uri defaultsound1 = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820545");
        Uri defaultsound2 = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820547");

        //Audio Attributes
        AudioAttributes audioAttribute;
        // AudioAttributes exists only from API 21. The null branch never reaches setSound, because
        // every channel is built inside the API 26 blocks below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioAttribute = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
        } else {
            audioAttribute = null;
        }

        // NotificationChannel and createNotificationChannel exist only from API 26, which is why
        // each block below has its own version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            //Virtual Clinic Normal
            NotificationChannel mChannel_Virtual_Clinics = new NotificationChannel(CHANNEL_Virtual_Clinics_ID, CHANNEL_Virtual_Clinics, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel_Virtual_Clinics.enableLights(true);
            mChannel_Virtual_Clinics.setLightColor(Color.RED);
            mChannel_Virtual_Clinics.setShowBadge(true);
            mChannel_Virtual_Clinics.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // There is no setSound call here, so this channel keeps the system's default
            // notification sound.
            getManager().createNotificationChannel(mChannel_Virtual_Clinics);
        }

          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

              //Virtual Clinic Silent Both Summary and Chat Message
            NotificationChannel mChannel_Virtual_Clinics_silent = new NotificationChannel(CHANNEL_Virtual_Clinics_ID_silent, CHANNEL_Virtual_Clinics_Silent, NotificationManager.IMPORTANCE_LOW);
            mChannel_Virtual_Clinics_silent.enableLights(true);
            mChannel_Virtual_Clinics_silent.setLightColor(Color.RED);
            mChannel_Virtual_Clinics_silent.setShowBadge(true);
            mChannel_Virtual_Clinics_silent.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // IMPORTANCE_LOW is combined with a null sound, so the channel stays quiet even if a
            // user later raises its importance in settings.
            mChannel_Virtual_Clinics_silent.setSound(null,null);
            getManager().createNotificationChannel(mChannel_Virtual_Clinics_silent);
          }
          //Virtual Clinic not Silent
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
              // Uses the same resource as defaultsound1, but with USAGE_ALARM instead of the
              // ringtone usage. The system therefore treats the sound as an alarm, played at the
              // alarm volume rather than the notification volume.
              Uri notSilentSound =Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820545");
              AudioAttributes notSilentAudioAttributes = new AudioAttributes.Builder()
                      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                      .setUsage(AudioAttributes.USAGE_ALARM)
                      .build();
              NotificationChannel mChannel_Virtual_Clinics_notsilent = new NotificationChannel(CHANNEL_Virtual_Clinics_ID_not_silent,CHANNEL_Virtual_Clinics__not_Silent,NotificationManager.IMPORTANCE_DEFAULT);
              mChannel_Virtual_Clinics_notsilent.enableLights(true);
              mChannel_Virtual_Clinics_notsilent.setLightColor(Color.RED);
              mChannel_Virtual_Clinics_notsilent.setShowBadge(true);
              mChannel_Virtual_Clinics_notsilent.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
              mChannel_Virtual_Clinics_notsilent.setSound(notSilentSound,notSilentAudioAttributes);
              getManager().createNotificationChannel(mChannel_Virtual_Clinics_notsilent);
          }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel healthTipsChannel = new NotificationChannel(CHANNEL_Healthtips_ID, CHANNEL_Healthtips, NotificationManager.IMPORTANCE_DEFAULT);
            healthTipsChannel.enableLights(true);
            healthTipsChannel.setLightColor(Color.RED);
            healthTipsChannel.setShowBadge(true);
            // Both branches must call setSound. Leaving it out would give the channel the system
            // default sound rather than silence when notifySound is false.
            if (notifySound==true){
                healthTipsChannel.setSound(defaultsound2, audioAttribute);
            }
            else {
                healthTipsChannel.setSound(null,null);
            }
            healthTipsChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(healthTipsChannel);


            NotificationChannel backToCollegeChannel = new NotificationChannel(CHANNEL_BackToCollege_ID, CHANNEL_BackToCollege, NotificationManager.IMPORTANCE_DEFAULT);
            backToCollegeChannel.enableLights(true);
            backToCollegeChannel.setLightColor(Color.RED);
            backToCollegeChannel.setShowBadge(true);
            if (notifySound==true){
                backToCollegeChannel.setSound(defaultsound2, audioAttribute);
            }
            else {
                backToCollegeChannel.setSound(null,null);
            }
            backToCollegeChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(backToCollegeChannel);


            NotificationChannel socialChannel = new NotificationChannel(CHANNEL_Social_ID, CHANNEL_Social, NotificationManager.IMPORTANCE_DEFAULT);
            socialChannel.enableLights(false);
            socialChannel.enableVibration(true);
            socialChannel.setLightColor(Color.RED);
            socialChannel.setShowBadge(true);
            // The Social, Other and PastCase channels set no sound, so they use the system default
            // sound. They also turn vibration on and the light off; the red light colour is stored
            // but has no effect while lights are disabled.
            getManager().createNotificationChannel(socialChannel);


            NotificationChannel otherChannel = new NotificationChannel(CHANNEL_Other_ID, CHANNEL_Other, NotificationManager.IMPORTANCE_DEFAULT);
            otherChannel.enableLights(false);
            otherChannel.enableVibration(true);
            otherChannel.setLightColor(Color.RED);
            otherChannel.setShowBadge(true);
            getManager().createNotificationChannel(otherChannel);


            NotificationChannel pastCaseChannel = new NotificationChannel(CHANNEL_PastCase_ID, CHANNEL_PastCase, NotificationManager.IMPORTANCE_DEFAULT);
            pastCaseChannel.enableLights(false);
            pastCaseChannel.enableVibration(true);
            pastCaseChannel.setLightColor(Color.RED);
            pastCaseChannel.setShowBadge(true);
            getManager().createNotificationChannel(pastCaseChannel);


            // Like the social channel, but with vibration off and no sound. It stays at
            // IMPORTANCE_DEFAULT, so it is silent without having its importance lowered.
            NotificationChannel socialSilentChannel = new NotificationChannel(CHANNEL_Social_ID_Silent, CHANNEL_Social_Silent, NotificationManager.IMPORTANCE_DEFAULT);
            socialSilentChannel.enableLights(false);
            socialSilentChannel.enableVibration(false);
            socialSilentChannel.setLightColor(Color.RED);
            socialSilentChannel.setShowBadge(true);
            socialSilentChannel.setSound(null,null);
            getManager().createNotificationChannel(socialSilentChannel);

            //Social not silent
            NotificationChannel socialNotSilentChannel = new NotificationChannel(CHANNEL_Social_ID_NOT_Silent,CHANNEL_Social__NOT_Silent,NotificationManager.IMPORTANCE_DEFAULT);
            socialNotSilentChannel.enableLights(false);
            socialNotSilentChannel.enableVibration(false);
            socialNotSilentChannel.setLightColor(Color.RED);
            socialNotSilentChannel.setShowBadge(true);
            // Uses the same resource and alarm-usage attributes as the Virtual Clinics not-silent
            // channel, built inline here.
            socialNotSilentChannel.setSound(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820545"),new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build());
            getManager().createNotificationChannel(socialNotSilentChannel);




            //        For silent Notification Summary

            NotificationChannel vcSummaryChannel = new NotificationChannel(CHANNEL_Vc_summary_Silent,CHANNEL_Virtual_Clinics_Summary_Silent,NotificationManager.IMPORTANCE_DEFAULT);
            // Here the constant named like a title is the channel ID, and the Summary constant is
            // the display name. Builders must therefore pass CHANNEL_Vc_summary_Silent to reach
            // this channel.
            vcSummaryChannel.enableLights(false);
            vcSummaryChannel.enableVibration(false);
            vcSummaryChannel.setLightColor(Color.RED);
            vcSummaryChannel.setShowBadge(true);
            vcSummaryChannel.setSound(null,null);
            getManager().createNotificationChannel(vcSummaryChannel);


            // The ID is the short string "PastCase_channel_id", not the package-prefixed form used
            // by the PastCase channel, so the two appear as separate channels in settings.
            NotificationChannel newPastCaseChannel = new NotificationChannel(CHANNEL_New_PastCase_channle_id,CHANNEL_New_PastCase_channle,NotificationManager.IMPORTANCE_DEFAULT);
            newPastCaseChannel.enableLights(false);
            newPastCaseChannel.enableVibration(false);
            newPastCaseChannel.setLightColor(Color.RED);
            newPastCaseChannel.setShowBadge(true);
            newPastCaseChannel.setSound(null,null);
            getManager().createNotificationChannel(newPastCaseChannel);







        }

    }


    /**
     * Returns a builder on the Virtual Clinics channel without posting it. The inbox lines and
     * summary text are fixed in the code and do not depend on title or body. The two-argument
     * Builder constructor exists only from API 26, so callers must be on O or later. Auto-cancel
     * dismisses the notification when it is tapped.
     */
    public  Notification.Builder getNotificationVirtualClinicChat(String title, String body) {
             Notification.InboxStyle inbox = new Notification.InboxStyle()
                .addLine("111")
                .addLine("222")
                .setSummaryText("+3 more");

        return new Notification.Builder(getApplicationContext(),CHANNEL_Virtual_Clinics_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(inbox)
                .setSmallIcon(R.drawable.ic_evdator_logo)
                .setAutoCancel(true);
    }
    /**
     * Below API 26 this returns null rather than a builder. Callers must check the result before
     * passing it to notify, whose build call would otherwise throw a NullPointerException.
     */
    public Notification.Builder getSocialNotification(String title, String body) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return new Notification.Builder(getApplicationContext(), CHANNEL_Social_ID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.notif_evdator_logo)
                    .setAutoCancel(true);
        }
        else {
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>null2");
            return  null;

        }
    }

    /**
     * Posting with an id that is already showing replaces that notification. build() runs here, so
     * the builder must be non-null and fully configured before the call.
     */
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    /**
     * Fetches NOTIFICATION_SERVICE at most once per helper. Both createChannels and notify go
     * through this method, so neither has to handle a null manager.
     */
    private NotificationManager getManager() {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifManager;
    }
}
