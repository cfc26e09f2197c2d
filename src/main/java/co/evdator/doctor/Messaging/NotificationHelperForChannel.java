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
 * Registers every notification channel the app posts to as soon as an instance is built, and hands
 * out builders bound to some of them. Channels exist only from Android 8.0 (API 26), so below that
 * every channel step is skipped.
 */
public class NotificationHelperForChannel extends ContextWrapper {
    private NotificationManager notifManager;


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
    /**
     * Passed as a channel ID in createChannels, with CHANNEL_Virtual_Clinics_Summary_Silent as
     * that channel's display name.
     */
    public static final String CHANNEL_Vc_summary_Silent = "VC Summary";


    /**
     * The system stores each channel by its ID, including any settings the user changed. Renaming
     * an ID creates a separate channel and leaves the old one in the user's settings list.
     */
    public static final String CHANNEL_Virtual_Clinics_ID = "co.evdator.doctor.VirtualClinics";
    public static final String CHANNEL_Past_Cases_New_ID = "co.evdator.doctor.Past_Cases_New";
    public static final String CHANNEL_Past_Cases_New_silent = "co.evdator.doctor.Past_Cases_New";
    public static final String CHANNEL_PastCase_ID = "co.evdator.doctor.PastCase";
    public static final String CHANNEL_BackToCollege_ID = "co.evdator.doctor.BackToCollege";
    public static final String CHANNEL_Social_ID_NOT_Silent = "co.evdator.doctor.Social.Not.Silent";

    public static final String CHANNEL_Other_ID = "co.evdator.doctor.Other";

    /**
     * Read only while createChannels runs. Once Healthtips or BackToCollege exists, registering it
     * again with the same ID does not change its sound, so flipping this later has no effect on a
     * channel already installed.
     */
    public static boolean notifySound=true;


    public static final String CHANNEL_Social_ID = "co.evdator.doctor.Social";
    public static final String CHANNEL_Social_ID_Silent = "co.evdator.doctor.Social.Silent";


    public static final String CHANNEL_Healthtips_ID = "co.evdator.doctor.Healthtips";

    public static final  String  CHANNEL_New_PastCase_channle_id  ="PastCase_channel_id";

    public static final String CHANNEL_Virtual_Clinics_ID_silent = "co.evdator.doctor.VirtualClinics.Silent";

    public static final String CHANNEL_Virtual_Clinics_ID_not_silent = "co.evdator.doctor.VirtualClinics..not.Silent";



    /**
     * Channels are registered on every construction. For an ID that already exists the system
     * keeps the stored channel, so building many instances does not duplicate channels.
     */
    public NotificationHelperForChannel(Context base) {
        super(base);
        createChannels();
    }

    /**
     * Importance, sound and vibration of each channel are fixed when its ID is first registered.
     * Later calls with that ID cannot raise importance or replace the sound.
     */
    public void createChannels() {

        //Sounds
        Uri defaultsound1 = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820545");
        Uri defaultsound2 = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820547");

        //Audio Attributes
        AudioAttributes audioAttribute;
        // Null only below API 21. It is used only inside the API 26 blocks below, so it is never
        // null where it reaches setSound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            audioAttribute = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
        } else {
            audioAttribute = null;
        }

        // IMPORTANCE_DEFAULT with no setSound call, so this channel plays the system default
        // notification sound.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            //Virtual Clinic Normal
            NotificationChannel mChannel_Virtual_Clinics = new NotificationChannel(CHANNEL_Virtual_Clinics_ID, CHANNEL_Virtual_Clinics, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel_Virtual_Clinics.enableLights(true);
            mChannel_Virtual_Clinics.setLightColor(Color.RED);
            mChannel_Virtual_Clinics.setShowBadge(true);
            mChannel_Virtual_Clinics.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(mChannel_Virtual_Clinics);
        }

          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

              //Virtual Clinic Silent Both Summary and Chat Message
            NotificationChannel mChannel_Virtual_Clinics_silent = new NotificationChannel(CHANNEL_Virtual_Clinics_ID_silent, CHANNEL_Virtual_Clinics_Silent, NotificationManager.IMPORTANCE_LOW);
            mChannel_Virtual_Clinics_silent.enableLights(true);
            mChannel_Virtual_Clinics_silent.setLightColor(Color.RED);
            mChannel_Virtual_Clinics_silent.setShowBadge(true);
            mChannel_Virtual_Clinics_silent.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // A null sound keeps this channel silent, whatever the device's default notification
            // sound is.
            mChannel_Virtual_Clinics_silent.setSound(null,null);
            getManager().createNotificationChannel(mChannel_Virtual_Clinics_silent);
          }
          //Virtual Clinic not Silent
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
              Uri s1 =Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820545");
              // USAGE_ALARM routes the sound through the alarm stream, so its volume follows the
              // alarm setting rather than the notification volume.
              AudioAttributes a1 = new AudioAttributes.Builder()
                      .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                      .setUsage(AudioAttributes.USAGE_ALARM)
                      .build();
              NotificationChannel mChannel_Virtual_Clinics_notsilent = new NotificationChannel(CHANNEL_Virtual_Clinics_ID_not_silent,CHANNEL_Virtual_Clinics__not_Silent,NotificationManager.IMPORTANCE_DEFAULT);
              mChannel_Virtual_Clinics_notsilent.enableLights(true);
              mChannel_Virtual_Clinics_notsilent.setLightColor(Color.RED);
              mChannel_Virtual_Clinics_notsilent.setShowBadge(true);
              mChannel_Virtual_Clinics_notsilent.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
              mChannel_Virtual_Clinics_notsilent.setSound(s1,a1);
              getManager().createNotificationChannel(mChannel_Virtual_Clinics_notsilent);
          }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_Healthtips_ID, CHANNEL_Healthtips, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setShowBadge(true);
            // Only the value at the moment this channel is first registered counts.
            if (notifySound==true){
                mChannel.setSound(defaultsound2, audioAttribute);
            }
            else {
                mChannel.setSound(null,null);
            }
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(mChannel);


            NotificationChannel mChannel3 = new NotificationChannel(CHANNEL_BackToCollege_ID, CHANNEL_BackToCollege, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel3.enableLights(true);
            mChannel3.setLightColor(Color.RED);
            mChannel3.setShowBadge(true);
            if (notifySound==true){
                mChannel3.setSound(defaultsound2, audioAttribute);
            }
            else {
                mChannel3.setSound(null,null);
            }
            mChannel3.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getManager().createNotificationChannel(mChannel3);


            // Social, Other and PastCase have no setSound call, so they keep the system default
            // sound and vibrate.
            NotificationChannel mChannel4 = new NotificationChannel(CHANNEL_Social_ID, CHANNEL_Social, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel4.enableLights(false);
            mChannel4.enableVibration(true);
            mChannel4.setLightColor(Color.RED);
            mChannel4.setShowBadge(true);
            getManager().createNotificationChannel(mChannel4);


            NotificationChannel mChannel5 = new NotificationChannel(CHANNEL_Other_ID, CHANNEL_Other, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel5.enableLights(false);
            mChannel5.enableVibration(true);
            mChannel5.setLightColor(Color.RED);
            mChannel5.setShowBadge(true);
            getManager().createNotificationChannel(mChannel5);


            NotificationChannel mChannel6 = new NotificationChannel(CHANNEL_PastCase_ID, CHANNEL_PastCase, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel6.enableLights(false);
            mChannel6.enableVibration(true);
            mChannel6.setLightColor(Color.RED);
            mChannel6.setShowBadge(true);
            getManager().createNotificationChannel(mChannel6);


            NotificationChannel mChannel7 = new NotificationChannel(CHANNEL_Social_ID_Silent, CHANNEL_Social_Silent, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel7.enableLights(false);
            // No sound, vibration or lights, but the channel still adds to the launcher badge.
            mChannel7.enableVibration(false);
            mChannel7.setLightColor(Color.RED);
            mChannel7.setShowBadge(true);
            mChannel7.setSound(null,null);
            getManager().createNotificationChannel(mChannel7);

            //Social not silent
            NotificationChannel channel2 = new NotificationChannel(CHANNEL_Social_ID_NOT_Silent,CHANNEL_Social__NOT_Silent,NotificationManager.IMPORTANCE_DEFAULT);
            channel2.enableLights(false);
            channel2.enableVibration(false);
            channel2.setLightColor(Color.RED);
            channel2.setShowBadge(true);
            // Same sound resource and alarm usage as the virtual clinic not-silent channel.
            channel2.setSound(Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/2131820545"),new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build());
            getManager().createNotificationChannel(channel2);




            //        For silent Notification Summary

            NotificationChannel channel3 = new NotificationChannel(CHANNEL_Vc_summary_Silent,CHANNEL_Virtual_Clinics_Summary_Silent,NotificationManager.IMPORTANCE_DEFAULT);
            channel3.enableLights(false);
            channel3.enableVibration(false);
            channel3.setLightColor(Color.RED);
            channel3.setShowBadge(true);
            channel3.setSound(null,null);
            getManager().createNotificationChannel(channel3);


            NotificationChannel channel4 = new NotificationChannel(CHANNEL_New_PastCase_channle_id,CHANNEL_New_PastCase_channle,NotificationManager.IMPORTANCE_DEFAULT);
            channel4.enableLights(false);
            channel4.enableVibration(false);
            channel4.setLightColor(Color.RED);
            channel4.setShowBadge(true);
            channel4.setSound(null,null);
            getManager().createNotificationChannel(channel4);







        }

    }


    /**
     * Uses the two-argument Notification.Builder constructor, which exists only from API 26. There
     * is no version check here, so callers must guard the call. The inbox lines and summary text
     * are fixed; only the title and body vary.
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
     * Returns a builder on the Social channel from API 26 up and null below it. Check the result
     * for null before passing it to notify.
     */
    public Notification.Builder getNotification2(String title, String body) {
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
     * The builder must be non-null. Posting with an id that is already shown replaces that
     * notification.
     */
    public void notify(int id, Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    /**
     * Looks up the system service once and caches it for this instance.
     */
    private NotificationManager getManager() {
        if (notifManager == null) {
            notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notifManager;
    }
}
