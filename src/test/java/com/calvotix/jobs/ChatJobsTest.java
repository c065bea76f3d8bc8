/*
 * Runs the inbox, chat, paid-request and picture-preview scenarios in Robolectric, with accounts
 * made on the test server through the register and login helpers from AppTestBase. Each test first
 * seeds users, prices, credits and messages through ApiClient or send, then signs one user in,
 * launches the app and works its views. It checks what the screens show, the chat data read under
 * messages/<group id> and, for the inbox, the Realm rows. Group ids always come from
 * Utils.generateGroupID over the two users' ids, so the test and the app address the same
 * conversation. The private helpers at the end find views by type or text, tap through the window,
 * open a chat from a profile and poll for messages.
 */
package com.calvotix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.activities.ImagePreviewActivity;
import com.calvotix.api.ApiClient;
import com.calvotix.api.model.Response;
import com.calvotix.base.FragmentHandlingActivity;
import com.calvotix.database.model.CounterItem;
import com.calvotix.database.model.InboxItem;
import com.calvotix.fragments.CelebProfileFragment;
import com.calvotix.fragments.MessagesFragment;
import com.calvotix.model.User;
import com.calvotix.utils.Utils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import io.realm.Realm;

import org.junit.Test;

/**
 * Jobs 15 (inbox), 16 (chat: free text between normal users, a paid request to a business user, a
 * camera picture as a business reply) and 17 (image preview), between accounts made through the
 * server; the other side writes through the server's chat/send.
 */
public class ChatJobsTest extends AppTestBase {

    @Test
    public void inboxListsConversationsNewestFirstUnreadStyledAndOpensTheChat() throws Exception {
        String ann = register("normal", "Ann Inbox");
        User bob = login(register("normal", "Bob Older"));
        User cid = login(register("normal", "Cid Newer"));
        int annId = userId(ann);
        send(bob, annId, "hello from bob", "normal", "text");
        // The short pause gives cid's message a later send time than bob's, so the newest-first
        // order checked below does not depend on two sends landing together.
        Thread.sleep(5);
        send(cid, annId, "hello from cid", "normal", "text");
        signIn(ann);
        Activity main = launchApp();
        main.findViewById(R.id.frame_inbox).performClick();
        idle(50);
        RecyclerView list = main.findViewById(R.id.main_list);
        waitUntil("both rows", () -> findText(list, "Cid Newer") != null && findText(list, "Bob Older") != null);
        View cidRow = row(list, "Cid Newer");
        // A lower adapter position sits higher in the list, so cid's newer conversation must come
        // before bob's.
        assertTrue(list.getChildAdapterPosition(cidRow) < list.getChildAdapterPosition(row(list, "Bob Older")));
        assertNotNull(findText(cidRow, "hello from cid"));
        // An unread conversation row is painted color_blue; the same row later turns white once it
        // has been read.
        assertEquals(main.getResources().getColor(R.color.color_blue), background(cidRow));

        cidRow.performClick();
        idle(50);
        MessagesFragment chat = (MessagesFragment) current(main);
        waitUntil("the chat shows cid's message", () -> findText(main.findViewById(R.id.chat_list), "hello from cid") != null);
        assertNotNull(findText(chat.getView(), "Cid Newer"));

        // Leaving the chat returns to the inbox. Having shown cid's conversation, the app must
        // have marked it read: its InboxItem is_read is true and no unread CounterItem rows remain
        // for that group. Bob's conversation was never opened, so it stays unread.
        main.onBackPressed();
        idle(100);
        String gid = Utils.generateGroupID(String.valueOf(annId), cid.getUserId());
        Realm realm = Realm.getDefaultInstance();
        assertTrue(realm.where(InboxItem.class).equalTo("group_id", gid).findFirst().is_read());
        assertEquals(0, realm.where(CounterItem.class).equalTo("group_id", gid).equalTo("is_read", false).findAll().size());
        String bobGid = Utils.generateGroupID(String.valueOf(annId), bob.getUserId());
        assertFalse(realm.where(InboxItem.class).equalTo("group_id", bobGid).findFirst().is_read());
        realm.close();
        RecyclerView inbox = main.findViewById(R.id.main_list);
        // The row is looked up again on each poll because the list may rebind and replace the
        // earlier row view.
        waitUntil("cid's row turns plain", () -> row(inbox, "Cid Newer") != null
                && background(row(inbox, "Cid Newer")) == main.getResources().getColor(R.color.white));
        assertEquals(main.getResources().getColor(R.color.color_blue), background(row(inbox, "Bob Older")));
    }

    @Test
    public void normalUsersChatThroughFirebaseAndMarkEachOthersMessagesSeen() throws Exception {
        String ann = register("normal", "Ann Chat");
        User bob = login(register("normal", "Bob Chat"));
        User me = signIn(ann);
        Activity main = launchApp();
        MessagesFragment chat = openChatFromProfile(main, bob);
        EditText box = first(chat.getView(), EditText.class);
        // The message box is disabled until the chat is ready, so typing before this wait could be
        // lost.
        waitUntil("the chat opens for sending", box::isEnabled);
        // The attach button stays hidden in a chat between two normal users.
        assertEquals(View.GONE, main.findViewById(R.id.btn_attach).getVisibility());

        box.setText("hi bob");
        // A real tap on the middle of the "Send" label is used instead of performClick, so the
        // click lands on whichever clickable view is under that point.
        tap(main, findText(main.findViewById(R.id.message_box), "Send"));
        String gid = Utils.generateGroupID(me.getUserId(), bob.getUserId());
        View list = main.findViewById(R.id.chat_list);
        waitUntil("the list shows the sent text", () -> findText(list, "hi bob") != null);
        waitUntil("the box clears", () -> box.getText().length() == 0);
        // only() also asserts that the group holds exactly one message, the one just sent.
        Map<String, Object> sent = only(read("messages/" + gid).getValue());
        assertEquals("hi bob", sent.get("message"));
        // The stored user_id is the Utils.fireUserId form of the id, not the bare server id.
        assertEquals(Utils.fireUserId(me.getUserId()), sent.get("user_id"));
        assertEquals("normal", sent.get("requested_type"));

        // Bob answers through the server's chat/send; the returned message_id names his message
        // under the group.
        String reply = (String) send(bob, Integer.parseInt(me.getUserId()), "hi ann", "normal", "text").get("message_id");
        waitUntil("the list shows bob's message", () -> findText(list, "hi ann") != null);
        waitUntil("ann's app marks it seen", () -> Boolean.TRUE.equals(read("messages/" + gid + "/" + reply + "/seen").getValue()));
        // Ann's own message stays unseen because no app signed in as bob is open to mark it.
        assertEquals(Boolean.FALSE, read("messages/" + gid + "/" + sent.get("message_id") + "/seen").getValue());
    }

    @Test
    public void aRequestToABusinessUserGoesThroughTheServerAndIsCharged() throws Exception {
        String ann = register("normal", "Ann Payer");
        User biz = login(register("business", "Biz Seller"));
        // The business user charges 3 credits for a text and 0 for a picture.
        setPricing(biz, 3, 0);
        int payer = userId(ann);
        assertTrue(ApiClient.getInstance().recharge(signIn(ann).getToken(), 10).blockingFirst().isStatus());
        Activity main = launchApp();
        MessagesFragment chat = openChatFromProfile(main, biz);
        // The cost line reads the business user's text price, here 3.
        waitUntil("the request line", () -> findText(chat.getView(), "You are requesting a Text costing 3") != null);

        first(chat.getView(), EditText.class).setText("please answer");
        main.findViewById(R.id.btn_send).performClick();
        // 10 credits recharged minus the text price of 3 leaves 7, which shows the server charged
        // the request.
        waitUntil("the server charges the request", () -> server.user(payer).credits == 7);
        View list = main.findViewById(R.id.chat_list);
        waitUntil("the list shows the request", () -> findText(list, "please answer") != null
                && findText(list, "You requested a Text") != null);
        String gid = Utils.generateGroupID(String.valueOf(payer), biz.getUserId());
        Map<String, Object> sent = only(read("messages/" + gid).getValue());
        assertEquals("request", sent.get("requested_type"));
        assertEquals("text", sent.get("requested_for"));
    }

    @Test
    public void aBusinessRepliesWithACameraPictureThatOpensInThePreview() throws Exception {
        String ann = register("normal", "Ann Asker");
        String bizEmail = register("business", "Biz Painter");
        User biz = login(bizEmail);
        // Text costs 1 and a picture costs 2; ann's 5 credits cover the image request sent next.
        setPricing(biz, 1, 2);
        User annUser = login(ann);
        assertTrue(ApiClient.getInstance().recharge(annUser.getToken(), 5).blockingFirst().isStatus());
        send(annUser, Integer.parseInt(biz.getUserId()), "a picture please", "request", "image");
        signIn(bizEmail);
        Activity main = launchApp();
        MessagesFragment chat = openChatFromProfile(main, annUser);
        View attach = main.findViewById(R.id.btn_attach);
        // The attach button opens for the business user only in this state, where the other side
        // has requested a picture.
        waitUntil("attach opens for the requested picture", () -> attach.isShown() && attach.getVisibility() == View.VISIBLE
                && findText(chat.getView(), "Ann Asker requested a Picture:") != null);

        attach.performClick();
        pick("Take Picture");
        // Choosing "Take Picture" must start the camera capture intent, which the test then plays
        // out itself.
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes where the picker's FileProvider URI points (multipicker's paths.xml:
        // "photos" is files/pictures).
        assertEquals("photos", output.getPathSegments().get(0));
        // The URI path is "/photos/<name>"; stripping that prefix and putting the name under
        // files/pictures gives the file the picker will read.
        File shot = new File(main.getFilesDir(), "pictures/" + output.getPath().substring("/photos/".length()));
        shot.getParentFile().mkdirs();
        // A 64×48 JPEG stands in for the camera's shot, and the width of 64 is checked again in
        // the preview.
        assertTrue(ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", shot));
        // Returning RESULT_OK to the picker makes the app upload the picture and send it as the
        // reply.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        String gid = Utils.generateGroupID(annUser.getUserId(), biz.getUserId());
        Map<?, ?> image = waitForMessage(gid, "image");
        // A picture sent as the answer to a request is stored as "replied".
        assertEquals("replied", image.get("requested_type"));
        String url = (String) image.get("message");
        // The message text is a URL whose path points at a non-empty file, which shows the upload
        // wrote real data.
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);

        RecyclerView list = main.findViewById(R.id.chat_list);
        waitUntil("the media row", () -> list.findViewById(R.id.imgebubble) != null);
        list.findViewById(R.id.imgebubble).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("image_url"));
        // open() starts the preview activity from the intent the chat fired.
        Activity shown = open(preview);
        ImageView picture = shown.findViewById(R.id.img_display);
        assertTrue(picture.isShown());
        // The placeholder is replaced by a BitmapDrawable; a width of 64 ties it to the picture
        // written above.
        waitUntil("the picture replaces the placeholder", () -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
    }

    // ---------------------------------------------------------------- helpers

    /** The business user's own prices, set through profile/update as its settings screen does. */
    private static void setPricing(User business, int text, int image) {
        // Only the text and image prices vary here; they are passed as strings, and one flag
        // follows whether the image price is above zero.
        String pricing = Utils.createPriceJson(true, String.valueOf(text), true, String.valueOf(image), image > 0, "0", false);
        // Every other profile field is passed as null so that only the pricing changes; a failure
        // reports the server's message.
        Response<User> r = ApiClient.getInstance().profile_update(business.getToken(), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, pricing, null, null).blockingFirst();
        assertTrue(r.getMessage(), r.isStatus());
    }

    /** Opens the other user's profile in Main and taps its Message button. */
    private static MessagesFragment openChatFromProfile(Activity main, User other) {
        // The profile is pushed on the back stack, so pressing back after the chat returns to it.
        FragmentHandlingActivity<?> host = (FragmentHandlingActivity<?>) main;
        host.replaceFragmentWithBackstackWithoutAnim(CelebProfileFragment.newInstance(other.getUserId(),
                other.getFullName(), null, null, other.getUsername(), false));
        idle(50);
        waitUntil("the profile", () -> findText(current(main).getView(), "Message") != null);
        findText(current(main).getView(), "Message").performClick();
        idle(50);
        // Tapping Message replaces the profile with the chat, which is then the current fragment.
        return (MessagesFragment) current(main);
    }

    /** Touches the middle of the view through the window, as a finger does: the view under it that takes clicks gets it. */
    private static void tap(Activity activity, View view) {
        // getLocationInWindow gives the view's top-left corner in window coordinates; adding half
        // the width and height gives its centre.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // DOWN and then UP go to the decor view, which dispatches them down the hierarchy as
            // it does a real touch.
            touch(activity.getWindow().getDecorView(), action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        }
    }

    /**
     * Depth-first search in child order; returns the root itself when it matches, and null when
     * nothing in the tree matches.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that holds the given text. */
    private static View row(RecyclerView list, String text) {
        // Climbs from the text's view to the list's direct child, which is the row; returns null
        // when the text is not in the list.
        View v = findText(list, text);
        while (v != null && v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    private static int background(View row) {
        // Throws ClassCastException if the row's background is not a plain ColorDrawable.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static Map<?, ?> waitForMessage(String gid, String type) {
        // The lambda cannot assign a local variable, so the match is kept in an AtomicReference.
        AtomicReference<Map<?, ?>> found = new AtomicReference<>();
        waitUntil("a " + type + " message", () -> {
            // Each poll rereads every message in the group and keeps the last one of the wanted
            // type, so a message that arrives late is still found.
            for (Object m : ((Map<?, ?>) read("messages/" + gid).getValue()).values())
                if (type.equals(((Map<?, ?>) m).get("type"))) found.set((Map<?, ?>) m);
            return found.get() != null;
        });
        return found.get();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> only(Object messages) {
        // Asserts that there is exactly one message, then returns it as a field map.
        assertEquals(1, ((Map<?, ?>) messages).size());
        return (Map<String, Object>) ((Map<?, ?>) messages).values().iterator().next();
    }
}
