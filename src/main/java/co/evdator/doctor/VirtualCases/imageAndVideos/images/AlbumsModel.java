package co.evdator.doctor.VirtualCases.imageAndVideos.images;

import java.util.ArrayList;

/**
 * One gallery folder that holds images: its name, its first image and the paths of all of them.
 */
public class AlbumsModel {
    public String folderName;
    public String folderImagePath;
    public ArrayList<String> folderImages = new ArrayList<>();
}
