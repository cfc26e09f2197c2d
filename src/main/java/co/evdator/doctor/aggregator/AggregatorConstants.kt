/*
 * Declares an empty holder class whose companion object has no members.
 */
package co.evdator.doctor.aggregator

class AggregatorConstants {
    companion object
}
