/*
 * A teacher-facing screen for creating a fun-and-learn entry: on creation it asks the server for a
 * last id and for the teacher's classes, and each class selection fetches that class's sections
 * into a second spinner. An attachment is added through a dialog offering a file picker, which
 * uploads the file as a multipart form on a background thread, or a camera or gallery image, which
 * is JPEG-compressed, Base64-encoded and posted as a JSON list. image_id from the first request
 * names every uploaded file, and name_file carries that name into the save request sent by the
 * submit button. The history button fetches earlier entries and swaps the form for a list, and
 * each network call shows and dismisses the shared waitingDialog field.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.Fun_N_Learn_Tech_Adapter;
import norrotro.com.zappkodedemoapp.PojoClass.Content_Type_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Fun_N_Learn_History_Pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Section_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_class_pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

/**
 * All five clickable views registered in onCreate share this activity as their listener, and
 * onClick tells them apart by view id.
 */
public class Fun_N_LearnActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * ll_homework holds the entry form and ll_recycleviewHistory the history list; showHistory
     * hides the first and shows the second on a successful reply.
     */
    LinearLayout ll_homework,ll_recycleviewHistory;
    Button bt_historyFunLearn;
    /**
     * Reassigned by every method that starts a request, so each response callback dismisses
     * whichever dialog was created most recently.
     */
    public AlertDialog waitingDialog;
    RecyclerView recyclerView_Homework_History;
    TextView tv_uploaddate, tv_backHomeWork;
    EditText ed_attachmentText,ed_contentTitle,ed_Description,ed_Create_by;
    ImageView iv_attachmentFile;
    Button bt_save, bt_cancel,bt_submit;
    /**
     * st_date starts as today in dd-MM-yyyy form and is overwritten by the date picker; name_file
     * starts empty and is the attachment name sent with the save request.
     */
    String st_contect_type_name,st_date,file_NAME_Extension = "",name_file = "";
    ProgressDialog progress;
    /**
     * Set only by openFile; the upload success paths dismiss it to close the attachment chooser.
     */
    AlertDialog alertDialog;
    Spinner sp_class, sp_section, sp_content_type;
    /**
     * Each pojo list is filled in the same loop as its matching string list, so a spinner position
     * indexes the pojo at the same position.
     */
    ArrayList<Homework_class_pojo> homework_class_pojos;
    ArrayList<String> st_class_name;
    ArrayList<Homework_Section_pojo> homework_section_pojos;
    ArrayList<String> st_section_name;
    ArrayList<Content_Type_pojo> content_type_pojos;
    ArrayList<String> st_content_type;
    ArrayAdapter<String> classNameAdapter;
    ArrayAdapter<String> sectionNameAdapter;
    ArrayAdapter<String> contectType_Adapter;
    /**
     * Written by the spinner listeners and still null until the first selection is reported.
     */
    String st_className, st_division;
    /**
     * These ids, not the displayed names, are what SubmitData posts as class_id and section_id.
     */
    String class_id_pass, section_id_pass;
    /**
     * Appended to by showHistory and handed to the adapter as the list it displays.
     */
    ArrayList<Fun_N_Learn_History_Pojo> fun_n_learn_history_pojos;
    Fun_N_Learn_Tech_Adapter adapter;
    /**
     * Empty until id_image gets a reply; it becomes the base of every uploaded file name, so an
     * attachment picked before that reply gets a name that starts with the dot.
     */
    String image_id = "";
    /**
     * Holds Base64 JPEG strings; uploadImage posts every entry, so whatever is in the list when it
     * runs is what gets uploaded.
     */
    ArrayList<String> encodedImageList;
    /**
     * Request codes for the camera and gallery intents; the file picker uses a separate code, 10,
     * in enable_button and onActivityResult.
     */
    public static final int CAMERA_REQUEST = 0;
    private Bitmap photo;
    public static final int GALLARY_REQUEST = 1;
    ArrayList<Uri> imagesUriList;
    /**
     * id is filled from the id_filename field of a successful save reply and is combined with an
     * extension to form file_NAME_Extension.
     */
    String imageURI, image,id,finlename;

    /**
     * Creates the screen, starts the last-id and class requests, and wires the listeners that
     * chain class selection to the section request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before setContentView so the layout is inflated with it.
        super.onCreate(savedInstanceState);
        setTheme(R.style.NoticeBoard);
        setContentView(R.layout.activity_fun__n__learn);

        // The request runs asynchronously, so onCreate carries on at once and image_id remains
        // empty until the reply arrives.
        id_image();

        sp_class = findViewById(R.id.sp_class);
        sp_section = findViewById(R.id.sp_division);
        sp_content_type = findViewById(R.id.sp_content_type);
        tv_uploaddate = findViewById(R.id.tv_uploaddate);

        encodedImageList = new ArrayList<String>();
        ed_contentTitle = findViewById(R.id.ed_contentTitle);
        ed_Description = findViewById(R.id.ed_Description);
        ed_Create_by = findViewById(R.id.ed_CreateBy);

        bt_submit = findViewById(R.id.bt_submit);
        tv_backHomeWork = findViewById(R.id.tv_backHomeWork);
        bt_historyFunLearn = findViewById(R.id.bt_historyFunLearn);
        ll_homework = findViewById(R.id.ll_homework);
        ll_recycleviewHistory = findViewById(R.id.ll_recycleviewHistory);
        recyclerView_Homework_History = findViewById(R.id.recyclerView_Homework_History);
        // A RecyclerView shows no items without a layout manager, so this is set before
        // showHistory attaches an adapter.
        recyclerView_Homework_History.setLayoutManager(new LinearLayoutManager(this));



        ed_attachmentText = findViewById(R.id.ed_attachmentText);
        iv_attachmentFile = findViewById(R.id.iv_attachmentFile);

        // The lists have to exist before recevierClass and the listeners, since their callbacks
        // append to or clear them without null checks.
        fun_n_learn_history_pojos = new ArrayList<>();

        bt_historyFunLearn.setOnClickListener(this);

        homework_class_pojos = new ArrayList<Homework_class_pojo>();
        homework_section_pojos = new ArrayList<Homework_Section_pojo>();
        st_class_name = new ArrayList<String>();
        st_section_name = new ArrayList<String>();



        // Today's date
        Calendar calendar = Calendar.getInstance();
        // Zero-padded pattern, so the fifth day of the third month shows as 05-03 followed by the
        // four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        st_date = simpleDateFormat.format(calendar.getTime());
        tv_uploaddate.setText(st_date);
        // When its reply arrives, setting the adapter normally makes the spinner report position 0
        // as selected, which is what triggers the first section request.
        recevierClass();

        tv_uploaddate.setOnClickListener(this);
        tv_backHomeWork.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        iv_attachmentFile.setOnClickListener(this);

        // Each class selection resets the section data and asks the server for that class's
        // sections.
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Download", " Class Name id = " + homework_class_pojos.get(position).getClass_id());
                Log.d("Download", " Class Name Name = " + homework_class_pojos.get(position).getClass_name());

                // Both section lists are cleared before the request so the new sections replace
                // the old ones instead of being appended to them.
                homework_section_pojos.clear();
                st_section_name.clear();
                st_className = homework_class_pojos.get(position).getClass_name();
                SendSection(homework_class_pojos.get(position).getClass_id());
                class_id_pass = homework_class_pojos.get(position).getClass_id();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Stores the chosen section's name and id; the position indexes homework_section_pojos
        // because SendSection fills it in the same order as the spinner's strings.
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


    }


    /**
     * Posts the teacher id and stores the funnlearn_lastid field of the reply in image_id. A reply
     * without that field throws JSONException, which leaves image_id empty. Only no-connection,
     * timeout and parse errors produce a toast; any other error is only logged.
     */
    private void id_image() {
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://school-portal.example/client_demo/teacherap/Funandlearn/funnlearn_lastid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("Download Teacher ", " Subject Response  Id Image    =   " + response);

                    // getString throws if the key is absent, so image_id is either the server's
                    // value or unchanged.
                    image_id = jsonObject.getString("funnlearn_lastid");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The teacher id is the value SharePrepDatabase returns for the key "c_id"; the
                // same lookup is used by recevierClass and showHistory.
                map.put("teacher_id", SharePrepDatabase.getUserNId("c_id", Fun_N_LearnActivity.this.getApplicationContext()));

                return map;
            }
        };
        // 30000 ms initial timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(Fun_N_LearnActivity.this.getApplicationContext()).add(stringRequest);

    }


    /**
     * Shows the waiting dialog, posts class_id, and appends each entry of the sections array to
     * both section lists before rebuilding the section spinner. Its callbacks run on the main
     * thread, so touching the spinner there is allowed.
     */
    private void SendSection(final String class_id) {
        waitingDialog =new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://school-portal.example/client_demo/teacherap/Funandlearn/get_section", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // message is read before the array, so a reply without it throws at once and
                    // no sections are added.
                    String message = jsonObject.getString("message");
                    Log.d("Download", " Section Response    =   " + response);

                    JSONArray jsonArray = jsonObject.getJSONArray("sections");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Homework_Section_pojo homework_section_pojo = new Homework_Section_pojo();
                        homework_section_pojo.setSection_id(jsonObject1.getString("section_id"));
                        Log.d("Download","Section id = "+homework_section_pojo.getSection_id());
                        homework_section_pojo.setSection(jsonObject1.getString("section"));
                        Log.d("Download","Section Name = "+homework_section_pojo.getSection());


                        homework_section_pojos.add(homework_section_pojo);
                        st_section_name.add(jsonObject1.getString("section"));
                    }

                    // The invalid-data toast is checked after the loop, so any sections present in
                    // the same reply are still added.
                    if (message.equals("Invalid data")) {
                        Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
                // The adapter is built after the try block, so the spinner is refreshed even when
                // parsing fails part way; it then shows only the sections appended before the
                // exception, or none.
                sectionNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_section_name);
                sectionNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_section.setAdapter(sectionNameAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("class_id", class_id);

                return map;
            }
        };

        VolleyPost.queue(Fun_N_LearnActivity.this.getApplicationContext()).add(stringRequest);

    }

    /**
     * Fetches the teacher's classes: each entry of the class array supplies an id and a class
     * name, which are appended to the two class lists, and the class spinner gets a new adapter.
     * The message field is read but does not change the outcome.
     */
    private void recevierClass() {
        waitingDialog =new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://school-portal.example/client_demo/teacherap/Funandlearn/get_class", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Log.d("Download ", "Class = " + response);
                    JSONArray jsonArray = jsonObject.getJSONArray("class");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Homework_class_pojo homework_class_pojo = new Homework_class_pojo();
                        homework_class_pojo.setClass_id(jsonObject1.getString("id"));
                        Log.d("Download","Class id = "+homework_class_pojo.getClass_id());
                        homework_class_pojo.setClass_name(jsonObject1.getString("class"));
                        Log.d("Download","Class Name = "+homework_class_pojo.getClass_name());
                        homework_class_pojos.add(homework_class_pojo);
                        st_class_name.add(jsonObject1.getString("class"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
                // Runs whether or not parsing succeeded, so a failed reply leaves the class
                // spinner with an empty list and no section request follows.
                classNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_class_name);
                classNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_class.setAdapter(classNameAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("teacher_id", SharePrepDatabase.getUserNId("c_id", Fun_N_LearnActivity.this.getApplicationContext()));

                return map;
            }
        };

        VolleyPost.queue(Fun_N_LearnActivity.this).add(stringRequest);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the ids match the five views that onCreate
        // registers with this listener.
        switch (v.getId()) {
            case R.id.bt_submit:
                SubmitData();
                break;
            case R.id.tv_uploaddate:
                showDate();
                break;
            // Opens the dashboard and finishes this activity so it is not left behind it in the
            // back stack.
            case R.id.tv_backHomeWork:
                startActivity(new Intent(Fun_N_LearnActivity.this.getApplicationContext(), TecherDashBoardActivity.class));
                finish();
                break;
            case R.id.iv_attachmentFile:
                openFile();
                break;
            case R.id.bt_historyFunLearn:
                showHistory();
                break;
        }
    }

    /**
     * Posts the teacher id and, on a sucess message, hides the form, shows the history list and
     * appends one pojo per element of funandlearn_list. Any missing field in an element throws
     * JSONException, which stops the loop and skips setting the adapter.
     */
    private void showHistory() {
        waitingDialog =new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://school-portal.example/client_demo/teacherap/Funandlearn/funandlearn_list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Log.d("Fun N Learn ", " History = " + response);

                    // Only the exact string "sucess", as the server sends it, switches the layout
                    // and reads the list.
                    if (message.equals("sucess")) {
                        ll_homework.setVisibility(View.GONE);
                        ll_recycleviewHistory.setVisibility(View.VISIBLE);
                        JSONArray jsonArray = jsonObject.getJSONArray("funandlearn_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Fun_N_Learn_History_Pojo fun_n_learn_history_pojo = new Fun_N_Learn_History_Pojo();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            fun_n_learn_history_pojo.setCreated_at(jsonObject1.getString("created_at"));
                            fun_n_learn_history_pojo.setCreated_by(jsonObject1.getString("created_by"));
                            fun_n_learn_history_pojo.setFile(jsonObject1.getString("file"));
                            fun_n_learn_history_pojo.setIs_public(jsonObject1.getString("is_public"));
                            fun_n_learn_history_pojo.setNote(jsonObject1.getString("note"));
                            fun_n_learn_history_pojo.setTitle(jsonObject1.getString("title"));
                            fun_n_learn_history_pojo.setType(jsonObject1.getString("type"));


                            fun_n_learn_history_pojos.add(fun_n_learn_history_pojo);
                        }


                    }
                      // Set outside the success branch, so any reply that parses gets an adapter
                      // over the current contents of fun_n_learn_history_pojos.
                      adapter = new Fun_N_Learn_Tech_Adapter(Fun_N_LearnActivity.this.getApplicationContext(), fun_n_learn_history_pojos,Fun_N_LearnActivity.this);
                    recyclerView_Homework_History.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException n) {
                    n.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("teacher_id", SharePrepDatabase.getUserNId("c_id", Fun_N_LearnActivity.this.getApplicationContext()));

                return map;
            }
        };
        // 3000 ms initial timeout, one tenth of the timeout used in id_image.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(Fun_N_LearnActivity.this).add(stringRequest);
    }

    /**
     * Validates the three text fields and, if all have text, posts the entry together with the
     * selected class and section ids and the attachment name.
     */
    private void SubmitData() {
        // Trimming means a field holding only spaces counts as empty.
        final String title = ed_contentTitle.getText().toString().trim();
        final String description = ed_Description.getText().toString().trim();
        final String create_by = ed_Create_by.getText().toString().trim();

        // Checked in order and stopping at the first empty field, so only one error is shown per
        // tap; an empty title hides any problem with the other two fields.
        if (TextUtils.isEmpty(title)) {
            ed_contentTitle.setError("Content Title should be required");
        } else if (TextUtils.isEmpty(description)) {
            ed_Description.setError("Description should be required");
        } else if (TextUtils.isEmpty(create_by)) {
            ed_Create_by.setError("Create by should be required");
        } else {
            waitingDialog =new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
            waitingDialog.show();
            // On success the reply's id_filename is kept in id, a toast is shown and the activity
            // closes into the dashboard.
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://school-portal.example/client_demo/teacherap/Funandlearn/save_funandlearn", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    waitingDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        Log.d("Download", " Save = " + response);

                        // These are three separate checks rather than an else chain; since the
                        // message can equal only one string, at most one branch runs.
                        if (message.equals("sucess")) {
                            id=jsonObject.getString("id_filename");
                            showToast("Fun N Learn Submit Successfully");
                            startActivity(new Intent(Fun_N_LearnActivity.this.getApplicationContext(), TecherDashBoardActivity.class));
                            finish();
                        } if (message.equals("Invalid data")) {
                            Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Invalid data", Toast.LENGTH_SHORT).show();
                        } if(message.equals("Failed")) {
                            Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NullPointerException n) {
                        n.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    waitingDialog.dismiss();
                    Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    if (error instanceof TimeoutError) {
                        Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                    }
                    if (error instanceof ParseError) {
                        Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                    }
                }
            }) {
              @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("class_id", class_id_pass);
                    map.put("section_id", section_id_pass);
                    map.put("content_title", title);
                    map.put("note", description);
                    map.put("created_by",create_by);
                    // name_file is empty when nothing was attached, otherwise image_id plus an
                    // extension, as set by onActivityResult.
                    map.put("file",name_file);


                    Log.d(" Download ", " Class id = " + class_id_pass + " Section id = " + section_id_pass + " contect Type = " + st_contect_type_name + " Cont Title = " + title + " Description = " + description + " Upload Date = " + st_date);

                    return map;
                }

            };

            VolleyPost.queue(Fun_N_LearnActivity.this).add(stringRequest);

        }
    }

    // The file did not reach the server: nothing is attached, and the user is told.
    private void uploadFailed() {
        // onActivityResult assigns name_file before the upload finishes, so it has to be cleared
        // when the upload fails.
        name_file = "";
        VolleyPost.uploadFailed(this, waitingDialog, ed_attachmentText);
    }

    /**
     * Used only to open the date picker at today's date.
     */
    int mYear;
    int mMonth;
    int mDay;

    /**
     * The picker always opens on today, not on the date last chosen, and its result replaces both
     * the label and st_date.
     */
    private void showDate() {
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, hence the +1, and no zero padding is added: the
                // fifth day of month index 2 gives 5-3 rather than the 05-03 that onCreate
                // produces.
                tv_uploaddate.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                st_date = dayOfMonth + "-" + (month + 1) + "-" + year;
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Launches the third-party file picker with request code 10; the chosen path comes back
     * through onActivityResult.
     */
    private void enable_button() {
        Toast.makeText(this, "Attachment Only Image", Toast.LENGTH_SHORT).show();
        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(10)
                .start();
    }
    /**
     * Handles three results: code 10 with RESULT_OK uploads the picked file as multipart form
     * data, CAMERA_REQUEST encodes the thumbnail, and GALLARY_REQUEST encodes one picked image.
     * The last two pass the image on to uploadImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 10 && resultCode == RESULT_OK) {
            try {
                waitingDialog =new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
                waitingDialog.show();
                // The picker returns the absolute path in the result_file_path extra; a missing
                // extra or null data throws, and the outer catch prints the exception.
                final File file = new File(data.getStringExtra("result_file_path"));
                // Null when MimeTypeMap does not know the extension.
                final String content_type = getMimeType(file.getPath());
                final String file_path = file.getAbsolutePath();
                // Takes the text after the last slash and then after the last dot: for a path
                // ending in /docs/notes.pdf this gives notes.pdf and pdf. A name with no dot
                // yields the whole name as its extension, because lastIndexOf returns -1 and
                // substring starts at 0.
                finlename =file_path.substring(file_path.lastIndexOf("/")+1);
                final String extension = finlename.substring(finlename.lastIndexOf(".") + 1);

                ed_attachmentText.setText(finlename);
                // Upload the picked file in the background
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on a new thread because execute below blocks, and Android
                        // rejects network calls made on the main thread.
                        OkHttpClient client = new OkHttpClient();
                        Request request = null;

                        RequestBody file_body = null;
                        try {
                            // Any failure here is caught and leaves file_body null, and the
                            // multipart builder below then fails and is caught in turn.
                            file_body = RequestBody.create(MediaType.parse(content_type), file);
                        } catch (NullPointerException n) {
                            n.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                            finlename =file_path.substring(file_path.lastIndexOf("/")+1);
                            // With image_id 42 and extension pdf, name_file becomes 42.pdf;
                            // file_NAME_Extension uses id from a previous save instead, so it
                            // starts with null when no save has succeeded yet.
                            file_NAME_Extension = id + "." + extension;
                        name_file = image_id + "." + extension;


                        try {
                            // The uploaded_file part is named image_id plus the extension, the
                            // same value stored in name_file, so the name posted later by
                            // SubmitData matches the uploaded file.
                            RequestBody requestbody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("type", content_type)
                                    .addFormDataPart("uploaded_file", image_id + "." + extension, file_body)
                                    .build();

                            Log.d("dsaf", "rewuestbody---------" + content_type);
                            Log.d("dsaf", "rewuestbody---------" + file_path.substring(file_path.lastIndexOf("/")+1));
                            Log.d("dsaf", "rewuestbody---------" + requestbody);
                            Log.d("dsaf", "rewuestbody---------11111 = "
                                    + image_id + "." + extension);
                            request = new Request.Builder()
                                    .url("https://school-portal.example/client_demo/uploads/school_content/fun_upload.php")
                                    .post(requestbody)
                                    .build();
                        } catch (NullPointerException n) {
                            n.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Blocks this background thread until the server answers or the
                            // connection fails.
                            okhttp3.Response response = client.newCall(request).execute();
                            Log.d("tag", "respo" + response);

                            // A non-2xx status closes both dialogs and throws, which the
                            // IOException catch below turns into a call to uploadFailed.
                            if (!response.isSuccessful()) {
                                waitingDialog.dismiss();
                                alertDialog.dismiss();
                                throw new IOException("Unexpected code " + response);

                            }


                            // string() reads the whole body and consumes it, so it can be read
                            // only once.
                            Log.d("dsfd", "fdfdfsfsdf------" + response.body().string());
                            waitingDialog.dismiss();
                            alertDialog.dismiss();
                        } catch (IOException e) {
                            // Reached for network failures as well as for the non-2xx case thrown
                            // above.
                            e.printStackTrace();
                            uploadFailed();
                        } catch (NullPointerException n) {
                            n.printStackTrace();
                            uploadFailed();
                        }


                    }
                }).start();
            } catch (RuntimeExecutionException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (requestCode == CAMERA_REQUEST) {
            // This branch runs for any result code; a cancelled capture leaves data null, the
            // resulting exception is caught here, and nothing is uploaded.
            try {


                // Without an output Uri, ACTION_IMAGE_CAPTURE returns only a small thumbnail
                // Bitmap in the data extra.
                photo = (Bitmap) data.getExtras().get("data");
                // getStringImage also appends to encodedImageList, which this branch does not
                // clear, so uploadImage sends earlier encoded images together with this one.
                image = getStringImage(photo);
                file_NAME_Extension = id + ".JPG";
                name_file = image_id + ".JPG";
                uploadImage();
                Log.d(">>>>>>ENCODED", image);
            } catch (RuntimeExecutionException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == GALLARY_REQUEST) {
            // Requires RESULT_OK and non-null data; a cancelled gallery pick lands in the else
            // branch and shows a toast.
            if (requestCode == GALLARY_REQUEST && resultCode == RESULT_OK && data != null) {

                try {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};


                    imagesUriList = new ArrayList<Uri>();
                    // Clearing first means the gallery upload sends only the image picked this
                    // time.
                    encodedImageList.clear();

                    // Only a single returned Uri is read; when getData is null, nothing is encoded
                    // or uploaded and no message is shown.
                    if (data.getData() != null) {
                        Uri uri = data.getData();
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imageURI = cursor.getString(columnIndex);
                        cursor.moveToFirst();
                        String picturePath = cursor.getString(columnIndex);

                        file_NAME_Extension = id + ".JPG";
                        name_file = image_id + ".JPG";

                        Bitmap galleryImage = null;
                        try {
                            // If this throws IOException, galleryImage stays null and the compress
                            // call below throws, which the outer catch absorbs.
                            galleryImage = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
                        // Quality 100 asks the JPEG encoder for its highest quality;
                        // Base64.DEFAULT inserts line breaks into the encoded text.
                        galleryImage.compress(Bitmap.CompressFormat.JPEG, 100, bAOS);
                        String encodedImage = Base64.encodeToString(bAOS.toByteArray(), Base64.DEFAULT);
                        encodedImageList.add(encodedImage);
                        uploadImage();
                        Log.d(">>>>>>ENCODED", encodedImage);
                        cursor.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Posts a JSON body of the form {"name": image_id, "imageList": [base64, ...]} and, on
     * success, closes both dialogs and shows name_file in the attachment field. The waiting dialog
     * is shown before the empty-list check.
     */
    private void uploadImage() {
        waitingDialog =new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        JSONObject jsonObject = new JSONObject();
        JSONArray imageList = new JSONArray();

        if (encodedImageList.isEmpty()) {
            Toast.makeText(this, "Please select some images first.", Toast.LENGTH_SHORT).show();
        } else {
            for (String galleryItem : encodedImageList)
                imageList.put(galleryItem);
            try {
                // Sending image_id as the name keeps the stored file name consistent with the
                // name_file that SubmitData posts.
                jsonObject.put("name", image_id);
                jsonObject.put("imageList", imageList);
            } catch (JSONException e) {
                Log.e("JSONObject Here", e.toString());
            }

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, "https://school-portal.example/client_demo/teacherap/Funandlearn/gallery_save_funandlearn_file", jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e("Message from server", response.toString());
                            waitingDialog.dismiss();
                            alertDialog.dismiss();
                           // The field shows the server-side name, such as 42.JPG, rather than the
                           // local file name.
                           ed_attachmentText.setText(name_file);
                            Toast.makeText(getApplication(), "Images Uploaded Successfully", Toast.LENGTH_SHORT).show();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Message from server", error.toString());
                    Toast.makeText(getApplication(), "Error Occurred", Toast.LENGTH_SHORT).show();
                    waitingDialog.dismiss();
                }
            });
            // 6000000 ms is an initial timeout of 100 minutes, which leaves room for large Base64
            // payloads.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(6000000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyPost.queue(this).add(jsonObjectRequest);
        }
    }

    /**
     * Takes the height before the width. Example: a 200x100 source into 50x50 gives xScale 0.25
     * and yScale 0.5, so the scale is 0.5, the scaled size is 100x50, left is -25 and top is 0,
     * and the draw rectangle (-25,0,75,50) crops 25 px from each side.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compute the scaling factors to fit the new height and width, respectively.
        // To cover the final image, the final scaling will be the bigger
        // of these two.
        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);

        // Now get the size of the source bitmap when scaled
        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;

        // Let's find out the upper left coordinates if the scaled bitmap
        // should be centered in the new size give by the parameters
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        // The target rectangle for the new, scaled version of the source bitmap
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        // Drawing with a null source rectangle uses the whole source, stretched into targetRect;
        // the parts outside dest are clipped.
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        return dest;
    }


    /**
     * Besides returning the encoded JPEG, this appends it to encodedImageList, and the camera
     * branch relies on that before calling uploadImage.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bAOS);
        String encodedImage = Base64.encodeToString(bAOS.toByteArray(), Base64.DEFAULT);
        encodedImageList.add(encodedImage);
        return encodedImage;
    }

    private String getMimeType(String path) {

        // Takes the extension from the path text alone, without looking at the file's contents.
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);

        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the attachment chooser and stores it in alertDialog so the upload success paths can
     * close it. The file icon starts the picker, the gallery icon sends GALLARY_REQUEST, and the
     * camera icon sends CAMERA_REQUEST.
     */
    private void openFile() {
        View view = LayoutInflater.from(Fun_N_LearnActivity.this).inflate(R.layout.upload_file, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Back presses and outside touches do not close the dialog.
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();

        ImageView iv_attachmentFile1 = view.findViewById(R.id.iv_attachmentFile1);
        TextView tv_title_call = view.findViewById(R.id.tv_title_call);
        tv_title_call.setText("Upload File");
        tv_title_call.setBackgroundColor(Color.parseColor("#3F51B5"));
        LinearLayout ll_document = view.findViewById(R.id.ll_document);
        // The document row of the shared upload_file layout is hidden on this screen.
        ll_document.setVisibility(View.GONE);


        iv_attachmentFile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enable_button();
            }
        });
        ImageView iv_gallery = view.findViewById(R.id.iv_gallery);
        iv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                // More than one image may be picked, but the result handler reads only
                // data.getData().
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Choose application"), GALLARY_REQUEST);
            }
        });


        ImageView iv_camera = view.findViewById(R.id.iv_camera);
        iv_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // No EXTRA_OUTPUT is supplied, so the camera returns only the thumbnail in the
                // result intent.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);

            }
        });


    }

    /**
     * Posts id and file_NAME_Extension, both taken from a previous save reply, and returns to the
     * dashboard when the message is sucess. A reply that is not JSON is only printed.
     */
    private void sendSubmitData() {
        waitingDialog =new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, "https://school-portal.example/client_demo/teacherap/Funandlearn/save_funandlearn_file", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("Homework Save ", " Response = " + response);

                    String message = jsonObject.getString("message");

                    if (message.equals("sucess")) {
                        showToast("Fun N Learn Submit Successfully");
                        startActivity(new Intent(Fun_N_LearnActivity.this.getApplicationContext(), TecherDashBoardActivity.class));
                        finish();
                    }
                    if (message.equals("Invalid data")) {
                        showToast("Invalid data");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                if (error instanceof NoConnectionError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Time Out", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(Fun_N_LearnActivity.this.getApplicationContext(), "Parse Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                map.put("file", file_NAME_Extension);

                return map;
            }
        };

        VolleyPost.queue(getApplicationContext()).add(stringRequest);
    }
    /**
     * super finishes this activity; the dashboard is then started explicitly rather than revealing
     * whatever was below in the back stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
        finish();
    }
}
