/*
 * Runs the teacher's dashboard screen. On creation it asks for runtime permissions, posts the
 * stored teacher email and password to the teacher login endpoint to refresh the profile kept in
 * SharePrepDatabase, and registers the device token until the server confirms it.
 * SharePrepDatabase is the state shared by every path here: the toolbar and drawer header read
 * from it, the network callbacks write to it, and logout resets its session keys. Six dashboard
 * tiles and the drawer menu open other screens. The ward entry logs in as the linked parent
 * through Retrofit, swaps stored counter pairs, overwrites the profile keys with the student's
 * data and moves to the student dashboard.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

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
 * Implements View.OnClickListener so that one onClick method handles all 24 tile views registered
 * in checkId, and the enquiry submit button is routed to the same method.
 */
public class TecherDashBoardActivity extends AppCompatActivity implements View.OnClickListener {
    private NavigationView nevigationViewTech;
    private CircleImageView profile_imageDash;
    private TextView tv_emailDash, tv_nameDash;
    private DrawerLayout drawer;
    private Toolbar toolbar;
    private ActionBarDrawerToggle mtoggle;
    /**
     * The builder and the dialog are shared by the language picker, the enquiry form and the
     * logout prompt. Each of them overwrites both fields, so code that closes alertDialog later,
     * such as the success branch in sendData, acts on whichever dialog was built last.
     */
    AlertDialog.Builder dialog;
    AlertDialog alertDialog;
    /**
     * Progress dialog shared by the ward login and the enquiry upload. Each builds a new one here
     * and dismisses it in its own response and error callbacks.
     */
    public AlertDialog waitingDialog;
    String TAG = "TecherDashBoardActivity";
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";

    private EditText ed_enquiryClass, ed_enquiryName, ed_enquiryEmail, ed_enquiryMobileN, ed_enquirySubject, ed_enquiryComment;
    private Button bt_enquirySubmit;
    DataClass dataClass;
    ApiInterfce apiInterfce;

    private CardView card_attendanceDashTech, card_homeworkDashTech, card_notificationDashTech, card_eventDashTech, card_leaveDashTech,
            card_galleryDashTech;

    private ImageView iv_attendanceDashTech, iv_homeworkDashTech, iv_notificationDashTech, iv_eventDashTech, iv_leaveDashTech,
            iv_galleryDashTech;

    private LinearLayout ll_attendanceDashTech, ll_homeworkDashTech, ll_notificationDashTech, ll_eventDashTech, ll_leaveDashTech,
            ll_galleryDashTech;
    private TextView tv_attendanceDashTech, tv_homeworkDashTech, tv_notificationDashTech, tv_eventDashTech, tv_leaveDashTech,
            tv_galleryDashTech;

    /**
     * Requested together in onCreate when any entry is missing. INTERNET and ACCESS_NETWORK_STATE
     * are normal permissions granted at install, so on API 23 and later only the other six can
     * make hasPremission return false.
     */
    public String[] PERMISSION = {Manifest.permission.INTERNET, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Request code passed to requestPermissions; the system hands it back with the permission
     * result.
     */
    public int PERMISSION_ALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // layout picks up the Dashboard style.
        setTheme(R.style.Dashboard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_techer_dash_board);
        // requestPermissions only starts the system prompt and returns at once, so the rest of
        // onCreate runs whether or not the user grants anything.
        if (!hasPremission(this, PERMISSION)) {
            ActivityCompat.requestPermissions(this, PERMISSION, PERMISSION_ALL);
        }
        drawer = findViewById(R.id.drawer_dashboard);
        toolbar = findViewById(R.id.toolbar_dashboard);
        // The title comes from the name stored by an earlier login. The refresh started next
        // cannot change it, because that refresh runs only after onCreate has finished.
        toolbar.setTitle(SharePrepDatabase.getUserName("c_username", getApplicationContext()));
        toolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        // Volley delivers the response through the main thread's queue, so it always arrives after
        // onCreate returns. The header values set below therefore show what was stored before this
        // refresh.
        sendDataTecher();
        // The toggle adds the hamburger icon to the toolbar and opens or closes the drawer.
        // syncState matches the icon to the drawer's current open or closed state.
        mtoggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.open, R.string.close);
        drawer.addDrawerListener(mtoggle);
        mtoggle.syncState();
        dataClass = new DataClass();
        // Retrofit service used only by ParentLogin. It is created here, before the drawer
        // listener is attached below, so the ward entry can never run without it.
        apiInterfce = ApiClient.getClient().create(ApiInterfce.class);
        // Token registration runs on every creation until sendToken has stored checkToken as
        // exactly "true". Any other stored value causes it to send again.
        if (!SharePrepDatabase.getTokenCheck("checkToken", getApplicationContext()).equals("true")) {
            sendToken();
        }
        // Stores this activity's class name under the c_dashboard key.
        SharePrepDatabase.setDashBoard("c_dashboard", "TecherDashBoardActivity", getApplicationContext());
        nevigationViewTech = findViewById(R.id.nevigationViewTech);
        // Index 0 is the first header layout of the NavigationView; the profile image and name
        // views live inside it, not in the activity layout.
        View v = nevigationViewTech.getHeaderView(0);
        profile_imageDash = v.findViewById(R.id.profile_image_tech);
        tv_emailDash = v.findViewById(R.id.tv_email_tech);
        tv_nameDash = v.findViewById(R.id.tv_name_tech);
        // checkId must run after setContentView, because it looks up the tile views in the
        // inflated layout.
        checkId();
        String profileUrl = SharePrepDatabase.getProfileUrl("c_profile", getApplicationContext());
        // A bare upload folder means no own image: show the placeholder
        if (profileUrl.equals("http://images.example/school/uploads/staff_images/")) {
            // Both caches are turned off, so the image is fetched again on every creation and a
            // new picture stored at the same URL shows up. thumbnail(0.5f) first shows a half-size
            // version while the full image loads.
            Glide.with(this).load("http://images.example/school/uploads/student_images/no_image.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).thumbnail(0.5f).into(profile_imageDash);
        } else {
            Glide.with(this).load(profileUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).thumbnail(0.5f).into(profile_imageDash);
        }
        tv_nameDash.setText(SharePrepDatabase.getUserName("c_username", getApplicationContext()));

        nevigationViewTech.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Most entries open a screen with the left slide animation and finish the
                // dashboard, so Back from that screen does not return here. The ward, language and
                // logout entries keep the dashboard open.
                switch (menuItem.getItemId()) {
                    case R.id.logout_techDash:
                        logout();
                        break;
                    case R.id.about_us_techDash:
                        startActivity(new Intent(getApplicationContext(), AboutUsActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.school_timing_techDash:
                        startActivity(new Intent(getApplicationContext(), SchoolTimeActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.contact_us_techDash:
                        startActivity(new Intent(getApplicationContext(), ContactUsActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.profile_techDash:
                        startActivity(new Intent(getApplicationContext(), ProfileTechActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.change_psw_techDash:
                        startActivity(new Intent(getApplicationContext(), ChangePasswordActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.facilities_techDash:
                        startActivity(new Intent(getApplicationContext(), Facilities_ProvidedActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.fun_learn_techDash:
                        startActivity(new Intent(getApplicationContext(), Fun_N_LearnActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.enquiry_tecchDash:
                        startActivity(new Intent(getApplicationContext(), TimeLineTeachActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.menu_gallery:
                        startActivity(new Intent(getApplicationContext(), Album_Activity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.libary_book:
                        startActivity(new Intent(getApplicationContext(), Libary_BookActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.timetable:
                        startActivity(new Intent(getApplicationContext(), TimeTable_Activity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.menu_result:
                        startActivity(new Intent(getApplicationContext(), Result_Tcher_Activity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.event:
                        startActivity(new Intent(getApplicationContext(), EventActivity.class));
                        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                        finish();
                        break;
                    case R.id.parentid:
                        // Passes the parent_id stored by the last successful teacher refresh,
                        // which takes it from the my_ward field.
                        ParentLogin(SharePrepDatabase.getParent_Id("parent_id", getApplicationContext()));
                        Log.d("TAG", " Parent id = " + SharePrepDatabase.getParent_Id("parent_id", getApplicationContext()));
                        break;
                    case R.id.language:
                        LanguageChange();
                        break;
                }
                // Returning false leaves the tapped item unmarked as selected in the drawer.
                return false;
            }
        });
    }

    /**
     * Shows a three-option language dialog in the shared alertDialog. A tapped option persists its
     * code under lang, applies it through LocaleHelper, then recreates this activity.
     */
    private void LanguageChange() {
        View v = LayoutInflater.from(this).inflate(R.layout.language_item, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(v);
        alertDialog = dialog.create();
        alertDialog.show();
        TextView tv_english = v.findViewById(R.id.tv_english);
        TextView tv_hindi = v.findViewById(R.id.tv_hindi);
        TextView tv_marathi = v.findViewById(R.id.tv_marathi);
        tv_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is stored first so it persists after this screen is gone. recreate then
                // runs onCreate again, which also repeats the permission check, the profile
                // refresh request and the token check.
                SharePrepDatabase.setLang("lang", "en", getApplicationContext());
                LocaleHelper.setLocale(TecherDashBoardActivity.this, "en");
                recreate();
                alertDialog.dismiss();

            }
        });
        tv_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrepDatabase.setLang("lang", "hi", getApplicationContext());
                LocaleHelper.setLocale(TecherDashBoardActivity.this, "hi");
                recreate();
                alertDialog.dismiss();
            }
        });
        tv_marathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePrepDatabase.setLang("lang", "mr", getApplicationContext());
                LocaleHelper.setLocale(TecherDashBoardActivity.this, "mr");
                recreate();
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Returns false as soon as one listed permission is not granted. It returns true when every
     * entry is granted, when the device runs below API 23, or when the context or the array is
     * null.
     */
    private boolean hasPremission(Context context, String[] PERMISSION) {
        // Below API 23, permissions are granted at install time, so the loop is skipped and the
        // method reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && PERMISSION != null) {
            for (String premission : PERMISSION) {
                if (ActivityCompat.checkSelfPermission(context, premission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Posts the user id, the stored device token and the role to the key registration endpoint.
     * Only a reply whose message is exactly success marks checkToken as "true", which stops
     * onCreate from sending again.
     */
    private void sendToken() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/client_demo/apkey/userkey", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    // Any other message, a JSON error or a Volley error leaves checkToken
                    // unchanged, so the next onCreate retries the registration.
                    if (message.equals("success")) {
                        SharePrepDatabase.setTokenCheck("checkToken", "true", getApplicationContext());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "Error Message = " + error.getMessage());
            }
        }) {
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                Log.d(TAG, "Device Token Id = " + SharePrepDatabase.getToken("token", getApplicationContext()));
                param.put("device_id", SharePrepDatabase.getToken("token", getApplicationContext()));
                param.put("user_type", SharePrepDatabase.getRole("c_role", getApplicationContext()));

                return param;
            }
        };
        // Sets a 30000 ms timeout per attempt, with Volley's default retry count and backoff
        // multiplier. sendData and sendDataTecher use the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // All three requests in this activity go through the queue returned by VolleyPost.queue.
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private void ParentLogin(String parent_Id) {
        // The values 0, select and Select all mean that no ward is linked. In those cases only a
        // toast is shown and no request is made.
        if (parent_Id.equals("0") || parent_Id.equals("select") || parent_Id.equals("Select")) {
            showToast("Don't have my ward");
        } else {
            waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
            waitingDialog.show();
            // The stored parent_id is read again here rather than taken from the argument. The two
            // are equal, because the caller read the same key just before.
            Call<LoginParent> loginParentCall = apiInterfce.ParentloginData(SharePrepDatabase.getParent_Id("parent_id", getApplicationContext()));
            loginParentCall.enqueue(new Callback<LoginParent>() {
                @Override
                public void onResponse(Call<LoginParent> call, retrofit2.Response<LoginParent> response) {
                    // The progress dialog is closed before the body is inspected, so it closes
                    // whatever the reply contains.
                    waitingDialog.dismiss();
                    Log.d(TAG, "Resopnse = " + response.body());
                    // Retrofit returns a null body for a non-2xx response or an empty body. The
                    // first getter then throws NullPointerException, which the catch below turns
                    // into a No Response toast.
                    LoginParent loginParent = response.body();
                    try {
                        String message = loginParent.getMessage();
                        String studentId = loginParent.getStudentId();
                        String role = loginParent.getRole();
                        String username = loginParent.getUsername();
                        String address = loginParent.getAddress();
                        String fatherName = loginParent.getFatherName();
                        String motherName = loginParent.getMotherName();
                        String contactNo = loginParent.getContactNo();
                        String alterno = loginParent.getAltContactNo();
                        String email = loginParent.getEmailId();
                        String dateFormat = loginParent.getDateFormat();
                        String studentName = loginParent.getStudentName();
                        String image = loginParent.getImage();
                        String className = loginParent.getClass_();
                        String section = loginParent.getSection();
                        String rollno = loginParent.getRollNo();
                        String fatherMobile = loginParent.getFatherMobileNo();
                        String motherMobile = loginParent.getMotherMobileNo();
                        String fatherEmail = loginParent.getFatherEmail();
                        String bus_no = loginParent.getBusNo();
                        // On success, the counter pairs are swapped, all profile keys are
                        // overwritten with the student's data, and the app moves to the student
                        // dashboard.
                        if (message.equals("success")) {
                            // Swap the values of each pair of stored counters
                            int attendanceCount = SharePrepDatabase.getAtt("atte", getApplicationContext());
                            int attendanceCount1 = SharePrepDatabase.getAtt1("atte1", getApplicationContext());
                            // The swap works by sum and difference. With atte = 3 and atte1 = 5,
                            // countAtt = 8 and coutnAtt = 8 - 5 = 3, so atte becomes 8 - 3 = 5 and
                            // atte1 becomes 3.
                            int countAtt = attendanceCount + attendanceCount1;
                            int coutnAtt = countAtt - attendanceCount1;
                            SharePrepDatabase.setAtt("atte", countAtt - coutnAtt, getApplicationContext());
                            SharePrepDatabase.setAtt1("atte1", coutnAtt, getApplicationContext());
                            int homeCount = SharePrepDatabase.getHomework("homework", getApplicationContext());
                            int homeCount1 = SharePrepDatabase.getHomework1("homework1", getApplicationContext());
                            int countHomework = homeCount + homeCount1;
                            int coutnHome = countHomework - homeCount1;
                            SharePrepDatabase.setHomework("homework", countHomework - coutnHome, getApplicationContext());
                            SharePrepDatabase.setHomework1("homework1", coutnHome, getApplicationContext());

                            // Same swap for the noti and noti1 pair, which is read and written
                            // through the homework accessors using the noti keys.
                            int notiCount = SharePrepDatabase.getHomework("noti", getApplicationContext());
                            int notiCount1 = SharePrepDatabase.getHomework1("noti1", getApplicationContext());
                            int countNoti = notiCount + notiCount1;
                            int coutnNoti = countNoti - notiCount1;
                            SharePrepDatabase.setHomework("noti", countNoti - coutnNoti, getApplicationContext());
                            SharePrepDatabase.setHomework1("noti1", coutnNoti, getApplicationContext());

                            int downCount = SharePrepDatabase.getDownloadCount("download", getApplicationContext());
                            int downCount1 = SharePrepDatabase.getDownloadCount1("download1", getApplicationContext());
                            int countdwonload = downCount + downCount1;
                            int coutdown = countdwonload - downCount1;
                            SharePrepDatabase.setDownloadCount("download", countdwonload - coutdown, getApplicationContext());
                            // The second value of the download pair is written through
                            // setDownloadCount, under the download1 key.
                            SharePrepDatabase.setDownloadCount("download1", coutdown, getApplicationContext());

                            int examCount = SharePrepDatabase.getExamListCount("examcount", getApplicationContext());
                            int examCount1 = SharePrepDatabase.getExamListCount1("examcount1", getApplicationContext());
                            int countExam = examCount + examCount1;
                            Log.d(TAG, "A4 = a4 = " + countExam);
                            int coutexam = countExam - examCount1;
                            Log.d(TAG, "A4 = b4 = " + countExam);
                            // coutexam equals the old examcount and coutexam4 equals the old
                            // examcount1. With examcount = 2 and examcount1 = 7, the stored values
                            // become 7 and 2.
                            int coutexam4 = countExam - coutexam;
                            Log.d(TAG, "A4 = a4 = " + coutexam4);
                            SharePrepDatabase.setExamListCount("examcount", coutexam4, getApplicationContext());
                            SharePrepDatabase.setExamListCount1("examcount1", coutexam, getApplicationContext());


                            // Sets t_status to true on switching to the ward; logout sets it back
                            // to false.
                            SharePrepDatabase.setTeacherStatus("t_status", "true", getApplicationContext());
                            SharePrepDatabase.setUserId("c_id", studentId, getApplicationContext());
                            SharePrepDatabase.setRole("c_role", role, getApplicationContext());
                            SharePrepDatabase.setUserName("c_username", username, getApplicationContext());
                            SharePrepDatabase.setAddress("c_address", address, getApplicationContext());
                            SharePrepDatabase.setFatheName("c_father", fatherName, getApplicationContext());
                            SharePrepDatabase.setMotherName("c_mother", motherName, getApplicationContext());
                            SharePrepDatabase.setContact("c_contact", contactNo, getApplicationContext());
                            SharePrepDatabase.setAlterno("c_alterno", alterno, getApplicationContext());
                            SharePrepDatabase.setEmail("c_email", email, getApplicationContext());
                            SharePrepDatabase.setDOB("c_dob", dateFormat, getApplicationContext());
                            SharePrepDatabase.setClass("c_class", className, getApplicationContext());
                            SharePrepDatabase.setSection("c_section", section, getApplicationContext());
                            SharePrepDatabase.setRollNo("c_rollno", rollno, getApplicationContext());
                            SharePrepDatabase.setFatherContact("c_fatherNo", fatherMobile, getApplicationContext());
                            SharePrepDatabase.setMotherContact("c_motherNo", motherMobile, getApplicationContext());
                            SharePrepDatabase.setFatherEmail("c_fatheremail", fatherEmail, getApplicationContext());
                            SharePrepDatabase.setBusNo("c_busno", bus_no, getApplicationContext());
                            // The student's image becomes the stored profile URL, so any screen
                            // that reads c_profile now shows the student's picture.
                            SharePrepDatabase.setProfileUrl("c_profile", image, getApplicationContext());
                            SharePrepDatabase.setLogout("c_logout", "true", getApplicationContext());
                            SharePrepDatabase.setStudent("c_studentName", studentName, getApplicationContext());
                            SharePrepDatabase.setSibling_id("c_sibling_id", loginParent.getSiblingId(), getApplicationContext());
                            SharePrepDatabase.setSibling_Name("c_sibling_name", loginParent.getSiblingName(), getApplicationContext());
                            // Resetting checkToken to false makes the next token check that tests
                            // for true send again. That request would carry the student id and
                            // role just stored under c_id and c_role.
                            SharePrepDatabase.setTokenCheck("checkToken", "false", getApplicationContext());
                            SharePrepDatabase.setPickup("c_pick", loginParent.getPickUp(), getApplicationContext());
                            SharePrepDatabase.setDropup("c_drop", loginParent.getDropUp(), getApplicationContext());
                            Log.d("TAG", " Sinling Id = " + loginParent.getSiblingId());
                            // The per-category download counters are set to 0 for the new account.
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
                            SharePrepDatabase.setSession("c_session", loginParent.getSession(), getApplicationContext());
                            Log.d(TAG, "Sibling id = " + loginParent.getSiblingId() + " Sibling Name = " + loginParent.getSiblingName());
                            // The dashboard is finished, so Back from the student dashboard does
                            // not return to the teacher screen.
                            Intent i = new Intent(getApplicationContext(), StudentDashboardActivity.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                            finish();
                        }
                        // Each known failure message gets its own toast; any other message, other
                        // than success, gives no feedback.
                        if (message.equals("Invalid Username or Password")) {
                            showToast("Invalid Username or Password");
                        }
                        if (message.equals("Your account is disabled please contact to administrator")) {
                            showToast("Your account is disabled please contact to administrator");
                        }
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                        Toast.makeText(getApplicationContext(), "No Response", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginParent> call, Throwable t) {
                    waitingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Looks up the card, layout, icon and label of each of the six tiles and makes this activity
     * the click listener for all of them. A tap on any part of a tile then reaches onClick.
     */
    private void checkId() {
        card_attendanceDashTech = findViewById(R.id.card_attendanceDashTech);
        ll_attendanceDashTech = findViewById(R.id.ll_attendanceDashTech);
        iv_attendanceDashTech = findViewById(R.id.iv_attendanceDashTech);
        tv_attendanceDashTech = findViewById(R.id.tv_attendanceDashTech);

        card_homeworkDashTech = findViewById(R.id.card_homeworkDashTech);
        ll_homeworkDashTech = findViewById(R.id.ll_homeworkDashTech);
        iv_homeworkDashTech = findViewById(R.id.iv_homeworkDashTech);
        tv_homeworkDashTech = findViewById(R.id.tv_homeworkDashTech);


        card_notificationDashTech = findViewById(R.id.card_notificationDashTech);
        ll_notificationDashTech = findViewById(R.id.ll_notificationDashTech);
        iv_notificationDashTech = findViewById(R.id.iv_notificationDashTech);
        tv_notificationDashTech = findViewById(R.id.tv_notificationDashTech);

        card_eventDashTech = findViewById(R.id.card_eventDashTech);
        ll_eventDashTech = findViewById(R.id.ll_eventDashTech);
        iv_eventDashTech = findViewById(R.id.iv_eventDashTech);
        tv_eventDashTech = findViewById(R.id.tv_eventDashTech);

        card_leaveDashTech = findViewById(R.id.card_leaveDashTech);
        ll_leaveDashTech = findViewById(R.id.ll_leaveDashTech);
        iv_leaveDashTech = findViewById(R.id.iv_leaveDashTech);
        tv_leaveDashTech = findViewById(R.id.tv_leaveDashTech);

        card_galleryDashTech = findViewById(R.id.card_galleryDashTech);
        ll_galleryDashTech = findViewById(R.id.ll_galleryDashTech);
        iv_galleryDashTech = findViewById(R.id.iv_galleryDashTech);
        tv_galleryDashTech = findViewById(R.id.tv_galleryDashTech);


        card_attendanceDashTech.setOnClickListener(this);
        ll_attendanceDashTech.setOnClickListener(this);
        iv_attendanceDashTech.setOnClickListener(this);
        tv_attendanceDashTech.setOnClickListener(this);

        card_homeworkDashTech.setOnClickListener(this);
        ll_homeworkDashTech.setOnClickListener(this);
        iv_homeworkDashTech.setOnClickListener(this);
        tv_homeworkDashTech.setOnClickListener(this);

        card_notificationDashTech.setOnClickListener(this);
        ll_notificationDashTech.setOnClickListener(this);
        iv_notificationDashTech.setOnClickListener(this);
        tv_notificationDashTech.setOnClickListener(this);

        card_eventDashTech.setOnClickListener(this);
        ll_eventDashTech.setOnClickListener(this);
        iv_eventDashTech.setOnClickListener(this);
        tv_eventDashTech.setOnClickListener(this);

        card_leaveDashTech.setOnClickListener(this);
        ll_leaveDashTech.setOnClickListener(this);
        iv_leaveDashTech.setOnClickListener(this);
        tv_leaveDashTech.setOnClickListener(this);

        card_galleryDashTech.setOnClickListener(this);
        ll_galleryDashTech.setOnClickListener(this);
        iv_galleryDashTech.setOnClickListener(this);
        tv_galleryDashTech.setOnClickListener(this);

    }

    /**
     * Short toast tied to this activity's context.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds the enquiry form dialog. Because it is not cancelable, it can only be closed by the
     * close icon or by the success branch of sendData.
     */
    private void showEnquriy() {
        View v = LayoutInflater.from(this).inflate(R.layout.enquiry_form, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(v);
        dialog.setCancelable(false);

        ed_enquiryName = v.findViewById(R.id.ed_enquiryName);
        ed_enquiryEmail = v.findViewById(R.id.ed_enquiryEmail);
        ed_enquiryMobileN = v.findViewById(R.id.ed_enquiryMobileN);
        ed_enquirySubject = v.findViewById(R.id.ed_enquirySubject);
        ed_enquiryComment = v.findViewById(R.id.ed_enquiryComment);
        ImageView close = v.findViewById(R.id.iv_enquiryClose);
        bt_enquirySubmit = v.findViewById(R.id.bt_enquirySubmit);
        // Submit is routed to this activity's onClick rather than to its own anonymous listener.
        bt_enquirySubmit.setOnClickListener(this);
        // The form must be stored in the shared alertDialog field, because sendData closes that
        // field on success.
        alertDialog = dialog.create();
        alertDialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        });
    }

    /**
     * Copies the trimmed fields into dataClass, then checks them in a fixed order and shows an
     * error only on the first field that fails. When every check passes, it calls sendData.
     */
    private void validationCheckEnquiry() {
        dataClass.setName(ed_enquiryName.getText().toString().trim());
        dataClass.setEmail(ed_enquiryEmail.getText().toString().trim());
        dataClass.setMobileN(ed_enquiryMobileN.getText().toString().trim());
        dataClass.setSubject(ed_enquirySubject.getText().toString().trim());
        dataClass.setComment(ed_enquiryComment.getText().toString().trim());
        // Name, email, mobile and comment are required, but the subject is not. The format checks
        // run only once all required fields are filled. For example, an empty name with a
        // malformed email marks only the name field.
        if (TextUtils.isEmpty(dataClass.getName())) {
            ed_enquiryName.setError("Name should be Required");
        } else if (TextUtils.isEmpty(dataClass.getEmail())) {
            ed_enquiryEmail.setError("Email should be Required");
        } else if (TextUtils.isEmpty(dataClass.getMobileN())) {
            ed_enquiryMobileN.setError("Mobile Number is Required");
        } else if (TextUtils.isEmpty(dataClass.getComment())) {
            ed_enquiryComment.setError("comment should be Required");
        } else if (!dataClass.getEmail().matches(emailPattern)) {
            ed_enquiryEmail.setError("Email is Invalid");
        } else if (dataClass.getMobileN().length() != 10) {
            ed_enquiryMobileN.setError("Mobile number should be minimum 10 digit");
        } else if (!isValidMobile(dataClass.getMobileN())) {
            ed_enquiryMobileN.setError("Invalid Mobile Number");
        } else {
            sendData();
        }


    }

    /**
     * Posts the enquiry with a progress dialog shown. A reply whose Message is the exact success
     * text closes the form and shows a toast.
     */
    private void sendData() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/client_demo/parentap/parentsap/enquiry", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This endpoint returns its status under the key Message with a capital M. A
                    // reply without that key ends in the JSONException catch, with only the
                    // progress dialog closed.
                    String message = jsonObject.getString("Message");
                    // The form stays open for any reply other than this exact text, so the user
                    // can correct the fields and submit again.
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // Only these three error types produce a toast. Others, such as a server or
                // authentication error, just close the progress dialog.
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
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                // The subject is sent as description and the comment as note, using the values
                // dataClass holds at send time.
                param.put("name", dataClass.getName());
                param.put("email", dataClass.getEmail());
                param.put("contact", dataClass.getMobileN());
                param.put("description", dataClass.getSubject());
                param.put("note", dataClass.getComment());
                // The date is today's, formatted in the default locale as a four-digit year, month
                // and day separated by hyphens.
                String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                Log.d("TAG", "Date d = " + currentDateTimeString);
                param.put("date", currentDateTimeString);
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Delegates to Android's built-in Patterns.PHONE.
     */
    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Shows a yes/no prompt in the shared alertDialog. Yes calls removeAll on DatabaseHelper,
     * resets the session keys and language to English, and replaces this screen with
     * LoginActivity.
     */
    private void logout() {
        View view = LayoutInflater.from(this).inflate(R.layout.logout_screen, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        alertDialog = dialog.create();
        alertDialog.show();
        Button btn_yes = view.findViewById(R.id.bt_yes);
        Button btn_no = view.findViewById(R.id.bt_no);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                databaseHelper.removeAll();
                // These writes reset the session. After logout, parent_id holds false and the
                // stored teacher username and password are empty.
                SharePrepDatabase.setLogout("c_logout", "false", getApplicationContext());
                SharePrepDatabase.setTokenCheck("checkToken", "false", getApplicationContext());
                SharePrepDatabase.setParent_Id("parent_id", "false", getApplicationContext());
                SharePrepDatabase.setUsername("t_username", "", getApplicationContext());
                SharePrepDatabase.setPassword("t_password", "", getApplicationContext());
                SharePrepDatabase.setTeacherStatus("t_status", "false", getApplicationContext());
                // The language is reset to English in storage. The locale itself is not reapplied
                // here.
                SharePrepDatabase.setLang("lang", "en", getApplicationContext());
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                // The dashboard is finished, so Back from the login screen does not return to it.
                finish();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the prompt; the dashboard stays as it was.
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each group of four case labels covers one tile, so the card, layout, icon and label
            // of a tile all lead to the same screen.
            case R.id.card_attendanceDashTech:
            case R.id.iv_attendanceDashTech:
            case R.id.ll_attendanceDashTech:
            case R.id.tv_attendanceDashTech:
                // Attendance and notifications keep the dashboard on the back stack. The homework,
                // event, leave and download tiles finish it after starting their screen.
                startActivity(new Intent(this, AttendanceTechActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                break;
            case R.id.card_homeworkDashTech:
            case R.id.ll_homeworkDashTech:
            case R.id.iv_homeworkDashTech:
            case R.id.tv_homeworkDashTech:
                startActivity(new Intent(this, HomeWorkActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.card_notificationDashTech:
            case R.id.ll_notificationDashTech:
            case R.id.iv_notificationDashTech:
            case R.id.tv_notificationDashTech:
                startActivity(new Intent(this, NotificationActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                break;
            case R.id.card_eventDashTech:
            case R.id.ll_eventDashTech:
            case R.id.iv_eventDashTech:
            case R.id.tv_eventDashTech:
                startActivity(new Intent(this, EventActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.card_leaveDashTech:
            case R.id.ll_leaveDashTech:
            case R.id.iv_leaveDashTech:
            case R.id.tv_leaveDashTech:
                startActivity(new Intent(this, Leave_Tech_Activity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.card_galleryDashTech:
            case R.id.ll_galleryDashTech:
            case R.id.iv_galleryDashTech:
            case R.id.tv_galleryDashTech:
                startActivity(new Intent(this, Teacher_DownloadCenterActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
        }
    }

    /**
     * Posts the stored teacher email and password to the teacher login endpoint. On success, it
     * rewrites the profile keys, the class and section ids and the parent_id that ParentLogin
     * uses. An invalid-credentials reply only shows a toast.
     */
    private void sendDataTecher() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/client_demo/teacherap/Teacherlogin/login", new Response.Listener<String>() {
            @Override

            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Log.d("TAG", "Teacher Status = " + message);
                    Log.d("TAG", "Teacher Status = " + response);
                    // Every field is read before the message is checked. A reply missing any of
                    // these keys therefore throws JSONException and stores nothing, which also
                    // skips the invalid-credentials toast.
                    String id = jsonObject.getString("id");
                    Log.d("TAG", "Teacher Status = " + id);
                    String username = jsonObject.getString("username");
                    String className = jsonObject.getString("class");
                    String section = jsonObject.getString("section");
                    // The value is discarded here, but reading it makes a reply without upass fail
                    // before anything is stored.
                    jsonObject.getString("upass");
                    String permanent_address = jsonObject.getString("permanent_address");
                    String contact_no = jsonObject.getString("contact_no");
                    String email = jsonObject.getString("email");
                    String image = jsonObject.getString("image");
                    String roles = jsonObject.getString("roles");
                    String class_id = jsonObject.getString("class_id");
                    String section_id = jsonObject.getString("section_id");
                    // The class is stored, then read back from storage to test for the text
                    // "null". This write happens even when the message is not success.
                    SharePrepDatabase.setClass("c_class", className, getApplicationContext());
                    String cname = SharePrepDatabase.getClass("c_class", getApplicationContext());
                    Log.d("TAG", "Teacher Status start = " + jsonObject.get("class"));
                    // Android's JSONObject.getString returns a JSON null as the text null. Such a
                    // class then clears both class and section before the success branch stores
                    // them.
                    if (cname.equals("null")) {
                        className = "";
                        section = "";
                        Log.d("TAG", "Teacher Status if = " + className);
                    } else {
                        Log.d("TAG", "Teacher Status else = " + className);
                    }
                    if (message.equals("success")) {
                        SharePrepDatabase.setUserId("c_id", id, getApplicationContext());
                        SharePrepDatabase.setRole("c_role", roles, getApplicationContext());
                        SharePrepDatabase.setUserName("c_username", username, getApplicationContext());
                        SharePrepDatabase.setAddress("c_address", permanent_address, getApplicationContext());
                        SharePrepDatabase.setContact("c_contact", contact_no, getApplicationContext());
                        SharePrepDatabase.setT_Password("t_password", jsonObject.getString("upass"), getApplicationContext());
                        SharePrepDatabase.setClass("c_class", className, getApplicationContext());
                        SharePrepDatabase.setSection("c_section", section, getApplicationContext());
                        SharePrepDatabase.setProfileUrl("c_profile", image, getApplicationContext());
                        SharePrepDatabase.setEmail("c_email", email, getApplicationContext());
                        SharePrepDatabase.setT_Password("t_password", jsonObject.getString("upass"), getApplicationContext());
                        // my_ward becomes the parent_id used by the ward entry of the drawer. A
                        // value of 0, select or Select there means no ward is linked.
                        SharePrepDatabase.setParent_Id("parent_id", jsonObject.getString("my_ward"), getApplicationContext());
                        SharePrepDatabase.setClassId("c_classId", class_id, getApplicationContext());
                        SharePrepDatabase.setSectionId("c_sectionId", section_id, getApplicationContext());
                    }
                    if (message.equals("Invalid Username or Password")) {
                        Toast.makeText(getApplicationContext(), "Invalid Username or Password", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As in sendData, only these three error types show a toast; the stored profile
                // stays as it was.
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
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                // The login username sent is the stored email, read when Volley builds the request
                // body, together with the stored teacher password.
                param.put("username", SharePrepDatabase.getEmail("c_email", getApplicationContext()));
                Log.d("TAG", "Email = " + SharePrepDatabase.getEmail("c_email", getApplicationContext()));
                param.put("password", SharePrepDatabase.getT_Password("t_password", getApplicationContext()));
                return param;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(stringRequest);
    }
}
