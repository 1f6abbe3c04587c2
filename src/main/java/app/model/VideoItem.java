package app.model;

import java.io.Serializable;

/**
 * Serializable so instances can be put into Intent extras or bundles.
 */
public class VideoItem implements Serializable {
    public String date;
    public String name;
    public String path;
    public String size;
    public String title;
    public String type;

    public VideoItem() {
    }

    /**
     * Parameter order differs from field order: title, name, path, date, type, size.
     */
    public VideoItem(String mtitle, String mname, String mpath, String mdate, String mtype, String msize) {
        this.title = mtitle;
        this.path = mpath;
        this.name = mname;
        this.date = mdate;
        this.size = msize;
        this.type = mtype;
    }
}
