/*
 * Replacement for File-Loader's FileLoadRequest (com.krishna.fileloader, no registry serves it):
 * the URL a load was asked for.
 */
package com.krishna.fileloader.request;

public class FileLoadRequest {

    private final String uri;

    public FileLoadRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
