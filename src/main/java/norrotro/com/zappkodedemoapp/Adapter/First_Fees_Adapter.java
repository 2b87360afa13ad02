/*
 * Binds a list of fee records into rows that show the name (twice), fee type, amount, a
 * reformatted due date and a Paid, Partial or Unpaid status, and opens the second fees screen when
 * a row's click label is tapped. The adapter keeps the caller's list reference, so binding and the
 * item count follow whatever that list holds when RecyclerView asks. The status comes only from
 * comparing the whole-number parts of the amount and due-sum strings.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import norrotro.com.zappkodedemoapp.Activity.Second_Fees_Activity;
import norrotro.com.zappkodedemoapp.PojoClass.first_fees_pojo;
import norrotro.com.zappkodedemoapp.R;

public class First_Fees_Adapter extends RecyclerView.Adapter<First_Fees_Adapter.ViewHolderDemo> {

    /**
     * Caller-owned list; its size and order decide which row shows which record.
     */
    private ArrayList<first_fees_pojo> first_fees_pojos;
    private Context context;
    private Activity activity;


    public First_Fees_Adapter(Context context, ArrayList<first_fees_pojo> first_fees_pojos) {
        this.context = context;
        this.first_fees_pojos = first_fees_pojos;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach false applies the parent's layout params while leaving
        // the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fees_first_item, parent, false);

        return new ViewHolderDemo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderDemo holder, int position) {
        final first_fees_pojo first_fees_pojo = first_fees_pojos.get(position);
        holder.tv_name.setText(first_fees_pojo.getName());
        holder.tv_feesType.setText(first_fees_pojo.getFees_type());
        holder.tv_name1.setText(first_fees_pojo.getName());
        holder.tv_amount.setText(first_fees_pojo.getAmount());

        String sourceDate = first_fees_pojo.getDue_date();
        // Turns a year-month-day string into day-month-year; a new formatter per bind avoids
        // sharing one SimpleDateFormat across calls.
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // On a ParseException date stays null, which the fallback below relies on.
            date = sdfSource.parse(sourceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdfTarget = new SimpleDateFormat("dd-MM-yyyy");
        // a due date in another form is shown as it came
        String targetString = date == null ? sourceDate : sdfTarget.format(date);
        holder.tv_date_due.setText(targetString + "");

        // Compare only the whole-number parts of the amount and the paid sum
        String Amount = first_fees_pojo.getAmount();

        // The dot is escaped because split takes a regex; "1500.00" gives ["1500","00"], and a
        // value with no dot gives the whole string as part 0.
        String[] PartSplitAmount=Amount.split("\\.");

        String BeforeDot_Amount = PartSplitAmount[0];

        Log.d("Sum ", "check 11   =    "+BeforeDot_Amount);
        String SumAmount = first_fees_pojo.getDue_sum();

        String[] PartSplit=SumAmount.split("\\.");

        String BeforeDot = PartSplit[0];

        // Fractions are ignored, so amount "1500.00" with due sum "1500.75" compares "1500" to
        // "1500" and shows Paid.
        if (BeforeDot_Amount.equals(BeforeDot)){

            holder.tv_status.setText("Paid");
            holder.tv_status.setTextColor(Color.parseColor("#66aa18"));
        }else {
            // This branch runs only when the parts differ. An empty or unreadable paid part counts
            // as nothing paid.
            int i = BeforeDot.matches("-?\\d+") ? Integer.parseInt(BeforeDot) : 0;
            // Example: amount "1500.00" with due sum "700.00" gives 700, so Partial; "0.00" or
            // "-5.00" gives a value not above zero, so Unpaid.
            if (i > 0) {
                holder.tv_status.setText("Partial");
                holder.tv_status.setTextColor(Color.parseColor("#ff9801"));
            } else {
                holder.tv_status.setText("Unpaid");
                holder.tv_status.setTextColor(Color.parseColor("#e91e63"));
            }
        }
        // The listener is set again on every bind and captures the final record, so a recycled row
        // opens the record at its current position.
        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Second_Fees_Activity.class);
                intent.putExtra("key1",first_fees_pojo.getName());
                intent.putExtra("key2",first_fees_pojo.getFees_type());
                // FLAG_ACTIVITY_NEW_TASK is needed when the stored context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return first_fees_pojos.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolderDemo extends RecyclerView.ViewHolder {

        TextView tv_name,tv_feesType,tv_amount,tv_name1,tv_date_due,click,tv_status;

        public ViewHolderDemo(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_feesType = view.findViewById(R.id.tv_feesType);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_name1 = view.findViewById(R.id.tv_name1);
            tv_date_due = view.findViewById(R.id.tv_date_due);
            click = view.findViewById(R.id.click);
            tv_status = view.findViewById(R.id.tv_status);

        }

    }

}
