/*
 * Shows each entry of a JSONArray of events as a single coloured title taken from its "names" key.
 * An entry whose "subject" is "holiday" in any letter case gets a colour resource; every other
 * entry gets a fixed hex colour. The array passed in is the adapter's data: rows are read from it
 * by position on each bind, and its length is the row count.
 */
package norrotro.com.zappkodedemoapp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.R;

public class Event_list_Adapter extends RecyclerView.Adapter<Event_list_Adapter.ViewHolderDemo> {


    private Context context;

    private JSONArray events;

    /**
     * Logs the whole array once, at construction.
     */
    public Event_list_Adapter(Context context, JSONArray events) {


        this.context=context;
        this.events=events;
        Log.d("adapter","event list="+events);
    }


    /**
     * events stays null here, so getItemCount must never run on an adapter made this way.
     */
    public Event_list_Adapter() {

    }

    @NonNull
    @Override
    public ViewHolderDemo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        Log.d("adapter","event list==============");
        // Inflated with the parent's context and no root, so the row takes default layout
        // parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.eventlist_item, null);
        return  new ViewHolderDemo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderDemo viewHolder, int position) {


// A missing key or a non-object entry throws JSONException, which is caught and printed. A reused
// row then keeps its previous title and colour.
try{

        Log.d("adapter","event listafgshdjfm=");

    JSONObject event=events.getJSONObject(position);

    // "Holiday" and "HOLIDAY" both match; both branches show the same "names" text and differ only
    // in colour.
    if(event.getString("subject").equalsIgnoreCase("holiday")){
        viewHolder.tv_title.setText(event.getString("names"));
        viewHolder.tv_title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.dot_dark_screen1));
    }
    else {

        viewHolder.tv_title.setText(event.getString("names"));
        viewHolder.tv_title.setTextColor(Color.parseColor("#aa00ff"));


    }

}catch (JSONException e){e.printStackTrace();}
    }


    @Override
    public int getItemCount() {
        // The array must be set, through the two-argument constructor, before the RecyclerView
        // asks for a count.
        return events.length();
    }

    public class ViewHolderDemo extends RecyclerView.ViewHolder{

        TextView tv_title,tv_desc;
        LinearLayout ll_event_desc;
        public ViewHolderDemo(@NonNull View itemView) {
            super(itemView);

            tv_title=itemView.findViewById(R.id.tv_rc_title);



        }
    }
    public static void set(String desc){}

}
