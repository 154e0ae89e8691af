/*
 * Immutable record of one promoted app, set once by the constructor. The id has no getter, so
 * callers read only the title, package, icon and description.
 */
package tos.govt.model;

/**
 * One of the maker's apps from assets/more_apps.json; icon names a mipmap.
 */
public class AppsAdvertisement {
    private final String id;
    private final String title;
    /**
     * Both launching an installed copy and building its store link go by this name.
     */
    private final String packageName;
    private final String icon;
    private final String description;

    public AppsAdvertisement(String id, String title, String packageName, String icon, String description) {
        this.id = id;
        this.title = title;
        this.packageName = packageName;
        this.icon = icon;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }
}
