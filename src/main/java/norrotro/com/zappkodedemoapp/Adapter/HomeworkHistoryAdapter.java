/*
 * Binds homework history entries into collapsible rows with a header showing class name, homework
 * type and details, and a hidden section holding class, division, subject, submission date,
 * remark, file name and date. Down and up labels toggle the section. Their listeners are set once
 * per holder in the constructor and touch only that holder's views. Each bind resets the row to
 * collapsed, so the expanded state is not kept per item: a row scrolled away and back shows
 * collapsed again. The list is held by reference from the caller.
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

import norrotro.com.zappkodedemoapp.PojoClass.HomeworkHistoryPojo;
import norrotro.com.zappkodedemoapp.R;

public class HomeworkHistoryAdapter extends RecyclerView.Adapter<HomeworkHistoryAdapter.ViewHolderHistory> {

    private Context context;
    private List<HomeworkHistoryPojo> list;
    /**
     * Held from the constructor; no shown method reads it.
     */
    private  RecyclerView recyclerView;


    public HomeworkHistoryAdapter(Context context, List<HomeworkHistoryPojo> list,RecyclerView recyclerView) {
        this.context = context;
        this.list = list;
        this.recyclerView=recyclerView;
    }

    @NonNull
    @Override
    public ViewHolderHistory onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A null root drops the root layout params from the row XML.
        View view = LayoutInflater.from(context).inflate(R.layout.homework_history,null);
        return new ViewHolderHistory(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderHistory holder, int position) {

        final HomeworkHistoryPojo historyPojo = list.get(position);

        // The class name fills both the header label and the detail section's class label.
        holder.tv_classNameHomeHist_1.setText(historyPojo.getClassName());
        holder.tv_typeHomeHist.setText(historyPojo.getHomeworkType());
        holder.tv_detailsHomeHist.setText(historyPojo.getDetails());
        holder.tv_classHomeHist.setText(historyPojo.getClassName());
        holder.tv_divisionHomeHist.setText(historyPojo.getDivision());
        holder.tv_subjectHomeHist.setText(historyPojo.getSubject());
        holder.tv_submissionDateHomeHist.setText(historyPojo.getSubmission());
        holder.tv_remarkHomeHist.setText(historyPojo.getRemark());
        holder.tv_fileNameHomeHist.setText(historyPojo.getFileName());
        holder.tv_dateHomeHist.setText(historyPojo.getDate());
        // A recycled row starts collapsed, whatever the row it showed before.
        holder.ll_showHomeHist.setVisibility(View.GONE);
        holder.tv_upHomeHist.setVisibility(View.GONE);
        holder.tv_downHomeHist.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderHistory extends RecyclerView.ViewHolder{

        TextView tv_classNameHomeHist_1,tv_downHomeHist,tv_upHomeHist,tv_typeHomeHist,tv_detailsHomeHist,tv_classHomeHist,
                tv_divisionHomeHist,tv_subjectHomeHist,tv_submissionDateHomeHist,tv_remarkHomeHist,tv_fileNameHomeHist,tv_dateHomeHist;
        LinearLayout ll_showHomeHist;

        /**
         * Toggle listeners are set here rather than in binding because they use no position, so
         * they stay valid when the holder is rebound to another entry.
         */
        public ViewHolderHistory(View view) {
            super(view);

            tv_classNameHomeHist_1 = view.findViewById(R.id.tv_classNameHomeHist_1);
            tv_downHomeHist = view.findViewById(R.id.tv_downHomeHist);
            tv_upHomeHist = view.findViewById(R.id.tv_upHomeHist);
            tv_typeHomeHist = view.findViewById(R.id.tv_typeHomeHist);
            tv_detailsHomeHist = view.findViewById(R.id.tv_detailsHomeHist);
            tv_classHomeHist = view.findViewById(R.id.tv_classHomeHist);
            tv_divisionHomeHist = view.findViewById(R.id.tv_divisionHomeHist);
            tv_subjectHomeHist = view.findViewById(R.id.tv_subjectHomeHist);
            tv_submissionDateHomeHist = view.findViewById(R.id.tv_submissionDateHomeHist);
            tv_remarkHomeHist = view.findViewById(R.id.tv_remarkHomeHist);
            tv_fileNameHomeHist = view.findViewById(R.id.tv_fileNameHomeHist);
            tv_dateHomeHist = view.findViewById(R.id.tv_dateHomeHist);
            // The field takes the view with id ll_showHomwHist as spelled in the resources.
            ll_showHomeHist = view.findViewById(R.id.ll_showHomwHist);

            // Expand / collapse the details section
            tv_downHomeHist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expanding hides the down label and shows the up label, so exactly one of the
                    // two is visible at a time.
                    tv_downHomeHist.setVisibility(View.GONE);
                    tv_upHomeHist.setVisibility(View.VISIBLE);
                    ll_showHomeHist.setVisibility(View.VISIBLE);

                }
            });

            tv_upHomeHist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing restores the same state that binding sets.
                    tv_downHomeHist.setVisibility(View.VISIBLE);
                    tv_upHomeHist.setVisibility(View.GONE);
                    ll_showHomeHist.setVisibility(View.GONE);

                }
            });
        }
    }
}
