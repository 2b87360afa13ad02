package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.android.volley.toolbox.Volley;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Adapter.HomeworkHistoryAdapter;
import norrotro.com.zappkodedemoapp.Adapter.Homework_History_Tech_Adapter;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Subject_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_history_pojo;
import norrotro.com.zappkodedemoapp.Database.DatabaseHelper;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Section_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_class_pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;

/**
 * The teacher gives homework to a class and section for a subject: homework and submission
 * dates, description and an attachment. Saving stores it on the server (the students' homework
 * list then shows it) and in the local homework history. History lists the teacher's homework;
 * a row opens HomeworkHistoryActivity.
 */
public class HomeWorkActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ll_form, ll_recycleviewHistory;
    RecyclerView recyclerView_History;
    TextView tv_date, tv_backTeacher;
    EditText ed_title, ed_Description, ed_attachmentText;
    ImageView iv_attachmentFile;
    Button bt_submit, bt_history, bt_localHistory;
    Spinner sp_class, sp_section, sp_subject;
    AlertDialog waitingDialog, alertDialog;
    ArrayList<Homework_class_pojo> homework_class_pojos = new ArrayList<>();
    ArrayList<String> st_class_name = new ArrayList<>();
    ArrayList<Homework_Section_pojo> homework_section_pojos = new ArrayList<>();
    ArrayList<String> st_section_name = new ArrayList<>();
    ArrayList<Homework_Subject_pojo> homework_subject_pojos = new ArrayList<>();
    ArrayList<String> st_subject_name = new ArrayList<>();
    String subject_id_pass = "", st_subject = "", st_submitDate = "";
    TextView tv_submissionDate;
    String st_className = "", st_division = "", class_id_pass = "", section_id_pass = "";
    String st_date, image_id = "", name_file = "";
    ArrayList<String> encodedImageList = new ArrayList<>();
    public static final int CAMERA_REQUEST = 0;
    public static final int GALLARY_REQUEST = 1;
    public static final int FILE_REQUEST = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.homework);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);

        sp_class = findViewById(R.id.sp_class);
        sp_section = findViewById(R.id.sp_division);
        tv_date = findViewById(R.id.tv_uploaddate);
        ed_title = findViewById(R.id.ed_contentTitle);
        ed_Description = findViewById(R.id.ed_Description);
        ed_attachmentText = findViewById(R.id.ed_attachmentText);
        iv_attachmentFile = findViewById(R.id.iv_attachmentFile);
        bt_submit = findViewById(R.id.bt_submit);
        tv_backTeacher = findViewById(R.id.tv_backHomeWork);
        ll_form = findViewById(R.id.ll_homework);
        ll_recycleviewHistory = findViewById(R.id.ll_recycleviewHistory);
        recyclerView_History = findViewById(R.id.recyclerView_Homework_History);
        recyclerView_History.setLayoutManager(new LinearLayoutManager(this));
        sp_subject = findViewById(R.id.sp_subject);
        tv_submissionDate = findViewById(R.id.tv_submissionDate);
        bt_history = findViewById(R.id.bt_historyHomework);
        bt_localHistory = findViewById(R.id.bt_localHistory);

        st_date = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
        tv_date.setText(st_date);

        lastId();
        loadClasses();

        tv_date.setOnClickListener(this);
        tv_backTeacher.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        iv_attachmentFile.setOnClickListener(this);
        tv_submissionDate.setOnClickListener(this);
        bt_history.setOnClickListener(this);
        bt_localHistory.setOnClickListener(this);

        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                homework_section_pojos.clear();
                st_section_name.clear();
                st_className = homework_class_pojos.get(position).getClass_name();
                class_id_pass = homework_class_pojos.get(position).getClass_id();
                loadSections(class_id_pass);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_section.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                st_division = homework_section_pojos.get(position).getSection();
                section_id_pass = homework_section_pojos.get(position).getSection_id();
                homework_subject_pojos.clear();
                st_subject_name.clear();
                loadSubjects();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        sp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subject_id_pass = homework_subject_pojos.get(position).getId();
                st_subject = homework_subject_pojos.get(position).getName_subject();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private Response.ErrorListener errorListener(final AlertDialog dialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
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
        };
    }

    /**
     * POSTs the form fields to url; the answer goes to listener with the waiting dialog already
     * closed.
     */
    private void post(String url, final Map<String, String> params, final Response.Listener<String> listener) {
        final AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        dialog.show();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                listener.onResponse(response);
            }
        }, errorListener(dialog)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    private Map<String, String> teacherParams() {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
        return map;
    }

    /** The id the next record will get; an attachment is uploaded under it. */
    private void lastId() {
        post(Contants.Techer_Homework_ID, teacherParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    image_id = new JSONObject(response).getString("homework_lastid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadClasses() {
        post(Contants.Techer_Homework_Class, teacherParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("class");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Homework_class_pojo homework_class_pojo = new Homework_class_pojo();
                        homework_class_pojo.setClass_id(jsonObject1.getString("id"));
                        homework_class_pojo.setClass_name(jsonObject1.getString("class"));
                        homework_class_pojos.add(homework_class_pojo);
                        st_class_name.add(jsonObject1.getString("class"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayAdapter<String> classNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_class_name);
                classNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_class.setAdapter(classNameAdapter);
            }
        });
    }

    private void loadSections(String class_id) {
        Map<String, String> map = teacherParams();
        map.put("class_id", class_id);
        post(Contants.Techer_Homework_Section, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("sections");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Homework_Section_pojo homework_section_pojo = new Homework_Section_pojo();
                        homework_section_pojo.setSection_id(jsonObject1.getString("section_id"));
                        homework_section_pojo.setSection(jsonObject1.getString("section"));
                        homework_section_pojos.add(homework_section_pojo);
                        st_section_name.add(jsonObject1.getString("section"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayAdapter<String> sectionNameAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_section_name);
                sectionNameAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_section.setAdapter(sectionNameAdapter);
            }
        });
    }

    private void loadSubjects() {
        Map<String, String> map = teacherParams();
        map.put("class_id", class_id_pass);
        map.put("section_id", section_id_pass);
        post(Contants.Techer_Homework_Subject, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("subjects");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Homework_Subject_pojo pojo = new Homework_Subject_pojo();
                        pojo.setId(object.getString("subject_id"));
                        pojo.setName_subject(object.getString("subject_name"));
                        homework_subject_pojos.add(pojo);
                        st_subject_name.add(object.getString("subject_name"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayAdapter<String> subjectAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, st_subject_name);
                subjectAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                sp_subject.setAdapter(subjectAdapter);
            }
        });
    }

    private void showHistory() {
        post(Contants.Techer_Homework_History, teacherParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<Homework_history_pojo> list = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("homeworklist");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Homework_history_pojo pojo = new Homework_history_pojo();
                        pojo.setSubject_name(object.getString("subject_name"));
                        pojo.setCreate_date(object.getString("create_date"));
                        pojo.setSubmit_date(object.getString("submit_date"));
                        pojo.setHomework_date(object.getString("homework_date"));
                        pojo.setCreated_by(object.getString("created_by"));
                        pojo.setClass_name(object.getString("class"));
                        pojo.setSection(object.getString("section"));
                        pojo.setDescription(object.getString("description"));
                        pojo.setDocument(object.getString("document"));
                        pojo.setFile(object.getString("file"));
                        list.add(pojo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ll_form.setVisibility(View.GONE);
                ll_recycleviewHistory.setVisibility(View.VISIBLE);
                recyclerView_History.setAdapter(new Homework_History_Tech_Adapter(list, getApplicationContext()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                submitData();
                break;
            case R.id.tv_uploaddate:
                showDate(tv_date);
                break;
            case R.id.tv_backHomeWork:
                onBackPressed();
                break;
            case R.id.iv_attachmentFile:
                openFile();
                break;
            case R.id.tv_submissionDate:
                showDate(tv_submissionDate);
                break;
            case R.id.bt_historyHomework:
                showHistory();
                break;
            case R.id.bt_localHistory:
                ll_form.setVisibility(View.GONE);
                ll_recycleviewHistory.setVisibility(View.VISIBLE);
                recyclerView_History.setAdapter(new HomeworkHistoryAdapter(this, new DatabaseHelper(this).getHomeworkHistory(""), recyclerView_History));
                break;
        }
    }

    private void submitData() {
        final String title = ed_title.getText().toString().trim();
        final String description = ed_Description.getText().toString().trim();
        if (TextUtils.isEmpty(class_id_pass) || TextUtils.isEmpty(section_id_pass) || TextUtils.isEmpty(subject_id_pass)) {
            Toast.makeText(getApplicationContext(), "Please select class, section and subject", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(title)) {
            ed_title.setError("Homework title should be required");
        } else if (TextUtils.isEmpty(description)) {
            ed_Description.setError("Description should be required");
        } else {
            Map<String, String> map = teacherParams();
            map.put("class_id", class_id_pass);
            map.put("section_id", section_id_pass);
            map.put("subject_id", subject_id_pass);
            map.put("title", title);
            map.put("homework_date", st_date);
            map.put("submit_date", st_submitDate);
            map.put("description", description);
            map.put("file", name_file);
            post(Contants.Techer_Homework_Save, map, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        String message = new JSONObject(response).getString("message");
                        if (message.equals("sucess")) {
                            new DatabaseHelper(getApplicationContext()).setHomeworkHistory(title, description, st_className,
                                    st_division, st_subject, st_submitDate, description, name_file, st_date);
                            Toast.makeText(getApplicationContext(), "Homework Submit Successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void showDate(final TextView target) {
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                target.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                if (target == tv_date) {
                    st_date = target.getText().toString();
                } else {
                    st_submitDate = target.getText().toString();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Attachment chooser: a document through the file picker, or an image from gallery or camera. */
    private void openFile() {
        View view = LayoutInflater.from(this).inflate(R.layout.upload_file, null);
        alertDialog = new AlertDialog.Builder(this).setView(view).create();
        alertDialog.show();
        TextView tv_title_call = view.findViewById(R.id.tv_title_call);
        tv_title_call.setText("Upload File");
        tv_title_call.setBackgroundColor(Color.parseColor("#3F51B5"));
        view.findViewById(R.id.ll_document).setVisibility(View.GONE);
        view.findViewById(R.id.iv_attachmentFile1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                startActivity(new Intent(getApplicationContext(), Upload_File_Activity.class).putExtra("id", image_id));
            }
        });
        view.findViewById(R.id.iv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Choose application"), GALLARY_REQUEST);
            }
        });
        view.findViewById(R.id.iv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == CAMERA_REQUEST) {
                uploadImage((Bitmap) data.getExtras().get("data"));
            } else if (requestCode == GALLARY_REQUEST) {
                Uri uri = data.getData();
                uploadImage(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the image as base64 JPEG under the record's id; the record then names id.JPG. */
    private void uploadImage(Bitmap bitmap) {
        ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bAOS);
        encodedImageList.clear();
        encodedImageList.add(Base64.encodeToString(bAOS.toByteArray(), Base64.DEFAULT));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", image_id);
            jsonObject.put("imageList", new JSONArray(encodedImageList));
        } catch (JSONException e) {
            Log.e("JSONObject Here", e.toString());
        }
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, Contants.Techer_Homework_Gallery, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        waitingDialog.dismiss();
                        alertDialog.dismiss();
                        name_file = image_id + ".JPG";
                        ed_attachmentText.setText(name_file);
                        Toast.makeText(getApplicationContext(), "Images Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    }
                }, errorListener(waitingDialog));
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
        finish();
    }
}
