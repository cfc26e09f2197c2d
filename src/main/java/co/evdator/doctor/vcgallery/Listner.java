/*
 * Callback an image page's close button calls to ask its host to close the gallery.
 */
package co.evdator.doctor.vcgallery;

public interface Listner{
    public void close();
}
