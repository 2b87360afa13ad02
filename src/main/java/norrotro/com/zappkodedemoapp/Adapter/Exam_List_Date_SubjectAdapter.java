/*
 * Shows one row per ExamResult, with the exam name in the subject view and the date of exam in the
 * date view. Rows are read by position from the list given at construction.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import norrotro.com.zappkodedemoapp.GsonData.ExamResult;
import norrotro.com.zappkodedemoapp.R;

public class Exam_List_Date_SubjectAdapter extends RecyclerView.Adapter<Exam_List_Date_SubjectAdapter.ViewHolderDemo> {

    private List<ExamResult> list;
    private Context context;

    public Exam_List_Date_SubjectAdapter(Context context, List<ExamResult> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row takes default layout parameters.
        View view= LayoutInflater.from(context).inflate(R.layout.exam_list_subject_date,null);
        ViewHolderDemo demo=new ViewHolderDemo(view);
        return demo;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo holder, int position) {
        ExamResult examResult=list.get(position);

        holder.tv_subjectExamList.setText(examResult.getExamName());
        holder.tv_dateExamList.setText(examResult.getDate_of_exam());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }
/**
 * Caches the row's text views at inflation; the room view is looked up but not filled by
 * onBindViewHolder.
 */
public class ViewHolderDemo extends RecyclerView.ViewHolder{
    TextView tv_dateExamList,tv_subjectExamList,tv_roomExamList;
    public ViewHolderDemo(@NonNull View itemView) {
        super(itemView);
        tv_dateExamList=itemView.findViewById(R.id.tv_dateExamList);
        tv_subjectExamList=itemView.findViewById(R.id.tv_subjectExamList);
        tv_roomExamList=itemView.findViewById(R.id.tv_roomNoExamList);
    }
}
}
