/*
 * Stand-in (stubs/) for the PDF viewer's native renderer, which does not load on the JVM: a
 * Robolectric shadow of PdfiumCore that reads the page count and page sizes from the document
 * itself. Pages are not drawn.
 */
package pdfium;

import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final Map<Integer, String> DOCUMENTS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    /** The descriptor can't be turned into a native one here, so the document is read while it is at hand. */
    @Implementation
    protected static int getNumFd(ParcelFileDescriptor fd) {
        try {
            FileInputStream in = new FileInputStream(fd.getFileDescriptor());
            int id = NEXT.getAndIncrement();
            DOCUMENTS.put(id, new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            return id;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected long nativeOpenDocument(int fd, String password) {
        return DOCUMENTS.containsKey(fd) ? fd : 0;
    }

    @Implementation
    protected void nativeCloseDocument(long docPtr) {
        DOCUMENTS.remove((int) docPtr);
    }

    @Implementation
    protected int nativeGetPageCount(long docPtr) {
        Matcher m = PAGE.matcher(DOCUMENTS.getOrDefault((int) docPtr, ""));
        int pages = 0;
        while (m.find()) {
            pages++;
        }
        return pages;
    }

    /** The size of the first MediaBox (A4 without one), in pixels at the given dpi. */
    @Implementation
    protected Size nativeGetPageSizeByIndex(long docPtr, int pageIndex, int dpi) {
        Matcher m = MEDIA_BOX.matcher(DOCUMENTS.getOrDefault((int) docPtr, ""));
        double width = 595;
        double height = 842;
        if (m.find()) {
            width = Double.parseDouble(m.group(3)) - Double.parseDouble(m.group(1));
            height = Double.parseDouble(m.group(4)) - Double.parseDouble(m.group(2));
        }
        return new Size((int) (width * dpi / 72), (int) (height * dpi / 72));
    }
}
