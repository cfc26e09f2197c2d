/*
 * Lists every entry of the shared static Constants.challengeQuestions list, with its answer,
 * through AnswersAdapter in a vertical list with dividers. The back arrow, back button and the
 * action bar's home item all return through onBackPressed.
 */
package co.evdator.doctor.onlinecme;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.evdator.doctor.R;
import co.evdator.doctor.Utils.Constants;
import co.evdator.doctor.conference.BaseActivity;

public class AnswersActivity extends BaseActivity {

    /**
     * These fields are package-private so that the generated view binder can assign them.
     */
    RecyclerView recyclerView;
    TextView tvActivityTitle;
    ImageView img_info;
    private AnswersAdapter mAnswersAdapter;
    private Context mContext;

    @Override
    public int getContentView() {
        return R.layout.activity_answers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are null until this runs, so it must come before every use of them
        // below.
        ButterKnife.bind(this);
        mContext = this;

        // The adapter gets the shared list itself rather than a copy, so it shows whatever the
        // quiz left in it.
        mAnswersAdapter = new AnswersAdapter(AnswersActivity.this, Constants.challengeQuestions);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAnswersAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // INVISIBLE hides the info icon but keeps its space in the toolbar layout.
        img_info.setVisibility(View.INVISIBLE);
        tvActivityTitle.setText("Answers");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click target that the view binder calls for both back views.
     */
    public void imgBackClicked() {
        onBackPressed();
    }
}
