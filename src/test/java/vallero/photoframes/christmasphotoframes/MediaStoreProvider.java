/*
 * Keeps file paths in a list whose index becomes the last segment of the Uri it hands out; add,
 * call and query all work on that list, and the test base reads it through path() to find the file
 * the screen told the camera to write.
 */
package vallero.photoframes.christmasphotoframes;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, as far as the screen uses it: a scanned or added file gets a content
 * Uri, and a query of that Uri gives the file's path in the DATA column.
 */
public class MediaStoreProvider extends ContentProvider {

    private final List<String> paths = new ArrayList<>();

    Uri add(String path) {
        paths.add(path);
        // The first path gets .../media/0 and the second .../media/1; adding the same path twice
        // gives two different Uris.
        return Uri.parse("content://media/external/images/media/" + (paths.size() - 1));
    }

    String path(Uri uri) {
        // A non-numeric last segment throws a NumberFormatException, and an index that was never
        // added throws an IndexOutOfBoundsException.
        return paths.get(Integer.parseInt(uri.getLastPathSegment()));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        // The method name and extras are ignored: arg is taken as the path to register, and its
        // new Uri is returned under EXTRA_STREAM.
        out.putParcelable(Intent.EXTRA_STREAM, add(arg));
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored; the cursor always has one row, holding
        // the Uri's path.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{path(uri)});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
