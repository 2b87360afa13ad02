/*
 * Shows the school's events and holidays. It posts an empty form to the events URL and shows the
 * returned "events" array through Event_list_Adapter. Any other "message" is toasted instead. The
 * dashboard name stored under "c_dashboard" is read once in onCreate and decides which screen back
 * opens.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Adapter.Event_list_Adapter;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * Lists the school's events and holidays. Opened from both dashboards and, before login,
 * from InfoActivity; back returns to the dashboard recorded under "c_dashboard".
 */
public class EventActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarEvent;
    RecyclerView recycler_view_event;
    String dashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Event);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        // Read before any click can happen, because onBackPressed relies on this value to pick its
        // target.
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());
        iv_toolbarEvent = findViewById(R.id.iv_toolbarEvent);
        recycler_view_event = findViewById(R.id.recycler_view_event);
        // The layout manager is set before the request, so the adapter from the reply can be shown
        // at once.
        recycler_view_event.setLayoutManager(new LinearLayoutManager(this));
        sendData();
        iv_toolbarEvent.setOnClickListener(this);
    }

    private void sendData() {
        Map<String, String> map = new HashMap<>();
        // No parameters are needed; the endpoint returns the same list for every user.
        VolleyPost.post(this, Contants.Event_URL, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    if (message.equals("success")) {
                        // The raw JSONArray goes straight to the adapter, with no parsing into
                        // objects here.
                        recycler_view_event.setAdapter(new Event_list_Adapter(getApplicationContext(), jsonObject.getJSONArray("events")));
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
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
        // Only the exact strings "TecherDashBoardActivity" and "InfoActivity" are matched. Any
        // other value falls through to StudentDashboardActivity.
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
