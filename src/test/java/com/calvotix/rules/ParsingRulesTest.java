/*
 * Checks how FirebaseUtil's typed readers and the Member, Group and Message parsers turn database
 * snapshots into values. Each test writes a map under a fresh path below parsing_rules through the
 * Firebase Realtime Database API, reads that path back as a snapshot, and asserts the parsed
 * fields. Missing or wrongly typed values are expected to fall back to zero, false, empty text or
 * null, depending on the reader. Group and Message ids come from the snapshot's key, not from a
 * stored field.
 */
package com.calvotix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvotix.AppTestBase;
import com.calvotix.model.Group;
import com.calvotix.model.Member;
import com.calvotix.model.Message;
import com.calvotix.utils.FirebaseUtil;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;

/** FirebaseUtil's readers and the Member, Group and Message parsing, on snapshots read as the app reads them. */
public class ParsingRulesTest extends AppTestBase {

    private static String fresh() {
        // Each test writes below a new child path, so one test's data never appears in another's
        // snapshot.
        return "parsing_rules/" + unique("n");
    }

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /**
     * The pairs are written as one map in a single setValue, then the same path is read back.
     */
    private static DataSnapshot stored(Object... pairs) {
        String path = fresh();
        ref(path).setValue(map(pairs));
        return read(path);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Pairs alternate key and value: an odd count throws on the missing value, and a
        // non-String key throws on the cast.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void numberReadersTakeLongsAndNumericTextElseZero() {
        // Text that parses is accepted after trimming, but a floating value such as 2.5 is not.
        DataSnapshot s = stored("n", 42L, "text", " 42 ", "big", "9000000000", "word", "abc", "ratio", 2.5);
        assertEquals(42, FirebaseUtil.getInt(s, "n"));
        assertEquals(42, FirebaseUtil.getInt(s, "text"));
        // Text that does not parse, a double, and a missing key all read as 0.
        assertEquals(0, FirebaseUtil.getInt(s, "word"));
        assertEquals(0, FirebaseUtil.getInt(s, "ratio"));
        assertEquals(0, FirebaseUtil.getInt(s, "missing"));

        assertEquals(42L, FirebaseUtil.getLong(s, "n"));
        // The long reader takes text beyond the int range, here 9000000000.
        assertEquals(9000000000L, FirebaseUtil.getLong(s, "big"));
        assertEquals(0L, FirebaseUtil.getLong(s, "word"));
        assertEquals(0L, FirebaseUtil.getLong(s, "ratio"));
        assertEquals(0L, FirebaseUtil.getLong(s, "missing"));
    }

    @Test
    public void stringReaderTrimsAnyValueElseEmpty() {
        DataSnapshot s = stored("name", "  Ann Lee ", "n", 42L);
        assertEquals("Ann Lee", FirebaseUtil.getString(s, "name"));
        // A number is turned into its text, so 42 reads as "42".
        assertEquals("42", FirebaseUtil.getString(s, "n"));
        assertEquals("", FirebaseUtil.getString(s, "missing"));
    }

    @Test
    public void booleanReaderTakesTrueOrTrueTextOnly() {
        // Only the boolean true or the text "true", ignoring case and spaces, reads as true; the
        // number 1 does not.
        DataSnapshot s = stored("flag", true, "text", " TRUE ", "off", false, "one", 1L);
        assertTrue(FirebaseUtil.getBoolean(s, "flag"));
        assertTrue(FirebaseUtil.getBoolean(s, "text"));
        assertFalse(FirebaseUtil.getBoolean(s, "off"));
        assertFalse(FirebaseUtil.getBoolean(s, "one"));
        assertFalse(FirebaseUtil.getBoolean(s, "missing"));
    }

    @Test
    public void memberParseReadsTheUserNodeAndAlwaysMakesPricing() {
        // Text and numbers mix here: credits arrives as text and comes back as 7, while commission
        // 12.5 comes back as text.
        Member m = Member.dataSnapshotParse(stored("full_name", "Ann Lee", "user_id", "12", "is_verified", true,
                "is_active", "true", "credits", "7", "commission_earned", 12.5,
                "pricing", map("image", map("credits", 5L, "enabled", 1L))));
        assertEquals("Ann Lee", m.getFull_name());
        assertEquals("12", m.getUser_id());
        assertTrue(m.is_verified() && m.is_active());
        assertEquals(7, m.getCredits());
        assertEquals("12.5", m.getCommission_earned());
        // A field absent from the node reads as empty text, not null.
        assertEquals("", m.getMessages_pending());
        assertEquals(5, m.getPricing().getImage().getCredits());
        assertEquals(1, m.getPricing().getImage().getEnabled());
        // Prices that are not in the node are there, as zero and off.
        assertEquals(0, m.getPricing().getText().getCredits());
        assertEquals(0, m.getPricing().getVideo().getEnabled());

        // An empty node yields a member with null fields and no pricing object at all, unlike a
        // node that holds only part of the prices.
        Member none = Member.dataSnapshotParse(read(fresh()));
        assertNull(none.getFull_name());
        assertNull(none.getPricing());
    }

    @Test
    public void groupParseTakesItsIdFromTheKeyAndPicksTheOtherMember() {
        // The group id is the last path segment, so it is set by the key rather than stored inside
        // the node.
        String path = fresh() + "/3_7";
        ref(path).setValue(map("last_message_text", "hi", "last_message_time", 1000L, "last_message_reverse_time", -1000L,
                "refund", "true",
                "members", map("user_3", map("full_name", "Me", "user_id", "3"),
                        "user_7", map("full_name", "Other", "is_verified", true, "profile_picture", "p.png"))));
        // Passing "3" as the current user makes user_7 the other member.
        Group g = Group.dataSnapshotParse(read(path), "3");
        assertEquals("3_7", g.getGroup_id());
        assertEquals("hi", g.getLast_message_text());
        assertEquals(1000L, g.getLast_message_time());
        assertEquals(-1000L, g.getLast_message_reverse_time());
        // An absent string field comes back as empty text, and refund stored as text is still read
        // as true.
        assertEquals("", g.getLast_message_requested_for());
        assertTrue(g.isRefund());
        assertEquals(2, g.getMembers().size());
        Member other = g.getOther_member();
        assertEquals("Other", other.getFull_name());
        assertEquals("p.png", other.getProfile_picture());
        assertTrue(other.is_verified());

        String alone = fresh() + "/3_3";
        ref(alone).setValue(map("members", map("user_3", map("full_name", "Me"))));
        // With only the current user among the members there is no other member, so the result is
        // null.
        assertNull(Group.dataSnapshotParse(read(alone), "3").getOther_member());
    }

    @Test
    public void messageParseTakesItsIdFromTheKeyAndTheServerTime() {
        String chat = fresh();
        // push yields a unique key, and the message id is later expected to equal it.
        String id = ref(chat).push().getKey();
        long before = System.currentTimeMillis();
        ref(chat + "/" + id).setValue(new Message("3_7", "Hello", "text", "user_3", null, null, "image", "m1", false));
        Message m = Message.parseData(read(chat + "/" + id));
        assertEquals(id, m.getMessage_id());
        assertEquals("Hello", m.getMessage());
        assertEquals("user_3", m.getUser_id());
        assertEquals("", m.getVideo_url());
        assertEquals("m1", m.getRequested_for());
        assertFalse(m.isSeen());
        // The stored time must fall between the moment before the write and now, so it is set when
        // the message is written.
        assertTrue(m.getTimeLong() >= before && m.getTimeLong() <= System.currentTimeMillis());

        // The same message read again once seen is the same message, in a set as by equals.
        ref(chat + "/" + id + "/seen").setValue(true);
        Message seen = Message.parseData(read(chat + "/" + id));
        // The seen flag differs between the two reads, yet equals and hashCode treat them as one
        // element.
        assertEquals(1, new HashSet<>(Arrays.asList(m, seen)).size());
    }
}
