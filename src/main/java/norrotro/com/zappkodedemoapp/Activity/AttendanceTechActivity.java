/*
 * Lets a teacher pick a class, section and date, load that day's students, mark attendance and
 * submit it, or view month-by-month totals of attendance already taken. Creation starts SendClass,
 * whose response fills the class spinner; each class selection runs SendSection, and the section
 * selection stores the id that sendDetails sends with the date. Tapping save builds a Gson array
 * from attandance_pojos and counts present and absent rows. ShowDialog then asks for confirmation,
 * and sendAttandance posts the array. Every server call is a Volley POST with a 30-second timeout,
 * and all of them reuse the single waitingDialog field, which each call replaces and dismisses in
 * its callbacks.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.Adapter_Attendance;
import norrotro.com.zappkodedemoapp.Adapter.Attandace_Already_Taken;
import norrotro.com.zappkodedemoapp.Adapter.Attandance_T_Adapter;
import norrotro.com.zappkodedemoapp.GsonData.Attandance_send_Array;
import norrotro.com.zappkodedemoapp.PojoClass.Attandance_Pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Section_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_class_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.StudentList_Teacher_Attendace;
import norrotro.com.zappkodedemoapp.PojoClass.attendance_list;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiClient;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiInterfce;

public class AttendanceTechActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recycler_view_tech;
    Spinner sp_class, sp_section;
    Button bt_submit;
    TextView tv_date, tv_leaveStartOn, tx_takenAttendance, tv_backTechDashboard, tv_saveattendance, tv_attendance_taken, tv_taken_total, tv_taken_present, tv_taken_absent;
    /**
     * Today's year, month and day, captured each time the date picker opens and used as its
     * initial selection.
     */
    int mYear, mMonth, mDay;
    LinearLayout ll_attendance, ll_list, ll_taken;
    RecyclerView.Adapter adapter1;
    RecyclerView.LayoutManager layoutManager;

    String[] st_class = {"Select Class", "1", "2"};
    String[] st_section = {"Select Section" , "A" , "B"};
    String list = null;
    String st_startDate;
    /**
     * JSON text of the attendance array, written by the save click before the confirmation dialog
     * and read later by sendAttandance when Volley builds the request body.
     */
    String sendDataArray;
    /**
     * Server ids of the chosen class and section, set by the spinner listeners and sent by
     * sendDetails; they stay null until a selection event has fired.
     */
    String class_id_pass, section_id_pass;
    /**
     * Read from the monthly-attendance response and handed to Attendance_taken_Activity as an
     * intent extra; it is null until that response has been parsed.
     */
    String student_id;
    AlertDialog.Builder dialog;
    AlertDialog alertDialog;
    ApiInterfce apiInterfce;
    /**
     * Shared progress dialog: every request builds a new one into this field, so each callback
     * dismisses whichever dialog was created most recently.
     */
    public  AlertDialog waitingDialog;
    RecyclerView recycleview, recycleview_taken;

    /**
     * Kept in step with st_class_name (and the section list with st_section_name): both are
     * appended in the same loop, so a spinner position indexes the matching pojo.
     */
    ArrayList<Homework_class_pojo> homework_class_pojos;
    ArrayList<Homework_Section_pojo> homework_section_pojos;

    ArrayAdapter<String> classAdapter, sectionAdapter, classNameAdapter, sectionNameAdapter;
    ArrayList<String> st_class_name;
    ArrayList<String> st_section_name;
    List<StudentList_Teacher_Attendace> list1 = null;
    /**
     * Student rows for the chosen date; sendDetails appends to this list, the adapters display it,
     * and the save loop reads it to build the outgoing array.
     */
    ArrayList<Attandance_Pojo> attandance_pojos;
    ArrayList<attendance_list> attendance_lists;
    List<Attandance_send_Array> attandance_send_arrays;
    Adapter_Attendance adapter_attendance;
    /**
     * Loop index and counters for the save loop, kept as fields so ShowDialog can read the totals
     * after the loop finishes.
     */
    int i = 0;
    int total_attendance = 0;
    int presentCount = 0;
    int absentCount = 0;
/**
 * Display names of the selected class and section, updated by the spinner listeners.
 */
String st_className = "";
String st_division = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.Attendance);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_tech);
        apiInterfce = ApiClient.getClient().create(ApiInterfce.class);
        sp_class = findViewById(R.id.sp_class);
        sp_section = findViewById(R.id.sp_section);

        tv_date = findViewById(R.id.tv_attdate);
        bt_submit = findViewById(R.id.button_submit);

        sp_class = findViewById(R.id.sp_class);
        sp_section = findViewById(R.id.sp_section);
        attendance_lists = new ArrayList<>();

        tv_saveattendance = findViewById(R.id.tv_saveattendance);
        tv_backTechDashboard = findViewById(R.id.tv_backTechDashboard);
        tv_leaveStartOn = findViewById(R.id.tv_leaveStartOn);
        ll_attendance = findViewById(R.id.ll_attendance);
        ll_list = findViewById(R.id.ll_list);
        ll_taken = findViewById(R.id.ll_taken);
        tx_takenAttendance = findViewById(R.id.tx_takenAttendance);
        tv_attendance_taken = findViewById(R.id.tv_attendance_taken);

        recycleview_taken = findViewById(R.id.recycleview_taken);

        // The taken-attendance list gets its layout manager here because sendTakenAttendance only
        // sets its adapter, and a RecyclerView without a layout manager lays out nothing.
        recycleview_taken.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        tv_taken_total = findViewById(R.id.tv_taken_total);
        tv_taken_present = findViewById(R.id.tv_taken_present);
        tv_taken_absent = findViewById(R.id.tv_taken_absent);

        // The three summary labels stay hidden until sendDetails receives the "Attendance Already
        // Taken" reply.
        tv_taken_absent.setVisibility(View.GONE);
        tv_taken_total.setVisibility(View.GONE);

        tv_taken_present.setVisibility(View.GONE);


        attandance_pojos = new ArrayList<>();
        attandance_send_arrays = new ArrayList<>();
        recycler_view_tech = findViewById(R.id.recycler_view_tech);
        // Fixed size plus disabled auto-measure means the list keeps the size given by its layout
        // instead of remeasuring to fit its rows when the adapter changes.
        recycler_view_tech.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recycler_view_tech.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(false);


        // Default date is today in dd-MM-yyyy with zero padding, so day 5 of month 3 gives
        // "05-03-" and the year; the date picker later writes the same day without padding.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        st_startDate = simpleDateFormat.format(calendar.getTime());
        tv_date.setText(st_startDate);

        tv_date.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_leaveStartOn.setOnClickListener(this);
        tv_backTechDashboard.setOnClickListener(this);
        tv_saveattendance.setOnClickListener(this);
        tx_takenAttendance.setOnClickListener(this);
        tv_attendance_taken.setOnClickListener(this);

        homework_class_pojos = new ArrayList<Homework_class_pojo>();
        homework_section_pojos = new ArrayList<Homework_Section_pojo>();
        st_class_name = new ArrayList<String>();
        st_section_name = new ArrayList<String>();


        // SendClass only sets the class adapter when its response arrives; the Spinner then
        // reports position 0 as selected, and that triggers SendSection for the first class
        // without a user tap.
        SendClass();
        try {
            // Reaches Spinner's private mPopup field to cap the dropdown at 500 px; in dropdown
            // mode it holds a ListPopupWindow, and if the field is missing or has another type the
            // listed exceptions are swallowed and the default height remains.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(sp_class);

            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }
        // Same 500 px cap applied to the section spinner's dropdown.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(sp_section);

            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }

        // Position i can index homework_class_pojos directly because the spinner adapter is built
        // from st_class_name, which is filled in the same order.
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("TAG", " Class Name id = " + homework_class_pojos.get(i).getClass_id());
                Log.d("TAG", " Class Name Name = " + homework_class_pojos.get(i).getClass_name());
                // The section lists are cleared before SendSection refills them, so sections of
                // the previously chosen class do not remain in the spinner.
                homework_section_pojos.clear();
                st_section_name.clear();
                st_className = homework_class_pojos.get(i).getClass_name();
                SendSection(homework_class_pojos.get(i).getClass_id());
                class_id_pass = homework_class_pojos.get(i).getClass_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Fires when the selection is lost, for example when the adapter is replaced and
                // no item remains selected.
                showToast("Class Name should be required");
            }
        });
        // The section spinner's positions line up with homework_section_pojos for the same reason
        // as the class spinner's; the chosen id becomes section_id_pass for sendDetails.
        sp_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d("TAG", " Selection Name id = " + homework_section_pojos.get(i).getSection_id());
                Log.d("TAG", " Section Name Name = " + homework_section_pojos.get(i).getSection());
                Log.d("TAG", " Class Name Name = " + class_id_pass);
               st_division = homework_section_pojos.get(i).getSection();
                section_id_pass = homework_section_pojos.get(i).getSection_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    /**
     * Fetches the teacher's class and section rows from the same endpoint SendClass uses and keeps
     * only rows whose class_id equals the argument, appending them to the section lists before
     * rebuilding the section spinner.
     */
    private void SendSection(final String class_id) {

        waitingDialog = new SpotsDialog.Builder().setContext(AttendanceTechActivity.this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Attendance/get_classandsection_for_attendance",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitingDialog.dismiss();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            String str_status = jsonObject1.getString("message");
                            Log.d("TAG", " Section Response    =   " + response);

                            // sections are read whatever the status message says
                            JSONArray jsonArray = jsonObject1.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // A pojo is created for every row but added only on a class_id
                                // match; rows for classes "1", "1" and "2" with class_id "1" give
                                // two sections.
                                Homework_Section_pojo homework_section_pojo = new Homework_Section_pojo();
                                if (class_id.equals(jsonObject.getString("class_id"))) {

                                    homework_section_pojo.setSection_id(jsonObject.getString("section_id"));
                                    Log.d("TAG", "Section id = " + homework_section_pojo.getSection_id());

                                    homework_section_pojo.setSection(jsonObject.getString("section"));
                                    Log.d("TAG", "Section Name = " + homework_section_pojo.getSection());
                                    homework_section_pojos.add(homework_section_pojo);
                                    st_section_name.add(jsonObject.getString("section"));
                                }
                            }
                            // An "Invalid data" reply only adds a toast; any rows that matched
                            // above are still kept.
                            if (str_status.equals("Invalid data")) {
                                Toast.makeText(getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        // The adapter is rebuilt even after a parse failure, so the spinner shows
                        // whatever was collected; with an empty list no selection fires and
                        // section_id_pass keeps its earlier value.
                        sectionNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_section_name);
                        sectionNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        sp_section.setAdapter(sectionNameAdapter);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The teacher id comes from shared preferences under the key "c_id".
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return params;
            }
        };
        // 30000 ms initial socket timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the teacher's classes and fills homework_class_pojos and st_class_name together, then
     * installs the class spinner adapter, whose first selection starts the section request.
     */
    private void SendClass() {

        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Attendance/get_classandsection_for_attendance",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("TAG", "Class = " + response);
                        waitingDialog.dismiss();
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            String str_status = jsonObject1.getString("message");
                            Log.d("TAG", "Class = " + response);
                            // Rows are read only when the message is exactly "sucess" as spelled
                            // here; any other message leaves the class lists empty.
                            if (str_status.equals("sucess")) {

                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    Homework_class_pojo homework_class_pojo = new Homework_class_pojo();

                                    homework_class_pojo.setClass_id(jsonObject.getString("class_id"));
                                    Log.d("TAG", "Class id = " + homework_class_pojo.getClass_id());

                                    homework_class_pojo.setClass_name(jsonObject.getString("class"));
                                    Log.d("TAG", "Class Name = " + homework_class_pojo.getClass_name());
                                    homework_class_pojos.add(homework_class_pojo);
                                    st_class_name.add(jsonObject.getString("class"));
                                }
                            }
                            if (str_status.equals("Invalid data")) {
                                Toast.makeText(getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        // The adapter is set in every case after parsing, so the spinner appears
                        // empty when nothing was parsed.
                        classNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_class_name);
                        classNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        sp_class.setAdapter(classNameAdapter);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Opens a date picker starting on today; the chosen date replaces st_startDate, which
     * sendDetails sends and ShowDialog displays.
     */
    private void showStartDate() {

        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, hence the +1, and no padding is added,
                        // so day 7 of the fourth month becomes "7-4-" and the year, unlike the
                        // padded default.
                        tv_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                        st_startDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * After the default back handling, the dashboard is started explicitly with a slide animation
     * and this activity is finished.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The on-screen back control does the same as the system back button.
            case R.id.tv_backTechDashboard:
                startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;

            case R.id.tv_leaveStartOn:
                showStartDate();
                break;

            case R.id.tx_takenAttendance:

                sendTakenAttendance();

                break;

            case R.id.button_submit:


                // A class must be stored under "c_class" in preferences before students are
                // loaded; an empty value stops the request. The request itself sends the spinner
                // selections, not the stored ids.
                if (SharePrepDatabase.getClass("c_class", getApplicationContext()).equals("")) {

                    Toast.makeText(getApplicationContext(), "Class not assign to Teacher", Toast.LENGTH_SHORT).show();
                } else {
                    sendDetails();
                }

                break;

            // Passes the student_id from the last monthly-attendance response; it is null if that
            // call has not completed.
            case R.id.tv_attendance_taken:
                Intent intent = new Intent(getApplicationContext(), Attendance_taken_Activity.class);
                intent.putExtra("student_id", student_id);
                startActivity(intent);
                finish();
                break;

            // Save rebuilds the outgoing array from scratch: the index, counters and previous
            // array are reset on each tap.
            case R.id.tv_saveattendance:
                i = 0;
                presentCount = 0;
                absentCount = 0;
                attandance_send_arrays.clear();
                while (i < attandance_pojos.size()) {

                    try {
                        // The total equals the list size; it is set inside the loop, so an empty
                        // list leaves the previous total unchanged.
                        total_attendance = attandance_pojos.size();
                        Attandance_send_Array attandance_send_array = new Attandance_send_Array();

                        attandance_send_array.setStudent_session_id(attandance_pojos.get(i).getStudent_session_id());
                        attandance_send_array.setAttendence_type_id(attandance_pojos.get(i).getAtt_type());

                        // Type "1" counts as present and every other value as absent; types "1",
                        // "1", "2" give present 2 and absent 1.
                        if (attandance_pojos.get(i).getAtt_type().equals("1")) {
                            presentCount = presentCount + 1;
                        } else {
                            absentCount = absentCount + 1;
                        }
                        attandance_send_array.setRemark(attandance_pojos.get(i).getRemark());
                        attandance_send_array.setDate(attandance_pojos.get(i).getDate());
                        attandance_send_arrays.add(attandance_send_array);
                        Log.d("Attandeance ", " Attandence Name  " + i + " = " + attandance_pojos.get(i).getFirstname());
                        Log.d("Attandeance ", " Attandence Att Type  " + i + " = " + attandance_pojos.get(i).getAtt_type());
                        Log.d("Attandeance ", " Attandence Date  " + i + " = " + attandance_pojos.get(i).getDate());
                        Log.d("Attandeance ", " Attandence Student id  " + i + " = " + attandance_pojos.get(i).getStudent_session_id());
                        Log.d("Attandeance ", " Attandence Name  " + i + " = " + attandance_pojos.get(i).getFirstname());

                        // The index advances only after a row has been fully copied into the send
                        // array.
                        i = i + 1;

                    }catch (NullPointerException e){
                        e.printStackTrace();
                    }catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
                Log.d("Attandance Save ", " Array of GSON  = " + attandance_send_arrays.size());
                Gson gson = new Gson();
                // Gson turns the list into one JSON array string, kept in sendDataArray until
                // sendAttandance puts it in the request parameters.
                sendDataArray = gson.toJson(attandance_send_arrays);
                Log.d("Attandance Save ", " Array of GSON  Formate = " + sendDataArray);

                // Nothing is sent yet; the network call happens only when the dialog's yes button
                // is pressed.
                ShowDialog();

                break;
        }
    }

    /**
     * Requests per-month attendance for the class and section ids stored in preferences, not the
     * spinner choices; on "sucess" it swaps to the taken panel and fills recycleview_taken with
     * one row per month.
     */
    private void sendTakenAttendance() {
        if (SharePrepDatabase.getClass("c_class", getApplicationContext()).equals("")) {
            Toast.makeText(getApplicationContext(), "Class not assign to Teacher", Toast.LENGTH_SHORT).show();
        } else {
            Log.d("TAG", " Class " + SharePrepDatabase.getClass("c_class", getApplicationContext()) + " Class Id = " +
                    SharePrepDatabase.getClassId("c_classId", getApplicationContext()));
            Log.d("TAG", " Section " + SharePrepDatabase.getSection("c_section", getApplicationContext()) + " Section Id = " +
                    SharePrepDatabase.getSectionId("c_sectionId", getApplicationContext()));

            waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
            waitingDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Attendance/allmonth_taken_attendancelist",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            waitingDialog.dismiss();
                            Log.d("TAG", " Response " + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String message = jsonObject.getString("message");
                                // student_id is read before the message check; if the key is
                                // absent a JSONException ends parsing before any panel changes.
                                student_id = jsonObject.getString("student_id");
                                if (message.equals("sucess")) {
                                    ll_taken.setVisibility(View.VISIBLE);
                                    ll_attendance.setVisibility(View.GONE);
                                    tv_attendance_taken.setVisibility(View.VISIBLE);

                                    JSONArray jsonArray = jsonObject.getJSONArray("monthlist");

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                        // One row object per month entry; the inner loop writes
                                        // into the same object on each pass, so when a month has
                                        // several details the last one's values remain.
                                        attendance_list attendanceList = new attendance_list();

                                        String countTotal = jsonObject1.getString("count");
                                        Log.d("TAG", "Count :: " + countTotal);
                                        Log.d("TAG", "Mont Name :: " + jsonObject1.getString("month_name"));
                                        JSONArray jsonArray1 = jsonObject1.getJSONArray("details");
                                        for (int j = 0; j < jsonArray1.length(); j++) {

                                            JSONObject jsonObject2 = jsonArray1.getJSONObject(j);

                                            Log.d("TAG", "Mont No :: " + jsonObject2.getString("month_no"));
                                            Log.d("TAG", "Mont Year :: " + jsonObject2.getString("year"));
                                            String st_year = jsonObject2.getString("year");
                                            String st_monthNo = jsonObject2.getString("month_no");
                                            // Days in the month come from the year and 1-based
                                            // month number, and absent days are days minus the
                                            // present count; month 2 of a leap year gives 29 days,
                                            // and a count of "20" gives 9 absent.
                                            int monthDays = sendDate(Integer.parseInt(st_year), Integer.parseInt(st_monthNo));
                                            Log.d("TAG", "Mont Total Day :: " + monthDays);
                                            Log.d("TAG", "Mont Total Day Absent :: " + (monthDays - Integer.parseInt(countTotal)));


                                            attendanceList.setCount(countTotal);
                                            attendanceList.setMonth_name(jsonObject1.getString("month_name"));
                                            attendanceList.setYear(jsonObject2.getString("year"));
                                            attendanceList.setMonth_no(jsonObject2.getString("month_no"));
                                            attendanceList.setTotal_Month("" + monthDays);
                                            attendanceList.setAbsent_day("" + (monthDays - Integer.parseInt(countTotal)));

                                        }
                                        // Rows are appended to the field list, which is not
                                        // cleared here, before a new adapter is built over it.
                                        attendance_lists.add(attendanceList);

                                    }

                                    adapter_attendance = new Adapter_Attendance(getApplicationContext(), attendance_lists);
                                    recycleview_taken.setAdapter(adapter_attendance);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    waitingDialog.dismiss();
                    Log.d("Tag", " Teacher Attendace Save Error Api :: " + error.getMessage());
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                    }
                    if (error instanceof TimeoutError) {
                        Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                    }
                    if (error instanceof ParseError) {
                        Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    // Both ids are read from preferences under "c_classId" and "c_sectionId".
                    params.put("class", SharePrepDatabase.getClassId("c_classId", getApplicationContext()));
                    params.put("section", SharePrepDatabase.getSectionId("c_sectionId", getApplicationContext()));

                    return params;
                }
            };
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Returns the number of days in a 1-based month; a year is leap when divisible by 4 and not by
     * 100, unless it is also divisible by 400.
     */
    private int sendDate(int year, int month) {

        boolean leap = year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
        int num_days = 0;
        // Subtracting one makes the cases zero-based, matching Calendar.MONTH numbering, so case 1
        // is February.
        switch (month - 1) {
            case 0: // January
            case 2:  // March
            case 4:   // May
            case 6:   // July
            case 7:   // August
            case 9:  // October
            case 11:
                num_days = 31;
                break;
            case 1: // Feb
                // if this is a leap year
                if (leap) {
                    num_days = 29;   //leap year
                } else {
                    num_days = 28;
                }
                break;
            case 3:  // April
            case 5:   // June
            case 8:    // September
            case 10:
                num_days = 30;
                break;
            default:
                System.out.println("Have a Look at what you've done and try again");
                System.exit(0);
        }
        return num_days;
    }

    /**
     * Builds the confirmation dialog from the totals computed by the save click; it is not
     * cancelable, so only its two buttons close it.
     */
    private void ShowDialog() {
        LayoutInflater li = LayoutInflater.from(this);

        View v = li.inflate(R.layout.attandance_save, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(v);
        dialog.setCancelable(false);

        alertDialog = dialog.create();
        alertDialog.show();
        Button btn_yes, bt_no;
        btn_yes = v.findViewById(R.id.bt_yes);

        bt_no = v.findViewById(R.id.bt_no);

        TextView total = v.findViewById(R.id.tv_total_att);
        TextView present = v.findViewById(R.id.tv_total_Pre);
        TextView absent = v.findViewById(R.id.tv_total_abs);
        TextView date = v.findViewById(R.id.tv_date);
        date.setText("Date : " +st_startDate);
        total.setText("Total Student : " + total_attendance);
        present.setText("Present : " + presentCount);
        // Absent is shown as total minus present rather than absentCount; in the save path each
        // row is one or the other, so both give the same number.
        absent.setText("Absent : " + (total_attendance - presentCount));

        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is left open while the request runs; on success the activity finishes
                // and opens the dashboard.
                sendAttandance();

            }
        });

    }

    /**
     * Posts the JSON attendance array with the teacher id; only a "sucess" reply leads anywhere,
     * to a toast, the dashboard and finishing, and any other message leaves the screen as it is.
     */
    private void sendAttandance() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Attendance/save_attendance",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitingDialog.dismiss();
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            if (message.equals("sucess")) {
                                Toast.makeText(getApplicationContext(), "Attendance Saved Successfully", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                                finish();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Attendace Save Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Must hold the array built by the save click; getParams reads the field when the
                // request body is built, not when the request is created.
                params.put("attendance_data", sendDataArray);

                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                Log.d("Attandance Save ", " Array of GSON Params  Formate = " + sendDataArray);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Loads the students for the chosen date, class and section and branches on the reply message,
     * showing either an editable list or a read-only list with summary counts.
     */
    private void sendDetails() {

        Log.d("TAG", " Class Id   =   " + class_id_pass + " Section Id pass = " + section_id_pass);

        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Attendance/getstudent_by_teacherid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitingDialog.dismiss();

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            Log.d("Tag", " Teacher Attendace Responce :: " + response);
                            String message = jsonObject.getString("message");
                            // For a new day every student starts as type "1", which the save loop
                            // counts as present, and is dated with the currently chosen date.
                            if (message.equals("sucess")) {
                                ll_list.setVisibility(View.VISIBLE);
                                ll_attendance.setVisibility(View.GONE);
                                tv_saveattendance.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = jsonObject.getJSONArray("studentlist");

                                Log.d("Attandeance ", " Attandance = " + jsonArray);
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Attandance_Pojo attandance_pojo = new Attandance_Pojo();
                                    attandance_pojo.setFirstname(jsonObject1.getString("firstname"));
                                    attandance_pojo.setLastname(jsonObject1.getString("lastname"));
                                    attandance_pojo.setAtt_type("1");
                                    attandance_pojo.setDate(st_startDate);
                                    String teacher_status = jsonObject1.getString("remark");

                                    if ( jsonObject1.get("remark") != null && !teacher_status.isEmpty()){
                                       teacher_status = "";
                                        Log.d("TAG", "Teacher Status if = " + teacher_status);
                                    }else {
                                        Log.d("TAG", "Teacher Status else = " + teacher_status);
                                    }
                                    attandance_pojo.setRemark(teacher_status);
                                    attandance_pojo.setStudent_session_id(jsonObject1.getString("student_session_id"));
                                    attandance_pojo.setRoll_no(jsonObject1.getString("roll_no"));
                                    attandance_pojos.add(attandance_pojo);

                                }

                                // The adapter receives the same list instance that the save loop
                                // later reads.
                                adapter1 = new Attandance_T_Adapter(getApplicationContext(), attandance_pojos);
                                recycler_view_tech.setAdapter(adapter1);

                            }
                            // Attendance already recorded: rows keep their stored type, date and
                            // remark, and the list is shown only through the summary labels.
                            if (message.equals("Attendance Already Taken")) {

                                Toast.makeText(getApplicationContext(), "Attendance Already Taken", Toast.LENGTH_SHORT).show();

                                ll_list.setVisibility(View.VISIBLE);
                                ll_attendance.setVisibility(View.GONE);

                                tv_taken_absent.setVisibility(View.VISIBLE);
                                tv_taken_total.setVisibility(View.VISIBLE);
                                tv_taken_present.setVisibility(View.VISIBLE);

                                JSONArray jsonArray = jsonObject.getJSONArray("studentlist");

                                Log.d("Attandeance ", " Attandance = " + jsonArray);
                                // Total is the number of returned students, while present and
                                // absent count only "Present" and "Absent"; types "Present",
                                // "Absent" and "Late" give 3, 1 and 1.
                                total_attendance = jsonArray.length();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    Attandance_Pojo attandance_pojo = new Attandance_Pojo();
                                    attandance_pojo.setFirstname(jsonObject1.getString("firstname"));
                                    attandance_pojo.setLastname(jsonObject1.getString("lastname"));
                                    attandance_pojo.setAtt_type(jsonObject1.getString("att_type"));

                                    String attType = jsonObject1.getString("att_type");
                                    if (attType.equals("Present")) {

                                        presentCount = presentCount + 1;


                                    } else if (attType.equals("Absent")) {

                                        absentCount = absentCount + 1;
                                    }

                                    attandance_pojo.setDate(jsonObject1.getString("date"));
                                    attandance_pojo.setRemark(jsonObject1.getString("remark"));
                                    attandance_pojo.setStudent_session_id(jsonObject1.getString("student_session_id"));
                                    attandance_pojo.setRoll_no(jsonObject1.getString("roll_no"));

                                    attandance_pojos.add(attandance_pojo);

                                }

                                tv_taken_total.setText(total_attendance + getString(R.string.total));
                                tv_taken_present.setText(presentCount + getString(R.string.present));
                                tv_taken_absent.setText(absentCount + getString(R.string.absent));
                                // A local adapter of another type is attached and the list is then
                                // hidden, so only the three count labels remain visible.
                                Attandace_Already_Taken adapter1 = new Attandace_Already_Taken(getApplicationContext(), attandance_pojos);
                                recycler_view_tech.setAdapter(adapter1);
                                recycler_view_tech.setVisibility(View.GONE);
                            }
                            if (message.equals("Invalid data")) {
                                Toast.makeText(getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();
                            }

                            // A holiday marking for the date shows a toast and changes no panel.
                            if (message.equals("attendance_already_submitted_as_holiday")) {
                                Toast.makeText(getApplicationContext(), "Attendance Already Submitted As Holiday.", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Attendace Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                Log.d("Tech id ", " id = " + SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                // The date string is zero-padded only when the default date was not changed
                // through the picker.
                params.put("date", st_startDate);
                // These ids are null if the spinner listeners have not fired yet.
                params.put("class", class_id_pass );
                params.put("section", section_id_pass);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(stringRequest);
    }


    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
