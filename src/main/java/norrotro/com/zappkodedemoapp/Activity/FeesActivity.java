/*
 * Shows a student's fee list. On creation it posts the stored student id to the fees endpoint
 * behind a spinner dialog. It then flattens the response's nested fee groups into first_fees_pojo
 * rows, each carrying the sum of its amount_detail2 amounts, and binds them to a RecyclerView. The
 * row list is filled only inside the Volley success callback, so the adapter is built there, after
 * parsing, rather than in onCreate. The toolbar icon and the back key both open
 * StudentDashboardActivity and finish this activity.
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
import norrotro.com.zappkodedemoapp.Adapter.First_Fees_Adapter;
import norrotro.com.zappkodedemoapp.PojoClass.amount_fees_pojo;
import norrotro.com.zappkodedemoapp.PojoClass.first_fees_pojo;
import norrotro.com.zappkodedemoapp.Prepernce.SharePrepDatabase;
import norrotro.com.zappkodedemoapp.R;

public class FeesActivity extends AppCompatActivity implements View.OnClickListener {
    First_Fees_Adapter first_fees_adapter;
    RecyclerView recycleview;
    /**
     * Rows for the adapter. It is created empty in onCreate before the request is sent, and it is
     * appended to only by the response callback.
     */
    ArrayList<first_fees_pojo> first_fees_pojos;
    public AlertDialog waitingDialog;
    RecyclerView recycleView_Fee;
    String dashBoard;
    private ImageView iv_toolbarAbout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Event);
        setContentView(R.layout.activity_fees);
        dashBoard= SharePrepDatabase.getDashBoard("c_dashboard",getApplicationContext());
        iv_toolbarAbout = findViewById(R.id.iv_toolbarAbout);

        first_fees_pojos=new ArrayList<>();
        // The request is asynchronous, so onCreate returns before any rows exist and the list is
        // attached later from onResponse.
        sendData();

        iv_toolbarAbout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbarAbout:
                Intent i = new Intent(FeesActivity.this, StudentDashboardActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
                finish();
                break;

        }
    }

    private void sendData() {
        waitingDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setMessage(R.string.please_wait)
                .build();
        // Both the success and error listeners dismiss this dialog, so each finished request
        // closes it.
        waitingDialog.show();

        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://school-demo.example/client_demo/parentap/Fees/getstudentfees", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitingDialog.dismiss();
                Log.d("TAG", " Response " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    Log.d("TAg", "Response = " + response);
                    // The list is parsed only when the message equals the exact string sucess. Any
                    // other message skips parsing and leads straight to binding an empty list.
                    if (message.equals("sucess")) {
                        JSONArray jsonArray_fees_data = jsonObject.getJSONArray("fees_data");
                        Log.d("TAg", "Response Fees Data Array = " + jsonArray_fees_data);
                        // Each fees_data entry is a group with a name and a fees array. The group
                        // name is only logged, and every inner fee becomes one row, so two groups
                        // holding 2 and 3 fees give 5 rows.
                        for (int fd = 0; fd < jsonArray_fees_data.length(); fd++) {
                            JSONObject fees_data_Object = jsonArray_fees_data.getJSONObject(fd);
                            String fees_name = fees_data_Object.getString("name");
                            JSONArray j_fees_Array = fees_data_Object.getJSONArray("fees");
                            for (int fd1 = 0; fd1 < j_fees_Array.length(); fd1++) {
                                first_fees_pojo first_fees_pojo=new first_fees_pojo();
                                JSONObject fees_object = j_fees_Array.getJSONObject(fd1);
                                String due_amount = fees_object.getString("amount");
                                String due_date = fees_object.getString("due_date");
                                String fees_type = fees_object.getString("type");
                                Log.d("TAg", "Response Fees Data Array Onject Name  = " + fees_name + " Type  = " + fees_type);
                                first_fees_pojo.setName(fees_object.getString("name"));
                                first_fees_pojo.setAmount(fees_object.getString("amount"));
                                first_fees_pojo.setDue_date(fees_object.getString("due_date"));
                                first_fees_pojo.setFees_type(fees_object.getString("type"));

                                // The sum restarts at zero for each fee and accumulates across
                                // every object in amount_detail2. For example, one object
                                // {"1":{"amount":"500",…},"2":{"amount":"250",…}} gives 750.0.
                                double sum=0;
                                // Malformed payment details keep the sum gathered so far; the fee is still listed
                                try {
                                    JSONArray jsonArray_amount = fees_object.getJSONArray("amount_detail2");
                                    Log.d("TAg", "Response Fees Data Array Onject Fees amount Size = " + jsonArray_amount.length());
                                    for (int am_f = 0; am_f < jsonArray_amount.length(); am_f++) {
                                        JSONObject amount_object = jsonArray_amount.getJSONObject(am_f);
                                        Log.d("TAg", "Response Fees Data Array Onject Fees amount  = " + amount_object.length());
                                        // length() counts the object's keys, and the loop then
                                        // looks them up as the strings "1" to "n". Keys must
                                        // therefore be numbered consecutively from "1". With keys
                                        // "1" and "3", the lookup of "2" throws JSONException,
                                        // which the catch below handles.
                                        for (int i = 0; i < amount_object.length(); i++)
                                        {
                                            amount_fees_pojo amount_fees_pojos=new amount_fees_pojo();
                                            Log.d("TAg", "Response Fees Data Array Onject Fees amount   " + (i + 1) + " = " + amount_object.getJSONObject("" + (i + 1)));
                                            Log.d("TAg", "Response Fees Data Array Onject Fees amount amount = " + (i + 1) + " = " + amount_object.getJSONObject("" + (i + 1)).getString("amount"));
                                            Log.d("TAg", "Response Fees Data Array Onject Fees amount Date = " + (i + 1) + " = " + amount_object.getJSONObject("" + (i + 1)).getString("date"));
                                            Log.d("TAg", "Response Fees Data Array Onject Fees amount amount_discount = " + (i + 1) + " = " + amount_object.getJSONObject("" + (i + 1)).getString("amount_discount"));
                                            // Only the amount field feeds the sum; discount and
                                            // fine are copied as text but not subtracted or added.
                                            double amount = Double.parseDouble(amount_object.getJSONObject("" + (i + 1)).getString("amount"));
                                            sum+=amount;
                                            Log.d("Sum "  ,"Sum of Amount "+(i+1)+"    =    "+sum);
                                            amount_fees_pojos.setAmount(""+amount_object.getJSONObject(""+(i+1)).getString("amount"));
                                            amount_fees_pojos.setAmount_discount("" + amount_object.getJSONObject("" + (i + 1)).getString("amount_discount"));
                                            amount_fees_pojos.setDate("" + amount_object.getJSONObject("" + (i + 1)).getString("date"));
                                            amount_fees_pojos.setAmount_fine(""+amount_object.getJSONObject(""+(i+1)).getString("amount_fine"));
                                            amount_fees_pojos.setDescription(""+amount_object.getJSONObject(""+(i+1)).getString("description"));
                                            amount_fees_pojos.setPayment_mode(""+amount_object.getJSONObject(""+(i+1)).getString("payment_mode"));

                                        }
                                        Log.d("Sum ", "Sum of Amount all    =    " + sum);
                                    }
                                } catch (JSONException amountError) {
                                    amountError.printStackTrace();
                                }
                                // This sits after the inner catch, so it always runs. A fee with
                                // no amount_detail2 array stores "0.0", and string concatenation
                                // of a double always yields the decimal form, such as "750.0".
                                first_fees_pojo.setDue_sum(""+sum);

                                first_fees_pojos.add(first_fees_pojo);
                            }
                        }
                    }

                } catch (JSONException js) {
                    js.printStackTrace();
                }
                // This code comes after the outer catch, so the RecyclerView is bound even when
                // parsing fails partway. In that case it shows only the rows added before the
                // failure, or none at all.
                recycleview = findViewById(R.id.recycleView_Fee);
                first_fees_adapter = new First_Fees_Adapter(getApplicationContext(), first_fees_pojos);
                // setHasFixedSize tells the RecyclerView its own size does not depend on the
                // adapter's contents, which lets it skip relayout when items change.
                recycleview.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recycleview.setLayoutManager(layoutManager);
                recycleview.setItemAnimator(new DefaultItemAnimator());
                recycleview.setAdapter(first_fees_adapter);
            }
        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server failure, the dialog is closed and the error is
                        // logged, but no adapter is ever attached, so the list stays blank.
                        waitingDialog.dismiss();
                        Log.d("TAG", " Error Messge = " + error.getMessage());
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the POST body and sends the map
                // form-encoded. The student id comes from shared preferences under the key c_id.
                Map<String, String> params = new HashMap<>();
                params.put("student_id", SharePrepDatabase.getUserNId("c_id", getApplicationContext()));
                return params;
            }
        };

        // 30000 ms is the initial socket timeout for each attempt; the retry count and backoff
        // multiplier are Volley's defaults.
        int time = 30000;
        postRequest.setRetryPolicy(new DefaultRetryPolicy(time, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = VolleyPost.queue(getApplicationContext());
        requestQueue.add(postRequest);

    }

    @Override
    public void onBackPressed() {
        // Like the toolbar icon, the back key opens the dashboard and finishes this screen instead
        // of simply returning to whatever lay below it.
        super.onBackPressed();
        Intent i = new Intent(FeesActivity.this, StudentDashboardActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slider_right, R.anim.slider_right);
        finish();
    }
}
