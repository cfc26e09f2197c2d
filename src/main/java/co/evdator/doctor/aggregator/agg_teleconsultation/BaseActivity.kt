package co.evdator.doctor.aggregator.agg_teleconsultation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife

/**
 * Base of the teleconsultation screens: each names its layout in getContentView(); the layout is
 * set and its views bound (ButterKnife) before the screen's own onCreate code runs.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getContentView(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        ButterKnife.bind(this)
    }
}
