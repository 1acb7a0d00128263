// Stand-in for the ad SDK's common library: the result callback of an image load.
package xyz.calretra.common.v2.image.loader;

public interface IImageFillResult {
    void onImageLoaded();

    void onImageLoadFailed();
}
