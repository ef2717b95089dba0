/*
 * Holds the fixed names used when saving and sharing, and turns a media Uri into a file path
 * through the content resolver.
 */
package vallero.photoframes.christmasphotoframes.utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Names used for saved pictures and shares, and the file path behind a picked picture.
 */
public class Utility {

    /** Folder under external storage that holds saved pictures and camera captures. */
    public static final String Edit_Folder_name = "ChristmasPhotoFrames";
    public static final String app_name = "Christmas Photo Frames";
    /**
     * Together with app_name, it makes up the text sent with a shared image.
     */
    public static final String package_name = "vallero.photoframes.christmasphotoframes";

    /**
     * The file path of a picture in the media store, read from the DATA column of its content
     * Uri.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor both on return and on an exception.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // Only the first row is read.
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
    }
}
