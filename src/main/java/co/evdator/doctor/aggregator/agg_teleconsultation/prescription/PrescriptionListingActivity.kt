/*
 * Lists a patient's prescription records for one session. Ids arrive through the launching Intent,
 * and the records are loaded through PrescriptionListingViewModel on every resume and on
 * pull-to-refresh. LiveData observers drive the screen: progressBarIsLoading sets the refresh
 * spinner, dataCount picks between the list and the empty panel and writes the total, and a new
 * healthRecordsDataModel value runs delayRefresh. delayRefresh stops the spinner, pushes the list
 * into the adapter and resets dataCount from the adapter's count. The floating button opens a
 * chooser dialog that starts the add or write prescription screen with the same ids.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.prescription

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter.PrescriptionsRecyclerAdapter
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.viewModel.PrescriptionListingViewModel

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

class PrescriptionListingActivity : BaseActivity() {
    // Views are bound by PrescriptionListingActivity$$ViewBinder
    lateinit var ivPrescriptionListingBack: AppCompatImageView

    lateinit var mTvPrescriptionListingTitle: MaterialTextView

    lateinit var mTvPrescriptionListingTotalRecords: MaterialTextView

    lateinit var sfPrescriptionListing: SwipeRefreshLayout

    lateinit var rvPrescriptionListing: RecyclerView

    lateinit var llPrescriptionListingNoData: LinearLayoutCompat

    lateinit var fabPrescriptionListingAddRecord: FloatingActionButton

    private lateinit var viewModel: PrescriptionListingViewModel
    private lateinit var recyclerAdapter: PrescriptionsRecyclerAdapter
    /**
     * These defaults remain only when the Intent is null; otherwise init overwrites all three.
     */
    private var sessionId: String = ""
    private var patientUsername: String = ""
    private var patientId: String = "0"
    override fun getContentView(): Int {
        return R.layout.activity_prescription_listing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init reads the lateinit view fields, so they must already be bound when super.onCreate
        // returns, or the first access throws.
        init()
    }

    private fun init() {
        viewModel =
            ViewModelProvider(this).get(PrescriptionListingViewModel::class.java)
        if (intent != null) {
            // A missing extra becomes the text "null" through toString(), and for recordCount
            // toInt() then throws NumberFormatException.
            val recordCount = intent.getStringExtra("recordCount").toString()
            sessionId = intent.getStringExtra("sessionId").toString()
            patientId = intent.getStringExtra("patientId").toString()
            patientUsername = intent.getStringExtra("patientUsername").toString()
            // Seeds dataCount from the caller's count so the total and the empty panel show before
            // the fetch returns; delayRefresh replaces it later.
            viewModel.updateDataCount(recordCount.toInt())
        }
        setUpRecycleView()
        setSwipeRefresh()
        viewModel.progressBarIsLoading.observe(this, Observer {
            sfPrescriptionListing.isRefreshing = it
        })
        viewModel.dataCount.observe(this, Observer {
            // Only an exact zero shows the empty panel, and any other count shows the list. For
            // example, a count of 3 shows the list and "Total 3 records".
            if (it != 0) {
                rvPrescriptionListing.visibility = View.VISIBLE
                llPrescriptionListingNoData.visibility = View.GONE
            } else {
                rvPrescriptionListing.visibility = View.GONE
                llPrescriptionListingNoData.visibility = View.VISIBLE
            }
            mTvPrescriptionListingTotalRecords.text = "Total $it records"
        })
        // The emitted value is ignored here because delayRefresh reads
        // healthRecordsDataModel.value itself.
        viewModel.healthRecordsDataModel.observe(this, Observer {
            delayRefresh()
        })
        fabPrescriptionListingAddRecord.setOnClickListener {
            showSelectPrescriptionAlertDialog()
        }
        ivPrescriptionListingBack.setOnClickListener {
            onBackPressed()
        }

    }

    public override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the add or write screens, so the list is
        // reloaded after each of them.
        viewModel.initGetPrescriptionsByDoctor(
            this,
            Constants.User_id,
            patientId,
            sessionId
        )
    }

    private fun setUpRecycleView() {
        rvPrescriptionListing.layoutManager =
            LinearLayoutManager(this)
        // setHasFixedSize only promises that the RecyclerView's own size does not depend on its
        // contents, so changing the list does not force a new layout of the view.
        rvPrescriptionListing.setHasFixedSize(true)
        // The model value may still be null here. Later lists arrive only through
        // updateList().
        recyclerAdapter = PrescriptionsRecyclerAdapter(
            this,
            viewModel.healthRecordsDataModel.value,
            patientId,
            sessionId,
            patientUsername
        )
        rvPrescriptionListing.adapter = recyclerAdapter
        rvPrescriptionListing.adapter?.notifyDataSetChanged()
    }

    private fun setSwipeRefresh() {
        // Pull-to-refresh repeats the onResume fetch, and the spinner is switched off by
        // delayRefresh when new data is observed.
        sfPrescriptionListing.setOnRefreshListener {
            viewModel.initGetPrescriptionsByDoctor(
                this,
                Constants.User_id,
                patientId,
                sessionId
            )
        }
        // Scheme colors for animation
        sfPrescriptionListing.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
    }

    private fun delayRefresh() {
        // Observers are already called on the main thread, where runOnUiThread runs the block at
        // once, so the steps run in order before the observer returns.
        runOnUiThread {
            viewModel.updateProgressBarValue(false)
            if (viewModel.healthRecordsDataModel.value != null)
                recyclerAdapter.updateList(viewModel.healthRecordsDataModel.value as ArrayList<HealthRecordsDataModel>)
            // The count comes from the adapter, so the total and the empty panel match what is
            // shown. For example, five records give an item count of 5, which replaces the count
            // the Intent supplied.
            viewModel.updateDataCount(recyclerAdapter.itemCount)
        }
    }

    private fun showSelectPrescriptionAlertDialog() {
        // The dialog cannot be cancelled by back or an outside touch, so it closes only through
        // the close icon or one of the two options, and each of them dismisses it first.
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_select_prescription, null)
        builder.setView(dialogView)
        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()
        // These lookups go through the inflated dialogView, so they succeed whether or not the
        // dialog has been shown.
        val ivClose = dialogView.findViewById(R.id.iv_selectPrescription_close) as AppCompatImageView
        val llAddPrescription =
            dialogView.findViewById(R.id.ll_selectPrescription_optionAddPrescription) as LinearLayoutCompat
        val llWritePrescription =
            dialogView.findViewById(R.id.ll_selectPrescription_optionWritePrescription) as LinearLayoutCompat
        ivClose.setOnClickListener {
            alertDialog.dismiss()
        }
        llAddPrescription.setOnClickListener {
            alertDialog.dismiss()
            val intent = Intent(this, AddPrescriptionActivity::class.java)
            intent.putExtra("patientId", patientId)
            intent.putExtra("sessionId", sessionId)
            startActivity(intent)
        }
        llWritePrescription.setOnClickListener {
            alertDialog.dismiss()
            // The write screen gets patientUsername as well as the two ids that the add screen
            // gets.
            val intent = Intent(this, WritePrescriptionActivity::class.java)
            intent.putExtra("patientId", patientId)
            intent.putExtra("patientUsername", patientUsername)
            intent.putExtra("sessionId", sessionId)
            startActivity(intent)
        }
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        var layoutParams: WindowManager.LayoutParams? = null
        alertDialog.window?.let {
            layoutParams = it.attributes
        }
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.let {
            // The width is the raw screen width in pixels minus 90 pixels, not density-scaled; a
            // 1080-pixel-wide screen gives 990.
            val displayWidth = displayWidth - (45 * 2)
            it.width = displayWidth
        }
        // Clearing these flags lets the dialog take focus and show the soft keyboard for its own
        // fields.
        alertDialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        // The window background is made transparent, so only the inflated layout draws the
        // dialog's shape.
        alertDialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        // The gravity and width take effect only once the changed attributes are assigned back;
        // with no window, nothing is applied.
        alertDialog.window?.attributes = layoutParams
    }

    /**
     * The write dialog is sized and styled the same way as the chooser. Closing it reopens the
     * chooser, and Save sends the typed text through the view model.
     */
    private fun showWritePrescriptionAlertDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_write_prescription, null)
        builder.setView(dialogView)
        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()
        val ivClose = dialogView.findViewById(R.id.iv_writePrescription_close) as AppCompatImageView
        val btnSave = dialogView.findViewById(R.id.mBtn_writePrescription_save) as MaterialButton
        val edtWritePrescription =
            dialogView.findViewById(R.id.edt_writePrescription_description) as TextInputEditText
        ivClose.setOnClickListener {
            alertDialog.dismiss()
            showSelectPrescriptionAlertDialog()
        }
        btnSave.setOnClickListener {
            // The empty check and the value sent both use the trimmed text.
            if (edtWritePrescription.text.toString().trim().isEmpty()) {
                Toast.makeText(this, "Please write prescription!", Toast.LENGTH_SHORT)
                    .show()
            } else {
                alertDialog.dismiss()
                val strSymptoms = edtWritePrescription.text.toString()
                // The trimmed text is sent together with the literal arguments shown,
                // Constants.User_id and the session id.
                viewModel.initAddRecord(
                    this,
                    "8395",
                    strSymptoms.trim(),
                    "",
                    1,
                    0,
                    Constants.User_id,
                    sessionId
                )
            }
        }
        val displayWidth = Resources.getSystem().displayMetrics.widthPixels
        var layoutParams: WindowManager.LayoutParams? = null
        alertDialog.window?.let {
            layoutParams = it.attributes
        }
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.let {
            val displayWidth = displayWidth - (45 * 2)
            it.width = displayWidth
        }
        alertDialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        alertDialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        alertDialog.window?.attributes = layoutParams
    }


}
