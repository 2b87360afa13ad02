/*
 * Shows posts as rows with title, note, author and a Glide thumbnail; tapping the picture opens it
 * full size in a zoomable PhotoView inside a dialog, but only when the file path ends in one of
 * the listed image extensions. The stored context serves inflation and image loading, while the
 * passed activity hosts the dialog. The list is held by reference, so rows follow the caller's
 * list.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import norrotro.com.zappkodedemoapp.GsonData.Fun_n_learn_Gson;
import norrotro.com.zappkodedemoapp.R;

public class Fun_N_Learn_Adapter extends RecyclerView.Adapter<Fun_N_Learn_Adapter.ViewHolderDemo>{


    private Context context;
    private List<Fun_n_learn_Gson> list;
    Button button;
    Activity activity;
    String islike;
    int likecount;


    /**
     * The activity must be a live Activity, since the full-screen dialog is built on it.
     */
    public Fun_N_Learn_Adapter(Context context, List<Fun_n_learn_Gson> list,Activity activity) {
        this.context = context;
        this.list = list;
        this.activity =activity;
    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the root layout params declared in the row's XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fun_n_learn_item, null);

        return new ViewHolderDemo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo holder, int position) {


        final Fun_n_learn_Gson fun_n_learn_gson = list.get(position);

        holder.tv_title.setText(fun_n_learn_gson.getTitle());
        holder.tv_description.setText(fun_n_learn_gson.getNote());
        holder.tv_person.setText(fun_n_learn_gson.getCreatedBy());
        // thumbnail(0.5f) first shows a half-size version while the full image loads into the row.
        Glide.with(context).load(fun_n_learn_gson.getFile()).thumbnail(0.5f).into(holder.iv_image);


        // Image files open full screen in a zoomable dialog
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // endsWith is case-sensitive, so only these five spellings open the dialog; a path
                // ending in ".jpeg" or ".Png" does nothing on tap.
                if (fun_n_learn_gson.getFile().endsWith(".png")||fun_n_learn_gson.getFile().endsWith(".PNG")
                        ||fun_n_learn_gson.getFile().endsWith(".JPG")||fun_n_learn_gson.getFile().endsWith(".jpg")
                        ||fun_n_learn_gson.getFile().endsWith(".JPEG")){


                    // The dialog view is inflated from the activity, not the stored context, so it
                    // takes the activity's theme.
                    View view = LayoutInflater.from(activity).inflate(R.layout.imagefull_screen, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(view);
                    // Cancelable lets back or a tap outside close the viewer.
                    builder.setCancelable(true);

                    PhotoView iv_imageview = view.findViewById(R.id.iv_imageview);

                    Glide.with(context).load(""+fun_n_learn_gson.getFile()).into(iv_imageview);
                    builder.create().show();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row views once per inflated row for reuse on each bind.
     */
    public class ViewHolderDemo extends RecyclerView.ViewHolder {

        TextView tv_title, tv_description,tv_person;
        ImageView iv_image;

        public ViewHolderDemo(View view) {
            super(view);

            tv_description = view.findViewById(R.id.tv_description);
            tv_person = view.findViewById(R.id.tv_person);
            tv_title = view.findViewById(R.id.tv_title);
            iv_image = view.findViewById(R.id.iv_image);


        }

    }


}
