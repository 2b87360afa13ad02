/*
 * Lets a teacher look up a weekly timetable for a class and section from a school web service. On
 * creation it posts the teacher id to fetch classes and fills the class spinner. Choosing a class
 * posts that class id to fetch its sections and fills the section spinner. The search button posts
 * the chosen class and section ids, hides the selection panel, and shows one row per subject with
 * a Monday-to-Saturday slot each. All three requests go through a shared Volley queue, with a
 * progress dialog shown until the response or error arrives.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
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

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.TimeTableAdapter;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Section_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_class_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Timetable_Pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

/**
 * The spinner listeners store the chosen ids in fields, and sendData reads those fields when the
 * button is pressed, so the selections persist between callbacks.
 */
public class TimeTable_Activity extends AppCompatActivity implements View.OnClickListener {
    Spinner sp_class, sp_section, sp_content_type;
    Button bt_searchTimeTable;

    LinearLayout ll_first, ll_second;
    ImageView iv_toolbarTimeTable;
    RecyclerView recycler_view_timeTable;

    /**
     * One field is shared by all three requests; each request replaces it before showing, and each
     * callback dismisses whatever dialog the field holds when the callback runs.
     */
    public AlertDialog waitingDialog;
    TimeTableAdapter timeTableAdapter;
    /**
     * Holds one entry per subject from the last successful timetable response; it is cleared
     * before each reparse and handed to the adapter.
     */
    ArrayList<Timetable_Pojo> timetable_pojos;
    /**
     * Parallel to st_class_name: each parse iteration appends to both lists, so a spinner position
     * indexes the matching pojo for its id.
     */
    ArrayList<Homework_class_pojo> homework_class_pojos;
    /**
     * Parallel to st_section_name in the same way; both are cleared when a new class is chosen.
     */
    ArrayList<Homework_Section_pojo> homework_section_pojos;

    /**
     * Display strings for the two spinner adapters, kept apart from the pojo lists because
     * ArrayAdapter shows each item's toString.
     */
    ArrayList<String> st_class_name,st_section_name;
    ArrayAdapter<String> classNameAdapter,sectionNameAdapter;
    /**
     * Ids of the current spinner selections, written by the listeners and posted by sendData; they
     * stay null until the matching spinner first reports a selection.
     */
    String class_id_pass,section_id_pass;
    /**
     * Names of the current class and section, recorded alongside the ids by the spinner listeners.
     */
    String st_className,st_division,st_contect_type_name;
    String finlename,id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_);

        bt_searchTimeTable = findViewById(R.id.bt_searchTimeTable);
        sp_class = findViewById(R.id.sp_class);
        sp_section = findViewById(R.id.sp_division);
        recycler_view_timeTable = findViewById(R.id.recycler_view_timeTable);
        // Without a layout manager the RecyclerView lays out no rows, so it is set here before any
        // adapter is attached.
        recycler_view_timeTable.setLayoutManager(new LinearLayoutManager(this));
        ll_first =findViewById(R.id.ll_first);
        ll_second =findViewById(R.id.ll_second);
        iv_toolbarTimeTable =findViewById(R.id.iv_toolbarTimeTable);

        // The lists must exist before recevierClass runs, because its response callback appends to
        // them.
        timetable_pojos = new ArrayList<>();
        homework_class_pojos = new ArrayList<>();
        homework_section_pojos = new ArrayList<>();


        st_class_name = new ArrayList<>();
        st_section_name = new ArrayList<>();
        // Starts the first request; the class spinner stays empty until its response builds the
        // adapter.
        recevierClass();

        // Android reports position 0 once an adapter with items is attached, so filling the class
        // spinner triggers a section request for the first class without user action.
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Download", " Class Name id = " + homework_class_pojos.get(position).getClass_id());
                Log.d("Download", " Class Name Name = " + homework_class_pojos.get(position).getClass_name());

                // Sections from the previous class are dropped before the new request, so the
                // section response only appends entries for the newly chosen class.
                homework_section_pojos.clear();
                st_section_name.clear();
                st_className = homework_class_pojos.get(position).getClass_name();
                // SendSection only queues the request, so class_id_pass is already set by the time
                // its response arrives.
                SendSection(homework_class_pojos.get(position).getClass_id());
                class_id_pass = homework_class_pojos.get(position).getClass_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only records the chosen section; nothing is requested until the search button is
        // pressed.
        sp_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.d("Download", " Selection Name id = " + homework_section_pojos.get(position).getSection_id());
                Log.d("Download", " Section Name Name = " + homework_section_pojos.get(position).getSection());
                Log.d("Download", " Class Name Name = " + class_id_pass);
                st_division = homework_section_pojos.get(position).getSection();
                section_id_pass = homework_section_pojos.get(position).getSection_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        /*Spinner Dropdown Size */
        try {
            // Reads the spinner's internal popup through reflection to cap the dropdown at 500
            // pixels; if the field is absent or is not a ListPopupWindow, the exception is caught
            // and the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(sp_class);

            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }

        // Same height cap for the section spinner, with the same fallback to the default popup
        // size.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(sp_section);

            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }


        // Both clicks go to onClick, which switches on the view id.
        bt_searchTimeTable.setOnClickListener(this);
        iv_toolbarTimeTable.setOnClickListener(this);

    }

    /*Get Section*/
    private void SendSection(final String class_id) {
        // Replaces the shared dialog field with a new progress dialog for this request.
        waitingDialog = new SpotsDialog.Builder()
                .setContext(TimeTable_Activity.this)
                .setMessage(R.string.please_wait)
                .build();
        waitingDialog.show();
        // Form-encoded POST whose body comes from getParams below; both listeners run on the main
        // thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Downloadcenter/get_section", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();

                try {

                    // Expects an object with a message string and a sections array; a missing key
                    // throws JSONException and skips the rest of the try block.
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Log.d("Download", " Section Response    =   " + response);


                    message.equals("sucess");

                    // Each element needs section_id and section strings; an element without them
                    // stops the loop, leaving earlier sections in the lists.
                    JSONArray jsonArray = jsonObject.getJSONArray("sections");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        Homework_Section_pojo section_pojo = new Homework_Section_pojo();
                        section_pojo.setSection_id(jsonObject1.getString("section_id"));
                        Log.d("Download", "Section id = " + section_pojo.getSection_id());
                        section_pojo.setSection(jsonObject1.getString("section"));
                        Log.d("Download", "Section Name = " + section_pojo.getSection());

                        // Appending to both lists in one iteration keeps the pojo and display
                        // lists aligned by index.
                        homework_section_pojos.add(section_pojo);
                        st_section_name.add(jsonObject1.getString("section"));
                    }

                    // This toast is reached only when the sections array parsed without an
                    // exception.
                    if (message.equals("Invalid data")) {

                        Toast.makeText(getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();


                    }


                } catch (JSONException e) {
                    // After either exception the code falls through, so the spinner below is still
                    // rebuilt from whatever was parsed, possibly nothing.
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // A new adapter is built on every response instead of notifying the old one,
                // because the list instance is shared and the spinner must reset to the new
                // contents.
                sectionNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_section_name);
                sectionNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_section.setAdapter(sectionNameAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the three error types below produce a toast; other Volley errors are logged
                // only.
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());

                // Each check is a separate if, but a VolleyError has one concrete class, so at
                // most one toast appears.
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
                // Volley calls this when building the request body; class_id is the final argument
                // captured from the listener's call.
                Map<String, String> param = new HashMap<>();
                param.put("class_id", class_id);

                return param;
            }
        };

        // 30000 ms socket timeout per attempt, with Volley's default retry count and backoff
        // multiplier applied between attempts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // VolleyPost.queue supplies the queue the request is added to; nothing is sent until it is
        // added here.
        RequestQueue queue = VolleyPost.queue(getApplicationContext());
        queue.add(stringRequest);

    }

    /**
     * Fetches the classes assigned to the logged-in teacher and fills the class spinner, which in
     * turn starts the section request through its listener.
     */
    private void recevierClass() {
        waitingDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage(R.string.please_wait)
                .build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Downloadcenter/get_class", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();

                try {

                    // The message field is read only so that a response without it throws and
                    // skips the parsing below.
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("message");
                    Log.d("Download ", "Class = " + response);


                    // Each element of the class array must carry id and class strings; id becomes
                    // the class_id posted later.
                    JSONArray jsonArray = jsonObject.getJSONArray("class");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        Homework_class_pojo homework_class_pojo = new Homework_class_pojo();
                        homework_class_pojo.setClass_id(jsonObject1.getString("id"));
                        Log.d("Download", "Class id = " + homework_class_pojo.getClass_id());
                        homework_class_pojo.setClass_name(jsonObject1.getString("class"));
                        Log.d("Download", "Class Name = " + homework_class_pojo.getClass_name());

                        // Both appends happen together, keeping spinner position and pojo index in
                        // step.
                        homework_class_pojos.add(homework_class_pojo);
                        st_class_name.add(jsonObject1.getString("class"));

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // The adapter is built even after a parse exception, so the spinner shows whatever
                // classes were read before the failure.
                classNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_class_name);
                classNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_class.setAdapter(classNameAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Dismisses the progress dialog first so it closes whatever the error type is.
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());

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
                // The teacher id is the value stored in preferences under the key c_id.
                param.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));

                return param;
            }
        };
        // Same 30 second timeout and default retry policy as the section request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Uses the activity as context here, while SendSection passes the application context.
        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Dispatches on view id, since the activity itself is the listener for both the search button
     * and the toolbar icon.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Posts the class and section ids currently held in the fields, whatever the spinners
            // last reported.
            case R.id.bt_searchTimeTable:
                // send Request From Selected Spinner Item
                sendData();
                break;
            // Opens the dashboard and finishes this activity, the same path onBackPressed takes.
            case R.id.iv_toolbarTimeTable:
                // Back Press Button
                startActivity(new Intent(getApplicationContext(),TecherDashBoardActivity.class));
                finish();
                break;
        }

    }

    /**
     * Fetches the timetable for the selected class and section, converts each subject entry into
     * one Timetable_Pojo with six weekday slots, and shows them in the RecyclerView.
     */
    private void sendData() {
        waitingDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage(R.string.please_wait)
                .build();
        waitingDialog.show();
        // Response shape expected: a message string and, on success, a result_array of subjects,
        // each with a subject value and a sub_data array of weekday objects.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Timetable/timetable", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                Log.d("TAG"," Response "+response );
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String message = jsonObject.getString("message");
                    Log.d("TAg", "Response = " + response);
                    // Only the exact message sucess switches to the results panel; the panels are
                    // swapped before parsing, so a later parse failure still leaves the results
                    // panel visible.
                    if (message.equals("sucess")) {
                        ll_first.setVisibility(View.GONE);
                        ll_second.setVisibility(View.VISIBLE);

                        // Result Array
                        JSONArray jsonArray = jsonObject.getJSONArray("result_array");
                        // Cleared before refilling so repeated searches do not stack rows from
                        // earlier results.
                        timetable_pojos.clear();
                        // One Timetable_Pojo is built per subject entry and added after all its
                        // weekday fields are set.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            Timetable_Pojo timetable_pojo = new Timetable_Pojo();



                            Log.d("TAg"," Subject Response = "+jsonObject1.get("subject") );
                            // Concatenating with an empty string turns any JSON value, including a
                            // number or null, into text instead of requiring a string.
                            timetable_pojo.setSubject_Name(jsonObject1.get("subject")+"");

                            // Subject Details
                            Log.d("TAg"," Result Array Response = "+jsonObject1.get("sub_data") );

                            // A subject without a sub_data array throws here, ending the whole
                            // parse with the subjects added so far left in the list.
                            JSONArray jsonArray1 = jsonObject1.getJSONArray("sub_data");
                                Log.d("TAg", "  Array Response = " + jsonArray1);
                                // Every sub_data object writes into the same pojo, so when there
                                // are several, the last one's weekday values are the ones kept.
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(j);
                                    Log.d("TAg", "  Object Monday Response = " + jsonObject2.getString("Monday"));
                                    JSONArray monday = jsonObject2.getJSONArray("Monday");
                                    Log.d("TAg", "  Object Monday Response = " + monday);

                                    // Monday
                                    timetable_pojo.setDay_Monday("Monday");
                                    // Only the first slot of each day array is read; an empty day
                                    // array throws JSONException and stops parsing.
                                    JSONObject mondaySlot = monday.getJSONObject(0);
                                        Log.d("TAg", "  Object Monday Status Response = " + mondaySlot.getString("status"));
                                        Log.d("TAg", "  Object Monday start_time Response = " + mondaySlot.getString("start_time"));
                                        Log.d("TAg", "  Object Monday end_time Response = " + mondaySlot.getString("end_time"));
                                        Log.d("TAg", "  Object Monday room_no Response = " + mondaySlot.getString("room_no"));

                                        // N/A or an empty string becomes " - " so the cell shows a
                                        // dash; for example start N/A gives " - ", while start
                                        // 09:00 is kept as 09:00.
                                        if (mondaySlot.getString("start_time").equals("N/A") ||
                                                mondaySlot.getString("start_time").equals("")) {
                                            timetable_pojo.setMonday_start_time(" - ");
                                        } else {
                                            timetable_pojo.setMonday_start_time("" + mondaySlot.getString("start_time"));
                                        }


                                        // End times get a "\n to \n" prefix, so start 09:00 and
                                        // end 09:45 display on three lines as 09:00, to, 09:45; a
                                        // blank end shows " - " with no prefix.
                                        if (mondaySlot.getString("end_time").equals("N/A") ||
                                                mondaySlot.getString("end_time").equals("")) {
                                            timetable_pojo.setMonday_end_time(" - ");
                                        } else {
                                            timetable_pojo.setMonday_end_time("\n to \n" +
                                                    mondaySlot.getString("end_time"));
                                        }

                                        // Status and room number are copied as given, without the
                                        // N/A substitution used for the times.
                                        timetable_pojo.setMonday_Status("" + mondaySlot.getString("status"));
                                        timetable_pojo.setMonday_room_no("" + mondaySlot.getString("room_no"));


                                    // Tuesday
                                    JSONArray tuesday = jsonObject2.getJSONArray("Tuesday");
                                    Log.d("TAg", "  Object Monday Response = " + tuesday);
                                    // Tuesday through Saturday repeat Monday's steps exactly: read
                                    // the first slot, dash out N/A or empty times, prefix the end
                                    // time, copy status and room.
                                    timetable_pojo.setDay_Tuesday("Tuesday");
                                    JSONObject tuesdaySlot = tuesday.getJSONObject(0);
                                    Log.d("TAg", "  Object Monday Status Response = " + tuesdaySlot.getString("status"));
                                    Log.d("TAg", "  Object Monday start_time Response = " + tuesdaySlot.getString("start_time"));
                                    Log.d("TAg", "  Object Monday end_time Response = " + tuesdaySlot.getString("end_time"));
                                    Log.d("TAg", "  Object Monday room_no Response = " + tuesdaySlot.getString("room_no"));


                                    if (tuesdaySlot.getString("start_time").equals("N/A") ||
                                            tuesdaySlot.getString("start_time").equals("")) {
                                        timetable_pojo.setTuesday_start_time(" - ");
                                    } else {
                                        timetable_pojo.setTuesday_start_time("" + tuesdaySlot.getString("start_time"));
                                    }

                                    if (tuesdaySlot.getString("end_time").equals("N/A") ||
                                            tuesdaySlot.getString("end_time").equals("")) {
                                        timetable_pojo.setTuesday_end_time(" - ");
                                    } else {
                                        timetable_pojo.setTuesday_end_time("\n to \n" +
                                                tuesdaySlot.getString("end_time"));
                                    }

                                    timetable_pojo.setTuesday_Status("" + tuesdaySlot.getString("status"));
                                    timetable_pojo.setTuesday_room_no("" + tuesdaySlot.getString("room_no"));


                                    // Wednesday
                                    JSONArray wednesday = jsonObject2.getJSONArray("Wednesday");
                                    Log.d("TAg", "  Object Monday Response = " + wednesday);
                                    timetable_pojo.setDay_Wednesday("Wednesday");
                                    JSONObject wednesdaySlot = wednesday.getJSONObject(0);
                                    Log.d("TAg", "  Object Monday Status Response = " + wednesdaySlot.getString("status"));
                                    Log.d("TAg", "  Object Monday start_time Response = " + wednesdaySlot.getString("start_time"));
                                    Log.d("TAg", "  Object Monday end_time Response = " + wednesdaySlot.getString("end_time"));
                                    Log.d("TAg", "  Object Monday room_no Response = " + wednesdaySlot.getString("room_no"));


                                    if (wednesdaySlot.getString("start_time").equals("N/A") ||
                                            wednesdaySlot.getString("start_time").equals("")) {
                                        timetable_pojo.setWednesday_start_time(" - ");
                                    } else {
                                        timetable_pojo.setWednesday_start_time("" + wednesdaySlot.getString("start_time"));
                                    }

                                    if (wednesdaySlot.getString("end_time").equals("N/A") ||
                                            wednesdaySlot.getString("end_time").equals("")) {
                                        timetable_pojo.setWednesday_end_time(" - ");
                                    } else {
                                        timetable_pojo.setWednesday_end_time("\n to \n" +
                                                wednesdaySlot.getString("end_time"));
                                    }

                                    timetable_pojo.setWednesday_Status("" + wednesdaySlot.getString("status"));
                                    timetable_pojo.setWednesday_room_no("" + wednesdaySlot.getString("room_no"));


                                    // Thursday
                                    JSONArray thursday = jsonObject2.getJSONArray("Thursday");
                                    Log.d("TAg", "  Object Monday Response = " + thursday);
                                    timetable_pojo.setDay_Thursday("Thursday");
                                    JSONObject thursdaySlot = thursday.getJSONObject(0);
                                    Log.d("TAg", "  Object Monday Status Response = " + thursdaySlot.getString("status"));
                                    Log.d("TAg", "  Object Monday start_time Response = " + thursdaySlot.getString("start_time"));
                                    Log.d("TAg", "  Object Monday end_time Response = " + thursdaySlot.getString("end_time"));
                                    Log.d("TAg", "  Object Monday room_no Response = " + thursdaySlot.getString("room_no"));


                                    if (thursdaySlot.getString("start_time").equals("N/A") ||
                                            thursdaySlot.getString("start_time").equals("")) {
                                        timetable_pojo.setThursday_start_time(" - ");
                                    } else {
                                        timetable_pojo.setThursday_start_time("" + thursdaySlot.getString("start_time"));
                                    }

                                    if (thursdaySlot.getString("end_time").equals("N/A") ||
                                            thursdaySlot.getString("end_time").equals("")) {
                                        timetable_pojo.setThursday_end_time(" - ");
                                    } else {
                                        timetable_pojo.setThursday_end_time("\n to \n" +
                                                thursdaySlot.getString("end_time"));
                                    }

                                    timetable_pojo.setThursday_Status("" + thursdaySlot.getString("status"));
                                    timetable_pojo.setThursday_room_no("" + thursdaySlot.getString("room_no"));


                                    // Friday
                                    JSONArray friday = jsonObject2.getJSONArray("Friday");
                                    Log.d("TAg", "  Object Monday Response = " + friday);
                                    timetable_pojo.setDay_Friday("Friday");
                                    JSONObject fridaySlot = friday.getJSONObject(0);
                                    Log.d("TAg", "  Object Monday Status Response = " + fridaySlot.getString("status"));
                                    Log.d("TAg", "  Object Monday start_time Response = " + fridaySlot.getString("start_time"));
                                    Log.d("TAg", "  Object Monday end_time Response = " + fridaySlot.getString("end_time"));
                                    Log.d("TAg", "  Object Monday room_no Response = " + fridaySlot.getString("room_no"));


                                    if (fridaySlot.getString("start_time").equals("N/A") ||
                                            fridaySlot.getString("start_time").equals("")) {
                                        timetable_pojo.setFriday_start_time(" - ");
                                    } else {
                                        timetable_pojo.setFriday_start_time("" + fridaySlot.getString("start_time"));
                                    }

                                    if (fridaySlot.getString("end_time").equals("N/A") ||
                                            fridaySlot.getString("end_time").equals("")) {
                                        timetable_pojo.setFriday_end_time(" - ");
                                    } else {
                                        timetable_pojo.setFriday_end_time("\n to \n" +
                                                fridaySlot.getString("end_time"));
                                    }

                                    timetable_pojo.setFriday_Status("" + fridaySlot.getString("status"));
                                    timetable_pojo.setFriday_room_no("" + fridaySlot.getString("room_no"));


                                    // Saturday
                                    JSONArray saturday = jsonObject2.getJSONArray("Saturday");
                                    Log.d("TAg", "  Object Monday Response = " + saturday);
                                    timetable_pojo.setDay_Saturday("Saturday");
                                    JSONObject saturdaySlot = saturday.getJSONObject(0);
                                    Log.d("TAg", "  Object Monday Status Response = " + saturdaySlot.getString("status"));
                                    Log.d("TAg", "  Object Monday start_time Response = " + saturdaySlot.getString("start_time"));
                                    Log.d("TAg", "  Object Monday end_time Response = " + saturdaySlot.getString("end_time"));
                                    Log.d("TAg", "  Object Monday room_no Response = " + saturdaySlot.getString("room_no"));


                                    if (saturdaySlot.getString("start_time").equals("N/A") ||
                                            saturdaySlot.getString("start_time").equals("")) {
                                        timetable_pojo.setSaturday_start_time(" - ");
                                    } else {
                                        timetable_pojo.setSaturday_start_time("" + saturdaySlot.getString("start_time"));
                                    }

                                    if (saturdaySlot.getString("end_time").equals("N/A") ||
                                            saturdaySlot.getString("end_time").equals("")) {
                                        timetable_pojo.setSaturday_end_time(" - ");
                                    } else {
                                        timetable_pojo.setSaturday_end_time("\n to \n" +
                                                saturdaySlot.getString("end_time"));
                                    }

                                    timetable_pojo.setSaturday_Status("" + saturdaySlot.getString("status"));
                                    timetable_pojo.setSaturday_room_no("" + saturdaySlot.getString("room_no"));

                                }

                            // Added after the inner loop, so a subject whose sub_data array is
                            // empty still gets a row with only its subject name set.
                            timetable_pojos.add(timetable_pojo);


                        }
                        // A fresh adapter is attached after the full parse, so rows appear only
                        // when every subject parsed; on an exception the previous adapter, if any,
                        // stays attached.
                        timeTableAdapter = new TimeTableAdapter(getApplicationContext(),timetable_pojos);
                        recycler_view_timeTable.setAdapter(timeTableAdapter);

                    }

                    // Checked separately from sucess; any other message leaves the panels
                    // unchanged and shows nothing.
                    if (message.equals("data not found")) {
                        Toast.makeText(getApplicationContext(), "Data Not Found", Toast.LENGTH_SHORT).show();


                    }


                } catch (JSONException e) {
                    // A parse failure is only logged; the dialog was already dismissed at the top
                    // of onResponse.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors keep the selection panel visible, since the panels are only swapped on a
                // successful response.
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
                // Both ids come from the fields set by the spinner listeners at the time Volley
                // builds the body, not at the time the button was pressed.
                Map<String, String> param = new HashMap<>();
                param.put("class_id",class_id_pass);
                param.put("section_id",section_id_pass);

                return param;
            }
        };

        // Same 30 second timeout and default retries as the other two requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = VolleyPost.queue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Returns to the dashboard by starting it explicitly and finishing this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The dashboard is started after super.onBackPressed, so back always lands on a new
        // dashboard instance instead of on whatever screen sits below this one.
        startActivity(new Intent(getApplicationContext(),TecherDashBoardActivity.class));
        finish();
    }
}
