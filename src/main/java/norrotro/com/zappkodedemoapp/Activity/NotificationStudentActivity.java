/*
 * Shows the signed-in student's notices in a scrolling list. On creation it binds the views and at
 * once posts the stored user id (preference key c_id) to the notice endpoint with Volley, with a
 * wait dialog shown until either listener runs. If the reply's message is success, Gson turns its
 * notificationlist string into an array of Notificationlist, which is given to
 * NotificationStudentAdapter and set on the RecyclerView. Any other reply leaves the list without
 * an adapter. The toolbar icon and the back key both leave by opening StudentDashboardActivity and
 * finishing this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.NotificationStudentAdapter;
import norrotro.com.zappkodedemoapp.GsonData.Notificationlist;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiClient;
import norrotro.com.zappkodedemoapp.RetrofitClass.ApiInterfce;

/**
 * Only the toolbar image is registered with this listener, and onClick dispatches on the view id.
 */
public class NotificationStudentActivity extends AppCompatActivity implements View.OnClickListener {


    private RecyclerView recyclerView;
    private ImageView iv_toolbar;

    /**
     * Each sendData call creates a new dialog, and both the success and the error listener dismiss
     * it first.
     */
    public AlertDialog waitingDialog;
    ApiInterfce apiInterfce;


    private static final String TAG = NotificationStudentActivity.class.getSimpleName();


    /**
     * Assigned only when a success reply arrives, so it stays null until then.
     */
    NotificationStudentAdapter adapter;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_student);

        // setNavigationBarColor exists only from API 21 (Lollipop), so older devices skip the
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.parseColor("#8187ff"));
        }

        apiInterfce = ApiClient.getClient().create(ApiInterfce.class);

        recyclerView = findViewById(R.id.recycleView_NotificationStudent);


        iv_toolbar = findViewById(R.id.iv_toolbarNoticficationStudent);
        // A RecyclerView with no layout manager lays out nothing, so this vertical manager must be
        // in place before the adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Runs after the views are bound, because the response listener writes into recyclerView.
        sendData();

        iv_toolbar.setOnClickListener(this);

    }

    private void sendData() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        // Volley delivers both listeners on the main thread, so they may touch views and show
        // toasts directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://schoolapp.example/client_demo/parentap/notificationap/notice"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {

                    // A body that is not a JSON object, or that lacks message, throws
                    // JSONException; the catch below leaves the screen empty.
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {

                        // The list arrives as a string holding a JSON array, which Gson parses
                        // separately below.
                        String notificationlist = jsonObject.getString("notificationlist");

                        // Stays empty if the list cannot be parsed
                        List<Notificationlist> list = new ArrayList<>();

                        Gson gson = new GsonBuilder().create();
                        try {
                              // If Gson returns null for a null or empty string, Arrays.asList
                              // throws NullPointerException. That is caught and the empty list is
                              // kept.
                              list = Arrays.asList(gson.fromJson(notificationlist, Notificationlist[].class));



                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Built even when parsing failed, so an empty list replaces any earlier
                        // adapter.
                        adapter = new NotificationStudentAdapter(getApplicationContext(), list,NotificationStudentActivity.this);
                        recyclerView.setAdapter(adapter);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Other error kinds, such as server or auth errors, only close the dialog and show
                // no message.
                waitingDialog.dismiss();
                if (volleyError instanceof NoConnectionError) {

                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (volleyError instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing Error in Data", Toast.LENGTH_SHORT).show();
                }
                if (volleyError instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();
                param.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));

                return param;
            }
        };

        // Each attempt gets 30000 ms (30 s) before a TimeoutError, with Volley's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding the request to the queue from VolleyPost.queue starts it asynchronously, and
        // onCreate returns without waiting.
        VolleyPost.queue(this).add(stringRequest);

    }


    /**
     * Any id other than the toolbar image falls through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_toolbarNoticficationStudent:
                // Opens the dashboard as a new start and finishes this screen so it is not kept
                // behind. The same slide animation is used for entering and exiting.
                startActivity(new Intent(NotificationStudentActivity.this, StudentDashboardActivity.class));
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The dashboard is then started
        // explicitly, so back leads there and not to whatever screen opened this one.
        super.onBackPressed();
        startActivity(new Intent(NotificationStudentActivity.this, StudentDashboardActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
