/*
 * Holds two strings that are set once at construction and never changed: a video URL and the URL
 * of its preview.
 */
package com.calvotix.utils;

public class VideoUploadResult {

    private String videoUrl;
    private String videoPreviewUrl;

    public VideoUploadResult(String videoUrl, String videoPreviewUrl){
        this.videoUrl = videoUrl;
        this.videoPreviewUrl = videoPreviewUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPreviewUrl() {
        return videoPreviewUrl;
    }
}
