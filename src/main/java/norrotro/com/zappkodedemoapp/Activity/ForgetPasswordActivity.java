/*
 * Recovers a password for a parent or a teacher. The user enters a first name, a last name and an
 * ID number, picks a role, and on submit the form is validated field by field. It is then posted
 * to one of two endpoints, chosen by the role. The radio listener keeps the status string in step
 * with the checked button, and onClick reads that string to call sendData for Parent or
 * sendDataTeacher otherwise. Both requests show a spinner dialog, dismiss it on any reply, and
 * return to LoginActivity only when the server message matches that endpoint's own success text.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.R;

public class ForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    TextView tv_date;
    int day, month, year;
    private ImageView iv_forgetPassword;
    private EditText ed_firstName;
    private Button bt_submit;
    private EditText ed_lastName;
    private EditText ed_admissionNo;

    private DatePickerDialog fromDatePickerDialog;

    private SimpleDateFormat dateFormatter;
    RadioGroup rg_status;
    RadioButton rb_parent, rb_teacher;
    public AlertDialog waitingDialog;
    /**
     * This is the initial per-attempt timeout for both requests' retry policies, in milliseconds.
     */
    int MY_SOCKET_TIMEOUT_MS = 30000;
    /**
     * Starts empty and is changed only by the radio listener. Any value other than "Parent" at
     * submit time sends the teacher request.
     */
    String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        iv_forgetPassword = findViewById(R.id.iv_forgetPassword);
        ed_firstName = findViewById(R.id.ed_firstName);
        ed_lastName = findViewById(R.id.ed_LastName);
        ed_admissionNo = findViewById(R.id.ed_dob);
        rg_status = findViewById(R.id.rg_status);
        rb_parent = findViewById(R.id.rb_parent);
        rb_teacher = findViewById(R.id.rb_teacher);
        tv_date = findViewById(R.id.tv_date);
        bt_submit = findViewById(R.id.bt_forgetSubmit);
        iv_forgetPassword.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        // The listener records the chosen role as a string, so the submit branch can choose an
        // endpoint without querying the buttons again.
        rg_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A cleared group reports -1, which matches no case and leaves status as it was.
                switch (checkedId) {
                    case R.id.rb_parent:
                        status = "Parent";
                        rb_parent.setChecked(true);
                        break;
                    case R.id.rb_teacher:
                        status = "Teacher";
                        rb_teacher.setChecked(true);

                        break;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The header icon and the back key both go to LoginActivity and finish this screen, so
            // going back from login does not reopen the form.
            case R.id.iv_forgetPassword:
                Intent i = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;
            case R.id.bt_forgetSubmit:
                // The checks stop at the first failing field, so a single tap marks at most one
                // error. Because of trim(), a field holding only spaces counts as empty.
                if (ed_firstName.getText().toString().trim().isEmpty()) {
                    ed_firstName.setError("First Name is Required");
                } else if (ed_lastName.getText().toString().trim().isEmpty()) {
                    ed_lastName.setError("Last Name is Required");
                } else if (ed_admissionNo.getText().toString().trim().isEmpty()) {
                    ed_admissionNo.setError("Admission No. is Required");
                } else if (!rb_parent.isChecked() && !rb_teacher.isChecked()) {
                    Toast.makeText(getApplicationContext(), "Please select Parent and Teacher", Toast.LENGTH_SHORT).show();
                    Log.d("QAOD", "Gender is Null");
                } else {
                    Log.d("Status ", " Status = " + status);
                    // Only the exact string Parent picks the parent endpoint; everything else
                    // falls through to the teacher endpoint.
                    if (status.equals("Parent"))
                        sendData();
                    else
                        sendDataTeacher();

                }

        }
    }

    /**
     * Posts the teacher's names and ID number to the teacher reset endpoint. Because the request
     * is asynchronous, the outcome is handled entirely in the listeners below.
     */
    private void sendDataTeacher() {
        waitingDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage(R.string.please_wait)
                .build();
        waitingDialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Teacherlogin/forgetpassword", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                Log.d("TAG", " Forget Teacher Password Response = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Log.d("TAG", " Forget Teacher Password Response = " + response);
                    // For teachers, success means the message is exactly "success". That message
                    // is shown as a toast before the activity returns to login and finishes.
                    if (message.equals("success")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                        finish();
                    }
                    // An "Invalid User" reply only shows a toast and keeps the form open for
                    // correction. Any other message, or a reply that fails to parse as JSON,
                    // closes the dialog with no visible feedback.
                    if (message.equals("Invalid User")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        waitingDialog.dismiss();
                        // Only three Volley error types are mapped to toasts. Any other failure,
                        // such as a server or auth error, just closes the dialog.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the body, so the field values are read at send
                // time, not when the button was tapped. The trimmed values match those that passed
                // validation.
                Map<String, String> params = new HashMap<>();
                Log.d("Forhet", "F = " + ed_firstName.getText().toString().trim() + " L = " + ed_lastName.getText().toString().trim() + " DOB = " + ed_admissionNo.getText().toString().trim());
                params.put("firstname", ed_firstName.getText().toString().trim());
                params.put("lastname", ed_lastName.getText().toString().trim());
                // The third input is sent under the key staffid here, while the parent request
                // sends the same field as admission_no.
                params.put("staffid", ed_admissionNo.getText().toString().trim());
                return params;
            }
        };

        // This uses the same timeout and default Volley retry settings as the parent request.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(postRequest);

    }

    /**
     * Posts the parent's names and admission number to the parent reset endpoint, with the same
     * dialog and error handling as the teacher request.
     */
    private void sendData() {
        waitingDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage("Please wait ...")
                .build();
        waitingDialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/parentap/parentsap/forgetpassword", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                Log.d("TAG", " Forget Parent Password Response = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Log.d("TAG", " Forget Parent Password Response = " + response);
                    // For parents, success is the exact text "Message sent successfully". The
                    // toast is raised after finish() through the application context, so it still
                    // shows once this activity is closing.
                    if (message.equals("Message sent successfully")) {
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                        finish();
                        Toast.makeText(getApplicationContext(), "Password sent Successfully", Toast.LENGTH_SHORT).show();

                    }
                    // As with teachers, an "Invalid User" reply only shows a toast and leaves the
                    // user on the form.
                    if (message.equals("Invalid User")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        waitingDialog.dismiss();
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ParseError) {
                            Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                Log.d("Forhet", "F = " + ed_firstName.getText().toString().trim() + " L = " + ed_lastName.getText().toString().trim() + " DOB = " + ed_admissionNo.getText().toString().trim());
                params.put("firstname", ed_firstName.getText().toString().trim());
                params.put("lastname", ed_lastName.getText().toString().trim());
                // The admission number comes from the same EditText that the teacher path sends as
                // staffid.
                params.put("admission_no", ed_admissionNo.getText().toString().trim());
                return params;
            }
        };

        // Each retry waits at least MY_SOCKET_TIMEOUT_MS, growing by Volley's default backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(postRequest);
    }
}
