/*
 * Lets a teacher enter and save exam marks, one row per student-exam entry in a RecyclerView. Each
 * row shows the exam name, the stored marks, a "passing / full" label and an absence checkbox.
 * Save reads the row's current input and passes it to SendData, which posts the form with Volley
 * behind a progress dialog. On a success reply, SendData copies the saved marks and attendance
 * back into the list entry, so a later rebind shows them.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.PojoClass.ExamList_util_pojo;
import norrotro.com.zappkodedemoapp.R;

public class Second_Adapter extends RecyclerView.Adapter<Second_Adapter.MyViewHolder> {

    /**
     * This list is shared with SendData's response handler, which updates entries in it by
     * position.
     */
    private ArrayList<ExamList_util_pojo> examList_util_pojos;
    private Activity activity ;

    public Second_Adapter(Activity activity, ArrayList<ExamList_util_pojo> examList_util_pojos) {
        this.activity = activity ;
        this.examList_util_pojos = examList_util_pojos;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list_child_item,
                parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Log.d("Exam  " , "  Exam List Position    =    "+position);
        final ExamList_util_pojo examList_util_pojo = examList_util_pojos.get(position);
        holder.event_list_event_name.setText(examList_util_pojo.getExamName());

        holder.ed_get_marks.setText(examList_util_pojo.getGet_marks());

        // The label reads "passing / full", for example "33 / 100".
        holder.tv_total_mark.setText(examList_util_pojo.getPassing_marks() +" / "+ examList_util_pojo.getFull_marks());

        // A checked box means absent: only the exact value "pre" leaves it unchecked, and any
        // other attendance value checks it.
        if (examList_util_pojo.getAttendence().equals("pre"))
        {
            holder.check_box.setChecked(false);
        }
        else
        {
            holder.check_box.setChecked(true);
        }

        holder.bt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks are read from the view at click time and trimmed, so unsaved edits are
                // sent. Attendance is rebuilt from the checkbox as "ABS" or "pre", matching the
                // values checked when binding.
                String get_marks_text = holder.ed_get_marks.getText().toString().trim();
                String strudent_id_text = examList_util_pojo.getStrudent_id();
                String attendence_text = holder.check_box.isChecked() ? "ABS" : "pre";
                String exam_schedule_id_text  = examList_util_pojo.getExam_schedule_id();
                // position is the value captured when this row was bound, and SendData later uses
                // it to find the entry to update.
                SendData(get_marks_text ,strudent_id_text,attendence_text,exam_schedule_id_text,position);

                Log.d("TAG" , " Save Details = "+ get_marks_text+" student is = "+strudent_id_text+
                        " attendance = "+attendence_text+" Exam Schedule id = "+exam_schedule_id_text+" Position = "+position);
            }
        });
    }

    /**
     * Shows a progress dialog, then builds the POST on a new thread and adds it to the shared
     * Volley queue. Volley delivers both callbacks on the main thread, which is why they can
     * dismiss the dialog and show toasts.
     */
    private void SendData(final String mark, final String student_id, final String attendence,
                          final String exam_schedule_id,final int position) {

        final ProgressDialog dialog  = new ProgressDialog(activity);
        dialog.setMessage("Please Wait... Fetching Data...");
        dialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://school-portal.example/client_demo/teacherap/" + "Exam/save_exammark", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            // The reply must be a JSON object with a "message" field. If it is
                            // not, JSONException leads to the "Parse Error" toast.
                            String message = new JSONObject(response).getString("message");
                            Log.d(" Response "," Response Message = "+response);
                            // Only the exact string "sucess" counts as success. Any other message
                            // is shown to the user as a toast, and the list entry is left
                            // unchanged.
                            if (message.equals("sucess"))
                            {
                                Toast.makeText(activity, "Mark Save Successfull", Toast.LENGTH_SHORT).show();

                                // The saved values are written back into the list entry at the
                                // captured position. Rows that are already visible are not
                                // redrawn, because no notify call is made.
                                ExamList_util_pojo examList_util_pojo = examList_util_pojos.get(position);
                                examList_util_pojo.setAttendence(attendence);
                                examList_util_pojo.setGet_marks(mark);
                            } else {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Parse Error", Toast.LENGTH_SHORT).show();
                        }catch (NullPointerException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();

                        Log.d("Tag", " Teacher Homework Error Api :: " + error.getMessage());
                        // Each error type is checked separately. Errors other than these three
                        // only dismiss the dialog and log the message.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(activity, "Not Interent Connection", Toast.LENGTH_SHORT).show();
                        }
                        if (error instanceof TimeoutError) {
                            Toast.makeText(activity, "Time Out", Toast.LENGTH_SHORT).show();
                        }
                        if (error instanceof ParseError) {
                            Toast.makeText(activity, "Parse Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String ,String > map = new HashMap<>();
                        map.put("get_marks" , mark);
                        map.put("attendence" , attendence);
                        map.put("exam_schedule_id" , exam_schedule_id);
                        map.put("student_id" , student_id);

                        return map ;
                    }
                };
                // Adding the request is the only work done on the new thread. The network call
                // itself runs on Volley's own threads.
                VolleyPost.queue(activity).add(stringRequest);
            }
        }).start();
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, so a null list would
        // throw here.
        return examList_util_pojos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView event_list_event_name, tv_total_mark;
        public TextView ed_get_marks;
        public Button bt_save;
        public CheckBox check_box;

        public MyViewHolder(View view) {
            super(view);

            event_list_event_name = view.findViewById(R.id.event_list_event_name);
            ed_get_marks = view.findViewById(R.id.ed_get_marks);
            tv_total_mark = view.findViewById(R.id.tv_total_mark);
            bt_save = view.findViewById(R.id.bt_save);
            check_box = view.findViewById(R.id.check_box);
        }
    }
}
