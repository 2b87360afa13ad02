/*
 * Lists the downloadable files of one category for the student stored in preferences; the list is
 * fetched from the server with a POST request and shown in a RecyclerView. The category arrives as
 * the "down" intent extra, and loadDownload maps it to an endpoint. Picking another category in
 * the spinner and pressing search repeats the same path. sendData shows a waiting dialog and posts
 * student_id. On a success message it turns the list JSON into DownloadGson objects for a new
 * DownloadFileAdapter, while other known messages and some network errors become toasts.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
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
import norrotro.com.zappkodedemoapp.Adapter.DownloadFileAdapter;
import norrotro.com.zappkodedemoapp.GsonData.DownloadGson;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class DownloadCenterActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Spinner entries. The first is a prompt that matches no branch in loadDownload, so searching
     * with it selected sends no request. The other five must match loadDownload's strings exactly.
     */
    String[] st_list = {"Select Download File Name",
            "Assignments",
            "Syllabus",
            "Study Material",
            "Exam Schedule Download",
            "Other Download"};
    Spinner sp_downloadList;
    Button bt_search;
    /**
     * Progress dialog built anew by each sendData call and dismissed by both the success and the
     * error callbacks.
     */
    public AlertDialog waitingDialog;
    ImageView iv_toolbarAbout;
    String downloadfilename;
    ArrayAdapter<String> arrayAdapter;
    RecyclerView recycler_view_downloaded;
    DownloadFileAdapter adapter;
    String dashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window and to the
        // layout inflated next.
        setTheme(R.style.Download);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_center);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#ff837d"));
        }
        // Category chosen on the previous screen; it drives the first request.
        downloadfilename = getIntent().getExtras().getString("down");
        // loadDownload runs before the views below are looked up. This works because Volley
        // delivers the response on the main thread only after onCreate returns, and by then
        // recycler_view_downloaded is assigned.
        loadDownload();
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        sp_downloadList = findViewById(R.id.sp_downloadList);
        bt_search = findViewById(R.id.bt_search);
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());
        recycler_view_downloaded = findViewById(R.id.recycler_view_downloaded);
        recycler_view_downloaded.setLayoutManager(new LinearLayoutManager(DownloadCenterActivity.this));
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, st_list);
        sp_downloadList.setAdapter(arrayAdapter);
        iv_toolbarAbout.setOnClickListener(DownloadCenterActivity.this);
        bt_search.setOnClickListener(DownloadCenterActivity.this);
    }

    /**
     * Chooses the endpoint by an exact, case-sensitive match on downloadfilename. An unmatched
     * value, such as the spinner prompt, sends nothing and leaves the current list on screen.
     */
    private void loadDownload() {
        if (downloadfilename.equals("Assignments")) {
            clearData();
            sendData("https://demo-school.example/client_demo/parentap/download/assignment");
        } else if (downloadfilename.equals("Study Material")) {
            clearData();
            sendData("https://demo-school.example/client_demo/parentap/download/studymaterial");
        } else if (downloadfilename.equals("Syllabus")) {
            clearData();
            sendData("https://demo-school.example/client_demo/parentap/download/syllabus");
        } else if (downloadfilename.equals("Other Download")) {
            clearData();
            sendData("https://demo-school.example/client_demo/parentap/download/otherdownload");
        } else if (downloadfilename.equals("Exam Schedule Download")) {
            clearData();
            sendData("https://demo-school.example/client_demo/parentap/download/examschedule");
        }
    }

    private void clearData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Leaves the same way as the back key: it opens DownloadFActivity and finishes this
            // screen.
            case R.id.iv_toolbarAbout:
                Intent intent = new Intent(getApplicationContext(), DownloadFActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;
            case R.id.bt_search:
                // The spinner's current text becomes the category, so a search uses the same
                // mapping as the intent extra.
                downloadfilename = sp_downloadList.getSelectedItem().toString();
                loadDownload();
                break;
        }
    }

    private void sendData(String url) {
        waitingDialog = new SpotsDialog.Builder().setContext(DownloadCenterActivity.this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a malformed response cannot leave it
                // showing.
                waitingDialog.dismiss();
                Log.d("Tag", " Download Re  = " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    Log.d("Tag", " Download  = " + response);
                    recycler_view_downloaded.clearOnScrollListeners();
                    String message = object.getString("message");
                    // The message field decides the outcome. Only exactly "success" fills the
                    // list; each no-data message below shows its own toast, and an unlisted
                    // message shows nothing.
                    if (message.equals("success")) {
                        String list = object.getString("list");
                        Log.d("TAG", "List Exam = " + list);
                        Gson gson = new GsonBuilder().create();
                        // The list field holds a JSON array as a string. Gson parses it into a
                        // DownloadGson array, and Arrays.asList wraps that array as a fixed-size
                        // list. Each success builds a new adapter, which replaces the previous
                        // rows.
                        list1 = Arrays.asList(gson.fromJson(list, DownloadGson[].class));
                        Log.d("TAG", "List Exam = " + list1);
                        adapter = new DownloadFileAdapter(getApplicationContext(), list1, DownloadCenterActivity.this);
                        recycler_view_downloaded.setAdapter(adapter);
                    }
                    if (message.equals("No Study Material found")) {
                        clearData();
                        Toast.makeText(getApplicationContext(), "No Study Material found", Toast.LENGTH_SHORT).show();
                    }
                    if (message.equals("No Syllabus found")) {
                        clearData();
                        Toast.makeText(getApplicationContext(), "No Syllabus found", Toast.LENGTH_SHORT).show();

                    }
                    if (message.equals("No Other Download found")) {
                        clearData();
                        Toast.makeText(getApplicationContext(), "No Other Download found", Toast.LENGTH_SHORT).show();

                    }
                    if (message.equals("No Assignments found")) {
                        clearData();
                        Toast.makeText(getApplicationContext(), "No Assignments found", Toast.LENGTH_SHORT).show();

                    }
                    if (message.equals("No Exam Schedule found")) {
                        clearData();
                        Toast.makeText(getApplicationContext(), "No Exam Schedule found", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "Not Interent Connection", Toast.LENGTH_SHORT).show();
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
                HashMap<String, String> map = new HashMap<>();
                // The student id is read from preferences under c_id when Volley asks for the
                // parameters, not when the request is built.
                map.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return map;
            }
        };
        // Each try may take up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(request);
    }

    /**
     * Rows of the latest successful response, passed to the adapter; the field is null until the
     * first success.
     */
    List<DownloadGson> list1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns to DownloadFActivity. CLEAR_TOP removes any activities above an existing
        // instance of it in the task, and finish removes this screen.
        Intent intent = new Intent(getApplicationContext(), DownloadFActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
