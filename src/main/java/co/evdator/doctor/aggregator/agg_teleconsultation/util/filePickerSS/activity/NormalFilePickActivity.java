/*
 * Walks external storage recursively and keeps files whose names end in a dot plus one of the
 * requested extensions; the shared pick screen wraps the picked ones as NormalFile.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.activity;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.BaseFile;
import co.evdator.doctor.aggregator.agg_teleconsultation.util.filePickerSS.filter.entity.NormalFile;

/** Picks documents of the device whose extension is one of the "Suffix" extra (result "ResultPickFILE"). */
public class NormalFilePickActivity extends BaseFilePickActivity {

    /**
     * The root is depth 0, so folders down to depth 4 are listed and deeper ones are never
     * entered.
     */
    private static final int MAX_DEPTH = 4;

    @Override
    protected List<String> loadPaths() {
        String[] suffix = getIntent().getStringArrayExtra("Suffix");
        List<String> paths = new ArrayList<>();
        // Without a Suffix extra the extension list is empty and no file matches.
        collect(Environment.getExternalStorageDirectory(), suffix == null ? new String[0] : suffix, 0, paths);
        return paths;
    }

    private void collect(File dir, String[] suffix, int depth, List<String> out) {
        File[] files = dir == null || depth > MAX_DEPTH ? null : dir.listFiles();
        // A null listing, from an unreadable folder or the depth cut, ends this branch quietly.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, suffix, depth + 1, out);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ENGLISH);
            for (String s : suffix) {
                // Both sides are lower-cased, so "Scan.PDF" matches suffix "pdf"; the break adds a
                // file once even when two suffixes match.
                if (name.endsWith("." + s.toLowerCase(Locale.ENGLISH))) {
                    out.add(file.getPath());
                    break;
                }
            }
        }
    }

    @Override
    protected BaseFile toFile(String path) {
        return new NormalFile(path);
    }

    @Override
    protected String resultKey() {
        return "ResultPickFILE";
    }
}
