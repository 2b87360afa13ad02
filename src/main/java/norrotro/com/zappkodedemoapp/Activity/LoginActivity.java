/*
 * Runs the sign-in screen and sends each login to one of two backends chosen by the username's
 * prefix. onCreate restores any remembered credentials and wires the widgets to the shared
 * onClick, whose sign-in branch runs checkValidation. Names starting with "parent" or "student" go
 * through the Retrofit call in sendData, and every other valid name goes through the Volley POST
 * in sendDataTecher. On a "success" message both callbacks write the profile to SharePrepDatabase,
 * open their dashboard and finish. Both paths share the waitingDialog field and the
 * Condition_Check flag, which the remember-me checkbox sets.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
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

import retrofit2.Call;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.DataClass;
import norrotro.com.zappkodedemoapp.GsonData.LoginParent;
import norrotro.com.zappkodedemoapp.InterentConnetionCheck.CheckInterentConnection;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiClient;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiInterfce;

/**
 * Acts as the click listener for the sign-in button, the forgot-password link, both eye buttons
 * and the website link, and routes them by view id in onClick.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private Button bt_loginSignIn;
    private TextView tv_loginForgetPassword;
    private EditText ed_loginUsername, ed_loginPassword;
    /**
     * Only its click listener reads this checkbox; nothing here sets its checked state from the
     * saved preference.
     */
    CheckBox cb_rememberMe;

    private ImageButton ib_visible, ib_invisible;
    ApiInterfce apiInterfce;

    DataClass dataClass;
    /**
     * Holds the progress dialog of whichever request was started last; each send method replaces
     * it, and its callbacks dismiss it.
     */
    public AlertDialog waitingDialog;
    /**
     * Captured once in onCreate and not refreshed, so only the connectivity at screen creation
     * decides whether the student/parent path may send.
     */
    boolean connectionCheck;
    /**
     * Starts empty and becomes "true" or "false" only when the checkbox is clicked. If the user
     * never touches the box, the success handlers see neither value and take the branch that
     * clears the saved credentials.
     */
    String Condition_Check;
    TextView tv_polices,tv_websiteOpen;
    private static final String TAG = "LoginActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset here so the success handlers' equals call always has a non-null string to test.
        Condition_Check = "";
        setTheme(R.style.LoginScreen);
        setContentView(R.layout.activity_login);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#68f0ff"));
        }
        // Built once and reused by every sendData call on this screen.
        apiInterfce = ApiClient.getClient().create(ApiInterfce.class);

        dataClass = new DataClass();
        connectionCheck = CheckInterentConnection.checkConnection(LoginActivity.this);

        ed_loginUsername = findViewById(R.id.ed_loginUsername);
        ed_loginPassword = findViewById(R.id.ed_loginPassword);
        ib_invisible = findViewById(R.id.ib_invisible);
        ib_visible = findViewById(R.id.ib_visible);
        cb_rememberMe = findViewById(R.id.cb_rememberMe);

        tv_polices = findViewById(R.id.tv_polices);
        tv_websiteOpen = findViewById(R.id.tv_websiteOpen);

        // A stored value of exactly "true" prefills both fields from the "user" and "pass"
        // entries; any other value leaves them empty.
        String rememberMe = SharePrepDatabase.getConditionCheck("check", getApplicationContext());
        if (rememberMe.equals("true")) {
            ed_loginUsername.setText(SharePrepDatabase.getUserNameSave("user",getApplicationContext()));
            ed_loginPassword.setText(SharePrepDatabase.getPasswordSave("pass",getApplicationContext()));
        } else {
            ed_loginUsername.setText("");
            ed_loginPassword.setText("");
        }
        // Records the box state in Condition_Check at click time; the success handlers read it
        // later to decide whether to keep or clear the remembered username and password.
        cb_rememberMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cb_rememberMe.isChecked()) {
                    Log.d("Codition ", " Condition 1  = " + cb_rememberMe.isChecked());
                    Condition_Check = "true";
                } else {
                    Log.d("Codition ", " Condition 2  = " + cb_rememberMe.isChecked());
                    Condition_Check = "false";
                }
            }
        });
        bt_loginSignIn = findViewById(R.id.bt_loginSignIn);
        tv_loginForgetPassword = findViewById(R.id.tv_loginForgetPassword);


        // The forgot-password, eye-button and website clicks also arrive at onClick below, so each
        // of their ids needs a case there.
        bt_loginSignIn.setOnClickListener(this);
        tv_loginForgetPassword.setOnClickListener(this);
        ib_visible.setOnClickListener(this);
        ib_invisible.setOnClickListener(this);
        tv_websiteOpen.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then opens InfoActivity and finishes, so going back
        // from login always lands on that screen.
        super.onBackPressed();
        startActivity(new Intent(LoginActivity.this, InfoActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }


    @Override
    public void onClick(View v) {

        // Handles the forgot-password link like a successful login: it replaces this screen with
        // the next one and finishes it.
        switch (v.getId()) {
            case R.id.bt_loginSignIn:
                checkValidation();
                break;
            case R.id.tv_loginForgetPassword:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                overridePendingTransition(R.anim.slider_left,R.anim.slider_left);
                finish();
                break;

            // The visible icon means the password is shown in plain text; tapping it masks the
            // text again and swaps in the other icon, so exactly one of the two buttons stays on
            // screen.
            case R.id.ib_visible:
                ib_visible.setVisibility(View.GONE);
                ib_invisible.setVisibility(View.VISIBLE);
                ed_loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            // HideReturnsTransformationMethod shows the characters as typed, unmasking the
            // password; the visible icon then takes this one's place.
            case R.id.ib_invisible:
                ib_visible.setVisibility(View.VISIBLE);
                ib_invisible.setVisibility(View.GONE);
                ed_loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;

            // Hands an ACTION_VIEW intent to whatever app handles web links; this screen stays
            // open underneath.
            case R.id.tv_websiteOpen:
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("http://www.schoolapp.example/"));
                startActivity(webIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the trimmed field texts into dataClass, which both send methods read, and sends only
     * after every check passes.
     */
    private void checkValidation() {

        dataClass.setUsername(ed_loginUsername.getText().toString().trim());
        dataClass.setPassword(ed_loginPassword.getText().toString().trim());

        // Checks run in order and stop at the first failure. For example, "parent01" with "abc"
        // gets the minimum-length error because 3 < 4, "student5" with "abcd" goes to sendData,
        // and "Parent01" goes to the teacher path because startsWith is case-sensitive.
        if (TextUtils.isEmpty(dataClass.getUsername())) {
            ed_loginUsername.setError("Useraname should be Required");
        } else if (TextUtils.isEmpty(dataClass.getPassword())) {
            ed_loginPassword.setError("Password should be Required");
        } else if (dataClass.getPassword().length() < 4) {
            ed_loginPassword.setError("Password should be of minimum 4 Charater");
        } else if (dataClass.getUsername().startsWith("parent") || dataClass.getUsername().startsWith("student")) {

            // Without a connection at creation time this path only shows a toast. The teacher path
            // below has no such check and relies on Volley's NoConnectionError instead.
            if (connectionCheck) {
                sendData();
            } else {
                showToast("No Internet Connection");
            }

        } else {
            sendDataTecher();
        }
    }


/*
********************** VolleyLibray For Teacher ***********************
 */

    private void sendDataTecher() {

        // The dialog is shown before the request is queued and dismissed first thing in either
        // Volley callback, so it covers the whole request.
        waitingDialog = new SpotsDialog.Builder()
                .setContext(LoginActivity.this)
                .setMessage("Please wait ...")
                .build();
        waitingDialog.show();

        // Posts form fields supplied by getParams. Volley calls both listeners on the main thread,
        // so they can touch views and start activities directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://schoolapp.example/client_demo/teacherap/Teacherlogin/login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitingDialog.dismiss();
                        try {
                            // A body that is not a JSON object, or one without a "message" key,
                            // throws JSONException. The catch below only logs it, so the dialog
                            // closes and the user sees nothing.
                            JSONObject object = new JSONObject(response);
                            String status_res = object.getString("message");
                            Log.d("TAG", "Teacher Status = " + status_res);


                            // Compares the message text exactly. Any message other than "success"
                            // or the invalid-credentials text falls through both checks without
                            // feedback.
                            if (status_res.equals("success")) {

                                // Remember-me data is written before the profile fields are
                                // parsed. If a later getString fails on a missing key, these
                                // writes remain but navigation never happens.
                                if (Condition_Check.equals("true")) {
                                    SharePrepDatabase.setUserNameSave("user",ed_loginUsername.getText().toString().trim(),getApplicationContext());
                                    SharePrepDatabase.setPasswordSave("pass",ed_loginPassword.getText().toString().trim(), getApplicationContext());
                                    SharePrepDatabase.setConditionCheck("check", "true",getApplicationContext());
                                } else {
                                    SharePrepDatabase.setUserNameSave("user","", getApplicationContext());
                                    SharePrepDatabase.setPasswordSave("pass","",getApplicationContext());
                                    SharePrepDatabase.setConditionCheck("check", "false",getApplicationContext());
                                }

                                // Each getString throws JSONException when its key is absent, so
                                // every one of these fields must be in a success response for the
                                // login to finish.
                                String id = object.getString("id");

                                Log.d("TAG", "Teacher Status = " + id);

                                String userName = object.getString("username");
                                String teacherClass = object.getString("class");
                                String section = object.getString("section");
                                String upass = object.getString("upass");
                                String address = object.getString("permanent_address");
                                String contact_no = object.getString("contact_no");
                                String email = object.getString("email");
                                String teacherProfile = object.getString("image");
                                String roles = object.getString("roles");

                                String className_id = object.getString("class_id");
                                String sectionId = object.getString("section_id");

                                Log.d("TAG", "Teacher Status start = " + object.get("class"));

                              // The class is stored first and then read back from preferences to
                              // test for the text "null". When it matches, both class and section
                              // become empty strings, and the class is stored again below with the
                              // blank value.
                              SharePrepDatabase.setClass("c_class",teacherClass,getApplicationContext());

                                // the server sends the text "null" when the teacher has no class
                                if(SharePrepDatabase.getClass("c_class",getApplicationContext()).equals("null")){
                                    teacherClass = "";
                                    Log.d("TAG", "Teacher Status if = " + teacherClass);
                                    section = "";
                                }else{
                                    Log.d("TAG", "Teacher Status else = " + teacherClass);
                                }

                                // These use the trimmed texts still in the fields, not the
                                // dataClass copy. The same "t_password" key is passed again below
                                // to setT_Password with the server's "upass" value.
                                SharePrepDatabase.setUsername("t_username",ed_loginUsername.getText().toString().trim(),getApplicationContext());
                                SharePrepDatabase.setPassword("t_password",ed_loginPassword.getText().toString().trim(),getApplicationContext());

                                SharePrepDatabase.setUserId("c_id",id,getApplicationContext());
                                SharePrepDatabase.setRole("c_role",roles,getApplicationContext());
                                SharePrepDatabase.setUserName("c_username",userName,getApplicationContext());
                                SharePrepDatabase.setAddress("c_address",address,getApplicationContext());
                                SharePrepDatabase.setContact("c_contact",contact_no,getApplicationContext());
                                SharePrepDatabase.setT_Password("t_password",upass,getApplicationContext());
                                SharePrepDatabase.setClass("c_class",teacherClass,getApplicationContext());
                                SharePrepDatabase.setSection("c_section",section,getApplicationContext());
                                SharePrepDatabase.setProfileUrl("c_profile",teacherProfile,getApplicationContext());
                                SharePrepDatabase.setLogout("c_logout","true",getApplicationContext());
                                SharePrepDatabase.setEmail("c_email",email,getApplicationContext());


                                // The ward value is read inline, so a missing "my_ward" key also
                                // aborts the login through the JSONException catch.
                                SharePrepDatabase.setParent_Id("parent_id",object.getString("my_ward"),getApplicationContext());

                                SharePrepDatabase.setClassId("c_classId",className_id,getApplicationContext());
                                SharePrepDatabase.setSectionId("c_sectionId",sectionId,getApplicationContext());



                                // The class and section ids are stored before the dashboard
                                // starts. Calling finish removes the login screen, so back from
                                // the dashboard does not return here.
                                startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                                overridePendingTransition(R.anim.slider_left,R.anim.slider_left);
                                finish();
                            }
                            // This is a separate check from the success test, not an else, so any
                            // other message text produces no toast.
                            if (status_res.equals("Invalid Username or Password")) {
                                Toast.makeText(getApplicationContext(), "Invalid Username or Password", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged; the dialog has already been
                            // dismissed at the top of onResponse.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only connection, timeout and parse errors get a toast. Other VolleyError types,
                // such as server errors, just close the dialog.
                waitingDialog.dismiss();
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
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when Volley builds the request body, so the values come from dataClass as
                // it stands then.
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", dataClass.getUsername());
                params.put("password", dataClass.getPassword());
                return params;
            }
        };

        // Uses a 30000 ms initial timeout with Volley's default retry count and backoff multiplier
        // of 1, so a retry waits twice as long: 30 s, then 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from VolleyPost, which takes this activity as its context.
        RequestQueue requestQueue = VolleyPost.queue(LoginActivity.this);
        requestQueue.add(stringRequest);
    }

/*
********************** Retrofit For Student and Parent *********************
 */

    private void sendData() {

        waitingDialog = new SpotsDialog.Builder()
                .setContext(LoginActivity.this)
                .setMessage("Please wait ...")
                .build();
        waitingDialog.show();

        // Username and password come from dataClass as checkValidation set them, and the
        // ApiInterfce declaration decides how they are sent. enqueue runs the callbacks on the
        // main thread.
        Call<LoginParent> call = apiInterfce.loginData(dataClass.getUsername(), dataClass.getPassword());
        call.enqueue(new retrofit2.Callback<LoginParent>() {
            @Override
            public void onResponse(Call<LoginParent> call, retrofit2.Response<LoginParent> response) {
                waitingDialog.dismiss();

                // Retrofit leaves the body null for a non-2xx status or an empty body. The first
                // getter then throws NullPointerException, which the catch turns into the "No
                // Response" toast.
                LoginParent loginParent = response.body();
                Log.d(TAG, "Resopnse = " + response.body());

                // All getters run before the status test, so only a null body or a null message
                // reaches the catch; null profile fields pass straight through to the preference
                // setters.
                try {
                    String status_message = loginParent.getMessage();
                    String userId = loginParent.getStudentId();
                    String role = loginParent.getRole();
                    String userName = loginParent.getUsername();
                    String address = loginParent.getAddress();
                    String fatherName = loginParent.getFatherName();
                    String motherName = loginParent.getMotherName();
                    String contactNo = loginParent.getContactNo();
                    String altContaactno = loginParent.getAltContactNo();
                    String emailid = loginParent.getEmailId();
                    String dob = loginParent.getDateFormat();
                    String studentName = loginParent.getStudentName();
                    String studentProfile = loginParent.getImage();
                    String studentClass = loginParent.getClass_();
                    String section = loginParent.getSection();
                    String rollNo = loginParent.getRollNo();
                    String fatherEmails = loginParent.getFatherEmail();
                    String bussNo = loginParent.getBusNo();

                    String session = loginParent.getSession();
                    // As in the teacher path, the exact-match tests are independent. Only
                    // "success", the invalid-credentials text and the disabled-account text cause
                    // any visible result.
                    if (status_message.equals("success")) {


                        // Same remember-me rule as the teacher path: only an explicit checkbox
                        // click to checked keeps the credentials; otherwise the three entries are
                        // cleared.
                        if (Condition_Check.equals("true")) {
                            SharePrepDatabase.setUserNameSave("user",ed_loginUsername.getText().toString().trim(),getApplicationContext());
                            SharePrepDatabase.setPasswordSave("pass",ed_loginPassword.getText().toString().trim(), getApplicationContext());
                            SharePrepDatabase.setConditionCheck("check", "true",getApplicationContext());
                        } else {
                            SharePrepDatabase.setUserNameSave("user","", getApplicationContext());
                            SharePrepDatabase.setPasswordSave("pass","",getApplicationContext());
                            SharePrepDatabase.setConditionCheck("check", "false",getApplicationContext());
                        }

                        SharePrepDatabase.setUserId("c_id",userId,getApplicationContext());
                        SharePrepDatabase.setRole("c_role",role,getApplicationContext());
                        SharePrepDatabase.setUserName("c_username",userName,getApplicationContext());
                        SharePrepDatabase.setAddress("c_address",address,getApplicationContext());
                        SharePrepDatabase.setFatheName("c_father",fatherName,getApplicationContext());
                        SharePrepDatabase.setMotherName("c_mother",motherName,getApplicationContext());
                        SharePrepDatabase.setContact("c_contact",contactNo,getApplicationContext());
                        SharePrepDatabase.setAlterno("c_alterno", altContaactno,getApplicationContext());
                        SharePrepDatabase.setEmail("c_email",emailid,getApplicationContext());
                        SharePrepDatabase.setDOB("c_dob",dob,getApplicationContext());
                        SharePrepDatabase.setClass("c_class",studentClass,getApplicationContext());
                        SharePrepDatabase.setSection("c_section",section,getApplicationContext());
                        SharePrepDatabase.setRollNo("c_rollno",rollNo,getApplicationContext());

                        // Several values are taken straight from loginParent rather than the
                        // locals above; those getters are called a second time here.
                        SharePrepDatabase.setFatherContact("c_fatherNo",loginParent.getFatherMobileNo(),getApplicationContext());
                        SharePrepDatabase.setMotherContact("c_motherNo",loginParent.getMotherMobileNo(),getApplicationContext());

                        SharePrepDatabase.setFatherEmail("c_fatheremail",fatherEmails,getApplicationContext());
                        SharePrepDatabase.setBusNo("c_busno",bussNo,getApplicationContext());
                        SharePrepDatabase.setProfileUrl("c_profile",studentProfile,getApplicationContext());
                        SharePrepDatabase.setLogout("c_logout","true",getApplicationContext());
                        SharePrepDatabase.setStudent("c_studentName",studentName,getApplicationContext());
                        SharePrepDatabase.setSibling_id("c_sibling_id",loginParent.getSiblingId(),getApplicationContext());
                        SharePrepDatabase.setSibling_Name("c_sibling_name",loginParent.getSiblingName(),getApplicationContext());
                        SharePrepDatabase.setPickup("c_pick",loginParent.getPickUp(),getApplicationContext());
                        SharePrepDatabase.setDropup("c_drop",loginParent.getDropUp(),getApplicationContext());

                        // These keys ("c_classId", "c_sectionId") are the ones the teacher path
                        // writes, through different setters, so screens that read them see
                        // whichever role logged in last.
                        SharePrepDatabase.setClass_ID("c_classId",loginParent.getClass_id(),getApplicationContext());
                        SharePrepDatabase.setSection_Id("c_sectionId",loginParent.getSection_id(),getApplicationContext());
                        SharePrepDatabase.setSession("c_session",loginParent.getSession(),getApplicationContext());

                        Log.d("TAG "," Session  = "+ session);

                        Log.d(TAG,"Sibling id = "+loginParent.getSiblingId() +" Sibling Name = " +loginParent.getSiblingName());
                        startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                        overridePendingTransition(R.anim.slider_left,R.anim.slider_left);
                        finish();
                    }
                    // The disabled-account text must match exactly for its long toast to appear.
                    if (status_message.equals("Invalid Username or Password")) {
                        showToast("Invalid Username or Password");
                    }
                    if(status_message.equals("Your account is disabled please contact to administrator")){
                        showToast("Your account is disabled please contact to administrator");
                    }
                } catch (NullPointerException e) {
                    // Catching NullPointerException here also hides any null-related failure
                    // thrown by the preference writes or the dashboard start, and reports it as
                    // "No Response".
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "No Response", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginParent> call, Throwable t) {
                // A network or conversion failure only closes the dialog; the user gets no message
                // and can tap sign-in again.
                waitingDialog.dismiss();
            }
        });
    }


    /**
     * Shows a long toast from this activity's context; the teacher path calls Toast directly with
     * the short length.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }


}
