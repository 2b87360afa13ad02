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
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Adapter.Event_list_Adapter;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;

/**
 * Lists the school's events and holidays. Opened from both dashboards and, before login,
 * from InfoActivity; back returns to the dashboard recorded under "c_dashboard".
 */
public class EventActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarEvent;
    RecyclerView recycler_view_event;
    public AlertDialog waitingDialog;
    String dashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Event);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());
        iv_toolbarEvent = findViewById(R.id.iv_toolbarEvent);
        recycler_view_event = findViewById(R.id.recycler_view_event);
        recycler_view_event.setLayoutManager(new LinearLayoutManager(this));
        sendData();
        iv_toolbarEvent.setOnClickListener(this);
    }

    private void sendData() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Contants.Event_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        recycler_view_event.setAdapter(new Event_list_Adapter(getApplicationContext(), jsonObject.getJSONArray("events")));
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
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
                return map;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(stringRequest);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_toolbarEvent) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (dashBoard.equals("TecherDashBoardActivity")) {
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
        } else if (dashBoard.equals("InfoActivity")) {
            startActivity(new Intent(getApplicationContext(), InfoActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
        }
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
