/*
 * Holds one More Apps entry: a thumbnail file name and a link, read and written through plain
 * getters and setters.
 */
package melvovia.edotor.allin.one;

/**
 * Model class for a More Apps entry
 */
public class MoreApp
{
    String thumbnail;
    String link;

    public String getThumbnail()
    {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }
}
