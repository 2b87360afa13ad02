/*
 * Lets a signed-in teacher edit address, contact number and email and replace the profile photo,
 * starting from values cached in SharePrepDatabase preferences. Saving checks the contact field,
 * then posts the three fields with the stored id as a form request. On the exact success message
 * it writes the server's values back to preferences and returns to ProfileTechActivity. Tapping
 * the photo opens a dialog whose gallery and camera icons start pickers, and onActivityResult
 * turns the picked image into a Base64 JPEG in encodedImageList and calls uploadImage, which posts
 * it as JSON and shows the returned URL. Both requests share waitingDialog, and uploadImage also
 * closes the dialog that openFile created, so it expects openFile to have run first.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.profile_image.ImageLoader;

/**
 * Handles clicks for the back label, the photo and the save label itself, and dispatches on the
 * view id in onClick.
 */
public class EditProfileTechActivity extends AppCompatActivity implements View.OnClickListener{
   private TextView tv_backProfileEdit, tv_nameProfileTech, tv_saveProfileTech, tv_designation;
   private CircleImageView profile_image_tech;
   private EditText ed_addressProfileTech, ed_contactProfileTech, ed_emailProfileTech;
   private static final  String TAG = "EditProfileTechActivity";

    android.support.v7.app.AlertDialog dialog;
    /**
     * Progress dialog for whichever request is running; validationCheck and uploadImage each build
     * a new one, and their callbacks dismiss the current one.
     */
    public AlertDialog waitingDialog;
    /**
     * Base64 JPEG strings sent by uploadImage; cleared before each pick so it holds only the
     * latest image.
     */
    ArrayList<String> encodedImageList;
    ImageLoader imgLoader;
    /**
     * Placeholder drawable passed to ImageLoader while the uploaded photo loads.
     */
    int loader = R.drawable.logo1;

    ArrayList<Uri> imagesUriList;
    String image, imageURI;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult: the camera
     * uses 0 and the gallery 1.
     */
    public static final int GALLARY_REQUEST = 1;
    public static final int CAMERA_REQUEST = 0;
    /**
     * Teacher id read from preferences in onCreate; sent as the upload name and used for
     * name_file, so an id of 42 gives 42.JPG.
     */
    String image_id = "";
    String name_file = "";
    /**
     * Upload dialog built by openFile; the success callback of uploadImage dismisses it.
     */
    AlertDialog alertDialog;

    private Bitmap photo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(R.style.Dashboard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_tech);
        encodedImageList = new ArrayList<String>();
        tv_backProfileEdit= findViewById(R.id.tv_backProfileEdit);
        profile_image_tech= findViewById(R.id.profile_image_tech);
        ed_addressProfileTech= findViewById(R.id.ed_addressProfileTech);
        ed_contactProfileTech= findViewById(R.id.ed_contactProfileTech);
        ed_emailProfileTech= findViewById(R.id.ed_emailProfileTech);
        tv_saveProfileTech= findViewById(R.id.tv_saveProfileTech);
        tv_designation= findViewById(R.id.tv_designation);
        // Each value is read from preferences under a fixed key; the same keys are rewritten after
        // a successful save or upload.
        image_id = SharePrepDatabase.getUserNId("c_id", getApplicationContext());
        final String profileimageUri =SharePrepDatabase.getProfileUrl("c_profile",getApplicationContext());



        Log.d("TAG", " REsponse  13132   :::  "+profileimageUri);


        // Disk and memory caching are both turned off, so the photo is fetched again on each
        // visit; thumbnail(0.5f) shows a half-size version first.
        Glide.with(this).load(profileimageUri).thumbnail(0.5f)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(profile_image_tech);
        Log.d("TAG", " REsponse  13132   :::  "+SharePrepDatabase.getProfileUrl("c_profile",getApplicationContext()));

        // Used by uploadImage to show the new photo once the server returns its URL.
        imgLoader = new ImageLoader(getApplicationContext());


        tv_nameProfileTech= findViewById(R.id.tv_nameProfileTech);
        tv_nameProfileTech.setText(SharePrepDatabase.getUserName("c_username",getApplicationContext()));
        tv_designation.setText(SharePrepDatabase.getRole("c_role",getApplicationContext()));

        ed_addressProfileTech.setText(SharePrepDatabase.getAddress("c_address",getApplicationContext()));

        ed_contactProfileTech.setText(SharePrepDatabase.getContact("c_contact",getApplicationContext()));

        ed_emailProfileTech.setText(SharePrepDatabase.getEmail("c_email",getApplicationContext()));

        tv_backProfileEdit.setOnClickListener(this);
        profile_image_tech.setOnClickListener(this);
        tv_saveProfileTech.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Starts ProfileTechActivity explicitly and finishes this one instead of relying on
            // the back stack.
            case R.id.tv_backProfileEdit:
                startActivity(new Intent(this,  ProfileTechActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;
            case R.id.profile_image_tech:
                openFile();
                break;
            case R.id.tv_saveProfileTech:
                // The field must be exactly 10 characters and then match Patterns.PHONE: "12345"
                // stops here with an error, while "9876543210" passes both checks and is sent.
                if(ed_contactProfileTech.length() != 10){
                    ed_contactProfileTech.setError("Mobile number should be minimum 10 digit");
                }else {
                    if(isValidMobile(ed_contactProfileTech.getText().toString())){
                        validationCheck();
                    }else {
                        ed_contactProfileTech.setError("Invalid Mobile Number");
                    }
                }

                break;
        }
    }
    /**
     * Uses the platform's general phone-number pattern, which is not limited to plain digits.
     */
    private boolean isValidMobile(String number) {
        return Patterns.PHONE.matcher(number).matches();
    }
    private void validationCheck() {
        // The dialog is dismissed as the first step of both callbacks.
        waitingDialog = new SpotsDialog.Builder().setContext(this)
                .setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://school.example/client_demo/teacherap/Teacherlogin/editprofile", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("TAG", " Response   :::  "+response);
                    // Message must be present, or getString throws and the catch only logs. Only
                    // the exact success text updates preferences and leaves the screen; any other
                    // message leaves the user here with nothing shown.
                    String msg = jsonObject.getString("Message");

                    if(msg.equals("Record updated successfully")){
                        // Stores what the server sends back, not the edited text, so the
                        // preferences match the server's record.
                        SharePrepDatabase.setAddress("c_address",jsonObject.getString("permanent_address"),getApplicationContext());
                        SharePrepDatabase.setContact("c_contact",jsonObject.getString("contact_no"),getApplicationContext());
                        SharePrepDatabase.setEmail("c_email",jsonObject.getString("email"),getApplicationContext());
                        startActivity(new Intent(getApplicationContext(), ProfileTechActivity.class));
                        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);

                        finish();
                        showToast("Record updated successfully");
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // Only these three error kinds show a message; any other VolleyError, such as a
                // server error, only closes the dialog.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing Error in Data", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> MyData = new HashMap<String, String>();
                MyData.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                MyData.put("permanent_address", ed_addressProfileTech.getText().toString().trim());
                MyData.put("email", ed_emailProfileTech.getText().toString().trim());
                MyData.put("contact_no", ed_contactProfileTech.getText().toString().trim());

                return MyData;
            }
        };

        // A 30000 ms timeout, one retry and a backoff multiplier of 1, so the retry also waits 30
        // s and an unreachable server takes about 60 s to fail.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1f));

        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(request);
    }
    /**
     * Opens MaterialFilePicker with request code 10; onActivityResult handles only codes 0 and 1,
     * so a result for 10 passes through it without effect.
     */
    private void enable_button() {
        Toast.makeText(this, "Attachment Only Image", Toast.LENGTH_SHORT).show();
        new MaterialFilePicker().withActivity(this).withRequestCode(10).start();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera result: with no output URI, the capture app returns a small bitmap under the data
        // extra. The list is cleared before getStringImage adds to it, so the upload sends one
        // image.
        if (requestCode == CAMERA_REQUEST) {
            try {

                Log.d("TAG", " File Camera :: ");
                photo = (Bitmap) data.getExtras().get("data");
                encodedImageList.clear();
                image = getStringImage(photo);

                name_file = image_id + ".JPG";

                uploadImage();
                Log.d(">>>>>>ENCODED", image);

            } catch (RuntimeExecutionException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == GALLARY_REQUEST) {
            // Gallery result: only a successful result that carries data goes on; otherwise a
            // toast says no image was picked.
            if (requestCode == GALLARY_REQUEST && resultCode == RESULT_OK
                    && data != null) {
                Log.d("TAG", " File Gallery :: ");

                try {
                    // The DATA column gives the file path of the picked item, kept in imageURI;
                    // the bitmap itself is read from the content URI, not from that path.
                    String[] projection = {MediaStore.Images.Media.DATA};
                    imagesUriList = new ArrayList<Uri>();
                    encodedImageList.clear();
                    // Only the single URI in getData is read, even though the intent allows
                    // several picks.
                    if (data.getData() != null) {
                        Log.d("TAG", " File Gallery :: ");
                        Uri mImageUri = data.getData();
                        // Get the cursor
                        Cursor cursor = getContentResolver().query(mImageUri, projection, null, null, null);
                        // Move to first row
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        //Gets the String value in the column
                        imageURI = cursor.getString(columnIndex);
                        cursor.moveToFirst();
                        cursor.getString(columnIndex);
                        name_file = image_id + ".JPG";

                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mImageUri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // JPEG at quality 100, then Base64 with DEFAULT flags, which wrap the text
                        // into lines; these are the same steps as getStringImage, but the result
                        // is added to the list here directly.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] imageBytes = baos.toByteArray();
                        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                        encodedImageList.add(encodedImage);
                        // uploadImage only queues the request, which runs asynchronously, so the
                        // cursor is closed below before any response arrives.
                        uploadImage();

                        Log.d(">>>>>>ENCODED", encodedImage);
                        // Close the cursor
                        cursor.close();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(this, "You haven't picked Image",
                        Toast.LENGTH_LONG).show();
            }
        }

    }
    /**
     * Returns the Base64 string and also appends it to encodedImageList as a side effect, which is
     * how the camera path fills the list.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        encodedImageList.add(encodedImage);
        return encodedImage;
    }

    /**
     * Builds the upload dialog from upload_file, hides its document row, and wires three icons:
     * the attachment icon to the file picker, the gallery icon to ACTION_GET_CONTENT with code 1,
     * and the camera icon to ACTION_IMAGE_CAPTURE with code 0.
     */
    private void openFile() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.upload_file, null);
        android.app.AlertDialog.Builder alertbuilder = new AlertDialog.Builder(this);
        alertbuilder.setView(dialogView);
        // Not cancelable, so back presses and outside touches leave it open; the success callback
        // in uploadImage closes it.
        alertbuilder.setCancelable(false);
        alertDialog = alertbuilder.create();
        alertDialog.show();
        ImageView iv_attachmentFile1 = dialogView.findViewById(R.id.iv_attachmentFile1);
        TextView tv_title_call = dialogView.findViewById(R.id.tv_title_call);
        tv_title_call.setText("Upload Profile Image");
        tv_title_call.setBackgroundColor(Color.parseColor("#3F51B5"));
        LinearLayout linearLayout = dialogView.findViewById(R.id.ll_document);
        linearLayout.setVisibility(View.GONE);
        iv_attachmentFile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enable_button();
            }
        });

        ImageView gallery = dialogView.findViewById(R.id.iv_gallery);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Choose application"),
                        GALLARY_REQUEST);
            }
        });
        ImageView camera = dialogView.findViewById(R.id.iv_camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });
    }

    /**
     * Sends every string in encodedImageList as imageList, with name set to image_id, for example
     * {"name":"42","imageList":["..."]}. On success the url field is saved as the profile URL and
     * loaded into the photo view.
     */
    private void uploadImage() {
        waitingDialog = new SpotsDialog.Builder().setContext(this)
                .setMessage("Please wait ...").build();
        waitingDialog.show();


        JSONObject uploadData = new JSONObject();
        JSONArray imageDataJsonArray = new JSONArray();

        // With an empty list, only a toast is shown and no request is made.
        if (encodedImageList.isEmpty()) {
            Toast.makeText(this, "Please select some images first.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            for (String item : encodedImageList) {
                imageDataJsonArray.put(item);
            }
        }
        try {
            uploadData.put("name", image_id);
            uploadData.put("imageList", imageDataJsonArray);
        } catch (JSONException e) {
            Log.e("JSONObject Here", e.toString());
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "https://school.example/client_demo/teacherap/teacherlogin/gallery_save_teacherlogin_file", uploadData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Message from server", response.toString());
                        waitingDialog.dismiss();
                        // Closes the dialog from openFile, which cannot be cancelled any other
                        // way.
                        alertDialog.dismiss();
                        try {
                            // A response without url throws here; the catch logs it, the stored
                            // profile URL stays unchanged, and the success toast below still
                            // shows.
                            String UploadURL = response.getString("url");
                            Log.d("TAG", " REsponse   :::  "+UploadURL);
                            SharePrepDatabase.setProfileUrl("c_profile",UploadURL,getApplicationContext());
                            final String profileimageUri =SharePrepDatabase.getProfileUrl("c_profile",getApplicationContext());
                            Log.d("TAG", " REsponse  13132   :::  "+profileimageUri);
                            // Reads the value back from preferences and shows it through
                            // ImageLoader with loader as placeholder; the next onCreate loads the
                            // same URL with Glide.
                            imgLoader.DisplayImage(profileimageUri, loader, profile_image_tech);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(getApplication(), "Images Uploaded Successfully", Toast.LENGTH_SHORT).show();

                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Log.e("Message from server", volleyError.toString());
                        Toast.makeText(getApplication(), "Error Occurred", Toast.LENGTH_SHORT).show();
                        // The upload dialog from openFile stays open on error, so the user can
                        // pick again.
                        waitingDialog.dismiss();

                    }
                });
        // 6000000 ms is 100 minutes per attempt; with one retry and a multiplier of 1, a stalled
        // upload can take about 200 minutes to report an error.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                6000000,
                1,
                1f));

        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(jsonObjectRequest);
    }
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; ProfileTechActivity is then started
        // explicitly with the slide animation.
        super.onBackPressed();
        startActivity(new Intent(this,  ProfileTechActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
