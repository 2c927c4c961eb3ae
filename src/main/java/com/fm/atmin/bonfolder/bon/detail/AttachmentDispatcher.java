/*
 * Relays attachment selections through one shared instance: BonDetailAttachments reports a tapped
 * attachment to getInstance(), which passes it to every registered listener in registration order.
 */
package com.fm.atmin.bonfolder.bon.detail;

import com.fm.atmin.data.source.bonfolder.remote.model.GetAttachmentResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class AttachmentDispatcher implements VariableChangedListener {
    /**
     * Listeners stay until deleteRegister removes them, and a listener registered twice is
     * notified twice.
     */
    private List<VariableChangedListener> registeredListeners = new ArrayList<>();
    private static AttachmentDispatcher INSTANCE = null;

    public static AttachmentDispatcher getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AttachmentDispatcher();
        }
        return INSTANCE;
    }

    public void register(VariableChangedListener listener) {
        registeredListeners.add(listener);
    }
    public void deleteRegister(VariableChangedListener listener) {
        registeredListeners.remove(listener);
    }

    @Override
    public void onAttachmentChanged(GetAttachmentResponseEntity attachment) {
        for(VariableChangedListener listener: registeredListeners) {
            listener.onAttachmentChanged(attachment);
        }
    }
}
