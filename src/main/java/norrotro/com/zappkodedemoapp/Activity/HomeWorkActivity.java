/*
 * Adapts TeacherFormActivity to homework. It supplies the endpoint URLs in the order the base
 * indexes them, adds a subject spinner that loads once a section is chosen, and adds a submission
 * date picked through the base's showDate. The base runs the shared form and calls back into
 * choiceMissing, putSaveParams and onSaved during a save, so a subject must be chosen before
 * submitting. Clicks on its own views are handled here and the rest fall through to the base. Two
 * history views reuse the base's showList, one filled from the server and one from the device
 * database.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Adapter.HomeworkHistoryAdapter;
import norrotro.com.zappkodedemoapp.Adapter.Homework_History_Tech_Adapter;
import norrotro.com.zappkodedemoapp.Database.DatabaseHelper;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_Subject_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_history_pojo;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * The teacher gives homework to a class and section for a subject: homework and submission dates,
 * description and an attachment. Saving stores it on the server (the students' homework list then
 * shows it) and in the local homework history. History lists the teacher's homework; a row opens
 * HomeworkHistoryActivity. A document goes up through Upload_File_Activity under the homework's id.
 */
public class HomeWorkActivity extends TeacherFormActivity {
    Spinner sp_subject;
    TextView tv_submissionDate;
    Button bt_history, bt_localHistory;
    /**
     * Parallel to st_subject_name: position i in the spinner's names matches entry i here, which
     * the selection listener relies on.
     */
    ArrayList<Homework_Subject_pojo> homework_subject_pojos = new ArrayList<>();
    ArrayList<String> st_subject_name = new ArrayList<>();
    /**
     * Set by the subject spinner; subject_id_pass stays empty until a subject is chosen, and
     * choiceMissing then blocks the save.
     */
    String subject_id_pass = "", st_subject = "";

    @Override
    int theme() {
        return R.style.homework;
    }

    @Override
    int layout() {
        return R.layout.activity_home_work;
    }

    @Override
    String[] urls() {
        // Index 4 takes gallery and camera images; documentUploadUrl is not overridden, because
        // documents go through pickDocument's own screen.
        return new String[]{Contants.Techer_Homework_ID, Contants.Techer_Homework_Class, Contants.Techer_Homework_Section,
                Contants.Techer_Homework_Save, Contants.Techer_Homework_Gallery};
    }

    @Override
    String lastIdKey() {
        return "homework_lastid";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has applied theme and layout and set st_date, so the views below resolve
        // and st_date already holds today's date.
        super.onCreate(savedInstanceState);
        sp_subject = findViewById(R.id.sp_subject);
        tv_submissionDate = findViewById(R.id.tv_submissionDate);
        bt_history = findViewById(R.id.bt_historyHomework);
        bt_localHistory = findViewById(R.id.bt_localHistory);
        // The submission date starts equal to the homework date until the teacher picks another.
        tv_submissionDate.setText(st_date);
        tv_submissionDate.setOnClickListener(this);
        bt_history.setOnClickListener(this);
        bt_localHistory.setOnClickListener(this);
        sp_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes homework_subject_pojos, which is kept in step with the
                // names given to the spinner.
                subject_id_pass = homework_subject_pojos.get(position).getId();
                st_subject = homework_subject_pojos.get(position).getName_subject();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    void onSectionChosen() {
        // Both lists are cleared before the request, so a new section's subjects replace the old
        // ones instead of being appended.
        homework_subject_pojos.clear();
        st_subject_name.clear();
        // The teacher id plus the chosen class and section select the subjects.
        Map<String, String> map = teacherParams();
        map.put("class_id", class_id_pass);
        map.put("section_id", section_id_pass);
        VolleyPost.post(this, Contants.Techer_Homework_Subject, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A parse error keeps the subjects read before it.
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
                // Runs even after a parse error, filling the spinner with whatever subjects were
                // read.
                fill(sp_subject, st_subject_name);
            }
        });
    }

    @Override
    boolean choiceMissing() {
        // Homework also needs a subject, on top of the class and section the base checks.
        return super.choiceMissing() || TextUtils.isEmpty(subject_id_pass);
    }

    @Override
    void pickDocument() {
        // Passes the record id that lastId loaded. The screen is started without asking for a
        // result, so the chosen document does not come back to this activity's onActivityResult.
        startActivity(new Intent(getApplicationContext(), Upload_File_Activity.class).putExtra("id", image_id));
    }

    @Override
    void putSaveParams(Map<String, String> map, String title, String description) {
        // homework_date is the form date st_date, while submit_date is read from the submission
        // view at save time.
        map.put("subject_id", subject_id_pass);
        map.put("title", title);
        map.put("homework_date", st_date);
        map.put("submit_date", tv_submissionDate.getText().toString());
        map.put("description", description);
    }

    @Override
    void onSaved(String title, String description) {
        // description fills two of the helper's parameters; name_file holds the uploaded image's
        // name, or nothing if no upload finished.
        new DatabaseHelper(getApplicationContext()).setHomeworkHistory(title, description, st_className, st_division,
                st_subject, tv_submissionDate.getText().toString(), description, name_file, st_date);
    }

    @Override
    String savedMessage() {
        return "Homework Submit Successfully";
    }

    @Override
    public void onClick(View v) {
        // Only the homework screen's own views are handled here; every other id, such as submit
        // and the form date, goes to the base in default.
        switch (v.getId()) {
            case R.id.tv_submissionDate:
                showDate(tv_submissionDate);
                break;
            case R.id.bt_historyHomework:
                showHistory();
                break;
            case R.id.bt_localHistory:
                // The local history comes from the device database, not from the server.
                showList(new HomeworkHistoryAdapter(this, new DatabaseHelper(this).getHomeworkHistory(""), recyclerView_History));
                break;
            default:
                super.onClick(v);
        }
    }

    private void showHistory() {
        // Posts only the teacher id and lists the homeworklist array of the reply.
        VolleyPost.post(this, Contants.Techer_Homework_History, teacherParams(), new Response.Listener<String>() {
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
                // The list is shown even if parsing stopped early; the rows read before the error
                // remain.
                showList(new Homework_History_Tech_Adapter(list, getApplicationContext()));
            }
        });
    }
}
