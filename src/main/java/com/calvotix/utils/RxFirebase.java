/*
 * Wraps Firebase database listeners and storage tasks as RxJava streams. Child and value listeners
 * become Flowables that stay attached until the subscriber cancels, and a one-shot read becomes a
 * Single. Uploads and downloads become Singles that emit a FileUploadResult holding a download URL
 * or a local path. Database errors are wrapped in RxFirebaseDataException and storage errors in
 * FileUploadException. Callbacks that arrive after disposal are dropped.
 */
package com.calvotix.utils;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.util.UUID;

public class RxFirebase {

    @NonNull
    public static Flowable<RxFirebaseChildEvent<DataSnapshot>> observeChildEvent(@NonNull Query query) {
        // Each subscription creates and registers its own listener, so two subscribers on one
        // query mean two listeners. BUFFER queues every event without limit, so a slow subscriber
        // still receives each child event in order.
        return Flowable.create(emitter -> {
            ChildEventListener childEventListener = new ChildEventListener() {

                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                    if (emitter.isCancelled()) return;
                    // The snapshot's key is passed alongside the snapshot and the name of the
                    // sibling before it. The event type records which callback fired.
                    emitter.onNext(new RxFirebaseChildEvent<>(dataSnapshot.getKey(), dataSnapshot, previousChildName, RxFirebaseChildEvent.EventType.ADDED));
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                    if (emitter.isCancelled()) return;
                    emitter.onNext(new RxFirebaseChildEvent<>(dataSnapshot.getKey(), dataSnapshot, previousChildName, RxFirebaseChildEvent.EventType.CHANGED));
                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {
                    if (emitter.isCancelled()) return;
                    // Removal callbacks carry no previous sibling name, so this uses the
                    // constructor without one.
                    emitter.onNext(new RxFirebaseChildEvent<>(dataSnapshot.getKey(), dataSnapshot, RxFirebaseChildEvent.EventType.REMOVED));
                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
                    if (emitter.isCancelled()) return;
                    emitter.onNext(new RxFirebaseChildEvent<>(dataSnapshot.getKey(), dataSnapshot, previousChildName, RxFirebaseChildEvent.EventType.MOVED));
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    if (emitter.isCancelled()) return;
                    // A cancelled listener ends the stream with an error that wraps the
                    // DatabaseError.
                    emitter.onError(new RxFirebaseDataException(error));
                }
            };

            // The removal action is registered before the listener is attached. Disposing the
            // subscription at any later point therefore detaches the listener from the query.
            emitter.setCancellable(() -> query.removeEventListener(childEventListener));
            query.addChildEventListener(childEventListener);

        }, BackpressureStrategy.BUFFER);
    }

    @NonNull
    public static Single<DataSnapshot> observeSingleValueEvent(@NonNull Query query) {
        // A single-value listener fires once, so no removal action is set. If the subscriber is
        // already disposed, the result is ignored.
        return Single.create(emitter -> query.addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (emitter.isDisposed()) return;
                emitter.onSuccess(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                if (emitter.isDisposed()) return;
                emitter.onError(new RxFirebaseDataException(error));
            }
        }));
    }

    @NonNull
    public static Flowable<DataSnapshot> observeValueEvent(@NonNull Query query) {
        // Unlike the one-shot read, this emits the current value and then every later change until
        // cancelled. It buffers all snapshots if the subscriber lags.
        return Flowable.create(emitter -> {
            ValueEventListener valueEventListener = new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (emitter.isCancelled()) return;
                    emitter.onNext(dataSnapshot);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    if (emitter.isCancelled()) return;
                    emitter.onError(new RxFirebaseDataException(error));
                }
            };

            emitter.setCancellable(() -> query.removeEventListener(valueEventListener));
            query.addValueEventListener(valueEventListener);

        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Uploads a local file with the given content type and emits its download URL.
     */
    public static Single<FileUploadResult> uploadFile(StorageReference storageRef, String localfilePath, String videMimeType) {
        return Single.create(emitter -> {
            try {
                File file = new File(localfilePath);
                Uri uri = Uri.fromFile(file);
                // A missing file fails at once without touching storage.
                if (!file.exists()) {
                    emitter.onError(new FileUploadException("File not found"));
                    return;
                }
                StorageMetadata metadata = new StorageMetadata.Builder().setContentType(videMimeType).build();
                // Each upload gets a fresh random UUID name under attachments, so repeated uploads
                // of the same file do not overwrite each other.
                UploadTask uploadTask = storageRef.child("attachments").child(UUID.randomUUID().toString()).putFile(uri, metadata);
                uploadTask.addOnFailureListener(exception -> {
                    if (emitter.isDisposed()) return;
                    emitter.onError(new FileUploadException(exception.getMessage()));
                }).addOnSuccessListener(taskSnapshot -> {
                    // A success with no download URL, or with an empty one, is still reported as
                    // an upload failure.
                    if (taskSnapshot.getDownloadUrl() == null || TextUtils.isEmpty(taskSnapshot.getDownloadUrl().toString())) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(new FileUploadException("Upload Fail"));
                        return;
                    }
                    if (emitter.isDisposed()) return;
                    emitter.onSuccess(new FileUploadResult(taskSnapshot.getDownloadUrl().toString()));
                });

                // Disposing the Single cancels the upload unless it was already cancelled.
                emitter.setCancellable(() -> {
                    if (uploadTask.isCanceled()) return;
                    uploadTask.cancel();
                });

            } catch (Exception ex) {
                // Anything thrown while setting up, such as from Uri or storage calls, is reported
                // as a FileUploadException carrying the same message.
                if (emitter.isDisposed()) return;
                emitter.onError(new FileUploadException(ex.getMessage()));
            }
        });
    }

    /**
     * Follows the same steps as the other uploadFile but passes no metadata, so this call sets no
     * content type on the stored object.
     */
    public static Single<FileUploadResult> uploadFile(StorageReference storageRef, String localfilePath) {
        return Single.create(emitter -> {
            try {
                File file = new File(localfilePath);
                Uri uri = Uri.fromFile(file);
                if (!file.exists()) {
                    emitter.onError(new FileUploadException("File not found"));
                    return;
                }
                UploadTask uploadTask = storageRef.child("attachments").child(UUID.randomUUID().toString()).putFile(uri);

                uploadTask.addOnFailureListener(exception -> {
                    if (emitter.isDisposed()) return;
                    emitter.onError(new FileUploadException(exception.getMessage()));
                }).addOnSuccessListener(taskSnapshot -> {
                    if (taskSnapshot.getDownloadUrl() == null || TextUtils.isEmpty(taskSnapshot.getDownloadUrl().toString())) {
                        if (emitter.isDisposed()) return;
                        emitter.onError(new FileUploadException("Upload Fail"));
                        return;
                    }
                    if (emitter.isDisposed()) return;
                    emitter.onSuccess(new FileUploadResult(taskSnapshot.getDownloadUrl().toString()));
                });

                emitter.setCancellable(() -> {
                    if (uploadTask.isCanceled()) return;
                    uploadTask.cancel();
                });

            } catch (Exception ex) {
                if (emitter.isDisposed()) return;
                emitter.onError(new FileUploadException(ex.getMessage()));
            }
        });
    }

    public static Single<FileUploadResult> downloadFile(StorageReference storageRef, String downloadUrl) {
        return Single.create(emitter -> {
            try {
                // The target file comes from Utils.provideVideoStorageDir and the object is
                // written there directly, so that file's path is what success emits.
                File file = Utils.provideVideoStorageDir();
                // The download URL is resolved through the reference's storage instance, so
                // storageRef only supplies that instance.
                FileDownloadTask downloadTask = storageRef.getStorage()
                        .getReferenceFromUrl(downloadUrl)
                        .getFile(file);

                downloadTask.addOnFailureListener(e -> {
                    if (emitter.isDisposed()) return;
                    emitter.onError(new FileUploadException(e.getMessage()));
                });

                downloadTask.addOnSuccessListener(snapshot -> {
                    if (emitter.isDisposed()) return;
                    emitter.onSuccess(new FileUploadResult(file.getPath()));

                });

                // Disposal cancels the running download unless it is already cancelled.
                emitter.setCancellable(() -> {
                    if (downloadTask.isCanceled()) return;
                    downloadTask.cancel();
                });

            } catch (Exception ex) {
                if (emitter.isDisposed()) return;
                emitter.onError(new FileUploadException(ex.getMessage()));
            }
        });
    }

}
