/*
 * Request body pairing a Message with a list of image strings, both stored as given.
 */
package com.fm.atmin.data.source.settings.content.remote.model;

import java.util.List;

public class SendMailRequest {

    public List<String> ImageArrays;
    public String Message;

    public SendMailRequest(String message, List<String> imageArrays) {
        Message = message;
        ImageArrays = imageArrays;
    }
}
