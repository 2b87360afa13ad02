/*
 * Shows a list of leave requests in a RecyclerView. Each row gives a LeaveHistoryPojo's title,
 * start, end, reason and date, and has a details section that the row's down and up controls
 * expand and collapse. The holder sets up the toggle listeners once, when it is created, while
 * onBindViewHolder only fills in text. The expanded or collapsed state therefore stays with the
 * recycled view, not with the list item it shows.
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

import norrotro.com.zappkodedemoapp.PojoClass.LeaveHistoryPojo;
import norrotro.com.zappkodedemoapp.R;

public class LeaveHistoryAdapter extends RecyclerView.Adapter<LeaveHistoryAdapter.ViewHolderLeave> {

    private Context context;
    private List<LeaveHistoryPojo> list;
    private RecyclerView recyclerView;

    public LeaveHistoryAdapter(Context context, List<LeaveHistoryPojo> list, RecyclerView recyclerView) {
        this.context = context;
        this.list = list;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolderLeave onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with the parent and attachToRoot false applies the RecyclerView's layout
        // parameters without adding the view, which the RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_histroy,parent,false);

        return new ViewHolderLeave(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderLeave holder, int position) {

        LeaveHistoryPojo leaveHistoryPojo = list.get(position);

        holder.tv_title.setText(leaveHistoryPojo.getTitle());
        holder.tv_startOnLeave.setText(leaveHistoryPojo.getStart());
        holder.tv_endOnLeave.setText(leaveHistoryPojo.getEnd());
        holder.tv_reasonLeave.setText(leaveHistoryPojo.getReason());
        holder.tv_dateLeave.setText(leaveHistoryPojo.getDate());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderLeave extends RecyclerView.ViewHolder {

        private TextView tv_title,tv_downLeave,tv_upLeave,tv_startOnLeave,tv_reasonLeave,tv_dateLeave,tv_endOnLeave;

        private LinearLayout ll_showLeave;



        public ViewHolderLeave(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_downLeave = itemView.findViewById(R.id.tv_downLeave);
            tv_upLeave = itemView.findViewById(R.id.tv_upLeave);
            tv_startOnLeave = itemView.findViewById(R.id.tv_startOnLeave);
            tv_endOnLeave = itemView.findViewById(R.id.tv_endsonLeave);
            tv_reasonLeave = itemView.findViewById(R.id.tv_reasonLeave);
            tv_dateLeave = itemView.findViewById(R.id.tv_dateLeave);
            ll_showLeave = itemView.findViewById(R.id.ll_showLeave);

            // Down shows the details and swaps itself for the up control, and up reverses this, so
            // only one of the two controls is visible after either tap.
            tv_downLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ll_showLeave.setVisibility(View.VISIBLE);
                    tv_upLeave.setVisibility(View.VISIBLE);
                    tv_downLeave.setVisibility(View.GONE);
                }
            });

            tv_upLeave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ll_showLeave.setVisibility(View.GONE);
                    tv_upLeave.setVisibility(View.GONE);
                    tv_downLeave.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
