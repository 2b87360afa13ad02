/*
 * Lets a student apply for leave and look back over past leave. onCreate fills both date fields
 * with today's dd-MM-yyyy date and sends every click to onClick, which opens the date pickers,
 * checks the title and reason, or returns to the dashboard. A valid form is posted through Volley
 * with the id stored under c_id in SharePrepDatabase. When the server confirms the save, the same
 * values go into the local DatabaseHelper table and the user is sent to the dashboard. The History
 * menu item swaps the form for a RecyclerView built from that local table, and the status item
 * opens Leave_statusActivity.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.LeaveHistoryAdapter;
import norrotro.com.zappkodedemoapp.Database.DatabaseHelper;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class LeaveActivity extends AppCompatActivity implements View.OnClickListener
{
    private static final String TAG = "LeaveActivity";
    private ImageView iv_toolbarAbout;
    private TextView tv_leaveStartOn,tv_leaveEndOn;
    private EditText ed_leaveTitle,ed__leaveReason;
    private Button bt_leaveApply;
    /**
     * Passed unchanged to getLeaveHistory each time the history list is built, and no code here
     * assigns it again.
     */
    String filter = "";
    DatabaseHelper helper;
    /**
     * Set once in onCreate and sent as applied_date with every submission made from this screen
     * instance.
     */
    String applied_date;
    String dashBoard;
    RecyclerView recyclerView_Leave;
    LinearLayout ll_leave;
    LeaveHistoryAdapter adapter;
    /**
     * Overwritten with today's date each time a picker opens, so both pickers always start on
     * today rather than on a date chosen earlier.
     */
    int mYear,mMonth,mDay;
    /**
     * Local timestamp built in validationCheck, for example "05,March, 2024 14:30:00". It is
     * stored only in the local leave table and never sent to the server.
     */
    String date;
    /**
     * Shared by the request and both of its listeners: it is shown before queueing and dismissed
     * in whichever listener runs.
     */
    public AlertDialog waitingDialog;

    String st_title,st_reason;
    /**
     * Hold the padded dd-MM-yyyy defaults until a picker overwrites them. The date text views, the
     * POST body and the local insert all read these strings.
     */
    String st_startDate,st_endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so that the Leave style is already active when the layout is
        // inflated.
        setTheme(R.style.Leave);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        // setNavigationBarColor exists only from Lollipop (API 21), so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setNavigationBarColor(Color.parseColor("#ac6fed"));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());

        helper = new DatabaseHelper(LeaveActivity.this);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);

        tv_leaveStartOn = findViewById(R.id.tv_leaveStartOn);
        tv_leaveEndOn = findViewById(R.id.tv_leaveEndOn);

        ed_leaveTitle = findViewById(R.id.ed_leaveTitle);
        ed__leaveReason = findViewById(R.id.ed_leaveReason);
        bt_leaveApply = findViewById(R.id.bt_leaveApply);
        ll_leave = findViewById(R.id.ll_leave);
        recyclerView_Leave = findViewById(R.id.recycleView_historyLeave);
        // The layout manager is attached now, but no adapter is set until History is chosen, so
        // the list stays empty until then.
        recyclerView_Leave.setLayoutManager(new LinearLayoutManager(LeaveActivity.this));

        // get current date
        Calendar calendar = Calendar.getInstance();
        // get date format for showing date in textview
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        // get start date for set default date in textview
        st_startDate = sdf.format(calendar.getTime());
        // get end date for set default date in textview
        st_endDate = sdf.format(calendar.getTime());
        // get apply date
        applied_date = sdf.format(calendar.getTime());
        // set date in start and end date in textView
        tv_leaveStartOn.setText(st_startDate);
        tv_leaveEndOn.setText(st_endDate);
        // click listener
        iv_toolbarAbout.setOnClickListener(this);
        // All four clickable views share this activity as their listener and are told apart by id
        // in onClick.
        tv_leaveStartOn.setOnClickListener(this);
        tv_leaveEndOn.setOnClickListener(this);
        bt_leaveApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_toolbarAbout:
                // finish() after starting the dashboard keeps this screen off the back stack, so
                // Back from the dashboard does not return to this form.
                Intent dashboardIntent = new Intent(getApplicationContext(), StudentDashboardActivity.class);
                startActivity(dashboardIntent);
                overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
                finish();
                break;

            case R.id.tv_leaveStartOn : showStartDate();
                break;
            case R.id.tv_leaveEndOn : shoEndDate();
                break;
            // Submitting always goes through validation first; sendDataLeave is reached only when
            // both text fields are non-empty.
            case R.id.bt_leaveApply : validationCheck();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.leave_menu, menu);
        // Returning true makes the inflated leave_menu items appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.menuStudentLeaves)
        {
            Toast.makeText(this, "Student Menu", Toast.LENGTH_SHORT).show();
        }
        else  if (item.getItemId() == R.id.menuHistory)
        {
            Toast.makeText(this, "History", Toast.LENGTH_SHORT).show();
            // History replaces the form in place by hiding ll_leave and showing the list. No code
            // here shows the form again.
            ll_leave.setVisibility(View.GONE);
            recyclerView_Leave.setVisibility(View.VISIBLE);
            fetchData();
        }
        else  if (item.getItemId() == R.id.menuLeave_status)
        {
            Intent leaveStatus = new Intent(getApplicationContext(), Leave_statusActivity.class);
            startActivity(leaveStatus);
            overridePendingTransition(R.anim.slider_left,R.anim.slider_left);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchData()
    {
        // The adapter is rebuilt from a fresh local query each time History is chosen, so rows
        // saved since the last view are included.
        helper = new DatabaseHelper(LeaveActivity.this);
        adapter = new LeaveHistoryAdapter(LeaveActivity.this,helper.getLeaveHistory(filter), recyclerView_Leave);

        recyclerView_Leave.setAdapter(adapter);
    }

    private void showStartDate()
    {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // monthOfYear is zero-based, hence the +1, and nothing is zero-padded. Day 5 with
                // monthOfYear 2 becomes "5-3-" followed by the year, while the onCreate default
                // for that day reads "05-03-".
                tv_leaveStartOn.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                // Stored as well as shown, because the POST and the local insert read
                // st_startDate, not the text view.
                st_startDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void shoEndDate()
    {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                tv_leaveEndOn.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                // Same format as the start date, so the end date also reaches the server unpadded
                // once it has been picked.
                st_endDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void validationCheck()
    {
        st_title = ed_leaveTitle.getText().toString().trim();
        st_reason = ed__leaveReason.getText().toString().trim();

        // Taken at validation time, so the stored timestamp is the moment Apply was pressed, not
        // the moment the server answered.
        SimpleDateFormat format = new SimpleDateFormat("dd,MMMM, yyyy HH:mm:ss");
        date = format.format(new Date());
        // Both values are trimmed, so whitespace-only input counts as empty. Only the first empty
        // field gets an error, and nothing is sent until both pass.
        if (TextUtils.isEmpty(st_title))
        {
            ed_leaveTitle.setError("Title should be required");
        }
        else if ( TextUtils.isEmpty(st_reason))
        {
            ed__leaveReason.setError("Reason should be required" );
        }

        else
        {
            sendDataLeave();
        }

    }


    private void sendDataLeave()
    {
        // A new dialog is built for each submission and stored in the field that the listeners
        // dismiss.
        waitingDialog = new SpotsDialog.Builder().setContext(LeaveActivity.this).
                setMessage(R.string.please_wait).build();

        waitingDialog.show();
        StringRequest sendLeave = new StringRequest(Request.Method.POST,
                "https://school-portal.example/client_demo/Studrequest/applyleave",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // Dismissed before parsing, so the dialog closes even when the body is not
                        // valid JSON or has no "message" key.
                        waitingDialog.dismiss();

                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            // The match is exact. Any other message text, or a JSONException, ends
                            // with no toast and the form left as it was.
                            if (message.equals("Record Saved Successfully."))
                            {
                                ShowToast("Leave sent Successfully" );
                                // The views are set back to the submitted dates, not to today,
                                // just before the screen closes.
                                tv_leaveStartOn.setText(st_startDate);
                                tv_leaveEndOn.setText(st_endDate);
                                ed__leaveReason.setText("");
                                ed_leaveTitle.setText("");
                                Intent leaveDashBoard = new Intent(getApplicationContext(), StudentDashboardActivity.class);
                                startActivity(leaveDashBoard);
                                overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
                                // Code after finish() still runs in this callback. The helper is
                                // built on the application context, so the insert does not depend
                                // on the finishing activity.
                                finish();

                                //insert data in leave table helper
                                helper = new DatabaseHelper(getApplicationContext());
                                // Leave is stored locally only after the server confirms the save,
                                // so the History list shows only confirmed applications.
                                helper.insertLeave(st_title,st_startDate,st_endDate,st_reason,date);

                            }
                            // This is a separate check, but the two messages differ, so at most
                            // one toast appears.
                            if (message.equals("Leave already applied."))
                            {
                                ShowToast("Leave Already Applied." );
                            }


                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Only connection, timeout and parse errors produce a toast. Any other
                        // VolleyError, such as a server error status, is only logged.
                        waitingDialog.dismiss();
                        Log.d("Tag"," Applay Leave :: " + error.getMessage());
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
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> params = new HashMap<>();
                // Volley calls getParams when it builds the form body, so these values are read
                // after validation has set the st_ fields.
                params.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                params.put("leave_type",st_title);
                params.put("leavefrom",st_startDate);
                params.put("leaveto",st_endDate);
                params.put("reason",st_reason);
                Log.d("reason = ",applied_date);
                params.put("applied_date",applied_date);
                return params;
            }
        };

        // 30000 ms is the timeout of the first attempt. Volley's default retry count and backoff
        // multiplier set how many more attempts follow and how long each may take.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        sendLeave.setRetryPolicy(policy);
        // The queue comes from VolleyPost.queue rather than from a new queue created here.
        RequestQueue requestQueue = VolleyPost.queue(LeaveActivity.this);
        requestQueue.add(sendLeave);
    }

    private void ShowToast(String mesage)
    {
        Toast.makeText(this,mesage,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Back always goes to the dashboard explicitly, matching the toolbar icon and a successful
        // submission.
        Intent leaveDashBoard = new Intent(getApplicationContext(), StudentDashboardActivity.class);
        startActivity(leaveDashBoard);
        overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
        finish();
    }
}
