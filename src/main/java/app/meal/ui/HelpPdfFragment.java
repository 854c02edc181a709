/*
 * Offers help documents for seven app topics as PDF files in two languages. On API 21 and later
 * they are read from local storage, and below that they are opened from the web. onCreateView
 * fills the topic labels in the chosen language. When hasMissingPdfs finds any of the fourteen
 * files absent and a network is available, it starts a DownloadTask. That task saves each URL in
 * pdfUrls into the folder chosen by getLocalPdfDir and reports percent progress to the dialog that
 * showDialog creates and hideProgressDialog dismisses. onClick maps a tapped row to a file base
 * name and opens it, so it relies on onCreateView having set context and resources.
 */
package app.meal.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.data.CommonMethods;

import com.drarira.coc.R;
import com.drarira.coc.helpers.LocaleHelper;
import com.drarira.coc.main.PdfActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class HelpPdfFragment extends Fragment implements View.OnClickListener {


    /**
     * Created anew by showDialog each time a download starts, then read by onProgressUpdate and
     * hideProgressDialog. It stays null until the first download begins, which is why
     * hideProgressDialog checks for null.
     */
    private ProgressDialog progressDialog;

    /**
     * doInBackground runs the download loop on a worker thread, while onPreExecute,
     * onProgressUpdate and onPostExecute run on the UI thread, so the dialog is touched only from
     * those three. Progress values travel as strings, and the result is always null.
     */
    private class DownloadTask extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... args) {
            // Loops once per argument, but the URL is read from pdfUrls at the same index. Both
            // callers pass pdfUrls itself, so args[ctr] and pdfUrls[ctr] are the same string.
            for(int ctr=0;ctr<args.length;ctr++){
                // Declared outside the try so the catch block can delete a partly written file. It
                // stays null if the failure comes before the output file is created, and then
                // nothing is deleted.
                File out_file = null;
                try {
                    Log.i("pdf urls", args[ctr]);
                    URL url = new URL(pdfUrls[ctr]);
                    // Keeps the text after the last slash as the local file name, so a URL ending
                    // in /tm/coc_Snapshot_Mobile.pdf gives coc_Snapshot_Mobile.pdf. hasMissingPdfs
                    // uses the same rule, and the base names in onClick must match it.
                    String filename = url.toString().substring(url.toString().lastIndexOf('/') + 1, url.toString().length());
                    if(hasMissingPdfs()) {
                        Log.i("file not exists ", filename);
                        URLConnection connection = url.openConnection();
                        connection.connect();
                        // this will be useful so that you can show a tipical 0-100% progress bar
                        int lenghtOfFile = connection.getContentLength();
                        // download the file
                        InputStream input = new BufferedInputStream(url.openStream(), 8192);
                        OutputStream output = null;
                        try {
                        // On first use this creates help_pdf/eng or help_pdf/tm under the app's
                        // files directory. mkdirs also creates the help_pdf parent when it is
                        // absent.
                        File dir_file = new File(getLocalPdfDir(url));
                        if(!dir_file.exists()){
                            Log.i("pdf location", "-EMPTY-");
                            dir_file.mkdirs();
                        }
                        out_file = new File(dir_file+ File.separator+filename);
                        // FileOutputStream truncates an existing file at this path, so a repeated
                        // download replaces the old copy rather than appending to it.
                        output = new FileOutputStream(out_file);
                        byte data[] = new byte[1024];
                        long total = 0;
                        int count;
                        // Copies in 1024-byte chunks until read returns -1 at the end of the
                        // stream.
                        while ((count = input.read(data)) != -1) {
                            // total is a long, so total * 100 stays exact for large files. For
                            // example, with 512000 of 1024000 bytes read, the published value is
                            // 51200000 / 1024000 = 50.
                            total += count;
                            // publishing the progress....
                            publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                            output.write(data, 0, count);
                        }

                        // Flushes buffered bytes before the stream is closed in the finally block.
                        output.flush();
                        } finally {
                        // closing streams
                        if (output != null) {
                            output.close();
                        }
                        // The input stream was opened before the inner try, so it is closed here
                        // even when creating the folder or the output file fails.
                        input.close();
                        }
                    }else{
                        Log.i("file exists ", filename);
                    }
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null". After
                    // logging, the partial file is deleted and the loop goes on to the next URL,
                    // so one failed file does not stop the rest.
                    Log.e("Error: ", String.valueOf(e.getMessage()));
                    if (out_file != null) {
                        out_file.delete();
                    }
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result){
            // Runs once every URL has been handled, whether or not each one succeeded, and
            // dismisses the dialog.
            hideProgressDialog(DIALOG_DOWNLOAD_PROGRESS);
        }


        @Override
        protected void onProgressUpdate(String... progress){
            // Parses the percent string published in doInBackground. It runs on the UI thread
            // after onPreExecute has assigned progressDialog.
            progressDialog.setProgress(Integer.parseInt(progress[0]));
        }


        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog exists before any
            // progress is published.
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }

    }

    /**
     * The id argument is not used; progressDialog is the only dialog this class tracks. The null
     * and isShowing checks make the call a no-op when no download dialog is open.
     */
    private void hideProgressDialog(int id)
    {
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    private static final int DIALOG_DOWNLOAD_PROGRESS = 0;


    /**
     * Builds each expected local path with the same file name and folder rules as DownloadTask. It
     * returns true if at least one file is absent and false when all fourteen exist. A malformed
     * URL ends the loop, and the value found so far is returned.
     */
    public boolean hasMissingPdfs(){
        boolean hasMissingPdfs = false;
        try {
            for (int ctr = 0; ctr < pdfUrls.length; ctr++) {
                URL url = new URL(pdfUrls[ctr]);
                String filename = url.toString().substring(url.toString().lastIndexOf('/') + 1, url.toString().length());
                String localPdFPath = getLocalPdfDir(url) + File.separator + filename;
                File newFile = new File(localPdFPath);
                if (!newFile.exists()) {
                    hasMissingPdfs = true;
                }
            }
        }catch(Exception ex){
            Log.e("Error: ", ex.getMessage());
        }
        return hasMissingPdfs;
    }

    /**
     * For DIALOG_DOWNLOAD_PROGRESS it builds and shows a determinate horizontal bar from 0 to 100
     * that the user cannot cancel, and returns it. Any other id returns null without showing
     * anything.
     */
    protected Dialog showDialog(int id) {
        Dialog dialog=null;
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS:
                progressDialog = new ProgressDialog(getContext());
                progressDialog.setMessage("Downloading file. Please wait...");
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(100);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);
                progressDialog.show();
                return progressDialog;
            default:
                dialog=null;
        }
        return dialog;
    }

    /**
     * Seven English files followed by the same seven names in Tamil. The /eng/ or /tm/ segment in
     * each URL decides the local folder in getLocalPdfDir, and the base names match the link
     * values in onClick.
     */
    private static String[] pdfUrls = {"http://www.help-pdf.example/coc/pdf/eng/coc_AddMeal_Mobile.pdf",
            "http://www.help-pdf.example/coc/pdf/eng/coc_Favorite_Meal_Mobile.pdf","http://www.help-pdf.example/coc/pdf/eng/coc_Main_menu_Mobile.pdf",
            "http://www.help-pdf.example/coc/pdf/eng/coc_Nutrition_Mobile.pdf","http://www.help-pdf.example/coc/pdf/eng/coc_Snapshot_Mobile.pdf",
            "http://www.help-pdf.example/coc/pdf/eng/coc_View_Avatar_Mobile.pdf","http://www.help-pdf.example/coc/pdf/eng/coc_View_Meals_Mobile.pdf",
            "http://www.help-pdf.example/coc/pdf/tm/coc_AddMeal_Mobile.pdf","http://www.help-pdf.example/coc/pdf/tm/coc_Favorite_Meal_Mobile.pdf",
            "http://www.help-pdf.example/coc/pdf/tm/coc_Main_menu_Mobile.pdf","http://www.help-pdf.example/coc/pdf/tm/coc_Nutrition_Mobile.pdf",
            "http://www.help-pdf.example/coc/pdf/tm/coc_Snapshot_Mobile.pdf","http://www.help-pdf.example/coc/pdf/tm/coc_View_Avatar_Mobile.pdf",
            "http://www.help-pdf.example/coc/pdf/tm/coc_View_Meals_Mobile.pdf"};

    /**
     * The locale-wrapped context from LocaleHelper, used to read strings in the chosen language.
     * Both context and resources are assigned only in onCreateView.
     */
    Context context;
    Resources resources;
    public HelpPdfFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_pdf, container, false);
        context = LocaleHelper.setLocale(getContext(), LocaleHelper.getLanguage(getContext()));
        resources = context.getResources();

        TextView help_header_nutrition_txt = (TextView)rootView.findViewById(R.id.help_header_nutrition);
        help_header_nutrition_txt.setText(resources.getString(R.string.help_header_nutrition));

        TextView help_nutrition_txt = (TextView)rootView.findViewById(R.id.help_nutrition);
        help_nutrition_txt.setText(resources.getString(R.string.help_nutrition));

        TextView help_add_meal_txt = (TextView)rootView.findViewById(R.id.help_header_add_meal);
        help_add_meal_txt.setText(resources.getString(R.string.help_header_add_meal));

        TextView help_add_meal_desc_txt = (TextView)rootView.findViewById(R.id.help_add_meal);
        help_add_meal_desc_txt.setText(resources.getString(R.string.help_add_meal));

        TextView help_view_meal_txt = (TextView)rootView.findViewById(R.id.help_header_view_meals);
        help_view_meal_txt.setText(resources.getString(R.string.help_header_view_meals));

        TextView help_view_meal_desc_txt = (TextView)rootView.findViewById(R.id.help_view_meals);
        help_view_meal_desc_txt.setText(resources.getString(R.string.help_view_meals));

        TextView help_fav_meal_txt = (TextView)rootView.findViewById(R.id.help_header_favorite_meal);
        help_fav_meal_txt.setText(resources.getString(R.string.help_header_favorite_meal));

        TextView help_fav_meal_desc_txt = (TextView)rootView.findViewById(R.id.help_favorite_meal);
        help_fav_meal_desc_txt.setText(resources.getString(R.string.help_favorite_meal));

        TextView help_view_avatar_txt = (TextView)rootView.findViewById(R.id.help_header_view_avatar);
        help_view_avatar_txt.setText(resources.getString(R.string.help_header_view_avatar));

        TextView help_view_avatar_desc_txt = (TextView)rootView.findViewById(R.id.help_view_avatar);
        help_view_avatar_desc_txt.setText(resources.getString(R.string.help_view_avatar));

        TextView snap_shot_txt = (TextView)rootView.findViewById(R.id.help_header_snapshot);
        snap_shot_txt.setText(resources.getString(R.string.help_header_snapshot));

        TextView snap_shot_desc_txt = (TextView)rootView.findViewById(R.id.help_snapshot);
        snap_shot_desc_txt.setText(resources.getString(R.string.help_snapshot));

        TextView help_menu_txt = (TextView)rootView.findViewById(R.id.help_header_menu);
        help_menu_txt.setText(resources.getString(R.string.help_header_menu));

        TextView help_menu_desc_txt = (TextView)rootView.findViewById(R.id.help_menu);
        help_menu_desc_txt.setText(resources.getString(R.string.help_menu));

        // Below API 21 nothing is downloaded, because onClick opens the documents from the web, so
        // the only step here is a warning when offline. From API 21, files are fetched only when
        // at least one is missing and a network is present.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
           //WEBVIEW for Below LOLLIPOP
            if (!CommonMethods.isNetworkConnected(getContext()))
            {
                Toast.makeText(getContext(), context.getResources().getString(R.string.lbl_no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
           //DOWnlOAD PDF to devices

            if (hasMissingPdfs()) {
                if (CommonMethods.isNetworkConnected(getContext())) {
                    // Passing pdfUrls hands all fourteen addresses to the task. execute must be
                    // called on the UI thread, which onCreateView runs on.
                    new DownloadTask().execute(pdfUrls);
                }else{
                    Toast.makeText(getContext(), context.getResources().getString(R.string.lbl_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Each of these seven rows is routed to onClick, which tells them apart by view id.
        LinearLayout nutrition_layout = (LinearLayout)rootView.findViewById(R.id.pdf_nutrition);
        LinearLayout add_meal_layout = (LinearLayout)rootView.findViewById(R.id.pdf_add_meal);
        LinearLayout view_meal_layout = (LinearLayout)rootView.findViewById(R.id.pdf_view_meals);
        LinearLayout fav_meal_layout = (LinearLayout)rootView.findViewById(R.id.pdf_favorite_meal);
        LinearLayout view_avatar_layout = (LinearLayout)rootView.findViewById(R.id.pdf_view_avatar);
        LinearLayout snap_shot_layout = (LinearLayout)rootView.findViewById(R.id.pdf_snapshot);
        LinearLayout menu_layout = (LinearLayout)rootView.findViewById(R.id.pdf_menu);


        nutrition_layout.setOnClickListener(this);
        add_meal_layout.setOnClickListener(this);
        view_meal_layout.setOnClickListener(this);
        fav_meal_layout.setOnClickListener(this);
        view_avatar_layout.setOnClickListener(this);
        snap_shot_layout.setOnClickListener(this);
        menu_layout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Starts with the nutrition name, so a click from an id not listed below still opens a
        // document.
        String link = "coc_Nutrition_Mobile";
        Intent i;

        switch (v.getId()) {
            case R.id.pdf_nutrition:
                link = "coc_Nutrition_Mobile";
                break;
            case R.id.pdf_add_meal:
                link = "coc_AddMeal_Mobile";
                break;
            case R.id.pdf_view_meals:
                link = "coc_View_Meals_Mobile";
                break;
            case R.id.pdf_favorite_meal:
                link = "coc_Favorite_Meal_Mobile";
                break;
            case R.id.pdf_view_avatar:
                link = "coc_View_Avatar_Mobile";
                break;
            case R.id.pdf_snapshot:
                link = "coc_Snapshot_Mobile";
                break;
            case R.id.pdf_menu:
                link = "coc_Main_menu_Mobile";
                break;
        }
        // Below API 21 the remote PDF is opened through a web document viewer with ACTION_VIEW, so
        // a network is required. The tm or eng folder follows the chosen language.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            Log.e("HELP PDF", "=====onCreate==WEB VIEW===");
            String path = "";
            if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext()))) {
                path = "http://www.help-pdf.example/coc/pdf/tm/";
            } else {
                path = "http://www.help-pdf.example/coc/pdf/eng/";
            }
            // For example, link coc_Snapshot_Mobile with Tamil selected gives an address in the tm
            // folder ending in coc_Snapshot_Mobile.pdf.
            String finalPdfLink = path + link + ".pdf";

            if (CommonMethods.isNetworkConnected(getContext())) {

                i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(
                        "http://docs.google.com/gview?embedded=true&url="+finalPdfLink));
                startActivity(i);
            } else {
                Toast.makeText(getContext(), context.getResources().getString(R.string.lbl_no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("HELPPDF", "=====onCreate==PDF===");
            // PdfActivity receives the absolute local path in the linkName extra.
            i = new Intent(getContext(), PdfActivity.class);
            String path = "";
            if (CommonMethods.isTamil(LocaleHelper.getLanguage(getContext()))) {
                // This is the folder getLocalPdfDir picks for /tm/ URLs, so
                // filesDir/help_pdf/tm/coc_Snapshot_Mobile.pdf is exactly where DownloadTask
                // stored that file.
                path = getContext().getFilesDir() + "/help_pdf/tm/";
            } else {
                path = getContext().getFilesDir() + "/help_pdf/eng/";
            }
            String fulllink = path + link + ".pdf";
            i.putExtra("linkName", fulllink);
            // The viewer is started only when the file exists on disk. Otherwise, when online, the
            // whole list is downloaded again.
            if(new File(fulllink).exists()) {
                getContext().startActivity(i);
            }else{
               if(CommonMethods.isNetworkConnected(getContext())) {
                   Toast.makeText(getContext(), getResources().getString(R.string.lbl_no_internet_connection), Toast.LENGTH_SHORT).show();
                   new DownloadTask().execute(pdfUrls);
               }else{
                   Toast.makeText(getContext(), getResources().getString(R.string.lbl_no_internet_connection), Toast.LENGTH_SHORT).show();
               }
            }

        }
    }

    /**
     * Picks the local folder from the language segment of the URL. A URL containing "/tm/" maps to
     * filesDir/help_pdf/tm, and one containing "/eng/" or neither maps to help_pdf/eng, because
     * that default is set before the checks.
     */
    public String getLocalPdfDir(URL url){
        // Needs the fragment to be attached, since getContext returns null otherwise.
        File contextDir = new ContextWrapper(getContext()).getFilesDir();
        String file_dir_path = contextDir.toString() + File.separator + "help_pdf"+File.separator+"eng";
        if(url.toString().contains("/tm/")){
            file_dir_path = contextDir.toString() + File.separator + "help_pdf"+File.separator+"tm";
        }else if(url.toString().contains("/eng/")){
            file_dir_path = contextDir.toString() + File.separator + "help_pdf"+File.separator+"eng";
        }
        return file_dir_path;
    }

}
