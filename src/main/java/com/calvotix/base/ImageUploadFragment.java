package com.calvotix.base;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.CameraVideoPicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for screens that pick a picture or a video. Picked images reach onImagesChosen and picked
 * videos onVideosChosen. A subclass that wants a crop starts CropImage with this fragment, and the
 * cropped file's path reaches onCropPicture.
 */
public abstract class ImageUploadFragment<T extends ViewDataBinding> extends BaseFragment<T> implements ImagePickerCallback, VideoPickerCallback {

    /**
     * Bundle keys for the camera output paths across recreation.
     */
    private static final String KEY_CAMERA_IMAGE_PATH = "camera_image_path";
    private static final String KEY_CAMERA_VIDEO_PATH = "camera_video_path";
    /**
     * Type values for showImageOrVideoWitoutGalleryDialog, compared ignoring case, so "Video"
     * matches too.
     */
    private static final String ALL = "all";
    private static final String IMAGE = "image";
    private static final String VIDEO = "video";

    /**
     * Pickers live only in memory and are null after the fragment is recreated; onActivityResult
     * rebuilds them when needed.
     */
    private ImagePicker imagePicker;
    private CameraImagePicker cameraImagePicker;
    private CameraVideoPicker cameraVideoPicker;
    /**
     * Where the camera apps write; kept across a recreated fragment so the result can still be
     * read.
     */
    private String cameraImagePath;
    /**
     * Same role as cameraImagePath, for the recorded video.
     */
    private String cameraVideoPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation; on recreation the saved paths let onActivityResult
        // reinitialize a camera picker that was lost with the old instance.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString(KEY_CAMERA_IMAGE_PATH);
            cameraVideoPath = savedInstanceState.getString(KEY_CAMERA_VIDEO_PATH);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null path is saved as null, and restoring it gives back null.
        outState.putString(KEY_CAMERA_IMAGE_PATH, cameraImagePath);
        outState.putString(KEY_CAMERA_VIDEO_PATH, cameraVideoPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * Offers the camera or the gallery for one picture.
     */
    public void showImageDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle("Select Picture")
                .setItems(new String[]{"Take Picture", "Choose from Gallery"}, (dialog, which) -> {
                    // which is the index of the tapped item: 0 is the camera and 1 the gallery.
                    if (which == 0) {
                        takePicture();
                    } else {
                        pickImageFromGallery();
                    }
                })
                .show();
    }

    /**
     * Offers the camera only: a picture when type is "image", a video when it is "video", and
     * either when it is "all". Any other type offers nothing.
     */
    public void showImageOrVideoWitoutGalleryDialog(String type) {
        // The items depend on type. For example, "video" gives only ["Record Video"], where index
        // 0 means video, so the choice is matched by its label, not its index.
        final List<String> options = new ArrayList<>();
        if (ALL.equalsIgnoreCase(type) || IMAGE.equalsIgnoreCase(type)) {
            options.add("Take Picture");
        }
        if (ALL.equalsIgnoreCase(type) || VIDEO.equalsIgnoreCase(type)) {
            options.add("Record Video");
        }
        // A null or unknown type adds no item, because equalsIgnoreCase(null) is false, and no
        // dialog is shown.
        if (options.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("Attach")
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    if (options.get(which).equals("Take Picture")) {
                        takePicture();
                    } else {
                        recordVideo();
                    }
                })
                .show();
    }

    private void pickImageFromGallery() {
        // A fresh picker replaces any earlier one. Its callback is set before pickImage so the
        // result can be delivered.
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(this);
        imagePicker.pickImage();
    }

    private void takePicture() {
        cameraImagePicker = new CameraImagePicker(this);
        cameraImagePicker.setImagePickerCallback(this);
        // pickImage returns the file path the camera app writes to; it is kept so the picker can
        // be reinitialized after recreation.
        cameraImagePath = cameraImagePicker.pickImage();
    }

    private void recordVideo() {
        cameraVideoPicker = new CameraVideoPicker(this);
        cameraVideoPicker.setVideoPickerCallback(this);
        // Asks the library to generate preview images for the chosen video.
        cameraVideoPicker.shouldGeneratePreviewImages(true);
        cameraVideoPath = cameraVideoPicker.pickVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here with no callback, so subclasses hear nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == Picker.PICK_IMAGE_DEVICE) {
            // A recreated fragment lost its picker; a new one reads the result the same way.
            if (imagePicker == null) {
                imagePicker = new ImagePicker(this);
                imagePicker.setImagePickerCallback(this);
            }
            imagePicker.submit(data);
        } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
            if (cameraImagePicker == null) {
                cameraImagePicker = new CameraImagePicker(this);
                // The rebuilt picker is pointed at the saved output path before submit; without it
                // the picker would not know where the camera wrote the picture.
                cameraImagePicker.reinitialize(cameraImagePath);
                cameraImagePicker.setImagePickerCallback(this);
            }
            cameraImagePicker.submit(data);
        } else if (requestCode == Picker.PICK_VIDEO_CAMERA) {
            if (cameraVideoPicker == null) {
                cameraVideoPicker = new CameraVideoPicker(this);
                cameraVideoPicker.reinitialize(cameraVideoPath);
                cameraVideoPicker.setVideoPickerCallback(this);
                // The preview setting is repeated so a rebuilt picker behaves like the one made in
                // recordVideo.
                cameraVideoPicker.shouldGeneratePreviewImages(true);
            }
            cameraVideoPicker.submit(data);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A null uri means no cropped file, and onCropPicture is then not called.
            Uri uri = CropImage.getActivityResult(data).getUri();
            if (uri != null) {
                onCropPicture(uri.getPath());
            }
        }
    }

    /**
     * Receives the local path of the cropped picture.
     */
    public abstract void onCropPicture(String pickedFile);

    /**
     * An empty default; subclasses override it to use recorded videos. onImagesChosen is left to
     * subclasses.
     */
    @Override
    public void onVideosChosen(List<ChosenVideo> list) {
    }

    @Override
    public void onError(String message) {
        // Picker errors surface through the host activity's error alert.
        showError(message);
    }
}
