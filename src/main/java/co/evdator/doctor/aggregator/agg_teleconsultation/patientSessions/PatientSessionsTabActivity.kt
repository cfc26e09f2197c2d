/*
 * Shows one patient's sessions in two swipeable tabs, live and past, under a header with the
 * patient's name and mobile number. onCreate reads the patient id and data model from the
 * launching intent, packs both into one Bundle and fills the header. setupViewPager then builds
 * both fragments with that Bundle as arguments. The adapter keeps fragments and titles in parallel
 * lists, and a page listener re-runs the selected fragment's onResume.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions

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
import co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.ui.FragmentPatientLiveSessions
import co.evdator.doctor.aggregator.agg_teleconsultation.patientSessions.ui.FragmentPatientPastSessions
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.model.PatientDataModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

class PatientSessionsTabActivity : BaseActivity() {

    @Bind(R.id.iv_patientSessionsTab_back) lateinit var ivPatientSessionsTabBack: AppCompatImageView
    @Bind(R.id.view_pager_patientSessionsTab) lateinit var viewPagerPatientSessions: ViewPager
    @Bind(R.id.tabLayout_patientSessionsTab) lateinit var tabLayoutPatientSessions: TabLayout
    @Bind(R.id.mTv_patientSessionsTab_patientName) lateinit var mTvPatientSessionsTabPatientName: MaterialTextView
    @Bind(R.id.mTv_patientSessionsTab_patientMobile) lateinit var mTvPatientSessionsTabPatientMobile: MaterialTextView

    private lateinit var adapter: SectionsPagerAdapter

    private var patientId: String = "0"
    private var patientDataModel: PatientDataModel = PatientDataModel()

    /**
     * One Bundle instance becomes the arguments of both tab fragments, so both see the same
     * patient id and model.
     */
    private var args = Bundle()

    override fun getContentView(): Int = R.layout.activity_patient_sessions_tab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and Kotlin's toString on null
            // yields the text "null", which then replaces the "0" default.
            patientId = intent.getStringExtra("patientId").toString()
            // The cast to a non-null type requires the caller to supply this extra; a missing one
            // throws here.
            patientDataModel = intent.getSerializableExtra("patientDataModel") as PatientDataModel
        }

        args.putString("patientId", patientId)
        args.putSerializable("patientDataModel", patientDataModel)

        mTvPatientSessionsTabPatientName.text = patientDataModel.username
        mTvPatientSessionsTabPatientMobile.text = patientDataModel.mobile

        setupViewPager()

        ivPatientSessionsTabBack.setOnClickListener { onBackPressed() }
    }

    private fun setupViewPager() {
        val liveSessions = FragmentPatientLiveSessions()
        liveSessions.arguments = args
        val pastSessions = FragmentPatientPastSessions()
        pastSessions.arguments = args

        // Tabs follow the order of the addFragment calls, live at 0 and past at 1, and the
        // position cases in onPageSelected rely on that order.
        adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.addFragment(liveSessions, "Live Sessions")
        adapter.addFragment(pastSessions, "Past Sessions")
        viewPagerPatientSessions.adapter = adapter

        // setupWithViewPager makes one tab per adapter page and labels each tab from getPageTitle.
        tabLayoutPatientSessions.setupWithViewPager(viewPagerPatientSessions)

        viewPagerPatientSessions.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

                Log.i(localClassName, "onPageSelected: pos $position")

                // Refresh the newly selected tab's content
                val fragment = adapter.getItem(position)
                // Calling onResume directly makes a tab reload each time it is selected; any
                // position other than 0 or 1 does nothing.
                when (position) {
                    0 -> (fragment as FragmentPatientLiveSessions).onResume()
                    1 -> (fragment as FragmentPatientPastSessions).onResume()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * A null manager fails at construction through the !! assertion.
     */
    class SectionsPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!) {
        /**
         * Only addFragment writes these two lists, so they stay index-aligned and one position
         * names both a fragment and its title.
         */
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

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

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }
}
