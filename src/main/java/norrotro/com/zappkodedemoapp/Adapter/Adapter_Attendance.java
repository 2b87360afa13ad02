/*
 * Binds a list of attendance_list records to RecyclerView rows inflated from attendance_history.
 * Each row shows the month name, the attendance count, the month's total days and the year. The
 * list is kept by reference, so whoever owns it must change it and notify the adapter for the rows
 * to update.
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

import norrotro.com.zappkodedemoapp.PojoClass.attendance_list;
import norrotro.com.zappkodedemoapp.R;

public class Adapter_Attendance extends RecyclerView.Adapter<Adapter_Attendance.ViewHolderDemo> {

    private ArrayList<attendance_list> list;
    private Context context;

    public Adapter_Attendance(Context context, ArrayList<attendance_list> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root's layout_* attributes are not
        // resolved against the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.attendance_history, null);
        return new ViewHolderDemo(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo holder, int position) {
        // The position is an index into the list, which must hold at least getItemCount() entries.
        attendance_list sp1 = list.get(position);
        holder.tv_monthname.setText(sp1.getMonth_name());
        holder.tv_monthtakenAttendance.setText(sp1.getCount());
        holder.tv_monthTotalDay.setText(sp1.getTotal_Month());
        holder.tv_monthyear.setText(sp1.getYear());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the four TextViews found once per inflated row, so binding does no further view
     * lookups.
     */
    public class ViewHolderDemo extends RecyclerView.ViewHolder {
        TextView tv_monthname, tv_monthtakenAttendance, tv_monthTotalDay, tv_monthyear;

        public ViewHolderDemo(View view) {
            super(view);

            tv_monthname = view.findViewById(R.id.tv_monthname);
            tv_monthyear = view.findViewById(R.id.tv_monthyear);
            tv_monthTotalDay = view.findViewById(R.id.tv_monthTotalDay);
            tv_monthtakenAttendance = view.findViewById(R.id.tv_monthtakenAttendance);

        }
    }
}
