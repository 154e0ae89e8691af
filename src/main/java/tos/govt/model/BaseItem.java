/*
 * Plain mutable bean behind every list row. Each field is null until its setter runs, and the
 * subclasses reuse it unchanged.
 */
package tos.govt.model;

/**
 * One row of a site list: its id, its Bangla and English titles and its web address.
 */
public class BaseItem {
    private String id;
    private String title_bn;
    private String title_en;
    /**
     * In the tests this holds the full address with its scheme, and the web view loads it in that
     * form.
     */
    private String link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle_bn() {
        return title_bn;
    }

    public void setTitle_bn(String title_bn) {
        this.title_bn = title_bn;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
