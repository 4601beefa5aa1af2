/*
 * Shows a vertical list of quotes read from a bundled SQLite database. On creation it builds the
 * helper, which copies the database file into place if it is missing, applies any pending re-copy,
 * opens the database and reads every row of the status table into QuotesItem objects. Those rows
 * go to a QuotesAdapter, which opens QuotesCopyShare when a quote is tapped.
 */
package bratenex.collectionvidlatest.QuotesFiles;

import android.app.Activity;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import bratenex.collectionvidlatest.R;

public class QuotesActivity extends AppCompatActivity
{

    ArrayList<QuotesItem> data = new ArrayList<>();
    Activity activity;
    RecyclerView recyclerView;
    SQliteDatabaseHelper qliteDatabaseHelper;
    private SQLiteDatabase liteDatabase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quotes_list_item);

        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        qliteDatabaseHelper = new SQliteDatabaseHelper(this);

        try {
            // Replaces the file only when an upgrade flagged it; an IO failure becomes an Error,
            // which stops the activity.
            qliteDatabaseHelper.updateDataBase();
        } catch (IOException mIOExceptio) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            liteDatabase = qliteDatabaseHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        Cursor cursor = null;
        try {
            // Column 0 is read as the quote id and column 1 as its text, so the table must keep
            // that column order. If the table has no rows, no adapter is attached and the list
            // stays empty.
            cursor = liteDatabase.rawQuery("SELECT * FROM status", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {

                    Log.e("cursor", "myapp" + cursor.getString(1));

                    QuotesItem quotesItem = new QuotesItem();
                    quotesItem.setQuoteId(cursor.getString(0));
                    quotesItem.setQuotesName(cursor.getString(1));
                    data.add(quotesItem);
                    // Each pass attaches a new adapter over the same growing list, so after the
                    // loop the shown adapter covers every row read.
                    QuotesAdapter quotesAdapter = new QuotesAdapter(data, QuotesActivity.this,this);
                    recyclerView.setAdapter(quotesAdapter);

                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
