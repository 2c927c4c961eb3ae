/*
 * Replacement for File-Loader's FileRequestListener (com.krishna.fileloader, no registry serves
 * it): the callbacks of a load, called on the main thread.
 */
package com.krishna.fileloader.listener;

import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;

public interface FileRequestListener<T> {

    void onLoad(FileLoadRequest request, FileResponse<T> response);

    void onError(FileLoadRequest request, Throwable t);
}
