// Stand-in for pdfviewpager's PDFPagerAdapter (not served by any registry here): one page per PDF
// page of a local file, drawn at the screen width by Apache PDFBox where java.awt is there (the JVM,
// e.g. under Robolectric, whose PdfRenderer draws nothing), else by android.graphics.pdf.PdfRenderer.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PDFPagerAdapter extends PagerAdapter {
    private final Context context;
    private PDDocument document;
    private PdfRenderer renderer;

    public PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        try {
            // Unlike the library, which draws pages only through android.graphics.pdf.PdfRenderer,
            // this stub opens the file with PDFBox whenever java.awt classes load, and then never
            // creates a PdfRenderer.
            if (hasAwt()) {
                document = Loader.loadPDF(new File(pdfPath));
                return;
            }
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath),
                    ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | RuntimeException e) {
            Log.e("PDFPagerAdapter", "cannot open " + pdfPath, e);
        }
    }

    @Override
    public int getCount() {
        return document != null ? document.getNumberOfPages() : renderer == null ? 0 : renderer.getPageCount();
    }

    private static boolean hasAwt() {
        try {
            Class.forName("java.awt.image.BufferedImage");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        if (document != null) {
            try {
                PDRectangle box = document.getPage(position).getCropBox();
                // The PDFBox scale is pixels per PDF point, so each page fills the screen width: a
                // 612-point-wide crop box on a 1080-pixel screen gives a scale of 1080 / 612,
                // about 1.76.
                BufferedImage image = new PDFRenderer(document).renderImage(position, width / box.getWidth());
                int w = image.getWidth();
                int h = image.getHeight();
                int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                Log.e("PDFPagerAdapter", "cannot draw page " + position, e);
            }
        } else {
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                imageView.setImageBitmap(bitmap);
            }
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
