/*
 * Holds one category entry for display: a name, an image address string, an id and a selection
 * flag, each read and written only through its getter and setter pair, with no checks on values.
 */
package bratenex.collectionvidlatest.ModelClasses;

public class CategoryClassModelFile  {
    String category_name;
    String imgurl;
    /**
     * Starts false until setBoolSelected is called.
     */
    boolean boolSelected;
    String category_id;

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setBoolSelected(boolean boolSelected) {
        this.boolSelected = boolSelected;
    }

    public boolean isBoolSelected() {
        return boolSelected;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_id() {
        return category_id;
    }

}
