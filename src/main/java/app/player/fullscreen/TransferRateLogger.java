/*
 * Logs each ExoPlayer bandwidth sample through one shared INSTANCE, including an average bitrate
 * it works out itself.
 */
package app.player.fullscreen;

import android.util.Log;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

import kotlin.jvm.internal.Intrinsics;

public final class TransferRateLogger implements BandwidthMeter.EventListener {
	
	public static final TransferRateLogger INSTANCE =new TransferRateLogger();
	
	@Override
	public final void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
		Log.d("TAG",Intrinsics.stringPlus("elapsedMs: ", elapsedMs));
		Log.d("TAG",Intrinsics.stringPlus("bytes transferred: ", bytesTransferred));
		// Bits divided by seconds: 250000 bytes in 500 ms gives 2000000 / 0.5 = 4000000 bps. An
		// elapsedMs of 0 divides by 0.0, which yields Infinity or NaN rather than throwing.
		Log.d("TAG",Intrinsics.stringPlus("Average bitrate (bps) = ",
		  (((double) (bytesTransferred * 8) / ((elapsedMs / 1000.0)))))
		);
	}
}
