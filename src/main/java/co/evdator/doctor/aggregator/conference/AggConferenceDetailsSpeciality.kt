/*
 * Shows the details of one conference handed in through the launching intent and keeps the
 * register button in step with the server. onCreate reads the intent first, since every later step
 * reads details. When the network is up it fills the views and asks the server for the
 * registration state with flag "1". Tapping the website row or button2 opens the site in
 * LoadWebPageActivity. Tapping register repeats the call with flag "0", and the callback turns the
 * reply into button text and a snackbar.
 */
package co.evdator.doctor.aggregator.conference

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import co.evdator.doctor.R
import co.evdator.doctor.Server.ApiManager
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.Utils.NetworkUtils
import co.evdator.doctor.Utils.PicassoTrustAll
import co.evdator.doctor.Utils.Utility
import co.evdator.doctor.aggregator.LoadWebPageActivity
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.conference.response.RegisterResponse

import kotlinx.android.synthetic.main.activity_agg_conference_details_speciality.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar

class AggConferenceDetailsSpeciality : BaseActivity() {

    private var categoryName: String =""
    /**
     * Set only in getDataFromIntent; if that did not assign it, any read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var details : Conference


    override fun getContentView(): Int {
        return R.layout.activity_agg_conference_details_speciality
    }


    /**
     * Launching screens must put the conference under INTENT_OBJECT and a string under
     * INTENT_NUMBER_FLAG, or getDataFromIntent throws.
     */
    companion object {
        const val INTENT_NUMBER_FLAG = "intent_number"
        const val INTENT_OBJECT = "intent_obj"

        /**
         * Prefixed to a website with no scheme before it is opened.
         */
        const val HTTPS = "https://"

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the view setup below, because every view and the status call read
        // details.
        getDataFromIntent()

        img_back.setBackgroundResource(R.drawable.ic_agg_back)


        img_back.setOnClickListener({
            onBackPressed()
        })

        if (NetworkUtils.isNetworkAvailable(this)) {



            // Any exception while filling views is printed and swallowed, so the screen keeps
            // whatever was set before it.
            try {

                data_lv.setVisibility(View.VISIBLE)

                conference_message_tv.setText(details.conferenceMessage)
                conference_titile_tv.setText(details.conferenceName)
                date_tv.setText(details.conferenceDate)
                name_tv.setText(details.contactPerson)
                contact_tv.setText(details.contact)

                website_tv.setText(details.website)
                email_tv.setText(details.email)
                venue_tv.setText(details.venue)
                organising_tv.setText(details.organizingChairperson)
                about_tv.setText(details.confeDetails)
                // The image loads only when a URL is present; the placeholder shows until it
                // arrives.
                if (details.conferenceImage != null) {
                    PicassoTrustAll.getInstance(this)
                        .load(details.conferenceImage)
                        .placeholder(R.drawable.doctor_profile_final_square)
                        .into(back_lv)
                }

                // Flag "1" with action "isRegisteredConference" is a silent status check: the
                // callback only sets the button and participant count, with no snackbar.
                setRegister_btn(
                    "1",
                    "isRegisteredConference"
                )


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }


        }else{
            // Offline, no status call is made, so the register button keeps its layout text; the
            // click handlers below are still attached.
            data_lv.setVisibility(View.GONE)
            Utility.showSnackBar(
                swipeToRefresh,
                "Please check your network connection",
                false,
                Snackbar.LENGTH_LONG
            )
        }



        button2.setOnClickListener {
            try {

                val website =  if (isHttpOrHttpsUrl(details.website!!))
                    details.website!!
                else
                    (HTTPS + details.website)

                val intent = Intent(applicationContext, LoadWebPageActivity::class.java)
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, website)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("onClick: ", e.toString())
            }
        }

        website_tv.setOnClickListener {
            try {

                val website =  if (isHttpOrHttpsUrl(details.website!!))
                    details.website!!
                else
                    (HTTPS + details.website)

                val intent = Intent(applicationContext, LoadWebPageActivity::class.java)
                intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, website)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e("onClick: ", e.toString())
            }
        }

        register_btn.setOnClickListener {
            setRegister_btn("0", "registerConference")
        }

    }

    fun isHttpOrHttpsUrl(url: String): Boolean {
        val pattern = "^(http|https|ftp)://.*$"
        return url.matches(Regex(pattern))
    }


    private fun getDataFromIntent() {
        val intent = intent
        if (intent != null) {
            // Throws if the extra is missing, because of the non-null assertion.
            categoryName= intent.getStringExtra(INTENT_NUMBER_FLAG)!!

            // Throws if the extra is missing or is not a Conference.
            details = intent.getSerializableExtra(INTENT_OBJECT) as Conference

        }
    }


    // Queries the server for the user's registration state for this conference and updates the register button
    private fun setRegister_btn(flag: String, action: String) {
        // Non-cancelable, so the user cannot act until a callback dismisses it; onResponse and
        // onFailure both dismiss it.
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle("Loading Data...")
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
        val registrationCall =
            ApiManager.getServicegtd().getRegisteredDetails(Constants.User_id, action, details.id)

        registrationCall.enqueue(object : Callback<RegisterResponse> {
            override fun onResponse(
                call: Call<RegisterResponse>,
                response: Response<RegisterResponse>
            ) {
                // Checked first so a dialog already gone is not dismissed again.
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                if (response.isSuccessful) {
                    // A reply whose success field is null is treated as an error; totalViews is
                    // shown as the participant count, blank when null.
                    if (response.body()!!.success != null) {
                        particpants_tv.setText(response.body()!!.totalViews ?: "")
                        // Zero means not registered. For example, a register tap with flag "0" and
                        // a reply of 1 shows "User Registered Successfully", then sets
                        // "Registered".
                        if (response.body()!!.success == 0) {
                            register_btn.setText("Register")
                        } else {
                            // With the calls made here, flag "1" always comes with
                            // "isRegisteredConference", so no snackbar is shown. The if has no
                            // braces, so the text is set to "Registered" in either branch.
                            if (flag == "1") {
                                if (!action.equals("isRegisteredConference",ignoreCase = true))
                                Utility.showSnackBar(
                                    swipeToRefresh,
                                    "User Already Registered",
                                    false,
                                    Snackbar.LENGTH_LONG
                                )
                            } else
                                Utility.showSnackBar(
                                    swipeToRefresh,
                                    "User Registered Successfully",
                                    false,
                                    Snackbar.LENGTH_LONG
                                )
                            register_btn.setText("Registered")
                        }
                    } else {
                        Utility.showSnackBar(
                            swipeToRefresh,
                            "Oops Something went wrong please try again!",
                            false,
                            Snackbar.LENGTH_LONG
                        )
                    }
                } else {
                    // A non-2xx HTTP status gets the same generic message, and the button text is
                    // left as it was.
                    Utility.showSnackBar(
                        swipeToRefresh,
                        "Oops Something went wrong please try again!",
                        false,
                        Snackbar.LENGTH_LONG
                    )
                }

            }

            // Runs on network or conversion failure. It logs the cause and leaves the button
            // unchanged.
            override fun onFailure(call: Call<RegisterResponse>, t: Throwable) {
                if (progressDialog.isShowing)
                    progressDialog.dismiss()
                Log.e("onFailure: ", t.toString())
                Utility.showSnackBar(
                    swipeToRefresh,
                    "Oops Something went wrong please try again!",
                    false,
                    Snackbar.LENGTH_LONG
                )
            }
        })
    }

}
