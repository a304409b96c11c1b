/* Stand-in (stubs/) for the file downloader's status type; the downloader itself is not served. */
package c.b;

public enum i {
    QUEUED, RUNNING, PAUSED, COMPLETED, CANCELLED, FAILED, UNKNOWN
}
