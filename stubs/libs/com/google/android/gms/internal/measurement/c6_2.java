// Stand-in for GMS measurement's internal Gservices reader, used by app/dispatch/TaggedDispatcher.kt.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.database.Cursor;
import java.util.HashMap;

/** Queries the Gservices provider; its rows are (key, value). */
public final class c6_2 {
    private c6_2() {
    }

    /** The value of one key, or null when it has none. */
    public static String a(ContentResolver resolver, String key) throws d6_2 {
        Cursor cursor = resolver.query(z5_2.a, null, null, new String[] {key}, null);
        if (cursor == null) {
            throw new d6_2("Unable to query " + z5_2.a);
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }

    /** Every key under one of the prefixes, with its value. */
    public static HashMap<String, String> b(ContentResolver resolver, String[] prefixes) throws d6_2 {
        Cursor cursor = resolver.query(z5_2.b, null, null, prefixes, null);
        if (cursor == null) {
            throw new d6_2("Unable to query " + z5_2.b);
        }
        HashMap<String, String> values = new HashMap<>();
        try {
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return values;
    }
}
