/*
 * Shows calculator entries as rows with their name and gates each tap on two string flags: the
 * adapter's isLock and the global Constants.articlesUnlocked. When both are "1", the entry's urls
 * value is passed to LoadWebPageActivity. Otherwise a SubscribeDialog is shown. notify swaps
 * isLock after construction, and the click listeners pick up the new value because they read the
 * field when tapped.
 */
package co.evdator.doctor.aggregator.calculator

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.LoadWebPageActivity
import co.evdator.doctor.homepage.subscribedialog.SubscribeDialog

import kotlinx.android.synthetic.main.guideline_details_item.view.*

class CalculatiorDetailsAdapter(val context: Context,
                                val calculatorList: List<CalculatorSearch>, var isLock:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.guideline_details_item, parent, false)

        return GuideLineViewHolder(view)
    }

    override fun getItemCount(): Int = calculatorList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuideLineViewHolder).bindItem(calculatorList[position])
    }
    // Replaces the gate for every row and rebinds all rows; any value other than "1", including an
    // empty string, makes taps open the subscribe dialog.
    fun notify(isLoc:String){
        isLock = isLoc;
        notifyDataSetChanged()

    }


    // Inner so the click listener can reach the adapter's context and current isLock; bindItem
    // sets a new listener on each bind, so a recycled row never opens the previous item's URL.
    inner class GuideLineViewHolder(var view: View) :
        RecyclerView.ViewHolder(view) {

        fun bindItem(item: CalculatorSearch) {

            view.title.text = item.calculatorName

            // Opens the calculator page only when it is unlocked for the list and for the user
            view.guideLineLv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    // Case-sensitive match against "1", unlike the case-insensitive
                    // articlesUnlocked check below.
                    if(isLock.equals("1")) {
                        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals(
                                "1",
                                true
                            )
                        ) {
                            val intent = Intent(context, LoadWebPageActivity::class.java)
                            intent.putExtra(LoadWebPageActivity.SEARCH_INTENT, item.urls)
                            context.startActivity(intent)
                        } else {
                            SubscribeDialog(context, null).show()
                        }
                    }else{
                        SubscribeDialog(context, null).show()
                    }
                }

            })
        }

    }

}
