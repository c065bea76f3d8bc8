package com.calvotix.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.calvotix.AppTestBase;
import com.calvotix.api.ApiClient;
import com.calvotix.api.ApiStore;
import com.calvotix.api.model.Response;
import com.calvotix.base.FragmentHandlingActivity;
import com.calvotix.databinding.FragmentMessagesBinding;
import com.calvotix.fragments.MessagesFragment;
import com.calvotix.model.User;
import com.calvotix.server.BackendServer;
import com.calvotix.utils.Utils;

import io.reactivex.Flowable;

import org.junit.Test;

/**
 * The chat's state rules (UIState.prepareUIState) as MessagesFragment shows them, with every state
 * made through the server's API while the chat is open.
 */
public class ChatStateRulesTest extends AppTestBase {

    /** A registered account with a session of its own, for acting as the other side. */
    private static final class Acct {
        final String email, name, id, token;

        Acct(String email, String name, User user) {
            this.email = email;
            this.name = name;
            this.id = user.getUserId();
            this.token = user.getToken();
        }
    }

    private FragmentHandlingActivity main;

    private static Acct account(String type, String name) {
        String email = register(type, name);
        return new Acct(email, name, login(email));
    }

    private static ApiStore api() {
        return ApiClient.getInstance();
    }

    private static void ok(Flowable<? extends Response<?>> call) {
        Response<?> r = call.blockingFirst();
        assertTrue(r.getMessage(), r.isStatus());
    }

    /** profile/update with only the incoming-messages switch or the prices, as the settings and edit screens send them. */
    private static void update(Acct a, Integer incoming, String pricing) {
        ok(api().profile_update(a.token, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, incoming, pricing, null, null));
    }

    private static void setActive(Acct a, boolean active) {
        BackendServer.Account account = server.user(Integer.parseInt(a.id));
        account.is_active = active;
        server.save(account);
    }

    /** Signs in as me, starts the app and opens the chat with the other user as the profile screen does. */
    private FragmentMessagesBinding openChat(Acct me, Acct other) throws Exception {
        signIn(me.email);
        main = (FragmentHandlingActivity) launchApp();
        main.replaceFragmentWithBackstackWithoutAnim(MessagesFragment.newInstance(other.id, other.name, null, null, null, false));
        waitUntil("the chat", () -> main.getCurrentFragment() instanceof MessagesFragment && main.getCurrentFragment().getView() != null);
        return DataBindingUtil.getBinding(main.getCurrentFragment().getView());
    }

    private static void awaitBox(FragmentMessagesBinding b, String text) {
        waitUntil("message box \"" + text + "\"", () -> text.equals(b.txtMessage.getText().toString()));
    }

    private static void awaitRequest(FragmentMessagesBinding b, String text) {
        waitUntil("request line \"" + text + "\"", () -> text.equals(b.requestMessage.getText().toString()));
    }

    /** Nothing can be typed, sent, attached or requested. */
    private static void assertLocked(FragmentMessagesBinding b) {
        assertFalse(b.txtMessage.isEnabled());
        assertFalse(b.btnSend.isEnabled());
        assertFalse(b.btnAttach.isEnabled());
        assertFalse(b.itemRequestTxt.isEnabled() || b.itemRequestImg.isEnabled() || b.itemRequestVideo.isEnabled());
        assertEquals("", b.requestMessage.getText().toString());
    }

    @Test
    public void blocksDeactivationAndMessagingOffLockTheChatInPriorityOrder() throws Exception {
        Acct me = account("normal", "Mia Stone"), other = account("normal", "Oli Grant");
        ok(api().block(other.token, me.id));
        update(other, 0, null);
        FragmentMessagesBinding b = openChat(me, other);
        awaitBox(b, "This user has blocked you.");
        assertLocked(b);
        // No state has reached the request rules yet: the notice shows without a warning.
        assertFalse(dialogShows("This user has blocked you."));

        ok(api().block(me.token, other.id));
        awaitBox(b, "You have blocked this user");
        setActive(other, false);
        awaitBox(b, "This user is deactivated by admin");
        setActive(me, false);
        awaitBox(b, "You are deactivated by admin");
        assertLocked(b);

        setActive(me, true);
        setActive(other, true);
        ok(api().unblock(me.token, other.id));
        awaitBox(b, "This user has blocked you.");
        ok(api().unblock(other.token, me.id));
        awaitBox(b, "Messaging Disabled");
        assertLocked(b);

        // Messaging on again: two normal users chat freely, text only, and the notice is cleared.
        update(other, 1, null);
        waitUntil("the open chat", () -> b.txtMessage.isEnabled());
        assertEquals("", b.txtMessage.getText().toString());
        assertTrue(b.btnSend.isEnabled());
        assertEquals(View.GONE, b.btnAttach.getVisibility());
        assertEquals("", b.requestMessage.getText().toString());

        // Once a state has reached the request rules, a new lock also warns.
        ok(api().block(other.token, me.id));
        awaitBox(b, "This user has blocked you.");
        assertTrue(dialogShows("This user has blocked you."));
    }

    @Test
    public void aBusinessChatIsFreeOnlyWhileBothFollowEachOther() throws Exception {
        Acct me = account("normal", "Ned Park"), star = account("business", "Ava Lux");
        update(star, null, Utils.createPriceJson(true, "5", true, "7", false, "9", true));
        ok(api().add_favorite(me.token, star.id));
        FragmentMessagesBinding b = openChat(me, star);
        // Following one way is not enough: a new chat starts with a paid text request.
        awaitRequest(b, "You are requesting a Text costing 5");
        assertTrue(b.txtMessage.isEnabled() && b.btnSend.isEnabled());
        assertEquals(View.GONE, b.btnAttach.getVisibility());
        // A price counts only while its kind is enabled.
        b.itemRequestImg.performClick();
        assertEquals("You are requesting a Picture costing 0 Coin(s):", b.requestMessage.getText().toString());
        b.itemRequestVideo.performClick();
        assertEquals("You are requesting a Video costing 9 Coin(s):", b.requestMessage.getText().toString());

        ok(api().add_favorite(star.token, me.id));
        awaitRequest(b, "");
        assertTrue(b.txtMessage.isEnabled() && b.btnSend.isEnabled());
        b.itemRequestImg.performClick();
        assertEquals("", b.requestMessage.getText().toString());

        ok(api().remove_favorite(me.token, star.id));
        awaitRequest(b, "You are requesting a Text costing 5");
    }

    @Test
    public void businessSideRulesAndPaidRequestsUntilTheReplyOrTheRefund() throws Exception {
        Acct fan = account("normal", "Fay Lune"), star = account("business", "Sol Vega");
        update(star, null, Utils.createPriceJson(true, "5", true, "7", true, "0", false));
        ok(api().recharge(fan.token, 20));

        // The business side cannot start a chat with a normal user.
        FragmentMessagesBinding b = openChat(star, fan);
        waitUntil("the first state", () -> b.btnSend.isEnabled());
        assertFalse(b.txtMessage.isEnabled());
        assertNotNull(b.btnAttach.getColorFilter());
        assertEquals("", b.requestMessage.getText().toString());

        // Following each other makes it a free chat, where the business side may attach any media.
        ok(api().add_favorite(star.token, fan.id));
        ok(api().add_favorite(fan.token, star.id));
        waitUntil("the free chat", () -> b.txtMessage.isEnabled());
        assertNull(b.btnAttach.getColorFilter());
        assertEquals(View.VISIBLE, b.btnAttach.getVisibility());
        ok(api().remove_favorite(fan.token, star.id));
        waitUntil("the locked chat", () -> !b.txtMessage.isEnabled());

        // The fan's picture request lets the business user answer with media only.
        ok(api().send_message(fan.token, Integer.parseInt(star.id), "A photo please", "text", null, "image", "request"));
        awaitRequest(b, "Fay Lune requested a Picture:");
        assertFalse(b.txtMessage.isEnabled());
        assertTrue(b.btnAttach.isEnabled());
        assertEquals(View.VISIBLE, b.btnAttach.getVisibility());
        ok(api().send_message(star.token, Integer.parseInt(fan.id), server.url() + "files/p.jpg", "image", null, "image", "replied"));
        awaitRequest(b, "You replied with a Picture:");
        assertFalse(b.txtMessage.isEnabled());
        main.onBackPressed();
        idle(50);

        // After the reply the fan may request again; one open request at a time.
        FragmentMessagesBinding c = openChat(fan, star);
        awaitRequest(c, "You are requesting a Text costing 5 Coin(s):");
        assertEquals(View.GONE, c.btnAttach.getVisibility());
        c.itemRequestImg.performClick();
        assertEquals("You are requesting a Picture costing 7 Coin(s):", c.requestMessage.getText().toString());
        c.itemRequestTxt.performClick();
        c.txtMessage.setText("Hello Sol");
        c.btnSend.performClick();
        awaitRequest(c, "You are requesting a Text:");
        assertFalse(c.txtMessage.isEnabled());
        assertEquals(8, server.user(Integer.parseInt(fan.id)).credits);
        c.btnSend.performClick();
        assertTrue(dialogShows("You have already requested a Message!!"));

        // A refunded request gives the credits back and reopens the request box.
        server.checkRefunds(System.currentTimeMillis() + 25 * 3600_000L);
        awaitRequest(c, "You are requesting a Text costing 5 Coin(s):");
        assertTrue(c.txtMessage.isEnabled() && c.btnSend.isEnabled());
        assertEquals(13, server.user(Integer.parseInt(fan.id)).credits);
    }
}
