package bratenex.collectionvidlatest.ModelClasses;

/**
 * One video of a category. likes and download are shown as numbers and nothing in the server's
 * answer sets them, so both start at "0".
 */
public class ModelClassFull {
    String image;
    String video;
    String name;
    String likes = "0";
    String download = "0";

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo() {
        return video;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getLikes() {
        return likes;
    }

    public String getDownload() {
        return download;
    }
}
