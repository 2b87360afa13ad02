/*
 * Shows notification history records in collapsible RecyclerView rows built from the
 * historynotification layout. onBindViewHolder writes title, class, division, remark, file name
 * and date into the row, then returns the row to its collapsed state. Each ViewHolder wires, once
 * at creation, a down/up pair that opens and closes the ll_showNoti detail block.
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

import norrotro.com.zappkodedemoapp.PojoClass.NotificationHistoryPojo;
import norrotro.com.zappkodedemoapp.R;

public class NotificationHistoryAdapter  extends RecyclerView.Adapter<NotificationHistoryAdapter.ViewHolder>{

    private Context context;
    private List<NotificationHistoryPojo>list;
    private RecyclerView recyclerView;


    /**
     * Holds the caller's list itself rather than a copy, so later changes to it appear once the
     * adapter is notified.
     */
    public NotificationHistoryAdapter(Context context, List<NotificationHistoryPojo> list, RecyclerView recyclerView) {
        this.context=context;
        this.list=list;
        this.recyclerView=recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's row parameters apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.historynotification, viewGroup, false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position i indexes the list directly, and all six text fields are rewritten on every
        // bind.
        NotificationHistoryPojo notificationHistoryPojo=list.get(i);
        viewHolder.tv_title.setText(notificationHistoryPojo.getTitle());
        viewHolder.tv_className.setText(notificationHistoryPojo.getClassName());
        viewHolder.tv_division.setText(notificationHistoryPojo.getDivision());
        viewHolder.tv_remark.setText(notificationHistoryPojo.getRemark());
        viewHolder.tv_filename.setText(notificationHistoryPojo.getFileName());
        viewHolder.tv_date.setText(notificationHistoryPojo.getDate());
        // A recycled row starts collapsed, whatever the row it showed before.
        viewHolder.ll_showNoti.setVisibility(View.GONE);
        viewHolder.tv_upNoti.setVisibility(View.GONE);
        viewHolder.tv_downNoti.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title, tv_className, tv_division, tv_remark,tv_upNoti,tv_downNoti, tv_filename, tv_date;
        LinearLayout ll_showNoti;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_className = itemView.findViewById(R.id.tv_className);
            tv_division = itemView.findViewById(R.id.tv_division);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_filename = itemView.findViewById(R.id.tv_filename);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_downNoti = itemView.findViewById(R.id.tv_downNoti);
            tv_upNoti = itemView.findViewById(R.id.tv_upNoti);
            ll_showNoti = itemView.findViewById(R.id.ll_showNoti);


            // Listeners are attached once per holder, not per bind, so they act only on this row's
            // views and need no item data. Down expands the row by showing the block and the up
            // control and hiding itself.
            tv_downNoti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            ll_showNoti.setVisibility(View.VISIBLE);
            tv_upNoti.setVisibility(View.VISIBLE);
            tv_downNoti.setVisibility(View.GONE);
                }
            });

            // The reverse of the down listener, leaving the same collapsed state that
            // onBindViewHolder sets.
            tv_upNoti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
            ll_showNoti.setVisibility(View.GONE);
            tv_upNoti.setVisibility(View.GONE);
            tv_downNoti.setVisibility(View.VISIBLE);
                }
            });

        }
    }
}
