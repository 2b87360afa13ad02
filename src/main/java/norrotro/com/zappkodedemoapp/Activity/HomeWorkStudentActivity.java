/*
 * Loads the student's homework once on creation and lists it; a row opens its detail sheet.
 * sendData posts the stored user id, and Gson turns the homeworklist field of the reply straight
 * into an array for the adapter. Both the toolbar icon and the system back lead to the student
 * dashboard.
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

import norrotro.com.zappkodedemoapp.Adapter.Homework_Student;
import norrotro.com.zappkodedemoapp.GsonData.HomeworkList;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * Lists the homework of the student's class and section; a row opens its detail sheet.
 */
public class HomeWorkStudentActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarAbout;
    RecyclerView recycler_view_homework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and the layout, so every view takes it.
        setTheme(R.style.homework);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_student);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        recycler_view_homework = findViewById(R.id.recycler_view_homework);
        recycler_view_homework.setLayoutManager(new LinearLayoutManager(this));
        sendData();
        iv_toolbarAbout.setOnClickListener(this);
    }

    private void sendData() {
        Map<String, String> map = new HashMap<>();
        // The user id is the value stored under c_id, the same key the teacher screens read for
        // the teacher id.
        map.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
        VolleyPost.post(this, Contants.HomeworkList_URL, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Gson reads the homeworklist JSON text into an array, which Arrays.asList
                    // then wraps as a fixed-size list.
                    HomeworkList[] list = new Gson().fromJson(jsonObject.getString("homeworklist"), HomeworkList[].class);
                    // An empty array still sets the adapter below, so the toast appears over an
                    // empty list.
                    if (list.length == 0) {
                        Toast.makeText(getApplicationContext(), "No Homework", Toast.LENGTH_SHORT).show();
                    }
                    recycler_view_homework.setAdapter(new Homework_Student(getApplicationContext(), Arrays.asList(list), HomeWorkStudentActivity.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbarAbout) {
            // The icon goes through onBackPressed, so both exits act alike.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. The dashboard is then started with
        // slider_right for both enter and exit animations, and finish is called again.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
