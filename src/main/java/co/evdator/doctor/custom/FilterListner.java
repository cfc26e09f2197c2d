/*
 * Callback that receives the selected specialty names as one comma-joined string.
 */
package co.evdator.doctor.custom;

public interface FilterListner {
    void onCLickItem(String filters);
}
