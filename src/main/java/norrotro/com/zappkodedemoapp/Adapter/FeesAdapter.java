/*
 * Renders one fee record per row by copying seven values from each FeesPojo into labels: title,
 * receipt number, total, paid, balance, date and status. Nothing is computed or formatted here,
 * and the balance is shown as the FeesPojo holds it, not derived from total and paid. Rows are
 * read by position from the list handed to the constructor.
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

import norrotro.com.zappkodedemoapp.PojoClass.FeesPojo;
import norrotro.com.zappkodedemoapp.R;

public class FeesAdapter extends RecyclerView.Adapter<FeesAdapter.ViewHolder> {

    private Context context;
    private List<FeesPojo> list;

    public FeesAdapter(Context context, List<FeesPojo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the XML layout parameters apply
        // while the RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.fees_xml,parent,false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position always lies within the list's current size, because getItemCount reports that
        // size.
        FeesPojo feesPojo=list.get(position);
        holder.tv_titleFees.setText(feesPojo.getTitle());
        holder.tv_receiptNoFees.setText(feesPojo.getReceiptNo());
        holder.tv_totalAmountFees.setText(feesPojo.getTotalAmount());
        holder.tv_paidAmountFees.setText(feesPojo.getPaidAmount());
        holder.tv_balanceAmountFees.setText(feesPojo.getBalanceAmount());
        holder.tv_dateFees.setText(feesPojo.getDateFees());
        holder.tv_feesStatusFees.setText(feesPojo.getFeesStatus());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; its size is the row count.
        return list.size();
    }

    /**
     * Looks up the seven labels once per inflated row so that binds only set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_titleFees,tv_receiptNoFees,tv_totalAmountFees,tv_paidAmountFees,tv_balanceAmountFees,tv_dateFees,tv_feesStatusFees;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        tv_titleFees=itemView.findViewById(R.id.tv_titleFees);
        tv_receiptNoFees=itemView.findViewById(R.id.tv_receiptNoFees);
        tv_totalAmountFees=itemView.findViewById(R.id.tv_totalAmountFees);
        tv_paidAmountFees=itemView.findViewById(R.id.tv_paidAmountFees);
        tv_balanceAmountFees=itemView.findViewById(R.id.tv_balanceAmountFees);
        tv_dateFees=itemView.findViewById(R.id.tv_dateFees);
        tv_feesStatusFees=itemView.findViewById(R.id.tv_feesStatusFees);
        }
    }
}
