/*
 * Binds a list of LeaveStatusGson items to RecyclerView rows, one leave_status_item layout per
 * entry, with getItemCount taken straight from the list size. onBindViewHolder copies the leave
 * type, from and to dates, parent remark and date into text views, and turns the raw status into
 * one of three display words by its first letter. Each ViewHolderDemo looks up its views once and
 * wires a down/up pair that shows or hides the ll_showLeave detail block; that expanded state
 * lives on the row's views, not on the data item.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import norrotro.com.zappkodedemoapp.GsonData.LeaveStatusGson;
import norrotro.com.zappkodedemoapp.R;

public class Leave_Status_Adapter extends RecyclerView.Adapter<Leave_Status_Adapter.ViewHolderDemo> {

    private Context context;
    private List<LeaveStatusGson> list;

    public Leave_Status_Adapter(Context context, List<LeaveStatusGson> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.leave_status_item, null);
        ViewHolderDemo viewHolderDemo = new ViewHolderDemo(view);
        return viewHolderDemo;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo viewHolderDemo, int i) {
        // Position i indexes the adapter's list directly, so the list must not change size unless
        // the adapter is notified.
        final LeaveStatusGson data = list.get(i);
        viewHolderDemo.tv_title.setText(data.getLeaveType());
        viewHolderDemo.tv_startOnLeave.setText(data.getLeaveFrom());
        viewHolderDemo.tv_endOnLeave.setText(data.getLeaveTo());
        viewHolderDemo.tv_reasonLeave.setText(data.getParentRemark());
        viewHolderDemo.tv_dateLeave.setText(data.getDate());
        // Only the first character of the status is examined, and p, a and d match in either case,
        // so "approved" and "A" both show Approved. Any other first letter, or an empty status,
        // sets no text here, so the view keeps whatever it last displayed.
        if (data.getStatus().startsWith("p") || data.getStatus().startsWith("P")) {
            viewHolderDemo.tv_leaveStatus.setText("Pending");
        } else if (data.getStatus().startsWith("a") || data.getStatus().startsWith("A")) {
            viewHolderDemo.tv_leaveStatus.setText("Approved");
        } else if (data.getStatus().startsWith("d") || data.getStatus().startsWith("D")) {
            viewHolderDemo.tv_leaveStatus.setText("Disapproved");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_startOnLeave, tv_endOnLeave, tv_reasonLeave, tv_dateLeave, tv_leaveStatus, tv_upLeave, tv_downLeave;
        private LinearLayout ll_showLeave;

        public ViewHolderDemo(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_downLeave = itemView.findViewById(R.id.tv_downLeave);
            tv_upLeave = itemView.findViewById(R.id.tv_upLeave);
            tv_startOnLeave = itemView.findViewById(R.id.tv_startOnLeave);
            tv_endOnLeave = itemView.findViewById(R.id.tv_endsonLeave);
            tv_reasonLeave = itemView.findViewById(R.id.tv_reasonLeave);
            tv_dateLeave = itemView.findViewById(R.id.tv_dateLeave);
            tv_leaveStatus = itemView.findViewById(R.id.tv_LeaveStatus);
            ll_showLeave = itemView.findViewById(R.id.ll_showLeave);

            // Expanding shows the detail block and swaps the down control for the up control. The
            // up listener below does the exact reverse, so after each click the control that
            // undoes it is the one left visible.
            tv_downLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_showLeave.setVisibility(View.VISIBLE);
                    tv_upLeave.setVisibility(View.VISIBLE);
                    tv_downLeave.setVisibility(View.GONE);
                }
            });

            tv_upLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_showLeave.setVisibility(View.GONE);
                    tv_upLeave.setVisibility(View.GONE);
                    tv_downLeave.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
