package bratenex.collectionvidlatest.ModelClasses;

import android.net.Uri;

/**
 * One saved video file: the label shown on its tile, its file name, and where it is.
 */
public class GalleryModel {
    String name;
    String filename;
    Uri uri;
    String path;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
