// Stand-in for the PDFView widget, whose served package needs a native renderer that cannot load here: a
// plain View that reads the document behind a Uri through the ContentResolver, counts its pages from the
// file itself (page objects, also inside Flate-compressed object streams), reports onLoad and onPageChange,
// turns pages on a swipe, and draws a white placeholder page with its number instead of the content.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pageRect = new RectF();
    private final int touchSlop;

    private int pageCount;
    private int currentPage;
    private boolean swipeEnabled = true;
    private OnPageChangeListener pageChangeListener;
    private float downX;
    private float downY;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pagePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Starts the set-up of a document read from uri; nothing is read until load(). */
    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** Pages of the loaded document; 0 before a load succeeds. */
    public int getPageCount() {
        return pageCount;
    }

    /** Shown page, from 0. */
    public int getCurrentPage() {
        return currentPage;
    }

    public final class Configurator {
        private final Uri uri;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        /** Kept only: the placeholder pages have no zoom. */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        /** Page shown first, from 0; clamped to the document. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChange) {
            this.onPageChange = onPageChange;
            return this;
        }

        /**
         * Reads and counts the document now, on the calling thread, then calls onLoad(pageCount) and
         * onPageChange(page, pageCount). A document that cannot be read or has no pages is only logged:
         * the view stays empty and no listener is called.
         */
        public void load() {
            // Because of this, onLoad has already fired when load() returns, whereas the library
            // decodes in a background task and calls onLoad later, on the main thread.
            swipeEnabled = enableSwipe;
            pageChangeListener = onPageChange;
            pageCount = 0;
            currentPage = 0;
            int count;
            try {
                count = countPages(readAll(uri));
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cannot load " + uri, e);
                invalidate();
                return;
            }
            if (count == 0) {
                Log.w(TAG, "no pages in " + uri);
                invalidate();
                return;
            }
            pageCount = count;
            currentPage = Math.max(0, Math.min(count - 1, defaultPage));
            invalidate();
            if (onLoad != null) {
                onLoad.loadComplete(count);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(currentPage, pageCount);
            }
        }
    }

    private byte[] readAll(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("no uri");
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void showPage(int page) {
        if (pageCount == 0) {
            return;
        }
        int clamped = Math.max(0, Math.min(pageCount - 1, page));
        if (clamped == currentPage) {
            return;
        }
        currentPage = clamped;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || pageCount == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float delta = Math.abs(dy) >= Math.abs(dx) ? dy : dx;
                // A drag longer than the touch slop turns exactly one page whatever its length or
                // speed, so a 300 px upward drag on page 2 shows page 3; the library's view
                // instead scrolls its pages with the finger and flings.
                if (Math.abs(delta) > touchSlop) {
                    // Dragging up or left moves on, dragging down or right goes back.
                    showPage(currentPage + (delta < 0 ? 1 : -1));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        float margin = 16 * getResources().getDisplayMetrics().density;
        float availableWidth = getWidth() - 2 * margin;
        float availableHeight = getHeight() - 2 * margin;
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        // An A4-shaped page, as large as fits.
        float ratio = 297f / 210f;
        // Every page gets this shape and size whatever the document says, where the library lays
        // out each page by the size it reads from the file.
        float width = Math.min(availableWidth, availableHeight / ratio);
        float height = width * ratio;
        float left = (getWidth() - width) / 2f;
        float top = (getHeight() - height) / 2f;
        pageRect.set(left, top, left + width, top + height);
        canvas.drawRect(pageRect, pagePaint);
        canvas.drawText((currentPage + 1) + " / " + pageCount, pageRect.centerX(), pageRect.centerY(), textPaint);
    }

    // ---- page counting, from the PDF bytes ----

    private static final Pattern OBJECT_START = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b");
    private static final Pattern PAGE_TYPE = Pattern.compile("/Type\\s*/Page(?![A-Za-z0-9])");
    private static final Pattern OBJ_STM_TYPE = Pattern.compile("/Type\\s*/ObjStm(?![A-Za-z0-9])");
    private static final Pattern LENGTH = Pattern.compile("/Length\\s+(\\d+)(\\s+\\d+\\s+R)?");
    private static final Pattern COUNT_N = Pattern.compile("/N\\s+(\\d+)");
    private static final Pattern FIRST = Pattern.compile("/First\\s+(\\d+)");

    /**
     * Counts the page objects (dictionaries of /Type /Page, not /Pages). Objects are keyed by number, so a
     * page rewritten by an incremental update counts once, as its last version says. Pages kept in
     * Flate-compressed (or plain) object streams are counted too.
     */
    static int countPages(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) {
            throw new IOException("not a PDF file");
        }
        Map<Integer, Boolean> isPage = new LinkedHashMap<>();
        Matcher start = OBJECT_START.matcher(text);
        int from = header;
        while (from < text.length() && start.find(from)) {
            int bodyStart = start.end();
            int endObj = text.indexOf("endobj", bodyStart);
            if (endObj < 0) {
                break;
            }
            int streamAt = text.indexOf("stream", bodyStart);
            String dict;
            int next = endObj + "endobj".length();
            if (streamAt >= 0 && streamAt < endObj) {
                dict = text.substring(bodyStart, streamAt);
                int dataStart = streamAt + "stream".length();
                if (text.startsWith("\r\n", dataStart)) {
                    dataStart += 2;
                } else if (text.startsWith("\n", dataStart) || text.startsWith("\r", dataStart)) {
                    dataStart += 1;
                }
                int dataEnd = streamEnd(text, dict, dataStart);
                if (dataEnd < 0) {
                    break;
                }
                int realEndObj = text.indexOf("endobj", dataEnd);
                if (realEndObj < 0) {
                    break;
                }
                next = realEndObj + "endobj".length();
                if (OBJ_STM_TYPE.matcher(dict).find()) {
                    byte[] raw = new byte[dataEnd - dataStart];
                    System.arraycopy(data, dataStart, raw, 0, raw.length);
                    readObjectStream(dict, raw, isPage);
                }
            } else {
                dict = text.substring(bodyStart, endObj);
            }
            // Any dictionary of /Type /Page counts, whether or not a page tree reaches it, so a
            // file with such leftover objects can give more pages here than the library, which
            // takes the page count from its Pdfium renderer.
            isPage.put(Integer.parseInt(start.group(1)), PAGE_TYPE.matcher(dict).find());
            from = next;
        }
        int pages = 0;
        for (boolean page : isPage.values()) {
            if (page) {
                pages++;
            }
        }
        return pages;
    }

    /** End (exclusive) of a stream's data: by a direct /Length when it checks out, else at "endstream". */
    private static int streamEnd(String text, String dict, int dataStart) {
        Matcher length = LENGTH.matcher(dict);
        if (length.find() && length.group(2) == null) {
            try {
                int end = dataStart + Integer.parseInt(length.group(1));
                int after = end;
                while (after < text.length() && Character.isWhitespace(text.charAt(after))) {
                    after++;
                }
                if (end <= text.length() && text.startsWith("endstream", after)) {
                    return end;
                }
            } catch (NumberFormatException ignored) {
                // fall through to the keyword search
            }
        }
        int end = text.indexOf("endstream", dataStart);
        if (end < 0) {
            return -1;
        }
        while (end > dataStart && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == '\r')) {
            end--;
        }
        return end;
    }

    /** Notes the objects held in one object stream; streams it cannot decode are skipped. */
    private static void readObjectStream(String dict, byte[] raw, Map<Integer, Boolean> isPage) {
        byte[] decoded;
        if (dict.contains("/FlateDecode")) {
            decoded = inflate(raw);
        } else if (dict.contains("/Filter")) {
            decoded = null;
        } else {
            decoded = raw;
        }
        Matcher n = COUNT_N.matcher(dict);
        Matcher first = FIRST.matcher(dict);
        if (decoded == null || !n.find() || !first.find()) {
            return;
        }
        String content = new String(decoded, StandardCharsets.ISO_8859_1);
        int count = Integer.parseInt(n.group(1));
        int firstOffset = Integer.parseInt(first.group(1));
        if (firstOffset > content.length()) {
            return;
        }
        String[] numbers = content.substring(0, firstOffset).trim().split("\\s+");
        if (numbers.length < 2 * count) {
            return;
        }
        try {
            for (int i = 0; i < count; i++) {
                int objectNumber = Integer.parseInt(numbers[2 * i]);
                int begin = firstOffset + Integer.parseInt(numbers[2 * i + 1]);
                int end = i + 1 < count ? firstOffset + Integer.parseInt(numbers[2 * i + 3]) : content.length();
                if (begin < 0 || begin > end || end > content.length()) {
                    return;
                }
                isPage.put(objectNumber, PAGE_TYPE.matcher(content.substring(begin, end)).find());
            }
        } catch (NumberFormatException e) {
            // a malformed header: the objects read so far stay counted
        }
    }

    private static byte[] inflate(byte[] raw) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(raw);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            return null;
        } finally {
            inflater.end();
        }
    }
}
