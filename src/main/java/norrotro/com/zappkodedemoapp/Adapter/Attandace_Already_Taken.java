/*
 * Shows a read-only list of students whose attendance is already recorded, one row per
 * Attandance_Pojo. Each row shows the full name, roll number and status text. The row is coloured
 * green when the status is "Present" and red when it is "Absent". Rows are inflated from
 * attandance_already_taken, and the list is kept by reference.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.PojoClass.Attandance_Pojo;
import norrotro.com.zappkodedemoapp.R;

public class Attandace_Already_Taken extends RecyclerView.Adapter<Attandace_Already_Taken.ViewHolderDemo> {

    private ArrayList<Attandance_Pojo> list;
    private Context context;

    public Attandace_Already_Taken(Context context, ArrayList<Attandance_Pojo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root layout's layout_* attributes are
        // not applied from the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.attandance_already_taken, null);
        return new ViewHolderDemo(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo holder, int position) {
        Attandance_Pojo sp = list.get(position);
        // First and last name are joined with a single space.
        holder.Name.setText(sp.getFirstname() + " " + sp.getLastname());
        holder.RollNo.setText(sp.getRoll_no());
        holder.Status.setText(sp.getAtt_type());

        // The comparison is exact and case-sensitive, and getAtt_type() must not be null, or
        // equals throws; any other status text sets no colour here.
        if (sp.getAtt_type().equals("Present")) {
            holder.RollNo.setTextColor(Color.parseColor("#2ECC71"));
            holder.Name.setTextColor(Color.parseColor("#2ECC71"));
            holder.Status.setTextColor(Color.parseColor("#2ECC71"));
        } else if (sp.getAtt_type().equals("Absent")) {
            holder.RollNo.setTextColor(Color.parseColor("#E74C3C"));
            holder.Name.setTextColor(Color.parseColor("#E74C3C"));
            holder.Status.setTextColor(Color.parseColor("#E74C3C"));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder {
        TextView Name, RollNo, Status;

        public ViewHolderDemo(View view) {
            super(view);

            Name = view.findViewById(R.id.name);
            // The roll number goes in the view with id checkboxx and the status in the view with
            // id rb_persent.
            RollNo = view.findViewById(R.id.checkboxx);
            Status = view.findViewById(R.id.rb_persent);

        }
    }
}
