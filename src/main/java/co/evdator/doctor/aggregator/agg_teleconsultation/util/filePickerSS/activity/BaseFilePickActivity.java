/*
 * Builds its screen in code: a multi-choice list of file names above a Done button. Subclasses
 * supply the paths, turn each path into a BaseFile subtype and name the result extra. onCreate
 * loads the paths once, and each name's list position equals its index in paths, which Done relies
 * on to map ticks back to files.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.BaseFile;

/**
 * Lists the files of one kind on the device; the user ticks up to "MaxNumber" of them and
 * "Done" returns them (Parcelable list) under the result key of the kind. Extras "IsNeedCamera" and
 * "isNeedFolderList" are accepted; the list is flat.
 */
public abstract class BaseFilePickActivity extends AppCompatActivity {

    /**
     * Kept in the order loadPaths returned, index for index with the adapter's names.
     */
    private final List<String> paths = new ArrayList<>();
    private ListView listView;
    private int maxNumber;

    /** The paths of the files of this kind. */
    protected abstract List<String> loadPaths();

    protected abstract BaseFile toFile(String path);

    /** The extra the picked list is returned under. */
    protected abstract String resultKey();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nine when the caller gives no limit.
        maxNumber = getIntent().getIntExtra("MaxNumber", 9);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button done = new Button(this);
        done.setText("Done");
        // Zero height with weight 1 lets the list fill whatever space the button leaves.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        paths.addAll(loadPaths());
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The list has already applied this tap's tick when the listener runs, so a count over
            // the limit means this tap went too far and is undone; with the default of 9, a tenth
            // tick is removed again.
            if (listView.getCheckedItemCount() > maxNumber) {
                listView.setItemChecked(position, false);
                Toast.makeText(this, "You can pick up to " + maxNumber, Toast.LENGTH_SHORT).show();
            }
        });
        done.setOnClickListener(v -> finishWithPicked());
    }

    private void finishWithPicked() {
        ArrayList<BaseFile> picked = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            // Positions never ticked read as false, so only ticked rows become files, in list
            // order.
            if (checked.get(i)) {
                picked.add(toFile(paths.get(i)));
            }
        }
        // The result is OK even when nothing was ticked, and then holds an empty list.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(resultKey(), picked));
        finish();
    }
}
