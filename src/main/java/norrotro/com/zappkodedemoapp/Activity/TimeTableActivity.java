/*
 * Shows a class timetable. On creation it posts the stored class and section ids and parses one
 * row per subject, each holding a start time, end time, status and room for every weekday from
 * Monday to Saturday. The rows go to a TimeTableAdapter inside a card that is made visible only on
 * a successful response. The date field starts with today's date and can be changed through a date
 * picker, while the search button clears the list and repeats the same request. The toolbar icon
 * and the back key both return to the teacher or student dashboard, chosen by a value stored in
 * preferences.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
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

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.TimeTableAdapter;
import norrotro.com.zappkodedemoapp.PojoClass.Timetable_Pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class TimeTableActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_toolbarTimeTable, iv_dateTimeTable;
    EditText ed_datetimetable;
    Button bt_searchTimeTable;
    /**
     * Read from preferences in onCreate and compared with the teacher dashboard name to choose
     * where back navigation goes; any other value leads to the student dashboard.
     */
    String dashBoard;
    RecyclerView recycler_view_timeTable;
    /**
     * Shared with the adapter as its backing list; only the search button clears it before a new
     * request.
     */
    ArrayList<Timetable_Pojo> timetable_pojos;
    TimeTableAdapter adapter;
    /**
     * Hold today's year, zero-based month and day when the picker opens, and serve as its initial
     * selection.
     */
    int mYear, mMonth, mDay;
    /**
     * Holds the text last written into the date field, either today's formatted date or the
     * picker's choice.
     */
    String st_date;
    /**
     * Replaced by a new instance on every successful response.
     */
    TimeTableAdapter timeTableAdapter;
    CardView card_timetable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView so the inflated layout picks up this
        // theme.
        setTheme(R.style.NoticeBoard);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());

        iv_toolbarTimeTable = findViewById(R.id.iv_toolbarTimeTable);
        recycler_view_timeTable = findViewById(R.id.recycler_view_timeTable);
        recycler_view_timeTable.setLayoutManager(new LinearLayoutManager(TimeTableActivity.this));
        ed_datetimetable = findViewById(R.id.ed_datetimetable);
        iv_dateTimeTable = findViewById(R.id.iv_dateTimeTable);
        bt_searchTimeTable = findViewById(R.id.bt_searchTimeTable);
        card_timetable = findViewById(R.id.card_timetable);

        iv_toolbarTimeTable.setOnClickListener(this);
        iv_dateTimeTable.setOnClickListener(this);
        bt_searchTimeTable.setOnClickListener(this);
        timetable_pojos = new ArrayList<>();
        // The first request goes out as soon as the views are bound; its result arrives later on
        // the main thread.
        sendData();

        Calendar calendar =  Calendar.getInstance();
        // The pattern puts the day first, zero-padded and followed by a trailing space. For
        // example, day 5 of month 3 formats as "05 / 03 / " followed by the four-digit year and a
        // space.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd / MM / yyyy ");
        st_date = simpleDateFormat.format(calendar.getTime());
        ed_datetimetable.setText(st_date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbarTimeTable:
                // Only this exact stored name leads to the teacher dashboard.
                if (dashBoard.equals("TecherDashBoardActivity"))
                {
                    startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                    // The same slide animation is passed as both the enter and exit transition.
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                }else {
                    startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                }
                break;
            case R.id.iv_dateTimeTable:
                showDate();
                break;
            case R.id.bt_searchTimeTable:
                // Clearing first keeps rows from an earlier response out of the list the new
                // adapter receives.
                timetable_pojos.clear();
                sendData();
                break;
        }
    }

    private void showDate() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog pickerDialog = new DatePickerDialog(TimeTableActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker's month is zero-based, hence the +1. The text is written year first
                // without padding, so month index 2 and day 7 show as "<year> / 3 / 7", unlike the
                // day-first format set in onCreate.
                ed_datetimetable.setText(year + " / " + (month + 1) + " / " + day);
                st_date = year + " / " + (month + 1) + " / " + day;
            }
        }, mYear, mMonth, mDay);
        pickerDialog.show();
    }


    /**
     * Rebuilt on every call of sendData and dismissed by whichever listener answers that request.
     */
    public AlertDialog waitingDialog;

    public void sendData() {

        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Timetable/timetable", new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                waitingDialog.dismiss();
                Log.d("TAG", " Response " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String message = object.getString("message");
                    Log.d("TAg", "Response = " + result);
                    // Only this exact message fills the list and reveals the card.
                    if (message.equals("sucess")) {


                        card_timetable.setVisibility(View.VISIBLE);
                        // Each element of result_array becomes one subject row in the adapter.
                        JSONArray jsonArray = object.getJSONArray("result_array");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object1 = jsonArray.getJSONObject(i);

                            Timetable_Pojo timetable_pojo = new Timetable_Pojo();

                            Log.d("TAg", " Subject Response = " + object1.get("subject"));
                            // get plus an empty string turns any JSON value type, such as a number
                            // or string, into text for the subject name.
                            timetable_pojo.setSubject_Name(object1.get("subject") + "");

                            Log.d("TAg", " Result Array Response = " + object1.get("sub_data"));
                            JSONArray monday_Array = object1.getJSONArray("sub_data");
                            Log.d("TAg", "  Array Response = " + monday_Array);
                            // Each sub_data entry holds one array per weekday. Every entry writes
                            // into the same pojo, so with several entries the last one's values
                            // are the ones kept.
                            for (int j = 0; j < monday_Array.length(); j++) {

                                JSONObject mon_day = monday_Array.getJSONObject(j);
                                // getString on an array value returns the array's JSON text; it
                                // also throws JSONException here if the Monday key is missing.
                                Log.d("TAg", "  Object Monday Response = " + mon_day.getString("Monday"));
                                JSONArray Monday_array = mon_day.getJSONArray("Monday");
                                Log.d("TAg", "  Object Monday Response = " + Monday_array);

                                timetable_pojo.setDay_Monday("Monday");
                                // Only the first element of each day array is read; an empty array
                                // throws JSONException and abandons the whole parse.
                                JSONObject mon_day_array = Monday_array.getJSONObject(0);
                                Log.d("TAg", "  Object Monday Status Response = " + mon_day_array.getString("status"));
                                Log.d("TAg", "  Object Monday start_time Response = " + mon_day_array.getString("start_time"));
                                Log.d("TAg", "  Object Monday end_time Response = " + mon_day_array.getString("end_time"));
                                Log.d("TAg", "  Object Monday room_no Response = " + mon_day_array.getString("room_no"));
                                // A start time of "N/A" or an empty string is replaced by " - ".
                                // For example, "09:00" is stored as is, while "N/A" is stored as "
                                // - ".
                                if (!mon_day_array.getString("start_time").equals("N/A") && !mon_day_array.getString("start_time").equals("")) {
                                    timetable_pojo.setMonday_start_time(mon_day_array.getString("start_time") + "");
                                } else {
                                    timetable_pojo.setMonday_start_time(" - ");
                                }
                                if (!mon_day_array.getString("end_time").equals("N/A") && !mon_day_array.getString("end_time").equals("")) {
                                    // A real end time is prefixed with a line break, "to" and
                                    // another line break, so start "09:00" and end "09:45" store
                                    // "09:00" and "\n to \n09:45". The placeholder gets no prefix.
                                    timetable_pojo.setMonday_end_time("\n to \n" + mon_day_array.getString("end_time"));

                                } else {
                                    timetable_pojo.setMonday_end_time(" - ");
                                }
                                // Status and room are copied without the placeholder rule, so
                                // "N/A" or an empty value passes through unchanged.
                                timetable_pojo.setMonday_Status(mon_day_array.getString("status") + "");

                                timetable_pojo.setMonday_room_no(mon_day_array.getString("room_no") + "");


                                // Tuesday through Saturday repeat Monday's steps with their own
                                // setters: a literal day name, the first array element, the
                                // placeholder rule for both times, and a direct copy of status and
                                // room.
                                JSONArray Tuesday_array = mon_day.getJSONArray("Tuesday");
                                Log.d("TAg", "  Object Monday Response = " + Tuesday_array);

                                timetable_pojo.setDay_Tuesday("Tuesday");

                                JSONObject tuesday_day_array = Tuesday_array.getJSONObject(0);
                                Log.d("TAg", "  Object Monday Status Response = " + tuesday_day_array.getString("status"));
                                Log.d("TAg", "  Object Monday start_time Response = " + tuesday_day_array.getString("start_time"));
                                Log.d("TAg", "  Object Monday end_time Response = " + tuesday_day_array.getString("end_time"));
                                Log.d("TAg", "  Object Monday room_no Response = " + tuesday_day_array.getString("room_no"));
                                if (!tuesday_day_array.getString("start_time").equals("N/A") && !tuesday_day_array.getString("start_time").equals("")) {
                                    timetable_pojo.setTuesday_start_time(tuesday_day_array.getString("start_time") + "");
                                } else {
                                    timetable_pojo.setTuesday_start_time(" - ");
                                }
                                if (!tuesday_day_array.getString("end_time").equals("N/A") && !tuesday_day_array.getString("end_time").equals("")) {
                                    timetable_pojo.setTuesday_end_time("\n to \n" + tuesday_day_array.getString("end_time"));
                                } else {
                                    timetable_pojo.setTuesday_end_time(" - ");
                                }
                                timetable_pojo.setTuesday_Status(tuesday_day_array.getString("status") + "");

                                timetable_pojo.setTuesday_room_no(""+tuesday_day_array.getString("room_no"));


                                JSONArray Wednesday_array = mon_day.getJSONArray("Wednesday");
                                Log.d("TAg", "  Object Monday Response = " + Wednesday_array);

                                timetable_pojo.setDay_Wednesday("Wednesday");

                                JSONObject Wednesday_day_array = Wednesday_array.getJSONObject(0);
                                Log.d("TAg", "  Object Monday Status Response = " + Wednesday_day_array.getString("status"));
                                Log.d("TAg", "  Object Monday start_time Response = " + Wednesday_day_array.getString("start_time"));
                                Log.d("TAg", "  Object Monday end_time Response = " + Wednesday_day_array.getString("end_time"));
                                Log.d("TAg", "  Object Monday room_no Response = " + Wednesday_day_array.getString("room_no"));


                                if (!Wednesday_day_array.getString("start_time").equals("N/A") && !Wednesday_day_array.getString("start_time").equals("")) {
                                    timetable_pojo.setWednesday_start_time(Wednesday_day_array.getString("start_time") + "");
                                } else {
                                    timetable_pojo.setWednesday_start_time(" - ");
                                }
                                if (!Wednesday_day_array.getString("end_time").equals("N/A") && !Wednesday_day_array.getString("end_time").equals("")) {
                                    timetable_pojo.setWednesday_end_time("\n to \n" + Wednesday_day_array.getString("end_time"));
                                } else {
                                    timetable_pojo.setWednesday_end_time(" - ");
                                }
                                timetable_pojo.setWednesday_Status(Wednesday_day_array.getString("status") + "");

                                timetable_pojo.setWednesday_room_no(Wednesday_day_array.getString("room_no") + "");


                                JSONArray Thursday_array = mon_day.getJSONArray("Thursday");
                                Log.d("TAg", "  Object Monday Response = " + Thursday_array);

                                timetable_pojo.setDay_Thursday("Thursday");

                                JSONObject Thursday_day_array = Thursday_array.getJSONObject(0);
                                Log.d("TAg", "  Object Monday Status Response = " + Thursday_day_array.getString("status"));
                                Log.d("TAg", "  Object Monday start_time Response = " + Thursday_day_array.getString("start_time"));
                                Log.d("TAg", "  Object Monday end_time Response = " + Thursday_day_array.getString("end_time"));
                                Log.d("TAg", "  Object Monday room_no Response = " + Thursday_day_array.getString("room_no"));


                                if (!Thursday_day_array.getString("start_time").equals("N/A") && !Thursday_day_array.getString("start_time").equals("")) {
                                    timetable_pojo.setThursday_start_time(Thursday_day_array.getString("start_time") + "");
                                } else {
                                    timetable_pojo.setThursday_start_time(" - ");
                                }
                                if (!Thursday_day_array.getString("end_time").equals("N/A") && !Thursday_day_array.getString("end_time").equals("")) {
                                    timetable_pojo.setThursday_end_time("\n to \n" + Thursday_day_array.getString("end_time"));
                                } else {
                                    timetable_pojo.setThursday_end_time(" - ");
                                }
                                timetable_pojo.setThursday_Status(Thursday_day_array.getString("status") + "");

                                timetable_pojo.setThursday_room_no(Thursday_day_array.getString("room_no") + "");


                                JSONArray Friday_array = mon_day.getJSONArray("Friday");
                                Log.d("TAg", "  Object Monday Response = " + Friday_array);

                                timetable_pojo.setDay_Friday("Friday");

                                JSONObject Friday_day_array = Friday_array.getJSONObject(0);
                                Log.d("TAg", "  Object Monday Status Response = " + Friday_day_array.getString("status"));
                                Log.d("TAg", "  Object Monday start_time Response = " + Friday_day_array.getString("start_time"));
                                Log.d("TAg", "  Object Monday end_time Response = " + Friday_day_array.getString("end_time"));
                                Log.d("TAg", "  Object Monday room_no Response = " + Friday_day_array.getString("room_no"));

                                if (!Friday_day_array.getString("start_time").equals("N/A") && !Friday_day_array.getString("start_time").equals("")) {
                                    timetable_pojo.setFriday_start_time(Friday_day_array.getString("start_time") + "");
                                } else {
                                    timetable_pojo.setFriday_start_time(" - ");
                                }
                                if (!Friday_day_array.getString("end_time").equals("N/A") && !Friday_day_array.getString("end_time").equals("")) {
                                    timetable_pojo.setFriday_end_time("\n to \n" + Friday_day_array.getString("end_time"));
                                } else {
                                    timetable_pojo.setFriday_end_time(" - ");
                                }
                                timetable_pojo.setFriday_Status(Friday_day_array.getString("status") + "");

                                timetable_pojo.setFriday_room_no(Friday_day_array.getString("room_no") + "");

                                // Saturday is the last day read; no Sunday key is looked up.
                                JSONArray Saturday_array = mon_day.getJSONArray("Saturday");
                                Log.d("TAg", "  Object Monday Response = " + Saturday_array);

                                timetable_pojo.setDay_Saturday("Saturday");

                                JSONObject Saturday_day_array = Saturday_array.getJSONObject(0);
                                Log.d("TAg", "  Object Monday Status Response = " + Saturday_day_array.getString("status"));
                                Log.d("TAg", "  Object Monday start_time Response = " + Saturday_day_array.getString("start_time"));
                                Log.d("TAg", "  Object Monday end_time Response = " + Saturday_day_array.getString("end_time"));
                                Log.d("TAg", "  Object Monday room_no Response = " + Saturday_day_array.getString("room_no"));

                                if (!Saturday_day_array.getString("start_time").equals("N/A") && !Saturday_day_array.getString("start_time").equals("")) {
                                    timetable_pojo.setSaturday_start_time(Saturday_day_array.getString("start_time") + "");
                                } else {
                                    timetable_pojo.setSaturday_start_time(" - ");
                                }
                                if (!Saturday_day_array.getString("end_time").equals("N/A") && !Saturday_day_array.getString("end_time").equals("")) {
                                    timetable_pojo.setSaturday_end_time("\n to \n" + Saturday_day_array.getString("end_time"));
                                } else {
                                    timetable_pojo.setSaturday_end_time(" - ");
                                }
                                timetable_pojo.setSaturday_Status(Saturday_day_array.getString("status") + "");

                                timetable_pojo.setSaturday_room_no(Saturday_day_array.getString("room_no") + "");

                            }
                            // The pojo is added once per subject after the inner loop. If sub_data
                            // is empty, only the subject name is set.
                            timetable_pojos.add(timetable_pojo);

                        }
                        // A new adapter wraps the same shared list on each success.
                        timeTableAdapter = new TimeTableAdapter(getApplicationContext(), timetable_pojos);
                        recycler_view_timeTable.setAdapter(timeTableAdapter);
                    }
                    // Any other message shows nothing and leaves the card's visibility as it was.
                    if (message.equals("data not found")) {
                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // Only these three error types produce a toast; any other failure just closes the
                // dialog.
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
                Map<String, String> params = new HashMap<String, String>();

                // Volley calls getParams when it builds the POST body, so the class and section
                // ids are read from preferences at send time under their c_ keys.
                params.put("class_id", SharePrepDatabase.getClass_ID("c_classId", getApplicationContext()));
                params.put("section_id", SharePrepDatabase.getSection_Id("c_sectionId", getApplicationContext()));
                return params;
            }
        };
        // Each attempt waits up to 30000 ms. Volley's default retry count and backoff multiplier
        // apply, and the multiplier lengthens the timeout on each retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue RQ = VolleyPost.queue(this);
        RQ.add(request);

    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first; then the same dashboard choice as the toolbar icon
        // starts the matching screen with the slide animation and finishes this one.
        super.onBackPressed();
        if (dashBoard.equals("TecherDashBoardActivity"))
        {
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }

    }
}
