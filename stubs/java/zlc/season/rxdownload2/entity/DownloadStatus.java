// Stand-in for RxDownload2 2.0.x's zlc.season.rxdownload2.entity.DownloadStatus (not served):
// the progress of one download.
package zlc.season.rxdownload2.entity;

public class DownloadStatus {

    private final long downloadSize;
    private final long totalSize;

    /**
     * totalSize is -1 while the server has not said how long the file is.
     */
    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    @Override
    public String toString() {
        return "DownloadStatus{" + downloadSize + "/" + totalSize + "}";
    }
}
