/*
 * Lists the students of an exam schedule, each row showing a name, a roll number and a marks
 * field. Typed marks are written back into the row's ExamSchedule_util_pojo when they do not
 * exceed that pojo's passing mark. A stored mark of "0" or "0.00" counts as not yet entered and
 * leaves the field editable; any other value locks the field and disables save. Each holder keeps
 * its current TextWatcher, so a reused view is detached from the previous row's pojo before new
 * text is set.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import norrotro.com.zappkodedemoapp.PojoClass.ExamSchedule_util_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.ExamSeduleModel;
import norrotro.com.zappkodedemoapp.R;

public class First_Adapter extends RecyclerView.Adapter<First_Adapter.MyViewHolder> {

    private ExamSeduleModel examSeduleModel;
    private Context context;
    public AlertDialog waitingDialog;
    private Activity activity;

    public First_Adapter(ExamSeduleModel examSeduleModel, Activity activity,Context context) {
        this.examSeduleModel = examSeduleModel;
        this.activity=activity;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the XML layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list_parent_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // examModel and exam refer to the same pojo; the watcher below writes marks into it.
        final ExamSchedule_util_pojo examModel = examSeduleModel.getExamSchedule_util_pojos().get(position);
        final ExamSchedule_util_pojo exam = examModel;

        Log.d("Exam  ","  Exam Sedule Position    =    "+position+"  Subject NAme  = "+examModel.getSubject_Name());
        // the watcher of the row this view showed before must not see this row's text
        holder.ed_get_marks.removeTextChangedListener(holder.watcher);
        holder.event_list_parent_date.setText(examModel.getName());
        holder.tv_rollNo.setText(examModel.getRoll_No());
        // getMark must not be null, because the checks below call equals on it.
        holder.ed_get_marks.setText(examModel.getMark());




        // A stored mark of "0.00" or "0" means no mark yet, so the field is shown empty and made
        // editable, as a view locked for another row may be reused here.
        if(examModel.getMark().equals("0.00")||examModel.getMark().equals("0")){
            holder.ed_get_marks.setText("");
            // setFocusableInTouchMode(true) also makes the field focusable again, undoing
            // setFocusable(false) left by a locked row.
            holder.ed_get_marks.setFocusableInTouchMode(true);
            holder.bt_save.setFocusable(true);
            holder.bt_save.setEnabled(true);
        }
        // Marks already entered: lock the field and the save button
        if(!examModel.getMark().equals("0.00")&&!examModel.getMark().equals("0")){
            holder.ed_get_marks.setFocusable(false);
            holder.bt_save.setFocusable(false);
            holder.bt_save.setEnabled(false);
            // setContextClickable exists only from API 23, hence the version check; the save
            // button stays disabled on every version.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                holder.ed_get_marks.setContextClickable(true);
                holder.bt_save.setClickable(true);
                holder.bt_save.setEnabled(false);
            }
        }
        // Read after the blanking above, so an unentered mark gives "" here and markToLog becomes
        // "0".
        final String  getMark= holder.ed_get_marks.getText().toString().trim();
        final String  student_id=exam.getStudent_id();
        final String  attandance=exam.getAttandance();
        final String Exam_Schedule_id=exam.getExam_schedule_id();
        // The limit that typed marks are checked against; it must parse as a number, or every
        // typed mark is rejected silently.
        final String full_Mark=exam.getPasswing_Mark();
        final String markToLog=getMark.equals("") ? "0" : getMark;
        holder.ed_get_marks.getText().toString().trim().equals("");


        // Assigned to holder.watcher in the same expression so that the next bind of this view can
        // remove it. The setText calls above ran before it was attached, so they do not trigger
        // it.
        holder.ed_get_marks.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try{
                    // With a passing mark of "40", typing "4" then "45" stores "4" and shows the
                    // toast for "45", and the pojo keeps "4". Empty text or "." throws
                    // NumberFormatException, which is caught and leaves the stored mark unchanged.
                    if(Double.parseDouble(s.toString())<=Double.parseDouble(full_Mark)){
                        exam.setMark(s.toString());

                    }else {
                            Toast.makeText(context, "Enter Marks Not More Than Passing Marks", Toast.LENGTH_SHORT).show();

                    }
                }catch (NullPointerException n){
                    n.printStackTrace();
                }catch (Exception e){e.printStackTrace();}
            }
        });


        Log.d("TAG"," Save Details = "+markToLog+" student is = "+student_id+" attendance = "+attandance+" Exam Schedule id = "+
Exam_Schedule_id+" Position = "+position+" Full Mark = "+full_Mark);

        // Layout for the child list
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // A fresh layout manager is set on every bind, since a RecyclerView takes only one and the
        // view may be reused.
        holder.event_recycler_view_child.setLayoutManager(manager);
        // Declares that the child list's size does not change with its contents, which lets it
        // skip some layout passes.
        holder.event_recycler_view_child.setHasFixedSize(true);

    }

    @Override
    public int getItemCount() {
        // The model's list must be non-null; its size is the row count.
        return examSeduleModel.getExamSchedule_util_pojos().size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView event_list_parent_date,tv_rollNo;
        public EditText ed_get_marks;
        public Button bt_save;
        public RecyclerView event_recycler_view_child;
        /**
         * The watcher currently attached to ed_get_marks, kept so that onBindViewHolder can remove
         * it before rebinding.
         */
        TextWatcher watcher;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            event_list_parent_date = itemView.findViewById(R.id.event_list_parent_date);
            event_recycler_view_child = itemView.findViewById(R.id.event_recycler_view_child);
            tv_rollNo=itemView.findViewById(R.id.tv_rollNo);
            ed_get_marks=itemView.findViewById(R.id.ed_get_marks);
            bt_save=itemView.findViewById(R.id.bt_save);
        }
    }
    private void SendData(final String getMark, final String student_id, final String atendance, final String Exam_id, final int position) {

    }
}
