/*
 * Lists the exams of the signed-in student. On start it posts the stored student id to the
 * exam-list endpoint, and on a success reply it parses the embedded "examlist" JSON array with
 * Gson into Examlist objects for ResultAdapter. A "No Exams yet" reply only shows a toast. The
 * toolbar image and the back key both return to StudentDashboardActivity, clearing activities
 * above it.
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

import dmax.dialog.SpotsDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.ResultAdapter;
import norrotro.com.zappkodedemoapp.GsonData.Examlist;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarExam;
    TextView tv_resultYear;
    RecyclerView recycler_view_resultListTable;
    ResultAdapter adapter;
    /**
     * Progress dialog opened in getDataExamList and closed by both response listeners.
     */
    public AlertDialog waitingDialog;
    String dashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate so the layout inflates with it.
        setTheme(R.style.Result);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // The navigation bar colour can only be set from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.parseColor("#fd4e51"));
        }
        // The field holds the view with id iv_toolbarAbout, which is also the id onClick checks.
        iv_toolbarExam = findViewById(R.id.iv_toolbarAbout);
        tv_resultYear = findViewById(R.id.tv_resultYear);
        recycler_view_resultListTable = findViewById(R.id.recycler_view_resultListTable);
        // The layout manager is set before the adapter arrives, since a RecyclerView without one
        // lays out no items.
        recycler_view_resultListTable.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        getDataExamList();
        iv_toolbarExam.setOnClickListener(this);
    }

    private void getDataExamList() {
        waitingDialog = new SpotsDialog.Builder().
                setContext(this).
                setMessage(R.string.please_wait).
                build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://demo-school.example/client_demo/parentap/Parentsap/examlist",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("message");
                            // Only on success are the list and the year label made visible; the
                            // label is "Result Year " followed by the stored c_session value.
                            if (status.equals("success")) {
                                recycler_view_resultListTable.setVisibility(View.VISIBLE);
                                tv_resultYear.setVisibility(View.VISIBLE);
                                tv_resultYear.setText("Result Year " + SharePrepDatabase.getSession("c_session", getApplicationContext()));
                                // examlist is read as a string holding a JSON array and then
                                // parsed again by Gson into Examlist[]; Arrays.asList wraps that
                                // array as a fixed-size list.
                                String value = jsonObject.getString("examlist");
                                Log.d("TAG", "List Exam = " + value);
                                Gson gson = new GsonBuilder().create();
                                List<Examlist> examlists = null;
                                // Any parse failure is only printed and leaves examlists null, and
                                // that null is still passed to the adapter.
                                try {
                                    examlists = Arrays.asList(gson.fromJson(value, Examlist[].class));
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.d("TAG", "List Exam = " + examlists);
                                adapter = new ResultAdapter(getApplicationContext(), examlists);
                                recycler_view_resultListTable.setAdapter(adapter);
                            } else if (status.equals("No Exams yet")) {
                                Toast.makeText(getApplicationContext(), "No Exams yet", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog closes for every error, but only connection, timeout and parse
                // failures produce a toast.
                waitingDialog.dismiss();
                // Tell the user about connection, timeout and parse errors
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
                // The stored user id under c_id is sent as student_id; Volley reads it when it
                // builds the request body.
                map.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return map;
            }
        };
        // First timeout of 30 000 ms, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // CLEAR_TOP reuses an existing StudentDashboardActivity in the task and closes
            // anything above it; finish() also removes this screen.
            case R.id.iv_toolbarAbout:
                Intent intent = new Intent(getApplicationContext(), StudentDashboardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; the dashboard is then started with the
        // same flags as the toolbar button.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), StudentDashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        startActivity(intent);
        finish();
    }
}
