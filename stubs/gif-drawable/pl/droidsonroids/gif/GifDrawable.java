// Stand-in for android-gif-drawable (decodes GIFs with native code on a phone): shows the first frame, decoded by Android's BitmapFactory; no animation.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    /** Throws IOException when the file cannot be read as an image. */
    public GifDrawable(File file) throws IOException {
        super(null, decode(file));
    }

    private static Bitmap decode(File file) throws IOException {
        if (file == null || !file.isFile()) throw new IOException("no such file: " + file);
        Bitmap b = BitmapFactory.decodeFile(file.getPath());
        if (b == null) throw new IOException("not an image: " + file);
        return b;
    }
}
