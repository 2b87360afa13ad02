/*
 * A read-only view of one leave request, filled entirely from the extras of the launching intent.
 * The server status words "approve", "pending" and "disapprove" each check the matching radio
 * button and disable the other two. Each word is then rewritten to its display form. The toolbar
 * icon and Back both go to Leave_Tech_Activity and finish this screen.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import norrotro.com.zappkodedemoapp.R;

public class Teacher_Leave_Status_Activity extends AppCompatActivity {
    TextView tv_name, tv_studentid, tv_applydate, tv_submitted, tv_leave, tv_leavetitle, tv_reason;
    EditText ed_note;
    RadioGroup radioGroup;
    RadioButton rb_pending, rb_approved, rb_disapproved;
    Button bt_save;
    public AlertDialog waitingDialog;
    String note, name, studentid, id, status, leave_form, leave_to;
    ImageView iv_toolbarAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Leave);
        setContentView(R.layout.activity_teacher__leave__status_);
        tv_name = findViewById(R.id.tv_name);
        tv_studentid = findViewById(R.id.tv_studentid);
        tv_submitted = findViewById(R.id.tv_submitted);
        tv_leavetitle = findViewById(R.id.tv_leavetitle);
        tv_leave = findViewById(R.id.tv_leave);
        tv_applydate = findViewById(R.id.tv_applydate);
        tv_reason = findViewById(R.id.tv_reason);
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);
        ed_note = findViewById(R.id.ed_note);

        radioGroup = findViewById(R.id.rg);
        rb_pending = findViewById(R.id.rb_pending);
        rb_approved = findViewById(R.id.rb_approved);
        rb_disapproved = findViewById(R.id.rb_disapproved);
        bt_save = findViewById(R.id.bt_save);
        Intent intent = new Intent();
        // getExtras returns null when the launcher passed no extras, and the first getString below
        // would then throw. Callers must supply a bundle containing the keys read here.
        Bundle data = getIntent().getExtras();
        tv_name.setText(data.getString("student_name"));
        tv_studentid.setText(data.getString("student_id"));
        tv_applydate.setText(data.getString("date"));
        // Built by string concatenation, so a missing date key shows as "null" on its side of the
        // dash.
        tv_leave.setText(data.getString("leave_from") + " - " + data.getString("leave_to"));
        tv_leavetitle.setText(data.getString("leave_type"));
        tv_reason.setText(data.getString("parent_remark"));
        tv_submitted.setText(data.getString("applied_by"));
        ed_note.setText(data.getString("admin_remark"));
        status = data.getString("status");
        id = data.getString("id");
        // A snapshot of the remark as loaded. Later edits to the field do not change it.
        note = ed_note.getText().toString().trim();
        leave_form = data.getString("leave_from");
        leave_to = data.getString("leave_to");
        studentid = data.getString("student_id");
        Log.d("TAG", "  Status  == " + status);
        // status must be non-null here, or equals throws. A value outside the three lower-case
        // words leaves every button unchecked and enabled, and status unchanged. Example:
        // "pending" checks rb_pending, disables the other two buttons and becomes "Pending".
        if (status.equals("approve")) {
            rb_approved.setChecked(true);
            rb_disapproved.setChecked(false);
            rb_pending.setChecked(false);
            // The checked button stays enabled while the other two are disabled, so the user
            // cannot move the choice to another status.
            rb_pending.setEnabled(false);
            rb_disapproved.setEnabled(false);
            status = "Approved";
        } else if (status.equals("pending")) {
            rb_approved.setChecked(false);
            rb_disapproved.setChecked(false);
            rb_pending.setChecked(true);
            rb_disapproved.setEnabled(false);
            rb_approved.setEnabled(false);
            status = "Pending";
        } else if (status.equals("disapprove")) {
            rb_approved.setChecked(false);
            rb_disapproved.setChecked(true);
            rb_pending.setChecked(false);
            rb_approved.setEnabled(false);
            rb_pending.setEnabled(false);
            status = "Disapproved";
        }
        iv_toolbarAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the leave list screen and finishes this one, the same route the Back key
                // takes.
                startActivity(new Intent(getApplicationContext(), Leave_Tech_Activity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Leave_Tech_Activity.class));
        finish();
    }
}
