/*
 * Shows a fixed set of questions and answers as an expandable list. onCreate binds the views
 * through FAQActivity$$ViewBinder, builds fourteen Recipe sections, each holding one to seven
 * Ingredient answer paragraphs, and hands them to a RecipeAdapter on recycler_view_settings with a
 * LinearLayoutManager. All text is hard-coded in onCreate, so the lists are rebuilt each time the
 * activity is created. The back image, wired by the binder to img_backClick, leaves the screen and
 * then tries to hide the soft keyboard. Both finish and onDestroy reset the shared
 * Constants.openGroupID to an empty string.
 */
package co.evdator.doctor.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.Dashboard.DrawerItem;
import co.evdator.doctor.R;
import co.evdator.doctor.Settings.AdapterSettingsOptions;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.faq.vertical.Ingredient;
import co.evdator.doctor.faq.vertical.Recipe;
import co.evdator.doctor.faq.vertical.RecipeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Displays the frequently asked questions as an expandable list.
 */

public class FAQActivity extends AppCompatActivity {
    /**
     * These four fields are package-private and non-final because FAQActivity$$ViewBinder assigns
     * them in bind and sets them back to null in unbind; they stay null until ButterKnife.bind
     * runs in onCreate, so no code may touch them before that call.
     */
    RecyclerView recycler_view_settings;
    TextView tvActivityTitle;
    LinearLayout faq_lv;
    ImageView img_back;
    private Context mContext;
    private AdapterSettingsOptions adapter;
    private ArrayList<DrawerItem> dataList;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since the binder finds each view by id
        // inside this layout, and a required view that cannot be found makes the binding fail.
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);
        mContext = this;

        // The header's back image and title are configured in code; the click on img_back is not
        // set here but by the binder, which routes it to img_backClick.
        img_back.setVisibility(View.VISIBLE);
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        tvActivityTitle.setText("FAQ");


        // dataList lists the fourteen section titles in the same order as the Recipe titles below,
        // each as a DrawerItem built with identical remaining arguments.
        dataList = new ArrayList<DrawerItem>();
        dataList.add(new DrawerItem("Support for Operating System", 0, "more", "", false));
        dataList.add(new DrawerItem("Support for Mobile Phones", 0, "more", "", false));
        dataList.add(new DrawerItem("Verifying your number", 0, "more", "", false));
        dataList.add(new DrawerItem("Working on Multiple Phones", 0, "more", "", false));
        dataList.add(new DrawerItem("Notifications", 0, "more", "", false));
        dataList.add(new DrawerItem("Lost and Stolen Phones", 0, "more", "", false));
        dataList.add(new DrawerItem("4 Digit Password", 0, "more", "", false));
        dataList.add(new DrawerItem("Change Phone Numbers", 0, "more", "", false));
        dataList.add(new DrawerItem("Change Phones", 0, "more", "", false));
        dataList.add(new DrawerItem("Is it free to have case discussions over Evdator?", 0, "more", "", false));
        dataList.add(new DrawerItem("Suspended Evdator Account", 0, "more", "", false));
        dataList.add(new DrawerItem("Evdator Data & Account Privacy", 0, "more", "", false));
        dataList.add(new DrawerItem("Duplicate Evdator Numbers", 0, "more", "", false));
        dataList.add(new DrawerItem("Sending Image, Video, Text and Document", 0, "more", "", false));

        // Each Ingredient is one answer paragraph, all created with the same true flag; the \n
        // characters split the text into lines within one entry rather than making separate
        // entries. Ingredients are numbered in the order they are grouped below, so ingredient0
        // and ingredient1 belong to the first section and ingredient44 to the last.
        final Ingredient ingredient0 = new Ingredient("Evdator Supports the following Operating Systems\n" +
                "Android Operating System\n" +
                "iOS Operating System", true);
        final Ingredient ingredient1 = new Ingredient("Evdator Works best on the following Operating Systems\n" +
                "Android Operating System\n" +
                "iOS Operating System", true);
        final Ingredient ingredient2 = new Ingredient("Evdator works best on iPhone and Android Phones. Evdator will not work on tablets. ", true);
        final Ingredient ingredient3 = new Ingredient("Evdator requires an active phone number to create an account. Please check the following:\n" +
                "You have the latest version of Evdator installed from Crashlytics or Test Flight\n" +
                "You have entered your entire phone number without 0 and +91\n" +
                "You phone has strong internet access", true);
        // ingredient4 and ingredient23 carry the same text, and ingredient6 and ingredient24
        // differ only by a trailing space, so the same answers appear under both the
        // multiple-phones section and the change-phones section; editing one copy leaves the other
        // unchanged.
        final Ingredient ingredient4 = new Ingredient("Evdator will not work on multiple phones. Evdator works on one phone at one time. When logged in from two phones the newest log in will be counted as valid and the older login will be terminated.", true);
        final Ingredient ingredient5 = new Ingredient("If you have a dual sim phone, please use Evdator on only a single device for a smooth experience while sending and receiving notifications.", true);
        final Ingredient ingredient6 = new Ingredient("We recommend users to avoid switching between phones repeatedly for a smooth working while sending and receiving notifications.", true);

        // ingredient7 to ingredient10 make up the four-paragraph notifications section: Android
        // behaviour first, then two iOS paragraphs, then a closing request.
        final Ingredient ingredient7 = new Ingredient("User will receive notifications on the Android device always other than situations in which the user decides to sleep, silent or switch off notifications.", true);

        final Ingredient ingredient8 = new Ingredient("User may not receive all notifications on the iOS device when the phone is switched off or has poor network connection due to iOS restrictions. ", true);

        final Ingredient ingredient9 = new Ingredient("Additionally, the user will not receive notifications when the user decides to sleep, silent or switch off notifications. However, in all other situations notifications will be seamlessly delivered to the iOS user.", true);

        final Ingredient ingredient10 = new Ingredient("We request the user to keep notifications active always for best performance.", true);
        // ingredient11 to ingredient16 form the six-paragraph lost and stolen phones section.
        final Ingredient ingredient11 = new Ingredient("In the unfortunate situation that your phone has been lost or stolen, Evdator makes sure that no one can access your data.", true);

        final Ingredient ingredient12 = new Ingredient("You should block your sim card. Once your sim is blocked no one will be able to verify your identity using your number again. ", true);
        final Ingredient ingredient13 = new Ingredient("After you have received a new sim you can use the same number to log into your Evdator account. All your preferences will remain the same once you have entered the OTP and logged into your account.", true);
        final Ingredient ingredient14 = new Ingredient("If you are not ready to use Evdator at that time you can email us at help@support.example or call us at +00-0000-000-000 and we can deactivate your account.", true);
        // ingredient15 covers the same password rule that ingredient17 and ingredient18 give in
        // the password section, so a change to that rule has to be made in both places.
        final Ingredient ingredient15 = new Ingredient("Evdator adds an additional layer of restriction that disallows a user from logging into your account. The 4-digit password required every 30 minutes after a period of inactivity is provided by Evdator to prevent users from misusing your Evdator account. ", true);
        final Ingredient ingredient16 = new Ingredient("In the case in which you do not log into your phone from another account and you do not report the loss or stolen phone to Evdator the phone can be misused to steal your Evdator data.", true);


        // ingredient17 to ingredient19 form the three-paragraph password section.
        final Ingredient ingredient17 = new Ingredient("Evdator adds an additional layer of restriction that disallows a user from logging into your account. The 4-digit password required to access your Evdator account every 30 minutes after a period of inactivity.", true);
        final Ingredient ingredient18 = new Ingredient("The password is provided by Evdator to prevent users from misusing your Evdator account.", true);
        final Ingredient ingredient19 = new Ingredient("Five incorrect entries of the 4-digit password completely disables your account till you write to us at help@support.example or call us at +00-0000-000-000.", true);


        // ingredient20 to ingredient22 form the three-paragraph section on changing phone numbers.
        final Ingredient ingredient20 = new Ingredient("Prior to changing your mobile number, you should let Evdator know that you will be changing your number and would like to use Evdator on the new number.", true);
        final Ingredient ingredient21 = new Ingredient("You can let Evdator know by a simple email to help@support.example or a call at +00-0000-000-000. Once you change your number your profile will be migrated by Evdator to the new number. You will be able to see all your live cases and past cases.", true);
        final Ingredient ingredient22 = new Ingredient("Your old number will be de-activated. When a user logs into Evdator from your older number he or she will have to register on Evdator again.", true);


        final Ingredient ingredient23 = new Ingredient("Evdator will not work on multiple phones. Evdator works on one phone at one time. When logged in from two phones the newest log in will be counted as valid and the older login will be terminated.", true);
        final Ingredient ingredient24 = new Ingredient("We recommend users to avoid switching between phones repeatedly for a smooth working while sending and receiving notifications. ", true);

        // ingredient25 to ingredient27 answer the question about cost, in three paragraphs.
        final Ingredient ingredient25 = new Ingredient("Evdator is free to send messages to the Live Chat or any one of the Evdator groups always. ", true);
        final Ingredient ingredient26 = new Ingredient("However, Evdator uses the phones data connection to send messages. The phones carrier may charge use for using the phones data. ", true);
        final Ingredient ingredient27 = new Ingredient("If you send messages to user inviting them to join Evdator, the phones carrier may charge you messages at the established rate.", true);

        // ingredient28 to ingredient34 form the largest section, seven paragraphs on account
        // suspension.
        final Ingredient ingredient28 = new Ingredient("The users account will be suspended and a while screen will be seen to the user with the message “Need Help? Call us”.", true);
        final Ingredient ingredient29 = new Ingredient("The user can write to us at +00-0000-000-000 or at help@support.example for removing the suspension. The suspension removal is subjective and completely at the discretion of Evdator.", true);
        final Ingredient ingredient30 = new Ingredient("Evdator reserves the right to suspended users for multiple reasons based on its terms and conditions. Any violation of Evdator’s terms and conditions would result in a user to be banned from the system.", true);
        final Ingredient ingredient31 = new Ingredient("The user will be suspended if the user is found to spam case discussions with irrelevant and unnecessary messages.", true);
        final Ingredient ingredient32 = new Ingredient("The user will be suspended if the user is found to be using Evdator case discussions for unfair advantage such as advertisements or any activities that may hamper the user experience.", true);
        final Ingredient ingredient33 = new Ingredient("The user will be suspended if the user is found to provide invalid credentials during the login process. Incorrect first name, last name, age, speciality, locality, city, zip code, medical registration number and medical registration certificate would result in the ban.", true);
        final Ingredient ingredient34 = new Ingredient("The user will be suspended if found to perform erroneous activities such as violating the privacy policy.", true);

        // ingredient35 and ingredient36 form the privacy section.
        final Ingredient ingredient35 = new Ingredient("In any situation in which you observe a user using another users account or posting information that does not 100% belong to the user it should be immediately reported to Evdator.", true);
        final Ingredient ingredient36 = new Ingredient("We take all data on Evdator with the highest standards of confidentiality and would consider a breach of privacy a valid reason for account suspension.", true);

        // ingredient37 to ingredient39 form the section on duplicate numbers.
        final Ingredient ingredient37 = new Ingredient("All Doctors in Evdator are tied to a phone number. All records related to a Doctor are stored by that phone number.", true);
        final Ingredient ingredient38 = new Ingredient("If you log into Evdator with a phone number and you already see an account present it is most probably due to an earlier account created with that number.", true);
        final Ingredient ingredient39 = new Ingredient("If you see the details are not your details you can change all your profile details from the edit profile tab. The edit profile tab can be accessed by clicking on the profile image in the hamburger menu.", true);

        // ingredient40 to ingredient44 form the last section, five paragraphs on sending media,
        // split into Android limits first and iOS limits after.
        final Ingredient ingredient40 = new Ingredient("The Android app supports sending images, videos, documents and text. The user cannot send more than five images at one time. Moreover, the user cannot send more than one video and one document at one time.", true);
        final Ingredient ingredient41 = new Ingredient("The user cannot send a video above 15 MB and an image above 5 MB on the Android app. Evdator keeps these restrictions on the Android app to enhance user experience.", true);
        final Ingredient ingredient42 = new Ingredient("The iOS app supports sending images, videos and text. The user cannot send more than one image, or video at one time.", true);
        final Ingredient ingredient43 = new Ingredient("The user cannot send a video above 15 MB and image above 5MB on the iOS app. Evdator keeps these restrictions on the iOS app to enhance user experience.", true);
        final Ingredient ingredient44 = new Ingredient("iOS currently does not support document view and send. However, the functionality will be added shortly.", true);




        // Arrays.asList returns a fixed-size list, so sections cannot be added to or removed from
        // recipes after this point. The list order is the display order, and the listener below
        // indexes this same list by parentPosition, so the order here and the adapter's parent
        // order must stay identical.
        final List<Recipe> recipes = Arrays.asList(
                new Recipe("Support for Operating System", Arrays.asList(ingredient0, ingredient1)),
                new Recipe("Support for Mobile Phones", Arrays.asList(ingredient2)),
                new Recipe("Verifying your number", Arrays.asList(ingredient3)),
                new Recipe("Working on Multiple Phones", Arrays.asList(ingredient4, ingredient5, ingredient6)),
                new Recipe("Notifications", Arrays.asList(ingredient7, ingredient8, ingredient9, ingredient10)),
                new Recipe("Lost and Stolen Phones", Arrays.asList(ingredient11, ingredient12, ingredient13,
                        ingredient14, ingredient15, ingredient16)),
                new Recipe("4 Digit Password", Arrays.asList(ingredient17, ingredient18, ingredient19)),
                new Recipe("Change Phone Numbers", Arrays.asList(ingredient20, ingredient21, ingredient22)),
                new Recipe("Change Phones", Arrays.asList(ingredient23, ingredient24)),
                new Recipe("Is it free to have case discussions over Evdator?", Arrays.asList(ingredient25, ingredient26, ingredient27)),
                new Recipe("Suspended Evdator Account", Arrays.asList(ingredient28, ingredient29, ingredient30, ingredient31, ingredient32, ingredient33,
                        ingredient34)),
                new Recipe("Evdator Data & Account Privacy", Arrays.asList(ingredient35, ingredient36)),
                new Recipe("Duplicate Evdator Numbers", Arrays.asList(ingredient37, ingredient38, ingredient39)),
                new Recipe("Sending Image, Video, Text and Document", Arrays.asList(ingredient40, ingredient41, ingredient42, ingredient43, ingredient44))

        );

        // RecipeAdapter receives the same recipes list that the listener reads, which is what lets
        // parentPosition be used directly as an index into it.
        RecipeAdapter adapter = new RecipeAdapter(this, recipes);
        // Both callbacks use parentPosition directly as an index into recipes; a value outside 0
        // to 13 would make recipes.get throw IndexOutOfBoundsException.
        adapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int parentPosition) {
                Recipe expandedRecipe = recipes.get(parentPosition);

            }

            @Override
            public void onParentCollapsed(int parentPosition) {
                Recipe collapsedRecipe = recipes.get(parentPosition);
            }
        });
        // setAdapter comes before setLayoutManager; RecyclerView does not lay out items until both
        // are present, so this order does not change what is shown.
        recycler_view_settings.setAdapter(adapter);
        // A LinearLayoutManager built from a context alone lays items out vertically, so each
        // question is followed by its answers when its section is expanded.
        recycler_view_settings.setLayoutManager(new LinearLayoutManager(this));

    }


    /**
     * Called from the debounced click listener the binder attaches to img_back. onBackPressed runs
     * first and hideKeyboard is tried afterwards; any exception hideKeyboard throws, for example
     * when no view has focus, is printed and swallowed so it cannot escape the click handler.
     */
    public void img_backClick()
    {
        onBackPressed();
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constants.openGroupID is reset here as well as in finish; the reset in onDestroy also covers
     * a destroy that was not started by finish, such as one caused by a configuration change.
     */
    @Override
    protected void onDestroy() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.onDestroy();
        Constants.openGroupID = "";
    }

    /**
     * super.finish only requests that the activity close, and onDestroy runs later, so resetting
     * Constants.openGroupID here means code reading it in between already sees the empty string.
     */
    @Override
    public void finish() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        super.finish();
        Constants.openGroupID = "";
    }

    /**
     * getCurrentFocus returns null when no view in this window has focus, which makes the
     * getWindowToken call throw NullPointerException; img_backClick catches that. HIDE_NOT_ALWAYS
     * hides the keyboard unless it was originally shown with SHOW_FORCED.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
