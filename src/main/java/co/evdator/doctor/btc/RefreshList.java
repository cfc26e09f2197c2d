/*
 * Declares one no-argument callback, refresh(), with no result, for implementers.
 */
package co.evdator.doctor.btc;

public interface RefreshList {

    void refresh();

}
