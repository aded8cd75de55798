// Stand-in for pickmedialib's MediaFolder (com.quexin.pickmedialib): the media files of a folder.
package com.quexin.pickmedialib;

import java.util.List;

public class MediaFolder {
    private final String name;
    private final String path;
    private final List<MediaModel> mediaList;

    public MediaFolder(String name, String path, List<MediaModel> mediaList) {
        this.name = name;
        this.path = path;
        this.mediaList = mediaList;
    }
}
