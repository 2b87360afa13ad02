/*
 * Shows the subjects and teachers for the class and section saved in preferences. onCreate sets up
 * the list view and the toolbar link, then calls FeachData. FeachData shows a wait dialog and
 * POSTs class_id and section_id with Volley. When the status is "Success", each entry of the
 * response's "list" array becomes a subject_teacherName_Pojo appended to pojos, and a new
 * Subject_TeacherNAme_Adapter over that list is attached to the RecyclerView. The toolbar icon and
 * Back both go to StudentDashboardActivity and finish this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.Subject_TeacherNAme_Adapter;
import norrotro.com.zappkodedemoapp.PojoClass.subject_teacherName_Pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class Subject_TeacherNameActivity extends AppCompatActivity {
    private RecyclerView recycleView_subjectTeacherName;
    Subject_TeacherNAme_Adapter adapter;
   public AlertDialog waitingDialog;
    /**
     * Rows parsed from the server. It is created empty in onCreate before FeachData runs, so the
     * response handler can append to it.
     */
    ArrayList<subject_teacherName_Pojo>pojos;
    ImageView iv_toolbarNoticficationStudent;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // setTheme comes before setContentView so that the inflated layout takes the NoticeBoard
        // style.
        setTheme(R.style.NoticeBoard);
        setContentView(R.layout.activity_subject__teacher_name);
        pojos=new ArrayList<>();
        recycleView_subjectTeacherName=findViewById(R.id.recycleView_subjectTeacherName);
        // Without a layout manager the RecyclerView lays out no rows.
        recycleView_subjectTeacherName.setLayoutManager(new LinearLayoutManager(this));
        iv_toolbarNoticficationStudent=findViewById(R.id.iv_toolbarNoticficationStudent);
        iv_toolbarNoticficationStudent. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Subject_TeacherNameActivity.this.getApplicationContext(), StudentDashboardActivity.class));
                finish();
            }
        });
      FeachData();



    }
    private void FeachData()
    {
        // Kept in a field so both Volley callbacks can reach it. Each callback dismisses it first,
        // so the dialog closes on success, on a JSON failure and on a network error.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://schoolapp.example/client_demo/teacherap/exam/getTeacherSubject", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status=jsonObject.getString("status");
                    // The match is exact and case-sensitive. Any other status leaves the list
                    // empty and shows no message.
                    if (status.equals("Success"))
                    {
                        JSONArray jsonArray=jsonObject.getJSONArray("list");

                        for (int i=0;i<jsonArray.length();i++)
                        {
                           JSONObject secobj=jsonArray.getJSONObject(i);
                          subject_teacherName_Pojo pojo =new subject_teacherName_Pojo();
                          // getString throws JSONException if any of these four keys is missing,
                          // and control jumps to the catch below. Rows added before the bad entry
                          // stay in pojos, but no adapter is attached.
                          pojo.setTeacher_name(secobj.getString("teacher_name"));
                          pojo.setSurname(secobj.getString("surname"));
                          pojo.setName(secobj.getString("name"));
                          pojo.setType(secobj.getString("type"));
                         pojos.add(pojo);

                        }
                        // The adapter is built once, after the loop. For example, an array of
                        // three entries gives one adapter over three rows.
                        adapter=new Subject_TeacherNAme_Adapter(getApplicationContext(), pojos);
                        recycleView_subjectTeacherName.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // Only these three error types show a toast. Any other VolleyError, such as a
                // server error, only closes the dialog.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> param = new HashMap<>();
                param.put("class_id", SharePrepDatabase.getClass_ID("c_classId", getApplicationContext()));
                param.put("section_id", SharePrepDatabase.getSection_Id("c_sectionId", getApplicationContext()));

                return param;
            }
        };
        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(stringRequest);
    }
    @Override
    public void onBackPressed() {
        // The default Back handling runs first, then the dashboard is opened explicitly.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
        finish();
    }
}
