/*
 * Shows the result of a search term lookup and acts as the hub to section screens that reuse the
 * same term. onCreate wires the click handlers, starts a Google Play billing processor and, after
 * a short delay, calls the search API if the network is up. The response sets the lock flag, the
 * remaining search count, the description text and which section links are visible. The section
 * links open their screen only while isAggregatorLock is "1", and otherwise offer a subscription
 * dialog. A purchase from that dialog goes through the billing processor and capturePayment, which
 * records the subscription on the server and then reloads user data into Constants.
 */
package co.evdator.doctor.aggregator;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.Views.TypefaceCache;
import co.evdator.doctor.aggregator.article.AggregatorArticleSectionActivity;
import co.evdator.doctor.aggregator.books.BooksActivity;
import co.evdator.doctor.aggregator.cases.AggergatorSectionCaseActivity;
import co.evdator.doctor.aggregator.clicnicaltrials.ClicnicalTrialsActivity;
import co.evdator.doctor.aggregator.conference.AggSpecialtiyConferenceActivity;
import co.evdator.doctor.aggregator.healthwelness.HealthWellNessSectionActivity;
import co.evdator.doctor.aggregator.icd10.Icd10Activity;
import co.evdator.doctor.aggregator.learningseries.AggregatorLearningSeriesActivity;
import co.evdator.doctor.aggregator.new_ads.AdsRelativeLayout;
import co.evdator.doctor.aggregator.news.AggregatorNewsActivity;
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor;
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails;
import co.evdator.doctor.aggregator.quiz.AggQuizListBySpeciality;
import co.evdator.doctor.aggregator.subscription.AggregatorSubscribeDialog;
import co.evdator.doctor.aggregator.videos.VideosActivity;
import co.evdator.doctor.aggregator.wikipedia.Wikipedia;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.homepage.activity.HomeDashBoardActivity;
import co.evdator.doctor.homepage.listner.InAppListner;
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog;
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nex3z.flowlayout.FlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Passes itself to both subscribe dialogs it creates; inAppCLicked starts the subscription once
 * billing is ready.
 */
public class AggregatorSearchActivity extends BaseActivity implements InAppListner {

    /**
     * Extra key under which the second-opinion button sends SOCIAL_NETWORK_POS to
     * HomeDashBoardActivity.
     */
    public static final String HOME_PAGE_INTENT = "home_page_intent";
    /**
     * Extra key whose string value is the initial search term, used as the title, the query and
     * the term handed to every section.
     */
    public static final String SEARCH_INTENT = "search_intent";
    /**
     * Filled by AggregatorSearchActivity$$ViewBinder; these must already be bound when
     * super.onCreate returns, because onCreate uses them right after that call.
     */
    TextView title_tv;
    TextView articles_tv;
    TextView books_tv;
    TextView case_tv;
    TextView clinical_tv;
    TextView conference_tv;
    TextView icd_tv;
    TextView ls_tv;
    TextView news_tv;
    TextView quiz_tv;
    TextView videos_tv;
    TextView podcasts_tv;
    TextView health_tv;
    TextView desc_tv;
    TextView read_more_tv;
    ImageView img_back;
    TextView txt_no_search;
    Button secondOpinionBtn;
    /**
     * Not covered by the binder, so onCreate looks it up with findViewById; it holds the
     * did-you-mean suggestion labels.
     */
    FlowLayout flowLayout;
    AdsRelativeLayout adsRelativelayout;
    SubscribeDialog subscribeDialog;
    public static final int SOCIAL_NETWORK_POS = 2;
    /**
     * Set only when the search returns an abstract, which is also the only case that makes
     * read_more_tv visible.
     */
    private String readMoreLink;
    private Context mContext;
    /**
     * Current term; the section click handlers read this field at click time, so picking a
     * suggestion changes what every section receives.
     */
    private String searchKey;
    /**
     * Becomes true in onBillingInitialized; inAppCLicked refuses to subscribe until then.
     */
    private boolean readyToPurchase = false;
    /**
     * Section screens open only while this is "1"; it starts as "1" and is replaced by the isLock
     * value of each search response.
     */
    private String isAggregatorLock = "1";
    private BillingProcessor bp;

    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

    /**
     * Subscription product used both to subscribe and to look up an existing subscription.
     */
    private static final String SUBSCRIPTION_ID = "evdator_subcription_monthly_1";

    @Override
    public int getContentView() {
        return R.layout.activity_aggregator_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        flowLayout = (FlowLayout) findViewById(R.id.flow);

        subscribeDialog = new SubscribeDialog(mContext,this);
        adsRelativelayout.init("1");
        // May be null if the extra is missing; it is used as is for the title, the query and every
        // section intent.
        searchKey = getIntent().getStringExtra(SEARCH_INTENT);
        // Leaves this screen for the dashboard at position 2 and finishes, so pressing back does
        // not return here.
        secondOpinionBtn.setOnClickListener(view -> {
            Intent mIntent = new Intent(mContext, HomeDashBoardActivity.class);
            mIntent.putExtra(HOME_PAGE_INTENT, SOCIAL_NETWORK_POS);
            startActivity(mIntent);
            finish();
        });
        // Every section handler follows the same rule: with the lock flag at "1" it starts its
        // screen with the current term under "ARTICLE_INTENT", otherwise it shows a new
        // AggregatorSubscribeDialog.
        articles_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, AggregatorArticleSectionActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        clinical_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, ClicnicalTrialsActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        books_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, BooksActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        videos_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, VideosActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        conference_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, AggSpecialtiyConferenceActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        icd_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, Icd10Activity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        quiz_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, AggQuizListBySpeciality.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        news_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, AggregatorNewsActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        case_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, AggergatorSectionCaseActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        ls_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, AggregatorLearningSeriesActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        health_tv.setOnClickListener(view -> {
            if (isAggregatorLock.equalsIgnoreCase("1")) {
                startActivity(new Intent(AggregatorSearchActivity.this, HealthWellNessSectionActivity.class).putExtra("ARTICLE_INTENT", searchKey));
            } else {
                AggregatorSubscribeDialog aggregatorSubscribeDialog = new AggregatorSubscribeDialog(AggregatorSearchActivity.this, AggregatorSearchActivity.this);
                aggregatorSubscribeDialog.show();
            }
        });
        img_back.setOnClickListener(view -> onBackPressed());
        // Opens readMoreLink in whatever app handles ACTION_VIEW for it; the button is only shown
        // after a result that set the link.
        read_more_tv.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(readMoreLink));
            startActivity(intent);
        });
        // Only warns; the billing processor is still created below.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16");
        }

        // These callbacks drive the purchase flow: initialization enables purchasing and re-sends
        // an auto-renewing subscription, and a new purchase is captured, in both cases only while
        // Constants.articlesUnlocked is "0".
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {


            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Skips the server capture when articles are already unlocked.
                if (Constants.articlesUnlocked.equalsIgnoreCase("0")) {
                    capturePayment(productId, details);
                }
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                showToast("Something went wrong please try Again!");
            }

            @Override
            public void onBillingInitialized() {
                // Set first, so inAppCLicked can proceed even if the lookups below find nothing.
                readyToPurchase = true;
                // Refreshes owned purchases before the subscription lookup that follows, so that
                // lookup sees current data.
                bp.loadOwnedPurchasesFromGoogle();
                TransactionDetails transactionDetails = bp.getSubscriptionTransactionDetails(SUBSCRIPTION_ID);
                // If the subscription is not cancelled yet, validate subscription with your server.
                bp.getSubscriptionListingDetails(SUBSCRIPTION_ID);
                // Re-sends an existing auto-renewing subscription to the server only while
                // articles are still locked, so a subscription already owned unlocks them without
                // a new purchase.
                if (transactionDetails != null &&
                        transactionDetails.purchaseInfo.purchaseData.autoRenewing &&
                        (Constants.articlesUnlocked.equalsIgnoreCase("0"))) {
                    capturePayment(transactionDetails.productId, transactionDetails);
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {

            }
        });
        // Runs after 300 ms on the looper of the thread that created the Handler, which is the
        // main thread here because onCreate creates it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(AggregatorSearchActivity.this)) {
                    // Online: hide the offline message, show the description area and hide the
                    // section links until the response decides; setVisblity(View.VISIBLE) hides
                    // them because View.VISIBLE is 0.
                    txt_no_search.setVisibility(View.GONE);
                    desc_tv.setVisibility(View.VISIBLE);
                    read_more_tv.setVisibility(View.GONE);
                    setVisblity(View.VISIBLE);
                    callSearchApi(searchKey);

                } else {
                    // Offline: the section links are hidden as well, leaving only the no-search
                    // message and a snackbar.
                    setVisblity(View.VISIBLE);
                    desc_tv.setVisibility(View.GONE);
                    read_more_tv.setVisibility(View.GONE);
                    txt_no_search.setVisibility(View.VISIBLE);
                    Utility.showSnackBar(read_more_tv, "Please check your network connection", false,
                            Snackbar.LENGTH_LONG);
                }

            }
        }, 300);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces the flow layout's content with one tappable label per suggestion. Each label's id
     * is the page id turned into an int through a string, so a page id outside the int range makes
     * parseInt throw NumberFormatException, which the catch in onResponse absorbs.
     */
    private void fillAutoSpacingLayout(List<Wikipedia.DidYouMean> otherTagList) {
        Log.e("otherTagList: ", otherTagList.size() + "");
        flowLayout.removeAllViews();
        for (Wikipedia.DidYouMean otherTag : otherTagList) {
            TextView label = buildLabel(otherTag.getTitle(), Integer.parseInt(otherTag.getPageid() +""));
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a suggestion clears all suggestions and, if online, searches again
                    // with the label text, which also becomes searchKey for the section links.
                    TextView textView = (TextView) view;
                    String selectedText = textView.getText().toString();
                    flowLayout.removeAllViews();
                    if (NetworkUtils.isNetworkAvailable(AggregatorSearchActivity.this)) {
                        txt_no_search.setVisibility(View.GONE);
                        desc_tv.setVisibility(View.VISIBLE);
                        read_more_tv.setVisibility(View.GONE);
                        searchKey = selectedText;
                        callSearchApi(selectedText);
                    } else {
                        setVisblity(View.VISIBLE);
                        desc_tv.setVisibility(View.GONE);
                        read_more_tv.setVisibility(View.GONE);
                        txt_no_search.setVisibility(View.VISIBLE);
                        Utility.showSnackBar(read_more_tv, "Please check your network connection", false,
                                Snackbar.LENGTH_LONG);
                    }
                }
            });
            flowLayout.addView(label);
        }
    }

    /**
     * Converts density-independent pixels to pixels using the display density; for example 14 dp
     * at density 2.0 gives 28.0, which callers truncate with an int cast.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private Typeface setFont() {
        return TypefaceCache.get(getAssets(), "fonts/Raleway-SemiBold.ttf");

    }

    /**
     * Builds one suggestion chip with 12 sp text, 14 dp padding on every side, the label_bg
     * background and the semi-bold font; the id is the suggestion's page id.
     */
    private TextView buildLabel(String text, int id) {
        TextView label = new TextView(this);
        label.setText(text);
        label.setId(id);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        label.setPadding((int) dpToPx(14), (int) dpToPx(14), (int) dpToPx(14), (int) dpToPx(14));
        label.setTextColor(getResources().getColor(R.color.blue_black));
        label.setBackgroundResource(R.drawable.label_bg);
        label.setTypeface(setFont());
        return label;
    }

    /**
     * Shows the term as the title, blocks input with a non-cancelable progress dialog and queries
     * the server asynchronously; both callbacks dismiss the dialog, and onResponse picks one of
     * three outcomes.
     */
    private void callSearchApi(String searchKey) {
        title_tv.setText(searchKey);

        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("Loading Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Constants.User_id must be set before this call, since it is sent with the request.
        Call<Wikipedia.WikipediaResposne> call = ApiManager.getServicegtd().fetchWikipedia(searchKey, "fetchWikipedia", Constants.User_id);
        call.enqueue(new Callback<Wikipedia.WikipediaResposne>() {
            @Override
            public void onResponse(Call<Wikipedia.WikipediaResposne> call, Response<Wikipedia.WikipediaResposne> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if(response.isSuccessful()) {
                        // Stored before the steps below, so the section links use the server's
                        // lock value even if a later step throws.
                        isAggregatorLock = response.body().isLock();
                        // Stores one less than the server's count as the remaining searches; for
                        // example "5" becomes "4". A non-numeric count throws
                        // NumberFormatException, which skips everything below in this branch and
                        // leaves the description unchanged.
                        String remainingSearches = String.valueOf(Integer.parseInt(response.body().getRemSearch()) - 1);
                        Log.i("Remaining searches : ", response.body().getRemSearch());
                        Utility.storeToSharedPref("pref_remaining_searches",AggregatorSearchActivity.this.mContext,"pref_remaining_searches_key",remainingSearches);
                        // An abstract takes priority: it is rendered as HTML, the read-more link
                        // is stored, and setVisblity(1) shows the section links.
                        if (response.body().get_abstract() != null && !(response.body().get_abstract().isEmpty())) {
                            if (response.body().get_abstract() != null && !(response.body().get_abstract().isEmpty())) {
                                desc_tv.setVisibility(View.VISIBLE);
                                read_more_tv.setVisibility(View.VISIBLE);
                                desc_tv.setText(Html.fromHtml(response.body().get_abstract()));
                                readMoreLink = response.body().getLink();
                                setVisblity(1);
                            }
                        }
                        else if (response.body().getDidYouMean() != null && response.body().getDidYouMean().size() != 0) {
                            desc_tv.setTypeface(desc_tv.getTypeface(), Typeface.ITALIC);
                            desc_tv.setText("Did you mean    ");
                            fillAutoSpacingLayout(response.body().getDidYouMean());
                            setVisblity(0);
                        }
                        else {
                            desc_tv.setVisibility(View.VISIBLE);
                            read_more_tv.setVisibility(View.GONE);
                            desc_tv.setText("Sorry, we could not find a Medical Definition for your search term. However, you will still be able to access Articles, Videos, Cases, Learning Series & News on your respective search parameter");
                            desc_tv.setTypeface(desc_tv.getTypeface(), Typeface.ITALIC);
                            setVisblity(1);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Wikipedia.WikipediaResposne> call, Throwable t) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    desc_tv.setVisibility(View.VISIBLE);
                    read_more_tv.setVisibility(View.GONE);
                    desc_tv.setText("Sorry! No results found    ");
                    desc_tv.setTypeface(desc_tv.getTypeface(), Typeface.ITALIC);
                    setVisblity(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    // 0 hides the section links, any other value shows them.
    private void setVisblity(int visblity) {
        if (visblity == View.VISIBLE) {
            articles_tv.setVisibility(View.GONE);
            books_tv.setVisibility(View.GONE);
            case_tv.setVisibility(View.GONE);
            clinical_tv.setVisibility(View.GONE);
            conference_tv.setVisibility(View.GONE);
            icd_tv.setVisibility(View.GONE);
            ls_tv.setVisibility(View.GONE);
            news_tv.setVisibility(View.GONE);
            quiz_tv.setVisibility(View.GONE);
            videos_tv.setVisibility(View.GONE);
            health_tv.setVisibility(View.GONE);
        } else {
            articles_tv.setVisibility(View.VISIBLE);
            books_tv.setVisibility(View.VISIBLE);
            case_tv.setVisibility(View.VISIBLE);
            clinical_tv.setVisibility(View.VISIBLE);
            conference_tv.setVisibility(View.VISIBLE);
            icd_tv.setVisibility(View.VISIBLE);
            ls_tv.setVisibility(View.VISIBLE);
            news_tv.setVisibility(View.VISIBLE);
            quiz_tv.setVisibility(View.VISIBLE);
            videos_tv.setVisibility(View.VISIBLE);
            health_tv.setVisibility(View.VISIBLE);
        }
    }



    /**
     * A tap before billing initializes only shows a toast; the purchase result arrives later
     * through onProductPurchased.
     */
    @Override
    public void inAppCLicked() {
        if (!readyToPurchase) {
            showToast("Please wait! Billing not initialized.");
            return;
        }

        if (this.bp != null) {
            this.bp.subscribe(this, SUBSCRIPTION_ID);
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Sends the purchase record to the server: product, order id, purchase token, raw response
     * data, signature and purchase state name, with the user id and the Google in-app payment
     * type. Only a body with success 1 unlocks articles, saves the validity in Constants and the
     * local database, and reloads user data; any other successful response shows its message.
     */
    private void capturePayment(String productId, TransactionDetails details) {
        String productID = details.purchaseInfo.purchaseData.productId;
        String orderId = details.purchaseInfo.purchaseData.orderId;
        String payment_id = details.purchaseInfo.purchaseData.purchaseToken;
        String payload = details.purchaseInfo.responseData;
        String signature = details.purchaseInfo.signature;
        String state = details.purchaseInfo.purchaseData.purchaseState.name();
        ApiManager.getServicegtd().captureGooglePayPayment(productId, Constants.User_id, Constants.GOOGLE_IN_APP_PURCHASE,
                productID, orderId, payment_id, payload, signature, state).enqueue(new Callback<RazorPayCaptureResponse>() {


            @Override
            public void onResponse(Call<RazorPayCaptureResponse> call, Response<RazorPayCaptureResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Constants.articlesUnlocked = "1";
                        Constants.subscriptionValidUpto = response.body().getSubscriptionValidUpto();
                        new DBHelper(mContext).updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto);
                        Toast.makeText(mContext, "Subscribed successfully.", Toast.LENGTH_SHORT).show();
                        try {
                            getUserData();
                        } catch (Exception e) {
                            Log.e("onResponse: ", e.toString());
                        }
                    } else {
                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The progress bar is hidden after every response, successful or not, and also on
                // failure.
                Utility.hideProgressBar();
            }

            @Override
            public void onFailure(Call<RazorPayCaptureResponse> call, Throwable t) {
                Utility.hideProgressBar();
            }
        });
    }

    /**
     * Copies the stored user row into Constants, then decides from the subscription end date
     * whether articles stay unlocked. With no end date, articles are locked. Otherwise the end
     * date, stored as yyyy-MM-dd HH:mm:ss, is cut to yyyy-MM-dd and compared with today by
     * Utility.compareDates; when that returns true, articles are locked and the subscribe dialog
     * may appear.
     */
    private void getUserData() {

        Userdata data = new DBHelper(this).retriveUserData();
        Constants.User_id = data.getUserid();
        Constants.fName = data.getFirstname();
        if (data.getMy_reference_code() != null)
            Constants.myRefCode = data.getMy_reference_code();
        Constants.subscriptionValidUpto = data.getSubscription_valid_upto();

        Constants.Scratch_Enabled = data.getScratch_enabled();
        Constants.lName = data.getLastname();
        Constants.specialty = data.getSpeciality();
        Constants.User_PHOTO = data.getUserPhoto();
        Constants.User_ImgUrl = data.getProfileimage();
        Constants.USER_TYPE = data.getUser_type();
        Constants.USER_Mobile = data.getMobile();

        // Runs before the empty check below, on the end date just loaded.
        checkSubscriptionDaysLeft();

        Log.e("Bhar", Constants.subscriptionValidUpto);
        if (Constants.subscriptionValidUpto != null && !Constants.subscriptionValidUpto.equals("")) {
            Log.e("andar", Constants.subscriptionValidUpto);
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            String date = Constants.subscriptionValidUpto;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = null;
            try {
                d1 = format.parse(date);
                String date1 = new SimpleDateFormat("yyyy-MM-dd").format(d1);
                boolean datesCheck = Utility.compareDates(currentDate, date1);
                Log.e(" andar k bhar", "" + datesCheck);
                if (datesCheck) {
                    String docSubscribeCount = Utility.getFromSharedPref("pref_doc_subscribe_dialog", this, "pref_doc_subscribe_dialog_key");
                    if (docSubscribeCount != null) {
                        if (!docSubscribeCount.equalsIgnoreCase("0")) {
                            Log.e(" ", "" + docSubscribeCount);
                        }
                        // The dialog appears only when the stored counter is a multiple of ten,
                        // for example 10 or 20 but not 13, and only if it is not already showing.
                        long count = Long.parseLong(docSubscribeCount);
                        if (count % 10 == 0) {
                            Log.e(" : ", "" + docSubscribeCount);
                            if (subscribeDialog != null && !subscribeDialog.isShowing())
                                subscribeDialog.show();
                        }
                    }
                    // Articles are locked whether or not the dialog appeared.
                    Constants.articlesUnlocked = "0";

                }
                Log.e("getUserData: ", date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Crash reports are tagged with the user only when an end date exists.
            try {
                FirebaseCrashlytics.getInstance().setUserId(Constants.User_id);
                FirebaseCrashlytics.getInstance().setCustomKey("uniqueId", data.getUser_unique_id());
                FirebaseCrashlytics.getInstance().setCustomKey("userName", data.getFirstname() + data.getLastname());
                FirebaseCrashlytics.getInstance().setCustomKey("userIdentifier", data.getUser_unique_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Constants.articlesUnlocked = "0";
        }
    }

    /**
     * Cuts both today's date and the subscription end date to yyyy-MM-dd and passes them to
     * Utility.calculateDifferenceInDates; a malformed end date only prints a stack trace.
     */
    private void checkSubscriptionDaysLeft() {
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String date = Constants.subscriptionValidUpto;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        try {
            d1 = format.parse(date);
            String date1 = new SimpleDateFormat("yyyy-MM-dd").format(d1);
            Utility.calculateDifferenceInDates(currentDate, date1);
            Log.e("getUserData: ", date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }
}
