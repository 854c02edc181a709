package app.meal.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drarira.coc.R;
import com.drarira.coc.helpers.TouchImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This fragment has a big {@link TouchImageView} that shows PDF pages, and 2 {@link android.widget.Button}s to move between
 * pages. We use a {@link PdfRenderer} to render PDF pages as {@link Bitmap}s.
 */
public class PdfViewerFragment extends Fragment implements View.OnClickListener {

    /**
     * Key string for saving the state of current page index.
     */
    private static final String STATE_CURRENT_PAGE_INDEX = "current_page_index";
    /**
     * Log tag used by this fragment.
     */
    private static final String LOG_TAG = "PdfRendererFragment";
    /**
     * File descriptor of the PDF.
     */
    private ParcelFileDescriptor pdfFileDescriptor;

    /**
     * {@link PdfRenderer} to render the PDF.
     */
    private PdfRenderer pdfRenderer;

    /**
     * Page that is currently shown on the screen.
     */
    private PdfRenderer.Page currentPage;

    /**
     * {@link TouchImageView} that shows a PDF page as a {@link Bitmap}
     */
    private TouchImageView pageImageView;

    /**
     * {@link Button} to move to the previous page.
     */
    private Button previousButton;

    /**
     * {@link Button} to move to the next page.
     */
    private Button nextButton;
    private int currentPageIndex;
    private String pdfLink;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_pdf_renderer, viewGroup, false);
        // The path is read here but opened in onStart, so the arguments must carry "pdfLink"
        // before the view is created.
        pdfLink = getArguments().getString("pdfLink");
        Log.e(LOG_TAG, pdfLink);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageImageView = view.findViewById(R.id.image);
        previousButton = view.findViewById(R.id.previous);
        nextButton = view.findViewById(R.id.next);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        currentPageIndex = 0;
        if (savedInstanceState != null) {
            currentPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_INDEX, 0);
        }
    }

    @Override
    public void onClick(View view) {
        int index = 0;
        if (currentPage == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.next:
                // currentPage must already be open. The buttons are disabled at both ends, so this
                // path stays within 0 to pageCount - 1.
                index = currentPage.getIndex() + 1;
                break;
            case R.id.previous:
                index = currentPage.getIndex() - 1;
                break;
            default:
                return;
        }
        showPage(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The index of the open page is saved; while no page is open, the last known index is saved.
        outState.putInt(STATE_CURRENT_PAGE_INDEX, currentPage != null ? currentPage.getIndex() : currentPageIndex);
    }

    /**
     * Sets up a {@link PdfRenderer} and related resources.
     */
    @Override
    public void onStart() {
        // The renderer exists only between onStart and onStop. Any IOException, including one from
        // copying the asset, shows a toast instead of a page.
        super.onStart();

        // The bundled PDF from the assets is copied to the file when it does not exist yet.

        try {
            openPdf(getActivity());
            showPage(currentPageIndex);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Error! " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the {@link PdfRenderer} and related resources.
     *
     * @throws IOException When the PDF file cannot be closed.
     */
    private void releasePdfRenderer() throws IOException {
        // Pages are closed first, then the renderer, then the descriptor it reads from.
        if (currentPage != null) {
            currentPageIndex = currentPage.getIndex();
            currentPage.close();
            currentPage = null;
        }

        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
        if (pdfFileDescriptor != null) {
            pdfFileDescriptor.close();
            pdfFileDescriptor = null;
        }
    }

    /**
     * If no file exists at pdfLink, the bundled asset coc_AddMeal_Mobile.pdf is copied there,
     * whatever name the link gives. The parent directory must exist, or FileOutputStream throws.
     */
    private void openPdf(Context context) throws IOException {
        String fileName = "";
        File file = new File(pdfLink);
        // fileName is used only for logging.
        fileName  = pdfLink.substring(pdfLink.lastIndexOf("/")+1);
        Log.e(LOG_TAG, "====alex fileName====" +fileName );

        if (!file.exists()) {
            InputStream asset = context.getAssets().open("coc_AddMeal_Mobile.pdf");
            FileOutputStream output = new FileOutputStream(file);

            // The asset is copied in 1 KB chunks until read returns -1.
            final byte[] buffer = new byte[1024];
            int size;
            while ((size = asset.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
            asset.close();
            output.close();
        }
        pdfFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);

        if (pdfFileDescriptor != null) {
            pdfRenderer = new PdfRenderer(pdfFileDescriptor);
        }
    }

    private void showPage(int index) {
        // An index at or past the end is ignored; for example, with 3 pages, index 3 returns here.
        if (pdfRenderer.getPageCount() <= index) {
            return;
        }
        // Close the current page before opening another one.
        if (currentPage != null) {
            // PdfRenderer allows one open page at a time; openPage throws while another page is
            // open.
            currentPage.close();
        }
        // Use `openPage` to open a specific page in PDF.
        currentPage = pdfRenderer.openPage(index);

        // Important: the destination bitmap must be ARGB (not RGB).
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);

        // Null clip and transform scale the page to the whole bitmap. Page size is in points (1/72
        // inch), so a US Letter page gives 612×792 pixels.
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);


        pageImageView.setImageBitmap(bitmap);
        updatePageControls();
    }

    private void updatePageControls() {
        int index = currentPage.getIndex();
        int pageCount = pdfRenderer.getPageCount();
        // For example, with 3 pages, index 0 disables only previous and index 2 disables only
        // next.
        previousButton.setEnabled(0 != index);
        nextButton.setEnabled(index + 1 < pageCount);
        // The title becomes the app name, "_", and the page count, for example "<app name>_3".
        getActivity().setTitle(this.getString(com.drarira.coc.R.string.app_name)+ "_" + pageCount);
    }

    @Override
    public void onStop() {
        try {
            releasePdfRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }
}
