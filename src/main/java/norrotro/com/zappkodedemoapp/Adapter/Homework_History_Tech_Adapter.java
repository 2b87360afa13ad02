/*
 * Lists homework entries by subject name and creation date, reusing the leave-status row layout
 * with its status label hidden. Tapping a row's click label starts the homework history screen and
 * passes the entry's fields as intent extras. Only the subject and creation date are shown in the
 * row; the rest travels to the next screen. Rows are read from the caller's list by position.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.Activity.HomeworkHistoryActivity;
import norrotro.com.zappkodedemoapp.PojoClass.Homework_history_pojo;
import norrotro.com.zappkodedemoapp.R;

public class Homework_History_Tech_Adapter extends RecyclerView.Adapter<Homework_History_Tech_Adapter.ViewholderDemo> {

    ArrayList<Homework_history_pojo> list;
    Context context;

    public Homework_History_Tech_Adapter(ArrayList<Homework_history_pojo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewholderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Reuses the student leave status row layout, inflated with no root, so its XML root
        // layout params are ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.student_leave_status_tech, null);
        return new Homework_History_Tech_Adapter.ViewholderDemo(view);

    }

    @Override
    public void onBindViewHolder(@NonNull Homework_History_Tech_Adapter.ViewholderDemo holder, int position) {

     final Homework_history_pojo pojo = list.get(position);
     // Subject name is shown here and also sent again as the tv_Subject extra.
     holder.name.setText(pojo.getSubject_name());
     holder.date.setText(pojo.getCreate_date());

        // Set on each bind with the final record captured, so a recycled row opens the entry now
        // at its position.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, HomeworkHistoryActivity.class);
                // The extra keys must match those HomeworkHistoryActivity reads; the document goes
                // under tv_attachmentText and the file under iv_attachmentFile.
                intent.putExtra("tv_Submission_Date",pojo.getSubmit_date());
                intent.putExtra("tv_Homework_Date",pojo.getHomework_date());
                intent.putExtra("tv_Created_By",pojo.getCreated_by());
                intent.putExtra("tv_Class",pojo.getClass_name());
                intent.putExtra("tv_Section",pojo.getSection());
                intent.putExtra("tv_Subject",pojo.getSubject_name());
                intent.putExtra("tv_Description",pojo.getDescription());
                intent.putExtra("tv_attachmentText",pojo.getDocument());
                intent.putExtra("iv_attachmentFile",pojo.getFile());
                // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewholderDemo extends RecyclerView.ViewHolder {

        TextView name, date,click,tv_status;

        public ViewholderDemo(View view) {
            super(view);

            name = view.findViewById(R.id.tv_name);
            date = view.findViewById(R.id.tv_date);
            click = view.findViewById(R.id.tv_click);
            tv_status = view.findViewById(R.id.tv_status);
            // The status label is hidden once per holder because binding never fills it.
            tv_status.setVisibility(View.GONE);
        }
    }
}
