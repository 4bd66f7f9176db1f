// Stand-in for the ads SDK's internal class QC: holds the crypto info of a secure input buffer.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public final class QC {
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
