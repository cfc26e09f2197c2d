/*
 * Shows subscription plans in a list and starts a Razorpay Checkout payment when a row or its
 * subscribe button is tapped. Plans of type 0 are charged once: Checkout opens directly with the
 * plan total converted to paise. Other plans first get a subscription created through Razorpay's
 * subscriptions API in a background task, and Checkout then opens in recurring mode with the
 * returned subscription id. After starting either flow, each tap reports which one it chose
 * through the SubscriptionType callback. Both payment paths cast the adapter's context to an
 * Activity, so the adapter must be built with one.
 */
package co.evdator.doctor.aggregator.subscription;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.R;
import co.evdator.doctor.Subscription.SubscriptionPlans;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.onlinecme.Util;

import com.razorpay.Checkout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AggregatorAdapterSubcriptions extends RecyclerView.Adapter<AggregatorAdapterSubcriptions.ViewHolder> {

    /**
     * Backing rows for the list. Binding edits the items in place, and updateList swaps in a new
     * list without copying it.
     */
    private List<SubscriptionPlans> myItems = new ArrayList<>();
    /**
     * Receives Constants.SUBSCRIPTION_RAZOR_PAY or Constants.RECURRING_RAZOR_PAY right after a
     * payment flow is started, not after the payment finishes.
     */
    private final SubscriptionType mSubscriptionType;

    public interface SubscriptionType{
      void whichSourceClicked(String source);
    }

    /**
     * -1 means no row is selected; onBindViewHolder compares each position against it.
     */
    public int selectedPosition = -1;
    public Context mContext;
    private boolean isFilter;
    boolean is_fromChat;

    /**
     * The items list is kept by reference, so later changes the caller makes to it show up here.
     */
    public AggregatorAdapterSubcriptions(List<SubscriptionPlans> items, Context context,
                                         AggregatorAdapterSubcriptions.SubscriptionType subscriptionType) {
        mContext = context;
        myItems = items;
        mSubscriptionType = subscriptionType;
    }

    @Override
    public AggregatorAdapterSubcriptions.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscriptions, parent, false);
        return new AggregatorAdapterSubcriptions.ViewHolder(v);
    }

    /**
     * Expects the amount already in paise as a string. It writes the amount and plan id into
     * static fields of AggregatorSubscriptionRazorPayActivity, shared by every instance and
     * overwritten on each call, before opening Checkout.
     */
    public void startPayment(String amount, String subscription_plan_id) {


        AggregatorSubscriptionRazorPayActivity.subscription_plan_id = subscription_plan_id;
        AggregatorSubscriptionRazorPayActivity.amount = amount;


        /**
         * Checkout needs the current Activity to open.
         */
        final Activity activity = (Activity) mContext;

        // A new Checkout object is made for every payment attempt.
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Medical Services");
            options.put("description", "Examplecare Subscription Charges");
            options.put("image", "https://media.examplecare.example/logo.png");
            options.put("payment_capture", "1");
            options.put("currency", "INR");
            // Passed exactly as the caller formatted it; a 499.00 plan arrives here as "49900".
            options.put("amount", amount);

            // Prefill fields are sent as empty strings, so Checkout asks the payer for email and
            // contact itself.
            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", "");

            options.put("prefill", preFill);

            // Any exception from building the options or opening Checkout is shown in a toast and
            // logged. Nothing retries the payment.
            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(final AggregatorAdapterSubcriptions.ViewHolder holder, final int position) {

        // The same object is written back by set, so the list still holds the same item instances.
        SubscriptionPlans item = myItems.get(position);

        if (selectedPosition == position) {
            item.setChecked(true);
            myItems.set(position, item);
        } else {
            item.setChecked(true);
            myItems.set(position, item);
        }
        // The row is filled from the item at this position; the validity text is prefixed and the
        // total gets a rupee sign, unformatted.
        holder.txt_desc.setText(myItems.get(position).getDescription());
        holder.txt_validity.setText("Validity: " + myItems.get(position).getValidity());
        holder.txt_title.setText(myItems.get(position).getPlanName());
        holder.txt_money.setText("₹ " + myItems.get(position).getTotal());

        // The row tap and the subscribe button run the same branch logic. Both use the position
        // captured when this row was bound.
        holder.llrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plan type 0 goes to the one-time payment; any other value goes to the recurring
                // path.
                if (myItems.get(position).getPlan_type() == 0) {
                    // Rupees to paise: 499.5 × 100 gives 49950. Math.round absorbs floating-point
                    // residue, so 199.99 becomes 19999 rather than a value just under it.
                    String amount = String.valueOf(Math.round(myItems.get(position).getTotal() * 100));
                    String sub_plan_id = String.valueOf(myItems.get(position).getId());
                    Log.e("onClick: ", sub_plan_id);
                    Log.e("onClick: ", myItems.get(position).getTotal() + "");
                    // The one-time path uses the plan's numeric id, while the recurring path uses
                    // its sub_plan_id string.
                    startPayment(amount, sub_plan_id);

                    mSubscriptionType.whichSourceClicked(Constants.SUBSCRIPTION_RAZOR_PAY);

                } else {
                    // The task creates the subscription off the main thread and opens Checkout
                    // itself when it finishes. The callback below therefore fires before the
                    // payment screen appears.
                    new AggregatorAdapterSubcriptions.AsyncSubscriptionIDGeneration(myItems.get(position).getSub_plan_id()).execute();

                    mSubscriptionType.whichSourceClicked(Constants.RECURRING_RAZOR_PAY);
                }
            }
        });

        holder.row_btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItems.get(position).getPlan_type() == 0) {
                    String amount = String.valueOf(Math.round(myItems.get(position).getTotal() * 100));
                    String sub_plan_id = String.valueOf(myItems.get(position).getId());

                    startPayment(amount, sub_plan_id);
                    Log.e("onClick: ", sub_plan_id + " " + amount);

                    mSubscriptionType.whichSourceClicked(Constants.SUBSCRIPTION_RAZOR_PAY);
                } else {
                    new AggregatorAdapterSubcriptions.AsyncSubscriptionIDGeneration(myItems.get(position).getSub_plan_id()).execute();

                    mSubscriptionType.whichSourceClicked(Constants.RECURRING_RAZOR_PAY);
                }
            }
        });

    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateList(List<SubscriptionPlans> list) {
        this.myItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return myItems.size();
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public List<SubscriptionPlans> getCheckedItems() {
        return myItems;
    }

    /**
     * Collects the names of items whose checked flag is set, in list order.
     */
    public ArrayList<String> getOnlyCheckedItems() {
        ArrayList<String> checkeditemsName = new ArrayList<>();

        for (int i = 0; i < myItems.size(); i++) {
            if (myItems.get(i).isChecked()) {
                checkeditemsName.add(myItems.get(i).getName());
            }
        }

        return checkeditemsName;
    }

    /**
     * Holds the row's views so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_title, txt_desc, txt_validity, txt_money;
        public Button row_btn_subscribe;
        public RelativeLayout llrow;


        public ViewHolder(View v) {
            super(v);
            txt_desc = v.findViewById(R.id.txt_desc);
            txt_money = v.findViewById(R.id.txt_money);
            txt_title = v.findViewById(R.id.txt_title);
            txt_validity = v.findViewById(R.id.txt_validity);
            row_btn_subscribe = v.findViewById(R.id.row_btn_subscribe);

            // The row container is looked up by the id row_subscription and receives the row-wide
            // click listener.
            llrow = v.findViewById(R.id.row_subscription);

        }
    }

    /**
     * Shows a loader, posts to the subscriptions endpoint in the background, then dismisses the
     * loader and opens recurring Checkout on the main thread.
     */
    private class AsyncSubscriptionIDGeneration extends AsyncTask<Void, Void, Void> {
        private ProgressDialog progressDialog;
        /**
         * Stays "" if the request throws. onPostExecute still goes on to Checkout, which then gets
         * an empty subscription id.
         */
        private String subsJsonData = "";
        private String plan_ID = "";


        /**
         * The loader dialog is built from the adapter's context only when that context is
         * non-null.
         */
        public AsyncSubscriptionIDGeneration(String planId) {
            plan_ID = planId;
            if (mContext != null) {
                progressDialog = Util.loadLoader(mContext);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                StringBuffer buffer = new StringBuffer();
                HttpClient client = new DefaultHttpClient();
                // Every tap on a recurring plan creates a new subscription on the server.
                HttpPost post = new HttpPost("https://api.razorpay.com/v1/subscriptions/");

                long Dateunique = System.currentTimeMillis() / 1000L;


                // Creates a recurring subscription for the plan, billed 12 times
                String Body = "{\"plan_id\":\"" + plan_ID + "\",\"total_count\":12,\"customer_notify\":\"1\"}";

                StringEntity str = new StringEntity(Body);
                post.setEntity(str);
                // Uses HTTP Basic auth with the key id and secret taken from Constants.
                UsernamePasswordCredentials REQ_SEND_AUTH = new UsernamePasswordCredentials(Constants.RAZORPAY_KEY, Constants.RAZORPAY_SECRET_KEY);
                BasicScheme basicScheme = new BasicScheme();
                // Builds the Authorization header from those credentials in UTF-8; false marks it
                // as a server header, not a proxy header.
                Header authenticate = basicScheme.authenticate(REQ_SEND_AUTH, "UTF-8", false);
                post.addHeader(authenticate);
                post.setHeader("Accept", "application/json");
                post.setHeader("Content-type", "application/json");

                // The status code is not checked, so an error body is passed on just like a
                // success body.
                HttpResponse response = client.execute(post);
                InputStream content = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
                String bufferedStrChunk = null;
                // readLine strips line terminators, so a newline is added back after each line.
                while ((bufferedStrChunk = bufferedReader.readLine()) != null) {
                    buffer.append(bufferedStrChunk);
                    buffer.append("\n");
                }
                String ggg = buffer.toString();
                if (ggg != null) {
                    // buffer.toString never returns null, so this assignment always runs when the
                    // read completes.
                    subsJsonData = ggg;
                }

                //closing the input stream
                bufferedReader.close();

            } catch (IOException e){
                // Only IOException is caught here; the task then ends with subsJsonData unchanged.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Runs on the main thread and calls the one-argument startPayment overload.
            startPayment(subsJsonData);
        }
    }

    /**
     * Reads the "id" field from the subscription response. If the body is not JSON or has no "id",
     * subsId stays "" and Checkout is still opened.
     */
    private void startPayment(String subsJsonData) {
        String subsId = "";
        JSONObject jsonOb = null;
        try {
            jsonOb = new JSONObject(subsJsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (jsonOb != null) {
                subsId = jsonOb.getString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Activity activity = (Activity) mContext;
        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Medical Services");
            options.put("description", "Examplecare Subscription Charges");
            options.put("currency", "INR");
            // Together with subscription_id, this makes Checkout pay for that subscription, so no
            // amount is sent.
            options.put("recurring", "1");
            options.put("subscription_id", subsId);

            co.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }
}
