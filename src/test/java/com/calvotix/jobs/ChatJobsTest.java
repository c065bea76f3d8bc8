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
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvotix.AppTestBase;
import com.calvotix.R;
import com.calvotix.activities.ImagePreviewActivity;
import com.calvotix.adapters.RealmInboxAdapter;
import com.calvotix.api.ApiClient;
import com.calvotix.api.model.Response;
import com.calvotix.base.FragmentHandlingActivity;
import com.calvotix.database.model.CounterItem;
import com.calvotix.database.model.InboxItem;
import com.calvotix.fragments.CelebProfileFragment;
import com.calvotix.fragments.MessagesFragment;
import com.calvotix.model.User;
import com.calvotix.server.BackendServer.Account;
import com.calvotix.utils.Utils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
        int annId = server.userByEmail(ann).user_id;
        send(bob, annId, "hello from bob", "text", "normal");
        Thread.sleep(5);
        send(cid, annId, "hello from cid", "text", "normal");
        signIn(ann);
        Activity main = launchApp();
        main.findViewById(R.id.frame_inbox).performClick();
        idle(50);
        RecyclerView list = main.findViewById(R.id.main_list);
        waitUntil("both rows", () -> findText(list, "Cid Newer") != null && findText(list, "Bob Older") != null);
        RealmInboxAdapter adapter = (RealmInboxAdapter) list.getAdapter();
        assertTrue(rowOf(adapter, "Cid Newer") < rowOf(adapter, "Bob Older"));
        View cidRow = row(list, "Cid Newer");
        assertNotNull(findText(cidRow, "hello from cid"));
        assertEquals(main.getResources().getColor(R.color.color_blue), background(cidRow));

        cidRow.performClick();
        idle(50);
        MessagesFragment chat = (MessagesFragment) current(main);
        waitUntil("the chat shows cid's message", () -> findText(main.findViewById(R.id.chat_list), "hello from cid") != null);
        assertNotNull(findText(chat.getView(), "Cid Newer"));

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
        View send = main.findViewById(R.id.btn_send);
        waitUntil("the chat opens for sending", box::isEnabled);
        assertEquals(View.GONE, main.findViewById(R.id.btn_attach).getVisibility());

        box.setText("hi bob");
        send.performClick();
        String gid = Utils.generateGroupID(me.getUserId(), bob.getUserId());
        View list = main.findViewById(R.id.chat_list);
        waitUntil("the list shows the sent text", () -> findText(list, "hi bob") != null);
        waitUntil("the box clears", () -> box.getText().length() == 0);
        Map<String, Object> sent = only(read("messages/" + gid));
        assertEquals("hi bob", sent.get("message"));
        assertEquals(Utils.fireUserId(me.getUserId()), sent.get("user_id"));
        assertEquals("normal", sent.get("requested_type"));

        String reply = (String) send(bob, Integer.parseInt(me.getUserId()), "hi ann", "text", "normal").get("message_id");
        waitUntil("the list shows bob's message", () -> findText(list, "hi ann") != null);
        waitUntil("ann's app marks it seen", () -> Boolean.TRUE.equals(read("messages/" + gid + "/" + reply + "/seen")));
        assertEquals(Boolean.FALSE, read("messages/" + gid + "/" + sent.get("message_id") + "/seen"));
    }

    @Test
    public void aRequestToABusinessUserGoesThroughTheServerAndIsCharged() throws Exception {
        String ann = register("normal", "Ann Payer");
        User biz = login(register("business", "Biz Seller"));
        setPricing(biz, 3, 0);
        Account payer = server.userByEmail(ann);
        payer.credits = 10;
        server.save(payer);
        signIn(ann);
        Activity main = launchApp();
        MessagesFragment chat = openChatFromProfile(main, biz);
        waitUntil("the request line", () -> findText(chat.getView(), "You are requesting a Text costing 3") != null);

        first(chat.getView(), EditText.class).setText("please answer");
        main.findViewById(R.id.btn_send).performClick();
        waitUntil("the server charges the request", () -> server.user(payer.user_id).credits == 7);
        View list = main.findViewById(R.id.chat_list);
        waitUntil("the list shows the request", () -> findText(list, "please answer") != null
                && findText(list, "You requested a Text") != null);
        String gid = Utils.generateGroupID(String.valueOf(payer.user_id), biz.getUserId());
        Map<String, Object> sent = only(read("messages/" + gid));
        assertEquals("request", sent.get("requested_type"));
        assertEquals("text", sent.get("requested_for"));

        // One open request at a time: the send button now only warns.
        waitUntil("the box locks", () -> !first(chat.getView(), EditText.class).isEnabled());
        main.findViewById(R.id.btn_send).performClick();
        idle(50);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You have already requested a Message!!"));
        only(read("messages/" + gid));
    }

    @Test
    public void aBusinessRepliesWithACameraPictureThatOpensInThePreview() throws Exception {
        String ann = register("normal", "Ann Asker");
        String bizEmail = register("business", "Biz Painter");
        User biz = login(bizEmail);
        setPricing(biz, 1, 2);
        Account asker = server.userByEmail(ann);
        asker.credits = 5;
        server.save(asker);
        User annUser = login(ann);
        send(annUser, Integer.parseInt(biz.getUserId()), "a picture please", "text", "request", "image");
        signIn(bizEmail);
        Activity main = launchApp();
        MessagesFragment chat = openChatFromProfile(main, annUser);
        View attach = main.findViewById(R.id.btn_attach);
        waitUntil("attach opens for the requested picture", () -> attach.isShown() && attach.getVisibility() == View.VISIBLE
                && findText(chat.getView(), "Ann Asker requested a Picture:") != null);

        attach.performClick();
        idle(20);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(options).performItemClick(0);
        idle(20);
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes where the picker's FileProvider URI points (multipicker's paths.xml:
        // "photos" is files/pictures).
        assertEquals("photos", output.getPathSegments().get(0));
        File shot = new File(main.getFilesDir(), "pictures/" + output.getPath().substring("/photos/".length()));
        shot.getParentFile().mkdirs();
        assertTrue(ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", shot));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        String gid = Utils.generateGroupID(annUser.getUserId(), biz.getUserId());
        Map<?, ?> image = waitForMessage(gid, "image");
        assertEquals("replied", image.get("requested_type"));
        String url = (String) image.get("message");
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);

        RecyclerView list = main.findViewById(R.id.chat_list);
        waitUntil("the media row", () -> list.findViewById(R.id.imgebubble) != null);
        list.findViewById(R.id.imgebubble).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("image_url"));
        Activity shown = open(preview);
        ImageView picture = shown.findViewById(R.id.img_display);
        assertTrue(picture.isShown());
        waitUntil("the picture replaces the placeholder", () -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
    }

    // ---------------------------------------------------------------- helpers

    private static User login(String email) {
        return ApiClient.getInstance().login(email, "secret1", null, "android").blockingFirst().getBody();
    }

    private static Map<?, ?> send(User from, int to, String text, String type, String requestType) {
        return send(from, to, text, type, requestType, "text");
    }

    private static Map<?, ?> send(User from, int to, String text, String type, String requestType, String requestFor) {
        Response<Object> r = ApiClient.getInstance().send_message(from.getToken(), to, text, type, null, requestFor, requestType)
                .blockingFirst();
        assertTrue(r.getMessage(), r.isStatus());
        return (Map<?, ?>) r.getBody();
    }

    /** The business user's own prices, set through profile/update as its settings screen does. */
    private static void setPricing(User business, int text, int image) {
        String pricing = Utils.createPriceJson(true, String.valueOf(text), true, String.valueOf(image), image > 0, "0", false);
        Response<User> r = ApiClient.getInstance().profile_update(business.getToken(), null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, pricing, null, null).blockingFirst();
        assertTrue(r.getMessage(), r.isStatus());
    }

    /** Opens the other user's profile in Main and taps its Message button. */
    private static MessagesFragment openChatFromProfile(Activity main, User other) {
        FragmentHandlingActivity<?> host = (FragmentHandlingActivity<?>) main;
        host.replaceFragmentWithBackstackWithoutAnim(CelebProfileFragment.newInstance(other.getUserId(),
                other.getFullName(), null, null, other.getUsername(), false));
        idle(50);
        waitUntil("the profile", () -> findText(current(main).getView(), "Message") != null);
        findText(current(main).getView(), "Message").performClick();
        idle(50);
        return (MessagesFragment) current(main);
    }

    private static Fragment current(Activity main) {
        return ((FragmentHandlingActivity<?>) main).getCurrentFragment();
    }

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

    private static int rowOf(RealmInboxAdapter adapter, String name) {
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (name.equals(adapter.getItem(i).getOther_user_full_name())) return i;
        return -1;
    }

    /** The list row that holds the given text. */
    private static View row(RecyclerView list, String text) {
        View v = findText(list, text);
        while (v != null && v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    private static int background(View row) {
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /** The Firebase stand-in's value at a path, read as a listener gets it. */
    private static Object read(String path) {
        AtomicReference<DataSnapshot> got = new AtomicReference<>();
        com.google.firebase.database.DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        for (String part : path.split("/")) ref = ref.child(part);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                got.set(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitUntil(path, () -> got.get() != null);
        return got.get().getValue();
    }

    private static Map<?, ?> waitForMessage(String gid, String type) {
        AtomicReference<Map<?, ?>> found = new AtomicReference<>();
        waitUntil("a " + type + " message", () -> {
            for (Object m : ((Map<?, ?>) read("messages/" + gid)).values())
                if (type.equals(((Map<?, ?>) m).get("type"))) found.set((Map<?, ?>) m);
            return found.get() != null;
        });
        return found.get();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> only(Object messages) {
        assertEquals(1, ((Map<?, ?>) messages).size());
        return (Map<String, Object>) ((Map<?, ?>) messages).values().iterator().next();
    }
}
