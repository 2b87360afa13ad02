/*
 * Fetches the logged-in student's leave applications and their status from the server and lists
 * them. onCreate wires the toolbar icon and immediately calls sendData, which shows a wait dialog
 * and posts the student id stored under c_id. The response listener dismisses the dialog, reads
 * the JSON message and, on "success", turns the leave_status value into LeaveStatusGson objects
 * for a Leave_Status_Adapter. Both the toolbar icon and Back return to LeaveActivity and finish
 * this screen.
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
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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
import norrotro.com.zappkodedemoapp.Adapter.Leave_Status_Adapter;
import norrotro.com.zappkodedemoapp.GsonData.LeaveStatusGson;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class Leave_statusActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_toolbarAbout;
    RecyclerView recycler_view_leave_status;
    public AlertDialog waitingDialog;
    /**
     * Replaced with a new adapter on each successful response. Nothing is set until one arrives.
     */
    Leave_Status_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Leave);
        setContentView(R.layout.activity_leave_status);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        recycler_view_leave_status = findViewById(R.id.recycler_view_leave_status);
        // The adapter is set later, asynchronously, from the response listener.
        recycler_view_leave_status.setLayoutManager(new LinearLayoutManager(Leave_statusActivity.this.getApplicationContext()));
        iv_toolbarAbout.setOnClickListener(this);
        // The request fires on every creation, with no cached result, so each visit shows the
        // server's current data.
        sendData();
    }

    private void sendData()
    {
        waitingDialog = new SpotsDialog.Builder().setContext(Leave_statusActivity.this).
                setMessage(R.string.please_wait).build();

        waitingDialog.show();
        StringRequest leaveStatusRequest = new StringRequest(Request.Method.POST,
                "https://school-portal.example/client_demo/Studrequest/leave_status",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        // Dismissed first, so a parsing failure below cannot leave the dialog on
                        // screen.
                        waitingDialog.dismiss();

                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);

                            String message = jsonObject.getString("message");
                            // Any other message leaves the list without an adapter and shows no
                            // feedback.
                            if (message.equals("success"))
                            {
                                // org.json's getString coerces a nested array to its JSON text,
                                // which Gson then parses into LeaveStatusGson objects.
                                String myData = jsonObject.getString("leave_status");
                                Log.d("LEave"," Leave Status :: " + myData);
                                List<LeaveStatusGson> posts;
                                Gson gson = new GsonBuilder().create();
                                try
                                {
                                    // Arrays.asList wraps the parsed array in a fixed-size list,
                                    // so the adapter cannot add or remove items in it.
                                    posts = Arrays.asList(gson.fromJson(myData, LeaveStatusGson[].class));
                                } catch (JsonSyntaxException e)
                                {
                                    e.printStackTrace();
                                    // Malformed data falls back to an empty list, so an adapter
                                    // with no rows is still attached.
                                    posts = new ArrayList<>();
                                }

                                // The adapter receives the application context rather than the
                                // activity.
                                adapter = new Leave_Status_Adapter(Leave_statusActivity.this.getApplicationContext(), posts);

                                recycler_view_leave_status.setAdapter(adapter);
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        } catch (NullPointerException ex)
                        {
                            ex.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        waitingDialog.dismiss();
                        // Only connection, parse and timeout errors give a toast. Other
                        // VolleyErrors close the dialog silently.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(Leave_statusActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        if (error instanceof ParseError) {
                            Toast.makeText(Leave_statusActivity.this.getApplicationContext(), "Parsing Error in Data", Toast.LENGTH_SHORT).show();
                        }
                        if (error instanceof TimeoutError) {
                            Toast.makeText(Leave_statusActivity.this.getApplicationContext(), "Time Out Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<>();
                // The same stored id is the one LeaveActivity sends as student_id when applying.
                params.put("student_id",SharePrepDatabase.getUserNId("c_id",getApplicationContext()));
                Log.d("TAG", " User Id" + SharePrepDatabase.getUserNId("c_id", Leave_statusActivity.this.getApplicationContext()));
                return params;
            }
        };

        // The same 30000 ms first-attempt timeout with Volley's default retries as the apply
        // request.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        leaveStatusRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(leaveStatusRequest);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_toolbarAbout:

                // Returns to the leave form and finishes this screen, so Back from the form does
                // not reopen it.
                Intent leaveIntent = new Intent(this, LeaveActivity.class);
                startActivity(leaveIntent);
                overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        // Back is routed explicitly to LeaveActivity, as the toolbar icon is, rather than relying
        // only on the back stack.
        Intent leaveIntent = new Intent(this, LeaveActivity.class);
        startActivity(leaveIntent);
        overridePendingTransition(R.anim.slider_right,R.anim.slider_right);
        finish();
    }
}
