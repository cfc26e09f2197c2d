package co.evdator.doctor.VirtualCases.imageAndVideos.videos;

import java.util.ArrayList;

/**
 * One gallery folder that holds videos: its name, its first video and the paths of all of them.
 */
public class AlbumsVideoModel {
    public String folderName;
    public String folderVideoPath;
    public ArrayList<String> folderVideos = new ArrayList<>();
}
