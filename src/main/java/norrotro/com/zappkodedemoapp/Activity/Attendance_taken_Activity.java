/*
 * Shows one student's attendance as a month grid and lets the user step between months. onCreate
 * resets the shared static list HomeCollection.date_collection_arr and hands it to the adapter
 * with the current month. It then posts the id from the "student_id" extra to the attendance URL.
 * sendData appends one HomeCollection per returned record to that list and calls refreshCalendar.
 * The prev and next buttons shift cal_month by one month and call refreshCalendar too. Back and
 * the toolbar icon reopen AttendanceTechActivity.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Adapter.Attendance_taken_adapter;
import norrotro.com.zappkodedemoapp.PojoClass.HomeCollection;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * The attendance calendar of the student named by the extra "student_id", month by month, as the
 * teacher's attendance history opens it.
 */
public class Attendance_taken_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_toolbarAbout;
    TextView tv_month, ib_prev, ib_next;
    GridView gv_calendar;
    /**
     * The month on display. The adapter is built with this same calendar, and onClick changes it
     * in place, so refreshCalendar must run after every change.
     */
    GregorianCalendar cal_month;
    Attendance_taken_adapter adapter;
    String student_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Attendance);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_taken);
        student_id = getIntent().getStringExtra("student_id");
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        tv_month = findViewById(R.id.tv_month);
        ib_prev = findViewById(R.id.ib_prev);
        ib_next = findViewById(R.id.Ib_next);
        gv_calendar = findViewById(R.id.gv_calendar);

        // The list is static and shared, so a fresh empty one is set on each create. Records from
        // an earlier visit or another student are not mixed into this grid.
        HomeCollection.date_collection_arr = new ArrayList<HomeCollection>();
        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();
        adapter = new Attendance_taken_adapter(this, cal_month, HomeCollection.date_collection_arr);
        gv_calendar.setAdapter(adapter);
        gv_calendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped cell's value comes from the adapter's static day_string list at the
                // same position. That list has to match the grid's current cells.
                adapter.getPositionList(Attendance_taken_adapter.day_string.get(position), Attendance_taken_Activity.this);
            }
        });
        // Shows the full month name and a four-digit year. refreshCalendar repeats this after each
        // month change.
        tv_month.setText(DateFormat.format("MMMM yyyy", cal_month));

        iv_toolbarAbout.setOnClickListener(this);
        ib_prev.setOnClickListener(this);
        ib_next.setOnClickListener(this);
        sendData();
    }

    /**
     * Posts the student id as "user_id". Records are handled only when "message" is exactly
     * "success"; any other reply leaves the grid empty and shows nothing.
     */
    private void sendData() {
        Map<String, String> param = new HashMap<>();
        param.put("user_id", student_id);
        VolleyPost.post(this, Contants.Attendenc_URL, param, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("message").equals("success")) {
                        JSONArray array = jsonObject.getJSONArray("attendancelist");
                        // If a record lacks "date", "firstname", "type" or "remark", the loop
                        // stops with a JSONException. Records added before it stay in the list,
                        // but the calendar is not refreshed.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            HomeCollection.date_collection_arr.add(new HomeCollection(object.getString("date"),
                                    object.getString("firstname"), object.getString("type"), object.getString("remark")));
                        }
                        refreshCalendar();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rebuilds the adapter's days for cal_month, then notifies the grid so it redraws with the new
     * cells. Finally it updates the month heading.
     */
    public void refreshCalendar() {
        adapter.refreshDays();
        adapter.notifyDataSetChanged();
        tv_month.setText(DateFormat.format("MMMM yyyy", cal_month));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_prev:
                // GregorianCalendar carries across years: going back from January gives December
                // of the previous year.
                cal_month.add(GregorianCalendar.MONTH, -1);
                refreshCalendar();
                break;
            case R.id.Ib_next:
                cal_month.add(GregorianCalendar.MONTH, 1);
                refreshCalendar();
                break;
            case R.id.iv_toolbarAbout:
                onBackPressed();
                break;
        }
    }

    /**
     * super.onBackPressed() finishes this screen. The attendance list is then started again
     * explicitly, with a right-slide animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), AttendanceTechActivity.class));
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
