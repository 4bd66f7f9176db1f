// Stand-in for emoji2's font-request metadata loader m: fetches the emoji font from a font provider for its callback J.
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.FontRequest;
import android.provider.FontsContract;

import fontinfo.FontResult;

import store.LoadCallback;

public class m_2 {

    public final Context C;
    public final Object F = new Object();
    public LoadCallback J;
    private final FontRequest request;

    public m_2(Context context, FontRequest request, LoadCallback callback) {
        this.C = context.getApplicationContext();
        this.request = request;
        this.J = callback;
    }

    public FontResult d() throws PackageManager.NameNotFoundException {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(C, null, request);
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return new FontResult(fonts[0].getUri(), fonts[0].getResultCode());
    }

    /**
     * Only drops the callback, whereas emoji2's cleanup also unregisters its font observer and
     * stops its handler and executor.
     */
    public void a() {
        synchronized (F) {
            J = null;
        }
    }
}
