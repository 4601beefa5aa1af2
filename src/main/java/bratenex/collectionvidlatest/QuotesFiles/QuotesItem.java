/*
 * Holds one quote row from the status table: its id from column 0 and its text from column 1, both
 * as strings.
 */
package bratenex.collectionvidlatest.QuotesFiles;

public class QuotesItem
{

    public String quoteId;
    public String quotesName;

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getQuotesName() {
        return quotesName;
    }

    public void setQuotesName(String quotesName) {
        this.quotesName = quotesName;
    }
}
