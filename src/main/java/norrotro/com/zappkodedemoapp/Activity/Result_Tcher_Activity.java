/*
 * Lets a teacher pick an exam, class, section and subject, load the marks for that subject's
 * students, and post them back to the server as a JSON array. onCreate starts the exam-list and
 * class-list requests, and each response fills a spinner. Choosing a class loads its sections, and
 * choosing an exam or a section loads the subjects, so each spinner's selection feeds the next
 * request's parameters through shared fields. The search button fetches students into
 * examSeduleModel, which First_Adapter renders. The save label copies that list into
 * result_send_save_pojos, serialises it with Gson and posts it, returning to the dashboard once
 * the server reports success.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.First_Adapter;
import norrotro.com.zappkodedemoapp.PojoClass.ExamList_util_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.ExamSchedule_util_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.ExamSeduleModel;
import norrotro.com.zappkodedemoapp.PojoClass.Exam_Name_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Section_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Subject_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_class_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Result_send_save_pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

/**
 * Every request goes through the queue from VolleyPost, and its listeners write into this
 * activity's fields. State therefore flows between steps only through fields such as
 * class_id_pass, section_id_pass, st_examname and st_subject, not through return values.
 */
public class Result_Tcher_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView iv_toolbarAbout;
    /**
     * Shared by every loading step: each request method builds a new dialog into this field, and
     * its listeners dismiss whatever dialog the field holds when the response or error arrives.
     */
    public AlertDialog waitingDialog;
    RecyclerView recycler_view_mark;

    Spinner sp_class, sp_examname, sp_subject, sp_section;

    Button bt_search;
    /**
     * Created once in onCreate and handed to First_Adapter on every search. A search replaces only
     * its inner list, and only when the server reports success.
     */
    ExamSeduleModel examSeduleModel;
    LinearLayout ll_first, ll_second;
    /**
     * st_subject starts as an empty string because searchData refuses to search while it is still
     * empty. It holds the subject name, not an id, because searchData matches it against each exam
     * entry's exam_name.
     */
    String st_className, st_division, st_subject="";
    /**
     * Reused for every save: sendData clears it and refills it from examSchedule_util_pojos before
     * serialising.
     */
    List<Result_send_save_pojo> result_send_save_pojos;
    ArrayAdapter<String> classNameAdapter, sectionNameAdapter, subjectclassNameAdapter, examNameAdapter;
    /**
     * Each name list is the backing list of its spinner's ArrayAdapter, kept index-aligned with
     * the matching pojo list. Position n in a spinner is looked up as element n of the pojo list.
     */
    ArrayList<String> st_class_name, st_section_name, st_subject_name, st_exam_name;
    ArrayList<Homework_class_pojo> homework_class_pojos;
    ArrayList<Homework_Section_pojo> homework_section_pojos;
    ArrayList<Homework_Subject_pojo> homework_subject_pojos;
    ArrayList<ExamSchedule_util_pojo> examSchedule_util_pojos;
    ArrayList<ExamList_util_pojo> examList_util_pojos;
    ArrayList<Exam_Name_pojo> exam_name_pojos;
    First_Adapter first_adapter;
    /**
     * class_id_pass, section_id_pass and st_examname hold ids from the current spinner selections.
     * getParams reads them when a request body is built, so a later selection changes what a
     * not-yet-sent request carries.
     */
    String id, save_result, class_id_pass, section_id_pass, st_examname, finlename;
    TextView tv_save;
    /**
     * i is the loop counter for sendData's copy loop and is reset there before each use.
     */
    int i = 0, unusedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up its styling.
        setTheme(R.style.Result);
        setContentView(R.layout.activity_result__tcher_);


        // Built before the requests start so that searchData always has a model to fill and pass
        // to the adapter.
        examSeduleModel = new ExamSeduleModel();

        sp_class = findViewById(R.id.sp_class);
        sp_examname = findViewById(R.id.sp_examname);
        sp_section = findViewById(R.id.sp_section);
        sp_subject = findViewById(R.id.sp_subject);
        bt_search = findViewById(R.id.bt_search);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        ll_first = findViewById(R.id.ll_first);
        ll_second = findViewById(R.id.ll_second);
        tv_save = findViewById(R.id.tv_save);


        // The lists are created before any request is queued, because the response listeners add
        // to them directly and would otherwise hit null.
        homework_class_pojos = new ArrayList<Homework_class_pojo>();
        homework_section_pojos = new ArrayList<Homework_Section_pojo>();
        exam_name_pojos = new ArrayList<Exam_Name_pojo>();
        homework_subject_pojos = new ArrayList<Homework_Subject_pojo>();


        st_class_name = new ArrayList<String>();
        st_section_name = new ArrayList<String>();
        st_exam_name = new ArrayList<String>();
        st_subject_name = new ArrayList<String>();


        bt_search.setOnClickListener(this);
        iv_toolbarAbout.setOnClickListener(this);
        // Both requests run at once. searchClass shows the waiting dialog, while the exam-list
        // request shows none.
        searchExamName();
        searchClass();

        result_send_save_pojos = new ArrayList<Result_send_save_pojo>();


        // Fires when the exam list's adapter is set, for the first item, and on each later pick.
        // It stores the exam id and reloads subjects for that exam.
        sp_examname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes exam_name_pojos because the spinner's names were added in the
                // same order as the pojos.
                st_examname = exam_name_pojos.get(position).getId();

                recreverSubject(st_examname);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Reaches Spinner's private mPopup field through reflection and caps its dropdown at 500
        // pixels. Any failure, such as the field being absent or the popup not being a
        // ListPopupWindow, is swallowed, leaving the default height.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

// Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(sp_examname);

// Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }


        // The same 500-pixel cap for the class spinner, with the same silent fallback.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

// Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(sp_class);

// Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException e) {
            // silently fail...
        }


        // Only a real selection changes st_subject. onNothingSelected leaves the previous name in
        // place, so an emptied subject list still passes the empty check in searchData.
        sp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                st_subject = homework_subject_pojos.get(position).getName_subject();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Picking a class starts a section request for it. The section spinner's selection
        // listener then fires once that spinner gets its new adapter.
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both section lists are emptied first so the response for the new class appends
                // to clean lists rather than to the previous class's sections.
                homework_section_pojos.clear();
                st_section_name.clear();
                st_className = homework_class_pojos.get(position).getClass_name();
                String classId = homework_class_pojos.get(position).getClass_id();
                // searchsection receives the class id as an argument. class_id_pass, set just
                // after, is read later by the subject and student requests.
                searchsection(classId);
                class_id_pass = homework_class_pojos.get(position).getClass_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Records the section for the later requests and, once an exam is known, reloads subjects
        // with the new section id.
        sp_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                st_division = homework_section_pojos.get(position).getSection();
                section_id_pass = homework_section_pojos.get(position).getSection_id();
                // The exam spinner may not have fired yet, since the exam and class requests race,
                // so subjects are requested only once an exam id exists.
                if (st_examname != null) {
                    recreverSubject(st_examname);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tv_save.setOnClickListener(this);


    }

    /**
     * Posts class, section, exam and teacher ids and rebuilds the subject spinner from the
     * subjects array in the reply. The exam id comes from the parameter, which shadows the field,
     * so it is fixed when the call is made, while the class and section ids are read from the
     * fields when the body is built.
     */
    private void recreverSubject(final String st_examname) {

        // Both lists are cleared together so that positions in the spinner keep matching
        // homework_subject_pojos.
        st_subject_name.clear();
        homework_subject_pojos.clear();
        // The spinner's adapter holds st_subject_name itself, so it must learn that the list emptied
        if (subjectclassNameAdapter != null) {
            subjectclassNameAdapter.notifyDataSetChanged();
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://school-demo.example/client_demo/teacherap/Exam/get_exam_subjects_byteacher",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A reply without a message or subjects key throws JSONException here.
                            // That skips the loop and the empty-schedule toast, but the adapter
                            // below is still rebuilt, leaving an empty spinner.
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            Log.d("Result", " Subject Response    =   " + response);
                            JSONArray jsonArray = jsonObject.getJSONArray("subjects");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Homework_Subject_pojo homework_subject_pojo = new Homework_Subject_pojo();
                                homework_subject_pojo.setId(object.getString("subject_id"));
                                Log.d("Result", "Subject Name id = " + homework_subject_pojo.getId());
                                homework_subject_pojo.setName_subject(object.getString("subject_name"));
                                Log.d("Result", "Subject Name  Name = " + homework_subject_pojo.getName_subject());
                                homework_subject_pojos.add(homework_subject_pojo);
                                st_subject_name.add(object.getString("subject_name"));

                            }
                            // The toast is checked after the loop, so it appears only when the
                            // reply also carried a subjects array.
                            if (message.equals("empty examSchedule data")) {

                                Toast.makeText(getApplicationContext(), "Empty Exam Schedule Data", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // A new adapter is set on every reply, even after a parse failure, and
                        // setting it selects item 0 when the list is non-empty, which updates
                        // st_subject.
                        subjectclassNameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_dropdown_item, st_subject_name);
                        subjectclassNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        sp_subject.setAdapter(subjectclassNameAdapter);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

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
                Map<String, String> params = new HashMap<String, String>();
                params.put("class_id", class_id_pass);
                params.put("section_id", section_id_pass);
                params.put("exam_id", st_examname);
                // The teacher id is read from SharePrepDatabase under the key c_id on each
                // request.
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return params;
            }
        };

        // 3000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(getApplicationContext()).add(stringRequest);

    }


    /**
     * Loads the teacher's exam list into exam_name_pojos and the exam spinner. The lists are never
     * cleared here, because this runs only once from onCreate.
     */
    private void searchExamName() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://school-demo.example/client_demo/teacherap/Exam/get_examlist",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            Log.d("Result", " Exam Name Response    =   " + response);
                            // A missing examlist array throws before the loop, so the spinner gets
                            // an adapter over an empty list.
                            JSONArray jsonArray = jsonObject.getJSONArray("examlist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Exam_Name_pojo exam_name_pojo = new Exam_Name_pojo();
                                exam_name_pojo.setId(object.getString("id"));
                                Log.d("Result", "Exam Name id = " + exam_name_pojo.getId());
                                exam_name_pojo.setName(object.getString("name"));
                                Log.d("Result", "Exam Name  Name = " + exam_name_pojo.getName());
                                exam_name_pojos.add(exam_name_pojo);
                                st_exam_name.add(object.getString("name"));

                            }
                            // The Invalid data toast is shown only after a successfully parsed
                            // examlist array, because an exception jumps past this check.
                            if (message.equals("Invalid data")) {

                                Toast.makeText(getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        // Setting this adapter triggers the exam spinner's selection of item 0,
                        // which starts the first subject request.
                        examNameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_dropdown_item, st_exam_name);
                        examNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        sp_examname.setAdapter(examNameAdapter);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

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
                Map<String, String> params = new HashMap<String, String>();
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(getApplicationContext()).add(stringRequest);

    }

    /**
     * Loads the sections of one class, showing a blocking dialog until the reply or error arrives.
     */
    private void searchsection(final String string_class_id) {
        // The dialog needs the activity as context, not the application context, because it is a
        // window attached to this screen.
        waitingDialog = new SpotsDialog.Builder().setContext(Result_Tcher_Activity.this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://school-demo.example/client_demo/teacherap/Exam/get_section",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing so a JSON failure cannot leave the dialog on
                        // screen.
                        waitingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            Log.d("Result", " Section Response    =   " + response);
                            JSONArray jsonArray = jsonObject.getJSONArray("sections");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Homework_Section_pojo homework_section_pojo = new Homework_Section_pojo();
                                homework_section_pojo.setSection_id(object.getString("section_id"));
                                Log.d("Result", "Section id = " + homework_section_pojo.getSection_id());
                                homework_section_pojo.setSection(object.getString("section"));
                                Log.d("Result", "Section Name = " + homework_section_pojo.getSection());
                                homework_section_pojos.add(homework_section_pojo);
                                st_section_name.add(object.getString("section"));
                            }
                            if (message.equals("Invalid data")) {

                                Toast.makeText(getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        // A fresh adapter over st_section_name replaces the old one, and its first
                        // item triggers the section selection listener.
                        sectionNameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_dropdown_item, st_section_name);
                        sectionNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        sp_section.setAdapter(sectionNameAdapter);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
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
            // Only the class id is sent. The section list does not depend on teacher or exam.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("class_id", string_class_id);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(getApplicationContext()).add(stringRequest);

    }


    /**
     * Loads the teacher's classes. It runs once from onCreate, and its reply starts the chain into
     * sections and subjects through the class spinner's listener.
     */
    private void searchClass() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://school-demo.example/client_demo/teacherap/Exam/get_class",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        waitingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The value is discarded. The call only makes a reply without a
                            // message key throw, which skips the class list entirely.
                            jsonObject.getString("message");
                            Log.d("Result ", "Class = " + response);
                            JSONArray jsonArray = jsonObject.getJSONArray("class");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Homework_class_pojo homework_class_pojo = new Homework_class_pojo();
                                homework_class_pojo.setClass_id(object.getString("id"));
                                Log.d("Result", "Class id = " + homework_class_pojo.getClass_id());
                                homework_class_pojo.setClass_name(object.getString("class"));
                                Log.d("Result", "Class Name = " + homework_class_pojo.getClass_name());
                                homework_class_pojos.add(homework_class_pojo);
                                st_class_name.add(object.getString("class"));

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        // As with the other spinners, the adapter is set even after a parse
                        // failure, and its first item selects a class and starts searchsection.
                        classNameAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_dropdown_item, st_class_name);
                        classNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        sp_class.setAdapter(classNameAdapter);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleyPost.queue(this).add(stringRequest);

    }

    /**
     * One listener serves the search button, the toolbar icon and the save label, told apart by
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_search:
                searchData();
                break;
            case R.id.iv_toolbarAbout:
                // The toolbar icon returns to the dashboard with a slide animation and finishes
                // this activity, so back does not come here again.
                startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
                finish();
                break;
            case R.id.tv_save:
                sendData();
                break;

        }
    }

    /**
     * Fetches the students with their marks for the selected class, section and exam, keeps each
     * student's entry for the selected subject, and shows the list in the recycler view. It stops
     * with a toast while no subject name has been chosen.
     */
    private void searchData() {

        // st_subject is empty only until the subject spinner has made its first selection.
        if (st_subject.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Select Subject", Toast.LENGTH_SHORT).show();

        } else {

            Log.d("Subject  ", " Subject Name = " + st_subject);

            // Built on the UI thread, before the request is queued, so the dialog is visible
            // during the longer 30-second timeout.
            waitingDialog = new SpotsDialog.Builder().setContext(Result_Tcher_Activity.this).setMessage(R.string.please_wait).build();
            waitingDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    "https://school-demo.example/client_demo/teacherap/Exam/get_exam_student_andsubject",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            waitingDialog.dismiss();

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String message = jsonObject.getString("message");
                                Log.d(" Response ", " Response Message = " + response);
                                // The success check compares against the exact string sucess that
                                // the server sends. Any other message leaves the layouts and the
                                // model unchanged.
                                if (message.equals("sucess")) {
                                    ll_first.setVisibility(View.GONE);
                                    ll_second.setVisibility(View.VISIBLE);
                                    tv_save.setVisibility(View.VISIBLE);

                                    // Swapping the layouts before parsing means a later
                                    // JSONException still leaves the marks view and save label
                                    // showing.
                                    JSONArray jsonArray = jsonObject.getJSONArray("examSchedule");

                                    // A new list per search, so results never mix with an earlier
                                    // search's.
                                    examSchedule_util_pojos = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        ExamSchedule_util_pojo examSchedule_util_pojo = new ExamSchedule_util_pojo();
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String name = object.getString("firstname") + " " + object.getString("lastname");
                                        String student_id = object.getString("student_id");
                                        JSONArray jsonArray1 = object.getJSONArray("exam_array");
                                        // examList_util_pojos is replaced for every student, and
                                        // each schedule entry keeps its own list.
                                        examList_util_pojos = new ArrayList<>();
                                        for (int j = 0; j < jsonArray1.length(); j++) {

                                            ExamList_util_pojo examList_util_pojo = new ExamList_util_pojo();
                                            JSONObject object1 = jsonArray1.getJSONObject(j);

                                            // Only exam entries whose exam_name equals the chosen
                                            // subject are kept. For example, with st_subject Math
                                            // and entries Math and Science, only Math's marks,
                                            // attendance and ids fill the student's entry. With no
                                            // match, the entry is still added but has no name,
                                            // roll number or marks.
                                            if (object1.getString("exam_name").equals(st_subject)) {
                                                examSchedule_util_pojo.setName(name);
                                                examSchedule_util_pojo.setRoll_No(object.getString("roll_no"));
                                                examList_util_pojo.setExamName(object1.getString("exam_name"));
                                                examList_util_pojo.setGet_marks(object1.getString("get_marks"));
                                                examList_util_pojo.setExam_schedule_id(object1.getString("exam_schedule_id"));
                                                examList_util_pojo.setAttendence(object1.getString("attendence"));
                                                examList_util_pojo.setFull_marks(object1.getString("full_marks"));
                                                examList_util_pojo.setPassing_marks(object1.getString("passing_marks"));

                                                // If several entries share the subject name, each
                                                // one overwrites these scalar fields, so the last
                                                // match wins here, while every match is appended to
                                                // the per-student list.
                                                examSchedule_util_pojo.setMark(object1.getString("get_marks"));
                                                examSchedule_util_pojo.setAttandance(object1.getString("attendence"));
                                                // The passing-mark field is filled from full_marks,
                                                // not from passing_marks.
                                                examSchedule_util_pojo.setPasswing_Mark(object1.getString("full_marks"));
                                                examSchedule_util_pojo.setStudent_id(student_id);
                                                examSchedule_util_pojo.setExam_schedule_id(object1.getString("exam_schedule_id"));

                                                examList_util_pojo.setStrudent_id(student_id);
                                                examSchedule_util_pojo.setSubject_Name(st_subject);

                                                Log.d("Subject  ", " Subject Name = " + st_subject);

                                                examList_util_pojos.add(examList_util_pojo);
                                            }
                                        }

                                        // Attached even when empty, so every student in
                                        // examSchedule still produces exactly one schedule entry.
                                        examSchedule_util_pojo.setExamList_util_pojos(examList_util_pojos);

                                        examSchedule_util_pojos.add(examSchedule_util_pojo);
                                    }

                                    // Only a successful reply replaces the model's list. Otherwise
                                    // the adapter below shows whatever the model held before.
                                    examSeduleModel.setExamSchedule_util_pojos(examSchedule_util_pojos);
                                    Log.d("message", examSeduleModel.toString());

                                }
                                // This toast can appear alongside the success path only if the
                                // server sends this exact message.
                                if (message.equals("empty examSchedule data")) {

                                    Toast.makeText(getApplicationContext(), "Empty Exam Schedule data", Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }

                            // The recycler view is wired on every reply, after success or failure,
                            // with a new First_Adapter over the shared model.
                            recycler_view_mark = findViewById(R.id.recycler_view_mark);
                            // The adapter gets the activity as well as the application context, so
                            // it can work against this screen.
                            first_adapter = new First_Adapter(examSeduleModel, Result_Tcher_Activity.this, getApplicationContext());
                            recycler_view_mark.setHasFixedSize(true);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recycler_view_mark.setLayoutManager(linearLayoutManager);
                            recycler_view_mark.setItemAnimator(new DefaultItemAnimator());
                            recycler_view_mark.setAdapter(first_adapter);


                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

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
                // Built when Volley prepares the body, so these are the ids selected at send time,
                // not at the moment search was pressed.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("class_id", class_id_pass);
                    params.put("section_id", section_id_pass);
                    params.put("exam_id", st_examname);
                    params.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                    return params;
                }
            };

            // 30000 ms initial timeout, ten times the list requests', with default retries and
            // backoff.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            VolleyPost.queue(this).add(stringRequest);

        }

    }

    /**
     * Turns the searched students into save rows holding marks, attendance, schedule id and
     * student id, then posts them as one JSON array. For example, three searched students give a
     * three-element array.
     */
    private void sendData() {

        try {
            // each save copies every row again, from the first
            i = 0;
            result_send_save_pojos.clear();
            // If no search has succeeded, examSchedule_util_pojos is null. The
            // NullPointerException is caught, and an empty list is serialised and still sent.
            while (i < examSchedule_util_pojos.size()) {
                Log.d("TAG", " Size " + examSchedule_util_pojos.get(i).getName());
                Log.d("TAG", " Size " + examSchedule_util_pojos.get(i).getMark());
                Log.d("TAG", " Size getroll no " + examSchedule_util_pojos.get(i).getRoll_No());
                Log.d("TAG", " Size Passing mark" + examSchedule_util_pojos.get(i).getPasswing_Mark());
                Log.d("TAG", " Size Subject " + examSchedule_util_pojos.get(i).getSubject_Name());

                // Only four fields are copied. Name, roll number and subject are logged but not
                // sent.
                Result_send_save_pojo result_send_save_pojo = new Result_send_save_pojo();

                // For a student with no matching subject these values are null, and Gson by
                // default omits null fields from the JSON object.
                result_send_save_pojo.setGet_marks(examSchedule_util_pojos.get(i).getMark());
                result_send_save_pojo.setAttendence(examSchedule_util_pojos.get(i).getAttandance());
                result_send_save_pojo.setExam_schedule_id(examSchedule_util_pojos.get(i).getExam_schedule_id());
                result_send_save_pojo.setStudent_id(examSchedule_util_pojos.get(i).getStudent_id());

                result_send_save_pojos.add(result_send_save_pojo);

                i++;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Serialisation happens after the try block, so a failure partway through still posts the
        // rows copied before it.
        Gson gson = new Gson();
        save_result = gson.toJson(result_send_save_pojos);

        // save_result is also kept in the field. The request reads the copy passed as a parameter.
        saveDataResult(save_result);

        Log.d("Attandance Save ", " Array of GSON  Formate Result Save = " + save_result);
    }

    /**
     * Posts the serialised rows under result_data and, on a success reply, shows a toast and
     * returns to the dashboard.
     */
    private void saveDataResult(final String save_result) {
        // The dialog is created and shown on the calling UI thread before the worker thread
        // starts, because dialogs must be shown from the main thread.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        // The worker thread only builds and enqueues the request. The listeners run where the
        // queue delivers its responses, not on this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        "https://school-demo.example/client_demo/teacherap/Exam/save_exammark",
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                waitingDialog.dismiss();
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String message = jsonObject.getString("message");
                                    Log.d(" Response ", " Response Message = " + response);
                                    // Only the exact sucess reply navigates away. Any other
                                    // message just dismisses the dialog and keeps the entered
                                    // marks on screen.
                                    if (message.equals("sucess")) {
                                        Toast.makeText(Result_Tcher_Activity.this, "Mark Save Successfull", Toast.LENGTH_SHORT).show();


                                        // The dashboard is started and this activity finished, so
                                        // back from the dashboard does not return to this screen.
                                        startActivity(new Intent(Result_Tcher_Activity.this, TecherDashBoardActivity.class));
                                        finish();


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }


                            }

                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                waitingDialog.dismiss();
                                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());

                                if (error instanceof NoConnectionError) {
                                    Toast.makeText(Result_Tcher_Activity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                                if (error instanceof TimeoutError) {
                                    Toast.makeText(Result_Tcher_Activity.this, "Time Out", Toast.LENGTH_SHORT).show();
                                }
                                if (error instanceof ParseError) {
                                    Toast.makeText(Result_Tcher_Activity.this, "Parse Error", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        // The whole mark list travels as one JSON string in a single form field.
                        params.put("result_data", save_result);

                        return params;
                    }
                };

                // Same 30-second initial timeout as the student search, since the save carries
                // every row at once.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                VolleyPost.queue(Result_Tcher_Activity.this).add(stringRequest);
            }
        }).start();
    }


    /**
     * Back always lands on the dashboard, matching the toolbar icon.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The dashboard start and animation
        // that follow still take effect, and finish is called again.
        super.onBackPressed();

        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
        overridePendingTransition(R.anim.slider_left, R.anim.slider_left);
        finish();

    }
}
