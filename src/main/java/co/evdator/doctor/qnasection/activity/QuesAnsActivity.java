/*
 * Shows a group's stored chat messages, read from DBHelper, in a list. The group comes from the
 * "obj_data" intent extra, which also supplies the "Hosted By" header and the toolbar title. The
 * query button opens AskQueryActivity with the same group, and the menu refresh item rereads the
 * database and rebuilds the adapter.
 */
package co.evdator.doctor.qnasection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evdator.doctor.Databases.DBHelper;
import co.evdator.doctor.R;
import co.evdator.doctor.VirtualCases.ChatMessage;
import co.evdator.doctor.VirtualCases.GroupDetails;
import co.evdator.doctor.conference.BaseActivity;
import co.evdator.doctor.qnasection.adapter.TestSeriesAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuesAnsActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private TestSeriesAdapter adapter;
    private List<ChatMessage> messageList;
    TextView hosted_tv, tv_back;
    ImageView img_back;
    private GroupDetails dataObj;
    private Button qna_btn;
    private String group_name;

    /**
     * Names of 26 characters or more are cut to their first 26 characters plus "...". Example: a
     * 30-character name becomes 29 characters, and a name of exactly 26 keeps all 26 and gains
     * "...". Shorter names are shown unchanged.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (dataObj.getGName().length() >= 26) {
            group_name = dataObj.getGName().substring(0, 26) + "...";
        } else {
            group_name = dataObj.getGName();
        }
        title.setText(group_name);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataObj = (GroupDetails) getIntent().getSerializableExtra("obj_data");
        // Only the header and toolbar are guarded by this check. getAllMessages below reads
        // dataObj without one, so the screen still needs the extra to load.
        if (dataObj != null) {
            Log.e("onCreate: ", dataObj.getGAdmin());
            hosted_tv.setText("Hosted By " + dataObj.getGAdmin());
            setToolbar();

        }

        mRecyclerView = (RecyclerView) findViewById(R.id.rc_view);
        qna_btn = (Button) findViewById(R.id.qna_btn);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loads the messages once at creation; they are read again only through the refresh menu
        // item.
        getAllMessages();
        qna_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ques = new Intent(QuesAnsActivity.this, AskQueryActivity.class);
                ques.putExtra("obj_data", dataObj);
                startActivity(ques);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_back.performClick();
            }
        });
    }

    /**
     * Each call does a fresh DBHelper read and builds a new adapter, so a refresh replaces the
     * whole list instead of notifying the old adapter. The cast to ArrayList throws if the helper
     * returns a different List type.
     */
    private void getAllMessages() {
        messageList = new DBHelper(QuesAnsActivity.this).getAllMessagesFromGroupID(dataObj.getGroupId());
        adapter = new TestSeriesAdapter(QuesAnsActivity.this, (ArrayList<ChatMessage>) messageList, dataObj.getgDetails(), dataObj.getDoctorSpecialty());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_refresh) {
            // Reloads the messages, then still returns the superclass result, so standard handling
            // of the item goes on.
            getAllMessages();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_ques_ans;
    }
}
