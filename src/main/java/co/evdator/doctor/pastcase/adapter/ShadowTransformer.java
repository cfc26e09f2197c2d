package co.evdator.doctor.pastcase.adapter;

/** Type of PastCaseNewActivity's card shadow field; nothing creates one. */
public class ShadowTransformer {
}
