/*
 * Base activity for the teacher's posting screens. onCreate applies the subclass theme and layout,
 * sets today's date, and starts two independent requests: one for the id the next record will get
 * and one for the teacher's classes. Choosing a class clears and reloads the sections, and
 * choosing a section stores it and calls onSectionChosen, so data flows from class to section to
 * whatever the subclass loads next. An attachment is uploaded before the save and leaves its
 * stored name in name_file, which submitData sends as file with the subclass's fields from
 * putSaveParams. After a success reply, onSaved runs and the teacher dashboard replaces this
 * screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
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

import norrotro.com.zappkodedemoapp.PojoClass.Homework_Section_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_class_pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * The shape the teacher's posting screens share (that of Fun_N_LearnActivity): the teacher's
 * classes and their sections in two spinners, a date, title, description and an attachment (a
 * document through the file picker, or an image from gallery or camera, stored under the id the
 * next record gets), a save and a history list.
 */
public abstract class TeacherFormActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout ll_form, ll_recycleviewHistory;
    RecyclerView recyclerView_History;
    TextView tv_date, tv_backTeacher;
    EditText ed_title, ed_Description, ed_attachmentText;
    ImageView iv_attachmentFile;
    Button bt_submit;
    Spinner sp_class, sp_section;
    AlertDialog alertDialog;
    /**
     * Each pojo list runs parallel to the names list that follows it, and the names feed a
     * spinner, so a spinner position indexes the pojo list directly.
     */
    ArrayList<Homework_class_pojo> homework_class_pojos = new ArrayList<>();
    ArrayList<String> st_class_name = new ArrayList<>();
    ArrayList<Homework_Section_pojo> homework_section_pojos = new ArrayList<>();
    ArrayList<String> st_section_name = new ArrayList<>();
    /**
     * Filled by the two spinners; class_id_pass and section_id_pass stay empty until a choice is
     * made, which choiceMissing checks.
     */
    String st_className = "", st_division = "", class_id_pass = "", section_id_pass = "";
    /**
     * st_date is the form date, image_id is the next record id set by lastId's reply, and
     * name_file is the uploaded attachment's stored name.
     */
    String st_date, image_id = "", name_file = "";
    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and file-picker results
     * apart.
     */
    public static final int CAMERA_REQUEST = 0;
    public static final int GALLARY_REQUEST = 1;
    public static final int FILE_REQUEST = 10;

    abstract int theme();

    abstract int layout();

    /** The URLs of the last id, classes, sections, save and gallery image upload, in that order. */
    abstract String[] urls();

    /** The key under which the last-id answer gives the id. */
    abstract String lastIdKey();

    /** The save's own fields beside teacher, class, section and file. */
    abstract void putSaveParams(Map<String, String> map, String title, String description);

    /** Shown once the server has saved the record. */
    abstract String savedMessage();

    /** Called after a save that the server accepted, before the dashboard opens. */
    void onSaved(String title, String description) {
    }

    /** Called when a section is chosen. */
    void onSectionChosen() {
    }

    /** Whether the form lacks a choice that the save needs. */
    boolean choiceMissing() {
        return TextUtils.isEmpty(class_id_pass) || TextUtils.isEmpty(section_id_pass);
    }

    /** Where a picked document is uploaded. */
    String documentUploadUrl() {
        // A subclass that posts documents through uploadFile overrides this.
        return null;
    }

    /** Opens the document picker; the chosen file is uploaded in onActivityResult. */
    void pickDocument() {
        // The picker's result comes back to onActivityResult under FILE_REQUEST, with the path in
        // the result_file_path extra.
        new MaterialFilePicker().withActivity(this).withRequestCode(FILE_REQUEST).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme goes before super.onCreate and the layout, so the inflated views take it.
        setTheme(theme());
        super.onCreate(savedInstanceState);
        setContentView(layout());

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

        // Formatted dd-MM-yyyy with a two-digit day and month; dates picked later through showDate
        // are written without that padding.
        st_date = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
        tv_date.setText(st_date);

        // Both requests answer on the main thread after onCreate returns, so the spinner listeners
        // attached below are in place before either reply is handled.
        lastId();
        loadClasses();

        tv_date.setOnClickListener(this);
        tv_backTeacher.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        iv_attachmentFile.setOnClickListener(this);

        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing before loading stops the previous class's sections from staying in the
                // list.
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
                // The section is stored before onSectionChosen, so a subclass reading
                // class_id_pass and section_id_pass sees both.
                st_division = homework_section_pojos.get(position).getSection();
                section_id_pass = homework_section_pojos.get(position).getSection_id();
                onSectionChosen();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    Map<String, String> teacherParams() {
        // A new map on each call, so callers can add fields without touching other requests.
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
        return map;
    }

    /** Fills a spinner with names, in the look of the other screens' spinners. */
    void fill(Spinner spinner, ArrayList<String> names) {
        // The adapter keeps the caller's list itself, so later clearing that list also empties the
        // spinner's data.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_dropdown_item, names);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** Shows the history list in place of the form. */
    void showList(RecyclerView.Adapter adapter) {
        // The form is hidden with GONE, and the history area takes its place.
        ll_form.setVisibility(View.GONE);
        ll_recycleviewHistory.setVisibility(View.VISIBLE);
        recyclerView_History.setAdapter(adapter);
    }

    /** The id the next record will get; an attachment is uploaded under it. */
    private void lastId() {
        VolleyPost.post(this, urls()[0], teacherParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A JSON error leaves image_id as it was.
                    image_id = new JSONObject(response).getString(lastIdKey());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadClasses() {
        VolleyPost.post(this, urls()[1], teacherParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Each entry's id and class fields fill the parallel pojo and name lists.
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
                // Runs after a parse error too, showing the classes read before it.
                fill(sp_class, st_class_name);
            }
        });
    }

    private void loadSections(String class_id) {
        Map<String, String> map = teacherParams();
        map.put("class_id", class_id);
        VolleyPost.post(this, urls()[2], map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Each entry's section_id and section fields fill the parallel section lists.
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
                // The section spinner is refilled even if parsing stopped early.
                fill(sp_section, st_section_name);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Subclasses handle their own views first and pass the rest here; an id not listed is
        // ignored.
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
        }
    }

    private void submitData() {
        // Both texts are trimmed, so whitespace-only input counts as empty.
        final String title = ed_title.getText().toString().trim();
        final String description = ed_Description.getText().toString().trim();
        // The checks run in order and stop at the first failure: choices, then title, then
        // description, so each tap shows only one message.
        if (choiceMissing()) {
            Toast.makeText(getApplicationContext(), "Please select class and section", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(title)) {
            ed_title.setError("Title should be required");
        } else if (TextUtils.isEmpty(description)) {
            ed_Description.setError("Description should be required");
        } else {
            // Base fields go in first and putSaveParams after them, so a subclass key of the same
            // name would replace a base value.
            Map<String, String> map = teacherParams();
            map.put("class_id", class_id_pass);
            map.put("section_id", section_id_pass);
            map.put("file", name_file);
            putSaveParams(map, title, description);
            VolleyPost.post(this, urls()[3], map, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        String message = new JSONObject(response).getString("message");
                        // Only the exact reply message sucess counts as saved; any other message
                        // is shown to the user as it came.
                        if (message.equals("sucess")) {
                            // onSaved runs before the dashboard opens, while the form's values are
                            // still readable.
                            onSaved(title, description);
                            Toast.makeText(getApplicationContext(), savedMessage(), Toast.LENGTH_SHORT).show();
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

    void showDate(final TextView target) {
        // The picker opens on today's date, not on the date shown in the target.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month counts from 0, hence the +1, and nothing is padded: day 4
                // with picker month 2 gives 4-3 followed by the year.
                target.setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                // Only the main date updates st_date; any other target, such as the homework
                // submission date, keeps its value in the view alone.
                if (target == tv_date) {
                    st_date = target.getText().toString();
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
        // The dialog's document row is hidden; documents go through the attachment icon below
        // instead.
        view.findViewById(R.id.ll_document).setVisibility(View.GONE);
        view.findViewById(R.id.iv_attachmentFile1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser closes before the document flow starts; the gallery and camera paths
                // leave it open, and uploadImage closes it after an upload succeeds.
                alertDialog.dismiss();
                pickDocument();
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
                // Without an output location, the camera returns a small Bitmap in the data extra,
                // which onActivityResult reads.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result returns here without uploading.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Any failure while reading the result, such as a missing extra or an unreadable image, is
        // printed and no upload starts.
        try {
            if (requestCode == FILE_REQUEST) {
                uploadFile(new File(data.getStringExtra("result_file_path")));
            } else if (requestCode == CAMERA_REQUEST) {
                uploadImage((Bitmap) data.getExtras().get("data"));
            } else if (requestCode == GALLARY_REQUEST) {
                uploadImage(MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the image as base64 JPEG under the record's id; the record then names id.JPG. */
    private void uploadImage(Bitmap bitmap) {
        ByteArrayOutputStream bAOS = new ByteArrayOutputStream();
        // Quality 100 is JPEG's highest setting.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bAOS);
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds the record id as name and a one-element imageList holding the base64
            // text.
            jsonObject.put("name", image_id);
            jsonObject.put("imageList", new JSONArray().put(Base64.encodeToString(bAOS.toByteArray(), Base64.DEFAULT)));
        } catch (JSONException e) {
            Log.e("JSONObject Here", e.toString());
        }
        final AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        dialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, urls()[4], jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        // alertDialog is the chooser from openFile, still open because the gallery
                        // and camera paths do not close it.
                        alertDialog.dismiss();
                        // The stored name is the id plus .JPG, so id 57 gives 57.JPG.
                        name_file = image_id + ".JPG";
                        ed_attachmentText.setText(name_file);
                        Toast.makeText(getApplicationContext(), "Images Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    }
                }, VolleyPost.errorListener(getApplicationContext(), dialog));
        // The timeout is raised to 60000 ms per attempt; the retry count and backoff stay at
        // Volley's defaults.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyPost.queue(this).add(jsonObjectRequest);
    }

    /** Multipart upload of a picked document as id.extension; the record then names that file. */
    private void uploadFile(final File file) {
        // The MIME type comes from the extension in the file's path.
        final String content_type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getPath()));
        // The name keeps the file's extension from its last dot, so notes.pdf with id 57 becomes
        // 57.pdf.
        final String name = image_id + file.getName().substring(file.getName().lastIndexOf("."));
        final AlertDialog dialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        dialog.show();
        // OkHttp's execute blocks, so the call runs on a new thread, and the result is posted back
        // with runOnUiThread, where the dialog and views are touched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestBody requestbody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("type", "" + content_type)
                        .addFormDataPart("uploaded_file", name, RequestBody.create(MediaType.parse("" + content_type), file))
                        .build();
                Request request = new Request.Builder().url(documentUploadUrl()).post(requestbody).build();
                // Stays false on an IOException or on any reply outside the 2xx range.
                boolean uploaded = false;
                try {
                    uploaded = new OkHttpClient().newCall(request).execute().isSuccessful();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final boolean done = uploaded;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (done) {
                            // name_file changes only on success, so a failed upload keeps any
                            // earlier attachment name.
                            name_file = name;
                            ed_attachmentText.setText(name_file);
                        } else {
                            Toast.makeText(getApplicationContext(), "Upload failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and the dashboard is then started, so leaving
        // any teacher form lands on it.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
        finish();
    }
}
