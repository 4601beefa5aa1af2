/*
 * Ships a prebuilt SQLite database as a raw resource and copies it into the app's databases folder
 * as sss.sqlite, so SQLiteOpenHelper opens that copy rather than an empty database. The
 * constructor sets the folder path, copies the file if absent, then opens it once. An onUpgrade
 * call flags the file, and a later updateDataBase call deletes it and copies it again.
 */
package bratenex.collectionvidlatest.QuotesFiles;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import bratenex.collectionvidlatest.R;

public class SQliteDatabaseHelper extends SQLiteOpenHelper {
    private static String db_path = "/data/data/{newcontacts.com.sqlite}/databases/"+"sss";
    private SQLiteDatabase mdatabse;
    private boolean mNeedUpdate = false;

    /**
     * Static, like db_path, so it is shared by every instance; copyDBFile reads the raw resource
     * through it.
     */
    static Context ctx;

    private static final String database_name = "sss.sqlite";

    private static final int DATABASE_VERSION = 1;

    public SQliteDatabaseHelper(Context context)
    {
        super(context, database_name, null, DATABASE_VERSION);

        // On API 17 and above the path comes from the app's data directory; older versions build
        // it from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            db_path = context.getApplicationInfo().dataDir + "/databases/";
        }
        else
        {
            db_path = "/data/data/" + context.getPackageName() + "/databases/";
        }

        // Must be set before copyDataBase, since copyDBFile opens the resource through ctx.
        SQliteDatabaseHelper.ctx = context;

        copyDataBase();

        this.getReadableDatabase();
        ctx = context;
    }

    public void updateDataBase() throws IOException
    {
        if(mNeedUpdate)
        {
            File dbfile = new File(db_path + database_name);
            if(dbfile.exists())
                dbfile.delete();

            copyDataBase();

            mNeedUpdate = false;
        }
    }

    private boolean checkDataBase() {
        File dbfile = new File(db_path + database_name);
        return dbfile.exists();
    }

    private void copyDataBase() {

        if (! checkDataBase()) {
            // Opening through the helper first creates the databases folder and an empty file
            // there; closing it frees that file so copyDBFile can overwrite it.
            this.getReadableDatabase();
            this.close();
            try {

                copyDBFile();

            } catch (IOException mIOException) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private void copyDBFile() throws IOException {
        InputStream mInput = ctx.getResources().openRawResource(R.raw.sss);
        OutputStream mOutput = new FileOutputStream(db_path + database_name);
        byte[] mBuffer = new byte[1024];
        int mLength;
        try {
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((mLength = mInput.read(mBuffer)) > 0)
                mOutput.write(mBuffer, 0, mLength);
            mOutput.flush();
        } catch (IOException mIOException) {
            // A part copy is no database: the next start copies again.
            new File(db_path + database_name).delete();
            throw mIOException;
        } finally {
            mOutput.close();
            mInput.close();
        }
        Log.e(" mOutput", "moutput"
        );
    }

    public boolean openDataBase() throws SQLException {
        mdatabse = SQLiteDatabase.openDatabase(db_path + database_name, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return mdatabse != null;
    }

    @Override
    public synchronized void close() {
        if((mdatabse != null))
            mdatabse.close();
        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Only raises the flag; the file is swapped later by updateDataBase, which QuotesActivity
        // calls after building the helper.
        if(newVersion > oldVersion)
            mNeedUpdate = true;
    }
}
