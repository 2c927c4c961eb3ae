/*
 * Callback that receives a new attachment entity whenever it changes.
 */
package com.fm.atmin.bonfolder.bon.detail;

import com.fm.atmin.data.source.bonfolder.remote.model.GetAttachmentResponseEntity;

public interface VariableChangedListener {
    void onAttachmentChanged(GetAttachmentResponseEntity newFragmentThing);
}
