// Stand-in for the MMKV SDK (a native key-value store on a phone): a small Java store that keeps each MMKV id in a properties file under <filesDir>/mmkv/ and rewrites that file on every change, so values are read back across calls and restarts of the app.
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * One store per id. Every value is kept as text: numbers and booleans as their decimal/boolean text,
 * string sets as a JSON array, bytes and Parcelables as Base64. A value that cannot be read as the
 * type asked for gives the default.
 */
public class MMKV {
    /** Mode flags accepted by {@link #mmkvWithID(String, int)}; both behave the same here. */
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final String DEFAULT_MMAP_ID = "mmkv.default";
    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final Properties values = new Properties();

    private MMKV(String mmapID, File file) {
        this.mmapID = mmapID;
        this.file = file;
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    /**
     * Sets the folder of the stores to {@code <filesDir>/mmkv} of the given context and returns its
     * path. Stores opened under another folder before are forgotten (a new app run).
     */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        if (!dir.equals(rootDir)) {
            instances.clear();
            rootDir = dir;
        }
        return dir.getAbsolutePath();
    }

    /** The folder set by {@link #initialize(Context)}, or null before it. */
    public static synchronized String getRootDir() {
        return rootDir == null ? null : rootDir.getAbsolutePath();
    }

    /** The store shared by the whole app. */
    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID);
    }

    /** The store named {@code mmapID}, created on first use. */
    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(mmapID, new File(rootDir, mmapID.replace('/', '_') + ".properties"));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    /** As {@link #mmkvWithID(String)}; the mode makes no difference here. */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID);
    }

    /** The id this store was opened with. */
    public String mmapID() {
        return mmapID;
    }

    // ---------------------------------------------------------------- writing

    public boolean encode(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, float value) {
        return put(key, String.valueOf(value));
    }

    public boolean encode(String key, double value) {
        return put(key, String.valueOf(value));
    }

    /** A null string removes the key, as the SDK does. */
    public boolean encode(String key, String value) {
        return value == null ? remove(key) : put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return value == null ? remove(key) : put(key, new JSONArray(value).toString());
    }

    public boolean encode(String key, byte[] value) {
        return value == null ? remove(key) : put(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    /** Stores what the object writes to a Parcel; read back through its CREATOR. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return remove(key);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    /** Same as {@link #encode(String, int)} (the SharedPreferences form). */
    public MMKV putInt(String key, int value) {
        encode(key, value);
        return this;
    }

    // ---------------------------------------------------------------- reading

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String s = get(key);
        if ("true".equals(s)) return true;
        if ("false".equals(s)) return false;
        return defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            String s = get(key);
            return s == null ? defaultValue : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            String s = get(key);
            return s == null ? defaultValue : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            String s = get(key);
            return s == null ? defaultValue : Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        try {
            String s = get(key);
            return s == null ? defaultValue : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        String s = get(key);
        return s == null ? defaultValue : s;
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String s = get(key);
        if (s == null) return defaultValue;
        try {
            JSONArray array = new JSONArray(s);
            Set<String> set = new HashSet<>();
            for (int i = 0; i < array.length(); i++) set.add(array.getString(i));
            return set;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String s = get(key);
        if (s == null) return defaultValue;
        try {
            return Base64.decode(s, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    /** Rebuilds the object with the class's CREATOR from the stored Parcel bytes. */
    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null || tClass == null) return defaultValue;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            T value = creator.createFromParcel(parcel);
            return value == null ? defaultValue : value;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    /** Same as {@link #decodeInt(String, int)} (the SharedPreferences form). */
    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    // ---------------------------------------------------------------- keys

    public synchronized boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized long count() {
        return values.size();
    }

    public void removeValueForKey(String key) {
        remove(key);
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String key : keys) values.remove(key);
        save();
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    // ---------------------------------------------------------------- file

    private synchronized String get(String key) {
        return values.getProperty(key);
    }

    private synchronized boolean put(String key, String value) {
        values.setProperty(key, value);
        return save();
    }

    private synchronized boolean remove(String key) {
        values.remove(key);
        return save();
    }

    /** Writes the whole store to a temporary file and moves it over the old one. */
    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, "MMKV " + mmapID);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file);
    }
}
