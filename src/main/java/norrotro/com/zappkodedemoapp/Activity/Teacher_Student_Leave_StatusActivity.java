/*
 * Lets a teacher change the status of one student leave request and add a remark. onCreate fills
 * the view from the launching intent's extras and preselects the radio button for the current
 * status. From then on, the radio listener keeps the status field in step with the user's pick.
 * Save requires a non-empty note; sendData then POSTs the id, status, remark, student id and leave
 * dates with Volley. On the server's success message, and also from the toolbar icon or Back, the
 * app returns to Leave_Tech_Activity and finishes this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.R;

public class Teacher_Student_Leave_StatusActivity extends AppCompatActivity {
    TextView tv_name, tv_studentid, tv_applydate, tv_submitted, tv_leave, tv_leavetitle, tv_reason;
    EditText ed_note;
    RadioGroup radioGroup;
    RadioButton rb_pending, rb_approved, rb_disapproved;
    Button bt_save;
    public AlertDialog waitingDialog;
    /**
     * status holds the display form ("Pending", "Approved" or "Disapproved") and is posted as it
     * stands. getParams reads it only when Volley builds the request.
     */
    String note = "", name, studentid, id, status, leave_form, leave_to;
    ImageView iv_toolbarAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Leave);
        setContentView(R.layout.activity_teacher__student__leave__status);

        tv_name = findViewById(R.id.tv_name);
        tv_studentid = findViewById(R.id.tv_studentid);
        tv_submitted = findViewById(R.id.tv_submitted);
        tv_leavetitle = findViewById(R.id.tv_leavetitle);
        tv_leave = findViewById(R.id.tv_leave);
        tv_applydate = findViewById(R.id.tv_applydate);
        tv_reason = findViewById(R.id.tv_reason);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        ed_note = findViewById(R.id.ed_note);

        radioGroup = findViewById(R.id.rg);
        rb_pending = findViewById(R.id.rb_pending);
        rb_approved = findViewById(R.id.rb_approved);
        rb_disapproved = findViewById(R.id.rb_disapproved);
        bt_save = findViewById(R.id.bt_save);
        Intent intent = new Intent();
        // Extras must be present. A null bundle, or a missing status key, makes the calls below
        // throw.
        Bundle data = getIntent().getExtras();
        tv_name.setText(data.getString("student_name"));
        tv_studentid.setText(data.getString("student_id"));
        tv_applydate.setText(data.getString("date"));
        tv_leave.setText(data.getString("leave_from") + " - " + data.getString("leave_to"));
        tv_leavetitle.setText(data.getString("leave_type"));
        tv_reason.setText(data.getString("parent_remark"));
        tv_submitted.setText(data.getString("applied_by"));
        ed_note.setText(data.getString("admin_remark"));
        status = data.getString("status");
        id = data.getString("id");
        // Holds the remark as loaded. The save handler reads the field again before it validates.
        note = ed_note.getText().toString().trim();
        leave_form = data.getString("leave_from");
        leave_to = data.getString("leave_to");
        studentid = data.getString("student_id");
        Log.d("TAG", "  Status  == " + status);
        // These values are compared in capitalized form, and no button is disabled, so the teacher
        // can pick any status. An unknown value leaves all buttons unchecked, and status keeps
        // that raw value until the user picks one.
        if (status.equals("Approved")) {
            rb_approved.setChecked(true);
            status = "Approved";
        } else if (status.equals("Pending")) {
            rb_pending.setChecked(true);
            status = "Pending";
        } else if (status.equals("Disapproved")) {
            rb_disapproved.setChecked(true);
            status = "Disapproved";
        }

        // Registered after the initial setChecked calls, so preloading the current status does not
        // run through this listener. From then on, each user pick overwrites status.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_pending:
                        status = "Pending";
                        // setChecked(true) on a button that is already checked changes no state,
                        // so it raises no further change event and this listener does not loop.
                        rb_pending.setChecked(true);
                        break;
                    case R.id.rb_approved:
                        status = "Approved";
                        rb_approved.setChecked(true);
                        break;
                    case R.id.rb_disapproved:
                        status = "Disapproved";
                        rb_disapproved.setChecked(true);
                        break;
                }
            }
        });

        bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The note is trimmed, so a remark of only spaces counts as empty. That case shows
                // the field error and nothing is sent.
                note = ed_note.getText().toString().trim();
                if (TextUtils.isEmpty(note)) {
                    ed_note.setError("Note should be required");
                } else {
                    sendData();
                }
            }
        });
        iv_toolbarAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Leave_Tech_Activity.class));
                finish();
            }
        });
    }

    private void sendData() {

        // Logs the values getParams will post. The remark actually posted is read from the field
        // again in getParams.
        Log.d("Tag", " Applay Leave Satus 1111  :: " + status + " id = " + id + " Student id = " + studentid + " L Form = " + leave_form + " L to = " + leave_to
                + " Admin emark = " + note);
        // Kept in a field so both callbacks can close it; each one closes it before doing anything
        // else.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://schoolapp.example/client_demo/teacherap/Leave/change_leaveStatus", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("TAG", " Response = " + response);
                    String message = jsonObject.getString("message");
                    // Compared exactly with "sucess" as written. Only that value shows the toast
                    // and leaves for the list screen. "Invalid data" only shows a toast and keeps
                    // the screen open. Any other message shows nothing beyond the closed dialog,
                    // and a response without "message" throws JSONException, which is handled
                    // below.
                    if (message.equals("sucess")) {
                        Toast.makeText(getApplicationContext(), "Successfully Save", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(), Leave_Tech_Activity.class));
                        finish();
                    }
                    if (message.equals("Invalid data")) {
                        Toast.makeText(getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {

                    // A JSON failure is only printed, so the user sees the dialog close and
                    // nothing more.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Applay Leave Satus :: " + error.getMessage());
                // Only these three error types reach the user. Any other error is logged and only
                // closes the dialog.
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

                Map<String, String> param = new HashMap<>();
                param.put("id", id);
                param.put("status", status);
                // The remark is read from the field when Volley builds the body, not taken from
                // note.
                param.put("admin_remark", ed_note.getText().toString().trim());
                param.put("student_id", studentid);
                param.put("leave_from", leave_form);
                param.put("leave_to", leave_to);
                return param;
            }
        };
        // Raises the timeout for each attempt to 30000 ms and keeps Volley's default retry count
        // and backoff multiplier. A slow status change is therefore not reported as "Time Out" as
        // early.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs first, then the leave list is opened and this screen
        // finishes.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Leave_Tech_Activity.class));
        finish();
    }
}
