/*
 * Lists calculator specialities, each row showing a Glide-loaded image and the speciality name. A
 * tap starts AggregatorCalculatorDetailsActivity with the whole Calculator attached as a
 * Parcelable extra. The receiving activity has to read it under the same key string.
 */
package co.evdator.doctor.aggregator.calculator

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.row_past_case_ls_category.view.*

class CalculatorAdapter(val context: Context,
                        val calculatorList: List<Calculator>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.row_past_case_ls_category, parent, false)

        return GuideLineViewHolder(view)
    }

    override fun getItemCount(): Int = calculatorList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GuideLineViewHolder).bindItem(calculatorList[position])
    }


    inner class GuideLineViewHolder(var view: View) :
        RecyclerView.ViewHolder(view) {

        fun bindItem(item: Calculator) {

            // Placeholder shows while the image loads; dontAnimate skips the fade so recycled rows
            // switch images at once.
            Glide.with(context)
                .load(item.specialityUrl)
                .dontAnimate()
                .placeholder(R.drawable.prof_placeholder)
                .into(view.ivCategoryImage)

            view.tvCategoryName.text=item.speciality
            view.clParent.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    val intent = Intent(context, AggregatorCalculatorDetailsActivity::class.java)
                    // Resolves to the Parcelable putExtra overload because Calculator implements
                    // Parcelable; the key "CalculatorDetailsINTENT" must match the reader's key
                    // exactly.
                    intent.putExtra("CalculatorDetailsINTENT",item)
                    context.startActivity(intent)
                }

            } )
        }

    }

}
