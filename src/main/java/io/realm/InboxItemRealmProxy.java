/*
 * Maps the InboxItem model onto a Realm table of sixteen columns keyed by the string group_id, and
 * moves its data between Java objects, JSON and that table. A managed instance keeps a ProxyState
 * (its Realm and row) and an InboxItemColumnInfo of column indices. Both are taken from the
 * thread-local BaseRealm.objectContext, which the static factories set just before constructing a
 * proxy and clear in a finally block. Every accessor checks the Realm and then reads or writes one
 * row cell. The static methods import JSON, copy unmanaged objects in, bulk-insert through native
 * calls and make detached copies out.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvotix.database.model.InboxItem;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for an InboxItem stored in a Realm: each realmGet$/realmSet$ override sends the
 * model's field access to a table row instead of Java fields. Identity in equals and hashCode
 * comes from the Realm path, the table name and the row index. Two distinct proxy objects over the
 * same row therefore compare equal.
 */
public class InboxItemRealmProxy extends InboxItem
        implements RealmObjectProxy, InboxItemRealmProxyInterface {

    /**
     * Caches the column index of each of the sixteen persisted fields, so accessors address cells
     * by number instead of looking columns up by name on every call. The indices are resolved once
     * per schema and shared by every proxy that receives this instance through the object context.
     */
    static final class InboxItemColumnInfo extends ColumnInfo {
        /**
         * Index of the primary-key column. copyOrUpdate and createOrUpdateUsingJsonObject match
         * key values here with findFirstString, and the insert methods do so with
         * nativeFindFirstString.
         */
        long group_idIndex;
        long last_message_idIndex;
        long last_message_timeIndex;
        long last_messageIndex;
        long last_message_typeIndex;
        long last_message_user_idIndex;
        long other_user_full_nameIndex;
        long other_user_usernameIndex;
        long other_user_profession_textIndex;
        long last_message_request_typeIndex;
        long other_user_is_verifiedIndex;
        long other_user_profile_pictureIndex;
        long other_user_typeIndex;
        long other_user_idIndex;
        /**
         * The boolean columns is_read, refund and other_user_is_verified are declared required in
         * the schema, which is why the JSON readers refuse null for them.
         */
        long is_readIndex;
        long refundIndex;

        /**
         * Resolves every index from the "InboxItem" object schema by field name. super(16) matches
         * the sixteen addColumnDetails calls below. Adding a persisted field therefore needs a new
         * index field, a call here, a higher count, a line in copy, a FIELD_NAMES entry and a
         * schema property, all kept in the same order.
         */
        InboxItemColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("InboxItem");
            this.group_idIndex = addColumnDetails("group_id", objectSchemaInfo);
            this.last_message_idIndex = addColumnDetails("last_message_id", objectSchemaInfo);
            this.last_message_timeIndex = addColumnDetails("last_message_time", objectSchemaInfo);
            this.last_messageIndex = addColumnDetails("last_message", objectSchemaInfo);
            this.last_message_typeIndex = addColumnDetails("last_message_type", objectSchemaInfo);
            this.last_message_user_idIndex = addColumnDetails("last_message_user_id", objectSchemaInfo);
            this.other_user_full_nameIndex = addColumnDetails("other_user_full_name", objectSchemaInfo);
            this.other_user_usernameIndex = addColumnDetails("other_user_username", objectSchemaInfo);
            this.other_user_profession_textIndex = addColumnDetails("other_user_profession_text", objectSchemaInfo);
            this.last_message_request_typeIndex = addColumnDetails("last_message_request_type", objectSchemaInfo);
            this.other_user_is_verifiedIndex = addColumnDetails("other_user_is_verified", objectSchemaInfo);
            this.other_user_profile_pictureIndex = addColumnDetails("other_user_profile_picture", objectSchemaInfo);
            this.other_user_typeIndex = addColumnDetails("other_user_type", objectSchemaInfo);
            this.other_user_idIndex = addColumnDetails("other_user_id", objectSchemaInfo);
            this.is_readIndex = addColumnDetails("is_read", objectSchemaInfo);
            this.refundIndex = addColumnDetails("refund", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of another column-info object, handing the mutable flag to the base
         * class unchanged. copy(src, this) then moves every index across, so the duplicate
         * addresses exactly the same columns as its source.
         */
        InboxItemColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InboxItemColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InboxItemColumnInfo src = (InboxItemColumnInfo) rawSrc;
            final InboxItemColumnInfo dst = (InboxItemColumnInfo) rawDst;
            dst.group_idIndex = src.group_idIndex;
            dst.last_message_idIndex = src.last_message_idIndex;
            dst.last_message_timeIndex = src.last_message_timeIndex;
            dst.last_messageIndex = src.last_messageIndex;
            dst.last_message_typeIndex = src.last_message_typeIndex;
            dst.last_message_user_idIndex = src.last_message_user_idIndex;
            dst.other_user_full_nameIndex = src.other_user_full_nameIndex;
            dst.other_user_usernameIndex = src.other_user_usernameIndex;
            dst.other_user_profession_textIndex = src.other_user_profession_textIndex;
            dst.last_message_request_typeIndex = src.last_message_request_typeIndex;
            dst.other_user_is_verifiedIndex = src.other_user_is_verifiedIndex;
            dst.other_user_profile_pictureIndex = src.other_user_profile_pictureIndex;
            dst.other_user_typeIndex = src.other_user_typeIndex;
            dst.other_user_idIndex = src.other_user_idIndex;
            dst.is_readIndex = src.is_readIndex;
            dst.refundIndex = src.refundIndex;
        }
    }

    /**
     * Assigned by realm$injectObjectContext from the object context. Every accessor reads its
     * indices, so it has to be set before the first get or set on a proxy.
     */
    private InboxItemColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the default-value flag and the excluded fields for this proxy, and
     * records whether construction has finished. Each setter branches on that last state.
     */
    private ProxyState<InboxItem> proxyState;
    /**
     * Persisted field names in the same order as the schema and the column-info constructor. The
     * list is wrapped unmodifiable, so getFieldNames can hand the one shared instance to any
     * caller without it being altered.
     */
    private static final List<String> FIELD_NAMES;

    static {
        // Filled once at class load with sixteen names, one per column. This runs before the
        // static expectedObjectSchemaInfo initializer further down, because static initializers
        // execute in textual order.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("group_id");
        fieldNames.add("last_message_id");
        fieldNames.add("last_message_time");
        fieldNames.add("last_message");
        fieldNames.add("last_message_type");
        fieldNames.add("last_message_user_id");
        fieldNames.add("other_user_full_name");
        fieldNames.add("other_user_username");
        fieldNames.add("other_user_profession_text");
        fieldNames.add("last_message_request_type");
        fieldNames.add("other_user_is_verified");
        fieldNames.add("other_user_profile_picture");
        fieldNames.add("other_user_type");
        fieldNames.add("other_user_id");
        fieldNames.add("is_read");
        fieldNames.add("refund");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished. From then on, setters stop taking the under-construction
     * branch and write through to the row after validating the Realm. proxyState must already be
     * non-null here. The static factories in this class set BaseRealm.objectContext just before
     * calling this constructor and clear it afterwards.
     */
    InboxItemRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            // The cast assumes the context holds InboxItem's column info. Every objectContext.set
            // call in this class passes realm.getSchema().getColumnInfo(InboxItem.class), so that
            // holds for the proxies built here.
            this.columnInfo = (InboxItemColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState<InboxItem>(this);
            proxyState.setRealm$realm(context.getRealm());
            proxyState.setRow$realm(context.getRow());
            // Copies the flag that setters consult while construction is still running. Both
            // objectContext.set calls in this class pass false, so values set during construction
            // are not written onto rows being loaded.
            proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            // Excluded field names are stored on the state, but no accessor in this class reads
            // them.
            proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$group_id() {
        // Validates the owning Realm before reading, as every getter here does. Then the string
        // comes straight from the row cell at the cached primary-key index.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.group_idIndex);
    }

    @Override
    public void realmSet$group_id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is always ignored
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'group_id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$last_message_id() {
        // Reads the optional string column; a cleared cell comes back as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.last_message_idIndex);
    }

    @Override
    public void realmSet$last_message_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is stored by clearing the cell with setNull rather than through setString. The
            // schema declares this column optional, so a null cell is allowed.
            if (value == null) {
                row.getTable().setNull(columnInfo.last_message_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.last_message_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check is placed after the construction branch, so writes made during
        // construction go to the row without it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_message_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.last_message_idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$last_message_time() {
        // Returns the stored long. The column is required, so there is no null case to map.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.last_message_timeIndex);
    }

    @Override
    public void realmSet$last_message_time(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the Table with this proxy's row index; the trailing true flags the
            // value as a default written during construction.
            row.getTable().setLong(columnInfo.last_message_timeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.last_message_timeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$last_message() {
        // Reads the optional last_message column; a cleared cell comes back as null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.last_messageIndex);
    }

    @Override
    public void realmSet$last_message(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_messageIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.last_messageIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_messageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.last_messageIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$last_message_type() {
        // Reads the optional last_message_type column; null means the cell was cleared or never
        // set.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.last_message_typeIndex);
    }

    @Override
    public void realmSet$last_message_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_message_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.last_message_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_message_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.last_message_typeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$last_message_user_id() {
        // Reads the optional last_message_user_id column; the cast is a no-op on the String
        // returned by getString.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.last_message_user_idIndex);
    }

    @Override
    public void realmSet$last_message_user_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_message_user_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.last_message_user_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_message_user_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.last_message_user_idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$other_user_full_name() {
        // Reads the optional other_user_full_name column after the usual Realm check.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.other_user_full_nameIndex);
    }

    @Override
    public void realmSet$other_user_full_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.other_user_full_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.other_user_full_nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.other_user_full_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.other_user_full_nameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$other_user_username() {
        // Reads the optional other_user_username column; null is a legal stored value.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.other_user_usernameIndex);
    }

    @Override
    public void realmSet$other_user_username(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.other_user_usernameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.other_user_usernameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.other_user_usernameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.other_user_usernameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$other_user_profession_text() {
        // Reads the optional other_user_profession_text column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.other_user_profession_textIndex);
    }

    @Override
    public void realmSet$other_user_profession_text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.other_user_profession_textIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.other_user_profession_textIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.other_user_profession_textIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.other_user_profession_textIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$last_message_request_type() {
        // Reads the optional last_message_request_type column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.last_message_request_typeIndex);
    }

    @Override
    public void realmSet$last_message_request_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.last_message_request_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.last_message_request_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.last_message_request_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.last_message_request_typeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$other_user_is_verified() {
        // Returns the stored boolean. The column is required, so every row has a value and no null
        // handling is needed.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.other_user_is_verifiedIndex);
    }

    @Override
    public void realmSet$other_user_is_verified(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.other_user_is_verifiedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.other_user_is_verifiedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$other_user_profile_picture() {
        // Reads the optional other_user_profile_picture column; a null return means the cell is
        // empty.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.other_user_profile_pictureIndex);
    }

    @Override
    public void realmSet$other_user_profile_picture(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.other_user_profile_pictureIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.other_user_profile_pictureIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.other_user_profile_pictureIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.other_user_profile_pictureIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$other_user_type() {
        // Reads the optional other_user_type column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.other_user_typeIndex);
    }

    @Override
    public void realmSet$other_user_type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.other_user_typeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.other_user_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.other_user_typeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.other_user_typeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$other_user_id() {
        // Reads the optional other_user_id column. It is a plain string cell, neither the key nor
        // indexed.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.other_user_idIndex);
    }

    @Override
    public void realmSet$other_user_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.other_user_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.other_user_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.other_user_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.other_user_idIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$is_read() {
        // Returns the required is_read flag from the row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.is_readIndex);
    }

    @Override
    public void realmSet$is_read(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.is_readIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.is_readIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$refund() {
        // Returns the required refund flag from the row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.refundIndex);
    }

    @Override
    public void realmSet$refund(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.refundIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.refundIndex, value);
    }

    /**
     * Returns the single schema instance built at class load; every call gets the same object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Declares the sixteen properties in the same order as FIELD_NAMES. The three booleans mean
     * primary key, indexed and required. group_id is all three, and the other strings are optional
     * so null can be stored. last_message_time and the three boolean fields are required, which
     * matches their primitive Java types and the null rejections in both JSON readers.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InboxItem");
        builder.addPersistedProperty("group_id", RealmFieldType.STRING, true, true, true);
        builder.addPersistedProperty("last_message_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("last_message_time", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("last_message", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("last_message_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("last_message_user_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other_user_full_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other_user_username", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other_user_profession_text", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("last_message_request_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other_user_is_verified", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("other_user_profile_picture", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other_user_type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other_user_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("is_read", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("refund", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * This field is initialised after the static block that builds FIELD_NAMES.
     * createExpectedObjectSchemaInfo does not use that list, so the ordering is harmless.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Builds fresh column info from the schema handed in on each call. The indices come from that
     * schema rather than from expectedObjectSchemaInfo.
     */
    public static InboxItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InboxItemColumnInfo(schemaInfo);
    }

    /**
     * Returns the fixed name of the backing table, which is the model name prefixed with "class_".
     */
    public static String getTableName() {
        return "class_InboxItem";
    }

    /**
     * Hands out the shared unmodifiable list itself, not a copy; any attempt to change it throws
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static InboxItem createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty exclusion list is given to createObjectInternal, so no field is skipped when a
        // new object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        InboxItem obj = null;
        if (update) {
            Table table = realm.getTable(InboxItem.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for a missing name and for an explicit null. In both
            // cases rowIndex stays NO_MATCH and the lookup is skipped; a missing key is then
            // rejected further down.
            if (!json.isNull("group_id")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("group_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor takes its Realm, row and column info from this
                // thread-local context, so the context is set just before new. It is cleared in
                // finally, even if construction throws, so no stale row is left behind for the
                // next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(InboxItem.class), false, Collections.<String> emptyList());
                    obj = new io.realm.InboxItemRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Reached when update is false or no row matched. Only a missing group_id is rejected
            // here; an explicit null is passed on to createObjectInternal as a null key.
            if (!json.has("group_id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'group_id'.");
            }
            if (json.isNull("group_id")) {
                // The true argument accepts default values, so values set while the new proxy is
                // being constructed are written to the new row.
                obj = realm.createObjectInternal(InboxItem.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(InboxItem.class, json.getString("group_id"), true, excludeFields);
            }
        }
        // From here on, each setter call lands on a managed proxy and writes straight to the row,
        // through the post-construction branch of the setter.
        final InboxItemRealmProxyInterface objProxy = (InboxItemRealmProxyInterface) obj;
        if (json.has("last_message_id")) {
            if (json.isNull("last_message_id")) {
                objProxy.realmSet$last_message_id(null);
            } else {
                objProxy.realmSet$last_message_id((String) json.getString("last_message_id"));
            }
        }
        // For a required long, an absent name leaves the cell alone and an explicit null throws
        // IllegalArgumentException. Fields handled before this one have already been written to
        // the row by the time it throws.
        if (json.has("last_message_time")) {
            if (json.isNull("last_message_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'last_message_time' to null.");
            } else {
                objProxy.realmSet$last_message_time((long) json.getLong("last_message_time"));
            }
        }
        if (json.has("last_message")) {
            if (json.isNull("last_message")) {
                objProxy.realmSet$last_message(null);
            } else {
                objProxy.realmSet$last_message((String) json.getString("last_message"));
            }
        }
        // Nullable strings map JSON null to a cleared cell and any other value to getString's
        // result.
        if (json.has("last_message_type")) {
            if (json.isNull("last_message_type")) {
                objProxy.realmSet$last_message_type(null);
            } else {
                objProxy.realmSet$last_message_type((String) json.getString("last_message_type"));
            }
        }
        if (json.has("last_message_user_id")) {
            if (json.isNull("last_message_user_id")) {
                objProxy.realmSet$last_message_user_id(null);
            } else {
                objProxy.realmSet$last_message_user_id((String) json.getString("last_message_user_id"));
            }
        }
        if (json.has("other_user_full_name")) {
            if (json.isNull("other_user_full_name")) {
                objProxy.realmSet$other_user_full_name(null);
            } else {
                objProxy.realmSet$other_user_full_name((String) json.getString("other_user_full_name"));
            }
        }
        if (json.has("other_user_username")) {
            if (json.isNull("other_user_username")) {
                objProxy.realmSet$other_user_username(null);
            } else {
                objProxy.realmSet$other_user_username((String) json.getString("other_user_username"));
            }
        }
        if (json.has("other_user_profession_text")) {
            if (json.isNull("other_user_profession_text")) {
                objProxy.realmSet$other_user_profession_text(null);
            } else {
                objProxy.realmSet$other_user_profession_text((String) json.getString("other_user_profession_text"));
            }
        }
        if (json.has("last_message_request_type")) {
            if (json.isNull("last_message_request_type")) {
                objProxy.realmSet$last_message_request_type(null);
            } else {
                objProxy.realmSet$last_message_request_type((String) json.getString("last_message_request_type"));
            }
        }
        // Required booleans follow the same rule as last_message_time: absent leaves the cell
        // alone, null throws, and anything else is read with getBoolean.
        if (json.has("other_user_is_verified")) {
            if (json.isNull("other_user_is_verified")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'other_user_is_verified' to null.");
            } else {
                objProxy.realmSet$other_user_is_verified((boolean) json.getBoolean("other_user_is_verified"));
            }
        }
        if (json.has("other_user_profile_picture")) {
            if (json.isNull("other_user_profile_picture")) {
                objProxy.realmSet$other_user_profile_picture(null);
            } else {
                objProxy.realmSet$other_user_profile_picture((String) json.getString("other_user_profile_picture"));
            }
        }
        if (json.has("other_user_type")) {
            if (json.isNull("other_user_type")) {
                objProxy.realmSet$other_user_type(null);
            } else {
                objProxy.realmSet$other_user_type((String) json.getString("other_user_type"));
            }
        }
        if (json.has("other_user_id")) {
            if (json.isNull("other_user_id")) {
                objProxy.realmSet$other_user_id(null);
            } else {
                objProxy.realmSet$other_user_id((String) json.getString("other_user_id"));
            }
        }
        // is_read and refund below are also required. A null in either aborts after every earlier
        // field in this method has been applied.
        if (json.has("is_read")) {
            if (json.isNull("is_read")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_read' to null.");
            } else {
                objProxy.realmSet$is_read((boolean) json.getBoolean("is_read"));
            }
        }
        if (json.has("refund")) {
            if (json.isNull("refund")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'refund' to null.");
            } else {
                objProxy.realmSet$refund((boolean) json.getBoolean("refund"));
            }
        }
        // Returns the managed proxy, either the one over the existing row or the newly created
        // object.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static InboxItem createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        InboxItem obj = new InboxItem();
        final InboxItemRealmProxyInterface objProxy = (InboxItemRealmProxyInterface) obj;
        // Consumes the opening brace. The reader has to be positioned at an object, or JsonReader
        // rejects the call.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("group_id")) {
                // Peeking first avoids calling nextString on a null token. A null is consumed with
                // skipValue and assigned as a null key.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$group_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$group_id(null);
                }
                // Set for any group_id entry, null included. So {"group_id":null} passes the check
                // after the loop, while an object without that name fails it.
                jsonHasPrimaryKey = true;
            } else if (name.equals("last_message_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$last_message_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$last_message_id(null);
                }
            } else if (name.equals("last_message_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$last_message_time((long) reader.nextLong());
                } else {
                    // skipValue consumes the null token before the exception is raised. Only the
                    // unmanaged object has been filled at this point; nothing has been written to
                    // the Realm.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'last_message_time' to null.");
                }
            } else if (name.equals("last_message")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$last_message((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$last_message(null);
                }
            } else if (name.equals("last_message_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$last_message_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$last_message_type(null);
                }
            } else if (name.equals("last_message_user_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$last_message_user_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$last_message_user_id(null);
                }
            } else if (name.equals("other_user_full_name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$other_user_full_name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$other_user_full_name(null);
                }
            } else if (name.equals("other_user_username")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$other_user_username((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$other_user_username(null);
                }
            } else if (name.equals("other_user_profession_text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$other_user_profession_text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$other_user_profession_text(null);
                }
            } else if (name.equals("last_message_request_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$last_message_request_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$last_message_request_type(null);
                }
            } else if (name.equals("other_user_is_verified")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Required booleans are read with nextBoolean once the peek has ruled out
                    // null; any other token type makes JsonReader throw.
                    objProxy.realmSet$other_user_is_verified((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'other_user_is_verified' to null.");
                }
            } else if (name.equals("other_user_profile_picture")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$other_user_profile_picture((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$other_user_profile_picture(null);
                }
            } else if (name.equals("other_user_type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$other_user_type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$other_user_type(null);
                }
            } else if (name.equals("other_user_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$other_user_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$other_user_id(null);
                }
            } else if (name.equals("is_read")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$is_read((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_read' to null.");
                }
            } else if (name.equals("refund")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$refund((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'refund' to null.");
                }
            } else {
                // Names that match no field are skipped together with their value, nested objects
                // or arrays included, so extra keys in the input do not fail the parse.
                reader.skipValue();
            }
        }
        // Closes the object. The primary-key check runs only after the whole object has been read.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'group_id'.");
        }
        // copyToRealm returns a managed object built from the filled unmanaged one, and that
        // managed object is what the caller receives, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed InboxItem for the given object. An object from another thread's Realm is
     * rejected. One already managed by a Realm with this path is returned as is, and one already
     * handled during this operation comes back from the cache. With update set and a row holding
     * the same group_id, that row is overwritten through update; in every other case a new row is
     * made through copy.
     */
    public static InboxItem copyOrUpdate(Realm realm, InboxItem object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Thread ids are compared only for a proxy that has a Realm. An unmanaged InboxItem skips
        // both this check and the next one.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching is by file path rather than by instance. An object from another Realm instance
        // on the same file and thread is therefore returned unchanged instead of copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart for one copy operation, so
        // a source reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InboxItem) cachedRealmObject;
        } else {
            InboxItem realmObject = null;
            // canUpdate drops to false when no row holds the key. The object is then routed to
            // copy below, which still receives the caller's update flag.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(InboxItem.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The lookup uses the source's group_id on the indexed key column; only the first
                // match is taken.
                long rowIndex = table.findFirstString(pkColumnIndex, ((InboxItemRealmProxyInterface) object).realmGet$group_id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(InboxItem.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.InboxItemRealmProxy();
                        // The new proxy is cached before update runs, so the mapping already
                        // exists if the same source is reached again during this operation.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites every non-key column of the row that was found; copy creates a row
            // keyed by the object's group_id.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's group_id, registers it in the cache and then copies
     * each non-key field through the managed setters. The row is created with its key already set,
     * so the key setter is never called; calling it after construction would throw.
     */
    public static InboxItem copy(Realm realm, InboxItem newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InboxItem) cachedRealmObject;
        } else {
            // The false argument refuses default values, so construction writes nothing and the
            // setters below supply every non-key value.
            InboxItem realmObject = realm.createObjectInternal(InboxItem.class, (String) ((InboxItemRealmProxyInterface) newObject).realmGet$group_id(), false, Collections.<String> emptyList());
            // Cached before the fields are copied, so the mapping is in place as soon as the row
            // exists.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            InboxItemRealmProxyInterface realmObjectSource = (InboxItemRealmProxyInterface) newObject;
            InboxItemRealmProxyInterface realmObjectCopy = (InboxItemRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$last_message_id(realmObjectSource.realmGet$last_message_id());
            realmObjectCopy.realmSet$last_message_time(realmObjectSource.realmGet$last_message_time());
            realmObjectCopy.realmSet$last_message(realmObjectSource.realmGet$last_message());
            realmObjectCopy.realmSet$last_message_type(realmObjectSource.realmGet$last_message_type());
            realmObjectCopy.realmSet$last_message_user_id(realmObjectSource.realmGet$last_message_user_id());
            realmObjectCopy.realmSet$other_user_full_name(realmObjectSource.realmGet$other_user_full_name());
            realmObjectCopy.realmSet$other_user_username(realmObjectSource.realmGet$other_user_username());
            realmObjectCopy.realmSet$other_user_profession_text(realmObjectSource.realmGet$other_user_profession_text());
            realmObjectCopy.realmSet$last_message_request_type(realmObjectSource.realmGet$last_message_request_type());
            realmObjectCopy.realmSet$other_user_is_verified(realmObjectSource.realmGet$other_user_is_verified());
            realmObjectCopy.realmSet$other_user_profile_picture(realmObjectSource.realmGet$other_user_profile_picture());
            realmObjectCopy.realmSet$other_user_type(realmObjectSource.realmGet$other_user_type());
            realmObjectCopy.realmSet$other_user_id(realmObjectSource.realmGet$other_user_id());
            realmObjectCopy.realmSet$is_read(realmObjectSource.realmGet$is_read());
            realmObjectCopy.realmSet$refund(realmObjectSource.realmGet$refund());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through static native calls, without creating a
     * proxy, and returns its row index. An object already managed by a Realm at this path just
     * returns its current row index. Otherwise a row is created with the object's group_id. An
     * existing row with that key is handed to Table.throwDuplicatePrimaryKeyException rather than
     * reused.
     */
    public static long insert(Realm realm, InboxItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InboxItem.class);
        // The native table pointer is fetched once and then passed to every static native setter
        // below.
        long tableNativePtr = table.getNativePtr();
        InboxItemColumnInfo columnInfo = (InboxItemColumnInfo) realm.getSchema().getColumnInfo(InboxItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((InboxItemRealmProxyInterface) object).realmGet$group_id();
        // A null key skips the lookup, so rowIndex stays NO_MATCH and a row is created with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records source object to row index in the caller's cache.
        cache.put(object, rowIndex);
        String realmGet$last_message_id = ((InboxItemRealmProxyInterface) object).realmGet$last_message_id();
        // Null strings are not written, because a freshly created row has no earlier value to
        // clear. The final false on each native setter marks the write as an explicit value rather
        // than a default.
        if (realmGet$last_message_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, realmGet$last_message_id, false);
        }
        // Primitive fields are written without a null check, since their getters return
        // primitives.
        Table.nativeSetLong(tableNativePtr, columnInfo.last_message_timeIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$last_message_time(), false);
        String realmGet$last_message = ((InboxItemRealmProxyInterface) object).realmGet$last_message();
        if (realmGet$last_message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_messageIndex, rowIndex, realmGet$last_message, false);
        }
        String realmGet$last_message_type = ((InboxItemRealmProxyInterface) object).realmGet$last_message_type();
        if (realmGet$last_message_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_message_typeIndex, rowIndex, realmGet$last_message_type, false);
        }
        String realmGet$last_message_user_id = ((InboxItemRealmProxyInterface) object).realmGet$last_message_user_id();
        if (realmGet$last_message_user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_message_user_idIndex, rowIndex, realmGet$last_message_user_id, false);
        }
        String realmGet$other_user_full_name = ((InboxItemRealmProxyInterface) object).realmGet$other_user_full_name();
        if (realmGet$other_user_full_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_full_nameIndex, rowIndex, realmGet$other_user_full_name, false);
        }
        String realmGet$other_user_username = ((InboxItemRealmProxyInterface) object).realmGet$other_user_username();
        if (realmGet$other_user_username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_usernameIndex, rowIndex, realmGet$other_user_username, false);
        }
        String realmGet$other_user_profession_text = ((InboxItemRealmProxyInterface) object).realmGet$other_user_profession_text();
        if (realmGet$other_user_profession_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_profession_textIndex, rowIndex, realmGet$other_user_profession_text, false);
        }
        String realmGet$last_message_request_type = ((InboxItemRealmProxyInterface) object).realmGet$last_message_request_type();
        if (realmGet$last_message_request_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_message_request_typeIndex, rowIndex, realmGet$last_message_request_type, false);
        }
        // Booleans go through nativeSetBoolean with the value read straight from the model.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.other_user_is_verifiedIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$other_user_is_verified(), false);
        String realmGet$other_user_profile_picture = ((InboxItemRealmProxyInterface) object).realmGet$other_user_profile_picture();
        if (realmGet$other_user_profile_picture != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_profile_pictureIndex, rowIndex, realmGet$other_user_profile_picture, false);
        }
        String realmGet$other_user_type = ((InboxItemRealmProxyInterface) object).realmGet$other_user_type();
        if (realmGet$other_user_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_typeIndex, rowIndex, realmGet$other_user_type, false);
        }
        String realmGet$other_user_id = ((InboxItemRealmProxyInterface) object).realmGet$other_user_id();
        if (realmGet$other_user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_idIndex, rowIndex, realmGet$other_user_id, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_readIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$is_read(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.refundIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$refund(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, pointer, column info and key column are looked up once for
     * the whole iterator. Objects already in the cache are skipped, so a source seen twice in one
     * call creates one row. Managed objects of this Realm are recorded with their own row index
     * and not rewritten.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(InboxItem.class);
        long tableNativePtr = table.getNativePtr();
        InboxItemColumnInfo columnInfo = (InboxItemColumnInfo) realm.getSchema().getColumnInfo(InboxItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        InboxItem object = null;
        while (objects.hasNext()) {
            // The cast requires every element to be an InboxItem; any other model type throws
            // ClassCastException.
            object = (InboxItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((InboxItemRealmProxyInterface) object).realmGet$group_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
                } else {
                    // A key that already exists counts as a duplicate, including one created
                    // earlier in this same batch. Example: two different unmanaged items both
                    // keyed "g1" create a row for the first, while the second finds that row and
                    // ends up here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Each new source is cached as soon as its row exists, before its fields are
                // written.
                cache.put(object, rowIndex);
                String realmGet$last_message_id = ((InboxItemRealmProxyInterface) object).realmGet$last_message_id();
                if (realmGet$last_message_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, realmGet$last_message_id, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.last_message_timeIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$last_message_time(), false);
                String realmGet$last_message = ((InboxItemRealmProxyInterface) object).realmGet$last_message();
                if (realmGet$last_message != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_messageIndex, rowIndex, realmGet$last_message, false);
                }
                String realmGet$last_message_type = ((InboxItemRealmProxyInterface) object).realmGet$last_message_type();
                if (realmGet$last_message_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_message_typeIndex, rowIndex, realmGet$last_message_type, false);
                }
                String realmGet$last_message_user_id = ((InboxItemRealmProxyInterface) object).realmGet$last_message_user_id();
                if (realmGet$last_message_user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_message_user_idIndex, rowIndex, realmGet$last_message_user_id, false);
                }
                String realmGet$other_user_full_name = ((InboxItemRealmProxyInterface) object).realmGet$other_user_full_name();
                if (realmGet$other_user_full_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_full_nameIndex, rowIndex, realmGet$other_user_full_name, false);
                }
                String realmGet$other_user_username = ((InboxItemRealmProxyInterface) object).realmGet$other_user_username();
                if (realmGet$other_user_username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_usernameIndex, rowIndex, realmGet$other_user_username, false);
                }
                String realmGet$other_user_profession_text = ((InboxItemRealmProxyInterface) object).realmGet$other_user_profession_text();
                if (realmGet$other_user_profession_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_profession_textIndex, rowIndex, realmGet$other_user_profession_text, false);
                }
                String realmGet$last_message_request_type = ((InboxItemRealmProxyInterface) object).realmGet$last_message_request_type();
                if (realmGet$last_message_request_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_message_request_typeIndex, rowIndex, realmGet$last_message_request_type, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.other_user_is_verifiedIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$other_user_is_verified(), false);
                String realmGet$other_user_profile_picture = ((InboxItemRealmProxyInterface) object).realmGet$other_user_profile_picture();
                if (realmGet$other_user_profile_picture != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_profile_pictureIndex, rowIndex, realmGet$other_user_profile_picture, false);
                }
                String realmGet$other_user_type = ((InboxItemRealmProxyInterface) object).realmGet$other_user_type();
                if (realmGet$other_user_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_typeIndex, rowIndex, realmGet$other_user_type, false);
                }
                String realmGet$other_user_id = ((InboxItemRealmProxyInterface) object).realmGet$other_user_id();
                if (realmGet$other_user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_idIndex, rowIndex, realmGet$other_user_id, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_readIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$is_read(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.refundIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$refund(), false);
            }
        }
    }

    /**
     * Like insert, except that a row found by group_id is reused instead of rejected, and every
     * column is overwritten. Example: an unmanaged item keyed "g1" with a null last_message,
     * written over a row g1 that already has a message, leaves that cell null.
     */
    public static long insertOrUpdate(Realm realm, InboxItem object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(InboxItem.class);
        long tableNativePtr = table.getNativePtr();
        InboxItemColumnInfo columnInfo = (InboxItemColumnInfo) realm.getSchema().getColumnInfo(InboxItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((InboxItemRealmProxyInterface) object).realmGet$group_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Only a missing key creates a row. A found row keeps its index and is overwritten in
        // place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$last_message_id = ((InboxItemRealmProxyInterface) object).realmGet$last_message_id();
        if (realmGet$last_message_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, realmGet$last_message_id, false);
        } else {
            // Unlike insert, nulls are written explicitly with nativeSetNull, because a reused row
            // may still hold an earlier value that must not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, false);
        }
        // Required long: written unconditionally and replacing whatever the reused row held.
        Table.nativeSetLong(tableNativePtr, columnInfo.last_message_timeIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$last_message_time(), false);
        String realmGet$last_message = ((InboxItemRealmProxyInterface) object).realmGet$last_message();
        if (realmGet$last_message != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_messageIndex, rowIndex, realmGet$last_message, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_messageIndex, rowIndex, false);
        }
        String realmGet$last_message_type = ((InboxItemRealmProxyInterface) object).realmGet$last_message_type();
        if (realmGet$last_message_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_message_typeIndex, rowIndex, realmGet$last_message_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_message_typeIndex, rowIndex, false);
        }
        String realmGet$last_message_user_id = ((InboxItemRealmProxyInterface) object).realmGet$last_message_user_id();
        if (realmGet$last_message_user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_message_user_idIndex, rowIndex, realmGet$last_message_user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_message_user_idIndex, rowIndex, false);
        }
        String realmGet$other_user_full_name = ((InboxItemRealmProxyInterface) object).realmGet$other_user_full_name();
        if (realmGet$other_user_full_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_full_nameIndex, rowIndex, realmGet$other_user_full_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.other_user_full_nameIndex, rowIndex, false);
        }
        String realmGet$other_user_username = ((InboxItemRealmProxyInterface) object).realmGet$other_user_username();
        if (realmGet$other_user_username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_usernameIndex, rowIndex, realmGet$other_user_username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.other_user_usernameIndex, rowIndex, false);
        }
        String realmGet$other_user_profession_text = ((InboxItemRealmProxyInterface) object).realmGet$other_user_profession_text();
        if (realmGet$other_user_profession_text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_profession_textIndex, rowIndex, realmGet$other_user_profession_text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.other_user_profession_textIndex, rowIndex, false);
        }
        String realmGet$last_message_request_type = ((InboxItemRealmProxyInterface) object).realmGet$last_message_request_type();
        if (realmGet$last_message_request_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.last_message_request_typeIndex, rowIndex, realmGet$last_message_request_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.last_message_request_typeIndex, rowIndex, false);
        }
        // Boolean columns are overwritten in both the new-row and reused-row cases.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.other_user_is_verifiedIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$other_user_is_verified(), false);
        String realmGet$other_user_profile_picture = ((InboxItemRealmProxyInterface) object).realmGet$other_user_profile_picture();
        if (realmGet$other_user_profile_picture != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_profile_pictureIndex, rowIndex, realmGet$other_user_profile_picture, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.other_user_profile_pictureIndex, rowIndex, false);
        }
        String realmGet$other_user_type = ((InboxItemRealmProxyInterface) object).realmGet$other_user_type();
        if (realmGet$other_user_type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_typeIndex, rowIndex, realmGet$other_user_type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.other_user_typeIndex, rowIndex, false);
        }
        String realmGet$other_user_id = ((InboxItemRealmProxyInterface) object).realmGet$other_user_id();
        if (realmGet$other_user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.other_user_idIndex, rowIndex, realmGet$other_user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.other_user_idIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.is_readIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$is_read(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.refundIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$refund(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same per-call cache skip as the batch insert. Two
     * different sources with the same key map to one row in the cache. The later one's values win,
     * because each write overwrites the cell.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(InboxItem.class);
        long tableNativePtr = table.getNativePtr();
        InboxItemColumnInfo columnInfo = (InboxItemColumnInfo) realm.getSchema().getColumnInfo(InboxItem.class);
        long pkColumnIndex = table.getPrimaryKey();
        InboxItem object = null;
        while (objects.hasNext()) {
            object = (InboxItem) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((InboxItemRealmProxyInterface) object).realmGet$group_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Same rule as the single insertOrUpdate: a row is created only for a key that
                    // is not present yet, including a null key, where no lookup is made.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$last_message_id = ((InboxItemRealmProxyInterface) object).realmGet$last_message_id();
                if (realmGet$last_message_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_message_idIndex, rowIndex, realmGet$last_message_id, false);
                } else {
                    // Clears the cell explicitly so a reused row drops its former last_message_id.
                    Table.nativeSetNull(tableNativePtr,columnInfo.last_message_idIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.last_message_timeIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$last_message_time(), false);
                String realmGet$last_message = ((InboxItemRealmProxyInterface) object).realmGet$last_message();
                if (realmGet$last_message != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_messageIndex, rowIndex, realmGet$last_message, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.last_messageIndex, rowIndex, false);
                }
                String realmGet$last_message_type = ((InboxItemRealmProxyInterface) object).realmGet$last_message_type();
                if (realmGet$last_message_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_message_typeIndex, rowIndex, realmGet$last_message_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.last_message_typeIndex, rowIndex, false);
                }
                String realmGet$last_message_user_id = ((InboxItemRealmProxyInterface) object).realmGet$last_message_user_id();
                if (realmGet$last_message_user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_message_user_idIndex, rowIndex, realmGet$last_message_user_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.last_message_user_idIndex, rowIndex, false);
                }
                String realmGet$other_user_full_name = ((InboxItemRealmProxyInterface) object).realmGet$other_user_full_name();
                if (realmGet$other_user_full_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_full_nameIndex, rowIndex, realmGet$other_user_full_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.other_user_full_nameIndex, rowIndex, false);
                }
                String realmGet$other_user_username = ((InboxItemRealmProxyInterface) object).realmGet$other_user_username();
                if (realmGet$other_user_username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_usernameIndex, rowIndex, realmGet$other_user_username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.other_user_usernameIndex, rowIndex, false);
                }
                String realmGet$other_user_profession_text = ((InboxItemRealmProxyInterface) object).realmGet$other_user_profession_text();
                if (realmGet$other_user_profession_text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_profession_textIndex, rowIndex, realmGet$other_user_profession_text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.other_user_profession_textIndex, rowIndex, false);
                }
                String realmGet$last_message_request_type = ((InboxItemRealmProxyInterface) object).realmGet$last_message_request_type();
                if (realmGet$last_message_request_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.last_message_request_typeIndex, rowIndex, realmGet$last_message_request_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.last_message_request_typeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.other_user_is_verifiedIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$other_user_is_verified(), false);
                String realmGet$other_user_profile_picture = ((InboxItemRealmProxyInterface) object).realmGet$other_user_profile_picture();
                if (realmGet$other_user_profile_picture != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_profile_pictureIndex, rowIndex, realmGet$other_user_profile_picture, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.other_user_profile_pictureIndex, rowIndex, false);
                }
                String realmGet$other_user_type = ((InboxItemRealmProxyInterface) object).realmGet$other_user_type();
                if (realmGet$other_user_type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_typeIndex, rowIndex, realmGet$other_user_type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.other_user_typeIndex, rowIndex, false);
                }
                String realmGet$other_user_id = ((InboxItemRealmProxyInterface) object).realmGet$other_user_id();
                if (realmGet$other_user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.other_user_idIndex, rowIndex, realmGet$other_user_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.other_user_idIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.is_readIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$is_read(), false);
                // refund is the final column written per object; the loop then moves on to the
                // next element.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.refundIndex, rowIndex, ((InboxItemRealmProxyInterface) object).realmGet$refund(), false);
            }
        }
    }

    /**
     * Produces an unmanaged InboxItem holding the current values of a managed one. A null source,
     * or a currentDepth beyond maxDepth, yields null. The cache keeps one copy per source together
     * with the shallowest depth it was reached at, so repeated visits reuse that copy.
     */
    public static InboxItem createDetachedCopy(InboxItem realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        InboxItem unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new InboxItem();
            // A new copy is cached at the current depth before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused untouched. Example: cached at
            // minDepth 2 and visited now at depth 3, the cached copy is returned. Visited at depth
            // 1, the copy is refilled below and minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (InboxItem) cachedObject.object;
            }
            unmanagedObject = (InboxItem) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        InboxItemRealmProxyInterface unmanagedCopy = (InboxItemRealmProxyInterface) unmanagedObject;
        InboxItemRealmProxyInterface realmSource = (InboxItemRealmProxyInterface) realmObject;
        // The target is a plain InboxItem, so this is the model's own setter and the key can be
        // assigned; the proxy's key setter would throw.
        unmanagedCopy.realmSet$group_id(realmSource.realmGet$group_id());
        unmanagedCopy.realmSet$last_message_id(realmSource.realmGet$last_message_id());
        unmanagedCopy.realmSet$last_message_time(realmSource.realmGet$last_message_time());
        unmanagedCopy.realmSet$last_message(realmSource.realmGet$last_message());
        unmanagedCopy.realmSet$last_message_type(realmSource.realmGet$last_message_type());
        unmanagedCopy.realmSet$last_message_user_id(realmSource.realmGet$last_message_user_id());
        unmanagedCopy.realmSet$other_user_full_name(realmSource.realmGet$other_user_full_name());
        unmanagedCopy.realmSet$other_user_username(realmSource.realmGet$other_user_username());
        unmanagedCopy.realmSet$other_user_profession_text(realmSource.realmGet$other_user_profession_text());
        unmanagedCopy.realmSet$last_message_request_type(realmSource.realmGet$last_message_request_type());
        unmanagedCopy.realmSet$other_user_is_verified(realmSource.realmGet$other_user_is_verified());
        unmanagedCopy.realmSet$other_user_profile_picture(realmSource.realmGet$other_user_profile_picture());
        unmanagedCopy.realmSet$other_user_type(realmSource.realmGet$other_user_type());
        unmanagedCopy.realmSet$other_user_id(realmSource.realmGet$other_user_id());
        unmanagedCopy.realmSet$is_read(realmSource.realmGet$is_read());
        unmanagedCopy.realmSet$refund(realmSource.realmGet$refund());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key column of an existing managed row with the values of newObject, and
     * returns that same row's proxy. group_id is left out, because the row was found by that key
     * and the managed key setter throws after construction.
     */
    static InboxItem update(Realm realm, InboxItem realmObject, InboxItem newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InboxItemRealmProxyInterface realmObjectTarget = (InboxItemRealmProxyInterface) realmObject;
        InboxItemRealmProxyInterface realmObjectSource = (InboxItemRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$last_message_id(realmObjectSource.realmGet$last_message_id());
        realmObjectTarget.realmSet$last_message_time(realmObjectSource.realmGet$last_message_time());
        realmObjectTarget.realmSet$last_message(realmObjectSource.realmGet$last_message());
        realmObjectTarget.realmSet$last_message_type(realmObjectSource.realmGet$last_message_type());
        realmObjectTarget.realmSet$last_message_user_id(realmObjectSource.realmGet$last_message_user_id());
        realmObjectTarget.realmSet$other_user_full_name(realmObjectSource.realmGet$other_user_full_name());
        realmObjectTarget.realmSet$other_user_username(realmObjectSource.realmGet$other_user_username());
        realmObjectTarget.realmSet$other_user_profession_text(realmObjectSource.realmGet$other_user_profession_text());
        realmObjectTarget.realmSet$last_message_request_type(realmObjectSource.realmGet$last_message_request_type());
        realmObjectTarget.realmSet$other_user_is_verified(realmObjectSource.realmGet$other_user_is_verified());
        realmObjectTarget.realmSet$other_user_profile_picture(realmObjectSource.realmGet$other_user_profile_picture());
        realmObjectTarget.realmSet$other_user_type(realmObjectSource.realmGet$other_user_type());
        realmObjectTarget.realmSet$other_user_id(realmObjectSource.realmGet$other_user_id());
        // Required booleans copy over unconditionally; string fields that are null in newObject
        // clear the matching cells.
        realmObjectTarget.realmSet$is_read(realmObjectSource.realmGet$is_read());
        realmObjectTarget.realmSet$refund(realmObjectSource.realmGet$refund());
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its upper and lower halves. For row 5
        // the upper half is 0, so this term adds 5. For row 4294967296 the halves are 1 and 0, so
        // it adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison excludes both subclasses and the plain model class.
        if (o == null || getClass() != o.getClass()) return false;

        InboxItemRealmProxy otherItem = (InboxItemRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherItem.proxyState.getRealm$realm().getPath();
        // The path comparison is null-safe: two null paths count as equal, while a null and a
        // non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherItem.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices decide once path and table name agree. The same index in a different file or
        // table is a different object.
        if (proxyState.getRow$realm().getIndex() != otherItem.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
