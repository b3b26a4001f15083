/*
 * Wraps the platform's secure settings lookup in one static call that returns the named value as a
 * string.
 */
package com;

import android.content.ContentResolver;
import android.provider.Settings;

public class Stack {

    public static String secureGetString(ContentResolver resolver, String name) {
        return Settings.Secure.getString(resolver, name);
    }
}
