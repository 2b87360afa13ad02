/*
 * Fills the shared teacher form with timeline-specific pieces: a theme, a layout, five endpoint
 * constants, a last-id key and an upload URL. When the base class reports a chosen section, it
 * asks the server for that section's students and loads them into a third spinner, whose selection
 * sets student_id_pass. Saving is refused while no student is picked, and the save request carries
 * the student id, title, description and date.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * The teacher posts a timeline entry for one student of a class and section: title, description,
 * date and an attachment. That student's timeline then shows it.
 */
public class TimeLineTeachActivity extends TeacherFormActivity {
    Spinner sp_student;
    /**
     * Ids parallel to st_student_name: each loop pass adds the id first, then the joined first and
     * last name.
     */
    ArrayList<String> student_ids = new ArrayList<>();
    ArrayList<String> st_student_name = new ArrayList<>();
    /**
     * Empty until a student is picked; choiceMissing treats the empty string as not chosen.
     */
    String student_id_pass = "";

    @Override
    int theme() {
        return R.style.Timeline;
    }

    @Override
    int layout() {
        return R.layout.activity_time_line_teach;
    }

    @Override
    String[] urls() {
        // Five endpoints in a fixed order handed to the base class; swapping two entries changes
        // which constant fills each slot there.
        return new String[]{Contants.Techer_Timeline_Id, Contants.Techer_Timeline_Class, Contants.Techer_Timeline_Section,
                Contants.Techer_Timeline_Submit, Contants.Techer_Timeline_Gallery};
    }

    @Override
    String lastIdKey() {
        return "timeline_lastid";
    }

    @Override
    String documentUploadUrl() {
        return Contants.Techer_Timeline_Upload_Document;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp_student = findViewById(R.id.sp_student);
        sp_student.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes student_ids because both lists are filled in the
                // same loop, in the same order.
                student_id_pass = student_ids.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    void onSectionChosen() {
        // Cleared before the request so a second section choice does not append to the previous
        // section's students.
        student_ids.clear();
        st_student_name.clear();
        Map<String, String> map = teacherParams();
        map.put("class_id", class_id_pass);
        map.put("section_id", section_id_pass);
        VolleyPost.post(this, Contants.Techer_Timeline_Content_type, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("students");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        student_ids.add(object.getString("id"));
                        st_student_name.add(object.getString("firstname") + " " + object.getString("lastname"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so the spinner shows whatever rows were read
                // before the failure, or none.
                fill(sp_student, st_student_name);
            }
        });
    }

    @Override
    boolean choiceMissing() {
        // Adds the student check to the base checks; the initial empty string counts as missing.
        return super.choiceMissing() || TextUtils.isEmpty(student_id_pass);
    }

    @Override
    void putSaveParams(Map<String, String> map, String title, String description) {
        map.put("student_id", student_id_pass);
        map.put("title", title);
        map.put("description", description);
        // st_date is a base-class field, sent under the timeline_date key.
        map.put("timeline_date", st_date);
    }

    @Override
    String savedMessage() {
        return "Timeline Saved Successfully";
    }
}
