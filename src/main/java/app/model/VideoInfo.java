/*
 * Holder for one public video path string, with no behaviour.
 */
package app.model;

public class VideoInfo {
   public String path;
}
