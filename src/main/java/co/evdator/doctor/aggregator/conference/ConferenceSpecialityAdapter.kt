/*
 * Shows a numbered list of conferences in a RecyclerView, one agg_items_speciality row per entry.
 * onCreateViewHolder inflates the row, onBindViewHolder passes the entry and its position to the
 * holder, and bind fills the text fields, loads the image and sets up the details button. Tapping
 * that button starts AggConferenceDetailsSpeciality with the conference and the categoryName given
 * to the constructor.
 */
package co.evdator.doctor.aggregator.conference

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import co.evdator.doctor.R
import co.evdator.doctor.Utils.PicassoTrustAll
import co.evdator.doctor.homepage.customfont.OpenSansRegularTextView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldButtonView
import co.evdator.doctor.homepage.customfont.OpenSansSemiBoldTextView

/**
 * categoryName is the same for every row and is only forwarded to the details screen.
 */
class ConferenceSpecialityAdapter(
    val context: Context,
    private val conferenceSpecialityList: List<Conference>, val categoryName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.agg_items_speciality, parent, false)
        return SpecialityViewHolder(view)
    }

    override fun getItemCount(): Int {
        return conferenceSpecialityList.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SpecialityViewHolder instances,
     * whatever the viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val conference = conferenceSpecialityList[position]
        (holder as SpecialityViewHolder).bind(conference, position)

    }

    inner class SpecialityViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up again on every bind rather than cached in the holder, and every
         * field is written on each call so a recycled row shows nothing from its previous entry.
         */
        fun bind(items: Conference, pos: Int) {
            var titleTv: OpenSansSemiBoldTextView?
            var dateTv: OpenSansRegularTextView?
            var nameTv: OpenSansRegularTextView?
            var placeTv: OpenSansRegularTextView?
            var phnNumberTv: OpenSansRegularTextView?
            var numberTv: OpenSansSemiBoldTextView?
            titleTv = view.findViewById(R.id.title_tv)
            titleTv.text = items.conferenceName
            dateTv = view.findViewById(R.id.date_tv)
            dateTv.text = items.conferenceDate
            nameTv = view.findViewById(R.id.name_tv)
            nameTv.text = items.contactPerson
            placeTv = view.findViewById(R.id.place_tv)
            placeTv.text = items.venue
            phnNumberTv = view.findViewById(R.id.phn_number_tv)
            phnNumberTv.text = items.contact
            numberTv = view.findViewById(R.id.number_tv)
            // Row numbers are 1-based: position 0 shows "1", position 4 shows "5".
            numberTv.text = (pos + 1).toString()
            if(items.conferenceImage!=null){
                PicassoTrustAll.getInstance(context)
                    .load(items.conferenceImage)
                    .placeholder(R.drawable.doctor_profile_final_square)
                    .into(view.findViewById<ImageView>(R.id.lv))

            } else {
                // Cancelling first stops an image request started for this row's earlier entry
                // from landing after the placeholder is set.
                PicassoTrustAll.getInstance(context).cancelRequest(view.findViewById<ImageView>(R.id.lv))
                view.findViewById<ImageView>(R.id.lv).setImageResource(R.drawable.doctor_profile_final_square)
            }
            view.findViewById<OpenSansSemiBoldButtonView>(R.id.details_btn)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val intent=
                            Intent(context,
                                AggConferenceDetailsSpeciality::class.java)
                        intent.putExtra("intent_number",categoryName)
                        // putExtra with an object only compiles for Serializable or Parcelable
                        // values, so Conference must be one of them.
                        intent.putExtra("intent_obj",items)
                        context.startActivity(intent)
                    }
                })

        }
    }

}
