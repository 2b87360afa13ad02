/*
 * Shows a student's timeline. On creation it opens a waiting dialog and posts the stored student
 * id to the timeline endpoint. Each entry of the response's timeline_data array becomes a
 * TimeLine_Student_Pojo, and the list goes to a TimeLineAdapter on a vertical RecyclerView. Both
 * Volley callbacks dismiss the dialog before doing anything else. The back label and the system
 * back key both open the student dashboard and finish this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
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
import norrotro.com.zappkodedemoapp.Adapter.TimeLineAdapter;
import norrotro.com.zappkodedemoapp.PojoClass.TimeLine_Student_Pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class TimeLineStudentActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_backHomeWork;
    /**
     * Rebuilt on every call of sendData; whichever listener answers the request dismisses it
     * first.
     */
    public AlertDialog waitingDialog;
    /**
     * Created once in onCreate and appended to by the success callback without being cleared, then
     * passed to the adapter as its backing list.
     */
    ArrayList<TimeLine_Student_Pojo> pojos;
    RecyclerView recycleView_timeline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Timeline);
        setContentView(R.layout.activity_time_line_student);
        tv_backHomeWork = findViewById(R.id.tv_backHomeWork);
        pojos = new ArrayList<>();
        recycleView_timeline= findViewById(R.id.recycleView_timeline);
        // The layout manager is set before any adapter arrives, because a RecyclerView without one
        // lays out no rows.
        recycleView_timeline.setLayoutManager(new LinearLayoutManager(TimeLineStudentActivity.this));
        // The request is sent once at creation; its callbacks run later on the main thread, after
        // onCreate has finished binding the back label.
        sendData();
        tv_backHomeWork.setOnClickListener(this);
    }

    private void sendData() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/timeline/timelinelist", new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                waitingDialog.dismiss();

                try {
                    JSONObject object = new JSONObject(result);
                    Log.d("TAG"," Response  :: "+result);
                    String message = object.getString("message");
                    // Only this exact message builds the list; any other value falls through to
                    // the next check.
                    if (message.equals("sucess"))
                    {
                        JSONArray jsonArray = object.getJSONArray("timeline_data");
                        // Every entry must carry all five keys, since getString throws
                        // JSONException on a missing key. That aborts the loop, leaves earlier
                        // entries in pojos, and skips setting the adapter.
                        for (int i = 0; i<jsonArray.length(); i++)
                        {
                            JSONObject  object1  =  jsonArray.getJSONObject(i);
                            TimeLine_Student_Pojo timeLine_student_pojo = new TimeLine_Student_Pojo();
                            timeLine_student_pojo.setPublic_Date(object1.getString("timeline_date"));
                            timeLine_student_pojo.setDescription(object1.getString("description"));
                            timeLine_student_pojo.setTitle(object1.getString("title"));
                            timeLine_student_pojo.setFile_Name(object1.getString("document"));
                            timeLine_student_pojo.setFile_Url(object1.getString("file"));

                            pojos.add(timeLine_student_pojo);
                        }
                        // The adapter receives both the application context and this activity,
                        // along with the shared list.
                        TimeLineAdapter timeLineAdapter_student  = new TimeLineAdapter(getApplicationContext(),TimeLineStudentActivity.this, pojos);
                        recycleView_timeline.setAdapter(timeLineAdapter_student);
                    }

                    // A message matching neither branch leaves the list empty and shows no toast.
                    if (message.equals("Invalid data"))
                    {
                        Toast.makeText(getApplicationContext(),"No Data Found",Toast.LENGTH_SHORT).show();
                    }

                }catch (JSONException ex)
                {
                    ex.printStackTrace();
                }catch (NullPointerException e)
                {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // Only these three error types produce a toast; any other failure just closes the
                // dialog.
                if (error instanceof NoConnectionError)
                {
                    Toast.makeText(getApplicationContext(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                }

                if (error instanceof ParseError)
                {
                    Toast.makeText(getApplicationContext(),"Parsing Error in Data",Toast.LENGTH_SHORT).show();
                }

                if (error instanceof TimeoutError)
                {
                    Toast.makeText(getApplicationContext(),"Time Out Error",Toast.LENGTH_SHORT).show();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String,String> params = new HashMap<String,String>();

                // Volley calls getParams when it builds the form-encoded POST body, so the student
                // id is read from preferences under the key c_id at send time.
                params.put("student_id", SharePrepDatabase.getUserNId("c_id",getApplicationContext()));
                return params;
            }
        };

        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(stringRequest);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_backHomeWork:
                startActivity(new Intent(getApplicationContext(),StudentDashboardActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the student dashboard is started
        // explicitly before this activity finishes.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),StudentDashboardActivity.class));
        finish();
    }
}
