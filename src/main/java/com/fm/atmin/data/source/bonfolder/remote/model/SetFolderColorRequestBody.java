/*
 * Folder ids and colors in two lists stored as passed; nothing here ties their lengths together.
 */
package com.fm.atmin.data.source.bonfolder.remote.model;

import java.util.List;

public class SetFolderColorRequestBody {
    public List<Integer> Folders;
    public List<Integer> Colors;

    public SetFolderColorRequestBody(List<Integer> folders, List<Integer> colors) {
        Folders = folders;
        Colors = colors;
    }
}
