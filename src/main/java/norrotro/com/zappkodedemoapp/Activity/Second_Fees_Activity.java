/*
 * Lists the payment records of one fee for the logged-in student. onCreate reads the fee name
 * ("key1") and type ("key2") from the extras, then sendData posts only the student id to the fees
 * endpoint. The response listener walks fees_data → each group's "fees" → the entry whose group
 * name and type match → amount_detail2 → numbered payment objects. It builds amount_fees_pojo rows
 * into amount_fees_pojos and then binds the RecyclerView. The toolbar icon and Back return to
 * FeesActivity.
 */
package norrotro.com.zappkodedemoapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
import norrotro.com.zappkodedemoapp.Adapter.Second_fees_Adapter;
import norrotro.com.zappkodedemoapp.PojoClass.amount_fees_pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class Second_Fees_Activity extends AppCompatActivity implements View.OnClickListener {

    private ImageView iv_toolbarAbout;

    RecyclerView recycleView_Fee;
    /**
     * Created in onCreate before sendData, so it is non-null when the adapter is built. It is
     * appended to only by the response listener.
     */
    ArrayList<amount_fees_pojo> amount_fees_pojos;

    Second_fees_Adapter second_fees_adapter;
    public AlertDialog waitingDialog;

    String dashBoard;

    String name, type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Event);
        setContentView(R.layout.activity_second__fees_);

        dashBoard = SharePrepDatabase.getDashBoard("c_dashboard", getApplicationContext());


        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);

        amount_fees_pojos = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();

        // Both extras must be present: they are compared with equals inside the parsing loop,
        // where only JSONException is caught.
        name = bundle.getString("key1");
        type = bundle.getString("key2");

        sendData();


        iv_toolbarAbout.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {

            case R.id.iv_toolbarAbout:

                Intent intent = new Intent(getApplicationContext(), FeesActivity.class);
                startActivity(intent);

                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;

        }
    }

    private void sendData() {

        waitingDialog = new SpotsDialog.Builder().setContext(this).setMessage(R.string.please_wait).build();
        waitingDialog.show();

        StringRequest request = new StringRequest(Request.Method.POST, "https://api.school-demo.example/client_demo/parentap/Fees/getstudentfees", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                waitingDialog.dismiss();
                Log.d("TAG", " Response " + response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String message = jsonObject.getString("message");
                    Log.d("TAg", "Response = " + response);

                    // Only this exact message string starts parsing; any other message skips it,
                    // and the list is still bound below with no rows.
                    if (message.equals("sucess")) {

                        JSONArray fees_data = jsonObject.getJSONArray("fees_data");
                        Log.d("TAg", "Response Fees Data Array = " + fees_data);

                        for (int i = 0; i < fees_data.length(); i++)
                        {

                            JSONObject fees = fees_data.getJSONObject(i);


                            // Each fees_data group holds a "fees" array of typed entries, and the
                            // group's "name" is checked against each entry below.
                            JSONArray fees2 = fees.getJSONArray("fees");

                            for (int j = 0; j < fees2.length(); j++)
                            {
                                JSONObject fees_type = fees2.getJSONObject(j);


                                // Required fields; a missing one aborts parsing
                                fees_type.getString("amount");
                                fees_type.getString("due_date");
                                String fees_type2 = fees_type.getString("type");

                                Log.d("TAg", "Response Fees Data Array Onject Name  = " + fees.getString("name") + " Type  = " + type);
                                String name1 = fees.getString("name");
                                // Both the group name and the entry type must match the extras.
                                // For example, with key1 "Tuition" and key2 "Monthly", only the
                                // Monthly entry under the Tuition group adds rows.
                                if (name.equals(name1) && type.equals(fees_type2))
                                {

                                    JSONArray amount_detail2 = fees_type.getJSONArray("amount_detail2");
                                    Log.d("TAg", "Response Fees Data Array Onject Fees amount Size = " + amount_detail2.length());

                                    for (int k = 0; k < amount_detail2.length(); k++) {

                                        JSONObject data_j = amount_detail2.getJSONObject(k);
                                        Log.d("TAg", "Response Fees Data Array Onject Fees amount  = " + data_j.length());

                                        // Payment entries are keyed "1", "2", ... inside each object
                                        for (int l = 0; l < data_j.length(); l++) {

                                            // length() counts keys, so an object with three keys
                                            // is read as "1", "2", "3". A gap such as keys "1" and
                                            // "3" makes getJSONObject("2") throw, which ends
                                            // parsing with the toast; rows already added stay in
                                            // the list.
                                            amount_fees_pojo amount = new amount_fees_pojo();
                                            Log.d("TAg", "Response Fees Data Array Onject Fees amount   " + (l + 1) + " = " + data_j.getJSONObject("" + (l + 1)));
                                            Log.d("TAg", "Response Fees Data Array Onject Fees amount amount = " + (l + 1) + " = " + data_j.getJSONObject("" + (l + 1)).getString("amount"));
                                            Log.d("TAg", "Response Fees Data Array Onject Fees amount Date = " + (l + 1) + " = " + data_j.getJSONObject("" + (l + 1)).getString("date"));
                                            Log.d("TAg", "Response Fees Data Array Onject Fees amount amount_discount = " + (l + 1) + " = " + data_j.getJSONObject("" + (l + 1)).getString("amount_discount"));



                                            amount.setName(name1);
                                            // Each field is fetched again by key, and a missing
                                            // field throws JSONException at that point. Prefixing
                                            // with "" only yields the same String.
                                            amount.setAmount("" + data_j.getJSONObject("" + (l + 1)).getString("amount"));
                                            amount.setAmount_discount("" + data_j.getJSONObject("" + (l + 1)).getString("amount_discount"));
                                            amount.setDate("" + data_j.getJSONObject("" + (l + 1)).getString("date"));
                                            amount.setAmount_fine("" + data_j.getJSONObject("" + (l + 1)).getString("amount_fine"));
                                            amount.setDescription("" + data_j.getJSONObject("" + (l + 1)).getString("description"));
                                            amount.setPayment_mode("" + data_j.getJSONObject("" + (l + 1)).getString("payment_mode"));
                                            amount.setInv_no("" + data_j.getJSONObject("" + (l + 1)).getString("inv_no"));

                                            amount_fees_pojos.add(amount);

                                        }

                                    }
                                }


                            }

                        }



                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shown for any JSONException, including a missing "message" or "fees_data"
                    // and a malformed payment entry.
                    Toast.makeText(getApplicationContext(), "Not Data Found", Toast.LENGTH_SHORT).show();

                }


                // Reached both after a normal parse and after a caught JSONException, so the list
                // shows whatever rows were collected before any failure.
                recycleView_Fee = findViewById(R.id.recycleView_Fee);
                second_fees_adapter = new Second_fees_Adapter(amount_fees_pojos, getApplicationContext());
                // Declares that the RecyclerView's own size does not change with adapter content,
                // which lets it skip re-measuring on item changes.
                recycleView_Fee.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                recycleView_Fee.setLayoutManager(linearLayoutManager);
                recycleView_Fee.setItemAnimator(new DefaultItemAnimator());
                recycleView_Fee.setAdapter(second_fees_adapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network errors are only logged, so the RecyclerView is never set up and the
                // screen stays empty.
                waitingDialog.dismiss();

                Log.d("TAG", " Error Messge = " + error.getMessage());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();

                // Only the student id is sent; narrowing to one fee name and type happens
                // client-side in the loop above.
                map.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));

                return map;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue mRequestQueue = VolleyPost.queue(getApplicationContext());
        mRequestQueue.add(request);


    }

    @Override
    public void onBackPressed() {
        // super already finishes this activity; FeesActivity is still started, so Back always
        // lands there.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), FeesActivity.class);
        startActivity(intent);

        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
