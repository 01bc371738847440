/*
 * A Gson type adapter factory on this base class makes a fetched bean round-trip without loss. On
 * read the whole JSON object is parsed into a tree, the bean is filled by Gson's reflective
 * adapter, and every member whose name matches no field is saved as JSON text in keptFields. On
 * write the reflective adapter builds the tree, the keptFields member is removed, and the saved
 * members are added back where the tree has no member of that name. Declared names are computed
 * once per bean type, when the factory builds its adapter.
 */
package com.ralleria.printer.sdk.model.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base of the beans that the app fetches, edits and sends back whole (an item PUT by editMenu, an
 * extra POSTed by editExtra). The members of the server's object that the bean does not declare are
 * kept here as raw JSON and written back unchanged, so saving an edit does not wipe them on the
 * server. Each subclass carries {@code @JsonAdapter(RoundTripBean.Adapter.class)}: Gson does not
 * inherit that annotation. The kept members are Serializable, so they also survive a Bundle.
 */
public abstract class RoundTripBean implements Serializable {

    /**
     * The JSON name of the keptFields field itself, removed on write so the map never goes out as
     * a member.
     */
    private static final String KEPT = "keptFields";

    /**
     * Undeclared member name → its JSON text, in the order the server sent them. Null when none.
     */
    private LinkedHashMap<String, String> keptFields;

    /**
     * Reads the bean with Gson's own reflective adapter and keeps what it skipped; writes the bean
     * the same way and adds the kept members back (a declared member always wins).
     */
    public static class Adapter implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (!RoundTripBean.class.isAssignableFrom(type.getRawType())) {
                // Returning null lets Gson fall back to the next factory for any other type.
                return null;
            }
            // getDelegateAdapter skips this factory, so the reflective adapter is used and this
            // adapter does not call itself.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            // Computed once when the adapter is built, not on every read.
            final Set<String> declared = declaredNames(type.getRawType());
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    JsonObject tree = delegate.toJsonTree(value).getAsJsonObject();
                    // The reflective adapter serializes keptFields like any other field, so it is
                    // removed before the saved members are added.
                    tree.remove(KEPT);
                    Map<String, String> kept = ((RoundTripBean) value).keptFields;
                    if (kept != null) {
                        for (Map.Entry<String, String> e : kept.entrySet()) {
                            // For example, with kept {"color": "\"red\""} and no color in the
                            // tree, the member color with string value red is added.
                            if (!tree.has(e.getKey())) {
                                // The saved text is parsed back into a JSON element, so objects
                                // and arrays are written back as structure, not as strings.
                                tree.add(e.getKey(), new JsonParser().parse(e.getValue()));
                            }
                        }
                    }
                    elements.write(out, tree);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // The object is read as a tree first so it can be walked twice: once by the
                    // delegate, once for the undeclared names.
                    JsonElement tree = elements.read(in);
                    if (tree == null || tree.isJsonNull()) {
                        return null;
                    }
                    T value = delegate.fromJsonTree(tree);
                    // A reply that is not an object leaves keptFields as the delegate left it.
                    if (value != null && tree.isJsonObject()) {
                        LinkedHashMap<String, String> kept = new LinkedHashMap<>();
                        for (Map.Entry<String, JsonElement> e : tree.getAsJsonObject().entrySet()) {
                            if (!declared.contains(e.getKey())) {
                                // toString gives compact JSON text; for example
                                // {"id":1,"extra":{"a":2}} with only id declared keeps extra as
                                // {"a":2}.
                                kept.put(e.getKey(), e.getValue().toString());
                            }
                        }
                        ((RoundTripBean) value).keptFields = kept.isEmpty() ? null : kept;
                    }
                    return value;
                }
            };
        }

        /**
         * JSON names Gson maps to the fields of the class (default naming: the field name, or its
         * SerializedName and alternates).
         */
        private static Set<String> declaredNames(Class<?> raw) {
            Set<String> names = new HashSet<>();
            // Superclasses are walked too, so RoundTripBean's own keptFields counts as declared
            // and is never kept.
            for (Class<?> c = raw; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    // Static and transient fields are skipped because Gson excludes them by
                    // default; synthetic fields such as an outer-class reference are no JSON
                    // members.
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) {
                        continue;
                    }
                    SerializedName sn = f.getAnnotation(SerializedName.class);
                    if (sn == null) {
                        names.add(f.getName());
                    } else {
                        // The value and every alternate count as declared, so a member that
                        // arrives under an alternate name is not kept as well.
                        names.add(sn.value());
                        for (String alt : sn.alternate()) {
                            names.add(alt);
                        }
                    }
                }
            }
            return names;
        }
    }
}
