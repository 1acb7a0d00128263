// Stand-in for the ad SDK's common library: image loader; plain, it fetches nothing
// and reports failure.
package xyz.calretra.common.v2.image.loader;

import android.widget.ImageView;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadPermanentImage(ImageView target, String url, boolean flag, IImageFillResult result) {
        if (result != null) result.onImageLoadFailed();
    }
}
