/*
 * Looks up a typed keyword with the MediaWiki API at wikiApiUrl() and shows the plain-text
 * introduction of the matching article, or a "No data found" message. onCreate wires the screen:
 * title, back button, an emoji-blocking filter, and an editor-action listener whose search action
 * checks the text and the network, then runs HttpGetRequest with a query URL. That task shows the
 * shared progressDialog, fetches the reply on a worker thread, and on the main thread digs query,
 * pages and the page's extract out of the JSON before filling wiki_text. searchWikiMed does the
 * same lookup through Retrofit, with null checks on a typed response. The view fields must be
 * bound by WikimedActivity$$ViewBinder before onCreate reads them.
 */
package co.evdator.doctor.wikimed;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdator.doctor.Quiz.Util;
import co.evdator.doctor.R;
import co.evdator.doctor.Server.ApiManager;
import co.evdator.doctor.Utils.NetworkUtils;
import co.evdator.doctor.Utils.Utility;
import co.evdator.doctor.conference.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.material.snackbar.Snackbar;

public class WikimedActivity extends BaseActivity {

    /**
     * Package-private so WikimedActivity$$ViewBinder, in this package, can assign them; its unbind
     * sets them back to null.
     */
    EditText etSearch;
    TextView wiki_text;
    TextView wiki_ttitile;
    TextView tvActivityTitle;
    TextView error;
    ImageView img_clear;
    ImageView img_back;

    /**
     * One loader shared by both lookup paths; HttpGetRequest.onPreExecute replaces it per search,
     * and whichever path finishes dismisses the current one.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onResume() {
        super.onResume();
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus() returns null when no view has focus, and this line then throws
        // NullPointerException, so each caller wraps the call in a try.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Created before any lookup can run, so searchWikiMed always finds a loader; a later
        // HttpGetRequest swaps in its own.
        progressDialog = Util.loadLoader(WikimedActivity.this);


        tvActivityTitle.setText("Dictionary");

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) || source.charAt(i) == ' ') {
                        return "";
                    }
                }
                return null;
            }
        };

        // Rejects the whole inserted chunk when any char in it is a surrogate or an OTHER_SYMBOL:
        // returning "" inserts nothing, returning null keeps the input as typed. Emoji outside the
        // Basic Multilingual Plane arrive as surrogate pairs and symbols such as U+2764 are
        // OTHER_SYMBOL, so pasting "fever" followed by an emoji inserts none of it.
        InputFilter EMOJI_FILTER = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int index = start; index < end; index++) {
                    int type = Character.getType(source.charAt(index));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        };
        // setFilters replaces the field's whole filter array, so this emoji filter is the only one
        // in force.
        etSearch.setFilters(new InputFilter[]
                {
                        EMOJI_FILTER
                });

        error.setVisibility(View.VISIBLE);
        error.setText("Enter keyword in searchbar to search");
        // The search-key listener is installed by this click listener, which is also called once
        // right after it is set, so the keyboard search action works before any click. Each later
        // click installs a new listener in place of the old one.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                        // Only the keyboard's search action is handled; every other action returns
                        // false, leaving the editor's default handling.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            // trim() reduces any all-space entry to "", so blank input clears the
                            // old result and asks for text, then falls through to return false.
                            if (etSearch.getText().toString().length() == 0 ||
                                    etSearch.getText().toString().trim().equals("") ||
                                    etSearch.getText().toString().trim().equals(" ")) {
                                wiki_text.setText("");
                                Utility.showSnackBar(etSearch, "Please enter something to search", false, Snackbar.LENGTH_LONG);
                            } else {
                                if (NetworkUtils.isNetworkAvailable(WikimedActivity.this)) {
                                    wiki_text.setText("");
                                    // From SDK 11 on, plain execute() runs AsyncTasks one at a
                                    // time on a serial executor, so the thread-pool executor keeps
                                    // this request from waiting behind other tasks.
                                    if (Build.VERSION.SDK_INT >= 11) {
                                        // Uri.encode escapes the keyword: "heart attack" becomes
                                        // titles=heart%20attack. exintro asks for the introduction
                                        // only, explaintext for plain text without markup, and
                                        // redirects=1 follows redirect pages to their target.
                                        new HttpGetRequest(WikimedActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wikiApiUrl() + "?format=json&action=query&prop=extracts&exintro&explaintext&redirects=1&titles=" + Uri.encode(etSearch.getText().toString()));
                                    } else {
                                        new HttpGetRequest(WikimedActivity.this).execute(wikiApiUrl() + "?format=json&action=query&prop=extracts&exintro&explaintext&redirects=1&titles=" + Uri.encode(etSearch.getText().toString()));
                                    }
                                } else {
                                    Utility.showSnackBar(etSearch, "Please check your network connection.", false, Snackbar.LENGTH_LONG);
                                }
                                // A non-blank search consumes the action, whether or not the
                                // network was up.
                                return true;
                            }
                        }
                        return false;
                    }
                });

            }
        });
        etSearch.callOnClick();

        // Resets the screen to its starting state: empty field, no result, the entry hint.
        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wiki_text.setText("");
                etSearch.setText("");
                error.setVisibility(View.VISIBLE);
                error.setText("Enter keyword in searchbar to search");
            }
        });
    }


    /**
     * Same lookup as HttpGetRequest, through Retrofit: the arguments mirror its query string
     * (json, query, extracts, two empty flags, redirects 1, the keyword), and the loader stays up
     * until one of the two callbacks below runs.
     */
    private void searchWikiMed(String search) {


        progressDialog.setMessage("Loading Data...");
        progressDialog.show();
        ApiManager.getServicegForWikimed().wikimed("json", "query", "extracts", "", "", "1", search).enqueue(new Callback<WikiMedResponse.Example>() {
            @Override
            public void onResponse(Call<WikiMedResponse.Example> call, Response<WikiMedResponse.Example> response) {

                // Dismissed first so the loader goes away on every reply, including unsuccessful
                // ones that change nothing else.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // An HTTP error status leaves the screen as it was; only a successful reply
                // reaches the checks below, which assume body() is not null.
                if (response.isSuccessful()) {
                    error.setVisibility(View.GONE);


                    // Each missing level, query or pages, hides the result, shows the message and
                    // returns before any deeper call.
                    if (response.body().getQuery() == null) {
                        wiki_text.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                        error.setText("No data found for related keyword");
                        return;
                    } else {
                        if (response.body().getQuery().getPages() != null) {

                        } else {
                            wiki_text.setVisibility(View.GONE);
                            error.setVisibility(View.VISIBLE);
                            error.setText("No data found for related keyword");
                            return;
                        }

                    }


                    // Only the page that WikiMedResponse exposes as get105219() is read; when it
                    // is null the message shows and the method returns.
                    if (response.body().getQuery().getPages().get105219() == null) {
                        wiki_text.setVisibility(View.GONE);
                        error.setVisibility(View.VISIBLE);
                        error.setText("No data found for related keyword");
                        return;
                    } else {


                        if (response.body().getQuery().getPages().get105219() != null) {
                            // A null extract shows the message without returning, so control still
                            // reaches the title lines after this block.
                            if (response.body().getQuery().getPages().get105219().getExtract() == null) {
                                wiki_text.setVisibility(View.GONE);
                                error.setVisibility(View.VISIBLE);
                                error.setText("No data found for related keyword");
                            } else if (response.body().getQuery().getPages().get105219().getExtract() != null) {
                                wiki_text.setVisibility(View.VISIBLE);
                                wiki_text.setText(response.body().getQuery().getPages().get105219().getExtract());

                                try {
                                    hideKeyboard();
                                } catch (Exception e) {

                                }
                            } else {
                                wiki_text.setVisibility(View.GONE);
                                error.setVisibility(View.VISIBLE);
                                error.setText("No data found for related keyword");
                            }

                        } else {
                            wiki_text.setVisibility(View.GONE);
                            error.setVisibility(View.VISIBLE);
                            error.setText("No data found for related keyword");

                        }
                    }


                    // Reached after a page was found, with or without an extract; the title is set
                    // either way.
                    wiki_ttitile.setText(response.body().getQuery().getPages().get105219().getTitle());
                    Log.e("WikiMedResponse: ", response.body().getQuery().getPages().get105219().getExtract());
                }
            }

            @Override
            public void onFailure(Call<WikiMedResponse.Example> call, Throwable t) {

                // Called when no usable response arrives, such as on a network error; the previous
                // result stays on screen.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Utility.showSnackBar(etSearch, "Please check your network connection", false, Snackbar.LENGTH_LONG);
            }
        });

    }

    /**
     * Same test as EMOJI_FILTER in onCreate, as a named inner class.
     */
    public class EmojiExcludeFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int index = start; index < end; index++) {

                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }



    /**
     * Address of the MediaWiki API the lookup asks: a setting, by default the app's server
     * (ApiManager's base URL) on this machine.
     */
    static String wikiApiUrl() {
        // No slash is added, so ApiManager.getBaseUrl() must end with one for "w/api.php" to land
        // as a path under it.
        return ApiManager.getBaseUrl() + "w/api.php";
    }

    @Override
    public int getContentView() {
        return R.layout.activity_wikimed;
    }

    /**
     * Inner, not static, so its callbacks can set the activity's views and its progressDialog
     * field; onPreExecute and onPostExecute run on the main thread, doInBackground on a worker.
     */
    public class HttpGetRequest extends AsyncTask<String, Void, String> {
        public static final String REQUEST_METHOD = "GET";
        /**
         * Both timeouts are in milliseconds, 15 seconds each; reaching either throws an
         * IOException and the request yields "".
         */
        public static final int READ_TIMEOUT = 15000;
        public static final int CONNECTION_TIMEOUT = 15000;
        public Context context;

        public HttpGetRequest(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Each request replaces the shared loader with a new one; the loader built in onCreate
            // or by an earlier request is not dismissed here.
            progressDialog = Util.loadLoader(context);
            progressDialog.setMessage("Loading Data...");
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String stringUrl = params[0];
            String result;
            String inputLine;
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                //Create a URL object holding our url
                URL myUrl = new URL(stringUrl);
                //Create a connection
                connection = (HttpURLConnection)
                        myUrl.openConnection();
                //Set methods and timeouts
                connection.setRequestMethod(REQUEST_METHOD);
                connection.setReadTimeout(READ_TIMEOUT);
                connection.setConnectTimeout(CONNECTION_TIMEOUT);

                //Connect to our url
                connection.connect();
                //Create a new InputStreamReader
                InputStreamReader streamReader = new
                        InputStreamReader(connection.getInputStream());
                //Create a new buffered reader and String Builder
                reader = new BufferedReader(streamReader);
                StringBuilder stringBuilder = new StringBuilder();
                //Check if the line we are reading is not null
                while ((inputLine = reader.readLine()) != null) {
                    stringBuilder.append(inputLine);
                }
                //Close our InputStream and Buffered reader
                reader.close();
                streamReader.close();
                //Set our result equal to our stringBuilder
                result = stringBuilder.toString();
            } catch (IOException e) {
                e.printStackTrace();
                result = "";
            } finally {
                // Also reached after the close above; a second close on the reader has no effect,
                // while this one covers the failure paths.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            System.out.println(result);

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Each level that fails to parse or is missing becomes an empty object, so parsing
            // never stops early: a "" reply passes empty objects down to pages and ends with
            // extract still "".
            JSONObject jsonObj = null;
            try {
                jsonObj = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObj = new JSONObject();
            }
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonObj.getJSONObject("query");
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
            JSONObject pages = null;
            try {
                pages = jsonObject.getJSONObject("pages");
            } catch (JSONException e) {
                e.printStackTrace();
                pages = new JSONObject();
            }
            // Iterates the keys of the original pages object while pages is reassigned: the first
            // key whose value is an object makes pages that page, and later keys are looked up
            // inside the page, where a missing key throws a JSONException that is only printed.
            // For {"query":{"pages":{"12":{"title":"Fever","extract":"A rise"}}}} pages ends as
            // the inner object holding title and extract.
            Iterator iteratorObj = pages.keys();
            String firstKey = "";
            String title = "";
            String extract = "";
            while (iteratorObj.hasNext()) {
                firstKey = (String) iteratorObj.next();
                try {
                    if (pages.get(firstKey) instanceof JSONObject) {
                        pages = (JSONObject) pages.get(firstKey);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            try {
                title = pages.getString("title");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // A page without "extract" hides the result and sets the message text here; the
                // message becomes visible below because extract stays "".
                extract = pages.getString("extract");
            } catch (JSONException e) {


                    wiki_text.setVisibility(View.GONE);
                    error.setText("No data found for related keyword");

                e.printStackTrace();
            }
            System.out.println(title.trim()+": title");
            System.out.println(extract.trim()+": extract");

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // extract is only set by getString above, so any failure on the way leaves it "" and
            // this branch shows the message.
            if (extract==null || extract.isEmpty()){

                wiki_text.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                error.setText("No data found for related keyword");

            }else {

                wiki_text.setVisibility(View.VISIBLE);
                wiki_text.setText(extract.trim());
                error.setVisibility(View.GONE);


            }


            // The keyboard is hidden after either outcome; a failure when nothing has focus is
            // ignored.
            try {
                hideKeyboard();
            } catch (Exception e) {

            }

        }
    }
}
