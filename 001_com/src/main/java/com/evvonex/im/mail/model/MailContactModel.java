/*
 * Declares a class with no fields or methods.
 */
package com.evvonex.im.mail.model;

public class MailContactModel {
}
