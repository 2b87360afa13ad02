/*
 * Lists the student's exams. It posts the stored student id to the exam-list URL. On "success"
 * Gson maps the "examlist" array to Examlist objects and shows them through Exam_List_Adapter. Any
 * other message is toasted. Back and the toolbar icon return to StudentDashboardActivity.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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

import norrotro.com.zappkodedemoapp.Adapter.Exam_List_Adapter;
import norrotro.com.zappkodedemoapp.GsonData.Examlist;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * Lists the student's exams; each row's "View Schedule" opens ExamShowListActivity.
 */
public class ExamStudentActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarAbout;
    RecyclerView recycler_view_exam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Result);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_student);
        // Window.setNavigationBarColor exists only from API 21, so the call is guarded by a
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#fd4e51"));
        }
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        recycler_view_exam = findViewById(R.id.recycler_view_exam);
        // The layout manager has to be in place before the adapter set in the reply can lay out
        // rows.
        recycler_view_exam.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getExamList();
        iv_toolbarAbout.setOnClickListener(this);
    }

    /**
     * Sends only "student_id", taken from the id saved under "c_id" at login.
     */
    private void getExamList() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
        VolleyPost.post(this, Contants.ExamList_URL, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("message");
                    if (status.equals("success")) {
                        // The array's JSON text is taken as a string and mapped by Gson. A missing
                        // "examlist" key throws a JSONException, which is only printed, leaving
                        // the list blank.
                        Examlist[] examlists = new Gson().fromJson(jsonObject.getString("examlist"), Examlist[].class);
                        // Arrays.asList gives a fixed-size view over the parsed array, so the
                        // adapter's list cannot grow or shrink.
                        recycler_view_exam.setAdapter(new Exam_List_Adapter(getApplicationContext(), Arrays.asList(examlists)));
                    } else {
                        Toast.makeText(getApplicationContext(), status, Toast.LENGTH_SHORT).show();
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
        // explicitly with a right-slide animation.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
