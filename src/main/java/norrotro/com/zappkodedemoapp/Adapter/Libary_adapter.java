/*
 * Shows a list of Libary_pojo books in RecyclerView rows built from libary_item, writing title,
 * publisher, author, subject and quantity into five text views per row. The view holder resolves
 * those views once per inflated row, onBindViewHolder refills them for each position, and
 * getItemCount is simply the list size.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.PojoClass.Libary_pojo;
import norrotro.com.zappkodedemoapp.R;

public class Libary_adapter extends RecyclerView.Adapter<Libary_adapter.ViewHolderDemo> {

    private Context context;
    private ArrayList<Libary_pojo> list;

    public Libary_adapter(Context context, ArrayList<Libary_pojo> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The stored context is used here, so the context given to the constructor must be able to
        // inflate layouts. No parent is passed, so inflate does not attach the row; RecyclerView
        // attaches it later.
        View view= LayoutInflater.from(context).inflate(R.layout.libary_item,null);
        ViewHolderDemo viewHolderDemo=new ViewHolderDemo(view);
        return viewHolderDemo;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo viewHolderDemo, int i) {
        // Every field of the row is overwritten on each bind, so a recycled holder carries nothing
        // over from its previous book.
        Libary_pojo libary_pojo=list.get(i);

        viewHolderDemo.tv_book_name.setText(libary_pojo.getBook_title());
        viewHolderDemo.tv_Publisher.setText(libary_pojo.getPublisher());
        viewHolderDemo.tv_Author.setText(libary_pojo.getAuthor());
        viewHolderDemo.tv_Subject.setText(libary_pojo.getSubject());
        viewHolderDemo.tv_Qty.setText(libary_pojo.getQty());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder {

        TextView tv_book_name,tv_Qty,tv_Subject,tv_Author,tv_Publisher;

        public ViewHolderDemo(@NonNull View itemView) {
            super(itemView);
            tv_Publisher=itemView.findViewById(R.id.tv_Publisher);
            tv_book_name=itemView.findViewById(R.id.tv_book_name);
            tv_Author=itemView.findViewById(R.id.tv_Author);
            tv_Subject=itemView.findViewById(R.id.tv_Subject);
            tv_Qty=itemView.findViewById(R.id.tv_Qty);
        }
    }
}
