/*
 * Shows the full details of one clinical trial record. The record arrives as a serializable intent
 * extra and is read once in onCreate, and most of its fields are then copied into the matching
 * text views. The record's central contacts are combined into a single phone, email and name
 * block. The back icon closes the screen.
 */
package co.evdator.doctor.aggregator.clicnicaltrials

import android.os.Bundle

import co.evdator.doctor.R
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView

import com.mikhaellopez.circularimageview.CircularImageView

import kotlinx.android.synthetic.main.activity_details_clinical.*

class DetailsClinicalActivity : BaseActivity() {
    lateinit var clicncalTrial: ClinicalTrials

    override fun getContentView() = R.layout.activity_details_clinical


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The cast throws if the extra is missing or is not a ClinicalTrials, so any caller must
        // put the record under DETAILS_INTENT before starting this activity.
        clicncalTrial = intent.getSerializableExtra(DETAILS_INTENT) as ClinicalTrials
        img_back.setBackgroundResource(R.drawable.ic_agg_back)
        img_back.setOnClickListener {
            onBackPressed()
        }
        toolTitle_tv.setText("CLINICAL TRIALS")
        title_off.setText(clicncalTrial.officialTitle)
        interventionTv.setText(clicncalTrial.intervention)
        location_detilsTv.setText(clicncalTrial.locationDetails)
        organisationTv.setText(clicncalTrial.orgFullName)
        startDateTv.setText(clicncalTrial.startDate)
        nctId.setText(clicncalTrial.nCTId)
        original_studyTv.setText(clicncalTrial.orgStudyId)
        acronymTv.setText(clicncalTrial.acronym)
        mimnun_Age_tv.setText(clicncalTrial.minimumAge)
        otheOutcomeTf.setText(clicncalTrial.otherOutcomeTimeFrame)
        otherOutcomeMeasureTv.setText(clicncalTrial.otherOutcomeMeasure)
        eligibityTv.setText(clicncalTrial.eligibilityCriteria)
        titileTv.setText(clicncalTrial.title)
        otherOutcomeDescTv.setText(clicncalTrial.otherOutcomeDescription)
        primaryOutcomeDescTv.setText(clicncalTrial.primaryOutcomeDescription)
        secondaryOutcomeMeasureTv.setText(clicncalTrial.secondaryOutcomeMeasure)
        primaryOutcomeTimeFrameTv.setText(clicncalTrial.primaryOutcomeTimeFrame)
        secondaryOutcomeTimeFrameTv.setText(clicncalTrial.secondaryOutcomeTimeFrame)
        studyTypeTv.setText(clicncalTrial.studyType)
        studyPopulationTv.setText(clicncalTrial.studyPopulation)
        briefTitleTv.setText(clicncalTrial.briefTitle)
        lastUpdatedPostDateTv.setText(clicncalTrial.lastUpdatePostDate)
        phasesTv.setText(clicncalTrial.phases)
        primaryOutcomeMeasureTv.setText(clicncalTrial.primaryOutcomeMeasure)
        samplingTv.setText(clicncalTrial.samplingMethod)
        conditionTv.setText(clicncalTrial.conditions)
        secondaryOutcomeTv.setText(clicncalTrial.secondaryOutcomeDescription)


        // The !! throws when the record has no contact list at all, while an empty list falls
        // through to the "NA" branch.
        var centralCount = clicncalTrial.centralContact!!.size


        if (centralCount > 0) {
            // The email and name builders live outside the loop, so they collect text from every
            // contact, while phone is recreated for each contact.
            var email: StringBuilder = StringBuilder()
            var contactname: StringBuilder = StringBuilder()

            for (centralContact in clicncalTrial.centralContact!!) {
                var phone: StringBuilder = StringBuilder()

                // A missing phone, email or name shows as "NA" instead of failing or printing
                // null.
                val phones =
                    centralContact.centralContactPhone ?: "NA" // Use the Elvis operator to handle null values
                val emails =
                    centralContact.centralContactEMail ?: "NA" // Use the Elvis operator to handle null values
                val contactNames =
                    centralContact.centralContactName ?: "NA" // Use the Elvis operator to handle null values

                // Each pass replaces the whole text, so only the last pass is shown. For contacts
                // A and B, that text has B's phone but the emails and names of both A and B.
                contacTv.setText("Phone- " + phone.append(phones + " \n               ") + " \nEmail- " + email.append(
                    emails + " \n             "
                ) + " " + "\nContact Name- " + contactname.append(contactNames + "\n                              "))
            }

        } else {
            contacTv.setText("NA")
        }


    }

    companion object {
        /**
         * The extra key under which onCreate reads the trial.
         */
        const val DETAILS_INTENT = "details_intent"
    }
}
