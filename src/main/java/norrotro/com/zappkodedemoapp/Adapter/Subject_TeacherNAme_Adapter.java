/*
 * Lists subjects with their teachers as numbered rows of the subject_teachername layout in a
 * RecyclerView. ViewDemo caches the three TextViews of a row, and onBindViewHolder fills them from
 * the record at the row's position. The subject text gets a suffix chosen from the record's type.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.PojoClass.subject_teacherName_Pojo;
import norrotro.com.zappkodedemoapp.R;

public class Subject_TeacherNAme_Adapter extends RecyclerView.Adapter<Subject_TeacherNAme_Adapter.ViewDemo> {

    private Context context ;
    private ArrayList<subject_teacherName_Pojo> pojos ;

    public Subject_TeacherNAme_Adapter(Context context, ArrayList<subject_teacherName_Pojo> pojos) {
        this.context = context;
        this.pojos = pojos;
    }

    @NonNull
    @Override
    public Subject_TeacherNAme_Adapter.ViewDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout_ attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.subject_teachername,null);
        Subject_TeacherNAme_Adapter.ViewDemo demo = new ViewDemo(view);
        return demo;
    }

    @Override
    public void onBindViewHolder(@NonNull Subject_TeacherNAme_Adapter.ViewDemo holder, int position) {

        subject_teacherName_Pojo pojo = pojos.get(position);

        // The serial number is one-based: position 0 shows "1" and position 4 shows "5".
        holder.tv_srno.setText("" +(position+1));
        // First name and surname are joined by one space.
        holder.tv_teacherNAme.setText(pojo.getTeacher_name()+" "+pojo.getSurname());

        String type = pojo.getType();
        // The match is exact and case-sensitive: only "Theory" gets "(TH)", while every other
        // value, including "theory" or "Practical", gets "(PR)".
        if(type.equals("Theory"))
        {
            holder.tv_subject.setText(pojo.getName()+" (TH)");
        }
        else
        {
            holder.tv_subject.setText(pojo.getName()+" (PR)");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the list passed to the constructor.
        return pojos.size();
    }

    public class ViewDemo extends RecyclerView.ViewHolder {

        TextView tv_srno, tv_subject, tv_teacherNAme ;
        public ViewDemo(@NonNull View itemView) {
            super(itemView);

            tv_srno = itemView.findViewById(R.id.tv_srno);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_teacherNAme = itemView.findViewById(R.id.tv_teacherNAme);
        }
    }
}
