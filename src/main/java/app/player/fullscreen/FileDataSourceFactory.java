/*
 * Adapts one FileDataSource to ExoPlayer's DataSource.Factory, so every createDataSource call
 * hands back that same instance rather than a new one.
 */
package app.player.fullscreen;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class  FileDataSourceFactory implements  DataSource.Factory {
	
	public final FileDataSource fileDataSource;
	
	public FileDataSourceFactory(  FileDataSource fileDataSource) {
		this.fileDataSource =fileDataSource;
	}
	
	@Override
	public final DataSource createDataSource() {
		// Throws if the stored source is null, so a factory built with null fails here rather than
		// later inside the player.
		Intrinsics.checkNotNullParameter(fileDataSource, "$fileDataSource");
		return fileDataSource;
	}
}
