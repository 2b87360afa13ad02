/*
 * Runs the teacher's download-center screen. The teacher picks a class, a section and a content
 * type, sets a date, title and description, attaches a file or image, and submits the entry to the
 * server; the same screen can instead show the teacher's past entries. onCreate starts three
 * Volley requests: the last content id, the content types and the class list. Picking a class then
 * fetches its sections. Attachments are named from the fetched content id and uploaded before
 * SubmitData posts the form. Spinner listeners, upload handlers and network callbacks share state
 * through fields: the selected ids, the attachment name and a single reused waitingDialog.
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
import norrotro.com.zappkodedemoapp.Adapter.Download_History_Adapter;
import norrotro.com.zappkodedemoapp.PojoClass.Content_Type_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Download_History_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Section_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_class_pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

/**
 * Handles its own clicks through onClick, which dispatches on view id. Spinner listeners and
 * network callbacks write the selections and server ids into fields that SubmitData reads later.
 */
public class Teacher_DownloadCenterActivity extends AppCompatActivity implements View.OnClickListener  {

    Spinner sp_class;
    Spinner sp_section;
    Spinner sp_content_type;
    TextView tv_uploaddate;
    EditText ed_contentTitle;
    EditText ed_Description;
    Button bt_submit;
    Button bt_historydownloadcenter;
    LinearLayout ll_homework;
    LinearLayout ll_recycleviewHistory;
    RecyclerView recyclerView_Homework_History;
    TextView tv_backHomeWork;
    /**
     * Rebuilt from st_section_name on each section response, so the spinner always shows the list
     * for the class fetched last.
     */
    ArrayAdapter<String> sectionNameAdapter;

    ArrayAdapter<String> classNameAdapter;
    ArrayAdapter<String> contectType_Adapter;

    /**
     * Kept parallel to st_class_name: spinner position i shows st_class_name[i] and maps to the
     * class id in element i, because both are appended in the same loop.
     */
    ArrayList<Homework_class_pojo> homework_class_pojos;
    /**
     * Parallel to st_section_name in the same way; the class listener clears both before each new
     * section fetch so their indices stay aligned.
     */
    ArrayList<Homework_Section_pojo> homework_section_pojos;
    /**
     * Parallel to st_content_type; only the name of each entry is stored and later sent as the
     * content type.
     */
    ArrayList<Content_Type_pojo> content_type_pojos;
    ArrayList<String> st_content_type;
    ArrayList<String> st_class_name;
    ArrayList<String> st_section_name;
    /**
     * Filled from the history response and handed to Download_History_Adapter for the
     * RecyclerView.
     */
    ArrayList<Download_History_pojo> download_history_pojos;

    Download_History_Adapter adapter;

    /**
     * Upload date sent with the form. It starts as dd-MM-yyyy with zero padding; after a date is
     * picked it takes the unpadded form that showDate builds.
     */
    String st_date;

    /**
     * Thumbnail bitmap returned by the camera intent.
     */
    private Bitmap photo;

    /**
     * Request codes matched in onActivityResult; the file picker uses its own code, 10, which is
     * set in enable_button.
     */
    public static final int CAMERA_REQUEST = 0;
    public static final int GALLARY_REQUEST = 1;

    /**
     * Name of the class chosen in the spinner, set by the class listener.
     */
    String st_className;

    EditText ed_attachmentText;

    ImageView iv_attachmentFile;
    /**
     * Class id of the current selection, sent as class_id by SubmitData.
     */
    String class_id_pass;
    /**
     * Section id of the current selection, sent as section_id by SubmitData.
     */
    String section_id_pass;
    String st_division;
    /**
     * The attachment chooser built in openFile; upload success handlers dismiss it.
     */
    AlertDialog alertDialog;
    /**
     * File-system path read from the MediaStore DATA column for a gallery pick.
     */
    String imageURI;
    ArrayList<Uri> imagesUriList;
    ArrayList<String> encodedImageList;

    String st_contect_type_name;
    /**
     * Set from content_lastid at startup and replaced by id_filename after a successful save; it
     * names the multipart file part and is sent as id by sendSubmitData.
     */
    String id;
    /**
     * Attachment name in the form image_id plus extension, for example ".pdf" for a picked file,
     * or ".jpg"/".JPG" for images; sent as file by sendSubmitData.
     */
    String file_NAME_Extension = "";
    /**
     * Every network method builds a new dialog and stores it here, so each callback dismisses
     * whichever dialog the field holds when that callback runs.
     */
    public AlertDialog waitingDialog;
    ProgressDialog progress;
    /**
     * Last path segment of the picked file, such as "notes.pdf".
     */
    String finlename;
    /**
     * Last content id returned by the server; it is the base name of every attachment this screen
     * builds.
     */
    String image_id;
    /**
     * Attachment name sent as file by SubmitData; SubmitData refuses to submit while it is null or
     * empty, and uploadFailed resets it to "".
     */
    String name_file;
    /**
     * Base64 JPEG of the camera photo.
     */
    String image;
    /**
     * Today's date, used as the initial selection of the date picker.
     */
    int mYear , mMonth , mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout is inflated with it.
        setTheme(R.style.Download);
        setContentView(R.layout.activity_teacher__download_center);

        // Asynchronous; image_id stays null until the response arrives, and any attachment name
        // built before then starts with the text "null".
        id_image(); //For taking Image Real id

        sp_class = findViewById(R.id.sp_class);
        sp_section = findViewById(R.id.sp_division);
        sp_content_type = findViewById(R.id.sp_content_type);

        tv_uploaddate =findViewById(R.id.tv_uploaddate);
        ed_contentTitle =findViewById(R.id.ed_contentTitle);
        ed_Description =findViewById(R.id.ed_Description);
        bt_submit =findViewById(R.id.bt_submit);
        bt_historydownloadcenter =findViewById(R.id.bt_historydownloadcenter);

        ll_homework =findViewById(R.id.ll_homework);
        ll_recycleviewHistory =findViewById(R.id.ll_recycleviewHistory);
        recyclerView_Homework_History = findViewById(R.id.recyclerView_Homework_History);
        // A RecyclerView shows no rows without a layout manager, so one is attached before any
        // adapter is set.
        recyclerView_Homework_History.setLayoutManager(new LinearLayoutManager(this));

        tv_backHomeWork =findViewById(R.id.tv_backHomeWork);
        ed_attachmentText =findViewById(R.id.ed_attachmentText);
        iv_attachmentFile =findViewById(R.id.iv_attachmentFile);

        // The lists are created here, before the requests whose callbacks append to them are
        // started.
        encodedImageList = new ArrayList<String>();

        homework_class_pojos = new ArrayList<Homework_class_pojo>();
        homework_section_pojos = new ArrayList<Homework_Section_pojo>();
        content_type_pojos = new ArrayList<Content_Type_pojo>();
        st_content_type = new ArrayList<String>();
        st_class_name = new ArrayList<String>();
        st_section_name = new ArrayList<String>();

        download_history_pojos = new ArrayList<Download_History_pojo>();
        Calendar calendar = Calendar.getInstance();
        // The format pads day and month to two digits and puts the four-digit year last.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        st_date = dateFormat.format(calendar.getTime());

        // Shows the default date; the field is also the click target that opens the date picker.
        tv_uploaddate.setText(st_date);

        // Both requests are asynchronous, so the content-type and class spinners stay empty until
        // their responses set an adapter.
        recevierContectType();
        recevierClass();

        tv_uploaddate.setOnClickListener(this);

        tv_backHomeWork.setOnClickListener(this);

        bt_submit.setOnClickListener(this);

        bt_historydownloadcenter.setOnClickListener(this);
        iv_attachmentFile.setOnClickListener(this);

        // When recevierClass sets the adapter, the spinner reports its first item as selected, so
        // sections for the first class are fetched without any user action.
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("Download" , " Class Name id = " + homework_class_pojos.get(position).getClass_id());
                Log.d("Download", " Class Name Name = "+ homework_class_pojos.get(position).getClass_name());

                // Both parallel lists are cleared before SendSection appends the new class's
                // sections; otherwise the previous class's sections would stay in the list ahead
                // of the new ones.
                homework_section_pojos.clear();
                st_section_name.clear();
                st_className = homework_class_pojos.get(position).getClass_name();
                SendSection(homework_class_pojos.get(position).getClass_id());

                // Stored for SubmitData; it is updated only after the section request has already
                // been started.
                class_id_pass = homework_class_pojos.get(position).getClass_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    // The position indexes homework_section_pojos, which matches the spinner text because both
    // lists are filled in the same loop.
    sp_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.d("Download" , " Selection Name id = " + homework_section_pojos.get(position).getSection_id());
            Log.d("Download", " Section Name Name = "+ homework_section_pojos.get(position).getSection());
            Log.d("Download", " Class Name Name = "+ class_id_pass);

            // Section display name; SubmitData sends the section id instead.
            st_division =  homework_section_pojos.get(position).getSection();

            section_id_pass = homework_section_pojos.get(position).getSection_id();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });

        // Records only the type's name, which SubmitData sends as content_type.
        sp_content_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                st_contect_type_name = content_type_pojos.get(position).getName();
                Log.d("Download", " Content Type Name = "+ st_contect_type_name);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Fetches the last content id for this teacher and stores it in both image_id and id. It shows
     * no waiting dialog. Errors other than the three handled types are only logged.
     */
    private void id_image() {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://school.example/client_demo/teacherap/Downloadcenter/content_lastid", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A reply that is not a JSON object throws JSONException here, which leaves
                    // image_id and id unchanged.
                    JSONObject reply = new JSONObject(response);
                    Log.d("Download Teacher " ," Subject Response  Id Image    =   "+ response);

                    // Both fields start from the same value; only id is replaced later, when a
                    // save succeeds.
                    image_id = reply.getString("content_lastid");
                    id = reply.getString("content_lastid");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag"," Teacher Homework Error Api :: "+error.getMessage());

                // Volley reports these error types as separate classes, and each matching type
                // shows its own toast.
                if (error instanceof NoConnectionError) {
                    // code for No Internet connection
                    Toast.makeText(getApplicationContext(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    // code for Timeout
                    Toast.makeText(getApplicationContext(),"Time Out", Toast.LENGTH_SHORT).show();

                }
                if (error instanceof ParseError) {
                    // code for Parse error
                    Toast.makeText(getApplicationContext(),"Parse Error", Toast.LENGTH_SHORT).show();

                }
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<String, String>();
                // The teacher id is read from SharePrepDatabase under the key "c_id"; the same
                // lookup is repeated in every request that sends teacher_id.
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id",getApplicationContext()));
                return params;
            }
        };
        // 30000 ms initial socket timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Fetches the sections of one class and rebuilds the section spinner. It is called from the
     * class listener after that listener has cleared both section lists.
     */
    private void SendSection(final String class_id) {

        // Shown before the request; both the success callback and the error callback dismiss it.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://school.example/client_demo/teacherap/Downloadcenter/get_section", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before parsing, so a malformed reply cannot leave it on
                // screen.
                waitingDialog.dismiss();
                try {
                    JSONObject reply = new JSONObject(response);
                    String message = reply.getString("message");
                    Log.d("Download" ," Section Response    =   "+ response);

                    // If "sections" is missing, this throws and the "Invalid data" check below is
                    // skipped. For example, a reply holding only {"message":"Invalid data"} shows
                    // no toast and leaves the spinner empty.
                    JSONArray rows = reply.getJSONArray("sections");

                    // Each row must have section_id and section; a missing key ends the loop and
                    // keeps the rows added before it.
                    for(int j =0; j<rows.length(); j++){
                        JSONObject row =rows.getJSONObject(j);
                        Homework_Section_pojo section_pojo = new Homework_Section_pojo();
                        section_pojo.setSection_id(row.getString("section_id"));
                        Log.d("Download", "Section id = "+section_pojo.getSection_id());
                        section_pojo.setSection(row.getString("section"));
                        Log.d("Download" , "Section Name = "+ section_pojo.getSection());
                        homework_section_pojos.add(section_pojo);
                        st_section_name.add(row.getString("section"));
                    }

                    if (message.equals("Invalid data")){

                        Toast.makeText(getApplicationContext(),"Invalid data", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so the spinner gets an adapter even when parsing
                // failed, showing whatever rows were added.
                sectionNameAdapter= new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_dropdown_item,st_section_name);
                sectionNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_section.setAdapter(sectionNameAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag"," Teacher Homework Error Api :: "+error.getMessage());

                if (error instanceof NoConnectionError) {
                    // code for No Internet connection
                    Toast.makeText(getApplicationContext(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    // code for Timeout
                    Toast.makeText(getApplicationContext(),"Time Out", Toast.LENGTH_SHORT).show();

                }
                if (error instanceof ParseError) {
                    // code for Parse error
                    Toast.makeText(getApplicationContext(),"Parse Error", Toast.LENGTH_SHORT).show();

                }
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<String, String>();
                // class_id is the final parameter captured when the request was built, not a field
                // that later selections could change.
                params.put("class_id", class_id);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Fetches the teacher's classes and fills the class spinner. Setting the adapter triggers the
     * class listener, which starts the section fetch.
     */
    private void recevierClass() {

        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://school.example/client_demo/teacherap/Downloadcenter/get_class", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject reply = new JSONObject(response);
                    // The value is discarded, but the call still throws when "message" is missing,
                    // which skips the whole parse.
                    reply.getString("message");
                    Log.d("Download ","Class = "+ response);

                    // Each row needs "id" and "class" keys; the id becomes the class_id sent in
                    // later requests.
                    JSONArray rows = reply.getJSONArray("class");

                    for(int j =0; j<rows.length(); j++){
                        JSONObject row =rows.getJSONObject(j);
                        Homework_class_pojo homework_class_pojo = new Homework_class_pojo();
                        homework_class_pojo.setClass_id(row.getString("id"));
                        Log.d("Download" , "Class id = "+homework_class_pojo.getClass_id());
                        homework_class_pojo.setClass_name(row.getString("class"));
                        Log.d("Download" , "Class Name = "+ homework_class_pojo.getClass_name());
                        homework_class_pojos.add(homework_class_pojo);
                        st_class_name.add(row.getString("class"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }

                //adapter
                classNameAdapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_dropdown_item,st_class_name);
                // The adapter is built after the try block, so an empty or partly parsed list is
                // still shown rather than no adapter at all.
                classNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_class.setAdapter(classNameAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag"," Teacher Homework Error Api :: "+error.getMessage());

                if (error instanceof NoConnectionError) {
                    // code for No Internet connection
                    Toast.makeText(getApplicationContext(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    // code for Timeout
                    Toast.makeText(getApplicationContext(),"Time Out", Toast.LENGTH_SHORT).show();

                }
                if (error instanceof ParseError) {
                    // code for Parse error
                    Toast.makeText(getApplicationContext(),"Parse Error", Toast.LENGTH_SHORT).show();

                }
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<String, String>();
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id",getApplicationContext()));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(stringRequest);
    }


    /**
     * Loads content types into their spinner. Unlike the other list requests, it shows no waiting
     * dialog and sets the adapter only when parsing succeeds.
     */
    private void recevierContectType() {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://school.example/client_demo/teacherap/Downloadcenter/contenttype", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject reply = new JSONObject(response);
                    String message = reply.getString("message");
                    Log.d("Download" ," Content Type = "+ response);

                    // Read before the message check, so a reply without "contentlist" throws even
                    // when its message reports a failure.
                    JSONArray rows = reply.getJSONArray("contentlist");

                    // Rows are added only when the server's message is exactly "sucess"; any other
                    // message leaves the spinner with an empty adapter.
                    if (message.equals("sucess")) {

                        for (int j = 0; j < rows.length(); j++) {
                            JSONObject row = rows.getJSONObject(j);
                            Content_Type_pojo content_type_pojo = new Content_Type_pojo();
                            content_type_pojo.setName(row.getString("name"));
                            content_type_pojos.add(content_type_pojo);
                            st_content_type.add(row.getString("name"));

                        }

                    }
                    //adapter
                    contectType_Adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.spinner_dropdown_item,st_content_type);
                    contectType_Adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    sp_content_type.setAdapter(contectType_Adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Tag"," Teacher Homework Error Api :: "+error.getMessage());

                if (error instanceof NoConnectionError) {
                    // code for No Internet connection
                    Toast.makeText(getApplicationContext(),"Not Interent Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    // code for Timeout
                    Toast.makeText(getApplicationContext(),"Time Out", Toast.LENGTH_SHORT).show();

                }
                if (error instanceof ParseError) {
                    // code for Parse error
                    Toast.makeText(getApplicationContext(),"Parse Error", Toast.LENGTH_SHORT).show();

                }
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<String, String>();
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id",getApplicationContext()));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(stringRequest);
    }

    /**
     * Routes the clicks registered in onCreate to the matching action, chosen by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_backHomeWork:
                // The dashboard is started and this activity finished, so Back from the dashboard
                // does not return here.
                startActivity(new Intent(getApplicationContext(),TecherDashBoardActivity.class));
                finish();
                break;

            case R.id.bt_submit:
                // SubmitData checks the fields before any request is sent.
                SubmitData();
                break;

            case R.id.tv_uploaddate:
                showDate();
                break;
            case R.id.bt_historydownloadcenter:
                checkHistory();
                break;
            case R.id.iv_attachmentFile:
                // Opens the chooser dialog for file, gallery or camera.
                openFile();
                break;


        }
    }
    /**
     * Loads the teacher's past entries. On the "sucess" message it hides the form and shows the
     * history list.
     */
    private void checkHistory() {

        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://school.example/client_demo/teacherap/Downloadcenter/downloadcenterlist", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                try {
                    JSONObject reply = new JSONObject(response);
                    String message = reply.getString("message");
                    Log.d("Download " ," History = "+ response);
                    if (message.equals("sucess")) {
                        // The form and the list share the screen; switching visibility is the only
                        // thing that changes which one the user sees.
                        ll_homework.setVisibility(View.GONE);
                        ll_recycleviewHistory.setVisibility(View.VISIBLE);
                        //Recycle View

                        JSONArray rows = reply.getJSONArray("downloadcenter_list");

                        // Each row must hold all nine keys; one missing key throws, keeps the rows
                        // added so far and skips setting the adapter.
                        for (int j = 0; j < rows.length(); j++) {
                            JSONObject row = rows.getJSONObject(j);
                            Download_History_pojo download_history_pojo = new Download_History_pojo();
                            download_history_pojo.setClass_name(row.getString("class"));
                            download_history_pojo.setSection(row.getString("section"));
                            download_history_pojo.setType(row.getString("type"));
                            download_history_pojo.setNote(row.getString("note"));
                            download_history_pojo.setFile(row.getString("file"));
                            download_history_pojo.setDate1(row.getString("date"));
                            download_history_pojo.setRole(row.getString("role"));
                            download_history_pojo.setCreated_at(row.getString("created_at"));
                            download_history_pojo.setTitle(row.getString("title"));
                            download_history_pojos.add(download_history_pojo);

                        }
                    }

                    //ADAPTER
                    adapter = new Download_History_Adapter(getApplicationContext(),download_history_pojos,Teacher_DownloadCenterActivity.this);
                    // Reached for any parsed message, so a non-"sucess" reply still sets an
                    // adapter while the form stays visible.
                    recyclerView_Homework_History.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag"," Teacher Homework Error Api :: "+error.getMessage());

                if (error instanceof NoConnectionError) {
                    // code for No Internet connection
                    Toast.makeText(getApplicationContext(),"Not Interent Connection", Toast.LENGTH_SHORT).show();

                }
                if (error instanceof TimeoutError) {
                    // code for Timeout
                    Toast.makeText(getApplicationContext(),"Time Out", Toast.LENGTH_SHORT).show();

                }
                if (error instanceof ParseError) {
                    // code for Parse error
                    Toast.makeText(getApplicationContext(),"Parse Error", Toast.LENGTH_SHORT).show();

                }
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError
            {
                Map<String,String> params = new HashMap<String, String>();
                params.put("teacher_id", SharePrepDatabase.getUserNId("c_id",getApplicationContext()));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,

                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(stringRequest);

    }

    /**
     * Validates title, description and attachment in that order; the first failing check marks its
     * field or shows a toast, and nothing is sent. Only when all three pass does it post the form
     * to the save endpoint.
     */
    private void SubmitData() {

        // Trimmed, so a title of only spaces becomes "" and fails the first check.
        final String st_contentTitle = ed_contentTitle.getText().toString().trim();
        final String st_description = ed_Description.getText().toString().trim();

        if (TextUtils.isEmpty(st_contentTitle)) {
            ed_contentTitle.setError( "Content Title should be required" );
        } else if (TextUtils.isEmpty(st_description)) {
            ed_Description.setError( "Description should be required" );
        }
       else if (TextUtils.isEmpty(name_file)) {
            // name_file is set only after an attachment has been picked and reset by uploadFailed,
            // so a failed upload blocks submission here.
            Toast.makeText(getApplicationContext(), "Please Select Attactment", Toast.LENGTH_SHORT).show();

        }
        else {

            // Dismissed in both callbacks before the reply is examined.
            waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
            waitingDialog.show();

            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                    "https://school.example/client_demo/teacherap/Downloadcenter/save_downloadcenter", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    waitingDialog.dismiss();
                    try {
                        JSONObject reply = new JSONObject(response);
                        String message = reply.getString("message");
                        Log.d("Download"," Save = "+ response);
                        // Only this exact message counts as success; any other message leaves the
                        // user on the form with the dialog closed.
                        if (message.equals("sucess")) {

                            // The server's file id replaces the startup content id, so a later
                            // sendSubmitData sends this value.
                            id = reply.getString("id_filename"); //Image real id Getting At the Time Save method

                            showToast("Download Center Submit Successfully");
                            startActivity(new Intent(getApplicationContext(),TecherDashBoardActivity.class));
                            finish();
                        }
                        if (message.equals("Invalid data")){

                            Toast.makeText(getApplicationContext(),"Invalid data", Toast.LENGTH_SHORT).show();
                        }

                        if (message.equals("Failed")){

                            Toast.makeText(getApplicationContext(),"Failed", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    waitingDialog.dismiss();
                    Log.d("Tag"," Teacher Homework Error Api :: "+error.getMessage());

                    if (error instanceof NoConnectionError) {
                        // code for No Internet connection
                        Toast.makeText(getApplicationContext(),"Not Interent Connection", Toast.LENGTH_SHORT).show();
                    }
                    if (error instanceof TimeoutError) {
                        // code for Timeout
                        Toast.makeText(getApplicationContext(),"Time Out", Toast.LENGTH_SHORT).show();

                    }
                    if (error instanceof ParseError) {
                        // code for Parse error
                        Toast.makeText(getApplicationContext(),"Parse Error", Toast.LENGTH_SHORT).show();

                    }
                }
            }) {
                @Override
                protected Map<String,String> getParams() throws AuthFailureError
                {
                    // Volley calls getParams when it builds the request body, so the field values
                    // are read at that time, while the title and description are the values
                    // captured at click time.
                    Map<String,String> params = new HashMap<String, String>();
                    params.put("class_id", class_id_pass);
                    params.put("section_id", section_id_pass);
                    params.put("content_title", st_contentTitle);
                    params.put("content_type", st_contect_type_name);
                    params.put("note", st_description);
                    params.put("upload_date", st_date);
                    // Every entry is saved with visibility fixed to "no".
                    params.put("visibility", "no");
                    // The name built when the attachment was chosen, such as image_id followed by
                    // ".pdf".
                    params.put("file", name_file);
                    Log.d(" Download " ," Class id = "+ class_id_pass +" Section id = "+ section_id_pass +" contect Type = "+ st_contect_type_name
                            +" Cont Title = "+ st_contentTitle +" Description = " + st_description + " Upload Date = " + st_date);
                    return params;
                }
            };

            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleyPost.queue(this).add(stringRequest);

        }
    }

    /**
     * Opens a date picker that starts at today, not at the last chosen date, and writes the pick
     * into both the label and st_date.
     */
    private void showDate() {

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. Day 5 with monthOfYear 2 gives
                        // "5-3-" plus the year, unpadded, unlike the "05-03-" form set in
                        // onCreate.
                        tv_uploaddate.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                        st_date = dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year;
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    // The file did not reach the server: nothing is attached, and the user is told.
    private void uploadFailed() {
        // With name_file empty, TextUtils.isEmpty makes SubmitData refuse to submit until another
        // attachment is chosen.
        name_file = "";
        // Handed the current waiting dialog and the attachment field so the failure can be
        // reflected on screen.
        VolleyPost.uploadFailed(this, waitingDialog, ed_attachmentText);
    }

    /**
     * Starts MaterialFilePicker with request code 10; onActivityResult matches that same code to
     * handle the chosen path.
     */
    private void enable_button() {
        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(10)
                .start();
    }

    /**
     * Three sources arrive here: code 10 for the file picker, CAMERA_REQUEST and GALLARY_REQUEST.
     * Only the file-picker branch requires RESULT_OK up front; in the camera branch a cancelled
     * capture leaves data null, and the resulting exception is caught without an upload.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (requestCode == 10 && resultCode == RESULT_OK) {
            try {
                waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
                waitingDialog.show();

                // MaterialFilePicker returns the chosen absolute path under this extra.
                String resultFilePath = data.getStringExtra("result_file_path");
                final File f = new File(resultFilePath);
                // May be null when the extension has no known MIME type.
                final String content_type = getMimeType(f.getPath());
                final String file_path = f.getAbsolutePath();

                // Example: "/sdcard/Docs/notes.pdf" gives finlename "notes.pdf", extension "pdf"
                // and name_file "<image_id>.pdf". With no dot, lastIndexOf returns -1, so the
                // extension is the whole name; "README" gives "<image_id>.README".
                finlename = file_path.substring(file_path.lastIndexOf("/") +1);
                final String extension = finlename.substring(finlename.lastIndexOf(".") + 1);
                name_file = image_id + "." +extension;
                // Shows the name that will be submitted, before the upload has finished.
                ed_attachmentText.setText(name_file);


                // OkHttp's execute blocks, and Android forbids network calls on the main thread,
                // so the upload runs on a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    OkHttpClient client = new OkHttpClient();
                    RequestBody file_body = null;
                    Request request = null;

                    try {//set data type of file
                            // Any exception here is only printed, which leaves file_body null for
                            // the multipart build below.
                            file_body = RequestBody.create(MediaType.parse(content_type),f);
                        }catch(NullPointerException e) {e.printStackTrace();}
                        catch(Exception e) { e.printStackTrace();}

                        finlename = file_path.substring(file_path.lastIndexOf("/") +1);
                        // Same value as name_file; kept for sendSubmitData's file parameter.
                        file_NAME_Extension = image_id +"." +extension;

                        // The part's file name is built from id, not image_id; the two are equal
                        // until a successful save replaces id.
                        try {
                            //send the file as "uploaded_file" to php
                            RequestBody requestBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("type", content_type)
                                    .addFormDataPart("uploaded_file", id +"." +extension, file_body)
                                    .build();
                            Log.d("dsaf", "rewuestbody---------" + content_type);
                            Log.d("dsaf", "rewuestbody---------" + file_path.substring(file_path.lastIndexOf("/") +1));
                            Log.d("dsaf", "rewuestbody---------" + requestBody);
                            Log.d("dsaf", "rewuestbody---------11111 = "+ id +"." +extension);

                            //send request to php
                            request = new Request.Builder()

                                    .url("https://school.example/client_demo/uploads/school_content/upload.php")

                                    .post(requestBody)
                                    .build();

                        }catch(NullPointerException e) {e.printStackTrace();}
                        catch(Exception e) { e.printStackTrace();}

                        try {
                            // Synchronous call. Any IOException or NullPointerException in this
                            // block ends in uploadFailed.
                            okhttp3.Response response = client.newCall(request).execute();
                            Log.d("tag","respo"+response);
                            // A non-2xx status dismisses both dialogs, then throws an IOException
                            // that the catch below turns into uploadFailed, so rejected uploads
                            // also clear name_file.
                            if (!response.isSuccessful()) {
                                waitingDialog.dismiss();
                                alertDialog.dismiss();
                                throw new IOException("Unexpected code " + response);
                            }else {
                                // Reading body().string() consumes the response body; it is only
                                // logged.
                                Log.d("dsfd","fdfdfsfsdf------"+response.body().string());
                                waitingDialog.dismiss();
                                alertDialog.dismiss();
                            }

                        }catch (IOException e) {
                            e.printStackTrace();
                            uploadFailed();
                        }catch(NullPointerException e) {e.printStackTrace(); uploadFailed();}
                    }
                }).start();
            }catch(RuntimeExecutionException e){ e.printStackTrace();}
            catch(Exception e) { e.printStackTrace();}
        } else if (requestCode == CAMERA_REQUEST) {

                // Without EXTRA_OUTPUT, the camera intent returns a small thumbnail bitmap under
                // the "data" extra.
                try {
                    photo = (Bitmap) data.getExtras().get("data");
                    // getStringImage also appends the encoding to encodedImageList, which is the
                    // list uploadImage sends.
                    image = getStringImage(photo);
                    file_NAME_Extension = image_id +".jpg";
                    // Saves the photo to MediaStore with the title "Title"; the returned path is
                    // used only for the log below.
                    String path = android.provider.MediaStore.Images.Media.insertImage(
                            getApplicationContext().getContentResolver(), photo, "Title", null);

                    // insertImage can return null; the substring then throws, which skips the name
                    // assignment and the upload.
                    Log.d("Path", " Camera Path " + path.substring(path.lastIndexOf("/") + 1) + ".jpg");
                       // name_file ends in ".JPG" while file_NAME_Extension ends in ".jpg"; the
                       // two fields reach different requests.
                       name_file = image_id +".JPG";
                    uploadImage();
                    Log.d(">>>>>>ENCODED", image);
                }catch(RuntimeExecutionException e){ e.printStackTrace();}
                catch(Exception e) { e.printStackTrace();}
            } else if (requestCode == GALLARY_REQUEST) {

                if (requestCode == GALLARY_REQUEST){
                    // When an Image is picked
                    if (requestCode == GALLARY_REQUEST && resultCode == RESULT_OK
                            && null != data) {
                        // Get the Image from data
                        try {
                            // Projection that asks MediaStore for the DATA column, the file-system
                            // path of the image.
                            String[] fileColumn = { MediaStore.Images.Media.DATA };
                            // The encoded list is cleared so the gallery upload sends only this
                            // pick.
                            imagesUriList = new ArrayList<Uri>();
                            encodedImageList.clear();
                            // Only the single URI from getData is read; nothing here reads
                            // ClipData, so a pick that returns no single URI uploads nothing.
                            if(data.getData()!=null){

                                Uri mImageUri=data.getData();

                                // Get the cursor
                                Cursor cursor = getContentResolver().query(mImageUri,
                                        fileColumn, null, null, null);
                                // Move to first row
                                cursor.moveToFirst();
                                // The path lands in imageURI; the upload below uses the decoded
                                // bitmap, not this path.
                                int columnIndex = cursor.getColumnIndex(fileColumn[0]);
                                imageURI = cursor.getString(columnIndex);
                                cursor.moveToFirst();
                                cursor.getString(columnIndex);
                                file_NAME_Extension = image_id +".JPG";

                                Bitmap bitmap = null;
                                try {
                                    // If decoding throws IOException, bitmap stays null, compress
                                    // below throws, and the outer catch skips the upload.
                                    bitmap = MediaStore.Images.Media.getBitmap(
                                            getContentResolver(), mImageUri);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                // Re-encoded as JPEG at quality 100, whatever the picked file's
                                // original format.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                                byte[] byteArray = byteArrayOutputStream .toByteArray();

                                // Base64.DEFAULT wraps lines, so the encoded text contains newline
                                // characters.
                                String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                                encodedImageList.add(encodedImage);

                                name_file = image_id +".JPG";
                                // Sends encodedImageList with image_id as the name;
                                // ed_attachmentText is updated only when the upload succeeds.
                                uploadImage();
                                Log.d(">>>>>>ENCODED", encodedImage);

                                cursor.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Reached when the gallery result is not RESULT_OK or carries no data.
                        Toast.makeText(this, "You haven't picked Image",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    /**
     * Maps a path's extension to a MIME type through MimeTypeMap, for example "/x/report.pdf" to
     * "application/pdf". It returns null when the extension is empty or unknown.
     */
    private String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the attachment chooser from the upload_file layout and keeps it in alertDialog, so
     * the upload handlers can close it after a successful upload.
     */
    private void openFile() {

        View view = LayoutInflater.from(this).inflate(R.layout.upload_file, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();
        // The dialog has three targets: a generic file, the gallery and the camera. Each one feeds
        // a different branch of onActivityResult.
        ImageView iv_attachment = view.findViewById(R.id.iv_attachmentFile1);
        TextView tv = view.findViewById(R.id.tv_title_call);
        tv.setText("Upload File");
        tv.setBackgroundColor(Color.parseColor("#FD4E51"));
        ImageView iv_gallery = view.findViewById(R.id.iv_gallery);
        ImageView iv_camera = view.findViewById(R.id.iv_camera);

        iv_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Generic files go through MaterialFilePicker and are uploaded as multipart form
                // data.
                enable_button();
            }
        });

        iv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent = new Intent();
                // Sets the type as image/*. This ensures only components of type image are selected
                intent.setType("image/*");
                //Allows multiple picking
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Always show the chooser (if there are multiple options available)
                startActivityForResult(Intent.createChooser(intent, "Choose application"), GALLARY_REQUEST);
            }
        });

        iv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No EXTRA_OUTPUT is set, so the result carries only the thumbnail that the camera
                // branch reads from "data".
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        });

    }

    /**
     * Posts id and file_NAME_Extension to a separate file-save endpoint. On "sucess" it returns to
     * the dashboard, and on "Invalid data" it asks for an attachment.
     */
    private void sendSubmitData() {
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST,
                "https://school.example/client_demo/teacherap/Downloadcenter/save_downloadcenter_file", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog closes even when the reply is malformed.
                waitingDialog.dismiss();
                try {
                    JSONObject reply = new JSONObject(response);

                    Log.d("Homework Save "," Response = "+ response);
                    String message = reply.getString("message");
                    // Any message other than the two handled here leaves the screen unchanged
                    // apart from the closed dialog.
                    if (message.equals("sucess")){

                        showToast("Download Center Submit Successfully");
                        startActivity(new Intent(getApplicationContext(),TecherDashBoardActivity.class));
                        finish();
                    }

                    if (message.equals("Invalid data")){

                        showToast("Please Select Attachment");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                Log.d("Tag"," Teacher Homework Error Api :: "+error.getMessage());

                if (error instanceof NoConnectionError) {
                    // code for No Internet connection
                    Toast.makeText(getApplicationContext(),"No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    // code for Timeout
                    Toast.makeText(getApplicationContext(),"Time Out", Toast.LENGTH_SHORT).show();

                }
                if (error instanceof ParseError) {
                    // code for Parse error
                    Toast.makeText(getApplicationContext(),"Parse Error", Toast.LENGTH_SHORT).show();

                }
            }
        }) {
            @Override
            protected Map<String,String> getParams() throws AuthFailureError
            {

                Map<String,String> params = new HashMap<String, String>();
                // id holds id_filename after a successful save, or content_lastid before one.
                params.put("id", id);
                params.put("file", file_NAME_Extension);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Sends every entry of encodedImageList as one JSON object to the gallery-save endpoint. On
     * success it closes both dialogs and shows the attachment name.
     */
    private void uploadImage() {

        // Shown before the empty check; the early return below does not dismiss it.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // An empty list, for example after a failed decode, stops here without a request.
        if (encodedImageList.isEmpty()){
            Toast.makeText(Teacher_DownloadCenterActivity.this, "Please select some images first.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Order is kept, so the server receives the images in the order they were encoded.
        for(String imageConverted : encodedImageList){
            jsonArray.put(imageConverted);
        }
        // The body is {"name": image_id, "imageList": [...]}; org.json drops a key whose value is
        // null, so "name" is missing while image_id is null.
        try {
            jsonObject.put("name", image_id);
            jsonObject.put("imageList", jsonArray);
        } catch (JSONException e) {
            Log.e("JSONObject Here", e.toString());
        }
        // JsonObjectRequest expects a JSON object back; any other reply reaches the error listener
        // as a parse failure.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.POST,
                "https://school.example/client_demo/teacherap/Downloadcenter/gallery_save_downloadcenter_file",
                jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Message from server", response.toString());
                        waitingDialog.dismiss();
                        // The chooser from openFile closes only on success; on error it stays
                        // open.
                        alertDialog.dismiss();

                        // The attachment name is shown only after the server accepts the images,
                        // unlike the file path, which shows it before uploading.
                        ed_attachmentText.setText(name_file);

                        Toast.makeText(getApplication(), "Images Uploaded Successfully", Toast.LENGTH_SHORT).show();

                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Message from server", error.toString());
                        Toast.makeText(getApplication(), "Error Occurred", Toast.LENGTH_SHORT).show();
                        waitingDialog.dismiss();
                    }
                });
        // 6000000 ms is a 100-minute initial timeout, which gives large Base64 bodies time to
        // upload; retries and backoff use Volley's defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(6000000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(jsonObjectRequest);
    }

    /**
     * Takes height before width. Example: a 400x200 source into 100x100 gives xScale 0.25 and
     * yScale 0.5; the larger, 0.5, scales it to 200x100, left becomes -50, and 50 px is cut from
     * each side.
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

        // The target rectangle for the new, scaled version of the source bitmap will now
        // be
        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

        // Finally, we create a new bitmap of the specified size and draw our new,
        // scaled bitmap onto it.
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        // With a null source rectangle the whole source is drawn, stretched to targetRect; the
        // parts outside the destination bitmap are clipped.
        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(source, null, targetRect, null);

        return dest;
    }

    /**
     * Encodes a bitmap as Base64 JPEG at quality 100 and returns it. It also appends the result to
     * encodedImageList, which is how the camera path hands its photo to uploadImage.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream bytArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytArrayOutputStream);
        byte[] imageByteArray = bytArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(imageByteArray, Base64.DEFAULT);
        // This side effect is the only place the camera branch adds to the list; nothing in that
        // branch clears it first.
        encodedImageList.add(encodedImage);
        return encodedImage;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the dashboard is then started explicitly so
        // Back always lands there.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(),TecherDashBoardActivity.class));
        finish();
    }
}
