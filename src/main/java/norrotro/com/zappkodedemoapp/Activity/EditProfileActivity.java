/*
 * Lets a student edit address, contact number and email. The fields are filled from the stored
 * profile in onCreate. Save is allowed only when the contact field holds exactly ten characters.
 * The POST is built here as a Volley StringRequest with its own error handling and a 30-second
 * timeout, and is queued through VolleyPost.queue. A spinner dialog covers the request. On success
 * the server's returned values replace the stored ones, and back opens ProfileActivity.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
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
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;

/**
 * Edits the student's address, contact number and email; after the save ProfileActivity shows
 * the new values.
 */
public class EditProfileActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_backProfileEdit, tv_nameProfile, tv_saveProfile;
    EditText ed_addressProfile, ed_contactProfile, ed_emailProfile;
    /**
     * Created fresh for each save. Both the success and the error listener dismiss it, so it never
     * stays up after a reply or a failure.
     */
    public AlertDialog waitingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Dashboard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        tv_backProfileEdit = findViewById(R.id.tv_backProfileEdit);
        tv_nameProfile = findViewById(R.id.tv_nameProfile);
        ed_addressProfile = findViewById(R.id.ed_addressProfile);
        ed_contactProfile = findViewById(R.id.ed_contactProfile);
        ed_emailProfile = findViewById(R.id.ed_emailProfile);
        tv_saveProfile = findViewById(R.id.tv_saveProfile);

        // The name is only displayed and is not sent. The editable fields start with the values
        // saved in preferences.
        tv_nameProfile.setText(SharePrepDatabase.getStudent("c_studentName", getApplicationContext()));
        ed_addressProfile.setText(SharePrepDatabase.getAddress("c_address", getApplicationContext()));
        ed_contactProfile.setText(SharePrepDatabase.getContact("c_contact", getApplicationContext()));
        ed_emailProfile.setText(SharePrepDatabase.getEmail("c_email", getApplicationContext()));

        tv_backProfileEdit.setOnClickListener(this);
        tv_saveProfile.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_backProfileEdit:
                onBackPressed();
                break;
            case R.id.tv_saveProfile:
                // length() counts every character in the field. "98765 4321" is ten characters and
                // passes, while nine digits fail and show the error.
                if (ed_contactProfile.length() != 10) {
                    ed_contactProfile.setError("Mobile number should be minimum 10 digit");
                } else {
                    saveProfile();
                }
                break;
        }
    }

    private void saveProfile() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        // This request is built here rather than through VolleyPost.post so that it can carry its
        // own error listener and retry policy.
        StringRequest request = new StringRequest(Request.Method.POST, Contants.ProfileEdit_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // This endpoint replies with a capitalised "Message" key. Success is
                    // recognised only by the exact text "Record updated successfully".
                    String msg = jsonObject.getString("Message");
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    if (msg.equals("Record updated successfully")) {
                        // The stored profile takes the values echoed back in the reply, not the
                        // typed ones. The profile screen therefore shows what the server accepted.
                        SharePrepDatabase.setAddress("c_address", jsonObject.getString("address"), getApplicationContext());
                        SharePrepDatabase.setContact("c_contact", jsonObject.getString("contact_no"), getApplicationContext());
                        SharePrepDatabase.setEmail("c_email", jsonObject.getString("email"), getApplicationContext());
                        onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // Only no-connection, parse and timeout errors get a toast. Any other VolleyError,
                // such as a server error, just closes the dialog with no message.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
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
                MyData.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                MyData.put("address", ed_addressProfile.getText().toString().trim());
                MyData.put("email", ed_emailProfile.getText().toString().trim());
                MyData.put("contact_no", ed_contactProfile.getText().toString().trim());
                return MyData;
            }
        };
        // First attempt timeout is 30000 ms. Retry count and backoff multiplier keep Volley's
        // defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(request);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen, and ProfileActivity is then started again.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
