/*
 * Lists a patient's live consultation sessions in a pull-to-refresh list and lets the doctor start
 * a new session from a dialog. onCreate reads the patient id and model from the arguments.
 * onCreateView binds the views, then init gets the view model, builds the list and requests the
 * sessions. Results come back through LiveData: the loading flag drives the refresh spinner, and
 * each new session list runs delayRefresh. delayRefresh fills the adapter and reports its item
 * count back as dataCount, whose observer switches between the list and the empty view.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.ui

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
import android.widget.Toast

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

import butterknife.Bind
import butterknife.ButterKnife

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.viewModel.LiveSessionsViewModel
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.consult.adapter.ConsultationRecyclerAdapter
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

class FragmentPatientLiveSessions: Fragment() {

    /**
     * These views are set by ButterKnife.bind in onCreateView, so reading any of them before that
     * throws an uninitialized lateinit error.
     */
    @Bind(R.id.ll_fragLiveSessions_consultingListMain)
    lateinit var llSessionListConsultingListMain: LinearLayoutCompat
    @Bind(R.id.mBtn_fragLiveSessions_createMessage)
    lateinit var mBtnSessionListCreateMessage: MaterialButton
    @Bind(R.id.sf_fragLiveSessions)
    lateinit var sfSessionList: SwipeRefreshLayout
    @Bind(R.id.rv_fragLiveSessions)
    lateinit var rvSessionList: RecyclerView
    @Bind(R.id.ll_fragLiveSessions_noData)
    lateinit var llSessionListNoData: LinearLayoutCompat

    /**
     * Scoped to this fragment through ViewModelProvider(this), so its LiveData outlives the
     * fragment's view.
     */
    private lateinit var viewModel: LiveSessionsViewModel

    private lateinit var recyclerAdapter: ConsultationRecyclerAdapter

    /**
     * These defaults stay in use when the fragment has no arguments bundle; patientId goes to both
     * the load and create calls.
     */
    private var patientId: String = "0"
    private var patientDataModel: PatientDataModel = PatientDataModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            Log.i(tag, "onCreate:")
            patientId = arguments?.getString("patientId").toString()
            // The bundle must hold a PatientDataModel under this key, or the cast throws.
            patientDataModel = arguments?.getSerializable("patientDataModel") as PatientDataModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_patient_live_sessions, container, false)
        // Binding has to happen before init, which reads the bound views.
        ButterKnife.bind(this, view)

        init()
        return view
    }

    private fun init() {
        // Assigned first because setUpRecycleView reads viewModel.consultationDataModel when it
        // builds the adapter.
        viewModel = ViewModelProvider(this).get(LiveSessionsViewModel::class.java)

        setUpRecycleView()
        setSwipeRefresh()

        // Starts the first fetch; its results reach the screen only through the observers
        // registered below.
        viewModel.initGetSessionsData(requireActivity() as AppCompatActivity, Constants.User_id, patientId)

        viewModel.progressBarIsLoading.observe(viewLifecycleOwner, Observer() { isLoading ->
            sfSessionList.isRefreshing = isLoading
        })

        // The empty-state view is shown only when the count is exactly zero
        viewModel.dataCount.observe(viewLifecycleOwner, Observer { count ->
            if (count != null) {
                if (count == 0) {
                    rvSessionList.visibility = View.GONE
                    llSessionListNoData.visibility = View.VISIBLE
                }
                else {
                    rvSessionList.visibility = View.VISIBLE
                    llSessionListNoData.visibility = View.GONE
                }
            } else {
                // A null count is treated like a non-empty list, so the list stays visible until
                // the first real count arrives.
                rvSessionList.visibility = View.VISIBLE
                llSessionListNoData.visibility = View.GONE
            }
        })

        // The emitted list itself is unused; delayRefresh reads the current value from the view
        // model again.
        viewModel.consultationDataModel.observe(viewLifecycleOwner, Observer { consultList ->
            delayRefresh()
        })

        mBtnSessionListCreateMessage.setOnClickListener {
            showCreateSessionAlertDialog()
        }
    }

    private fun setUpRecycleView() {
        val layoutManager = LinearLayoutManager(requireActivity())
        rvSessionList.layoutManager = layoutManager
        rvSessionList.setHasFixedSize(true)

        // The list may still be null before the first load; later lists arrive through
        // updateList.
        recyclerAdapter =
            ConsultationRecyclerAdapter(requireActivity() as AppCompatActivity , viewModel.consultationDataModel.value)
        rvSessionList.adapter = recyclerAdapter
        rvSessionList.adapter?.notifyDataSetChanged()
    }

    private fun setSwipeRefresh() {
        // A pull repeats the same load call as init, and the observers then refresh the list.
        sfSessionList.setOnRefreshListener {
            viewModel.initGetSessionsData(requireActivity() as AppCompatActivity, Constants.User_id, patientId)
        }

        sfSessionList.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
    }

    /**
     * Stops the spinner, copies the latest list into the adapter, then reports the adapter's size
     * as dataCount. For example, 3 sessions give count 3 and show the list, and an empty list
     * gives 0 and shows the no-data view.
     */
    private fun delayRefresh() {
        requireActivity().runOnUiThread {
            viewModel.updateProgressBarValue(false)
            // When the value is null the adapter keeps its previous rows, and their count is still
            // reported on the next line.
            viewModel.consultationDataModel.value?.let { recyclerAdapter.updateList(it) }
            val itemCount = recyclerAdapter.itemCount
            viewModel.updateDataCount(itemCount)
        }
    }

    private fun showCreateSessionAlertDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        // Inflated with no parent because the dialog provides the container.
        val view = layoutInflater.inflate(R.layout.layout_create_session, null)

        builder.setView(view)
        // Back presses and outside taps do nothing, so the dialog closes only through the close
        // icon or a valid send.
        builder.setCancelable(false)
        val alertDialog: AlertDialog = builder.create()
        // Title removal has to be requested before show adds the content.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.show()

        val closeIcon = view.findViewById<AppCompatImageView>(R.id.iv_createSession_close)
        val patientTextName = view.findViewById<MaterialTextView>(R.id.mTv_createSession_patientName)
        val patientTextMobile = view.findViewById<MaterialTextView>(R.id.mTv_createSession_patientMobile)
        val patientMobileEditText = view.findViewById<TextInputEditText>(R.id.edt_createSession_patientMobile)
        val topicEditText = view.findViewById<TextInputEditText>(R.id.edt_createSession_consultationTopic)
        val sendMsgBtn = view.findViewById<MaterialButton>(R.id.mBtn_createSession_sendMessage)

        patientTextName.text = patientDataModel.username
        patientTextMobile.text = patientDataModel.mobile
        // The mobile field is only prefilled here; the send handler passes patientDataModel.mobile
        // and never reads this field.
        patientMobileEditText.setText(patientDataModel.mobile)

        closeIcon.setOnClickListener() {
            alertDialog.dismiss()
        }

        sendMsgBtn.setOnClickListener() {
            // The topic is trimmed first, so a topic of only spaces counts as empty: the toast
            // appears and the dialog stays open.
            if(topicEditText.text.toString().trim().isEmpty()) {
                Toast.makeText(requireActivity(), "Please enter consultation topic!", Toast.LENGTH_SHORT).show()
            }
            else {
                alertDialog.dismiss()
                // The dialog is dismissed before the request starts, and the trimmed topic is sent
                // with the doctor's full name built from Constants.fName and Constants.lName.
                viewModel.initCreateNewSession(requireActivity() as AppCompatActivity, Constants.User_id, Constants.fName + " " + Constants.lName,
                    patientId, patientDataModel.username, patientDataModel.mobile, topicEditText.text.toString().trim())
            }
        }

        // Centered dialog, slightly narrower than the screen, with a transparent background
        val displayRectangle = Resources.getSystem().displayMetrics.widthPixels
        var layoutParams = alertDialog.window?.attributes
        layoutParams?.gravity = Gravity.CENTER
        // The width is the full screen width minus 90 px, so a 1080 px screen gives a 990 px
        // dialog.
        layoutParams?.width = displayRectangle - 90

        // Clearing these flags lets the dialog's text fields take focus and open the soft
        // keyboard.
        alertDialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The edited attributes are assigned back after show so the gravity and width apply to the
        // window that is already showing.
        alertDialog.window?.attributes = layoutParams
    }
}
