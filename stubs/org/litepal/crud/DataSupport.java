// Stand-in for LitePal's older model base (org.litepal.crud.DataSupport), which the registry does not serve.
package org.litepal.crud;

import org.litepal.FluentQuery;
import org.litepal.LitePal;

import java.util.List;

/**
 * The older name of the model base class, with the static queries on it.
 */
public class DataSupport extends LitePalSupport {

    public static <T> T findFirst(Class<T> modelClass) {
        return LitePal.findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePal.findAll(modelClass);
    }

    public static FluentQuery where(String... conditions) {
        return LitePal.where(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePal.deleteAll(modelClass, conditions);
    }
}
