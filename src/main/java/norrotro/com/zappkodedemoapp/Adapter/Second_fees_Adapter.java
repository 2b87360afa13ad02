/*
 * Shows a list of fee records as rows of the second_fees_item layout in a RecyclerView.
 * onCreateViewHolder inflates a row, and ViewHolderDemoSecond looks up its eight TextViews once.
 * onBindViewHolder then copies the record at the given position into them, reformatting the
 * description and the date on the way. getItemCount reads the same list the constructor stored, so
 * changes to that list by its owner decide how many rows exist.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import norrotro.com.zappkodedemoapp.PojoClass.amount_fees_pojo;
import norrotro.com.zappkodedemoapp.R;

public class Second_fees_Adapter extends RecyclerView.Adapter<Second_fees_Adapter.ViewHolderDemoSecond> {

    private ArrayList<amount_fees_pojo> amount_fees_pojos;
    private Context context;
    private Activity activity ;
    public Second_fees_Adapter(ArrayList<amount_fees_pojo> amount_fees_pojos, Context context) {
        this.amount_fees_pojos = amount_fees_pojos;
        this.context = context;
    }

    @NonNull
    @Override
    public Second_fees_Adapter.ViewHolderDemoSecond onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout's root layout_ attributes are not
        // applied and the RecyclerView gives the row its own default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.second_fees_item,null);
        ViewHolderDemoSecond ViewHolderDemoSecond = new ViewHolderDemoSecond(view);
        return ViewHolderDemoSecond;
    }

    @Override
    public void onBindViewHolder(@NonNull Second_fees_Adapter.ViewHolderDemoSecond holder, int position) {

        // The position comes from the RecyclerView and is always below getItemCount, so the lookup
        // stays within the list.
        amount_fees_pojo model = amount_fees_pojos.get(position);
        holder.tv_name.setText(model.getName());
        holder.tv_amount.setText(model.getAmount());
        holder.tv_amount_discount.setText(model.getAmount_discount());
        holder.tv_amount_fine.setText(model.getAmount_fine());
        // description comes as "label:text"; only the text part is shown
        String string = model.getDescription();
        String[] parts = string.split(":");
        // Index 1 is the text between the first and second colon: "Fee:Tuition" shows "Tuition",
        // and "A:B:C" shows only "B".
        String part2 = parts[1];
        holder.tv_description.setText(""+part2);
        holder.tv_payment_mode.setText(model.getPayment_mode());
        holder.tv_inv_no.setText(model.getInv_no());
        String date =  model.getDate();

        Date date1 = null;
        // The incoming date is expected as year-month-day; df below writes the same date back out
        // day first, so the year moves from the front to the end.
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            date1 = inputFormat.parse(date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        // Both formatters are created on every bind.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        // a date in another form is shown as it came
        String outputText = date1 == null ? date : df.format(date1);
        holder.tv_date.setText(outputText);
    }

    @Override
    public int getItemCount() {
        // The row count always follows the current size of the shared list.
        return amount_fees_pojos.size();
    }

    public class ViewHolderDemoSecond extends RecyclerView.ViewHolder {

        /**
         * All eight views are found once per holder, so rebinding a recycled row only sets text.
         */
        TextView tv_name, tv_amount, tv_amount_discount, tv_amount_fine, tv_description, tv_payment_mode, tv_inv_no, tv_date;
        public ViewHolderDemoSecond(View itemView) {
            super(itemView);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_amount_discount = itemView.findViewById(R.id.tv_amount_discount);
            tv_amount_fine = itemView.findViewById(R.id.tv_amount_fine);
            tv_description = itemView.findViewById(R.id.tv_description);
            tv_payment_mode = itemView.findViewById(R.id.tv_payment_mode);
            tv_inv_no = itemView.findViewById(R.id.tv_inv_no);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
