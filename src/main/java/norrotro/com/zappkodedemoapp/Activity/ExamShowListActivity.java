/*
 * Shows one exam's schedule. It reads "exam_id" and "exam_name" from the starting Intent and shows
 * the name at once. It then posts the stored student id and the exam id to the schedule URL. On
 * "success" Gson turns the "examschedule" array into ExamResult objects, which
 * Exam_List_Date_SubjectAdapter shows in a vertical list. Back reopens ExamStudentActivity.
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Adapter.Exam_List_Date_SubjectAdapter;
import norrotro.com.zappkodedemoapp.GsonData.ExamResult;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * The schedule of one exam: its subjects with their dates. Started with the extras "exam_id" and
 * "exam_name".
 */
public class ExamShowListActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarAbout;
    TextView tv_examName;
    RecyclerView recycler_view_examSchedule;
    String examId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Result);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_show_list);
        // Window.setNavigationBarColor exists only from API 21, so the colour is skipped on older
        // devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#fd4e51"));
        }
        // Kept in a field because sendData reads it when it builds the request.
        examId = getIntent().getStringExtra("exam_id");
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        tv_examName = findViewById(R.id.tv_examName);
        // The title comes from the extra, not the server reply, so it shows before the data
        // arrives.
        tv_examName.setText(getIntent().getStringExtra("exam_name"));
        recycler_view_examSchedule = findViewById(R.id.recycler_view_examSchedule);
        recycler_view_examSchedule.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        sendData();
        iv_toolbarAbout.setOnClickListener(this);
    }

    private void sendData() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
        map.put("exam_id", examId);
        VolleyPost.post(this, Contants.ExamList_Schedue_URl, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        // getString returns the array as JSON text, which Gson maps into
                        // ExamResult[]. If the key is missing, a JSONException reaches the catch
                        // and the list stays empty.
                        ExamResult[] schedule = new Gson().fromJson(jsonObject.getString("examschedule"), ExamResult[].class);
                        // Arrays.asList wraps the array in a fixed-size list. The adapter can read
                        // and replace items but cannot add or remove them.
                        recycler_view_examSchedule.setAdapter(new Exam_List_Date_SubjectAdapter(getApplicationContext(), Arrays.asList(schedule)));
                    } else {
                        // Any message other than "success" is shown as it stands, and no adapter
                        // is set.
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_toolbarAbout) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this screen. The exam list is then started again, with
        // the default transition because no animation is overridden here.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), ExamStudentActivity.class));
        finish();
    }
}
