/*
 * Drives the student home screen. On launch it refreshes the stored profile, resets per-session
 * counters when the academic session changes, asks for permissions, and builds the drawer and
 * header from saved preferences. It then sends POST requests whose list lengths are compared with
 * counts kept in SharePrepDatabase; any difference shows as a badge on a tile, while the fetched
 * count waits in dataClass. That count is written back only when the matching tile is tapped, so a
 * badge stays until the section is opened. Drawer items open other screens, dialogs and forms, or
 * switch the stored account to a sibling or teacher login.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.DataClass;
import norrotro.com.zappkodedemoapp.Database.DatabaseHelper;
import norrotro.com.zappkodedemoapp.GsonData.LoginParent;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiClient;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiInterfce;
import norrotro.com.zappkodedemoapp.profile_image.LocaleHelper;

/**
 * Implements View.OnClickListener so one onClick method serves both the dashboard tiles wired in
 * first() and the enquiry submit button wired in showEnquriy. The drawer items, the header link
 * and the dialog buttons use their own anonymous listeners instead.
 */
public class StudentDashboardActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag built from the simple class name; several calls below log under the literal "TAG"
     * instead, so filtering by this tag alone misses them.
     */
    private static final String TAG = StudentDashboardActivity.class.getSimpleName();
    int a;
    private Toolbar toolbar;
    private ActionBarDrawerToggle mtoggle;
    private NavigationView navigationView;
    private CircleImageView profile_imageDash;
    private TextView tv_emailDash, tv_nameDash;
    TextView tv_session;

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    /**
     * These label and badge views are null until first() binds them. The tv_noti* views and
     * tv_downloadCenter_Count receive "new items" counts from the request callbacks, so first()
     * must have run before any response is handled.
     */
    private TextView tv_attendanceDash,
            tv_homeworkDash,
            tv_notificationDash,
            tv_feesDash,
            tv_resultDash,
            tv_galleryDash,
            tv_notiAttendence,
            tv_notiHomework,
            tv_notiFees,
            tv_notiResult,
            tv_notiNotification,
            tv_downloadCenter_Count;

    /**
     * Each tile is made of a card, a row, an icon and a label. All four parts of a tile fall into
     * one case group in onClick, so a tap anywhere on the tile has the same effect.
     */
    private CardView card_attendanceDash,
            card_homeworkDash,
            card_notificationDash,
            card_feesDash,
            card_resultDash,
            card_galleryDash;

    private LinearLayout ll_attendanceDash,
            ll_homeworkDash,
            ll_notificationDash,
            ll_feesDash,
            ll_resultDash,
            ll_galleryDash;

    private ImageView iv_attendanceDash,
            iv_homeworkDash,
            iv_notificationDash,
            iv_feesDash,
            iv_resultDash,
            iv_galleryDash;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    /**
     * These form fields are rebound each time showEnquriy inflates a fresh form, so
     * validationCheckEnquiry reads the form that was opened most recently.
     */
    private EditText ed_enquiryName,
            ed_enquiryEmail,
            ed_enquiryMobileN,
            ed_enquirySubject,
            ed_enquiryComment;

    private Button bt_enquirySubmit;

    /**
     * alertDialog holds the dialog shown most recently (logout, enquiry or language). Close
     * handlers and sendData's success branch act on this shared field. dialog is the builder that
     * is recreated each time one of these dialogs is opened.
     */
    AlertDialog alertDialog;
    AlertDialog.Builder dialog;
    DataClass dataClass;
    DatabaseHelper helper;
    ApiInterfce apiInterfce;
    TextView tv_sibling;
    /**
     * Shared progress indicator. sendAttendence, LoginTeacher and SiblingUser each assign a new
     * dialog here before sending their request and dismiss it from that request's callbacks.
     */
    public AlertDialog waitingDialog;

    private DrawerLayout drawer;

    public int PERMISSION_ALL = 1;
    /**
     * Requested together at startup when hasPremission finds any of them not granted. INTERNET and
     * ACCESS_NETWORK_STATE are install-time permissions, so the runtime check normally passes for
     * those two.
     */
    public String[] PERMISSION = {Manifest.permission.INTERNET,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    boolean GpsStatus;
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the layout is inflated
        // with the Dashboard style rather than the manifest theme.
        setTheme(R.style.Dashboard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_dashboard);

        // Retrofit service used by SiblingUser and SiblingUser1; it has to exist before
        // SiblingUser1 is called on the next line.
        apiInterfce = ApiClient.getClient().create(ApiInterfce.class);
        // Refreshes the current account's stored profile in the background. Its callback runs on
        // the main thread after onCreate returns, so the session comparison below still reads
        // values saved before this launch.
        SiblingUser1();
        // Stores the text "StudentDashBoardActivity" under "c_dashboard", recording this dashboard
        // as the last one shown.
        SharePrepDatabase.setDashBoard("c_dashboard", "StudentDashBoardActivity", getApplicationContext());

        // Both reads pass the "c_session" key but go through different getters. The current value
        // is written by SiblingUser through setSession; the old value is written by SiblingUser1
        // and by the reset block below through setSessionOld.
        String new_Session = SharePrepDatabase.getSession("c_session",getApplicationContext());
        String old_Session = SharePrepDatabase.getSessionOld("c_session",getApplicationContext());
        Log.d("TAG "," Session New    ==    "+new_Session);
        Log.d("TAG "," Session Old    ==    "+old_Session);

        // A new session resets all stored counters
        if (!new_Session.equals(old_Session)) {
            Log.d("TAG", "   Session in Condition ");
            // Clearing "checkToken" makes sendToken run again further down, because it is called
            // whenever that flag is not "true".
            SharePrepDatabase.setTokenCheck("checkToken", "false", getApplicationContext());
            SharePrepDatabase.setAtt("atte", 0, getApplicationContext());
            SharePrepDatabase.setHomework("homework", 0, getApplicationContext());
            SharePrepDatabase.setNoti("noti", 0, getApplicationContext());
            SharePrepDatabase.setDownloadCount("download", 0, getApplicationContext());
            SharePrepDatabase.setExamListCount("examcount", 0, getApplicationContext());
            SharePrepDatabase.setDownloadCount_Assignment("assi", 0, getApplicationContext());
            SharePrepDatabase.setDownloadCount_Syllbus("syllbus", 0, getApplicationContext());
            SharePrepDatabase.setDownloadCount_ExamDownload("exam", 0, getApplicationContext());
            SharePrepDatabase.setDownloadCount_OtherDownload("other", 0, getApplicationContext());
            SharePrepDatabase.setDownloadCount_StudyMaterial("study", 0, getApplicationContext());
            SharePrepDatabase.setAss("ass", 0, getApplicationContext());
            SharePrepDatabase.setOD("od", 0, getApplicationContext());
            SharePrepDatabase.setSm("sm", 0, getApplicationContext());
            SharePrepDatabase.setSy("sy", 0, getApplicationContext());
            SharePrepDatabase.setEsd("esd", 0, getApplicationContext());
            // Copying the current session into the old slot makes the two equal, so this reset
            // runs once per session change instead of on every launch. Without it, the counters
            // would be zeroed at each start and the badges would show the full list lengths again.
            SharePrepDatabase.setSessionOld("c_session",SharePrepDatabase.getSession("c_session",getApplicationContext()),getApplicationContext());
        }
        else {
            Log.d("TAG", "   Session in Condition False consiotn");
        }
        // setNavigationBarColor exists only from Lollipop on, so older devices keep the default
        // navigation bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#68cccc"));
        }

        // hasPremission returns false as soon as one listed permission is missing, and then the
        // whole array is requested in one system prompt. This method never checks the outcome.
        if (!hasPremission(this, PERMISSION)) {
            ActivityCompat.requestPermissions(this, PERMISSION, PERMISSION_ALL);
        }

        drawer = findViewById(R.id.drawer_dashboard);
        toolbar = findViewById(R.id.toolbar_dashboard);
        // The title is the student name saved under "c_studentName", which SiblingUser and
        // SiblingUser1 both overwrite from the server reply.
        toolbar.setTitle(SharePrepDatabase.getStudent("c_studentName", getApplicationContext()));
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // The toggle links the toolbar's drawer icon to the drawer layout. syncState, called after
        // addDrawerListener, sets the icon to match the drawer's current open or closed state.
        mtoggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open, R.string.close);
        drawer.addDrawerListener(mtoggle);
        mtoggle.syncState();
        // dataClass must be created before the requests below are sent, because their callbacks,
        // and the attendance error handler, write counts into it.
        dataClass = new DataClass();

        // These requests run through the Volley queue, and their responses are delivered on the
        // main thread after onCreate returns. By then first(), called further down in onCreate,
        // has bound the badge views they update, so first() must stay inside onCreate. Replies can
        // arrive in any order.
        sendNotification();
        sendAttendence();
        sendHomework();
        sendExamList();
        sendDownloadCenterCount();
        sendDownloadCenterCount_Exam();
        sendDownloadCenterCount_OtherDown();
        sendDownloadCenterCount_StudyMe();
        sendDownloadCenterCount_Sysllbus();

        // The device token is sent only while "checkToken" is not "true". sendToken sets it to
        // "true" after a "success" reply; a new session, a logout or a sibling switch sets it back
        // to "false".
        if (!(SharePrepDatabase.getTokenCheck("checkToken", getApplicationContext())).equals("true")) {
            sendToken();
        }

        navigationView = findViewById(R.id.nevigationView);
        // The header views live inside the NavigationView's first header, so they are looked up on
        // that view rather than through the activity's findViewById.
        View header = navigationView.getHeaderView(0);

        profile_imageDash = header.findViewById(R.id.profile_imageDash);
        tv_emailDash = header.findViewById(R.id.tv_emailDash);
        tv_nameDash = header.findViewById(R.id.tv_nameDash);

        tv_session = header.findViewById(R.id.tv_session);
        // Concatenating with "" turns the stored value into text, so a null session shows as the
        // word "null" instead of clearing the view.
        tv_session.setText(""+SharePrepDatabase.getSession("c_session",getApplicationContext()));
        tv_sibling = header.findViewById(R.id.tv_sibling);

        // The teacher switch link is visible only when "t_status" holds exactly "true"; tapping it
        // runs LoginTeacher with the stored teacher credentials.
        if (SharePrepDatabase.getTeacherStatus("t_status", getApplicationContext()).equals("true")) {
            tv_sibling.setVisibility(View.VISIBLE);
        }
        else {
            tv_sibling.setVisibility(View.GONE);
        }

        tv_sibling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginTeacher();
            }
        });

        // Profile image address saved by the login and sibling flows. It is compared with the bare
        // upload folder address to tell an empty image name apart from a real file.
        String url = SharePrepDatabase.getProfileUrl("c_profile", getApplicationContext());
        // When the address is just the folder, a fixed placeholder image loads instead. Both
        // branches skip Glide's disk and memory caches so a changed photo at the same address is
        // fetched again. thumbnail(0.5f) shows a half-size load first while the full image
        // arrives.
        if (url.equals("http://demo-host.example/client_demo/uploads/student_images/")) {
            Glide
                    .with(this)
                    .load("http://school-host.example/sample_school/uploads/student_images/no_image.png")
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .thumbnail(0.5f)
                    .into(profile_imageDash);
        }
        else {
            Glide
                    .with(this)
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .thumbnail(0.5f)
                    .into(profile_imageDash);
        }
        // Drawer name and email come from "c_username" and "c_email". LoginTeacher, SiblingUser
        // and SiblingUser1 each overwrite both keys.
        tv_nameDash.setText(SharePrepDatabase.getUserName("c_username", getApplicationContext()));
        tv_emailDash.setText(SharePrepDatabase.getEmail("c_email", getApplicationContext()));

        // Binds the tiles and badges and wires their clicks. It runs after the header setup and,
        // like the rest of onCreate, before any request callback can fire.
        first();

        // Most items start another screen with the slide animation and then finish this activity,
        // so the dashboard does not stay in the back stack behind them. Logout, sibling, enquiry,
        // language, about and rate items keep the dashboard open.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.Fun_N_Learn:
                        startActivity(new Intent(getApplicationContext(), FunNLearn_StudentActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.chngpass_stud:
                        startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.profile:
                        startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.logout_stud:
                        logout();
                        break;

                    case R.id.Sibling:
                        // A sibling is assumed only when "c_sibling_name" is neither empty nor a
                        // single space. Otherwise a toast reports there is none and no request is
                        // sent.
                        if (SharePrepDatabase.getSibling_Name("c_sibling_name", getApplicationContext()).equals(" ") || SharePrepDatabase.getSibling_Name("c_sibling_name", getApplicationContext()).equals("")) {
                            showToast("No Sibling ");
                        }
                        else {
                            SiblingUser();
                        }
                        break;

                    case R.id.schooltime_stud:
                        startActivity(new Intent(getApplicationContext(), SchoolTimeActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.facilities_stud:
                        startActivity(new Intent(getApplicationContext(), Facilities_ProvidedActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.timetable:
                        startActivity(new Intent(getApplicationContext(), TimeTableActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.transport:
                        startActivity(new Intent(getApplicationContext(), FeesActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.exam_stud:
                        startActivity(new Intent(getApplicationContext(), ExamStudentActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.leave_stud:
                        startActivity(new Intent(getApplicationContext(), LeaveActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.subjectTeacherName:
                        startActivity(new Intent(getApplicationContext(), Subject_TeacherNameActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.event_stud:
                        startActivity(new Intent(getApplicationContext(), EventActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.timeline:
                        startActivity(new Intent(getApplicationContext(), TimeLineStudentActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.about_stud:
                        showToast("about_stud");
                        break;
                    case R.id.contact_stud:
                        startActivity(new Intent(getApplicationContext(), ContactUsActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.enquiry_stud:
                        // Opens the enquiry form dialog; its submit button is routed to this
                        // activity's onClick, which validates before sending.
                        showEnquriy();
                        break;
                    case R.id.support:
                        startActivity(new Intent(getApplicationContext(), SupportActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;

                    case R.id.libary_book:
                        startActivity(new Intent(getApplicationContext(), Libary_BookActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;

                    case R.id.gallery:
                        startActivity(new Intent(getApplicationContext(), Album_Activity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;

                    case R.id.lang:
                        // Shows the language picker; choosing an option stores the code and
                        // recreates this activity.
                        LanguageChange();
                        break;

                    case R.id.rate_us:
                        try {
                            // The store page address is built from getPackageName(), so it points
                            // at whichever package this build is installed as; ACTION_VIEW lets
                            // any app that handles this address open it.
                            Uri rate = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                            Intent rateApp = new Intent(Intent.ACTION_VIEW, rate);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // NO_HISTORY keeps the store page out of the back stack, and
                                // NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
                                // Before Lollipop, CLEAR_WHEN_TASK_RESET is used instead because
                                // NEW_DOCUMENT arrived in that release.
                                rateApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            }else {
                                //noinspection deprecation
                                rateApp.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            }
                            startActivity(rateApp);
                        } catch (ActivityNotFoundException e1) {
                            // If no app accepts the flagged intent, the same address is tried
                            // again without flags. The toast appears only when the innermost
                            // attempt also throws.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException e2) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                                } catch (Exception e3) {
                                    Toast.makeText(getApplicationContext(), "Please install google play store and then try again.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        break;

                }
                // Returning false leaves the tapped item not marked as selected in the drawer.
                return false;
            }
        });
    }

    /**
     * Posts the stored teacher username and password to the teacher login endpoint. On "success"
     * it overwrites the shared profile keys with the teacher's data and replaces this screen with
     * the teacher dashboard.
     */
    private void LoginTeacher() {
        // The spots dialog covers the screen until one of the two listeners dismisses it.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        // Volley's StringRequest hands the raw body to the listener; the JSON parsing below
        // happens on the main thread.
        StringRequest request = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/teacherap/Teacherlogin/login", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject object = new JSONObject(response);

                    String message = object.getString("message");
                    Log.d("TAG", "Teacher Status = " + message);
                    // The dialog is already dismissed here. Messages other than "success" and the
                    // invalid-credentials text are ignored, and a JSONException from a missing
                    // field is only printed, leaving the screen unchanged.
                    if (message.equals("success")) {

                        String id, username = null, upass, permanent_address, contact_no, email, image, role;

                        id = object.getString("id");
                        Log.d("TAG", "Teacher Status = " + id);
                        username = object.getString("username");
                        upass = object.getString("upass");
                        permanent_address = object.getString("permanent_address");
                        contact_no = object.getString("contact_no");
                        email = object.getString("email");
                        image = object.getString("image");
                        role = object.getString("roles");

                        // These writes reuse the student slots "c_id", "c_role", "c_username" and
                        // others, so after this point the rest of the app reads the teacher's
                        // identity from the same keys.
                        SharePrepDatabase.setUserId("c_id", id, getApplicationContext());
                        SharePrepDatabase.setRole("c_role", role, getApplicationContext());
                        SharePrepDatabase.setUserName("c_username", username, getApplicationContext());
                        SharePrepDatabase.setAddress("c_address", permanent_address, getApplicationContext());
                        SharePrepDatabase.setContact("c_contact", contact_no, getApplicationContext());
                        SharePrepDatabase.setT_Password("t_password", object.getString("upass"), getApplicationContext());
                        SharePrepDatabase.setProfileUrl("c_profile", image, getApplicationContext());
                        SharePrepDatabase.setLogout("c_logout", "true", getApplicationContext());
                        SharePrepDatabase.setEmail("c_email", email, getApplicationContext());
                        // "my_ward" is read only here, after the writes above. If it is missing,
                        // those keys are already overwritten, but the JSONException stops the
                        // switch to the teacher dashboard.
                        SharePrepDatabase.setParent_Id("parent_id", object.getString("my_ward"), getApplicationContext());


                        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                    }

                    if (message.equals("Invalid Username or Password")) {
                        Toast.makeText(getApplicationContext(), "Invalid Username or Password", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // The checks are independent ifs. Error types other than these three, such as
                // server errors, just dismiss the dialog with no message.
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
                // Volley calls getParams while building the request body, so the credentials are
                // read from preferences when the request is sent, not when it is created.
                Map<String, String> param = new HashMap<>();
                param.put("username", SharePrepDatabase.getUsername("t_username", getApplicationContext()));
                param.put("password", SharePrepDatabase.getPassword("t_password", getApplicationContext()));
                return param;
            }
        };
        // 30-second initial timeout with Volley's default retry count and backoff multiplier. A
        // request that still fails reaches the error listener as a TimeoutError or another
        // VolleyError.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(StudentDashboardActivity.this).add(request);
    }

    /**
     * Registers the push token under "token" for the current user id and role. It runs without a
     * dialog and failures are only logged, so it is attempted again on a later launch while
     * "checkToken" is not "true".
     */
    private void sendToken() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.demo-host.example/client_demo/apkey/userkey", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String message = object.getString("message");
                    // Only an exact "success" reply marks the token as sent; any other message
                    // leaves the flag as it was.
                    if (message.equals("success")) {
                        SharePrepDatabase.setTokenCheck("checkToken", "true", getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Message = " + error.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // user_id, device_id and user_type are read from "c_id", "token" and "c_role" when
                // Volley builds the body, so they reflect the preferences at send time.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                Log.d(TAG, "Device Token Id = " + SharePrepDatabase.getToken("token", getApplicationContext()));
                params.put("device_id", SharePrepDatabase.getToken("token", getApplicationContext()));
                params.put("user_type", SharePrepDatabase.getRole("c_role", getApplicationContext()));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This queue is fetched with the application context, as sendData also does, while most
        // other requests here pass the activity.
        VolleyPost.queue(getApplicationContext())
                .add(stringRequest);
    }

    /**
     * Fetches the homework list and shows how many entries exceed the count saved under
     * "homework". The badge depends on the list's length, not its content.
     */
    private void sendHomework() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/homeworkap/homeworklist", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    JSONArray jsonArray = jsonObject.getJSONArray("homeworklist");

                    // The stored count changes only in onClick when the homework tile is tapped,
                    // in the reset paths, and during a sibling switch. The badge therefore keeps
                    // showing until the user opens homework.
                    int storedCount = SharePrepDatabase.getHomework("homework", getApplicationContext());

                    // Equal lengths hide the badge; otherwise it shows the difference. For
                    // example, 9 entries against a stored 6 shows "3". dataClass keeps 9, so
                    // tapping the tile saves 9 and the next launch hides the badge if the list has
                    // not grown.
                    if (jsonArray.length() == storedCount) {
                        tv_notiHomework.setVisibility(View.GONE);
                        Log.d("If", "If");
                        dataClass.setHomework(storedCount);
                    }
                    else {
                        tv_notiHomework.setVisibility(View.VISIBLE);
                        long newCount = jsonArray.length() - storedCount;
                        tv_notiHomework.setText("" + newCount);
                        dataClass.setHomework(jsonArray.length());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a missing connection produces a toast; other failures leave the badge
                // untouched.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                // The homework, attendance and notification endpoints take the stored id as
                // "user_id", while the exam and download endpoints send the same "c_id" value as
                // "student_id".
                param.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(stringRequest);
    }

    private void sendAttendence() {
        // Unlike the other count requests, attendance shows the shared waiting dialog, so the
        // dashboard is covered until the attendance reply or error arrives.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/parentsap/getattendance", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // "attendancelist" is read as a string and then as an array. If the key holds
                    // something other than an array, getJSONArray throws, and the attendance badge
                    // is left unchanged.
                    String attendancelist = jsonObject.getString("attendancelist");
                    JSONArray jsonArray = jsonObject.getJSONArray("attendancelist");

                    int storedCount = SharePrepDatabase.getAtt("atte", getApplicationContext());

                    if (jsonArray.length() == storedCount) {
                        tv_notiAttendence.setVisibility(View.GONE);
                        Log.d("If", "If");
                        dataClass.setAttendence(storedCount);
                    }
                    else {
                        tv_notiAttendence.setVisibility(View.VISIBLE);
                        // Same comparison as for homework, against the count under "atte". The
                        // difference is shown on tv_notiAttendence, and the fetched length waits
                        // in dataClass until the attendance tile is tapped.
                        long newCount = jsonArray.length() - storedCount;
                        tv_notiAttendence.setText("" + newCount);
                        dataClass.setAttendence(jsonArray.length());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                if (error instanceof NoConnectionError) {
                    // When there is no connection, the attendance, notification and homework
                    // counts in dataClass are filled from preferences. Tapping those tiles while
                    // offline therefore saves the stored values back unchanged.
                    dataClass.setAttendence(SharePrepDatabase.getAtt("atte", getApplicationContext()));
                    dataClass.setNotification(SharePrepDatabase.getNoti("noti", getApplicationContext()));
                    dataClass.setHomework(SharePrepDatabase.getHomework("homework", getApplicationContext()));
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(stringRequest);
    }

    /**
     * The exam list length drives the result tile's badge through "examcount". Tapping the result
     * tile saves dataClass's exam count back under that key.
     */
    private void sendExamList() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/Parentsap/examlist", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String examlist = jsonObject.getString("examlist");
                    JSONArray jsonArray = jsonObject.getJSONArray("examlist");

                    int storedCount = SharePrepDatabase.getExamListCount("examcount", getApplicationContext());

                    if (jsonArray.length() == storedCount) {
                        tv_notiResult.setVisibility(View.GONE);
                        Log.d("If", "If");
                        dataClass.setExamlist(storedCount);
                    }
                    else {
                        tv_notiResult.setVisibility(View.VISIBLE);
                        // For example, with 4 exams stored and 5 returned, the result badge reads
                        // "1" and dataClass holds 5.
                        long newCount = jsonArray.length() - storedCount;
                        tv_notiResult.setText("" + newCount);
                        dataClass.setExamlist(jsonArray.length());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(stringRequest);
    }

    /**
     * Notification list length is compared with "noti". Tapping the notification tile stores the
     * fetched length, which hides the badge on the next launch if no notices were added.
     */
    private void sendNotification() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/notificationap/notice", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    String notificationlist = jsonObject.getString("notificationlist");
                    JSONArray jsonArray = jsonObject.getJSONArray("notificationlist");

                    int storedCount = SharePrepDatabase.getNoti("noti", getApplicationContext());

                    if (jsonArray.length() == storedCount) {
                        tv_notiNotification.setVisibility(View.GONE);
                        dataClass.setNotification(storedCount);
                    }
                    else {
                        tv_notiNotification.setVisibility(View.VISIBLE);
                        long newCount = jsonArray.length() - storedCount;
                        tv_notiNotification.setText("" + newCount);
                        dataClass.setNotification(jsonArray.length());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(this).add(stringRequest);
    }

    /**
     * Assignment downloads are one of five categories. Unlike the lists above, the count is used
     * only when the reply says "success", and no badge is set here; Count sets the badge from the
     * sum of all five.
     */
    private void sendDownloadCenterCount() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/download/assignment", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        String list = jsonObject.getString("list");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Log.d(TAG, "Downoad List Assinment = " + jsonArray.length());
                        // The per-category stored count is compared, but it has no badge of its
                        // own. It is saved when the downloads tile is tapped and zeroed on session
                        // change, logout and sibling switch.
                        int storedCount = SharePrepDatabase.getDownloadCount_Assignment("assi", getApplicationContext());

                        // Both branches put the server length into dataClass, since in the equal
                        // branch the stored count already equals it. The value feeds Count's total
                        // and is saved when the downloads tile is tapped.
                        if (jsonArray.length() == storedCount) {
                            dataClass.setDownloadCenter(storedCount);
                            Count();
                        }
                        else {
                            dataClass.setDownloadCenter(jsonArray.length());
                            Count();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(this).add(stringRequest);
    }

    /**
     * Study material count, handled the same way as assignments; it is saved under "study" when
     * the downloads tile is tapped.
     */
    private void sendDownloadCenterCount_StudyMe() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/download/studymaterial", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        String list = jsonObject.getString("list");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Log.d(TAG, "Downoad List Study Meterial = " + jsonArray.length());
                        int storedCount = SharePrepDatabase.getDownloadCount_StudyMaterial("study", getApplicationContext());

                        if (jsonArray.length() == storedCount) {
                            dataClass.setStudyMDown(storedCount);
                            Count();
                        }
                        else {
                            dataClass.setStudyMDown(jsonArray.length());
                            Count();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(this).add(stringRequest);
    }

    /**
     * Exam schedule downloads, saved under "exam". Its equal branch also hides the downloads
     * badge, but Count decides the badge again right after from the five-category total.
     */
    private void sendDownloadCenterCount_Exam() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/download/examschedule", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        String list = jsonObject.getString("list");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        int storedCount = SharePrepDatabase.getDownloadCount_ExamDownload("exam", getApplicationContext());

                        if (jsonArray.length() == storedCount) {
                            tv_downloadCenter_Count.setVisibility(View.GONE);
                            dataClass.setExamDown(storedCount);
                            Count();
                        }
                        else {
                            dataClass.setExamDown(jsonArray.length());
                            Count();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(this).add(stringRequest);
    }

    /**
     * Other downloads, saved under "other"; a non-"success" reply leaves dataClass's value for
     * this category unchanged.
     */
    private void sendDownloadCenterCount_OtherDown() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/download/otherdownload", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        String list = jsonObject.getString("list");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Log.d(TAG, "Downoad List Other Download = " + jsonArray.length());
                        int storedCount = SharePrepDatabase.getDownloadCount_OtherDownload("other", getApplicationContext());

                        if (jsonArray.length() == storedCount) {
                            dataClass.setOtherDown(storedCount);
                            Count();
                        }
                        else {
                            dataClass.setOtherDown(jsonArray.length());
                            Count();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(this).add(stringRequest);
    }

    /**
     * Syllabus downloads, saved under "syllbus"; this is the last of the requests started from
     * onCreate.
     */
    private void sendDownloadCenterCount_Sysllbus() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/download/syllabus", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        String list = jsonObject.getString("list");
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        Log.d(TAG, "Downoad List Sysllbus  = " + jsonArray.length());
                        int storedCount = SharePrepDatabase.getDownloadCount_Syllbus("syllbus", getApplicationContext());

                        if (jsonArray.length() == storedCount) {
                            dataClass.setSyllbus(storedCount);
                            Count();
                        }
                        else {
                            dataClass.setSyllbus(jsonArray.length());
                            Count();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(this).add(stringRequest);
    }

    // Shows how many download items are new compared to the stored total
    private void Count() {

        Log.d(TAG, "Demo Ass = " + dataClass.getDownloadCenter() + " Other D = " + dataClass.getOtherDown() + " Exam D = " + dataClass.getExamDown() + " Study M = " + dataClass.getStudyMDown() + " Syllbus = " + dataClass.getSyllbus());

        // Runs after each download reply, so the total is recomputed as categories arrive;
        // categories that have not replied yet add whatever dataClass holds for them. For example,
        // 2 assignments, 1 syllabus, 0 study, 3 exam and 1 other give 7. With 5 stored under
        // "download", the badge reads "2" and the main total becomes 7.
        int total = dataClass.getSyllbus() + dataClass.getDownloadCenter() + dataClass.getStudyMDown() + dataClass.getExamDown() + dataClass.getOtherDown();
        int stored = SharePrepDatabase.getDownloadCount("download", getApplicationContext());

        Log.d(TAG, "Demo Down A = " + stored + " B 2 = " + total);
        // Objects.equals needs KitKat, so below that release this method leaves the downloads
        // badge and main total untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(total, stored)) {
                tv_downloadCenter_Count.setVisibility(View.GONE);
                dataClass.setMainDownload(stored);
            }
            else {
                tv_downloadCenter_Count.setVisibility(View.VISIBLE);

                // The main total keeps the fresh sum, so tapping the downloads tile saves it and
                // the badge stays hidden on the next launch unless the lists grow.
                long newCount = total - stored;
                tv_downloadCenter_Count.setText("" + newCount);
                dataClass.setMainDownload(total);
            }

        }
    }

    /**
     * Shows a yes/no dialog. "Yes" wipes local data and returns to login; "no" only closes the
     * dialog.
     */
    private void logout() {
        View view = LayoutInflater.from(this).inflate(R.layout.logout_screen, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        alertDialog = dialog.create();
        alertDialog.show();

        Button bt_yes, bt_no;

        bt_yes = view.findViewById(R.id.bt_yes);
        bt_no = view.findViewById(R.id.bt_no);

        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls removeAll on a new DatabaseHelper, then resets the login flag, the token
                // flag and the badge counters. A later login then counts every list from zero.
                helper = new DatabaseHelper(getApplicationContext());
                helper.removeAll();
                SharePrepDatabase.setLogout("c_logout", "false", getApplicationContext());
                SharePrepDatabase.setTokenCheck("checkToken", "false", getApplicationContext());
                SharePrepDatabase.setAtt("atte", 0, getApplicationContext());
                SharePrepDatabase.setHomework("homework", 0, getApplicationContext());
                SharePrepDatabase.setNoti("noti", 0, getApplicationContext());
                SharePrepDatabase.setDownloadCount("download", 0, getApplicationContext());
                SharePrepDatabase.setExamListCount("examcount", 0, getApplicationContext());
                SharePrepDatabase.setDownloadCount_Assignment("assi", 0, getApplicationContext());
                SharePrepDatabase.setDownloadCount_Syllbus("syllbus", 0, getApplicationContext());
                SharePrepDatabase.setDownloadCount_ExamDownload("exam", 0, getApplicationContext());
                SharePrepDatabase.setDownloadCount_OtherDownload("other", 0, getApplicationContext());
                SharePrepDatabase.setDownloadCount_StudyMaterial("study", 0, getApplicationContext());

                // The language preference falls back to "en" so the login screen and the next
                // session start in English.
                SharePrepDatabase.setLang("lang", "en", getApplicationContext());

                SharePrepDatabase.setAss("ass", 0, getApplicationContext());
                SharePrepDatabase.setOD("od", 0, getApplicationContext());
                SharePrepDatabase.setSm("sm", 0, getApplicationContext());
                SharePrepDatabase.setSy("sy", 0, getApplicationContext());
                SharePrepDatabase.setEsd("esd", 0, getApplicationContext());

                // Finishing after starting login removes the dashboard from the back stack, so
                // pressing back on login does not return here.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }
        });

        // "No" closes the confirmation and keeps the current account signed in.
        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        });
    }

    /**
     * Binds the six tiles and the badge views, then registers this activity as the click listener
     * on all four parts of each tile.
     */
    private void first() {
        card_attendanceDash = findViewById(R.id.card_attendanceDash);
        ll_attendanceDash = findViewById(R.id.ll_attendanceDash);
        iv_attendanceDash = findViewById(R.id.iv_attendanceDash);
        tv_attendanceDash = findViewById(R.id.tv_attendanceDash);
        // tv_notiHomework is looked up here and again among the badges below; both lookups use the
        // same id and return the same view.
        tv_notiHomework = findViewById(R.id.tv_notiHomework);

        card_homeworkDash = findViewById(R.id.card_homeworkDash);
        ll_homeworkDash = findViewById(R.id.ll_homeworkDash);
        iv_homeworkDash = findViewById(R.id.iv_homeworkDash);
        tv_homeworkDash = findViewById(R.id.tv_homeworkDash);

        card_notificationDash = findViewById(R.id.card_notificationDash);
        ll_notificationDash = findViewById(R.id.ll_notificationDash);
        iv_notificationDash = findViewById(R.id.iv_notificationDash);
        tv_notificationDash = findViewById(R.id.tv_notificationDash);

        card_feesDash = findViewById(R.id.card_feesDash);
        ll_feesDash = findViewById(R.id.ll_feesDash);
        iv_feesDash = findViewById(R.id.iv_feesDash);
        tv_feesDash = findViewById(R.id.tv_feesDash);

        card_resultDash = findViewById(R.id.card_resultDash);
        ll_resultDash = findViewById(R.id.ll_resultDash);
        iv_resultDash = findViewById(R.id.iv_resultDash);
        tv_resultDash = findViewById(R.id.tv_resultDash);

        card_galleryDash = findViewById(R.id.card_galleryDash);
        ll_galleryDash = findViewById(R.id.ll_galleryDash);
        iv_galleryDash = findViewById(R.id.iv_galleryDash);
        tv_galleryDash = findViewById(R.id.tv_galleryDash);

        tv_notiAttendence = findViewById(R.id.tv_notiAttendence);
        tv_notiHomework = findViewById(R.id.tv_notiHomework);
        tv_notiFees = findViewById(R.id.tv_notiFees);
        tv_notiResult = findViewById(R.id.tv_notiResult);
        tv_notiNotification = findViewById(R.id.tv_notiNotification);
        tv_downloadCenter_Count = findViewById(R.id.tv_downloadCenter_Count);

        // Registering the card, row, icon and label separately makes taps on inner views reach
        // onClick even when an inner view would otherwise consume the touch.
        card_attendanceDash.setOnClickListener(this);
        ll_attendanceDash.setOnClickListener(this);
        iv_attendanceDash.setOnClickListener(this);
        tv_attendanceDash.setOnClickListener(this);

        card_homeworkDash.setOnClickListener(this);
        ll_homeworkDash.setOnClickListener(this);
        iv_homeworkDash.setOnClickListener(this);
        tv_homeworkDash.setOnClickListener(this);

        card_notificationDash.setOnClickListener(this);
        ll_notificationDash.setOnClickListener(this);
        iv_notificationDash.setOnClickListener(this);
        tv_notificationDash.setOnClickListener(this);

        card_feesDash.setOnClickListener(this);
        ll_feesDash.setOnClickListener(this);
        iv_feesDash.setOnClickListener(this);
        tv_feesDash.setOnClickListener(this);

        card_resultDash.setOnClickListener(this);
        ll_resultDash.setOnClickListener(this);
        iv_resultDash.setOnClickListener(this);
        tv_resultDash.setOnClickListener(this);

        card_galleryDash.setOnClickListener(this);
        ll_galleryDash.setOnClickListener(this);
        iv_galleryDash.setOnClickListener(this);
        tv_galleryDash.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Tiles that clear a badge save this launch's fetched count before leaving, which is what
        // hides the badge next time. The fees tile saves nothing.
        switch (view.getId()) {
            case R.id.card_attendanceDash:
            case R.id.ll_attendanceDash:
            case R.id.iv_attendanceDash:
            case R.id.tv_attendanceDash:
                // Saves dataClass's attendance count under "atte". If the attendance reply has not
                // arrived yet, dataClass's current value is saved instead.
                SharePrepDatabase.setAtt("atte", dataClass.getAttendence(), getApplicationContext());
                startActivity(new Intent(this, AttendanceActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;

            case R.id.card_feesDash:
            case R.id.ll_feesDash:
            case R.id.iv_feesDash:
            case R.id.tv_feesDash:
                startActivity(new Intent(getApplicationContext(), LeaveActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;

            case R.id.card_galleryDash:
            case R.id.ll_galleryDash:
            case R.id.iv_galleryDash:
            case R.id.tv_galleryDash:
                Log.d(TAG, "Ass = " + dataClass.getDownloadCenter() + "Other D = " + dataClass.getOtherDown() + "Exam D = " + dataClass.getExamDown() + "Study M = " + dataClass.getStudyMDown() + "Syllbus = " + dataClass.getStudyMDown());
                Log.d(TAG, "Ass = " + SharePrepDatabase.getDownloadCount_Assignment("assi", getApplicationContext()) + "Other D = " + SharePrepDatabase.getDownloadCount_OtherDownload("other", getApplicationContext()) + "Exam D = " + SharePrepDatabase.getDownloadCount_ExamDownload("exam", getApplicationContext()) + "Study M = " + SharePrepDatabase.getDownloadCount_StudyMaterial("study", getApplicationContext()) + "Syllbus = " + SharePrepDatabase.getDownloadCount_Syllbus("syllbus", getApplicationContext()));
                Log.d(TAG, "Other D = " + dataClass.getOtherDown());
                Log.d(TAG, "Exam D = " + dataClass.getExamDown());
                Log.d(TAG, "Study M = " + dataClass.getStudyMDown());
                Log.d(TAG, "Syllbus = " + dataClass.getStudyMDown());
                // The five category counts and the summed main total are saved together. On the
                // next launch Count's fresh sum equals the saved total unless a server list
                // changed.
                SharePrepDatabase.setDownloadCount_Assignment("assi", dataClass.getDownloadCenter(), getApplicationContext());
                SharePrepDatabase.setDownloadCount_Syllbus("syllbus", dataClass.getSyllbus(), getApplicationContext());
                SharePrepDatabase.setDownloadCount_ExamDownload("exam", dataClass.getExamDown(), getApplicationContext());
                SharePrepDatabase.setDownloadCount_OtherDownload("other", dataClass.getOtherDown(), getApplicationContext());
                SharePrepDatabase.setDownloadCount_StudyMaterial("study", dataClass.getStudyMDown(), getApplicationContext());
                SharePrepDatabase.setDownloadCount("download", dataClass.getMainDownload(), getApplicationContext());
                startActivity(new Intent(this, DownloadFActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;

            case R.id.card_homeworkDash:
            case R.id.ll_homeworkDash:
            case R.id.iv_homeworkDash:
            case R.id.tv_homeworkDash:
                // Saving the homework count before opening homework makes sendHomework find equal
                // lengths next time, which hides its badge.
                SharePrepDatabase.setHomework("homework", dataClass.getHomework(), getApplicationContext());
                startActivity(new Intent(this, HomeWorkStudentActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;

            case R.id.card_notificationDash:
            case R.id.ll_notificationDash:
            case R.id.iv_notificationDash:
            case R.id.tv_notificationDash:
                // Same pattern for notifications: the fetched length replaces the stored "noti"
                // count.
                SharePrepDatabase.setNoti("noti", dataClass.getNotification(), getApplicationContext());
                startActivity(new Intent(this, NotificationStudentActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;

            case R.id.card_resultDash:
            case R.id.ll_resultDash:
            case R.id.iv_resultDash:
            case R.id.tv_resultDash:
                // The result tile saves the exam list count, the value behind the badge
                // sendExamList shows on tv_notiResult.
                SharePrepDatabase.setExamListCount("examcount", dataClass.getExamlist(), getApplicationContext());
                startActivity(new Intent(this, ResultActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;

            // The enquiry submit button reaches this switch because showEnquriy sets this activity
            // as its listener; validation decides whether sendData runs.
            case R.id.bt_enquirySubmit:
                validationCheckEnquiry();
                break;
        }
    }

    /**
     * Inflates a new form each time and makes it non-cancelable, so back presses and outside taps
     * do not close it. It closes through the close icon or a successful submission.
     */
    private void showEnquriy() {
        View view = LayoutInflater.from(this).inflate(R.layout.enquiry_form, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        dialog.setCancelable(false);

        ImageView iv_enquiryClose;

        ed_enquiryName = view.findViewById(R.id.ed_enquiryName);
        ed_enquiryEmail = view.findViewById(R.id.ed_enquiryEmail);
        ed_enquiryMobileN = view.findViewById(R.id.ed_enquiryMobileN);
        ed_enquirySubject = view.findViewById(R.id.ed_enquirySubject);
        ed_enquiryComment = view.findViewById(R.id.ed_enquiryComment);

        iv_enquiryClose = view.findViewById(R.id.iv_enquiryClose);
        bt_enquirySubmit = view.findViewById(R.id.bt_enquirySubmit);

        // Routing the submit through onClick means its id must stay in that switch for the form to
        // submit.
        bt_enquirySubmit.setOnClickListener(this);

        // alertDialog now refers to this form, which sendData's success branch closes after the
        // server confirms.
        alertDialog = dialog.create();
        alertDialog.show();

        iv_enquiryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        });
    }

    /**
     * Copies the trimmed inputs into dataClass first, then checks them in order, marking only the
     * first failing field. Subject is never checked, so it may be empty.
     */
    private void validationCheckEnquiry() {
        dataClass.setName(ed_enquiryName.getText().toString().trim());
        dataClass.setEmail(ed_enquiryEmail.getText().toString().trim());
        dataClass.setMobileN(ed_enquiryMobileN.getText().toString().trim());
        dataClass.setSubject(ed_enquirySubject.getText().toString().trim());
        dataClass.setComment(ed_enquiryComment.getText().toString().trim());

        if (TextUtils.isEmpty(dataClass.getName())) {
            ed_enquiryName.setError("Name should be Required");
        }
        else if (TextUtils.isEmpty(dataClass.getEmail())) {
            ed_enquiryEmail.setError("Email should be Required");
        }
        else if (TextUtils.isEmpty(dataClass.getMobileN())) {
            ed_enquiryMobileN.setError("Mobile Number is Required");
        }
        else if (TextUtils.isEmpty(dataClass.getComment())) {
            ed_enquiryComment.setError("comment should be Required");
        }
        else if (!dataClass.getEmail().matches(emailPattern)) {
            ed_enquiryEmail.setError("Email is Invalid");
        }
        else if (!(dataClass.getMobileN().length() == 10)) {
            ed_enquiryMobileN.setError("Mobile number should be minimum 10 digit");
        }
        else if (!isValidMobile(dataClass.getMobileN())) {
            ed_enquiryMobileN.setError("Invalid Mobile Number");
        }
        else {
            // sendData builds its parameters from dataClass, so the values must be set above
            // before it is called.
            sendData();
        }
    }

    /**
     * Posts the enquiry with the current date. The ProgressDialog is a local final variable so
     * both listeners can dismiss it without touching the shared waitingDialog.
     */
    private void sendData() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setTitle("Loading");
        dialog.setMessage("Please Wait...");
        dialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-host.example/client_demo/parentap/parentsap/enquiry", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This endpoint replies under the capitalised key "Message". If that key is
                    // absent, a JSONException is printed and the form stays open.
                    String message = jsonObject.getString("Message");
                    // Only the exact success text closes the form. The required-detail text shows
                    // a toast and keeps the form for editing; any other message is ignored.
                    if (message.equals("Record updated successfully")) {
                        alertDialog.cancel();
                        alertDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Record updated successfully", Toast.LENGTH_SHORT).show();
                    }
                    if (message.equals("Please enter required detail")) {
                        Toast.makeText(getApplicationContext(), "Please enter required detail", Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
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
                // Subject goes out as "description" and comment as "note"; contact is the
                // ten-character number checked by validationCheckEnquiry.
                Map<String, String> param = new HashMap<>();
                param.put("name", dataClass.getName());
                param.put("email", dataClass.getEmail());
                param.put("contact", dataClass.getMobileN());
                param.put("description", dataClass.getSubject());
                param.put("note", dataClass.getComment());

                // Uses the device's default time zone and locale, formatted as a four-digit year,
                // two-digit month and two-digit day separated by hyphens. It is computed when
                // Volley builds the request body.
                @SuppressLint("SimpleDateFormat") String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                Log.d("TAG", "Date d = " + date);
                param.put("date", date);

                return param;
            }
        };
        // Same 30-second timeout policy as the other requests; a timeout surfaces as the "Time
        // Out" toast in the error listener.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(getApplicationContext())
                .add(stringRequest);
    }

    /**
     * Long-duration toast used for sibling and login messages; other places build short toasts
     * directly.
     */
    private void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_LONG).show();
    }

    /**
     * Delegates to Android's built-in phone pattern; the ten-character length is checked
     * separately before this runs.
     */
    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Returns true below Marshmallow, where permissions are granted at install, and also when
     * either argument is null. Otherwise it returns false at the first permission not granted, and
     * true when none is missing.
     */
    private boolean hasPremission(Context context, String[] audio) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && audio != null) {
            for (String premission : audio) {
                if (ActivityCompat.checkSelfPermission(context, premission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Logs in as the account stored under "c_sibling_id". On "success" it swaps the current and
     * spare badge counters, overwrites the profile keys with the returned account, and restarts
     * this dashboard.
     */
    private void SiblingUser() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        // The sibling request goes through Retrofit rather than Volley; its callbacks run on the
        // main thread, so they can touch views and dialogs directly.
        apiInterfce.loginDataSibling(SharePrepDatabase.getSibling_id("c_sibling_id", getApplicationContext()))
                .enqueue(new Callback<LoginParent>() {
                    @Override
                    public void onResponse(Call<LoginParent> call, Response<LoginParent> response) {
                        waitingDialog.dismiss();
                        Log.d(TAG, "Resopnse = " + response.body());
                        // body() is null when the server answers with an error status. The
                        // NullPointerException from the first getter is caught below and reported
                        // as "No Response".
                        LoginParent loginParent = response.body();
                        try {
                            String message, student_id, role, username, address, father_name,
                                    mother_name, father_contact_no, father_alt_contact_no, email_id,
                                    date_format, timezone, student_name, profile_picture, class_, section;

                            String rollNo, fatherEmail, busNo;


                            message = loginParent.getMessage();
                            student_id = loginParent.getStudentId();
                            role = loginParent.getRole();
                            username = loginParent.getUsername();
                            address = loginParent.getAddress();
                            father_name = loginParent.getFatherName();
                            mother_name = loginParent.getMotherName();
                            father_contact_no = loginParent.getContactNo();
                            father_alt_contact_no = loginParent.getAltContactNo();
                            email_id = loginParent.getEmailId();
                            date_format = loginParent.getDateFormat();
                            timezone = loginParent.getTimezone();
                            student_name = loginParent.getStudentName();
                            profile_picture = loginParent.getImage();
                            class_ = loginParent.getClass_();
                            section = loginParent.getSection();
                            rollNo = loginParent.getRollNo();
                            fatherEmail = loginParent.getFatherEmail();
                            busNo = loginParent.getBusNo();


                            // The swap runs before the profile is overwritten. Afterwards "atte",
                            // "homework", "noti", "download" and "examcount" hold the values from
                            // the spare slots, and the spare slots hold the values just in use.
                            if (message.equals("success")) {

                                // Swap the counters kept for the current account and the sibling account
                                int attendanceCount = SharePrepDatabase.getAtt("atte", getApplicationContext());
                                int attendanceCount1 = SharePrepDatabase.getAtt1("atte1", getApplicationContext());
                                // The sum minus the spare value gives the current value, and the
                                // sum minus that gives the spare value. With "atte" 5 and "atte1"
                                // 3, the sum is 8 and coutnAtt is 5, so "atte" becomes 3 and
                                // "atte1" becomes 5.
                                int countAtt = attendanceCount + attendanceCount1;
                                int coutnAtt = countAtt - attendanceCount1;
                                SharePrepDatabase.setAtt("atte", countAtt - coutnAtt, getApplicationContext());
                                SharePrepDatabase.setAtt1("atte1", coutnAtt, getApplicationContext());

                                // Homework follows the same arithmetic with "homework" and
                                // "homework1".
                                int homeCount = SharePrepDatabase.getHomework("homework", getApplicationContext());
                                int homeCount1 = SharePrepDatabase.getHomework1("homework1", getApplicationContext());
                                int countHomework = homeCount + homeCount1;
                                int coutnHome = countHomework - homeCount1;
                                SharePrepDatabase.setHomework("homework", countHomework - coutnHome, getApplicationContext());
                                SharePrepDatabase.setHomework1("homework1", coutnHome, getApplicationContext());

                                // Notification counts use the same swap, read and written through
                                // the homework accessors with the "noti" and "noti1" keys.
                                int notiCount = SharePrepDatabase.getHomework("noti", getApplicationContext());
                                int notiCount1 = SharePrepDatabase.getHomework1("noti1", getApplicationContext());
                                int countNoti = notiCount + notiCount1;
                                int coutnNoti = countNoti - notiCount1;
                                SharePrepDatabase.setHomework("noti", countNoti - coutnNoti, getApplicationContext());
                                SharePrepDatabase.setHomework1("noti1", coutnNoti, getApplicationContext());

                                // The download total swaps with its spare; the spare is read
                                // through getDownloadCount1 and written through setDownloadCount
                                // under the "download1" key.
                                int downCount = SharePrepDatabase.getDownloadCount("download", getApplicationContext());
                                int downCount1 = SharePrepDatabase.getDownloadCount1("download1", getApplicationContext());
                                int countdwonload = downCount + downCount1;
                                int coutdown = countdwonload - downCount1;
                                SharePrepDatabase.setDownloadCount("download", countdwonload - coutdown, getApplicationContext());
                                SharePrepDatabase.setDownloadCount("download1", coutdown, getApplicationContext());

                                int examCount = SharePrepDatabase.getExamListCount("examcount", getApplicationContext());
                                int examCount1 = SharePrepDatabase.getExamListCount1("examcount1", getApplicationContext());
                                int countExam = examCount + examCount1;
                                Log.d(TAG, "A4 = a4 = " + countExam);
                                int coutexam = countExam - examCount1;
                                Log.d(TAG, "A4 = b4 = " + countExam);
                                // coutexam4 is the sum minus the current value, which is the old
                                // spare exam count, and it becomes the current count. coutexam,
                                // the old current value, goes to the spare slot.
                                int coutexam4 = countExam - coutexam;
                                Log.d(TAG, "A4 = a4 = " + coutexam4);
                                SharePrepDatabase.setExamListCount("examcount", coutexam4, getApplicationContext());
                                SharePrepDatabase.setExamListCount1("examcount1", coutexam, getApplicationContext());
                                // From here the profile keys take the values from the server
                                // reply. They include the reply's own sibling id and name, which
                                // later sibling switches use.
                                SharePrepDatabase.setUserId("c_id", student_id, getApplicationContext());
                                SharePrepDatabase.setRole("c_role", role, getApplicationContext());
                                SharePrepDatabase.setUserName("c_username", username, getApplicationContext());
                                SharePrepDatabase.setAddress("c_address", address, getApplicationContext());
                                SharePrepDatabase.setFatheName("c_father", father_name, getApplicationContext());
                                SharePrepDatabase.setMotherName("c_mother", mother_name, getApplicationContext());
                                SharePrepDatabase.setContact("c_contact", father_contact_no, getApplicationContext());
                                SharePrepDatabase.setAlterno("c_alterno", father_alt_contact_no, getApplicationContext());
                                SharePrepDatabase.setEmail("c_email", email_id, getApplicationContext());
                                SharePrepDatabase.setDOB("c_dob", date_format, getApplicationContext());
                                SharePrepDatabase.setClass("c_class", class_, getApplicationContext());
                                SharePrepDatabase.setSection("c_section", section, getApplicationContext());
                                SharePrepDatabase.setRollNo("c_rollno", rollNo, getApplicationContext());
                                SharePrepDatabase.setFatherContact("c_fatherNo", loginParent.getFatherMobileNo(), getApplicationContext());
                                SharePrepDatabase.setMotherContact("c_motherNo", loginParent.getMotherMobileNo(), getApplicationContext());
                                SharePrepDatabase.setFatherEmail("c_fatheremail", fatherEmail, getApplicationContext());
                                SharePrepDatabase.setBusNo("c_busno", busNo, getApplicationContext());
                                SharePrepDatabase.setProfileUrl("c_profile", profile_picture, getApplicationContext());
                                SharePrepDatabase.setLogout("c_logout", "true", getApplicationContext());
                                SharePrepDatabase.setStudent("c_studentName", student_name, getApplicationContext());
                                SharePrepDatabase.setSibling_id("c_sibling_id", loginParent.getSiblingId(), getApplicationContext());
                                SharePrepDatabase.setSibling_Name("c_sibling_name", loginParent.getSiblingName(), getApplicationContext());
                                // Resetting "checkToken" makes the restarted dashboard register
                                // the device token again under the new "c_id".
                                SharePrepDatabase.setTokenCheck("checkToken", "false", getApplicationContext());

                                SharePrepDatabase.setClass_ID("c_classId", loginParent.getClass_id(), getApplicationContext());
                                SharePrepDatabase.setSection_Id("c_sectionId", loginParent.getSection_id(), getApplicationContext());

                                // The five per-category download counts are zeroed rather than
                                // swapped. The restarted dashboard's category values then come
                                // from the fresh lists, while the badge total compares against the
                                // swapped "download".
                                SharePrepDatabase.setDownloadCount_Assignment("assi", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_Syllbus("syllbus", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_ExamDownload("exam", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_OtherDownload("other", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_StudyMaterial("study", 0, getApplicationContext());

                                SharePrepDatabase.setAss("ass", 0, getApplicationContext());
                                SharePrepDatabase.setOD("od", 0, getApplicationContext());
                                SharePrepDatabase.setSm("sm", 0 , getApplicationContext());
                                SharePrepDatabase.setSy("sy", 0, getApplicationContext());
                                SharePrepDatabase.setEsd("esd", 0, getApplicationContext());

                                // Writes the new session as current. The restarted onCreate
                                // compares it with the old-session slot, which still holds the
                                // value written before the switch, so a differing session triggers
                                // the counter reset there.
                                SharePrepDatabase.setSession("c_session",loginParent.getSession(),getApplicationContext());
                                Log.d(TAG, "Sibling id = " + loginParent.getSiblingId() + " Sibling Name = " + loginParent.getSiblingName());
                                // Starting a new instance and finishing this one rebuilds the
                                // drawer, header and badges for the new account.
                                startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                                finish();
                            }
                            // Independent checks on the same message; any other text is ignored,
                            // and the dialog is already dismissed.
                            if (message.equals("Invalid Username or Password")) {
                                showToast("Invalid Username or Password");
                            }
                            if (message.equals("Your account is disabled please contact to administrator")) {
                                showToast("Your account is disabled please contact to administrator");
                            }
                        } catch (NullPointerException e) {
                            // The stack trace is printed and a short toast shown; stored data is
                            // untouched because the exception fires before any write.
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "No Response", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginParent> call, Throwable t) {
                        // A network failure only closes the dialog; no message appears and stored
                        // data is unchanged.
                        waitingDialog.dismiss();
                    }
                });
    }

    /**
     * Reloads the current account by sending its own "c_id" to the sibling login call, which
     * refreshes stored profile details on each launch without a dialog.
     */
    private void SiblingUser1() {
        apiInterfce.loginDataSibling(SharePrepDatabase.getUserNId("c_id", getApplicationContext()))
                .enqueue(new Callback<LoginParent>() {
                    @Override
                    public void onResponse(Call<LoginParent> call, Response<LoginParent> response) {
                        Log.d(TAG, "Resopnse  First = " + response.body());
                        LoginParent loginParent = response.body();
                        try {
                            String message, student_id, role, username, address, father_name,
                                    mother_name, father_contact_no, father_alt_contact_no, email_id,
                                    date_format, timezone, student_name, profile_picture, class_, section;

                            String rollNo, fatherEmail, busNo;


                            message = loginParent.getMessage();
                            student_id = loginParent.getStudentId();
                            role = loginParent.getRole();
                            username = loginParent.getUsername();
                            address = loginParent.getAddress();
                            father_name = loginParent.getFatherName();
                            mother_name = loginParent.getMotherName();
                            father_contact_no = loginParent.getContactNo();
                            father_alt_contact_no = loginParent.getAltContactNo();
                            email_id = loginParent.getEmailId();
                            date_format = loginParent.getDateFormat();
                            timezone = loginParent.getTimezone();
                            student_name = loginParent.getStudentName();
                            profile_picture = loginParent.getImage();
                            class_ = loginParent.getClass_();
                            section = loginParent.getSection();
                            rollNo = loginParent.getRollNo();
                            fatherEmail = loginParent.getFatherEmail();
                            busNo = loginParent.getBusNo();


                            // Unlike SiblingUser, this path leaves the badge counters and
                            // "checkToken" alone and also saves the pickup and drop values.
                            if (message.equals("success")) {

                                SharePrepDatabase.setUserId("c_id", student_id, getApplicationContext());
                                SharePrepDatabase.setRole("c_role", role, getApplicationContext());
                                SharePrepDatabase.setUserName("c_username", username, getApplicationContext());
                                SharePrepDatabase.setAddress("c_address", address, getApplicationContext());
                                SharePrepDatabase.setFatheName("c_father", father_name, getApplicationContext());
                                SharePrepDatabase.setMotherName("c_mother", mother_name, getApplicationContext());
                                SharePrepDatabase.setContact("c_contact", father_contact_no, getApplicationContext());
                                SharePrepDatabase.setAlterno("c_alterno", father_alt_contact_no, getApplicationContext());
                                SharePrepDatabase.setEmail("c_email", email_id, getApplicationContext());
                                SharePrepDatabase.setDOB("c_dob", date_format, getApplicationContext());
                                SharePrepDatabase.setClass("c_class", class_, getApplicationContext());
                                SharePrepDatabase.setSection("c_section", section, getApplicationContext());
                                SharePrepDatabase.setRollNo("c_rollno", rollNo, getApplicationContext());
                                SharePrepDatabase.setFatherContact("c_fatherNo", loginParent.getFatherMobileNo(), getApplicationContext());
                                SharePrepDatabase.setMotherContact("c_motherNo", loginParent.getMotherMobileNo(), getApplicationContext());
                                SharePrepDatabase.setFatherEmail("c_fatheremail", fatherEmail, getApplicationContext());
                                SharePrepDatabase.setBusNo("c_busno", busNo, getApplicationContext());
                                SharePrepDatabase.setProfileUrl("c_profile", profile_picture, getApplicationContext());
                                SharePrepDatabase.setLogout("c_logout", "true", getApplicationContext());
                                SharePrepDatabase.setStudent("c_studentName", student_name, getApplicationContext());
                                SharePrepDatabase.setSibling_id("c_sibling_id", loginParent.getSiblingId(), getApplicationContext());
                                SharePrepDatabase.setSibling_Name("c_sibling_name", loginParent.getSiblingName(), getApplicationContext());
                                SharePrepDatabase.setPickup("c_pick", loginParent.getPickUp(), getApplicationContext());
                                SharePrepDatabase.setDropup("c_drop", loginParent.getDropUp(), getApplicationContext());


                                SharePrepDatabase.setClass_ID("c_classId", loginParent.getClass_id(), getApplicationContext());
                                SharePrepDatabase.setSection_Id("c_sectionId", loginParent.getSection_id(), getApplicationContext());
                                // The server session goes into the old-session slot, not the
                                // current one. onCreate compares the two on a later launch, after
                                // this callback has run.
                                SharePrepDatabase.setSessionOld("c_session",loginParent.getSession(),getApplicationContext());

                                Log.d("TAG ", " Session  = " + loginParent.getSession());

                                Log.d(TAG, "Sibling id = " + loginParent.getSiblingId() + " Sibling Name = " + loginParent.getSiblingName());
                            }
                            if (message.equals("Invalid Username or Password")) {
                                showToast("Invalid Username or Password");
                            }
                            // A disabled account clears the same preferences as logout, but
                            // without clearing the DatabaseHelper, and sends the user to the login
                            // screen.
                            if (message.equals("Your account is disabled please contact to administrator")) {
                                showToast("Your account is disabled please contact to administrator");
                                SharePrepDatabase.setLogout("c_logout", "false", getApplicationContext());
                                SharePrepDatabase.setTokenCheck("checkToken", "false", getApplicationContext());
                                SharePrepDatabase.setAtt("atte", 0, getApplicationContext());
                                SharePrepDatabase.setHomework("homework", 0, getApplicationContext());
                                SharePrepDatabase.setNoti("noti", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount("download", 0, getApplicationContext());
                                SharePrepDatabase.setExamListCount("examcount", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_Assignment("assi", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_Syllbus("syllbus", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_ExamDownload("exam", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_OtherDownload("other", 0, getApplicationContext());
                                SharePrepDatabase.setDownloadCount_StudyMaterial("study", 0, getApplicationContext());

                                SharePrepDatabase.setLang("lang", "en", getApplicationContext());

                                SharePrepDatabase.setAss("ass", 0, getApplicationContext());
                                SharePrepDatabase.setOD("od", 0, getApplicationContext());
                                SharePrepDatabase.setSm("sm", 0, getApplicationContext());
                                SharePrepDatabase.setSy("sy", 0, getApplicationContext());
                                SharePrepDatabase.setEsd("esd", 0, getApplicationContext());


                                // Finishing after starting login keeps the disabled account from
                                // returning to the dashboard with back.
                                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                                finish();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "No Response", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Failures are ignored here, so an offline launch keeps the previously stored
                    // profile and session values.
                    @Override
                    public void onFailure(Call<LoginParent> call, Throwable t) {
                    }
                });
    }

    /**
     * The three options each store their language code, apply it through LocaleHelper and recreate
     * the activity so its layout strings reload in that language. The dialog is dismissed after
     * recreate is requested.
     */
    private void LanguageChange() {
        View view = LayoutInflater.from(this).inflate(R.layout.language_item, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        alertDialog = dialog.create();
        alertDialog.show();

        TextView tv_english, tv_hindi, tv_marathi;

        tv_english = view.findViewById(R.id.tv_english);
        tv_hindi = view.findViewById(R.id.tv_hindi);
        tv_marathi = view.findViewById(R.id.tv_marathi);

        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changeLangaue and the following line both write the same code under "lang";
                // LocaleHelper.setLocale then applies it to this activity before recreate.
                changeLangaue("en");
                SharePrepDatabase.setLang("lang", "en", getApplicationContext());
                LocaleHelper.setLocale(StudentDashboardActivity.this, "en");
                // recreate rebuilds this activity, so onCreate runs again and resends the count
                // requests in the new language.
                recreate();
                alertDialog.dismiss();
            }
        });

        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLangaue("hi");
                SharePrepDatabase.setLang("lang", "hi", getApplicationContext());
                LocaleHelper.setLocale(StudentDashboardActivity.this, "hi");
                recreate();
                alertDialog.dismiss();
            }
        });

        tv_marathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLangaue("mr");
                SharePrepDatabase.setLang("lang", "mr", getApplicationContext());
                LocaleHelper.setLocale(StudentDashboardActivity.this, "mr");
                recreate();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Logs the code and stores it under "lang"; the "NewApi" suppression covers the whole method.
     */
    @SuppressLint("NewApi")
    private void changeLangaue(String lang) {

        Log.d("TAG"," Lang   :::   "+lang);
        SharePrepDatabase.setLang("lang", lang, getApplicationContext());
        Locale locale = new Locale(lang);
    }

    /**
     * Ends the activity without calling the superclass, so back closes the dashboard directly,
     * even while the drawer is open.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
