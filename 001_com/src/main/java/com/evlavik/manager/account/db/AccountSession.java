/*
 * Declares an empty class with no fields or methods.
 */
package com.evlavik.manager.account.db;

public class AccountSession {

}
