/*
 * Shows the library book list fetched from the school server and sends the user back to the
 * correct dashboard. onCreate wires the views, fills the category spinner and fires the first POST
 * at once, and the search button repeats it. The response handler parses the JSON "booklist" array
 * into Libary_pojo entries held in the shared list field, then installs a fresh adapter over that
 * list. The dashboard name read from preferences at creation decides whether the toolbar icon and
 * back key open the teacher or the student dashboard.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import norrotro.com.zappkodedemoapp.RetrofitClass.VolleyPost;
import norrotro.com.zappkodedemoapp.Adapter.Libary_adapter;
import norrotro.com.zappkodedemoapp.PojoClass.Libary_pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class Libary_BookActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recycler_view_Libary;
    ImageView iv_toolbarLibary;
    Button  bt_searchLibary;
    /**
     * Spinner labels; position 0 is the one selected when the spinner first appears.
     */
    String[] st_fetch_data={"Select Book","Reference Book","Book"};
    ArrayAdapter sp_adpter;
    public AlertDialog waitingDialog;
    ArrayList<Libary_pojo> list;
    Libary_adapter  adapter;
    Spinner sp_libaryBook;
    /**
     * st_name stays null until the spinner reports a selection; dashBoard is read once in
     * onCreate, so later preference changes are not seen here.
     */
    String st_name, dashBoard;
    CardView card_visibleLibary;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libary__book);
        // Read before any listener is set, because both onClick and onBackPressed compare against
        // it.
        dashBoard=SharePrepDatabase.getDashBoard("c_dashboard",getApplicationContext());
        recycler_view_Libary=findViewById(R.id.recycler_view_Libary);
        recycler_view_Libary.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        iv_toolbarLibary=findViewById(R.id.iv_toolbarLibary);
        bt_searchLibary=findViewById(R.id.bt_searchLibary);
        sp_libaryBook=findViewById(R.id.sp_libaryBook);
        card_visibleLibary=findViewById(R.id.card_visibleLibary);
        sp_adpter= new ArrayAdapter(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item,st_fetch_data);
        sp_libaryBook.setAdapter(sp_adpter);
        // Created before sendData so the response handler always has a list to clear and fill.
        list=new ArrayList<>();
        sendData();
        sp_libaryBook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only read by the toast in the search branch; the request parameters carry
                // user_id alone.
                st_name=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        iv_toolbarLibary.setOnClickListener(this);
        bt_searchLibary.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_toolbarLibary:
                // Exact string match; any other stored value, including an empty one, leads to the
                // student dashboard.
                if (dashBoard.equals("TecherDashBoardActivity")) {
                    startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    // Finishing removes this screen from the back stack, so going back from the
                    // dashboard does not return here.
                    finish();
                } else {
                    startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
                    overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                    finish();
                }
                break;
            case R.id.bt_searchLibary:
                Toast.makeText(getApplicationContext(),st_name,Toast.LENGTH_SHORT).show();
                sendData();
                break;
        }

    }
    // Loads the book list for the current user and shows it in the recycler view
    private void sendData() {
        // A new dialog is built on each call and stored in the field, so the callbacks dismiss the
        // one just shown.
        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();
        StringRequest request=new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/teacherap/Library/getallbooklist", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing so the dialog closes even when the JSON handling
                // throws.
                waitingDialog.dismiss();
                try{
                    JSONObject makeObject=new JSONObject(response);
                    String str_message=makeObject.getString("message");

                   // The message must equal this literal exactly; any other text leaves the list
                   // and adapter as they were.
                   if (str_message.equals("sucess")){
                       JSONArray jr_array=makeObject.getJSONArray("booklist");
                       // Clearing first makes each search replace the rows instead of appending to
                       // them.
                       list.clear();
                       for (int i=0; i<jr_array.length(); i++){
                           Libary_pojo pojo=new Libary_pojo();
                           JSONObject jobject_data=jr_array.getJSONObject(i);
                           // getString throws on a missing key, which ends the loop early; rows
                           // added so far stay in the list but no new adapter is set.
                           pojo.setBook_title(jobject_data.getString("book_title"));
                           pojo.setPublisher(jobject_data.getString("publish"));
                           pojo.setAuthor(jobject_data.getString("author"));
                           pojo.setQty(jobject_data.getString("qty"));
                           pojo.setSubject(jobject_data.getString("subject"));
                           list.add(pojo);
                       }
                       // A new adapter over the same list is installed after every successful load
                       // rather than notifying the old one.
                       adapter=new Libary_adapter(getApplicationContext(),  list);
                       recycler_view_Libary.setAdapter(adapter);

                   }
                    // On this message the previously shown rows remain on screen; only the toast
                    // appears.
                    if (str_message.equals("No data found")){
                        Toast.makeText(getApplicationContext(),"No Book Avaiable",Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                waitingDialog.dismiss();
                // Only these three error types produce a message; any other VolleyError just
                // closes the dialog.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof ParseError) {
                    Toast.makeText(getApplicationContext(), "Parsing Error in Data", Toast.LENGTH_SHORT).show();
                }
                if (error instanceof TimeoutError) {
                    Toast.makeText(getApplicationContext(), "Time Out Error", Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> data_key = new HashMap<>();
                // The user id is read from preferences when Volley builds the request body, not
                // when sendData starts.
                data_key.put("user_id", SharePrepDatabase.getUserNId("c_id",getApplicationContext()));

                return data_key;
            }
        };


        // 30000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers both listeners on the main thread, which is why they can touch views and
        // the dialog directly.
        VolleyPost.queue(getApplicationContext()).add(request);

    }
    @Override
    public void onBackPressed() {
        // The superclass call already finishes this activity; the dashboard is then started
        // explicitly on top.
        super.onBackPressed();

        if (dashBoard.equals("TecherDashBoardActivity")) {
            startActivity(new Intent(getApplicationContext(), TecherDashBoardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), StudentDashboardActivity.class));
            overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
            finish();
        }
    }
}
