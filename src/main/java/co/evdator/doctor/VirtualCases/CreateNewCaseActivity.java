/*
 * Collects a provisional diagnosis, a go-live date and time, and target specialties, then submits
 * a new case to the server through Retrofit. onCreate binds the views, builds a local specialty
 * list and seeds the time with "now". It also starts an asynchronous count request whose reply
 * replaces the list and its adapter. On a create tap, validateAndCreateCaseOnServer checks the
 * input, showTermsDialog requires seven ticks, and createCase builds a GroupDetails that
 * sendPushMsgCreateCase posts. selectedType, liveTimeString and the create button's clickable flag
 * are shared state across these handlers.
 */
package co.evdator.doctor.VirtualCases;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.Login.Userdata;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.VirtualCases.ChatPojo.CreateCaseResponse;
import co.evdator.doctor.VirtualCases.ChatPojo.SpecialitiesUsersCount;
import co.evdator.doctor.VirtualCases.ChatPojo.SpecialityCountResponse;
import co.evdator.doctor.VirtualCases.imageAndVideos.Utils;
import co.evdator.doctor.homepage.DiscardDialog;
import co.evdator.doctor.homepage.listner.OnBackListner;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

/**
 * Fields without an access modifier are package-visible so the generated view binder can assign
 * them.
 */
public class CreateNewCaseActivity extends AppCompatActivity {

    protected static final int REQUEST_ENABLE = 0;

    Button btnCreateNewCase;
    TextView tvActivityTitle;
    TextView tvSpinnerError;
    EditText etProvisionalDiagnosis;
    EditText etLiveDate;
    EditText etLiveTime;
    TextView tvSpeciality;
    RecyclerView rvSpecialty;
    TextView tvWhenCaseWillGoLive;
    ImageView img_back;
    RelativeLayout case_lv;
    TextView btnCP;
    TextView btnLS;
    TextView tvAddDoctors;

    long count;
    private Context mContext;
    /**
     * Kept as a field so the request outlives getSpecialityCount. Its callback rebuilds the
     * specialty list and adapter.
     */
    Call<SpecialityCountResponse> specialityCountResponseCall;
    Call<CreateCaseResponse> createCasePushMsgCall;
    /**
     * Filled by getdata from the locally stored user and sent as the admin city.
     */
    String adminCity = "";
    /**
     * Holds either "now" or a 24-hour "H:m:ss" string. The pickers write it and validation reads
     * it instead of the visible time text.
     */
    String liveTimeString = "";
    Date liveDateValue = null;
    SweetAlertDialog pDialog;
    SpecialitiesUsersCount specialitiesUsersCount;
    /**
     * Either "cp" or "ls". It decides the toggle styling, the case type sent to the server and the
     * wording of the success toast.
     */
    private String selectedType = "cp";
    private ArrayList<Specialty> specialtyObjectArrayList;
    private AdapterCheckList adapterCheckList;
    private DatabaseReference root, rootMsg;
    private Runnable runnable;
    private String createType;
    /**
     * Calls super.onBackPressed because this class overrides onBackPressed to show the discard
     * dialog. Calling the override would reopen the dialog instead of leaving the screen.
     */
    OnBackListner onBackListner=new OnBackListner() {
        @Override
        public void onBackPressListner() {
            CreateNewCaseActivity.super.onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_case);
        ButterKnife.bind(this);
        mContext = this;
        tvActivityTitle.setText(getString(R.string.create_new_case));

        rvSpecialty.setLayoutManager(new LinearLayoutManager(mContext));
        img_back.setBackgroundResource(R.drawable.ic_agg_back);
        // A non-null intent can still lack the extra. In that case createType stays null, neither
        // branch below runs, and selectedType keeps its default "cp".
        Intent intent = getIntent();
        if (intent != null) {
            createType = intent.getStringExtra("create_case_intent");

            if (createType != null) {
                // The learning value selects "ls" and shows only the LS toggle. Any other non-null
                // value selects "cp" and shows only the CP toggle.
                if (createType.equalsIgnoreCase("create_learning_case_intent")) {
                    selectedType = "ls";
                    btnCP.setVisibility(View.GONE);
                    btnLS.setVisibility(View.VISIBLE);
                    btnLS.setBackgroundResource(R.drawable.border_blue_flat);
                    btnLS.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColor));
                    btnCP.setBackgroundResource(R.drawable.border_white_flat);
                    btnCP.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    tvAddDoctors.setVisibility(View.GONE);
                    // Both branches hide the specialty list. In the cp branch, tapping CP changes
                    // nothing because selectedType already equals "cp".
                    rvSpecialty.setVisibility(View.GONE);
                } else {
                    btnCP.setVisibility(View.VISIBLE);
                    btnLS.setVisibility(View.GONE);
                    selectedType = "cp";
                    btnCP.setBackgroundResource(R.drawable.border_blue_flat);
                    btnCP.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColor));
                    btnLS.setBackgroundResource(R.drawable.border_white_flat);
                    btnLS.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                    tvAddDoctors.setVisibility(View.GONE);
                    rvSpecialty.setVisibility(View.GONE);
                }
            }
        }

        img_back.setVisibility(View.VISIBLE);

        // getSpecialtyList fills the list synchronously so the loop and adapter below have items.
        // getSpecialityCount answers later and replaces both, which loses any ticks made before
        // its reply.
        getSpecialtyList();

        getSpecialityCount();

        // Pre-checks the user's own specialty by exact, case-sensitive name match against
        // Constants.specialty.
        for (int i = 0; i < specialtyObjectArrayList.size(); i++) {
            if (specialtyObjectArrayList.get(i).getSpecialtyName().equals(Constants.specialty)) {
                specialtyObjectArrayList.get(i).setChecked(true);
            }
        }


        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, mContext, false);
        rvSpecialty.setAdapter(adapterCheckList);

        DividerItemDecoration itemDecor = null;
        // This layout manager replaces the one set earlier. Its orientation, vertical by default,
        // also sets the direction of the divider.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        itemDecor = new DividerItemDecoration(rvSpecialty.getContext(), layoutManager
                .getOrientation());

        rvSpecialty.addItemDecoration(itemDecor);
        rvSpecialty.setLayoutManager(layoutManager);

        tvSpeciality.setText(Constants.specialty);

        // root is used only by createCase, to generate a unique group key through push().getKey().
        root = FirebaseDatabase.getInstance().getReference()
                .child("Chat");


        // Calendar.MONTH is zero-based, hence the +1 below. Day and month are not zero-padded.
        // HOUR is the 12-hour field.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);
        int hour = cal.get(Calendar.HOUR);
        String minute = cal.get(Calendar.MINUTE) + "";

        if (minute.length() == 1) {
            minute = "0" + minute;
        }

        etLiveDate.setText(day + "-" + (month + 1) + "-" + year);

        liveTimeString = hour + ":" + minute + ":00";
        // Whatever was built on the previous line, liveTimeString ends as "now". Validation turns
        // "now" into the clock time at the moment of submission.
        liveTimeString = "now";
        etLiveTime.setText("now");
        getdata();

        Constants.COUNTRY_NAME = Utility.getFromSharedPref("PREFS_USER", mContext, "COUNTRY_NAME");
        Constants.COUNTRY_NAME = "";
    }

    /**
     * Acts only when switching away from "ls". It restyles the two toggles and shows the specialty
     * list and its heading.
     */
    void btnCPClicked() {
        if (!selectedType.equals("cp")) {
            selectedType = "cp";

            btnCP.setBackgroundResource(R.drawable.border_blue_flat);
            btnCP.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColor));
            btnLS.setBackgroundResource(R.drawable.border_white_flat);
            btnLS.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            tvAddDoctors.setVisibility(View.VISIBLE);
            rvSpecialty.setVisibility(View.VISIBLE);
        }
    }

    void btnLSClicked() {
        // Learning mode is allowed only when Constants.articlesUnlocked equals "1". A null or any
        // other value shows a snackbar and keeps the current type.
        if (Constants.articlesUnlocked != null && Constants.articlesUnlocked.equals("1")) {
            if (!selectedType.equals("ls")) {
                selectedType = "ls";
                btnLS.setBackgroundResource(R.drawable.border_blue_flat);
                btnLS.setTextColor(ContextCompat.getColor(mContext, R.color.whiteColor));
                btnCP.setBackgroundResource(R.drawable.border_white_flat);
                btnCP.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                tvAddDoctors.setVisibility(View.GONE);
                rvSpecialty.setVisibility(View.GONE);
            }
        } else {
            Utility.showSnackBar(btnCreateNewCase, "You do not have Active Evdator Dr. Subscription!", false, Snackbar.LENGTH_LONG);
        }
    }

    void getSpecialityCount() {
        // The progress dialog is shown only for a non-null, non-learning createType. Both
        // callbacks hide it under the same test, so every show is paired with a hide.
        if (createType != null && !createType.equalsIgnoreCase("create_learning_case_intent")) {
            Utility.showProgressDialog(CreateNewCaseActivity.this, "Please wait..");
        }

        // Uses whatever Constants.User_id holds at this moment. It is refreshed from shared
        // preferences only later, in validateAndCreateCaseOnServer.
        specialityCountResponseCall = ApiManager.getServicegtd().getSpecialityCount(Constants.User_id);
        specialityCountResponseCall.enqueue(new Callback<SpecialityCountResponse>() {
            @Override
            public void onResponse(Call<SpecialityCountResponse> call, Response<SpecialityCountResponse> response) {
                Log.e("onResponse: ", response.isSuccessful() + "");
                // A non-2xx reply, or a body whose success is not 1, leaves the list and adapter
                // from onCreate in place.
                if (response.isSuccessful()) {

                    if (response.body().getSuccess() == 1) {
                        specialitiesUsersCount = response.body().getSpecialitiesUsersCount();
                        specialtyObjectArrayList = new ArrayList<>();
                        List<String> list = Arrays.asList(getResources().getStringArray(R.array.array_speciality));
                        // Skips index 0 of the resource array, as getSpecialtyList does, so both
                        // lists hold the same names.
                        for (int i = 1; i < list.size(); i++) {
                            Specialty specialty = new Specialty("", list.get(i), false);
                            // getcount reads specialitiesUsersCount assigned just above. If that
                            // is null, every count becomes "0".
                            specialty.setDrCount(String.valueOf(getcount(specialty.getSpecialtyName())));
                            System.out.println(specialty.getSpecialtyName() + "//" + specialty.getDrCount());
                            specialtyObjectArrayList.add(specialty);
                        }

                        for (int i = 0; i < specialtyObjectArrayList.size(); i++) {
                            if (specialtyObjectArrayList.get(i).getSpecialtyName().equals(Constants.specialty)) {
                                specialtyObjectArrayList.get(i).setChecked(true);
                            }
                        }

                        // Replaces the adapter set in onCreate, so checks are read from this new
                        // adapter from now on.
                        adapterCheckList = new AdapterCheckList(specialtyObjectArrayList, mContext, false);
                        rvSpecialty.setAdapter(adapterCheckList);
                    } else {

                        System.out.println(">>>.fail2");
                    }
                }

                // Runs for both 2xx outcomes; onFailure covers transport errors.
                if (createType != null && !createType.equalsIgnoreCase("create_learning_case_intent")) {
                    Utility.hideProgressBar();
                }
            }

            @Override
            public void onFailure(Call<SpecialityCountResponse> call, Throwable t) {
                if (createType != null && !createType.equalsIgnoreCase("create_learning_case_intent")) {
                    Utility.hideProgressBar();
                }
                System.out.println(">>>.fail3");
            }
        });
    }

    /**
     * Maps a display name to its count getter by exact string match. For example, "Critical Care"
     * returns getCriticalCare(). Names not listed, names spelled differently from the resource
     * array, or counts not loaded yet give 0.
     */
    int getcount(String specialitiName) {
        if (specialitiesUsersCount != null) {
            switch (specialitiName) {
                case "Anesthesia":
                    return specialitiesUsersCount.getAnesthesia();
                case "Ayurveda":
                    return specialitiesUsersCount.getAyurveda();
                case "Cardiology":
                    return specialitiesUsersCount.getCardiology();
                case "Critical Care":
                    return specialitiesUsersCount.getCriticalCare();
                case "Dermatology":
                    return specialitiesUsersCount.getDermatology();
                case "ENT":
                    return specialitiesUsersCount.getENT();
                case "Endocrinology":
                    return specialitiesUsersCount.getEndocrinology();
                case "Family Physician":
                    return specialitiesUsersCount.getFamilyPhysician();
                case "Gastroenterology":
                    return specialitiesUsersCount.getGastroenterology();
                case "Hematology":
                    return specialitiesUsersCount.getHematology();
                case "Homeopathy":
                    return specialitiesUsersCount.getHomeopathy();
                case "IVF":
                    return specialitiesUsersCount.getIVF();
                case "Infection Control":
                    return specialitiesUsersCount.getInfectionControl();
                case "Neurology":
                    return specialitiesUsersCount.getNeurology();
                case "Nephrology":
                    return specialitiesUsersCount.getNephrology();
                case "Obstetric Medicine":
                    return specialitiesUsersCount.getObstetricMedicine();
                case "Obstetrics and Gynecology":
                    return specialitiesUsersCount.getObstetricsAndGynecology();
                case "Ophthalmology":
                    return specialitiesUsersCount.getOphthalmology();
                case "Orthopedics":
                    return specialitiesUsersCount.getOrthopedics();
                case "Other":
                    return specialitiesUsersCount.getOther();
                case "Oncology":
                    return specialitiesUsersCount.getOncology();
                case "Pediatrics":
                    return specialitiesUsersCount.getPediatrics();
                case "Physician(Internal Medicine)":
                    return specialitiesUsersCount.getPhysicianInternalMedicine();
                case "Psychiatry":
                    return specialitiesUsersCount.getPsychiatry();
                case "Pulmonary Medicine":
                    return specialitiesUsersCount.getPulmonaryMedicine();
                case "Radiology":
                    return specialitiesUsersCount.getRadiology();
                case "Rheumatology":
                    return specialitiesUsersCount.getRheumatology();
                case "Surgery":
                    return specialitiesUsersCount.getSurgery();
                case "Urology":
                    return specialitiesUsersCount.getUrology();
                case "Unani":
                    return specialitiesUsersCount.getUnani();
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the device time as Date.toString under PREFS_LASTACTIVE. onStop writes the same
        // key, so the stored value is from whichever ran last.
        Utility.storeToSharedPref("PREFS_USER", CreateNewCaseActivity.this, "PREFS_LASTACTIVE", new Date().toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        Utility.storeToSharedPref("PREFS_USER", CreateNewCaseActivity.this, "PREFS_LASTACTIVE", new Date().toString());
    }


    /**
     * Reads the stored user from the local database. A null clinic city becomes an empty string,
     * which sendPushMsgCreateCase later replaces with a fixed default city.
     */
    void getdata() {
        DBHelper db = new DBHelper(mContext);
        Userdata userdata = db.retriveUserData();
        String city = (userdata.getCliniccity() == null) ? "" : userdata.getCliniccity();
        adminCity = city;
    }

    /**
     * Builds unchecked Specialty items without doctor counts. These serve only until
     * getSpecialityCount's reply replaces them.
     */
    private void getSpecialtyList() {
        specialtyObjectArrayList = new ArrayList<>();
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.array_speciality));
        for (int i = 1; i < list.size(); i++) {  //specialities start from index 1
            Specialty specialty = new Specialty("", list.get(i), false);
            specialtyObjectArrayList.add(specialty);

        }
    }

    @Override
    public void onBackPressed() {
        DiscardDialog discardDialog=new DiscardDialog(CreateNewCaseActivity.this,onBackListner);
        discardDialog.show();

    }

    void imgBackClicked() {
        onBackPressed();
    }

    void showDateDialogue() {
        // Keeps the soft keyboard hidden and clears focus from the diagnosis field so the keyboard
        // does not stay up behind the picker.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        etProvisionalDiagnosis.clearFocus();
        long time = System.currentTimeMillis();

        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

        String date = etLiveDate.getText().toString();

        // Reads the field as day-month-year split on "-", with a one-based month as written by
        // onDateSet. Text without three numeric parts throws.
        if (!date.isEmpty()) {
            String[] selecteddate = (date.split("-"));
            mYear = Integer.parseInt(selecteddate[2]);
            mMonth = Integer.parseInt(selecteddate[1]);
            mDay = Integer.parseInt(selecteddate[0]);

        }

        // The picker takes zero-based months, hence mMonth - 1 when opening it.
        DatePickerDialog mDatePicker = new DatePickerDialog(mContext, R.style.TimePicker, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedDay) {

                // Any date choice resets the time to 09:00 in both the field and liveTimeString,
                // so an earlier "now" is replaced.
                etLiveDate.setText(selectedDay + "-" + (selectedmonth + 1) + "-" + selectedyear);
                liveTimeString = "09:00:00";
                etLiveTime.setText("09:00 AM");
            }
        }, mYear, mMonth - 1, mDay);
        // The minimum is one second in the past so that today stays selectable.
        long now = System.currentTimeMillis() - 1000;
        mDatePicker.getDatePicker().setMinDate(now);
        // allow at most six days ahead
        mcurrentDate.add(Calendar.DATE, 6);
        // The maximum is the current clock plus six days, counted from mcurrentDate after the add
        // above.
        mDatePicker.getDatePicker().setMaxDate(mcurrentDate.getTimeInMillis());
        mDatePicker.show();

    }

    void showTimeDialogue() {
        // Keeps the soft keyboard hidden and clears focus from the diagnosis field, as the date
        // picker does.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        etProvisionalDiagnosis.clearFocus();
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        String time = etLiveTime.getText().toString();

        // Parses the shown "hh:mm AM/PM" text back into 24-hour values. For example, "09:30 PM"
        // gives hour 9 + 12 = 21 and minute 30. "now" or empty text keeps the current clock.
        if (!time.isEmpty() && !time.equals("now")) {
            String[] selectedtime = (time.split(":"));
            hour = Integer.parseInt(selectedtime[0]);
            String[] minutenotation = selectedtime[1].split(" ");
            minute = Integer.parseInt(minutenotation[0]);
            if (minutenotation[1].equals("PM")) {
                hour = hour + 12;
            }
        }

        // The final false makes the picker show a 12-hour clock with AM/PM.
        TimePickerDialog mTimePicker = new TimePickerDialog(mContext, R.style.TimePicker, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {


                String status = "";
                // Example: selectedHour 15 and minute 5 give PM and hour 3, so the field shows
                // "03:05 PM". The hour goes back to 15 and liveTimeString becomes "15:5:00";
                // parseInt later reads the unpadded minute.
                if (selectedHour < 12) {
                    status = "AM";
                } else {
                    status = "PM";
                    selectedHour = selectedHour - 12;

                }
                String selectedhrst = selectedHour + "";
                String selectedminst = selectedMinute + "";
                if (selectedhrst.length() == 1) {
                    selectedhrst = "0" + selectedhrst;
                }
                if (selectedminst.length() == 1) {
                    selectedminst = "0" + selectedminst;
                }
                if (status.equals("PM")) {
                    selectedHour = selectedHour + 12;
                }
                liveTimeString = selectedHour + ":" + selectedMinute + ":00";
                etLiveTime.setText(selectedhrst + ":" + selectedminst + " " + status);
            }
        }, hour, minute, false);
        mTimePicker.show();

    }

    void validateAndCreateCaseOnServer() {
        // Refreshes Constants.User_id from shared preferences before createCase copies it into the
        // group.
        Constants.User_id = Utility.getFromSharedPref("PREFS_USER", CreateNewCaseActivity.this, "PREFS_USER_ID_KEY");
        // The button stays unclickable until an error below, the terms dialog closing, or a
        // network failure makes it clickable again.
        btnCreateNewCase.setClickable(false);
        String provisionalDiagnosis;
        String temp = etProvisionalDiagnosis.getText().toString().trim();
        String arr[] = temp.split(" ");
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < arr.length; i++) {
                String s = arr[i];
                if (i == 0) {
                    s = s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
                } else {
                    s = s.toLowerCase();
                }
                sb.append(s).append(" ");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        provisionalDiagnosis = etProvisionalDiagnosis.getText().toString().trim();
        // Collapses whitespace runs to single spaces. For example, " acute   chest pain " becomes
        // "acute chest pain".
        provisionalDiagnosis = provisionalDiagnosis.trim().trim().replaceAll("\\s+", " ");
        // This is the header text set from Constants.specialty, not the checked list, and is sent
        // as the case's speciality.
        String specialitySelected = tvSpeciality.getText().toString();
        String liveDate = etLiveDate.getText().toString();
        String liveTime = liveTimeString;


        String errorMessage = "";
        boolean hasError = false;
        // Joins the checked names with commas and drops the trailing comma below. For example,
        // Cardiology and Neurology become "Cardiology,Neurology".
        ArrayList<Specialty> list = adapterCheckList.getCheckedItems();
        int size = list.size();
        String doctorSpecialty = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                doctorSpecialty = doctorSpecialty + list.get(i).getSpecialtyName() + ",";
            }
        }

        // Each failing check overwrites errorMessage, so only the last one shows. With no
        // specialty and an empty diagnosis, the diagnosis message wins.
        if (doctorSpecialty.isEmpty()) {
            errorMessage = "Please select specialty";
            hasError = true;
        } else {
            doctorSpecialty = doctorSpecialty.substring(0, doctorSpecialty.length() - 1);
        }

        if (liveTime.trim().isEmpty()) {
            errorMessage = "Please enter live time";
            hasError = true;
        }

        if (liveDate.trim().isEmpty()) {
            errorMessage = "Please enter live date";
            hasError = true;
        }

        if (provisionalDiagnosis.trim().isEmpty()) {
            errorMessage = "Please enter Provisional Diagnosis";
            hasError = true;
        }


        // Runs even when an earlier check failed, and can replace that message with the date-time
        // one.
        if (!liveDate.isEmpty() && (!liveTime.isEmpty() || liveTime.equals("now"))) {
            //create a calendar
            Calendar calCurrent, calEvent;
            calCurrent = Calendar.getInstance();
            calEvent = Calendar.getInstance();

            String[] mDate = liveDate.split("-");
            String[] mTime = liveTime.split(":");

            // Replaces "now" with the clock time. The minute is padded but the second is not,
            // giving for example "14:07:9".
            if (liveTime.equals("now")) {
                Calendar cal = Calendar.getInstance();
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                int second = cal.get(Calendar.SECOND);
                String finalminute = minute + "";
                if (finalminute.length() == 1) {
                    finalminute = "0" + finalminute;
                }
                liveTime = hour + ":" + finalminute + ":" + second;
                mTime = liveTime.split(":");
            }

            int hour = Integer.parseInt(mTime[0]);

            // Only date and time fields are set, so calEvent keeps the current millisecond. The
            // month is stored minus 1 because Calendar months are zero-based.
            calEvent.set(Calendar.DATE, Integer.parseInt(mDate[0]));
            calEvent.set(Calendar.YEAR, Integer.parseInt(mDate[2]));
            calEvent.set(Calendar.MONTH, Integer.parseInt(mDate[1]) - 1);
            calEvent.set(Calendar.HOUR_OF_DAY, Integer.parseInt(mTime[0]));
            calEvent.set(Calendar.MINUTE, Integer.parseInt(mTime[1]));
            calEvent.set(Calendar.SECOND, Integer.parseInt(mTime[2]));

            // Adds a five-second grace, then requires the event to be more than one second after
            // now, with now's milliseconds zeroed. "now" always passes. At 10:00:30, 10:00:00
            // fails (10:00:05 is earlier) while 10:01:00 passes by 35 s.
            long miliEvent = calEvent.getTimeInMillis() + 5000;
            //get current date time with Calendar()

            calCurrent.set(Calendar.MILLISECOND, 0);
            Date currentDate = new Date();
            currentDate.setTime(calCurrent.getTimeInMillis());

            Date eventDate = new Date();
            eventDate.setTime(miliEvent);
            miliEvent = eventDate.getTime();
            if (eventDate.getTime() - currentDate.getTime() <= 1 * 1000) {
                errorMessage = "Please enter appropriate date and time";
                hasError = true;
            }

        } else if (liveDate.isEmpty() && liveTime.isEmpty()) {
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH);
            int year = cal.get(Calendar.YEAR);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            liveDate = day + "-" + (month + 1) + "-" + year ;
            liveTime = hour + ":" + minute+":00";

        }


        // On error the button is clickable again, the keyboard is hidden and the snackbar shows.
        // Otherwise the checked values go on to the terms dialog.
        if (hasError) {
            btnCreateNewCase.setClickable(true);
            hideKeyboard();
            Utility.showSnackBar(btnCreateNewCase, errorMessage, false, Snackbar.LENGTH_LONG);
        } else {
            showTermsDialog(provisionalDiagnosis, liveDate, liveTime, specialitySelected, doctorSpecialty);
        }
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when no view has focus. The resulting exception is caught
            // and printed, and the keyboard is left as is.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The accept button submits only when every term is ticked. Closing the dialog in any way re-enables the create button
     * through the dismiss listener.
     */
    void showTermsDialog(final String provisionalDiagnosis, final String liveDate, final String liveTime, final String specialitySelected, final String doctorSpecialty) {
        final Dialog dialog = new Dialog(mContext);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_create_case_terms);
        // checkAllChecked looks the seven boxes up again inside this container on every change,
        // instead of reusing the locals below.
        LinearLayout lnr_terms = (LinearLayout) dialog.findViewById(R.id.lnr_terms);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_accept);
        final CheckBox term1Check = (CheckBox) dialog.findViewById(R.id.term1_check);
        final CheckBox term2Check = (CheckBox) dialog.findViewById(R.id.term2_check);
        final CheckBox term3Check = (CheckBox) dialog.findViewById(R.id.term3_check);
        final CheckBox term4Check = (CheckBox) dialog.findViewById(R.id.term4_check);
        final CheckBox term5Check = (CheckBox) dialog.findViewById(R.id.term5_check);
        final CheckBox term6Check = (CheckBox) dialog.findViewById(R.id.term6_check);

        final CheckBox term7Check = (CheckBox) dialog.findViewById(R.id.term7_check);


        SpannableString hyperlinkSpan = new SpannableString("All material that you are posting is within the terms and conditions and the privacy policy [Found Here]");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app.example/termsandconditions/"));
                    // Opens the terms page in a browser. If no app can handle the intent, the
                    // exception is caught and the dialog stays open.
                    startActivity(browserIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // The last 12 characters, "[Found Here]", get the clickable and bold spans. The offsets
        // come from the length, so new wording must keep a 12-character tail.
        hyperlinkSpan.setSpan(clickableSpan, hyperlinkSpan.length() - 12, hyperlinkSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        hyperlinkSpan.setSpan(clickableSpan, hyperlinkSpan.length() - 12, hyperlinkSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hyperlinkSpan.setSpan(new StyleSpan(Typeface.BOLD), hyperlinkSpan.length() - 12, hyperlinkSpan.length(), 0);

        term7Check.setText(hyperlinkSpan);
        // LinkMovementMethod is needed for the ClickableSpan inside the checkbox text to receive
        // taps.
        term7Check.setMovementMethod(LinkMovementMethod.getInstance());
        term7Check.setHighlightColor(ContextCompat.getColor(mContext, R.color.drawerSelectedColor));

        // One shared listener serves all seven boxes, so any change re-evaluates the full set.
        CompoundButton.OnCheckedChangeListener termsListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkAllChecked(lnr_terms, dialogButton);
            }
        };
        term1Check.setOnCheckedChangeListener(termsListener);
        term2Check.setOnCheckedChangeListener(termsListener);
        term3Check.setOnCheckedChangeListener(termsListener);
        term4Check.setOnCheckedChangeListener(termsListener);
        term5Check.setOnCheckedChangeListener(termsListener);
        term6Check.setOnCheckedChangeListener(termsListener);
        term7Check.setOnCheckedChangeListener(termsListener);
        // Called once before showing so the accept button starts disabled.
        checkAllChecked(lnr_terms, dialogButton);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                btnCreateNewCase.setClickable(true);
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, the dialog stays open with a snackbar. createCase checks the network
                // again itself.
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    createCase(provisionalDiagnosis, liveDate, liveTime, specialitySelected, doctorSpecialty);
                    // Dismissing runs the dismiss listener and makes create clickable while the
                    // request is still in flight.
                    dialog.dismiss();
                } else {
                    Utility.showSnackBar(dialogButton, "Please check your network connection.", false, Snackbar.LENGTH_SHORT);
                }
            }
        });

        dialog.show();

    }

    /**
     * Enables and restyles the accept button only when all seven boxes are checked. Any unchecked
     * box disables it and applies the disabled style.
     */
    private void checkAllChecked(LinearLayout lnr_terms, Button dialogButton) {

        CheckBox term1Check = (CheckBox) lnr_terms.findViewById(R.id.term1_check);
        CheckBox term2Check = (CheckBox) lnr_terms.findViewById(R.id.term2_check);
        CheckBox term3Check = (CheckBox) lnr_terms.findViewById(R.id.term3_check);
        CheckBox term4Check = (CheckBox) lnr_terms.findViewById(R.id.term4_check);
        CheckBox term5Check = (CheckBox) lnr_terms.findViewById(R.id.term5_check);
        CheckBox term6Check = (CheckBox) lnr_terms.findViewById(R.id.term6_check);

        CheckBox term7Check = (CheckBox) lnr_terms.findViewById(R.id.term7_check);
        if (term1Check.isChecked() && term2Check.isChecked() && term3Check.isChecked() && term4Check.isChecked() &&
                term5Check.isChecked() && term6Check.isChecked() && term7Check.isChecked())
        {
            dialogButton.setBackgroundResource(R.drawable.border_button);
            dialogButton.setTextColor(ContextCompat.getColor(mContext, R.color.blue_black));
            dialogButton.setEnabled(true);
        }else
        {
            dialogButton.setBackgroundResource(R.drawable.border_button_disabled);
            dialogButton.setTextColor(ContextCompat.getColor(mContext, R.color.blackColor));
            dialogButton.setEnabled(false);
        }

    }

    void createCase(String provisionalDiagnosis, final String liveDate, final String liveTime, final String specialitySelected, final String doctorSpecialty) {
        // The progress dialog opens before the network check. It is dismissed on every exit:
        // offline here, or in either callback of sendPushMsgCreateCase.
        pDialog = new SweetAlertDialog(CreateNewCaseActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(CreateNewCaseActivity.this, R.color.colorAccent));
        pDialog.setTitleText("Creating Case...");
        pDialog.setCancelable(false);
        pDialog.show();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            btnCreateNewCase.setClickable(true);
            pDialog.dismiss();
            Utility.showSnackBar(btnCreateNewCase, "Please check your internet connection", false, Snackbar.LENGTH_LONG);
            return;
        }

        provisionalDiagnosis = provisionalDiagnosis.trim();
        // GroupDetails gathers every value sendPushMsgCreateCase sends, so fields set here become
        // request arguments.
        final GroupDetails groupDetailsObj = new GroupDetails();
        groupDetailsObj.setGName(provisionalDiagnosis);
        groupDetailsObj.setGImage("");
        groupDetailsObj.setGAdmin(Constants.fName + " " + Constants.lName);
        groupDetailsObj.setAdminUid(Constants.User_id);
        // CreatedAt and CreatedDate come from the device clock at submission, separate from the
        // chosen live date and time.
        groupDetailsObj.setCreatedAt(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss"));
        groupDetailsObj.setCreatedDate(Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy"));
        groupDetailsObj.setLastMsg("Welcome to Evdator Case Discussion on " + groupDetailsObj.getGName());
        String createdDate = liveDate + " " + liveTime;
        // Livestat is the date text, a space, then the resolved time, for example a date followed
        // by " 14:07:9".
        groupDetailsObj.setLivestat(createdDate);
        groupDetailsObj.setCreatedTime(liveTime);

        Calendar cal = Calendar.getInstance();
        String activeDate = cal.get(Calendar.YEAR) + " " + cal.get(Calendar.MONTH) + cal.get(Calendar.DAY_OF_MONTH);
        String activeTime = "" + cal.get(Calendar.HOUR) + cal.get(Calendar.MINUTE) + cal.get(Calendar.SECOND);
        groupDetailsObj.setIsactive(activeDate + " " + activeTime);
        groupDetailsObj.setSpeciality(specialitySelected);
        groupDetailsObj.setDoctorSpecialty(doctorSpecialty);

        // The speciality name appears twice in the image path, once as the folder and once as the
        // file name.
        String image = "http://production.webservices.app.example/Speciality-Images/" + groupDetailsObj.getSpeciality() + "/" + groupDetailsObj.getSpeciality() + ".png";
        groupDetailsObj.setGImage(image);

        // push().getKey() makes a unique key on the client without writing anything. It becomes
        // the group id sent to the server.
        String groupKey = root.push().getKey();
        groupDetailsObj.setGroupId(groupKey);

        Map<String, String> groupDetails = new HashMap<>();
        // Joins the values with Constants.SEPTR, shown here as S. "Fever", "Cardiology",
        // "Cardiology,Neurology" and time "14:07:9" give Fever S Cardiology S Cardiology,Neurology
        // S 14:07:9,<created date> S.
        String details = provisionalDiagnosis + Constants.SEPTR + groupDetailsObj.getSpeciality() + Constants.SEPTR +
                groupDetailsObj.getDoctorSpecialty() + Constants.SEPTR + groupDetailsObj.getCreatedTime() + "," + groupDetailsObj.getCreatedDate() + Constants.SEPTR;
        groupDetails.put(details, "");
        groupDetailsObj.setgDetails(details);
        groupDetailsObj.setAdminCity(adminCity);

        Map<String, String> Name = new HashMap<>();
        Name.put("Name", groupDetailsObj.getGName());
        Name.put("Image", groupDetailsObj.getGImage());
        Name.put("Admin", groupDetailsObj.getGAdmin());
        Name.put("City", adminCity);
        Name.put("Uid", Constants.User_id);
        Name.put("CreatedAt", groupDetailsObj.getCreatedAt());

        Name.put("LiveAt", groupDetailsObj.getLivestat());
        Name.put("LiveAtDate", liveDate);
        Name.put("LiveAtTime", liveTime);

        String isActive = Utils.getDate(Calendar.getInstance().getTimeInMillis(), "dd-MM-yyyy HH:mm:ss");
        // Replaces the IsActive value set earlier; this formatted timestamp is the one sent.
        groupDetailsObj.setIsactive(isActive);
        Name.put("IsActive", isActive);
        Name.put("Speciality", groupDetailsObj.getSpeciality());
        Name.put("DoctorSpeciality", groupDetailsObj.getDoctorSpecialty());
        Name.put("LastMsg", "Welcome to Evdator Case Discussion on " + groupDetailsObj.getGName());
        Name.put("UidGroup", groupKey);
        // The server request starts here. Its outcome, including closing the screen, is handled in
        // sendPushMsgCreateCase's callbacks.
        sendPushMsgCreateCase(groupDetailsObj, liveDate, liveTime);


        String name = Constants.fName;
        String lastName = Constants.lName;
        Constants.isMe = 1;
        String timestamp = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());

    }

    /**
     * The case type sent and the toast on success both use selectedType.
     */
    void sendPushMsgCreateCase(GroupDetails groupDetailsObj, String liveDate, String liveTime) {
        Log.e("sendPushMsgCreateCase: ", selectedType);

        // Any value other than "ls" is sent as "cp".
        String caseType = "ls".equals(selectedType) ? "ls" : "cp";

        Log.e("sendPushMsgCreateCase: createType", caseType);
        // Uses the device default locale, so month names and AM/PM text follow the phone's
        // language.
        String createdAtDate = new SimpleDateFormat("d MMM, hh:mm a").format(new Date());
        // A null or empty admin city is replaced by a fixed default city before sending.
        if (groupDetailsObj.getAdminCity() == null || groupDetailsObj.getAdminCity().isEmpty()) {
            groupDetailsObj.setAdminCity("Pune");
        }

        // Retrofit binds these arguments by position, so their order must match the CreateNewCase
        // service method's parameter order.
        createCasePushMsgCall = ApiManager.getServiceMultiThread().CreateNewCase(groupDetailsObj.getgDetails(), groupDetailsObj.getGName().trim(), groupDetailsObj.getGImage(),
                groupDetailsObj.getGAdmin(), groupDetailsObj.getAdminCity(), groupDetailsObj.getAdminUid(), groupDetailsObj.getCreatedAt(),
                groupDetailsObj.getLivestat(), liveDate, liveTime, groupDetailsObj.getIsactive(), createdAtDate, groupDetailsObj.getSpeciality(), groupDetailsObj.getDoctorSpecialty(),
                groupDetailsObj.getLastMsg(), groupDetailsObj.getGroupId(), caseType);

        createCasePushMsgCall.enqueue(new Callback<CreateCaseResponse>() {
            @Override
            public void onResponse(Call<CreateCaseResponse> call, Response<CreateCaseResponse> response) {
                // Success needs both a 2xx reply and a body success of 1. Only then does finish
                // close the screen.
                if (response.isSuccessful()) {
                    if (response.body().getSuccess() == 1) {
                        Toast.makeText(mContext, "Case  " + selectedType.toUpperCase() + " Created Successfully!", Toast.LENGTH_SHORT).show();
                        Utility.showSnackBar(btnCreateNewCase, "New Evdator Case Discussion created!", false, Snackbar.LENGTH_LONG);
                        finish();
                    } else {
                        Utility.showSnackBar(btnCreateNewCase, "Oops! Something went wrong.Please try again." + response.body().getSuccess(), false, Snackbar.LENGTH_SHORT);
                    }
                } else {
                    Utility.showSnackBar(btnCreateNewCase, "Oops! Something went wrong.Please try again. fail", false, Snackbar.LENGTH_SHORT);
                }
                // Dismisses the progress dialog after any reply, successful or not.
                pDialog.dismiss();
            }

            @Override
            public void onFailure(Call<CreateCaseResponse> call, Throwable t) {
                System.out.println("error:" + t.getLocalizedMessage());
                // A transport failure makes create clickable again and shows a snackbar, leaving
                // the form filled in.
                btnCreateNewCase.setClickable(true);
                Utility.showSnackBar(btnCreateNewCase, "Oops! Something went wrong.Please try again.failure", false, Snackbar.LENGTH_SHORT);
                pDialog.dismiss();
            }
        });
    }
}
