/*
 * Shows the calculators for one speciality passed in the launching intent and sells a monthly Play
 * subscription that unlocks them. onCreate reads the Calculator extra, wires the back button and
 * the lock area, and creates a BillingProcessor whose initialization sets readyToPurchase and
 * re-reports any auto-renewing subscription. Every onResume calls callSearchApi with the item id,
 * which records isLock and rebuilds the list as headings followed by InfoViewCalculators rows.
 * Purchase taps from a row (onPayClick) or from SubscribeDialog (inAppListner) call bp.subscribe,
 * and a completed purchase goes to capturePayment. On server success, capturePayment sets
 * Constants.articlesUnlocked to "1", saves the expiry in DBHelper, and calls getUserData to reload
 * user fields from the database and re-check the expiry.
 */
package co.evdator.doctor.aggregator.calculator

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration

import co.evdator.doctor.Databases.DBHelper
import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.Views.OpenSansRegularTextView
import co.evdator.doctor.aggregator.expandable.HeadingViewCalculators
import co.evdator.doctor.aggregator.expandable.InfoViewCalculators
import co.evdator.doctor.aggregator.playBillingClient.BillingProcessor
import co.evdator.doctor.aggregator.playBillingClient.TransactionDetails
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView
import co.evdator.doctor.homepage.listner.InAppListner
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog
import co.evdator.doctor.inapppurchase.RazorPayCaptureResponse

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikhaellopez.circularimageview.CircularImageView
import com.mindorks.placeholderview.ExpandablePlaceHolderView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggregatorCalculatorDetailsActivity : BaseActivity() {
    /**
     * Set in onCreate from the intent extra; its id is the search term on every resume and its
     * speciality is the toolbar title.
     */
    lateinit var item: Calculator
    private var bp: BillingProcessor? = null
    /**
     * Lock flag from the latest speciality response, empty until the first response arrives; it
     * picks the lock-area click branch and is handed to every InfoViewCalculators row.
     */
    var isLock = ""
    /**
     * Holds the most recent progress dialog from callSearchApi so onDestroy can dismiss it if the
     * activity closes mid-request.
     */
    private var loadingDialog: ProgressDialog? = null
    /**
     * Stays false until onBillingInitialized runs, and both purchase listeners refuse to call
     * subscribe before then.
     */
    private var readyToPurchase = false
    /**
     * One product id is used for subscribing, for reading the stored transaction and for the
     * listing lookup.
     */
    private val SUBSCRIPTION_ID = "evdator_subcription_monthly_1"
    private val LICENSE_KEY = "YOUR_PLAY_LICENSE_KEY"
    private val MERCHANT_ID = "YOUR_MERCHANT_ID"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<CircularImageView>(R.id.img_back).setBackgroundResource(R.drawable.ic_agg_back)
        findViewById<CircularImageView>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.list_image).setBackgroundResource(R.drawable.calculatorsplaceholder)
        findViewById<ExpandablePlaceHolderView>(R.id.recycler_view).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The !! throws if the activity is started without a Calculator extra under
        // CalculatorDetailsINTENT.
        item = intent.getParcelableExtra(CalculatorDetailsINTENT)!!
        findViewById<OpenSansRegularBlackTextView>(R.id.toolTitle_tv).text = item.speciality
        // Without network only a snackbar appears. If isLock is "1" and Constants.articlesUnlocked
        // is already "1", the tap does nothing. In every other case SubscribeDialog opens, wired
        // to inAppListner.
        findViewById<RelativeLayout>(R.id.relativeLv).setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (isLock.equals("1")) {
                    if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1", ignoreCase = true)) {
                    } else {
                        SubscribeDialog(this, inAppListner).show()
                    }
                } else {
                    SubscribeDialog(this, inAppListner).show()
                }
            } else {
                Utility.showSnackBar(
                    findViewById(R.id.relativeLv), "Please check your network connection.",
                    false, Snackbar.LENGTH_SHORT
                )
            }
        }
        // Only warns with a toast; the BillingProcessor below is still created.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            showToast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
        }


        bp = BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, object : BillingProcessor.IBillingHandler {
            // A purchase is captured only while the user is still marked locked ("0"); the !!
            // throws if the processor delivers null details.
            override fun onProductPurchased(productId: String, details: TransactionDetails?) {
                if (Constants.articlesUnlocked.equals("0", ignoreCase = true)) {
                    capturePayment(productId, details!!)

                }
            }

            override fun onBillingError(errorCode: Int, error: Throwable?) {
                showToast("Something went wrong please try Again!")
            }

            // After owned purchases are loaded, a stored auto-renewing transaction for
            // SUBSCRIPTION_ID is sent to capturePayment while the user is still locked. This
            // reports an existing subscription to the server without a new purchase.
            override fun onBillingInitialized() {
                readyToPurchase = true
                bp!!.loadOwnedPurchasesFromGoogle()
                val detailsRetriveLocal = bp!!.getSubscriptionTransactionDetails(SUBSCRIPTION_ID)
                bp!!.getSubscriptionListingDetails(SUBSCRIPTION_ID)

                if (detailsRetriveLocal != null && detailsRetriveLocal.purchaseInfo.purchaseData.autoRenewing && Constants.articlesUnlocked.equals("0", ignoreCase = true)) {
                    val productId = detailsRetriveLocal.productId
                    capturePayment(productId, detailsRetriveLocal)
                }
            }

            override fun onPurchaseHistoryRestored() {}
        })
    }

    /**
     * Handed to each InfoViewCalculators row in callSearchApi; it starts the same subscription
     * flow as inAppListner.
     */
    internal var onPayClick: InfoViewCalculators.OnPayClick = object : InfoViewCalculators.OnPayClick {
        override fun onPAy() {
            if (readyToPurchase) {
                bp?.subscribe(this@AggregatorCalculatorDetailsActivity, SUBSCRIPTION_ID)
            } else {
                showToast("Please wait! Billing not initialized.")
            }
        }
    }
    /**
     * Handed to every SubscribeDialog this activity opens, including the periodic one in
     * getUserData.
     */
    internal var inAppListner: InAppListner = object : InAppListner {
        override fun inAppCLicked() {
            if (readyToPurchase) {
                bp?.subscribe(this@AggregatorCalculatorDetailsActivity, SUBSCRIPTION_ID)
            } else {
                showToast("Please wait! Billing not initialized.")
            }
        }
    }

    /**
     * Both callers pass the product id as paymentId. The method reads order id, purchase token,
     * raw response data, signature and purchase state name from the transaction, and posts them
     * with Constants.User_id and the GOOGLE_IN_APP_PURCHASE type to the capture endpoint.
     */
    private fun capturePayment(paymentId: String, details: TransactionDetails) {
        val planId = details.purchaseInfo.purchaseData.productId
        val subscriptionId = details.purchaseInfo.purchaseData.orderId
        val token = details.purchaseInfo.purchaseData.purchaseToken
        val data = details.purchaseInfo.responseData
        val signature = details.purchaseInfo.signature
        val state = details.purchaseInfo.purchaseData.purchaseState.name

        ApiManager.getServicegtd().captureGooglePayPayment(
            paymentId, Constants.User_id, Constants.GOOGLE_IN_APP_PURCHASE, planId,
            subscriptionId, token, data, signature, state
        ).enqueue(object : Callback<RazorPayCaptureResponse> {
            override fun onResponse(call: Call<RazorPayCaptureResponse>, response: Response<RazorPayCaptureResponse>) {
                // A non-2xx response changes nothing. A 2xx body with success other than 1 only
                // shows the HTTP message, and success 1 unlocks the user in memory and in the
                // local database.
                if (response.isSuccessful) {
                    if (response.body()!!.success == 1) {
                        Constants.articlesUnlocked = "1"
                        Constants.subscriptionValidUpto = response.body()!!.subscriptionValidUpto
                        DBHelper(this@AggregatorCalculatorDetailsActivity).updateUserLockUnlockArticles("1", Constants.subscriptionValidUpto)
                        Toast.makeText(this@AggregatorCalculatorDetailsActivity, "Subscribed successfully.", Toast.LENGTH_SHORT).show()
                        // getUserData can throw, for example when the stored user record is null
                        // or the dialog counter is not numeric. The catch logs it so the progress
                        // bar below is still hidden.
                        try {
                            getUserData()
                        } catch (e: java.lang.Exception) {
                            Log.e("onResponse: ", e.toString())
                        }
                    } else {
                        Toast.makeText(this@AggregatorCalculatorDetailsActivity, response.message(), Toast.LENGTH_SHORT).show()
                    }
                }
                // Runs for every HTTP response, successful or not, just as onFailure does.
                Utility.hideProgressBar()
            }

            override fun onFailure(call: Call<RazorPayCaptureResponse>, t: Throwable) {
                Utility.hideProgressBar()
            }
        })
    }

    /**
     * The dialog is modal and not cancelable, so the screen stays blocked until the request either
     * answers or fails.
     */
    private fun callSearchApi(searchterm: String) {
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.show()
        loadingDialog = progressDialog
        ApiManager.getServicegtd().getCalculatorsBySpeciality("getCalculatorsBySpeciality", searchterm)
            .enqueue(object : Callback<CalculatorDetailsResponse> {
                override fun onResponse(call: Call<CalculatorDetailsResponse>, response: Response<CalculatorDetailsResponse>) {
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE
                    findViewById<ExpandablePlaceHolderView>(R.id.recycler_view).visibility = View.VISIBLE
                    if (response.isSuccessful) {
                        val searchResponse = response.body()
                        // isLock is stored before the list is built, so the rows and later
                        // lock-area clicks see this response's value.
                        isLock = searchResponse!!.isLock
                        if (searchResponse.isLock.equals("1")) {
                            if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
                                findViewById<CircularImageView>(R.id.new_lock_iv).visibility = View.GONE
                            } else {
                                findViewById<CircularImageView>(R.id.new_lock_iv).visibility = View.VISIBLE
                            }
                        } else {
                            findViewById<CircularImageView>(R.id.new_lock_iv).visibility = View.VISIBLE
                        }
                        // Views are cleared first so each resume replaces the list instead of
                        // appending to it. Each group adds one heading and then one info row per
                        // entry, and data.data!! throws if a group carries a null list.
                        if (!searchResponse.data.isNullOrEmpty()) {
                            findViewById<ExpandablePlaceHolderView>(R.id.recycler_view).removeAllViews()
                            for (data in response.body()!!.data) {
                                findViewById<ExpandablePlaceHolderView>(R.id.recycler_view).addView(HeadingViewCalculators(this@AggregatorCalculatorDetailsActivity, data.category))
                                for (x in data.data!!) {
                                    findViewById<ExpandablePlaceHolderView>(R.id.recycler_view).addView(InfoViewCalculators(this@AggregatorCalculatorDetailsActivity, x,isLock,onPayClick))
                                }
                            }
                        } else {
                            // A successful response with a null or empty data list shows the same
                            // message as a failed request.
                            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
                        }
                    } else {
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                        findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
                    }
                }

                override fun onFailure(call: Call<CalculatorDetailsResponse>, t: Throwable) {
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
                    findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
                }
            })
    }

    /**
     * Dismisses a still-open loading dialog before the window goes away, so it is not leaked with
     * the destroyed activity.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    override fun getContentView(): Int {
        return R.layout.activity_aggregator_calculator_section2
    }

    /**
     * Reloading on every resume refreshes lock state and rows after returning from the Play
     * purchase screen or another activity.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isNetworkAvailable(this)) {
            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.GONE
            // Resets the empty-state text; callSearchApi later sets the list visible again.
            callSearchApi(item.id)
        } else {
            findViewById<ExpandablePlaceHolderView>(R.id.recycler_view).visibility = View.GONE
            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).visibility = View.VISIBLE
            findViewById<OpenSansRegularTextView>(R.id.txt_no_search).text = "No Data Found"
            Utility.showSnackBar(
                findViewById(R.id.txt_no_search), "Please check your network connection",
                false, Snackbar.LENGTH_LONG
            )
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    companion object {
        const val CalculatorDetailsINTENT = "CalculatorDetailsINTENT"
    }

    /**
     * Copies the stored user record into Constants; myRefCode is overwritten only when the record
     * has a non-null code. A null record makes the !! throw, which capturePayment catches.
     */
    private fun getUserData() {
        val mydb = DBHelper(this@AggregatorCalculatorDetailsActivity)
        val response = mydb.retriveUserData()
        Constants.User_id = response!!.userid
        Constants.fName = response.firstname
        if (response.my_reference_code != null) {
            Constants.myRefCode = response.my_reference_code
        }
        Constants.subscriptionValidUpto = response.subscription_valid_upto
        Constants.Scratch_Enabled = response.scratch_enabled
        Constants.lName = response.lastname
        Constants.specialty = response.speciality
        Constants.User_PHOTO = response.userPhoto
        Constants.User_ImgUrl = response.profileimage
        Constants.USER_TYPE = response.user_type
        Constants.USER_Mobile = response.mobile
        checkSubscriptionDaysLeft()

        Log.e("getUser", Constants.subscriptionValidUpto)
        // A null or empty expiry skips the date checks and Crashlytics keys and marks the user
        // locked.
        if (Constants.subscriptionValidUpto != null && Constants.subscriptionValidUpto != "") {
            Log.e("getUser", Constants.subscriptionValidUpto)
            val myFormat = SimpleDateFormat("yyyy-MM-dd")
            //For Checking Today date
            val nowFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val today = myFormat.format(Date())
            try {
                // The stored expiry must match "yyyy-MM-dd HH:mm:ss". A value with only a date
                // part throws ParseException, and the catch then skips the comparison but still
                // sets the Crashlytics keys below.
                val validDate = nowFormat.parse(Constants.subscriptionValidUpto)
                val validDateString = myFormat.format(validDate)
                //For Checking Subscription Valid Date
                val compareDates = Utility.compareDates(today, validDateString)
                Log.e("getUser", "" + compareDates)
                // When Utility.compareDates returns true, the user is marked locked, and the
                // dialog appears if the stored counter is a multiple of ten. For example, "20" or
                // "0" shows it and "13" does not. A non-numeric counter makes toLong throw
                // NumberFormatException, which this block's ParseException catch does not handle.
                if (compareDates) {
                    // Show the subscribe dialog on every tenth stored count
                    val getCount = Utility.getFromSharedPref("pref_doc_subscribe_dialog", this@AggregatorCalculatorDetailsActivity, "pref_doc_subscribe_dialog_key")
                    if (getCount != null) {
                        if (!getCount.equals("0", ignoreCase = true)) {
                            Log.e("setDialog", "" + getCount)
                        }
                        if (getCount.toLong() % 10 == 0L) {
                            Log.e("setDialog", "" + getCount)
                            SubscribeDialog(this, inAppListner).show()
                        }
                    }
                    Constants.articlesUnlocked = "0"
                }
                Log.e("getUserData: ", validDateString)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            try {
                // Crashlytics calls have their own catch, so a failure here cannot undo the
                // subscription state set above.
                FirebaseCrashlytics.getInstance().setUserId(Constants.User_id)
                FirebaseCrashlytics.getInstance().setCustomKey("uniqueId", response.user_unique_id)
                FirebaseCrashlytics.getInstance().setCustomKey("userName", response.firstname + response.lastname)
                FirebaseCrashlytics.getInstance().setCustomKey("userIdentifier", response.user_unique_id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Constants.articlesUnlocked = "0"
        }
    }

    /**
     * Reduces today and the stored expiry to yyyy-MM-dd strings and passes both to
     * Utility.calculateDifferenceInDates. An expiry that fails to parse is only printed.
     */
    private fun checkSubscriptionDaysLeft() {
        val myFormatDays = SimpleDateFormat("yyyy-MM-dd")

        //For Checking Today date
        val nowFormatDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val today_date = myFormatDays.format(Date())
        try {
            val validDate = nowFormatDate.parse(Constants.subscriptionValidUpto)
            val valid_date = myFormatDays.format(validDate)
            //For Checking Subscription Valid Date
            Utility.calculateDifferenceInDates(today_date, valid_date)
            Log.e("getUserData: ", valid_date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }
}
