/*
 * Browses the output folders of the five tools. A spinner offers five labels, and choosing one
 * maps it to a folder under external storage and a MIME type. The folder's entry names are then
 * loaded into the shared fileList, and a new RecordingsAdapter is attached with that list, the
 * folder path and the type. onCreate also asks FacebookInterstitialLoader for an interstitial each
 * time it runs.
 */
package melvovia.edotor.allin.one;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.kms.photoslideshow.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyFileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    Spinner folderSpinner;
    RecyclerView filesRecycler;

    /**
     * A single list instance is cleared and refilled by loadFiles on each selection and passed to
     * every new RecordingsAdapter.
     */
    final ArrayList<String> fileList = new ArrayList<>();
    /**
     * Clears fileList and refills it with the names in fPath. A path that is not a directory, or
     * one that cannot be read, leaves the list empty, and the user is told so.
     */
    public void loadFiles(String fPath){
        File f = new File(fPath);

        fileList.clear();
        if(f.isDirectory()){
            String []list = f.list();
            for (int i=0;list != null && i<list.length;i++){
                // Only bare entry names are stored; the adapter receives the folder path
                // separately to rebuild full paths.
                fileList.add(list[i]);
            }
        }

        if (fileList.size() == 0){
            Toast.makeText(MyFileActivity.this, "There is no file", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);
        FacebookInterstitialLoader.loadFacebookInterstitial(getApplicationContext());

        folderSpinner = findViewById(R.id.folderSpinner);
        filesRecycler = findViewById(R.id.foldersVideoRecyclerView);

        folderSpinner.setOnItemSelectedListener(this);

        List<String> foldersList = new ArrayList<>();

        // These labels must match the strings compared in onItemSelected exactly; a label that
        // matches none of them falls through to the converter folder.
        foldersList.add("Video Cutter");
        foldersList.add("Movie maker");
        foldersList.add("Mute Video");
        foldersList.add("Video To Audio");
        foldersList.add("Video Converter");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                MyFileActivity.this,
                android.R.layout.simple_spinner_item,
                foldersList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        folderSpinner.setAdapter(arrayAdapter);

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The folder is chosen by the selected label text, not by its position.
        String parentString = parent.getItemAtPosition(position).toString();
        String selectedFolderPath;
        String mimeType;
        if (parentString.equals("Video Cutter")){
            // The path is the external storage root, then "/", then the folder-name string
            // resource. For example, with a root of /storage/emulated/0, the result is
            // /storage/emulated/0/ followed by that name.
            selectedFolderPath = new String(Environment.getExternalStorageDirectory().getAbsolutePath()
                    +"/"+ view.getContext().getString(R.string.my_video_folder_name));
            mimeType = new String("video/mp4");
        }
        else {
            if (parentString.equals("Movie maker")) {
            selectedFolderPath = new String(Environment.getExternalStorageDirectory().getAbsolutePath()
                    +"/"+ view.getContext().getString(R.string.MM_my_video_folder_name));
            mimeType = new String("video/mp4");
            }
            else{
                if (parentString.equals("Mute Video")){
                    selectedFolderPath = new String(Environment.getExternalStorageDirectory().getAbsolutePath()
                    +"/"+ view.getContext().getString(R.string.video_mute_folder_name));
                    mimeType = new String("video/mp4");
                }
                else if (parentString.equals("Video To Audio")){
                    selectedFolderPath = new String(Environment.getExternalStorageDirectory().getAbsolutePath()
                            +"/"+ view.getContext().getString(R.string.video_to_audio_folder_name));
                    mimeType = new String("audio/*");
                }
                else{//Converted Video
                    // Reached for "Video Converter" and for any label not matched above.
                    selectedFolderPath = new String(Environment.getExternalStorageDirectory().getAbsolutePath()
                            +"/"+ view.getContext().getString(R.string.video_converter_folder_name));
                    mimeType = new String("video/mp4");
                }
            }
        }
        loadFiles(selectedFolderPath);

        if (fileList != null){
            filesRecycler.setHasFixedSize(true);
            filesRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            // The adapter is rebuilt on every selection. An empty folder yields an empty list,
            // after loadFiles has already shown its toast.
            RecordingsAdapter recordingsAdapter = new RecordingsAdapter(fileList,selectedFolderPath,mimeType);
            filesRecycler.setAdapter(recordingsAdapter);
        }
        else{
            Toast.makeText(this, "File Not Exist", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Shown only when the spinner reports that no item is selected.
        Toast.makeText(parent.getContext(), "Nothing Selected", Toast.LENGTH_LONG).show();
    }
}
