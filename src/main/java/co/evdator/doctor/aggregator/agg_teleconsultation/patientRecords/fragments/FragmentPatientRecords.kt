/*
 * Lists one patient's health records with pull-to-refresh and an empty-state layout. The patient
 * id comes from the fragment arguments. After the layout is inflated, views are bound and a
 * fragment-scoped view model starts loading records. Whenever the records LiveData emits,
 * delayRefresh stops the spinner, pushes the list into the adapter and writes the adapter's item
 * count back to the view model. That count drives the observer that swaps between the list and the
 * no-data layout.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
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
import co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.adapter.HealthRecordsRecyclerAdapter
import co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.viewModel.FragmentPatientRecordsViewModel

class FragmentPatientRecords : Fragment() {


    @Bind(R.id.sf_fragPatientRecords)
    lateinit var sfFragPatientRecords: SwipeRefreshLayout

    @Bind(R.id.rv_fragPatientRecords)
    lateinit var rvFragPatientRecords: RecyclerView


    @Bind(R.id.ll_fragPatientRecords_noData)
    lateinit var llFragPatientRecordsNoData: LinearLayoutCompat


    private lateinit var viewModel: FragmentPatientRecordsViewModel
    private lateinit var recyclerAdapter: HealthRecordsRecyclerAdapter

    /**
     * This default is kept only when the fragment has no arguments bundle.
     */
    private var patientId: String = "0"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            Log.i(tag, "onCreate: ")
            patientId = arguments?.getString("patientId").toString()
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
        val view = inflater.inflate(
            R.layout.fragment_patient_records, container,
            false
        )

        // Binding must come before init, because init and the helpers it calls touch the bound
        // views.
        ButterKnife.bind(this, view)
        init()
        return view
    }

    private fun init() {
        try {

            // The provider is keyed to this fragment, so the view model and its LiveData are
            // shared by every call made from this fragment.
            viewModel =
                ViewModelProvider(this).get(FragmentPatientRecordsViewModel::class.java)
            // This must follow the view model assignment, because the adapter is seeded from the
            // view model's current records value.
            setUpRecycleView()
            setSwipeRefresh()

            // The fetch starts before the observers are added, which is safe because LiveData
            // hands the latest value to an observer once it becomes active.
            viewModel.initGetHealthRecords(requireActivity() as AppCompatActivity,patientId)
            viewModel.getProgressBarIsLoading().observe(viewLifecycleOwner, Observer {
                sfFragPatientRecords.isRefreshing = it
            })

            viewModel.getDataCount().observe(viewLifecycleOwner, Observer {
                // Any nonzero count shows the list, and exactly zero shows the no-data layout
                // instead.
                if (it != 0) {
                    rvFragPatientRecords.visibility = View.VISIBLE
                    llFragPatientRecordsNoData.visibility = View.GONE
                } else {
                    rvFragPatientRecords.visibility = View.GONE
                    llFragPatientRecordsNoData.visibility = View.VISIBLE
                }
            })


            // The emitted value is unused here; delayRefresh reads the records back from the view
            // model itself.
            viewModel.getHealthRecordsDataModel().observe(viewLifecycleOwner, Observer { it ->
                delayRefresh()
            })

        } catch (e: Exception) {
            // Failures are only printed, so onCreateView still returns the inflated view.
            e.printStackTrace()
        }
    }

    private fun setUpRecycleView() {
        try {
            val layoutManager = LinearLayoutManager(requireContext())
            rvFragPatientRecords.layoutManager = layoutManager
            rvFragPatientRecords.setHasFixedSize(true)
            // The seed value may still be null before the first load finishes; later data arrives
            // through updateList.
            recyclerAdapter =
                HealthRecordsRecyclerAdapter(
                    requireActivity() as AppCompatActivity,
                    viewModel.getHealthRecordsDataModel().value
                )
            rvFragPatientRecords.adapter = recyclerAdapter
            rvFragPatientRecords.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setSwipeRefresh() {
        try {
            // Pulling to refresh repeats the same fetch for the same patient id.
            sfFragPatientRecords.setOnRefreshListener {
                viewModel.initGetHealthRecords(requireActivity() as AppCompatActivity,patientId)
            }
            sfFragPatientRecords.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun delayRefresh() {

        try {
            // requireActivity throws once the fragment is detached, and the catch below absorbs
            // that.
            requireActivity().runOnUiThread {
                viewModel.updateProgressBarValue(false)
                // When the records value is null the adapter keeps its old items, but the count
                // below is still reported from them.
                viewModel.getHealthRecordsDataModel().value?.let { it1 ->
                    recyclerAdapter.updateList(
                        it1
                    )
                }
                // For example, 3 records give a count of 3 and show the list, while an empty list
                // gives 0 and shows the no-data layout.
                viewModel.updateDataCount(recyclerAdapter.itemCount)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
