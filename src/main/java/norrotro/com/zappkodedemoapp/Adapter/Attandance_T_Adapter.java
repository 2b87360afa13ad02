/*
 * Lets a teacher mark each student present or absent with one checkbox per row. The choice is
 * written back into the row's Attandance_Pojo as att_type "1" (shown as "Present", green) or "4"
 * (shown as "Absent", red). The list lives in a static field, so other code can read the marked
 * list after editing; each new adapter replaces it for every instance. A checkbox listener, set
 * once per holder, finds its row through getAdapterPosition. Binding sets the box from the stored
 * code.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.PojoClass.Attandance_Pojo;
import norrotro.com.zappkodedemoapp.R;

public class Attandance_T_Adapter extends RecyclerView.Adapter<Attandance_T_Adapter.MyViewHolder> {

    /**
     * Static, so every adapter instance and any outside reader share one list, and each
     * constructor call replaces it.
     */
    public static ArrayList<Attandance_Pojo> imageModelArrayList = new ArrayList<>();

    private LayoutInflater inflater;
    private Context ctx;

    public Attandance_T_Adapter(Context ctx, ArrayList<Attandance_Pojo> imageModelArrayList) {

        inflater = LayoutInflater.from(ctx);
        // Assigns the static field through the instance, so the list passed here becomes the one
        // all instances use.
        this.imageModelArrayList = imageModelArrayList;
        this.ctx = ctx;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout params apply and the
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.single_item_attendance, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Attandance_Pojo currentObj = imageModelArrayList.get(position);
        holder.brandName.setText(currentObj.getFirstname() + " " + currentObj.getLastname());
        holder.productCount.setText("" + currentObj.getRoll_no());

        // Only code "1" checks the box; setChecked(true) on a recycled unchecked view fires the
        // listener, which writes "1" again to the same item.
        if (currentObj.getAtt_type().equals("1")) {
            holder.selectionState.setChecked(true);
        } else {
            // Unchecking a view reused from a checked row calls the listener, which writes "4";
            // the row keeps its own code.
            String att_type = currentObj.getAtt_type();
            holder.selectionState.setChecked(false);
            currentObj.setAtt_type(att_type);
        }

    }

    @Override
    public int getItemCount() {
        return imageModelArrayList.size();
    }

    //  View Holder
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView brandName, productCount;
        public CheckBox selectionState;

        public MyViewHolder(View itemView) {
            super(itemView);
            brandName = itemView.findViewById(R.id.brand_name);

            productCount = itemView.findViewById(R.id.count);
            selectionState = itemView.findViewById(R.id.brand_select);

            itemView.setOnClickListener(this);
            // The listener is set once, but it looks up the row through getAdapterPosition when
            // the state changes. It therefore writes to the item the holder shows at that moment,
            // not the one it was first created for.
            selectionState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked == true) {
                        Log.d("Position ", " Get Adapter Position Present = " + getAdapterPosition());
                        // Checked means present: green text "Present" and code "1" stored on the
                        // item.
                        selectionState.setTextColor(Color.parseColor("#2ECC71"));
                        int data = getAdapterPosition();
                        imageModelArrayList.get(data).setAtt_type("1");
                        selectionState.setText("Present");
                    } else {
                        Log.d("Position ", " Get Adapter Position Absent = " + getAdapterPosition());
                        // Unchecked means absent: red text "Absent" and code "4" stored on the
                        // item.
                        selectionState.setTextColor(Color.parseColor("#E74C3C"));
                        int data = getAdapterPosition();
                        imageModelArrayList.get(data).setAtt_type("4");
                        selectionState.setText("Absent");
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {
            TextView textView = v.findViewById(R.id.brand_name);

        }
    }
}
