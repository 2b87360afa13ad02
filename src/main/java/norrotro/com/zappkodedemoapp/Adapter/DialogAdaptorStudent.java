/*
 * Fills the attendance dialog's list with DialogPojo rows, putting each entry's name, subject and
 * description into three text views of a row_addapt layout.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import norrotro.com.zappkodedemoapp.PojoClass.DialogPojo;
import norrotro.com.zappkodedemoapp.R;

public class DialogAdaptorStudent extends BaseAdapter {

    private String sturl;
    private Activity context;
    private ArrayList<DialogPojo> alCustom;
    Activity activity;
    public DialogAdaptorStudent(Activity context, ArrayList<DialogPojo> alCustom) {
        super();
        this.context = context;
        this.alCustom = alCustom;
    }

    @Override
    public int getCount() {
        return alCustom.size();
    }

    @Override
    public Object getItem(int position) {
        return alCustom.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across list changes.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Uses the Activity's own inflater, which is why the constructor takes an Activity rather
        // than a plain Context.
        LayoutInflater inflater = context.getLayoutInflater();
        // Inflates a fresh row on every call and ignores any recycled convertView.
        convertView = inflater.inflate(R.layout.row_addapt, null, true);

        TextView title = convertView.findViewById(R.id.tv_name);
        TextView subject = convertView.findViewById(R.id.tv_type);
        TextView description = convertView.findViewById(R.id.tv_desc);


        title.setText(alCustom.get(position).getTitles());
        subject.setText(alCustom.get(position).getSubjects());
        description.setText(alCustom.get(position).getDescripts());

        return convertView;
    }
}
