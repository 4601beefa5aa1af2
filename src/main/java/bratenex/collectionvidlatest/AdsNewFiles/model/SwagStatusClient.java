package bratenex.collectionvidlatest.AdsNewFiles.model;

/**
 * Where the app's servers are. The system property named by SERVER_SETTING replaces the built-in
 * address, for example to reach a local copy of the servers.
 */
public class SwagStatusClient {
    public static final String SERVER_SETTING = "statusapp.server";
    public static final String BASE_URL = System.getProperty(SERVER_SETTING, "https://statusapp.example/");
}
