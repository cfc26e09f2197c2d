/*
 * Runs the add-patient form. It collects a name, a mobile number, an optional e-mail, a birth
 * date, a gender and an address picked through the Places autocomplete screen, checks them, and
 * passes them to AddPatientViewModel.initAddPatient. onCreate binds the views with ButterKnife
 * before init wires the listeners, because init reads the bound fields. The date picker, the
 * gender dropdown and the Places result write into private fields that checkValidation reads later
 * when Save is tapped. The view model's progressBarIsLoading LiveData shows or hides a loading
 * card, and while the card is shown the window ignores touches.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.addPatient

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import butterknife.ButterKnife

import co.evdator.doctor.R
import co.evdator.doctor.Utils.Constants
import co.evdator.doctor.aggregator.agg_teleconsultation.BaseActivity
import co.evdator.doctor.aggregator.agg_teleconsultation.ui.patient.viewModel.AddPatientViewModel
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Helper
import co.evdator.doctor.aggregator.agg_teleconsultation.util.Validation

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

import java.io.IOException
import java.util.Calendar
import java.util.Locale

class AddPatientActivity : BaseActivity() {

    private lateinit var viewModel: AddPatientViewModel
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Today's date, captured once in init, which the birth-date picker opens on. mMonth is
     * zero-based, as Calendar.MONTH is.
     */
    private var mYear = 0
    private var mMonth = 0
    private var mDay = 0
    /**
     * Full address of the chosen place. It stays empty until the Places screen returns, and it is
     * this value, not the edit text's contents, that is sent to the view model.
     */
    private var addressLocality: String = ""
    /**
     * Locality and admin area taken from the geocoder. They stay null when no place was chosen or
     * the lookup failed, and are then sent as empty strings.
     */
    private var selectedDistrict: String? = null
    private var selectedState: String? = null
    /**
     * Null until the user taps an item in the gender dropdown. checkValidation refuses to save
     * while it is null, so text typed into the field does not count as a choice.
     */
    private var selectedGenText: String? = null
    /**
     * Birth date in the sending format. It stays empty if no date was picked, and since
     * checkValidation never checks it, it can be sent empty.
     */
    private var sendBirthDate: String = ""

    lateinit var clAddPatientMain: CoordinatorLayout

    lateinit var ivAddPatientBack: AppCompatImageView

    lateinit var mTvAddPatientTitle: MaterialTextView

    lateinit var edtAddPatientPatientName: TextInputEditText

    lateinit var edtAddPatientPatientMobile: TextInputEditText

    lateinit var edtAddPatientPatientEmail: TextInputEditText

    lateinit var edtAddPatientBirthDate: TextInputEditText

    lateinit var acTvAddPatientSelectGender: AutoCompleteTextView

    lateinit var edtAddPatientPatientAddress: TextInputEditText

    lateinit var mBtnAddPatientSaveRecord: MaterialButton

    lateinit var tvPbLoadingMsg: AppCompatTextView

    lateinit var llPbLayout: MaterialCardView

    /**
     * ButterKnife.bind in onCreate searches this layout, so the layout must be in place by the
     * time super.onCreate returns.
     */
    override fun getContentView() = R.layout.activity_add_patient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, which dereferences the lateinit view fields.
        ButterKnife.bind(this)
        init()
    }

    private fun init() {

        viewModel = ViewModelProvider(this).get(AddPatientViewModel::class.java)

        // Given the root layout, setupUI walks the whole view tree from here.
        setupUI(clAddPatientMain)

        // Initialize the SDK
        Places.initialize(this, getString(R.string.API_KEY_GOOGLE_PLACES), Locale.getDefault())

        val c = Calendar.getInstance()
        mYear = c[Calendar.YEAR]
        mMonth = c[Calendar.MONTH]
        mDay = c[Calendar.DAY_OF_MONTH]

        // Starts in the not-loading state, so the observer registered below hides the card and
        // clears the touch block when it first receives the value.
        viewModel.updateProgressBarValue(false)

        setAdapterForGender()
        getLocality()

        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        viewModel.progressBarIsLoading.observe(this, Observer { isloading ->
            if (isloading) {
                showProgressBar()
            } else {
                hideProgressBar()
            }
        })

        edtAddPatientBirthDate.setOnClickListener {
            selectBirthDate()
        }

        mBtnAddPatientSaveRecord.setOnClickListener {
            checkValidation()
        }

        ivAddPatientBack.setOnClickListener {
            onBackPressed()
        }

    }

    private fun setAdapterForGender() {
        val items = arrayOf("Male", "Female", "Others")
        val adapter = ArrayAdapter(
            this,
            R.layout.layout_spinner_item,
            items
        )
        acTvAddPatientSelectGender.setAdapter(adapter)

        acTvAddPatientSelectGender.threshold = 0

        // getItem returns the label at the tapped position, and "Male" is only a fallback for a
        // null item. Gender is recorded nowhere else, so editing the field's text afterwards
        // leaves selectedGenText at the last tapped item.
        acTvAddPatientSelectGender.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            selectedGenText = adapter.getItem(position) ?: "Male"
            Log.i(this.localClassName, "selected Gender $selectedGenText")
        }
    }

    private fun selectBirthDate() {
        // A new dialog is built on each tap, and it always opens on the date captured in init
        // rather than on the last pick.
        val datePickerDialog2 =
            DatePickerDialog(this, DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                edtAddPatientBirthDate.setText(
                    Helper.setDatePickerFormatDateFromString(
                        String.format(
                            Locale.getDefault(), "%d-%d-%d",
                            dayOfMonth, monthOfYear + 1, year
                        )
                    )
                )
                // The display text and sendBirthDate both start from the same day-month-year
                // string, with monthOfYear shifted to one-based. For example, 5 March 1990 becomes
                // "5-3-1990", which the two Helper methods then reformat separately for showing
                // and for sending.
                sendBirthDate = Helper.formatUpdateDate(
                    String.format(
                        Locale.getDefault(), "%d-%d-%d",
                        dayOfMonth, monthOfYear + 1, year
                    )
                )
                Log.e(this.localClassName, "Send Birth Date: $sendBirthDate")
            }, mYear, mMonth, mDay)
        this.datePickerDialog = datePickerDialog2
        // Capping the picker at the current time keeps future birth dates from being chosen.
        datePickerDialog2.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.datePicker
        datePickerDialog.show()
    }

    /**
     * Only registers the click listener; the chosen place arrives later in onActivityResult under
     * request code 1.
     */
    private fun getLocality() {
        edtAddPatientPatientAddress.setOnClickListener {
            // Set the fields to specify which types of place data to return.
            val fields: List<Place.Field> = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS,Place.Field.LAT_LNG)
            // Start the autocomplete intent.
            val intent = Autocomplete.IntentBuilder(
                AutocompleteActivityMode.OVERLAY, fields
            ).build(this)
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        // Hides the keyboard for both fields, since either one may have held focus
                        // before the overlay opened.
                        Helper.hideSoftKeyboard(this, edtAddPatientPatientAddress)
                        Helper.hideSoftKeyboard(this, edtAddPatientPatientEmail)
                        val place: Place = Autocomplete.getPlaceFromIntent(data)
                        Log.i(
                            this.localClassName,
                            "Place: " + place.name + ", " + place.id + ", \n Address:-  " + place.address + " "
                        )
                        Log.i(
                            this.localClassName,
                            "onActivityResult: Lat ${place.latLng?.latitude}, Long ${place.latLng?.longitude} "
                        )
                        print("Address Components " + place.addressComponents)
                        addressLocality = place.address.toString()
                        val geocoder = Geocoder(this, Locale.getDefault())
                        // Asks for at most one address. An IOException is logged and turned into
                        // null, which leaves the district and state null.
                        val locationAddress = try {
                            geocoder.getFromLocation(
                                place.latLng!!.latitude,
                                place.latLng!!.longitude,
                                1
                            )
                        } catch (e: IOException) {
                            Log.e(this.localClassName, "Geocoder lookup failed", e)
                            null
                        }
                        // firstOrNull also covers an empty result list, which gives null fields
                        // instead of an exception.
                        val firstAddress = locationAddress?.firstOrNull()
                        selectedDistrict = firstAddress?.locality
                        selectedState = firstAddress?.adminArea
                        val countryName = firstAddress?.countryName
                        Log.i(
                            this.localClassName,
                            "city:- $selectedDistrict,  state:- $selectedState,  country:- $countryName"
                        )
                        // Writing the address back into the field is what lets the non-empty
                        // address check in checkValidation pass.
                        edtAddPatientPatientAddress.setText(addressLocality)
                    }
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    if (null != data) {
                        val status: Status = Autocomplete.getStatusFromIntent(data)
                        status.statusMessage?.let { Log.i(this.localClassName, it) }
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, usually also
     * focusing that field. Only when every check passes does it call the view model.
     */
    private fun checkValidation() {
        val patientName = edtAddPatientPatientName.text.toString().trim()
        var patientMobile = edtAddPatientPatientMobile.text.toString().trim()
        val patientEmail = edtAddPatientPatientEmail.text.toString().trim()
        val patientAddress = edtAddPatientPatientAddress.text.toString().trim()

        if (patientName.isEmpty()) {
            Toast.makeText(this, "Please enter patient full name!", Toast.LENGTH_SHORT).show()
            edtAddPatientPatientName.requestFocus()
            return
        } else if (patientMobile.isEmpty()) {
            Toast.makeText(this, "Please enter patient mobile number!", Toast.LENGTH_SHORT)
                .show()
            edtAddPatientPatientMobile.requestFocus()
            return
        } else if (!Validation.isPhoneNumber(edtAddPatientPatientMobile, true)) {
            Toast.makeText(this, "Please enter valid mobile number!", Toast.LENGTH_SHORT).show()
            edtAddPatientPatientMobile.requestFocus()
            return
        }

        // The e-mail is optional and only validated when entered
        if (patientEmail.isNotEmpty()) {
            if (!Validation.isEmailAddress(edtAddPatientPatientEmail, true)) {
                Toast.makeText(this, "Please enter valid email Id!", Toast.LENGTH_SHORT)
                    .show()
                edtAddPatientPatientEmail.requestFocus()
                return
            }
        }

        // Gender has no field to focus, so only the toast is shown.
        if (selectedGenText == null) {
            Toast.makeText(this, "Please select gender!", Toast.LENGTH_SHORT).show()
            return
        } else if (patientAddress.isEmpty()) {
            Toast.makeText(this, "Please enter patient address!", Toast.LENGTH_SHORT).show()
            edtAddPatientPatientAddress.requestFocus()
            return
        } else {
            // The mobile number is sent twice: with the 91 prefix, and without it by re-reading
            // the field. For example, 9876543210 is sent as 919876543210, alongside isdCode 91 and
            // 9876543210.
            val isdCode = "91"
            patientMobile = isdCode + patientMobile

            // Maps the dropdown labels to one-letter codes, with an unmatched label falling back
            // to M.
            val genderCode: String = when (selectedGenText) {
                "Male" -> {
                    "M"
                }
                "Female" -> {
                    "F"
                }
                "Others" -> {
                    "O"
                }
                else -> {
                    "M"
                }
            }
            // The arguments are positional, so this order must match initAddPatient's parameter
            // list.
            viewModel.initAddPatient(
                this,
                Constants.User_id,
                patientName,
                patientMobile,
                isdCode,
                edtAddPatientPatientMobile.text.toString().trim(),
                patientEmail.trim(),
                genderCode,
                sendBirthDate,
                addressLocality,
                selectedState ?: "",
                selectedDistrict ?: ""
            )
        }
    }

    /**
     * Recursively gives every view except TextInputEditText a touch listener that hides the
     * keyboard, so touching outside a text field dismisses it. The listener returns false, which
     * leaves the touch unconsumed so buttons still receive their clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupUI(view: View) {
        if (view !is TextInputEditText) {
            view.setOnTouchListener { _, _ ->
                Helper.hideSoftKeyboard(this, view)
                false
            }
        }

        // ViewGroups get the listener as well, then each child is processed the same way.
        if (view is ViewGroup) {
            val innerView = view
            for (i in 0 until innerView.childCount) {
                val innerViews = innerView.getChildAt(i)
                setupUI(innerViews)
            }
        }
    }

    private fun showProgressBar() {
        tvPbLoadingMsg.setText(R.string.please_wait)
        llPbLayout.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE stops the window from taking input while loading. hideProgressBar has
        // to clear the flag, or the screen stays unresponsive.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideProgressBar() {
        llPbLayout.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

}
