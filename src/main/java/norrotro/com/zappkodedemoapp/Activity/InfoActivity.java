/*
 * Landing screen with an auto-cycling image slider and tappable items that open other screens,
 * share a link, show the app version or open an enquiry form. A connection check in onCreate
 * decides whether the slides come from server URLs or bundled drawables. The enquiry dialog's
 * submit button routes back through onClick to validationCheckEnquiry, which copies the trimmed
 * fields into dataClass and then calls sendData. sendData posts those values with Volley and
 * closes the dialog only when the server reports success. The dialog fields, alertDialog and
 * dataClass are shared state that only exists after showEnquriy has run.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.DataClass;
import norrotro.com.zappkodedemoapp.InterentConnetionCheck.CheckInterentConnection;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

/**
 * Acts as its own click, slide-click and page-change listener, so one onClick switch on view id
 * serves the main items and the enquiry submit button.
 */
public class InfoActivity extends AppCompatActivity implements View.OnClickListener, BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    private static final String TAG = "InfoActivity";
    private ImageView imageView_share, imageView_howtouse;
    private TextView imageView_enquiry, imageView_login, imageView_features, imageView_aboutus, imageView_reachus, tv_gallery, tv_event;
    /**
     * Builder and dialog are reused by both the version dialog and the enquiry dialog, so
     * alertDialog always refers to whichever was created last.
     */
    AlertDialog.Builder dialog;
    AlertDialog alertDialog;
    SliderLayout sliderLayout;
    boolean result;
    boolean connectionCheck;
    /**
     * Keys become the "extra" string in each slide's bundle. HashMap iteration order decides slide
     * order, so it need not follow the numbering in the keys or URLs.
     */
    HashMap<String, String> HashMapForURL;
    HashMap<String, Integer> HashMapForLocalRes;
    private EditText ed_enquiryName, ed_enquiryEmail, ed_enquiryMobileN, ed_enquirySubject, ed_enquiryComment;
    private Button bt_enquirySubmit, bt_retry;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    /**
     * Carries the trimmed form values from validation to getParams, which reads them only when
     * Volley builds the request body.
     */
    DataClass dataClass;
    /**
     * Progress dialog shown for the lifetime of one enquiry request and dismissed in both the
     * success and the error callbacks.
     */
    public AlertDialog waitingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the theme affects the views inflated from the layout.
        setTheme(R.style.SplashScreen);

        setContentView(R.layout.activity_info);
        dataClass = new DataClass();
        result = CheckInterentConnection.checkConnection(this);


        // Records this screen's name under the "c_dashboard" key through SharePrepDatabase, using
        // the application context.
        SharePrepDatabase.setDashBoard("c_dashboard","InfoActivity",getApplicationContext());


        // This value alone chooses the slider's source below: server URLs when true, drawable
        // resources when false.
        connectionCheck = CheckInterentConnection.checkConnection(this);

        imageView_enquiry = findViewById(R.id.imageView_enquiry);
        imageView_share = findViewById(R.id.imageView_share);
        imageView_login = findViewById(R.id.imageView_login);
        imageView_features = findViewById(R.id.imageView_features);
        imageView_aboutus = findViewById(R.id.imageView_aboutus);
        imageView_reachus = findViewById(R.id.imageView_reachus);
        imageView_howtouse = findViewById(R.id.imageView_howtouse);
        tv_gallery = findViewById(R.id.tv_gallery);
        tv_event = findViewById(R.id.tv_event);
        bt_retry = findViewById(R.id.bt_retry);

        sliderLayout = findViewById(R.id.slider);

        // Online: slider images from the server; offline: bundled drawables
        if (connectionCheck) {
            AddImagesUrlOnline();
            // Each map entry becomes one slide with an empty description and Fit scaling. Five
            // entries give five slides.
            for (String name : HashMapForURL.keySet()) {
                TextSliderView textSliderView = new TextSliderView(InfoActivity.this);
                textSliderView
                        .description("")
                        .image(HashMapForURL.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(InfoActivity.this);
                // The bundle must be attached before getBundle() is used, or there is nothing to
                // put the key into.
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("extra", name);
                sliderLayout.addSlider(textSliderView);
            }
        } else {
            // Same slide setup as the online branch, but image() receives a drawable resource id
            // instead of a URL string.
            AddImageUrlFormLocalRes();
            for (String name : HashMapForLocalRes.keySet()) {
                TextSliderView textSliderView = new TextSliderView(InfoActivity.this);
                textSliderView
                        .description("")
                        .image(HashMapForLocalRes.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(InfoActivity.this);
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle().putString("extra", name);
                sliderLayout.addSlider(textSliderView);
            }
        }
        // Depth-page transition, centred bottom indicator, and 3000 ms between automatic slide
        // changes.
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.DepthPage);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(3000);
        sliderLayout.addOnPageChangeListener(this);

        imageView_enquiry.setOnClickListener(this);
        imageView_share.setOnClickListener(this);
        imageView_login.setOnClickListener(this);
        imageView_howtouse.setOnClickListener(this);
        imageView_reachus.setOnClickListener(this);
        imageView_aboutus.setOnClickListener(this);
        imageView_features.setOnClickListener(this);
        tv_gallery.setOnClickListener(this);
        tv_event.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each navigation case starts the target screen, plays the slide-left animation and
        // finishes this one, so Back from the target does not return here.
        switch (v.getId()) {
            case R.id.imageView_enquiry:
                showEnquriy();
                break;
            case R.id.imageView_share:
                shareLink();
                break;
            case R.id.imageView_features:
                startActivity(new Intent(this, FeaturesActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.imageView_aboutus:
                startActivity(new Intent(this, AboutUsActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.imageView_login:
                startActivity(new Intent(this, LoginActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.imageView_reachus:
                startActivity(new Intent(this, Reach_UsActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.imageView_howtouse:
                showVersion();
                break;
            case R.id.tv_event:
                startActivity(new Intent(this, EventActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.tv_gallery:
                startActivity(new Intent(this, Album_Activity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            // This id exists only in the enquiry dialog's layout, so the case is reached only
            // after showEnquriy has bound the form fields.
            case R.id.bt_enquirySubmit:
                validationCheckEnquiry();
                break;

        }
    }

    private void showVersion() {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.version_page, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        dialog.setCancelable(false);
        ImageView iv_enquiryClose = view.findViewById(R.id.iv_enquiryClose);
        TextView tv_versionNo = view.findViewById(R.id.tv_versionNo);

        // Fallback used only if the package lookup throws. Otherwise the manifest's versionName is
        // shown, so "2.3" produces "Version :: 2.3".
        String version = "1.0";
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        tv_versionNo.setText("Version :: " + version);
        alertDialog = dialog.create();
        alertDialog.show();
        // The close icon is the only way out, because the dialog was made non-cancelable.
        iv_enquiryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        });

    }

    /**
     * Sends a plain-text subject and body through a system chooser. Any exception, such as no app
     * handling the intent, is only logged.
     */
    private void shareLink() {
        try {
            Intent sharIntent = new Intent(Intent.ACTION_SEND);
            sharIntent.setType("text/plain");
            sharIntent.putExtra(Intent.EXTRA_SUBJECT, "Riverside Academy, Lakeview");
            sharIntent.putExtra(Intent.EXTRA_TEXT, "\n" + "Riverside Academy Lakeview release on play store" + "\n\n" + "https://share.example/app" + " \n\n");

            startActivity(Intent.createChooser(sharIntent, "choose one"));

        } catch (Exception e) {
            Log.d(TAG, "Exception of Share >>>>>>>>>>>   " + e);
        }
    }

    /**
     * Checks run in order and only the first failure is flagged: name, mobile and comment must be
     * non-empty, then mobile must be exactly 10 characters, then it must match Patterns.PHONE.
     * "12345" stops at the length check, while "9876543210" passes both. Email and subject are
     * never checked here.
     */
    private void validationCheckEnquiry() {
        dataClass.setName(ed_enquiryName.getText().toString().trim());
        dataClass.setEmail(ed_enquiryEmail.getText().toString().trim());
        dataClass.setMobileN(ed_enquiryMobileN.getText().toString().trim());
        dataClass.setSubject(ed_enquirySubject.getText().toString().trim());
        dataClass.setComment(ed_enquiryComment.getText().toString().trim());

        if (TextUtils.isEmpty(dataClass.getName())) {
            ed_enquiryName.setError("Name should be Required");
        } else if (TextUtils.isEmpty(dataClass.getMobileN())) {
            ed_enquiryMobileN.setError("Mobile Number is Required");
        }  else if (TextUtils.isEmpty(dataClass.getComment())) {
            ed_enquiryComment.setError("comment should be Required");
        } else if (dataClass.getMobileN().length() != 10) {
            ed_enquiryMobileN.setError("Mobile number should be minimum 10 digit");
        } else if (!isValidMobile(dataClass.getMobileN())) {
            ed_enquiryMobileN.setError("Invalid Mobile Number");
        } else {
            sendData();
        }
    }

    /**
     * Shows the waiting dialog, then queues a form-encoded POST whose fields come from getParams.
     * The JSON reply's "Message" value is compared with two exact strings.
     */
    private void sendData() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage("Please wait ...").build();
        waitingDialog.show();
        String url = "https://vendor.example/client_demo/parentap/parentsap/enquiry";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                String success = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    success =  jsonObject.getString("Message");
                    // The enquiry dialog is closed only on this exact message. Any other message
                    // leaves the form open with no feedback.
                    if (success.equals("Record updated successfully")) {
                        alertDialog.cancel();
                        alertDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Enquiry Sent successfully",Toast.LENGTH_SHORT).show();

                    }
                    if (success.equals("Please enter required detail")) {
                        Toast.makeText(getApplicationContext(), "Please enter required detail",Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A non-JSON body or a missing "Message" key ends up here. The waiting dialog
                    // has already been dismissed, so the user sees no message.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only these three error types produce a toast. Other failures, such as an HTTP
                // error status, just close the waiting dialog.
                waitingDialog.dismiss();
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection",Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out",Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parse Error",Toast.LENGTH_SHORT).show();
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("name", dataClass.getName());
                map.put("email", dataClass.getEmail());
                map.put("contact", dataClass.getMobileN());
                map.put("description", dataClass.getComment());
                map.put("note", dataClass.getSubject());

                // Today's date in yyyy-MM-dd form, formatted with the device's default locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = new Date();
                String d = dateFormat.format(date);
                Log.d("TAG", "Date d = " + d);
                map.put("date", d);
                return map;
            }

        };
        // Raises the initial socket timeout to 30000 ms while keeping Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from VolleyPost and is built from the application context, not this
        // activity.
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Re-binds the form fields every time it opens, so validation always reads the dialog
     * currently on screen.
     */
    private void showEnquriy() {
        View view = LayoutInflater.from(this).inflate(R.layout.enquiry_form, null);
        dialog = new AlertDialog.Builder(this);
        dialog.setView(view);
        dialog.setCancelable(false);

        ed_enquiryName = view.findViewById(R.id.ed_enquiryName);
        ed_enquiryEmail = view.findViewById(R.id.ed_enquiryEmail);
        ed_enquiryMobileN = view.findViewById(R.id.ed_enquiryMobileN);
        ed_enquirySubject = view.findViewById(R.id.ed_enquirySubject);
        ed_enquiryComment = view.findViewById(R.id.ed_enquiryComment);
        ImageView iv_enquiryClose = view.findViewById(R.id.iv_enquiryClose);
        bt_enquirySubmit = view.findViewById(R.id.bt_enquirySubmit);

        // Routes the submit tap through this activity's onClick instead of an inline listener.
        bt_enquirySubmit.setOnClickListener(this);

        alertDialog = dialog.create();
        alertDialog.show();
        iv_enquiryClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
            }
        });
    }

    /**
     * Uses Android's built-in phone pattern, which accepts digits with optional separators and a
     * leading plus sign. It runs only after the exact-length check has passed.
     */
    private boolean isValidMobile(String phone) {

        return Patterns.PHONE.matcher(phone).matches();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {

        // Stops automatic slide changes while the screen is not visible. This is done before
        // handing the stop to the superclass.
        sliderLayout.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the index of the newly shown slide. The other page-change callbacks do
        // nothing.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds a new map on each call with five remote image URLs. The keys serve only as slide
     * labels in the bundle.
     */
    public void AddImagesUrlOnline() {

        HashMapForURL = new HashMap<>();

        HashMapForURL.put("Mridian1", "http://media.example/school_site/uploads/slider_image/1.jpg");
        HashMapForURL.put("Meridian2", "http://media.example/school_site/uploads/slider_image/2.jpg");
        HashMapForURL.put("Meridian3", "http://media.example/school_site/uploads/slider_image/3.jpg");
        HashMapForURL.put("Meridian4", "http://media.example/school_site/uploads/slider_image/4.jpg");
        HashMapForURL.put("Meridian5", "http://media.example/school_site/uploads/slider_image/5.jpg");

    }

    /**
     * Keys "1" to "5" map to the five bundled drawables in a shuffled order. As with the URL map,
     * HashMap iteration decides the order the slides appear in.
     */
    public void AddImageUrlFormLocalRes() {

        HashMapForLocalRes = new HashMap<>();

        HashMapForLocalRes.put("1", R.drawable.meridian_3);
        HashMapForLocalRes.put("2", R.drawable.meridian_5);
        HashMapForLocalRes.put("3", R.drawable.meridian_4);
        HashMapForLocalRes.put("4", R.drawable.meridian_2);
        HashMapForLocalRes.put("5", R.drawable.meridian_1);

    }
}
