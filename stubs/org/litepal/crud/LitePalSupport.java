// Stand-in for LitePal 2.0.x (org.litepal.crud.LitePalSupport), which the registry does not serve.
package org.litepal.crud;

import android.database.SQLException;
import android.util.Log;

import org.litepal.LitePal;

/**
 * Base class of stored models. Each non-static field of a supported type (see
 * {@link ModelStore}) is a column of the table named after the class; the row id is kept here.
 */
public class LitePalSupport {

    private static final String TAG = "LitePal";

    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /**
     * Inserts this model, or updates its row if it was saved or loaded before.
     */
    public synchronized boolean save() {
        try {
            ModelStore.save(LitePal.getDatabase(), this);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "save failed", e);
            return false;
        }
    }

    /**
     * Updates every row that matches the conditions with this model's values, or inserts it if
     * none matches. Without conditions it is {@link #save()}.
     *
     * @param conditions a where clause with ? placeholders, then one value for each
     */
    public synchronized boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        try {
            ModelStore.saveOrUpdate(LitePal.getDatabase(), this, conditions);
            return true;
        } catch (SQLException e) {
            Log.e(TAG, "saveOrUpdate failed", e);
            return false;
        }
    }

    /**
     * Deletes this model's row; returns the number of rows deleted.
     */
    public synchronized int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = ModelStore.delete(LitePal.getDatabase(), getClass(),
                new String[]{"id = ?", String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
