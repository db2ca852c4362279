/*
 * Lists the downloadable versions of one title, showing each one's title, resolution and file
 * size, and starts a download when a row is tapped. Rows marked for in-app download go straight to
 * a WorkManager job. Other rows open a bottom dialog that offers two external download-manager
 * apps or a direct download through FileDownloader. The tapped row's title is kept in currentTitle
 * because the dialog's direct option receives only the URL, and startDownload builds the file name
 * from that field. Both download paths show a message instead of starting when a file with the
 * derived name already exists in the app-named download folder.
 */
package app.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.dravotix.somabin1.R;
import com.dravotix.somabin1.browse.DetailsActivity;
import com.dravotix.somabin1.models.CommonModels;
import com.dravotix.somabin1.service.DownloadWorkManager;

import java.io.File;
import java.util.List;
import java.util.Random;

import common.AppState;
import common.MessageHelper;
import downloader.FileDownloader;

public class DownloadAdapter extends RecyclerView.Adapter {

    /**
     * Holds the title of the row whose download dialog was last opened. startDownload names its
     * file from this field.
     */
    String currentTitle = "";
    private final Context context;
    private final List items;
    /**
     * Holds the most recently inflated row view, and onCreateViewHolder overwrites it on every
     * call.
     */
    private View itemView = null;
    /**
     * Picks between the vertical and the default row layout in onCreateViewHolder.
     */
    private final boolean isVertical;

    public DownloadAdapter(Context context, List items, boolean isVertical) {
        this.context = context;
        this.items = items;
        this.isVertical = isVertical;
    }

    /**
     * The in-app path gets the title as an argument. The dialog path must store it in currentTitle
     * first, because the dialog's listeners pass only the URL on to startDownload.
     */
    private void onItemClick(CommonModels model, View v) {
        if (model.isInAppDownload()) {
            downloadFile(model.getTitle(), model.getStremURL());
        } else {
            currentTitle = model.getTitle();
            showDownloadDialog(model.getStremURL());
        }
    }

    /**
     * Uses getPackageInfo to test whether the package exists. It throws NameNotFoundException when
     * no package has that name, and that case returns false.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Enqueues a one-time background download for the given URL. A null or empty URL does nothing.
     */
    private void downloadFile(String filename, String downloadUrl) {
        new Random().nextInt(99);

        if (downloadUrl != null && !downloadUrl.isEmpty()) {
            String downloadDir = AppState.getDownloadDir() + context.getResources().getString(R.string.app_name);
            // Takes the URL's extension from its last '.', appends it to the title, then turns
            // spaces and colons into underscores. For example, title "My Film: Part 1" with a URL
            // ending in "/v.mp4" gives "My_Film__Part_1.mp4". A URL with no '.' makes lastIndexOf
            // return -1, and substring then throws.
            String newFileName = (filename + downloadUrl.substring(downloadUrl.lastIndexOf('.'))).replace(" ", "_").replace(":", "_");
            File targetFile = new File(downloadDir, newFileName);

            // The duplicate check looks in the app-named folder under AppState.getDownloadDir(),
            // while the worker is given the external cache directory as its dir.
            if (targetFile.exists()) {
                (new MessageHelper(this.context)).show("فایل تکراری است.");
                return;
            }

            String inputDir = context.getExternalCacheDir().toString();
            Data inputData = (new Data.Builder())
                    .putString("url", downloadUrl)
                    .putString("dir", inputDir)
                    .putString("fileName", newFileName)
                    .build();
            // WorkManager keeps a enqueued one-time request and runs it once its constraints are
            // met, including after the app process restarts.
            WorkRequest request = (new OneTimeWorkRequest.Builder(DownloadWorkManager.class))
                    .setInputData(inputData)
                    .build();
            // Stores the id in the shared AppState.downloadId before enqueueing. It replaces any
            // earlier value, so only the latest request's id is kept there.
            AppState.downloadId = request.getId().toString();
            WorkManager.getInstance(context).enqueue(request);
        }
    }

    /**
     * Builds a new dialog on each call, pinned to the bottom of the window with a transparent
     * background, and wires its four controls to the given URL. Each option dismisses the dialog
     * before it acts, and the dialog can also be cancelled.
     */
    public void showDownloadDialog(String url) {
        final Dialog dialog = new Dialog(this.context, R.style.dialogman);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        final Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = 80;
        window.setAttributes(layoutParams);

        dialog.setContentView(R.layout.dialog_download2);
        ImageView closeButton = dialog.findViewById(R.id.image_view_comment_dialog_close1);
        TextView directButton = dialog.findViewById(R.id.pish);
        TextView admButton = dialog.findViewById(R.id.adm);
        TextView onedmButton = dialog.findViewById(R.id.onedm);

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        admButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // When the download-manager package is present, the URL is handed to it directly.
                // Otherwise a warning is shown and the app's store page is opened.
                if (isPackageInstalled("com.dv.adm")) {
                    Intent intent;
                    // On API 33 and above, the URL goes in an ACTION_VIEW intent limited to that
                    // package. Older versions start a named activity of the package and pass the
                    // URL as extras.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage("com.dv.adm");
                    } else {
                        intent = new Intent(Intent.ACTION_MAIN);
                        intent.setClassName("com.dv.adm", "com.dv.adm.AEditor");
                        intent.putExtra("com.dv.get.ACTION_LIST_ADD", url);
                        intent.putExtra("com.dv.get.ACTION_LIST_OPEN", true);
                    }
                    context.startActivity(intent);
                } else {
                    (new MessageHelper(context)).showWarning("اپلیکیشن ADM \u200cنصب نیست.");
                    // Tries the market: store URI first and falls back to the web store page when
                    // no installed app handles market: links.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + "com.dv.adm"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + "com.dv.adm"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                }
            }
        });

        onedmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if (isPackageInstalled("idm.internet.download.manager")) {
                    // Shares the URL as plain text, with the intent limited to that package.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    intent.setPackage("idm.internet.download.manager");
                    context.startActivity(intent);
                } else {
                    (new MessageHelper(context)).showWarning("اپلیکیشن 1DM \u200cنصب نیست.");
                    // Uses the same store fallback as the other download-manager option.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + "idm.internet.download.manager"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + "idm.internet.download.manager"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                }
            }
        });

        directButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Older Android versions need the storage permission before downloading
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    dialog.dismiss();
                } else if (!DetailsActivity.hasStoragePermission()) {
                    // When the permission is missing, nothing is queued. The request only shows
                    // the system prompt, so the user must tap the option again after granting it.
                    requestStoragePermission();
                    return;
                }
                // Uses currentTitle, so the file name comes from the row tapped last or, if none
                // was tapped, the row bound last.
                startDownload(url);
            }
        });

        dialog.show();
    }

    /**
     * Also records this row's title in currentTitle; a click records the clicked row's title again.
     */
    public void bindItem(DownloadViewHolder holder, int position) {
        CommonModels model = (CommonModels) items.get(position);
        holder.titleView.setText(model.getTitle());
        currentTitle = model.getTitle();
        // Appends a comma to the resolution, so "720p" is shown as "720p,".
        holder.resolutionView.setText(model.getResulation() + ",");
        holder.sizeView.setText(model.getFileSize());
        // The lambda captures this row's model. onItemClick then passes its title on, either
        // directly or through currentTitle.
        holder.itemLayout.setOnClickListener(v -> onItemClick(model, v));
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isVertical) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            itemView = inflater.inflate(R.layout.layout_download_item_vertical, parent, false);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            itemView = inflater.inflate(R.layout.layout_download_item, parent, false);
        }
        return new DownloadViewHolder(itemView);
    }

    /**
     * The context must be an Activity, or the casts throw ClassCastException. When the system says
     * a rationale should be shown, only a toast appears and no request is made. Otherwise the
     * permission is requested with request code 1, and the result goes to that Activity's
     * onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Toast.makeText(this.context, "Write External Storage permission allows us to do store files. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DownloadViewHolder) holder, position);
    }

    /**
     * Null or empty URLs are ignored. 46 is the code for '.', so naming follows downloadFile, with
     * currentTitle, the clicked row's title.
     */
    public void startDownload(String url) {
        if (url != null && !url.isEmpty()) {
            String filename = this.currentTitle;
            String downloadDir = AppState.getDownloadDir() + this.context.getResources().getString(R.string.app_name);
            String newFileName = (filename + url.substring(url.lastIndexOf(46))).replace(" ", "_").replace(":", "_");
            File targetFile = new File(downloadDir, newFileName);
            if (targetFile.exists()) {
                (new MessageHelper(this.context)).show(this.context.getString(R.string.file_already_downloaded));
            } else {
                // FileDownloader is reached through a shared instance. It gets the same derived
                // name that the existence check used, without the directory.
                FileDownloader.getInstance().download(this.context, newFileName, url);
            }
        }
    }

    public static class DownloadViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView resolutionView;
        public TextView sizeView;
        public LinearLayout itemLayout;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.name);
            this.resolutionView = itemView.findViewById(R.id.resolution_tv);
            this.sizeView = itemView.findViewById(R.id.size_tv);
            this.itemLayout = itemView.findViewById(R.id.item_layout);
        }
    }
}
