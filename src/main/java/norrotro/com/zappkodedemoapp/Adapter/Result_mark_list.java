/*
 * Shows one row per result entry in a RecyclerView, setting the obtained marks and the exam name
 * from each Result_List_Gson. The adapter only displays data and has no click handling.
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

import norrotro.com.zappkodedemoapp.GsonData.Result_List_Gson;
import norrotro.com.zappkodedemoapp.R;

public class Result_mark_list extends RecyclerView.Adapter<Result_mark_list.ViewHolderDemo> {

    private List<Result_List_Gson> list = null;
    private Context context;

    public Result_mark_list(Context context, List<Result_List_Gson> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so RecyclerView gives it default layout params
        // instead of those in the layout's root.
        View view = LayoutInflater.from(context).inflate(R.layout.result_list_mark, null);
        return new ViewHolderDemo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo holder, int position) {
        Result_List_Gson gson = list.get(position);
        holder.tv_markResultMark.setText(gson.getObtMarks());
        holder.tv_subjectResultMark.setText(gson.getExamName());
    }

    @Override
    public int getItemCount() {
        // A null list makes size() throw, and the catch turns that into a count of 0, so an
        // adapter built before data arrives shows no rows.
        int length=0;
        try {
            length = list.size();
        }catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return length;
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder {
        TextView tv_markResultMark, tv_subjectResultMark;

        public ViewHolderDemo(View itemView) {
            super(itemView);
            tv_markResultMark = itemView.findViewById(R.id.tv_markResultMark);
            tv_subjectResultMark = itemView.findViewById(R.id.tv_subjectResultMark);
        }
    }
}
