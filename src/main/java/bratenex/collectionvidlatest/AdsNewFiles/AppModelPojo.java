package bratenex.collectionvidlatest.AdsNewFiles;

/**
 * Element type of AppDetailFiles.appModelPojos; the list is kept but nothing fills or reads it.
 */
public class AppModelPojo {
}
