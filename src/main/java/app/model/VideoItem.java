/*
 * Plain serializable record of one video entry, with six public string fields. Being Serializable
 * lets it travel in Intent extras or Bundles, and the no-argument constructor leaves every field
 * null.
 */
package app.model;

import java.io.Serializable;

public class VideoItem implements Serializable {
    /**
     * The player's click listeners pass this value as both arguments of startDownload.
     */
    public String videoPath;
    public String name;
    public String thumbPath;
    public String category;
    public String title;
    public String indexNumber;

    public VideoItem() {
    }

    /**
     * Parameter order differs from field order: title, name, thumbPath, videoPath, indexNumber,
     * category.
     */
    public VideoItem(String mtitle, String mname, String mthumbPath, String mvideoPath, String mindexNumber, String mcategory) {
        this.title = mtitle;
        this.thumbPath = mthumbPath;
        this.name = mname;
        this.videoPath = mvideoPath;
        this.category = mcategory;
        this.indexNumber = mindexNumber;
    }
}
