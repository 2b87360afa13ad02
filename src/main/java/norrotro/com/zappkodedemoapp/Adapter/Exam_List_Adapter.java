/*
 * Lists exams by name and date. Tapping a row's view-schedule label opens ExamShowListActivity for
 * that exam, passing its id and name as the extras "exam_id" and "exam_name". Each row's Examlist
 * is captured when the row is bound, so the tap uses the exam shown at that moment.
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

import java.util.List;

import norrotro.com.zappkodedemoapp.Activity.ExamShowListActivity;
import norrotro.com.zappkodedemoapp.GsonData.Examlist;
import norrotro.com.zappkodedemoapp.R;

public class Exam_List_Adapter extends RecyclerView.Adapter<Exam_List_Adapter.ViewDemo> {
    private Context context;
    private List<Examlist>  list;

    public Exam_List_Adapter(Context context, List<Examlist> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row takes default layout parameters.
        View view=LayoutInflater.from(context).inflate(R.layout.exam_list_layout,null);
        ViewDemo demo=new ViewDemo(view);
        return demo;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewDemo holder, int position) {
        // Final so that the click listener keeps the exam bound to this row.
        final Examlist examlist=list.get(position);

        holder.tv_examName.setText(examlist.getExamName());
        holder.tv_examDate.setText(examlist.getDateOfExam());
        holder.tv_viewSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ExamShowListActivity.class);
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK, and context here may be any Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Plain string keys; the started screen must read the same "exam_id" and
                // "exam_name" strings.
                intent.putExtra("exam_id",examlist.getExamId());
                intent.putExtra("exam_name",examlist.getExamName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }
    public class ViewDemo extends RecyclerView.ViewHolder{

        TextView tv_viewSchedule,tv_examName,tv_examDate;

        public ViewDemo(@NonNull View itemView) {
            super(itemView);
            tv_examDate=itemView.findViewById(R.id.tv_examDate);
            tv_examName=itemView.findViewById(R.id.tv_examName);
            tv_viewSchedule=itemView.findViewById(R.id.tv_viewSchedule);
        }
    }
}
