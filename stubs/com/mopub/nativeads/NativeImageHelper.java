/* Stand-in for the MoPub SDK: it serves only the ad handed to MoPubNative.served, else no fill. */
package com.mopub.nativeads;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public final class NativeImageHelper {

    /** Sets the image at {@code url} (a file: or content: address) into {@code imageView}. */
    public static void loadImageView(String url, ImageView imageView) {
        try (InputStream in = imageView.getContext().getContentResolver().openInputStream(Uri.parse(url))) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            imageView.setImageDrawable(null);
        }
    }
}
