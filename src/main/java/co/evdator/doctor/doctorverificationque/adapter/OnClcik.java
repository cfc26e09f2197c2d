/*
 * Callback interface that receives the position of a clicked item.
 */
package co.evdator.doctor.doctorverificationque.adapter;

public interface OnClcik {
    void onClick(int position);
}
