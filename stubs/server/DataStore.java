package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

/**
 * The stand-in back end's data (see StandInServer): the JSON object of data.json, held in memory.
 * A top-level key holds either a document (an object served as it is) or a collection (an array
 * that posts add to and remove from). What is posted stays for the server's lifetime; the file
 * itself is only read, so each start begins from the same data.
 */
public final class DataStore {
    public static final String PROPERTY = "standin.data";

    private final JsonObject data;
    private long nextId = 1000;

    public DataStore(JsonObject data) {
        this.data = data;
    }

    /** -Dstandin.data=FILE, else stubs/server/data.json from the working folder or one above it */
    public static File defaultFile() {
        String property = System.getProperty(PROPERTY);
        if (property != null && !property.isEmpty()) return new File(property);
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (int i = 0; i < 3 && dir != null; i++, dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server/data.json");
            if (file.isFile()) return file;
        }
        return new File("stubs/server/data.json");
    }

    public static DataStore load(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new DataStore(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** a copy of a document or collection, or null */
    public synchronized JsonElement get(String key) {
        JsonElement value = data.get(key);
        return value == null ? null : value.deepCopy();
    }

    public synchronized void put(String key, JsonElement value) {
        data.add(key, value.deepCopy());
    }

    /** a copy of a collection (empty when missing) */
    public synchronized JsonArray list(String key) {
        JsonElement value = data.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
    }

    /** appends to a collection, giving the item an "id" when it has none; returns the stored copy */
    public synchronized JsonObject add(String key, JsonObject item) {
        JsonObject copy = item.deepCopy();
        if (!copy.has("id")) copy.addProperty("id", String.valueOf(nextId++));
        collection(key).add(copy);
        return copy.deepCopy();
    }

    /** removes the items of a collection whose field equals value; returns how many */
    public synchronized int remove(String key, String field, String value) {
        int removed = 0;
        for (Iterator<JsonElement> it = collection(key).iterator(); it.hasNext(); ) {
            JsonElement element = it.next();
            JsonElement f = element.isJsonObject() ? element.getAsJsonObject().get(field) : null;
            if (f != null && f.isJsonPrimitive() && f.getAsString().equals(value)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private JsonArray collection(String key) {
        JsonElement value = data.get(key);
        if (value == null || !value.isJsonArray()) {
            value = new JsonArray();
            data.add(key, value);
        }
        return value.getAsJsonArray();
    }
}
