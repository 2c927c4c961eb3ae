/*
 * Shows the first page of a PDF bundled in the app's assets as a bitmap in a single image view.
 * onStart copies the asset to the cache on first use, opens a renderer on it and draws page
 * pageIndex, which is only ever set to 0. onStop closes the page, then the renderer, then the
 * descriptor, so every start reopens them. I/O errors are only printed, leaving the image empty.
 */
package com.fm.atmin.bonfolder.bon.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fm.atmin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class EmailReceiptViewActivity extends AppCompatActivity {

    /**
     * The same name is used for the asset and for its copy in the cache.
     */
    private static final String FILENAME = "report.pdf";
    private ParcelFileDescriptor parcelFileDescriptor;
    private PdfRenderer pdfRenderer;
    private PdfRenderer.Page currentPage;
    private int pageIndex;

    @BindView(R.id.pdf_image) ImageView imageViewPdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email_receipt_view);
        ButterKnife.bind(this);

        pageIndex = 0;

    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            openRenderer(getApplicationContext());
            showPage(pageIndex);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try{
            closeRenderer();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onStop();
    }


    private void openRenderer(Context context) throws IOException {

        // Copy the bundled PDF asset into the cache directory once, so it can be opened as a file
        File file = new File(context.getCacheDir(), FILENAME);
        if(!file.exists()) {
            // Writing under a .tmp name and renaming afterwards means an interrupted copy never
            // leaves a partial file under the final name, which the exists check would otherwise
            // accept.
            File tmp = new File(context.getCacheDir(), FILENAME + ".tmp");
            InputStream asset = context.getAssets().open(FILENAME);
            FileOutputStream output = new FileOutputStream(tmp);
            final byte[] buffer = new byte[1024];
            int size;
            // read returns -1 at end of stream; each pass writes only the bytes actually read, at
            // most 1024.
            while((size = asset.read(buffer)) != -1) {
                output.write(buffer, 0, size);
            }
            asset.close();
            output.close();
            if (!tmp.renameTo(file)) {
                throw new IOException("Could not move " + tmp + " to " + file);
            }
        }

        parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        if (parcelFileDescriptor != null) {
            try {
                pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            } catch (IOException | RuntimeException e) {
                parcelFileDescriptor.close();
                parcelFileDescriptor = null;
                throw e;
            }
        }
    }

    private void closeRenderer() throws IOException {
        // A page has to be closed before the renderer that opened it.
        if (null != currentPage) {
            currentPage.close();
            currentPage = null;
        }
        // Either field may be null if openRenderer threw in onStart.
        if (null != pdfRenderer) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
        if (null != parcelFileDescriptor) {
            parcelFileDescriptor.close();
            parcelFileDescriptor = null;
        }
    }

    private void showPage(int index) {
        // An index past the last page leaves the current image unchanged.
        if (pdfRenderer.getPageCount() <= index) {
            return;
        }
        // PdfRenderer allows only one open page at a time, so the previous one is closed first.
        if (null != currentPage) {
            currentPage.close();
        }

        currentPage = pdfRenderer.openPage(index);
        // The bitmap takes the page's size in points, one pixel per point.
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), currentPage.getHeight(), Bitmap.Config.ARGB_8888);
        // A null clip and a null transform make the page fill the whole bitmap.
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        imageViewPdf.setImageBitmap(bitmap);
    }

}
