/*
 * Shows one patient's prescription records. It reads the counts and ids from its arguments, binds
 * its views with ButterKnife and wires them to FragmentPrescriptionViewModel. On every resume and
 * every swipe-down it asks the view model to load prescriptions for Constants.User_id, patientId
 * and sessionId. Each new list from the view model passes through delayRefresh, which loads it
 * into the adapter, stops the spinner and sends the adapter's item count back as dataCount. The
 * dataCount observer then switches between the list and the no-data panel and updates the total
 * text. The add button opens a dialog that launches one of two prescription activities with
 * patient and session extras.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.fragments

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.ButterKnife
import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.viewModel.FragmentPrescriptionViewModel
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.AddPrescriptionActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.WritePrescriptionActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.adapter.PrescriptionsRecyclerAdapter
import co.evdator.doctor.aggregator.agg_teleconsultation.prescription.model.HealthRecordsDataModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.util.ArrayList

class FragmentPatientPrescriptions : Fragment() {
    /**
     * These five view fields are set by FragmentPatientPrescriptions$$ViewBinder during
     * ButterKnife.bind and set back to null by its unbind.
     */
    lateinit var sfFragPrescription: SwipeRefreshLayout

    lateinit var rvFragPrescriptions: RecyclerView

    lateinit var llFragPrescriptionsNoData: LinearLayoutCompat

    lateinit var mBtnFragPrescriptionsAddNewRecord: MaterialButton

    lateinit var mTvFragPrescriptionsTotalRecords: MaterialTextView


    private lateinit var recyclerAdapter: PrescriptionsRecyclerAdapter

    private lateinit var viewModel: FragmentPrescriptionViewModel

    /**
     * Kept as text because it arrives as a String argument. init converts it with toInt before any
     * fetch runs, so the argument must hold digits.
     */
    private var recordCount = "0"
    private var sessionId = ""
    private var patientUsername = ""
    private var patientId = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            Log.i(tag, "onCreate: ")
            // Each getString result is passed through toString, so a key that is absent becomes
            // the text "null" rather than keeping the field's default. The defaults only hold when
            // arguments itself is null.
            recordCount = arguments?.getString("recordCount").toString()
            sessionId = arguments?.getString("sessionId").toString()
            patientId = arguments?.getString("patientId").toString()
            patientUsername = arguments?.getString("patientUsername").toString()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i(tag, "onViewCreated: ")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View =
            inflater.inflate(R.layout.fragment_patient_prescriptions, container, false)
        // Binding has to come first, because init and the helpers it calls read the lateinit view
        // fields that the binder fills from the inflated view.
        ButterKnife.bind(this, view);
        init()
        return view
    }

    private fun init() {
        //-------------------------------------------------------------------------------------initialising viewModel
        viewModel = ViewModelProvider(this)
            .get(FragmentPrescriptionViewModel::class.java)

        // Passes the count from the arguments to the view model before the first load; for
        // example, a recordCount of "3" is passed as 3.
        viewModel.updateDataCount(recordCount.toInt())
        //--------------------------------------------------------------------------------------Setting up RecycleView
        setUpRecycleView()

        //-------------------------------------------------------------------------------------Swipe to refresh
        setSwipeRefresh()

        //-------------------------------------------------------------------------------------Listening progressBar value
        viewModel.progressBarIsLoading.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(aBoolean: Boolean) {
                    // The refresh spinner simply mirrors the view model's loading flag, and
                    // delayRefresh clears that flag once a list has arrived.
                    sfFragPrescription.isRefreshing = aBoolean
                }
            }
        )

        //-------------------------------------------------------------------------------------Listening dataCount value
        viewModel.dataCount.observe(
            viewLifecycleOwner,
            object : Observer<Int?> {
                override fun onChanged(integer: Int?) {
                    // Only an exact 0 shows the no-data panel. A null count is treated like a
                    // nonzero one, so the list stays visible.
                    if (integer == null || integer != 0) {
                        rvFragPrescriptions.visibility = View.VISIBLE
                        llFragPrescriptionsNoData.visibility = View.GONE
                    } else {
                        rvFragPrescriptions.visibility = View.GONE
                        llFragPrescriptionsNoData.visibility = View.VISIBLE
                    }
                    // The raw value goes into the text, so 5 gives "Total 5 records" and a null
                    // gives "Total null records".
                    mTvFragPrescriptionsTotalRecords.text = "Total $integer records"
                }
            }
        )

        //-------------------------------------------------------------------------------------Listening ArrayList value
        viewModel.getHealthRecordsDataModel().observe(
            viewLifecycleOwner,
            object : Observer<ArrayList<HealthRecordsDataModel>?> {
                override fun onChanged(healthRecordsDataModels: ArrayList<HealthRecordsDataModel>?) {
                    // The list passed in here is ignored; delayRefresh reads the view model's
                    // current value itself.
                    delayRefresh()
                }
            }
        )

        //-------------------------------------------------------------------------------------when add new recored clicked
        mBtnFragPrescriptionsAddNewRecord.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showSelectPrescriptionAlertDialog()
            }
        })
    }

    /**
     * Runs each time the fragment comes back to the foreground, including after the add or write
     * prescription activity closes, so new records get loaded. If the host is not an
     * AppCompatActivity, the cast throws; that error is only printed and no load starts.
     */
    override fun onResume() {
        super.onResume()
        try {
            viewModel.initGetPrescriptionsByDoctor(
                requireActivity() as AppCompatActivity,
                Constants.User_id, patientId, sessionId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpRecycleView() {
        try {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            rvFragPrescriptions.setLayoutManager(linearLayoutManager)
            rvFragPrescriptions.setHasFixedSize(true)
            // The let block just returns the adapter built inside it. The adapter starts with
            // whatever list the view model holds at this moment, which can still be null before
            // any load; later lists reach it through updateList in delayRefresh.
            recyclerAdapter = PrescriptionsRecyclerAdapter.Companion.let {
                PrescriptionsRecyclerAdapter(
                    requireActivity() as AppCompatActivity,
                    viewModel.getHealthRecordsDataModel().value, patientId, sessionId, patientUsername
                )
            }
            rvFragPrescriptions.setAdapter(recyclerAdapter)
            rvFragPrescriptions.getAdapter()?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setSwipeRefresh() {
        try {
            //Swipe to refresh
            sfFragPrescription.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                // SwipeRefreshLayout turns its spinner on by itself when the user swipes; the
                // reload uses the same user, patient and session ids as onResume.
                override fun onRefresh() {
                    viewModel.initGetPrescriptionsByDoctor(
                        requireActivity() as AppCompatActivity,
                        Constants.User_id, patientId, sessionId
                    )
                }
            })
            sfFragPrescription.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * runOnUiThread runs the block at once when called on the main thread, which is where LiveData
     * observers run, so nothing is actually delayed. The order matters: the spinner stops, the
     * adapter takes the new list, and then dataCount is taken from the adapter. If the list is
     * null, the adapter keeps its old rows and the same count is sent again; for example, 4 rows
     * give dataCount 4, which shows "Total 4 records" with the list visible.
     */
    private fun delayRefresh() {
        try {
            requireActivity().runOnUiThread(object : Runnable {
                public override fun run() {
                    viewModel.updateProgressBarValue(false)
                    val list = viewModel.getHealthRecordsDataModel().value
                    if (list != null) {
                        recyclerAdapter.updateList(list)
                    }
                    val itemCount = recyclerAdapter.itemCount
                    viewModel.updateDataCount(itemCount)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSelectPrescriptionAlertDialog() {
        try {
            val alertDialog: AlertDialog
            //-------------------------------------------------------------------------------------SelectPrescriptionAlertDialog
            val alert = AlertDialog.Builder(requireContext())
            val inflater = layoutInflater
            val alertLayout: View =
                inflater.inflate(R.layout.layout_select_prescription, null)
            alert.setView(alertLayout)
            // The dialog cannot be cancelled with back or an outside tap, so only the close icon
            // or one of the two options dismisses it.
            alert.setCancelable(false)
            alertDialog = alert.create()
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.show()
            val ivClose = alertLayout
                .findViewById<AppCompatImageView>(R.id.iv_selectPrescription_close)
            val llAddPrescription = alertLayout
                .findViewById<LinearLayoutCompat>(R.id.ll_selectPrescription_optionAddPrescription)
            val llWritePrescription = alertLayout
                .findViewById<LinearLayoutCompat>(R.id.ll_selectPrescription_optionWritePrescription)

            //-------------------------------------------------------------------------------------on cancel touched
            ivClose.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    alertDialog.dismiss()
                }
            })
            //-------------------------------------------------------------------------------------add prescription
            llAddPrescription.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    alertDialog.dismiss()
                    // The add screen gets patientId and sessionId. The write screen below also
                    // gets patientUsername.
                    val intent: Intent = Intent(
                        requireActivity(),
                        AddPrescriptionActivity::class.java
                    )
                    intent.putExtra("patientId", patientId)
                    intent.putExtra("sessionId", sessionId)
                    startActivity(intent)
                }
            })
            //-------------------------------------------------------------------------------------write prescription
            llWritePrescription.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    alertDialog.dismiss()
                    val intent: Intent = Intent(
                        requireActivity(),
                        WritePrescriptionActivity::class.java
                    )
                    intent.putExtra("patientId", patientId)
                    intent.putExtra("patientUsername", patientUsername)
                    intent.putExtra("sessionId", sessionId)
                    startActivity(intent)
                }
            })
            // The width is based on the metrics of the whole device display from
            // Resources.getSystem, not this activity's window, minus 90 pixels; for example, a
            // 1080 px wide screen gives a 990 px wide dialog.
            val displayRectangle = Resources.getSystem().displayMetrics
            var layoutParams: WindowManager.LayoutParams? = null
            if (alertDialog.window != null) {
                layoutParams = alertDialog.window!!.attributes
            }
            layoutParams?.gravity = Gravity.CENTER
            layoutParams?.width = displayRectangle.widthPixels - 90
            // Clearing these two flags lets the views inside the dialog take focus and bring up
            // the soft keyboard.
            alertDialog.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The changed gravity and width only take effect once the attributes are written back
            // here, after show. If the dialog has no window, layoutParams stays null and this step
            // is skipped.
            alertDialog.window?.attributes = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
