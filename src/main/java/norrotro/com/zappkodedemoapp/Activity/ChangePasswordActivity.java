/*
 * Changes the logged-in user's password. The stored "c_role" picks the endpoint and the id key:
 * "student" and "parent" use ChangePassword_URL with "student_id", and any other role uses
 * Teacher_Change_Password_Url with "teacher_id". onClick checks the three fields in order and
 * calls sendData only when all pass. On a "success" reply a non-student's new password is also
 * saved under "t_password", and back returns to the dashboard that matches the role.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * Changes the password of the user logged in: students and parents through the parents' API,
 * every other role through the teachers' API, which also keeps the stored teacher password
 * ("t_password") in step.
 */
public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_toolbarAbout;
    EditText ed_oldPassword, ed_newPassword, ed_confirmPassword;
    Button bt_changePassword;
    /**
     * Read once in onCreate. isStudent, sendData and onBackPressed all branch on it.
     */
    String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.LoginScreen);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        role = SharePrepDatabase.getRole("c_role", getApplicationContext());
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        ed_oldPassword = findViewById(R.id.ed_oldPassword);
        ed_newPassword = findViewById(R.id.ed_newPassword);
        ed_confirmPassword = findViewById(R.id.ed_confirmPassword);
        bt_changePassword = findViewById(R.id.bt_changePassword);
        iv_toolbarAbout.setOnClickListener(this);
        bt_changePassword.setOnClickListener(this);
    }

    /**
     * True only for the exact lowercase strings "student" and "parent". Any other value counts as
     * a teacher.
     */
    private boolean isStudent() {
        return role.equals("student") || role.equals("parent");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbarAbout:
                onBackPressed();
                break;
            case R.id.bt_changePassword:
                // Only the first failing check shows an error. Values are trimmed, so a field
                // holding only spaces counts as empty. New and confirm are compared after
                // trimming, so "abc " matches "abc".
                if (ed_oldPassword.getText().toString().trim().isEmpty()) {
                    ed_oldPassword.setError("Old Password is Required");
                } else if (ed_newPassword.getText().toString().trim().isEmpty()) {
                    ed_newPassword.setError("New Password is Required");
                } else if (!ed_newPassword.getText().toString().trim().equals(ed_confirmPassword.getText().toString().trim())) {
                    ed_confirmPassword.setError("Password does not match");
                } else {
                    sendData();
                }
                break;
        }
    }

    /**
     * The trimmed new password is captured as final so the listener can store the value that was
     * sent, even if the field changes before the reply arrives.
     */
    private void sendData() {
        final String newPassword = ed_newPassword.getText().toString().trim();
        String url = isStudent() ? Contants.ChangePassword_URL : Contants.Teacher_Change_Password_Url;
        Map<String, String> params = new HashMap<>();
        params.put(isStudent() ? "student_id" : "teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
        params.put("old_password", ed_oldPassword.getText().toString().trim());
        params.put("new_password", newPassword);
        VolleyPost.post(this, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The server's "message" is toasted whatever it says. Only the exact string
                    // "success" goes on to save the password and leave the screen.
                    String message = new JSONObject(response).getString("message");
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    if (message.equals("success")) {
                        if (!isStudent()) {
                            SharePrepDatabase.setT_Password("t_password", newPassword, getApplicationContext());
                        }
                        onBackPressed();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The role picks the dashboard: students and parents go to StudentDashboardActivity, and
        // every other role goes to TecherDashBoardActivity.
        startActivity(new Intent(getApplicationContext(), isStudent() ? StudentDashboardActivity.class : TecherDashBoardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
