/*
 * Shows the signed-in parent's and student's profile and refreshes it from the server. onCreate
 * first fills every text view from values kept in SharePrepDatabase through setProfile.
 * SiblingUser sends the stored c_id through the Retrofit call loginDataSibling. A success reply
 * overwrites those stored values, c_id included, and calls setProfile again so the screen shows
 * the new data. A disabled-account reply clears the login flags and counters and sends the user to
 * LoginActivity. The back label and the back key return to StudentDashboardActivity, and the edit
 * label opens EditProfileActivity.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import norrotro.com.zappkodedemoapp.GsonData.LoginParent;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiClient;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiInterfce;

/**
 * Listens for clicks on the two toolbar labels, tv_backProfile and tv_editprofile, and tells them
 * apart by view id in onClick.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {


    private CircleImageView profile_image;
    /**
     * All of these are written only by setProfile, from stored preference values, and none of them
     * is read back.
     */
    private TextView tv_usernameProfile, tv_mothernameProfile, tv_fathernameProfile, tv_contactNoProfile, tv_addressProfile,
            tv_nameProfile, tv_alternateNoProfile, tv_fatherEmailProfile, tv_busNoProfile, tv_fatherMobile, tv_motherNoProfile,
            tv_classProfile, tv_sectionProfile, tv_rollNoProfile;

    private TextView tv_backProfile,tv_editprofile;

    ApiInterfce apiInterfce;
    /**
     * Created and shown in SiblingUser, dismissed by either Retrofit callback and again in
     * onDestroy. SiblingUser runs from onCreate, so the dialog exists before onDestroy can run.
     */
    public AlertDialog waitingDialog;
    private static final String TAG = ProfileActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout uses it.
        setTheme(R.style.Dashboard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The navigation bar tint needs API 21 (Lollipop) or newer.
            window.setNavigationBarColor(Color.parseColor("#68cccc"));

        }

        apiInterfce = ApiClient.getClient().create(ApiInterfce.class);

          // Called before the views are looked up. This works because Retrofit on Android posts
          // its callbacks to the main thread, so onResponse cannot run until onCreate has returned
          // and the views used by setProfile are bound.
          SiblingUser();

        tv_backProfile = findViewById(R.id.tv_backProfile);
        tv_editprofile = findViewById(R.id.tv_editprofile);

        profile_image = findViewById(R.id.profile_image);

        tv_usernameProfile = findViewById(R.id.tv_usernameProfile);
        tv_fathernameProfile = findViewById(R.id.tv_fathernameProfile);
        tv_mothernameProfile = findViewById(R.id.tv_mothernameProfile);
        tv_contactNoProfile = findViewById(R.id.tv_contactNoProfile);
        tv_alternateNoProfile = findViewById(R.id.tv_alternateNoProfile);
        tv_addressProfile = findViewById(R.id.tv_addressProfile);
        tv_nameProfile = findViewById(R.id.tv_nameProfile);
        tv_fatherEmailProfile = findViewById(R.id.tv_fatherEmailProfile);
        tv_busNoProfile = findViewById(R.id.tv_busNoProfile);
        tv_fatherMobile = findViewById(R.id.tv_fatherMobile);
        tv_motherNoProfile = findViewById(R.id.tv_motherNoProfile);
        tv_classProfile = findViewById(R.id.tv_classProfile);
        tv_sectionProfile = findViewById(R.id.tv_sectionProfile);
        tv_rollNoProfile = findViewById(R.id.tv_rollNoProfile);

        // The first fill comes from the stored profile, so the screen shows the last saved data
        // while the request is in flight.
        setProfile();

        tv_backProfile.setOnClickListener(this);
        tv_editprofile.setOnClickListener(this);


    }

    /**
     * Reads every shown value from SharePrepDatabase by its key and does no network work. It can
     * therefore be called again whenever the stored values change, as the success callback does.
     */
    private void setProfile() {

        String parent_profile = SharePrepDatabase.getProfileUrl("c_profile", getApplicationContext());

        // Both the disk cache and the memory cache are skipped, so each call fetches the picture
        // from the URL again and a new image under the same URL appears. thumbnail(0.5f) first
        // shows a half-size version while the full image loads.
        Glide.with(this).load(parent_profile).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).thumbnail(0.5f).into(profile_image);

        tv_nameProfile.setText(SharePrepDatabase.getUserName("c_username", getApplicationContext()));
        tv_usernameProfile.setText(SharePrepDatabase.getStudent("c_studentName", getApplicationContext()));
        tv_addressProfile.setText(SharePrepDatabase.getAddress("c_address", getApplicationContext()));
        // The father, mother and alternate numbers get a label prefix joined by string
        // concatenation, so a null stored value would show as the text null.
        tv_fatherMobile.setText("Father No. :: "+SharePrepDatabase.getFatherContact("c_fatherNo", getApplicationContext()));
        tv_motherNoProfile.setText("Mother No :: "+SharePrepDatabase.getMotherContact("c_motherNo", getApplicationContext()));
        tv_alternateNoProfile.setText("Alter No :: "+SharePrepDatabase.getAlterno("c_alterno", getApplicationContext()));
        tv_contactNoProfile.setText(SharePrepDatabase.getContact("c_contact", getApplicationContext()));

        tv_mothernameProfile.setText(SharePrepDatabase.getMotherName("c_mother", getApplicationContext()));
        tv_fathernameProfile.setText(SharePrepDatabase.getFatherName("c_father", getApplicationContext()));
        // Each branch of the pickup check below replaces this text, so the stored c_busno value is
        // shown only for a moment.
        tv_busNoProfile.setText(SharePrepDatabase.getBusNo("c_busno", getApplicationContext()));

        tv_fatherEmailProfile.setText(SharePrepDatabase.getFatherEmail("c_fatheremail", getApplicationContext()));
        tv_classProfile.setText(SharePrepDatabase.getClass("c_class", getApplicationContext()));
        tv_sectionProfile.setText(SharePrepDatabase.getSection("c_section", getApplicationContext()));
        tv_rollNoProfile.setText(SharePrepDatabase.getRollNo("c_rollno", getApplicationContext()));

        String check_pickUp = SharePrepDatabase.getPickup("c_pick", getApplicationContext());
        // Logs the stored c_pick and c_drop values under the labels as written.
        Log.d(TAG,"Sibling id = "+SharePrepDatabase.getPickup("c_pick",getApplicationContext())+
                " Sibling Name = "+SharePrepDatabase.getDropup("c_drop",getApplicationContext()));

        // A bus number of "0" means the student travels by own means
        if(check_pickUp.equals(""))
        {
            // An empty pickup value blanks the field whatever the drop value is.
            tv_busNoProfile.setText("");
        }else

        if (SharePrepDatabase.getPickup("c_pick", getApplicationContext()).equals("0") ||
                SharePrepDatabase.getDropup("c_drop", getApplicationContext()).equals("0"))
        {
            // If either value is "0", both legs read Self. For example, pick 12 and drop 0 still
            // show Self for the pickup as well.
            tv_busNoProfile.setText("Pick Up Bus No. :  Self\n Drop Up Bus No. :  Self");

        }
        else
        {
            // Both numbers are shown. For example, pick 12 and drop 14 give two lines, and the
            // second starts with a space after the line break.
            tv_busNoProfile.setText("Pick Up Bus No. :  " + SharePrepDatabase.getPickup("c_pick", getApplicationContext()) +
                    "\n Drop Up Bus No. :  " + SharePrepDatabase.getDropup("c_drop", getApplicationContext()));
        }


    }


    /**
     * Each branch starts the next screen, sets its slide animation and finishes this one, so the
     * profile screen is not kept on the back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_backProfile:
                startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;

            case R.id.tv_editprofile:
                // Edit profile opens with the left slide, while the return to the dashboard uses
                // the right slide.
                startActivity(new Intent(getApplicationContext(), EditProfileActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;

        }


    }

    // A reply that comes after the user has left finds its dialog already closed.
    @Override
    protected void onDestroy() {
        waitingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Shows the wait dialog and then enqueues loginDataSibling with the stored c_id. The callbacks
     * below dismiss the dialog and act on the message text in the reply.
     */
    private void SiblingUser() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        Call<LoginParent>loginParentCall = apiInterfce.loginDataSibling(SharePrepDatabase.getUserNId("c_id",getApplicationContext()));

        // enqueue runs the call off the main thread and delivers onResponse or onFailure back on
        // it.
        loginParentCall.enqueue(new Callback<LoginParent>() {
            @Override
            public void onResponse(Call<LoginParent> call, Response<LoginParent> response) {
                waitingDialog.dismiss();

                Log.d(TAG,"Resopnse = "+response.body());

                // body() is null for a non-2xx reply or an empty body. The first getter call then
                // throws NullPointerException, which the catch at the end turns into a No Response
                // toast.
                LoginParent loginParent = response.body();
                try {
                    String message= loginParent.getMessage();
                    String studentId = loginParent.getStudentId();
                    String role= loginParent.getRole();
                    String username = loginParent.getUsername();
                    String address = loginParent.getAddress();
                    String fatherName = loginParent.getFatherName();
                    String motherName = loginParent.getMotherName();
                    String contactNo   = loginParent.getContactNo();
                    String altContactNo = loginParent.getAltContactNo();
                    String emailId        = loginParent.getEmailId();
                    String dateFormat = loginParent.getDateFormat();
                    String studentName = loginParent.getStudentName();
                    String image       = loginParent.getImage();
                    String class_      =loginParent.getClass_();
                    String section     = loginParent.getSection();
                    String rollNo      =loginParent.getRollNo();
                    String fatherEmail = loginParent.getFatherEmail();
                    String busNo      =loginParent.getBusNo();

                    // The three message checks are separate ifs that match exact text. Any other
                    // message leaves the stored data and the screen unchanged.
                    if (message.equals("success")) {


                        // c_id is replaced by the student id from the reply, so later requests
                        // that send c_id, such as the notice list, use this new value.
                        SharePrepDatabase.setUserId("c_id", studentId, getApplicationContext());
                        SharePrepDatabase.setRole("c_role", role, getApplicationContext());
                        SharePrepDatabase.setUserName("c_username", username, getApplicationContext());
                        SharePrepDatabase.setAddress("c_address", address, getApplicationContext());
                        SharePrepDatabase.setFatheName("c_father", fatherName, getApplicationContext());
                        SharePrepDatabase.setMotherName("c_mother", motherName, getApplicationContext());
                        SharePrepDatabase.setContact("c_contact", contactNo, getApplicationContext());
                        SharePrepDatabase.setAlterno("c_alterno", altContactNo, getApplicationContext());
                        SharePrepDatabase.setEmail("c_email", emailId, getApplicationContext());
                        SharePrepDatabase.setDOB("c_dob", dateFormat, getApplicationContext());
                        SharePrepDatabase.setClass("c_class", class_, getApplicationContext());
                        SharePrepDatabase.setSection("c_section", section, getApplicationContext());
                        SharePrepDatabase.setRollNo("c_rollno", rollNo, getApplicationContext());
                        SharePrepDatabase.setFatherContact("c_fatherNo", loginParent.getFatherMobileNo(), getApplicationContext());
                        SharePrepDatabase.setMotherContact("c_motherNo", loginParent.getMotherMobileNo(), getApplicationContext());
                        SharePrepDatabase.setFatherEmail("c_fatheremail", fatherEmail, getApplicationContext());
                        SharePrepDatabase.setBusNo("c_busno", busNo, getApplicationContext());
                        SharePrepDatabase.setProfileUrl("c_profile", image, getApplicationContext());
                        // Stores the string true under c_logout. The disabled-account branch below
                        // sets it back to false.
                        SharePrepDatabase.setLogout("c_logout", "true", getApplicationContext());
                        SharePrepDatabase.setStudent("c_studentName", studentName, getApplicationContext());
                        SharePrepDatabase.setSibling_id("c_sibling_id",loginParent.getSiblingId(),getApplicationContext());
                        SharePrepDatabase.setSibling_Name("c_sibling_name",loginParent.getSiblingName(),getApplicationContext());
                        // setProfile builds the bus text from these pickup and drop values, so
                        // they must be saved before it is called again below.
                        SharePrepDatabase.setPickup("c_pick",loginParent.getPickUp(),getApplicationContext());
                        SharePrepDatabase.setDropup("c_drop",loginParent.getDropUp(),getApplicationContext());
                        SharePrepDatabase.setClass_ID("c_classId", loginParent.getClass_id(), getApplicationContext());
                        SharePrepDatabase.setSection_Id("c_sectionId", loginParent.getSection_id(), getApplicationContext());
                        SharePrepDatabase.setSessionOld("c_session",loginParent.getSession(),getApplicationContext());
                        // the reply comes after the screen was filled from the stored profile
                        setProfile();
                        
                        Log.d("TAG ", " Session  = " + loginParent.getSession());

                        Log.d(TAG,"Sibling id = "+loginParent.getSiblingId()+" Sibling Name = "+loginParent.getSiblingName());
                    }
                    // Shows only a toast, and the stored data and the screen stay as they were.
                    if (message.equals("Invalid Username or Password")){
                        showToast("Invalid Username or Password");
                    }
                    if (message.equals("Your account is disabled please contact to administrator")){
                        showToast("Your account is disabled please contact to administrator");
                        // Sets c_logout and checkToken to false and zeroes the stored counters
                        // below before leaving for LoginActivity.
                        SharePrepDatabase.setLogout("c_logout", "false", getApplicationContext());
                        SharePrepDatabase.setTokenCheck("checkToken", "false", getApplicationContext());

                        SharePrepDatabase.setAtt("atte",0,getApplicationContext());
                        SharePrepDatabase.setHomework("homework",0,getApplicationContext());
                        SharePrepDatabase.setNoti("noti",0,getApplicationContext());
                        SharePrepDatabase.setDownloadCount("download",0,getApplicationContext());
                        SharePrepDatabase.setExamListCount("examcount",0,getApplicationContext());
                        SharePrepDatabase.setDownloadCount_Assignment("assi",0,getApplicationContext());
                        SharePrepDatabase.setDownloadCount_Syllbus("syllbus",0,getApplicationContext());
                        SharePrepDatabase.setDownloadCount_ExamDownload("exam",0,getApplicationContext());
                        SharePrepDatabase.setDownloadCount_OtherDownload("other",0,getApplicationContext());
                        SharePrepDatabase.setDownloadCount_StudyMaterial("study",0,getApplicationContext());
                        SharePrepDatabase.setAss("ass",0,getApplicationContext());
                        SharePrepDatabase.setOD("od",0,getApplicationContext());
                        SharePrepDatabase.setSm("sm",0,getApplicationContext());
                        SharePrepDatabase.setSy("sy",0,getApplicationContext());
                        SharePrepDatabase.setEsd("esd",0,getApplicationContext());

                        // finish removes the profile screen, so back from the login screen does
                        // not return to it.
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                    }
                }catch (NullPointerException e)
                {
                    // Also reached when message itself is null, because equals is called on it in
                    // the first check.
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"No Response",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LoginParent> call, Throwable t) {
                // A network failure only closes the dialog. The screen keeps the stored profile
                // from the first setProfile call, and no error is shown.
                waitingDialog.dismiss();
            }
        });

    }

    /**
     * Uses Toast.LENGTH_LONG, unlike the short No Response toast, so the account messages stay up
     * longer.
     */
    private  void showToast(String message){
        Toast.makeText(this,message,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. The dashboard is then started
        // explicitly, so back leads there with the right slide.
        super.onBackPressed();
        startActivity(new Intent(ProfileActivity.this, StudentDashboardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }

}
