// Stand-in for the player library's ExtractorMediaSource (ExoPlayer 2.9): one file or content URI.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ExtractorMediaSource extends MediaSource {
    private final Uri uri;

    /**
     * Only the URI is kept; every other argument the real source uses is ignored.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, int minRetryCount,
               Handler eventHandler, Object eventListener, String customCacheKey, int checkIntervalBytes, Object tag) {
        this.uri = uri;
    }

    @Override
    public void windows(List<ExtractorMediaSource> out) { out.add(this); }

    /** Checks that the source can be read; returns its duration in ms, or -9223372036854775807 if unknown. */
    public long open(Context context) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if ("content".equals(uri.getScheme())) {
                InputStream in = context.getContentResolver().openInputStream(uri);
                if (in == null) throw new IOException("Cannot open " + uri);
                in.close();
                retriever.setDataSource(context, uri);
            } else {
                // Other schemes are read as local file paths, so network URIs that the real source
                // streams fail here.
                String path = uri.getScheme() == null ? uri.toString() : uri.getPath();
                File file = new File(path);
                if (!file.isFile() || !file.canRead()) throw new IOException("Cannot read " + path);
                retriever.setDataSource(path);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? -9223372036854775807L : Long.parseLong(ms);
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            retriever.release();
        }
    }
}
