// Stand-in for LitePal 2.0.x (org.litepal.FluentQuery), which the registry does not serve.
package org.litepal;

import org.litepal.crud.ModelStore;

import java.util.List;

/**
 * A query built by where(...).
 */
public class FluentQuery {

    private final String[] mConditions;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    /**
     * The first matching row (lowest id), or null.
     */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = ModelStore.query(LitePal.getDatabase(), modelClass, mConditions, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
