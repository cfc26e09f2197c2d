/*
 * Sets the JVM class name for two private string key constants.
 */
@file:JvmName("GenericFragmentKt")

package co.evdator.doctor.aggregator.drugdatabase

private val ARG_PARAM1 = "param1"
private val ARG_PARAM2 = "param2"
