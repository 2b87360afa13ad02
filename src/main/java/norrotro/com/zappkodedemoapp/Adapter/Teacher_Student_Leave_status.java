/*
 * Shows student leave requests in a RecyclerView for a teacher, with the student's name, a date
 * and a lettered status badge, reusing the student_leave_status_tech layout. onBindViewHolder
 * fills a row from the record at its position and attaches a click listener. On a tap, that
 * listener packs the record into an Intent and opens Teacher_Student_Leave_StatusActivity. The
 * same context inflates rows and starts that activity.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.Activity.Teacher_Student_Leave_StatusActivity;
import norrotro.com.zappkodedemoapp.PojoClass.Student_Teacher_leave_status_pojo;
import norrotro.com.zappkodedemoapp.R;

public class Teacher_Student_Leave_status extends RecyclerView.Adapter<Teacher_Student_Leave_status.ViewHolderDemo> {

    ArrayList<Student_Teacher_leave_status_pojo> list ;
    Context context;

    public Teacher_Student_Leave_status(ArrayList<Student_Teacher_leave_status_pojo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Teacher_Student_Leave_status.ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the row root's layout_ attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.student_leave_status_tech,null);
        ViewHolderDemo holderDemo = new ViewHolderDemo(view);
        return holderDemo;
    }

    @Override
    public void onBindViewHolder(@NonNull Teacher_Student_Leave_status.ViewHolderDemo holder, int position) {

        // Final so the click listener can capture it; the extras are read from it at tap time.
        final Student_Teacher_leave_status_pojo pojo = list.get(position);
        holder.tv_name.setText(pojo.getStudent_name());
        holder.tv_date.setText(pojo.getDate());
        String status = pojo.getStatus();
        // These comparisons are case-sensitive and expect capitalised words ("Approved",
        // "Pending", "Disapproved"); a status outside the three sets no letter or colour.
        if (status.equals("Approved"))
        {
            holder.tv_status.setText("A");
            holder.tv_status.setBackgroundColor(Color.parseColor("#00c853"));
        }
        else if(status.equals("Pending"))
        {
            holder.tv_status.setText("P");
            holder.tv_status.setBackgroundColor(Color.parseColor("#ff920c"));
        }
        else if (status.equals("Disapproved"))
        {
            holder.tv_status.setText("D");
            holder.tv_status.setBackgroundColor(Color.parseColor("#ff0f83"));
        }
        // Setting the listener on every bind replaces any listener left on a recycled row, so a
        // tap always opens the row's current record.
        holder.tv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context.getApplicationContext(), Teacher_Student_Leave_StatusActivity.class);
                // The extra keys match the ones used by the staff leave adapter, so each record
                // field here goes to the key of the same name and the student name is also sent
                // under "student_name".
                intent.putExtra("id", pojo.getId());
                intent.putExtra("student_id", pojo.getStudent_id());
                intent.putExtra("leave_type", pojo.getLeave_type());
                intent.putExtra("leave_from", pojo.getLeave_from());
                intent.putExtra("leave_to", pojo.getLeave_to());
                intent.putExtra("leave_days", pojo.getLeave_days());
                intent.putExtra("parent_remark", pojo.getParent_remark());
                intent.putExtra("admin_remark", pojo.getAdmin_remark());
                intent.putExtra("status", pojo.getStatus());
                intent.putExtra("applied_by", pojo.getApplied_by());
                intent.putExtra("date", pojo.getDate());
                intent.putExtra("student_name", pojo.getStudent_name());
                // Needed because the constructor takes any Context, and starting an activity from
                // a context that is not an Activity requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder {
        TextView tv_name,tv_date,tv_click,tv_status;
        public ViewHolderDemo(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_click = itemView.findViewById(R.id.tv_click);
            tv_status = itemView.findViewById(R.id.tv_status);

        }
    }
}
