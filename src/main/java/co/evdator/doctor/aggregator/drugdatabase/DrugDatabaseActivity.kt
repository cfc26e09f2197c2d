/*
 * Shows the drug search screen as tabs. getContentView returns the layout id, and onCreate calls
 * super.onCreate before looking up views by id, so those ids must exist by then. onCreate sets the
 * toolbar title and back icon, then links a ViewPager fed by TabPagerDrugDatabase to the
 * TabLayout.
 */
package co.evdator.doctor.aggregator.drugdatabase

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.conference.BaseActivity
import co.evdator.doctor.homepage.customfont.OpenSansRegularBlackTextView
import com.google.android.material.tabs.TabLayout
import com.mikhaellopez.circularimageview.CircularImageView

class DrugDatabaseActivity : BaseActivity() {


    internal var tabsadapter: TabPagerDrugDatabase? = null
    override fun getContentView(): Int {
        return R.layout.activity_drug_database
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (findViewById<View>(R.id.toolTitle_tv) as OpenSansRegularBlackTextView).text = "DRUG SEARCH"
        (findViewById<View>(R.id.img_back) as CircularImageView).setBackgroundResource(R.drawable.ic_agg_back)


        (findViewById<View>(R.id.img_back) as CircularImageView).setOnClickListener {
            // Resets the same shared Constants values that BrandedFragment resets after a
            // successful search, then leaves the screen through onBackPressed.
            Constants.printLog("Constants.IS_DRUG_VALUE 3")
            Constants.IS_DRUG_POSITION = ""
            Constants.isDividerLineShown = false
            onBackPressed()

        }

        //Creating our pager adapter
        tabsadapter = TabPagerDrugDatabase(supportFragmentManager, this)


        //Adding adapter to pager
        val viewPager = (findViewById<View>(R.id.viewpager) as ViewPager)
        // The adapter must be set before setupWithViewPager runs, because the TabLayout builds its
        // tabs from the pager's adapter.
        viewPager.setAdapter(tabsadapter)

        //Linking the tabs with the pager
        (findViewById<View>(R.id.tabs) as TabLayout).setupWithViewPager(viewPager)

    }


}
