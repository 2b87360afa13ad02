/*
 * Lists the Fun & Learn items for the logged-in student. It posts the stored student id to the Fun
 * & Learn URL. On "success" Gson maps the "funandlearn" array into Fun_n_learn_Gson objects, which
 * Fun_N_Learn_Adapter shows in a vertical list. Any other message is toasted. Back returns to
 * StudentDashboardActivity.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Adapter.Fun_N_Learn_Adapter;
import norrotro.com.zappkodedemoapp.GsonData.Fun_n_learn_Gson;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * Lists the Fun & Learn items that teachers posted for the student's class.
 */
public class FunNLearn_StudentActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarAbout;
    RecyclerView recycler_view_funNLearn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.NoticeBoard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_n_learn_student);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        recycler_view_funNLearn = findViewById(R.id.recycler_view_funNLearn);
        // The layout manager is set before the request, so the list can draw as soon as the reply
        // sets its adapter.
        recycler_view_funNLearn.setLayoutManager(new LinearLayoutManager(this));
        sendData();
        iv_toolbarAbout.setOnClickListener(this);
    }

    private void sendData() {
        Map<String, String> map = new HashMap<>();
        // The only parameter is the id saved under "c_id" at login.
        map.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
        VolleyPost.post(this, Contants.Fun_N_Learn_URL, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        // Gson reads the array from its JSON text. A missing key throws a
                        // JSONException, which is printed, and no adapter is set.
                        Fun_n_learn_Gson[] list = new Gson().fromJson(jsonObject.getString("funandlearn"), Fun_n_learn_Gson[].class);
                        // The adapter gets the application context and also this activity.
                        // Arrays.asList gives it a fixed-size list over the parsed array.
                        recycler_view_funNLearn.setAdapter(new Fun_N_Learn_Adapter(getApplicationContext(), Arrays.asList(list), FunNLearn_StudentActivity.this));
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbarAbout) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen, and the student dashboard is then started
        // with a right-slide animation.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
