/*
 * Lets a logged-in teacher apply for leave and browse leave records through Volley POST requests.
 * onCreate sets the start, end and apply dates to today and requests the teacher's leave types.
 * Those types fill the spinner, and choosing one stores that type's id in st_title. The date
 * pickers overwrite the date fields. The apply button runs validationCheck, which calls
 * sendDataLeave only once a type is chosen and a reason is typed. The options menu switches the
 * RecyclerView between the teacher's own leave statuses and student leave requests, and all four
 * requests share the waitingDialog field.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.LeaveHistoryAdapter;
import norrotro.com.zappkodedemoapp.Adapter.Teacher_Leave_Status_Adapter;
import norrotro.com.zappkodedemoapp.Adapter.Teacher_Student_Leave_status;
import norrotro.com.zappkodedemoapp.Database.DatabaseHelper;
import norrotro.com.zappkodedemoapp.PojoClass.Leave_Type_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Student_Teacher_leave_status_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Teacher_Leave_Status_Pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class Leave_Tech_Activity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = LeaveActivity.class.getSimpleName();
    private ImageView iv_toolbarAbout;

    //  Leave information
    private TextView tv_leaveStartOn, tv_leaveEndOn;
    private EditText ed__leaveReason;
    /**
     * Shows the leave type names. Its positions line up with leave_type_pojos because both lists
     * are filled in the same loop of receivLeaveType.
     */
    Spinner ed_leaveTitle;
    private TextView tv_applyDate;
    private Button bt_leaveApply;
    public AlertDialog waitingDialog;
    Teacher_Student_Leave_status teacher_student_leave_status_adapter;
    ArrayList<Student_Teacher_leave_status_pojo> list;
    ArrayAdapter<String> Leave_Adapter;
    /**
     * st_title holds the selected leave type's id, not its display text. date is a timestamp used
     * only for the local database insert after a successful apply.
     */
    String st_title, st_reason, st_applydate, date;
    String st_startDate, st_endDate;
    String dashBoard;
    DatabaseHelper helper;
    /**
     * Refilled with today's date each time a picker opens, so a picker always starts on today
     * rather than on the last chosen day.
     */
    int mYear, mMonth, mDay;
    RecyclerView recyclerView_Leave;
    /**
     * Display strings for the spinner adapter, kept parallel to leave_type_pojos index by index.
     */
    ArrayList<String> st_leave_type;
    ArrayList<Leave_Type_pojo> leave_type_pojos;
    LinearLayout ll_leave;
    Teacher_Leave_Status_Adapter teacher_leave_status_adapter;
    ArrayList<Teacher_Leave_Status_Pojo> teacher_leave_status_pojos;
    String filter = "";
    String applied_date;

    LeaveHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the window and inflated
        // views use the Leave style.
        setTheme(R.style.Leave);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave__tech_);

        // setNavigationBarColor exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#ac6fed"));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());

        helper = new DatabaseHelper(Leave_Tech_Activity.this);
        // The lists must exist before receivLeaveType, because its response and the menu fetches
        // append to them.
        list= new ArrayList<>();
        teacher_leave_status_pojos= new ArrayList<>();
        st_leave_type = new ArrayList<>();
        leave_type_pojos = new ArrayList<>();

        // The request runs before the views below are looked up. Volley delivers its response
        // later on the main thread, after onCreate has assigned ed_leaveTitle.
        receivLeaveType();

        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        tv_leaveStartOn = findViewById(R.id.tv_leaveStartOn);
        tv_leaveEndOn = findViewById(R.id.tv_leaveEndOn);
        ed_leaveTitle = findViewById(R.id.ed_leaveTitle);
        ed__leaveReason = findViewById(R.id.ed_leaveReason);
        bt_leaveApply = findViewById(R.id.bt_leaveApply);
        tv_applyDate = findViewById(R.id.tv_applyDate);
        ll_leave= findViewById(R.id.ll_leave);


        recyclerView_Leave= findViewById(R.id.recycleView_historyLeave);
        // Only the layout manager is set here; an adapter is attached later, when one of the menu
        // fetches succeeds.
        recyclerView_Leave.setLayoutManager(new LinearLayoutManager(this));

        final Calendar c = Calendar.getInstance();

        // Produces zero-padded dates such as 05-03 for day 5 of March, unlike the unpadded strings
        // the pickers build.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        // Start, end and apply dates all default to today, so a leave with untouched pickers
        // covers a single day.
        st_startDate= dateFormat.format(c.getTime());
        st_endDate= dateFormat.format(c.getTime());
        st_applydate= dateFormat.format(c.getTime());
        applied_date = dateFormat.format(c.getTime());

        tv_leaveStartOn.setText(st_startDate);
        tv_leaveEndOn.setText(st_endDate);
        tv_applyDate.setText(st_applydate);

        iv_toolbarAbout.setOnClickListener(this);
        tv_leaveStartOn.setOnClickListener(this);
        tv_leaveEndOn.setOnClickListener(this);
        bt_leaveApply.setOnClickListener(this);
        tv_applyDate.setOnClickListener(this);

        // A Spinner reports its first position once an adapter is set, so st_title normally gets
        // the first type's id without the user touching it.
        ed_leaveTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes leave_type_pojos because the adapter shows st_leave_type,
                // which was built in the same order.
                st_title = leave_type_pojos.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    //=======================  Leave Types ====================

    private void receivLeaveType() {
        // Each request builds a new dialog into the shared field, and that request's callbacks
        // dismiss it.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        // Sent as a form-encoded POST using the map from getParams. The reply is expected to be
        // JSON with a message and a leavetype array.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "https://school-portal.example/client_demo/teacherap/Leave/teacher_leavetype", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                Log.d("TAG", " Leave Type = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // This is read before the message is checked, so a body without a leavetype
                    // array goes straight to the catch block and neither branch below runs.
                    JSONArray jsonArray = jsonObject.getJSONArray("leavetype");

                    // On success each entry is added to both lists: the pojo keeps the id used for
                    // submission, and the string list keeps the text shown in the spinner.
                    if (message.equals("sucess")) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            Leave_Type_pojo pojo = new Leave_Type_pojo();
                            pojo.setId(jsonObject1.getString("id"));
                            Log.d("TAG", " Leave Type id = "+jsonObject1.getString("id"));
                            pojo.setType(jsonObject1.getString("type"));
                            Log.d("TAG", " Leave Type  = "+jsonObject1.getString("type"));
                            leave_type_pojos.add(pojo);

                            st_leave_type.add(jsonObject1.getString("type"));

                        }
                    }

                    if (message.equals("failed")) {
                        Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    // Parse problems are only logged. Execution still reaches the adapter code
                    // below, so the spinner shows whatever entries were added before the failure.
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Implementing ArrayAdapter
                Leave_Adapter = new ArrayAdapter<String>(Leave_Tech_Activity.this.getApplicationContext(), R.layout.spinner_dropdown_item, st_leave_type);

                // The same item layout serves both the closed spinner and its drop-down rows.
                Leave_Adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

                // Triggering the Adapter
                ed_leaveTitle.setAdapter(Leave_Adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The dialog is dismissed first so it never stays up after a failure. Only three
                // error kinds produce a toast; any other VolleyError is only logged.
                waitingDialog.dismiss();
                Log.d("Tag", " Applay Leave :: " + error.getMessage());

                if (error instanceof NoConnectionError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }

                if (error instanceof ParseError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body. The teacher id is whatever
                // SharePrepDatabase holds under c_id.
                Map<String, String> params = new HashMap<>();

                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", Leave_Tech_Activity.this.getApplicationContext()));

                return params;
            }
        };
        // Allows 30000 ms per attempt with Volley's default retry count and backoff multiplier.
        // The other three requests keep Volley's default policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from VolleyPost.queue with this activity, and adding the request starts
        // it asynchronously.
        RequestQueue requestQueue = VolleyPost.queue(Leave_Tech_Activity.this);
        requestQueue.add(stringRequest);

    }

    //======================= On Click =======================================

    @Override
    public void onClick(View v) {
        // Each id below was registered with this listener in onCreate. Any other view falls
        // through the switch without effect.
        switch (v.getId()) {

            case R.id.iv_toolbarAbout:

                // Opens the teacher dashboard and finishes this activity, so Back from the
                // dashboard does not return here. The same animation serves as both enter and exit
                // transition.
                startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;

            case R.id.tv_leaveStartOn:

                showStartDate();

                break;

            case R.id.tv_leaveEndOn:
                shoEndDate();
                break;

            case R.id.bt_leaveApply:
                // Nothing is sent directly from the button; validationCheck decides whether
                // sendDataLeave runs.
                validationCheck();
                break;

            case R.id.tv_applyDate:

                showApplyDate();
                break;
        }
    }

    private void showApplyDate() {

        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on today every time, not on the previously chosen apply date.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(Leave_Tech_Activity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence +1. No padding is added: day 5 with
                        // monthOfYear 2 gives "5-3-" followed by the year, while the onCreate
                        // default for the same day reads "05-03-".
                        tv_applyDate.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);

                        // The same string is submitted as applied_date in sendDataLeave.
                        st_applydate= dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.leave_teacher_menu, menu);
        // Returning true lets the inflated menu be shown in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each choice clears only its own list before refetching, so repeated taps do not pile up
        // duplicate rows. The other list keeps its old contents.
        if (item.getItemId() == R.id.student_leave) {
            list.clear();
            fetchData();
        }else if (item.getItemId() == R.id.menuLeave_status) {
            teacher_leave_status_pojos.clear();

            fetchDataStatus();
        }

        return super.onOptionsItemSelected(item);
    }

    //==========================Fetch data Show teacher Leave====================================

    private void fetchDataStatus() {

        // Replaces the shared dialog reference. If another request is still running, its callbacks
        // will dismiss this new dialog instead of their own.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "https://school-portal.example/client_demo/teacherap/Leave/teacher_leavestatus", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject= new JSONObject(response);
                    Log.d("TAG", "Response   =    "+response);

                    String message= jsonObject.getString("message");

                    // Read before the message check, so a reply lacking leave_request lands in the
                    // catch block even when its message is "no data".
                    JSONArray jsonArray= jsonObject.getJSONArray("leave_request");

                    if (message.equals("sucess")){

                        // Hides the apply form and shows the list in its place. Nothing on this
                        // screen makes the form visible again until the activity is recreated.
                        ll_leave.setVisibility(View.GONE);
                        recyclerView_Leave.setVisibility(View.VISIBLE);

                        for (int i=0; i<jsonArray.length(); i++){

                            JSONObject jsonObject1= jsonArray.getJSONObject(i);

                            Teacher_Leave_Status_Pojo pojo= new Teacher_Leave_Status_Pojo();

                            // getString throws on any missing key, which aborts the loop. Rows
                            // added before that point stay in the list, but no adapter is
                            // attached.
                            pojo.setName(jsonObject1.getString("name"));
                            pojo.setSurname(jsonObject1.getString("surname"));
                            pojo.setEmployee_id(jsonObject1.getString("employee_id"));
                            pojo.setId(jsonObject1.getString("id"));
                            pojo.setStaff_id(jsonObject1.getString("staff_id"));
                            pojo.setLeave_type_id(jsonObject1.getString("leave_type_id"));
                            pojo.setLeave_from(jsonObject1.getString("leave_from"));
                            pojo.setLeave_to(jsonObject1.getString("leave_to"));
                            pojo.setLeave_days(jsonObject1.getString("leave_days"));
                            pojo.setEmployee_remark(jsonObject1.getString("employee_remark"));
                            pojo.setAdmin_remark(jsonObject1.getString("admin_remark"));
                            pojo.setStatus(jsonObject1.getString("status"));
                            pojo.setApplied_by(jsonObject1.getString("applied_by"));
                            pojo.setDocument_file(jsonObject1.getString("document_file"));
                            pojo.setDate(jsonObject1.getString("date"));
                            pojo.setType(jsonObject1.getString("type"));

                            teacher_leave_status_pojos.add(pojo);
                        }

                        Log.d("Leave ", "    Pojo Class   "+teacher_leave_status_pojos );

                        // A fresh adapter is built on every fetch over the same list object, which
                        // was cleared in onOptionsItemSelected.
                        teacher_leave_status_adapter = new Teacher_Leave_Status_Adapter(Leave_Tech_Activity.this.getApplicationContext(),teacher_leave_status_pojos);
                        recyclerView_Leave.setAdapter(teacher_leave_status_adapter);

                    }
                    // On "no data" the form stays visible, and any adapter attached by an earlier
                    // fetch stays in place.
                    if (message.equals("no data")) {

                        ShowToast("No Data Found");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Applay Leave :: " + error.getMessage());

                if (error instanceof NoConnectionError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }

                if (error instanceof ParseError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params= new HashMap<>();
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", Leave_Tech_Activity.this.getApplicationContext()));

                return params;
            }
        };

        // No retry policy is set here, so Volley's default timeout applies.
        RequestQueue requestQueue = VolleyPost.queue(Leave_Tech_Activity.this);
        requestQueue.add(stringRequest);

    }

    //==========================Fetch data Show Student Leave====================================

    private void fetchData(){
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        // Requests the leave requests tied to this teacher's id, using the same c_id value as the
        // other calls.
        StringRequest stringRequest= new StringRequest(StringRequest.Method.POST, "https://school-portal.example/client_demo/teacherap/Leave/leaverequest", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject= new JSONObject(response);
                    Log.d("TAG", "Response   =    "+response);

                    String message= jsonObject.getString("message");

                    JSONArray jsonArray= jsonObject.getJSONArray("leave_request");

                    // Only a success message is handled. Any other message leaves the screen
                    // unchanged with no toast.
                    if (message.equals("sucess")){

                        ll_leave.setVisibility(View.GONE);
                        recyclerView_Leave.setVisibility(View.VISIBLE);

                        for (int i=0; i<jsonArray.length(); i++){

                            JSONObject jsonObject1= jsonArray.getJSONObject(i);

                            Student_Teacher_leave_status_pojo pojo= new Student_Teacher_leave_status_pojo();
                            pojo.setId(jsonObject1.getString("id"));
                            pojo.setStudent_id(jsonObject1.getString("student_id"));
                            pojo.setLeave_type(jsonObject1.getString("leave_type"));
                            pojo.setLeave_from(jsonObject1.getString("leave_from"));
                            pojo.setLeave_to(jsonObject1.getString("leave_to"));
                            pojo.setLeave_days(jsonObject1.getString("leave_days"));
                            pojo.setParent_remark(jsonObject1.getString("parent_remark"));
                            pojo.setAdmin_remark(jsonObject1.getString("admin_remark"));
                            pojo.setApplied_by(jsonObject1.getString("applied_by"));
                            pojo.setDate(jsonObject1.getString("date"));
                            pojo.setStatus(jsonObject1.getString("status"));
                            pojo.setStudent_name(jsonObject1.getString("student_name"));

                            list.add(pojo);
                        }

                        // This adapter takes the list first and the context second, the reverse of
                        // Teacher_Leave_Status_Adapter.
                        teacher_student_leave_status_adapter= new Teacher_Student_Leave_status(list, Leave_Tech_Activity.this.getApplicationContext());
                        recyclerView_Leave.setAdapter(teacher_student_leave_status_adapter);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Applay Leave :: " + error.getMessage());

                if (error instanceof NoConnectionError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }

                if (error instanceof ParseError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params= new HashMap<>();

                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", Leave_Tech_Activity.this.getApplicationContext()));

                return params;
            }
        };
        RequestQueue requestQueue= VolleyPost.queue(Leave_Tech_Activity.this);
        requestQueue.add(stringRequest);

    }

    //==========================  Select Start Date ========================================

    private void showStartDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // As with the apply-date picker, this opens on today rather than on the current start
        // date.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(Leave_Tech_Activity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Writes the same unpadded string to the label and to st_startDate, which
                        // is sent as leave_from.
                        tv_leaveStartOn.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);

                        st_startDate= dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    //=============================  Select End Date ====================================

    private void shoEndDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // Also opens on today, whatever start date was picked.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(Leave_Tech_Activity.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        tv_leaveEndOn.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);

                        // Stored as leave_to. The start and end dates are not compared anywhere
                        // before sending.
                        st_endDate= dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    //======================== Validation =======================================

    private void validationCheck() {
        // Trimming makes a reason of only spaces count as empty in the check below.
        st_reason = ed__leaveReason.getText().toString().trim();
        // Uses the full month name and a time of day, and goes only to the local database, not to
        // the server.
        date = new SimpleDateFormat("dd,MMMM, yyyy HH:mm:ss").format(new Date());


        // st_title stays null until the spinner has reported a selection, for example when no
        // leave types were loaded; in that case a toast is shown and nothing is sent.
        if (st_title == null || st_title.equalsIgnoreCase("Select Class") || st_title.equals("")) {

            Toast.makeText(getApplicationContext(), "Leave Type should be required", Toast.LENGTH_SHORT).show();

        } else {

            if (TextUtils.isEmpty(st_reason)) {
                // Shows an inline error on the reason field instead of a toast, and the request is
                // not sent.
                ed__leaveReason.setError("Reason should be required");
            } else {

                sendDataLeave();
            }

        }
    }

    //======================= Send data to server =============================================

    private void sendDataLeave() {
        // Builds a new dialog into the shared field for this request.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        // All submission values are read in getParams when Volley builds the body, not at the
        // moment this method runs.
        StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "https://school-portal.example/client_demo/teacherap/Leave/teacher_applyleave", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String message = jsonObject.getString("message");

                    // Server messages are matched exactly and case-sensitively. A message matching
                    // none of the four cases is silently ignored.
                    if (message.equals("Record Saved Successfully.")) {
                        ShowToast("Leave Sent Successfully");

                        //  Set Data in Text Field
                        tv_leaveStartOn.setText(st_startDate);
                        tv_leaveEndOn.setText(st_endDate);
                        // Only the reason field is cleared; the date labels are set back to the
                        // values just submitted.
                        ed__leaveReason.setText("");

                        // finish() does not end this callback, so the local insert below still
                        // runs after the dashboard is started.
                        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                        finish();

                        // Save the leave in the local database
                        helper = new DatabaseHelper(Leave_Tech_Activity.this.getApplicationContext());
                        // The row is stored locally only after the server confirmed the save. It
                        // records the type id, both dates, the reason and the timestamp from
                        // validationCheck.
                        helper.insertLeave(st_title, st_startDate, st_endDate, st_reason, date);


                    }

                    if (message.equals("Leave already applied.")) {
                        ShowToast("Leave Already Applied.");
                    }

                    if (message.equals("failed")) {
                        ShowToast("Failed");
                    }

                    if (message.equals("Invalid data")) {
                        ShowToast("Invalid data");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Applay Leave :: " + error.getMessage());

                if (error instanceof NoConnectionError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

                if (error instanceof TimeoutError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }

                if (error instanceof ParseError) {
                    Toast.makeText(Leave_Tech_Activity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                // staff_id carries the same c_id value that the fetches send as teacher_id. The
                // status always starts as pending.
                params.put("staff_id", SharePrepDatabase.getUserNId("c_id", Leave_Tech_Activity.this.getApplicationContext()));
                params.put("leave_type_id", st_title);
                params.put("leave_from", st_startDate);
                params.put("leave_to", st_endDate);
                params.put("reason", st_reason);
                params.put("status", "pending");
                params.put("applied_by", SharePrepDatabase.getUserName("c_username", Leave_Tech_Activity.this.getApplicationContext()));
                // st_applydate is today's padded date unless the apply-date picker replaced it
                // with an unpadded one.
                params.put("applied_date", st_applydate );

                Log.d("reason = ", applied_date);

                return params;
            }

        };
        // The request is added to the queue from VolleyPost and runs asynchronously.
        RequestQueue requestQueue = VolleyPost.queue(Leave_Tech_Activity.this);
        requestQueue.add(stringRequest);

    }

    // Show toast Message
    private void ShowToast(String message) {
        // Uses the activity as context, unlike the inline toasts that use the application context.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes the activity, and the dashboard is then started so Back
        // always lands on the teacher dashboard with the slide animation.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }

}
