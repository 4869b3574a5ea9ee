/*
 * Shows the finished quiz and lets the user download three files through the system
 * DownloadManager: a blank grid sheet, a solution PDF and the video. At startup it looks for an
 * unfinished download whose title starts with pmf_quiz, so the buttons stay disabled after the
 * screen is recreated. Each download disables the buttons and records its id. A broadcast receiver
 * re-enables them when the download with that id completes. Links are built once from the first
 * settings that carry a quiz id, combining the API domain, the quiz id and the access token.
 */
package ath.dontthinkso.patchworkmoviefactory.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ath.dontthinkso.patchworkmoviefactory.MyApplication;
import ath.dontthinkso.patchworkmoviefactory.R;
import ath.dontthinkso.patchworkmoviefactory.data.db.AppSettings;
import ath.dontthinkso.patchworkmoviefactory.databinding.ActivityEditingDoneBinding;
import ath.dontthinkso.patchworkmoviefactory.injection.AppContextModule;
import ath.dontthinkso.patchworkmoviefactory.injection.DaggerRepositoryComponent;
import ath.dontthinkso.patchworkmoviefactory.injection.DatabaseModule;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.MyViewModel;
import ath.dontthinkso.patchworkmoviefactory.ui.viewmodel.ViewModelFactory;

import java.io.File;

import javax.inject.Inject;

public class EditingDoneActivity extends AppCompatActivity {

    private ActivityEditingDoneBinding binding;
    @Inject ViewModelFactory mViewModelFactory;
    private EditingDoneActivity self;
    private TextView tvGrid;
    private TextView tvSoluce;
    private TextView tvVideo;
    private ProgressBar progressBar;
    /**
     * Guards the one-time link setup in the settings observer.
     */
    private boolean yet_launched = false;
    /**
     * True while a tracked download is pending, running or paused; set by the startup scan and by
     * beginDownload, cleared by the completion receiver.
     */
    private boolean downloadInProgress = false;
    /**
     * Id of the download the receiver waits for; it only holds a value once the startup scan finds
     * a match or beginDownload enqueues a request.
     */
    private long downloadID;
    private DownloadManager downloadManager;
    private MyViewModel vm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prepare viewModel through dependency injection
        DaggerRepositoryComponent.builder()
            .databaseModule(new DatabaseModule(MyApplication.getAppContext()))
            .appContextModule(new AppContextModule(MyApplication.getAppContext()))
            .build()
            .inject(this);

        /* check if a download was already in progress */
        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        // The bitwise OR of status flags makes the query return downloads in any of the three
        // unfinished states.
        Cursor cursor;
        {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING
                | DownloadManager.STATUS_PAUSED);
            cursor = downloadManager.query(query);
        }
        /* walk through results and set downloadID to the expected download, or leave it unset */
        while (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE));
            // Every title set by beginDownload is a file name starting with pmf_quiz, so this
            // matches any of the three downloads but not other apps' files; only the first match
            // is kept.
            if (title.matches("pmf_quiz(.*)")) {
                downloadInProgress = true;
                downloadID = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                break;
            }
        }
        // The cursor is closed before the layout is set up, because only the id and the flag are
        // needed afterwards.
        cursor.close();


        /* screen initialization */
        binding = DataBindingUtil.setContentView(this, R.layout.activity_editing_done);
        self = this;
        vm = ViewModelProviders.of(this, mViewModelFactory).get(MyViewModel.class);
        binding.setViewModel(vm);
        binding.setLifecycleOwner(this);
        tvGrid = binding.tvGrid;
        tvSoluce = binding.tvSoluce;
        tvVideo = binding.tvVideo;

        progressBar = binding.progressBar2;
        // Applies the state found by the scan: for example, a video still running from an earlier
        // visit leaves all three links disabled with the progress bar shown.
        if (!downloadInProgress) {
            enableActions();
        } else {
            disableActions(); // will be set enabled again when download completes
        }

        // Registered for the activity's whole life and unregistered in onDestroy; the receiver
        // filters by id itself.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vm.onResetButtonClick();
            }
        });

        binding.btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });

        /* ceci est exécuté à la création et à chaque changemnt de l'item observé */
        vm.getBusinessContext().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(@Nullable final AppSettings settings) {
                // Links need a quiz id, so settings without one are ignored until an emission that
                // has it.
                if (yet_launched || settings == null || settings.getQuizId() == null) return;
                yet_launched = true;

                /* preparing api links */
                String domainName = MyViewModel.getParams().getApiSchemeDomain();
                String token = settings.getAccessToken();
                // The token goes in the query string, so each link already carries its own
                // authorization when handed to DownloadManager.
                final Uri linkGrid = Uri.parse(domainName + "/api/blanksheet?access_token=" + token);
                tvGrid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {beginDownload(linkGrid, "pmf_quiz_grille.pdf"); }
                });

                final Uri linkSoluce = Uri.parse(domainName + "/api/quiz/" + settings.getQuizId() + "/soluce.pdf?access_token=" + token);
                tvSoluce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {beginDownload(linkSoluce, "pmf_quiz_soluce.pdf"); }
                });

                final Uri linkVideo = Uri.parse(domainName + "/api/quiz/" + settings.getQuizId() + "/video?access_token=" + token);
                binding.tvVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String ext = "mpg"; // fallback
                        // The file extension depends on the API domain: mp4 when the domain
                        // contains that word, otherwise mpg.
                        if (domainName.matches("(.*)dontthinkso(.*)")) ext = "mp4";
                        beginDownload(linkVideo, "pmf_quiz_video."+ext);
                    }
                });

            }
        });

    }

    /**
     * The progress bar is shown and the three download links are disabled while a download is
     * tracked; the reset and quit buttons stay active.
     */
    private void disableActions() {
        // disable actions except "new quiz"
        progressBar.setVisibility(View.VISIBLE);
        tvGrid.setEnabled(false);
        tvSoluce.setEnabled(false);
        tvVideo.setEnabled(false);
    }

    /**
     * Enqueues one download into the app's external Downloads directory, using the file name as
     * both title and destination name, so the startup title scan can find it later.
     */
    private void beginDownload(Uri uri, String filename) {

        disableActions();
        downloadInProgress = true;
        File file = new File(getExternalFilesDir(null), filename);
        DownloadManager.Request request = new DownloadManager.Request(uri)
            .setTitle(filename)
            .setDescription("Downloading")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalFilesDir(
                MyApplication.getAppContext(),
                Environment.DIRECTORY_DOWNLOADS,
                filename
            )
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true);
        // Replaces any previous id; only the latest enqueued download re-enables the buttons when
        // it completes.
        downloadID = downloadManager.enqueue(request);
    }

    /**
     * Receives every completion broadcast on the device, so it compares ids before touching the
     * UI.
     */
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            /* check that this is our downloadID that is complete */
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // -1 is the fallback when the extra is missing, so a broadcast without an id does not
            // match a real enqueued id.
            if (downloadID != id) return; // not the expected download
            enableActions();
            downloadInProgress = false;
            Toast.makeText(self, getResources().getString(R.string.download_completed), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate; leaving it out would leak the receiver
        // along with the destroyed activity.
        unregisterReceiver(onDownloadComplete);
        vm = null;
    }


    private void enableActions() {
        tvGrid.setEnabled(true);
        tvSoluce.setEnabled(true);
        tvVideo.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }
}
