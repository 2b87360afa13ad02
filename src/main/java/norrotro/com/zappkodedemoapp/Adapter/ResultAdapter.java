/*
 * Lists exams in a RecyclerView, with each row showing the exam's name and date. Tapping a row's
 * view-schedule text starts Result_show_ListActivity with that exam's id and name as extras.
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

import norrotro.com.zappkodedemoapp.Activity.Result_show_ListActivity;
import norrotro.com.zappkodedemoapp.GsonData.Examlist;
import norrotro.com.zappkodedemoapp.R;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewDemo> {
    private Context context;
    private List<Examlist> list;

    public ResultAdapter(Context context, List<Examlist> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_* attributes of the row's root element, and
        // RecyclerView supplies default layout params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.exam_list_layout, null);
        return new ViewDemo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewDemo holder, int position) {
        final Examlist examlist = list.get(position);
        holder.tv_examName.setText(examlist.getExamName());
        holder.tv_examDate.setText(examlist.getDateOfExam());

        // The listener captures this row's Examlist, so the intent carries the values of the exam
        // bound here.
        holder.tv_viewSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Result_show_ListActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an
                // Activity. The extras go under the keys "exam_id" and "exam_name".
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("exam_id" , examlist.getExamId());
                intent.putExtra("exam_name" , examlist.getExamName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewDemo extends RecyclerView.ViewHolder {
        TextView tv_examDate, tv_examName, tv_viewSchedule;

        public ViewDemo(View itemView) {
            super(itemView);
            tv_examDate = itemView.findViewById(R.id.tv_examDate);
            tv_examName = itemView.findViewById(R.id.tv_examName);
            tv_viewSchedule = itemView.findViewById(R.id.tv_viewSchedule);
        }
    }
}
