/*
 * Declares one no-argument callback, closeComment, which implementers define.
 */
package co.evdator.doctor;

public interface CloseCommentInterface {

   void closeComment();

}
