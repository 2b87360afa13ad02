/*
 * Stand-in for the MaterialFilePicker's picking screen: lists the folders and files of the shared
 * storage; a folder opens, a file is returned as the extra "result_file_path".
 */
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

public class FilePickerActivity extends Activity {

    public static final String RESULT_FILE_PATH = "result_file_path";
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
        show(Environment.getExternalStorageDirectory());
    }

    private void show(File folder) {
        final File[] files = folder.listFiles() == null ? new File[0] : folder.listFiles();
        Arrays.sort(files);
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (files[position].isDirectory()) {
                // Opening a folder keeps no history here, so Back closes the picker at any depth;
                // the library's picker steps back up to its start folder.
                show(files[position]);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, files[position].getPath()));
                finish();
            }
        });
    }
}
