/*
 * Shows the signed-in teacher's or student's profile from values kept in SharePrepDatabase. Each
 * time it opens, it posts the stored email and password to the login endpoint so the stored
 * profile fields are refreshed. onCreate queues that request first, then binds the views and fills
 * them through setProfile. The Volley response arrives later on the main thread, so the views show
 * the values stored earlier and the refreshed ones appear on the next visit. The stored
 * "c_dashboard" value decides which dashboard the back arrow and back key return to; the edit link
 * opens the edit screen, and each of these finishes this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class ProfileTechActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ProfileTechActivity";
    /**
     * Progress dialog shown while the login request runs; the success listener and the error
     * listener both dismiss it.
     */
    public AlertDialog waitingDialog;
    private TextView tv_backTechProfile, tv_techerName, tv_editprofileTech, tv_classProfileTech, tv_sectionProfileTech,
            tv_designationProfileTech, tv_subjectProfileTech, tv_addressProfileTech, tv_contactNoProfileTech, tv_emailProfileTech;
    private CircleImageView profile_image_tech;
    private CardView card_class_Section;
    /**
     * Name of the dashboard that opened this screen, read once in onCreate; only the exact value
     * "TecherDashBoardActivity" routes back to the teacher dashboard, and any other value routes
     * to the student one.
     */
    String dashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window and the inflated layout pick it up.
        setTheme(R.style.Dashboard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_tech);
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());
        // The request is queued before any view is looked up; its callbacks only touch
        // preferences, toasts and the dialog, so they don't depend on the views bound below.
        sendDataTecher();
        tv_backTechProfile = findViewById(R.id.tv_backTechProfile);
        profile_image_tech = findViewById(R.id.profile_image_tech);
        tv_techerName = findViewById(R.id.tv_techerName);
        tv_editprofileTech = findViewById(R.id.tv_editprofileTech);
        tv_classProfileTech = findViewById(R.id.tv_classProfileTech);
        tv_sectionProfileTech = findViewById(R.id.tv_sectionProfileTech);
        tv_designationProfileTech = findViewById(R.id.tv_designationProfileTech);
        tv_subjectProfileTech = findViewById(R.id.tv_subjectProfileTech);
        tv_addressProfileTech = findViewById(R.id.tv_addressProfileTech);
        tv_contactNoProfileTech = findViewById(R.id.tv_contactNoProfileTech);
        tv_emailProfileTech = findViewById(R.id.tv_emailProfileTech);
        card_class_Section = findViewById(R.id.card_class_Section);
        tv_backTechProfile.setOnClickListener(this);
        tv_editprofileTech.setOnClickListener(this);
        // Runs after every view is bound, since setProfile writes into each of them.
        setProfile();
    }

    /**
     * Fills the picture, header and detail views purely from stored preferences, with no network
     * call of its own.
     */
    private void setProfile() {
        String profileUrl = SharePrepDatabase.getProfileUrl("c_profile", getApplicationContext());
        // Both caches are turned off so a changed picture at the same URL is fetched again rather
        // than shown from cache; thumbnail(0.5f) first shows a half-size version while the full
        // image loads.
        Glide.with(this).load(profileUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)).thumbnail(0.5f)
                .into(profile_image_tech);
        // An empty stored class hides the whole class/section card; sendDataTecher stores an empty
        // class and section when the class reads as the text "null", so such users never see the
        // card.
        if (SharePrepDatabase.getClass("c_class", getApplicationContext()).equals("")) {
            card_class_Section.setVisibility(View.GONE);
        } else {
            card_class_Section.setVisibility(View.VISIBLE);
        }
        Log.d("TAG ", " Class = " + SharePrepDatabase.getClass("c_class", getApplicationContext())
                + " Section " + SharePrepDatabase.getSection("c_section", getApplicationContext()));
        tv_techerName.setText(SharePrepDatabase.getUserName("c_username", getApplicationContext()));
        tv_classProfileTech.setText(SharePrepDatabase.getClass("c_class", getApplicationContext()));
        tv_sectionProfileTech.setText(SharePrepDatabase.getSection("c_section", getApplicationContext()));
        tv_designationProfileTech.setText(SharePrepDatabase.getRole("c_role", getApplicationContext()));
        tv_subjectProfileTech.setText(SharePrepDatabase.getSubject("c_subject", getApplicationContext()));
        tv_contactNoProfileTech.setText(SharePrepDatabase.getContact("c_contact", getApplicationContext()));
        tv_emailProfileTech.setText(SharePrepDatabase.getEmail("c_email", getApplicationContext()));
        tv_addressProfileTech.setText(SharePrepDatabase.getAddress("c_address", getApplicationContext()));
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the edit link register this listener; any other id falls through
        // the switch with no action.
        switch (v.getId()) {
            case R.id.tv_backTechProfile:
                // Example: a stored value of "TecherDashBoardActivity" opens the teacher
                // dashboard, while "StudentDashboardActivity" or any other text opens the student
                // one; finish() removes this screen so back from the dashboard doesn't return
                // here.
                if (dashBoard.equals("TecherDashBoardActivity")) {
                    startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                } else {
                    startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                }
                break;
            case R.id.tv_editprofileTech:
                // The edit screen opens with a left slide and this screen is finished, so it is
                // rebuilt, and the login sent again, when it is next opened.
                startActivity(new Intent(getApplicationContext(), EditProfileTechActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;

        }
    }

    /**
     * Re-runs the login with the credentials already stored, then copies the returned profile
     * fields into SharePrepDatabase under the same keys that setProfile and getParams read.
     */
    private void sendDataTecher() {
        waitingDialog = new SpotsDialog.Builder().
                setContext(this).
                setMessage(R.string.please_wait).
                build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-school.example/client_demo/teacherap/Teacherlogin/login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The "message" field carries the outcome: "success" stores the
                            // profile, "Invalid Username or Password" shows a toast, and any other
                            // text is ignored.
                            String status = jsonObject.getString("message");
                            Log.d("TAG", "Teacher Status = " + status);
                            // Every field is read with getString before the status is checked, so
                            // a response missing any of these keys throws JSONException here; the
                            // catch only prints it, and nothing below runs.
                            String id = jsonObject.getString("id");
                            Log.d("TAG", "Teacher Status = " + id);
                            String username = jsonObject.getString("username");
                            String className = jsonObject.getString("class");
                            String sectionName = jsonObject.getString("section");
                            jsonObject.getString("upass");
                            String address = jsonObject.getString("permanent_address");
                            String contact = jsonObject.getString("contact_no");
                            String email = jsonObject.getString("email");
                            String image = jsonObject.getString("image");
                            String role = jsonObject.getString("roles");
                            String classId = jsonObject.getString("class_id");
                            String sectionId = jsonObject.getString("section_id");
                            // The raw class is stored before the status check, so it is written
                            // even when the status is not success; it is then read back to test
                            // for the text "null".
                            SharePrepDatabase.setClass("c_class", className, getApplicationContext());
                            String class_set = SharePrepDatabase.getClass("c_class", getApplicationContext());
                            Log.d("TAG", "Teacher Status start = " + jsonObject.get("class"));
                            // Example: when the stored class reads "null", className and
                            // sectionName become empty strings, and on success they are stored
                            // empty, which makes setProfile hide the class card.
                            if (class_set.equals("null")) {
                                className = "";
                                sectionName = "";
                                Log.d("TAG", "Teacher Status if = " + className);
                            } else {
                                Log.d("TAG", "Teacher Status else = " + className);
                            }
                            // On success each profile field is saved, including t_password and
                            // c_email, so the next request sends whatever credentials the server
                            // returned here.
                            if (status.equals("success")) {
                                SharePrepDatabase.setUserId("c_id", id, getApplicationContext());
                                SharePrepDatabase.setRole("c_role", role, getApplicationContext());
                                SharePrepDatabase.setUserName("c_username", username, getApplicationContext());
                                SharePrepDatabase.setAddress("c_address", address, getApplicationContext());
                                SharePrepDatabase.setContact("c_contact", contact, getApplicationContext());
                                SharePrepDatabase.setT_Password("t_password", jsonObject.getString("upass"), getApplicationContext());
                                SharePrepDatabase.setClass("c_class", className, getApplicationContext());
                                SharePrepDatabase.setSection("c_section", sectionName, getApplicationContext());
                                SharePrepDatabase.setProfileUrl("c_profile", image, getApplicationContext());
                                SharePrepDatabase.setEmail("c_email", email, getApplicationContext());
                                SharePrepDatabase.setT_Password("t_password", jsonObject.getString("upass"), getApplicationContext());
                                // my_ward is read only in this branch; if it is absent, the
                                // JSONException stops the two saves after it, leaving the stored
                                // class and section ids unchanged.
                                SharePrepDatabase.setParent_Id("parent_id", jsonObject.getString("my_ward"), getApplicationContext());
                                SharePrepDatabase.setClassId("c_classId", classId, getApplicationContext());
                                SharePrepDatabase.setSectionId("c_sectionId", sectionId, getApplicationContext());
                            } else if (status.equals("Invalid Username or Password")) {
                                Toast.makeText(getApplicationContext(),
                                        "Invalid Username or Password", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed for every error, but only no-connection, timeout and parse
                // failures get a toast; others, such as server errors, end silently.
                waitingDialog.dismiss();
                // Tell the user about connection, timeout and parse errors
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
                Map<String, String> map = new HashMap<>();
                map.put("username", SharePrepDatabase.getEmail("c_email", getApplicationContext()));
                Log.d("TAG", "Email = " + SharePrepDatabase.getEmail("c_email", getApplicationContext()));
                map.put("password", SharePrepDatabase.getT_Password("t_password", getApplicationContext()));
                return map;
            }
        };
        // First timeout of 30 000 ms with Volley's default retry count and backoff; with the
        // library defaults of one retry and multiplier 1, the retry waits up to 60 000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding the request sends it asynchronously, so this method returns before any response
        // and the dialog stays up until a listener runs.
        RequestQueue requestQueue = VolleyPost.queue(ProfileTechActivity.this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the dashboard is then started explicitly,
        // chosen by the same rule as the back arrow.
        super.onBackPressed();
        if (dashBoard.equals("TecherDashBoardActivity")) {
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }
    }
}
