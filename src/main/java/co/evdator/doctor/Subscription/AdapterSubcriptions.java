/*
 * Shows subscription plans in a RecyclerView and starts a Razorpay checkout when a plan row or its
 * subscribe button is tapped. A plan with plan_type 0 goes straight to a one-time checkout for its
 * total, after its id and amount are copied into static fields of two activities. Any other plan
 * first runs a background task that posts to the Razorpay subscriptions API, then opens a
 * recurring checkout with the subscription id that comes back. Each tap also reports the chosen
 * payment path to the host through SubscriptionType. Both checkout paths cast the context to
 * Activity.
 */
package co.evdator.doctor.Subscription;

import android.annotation.SuppressLint;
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
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.inapppurchase.SubscriptionRazorPayActivity;
import co.evdator.doctor.onlinecme.Util;

import com.razorpay.Checkout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterSubcriptions extends RecyclerView.Adapter<AdapterSubcriptions.ViewHolder> {

    private List<SubscriptionPlans> myItems = new ArrayList<SubscriptionPlans>();
    public Context mContext;
    private final SubscriptionType mSubscriptionType;
    /**
     * Starts at -1, which matches no row position in onBindViewHolder.
     */
    public int selectedPosition = -1;
    private boolean isFilter;
    boolean is_fromChat;


    /**
     * Keeps the caller's list by reference, so later changes to it show up here. The RecyclerView
     * is told about them only through a notify call, such as the one in updateList.
     */
    public AdapterSubcriptions(List<SubscriptionPlans> itemLists, Context context, SubscriptionType activity) {

        mContext = context;
        myItems = itemLists;
        mSubscriptionType = activity;
    }
    // View lookup cache
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_desc;
        public TextView txt_money;
        public TextView txt_title;
        public TextView txt_validity;
        public Button row_btn_subscribe;
        public RelativeLayout llrow;


        /**
         * Looks up each row view once, so binding does not search the layout again.
         * row_subscription is the plan row's clickable container.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            txt_desc = (TextView) itemView.findViewById(R.id.txt_desc);
            txt_money = (TextView) itemView.findViewById(R.id.txt_money);
            txt_title = (TextView) itemView.findViewById(R.id.txt_title);
            txt_validity =  (TextView) itemView.findViewById(R.id.txt_validity);
            row_btn_subscribe =  (Button) itemView.findViewById(R.id.row_btn_subscribe);
            llrow =  (RelativeLayout) itemView.findViewById(R.id.row_subscription);

        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View contactView;
        contactView = inflater.inflate(R.layout.row_subscriptions, parent, false);

        // Return a new holder instance
        AdapterSubcriptions.ViewHolder viewHolder = new AdapterSubcriptions.ViewHolder(contactView);

        return viewHolder;
    }
    /**
     * Stores the plan id and amount in static fields of both payment activities before opening
     * checkout, so code in those activities can read which plan is being paid for. The amount is
     * the rupee total times 100, as the click handlers build it.
     */
    public void startPayment(String amount , String plan_id) {

            SubscriptionRazorPayActivity.subscription_plan_id = plan_id;
            SubscriptionRazorPayActivity.amount = amount;
            SubscriptionActivity.subscription_plan_id = plan_id;
            SubscriptionActivity.amount = amount;

        // Throws ClassCastException if mContext is not an Activity. This cast sits outside the try
        // below, so that failure does not turn into a toast.
        final Activity activity = (Activity) mContext;

        /**
         * Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        /**
         * Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();

            options.put("name", "Sample Medical Company");
            options.put("description", "Medora Subscription Charges");
            options.put("image", "https://media.example/logo.png");
            options.put("payment_capture", "1");
            options.put("currency", "INR");
            options.put("amount", amount);
            JSONObject notes = new JSONObject();
            notes.put("email", "");
            notes.put("contact", "");
            options.put("prefill", notes);

            // Checkout.open receives the options object as built. Any JSON or checkout error is
            // caught below and shown as a short toast with its message.
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {

        SubscriptionPlans SubscriptionPlans = myItems.get(position);
        if (selectedPosition == position) {

            SubscriptionPlans.setChecked(true);
            myItems.set(position, SubscriptionPlans);

        }else {

            SubscriptionPlans.setChecked(true);
            myItems.set(position, SubscriptionPlans);

        }

        // The text comes from the plan at this position. The total gets a rupee sign and the
        // validity gets a "Validity:" prefix.
        viewHolder.txt_desc.setText(myItems.get(position).getDescription());
        viewHolder.txt_validity.setText("Validity: "+ myItems.get(position).getValidity());
        viewHolder.txt_title.setText(myItems.get(position).getPlanName());

        viewHolder.txt_money.setText("₹ "+ myItems.get(position).getTotal());

        // The row and the subscribe button run the same branch, so tapping either one starts the
        // same payment path. The listener captures the position from bind time and reads myItems
        // at that index.
        viewHolder.llrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (myItems.get(position).getPlan_type() == 0) {

                    // Turns the total into paise: a total of 499.5 becomes 49950. Math.round
                    // absorbs any floating-point fraction left by the multiplication.
                    String amount = String.valueOf(Math.round(myItems.get(position).getTotal()*100));
                    String plan_id = String.valueOf(myItems.get(position).getId());
                    Log.e("onClick: ", plan_id );
                    startPayment(amount, plan_id);
                    // Called after startPayment returns, so the host hears which path was taken
                    // after checkout has been asked to open.
                    mSubscriptionType.whichSourceClicked(Constants.SUBSCRIPTION_RAZOR_PAY);

                }else {
                    // A recurring plan sends its getSub_plan_id value, not the app's plan id. The
                    // task shows a loader, creates the subscription off the main thread, and then
                    // opens checkout.
                    AsyncSubscriptionIDGeneration asyncSubscriptionIDGeneration = new AsyncSubscriptionIDGeneration(myItems.get(position).getSub_plan_id());
                    asyncSubscriptionIDGeneration.execute();
                    mSubscriptionType.whichSourceClicked(Constants.RECURRING_RAZOR_PAY);
                }



            }
        });

        viewHolder.row_btn_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (myItems.get(position).getPlan_type() == 0) {

                    String amount = String.valueOf(Math.round(myItems.get(position).getTotal()*100));
                    String plan_id = String.valueOf(myItems.get(position).getId());

                    startPayment(amount, plan_id);
                    Log.e("onClick: ", plan_id + amount );
                    mSubscriptionType.whichSourceClicked(Constants.SUBSCRIPTION_RAZOR_PAY);

                }else {
                    AsyncSubscriptionIDGeneration asyncSubscriptionIDGeneration = new AsyncSubscriptionIDGeneration(myItems.get(position).getSub_plan_id());
                    asyncSubscriptionIDGeneration.execute();
                    mSubscriptionType.whichSourceClicked(Constants.RECURRING_RAZOR_PAY);
                }


            }
        });

    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateList(List<SubscriptionPlans> newList) {
        myItems = newList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return myItems.size();
    }


    // returns all items with their checked state
    public List<SubscriptionPlans> getCheckedItems() {
        return myItems;
    }



    // method to access in activity after updating selection
    public ArrayList<String> getOnlyCheckedItems() {

        ArrayList<String> checked_only_ids = new ArrayList<String>();

        for (int i = 0; i < myItems.size(); i++) {
            if (myItems.get(i).isChecked()) {

                checked_only_ids.add(myItems.get(i).getName());

            }
        }

        return checked_only_ids;
    }
    /**
     * Host callback. It receives Constants.SUBSCRIPTION_RAZOR_PAY for a one-time plan and
     * Constants.RECURRING_RAZOR_PAY for any other plan.
     */
    public interface SubscriptionType {
        void whichSourceClicked(String source);


    }



    /**
     * Runs in order: the constructor builds the loader, onPreExecute shows it, doInBackground
     * fills subsJsonData, and onPostExecute hides the loader and passes the response to
     * startPayment. As with any AsyncTask, each instance can be executed only once.
     */
    private class AsyncSubscriptionIDGeneration extends AsyncTask<Void, Void, Void> {
        /**
         * Stays empty if the request throws IOException. startPayment then gets an empty string,
         * cannot parse it, and opens checkout with an empty subscription id.
         */
        private String subsJsonData = "";
        private String planId = "";
        private ProgressDialog progressDialog;

        public AsyncSubscriptionIDGeneration(String sub_plan_id) {
            this.planId = sub_plan_id;

            if (mContext != null) {
                this.progressDialog = Util.loadLoader(mContext);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Loading");
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                StringBuffer stringBuffer = new StringBuffer();

                HttpClient client = new DefaultHttpClient();

                HttpPost request = new HttpPost("https://api.razorpay.com/v1/subscriptions/");

                long startTime = System.currentTimeMillis() / 1000;
                // Builds the request body by concatenating strings around planId, with total_count
                // fixed at 12 and customer_notify set to "1".
                String jsonParams = "{\"plan_id\":\"" + planId + "\",\"total_count\":12,\"customer_notify\":\"1\"}";
                StringEntity entity = new StringEntity(jsonParams);
                request.setEntity(entity);

                // Post header
                UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(Constants.RAZORPAY_KEY, Constants.RAZORPAY_SECRET_KEY);
                BasicScheme basicScheme = new BasicScheme();
                // BasicScheme turns the key pair into an HTTP Basic Authorization header.
                request.addHeader(basicScheme.authenticate(credentials, "UTF-8", false));
                request.setHeader("Accept", "application/json");
                request.setHeader("Content-type", "application/json");

                // Runs on the background thread. The whole response body is read line by line into
                // one string, with a newline after each line.
                HttpResponse response = client.execute(request);
                InputStream inputStream = response.getEntity().getContent();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line = bufferedReader.readLine();
                while (line != null) {
                    stringBuffer.append(line).append("\n");
                    line = bufferedReader.readLine();
                }
                String stringResponse = stringBuffer.toString();

                if (stringResponse != null) {
                    subsJsonData = stringResponse;
                }
                bufferedReader.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Dismisses the loader only if it exists and is still showing, then continues on the
            // main thread with the response text.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            startPayment(subsJsonData);
        }
    }

    /**
     * Recurring checkout: parses the subscription response, takes its id field, and opens checkout
     * with recurring set to "1" and that subscription id. If parsing fails or the field is
     * missing, id stays empty and the exception is only printed.
     */
    private void startPayment(String subsJsonData) {

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(subsJsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String id = "";
        try {
            if (jsonObject != null) {
                id = jsonObject.getString("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /*
         * You need to pass current activity in order to let Razorpay create CheckoutActivity
         */
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Sample Medical Company");
            options.put("description", "Medora Subscription Charges");
            options.put("currency", "INR");
            options.put("recurring","1");
            options.put("subscription_id", id);

            // Needs mContext to be an Activity. Any failure while building options or opening
            // checkout is shown as a toast.
            co.open((Activity) mContext, options);
        } catch (Exception e) {
            Toast.makeText(mContext, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }
}
