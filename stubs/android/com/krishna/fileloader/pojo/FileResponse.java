/*
 * Replacement for File-Loader's FileResponse (com.krishna.fileloader, no registry serves it): the
 * loaded result.
 */
package com.krishna.fileloader.pojo;

public class FileResponse<T> {

    private final T body;

    public FileResponse(T body) {
        this.body = body;
    }

    public T getBody() {
        return body;
    }
}
