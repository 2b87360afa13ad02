/*
 * Adapts TeacherFormActivity to notices. It supplies the five URLs the base indexes, the key for
 * the next id and a document upload URL, so the base's file picker and multipart upload are used
 * here. During a save the base adds teacher, class, section and file, and putSaveParams adds
 * title, message and date. Three history buttons share the form's list area: two server lists go
 * through one showHistory, and the local list comes from the database. Other clicks go to the
 * base.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.Adapter.NotificationHistoryAdapter;
import norrotro.com.zappkodedemoapp.Adapter.Notice_Board_Adapter;
import norrotro.com.zappkodedemoapp.Database.DatabaseHelper;
import norrotro.com.zappkodedemoapp.PojoClass.Notice_Board_History_Pojo;
import norrotro.com.zappkodedemoapp.R;
import norrotro.com.zappkodedemoapp.RetrofitClass.Contants;
import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;

/**
 * The teacher's notice board: sends a notice with title, message and an attachment to a class and
 * section (the students' notifications then show it) and keeps it in the local history. The
 * history shows all notices, the teacher's own, or the local ones.
 */
public class NotificationActivity extends TeacherFormActivity {
    Button bt_history, bt_myHistory, bt_localHistory;

    @Override
    int theme() {
        return R.style.NoticeBoard;
    }

    @Override
    int layout() {
        return R.layout.activity_notification;
    }

    @Override
    String[] urls() {
        // Index 4 takes gallery and camera images; picked documents go to documentUploadUrl
        // instead.
        return new String[]{Contants.Techer_Notice_Board_Id, Contants.Techer_Notice_Board_Class, Contants.Techer_Notice_Board_Section,
                Contants.Techer_Notice_Board_Submit, Contants.Techer_Notice_board_Gallery};
    }

    @Override
    String lastIdKey() {
        return "notice_lastid";
    }

    @Override
    String documentUploadUrl() {
        // Overriding this makes the base's uploadFile post picked documents here; pickDocument
        // stays the base's file picker.
        return Contants.Techer_Notic_Board_Upload_Document;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base has already inflated layout(), so these ids resolve.
        super.onCreate(savedInstanceState);
        bt_history = findViewById(R.id.bt_historyNotice);
        bt_myHistory = findViewById(R.id.bt_myNotice);
        bt_localHistory = findViewById(R.id.bt_localHistory);
        bt_history.setOnClickListener(this);
        bt_myHistory.setOnClickListener(this);
        bt_localHistory.setOnClickListener(this);
    }

    @Override
    void putSaveParams(Map<String, String> map, String title, String description) {
        map.put("title", title);
        // The description field is sent under the message key.
        map.put("message", description);
        // st_date is today's date unless it was changed through the base date picker.
        map.put("date", st_date);
    }

    @Override
    void onSaved(String title, String description) {
        // Stored locally only after the server reported success; name_file is the uploaded
        // attachment's name, or nothing if there was none.
        new DatabaseHelper(getApplicationContext()).insertData(title, st_className, st_division, description, name_file, st_date);
    }

    @Override
    String savedMessage() {
        return "Notice Sent Successfully";
    }

    @Override
    public void onClick(View v) {
        // Only the notice screen's own buttons are handled here; every other id falls to the base
        // in default.
        switch (v.getId()) {
            case R.id.bt_historyNotice:
                // Both server histories parse the same notice_list shape; only the URL differs.
                showHistory(Contants.Techer_Notice_Board_History);
                break;
            case R.id.bt_myNotice:
                showHistory(Contants.Techer_Notice_Board_My_History);
                break;
            case R.id.bt_localHistory:
                showList(new NotificationHistoryAdapter(this, new DatabaseHelper(this).getNotificationHistory(""), recyclerView_History));
                break;
            default:
                super.onClick(v);
        }
    }

    private void showHistory(String url) {
        // Only the teacher id is posted.
        VolleyPost.post(this, url, teacherParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<Notice_Board_History_Pojo> list = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("notice_list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Notice_Board_History_Pojo pojo = new Notice_Board_History_Pojo();
                        pojo.setTitle(object.getString("title"));
                        pojo.setPublish_date(object.getString("publish_date"));
                        pojo.setDate1(object.getString("date"));
                        pojo.setMessage(object.getString("message"));
                        pojo.setCreated_by(object.getString("created_by"));
                        pojo.setFile(object.getString("file"));
                        list.add(pojo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Shown even after a parse error, with the notices read before it.
                showList(new Notice_Board_Adapter(getApplicationContext(), list, NotificationActivity.this));
            }
        });
    }
}
