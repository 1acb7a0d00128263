// Stand-in for the ad SDK's download text contract.
package xyz.calretra.ad;

public interface DownloadTextListener {
    void setDownloadText(String text);
    void setRenderWithDownload(boolean renderWithDownload);
}
