/*
 * Shows a student's attendance on a month grid, with the present, absent, holiday and late figures
 * for the month on screen. On creation it posts the user id to fetch the whole attendance list. It
 * fills the shared static HomeCollection.date_collection_arr, which the grid adapter reads, and
 * requests figures for the current month. Each month move goes through setNextMonth or
 * setPreviousMonth into sendDate, which sets the two-digit month key, the month's length and
 * y_c_day. sendMonth then posts user, month and year and writes the returned counts and two
 * percentages into the text views. cal_month is the month shown, shared by reference with the
 * adapter that refreshCalendar rebuilds.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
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

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.AttendsAdapter;
import norrotro.com.zappkodedemoapp.PojoClass.HomeCollection;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

/**
 * The activity itself handles clicks only for the toolbar icon; the month buttons and the grid use
 * their own anonymous listeners.
 */
public class AttendanceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * cal_month is the displayed month and is handed to the adapter as the same object, so moving
     * it and then calling refreshCalendar changes what the grid shows; cal_month_copy is an
     * independent clone taken at start.
     */
    public GregorianCalendar cal_month, cal_month_copy;
    private AttendsAdapter hwAdapter;
    private TextView tv_month;
    private ImageView iv_toolbarAbout;
    TextView tv_present, tv_absent, tv_holiday, tv_late, tv_reason;
    private TextView tv_countyearprecentage;

    /**
     * Reassigned by every sendMonth call; each response handler dismisses whichever dialog the
     * field holds when its response arrives.
     */
    public AlertDialog waitingDialog;
    /**
     * Zero-based month and year last passed to sendDate from the month buttons.
     */
    int years, month;
    /**
     * Two-digit month key from "01" to "12", set by sendDate and sent as the month parameter.
     */
    String temp_month;
    boolean isLeapYear;
    /**
     * Days from the first month of the shown month's semester through the end of that month.
     * sendDate sets it and the monthly response handler reads it as the divisor of the semester
     * percentage, so it holds the value from the latest sendDate call when the response arrives.
     */
    int y_c_day = 0;
    int month_p = 0;

    String dashBoard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with the attendance
        // styling.
        setTheme(R.style.Attendance);
        setContentView(R.layout.activity_attendance);

        //Navigation bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setNavigationBarColor exists only from API 21, hence the version guard.
            getWindow().setNavigationBarColor(Color.parseColor("#da4761"));
        }

        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());

        tv_absent = findViewById(R.id.tv_absent);
        tv_present = findViewById(R.id.tv_present);
        tv_late = findViewById(R.id.tv_late);
        tv_holiday = findViewById(R.id.tv_holiday);
        tv_reason = findViewById(R.id.tv_reason);
        tv_countyearprecentage = findViewById(R.id.tv_countyearprecentage);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        iv_toolbarAbout.setOnClickListener(this);

        // A new list replaces any entries left from an earlier visit; it must exist before the
        // adapter is built, because the adapter receives this list reference.
        HomeCollection.date_collection_arr = new ArrayList<HomeCollection>();

        iv_toolbarAbout.setOnClickListener(this);
        // The wait dialog covers the first request; making it non-cancelable keeps the back key
        // from dismissing it early.
        waitingDialog = new SpotsDialog.Builder()
                .setContext(AttendanceActivity.this)
                .setMessage(R.string.please_wait)
                .build();
        waitingDialog.show();
        waitingDialog.setCancelable(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://attendance.example/client_demo/parentap/parentsap/getattendance", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    Log.d(" Attandance ", " Attandance List = " + response);
                    String message = jsonObject.getString("message");
                    // Acts as a presence check: a missing "attendancelist" key throws
                    // JSONException and skips all of the handling below.
                    jsonObject.getString("attendancelist");

                    // Any other message leaves the list empty and sends no monthly request.
                    if (message.equals("success")) {

                        //   Current month
                        Calendar calendar = Calendar.getInstance();
                        // The month is zero-based here (January is 0), which is the form sendDate
                        // expects.
                        int month = calendar.get(Calendar.MONTH);
                        int year = calendar.get(Calendar.YEAR);
                        month_p = month;
                        // Queues the request for this month's figures. Volley delivers responses
                        // on the main thread, so the loop below fills the list before that
                        // response is handled, and semesterPresents then sees every entry.
                        sendDate(year, month);

                        JSONArray days = jsonObject.getJSONArray("attendancelist");
                        for (int i = 0; i < days.length(); i++) {
                            JSONObject day = days.getJSONObject(i);
                            String date = day.getString("date");
                            String name = day.getString("firstname");
                            String type = day.getString("type");
                            String remark = day.getString("remark");

                            // Each date must contain at least two hyphen-separated parts; the
                            // second part is taken as the month, matching how semesterPresents
                            // reads it.
                            String[] split = date.split("-");
                            String monthPart = split[1];

                            Log.d("TAG", "   Date :: " + monthPart);
                            HomeCollection.date_collection_arr.add(new HomeCollection(date, name, type, remark));
                            // Redraws after every added entry, so the grid reflects the full list
                            // once the loop ends; with an empty array the grid is not redrawn
                            // here.
                            refreshCalendar();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();


                // Only these three error kinds show a toast; any other VolleyError just closes the
                // dialog.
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
                Map<String, String> param = new HashMap<>();
                // The user id is read from shared preferences under the key "c_id" each time the
                // request body is built.
                param.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));


                return param;
            }
        };
        // Allows 30 seconds per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(AttendanceActivity.this).add(stringRequest);

        cal_month = (GregorianCalendar) GregorianCalendar.getInstance();

        Log.d("Month", " Month   =  " + cal_month);

        cal_month_copy = (GregorianCalendar) cal_month.clone();

        Log.d("Month", " Month Copy   =  " + cal_month_copy);

        // The adapter gets cal_month and the shared static list by reference, so later changes to
        // either are visible to it after refreshDays.
        hwAdapter = new AttendsAdapter(this, cal_month, HomeCollection.date_collection_arr);

        tv_month = findViewById(R.id.tv_month);
        // The header shows the full month name followed by the four-digit year.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
            tv_month.setText(DateFormat.format("MMMM yyyy", cal_month));

        TextView ib_prev = findViewById(R.id.ib_prev);
        ib_prev.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // At the hard-coded first month of the session a toast is shown and the calendar
                // stays put; otherwise it steps back one month, which also requests that month's
                // figures, and then redraws.
                if (cal_month.get(GregorianCalendar.MONTH) == 4 && cal_month.get(GregorianCalendar.YEAR) == 2019) {
                    Toast.makeText(AttendanceActivity.this, "Attendance Detail is available for current session only.", Toast.LENGTH_SHORT).show();
                } else {
                    if (cal_month.get(GregorianCalendar.MONTH) == 4 && cal_month.get(GregorianCalendar.YEAR) == 2019) {
                        Toast.makeText(AttendanceActivity.this, "Attendance  Detail is available for current session only.", Toast.LENGTH_SHORT).show();
                    } else {
                        setPreviousMonth();
                        refreshCalendar();
                    }
                }

            }
        });

        TextView ib_next = findViewById(R.id.Ib_next);
        ib_next.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // At the hard-coded month the calendar is set to 1 January of the following year;
                // this branch neither redraws nor requests figures.
                if (cal_month.get(GregorianCalendar.MONTH) == 5 && cal_month.get(GregorianCalendar.YEAR) == 2020) {
                    cal_month.set((cal_month.get(GregorianCalendar.YEAR) + 1), cal_month.getActualMinimum(GregorianCalendar.MONTH), 1);
                } else {

                    // setNextMonth also triggers the monthly request through sendDate before the
                    // grid is redrawn.
                    setNextMonth();
                    refreshCalendar();
                }

            }
        });

        GridView gridview = findViewById(R.id.gv_calendar);
        gridview.setAdapter(hwAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Looks up the date string at the tapped position in the adapter's static
                // day_string list and passes it, with this activity, to the adapter's
                // getPositionList.
                String selectedGridDate = AttendsAdapter.day_string
                        .get(position);
                ((AttendsAdapter) parent.getAdapter()).getPositionList(
                        selectedGridDate, AttendanceActivity.this);
            }

        });

    }

    /**
     * December is detected as getActualMaximum(MONTH), which is 11 for the Gregorian calendar.
     * From month 11 of year Y it moves to month 0 of year Y+1 on day 1; any other month just
     * increments MONTH. Either way, sendDate then fetches the new month.
     */
    protected void setNextMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month
                .getActualMaximum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) + 1),
                    cal_month.getActualMinimum(GregorianCalendar.MONTH), 1);

            month = cal_month.get(GregorianCalendar.MONTH);
            years = cal_month.get(GregorianCalendar.YEAR);
            sendDate(years, month);

        } else {
            cal_month.set(GregorianCalendar.MONTH,
                    cal_month.get(GregorianCalendar.MONTH) + 1);

            month = cal_month.get(GregorianCalendar.MONTH);
            Log.d("TAG", "Month Next ==              ====          " + month);
            years = cal_month.get(GregorianCalendar.YEAR);
            sendDate(years, month);
        }

    }

    /**
     * Mirror of setNextMonth: from January (month 0) of year Y it moves to December of Y-1 on day
     * 1; otherwise it decrements MONTH. It then calls sendDate for the new month.
     */
    protected void setPreviousMonth() {
        if (cal_month.get(GregorianCalendar.MONTH) == cal_month
                .getActualMinimum(GregorianCalendar.MONTH)) {
            cal_month.set((cal_month.get(GregorianCalendar.YEAR) - 1),
                    cal_month.getActualMaximum(GregorianCalendar.MONTH), 1);

            month = cal_month.get(GregorianCalendar.MONTH);

            years = cal_month.get(GregorianCalendar.YEAR);
            Log.d("TAG", "Month ==       Pre true      ====          " + month);
            sendDate(years, month);

        } else {
            cal_month.set(GregorianCalendar.MONTH,
                    cal_month.get(GregorianCalendar.MONTH) - 1);

            month = cal_month.get(GregorianCalendar.MONTH);

            Log.d("TAG", "Month ==       Pre  false     ====          " + month);

            years = cal_month.get(GregorianCalendar.YEAR);
            sendDate(years, month);
        }

    }

    /**
     * refreshDays rebuilds the adapter's days from the current cal_month, and notifyDataSetChanged
     * makes the GridView redraw them; the header text is then updated to match.
     */
    public void refreshCalendar() {
        hwAdapter.refreshDays();
        hwAdapter.notifyDataSetChanged();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE)
            tv_month.setText(DateFormat.format("MMMM yyyy", cal_month));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbarAbout:
                // Opens the dashboard and finishes this activity, so it does not stay on the back
                // stack.
                Intent intent = new Intent(getApplicationContext(), StudentDashboardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The super call already finishes the activity; the dashboard is then started with the
        // same slide animation as the toolbar icon.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), StudentDashboardActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();

    }


    // Presents from the first month of the shown month's semester (May or November) up to the
    // shown month, as y_c_day counts the days of those months alone
    private int semesterPresents(String month) {
        // (m + 7) % 12 maps May to 0 through October to 5, and November to 6 through April to 11,
        // so index / 6 gives the semester. For "07", shown is 2: a June entry (1) counts, while a
        // December entry (7, semester 1) does not. Entry years are not checked.
        int shown = (Integer.parseInt(month) + 7) % 12, count = 0;
        for (HomeCollection day : HomeCollection.date_collection_arr) {
            int at = (Integer.parseInt(day.date.split("-")[1]) + 7) % 12;
            // Counts only entries whose subject equals "Present" exactly, and only those in the
            // same semester at or before the shown month.
            if (day.subject.equals("Present") && at <= shown && at / 6 == shown / 6) {
                count++;
            }
        }
        return count;
    }

    // Sets the month key, the days counted in the semester so far (y_c_day) and the days of the month
    private void sendDate(int year, int month) {

        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. For example,
        // 2000 is a leap year and 1900 is not.
        isLeapYear = (((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0)));
        int totalDaysInMonth = 0;

        // y_c_day adds up month lengths from May (first semester) or November (second semester).
        // For February in a common year it is 30 + 31 + 31 + 28 = 120, or 121 in a leap year; for
        // August it is 31 + 30 + 31 + 31 = 123.
        switch (month) {
            //January is 0
            case 0:
                temp_month = "01";
                if (isLeapYear) {
                    totalDaysInMonth = 31;
                    y_c_day = 92;
                } else {
                    totalDaysInMonth = 31;
                    y_c_day = 92;
                }
                break;

            //February
            case 1:
                temp_month = "02";
                if (isLeapYear) {
                    totalDaysInMonth = 29;
                    y_c_day = (4 * 30) + 1;
                } else {
                    totalDaysInMonth = 28;
                    y_c_day = 4 * 30;
                }
                break;

            //March
            case 2:
                temp_month = "03";
                if (isLeapYear) {
                    totalDaysInMonth = 31;
                    y_c_day = 31 + (4 * 30) + 1;
                } else {
                    totalDaysInMonth = 31;
                    y_c_day = 31 + (4 * 30);
                }
                break;

            //April
            case 3:
                temp_month = "04";
                if (isLeapYear) {
                    totalDaysInMonth = 30;
                    y_c_day = 182;
                } else {
                    totalDaysInMonth = 30;
                    y_c_day = 181;
                }
                break;

            //May
            case 4:
                temp_month = "05";
                if (isLeapYear) {
                    totalDaysInMonth = 31;
                    y_c_day = 31;
                } else {
                    totalDaysInMonth = 31;
                    y_c_day = 31;
                }
                break;

            //June
            case 5:
                temp_month = "06";
                if (isLeapYear) {
                    totalDaysInMonth = 30;
                    y_c_day = 30 + 31;
                } else {
                    totalDaysInMonth = 30;
                    y_c_day = 30 + 31;
                }
                break;

            //July
            case 6:
                temp_month = "07";
                if (isLeapYear) {
                    totalDaysInMonth = 31;
                    y_c_day = 31 + 30 + 31;
                } else {
                    totalDaysInMonth = 31;
                    y_c_day = 31 + 30 + 31;
                }
                break;

            //August
            case 7:
                temp_month = "08";
                if (isLeapYear) {
                    totalDaysInMonth = 31;
                    y_c_day = 30 + 31 + 31 + 31;
                } else {
                    totalDaysInMonth = 31;
                    y_c_day = 30 + 31 + 31 + 31;
                }
                break;

            //September
            case 8:
                temp_month = "09";
                if (isLeapYear) {
                    totalDaysInMonth = 30;
                    y_c_day = 153;
                } else {
                    totalDaysInMonth = 30;
                    y_c_day = 153;
                }
                break;

            //October
            case 9:
                temp_month = "10";
                if (isLeapYear) {
                    totalDaysInMonth = 31;
                    y_c_day = 184;
                } else {
                    totalDaysInMonth = 31;
                    y_c_day = 184;

                }
                break;

            //November
            case 10:
                temp_month = "11";
                if (isLeapYear) {
                    totalDaysInMonth = 30;
                    y_c_day = 30;
                } else {
                    totalDaysInMonth = 30;
                    y_c_day = 30;

                }
                break;

            //December
            case 11:
                temp_month = "12";
                if (isLeapYear) {
                    totalDaysInMonth = 31;
                    y_c_day = 31 + 30;
                } else {
                    totalDaysInMonth = 31;
                    y_c_day = 31 + 30;

                }
                break;

            // A month outside 0–11 prints a message and ends the process. The callers here take
            // the month from a Calendar, which yields 0–11.
            default:
                System.out.println("Have a Look at what you've done and try again");
                System.exit(0);
                break;
        }

        // The request uses the two-digit key, the full year and the month length that the
        // percentage divides by.
        sendMonth(temp_month, year, totalDaysInMonth);
        Log.d("Total ", " Days  = " + totalDaysInMonth);

    }

    /**
     * Shows a new wait dialog and posts user, month and year. On "Successfull" it fills the four
     * count labels, the monthly percentage and the semester percentage. On "No record found" it
     * resets the labels but still shows the semester percentage from the locally held list. Any
     * other message changes nothing.
     */
    private void sendMonth(final String temp_month, final int year, final int totalDaysInMonth) {

        waitingDialog = new SpotsDialog.Builder()
                .setContext(AttendanceActivity.this)
                .setMessage(R.string.please_wait)
                .build();
        waitingDialog.show();
        waitingDialog.setCancelable(false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://attendance.example/client_demo/parentap/Parentsap/monthlyattendance", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Log.d("TAG", "Message = " + message);
                    Log.d("TAG", "Resopnse = " + response);

                    if (message.equals("Successfull")) {
                        String presents = jsonObject.getString("Presents");
                        // These calls act as presence checks: a missing "Absent" or "Holiday" key
                        // throws and skips every label update.
                        jsonObject.getString("Absent");
                        jsonObject.getString("Holiday");

                        float yearc_day = 0;
                        try {
                            int change_now = Integer.parseInt(presents);
                            // Integer division runs before the result is stored in the float. For
                            // example, 20 presents in a 31-day month gives 2000 / 31 = 64, which
                            // displays as 64.0.
                            yearc_day = change_now * 100 / totalDaysInMonth;
                        } catch (ArithmeticException e) {
                            e.printStackTrace();
                        }

                        Log.d("TAG", "Year Count Day Presents   :: " + presents);
                        Log.d("TAG", "Year Count Day  :: " + totalDaysInMonth);
                        Log.d("TAG", "Year Count Month :: " + yearc_day);


                        tv_present.setText("Present :: " + jsonObject.getString("Presents"));
                        tv_absent.setText("Absent :: " + jsonObject.getString("Absent"));
                        tv_holiday.setText("Holiday :: " + jsonObject.getString("Holiday"));
                        tv_late.setText("Late :: " + jsonObject.getString("Late_With_Excuse"));
                        tv_reason.setText("Percentage :: " + yearc_day + "%");

                        String _month = temp_month;
                        Log.d("TAG", "  Month Of year  ::  " + _month);
                        // May to October is the first semester, whose y_c_day values start from
                        // May.
                        if (_month.equals("05") || _month.equals("06") || _month.equals("07") || _month.equals("08") || _month.equals("09") || _month.equals("10")) {
                            // Also integer division before widening: 20 presents counted up to
                            // July gives 2000 / 92 = 21, shown as 21.0.
                            double count_year_day_sem1 = semesterPresents(_month) * 100 / y_c_day;
                            Log.d("TAG", "Year Count :: " + count_year_day_sem1 + "   year Of 6 Month   ::   " + y_c_day + " Month " + _month);
                            tv_countyearprecentage.setText("Percentage Sem-1 :: " + count_year_day_sem1 + "%");
                        }

                        // November to April is the second semester, whose y_c_day values start
                        // from November.
                        if (_month.equals("11") || _month.equals("12") || _month.equals("01") || _month.equals("02") || _month.equals("03") || _month.equals("04")) {
                            double count_year_day_sem2 = semesterPresents(_month) * 100 / y_c_day;
                            Log.d("TAG", "Year Count :: " + count_year_day_sem2 + "   year Of 6 Month   ::   " + y_c_day + " Month " + _month);
                            tv_countyearprecentage.setText("Percentage Sem-2 :: " + count_year_day_sem2 + "%");
                        }


                    }
                    // With no monthly record, the labels fall back to their bare titles, but the
                    // semester figure is still computed from the list fetched at start.
                    if (message.equals("No record found")) {
                        tv_present.setText("Present");
                        tv_absent.setText("Absent");
                        tv_holiday.setText("Holiday");
                        tv_late.setText("Late");
                        tv_reason.setText("Percentage");
                        String _month = temp_month;
                        Log.d("TAG", "  Month Of year  ::  " + _month);
                        if (_month.equals("05") || _month.equals("06") || _month.equals("07") || _month.equals("08") || _month.equals("09") || _month.equals("10")) {
                            // Integer division again, stored as a float, so the "%.2f" log always
                            // shows .00.
                            float count_year_day_sem1 = semesterPresents(_month) * 100 / y_c_day;
                            Log.d("TAG", "Year Count :: " + String.format("%.2f", count_year_day_sem1));
                            tv_countyearprecentage.setText("Percentage Sem-1 :: " + count_year_day_sem1 + "%");
                            Log.d("TAG", "Year Count :: " + count_year_day_sem1 + "   year Of 6 Month   ::   " + y_c_day + " Month " + _month);
                        }

                        if (_month.equals("11") || _month.equals("12") || _month.equals("01") || _month.equals("02") || _month.equals("03") || _month.equals("04")) {
                            float count_year_day_sem2 = semesterPresents(_month) * 100 / y_c_day;
                            Log.d("TAG", "Year Count :: " + String.format("%.2f", count_year_day_sem2));
                            tv_countyearprecentage.setText("Percentage Sem-2 :: " + count_year_day_sem2 + "%");
                            Log.d("TAG", "Year Count :: " + count_year_day_sem2 + "   year Of 6 Month   ::   " + y_c_day + " Month " + _month);
                        }
                        // The toast appears after the labels are reset.
                        Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_SHORT).show();

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();

                // As with the first request, only these three error kinds give feedback; the
                // dialog is closed in every case.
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
                Map<String, String> param = new HashMap<>();
                param.put("user_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                // month is the two-digit key and year its decimal string, taken from the values
                // passed into sendMonth.
                param.put("month", temp_month);
                param.put("year", String.valueOf(year));

                return param;
            }

        };

        // Uses the same VolleyPost queue as the first request, obtained here through the
        // application context.
        VolleyPost.queue(getApplicationContext()).add(stringRequest);

    }


}
