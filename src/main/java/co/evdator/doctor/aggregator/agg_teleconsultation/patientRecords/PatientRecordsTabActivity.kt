/*
 * Shows a patient's prescriptions and records in two swipeable tabs. onCreate reads four string
 * extras from the launching intent and copies them into one Bundle. Both fragments receive that
 * same Bundle as their arguments, and then the pager and tabs are built. The tab strip takes its
 * titles from the adapter. Each page change calls onResume on the newly selected fragment
 * directly.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords

import android.os.Bundle
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.Bind

import co.evdator.doctor.R
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.fragments.FragmentPatientPrescriptions
import co.evdator.doctor.aggregator.agg_teleconsultation.patientRecords.fragments.FragmentPatientRecords

import com.google.android.material.tabs.TabLayout

class PatientRecordsTabActivity : BaseActivity() {

    /**
     * Assigned in setupViewPager. The page-change listener reads it later to find the fragment for
     * a position.
     */
    private lateinit var adapter: SectionsPagerAdapter

    @Bind(R.id.iv_patientRecords_back)
    lateinit var ivPatientRecordsBack: AppCompatImageView

    @Bind(R.id.view_pager_patientRecords)
    lateinit var viewPagerPatientRecords: ViewPager

    @Bind(R.id.tabLayout_patientRecords)
    lateinit var tabLayoutPatientRecords: TabLayout

    private var sessionId = ""
    private var patientUsername = ""
    private var patientId = "0"
    private var recordCount = "0"
    /**
     * The same Bundle instance is set as arguments on both fragments, so both tabs see identical
     * session and patient values.
     */
    private val args = Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent!=null){
            // a missing extra is kept as the text "null"
            recordCount = intent?.getStringExtra("recordCount").toString()
            sessionId = intent?.getStringExtra("sessionId").toString()
            patientId = intent?.getStringExtra("patientId").toString()
            patientUsername = intent?.getStringExtra("patientUsername").toString()
        }

        // The four values are put in args before setupViewPager attaches it to the fragments. If
        // the intent is null, the initial field values are stored instead.
        args.putString("recordCount",recordCount)
        args.putString("sessionId",sessionId)
        args.putString("patientId",patientId)
        args.putString("patientUsername",patientUsername)

        setupViewPager()
        // The on-screen back icon behaves exactly like the system back action.
        ivPatientRecordsBack.setOnClickListener {
            onBackPressed()
        }

    }

    /**
     * Supplies BaseActivity with this screen's layout, which must contain the three views bound
     * above.
     */
    override fun getContentView(): Int {
        return R.layout.activity_patient_records_tab
    }

    private fun setupViewPager() {
        val fragmentPatientPrescriptions = FragmentPatientPrescriptions()
        fragmentPatientPrescriptions.arguments = args
        val fragmentPatientRecords = FragmentPatientRecords()
        fragmentPatientRecords.arguments = args
        adapter = SectionsPagerAdapter(supportFragmentManager)
        // Tab positions follow insertion order: 0 is prescriptions and 1 is records.
        // onPageSelected casts by these indices, so reordering these calls would make those casts
        // throw ClassCastException.
        adapter.addFragment(fragmentPatientPrescriptions, "My Prescriptions")
        adapter.addFragment(fragmentPatientRecords, "Patient Records")
        viewPagerPatientRecords.adapter = adapter
        tabLayoutPatientRecords.setupWithViewPager(viewPagerPatientRecords)
        viewPagerPatientRecords.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                Log.i(localClassName, "onPageSelected: pos $position")
                // getItem returns the instance stored by addFragment, which is one of the two
                // fragments created above.
                val fragment = adapter.getItem(position)
                when (position) {
                    0 -> {
                        val prescriptionsFragment = fragment as FragmentPatientPrescriptions
                        prescriptionsFragment.onResume()
                    }
                    1 -> {
                        val recordsFragment = fragment as FragmentPatientRecords
                        recordsFragment.onResume()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * The !! throws NullPointerException for a null manager. Fragments and titles live in two
     * parallel lists that share one index per page.
     */
    class SectionsPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        /**
         * Indexes the title list in parallel with mFragmentList. A position at or beyond getCount
         * throws IndexOutOfBoundsException.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }

}
