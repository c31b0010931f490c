/*
 * Holds read-only fields filled elsewhere: a title and message, a version name and an integer
 * version code, two store address strings, and the forceUpdate and cancellable flags.
 */
package app.models;

public class UpdateInfo {
    private String title;
    private String message;
    private String version;
    private int versionCode;
    private String storeUrl;
    private String storeLink;
    private boolean forceUpdate;
    private boolean cancellable;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public boolean getCancellable() {
        return cancellable;
    }
}
