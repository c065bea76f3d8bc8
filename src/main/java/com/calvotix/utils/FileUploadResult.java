/*
 * Carries one string result: either the download URL of an upload or the local path of a download.
 */
package com.calvotix.utils;

public class FileUploadResult {

    private String fileUploadUrl;

    public FileUploadResult(String fileUploadUrl){
        this.fileUploadUrl = fileUploadUrl;
    }

    public String getFileUploadUrl() {
        return fileUploadUrl;
    }
}
