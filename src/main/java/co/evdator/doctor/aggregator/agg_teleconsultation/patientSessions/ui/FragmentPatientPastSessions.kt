/*
 * Shows a patient's past teleconsultation sessions in a swipe-to-refresh list, with a search box
 * that filters them by text. The fragment reads the patient id from its arguments and asks
 * PastSessionsViewModel to load sessions for the current user and that patient. It then observes
 * three LiveData values: the loading flag drives the refresh spinner, the data count switches
 * between the list and the empty view, and each list change runs delayRefresh. Filtering rebuilds
 * the view model's displayed list from its temp list and goes through the same delayRefresh path,
 * which also publishes the new count.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SearchView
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
import co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.viewModel.PastSessionsViewModel
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.PastConsultationRecyclerAdapter
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.past_consultations.model.PastConsultationModel
import java.util.Locale

class FragmentPatientPastSessions : Fragment() {

    @Bind(R.id.sf_fragPastSessions)
    lateinit var sfFragPastConsult : SwipeRefreshLayout

    @Bind(R.id.rv_fragPastSessions)
    lateinit var rvFragPastConsult : RecyclerView

    @Bind(R.id.ll_fragPastSessions_noData)
    lateinit var llFragPastConsultNoData : LinearLayoutCompat

    @Bind(R.id.searchView_fragPastSession)
    lateinit var searchViewFragPastSession : SearchView

    private lateinit var viewModel : PastSessionsViewModel
    private lateinit var recyclerAdapter:PastConsultationRecyclerAdapter

    /**
     * Stays "0" when the fragment is created without an arguments bundle.
     */
    private var patientId:String = "0"

    private val itemArrayList : ArrayList<PastConsultationModel> =
        ArrayList<PastConsultationModel>()

    private val tempArrayList : ArrayList<PastConsultationModel> =
        ArrayList<PastConsultationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(arguments != null) {
            Log.i(tag, "onCreate: ")
            patientId = arguments?.getString("patientId").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view:View = inflater.inflate(
            R.layout.fragment_patient_past_sessions, container, false)
        // Binding must happen before init(), because init() reads the @Bind lateinit views and
        // would throw if they were not yet assigned.
        ButterKnife.bind(this, view)

        init()

        return view
    }

    private fun init(){
        // Passing this scopes the view model to the fragment, so it outlives view recreation while
        // the fragment lives.
        viewModel = ViewModelProvider(this)
            .get(PastSessionsViewModel::class.java)

        // The adapter is created before the observers are registered, because delayRefresh uses
        // the lateinit recyclerAdapter once list data arrives.
        setUpRecycleView()
        setSwipeRefresh()
        // Constants.User_id!! throws if no user id is set when the fragment opens; the same call
        // is repeated on swipe refresh.
        viewModel.initGetSessionsData(
            requireActivity() as AppCompatActivity,Constants.User_id!!,
            patientId)

        //P r o g r e s s    b a r    o b s e r v e r
        viewModel.getProgressBarIsLoading().observe(viewLifecycleOwner,
            object : Observer<Boolean>{
                override fun onChanged(b: Boolean?) {
                    sfFragPastConsult.isRefreshing = b!!
                }
            })
        viewModel.getDataCount().observe(viewLifecycleOwner,
            object :Observer<Int>{
                override fun onChanged(integer: Int?) {
                    // Only an exact 0 shows the empty layout; any other count, including null,
                    // shows the list.
                    if(integer == 0){
                        rvFragPastConsult.visibility= View.GONE
                        llFragPastConsultNoData.visibility= View.VISIBLE
                    }else{
                        rvFragPastConsult.visibility= View.VISIBLE
                        llFragPastConsultNoData.visibility= View.GONE
                    }

                }
            })
        viewModel.getConsultationDataModel().observe(
            viewLifecycleOwner,
            object: Observer<ArrayList<PastConsultationModel>> {
                override fun onChanged(newList : ArrayList<PastConsultationModel>?) {
                    // The passed list is ignored; delayRefresh reads the current LiveData value
                    // itself.
                    delayRefresh()

                }
            })

        performSearch()
    }

    private fun setUpRecycleView() {
        rvFragPastConsult.layoutManager = LinearLayoutManager(requireActivity())
        rvFragPastConsult.setHasFixedSize(true)
        // Before the first load this value may be null; delayRefresh() supplies the list later
        // through updateList.
        val newList = viewModel.getConsultationDataModel().value
        recyclerAdapter = PastConsultationRecyclerAdapter(
            requireActivity() as AppCompatActivity,
            newList
        )
        rvFragPastConsult.adapter = recyclerAdapter
        val adapter = rvFragPastConsult.adapter
        adapter?.notifyDataSetChanged()
    }

    private fun setSwipeRefresh(){
        sfFragPastConsult.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                viewModel.initGetSessionsData(
                    requireActivity() as AppCompatActivity,Constants.User_id!!,
                    patientId)
            }
        })
        sfFragPastConsult.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light)
    }

    private fun delayRefresh() {
        // LiveData observers and SearchView callbacks already run on the main thread, so
        // runOnUiThread executes the block at once rather than posting it.
        requireActivity().runOnUiThread(object : Runnable {
            override fun run() {
                // Clearing the loading flag reaches the spinner through the progress observer,
                // which ends the swipe refresh after every load or filter.
                viewModel.updateProgressBarValue(false)
                val newList = viewModel.getConsultationDataModel().value
                if (newList != null) {
                    recyclerAdapter.updateList(newList)
                }
                // The count is taken from the adapter after the update, so a filter with no
                // matches gives 0 and shows the no-data view.
                val itemCount = recyclerAdapter.itemCount
                viewModel.updateDataCount(itemCount)

            }
        })
    }

    private fun performSearch() {
        val searchManager: SearchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Starts the search field expanded, and the unlimited max width lets it fill the available
        // space.
        searchViewFragPastSession.isIconified = false
        searchViewFragPastSession.maxWidth = Int.MAX_VALUE
        searchViewFragPastSession.queryHint = getString(R.string.search_session)
        searchViewFragPastSession.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                doFilter(query)
                // Returning false leaves SearchView free to run its default submit handling as
                // well.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                doFilter(newText)
                return false
            }

        })
        // Uses the appcompat SearchView's own close-button id so that tapping the X clears the
        // text without submitting and restores the full list.
        val closeButton = searchViewFragPastSession
            .findViewById<ImageView>(R.id.search_close_btn)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                searchViewFragPastSession.setQuery("", false)
                doFilter("")

            }
        })
        searchViewFragPastSession.setOnCloseListener(object :SearchView.OnCloseListener{
            override fun onClose(): Boolean {
                Log.e(tag, "onCreateOptionsMenu: onClose ", )
                doFilter("")
                return false
            }

        })
        // Ties the SearchView to the host activity's searchable configuration, as looked up by its
        // component name.
        searchViewFragPastSession
            .setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
    }


    /**
     * Matching is a case-insensitive substring test on patient name, mobile or session name. Both
     * sides are lowercased with the default locale, so "ra" matches a patientName of "Rahul". An
     * empty query calls updateDataModelAddAll instead of filtering.
     */
    fun doFilter(charText: String) {
        var charText = charText
        charText = charText.lowercase(Locale.getDefault())

        // Clearing first keeps matches from piling up across keystrokes, since each call rebuilds
        // the displayed list from scratch.
        viewModel.clearSessionDataModel()
        if (charText.isEmpty()) {
            viewModel.updateDataModelAddAll()
        } else {
            val list = viewModel.getTempDataModel().value

            // The temp list and each item's three fields are asserted non-null; a null in any of
            // them throws here.
            for (item in list!!) {
                if (item!!.patientName!!.lowercase(Locale.getDefault()).contains(charText)
                    || item.patientMobile!!.lowercase(Locale.getDefault()).contains(charText)
                    || item.sessionName!!.lowercase(Locale.getDefault()).contains(charText)
                ) {
                    viewModel.addSingleDataModel(item)
                }
            }
        }
        // Pushes the rebuilt list into the adapter and updates the count, which toggles the empty
        // view.
        delayRefresh()
    }

}
