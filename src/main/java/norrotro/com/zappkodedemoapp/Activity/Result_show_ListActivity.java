/*
 * Shows one exam's result for the logged-in student. onCreate binds the views and fills the header
 * from saved preferences and the "exam_name" and "exam_id" extras, then calls sendData. sendData
 * posts the student id and exam id through the Volley queue while a waiting dialog shows. On a
 * "success" reply, the response listener fills the marks, percentage and grade, reveals the result
 * layout and gives the parsed "exam_result" array to a Result_mark_list adapter. The toolbar icon
 * and Back both reopen ResultActivity and finish this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import dmax.dialog.SpotsDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.Result_mark_list;
import norrotro.com.zappkodedemoapp.GsonData.Result_List_Gson;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class Result_show_ListActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_stdentName, rollnoResultList, classResultList, divisionResultList, ObtainMarkResultList, tolalMarkResultList;
    String examName, examId;
    TextView parcentageResultList, sectionResultList, gradeResultList, yearResultList;

    ImageView iv_toolbarAbout;
    RecyclerView recycler_view_ResultList;
    /**
     * Built again on each sendData call and dismissed first thing in both the success and the
     * error listener, so it never outlives the request.
     */
    public AlertDialog waitingDialog;
    Result_mark_list adapter;

    /**
     * Made visible only when the reply's message is exactly "success"; for any other reply it
     * keeps its layout-defined visibility.
     */
    LinearLayout ll_ResultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so that the inflated layout picks up this theme.
        setTheme(R.style.Result);
        setContentView(R.layout.activity_result_show__list);
        // setNavigationBarColor exists only from API 21, hence the version guard; older devices
        // keep the default bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = Result_show_ListActivity.this.getWindow();
            window.setNavigationBarColor(Color.parseColor("#fd4e51"));

        }

        tv_stdentName = findViewById(R.id.tv_stdentName);
        rollnoResultList = findViewById(R.id.rollnoResultList);
        classResultList = findViewById(R.id.classResultList);
        divisionResultList = findViewById(R.id.divisionResultList);
        ObtainMarkResultList = findViewById(R.id.ObtainMarkResultList);
        tolalMarkResultList = findViewById(R.id.tolalMarkResultList);
        parcentageResultList = findViewById(R.id.parcentageResultList);

        sectionResultList = findViewById(R.id.sectionResultList);
        gradeResultList = findViewById(R.id.gradeResultList);
        yearResultList = findViewById(R.id.yearResultList);

        ll_ResultList = findViewById(R.id.ll_ResultList);


        // The launching intent must carry extras, with "exam_name" and "exam_id" as Strings,
        // because both are cast directly and examId is later sent as a request parameter.
        Bundle bundle = getIntent().getExtras();

        examName = (String) bundle.get("exam_name");
        examId = (String) bundle.get("exam_id");

        // These header lines come only from stored preferences and the extras, so they show before
        // the network reply arrives.
        yearResultList.setText("Year Exam - " + SharePrepDatabase.getSession("c_session", getApplicationContext()));
        tv_stdentName.setText(SharePrepDatabase.getStudent("c_studentName", getApplicationContext()));
        rollnoResultList.setText("Roll No - " + SharePrepDatabase.getRollNo("c_rollno", getApplicationContext()));
        classResultList.setText("Class - " + SharePrepDatabase.getClass("c_class", getApplicationContext()));
        divisionResultList.setText("Exam Name - " + examName);
        sectionResultList.setText("Section - " + SharePrepDatabase.getSection("c_section", getApplicationContext()));


        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        recycler_view_ResultList = findViewById(R.id.recycler_view_ResultList);

        // The layout manager is set now; the adapter is attached later, when the response arrives.
        recycler_view_ResultList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        sendData();


        iv_toolbarAbout.setOnClickListener(this);
    }

    private void sendData() {


        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        // Volley delivers both listeners on the main thread, which is why they can touch the views
        // directly.
        StringRequest request = new StringRequest(Request.Method.POST, "https://api.school-demo.example/client_demo/parentap/Parentsap/getresult", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Dismissed before parsing so that the dialog closes even when a JSONException is
                // thrown below.
                waitingDialog.dismiss();

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A missing "message" key throws JSONException, which is caught at the end
                    // with only a stack trace, so the screen shows nothing new.
                    String message = jsonObject.getString("message");

                    if (message.equals("success")) {


                        ll_ResultList.setVisibility(View.VISIBLE);

                        // Each getString throws if its key is absent; the remaining fields stay
                        // unset and no adapter is created.
                        ObtainMarkResultList.setText("Obtained Marks - " + jsonObject.getString("obt_marks"));
                        tolalMarkResultList.setText("Total Marks - " + jsonObject.getString("total_marks"));
                        parcentageResultList.setText("Percentage - " + jsonObject.getString("percent"));
                        gradeResultList.setText("Grade - " + jsonObject.getString("grade"));


                        // org.json's getString coerces a non-string value to its JSON text, so an
                        // array here becomes a string that Gson parses back into objects.
                        String exam_result = jsonObject.getString("exam_result");
                        Log.d("TAG", "List Exam = " + exam_result);

                        Gson gson = new GsonBuilder().create();

                        List<Result_List_Gson> lists = null;
                        try {
                            // If Gson fails, or returns null so that Arrays.asList throws, lists
                            // stays null and is still passed to the adapter. The list
                            // Arrays.asList returns has a fixed size.
                            lists = Arrays.asList(gson.fromJson(exam_result, Result_List_Gson[].class));

                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            lists = null;
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            lists = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                            lists = null;
                        }

                        Log.d("TAG", "List Exam = " + lists);
                        adapter = new Result_mark_list(getApplicationContext(), lists);

                        recycler_view_ResultList.setAdapter(adapter);


                    }
                    // Any message other than these two produces no visible feedback.
                    if (message.equals("Exam Not Schedule")) {
                        Toast.makeText(getApplicationContext(), "Result Not Prepared", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                waitingDialog.dismiss();

                // Only these three error types get a toast; any other VolleyError only dismisses
                // the dialog.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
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
                Map<String, String> map = new HashMap<>();
                map.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                map.put("exam_id", examId);

                return map;
            }
        };
        // Each attempt is allowed 30000 ms before it counts as a timeout; the retry count and the
        // backoff use Volley's defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue mRequestQueue = VolleyPost.queue(this);
        mRequestQueue.add(request);

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {

            case R.id.iv_toolbarAbout:
                Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
                // With CLEAR_TOP, an existing ResultActivity in the task has the activities above
                // it removed instead of a second copy being stacked; finish then drops this
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; a ResultActivity is still started
        // afterward, so Back always lands there.
        super.onBackPressed();


        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }
}
