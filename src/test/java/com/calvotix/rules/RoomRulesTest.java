/*
 * Checks, on an in-memory Room database under Robolectric, that the type converters round-trip
 * lists, maps and download statuses, and that the country and state DAOs replace rows by id and
 * filter states by country. open() builds a fresh database before every test and close() shuts it
 * after, so no rows carry over between tests. The Rx results are read with blockingGet on the test
 * thread.
 */
package com.calvotix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.arch.persistence.room.Room;

import com.calvotix.database.AppDatabase;
import com.calvotix.database.DbTypeConverter;
import com.calvotix.database.StatusConverter;
import com.calvotix.database.model.CountryItem;
import com.calvotix.database.model.DownloadItem;
import com.calvotix.database.model.StateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Room type converters and the DAOs the app uses, on an in-memory AppDatabase. */
@RunWith(RobolectricTestRunner.class)
public class RoomRulesTest {

    /**
     * Rebuilt by open() for each test, so every test starts from empty tables.
     */
    private AppDatabase db;

    @Before
    public void open() {
        // Without allowMainThreadQueries Room rejects queries on the main thread, and under
        // Robolectric the test itself runs on that thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void listAndMapConvertersRoundTripAndReadNullAsEmpty() {
        List<Integer> ints = Arrays.asList(3, 1, 20);
        // assertEquals on lists is order-sensitive, so this also proves the stored string keeps
        // the order 3, 1, 20 rather than sorting it.
        assertEquals(ints, DbTypeConverter.stringToIntList(DbTypeConverter.intListToString(ints)));
        // A NULL column must read back as an empty list, not null, so callers can iterate without
        // a check.
        assertTrue(DbTypeConverter.stringToIntList(null).isEmpty());

        Map<String, String> professions = new HashMap<>();
        professions.put("1", "Actor");
        // The comma and the quotes check that the map encoding survives its own separator and
        // quote characters inside a value.
        professions.put("2", "Singer, \"pop\"");
        assertEquals(professions, DbTypeConverter.stringToHashMapofStringString(DbTypeConverter.HashMapofStringStringToString(professions)));
        // Writing a null map stores NULL rather than an empty encoding.
        assertNull(DbTypeConverter.HashMapofStringStringToString(null));
        Map<String, String> none = DbTypeConverter.stringToHashMapofStringString(null);
        assertTrue(none.isEmpty());
        // This put would throw UnsupportedOperationException if the converter handed back an
        // immutable empty map, so the test requires a mutable one.
        none.put("1", "Actor"); // a NULL column reads as a map the caller may fill
    }

    @Test
    public void statusConverterKeepsEachCodeAndRefusesUnknownOnes() {
        // Every enum constant must map to a code and back to itself.
        for (DownloadItem.Status status : DownloadItem.Status.values()) {
            assertEquals(status, StatusConverter.toStatus(StatusConverter.toInteger(status)));
        }
        // The integer codes are what the database stores, so this pins COMPLETE to 2 and
        // reordering the enum cannot silently change saved rows.
        assertEquals(2, StatusConverter.toInteger(DownloadItem.Status.COMPLETE));
        // An unknown code such as 3 throws rather than reading as null.
        assertThrows(IllegalArgumentException.class, () -> StatusConverter.toStatus(3));
    }

    @Test
    public void countriesReplaceByIdAndStatesAreListedPerCountry() {
        db.countryDoa().insertAll(new ArrayList<>(Arrays.asList(country("231", "United States"), country("38", "Canada"))));
        // Id 38 is inserted a second time; the count stays at 2 and the name becomes Kanada, so
        // the insert must replace on a key conflict instead of failing or adding a row.
        db.countryDoa().insertAll(new ArrayList<>(Collections.singletonList(country("38", "Kanada"))));
        assertEquals(Integer.valueOf(2), db.countryDoa().getTotalCount());
        for (CountryItem c : db.countryDoa().getAll().blockingGet())
            assertEquals(c.id.equals("38") ? "Kanada" : "United States", c.name);

        db.stateDoa().insertAll(new ArrayList<>(Arrays.asList(state("1", "Alabama", "231"), state("2", "Alaska", "231"),
                state("1001", "Ontario", "38"))));
        assertEquals(Integer.valueOf(3), db.stateDoa().getTotalCount());
        // Of the three states, the two with country_id 231 are returned, and the Ontario row is
        // excluded.
        List<StateItem> us = db.stateDoa().getAllStateOnCountry("231").blockingGet();
        assertEquals(2, us.size());
        for (StateItem s : us) assertEquals("231", s.country_id);
        // defaultIfEmpty keeps this check valid whether the query emits an empty list or completes
        // with no value for the unknown country 999.
        assertTrue(db.stateDoa().getAllStateOnCountry("999").defaultIfEmpty(new ArrayList<>()).blockingGet().isEmpty());
    }

    /**
     * The helpers fill only the fields these tests read back.
     */
    private static CountryItem country(String id, String name) {
        CountryItem c = new CountryItem();
        c.id = id;
        c.name = name;
        return c;
    }

    private static StateItem state(String id, String name, String countryId) {
        StateItem s = new StateItem();
        s.id = id;
        s.name = name;
        s.country_id = countryId;
        return s;
    }
}
