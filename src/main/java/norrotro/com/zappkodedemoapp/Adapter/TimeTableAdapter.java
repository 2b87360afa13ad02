/*
 * Shows a list of timetable entries in a RecyclerView, one item per entry, inflated from the
 * timetable_design layout. Each item shows the subject name and, for Monday through Saturday, that
 * day's start time followed by its end time. The holder looks up its seven TextViews once when it
 * is created, and onBindViewHolder fills them from the list entry at the bound position.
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

import norrotro.com.zappkodedemoapp.PojoClass.Timetable_Pojo;
import norrotro.com.zappkodedemoapp.R;

public class TimeTableAdapter extends RecyclerView.Adapter<TimeTableAdapter.ViewHolderDemo> {

    private Context context;
    /**
     * The caller's list is stored as passed, not copied, so getItemCount and onBindViewHolder both
     * read that same instance and it must not be null.
     */
    private ArrayList<Timetable_Pojo> list;

    public TimeTableAdapter(Context context, ArrayList<Timetable_Pojo> list) {
        this.context =context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so its layout params apply, while attachToRoot is false because
        // RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.timetable_design, viewGroup, false);
        return new ViewHolderDemo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo viewHolderDemo, int i) {

        Timetable_Pojo timetable_pojo = list.get(i);

        // Concatenating with an empty string turns the getter's value into a String, whatever its
        // type, before setText.
        viewHolderDemo.tv_subject.setText("" + timetable_pojo.getSubject_Name());
        // Each day's text is the start time immediately followed by the end time, and the next
        // five days repeat this pattern.
        viewHolderDemo.tv_monday_start.setText(timetable_pojo.getMonday_start_time() +
                timetable_pojo.getMonday_end_time());
        viewHolderDemo.tv_Tuesday_start.setText(timetable_pojo.getTuesday_start_time() +
                timetable_pojo.getTuesday_end_time());
        viewHolderDemo .tv_Wednesday_start.setText(timetable_pojo.getWednesday_start_time() +
                timetable_pojo.getWednesday_end_time());
        viewHolderDemo.tv_Thursday_start.setText(timetable_pojo.getThursday_start_time() +
                timetable_pojo.getThursday_end_time());
        viewHolderDemo.tv_Friday_start.setText(timetable_pojo.getFriday_start_time() +
                timetable_pojo.getFriday_end_time());
        viewHolderDemo.tv_Saturday_start.setText(timetable_pojo.getSaturday_start_time() +
                timetable_pojo.getSaturday_end_time());

    }

    @Override
    public int getItemCount() {
        // The item count follows the list's current size, so positions passed to onBindViewHolder
        // run from 0 to size minus one.
        return list.size();
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder {

        TextView tv_subject;
        TextView tv_monday_start;
        TextView tv_Tuesday_start;
        TextView tv_Wednesday_start;
        TextView tv_Thursday_start;
        TextView tv_Friday_start;
        TextView tv_Saturday_start;

        /**
         * The views are looked up once per holder, so binding a recycled holder only sets text and
         * repeats no findViewById calls.
         */
        public ViewHolderDemo(@NonNull View itemView) {
            super(itemView);

            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_monday_start = itemView.findViewById(R.id.tv_monday_start);
            tv_Tuesday_start = itemView.findViewById(R.id.tv_Tuesday_start);
            tv_Wednesday_start = itemView.findViewById(R.id.tv_Wednesday_start);
            tv_Thursday_start = itemView.findViewById(R.id.tv_Thursday_start);
            tv_Friday_start = itemView.findViewById(R.id.tv_Friday_start);
            tv_Saturday_start = itemView.findViewById(R.id.tv_Saturday_start);

        }
    }
}
