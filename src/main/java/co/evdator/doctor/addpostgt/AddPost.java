package co.evdator.doctor.addpostgt;

/**
 * An entry of the add-post screens' addPostList (AddGtdPostActivity, SharePostActivity); the
 * screens keep the list and read no member of it.
 */
public class AddPost {
}
