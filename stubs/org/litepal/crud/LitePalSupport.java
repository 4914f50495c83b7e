package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.util.Date;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's base class of stored models (LitePal is served by no registry here).
 */
public class LitePalSupport {

    /**
     * Inserts this model as a new row and fills its id; false when the table refuses the row, as
     * a second row with the value of a unique column.
     */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                // A null is left out, so that the column's default applies.
                if (value instanceof Date) {
                    values.put(field.getName(), ((Date) value).getTime());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value != null) {
                    values.put(field.getName(), value.toString());
                }
            }
            long id = LitePal.database(getClass()).insert(getClass().getSimpleName(), null, values);
            Field idField = LitePal.idField(getClass());
            if (id != -1 && idField != null) {
                idField.set(this, idField.getType() == long.class ? (Object) id : (Object) (int) id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
