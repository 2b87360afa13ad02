/*
 * Shows staff leave requests as rows with a name, a date and a one-letter status badge, using the
 * student_leave_status_tech layout. onBindViewHolder colours the badge from the record's status
 * and attaches a click listener. That listener copies the record's fields into an Intent and opens
 * Teacher_Leave_Status_Activity for it. The context given to the constructor is used both to
 * inflate rows and to start that activity.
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

import norrotro.com.zappkodedemoapp.Activity.Teacher_Leave_Status_Activity;
import norrotro.com.zappkodedemoapp.PojoClass.Teacher_Leave_Status_Pojo;
import norrotro.com.zappkodedemoapp.R;

public class Teacher_Leave_Status_Adapter extends RecyclerView.Adapter<Teacher_Leave_Status_Adapter.ViewHolderDemo> {

    Context context;
    ArrayList<Teacher_Leave_Status_Pojo> list ;

    public Teacher_Leave_Status_Adapter(Context context, ArrayList<Teacher_Leave_Status_Pojo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Teacher_Leave_Status_Adapter.ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without a parent, so the root's layout_ attributes from the XML are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.student_leave_status_tech, null);
        Teacher_Leave_Status_Adapter.ViewHolderDemo holderDemo = new ViewHolderDemo(view);
        return holderDemo;
    }

    @Override
    public void onBindViewHolder(@NonNull Teacher_Leave_Status_Adapter.ViewHolderDemo holder, int position) {

        // Declared final because the click listener below captures it and reads its fields when
        // tapped, not when bound.
        final Teacher_Leave_Status_Pojo pojo = list.get(position);

        holder.name.setText(pojo.getName()+" "+pojo.getSurname());
        holder.date.setText(pojo.getDate());

        String status = pojo.getStatus();
        // The status codes here are lowercase ("approve", "pending", "disapprove"); any other
        // value sets neither the letter nor the colour on the badge.
        if(status.equals("approve"))
        {
            holder.tv_status.setText("A");
            holder.tv_status.setBackgroundColor(Color.parseColor("#00c853"));
        }
        else if (status.equals("pending"))
        {
            holder.tv_status.setText("P");
            holder.tv_status.setBackgroundColor(Color.parseColor("#ff920c"));
        }
        else if (status.equals("disapprove"))
        {
            holder.tv_status.setText("D");
            holder.tv_status.setBackgroundColor(Color.parseColor("#ff0f83"));
        }

        // Each bind sets a new listener, replacing the one a recycled row held for its earlier
        // record.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context.getApplicationContext(), Teacher_Leave_Status_Activity.class);
                // The extra keys carry other record fields under these names: the staff id goes
                // under "student_id", the leave type id under "leave_type", the employee remark
                // under "parent_remark" and the name under "student_name". The receiving activity
                // has to read these same keys.
                intent.putExtra("id", pojo.getId());
                intent.putExtra("student_id", pojo.getStaff_id());
                intent.putExtra("leave_type", pojo.getLeave_type_id());
                intent.putExtra("leave_from", pojo.getLeave_from());
                intent.putExtra("leave_to", pojo.getLeave_to());
                intent.putExtra("leave_days", pojo.getLeave_days());
                intent.putExtra("parent_remark", pojo.getEmployee_remark());
                intent.putExtra("admin_remark", pojo.getAdmin_remark());
                intent.putExtra("status", pojo.getStatus());
                intent.putExtra("applied_by", pojo.getApplied_by());
                intent.putExtra("date", pojo.getDate());
                intent.putExtra("student_name", pojo.getName());

                // The flag is required when startActivity is called on a context that is not an
                // Activity, and the constructor accepts any Context.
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

        TextView name, date, click ,tv_status;
        public ViewHolderDemo(View itemView) {
            super(itemView);

            name = itemView.findViewById (R.id.tv_name);
            date = itemView.findViewById(R.id.tv_date);
            click = itemView.findViewById(R.id.tv_click);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
