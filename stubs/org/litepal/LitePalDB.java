// Stand-in for LitePal 2.0.x (org.litepal.LitePalDB), which the registry does not serve.
package org.litepal;

/**
 * Names a database for {@link LitePal#use(LitePalDB)}.
 */
public class LitePalDB {

    static final String DEFAULT_NAME = "litepal";

    private final String mDbName;

    private LitePalDB(String dbName) {
        mDbName = dbName;
    }

    /**
     * A database with the default settings under the given name.
     */
    public static LitePalDB fromDefault(String dbName) {
        return new LitePalDB(dbName);
    }

    public String getDbName() {
        return mDbName;
    }
}
